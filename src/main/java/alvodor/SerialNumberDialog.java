/*
 * Modal dialog that reads a 20-character serial from four upper-casing 5-character fields.
 * confirmSerial joins them and checks the result with a checksum seeded by
 * ProductInfo.productCode. On success it stores the serial through ClientFrame.settings, clears
 * confirmed and hides. Window and button events reach the private closeDialog overloads through
 * the static forwarders at the end. confirmed starts true and turns false only after a valid
 * serial, so the caller can read it once the modal dialog returns.
 */
package alvodor;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class SerialNumberDialog extends JDialog {

  private JButton okButton;
  private JButton cancelButton;
  private JLabel dashLabel1;
  private JLabel dashLabel2;
  private JLabel dashLabel3;
  private JLabel serialLabel;
  private JTextField serialField1;
  private JTextField serialField2;
  private JTextField serialField3;
  private JTextField serialField4;
  public boolean confirmed;

  public SerialNumberDialog(Frame owner) {
    super(owner, "Serial Number", true);
    initComponents();

    serialField1.setDocument(new InputFilterDocument(5, InputFilterDocument.UPPERCASE));
    serialField2.setDocument(new InputFilterDocument(5, InputFilterDocument.UPPERCASE));
    serialField3.setDocument(new InputFilterDocument(5, InputFilterDocument.UPPERCASE));
    serialField4.setDocument(new InputFilterDocument(5, InputFilterDocument.UPPERCASE));
    confirmed = true;

    setLocationRelativeTo(null);
    Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
    // These bounds replace the size that pack chose, giving a 450x180 window centered on screen.
    setBounds((scrSize.width - 450) / 2, (scrSize.height - 180) / 2, 450, 180);
  }

  private void initComponents() {
    okButton = new JButton();
    cancelButton = new JButton();
    serialField1 = new JTextField();
    dashLabel1 = new JLabel();
    dashLabel2 = new JLabel();
    serialField2 = new JTextField();
    serialField3 = new JTextField();
    serialField4 = new JTextField();
    dashLabel3 = new JLabel();
    serialLabel = new JLabel();

    getContentPane().setLayout(null);

    // Closing the window does nothing by itself; any reaction comes from the window listener added
    // next.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    addWindowListener(new SerialNumberDialogWindowAdapter(this));

    okButton.setText("OK");
    okButton.addActionListener(new HotkeyOwnerListener(this));
    getContentPane().add(okButton);
    okButton.setBounds(130, 90, 90, 23);

    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new HotkeyOwnerKeyListener(this));
    getContentPane().add(cancelButton);
    cancelButton.setBounds(230, 90, 100, 23);

    serialField1.setHorizontalAlignment(JTextField.CENTER);
    getContentPane().add(serialField1);
    serialField1.setBounds(40, 50, 70, 20);

    // Dashes sit in the gaps between fields at x 40, 140, 240 and 340; this one, at x 320,
    // separates the third and fourth fields.
    dashLabel1.setText("---");
    getContentPane().add(dashLabel1);
    dashLabel1.setBounds(320, 50, 12, 14);

    dashLabel2.setText("---");
    getContentPane().add(dashLabel2);
    dashLabel2.setBounds(220, 50, 12, 14);

    serialField2.setHorizontalAlignment(JTextField.CENTER);
    getContentPane().add(serialField2);
    serialField2.setBounds(140, 50, 70, 20);

    serialField3.setHorizontalAlignment(JTextField.CENTER);
    getContentPane().add(serialField3);
    serialField3.setBounds(240, 50, 70, 20);

    serialField4.setHorizontalAlignment(JTextField.CENTER);
    getContentPane().add(serialField4);
    serialField4.setBounds(340, 50, 70, 20);

    dashLabel3.setText("---");
    getContentPane().add(dashLabel3);
    dashLabel3.setBounds(120, 50, 12, 14);

    serialLabel.setText("Serial Number:");
    getContentPane().add(serialLabel);
    serialLabel.setBounds(20, 20, 110, 14);

    pack();
  }

  private void closeDialog(java.awt.event.ActionEvent e) {
    setVisible(false);
  }

  private void closeDialog(java.awt.event.WindowEvent e) {
    setVisible(false);
  }

  final void confirmSerial(final ActionEvent e) {
    String serial = serialField1.getText() + serialField2.getText() + serialField3.getText() + serialField4.getText();
    // On failure confirmed stays true and the fields keep their text for correction.
    if (isValidSerial(serial)) {
      ClientFrame.settings.setStoredName(serial);
    } else {
      JOptionPane.showMessageDialog(null,
              "The serial number is incorrect, please check the serial number and try again.",
              "Message", JOptionPane.INFORMATION_MESSAGE);
      return;
    }

    confirmed = false;
    setVisible(false);
  }

  public static boolean isValidSerial(final String serial) {
    // Four full fields give exactly 20 characters: 15 payload characters followed by 5 check
    // characters.
    if (serial.length() != 20) {
      return false;
    }

    if (checkSerial(serial.getBytes(), ProductInfo.productCode) != 0) {
      return false;
    }

    return true;
  }

  // Shifts left numShifts times, feeding bit 15 back into bit 0 each time.
  private static int rotateBits(int value, int numShifts) {
    // Bits above 15 are kept, not dropped; only the caller's 0xFFFF mask removes them. For
    // example, 0x8000 shifted once becomes 0x10001, which masks to 0x0001.
    for (int i = 0; i < numShifts; i++) {
      if ((value & 0x8000) != 0) {
        value = value << 1 | 1;
      } else {
        value <<= 1;
      }
    }
    return value;
  }

  // Sums the first 15 bytes, adds the seed and compares the total, as five
  // hex digits (low nibble first), with the last five bytes. Returns 0 on a match.
  public static int checkSerial(byte[] key, int seed) {
    int value = 0;
    // Byte i-1 is shifted i times, so shifts run from 1 to 15. With seed 8737 the total is at most
    // 15 × 0xFFFF + 8737 = 991762, below 0x100000, so five hex digits always hold it.
    for (int i = 1; i < 16; i++) {
      value += rotateBits(key[i - 1] & 0xFF, i) & 0xFFFF;
    }
    value += seed;

    for (int i = 0; i < 5; i++) {
      byte rem = (byte) (value & 0xF);
      // Digits above 9 become upper-case A to F, which the upper-casing fields produce. For
      // example, a total of 0x1A2B3 must end the serial with "3B2A1".
      if (rem < 10) {
        rem = (byte) ((rem + '0'));
      } else {
        rem = (byte) ((rem - 10 + 'A'));
      }

      value >>= 4;

      if (rem != key[15 + i]) {
        return 1;
      }
    }

    return 0;
  }

  /**
   * Static entry points to the private closeDialog overloads, callable from other classes in the
   * package; both overloads just hide the dialog.
   */
  static void access$000(SerialNumberDialog dialog, WindowEvent event) {
    dialog.closeDialog(event);
  }

  static void access$200(SerialNumberDialog dialog, ActionEvent event) {
    dialog.closeDialog(event);
  }
}
