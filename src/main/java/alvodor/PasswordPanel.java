/*
 * Lays out, with absolute positions, an encrypt-video check box, a password field and a
 * confirmation field, and fills the password field from ClientFrame.settings.sessionPassword.
 * Callers use passwordsMatch to compare the two fields and getPassword to read what was entered.
 */
package alvodor;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;

public class PasswordPanel extends JPanel {

   private JCheckBox encryptCheckBox;
   private JLabel passwordLabel;
   private JLabel confirmLabel;
   private JPasswordField passwordField;
   private JPasswordField confirmField;
   private JSeparator separator;
   
   public PasswordPanel() {
      initComponents();
      // Only the first field is filled, so passwordsMatch compares the saved password with
      // whatever the user types into the confirmation field, which starts empty.
      passwordField.setText( ClientFrame.settings.sessionPassword );
   }
   
   public boolean passwordsMatch() {
      // compareTo returns 0 only for equal strings, so the match is exact and case-sensitive.
      return ( new String( passwordField.getPassword() ).compareTo( new String( confirmField.getPassword() ) ) == 0 );
   }
   
   public String getPassword() {
      return new String( passwordField.getPassword() );
   }
   
   private void initComponents() {
      encryptCheckBox = new JCheckBox();
      separator = new JSeparator();
      passwordField = new JPasswordField();
      confirmField = new JPasswordField();
      passwordLabel = new JLabel();
      confirmLabel = new JLabel();

      setLayout(null);

      encryptCheckBox.setText("Encrypt video data");
      encryptCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      encryptCheckBox.setMargin(new Insets(0, 0, 0, 0));
      add(encryptCheckBox);
      encryptCheckBox.setBounds(20, 20, 170, 15);
      add(separator);
      separator.setBounds(20, 50, 310, 2);
      add(passwordField);
      passwordField.setBounds(170, 67, 150, 20);
      add(confirmField);
      confirmField.setBounds(170, 97, 150, 20);

      passwordLabel.setText("Password:");
      add(passwordLabel);
      passwordLabel.setBounds(20, 70, 140, 14);

      confirmLabel.setText("Confirm password:");
      add(confirmLabel);
      confirmLabel.setBounds(20, 100, 140, 14);
   }
}
