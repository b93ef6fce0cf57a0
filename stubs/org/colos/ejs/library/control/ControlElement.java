// A small stand-in for the outside library, written for this project.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JComponent;

/**
 * One element of a view. A property whose value names a view variable is bound to it and follows
 * it on every update; any other value is a constant, with "quotes" stripped. Actions are calls
 * written as text, run after a user's change.
 */
public abstract class ControlElement {
  private static final Set<String> ACTIONS = Set.of("action", "dragaction", "onExit", "_ejs_SecondAction_");

  protected EjsControl control;
  private ControlElement parent;
  private String position;
  private final Map<String, String> bindings = new LinkedHashMap<>();
  private final Map<String, String> actions = new HashMap<>();

  /** The Swing component or the drawable of this element. */
  public abstract Object getObject();

  /** Takes one property's value: a constant as text, or the value of the bound variable. */
  protected void set(String property, Object value) {
    JComponent component = (JComponent) getObject();
    switch (property) {
      case "size" -> component.setPreferredSize(size(value, component.getPreferredSize()));
      case "tooltip" -> component.setToolTipText(value.toString());
      case "enabled" -> component.setEnabled(bool(value));
      case "visible" -> component.setVisible(bool(value));
      case "background" -> component.setBackground(color(value));
      case "layout" -> component.setLayout(layout(value.toString(), component));
      default -> throw new IllegalArgumentException(getClass().getSimpleName() + " has no property " + property);
    }
  }

  public ControlElement setProperty(String property, String value) {
    if (ACTIONS.contains(property)) actions.put(property, value);
    else if (property.equals("position")) {
      position = value;
      if (parent != null) parent.add(this);
    } else if (property.equals("parent")) {
      parent = control.getElement(value);
      parent.add(this);
    } else if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
      bindings.remove(property);
      set(property, value.substring(1, value.length() - 1));
    } else if (control.variables.containsKey(value)) {
      bindings.put(property, value);
      set(property, control.variables.get(value));
    } else {
      bindings.remove(property);
      set(property, value);
    }
    return this;
  }

  /** Every bound property from the view's table. */
  void update() {
    for (Map.Entry<String, String> binding : bindings.entrySet()) {
      set(binding.getKey(), control.variables.get(binding.getValue()));
    }
    if (getObject() instanceof Component component) component.repaint();
  }

  /** Puts a child into this element, at the child's position. */
  protected void add(ControlElement child) {
    Container container = getContainer();
    Component component = (Component) child.getObject();
    if (component.getParent() != null) component.getParent().remove(component);
    String where = child.position == null ? null
        : child.position.substring(0, 1).toUpperCase() + child.position.substring(1);
    container.add(component, container.getLayout() instanceof BorderLayout ? where : null);
    container.revalidate();
  }

  protected Container getContainer() { return (Container) getObject(); }

  boolean isIn(ControlElement window) {
    return this == window || (parent != null && parent.isIn(window));
  }

  /** The variable bound to a property takes a value, without running anything. */
  protected void hold(String property, Object value) {
    String variable = bindings.get(property);
    if (variable != null) control.variables.put(variable, value);
  }

  /**
   * A user's change, as pairs of property and value: the bound variables take the values, their
   * listeners run, then this element's actions. While updates are off, nothing reaches the model.
   */
  protected void userChange(Object... propertyValues) {
    for (int i = 0; i < propertyValues.length; i += 2) hold((String) propertyValues[i], propertyValues[i + 1]);
    if (!control.updateSimulation) return;
    for (int i = 0; i < propertyValues.length; i += 2) {
      String variable = bindings.get(propertyValues[i]);
      if (variable != null) for (String call : control.getListeners(variable)) control.invoke(call);
    }
    for (String action : new String[] {"dragaction", "action", "_ejs_SecondAction_"}) runAction(action);
  }

  protected void runAction(String action) {
    if (actions.containsKey(action)) control.invoke(actions.get(action));
  }

  protected static double number(Object value) {
    return value instanceof Number n ? n.doubleValue() : Double.parseDouble(value.toString());
  }

  protected static boolean bool(Object value) {
    return value instanceof Boolean b ? b : Boolean.parseBoolean(value.toString());
  }

  /** A Color, a color's name such as red, or null. */
  protected static Color color(Object value) {
    if (value == null || value instanceof Color) return (Color) value;
    try {
      return (Color) Color.class.getField(value.toString().toLowerCase()).get(null);
    } catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException("No color " + value);
    }
  }

  /** "w,h", grown where the current size needs more, as for a text; a 0 keeps that side as it is. */
  protected static Dimension size(Object value, Dimension current) {
    String[] sides = value.toString().split(",");
    int width = Integer.parseInt(sides[0].trim()), height = Integer.parseInt(sides[1].trim());
    return new Dimension(Math.max(width, current.width), Math.max(height, current.height));
  }

  /** border[:hgap,vgap], hbox, vbox, grid:rows,columns,hgap,vgap or flow. */
  protected static LayoutManager layout(String value, Container target) {
    String[] parts = value.split(":");
    int[] n = parts.length < 2 ? new int[4]
        : java.util.Arrays.stream(parts[1].split(",")).mapToInt(s -> Integer.parseInt(s.trim())).toArray();
    return switch (parts[0]) {
      case "border" -> new BorderLayout(n[0], n[1]);
      case "hbox" -> new BoxLayout(target, BoxLayout.X_AXIS);
      case "vbox" -> new BoxLayout(target, BoxLayout.Y_AXIS);
      case "grid" -> new GridLayout(n[0], n[1], n[2], n[3]);
      case "flow" -> new FlowLayout();
      default -> throw new IllegalArgumentException("No layout " + value);
    };
  }
}
