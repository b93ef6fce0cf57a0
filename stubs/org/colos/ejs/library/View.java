// A small stand-in for the outside library, written for this project.
package org.colos.ejs.library;

import org.colos.ejs.library.control.ControlElement;

/** What the simulation asks of a view. */
public interface View {
  ControlElement getElement(String name);
  void reset();
  void update();
}
