// A small stand-in for the outside library, written for this project.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractivePoligon;

/** A polygon through the points of two arrays. */
public class ControlPoligon extends ControlElement {
  private final InteractivePoligon poligon = new InteractivePoligon();

  public Object getObject() { return poligon; }

  protected void set(String property, Object value) {
    switch (property) {
      case "maxpoints" -> poligon.maxPoints = (int) number(value);
      case "x" -> poligon.x = (double[]) value;
      case "y" -> poligon.y = (double[]) value;
      case "closed" -> poligon.closed = bool(value);
      case "color" -> poligon.color = color(value);
      case "visible" -> poligon.visible = bool(value);
      case "connected" -> {} // its points are always joined
      default -> throw new IllegalArgumentException("ControlPoligon has no property " + property);
    }
  }
}
