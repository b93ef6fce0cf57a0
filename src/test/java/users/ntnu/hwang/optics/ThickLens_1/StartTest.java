/*
 * Starts the program in each way a user can and checks what appears. The main method, given
 * command-line options, opens one titled, sized frame whose sliders, look and feel and painted
 * pixels are then inspected. The drawing panel's right-click menu opens a description page. The
 * applet, run in AppletHost, shows the view inside itself and frees the model when its window
 * closes. find walks the component tree to reach components the tests don't hold directly, and
 * every window is disposed after each test.
 */
package users.ntnu.hwang.optics.ThickLens_1;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Test;
import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

import host.AppletHost;

/** The starts: the program's main, the description page and the applet in its host. */
public class StartTest {
  @After
  public void closeWindows() {
    for (Window window : Window.getWindows()) window.dispose();
  }

  /**
   * Collects matches depth-first, the root before its children and children in container order.
   * The tests rely on this order when they take the first match or compare the slider titles in
   * sequence.
   */
  static <T> List<T> find(Component root, Class<T> type) {
    List<T> found = new ArrayList<>();
    if (type.isInstance(root)) found.add(type.cast(root));
    if (root instanceof Container container) {
      for (Component child : container.getComponents()) found.addAll(find(child, type));
    }
    return found;
  }

  @Test
  public void mainOpensTheLensWindow() throws Exception {
    System.setProperty("screen", "0");
    ThickLens.main(new String[] {"-_lookAndFeel", "javax.swing.plaf.metal.MetalLookAndFeel", "-_doNotDecorateWindows"});
    // getFrames also lists frames that are not showing, so only the shown ones are counted.
    Frame[] shown = Arrays.stream(Frame.getFrames()).filter(Frame::isShowing).toArray(Frame[]::new);
    assertEquals(1, shown.length);
    assertEquals("Lens", shown[0].getTitle());
    assertEquals(615, shown[0].getWidth());
    assertEquals(375, shown[0].getHeight());
    // Confirms that the -_lookAndFeel option took effect.
    assertEquals("MetalLookAndFeel", UIManager.getLookAndFeel().getClass().getSimpleName());
    List<String> formats = new ArrayList<>();
    for (JSlider slider : find(shown[0], JSlider.class)) {
      if (slider.getBorder() instanceof TitledBorder title) formats.add(title.getTitle());
    }
    assertEquals(List.of("R=0.0", "n=1.00", "W=100.0", "n=1.50", "R=0.0"), formats);

    DrawingPanel2D panel = find(shown[0], DrawingPanel2D.class).get(0);
    BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
    // Painting into an image on the event thread gives pixels to read without a screen capture.
    SwingUtilities.invokeAndWait(() -> panel.paint(image.getGraphics()));
    assertEquals(150, panel.toWorldY(0), 1); // the same scale on both axes: y fits, x grows
    assertEquals(-150, panel.toWorldY(panel.getHeight()), 1);
    assertTrue(panel.toWorldX(0) <= -300 && panel.toWorldX(panel.getWidth()) >= 300);
    assertEquals(0xffffff, image.getRGB(2, 2) & 0xffffff); // outside, n=1
    assertEquals(0xe6e6e6, image.getRGB((int) panel.toPixelX(50), (int) panel.toPixelY(5)) & 0xffffff); // the lens, n=1.5
    // The y is rounded rather than truncated so the sample lands on the row where the axis ray is
    // drawn.
    assertEquals(0xff0000, image.getRGB((int) panel.toPixelX(-200), (int) Math.round(panel.toPixelY(0))) & 0xffffff); // the ray on the axis
  }

  @Test
  public void rightClickOpensTheDescriptionPage() throws Exception {
    ThickLensView view = new ThickLens(new String[0])._view;
    SwingUtilities.invokeAndWait(() -> {
      JPopupMenu menu = view.DrawingPanel.getComponentPopupMenu();
      // Showing the menu fires its will-become-visible listener, which fills in one entry per
      // description page; before that the menu is empty.
      menu.show(view.DrawingPanel, 10, 10);
      JMenuItem lens = (JMenuItem) menu.getComponent(0);
      assertEquals("Lens", lens.getText());
      lens.doClick();
    });
    // The description window is picked out by its width of 756 among the showing windows, which
    // also include the lens window.
    Window page = Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w.getWidth() == 756).findFirst().get();
    assertEquals(564, page.getHeight());
    JEditorPane text = find(page, JEditorPane.class).get(0);
    // The page can finish loading after setPage returns. This polls up to 50 times at 100 ms each,
    // about 5 seconds, until the image reference appears.
    for (int i = 0; i < 50 && !text.getText().contains("Lens.gif"); i++) Thread.sleep(100);
    assertTrue(text.getText().contains("thick lens"));
    assertNotNull(text.getPage());
  }

  @Test
  public void theAppletShowsTheViewInsideItselfAndStopEndsTheModel() throws Exception {
    ThickLensApplet applet = new ThickLensApplet();
    AppletHost host = new AppletHost(applet);
    // The host's constructor has already run init and start, so the applet's model exists by this
    // point.
    ThickLens model = (ThickLens) applet._model;
    assertSame(applet, SwingUtilities.getAncestorOfClass(ThickLensApplet.class, model._view.DrawingPanel));
    assertTrue(model._view.DrawingPanel.isShowing());
    // Only the host frame shows, because the view's own window never opens once the applet holds
    // its content.
    assertEquals(1, Arrays.stream(Frame.getFrames()).filter(Frame::isShowing).count());
    // A closing event makes the host stop and destroy the applet. A null PX shows that the model
    // has let go of what it held.
    SwingUtilities.invokeAndWait(() -> host.dispatchEvent(new WindowEvent(host, WindowEvent.WINDOW_CLOSING)));
    assertNull(model.PX);
  }
}
