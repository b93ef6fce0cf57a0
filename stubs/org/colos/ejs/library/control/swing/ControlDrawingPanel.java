// A small stand-in for the outside library, written for this project.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

/** A panel that draws its children in world coordinates. */
public class ControlDrawingPanel extends ControlElement {
  private final DrawingPanel2D panel = new DrawingPanel2D();

  public Object getObject() { return panel; }

  protected void add(ControlElement child) { panel.addDrawable((DrawingPanel2D.Drawable) child.getObject()); }

  protected void set(String property, Object value) {
    switch (property) {
      case "minimumX" -> panel.xmin = number(value);
      case "maximumX" -> panel.xmax = number(value);
      case "minimumY" -> panel.ymin = number(value);
      case "maximumY" -> panel.ymax = number(value);
      case "square" -> panel.square = bool(value);
      case "showCoordinates" -> panel.showCoordinates = bool(value);
      case "autoscaleX", "autoscaleY" -> {} // the range is always the one given
      default -> super.set(property, value);
    }
  }
}
