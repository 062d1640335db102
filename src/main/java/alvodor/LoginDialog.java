/*
 * Shows a modal login window that collects a user name and password, pre-filled from
 * ClientFrame.settings. Because it is modal, setVisible(true) blocks the caller until OK or Cancel
 * hides the dialog or the window closes. The caller then reads accepted and, if it is true,
 * username and password. OK always stores the user name in settings but stores the password only
 * when Remember password is ticked.
 */
package alvodor;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class LoginDialog extends JDialog {

   private JLabel userLabel;
   private JLabel passwordLabel;
   private JButton cancelButton;
   private JButton okButton;
   private JCheckBox rememberCheckBox;
   private JPasswordField passwordField;
   private JTextField userField;
   
   /**
    * Starts false and only acceptLogin sets it true, so Cancel or closing the window leaves it
    * false.
    */
   public boolean accepted = false;
   /**
    * Like password below, this is filled only by acceptLogin, so both stay null if the dialog is
    * cancelled or closed.
    */
   public String username;
   public String password;
   
   public LoginDialog( Frame parent ) {
      super( parent, "Login", true );
      initComponents();
      // Swapping the documents before the setText calls below makes the saved user and password
      // pass through the same InputFilterDocument as typed input.
      userField.setDocument( new InputFilterDocument( 32, InputFilterDocument.ALLCASE ) );
      passwordField.setDocument( new InputFilterDocument( 32, InputFilterDocument.ALLCASE ) );
      userField.setText( ClientFrame.settings.getUser() );
      
      if( ClientFrame.settings.isSavePass() ) {
         passwordField.setText( ClientFrame.settings.getPass() );
         rememberCheckBox.setSelected( true );
      }
      
      // Passing null centres the dialog on the screen, replacing the position that initComponents
      // gave through setBounds.
      this.setLocationRelativeTo( null );
      this.setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
      
   }

   private void initComponents() {
      userLabel = new JLabel();
      passwordLabel = new JLabel();
      userField = new JTextField();
      passwordField = new JPasswordField();
      okButton = new JButton();
      cancelButton = new JButton();
      rememberCheckBox = new JCheckBox();

      getContentPane().setLayout(null);

      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      setLocationByPlatform(true);
      setResizable(false);

      userLabel.setText("Username:");
      getContentPane().add(userLabel);
      userLabel.setBounds(40, 20, 80, 14);

      passwordLabel.setText("Password:");
      getContentPane().add(passwordLabel);
      passwordLabel.setBounds(40, 50, 80, 14);
      getContentPane().add(userField);
      userField.setBounds(130, 20, 110, 20);
      getContentPane().add(passwordField);
      passwordField.setBounds(130, 50, 110, 20);

      okButton.setText("OK");
      // Enter pressed in either field fires OK, because OK is the root pane's default button.
      getRootPane().setDefaultButton(okButton);
      okButton.addActionListener( new LoginOkListener( this ) );
      getContentPane().add(okButton);
      okButton.setBounds(60, 110, 90, 23);

      cancelButton.setText("Cancel");
      cancelButton.addActionListener( new LoginCancelListener( this ) );
      getContentPane().add(cancelButton);
      cancelButton.setBounds(160, 110, 90, 23);

      rememberCheckBox.setText("Remember password");
      rememberCheckBox.setBorder(BorderFactory
            .createEmptyBorder(0, 0, 0, 0));
      rememberCheckBox.setMargin(new Insets(0, 0, 0, 0));
      getContentPane().add(rememberCheckBox);
      rememberCheckBox.setBounds(70, 80, 170, 15);

      final Dimension screenSize = Toolkit.getDefaultToolkit()
         .getScreenSize();
      // Centres a 293 by 182 window; on a 1920 by 1080 screen the top-left corner lands at (813,
      // 449).
      setBounds((screenSize.width - 293) / 2, (screenSize.height - 182) / 2,
            293, 182);
   }
   
   final void hideDialog( ActionEvent evt ) {
      setVisible( false );
   }
   
   final void acceptLogin( ActionEvent evt ) {
      accepted = true;
      
      //this is a simple dialog
      //so pull out the values and stick
      //them into the settings
      username = userField.getText();
      password = new String( passwordField.getPassword() );
      ClientFrame.settings.setUser( username );
      
      if( rememberCheckBox.isSelected() ) {
         ClientFrame.settings.setPass( password );
         // When the box is not ticked only the flag is cleared; a password settings already holds
         // is not overwritten here.
         ClientFrame.settings.setSavePass( true );
      }
      
      else {
         ClientFrame.settings.setSavePass( false );
      }
      
      // Hiding ends the blocking setVisible(true) in the caller, which can then read accepted,
      // username and password.
      setVisible( false );
   }
}
