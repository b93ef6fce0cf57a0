// A small stand-in for the outside library, written for this project.
package org.colos.ejs.library.control;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.colos.ejs.library.Simulation;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * A view: a table of variables that the subclass fills from the model (propagateValues) and
 * reads back one at a time (read), and the elements whose properties are bound to those variables.
 */
public abstract class EjsControl {
  /** A call written as text: target.method(), method() or method("argument"). */
  private static final Pattern CALL = Pattern.compile("(?:(\\w+)\\.)?(\\w+)\\((?:\"([^\"]*)\")?\\)");
  private static int defaultScreen;

  private final Simulation simulation;
  final Map<String, Object> variables = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, List<String>> listeners = new HashMap<>();
  boolean updateSimulation = true;

  /** Values are a simple table, so neither the view's name nor a parent frame changes it. */
  public EjsControl(Simulation simulation, String viewName, Frame parent) {
    this.simulation = simulation;
  }

  public static void setDefaultScreen(int screen) { defaultScreen = screen; }
  public static int getDefaultScreen() { return defaultScreen; }

  /** Copies every model variable into the table. */
  public abstract void propagateValues();
  /** Copies the named variable of the table into the model. */
  public abstract void read(String name);

  public void addTarget(String name, Object target) { targets.put(name, target); }

  /** Starts the variable table afresh. */
  public void initialize() { variables.clear(); }

  /** No element of this stand-in keeps state beyond its properties, which the view resets. */
  public void reset() {}

  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  /** Resources are looked for under the user's code base too. */
  public void setUserCodebase(URL codebase) { ResourceLoader.addSearchPath(codebase.toString()); }

  /** The table from the model, then every element from the table. */
  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.update();
  }

  public void updateAfterModelAction() { update(); }

  /** A listener's call: the named variable goes to the model, unless updates are off. */
  public void apply(String name) {
    if (updateSimulation) read(name);
  }

  public void addListener(String variable, String method) {
    listeners.computeIfAbsent(variable, v -> new ArrayList<>()).add(method);
  }

  List<String> getListeners(String variable) { return listeners.getOrDefault(variable, List.of()); }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  /** The main window's right-click menu: one entry for each description page. */
  public void addElementsMenuEntries() {
    JPopupMenu menu = new JPopupMenu();
    menu.addPopupMenuListener(new PopupMenuListener() {
      public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        menu.removeAll();
        for (String title : simulation.getDescriptionPages()) {
          JMenuItem item = new JMenuItem(title);
          item.addActionListener(a -> simulation.showDescriptionPage(title));
          menu.add(item);
        }
      }
      public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {}
      public void popupMenuCanceled(PopupMenuEvent e) {}
    });
    ControlElement window = getElement(simulation.getMainWindow());
    for (ControlElement element : elements.values()) {
      if (element.isIn(window) && element.getObject() instanceof JComponent component) {
        component.setComponentPopupMenu(menu);
      }
    }
  }

  /** Runs a call written as text, on a target given to addTarget or on the view itself. */
  void invoke(String call) {
    Matcher m = CALL.matcher(call.trim());
    if (!m.matches()) throw new IllegalArgumentException("Not a call: " + call);
    Object target = m.group(1) == null ? this : targets.get(m.group(1));
    try {
      if (m.group(3) == null) target.getClass().getMethod(m.group(2)).invoke(target);
      else target.getClass().getMethod(m.group(2), String.class).invoke(target, m.group(3));
    } catch (InvocationTargetException exc) {
      if (exc.getCause() instanceof RuntimeException cause) throw cause;
      throw new IllegalStateException(exc.getCause());
    } catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException("Cannot call " + call, exc);
    }
  }

  public double getDouble(String name) { return ((Number) variables.get(name)).doubleValue(); }
  public int getInt(String name) { return ((Number) variables.get(name)).intValue(); }
  public boolean getBoolean(String name) { return (Boolean) variables.get(name); }
  public Object getObject(String name) { return variables.get(name); }
  public Value getValue(String name) { return new Value(variables.get(name)); }

  public void setValue(String name, boolean value) { variables.put(name, value); }
  public void setValue(String name, int value) { variables.put(name, value); }
  public void setValue(String name, double value) { variables.put(name, value); }
  /** The view keeps its own copy, which reaches the model only through read. */
  public void setValue(String name, double[] value) { variables.put(name, value == null ? null : value.clone()); }
  public void setValue(String name, Object value) { variables.put(name, value); }

  /** One variable's value, as getValue hands it out. */
  public static class Value {
    private final Object object;
    Value(Object object) { this.object = object; }
    public Object getObject() { return object; }
  }
}
