/*
 * Modal dialog for tuning the remote video: buttons send screen-position and auto-sync commands,
 * two sliders send quality and detection tolerance, and a check box with a seconds field
 * configures a periodic refresh. Each slider change is saved into ClientFrame.settings and sent as
 * one command with the two values packed together. The updating flag keeps the constructor's
 * loading of saved values from sending commands. Refresh settings take effect only when
 * applyRefreshSettings runs, which replaces the connection's refresh timer, persists the values
 * and asks the connection to update its timer.
 */
package alvodor;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;

public class VideoSettingsDialog extends JDialog {

    /** Creates a new instance of VideoSettingsDialog */
    public VideoSettingsDialog(Frame owner) {
        super(owner, "Video Settings", true);
        // The owner must be a ClientFrame, or this cast throws ClassCastException.
        clientFrame = (ClientFrame) owner;
        initComponents();

        // The field's document is given a 2 and a numeric filter, matching the 1 to 99 seconds
        // that applyRefreshSettings accepts.
        refreshSecondsField.setDocument(new InputFilterDocument(2, InputFilterDocument.NUMERIC));
        // Set the tolerance and quality sliders.
        updating = true;
        // updating is true while the saved values are loaded, so the change events these setValue
        // calls fire return early in onQualityChanged and onToleranceChanged and no command is
        // sent.
        qualitySlider.setValue(ClientFrame.settings.getVideoQuality());
        toleranceSlider.setValue(ClientFrame.settings.getVideoTolerance());
        updating = false;

		// Set the refresh timer options.
        refreshCheckBox.setSelected(ClientFrame.settings.isEnableRefresh());
        // Replaces the "2" set in initComponents with the saved interval.
        refreshSecondsField.setText(String.format("%d", ClientFrame.settings.getRefreshTimeInterval()));
        // Center the dialog.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 370 by 380 dialog; on a 1280 by 1024 screen that is x = 455 and y = 322.
        setBounds((screenSize.width - 370) / 2, (screenSize.height - 380) / 2, 370, 380);
        // Makes the seconds field's editability match the restored check box state.
        updateRefreshField();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        qualitySlider = new JSlider();
        autoSyncButton = new JButton();
        upButton = new JButton();
        leftButton = new JButton();
        rightButton = new JButton();
        downButton = new JButton();
        qualityLabel = new JLabel();
        positionLabel = new JLabel();
        closeButton = new JButton();
        lowLabel = new JLabel();
        highLabel = new JLabel();
        toleranceLabel = new JLabel();
        toleranceSlider = new JSlider();
        toleranceLowLabel = new JLabel();
        toleranceHighLabel = new JLabel();
        refreshCheckBox = new JCheckBox();
        refreshEveryLabel = new JLabel();
        secondsLabel = new JLabel();
        refreshSecondsField = new JTextField();

        getContentPane().setLayout(null);

        // Quality runs from 0 to 7, so it fits in the three low bits of the packed command value.
        qualitySlider.setMaximum(7);
        qualitySlider.setValue(4);
        qualitySlider.addChangeListener(new VideoQualityListener(this));

        getContentPane().add(qualitySlider);
        qualitySlider.setBounds(90, 160, 170, 24);

        autoSyncButton.setText("AutoSync");
        autoSyncButton.addActionListener(new VideoAutoSyncListener(this));

        getContentPane().add(autoSyncButton);
        autoSyncButton.setBounds(230, 70, 90, 23);

        upButton.setText("Up");
        upButton.addActionListener(new VideoUpListener(this));

        getContentPane().add(upButton);
        upButton.setBounds(100, 40, 70, 23);

        leftButton.setText("Left");
        leftButton.addActionListener(new VideoLeftListener(this));

        getContentPane().add(leftButton);
        leftButton.setBounds(50, 70, 70, 23);

        rightButton.setText("Right");
        rightButton.addActionListener(new VideoRightListener(this));

        getContentPane().add(rightButton);
        rightButton.setBounds(150, 70, 70, 23);

        downButton.setText("Down");
        downButton.addActionListener(new VideoDownListener(this));

        getContentPane().add(downButton);
        downButton.setBounds(100, 100, 70, 23);

        qualityLabel.setText("Video Quality:");

        getContentPane().add(qualityLabel);
        qualityLabel.setBounds(50, 140, 100, 14);

        positionLabel.setText("Screen Position:");

        getContentPane().add(positionLabel);
        positionLabel.setBounds(50, 20, 130, 14);

        closeButton.setText("Close");
        closeButton.addActionListener(new VideoCloseListener(this));

        getContentPane().add(closeButton);
        closeButton.setBounds(220, 300, 90, 23);

        lowLabel.setText("Low");

        getContentPane().add(lowLabel);
        lowLabel.setBounds(50, 160, 30, 14);

        highLabel.setText("High");

        getContentPane().add(highLabel);
        highLabel.setBounds(270, 160, 40, 14);

        toleranceLabel.setText("Detect Tolerance:");

        getContentPane().add(toleranceLabel);
        toleranceLabel.setBounds(50, 250, 130, 14);

        // Tolerance runs from 1 to 31; with quality at most 7 the packed value is at most 31 * 8 +
        // 7 = 255.
        toleranceSlider.setMaximum(31);
        toleranceSlider.setMinimum(1);
        toleranceSlider.setValue(1);
        toleranceSlider.addChangeListener(new VideoToleranceListener(this));

        getContentPane().add(toleranceSlider);
        toleranceSlider.setBounds(90, 270, 170, 24);

        toleranceLowLabel.setText("Low");

        getContentPane().add(toleranceLowLabel);
        toleranceLowLabel.setBounds(50, 270, 30, 14);

        toleranceHighLabel.setText("High");

        getContentPane().add(toleranceHighLabel);
        toleranceHighLabel.setBounds(270, 270, 40, 14);

        refreshCheckBox.setText("Enable Refresh");
        refreshCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        refreshCheckBox.setMargin(new Insets(0, 0, 0, 0));
        // Toggling only changes whether the seconds field can be edited; nothing is applied until
        // applyRefreshSettings.
        refreshCheckBox.addActionListener(new VideoRefreshToggleListener(this));

        getContentPane().add(refreshCheckBox);
        refreshCheckBox.setBounds(30, 200, 110, 20);

        refreshEveryLabel.setText("Refresh every");

        getContentPane().add(refreshEveryLabel);
        refreshEveryLabel.setBounds(160, 200, 80, 20);

        secondsLabel.setText("seconds");

        getContentPane().add(secondsLabel);
        secondsLabel.setBounds(290, 200, 50, 20);

        // Placeholder only; the constructor overwrites it with the saved interval.
        refreshSecondsField.setText("2");

        getContentPane().add(refreshSecondsField);
        refreshSecondsField.setBounds(250, 200, 30, 20);

    }

    void onRefreshToggled(ActionEvent evt) {
        // Set the UI states.
        updateRefreshField();
    }

    void onToleranceChanged(ChangeEvent evt) {
        // Skips events while the knob is being dragged and during the constructor's loading, so
        // only a settled value is saved and sent.
        if (this.toleranceSlider.getValueIsAdjusting() || updating) {
            return;
        }
        // Both sliders are read and both settings written, so the stored pair and the sent command
        // always match the current sliders.
        int quality = this.qualitySlider.getValue();
        int tolerance = this.toleranceSlider.getValue();

        ClientFrame.settings.setVideoQuality(quality);
        ClientFrame.settings.setVideoTolerance(tolerance);
        // Tolerance and quality are packed into one value,
        // quality in the low three bits.
        ClientFrame.connection.sendCommand(5, tolerance * 8 + quality);
    }

    /**
     * The field is editable exactly when refresh is enabled.
     */
    private void updateRefreshField() {
        if (refreshCheckBox.isSelected()) {
            refreshSecondsField.setEditable(true);
        } else {
            refreshSecondsField.setEditable(false);
        }
    }

    /** Update the Video Quality control. */
    void onQualityChanged(ChangeEvent evt) {
        if (this.qualitySlider.getValueIsAdjusting() || updating) {
            return;
        }
        // Packing example: tolerance 3 and quality 5 give 3 * 8 + 5 = 29, which the following send
        // passes with command 5.
        int quality = this.qualitySlider.getValue();
        int tolerance = this.toleranceSlider.getValue();

        // Write the value to the settings so that we keep
        // the settings in synch.
        ClientFrame.settings.setVideoQuality(quality);
        ClientFrame.settings.setVideoTolerance(tolerance);
        // Tolerance and quality are packed into one value,
        // quality in the low three bits.
        ClientFrame.connection.sendCommand(5, tolerance * 8 + quality);
    }

    /** Screen position control commands. */
    void moveScreenDown(ActionEvent evt) {
        // Command codes used here: 0 auto-sync, 1 up, 2 left, 3 right, 4 down, each sent with
        // argument 0.
        ClientFrame.connection.sendCommand(4, 0);
    }

    final void moveScreenRight(ActionEvent evt) {
        ClientFrame.connection.sendCommand(3, 0);
    }

    final void moveScreenLeft(ActionEvent evt) {
        ClientFrame.connection.sendCommand(2, 0);
    }

    final void moveScreenUp(ActionEvent evt) {
        ClientFrame.connection.sendCommand(1, 0);
    }

    /** Kick off the auto-synch process. */
    final void onAutoSyncClicked(ActionEvent evt) {
        // Start a 20 second one-shot timeout for the sync.
        ClientFrame.syncTimer = new Timer(20000, new SyncFailedListener(this));
        // One-shot: after 20000 ms SyncFailedListener fires once, unless something else stops
        // syncTimer first.
        ClientFrame.syncTimer.setRepeats(false);
        // The timeout starts before the sync command is sent, so the whole wait is covered.
        ClientFrame.syncTimer.start();
        // Send the command to start the auto-synch process.
        ClientFrame.connection.sendCommand(0, 0);
        // Show the syncher and wait.
        ClientFrame.syncDialog = new AutoSyncDialog(this);
        // The sync dialog is shown only after the command has been sent and the timeout armed.
        ClientFrame.syncDialog.setVisible(true);
    }

    /**
     * Apply the user's preferences for refreshing the display after a certain time.
     */
    final void applyRefreshSettings(ActionEvent evt) {

        // First, get the user's preference for refresh interval.
        int value = 2;


        // Check for empty value.
        if (refreshCheckBox.isSelected()) {
            // An empty field is rejected only while refresh is enabled; when it is disabled, value
            // stays 2 and passes the range check.
            if (refreshSecondsField.getText().length() == 0) {
                JOptionPane.showMessageDialog(this, "Please enter an integer between 1 and 99.");
                return;
            } else {
                // Text that is not a valid integer makes parseInt throw NumberFormatException.
                value = Integer.parseInt(refreshSecondsField.getText());

            }
        }

        // Now fill in the value.
        if (value > 0 && value <= 99) {
            // The connection's old timer reference is dropped before anything else; a new timer
            // exists only when refresh is enabled.
            ClientFrame.connection.refreshTimer = null;
            if (this.refreshCheckBox.isSelected()) {
                // The delay is in milliseconds, so 5 seconds gives a 5000 ms timer that runs the
                // connection's timerAction.
                ClientFrame.connection.refreshTimer = new Timer(1000 * value, ClientFrame.connection.timerAction);
            }
            // The interval is stored even when refresh is disabled, so it is kept for later.
            ClientFrame.connection.timerDelaySeconds = value;
            // Now has it been toggled on/off.
            if (this.refreshCheckBox.isSelected()) {
                ClientFrame.connection.timerEnabled = true;
            } else {
                ClientFrame.connection.timerEnabled = false;
            }
            // Persists exactly what was put on the connection, so saved settings match the running
            // state.
            ClientFrame.settings.setEnableRefresh(ClientFrame.connection.timerEnabled);
            ClientFrame.settings.setRefreshTimeInterval(ClientFrame.connection.timerDelaySeconds);

            // Called last, once the timer, interval and enabled flag are all set.
            ClientFrame.connection.updateTimer();
            // Close the window.
            setVisible(false);
        } else {
            // Reached for 0, or for values above 99 if the field allows them; the dialog stays
            // open.
            JOptionPane.showMessageDialog(this, "Please enter an integer between 1 and 99.");
        }
    }
    private JButton closeButton;
    private JCheckBox refreshCheckBox;
    private JLabel qualityLabel;
    private JLabel positionLabel;
    private JLabel lowLabel;
    private JLabel highLabel;
    private JLabel toleranceLabel;
    private JLabel toleranceLowLabel;
    private JLabel toleranceHighLabel;
    private JLabel refreshEveryLabel;
    private JLabel secondsLabel;
    private JSlider qualitySlider;
    private JSlider toleranceSlider;
    private JTextField refreshSecondsField;
    private JButton autoSyncButton;
    private JButton downButton;
    private JButton leftButton;
    private JButton rightButton;
    private JButton upButton;
    private Timer refreshTimer;
    private AbstractAction action;
    /**
     * Package-private flag; while true, both slider handlers return without saving or sending.
     */
    boolean updating;
    private ClientFrame clientFrame;
}
