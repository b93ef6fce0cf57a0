// A small stand-in for the outside library, written for this project.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.ElementSet;

/** A set of arrows; with enabledSecondary the user drags their heads, changing their sizes. */
public class ControlArrowSet extends ControlElement {
  private final ElementSet set = new ElementSet() {
    public void drag(double x, double y) {
      super.drag(x, y);
      userChange("sizex", sizex, "sizey", sizey);
    }
  };

  public Object getObject() { return set; }

  /** An array, or one value for all. */
  private static Object values(Object value) { return value instanceof String ? number(value) : value; }

  protected void set(String property, Object value) {
    switch (property) {
      case "elementnumber" -> set.count = (int) number(value);
      case "x" -> set.x = values(value);
      case "y" -> set.y = values(value);
      case "sizex" -> set.sizex = values(value);
      case "sizey" -> set.sizey = values(value);
      case "color" -> set.color = color(value);
      case "visible" -> set.visible = bool(value);
      case "enabledSecondary" -> set.secondaryEnabled = bool(value);
      case "enabled" -> {} // the tails are never dragged here
      case "style" -> {} // drawn as segments, the only style here
      default -> throw new IllegalArgumentException("ControlArrowSet has no property " + property);
    }
  }
}
