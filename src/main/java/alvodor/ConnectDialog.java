/*
 * Modal dialog that collects a server address and port, saves both to ClientFrame.settings and
 * asks ClientFrame.connection to connect. The Connect button, the Enter key, Cancel and the
 * window-close event reach onConnect or closeDialog through small listener objects. Only a
 * successful connect clears pending, so once the modal setVisible(true) returns, the caller can
 * tell a connection from a dismissal.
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

public class ConnectDialog extends JDialog {

  private JLabel serverLabel;
  private JLabel portLabel;
  private JButton cancelButton;
  private JButton connectButton;
  private JTextField portField;
  private JTextField serverField;
  /**
   * Set by onConnect; serverAddress is assigned before the port is parsed, so a refused port still
   * updates it while serverPort keeps its earlier value.
   */
  public String serverAddress;
  public int serverPort;
  /**
   * Starts true and turns false only when connect returns true; Cancel, closing the window, a
   * refused port and a failed connect all leave it true.
   */
  public boolean pending = true;

  public ConnectDialog(Frame parent) {
    super(parent, "Connect", true);
    initComponents();
    // These filtering documents replace the ones initComponents created, so they must be installed
    // before the setText calls below. A stored value over the limit is then dropped whole: a
    // 16-character server leaves the field empty.
    serverField.setDocument(new InputFilterDocument(15, InputFilterDocument.ALLCASE));
    portField.setDocument(new InputFilterDocument(5, InputFilterDocument.ALLCASE));
    String powerUser = ClientFrame.settings.getServer();
    String powerPass = ClientFrame.settings.getPort();
    serverField.setText(powerUser);
    portField.setText(powerPass);
    setLocationRelativeTo(null);
  }

  private void initComponents() {
    connectButton = new JButton();
    serverLabel = new JLabel();
    cancelButton = new JButton();
    serverField = new JTextField();
    portLabel = new JLabel();
    portField = new JTextField();

    getContentPane().setLayout(null);

    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setLocationByPlatform(true);
    setResizable(false);
    addWindowListener(new ConnectDialogCloseAdapter(this));

    connectButton.setText("Connect");
    // Pressing Enter in either field triggers onConnect.
    getRootPane().setDefaultButton(connectButton);
    connectButton.addActionListener(new ConnectButtonListener(this));
    getContentPane().add(connectButton);
    connectButton.setBounds(40, 100, 120, 23);

    serverLabel.setText("Server:");
    getContentPane().add(serverLabel);
    serverLabel.setBounds(40, 30, 60, 14);

    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new ConnectCancelListener(this));
    getContentPane().add(cancelButton);
    cancelButton.setBounds(170, 100, 110, 23);

    getContentPane().add(serverField);
    serverField.setBounds(110, 30, 170, 20);

    portLabel.setText("Port:");
    getContentPane().add(portLabel);
    portLabel.setBounds(40, 60, 70, 14);

    getContentPane().add(portField);
    portField.setBounds(110, 60, 170, 20);

    Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centers a 320x177 window: on a 1920x1080 screen it lands at (800, 451).
    setBounds((scrSize.width - 320) / 2, (scrSize.height - 177) / 2, 320, 177);
  }

  void closeDialog(java.awt.event.ActionEvent e) {
    setVisible(false);
  }

  final void onConnect(final ActionEvent e) {
    String server = serverField.getText();
    String port = portField.getText();

    // Settings are written before the port is checked, so text that fails to parse is still saved.
    ClientFrame.settings.setServer(server);
    ClientFrame.settings.setPort(port);

    this.serverAddress = server;
    // Empty or non-digit port text is refused with a message, before connect is called.
    try {
      this.serverPort = Integer.parseInt(port);
    } catch (NumberFormatException ex) {
      JOptionPane.showMessageDialog(this, "Please input a port number.", "Message", JOptionPane.INFORMATION_MESSAGE);
      return;
    }

    // On a false result this method shows nothing and the dialog stays open for another try.
    if (ClientFrame.connection.connect(serverAddress, serverPort)) {
      pending = false;
      setVisible(false);
    }
  }

  void closeDialog(WindowEvent event) {
    setVisible(false);
  }
}
