// A small stand-in for the outside library, written for this project.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

/** Settings of the running program. */
public class OSPRuntime {
  /** The look and feel of that class; decorated windows draw their own borders and title. */
  public static void setLookAndFeel(boolean decorated, String className) {
    try {
      UIManager.setLookAndFeel(className);
    } catch (Exception exc) {
      exc.printStackTrace();
    }
    JFrame.setDefaultLookAndFeelDecorated(decorated);
    JDialog.setDefaultLookAndFeelDecorated(decorated);
  }
}
