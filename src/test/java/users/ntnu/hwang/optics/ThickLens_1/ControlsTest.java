/*
 * Drives the lens view's sliders, check boxes, reset button and drawing panel as a user would.
 * Sliders are set and buttons clicked on the event thread, and a ray head is dragged with mouse
 * events. Each test then reads the model's public fields and the view's components to check what
 * changed. Every test starts from a fresh model with its own view, and all windows are disposed
 * afterwards so none carries into the next test.
 */
package users.ntnu.hwang.optics.ThickLens_1;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Each control of the view, worked as a user would, and what it changes in the model. */
public class ControlsTest {
  private ThickLens model;
  private ThickLensView view;

  @Before
  public void start() {
    // An empty argument list builds the model; the view is taken from the model rather than built
    // here.
    model = new ThickLens(new String[0]);
    view = model._view;
  }

  @After
  public void closeWindows() {
    // Disposing every open window keeps one test's frames from lingering into, or being counted
    // by, the next.
    for (Window window : Window.getWindows()) window.dispose();
  }

  /** Moves the slider, whose range is lo..hi, to the value v. */
  private static void move(JSlider slider, double lo, double hi, double v) throws Exception {
    // Assumes the slider's minimum is 0 and maps lo..hi linearly onto 0..maximum, rounding to the
    // nearest step. For example, with a maximum of 1000, as the reset test's 500 for 0 on
    // -100..100 implies, the value 20 becomes round(120/200*1000) = 600. invokeAndWait blocks
    // until setValue returns on the event thread, so the listeners have run before the assertions
    // read the model.
    SwingUtilities.invokeAndWait(() -> slider.setValue((int) Math.round((v - lo) / (hi - lo) * slider.getMaximum())));
  }

  private static void click(javax.swing.AbstractButton button) throws Exception {
    // doClick presses and releases the button on the event thread, firing its action as a user's
    // click would.
    SwingUtilities.invokeAndWait(button::doClick);
  }

  @Test
  public void leftCurvatureCurvesTheLeftFaceAndConvergesTheRays() throws Exception {
    move(view.SliderL, -100, 100, 20);
    assertEquals(20, model.dL, 1e-9);
    assertEquals(260, model.RL, 1e-9);
    assertEquals(-80, model.PX[model.n - 1], 1e-9); // the rim at -W+dL
    assertTrue(model.dy3[0] > 0 && model.dy3[model.m - 1] < 0); // the outer rays bend toward the axis
    move(view.SliderL, -100, 100, 0);
    assertEquals(0, model.RL, 0);
    assertEquals(-100, model.PX[model.n - 1], 0);
  }

  @Test
  public void rightCurvatureCurvesTheRightFace() throws Exception {
    move(view.SliderR, -100, 100, -20);
    assertEquals(-260, model.RR, 1e-9);
    assertEquals(80, model.PX[model.n], 1e-9);
  }

  @Test
  public void indexOutsideGraysTheBackgroundAndChangesTheBending() throws Exception {
    move(view.SliderL, -100, 100, 20);
    double slope = model.dy3[0];
    // With the outside index at 2 and the lens at its start index of 1.5, the ratio nr checked
    // below is 1.5/2 = 0.75.
    move(view.SliderN1, 1, 3, 2);
    assertEquals(new Color(205, 205, 205), view.DrawingPanel.getBackground());
    assertEquals(0.75, model.nr, 1e-9);
    assertNotEquals(slope, model.dy3[0], 1e-6);
  }

  @Test
  public void indexInsideGraysTheLensAndATooSteepRayIsReflectedInside() throws Exception {
    move(view.SliderN2, 1, 3, 2);
    assertEquals(new Color(205, 205, 205), model.icolor);
    // The strongest right-face curvature combined with the highest inside index makes the
    // outermost ray meet that face beyond the critical angle.
    move(view.SliderR, -100, 100, -100);
    move(view.SliderN2, 1, 3, 3);
    assertEquals(0, model.dx3[0], 0); // total internal reflection: no outgoing segment
    assertTrue(model.dx3[model.m / 2] > 0); // the ray on the axis leaves
  }

  @Test
  public void widthMovesTheFacesAndTheCurvatureRangesFollowWithoutPushingBack() throws Exception {
    move(view.SliderL, -100, 100, 50);
    move(view.SliderH, 0, 100, 40);
    assertEquals(-40, model.W2, 0);
    assertEquals(40, model.PX[model.n * 3 / 2], 1e-9); // the flat right face
    assertEquals(50, model.dL, 1e-9); // the left slider, now past its range, sent nothing back
    // The right slider is now driven over -40..40, the range that follows the width of 40, so 40
    // sits at its top end.
    move(view.SliderR, -40, 40, 40);
    assertEquals(40, model.dR, 1e-9);
  }

  @Test
  public void heightOfOpticSetsTheLensHeightAndTheLightSourceRange() throws Exception {
    move(view.topSlider, 100, 150, 150);
    assertEquals(150, model.PY[model.n - 1], 1e-9);
    assertEquals(300, model.D2, 0);
    // After the top is set to 150, the bottom slider's range is taken as 0..300, so 300 is its top
    // end.
    move(view.bottomSlider, 0, 300, 300);
    assertEquals(300, model.H, 1e-9);
  }

  @Test
  public void widthOfLightSourceSpreadsTheRays() throws Exception {
    // At the start the bottom slider spans 0..200. A spread of 80 over the same 16 steps that the
    // optics tests use for H=16 puts neighbouring rays 80/16 = 5 apart.
    move(view.bottomSlider, 0, 200, 80);
    assertEquals(5, model.y1[1] - model.y1[0], 1e-9);
  }

  @Test
  public void positionOfOpticShiftsTheDrawingRange() throws Exception {
    // Moving the optic by 90 shifts both ends of the start range -300..300 by -90, to -390 and
    // 210.
    move(view.Slider2, -150, 150, 90);
    assertEquals(-390, view.DrawingPanel.xmin, 1e-9);
    assertEquals(210, view.DrawingPanel.xmax, 1e-9);
  }

  @Test
  public void mirrorReflectsTheRaysAndDisablesTheLensSliders() throws Exception {
    move(view.SliderL, -100, 100, 20);
    click(view.checkBoxMirror);
    assertFalse(model.lensmode);
    assertEquals(-450, view.DrawingPanel.xmin, 0);
    assertEquals(model.xmin, model.x3[0], 0); // reflected back to the left edge
    // In mirror mode the outside index, inside index and right curvature sliders are disabled;
    // clearing the box re-enables them.
    assertFalse(view.SliderN1.isEnabled() || view.SliderN2.isEnabled() || view.SliderR.isEnabled());
    click(view.checkBoxMirror);
    assertTrue(view.SliderN1.isEnabled() && view.SliderN2.isEnabled() && view.SliderR.isEnabled());
  }

  @Test
  public void surfaceNormalsShowAndHide() throws Exception {
    click(view.surfaceNormalsCheckBox);
    assertTrue(model.showNormalLine && view.ArrowSet4.visible);
    click(view.surfaceNormalsCheckBox);
    assertFalse(model.showNormalLine || view.ArrowSet4.visible);
  }

  @Test
  public void resetBringsBackTheStartState() throws Exception {
    move(view.SliderL, -100, 100, 20);
    click(view.checkBoxMirror);
    click(view.reset);
    assertEquals(0, model.dL, 0);
    assertTrue(model.lensmode);
    assertFalse(view.checkBoxMirror.isSelected());
    assertEquals(-300, view.DrawingPanel.xmin, 0);
    assertEquals(500, view.SliderL.getValue());
  }

  @Test
  public void draggingARayHeadRetracesTheRays() throws Exception {
    model.no = 2; // not yet traced: only the drag's action shows it
    // Ray 0's head lies at x1+dx1 in world units; converting it to pixels gives the point where a
    // press picks it up.
    int x = (int) Math.round(view.DrawingPanel.toPixelX(model.x1[0] + model.dx1[0]));
    int y = (int) Math.round(view.DrawingPanel.toPixelY(model.y1[0]));
    SwingUtilities.invokeAndWait(() -> {
      // The mouse is pressed on the head, dragged 40 pixels left and released. All three events
      // are dispatched synchronously on the event thread, so the drag's action runs before the
      // assertions.
      for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_DRAGGED, MouseEvent.MOUSE_RELEASED}) {
        view.DrawingPanel.dispatchEvent(new MouseEvent(view.DrawingPanel, id, 0, InputEvent.BUTTON1_DOWN_MASK,
            id == MouseEvent.MOUSE_PRESSED ? x : x - 40, y, 1, false, MouseEvent.BUTTON1));
      }
    });
    assertEquals(new Color(205, 205, 205), view.DrawingPanel.getBackground());
    assertEquals(model.x2[0] - model.x1[0], model.dx1[0], 0); // the head is back on the lens
  }
}
