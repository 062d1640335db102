package alvodor;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;

public class AboutDialog extends Dialog {

    /** Creates new form AboutDialog */
    public AboutDialog(Frame parent, boolean modal) {
        super(parent, modal);
        // The labels and buttons must exist before the text and icon below are assigned, so this
        // call comes first; the placeholder strings it sets are replaced before the constructor
        // returns.
        initComponents();

        // set product version to information.
        if (ClientFrame.standalone)
            titleLabel.setText(ProductInfo.productName + " JavaClient Version " + ProductInfo.version);
        else
            titleLabel.setText(ProductInfo.productName + " JavaApplet Version " + ProductInfo.version);

        // set icon
        iconButton.setIcon(new ImageIcon(this.getClass().getResource(ProductInfo.logoPath)));

        // set copyright information
        copyrightLabel.setText(ProductInfo.copyright);

        // get screen size
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();

        // initialize dialog size; centered for a height of 140
        int width = 420;
        int height = 140;
        int x = (screenSize.width - width) / 2;
        int y = (screenSize.height - height) / 2;
        // The window is 180 pixels tall, but y is computed for 140, so on a 1080-pixel-high screen
        // y = (1080 - 140) / 2 = 470 and the dialog reaches down to 650. Because this runs after
        // pack, this size replaces the packed one.
        setBounds(x, y, width, 180);
    }

    /**
     * This method is called from within the constructor to initialize
     * the form.
     */
    private void initComponents() {
        titleLabel = new JLabel();
        copyrightLabel = new JLabel();
        iconButton = new JButton();
        okButton = new JButton();

        setTitle("About");
        addWindowListener(new AboutCloseAdapter(this));
        // With no layout manager, each component keeps exactly the pixel bounds set on it below.
        setLayout(null);

        titleLabel.setFont(new Font("Tahoma", 0, 12));
        titleLabel.setText("JavaClient Version V1.0.082");
        add(titleLabel);
        titleLabel.setBounds(80, 50, 360, 30);
        titleLabel.getAccessibleContext().setAccessibleName("JavaClient Version V1.0.083");

        copyrightLabel.setFont(new Font("Tahoma", 0, 12));
        copyrightLabel.setText("Copyright (C) 2008 Sample Systems Inc.");
        add(copyrightLabel);
        copyrightLabel.setBounds(80, 80, 340, 30);

        iconButton.setIcon(new ImageIcon(this.getClass().getResource("/res/aten.PNG"))); // NOI18N
        iconButton.setAlignmentY(0.0F);
        iconButton.setBorder(null);
        iconButton.setBorderPainted(false);
        iconButton.setContentAreaFilled(false);
        iconButton.setRequestFocusEnabled(false);
        add(iconButton);
        iconButton.setBounds(20, 60, 40, 40);

        okButton.setText("Ok");
        okButton.addActionListener(new AboutOkListener(this));
        add(okButton);
        okButton.setBounds(180, 120, 70, 23);

        // The constructor's setBounds runs after this and replaces the size pack chose.
        pack();
    }

    /**
     * Ok Button Handler
     *
     * @param evt
     *            Event
     */
    void onOk(ActionEvent evt) {
        // Hiding first takes the dialog off screen at once; dispose then releases its native
        // window resources.
        setVisible(false);
        dispose();
    }

    void onWindowClosing(WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    private JLabel titleLabel;
    private JLabel copyrightLabel;
    private JButton iconButton;
    private JButton okButton;
}
