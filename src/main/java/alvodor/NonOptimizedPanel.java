/*
 * A JPanel that reports optimized drawing as off, so Swing paints its children as if they may
 * overlap.
 */
package alvodor;

import javax.swing.JPanel;

class NonOptimizedPanel extends JPanel {
   final ClientFrame frame;
   
   NonOptimizedPanel( ClientFrame frame ) {
      this.frame = frame;
   }
   
   @Override
   public boolean isOptimizedDrawingEnabled() {
      return false;
   }
}
