// A small stand-in for the outside library, written for this project.
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;

import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

/** The first maxPoints points of x and y joined by lines; a closed polygon is filled too. */
public class InteractivePoligon implements DrawingPanel2D.Drawable {
  public double[] x, y;
  public int maxPoints;
  public boolean closed, visible = true;
  public Color color = Color.black;

  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!visible || x == null || y == null || color == null) return;
    Path2D.Double path = new Path2D.Double();
    for (int i = 0; i < Math.min(maxPoints, Math.min(x.length, y.length)); i++) {
      if (i == 0) path.moveTo(panel.toPixelX(x[i]), panel.toPixelY(y[i]));
      else path.lineTo(panel.toPixelX(x[i]), panel.toPixelY(y[i]));
    }
    if (path.getCurrentPoint() == null) return;
    g.setColor(color);
    if (closed) {
      path.closePath();
      g.fill(path);
    }
    g.draw(path);
  }
}
