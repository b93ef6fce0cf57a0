package users.ntnu.hwang.optics.ThickLens_1;

import static org.junit.Assert.*;

import java.awt.Window;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The model's rules: refraction, the mirror, the guards. */
public class OpticsTest {
  private ThickLens model;

  @Before
  public void start() {
    model = new ThickLens(new String[0]);
  }

  @After
  public void closeWindows() {
    for (Window window : Window.getWindows()) window.dispose();
  }

  /** Traces rays spread over H; with H=16 they are 1 unit apart, and ray 8 runs 1 unit above the axis. */
  private void trace(double dL, double dR, double H) {
    model.dL = dL;
    model.dR = dR;
    model.H = H;
    // Sets the fields directly and reruns initialize(), without the view.
    model.initialize();
  }

  /** Where the paraxial ray 8 crosses the axis, against the thick-lens formula's back focus. */
  private void assertBackFocus(double c1, double c2) {
    // The vertices stay at -W and W and only the rims move, so the thickness on the axis is 2W.
    double n = model.nr, d = 2 * model.W;
    double f = 1 / ((n - 1) * (c1 - c2 + (n - 1) * d * c1 * c2 / n));
    double backFocus = model.W + f * (1 - (n - 1) * d * c1 / n);
    // Extends the outgoing ray to y = 0: x - y·dx/dy. Ray 8 is one unit off the axis, hence the
    // 0.5 tolerance.
    assertEquals(backFocus, model.x3[8] - model.y3[8] * model.dx3[8] / model.dy3[8], 0.5);
  }

  @Test
  public void raysRefractAtEachFaceAsTheThickLensFormulaSays() {
    trace(20, 0, 16);
    assertBackFocus(1 / 260.0, 0);
    trace(0, -20, 16);
    assertBackFocus(0, -1 / 260.0);
    trace(20, -20, 16);
    assertBackFocus(1 / 260.0, -1 / 260.0);
  }

  @Test
  public void theMirrorReflectsFromItsFocusAndDropsRaysPast45Degrees() {
    model.mirrormode = true;
    model.setMode();
    trace(20, 0, 16);
    double slope = model.dy2[8] / model.dx2[8];
    assertEquals(-100 + 130, model.x2[8] - model.y2[8] / slope, 0.5); // the virtual focus R/2 behind the vertex
    trace(100, 0, 180); // R=100: the outer rays meet it past 45 degrees
    assertEquals(0, model.dx2[0], 0);
  }

  @Test
  public void facesThatWouldCrossAreMovedApart() {
    model.W = 50;
    trace(80, -80, 180);
    // Faces 80 deep on a lens 50 wide would cross, so each is cut back to W.
    assertEquals(50, model.dL, 0);
    assertEquals(-50, model.dR, 0);
    model.W = 40;
    trace(0, -100, 180);
    assertEquals(1, 2 * model.W + model.dR - model.dL, 1e-9); // a rim 1 unit thick
  }

  @Test
  public void raysBeyondTheApertureAreHeldJustInsideIt() {
    trace(0, 0, 300);
    assertEquals(99, model.y1[model.m - 1], 0);
    assertEquals(-99, model.y1[0], 0);
  }
}
