/*
 * Checks the minimum size that VerticalStackLayout gives a panel holding one label.
 */
package alvodor;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class VerticalStackLayoutTest {
    @Test
    public void theMinimumSizeMeasuresTheChildrenItself() {
        JPanel panel = new JPanel(new VerticalStackLayout());
        JLabel label = new JLabel();
        label.setMinimumSize(new Dimension(40, 10));
        label.setPreferredSize(new Dimension(60, 20));
        panel.add(label);
        // The width, 40, is the label's minimum width, while the height, 20, is its preferred
        // height, so the two axes use different child sizes.
        assertEquals(new Dimension(40, 20), panel.getLayout().minimumLayoutSize(panel));
    }
}
