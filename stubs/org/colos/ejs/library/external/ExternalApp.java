// A small stand-in for the outside library, written for this project.
package org.colos.ejs.library.external;

/** The external applications a model may drive; this stand-in connects none. */
public class ExternalApp {
  /** Puts the connected applications back to their initial conditions: there are none here. */
  public void resetIC() {}
}
