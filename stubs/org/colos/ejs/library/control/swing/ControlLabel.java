// A small stand-in for the outside library, written for this project.
package org.colos.ejs.library.control.swing;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.colos.ejs.library.control.ControlElement;

/** A line of text. */
public class ControlLabel extends ControlElement {
  private final JLabel label = new JLabel();

  public ControlLabel() {
    label.setAlignmentX(0.5f); // centred in a box, as the panels beside it are
  }

  public Object getObject() { return label; }

  protected void set(String property, Object value) {
    switch (property) {
      case "text" -> label.setText(value.toString());
      case "alignment" -> label.setHorizontalAlignment(alignment(value));
      default -> super.set(property, value);
    }
  }

  /** LEFT, CENTER or RIGHT. */
  static int alignment(Object value) {
    try {
      return SwingConstants.class.getField(value.toString()).getInt(null);
    } catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException("No alignment " + value);
    }
  }
}
