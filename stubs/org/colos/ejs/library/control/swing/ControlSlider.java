// A small stand-in for the outside library, written for this project.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.colos.ejs.library.control.ControlElement;

/**
 * A slider over a range of doubles, bound to a variable; with a format it shows its value in a
 * title. Only a user's move goes back to the model: a value or range set by the view sends nothing.
 */
public class ControlSlider extends ControlElement {
  private static final int STEPS = 1000;
  private final JSlider slider = new JSlider(0, STEPS, 0);
  private double minimum = 0, maximum = 1, value;
  private DecimalFormat format;
  private boolean setting;

  public ControlSlider() {
    slider.addChangeListener(e -> {
      if (setting) return;
      value = minimum + (maximum - minimum) * slider.getValue() / STEPS;
      showValue();
      userChange("variable", value);
    });
  }

  public Object getObject() { return slider; }

  protected void set(String property, Object newValue) {
    switch (property) {
      case "variable" -> value = number(newValue);
      case "value" -> {
        value = number(newValue);
        hold("variable", value);
      }
      case "minimum" -> minimum = number(newValue);
      case "maximum" -> maximum = number(newValue);
      case "format" -> format = new DecimalFormat(newValue.toString());
      case "orientation" -> slider.setOrientation(ControlLabel.alignment(newValue));
      case "closest" -> {} // it snaps to ticks, and these sliders have none
      default -> {
        super.set(property, newValue);
        return;
      }
    }
    setting = true;
    slider.setValue((int) Math.round((value - minimum) / (maximum - minimum) * STEPS));
    setting = false;
    showValue();
  }

  private void showValue() {
    if (format != null) {
      slider.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), format.format(value),
          TitledBorder.CENTER, TitledBorder.BELOW_BOTTOM));
    }
  }
}
