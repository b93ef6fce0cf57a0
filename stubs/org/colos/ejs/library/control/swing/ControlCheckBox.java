// A small stand-in for the outside library, written for this project.
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

/** A check box bound to a boolean variable. */
public class ControlCheckBox extends ControlElement {
  private final JCheckBox box = new JCheckBox();

  public ControlCheckBox() {
    box.addActionListener(e -> userChange("variable", box.isSelected()));
  }

  public Object getObject() { return box; }

  protected void set(String property, Object value) {
    switch (property) {
      case "variable" -> box.setSelected(bool(value));
      case "selected" -> {
        box.setSelected(bool(value));
        hold("variable", bool(value));
      }
      case "text" -> box.setText(value.toString());
      default -> super.set(property, value);
    }
  }
}
