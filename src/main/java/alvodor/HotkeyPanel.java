/*
 * Builds a hotkey settings panel with absolute positions: a label, a list backed by
 * HotkeyListModel, and an Edit button. Pressing Edit reaches openEditor through
 * HotkeyEditButtonListener, and each press builds a new HotkeySetupDialog on the owner frame.
 */
package alvodor;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class HotkeyPanel extends JPanel {

   private Frame owner;
   private JLabel hotkeyLabel;
   private JList hotkeyList;
   private JScrollPane scrollPane;
   private JButton editButton;
   
   public HotkeyPanel( Frame owner ) {
      // initComponents runs before owner is set, which works because it only wires listeners;
      // owner is read later, when openEditor runs.
      initComponents();
      this.owner = owner;
   }

   private void initComponents() {
      scrollPane = new JScrollPane();
      hotkeyList = new JList<Object>();
      editButton = new JButton();
      hotkeyLabel = new JLabel();

      // With a null layout each child needs the setBounds call below it, or it has zero size and
      // does not show.
      setLayout(null);

      addKeyListener(new HotkeyPanelKeyAdapter( this ));

      hotkeyList.setModel( new HotkeyListModel( this ) );
      scrollPane.setViewportView(hotkeyList);

      add(scrollPane);
      scrollPane.setBounds(20, 40, 130, 130);

      editButton.setText("Edit");
      editButton.addActionListener( new HotkeyEditButtonListener( this ) );
      add(editButton);
      editButton.setBounds(170, 40, 70, 23);

      hotkeyLabel.setText("Hotkeys:");
      add(hotkeyLabel);
      hotkeyLabel.setBounds(20, 20, 70, 14);
   }

   void openEditor( ActionEvent evt ) {
      new HotkeySetupDialog( owner ).setVisible( true );
   }
   
   void handleKey( KeyEvent evt ) {
      
   }
}
