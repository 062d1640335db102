/*
 * Lets the user pick a hotkey row from a table and record a new key combination for it. Start
 * hides the visible key field and puts focus on a hidden field at the same spot, so key presses
 * reach the capture handler. That handler packs the key code and the Ctrl, Alt and Shift flags
 * into keyCode and shows readable text. Set checks the packed value against
 * KeyBindings.instance.keyCodes for duplicates and writes it into column 1 of the selected row
 * through the table model. Stop ends capturing and drops the recorded value, so a later Set writes
 * nothing.
 */
package alvodor;

import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

/**
 * Modal dialog that lists hotkeys in a table and captures a new key combination for the selected
 * row. Key presses are recorded only while capturing is on, from Start until Stop.
 */
public class HotkeySetupDialog extends JDialog
{
    public HotkeySetupDialog(final java.awt.Frame parent) 
    {
		super(parent, "Hotkey Setup", true);

		initComponents();
	
		// The Stop button only appears while capturing, and the hidden field only takes focus
		// during capture.
		stopButton.setVisible(false);
		hiddenKeyField.setVisible(false);
		
		setLocationRelativeTo(null);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		
		// The layout is null, so the table needs explicit bounds; these place it across the area
		// above the key row.
		tableScroll = new JScrollPane();
		hotkeyTable = new JTable();
		HotkeyTableModel table = new HotkeyTableModel(this);		
		hotkeyTable.setModel(table);
		tableScroll.setViewportView(hotkeyTable);				
		this.getContentPane().add(tableScroll);
		tableScroll.setBounds(10, 10, 320, 150);
		
		// selectedRow stays -1 until something assigns it, and applyHotkey writes nothing while it
		// is -1.
		hotkeyTable.getSelectionModel().addListSelectionListener(new HotkeyListSelectionListener(this));

    }

    private void initComponents() {
              
        startButton = new JButton();
        stopButton = new JButton();
        setButton = new JButton();
        closeButton = new JButton();
        keysLabel = new JLabel();
        keyField = new JTextField();
        hiddenKeyField = new JTextField();

        // With a null layout, each component is placed with setBounds below, so moving one means
        // editing its coordinates.
        getContentPane().setLayout(null);

        setLocationByPlatform(true);
        setResizable(false);
        
		addKeyListener(new HotkeyEditKeyListener(this));		

        startButton.setLabel("Start");
        startButton.addActionListener(new HotkeyStartListener(this));
        getContentPane().add(startButton);
        startButton.setBounds(10, 200, 90, 23);

        stopButton.setLabel("Stop");
        stopButton.addActionListener(new HotkeyStopListener(this));
        getContentPane().add(stopButton);
        stopButton.setBounds(180, 200, 60, 23);

        setButton.setLabel("Set");
        setButton.addActionListener(new HotkeySetListener(this));
        getContentPane().add(setButton);
        setButton.setBounds(100, 200, 80, 23);

        closeButton.setLabel("Close");
        closeButton.addActionListener(new HotkeyCloseListener(this));
        getContentPane().add(closeButton);
        closeButton.setBounds(240, 200, 90, 23);

        keysLabel.setText("Keys:");
        getContentPane().add(keysLabel);
        keysLabel.setBounds(10, 170, 50, 14);

        keyField.setEditable(false);
        keyField.setDisabledTextColor(new java.awt.Color(255, 255, 255));
		keyField.addActionListener(new HotkeyOkListener(this));
		keyField.addKeyListener(new HotkeyKeyListener(this));
        getContentPane().add(keyField);
        keyField.setBounds(70, 170, 120, 20);

		hiddenKeyField.addKeyListener(new EditKeyAdapter(this));
        getContentPane().add(hiddenKeyField);
        hiddenKeyField.setBounds(200, 170, 6, 20);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centers a 346 by 269 dialog; on a 1920 by 1080 screen the origin is (787, 405).
        setBounds((screenSize.width-346)/2, (screenSize.height-269)/2, 346, 269);


    }

    void keyFieldKeyPressed(java.awt.event.KeyEvent evt) {
		if (!capturing)
			return;

		
		// A bare modifier press returns early, so the combination is recorded when the
		// non-modifier key arrives with its modifiers held.
		if (evt.getKeyCode() == KeyEvent.VK_SHIFT || evt.getKeyCode() == KeyEvent.VK_ALT || evt.getKeyCode() == KeyEvent.VK_CONTROL)
			return;


		int modifiers = evt.getModifiersEx();
		String text = new String();

		// Packed layout: low 16 bits are the key code, 0x2000000 is Ctrl, 0x4000000 is Alt and
		// 0x8000000 is Shift; Ctrl+A (VK_A 0x41) becomes 0x2000041.
		keyCode = evt.getKeyCode();

		// modifier flags are stored above the 16-bit key code
		if ((modifiers & KeyEvent.CTRL_DOWN_MASK) == KeyEvent.CTRL_DOWN_MASK)
		{
			text += "Ctrl+";
			keyCode |= 0x2000000;
		}

		if ((modifiers & KeyEvent.ALT_DOWN_MASK) == KeyEvent.ALT_DOWN_MASK)
		{
			text += "Alt+";
			keyCode |= 0x4000000;
		}
        
		if ((modifiers & KeyEvent.SHIFT_DOWN_MASK) == KeyEvent.SHIFT_DOWN_MASK)
		{
			text += "Shift+";
			keyCode |= 0x8000000;
		}

		// Masking with 0xFFFF strips the flag bits so that getKeyText sees the bare key code.
		text += KeyEvent.getKeyText(keyCode&0xFFFF);

		keyField.setText(text);
		keyField.setVisible(true);
		keyField.requestFocus();
		hiddenKeyField.setVisible(false);			
		
    }                                        

    void okButtonPerformed(java.awt.event.ActionEvent evt) {
    
    }                                      

    void closeButtonPerformed(java.awt.event.ActionEvent evt) {
		// Hides the dialog without disposing it; the window's own close control disposes it
		// through DISPOSE_ON_CLOSE.
		setVisible(false);

    }                                         


    private javax.swing.JButton closeButton;
    private javax.swing.JButton setButton;
    private javax.swing.JButton startButton;
    private javax.swing.JButton stopButton;
    private javax.swing.JLabel keysLabel;
    public javax.swing.JTextField hiddenKeyField;
	public int selectedRow = -1;
    public int keyCode;

    private JScrollPane tableScroll;
    JTextField keyField;
    JTable hotkeyTable;
	private boolean capturing; 
    
    void onStopAction(java.awt.event.ActionEvent evt)
    {

		// Clearing keyCode means a Set after Stop writes nothing and only resets the field colour.
		capturing = false;
		keyCode = 0;
		stopButton.setVisible(false);

    }
    void applyHotkey(java.awt.event.ActionEvent evt) {
		
		int stored_key_code;
		TableModel tm = hotkeyTable.getModel();
		// Needs both a selected row and a recorded key; otherwise it falls through to the reset
		// below.
		if (selectedRow != -1 && keyCode != 0)
		{
			// KeyBindings.instance.keyCodes is indexed by table row and must hold at least getRowCount
			// entries. The selected row is exempt, so reassigning its own combination passes.
			for (int i = 0; i < tm.getRowCount(); i++){	 		 	
				stored_key_code = KeyBindings.instance.keyCodes[i];
				// A clash puts the dialog back into capture mode with the hidden field focused,
				// and keyCode keeps its value until the next captured key overwrites it.
				if (selectedRow != i && keyCode == stored_key_code){			
					JOptionPane.showMessageDialog(null, "Duplicate Hotkey, Please try again.", "Message", JOptionPane.INFORMATION_MESSAGE);
	        		capturing = true;
	        		keyField.setText("");
	        		keyField.setVisible(false);
	        		hiddenKeyField.setBounds(keyField.getBounds());
	        		hiddenKeyField.setVisible(true);
	        		hiddenKeyField.requestFocus();
					return;	
				}	
			}
			
			// keyCode is autoboxed to an Integer for setValueAt on column 1.
			tm.setValueAt(keyCode, selectedRow, 1);
	        			
		}
		// Runs after a successful write, or when nothing was selected or recorded, so each Set
		// consumes the recorded combination.
		keyCode = 0;
		keyField.setBackground(this.getContentPane().getBackground());
    }

	void refocusKeyField(java.awt.event.KeyEvent evt)
	{		
		keyField.requestFocus();

	}	
    void captureKeyPress(java.awt.event.KeyEvent evt) {
		if (!capturing)
			return;

		// This local shadows the field and serves only the modifier-only check; the packed value
		// goes into this.keyCode.
		int keyCode = evt.getKeyCode();
		if (keyCode == KeyEvent.VK_SHIFT || keyCode == KeyEvent.VK_ALT || keyCode == KeyEvent.VK_CONTROL)
			return;

		int modifiers = evt.getModifiersEx();
		String text = new String();

		this.keyCode = evt.getKeyCode();

		if ((modifiers & KeyEvent.CTRL_DOWN_MASK) == KeyEvent.CTRL_DOWN_MASK)
		{
			text += "Ctrl+";
			this.keyCode |= 0x2000000;
		}

		if ((modifiers & KeyEvent.ALT_DOWN_MASK) == KeyEvent.ALT_DOWN_MASK)
		{
			text += "Alt+";
			this.keyCode |= 0x4000000;
		}
        
		if ((modifiers & KeyEvent.SHIFT_DOWN_MASK) == KeyEvent.SHIFT_DOWN_MASK)
		{
			text += "Shift+";
			this.keyCode |= 0x8000000;
		}

		// Example: Ctrl+Shift+F5 shows Ctrl+Shift+ followed by the key text for F5, and keyCode
		// becomes 0x74|0x2000000|0x8000000 = 0xA000074.
		text += KeyEvent.getKeyText(this.keyCode&0xFFFF);

		keyField.setText(text);
		keyField.setVisible(true);
		// Focus returns to the visible keyField, so later key presses go to its listeners rather
		// than the hidden field.
		keyField.requestFocus();
		hiddenKeyField.setVisible(false);
    }

    void onStartAction(java.awt.event.ActionEvent evt)

	{
		capturing = true;
		stopButton.setVisible(true);
		keyField.setText("");
		keyField.setVisible(false);
		// The hidden field takes keyField's exact bounds, so it appears as the same box while
		// keyField is hidden and blank.
		hiddenKeyField.setBounds(keyField.getBounds());
		hiddenKeyField.setVisible(true);
		hiddenKeyField.requestFocus();

    }
    void onKeyReleased(java.awt.event.KeyEvent evt) {
        
    }
    void onKeyTyped(java.awt.event.KeyEvent evt) {
    }
}
