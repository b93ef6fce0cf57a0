// A small stand-in for the outside library, written for this project.
package org.colos.ejs.library.control.swing;

import java.awt.Container;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

/** A window. With waitForReset it shows only once the simulation's reset is done. */
public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame();
  private final Container content = frame.getContentPane();
  private boolean exit, waitForReset, resetDone, captured, visible;

  public ControlFrame() {
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        runAction("onExit");
        if (exit) System.exit(0);
      }
    });
  }

  public Object getObject() { return frame; }
  protected Container getContainer() { return content; }

  protected void set(String property, Object value) {
    switch (property) {
      case "title" -> frame.setTitle(value.toString());
      case "layout" -> content.setLayout(layout(value.toString(), content));
      case "size" -> frame.setSize(size(value, new java.awt.Dimension()));
      case "background" -> content.setBackground(color(value));
      case "exit" -> exit = bool(value);
      case "waitForReset" -> waitForReset = bool(value);
      case "visible" -> {
        visible = bool(value);
        if (!waitForReset || resetDone) show();
      }
      default -> super.set(property, value);
    }
  }

  /** Called by the simulation once its reset is done. */
  public void showAfterReset() {
    resetDone = true;
    show();
  }

  /** Hands the window's content to an applet; the window itself never opens. */
  public Container capture() {
    captured = true;
    frame.setVisible(false);
    frame.setContentPane(new JPanel());
    return content;
  }

  private void show() {
    if (visible && !captured && !frame.isVisible()) {
      GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
      int screen = EjsControl.getDefaultScreen();
      Rectangle bounds = screens[screen >= 0 && screen < screens.length ? screen : 0].getDefaultConfiguration().getBounds();
      frame.setLocation(bounds.x, bounds.y);
    }
    frame.setVisible(visible && !captured);
  }
}
