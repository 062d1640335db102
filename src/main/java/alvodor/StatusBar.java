/*
 * Paints a status strip: a background with a black text band holding either fixed status text or a
 * message scrolling right to left, plus a column of grip dots. The scrolling relies on a Swing
 * timer whose ScrollAction lowers scrollOffset each tick, and painting stops the timer once the
 * text has left the panel. Painting also copies the connection's user list into its display list
 * when the list version changes and refreshes the input indicator buttons, so these updates happen
 * only when the bar repaints.
 */
package alvodor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.FocusEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.Timer;

public class StatusBar extends JPanel {
    public StatusBar() {
        initLayout();
        // Load the icons used for the caps, num and scroll lock
        // indicators.
        capsIcon = new ImageIcon(getClass().getResource("/res/caps.PNG"));
        numIcon = new ImageIcon(getClass().getResource("/res/num.PNG"));
        scrollIcon = new ImageIcon(getClass().getResource("/res/scr.PNG"));

        // Create the timer used for scrolling.
        scrollAction = new ScrollAction(this);
        // 100 ms between ticks; the timer is only started by setScrollText.
        scrollTimer = new Timer(100, scrollAction);

    }

    private void initLayout() {
        // Set the null layout; everything will be painted.
        setLayout(null);
        // Track focus so the soft keyboard flag follows it.
        addFocusListener(new StatusBarFocusAdapter(this));
    }

    /**
     * Mirrors the bar's focus into the soft keyboard canvas flag; nothing happens while
     * ClientFrame has no soft keyboard.
     */
    void onFocusLost(FocusEvent evt) {
        if (ClientFrame.instance.softKeyboard != null) {
            ClientFrame.instance.softKeyboard.canvas.focused = false;
        }
    }

    void onFocusGained(FocusEvent evt) {
        if (ClientFrame.instance.softKeyboard != null) {
            ClientFrame.instance.softKeyboard.canvas.focused = true;
        }
    }

    // Draw one small bevelled grip dot at (x, y).
    void drawBevel(Graphics2D g, int x, int y) {
        g.setColor(new Color(214, 207, 198));
        g.drawLine(x, y, x + 1, y);
        g.setColor(new Color(181, 178, 173));
        g.drawLine(x + 1, y, x + 2, y);
        g.setColor(new Color(231, 231, 231));
        g.drawLine(x + 2, y, x + 3, y);
        g.setColor(new Color(181, 178, 165));
        g.drawLine(x, y + 1, x + 1, y + 1);
        g.setColor(new Color(140, 138, 123));
        g.drawLine(x + 1, y + 1, x + 2, y + 1);
        g.setColor(new Color(255, 255, 255));
        g.drawLine(x + 2, y + 1, x + 3, y + 1);
        g.setColor(new Color(231, 231, 231));
        g.drawLine(x, y + 2, x + 1, y + 2);
        g.setColor(new Color(255, 255, 255));
        g.drawLine(x + 1, y + 2, x + 2, y + 2);
        g.setColor(new Color(255, 251, 255));
        g.drawLine(x + 2, y + 2, x + 3, y + 2);
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Text and background are painted only when the bar is opaque; the grip dots and list sync
        // below run regardless.
        if (isOpaque()) { //paint background
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(new java.awt.Color(0, 0, 0));
            // The black band leaves a one-pixel border on the left, right and bottom, starting 25
            // pixels down; text baselines sit at 24 plus the font ascent, inside this band.
            g.fillRect(1, 25, getWidth() - 2, getHeight() - 26);
            g.setColor(new java.awt.Color(255, 255, 255));
            // Have we been asked to scroll?
            if (scrollTimer.isRunning()) {
                // Scrolling
                // Is the back of the string off the left edge?
                if (scrollOffset < -(g.getFontMetrics().stringWidth(scrollText) + 4)) {
                    // The text counts as gone when its right end, plus 4 pixels of margin, passes
                    // the left edge; for text 100 pixels wide that is an offset below -104.
                    scrollTimer.stop(); // Stop.
                    g.drawString(statusText, 4, 24 + g.getFontMetrics().getAscent());
                }
                g.drawString(scrollText, 4 + scrollOffset, 24 + g.getFontMetrics().getAscent());
            } else {
                g.drawString(statusText, 4, 24 + g.getFontMetrics().getAscent());
            }
        }

        // Draw a column of four grip dots.
        Graphics2D g2 = (Graphics2D) g.create();
        // Four dots at y = 5, 9, 13 and 17; each is three rows tall, leaving one blank row between
        // dots.
        int x = 5;
        int y = 5;

        for (int i = 0; i < 4; i++) {
            drawBevel(g2, x, y);
            y += 4;
        }
        // The copy made by g.create() is disposed so the caller's Graphics keeps its own state.
        g2.dispose();

        // Copy the user list if it has changed.
        if (lastListVersion != ClientFrame.connection.userListVersion) {
            // lastListVersion starts at -1, so the first paint always copies; the list is rebuilt
            // with fresh ListEntry copies rather than shared objects.
            ClientFrame.connection.userList.removeAllElements();
            for (int i = 0; i < ClientFrame.connection.users.size(); i++) {
                ListEntry le = (ListEntry) ClientFrame.connection.users.get(i);
                ClientFrame.connection.userList.addElement(new ListEntry(le.userId, le.name, le.state));
            }
            lastListVersion = ClientFrame.connection.userListVersion;
        }
        // Update the input indicator buttons.
        ClientFrame.connection.updateInputButtons();
    }

    public void setStatusText(String status) {
        statusText = status;
        repaint();
    }

    /**
     * Starting the offset at the panel width puts the text just past the right edge, so it slides
     * in; restart also resets a scroll already in progress.
     */
    public void setScrollText(String status) {
        scrollText = status;
        scrollTimer.restart();
        scrollOffset = this.getSize().width;
        repaint();
    }
    private ImageIcon capsIcon;
    private ImageIcon numIcon;
    private ImageIcon scrollIcon;
    /**
     * Text shown when no scroll is running.
     */
    private String statusText = "0x0";
    private String scrollText = "";
    private Action scrollAction;
    private Timer scrollTimer;
    int scrollOffset = 0;
	private int lastListVersion = -1;
}
