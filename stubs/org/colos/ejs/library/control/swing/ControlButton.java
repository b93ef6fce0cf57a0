// A small stand-in for the outside library, written for this project.
package org.colos.ejs.library.control.swing;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.tools.ResourceLoader;

/** A button that runs its action. */
public class ControlButton extends ControlElement {
  private final JButton button = new JButton();

  public ControlButton() {
    button.addActionListener(e -> userChange());
  }

  public Object getObject() { return button; }

  protected void set(String property, Object value) {
    switch (property) {
      case "text" -> button.setText(value.toString());
      case "image" -> button.setIcon(new ImageIcon(ResourceLoader.getResource(value.toString())));
      default -> super.set(property, value);
    }
  }
}
