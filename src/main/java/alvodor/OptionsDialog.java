package alvodor;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

/** Tabbed options dialog holding the video, view, security and
 * hotkey panels.
 */
public class OptionsDialog extends JDialog {

    /** Creates a new instance of OptionsDialog. */
    public OptionsDialog(Frame owner) {
        // Modal. The tabs are added after initComponents, in the order Video, View, Security,
        // Hotkeys.
        super(owner, "Options", true);
        initComponents();
        // A null argument centers the dialog on the screen.
        this.setLocationRelativeTo(null);
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        videoPanel = new VideoSettingsDialog(owner);
        viewPanel = new SettingsPanel();
        hotkeysPanel = new HotkeyPanel(owner);
        securityPanel = new PasswordPanel();

        // A window cannot be a tab, so the Video tab shows the dialog's content pane.
        tabbedPane.addTab("Video", videoPanel.getContentPane());
        tabbedPane.addTab("View", viewPanel);
        tabbedPane.addTab("Security", securityPanel);
        tabbedPane.addTab("Hotkeys", hotkeysPanel);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        tabbedPane = new JTabbedPane();
        okButton = new JButton();
        cancelButton = new JButton();

        getContentPane().setLayout(null);

        setResizable(false);
        getContentPane().add(tabbedPane);
        tabbedPane.setBounds(0, 0, 360, 360);

        okButton.setText("OK");
        okButton.addActionListener(new OptionsOkListener(this));

        getContentPane().add(okButton);
        okButton.setBounds(85, 370, 90, 23);

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new OptionsCancelListener(this));

        getContentPane().add(cancelButton);
        cancelButton.setBounds(185, 370, 90, 23);

        getContentPane().setPreferredSize(new Dimension(360, 403));
        pack();
    }

    final void onCancel(ActionEvent evt) {
        setVisible(false);
    }

    final void onOk(ActionEvent evt) {
        // Check to see if the passwords both match up
        // before changing anything.
        if (!securityPanel.passwordsMatch()) {
            // On a mismatch nothing is changed, and the dialog stays open.
            JOptionPane.showMessageDialog(this, "The password was not correctly confirmed.", "Message", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        String pw = securityPanel.getPassword();
        // The key is set only when the entered text differs from settings.sessionPassword. Any exception
        // from setting it is discarded, and the remaining settings still apply.
        if (pw.compareTo(ClientFrame.settings.sessionPassword) != 0) {
            try {
                // Change the password.
                ClientFrame.connection.setEncryptionKey(pw);
            } catch (Exception ex) {
            }
        }
        boolean changed = false;
        // keep track of changes here

        // Do view settings.
        boolean newValue;
        newValue = this.viewPanel.isAutoHide();
        // settings.autoHideToolbar follows the auto-hide choice and is applied to the toolbar immediately.
        if (newValue != ClientFrame.settings.autoHideToolbar) {
            ClientFrame.settings.autoHideToolbar = newValue;
            ClientFrame.instance.setToolbarVisible(newValue);
            changed = true;
        }
        newValue = this.viewPanel.isShowCursor();
        // settings.showCursor follows the show-cursor choice and is applied to the cursor
        // immediately.
        if (newValue != ClientFrame.settings.showCursor) {
            ClientFrame.settings.showCursor = newValue;
            ClientFrame.instance.setCursorVisible(newValue);
            changed = true;
        }
        // Saved only when a view setting changed; the password step never sets this flag.
        if (changed) {
            ClientFrame.settings.save();
        }
        setVisible(false);
    }
    private JButton cancelButton;
    private JButton okButton;
    private JTabbedPane tabbedPane;
    private VideoSettingsDialog videoPanel;
    private SettingsPanel viewPanel;
    private HotkeyPanel hotkeysPanel;
    private PasswordPanel securityPanel;
}
