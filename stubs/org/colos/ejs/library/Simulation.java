// A small stand-in for the outside library, written for this project.
package org.colos.ejs.library;

import java.io.IOException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.colos.ejs.library.control.swing.ControlFrame;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * Joins a model and its view: resets them together, shows the windows and keeps the description
 * pages. It runs no loop: autoplay is off and no control plays one, so the loop settings are taken
 * and have nothing to pace.
 */
public abstract class Simulation {
  private record Page(String path, int width, int height) {}

  private AbstractModel model;
  private View view;
  private final Map<String, Page> pages = new LinkedHashMap<>();

  /** The folder of the authoring tool's library; this stand-in reads nothing from it. */
  public static void setPathToLibrary(String path) {}

  public void setUnderEjs(boolean underEjs) {}
  /** Resources are looked for under the code base too. */
  public void setCodebase(URL codebase) {
    if (codebase != null) ResourceLoader.addSearchPath(codebase.toString());
  }
  public void setFPS(int fps) {}
  public void setStepsPerDisplay(int steps) {}
  public void setAutoplay(boolean autoplay) {}
  public void disableLoop() {}
  public void enableLoop() {}
  public boolean isPlaying() { return false; }
  public boolean isPaused() { return true; }
  /** The start options are read by the model's main; none is left for the simulation. */
  public void processArguments(String[] args) {}

  public abstract List<?> getWindowsList();
  public abstract String getMainWindow();

  public void setModel(AbstractModel model) { this.model = model; }
  public AbstractModel getModel() { return model; }
  public View getView() { return view; }

  public void setView(View view) {
    this.view = view;
    setViewLocale();
  }

  /** Sets the view's texts in the current language: only the defaults exist here. */
  protected void setViewLocale() {}

  public String translateString(String key, String defaultValue) { return defaultValue; }

  /** Model and view back to their start, then the windows that wait for it are shown. */
  public void reset() {
    model.reset();
    view.reset();
    model.initialize();
    view.update();
    for (Object name : getWindowsList()) {
      if (view.getElement((String) name) instanceof ControlFrame window) window.showAfterReset();
    }
  }

  /** Lays out the view that the applet has captured. */
  public void initEmersion() {
    if (model._isApplet()) model._getApplet().validate();
  }

  public void addDescriptionPage(String title, String path, int width, int height) {
    pages.put(title, new Page(path, width, height));
  }

  public Set<String> getDescriptionPages() { return pages.keySet(); }

  /** Opens the page of that title in a window of its registered size. */
  public void showDescriptionPage(String title) {
    Page page = pages.get(title);
    JEditorPane text = new JEditorPane();
    text.setEditable(false);
    try {
      text.setPage(ResourceLoader.getResource(page.path()));
    } catch (IOException exc) {
      text.setText("Page not found: " + page.path());
    }
    JFrame window = new JFrame(title);
    window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    window.add(new JScrollPane(text));
    window.setSize(page.width(), page.height());
    window.setVisible(true);
  }
}
