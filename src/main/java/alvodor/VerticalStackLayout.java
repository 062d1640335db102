/*
 * Size calculator for a container: both size queries rerun measureChildren, which resets and
 * refills the shared total fields from the container's current children, and then add the
 * container's insets. It keeps no per-component records, so adding and removing components needs
 * no handling, and layoutContainer leaves child bounds untouched.
 */
package alvodor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Reports preferred and minimum sizes for the visible children stacked
 * vertically; it does not position the children itself.
 */
public class VerticalStackLayout implements LayoutManager {

  private int gap = 5;
  private int maxMinimumWidth = 0;
  private int minimumHeight = 0;
  private int preferredWidth = 0;
  private int preferredHeight = 0;
  private boolean layoutPending = true;

  @Override
  public void addLayoutComponent(String name, Component aComponent) {
  }

  @Override
  public void removeLayoutComponent(Component aComponent) {
  }

  private void measureChildren(Container aContainer) {
    int n = aContainer.getComponentCount();
    Component c = null;
    preferredWidth = 0;
    preferredHeight = 0;
    maxMinimumWidth = 0;
    minimumHeight = 0;

    // The first-child test uses the index, not a count of visible children: if child 0 is hidden,
    // the first visible child adds only half its width, plus a gap.
    for (int i = 0; i < n; i++) {
      c = aContainer.getComponent(i);
      if (c.isVisible()) {

        Dimension d = c.getPreferredSize();
        // Example with two visible children of 100x20 and 60x30: width is 100 + 60/2 = 130 and
        // height is 20 + 5 + 30 = 55.
        if (i > 0) {
          preferredWidth += d.width/2;
          preferredHeight += this.gap;
        } else {
          preferredWidth = d.width;
        }


        preferredHeight += d.height;
        maxMinimumWidth = Math.max(c.getMinimumSize().width, maxMinimumWidth);
        // Minimum height therefore always equals preferred height, while minimum width is the
        // widest minimum width of any visible child.
        minimumHeight = preferredHeight;
      }
    }
  }

  @Override
  public Dimension preferredLayoutSize(Container aContainer) {
    Dimension dim = new Dimension(0, 0);
    int nComps = aContainer.getComponentCount();
    measureChildren(aContainer);
    Insets insets = aContainer.getInsets();
    dim.width = preferredWidth + insets.left + insets.right;
    dim.height = preferredHeight + insets.top + insets.bottom;
    layoutPending = false;
    return dim;
  }

  @Override
  public Dimension minimumLayoutSize(Container aContainer) {
    Dimension dim = new Dimension(0, 0);
    int nComps = aContainer.getComponentCount();
    measureChildren(aContainer);
    Insets insets = aContainer.getInsets();
    dim.width = maxMinimumWidth + insets.left + insets.right;
    dim.height = minimumHeight + insets.top + insets.bottom;
    layoutPending = false;
    return dim;
  }

  @Override
  public void layoutContainer(Container aContainer) {
  }
}
