package alvodor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;

/**
 * A layout manager that places each component horizontally centered at the
 * top of the container with its preferred size. A component whose preferred
 * width is 100 is stretched over the whole container.
 *
 */
public class VerticalFlowLayout implements LayoutManager {

    private int vgap;

    private int minWidth = 0, minHeight = 0;

    private int prefWidth = 0, prefHeight = 0;

    /**
     * -1 marks that no layout pass has run yet. While it holds, layoutContainer never looks up
     * ClientFrame.instance.
     */
    private int lastWidth = -1, lastHeight = -1;

    private boolean firstPass = true;

    /**
     * Creates an instance with a default vertical gap of 5 pixels.
     */
    public VerticalFlowLayout() {
        this(5);
    }

    /**
     * Creates a VerticalFlowLayout with the specified vertical gap.
     *
     * @param vgap
     *            the gap to use between components
     */
    public VerticalFlowLayout(int vgap) {
        this.vgap = vgap;
    }

    /**
     * Adds the specified component with the specified name to the layout.
     *
     * @param name
     *            the name of the component
     * @param comp
     *            the component to be added
     */
    public void addLayoutComponent(String name, Component comp) {
    }

    /**
     * Removes the specified component from the layout.
     *
     * @param comp
     *            the component to be removed
     */
    public void removeLayoutComponent(Component comp) {
    }

    /**
     * Sums the visible components. Width is the preferred width of component 0 plus half of each
     * later one; height is all heights with vgap between. Example with vgap 5, widths 200 and 100,
     * heights 30 and 20: width 200 + 50 = 250, height 30 + 5 + 20 = 55. "First" means index 0, so
     * if that component is hidden, every visible one adds only half its width.
     */
    private void computeSize(Container parent) {
        int ncomponents = parent.getComponentCount();
        Component comp;
        prefWidth = 0;
        minWidth = 0;
        prefHeight = 0;
        minHeight = 0;

        for (int i = 0; i < ncomponents; i++) {
            comp = parent.getComponent(i);
            if (comp.isVisible()) {
                Dimension d = comp.getPreferredSize();

                /*
                 * the first component sets the width, later ones add half of theirs
                 */

                if (i > 0) {
                    prefWidth += d.width / 2;
                    prefHeight += vgap;
                } else
                    prefWidth = d.width;

                prefHeight += d.height;
                minWidth = Math.max(comp.getMinimumSize().width, minWidth);
                // The minimum height always equals the preferred height. Only the width has a
                // separate minimum, the widest component minimum.
                minHeight = prefHeight;
            }
        }
    }

    /*
     * Returns the preferred size of the container
     */
    public Dimension preferredLayoutSize(Container parent) {
        Dimension dim = new Dimension(0, 0);

        parent.getComponentCount();

        computeSize(parent);

        Insets insets = parent.getInsets();
        dim.width = prefWidth + insets.left + insets.right;
        dim.height = prefHeight + insets.top + insets.bottom;

        firstPass = false;
        return dim;
    }

    /*
     * Returns the minimum size of the container
     */
    public Dimension minimumLayoutSize(Container parent) {
        // Uses the sizes from the last computeSize call, which only preferredLayoutSize makes.
        // Before that call it returns just the insets.
        Dimension dim = new Dimension(0, 0);

        parent.getComponentCount();

        Insets insets = parent.getInsets();
        dim.width = minWidth + insets.left + insets.right;
        dim.height = minHeight + insets.top + insets.bottom;
        firstPass = false;

        return dim;
    }

    /**
     * Centers the elements according to their size
     *
     * @param parent
     *            the component to be laid out
     */
    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int pWidth = parent.getWidth() - (insets.left + insets.right);
        int pHeight = parent.getHeight() - (insets.top + insets.bottom);
        int ncomponents = parent.getComponentCount();

        for (int i = 0; i < ncomponents; i++) {
            Component comp = parent.getComponent(i);
            Dimension d2 = comp.getPreferredSize();

            /*
             * a component with a preferred width of 100 is stretched over the
             * whole container
             */

            if (d2.width == 100) {
                comp.setBounds(0, 0, pWidth, pHeight);
                continue;
            }

            // On the first pass each component is centered horizontally at the top with its
            // preferred size.
            if (lastWidth == -1)
                comp.setBounds((pWidth - d2.width) / 2, 0, d2.width, d2.height);

            else {

                /*
                 * skip this layout pass once while the frame is closing
                 */
                ClientFrame frame = ClientFrame.instance;
                // Needs ClientFrame.instance set once an earlier pass has run. Clearing the flag
                // means only one pass is skipped. Returning leaves later components and
                // lastWidth/lastHeight unchanged.
                if (frame.closing) {
                    frame.closing = false;
                    return;
                }

                Point p = comp.getLocation();

                // position relative to the previous size; not applied
                int x = (pWidth - (lastWidth - p.x));
                int y = (pHeight - (lastHeight - p.y));

                if (x < 0)
                    x = 0;

                if (y < 0)
                    y = 0;

                // Later passes place components exactly as the first pass does.
                comp.setBounds((pWidth - d2.width) / 2, 0, d2.width, d2.height);
            }
        }

        // Recorded only when a pass completes. Stretched components, skipped by continue, do not
        // prevent it.
        lastWidth = pWidth;
        lastHeight = pHeight;
    }

    /**
     * Returns the String representation of this layout's values.
     *
     * @return a string representation of this layout.
     */
    @Override
    public String toString() {
        return getClass().getName() + '[' + "vgap=" + vgap + "" + ']';
    }
}
