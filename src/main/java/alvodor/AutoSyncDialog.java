/*
 * Shows a small modal "Please wait ..." dialog owned by another dialog. The constructor builds the
 * single label in initComponents and then centers a 200 by 68 pixel window on the screen. Because
 * the dialog is modal, showing it blocks the calling thread until the dialog is hidden.
 */
package alvodor;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JLabel;

public class AutoSyncDialog extends JDialog {
    private JLabel statusLabel;

    public AutoSyncDialog(Dialog owner) {
        super(owner, "Auto Sync", true);
        // initialize component
        initComponents();

        // get screen size
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();

        // initialize dialog size.
        int width = 200;
        int height = 68;
        int x = (screenSize.width - width) / 2;
        int y = (screenSize.height - height) / 2;
        // This runs after pack, so this fixed size replaces the packed one; on a 1920-pixel-wide
        // screen x = (1920 - 200) / 2 = 860.
        setBounds(x, y, width, height);
    }

    /**
     * Initialize Components
     */
    private void initComponents() {
        // initialize components
        statusLabel = new JLabel();

        // config application
        getContentPane().setLayout(null);

        // initialize properties
        setTitle("Auto Sync");
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        statusLabel.setText("Please wait ..."); //$NON-NLS-1$

        // add components
        getContentPane().add(statusLabel);

        // set components bound
        statusLabel.setBounds(0, 0, 170, 14);

        pack();
    }
}
