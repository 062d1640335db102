/*
 * Describes one key: its bounding rectangle plus normal, shifted and AltGr legends, values, key
 * code, width and a shift rule.
 */
package app.keyboard;

import java.awt.Rectangle;

public class Placement
   implements Cloneable
{

   public void setBounds(int x, int y, int width, int height)
   {
      bounds = new Rectangle(x, y, width, height);
   }

   @Override
   public Object clone()
   {
      try
      {
         Placement placement = (Placement)super.clone();
         // The rectangle is copied so that moving the clone leaves the original alone, and bounds
         // must be set first because a null bounds throws here.
         placement.bounds = (Rectangle)bounds.clone();
         return placement;
      }
      catch(CloneNotSupportedException clonenotsupportedexception)
      {
         return null;
      }
   }

   public int shiftRule;
   public Rectangle bounds;
    int width;
    String shiftedLegend;
    String legend;
    int value;
    int keyCode;
    int shiftedValue;
    String altGrLegend;
}
