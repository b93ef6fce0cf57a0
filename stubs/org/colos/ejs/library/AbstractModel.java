// A small stand-in for the outside library, written for this project.
package org.colos.ejs.library;

import org.colos.ejs.library.external.ExternalApp;

/** The base of a model: its life cycle, run by the simulation and by the view's handlers. */
public abstract class AbstractModel {
  public String[] __theArguments;
  public LauncherApplet __theApplet;
  public ExternalApp _external = new ExternalApp();

  public abstract View getView();
  public abstract Simulation getSimulation();

  /** Gives every model variable its start value. */
  public abstract void reset();
  /** Runs the initialisation code on the current values. */
  public abstract void initialize();
  public abstract void step();
  public abstract void update();
  /** Lets go of what the model holds, once it has ended. */
  public abstract void _freeMemory();

  public boolean _isApplet() { return __theApplet != null; }
  public LauncherApplet _getApplet() { return __theApplet; }

  /** The whole simulation back to its start state. */
  public void _reset() { getSimulation().reset(); }

  /** Initialises again from the current values, and shows the result. */
  public void _initialize() {
    initialize();
    getView().update();
  }

  /** Ends the model. */
  public void _onExit() { _freeMemory(); }
}
