// A small stand-in for the outside library, written for this project.
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

/**
 * count segments from (x, y) to (x+sizex, y+sizey). Each coordinate is an array, one value for all,
 * or null; a segment missing a value is not drawn. With secondaryEnabled the heads can be dragged.
 */
public class ElementSet implements DrawingPanel2D.Drawable {
  public Object x, y, sizex, sizey;
  public int count;
  public Color color = Color.black;
  public boolean visible = true, secondaryEnabled;
  private int grabbed = -1;

  private static double at(Object values, int i) {
    if (values instanceof double[] array) return i < array.length ? array[i] : Double.NaN;
    return values instanceof Number number ? number.doubleValue() : Double.NaN;
  }

  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!visible) return;
    g.setColor(color);
    for (int i = 0; i < count; i++) {
      double x0 = at(x, i), y0 = at(y, i), x1 = x0 + at(sizex, i), y1 = y0 + at(sizey, i);
      if (Double.isNaN(x1 + y1)) continue;
      g.draw(new Line2D.Double(panel.toPixelX(x0), panel.toPixelY(y0), panel.toPixelX(x1), panel.toPixelY(y1)));
    }
  }

  public boolean grab(double px, double py, double tolerance) {
    grabbed = -1;
    for (int i = 0; visible && secondaryEnabled && i < count && grabbed < 0; i++) {
      if (Math.hypot(at(x, i) + at(sizex, i) - px, at(y, i) + at(sizey, i) - py) <= tolerance) grabbed = i;
    }
    return grabbed >= 0;
  }

  /** The grabbed head moves to (px, py): the sizes held in arrays change. */
  public void drag(double px, double py) {
    if (sizex instanceof double[] array && grabbed < array.length) array[grabbed] = px - at(x, grabbed);
    if (sizey instanceof double[] array && grabbed < array.length) array[grabbed] = py - at(y, grabbed);
  }
}
