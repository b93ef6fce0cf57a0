// A small stand-in for the outside library, written for this project.
package org.colos.ejs.library;

import java.awt.Container;
import java.awt.Frame;

import javax.swing.JApplet;

import org.colos.ejs.library.control.swing.ControlFrame;

/** An applet that holds a model and shows its view inside the page. */
@SuppressWarnings("removal")
public class LauncherApplet extends JApplet {
  public AbstractModel _model;
  public Simulation _simulation;
  public View _view;

  /** The frame that holds the applet, or null. */
  public Frame getParentFrame() {
    Container parent = getParent();
    while (parent != null && !(parent instanceof Frame)) parent = parent.getParent();
    return (Frame) parent;
  }

  /** Moves the content of the model's named window into the applet; that window never opens. */
  public void captureWindow(AbstractModel model, String windowName) {
    setContentPane(((ControlFrame) model.getView().getElement(windowName)).capture());
  }
}
