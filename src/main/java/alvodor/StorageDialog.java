/*
 * Builds a modal "Virtual Storage" dialog with a media-source combo box, a label and two buttons,
 * placed with absolute positions and then packed. Of the two buttons, only the second has a
 * listener; its actions pass through StorageButtonListener to handleAction.
 */
package alvodor;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class StorageDialog extends JDialog {

   private JButton firstButton;
   private JButton secondButton;
   private JComboBox sourceComboBox;
   private JLabel sourceLabel;
   
   public StorageDialog( Frame parent ) {
      // true makes the dialog modal, so setVisible(true) blocks the caller until the dialog is
      // hidden.
      super( parent, "Virtual Storage", true );
      initComponents();
   }
   
   private void initComponents() {
      sourceComboBox = new JComboBox<Object>();
      firstButton = new JButton();
      secondButton = new JButton();
      sourceLabel = new JLabel();
      
      // With a null layout each component is placed by the setBounds call that follows it below.
      getContentPane().setLayout( null );
      
      sourceComboBox.setModel( new DefaultComboBoxModel( new String[] { "Item 1", "Item 2", "Item 3", "Item 4" } ) );
      getContentPane().add( sourceComboBox );
      sourceComboBox.setBounds( 150, 40, 70, 20 );
      
      firstButton.setText( "jButton1" );
      getContentPane().add( firstButton );
      firstButton.setBounds( 83, 120, 100, 23 );
      
      secondButton.setText( "jButton2" );
      secondButton.addActionListener( new StorageButtonListener( this ) );
      getContentPane().add( secondButton );
      secondButton.setBounds( 200, 120, 90, 23 );
      
      sourceLabel.setText( "Media Source:" );
      getContentPane().add( sourceLabel );
      sourceLabel.setBounds( 20, 20, 110, 14 );
              
      pack();
   }
   
   final void handleAction( ActionEvent evt ) {
      
   }
   
}
