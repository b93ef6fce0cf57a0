// A small stand-in for the outside library, written for this project.
package org.opensourcephysics.drawing.drawing2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Draws its drawables in the world range xmin..xmax, ymin..ymax. With square, one unit has the same
 * length on both axes, so the range grows along the longer side. It can show the mouse's world
 * coordinates and lets the user drag what a drawable offers.
 */
public class DrawingPanel2D extends JPanel {
  /** What the panel draws; it may offer a point for the mouse to drag. */
  public interface Drawable {
    void draw(DrawingPanel2D panel, Graphics2D g);
    /** Takes hold of a point within the tolerance of (x, y), if it offers one there. */
    default boolean grab(double x, double y, double tolerance) { return false; }
    default void drag(double x, double y) {}
  }

  public double xmin = -1, xmax = 1, ymin = -1, ymax = 1;
  public boolean square, showCoordinates;
  private final List<Drawable> drawables = new ArrayList<>();
  private Drawable dragged;
  private String coordinates;

  public DrawingPanel2D() {
    MouseAdapter mouse = new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        for (int i = drawables.size() - 1; i >= 0 && dragged == null; i--) {
          if (drawables.get(i).grab(toWorldX(e.getX()), toWorldY(e.getY()), 5 / scale(true))) dragged = drawables.get(i);
        }
      }
      public void mouseDragged(MouseEvent e) {
        if (dragged != null) dragged.drag(toWorldX(e.getX()), toWorldY(e.getY()));
        mouseMoved(e);
      }
      public void mouseReleased(MouseEvent e) { dragged = null; }
      public void mouseMoved(MouseEvent e) {
        coordinates = String.format("x=%.1f, y=%.1f", toWorldX(e.getX()), toWorldY(e.getY()));
        repaint();
      }
      public void mouseExited(MouseEvent e) {
        coordinates = null;
        repaint();
      }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  public void addDrawable(Drawable drawable) { drawables.add(drawable); }

  /** Pixels per world unit along one axis. */
  private double scale(boolean xAxis) {
    double sx = getWidth() / (xmax - xmin), sy = getHeight() / (ymax - ymin);
    return square ? Math.min(sx, sy) : xAxis ? sx : sy;
  }

  public double toPixelX(double x) { return getWidth() / 2.0 + (x - (xmin + xmax) / 2) * scale(true); }
  public double toPixelY(double y) { return getHeight() / 2.0 - (y - (ymin + ymax) / 2) * scale(false); }
  public double toWorldX(int px) { return (xmin + xmax) / 2 + (px - getWidth() / 2.0) / scale(true); }
  public double toWorldY(int py) { return (ymin + ymax) / 2 - (py - getHeight() / 2.0) / scale(false); }

  protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    Graphics2D g = (Graphics2D) graphics.create();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    for (Drawable drawable : drawables) drawable.draw(this, g);
    if (showCoordinates && coordinates != null) {
      int width = g.getFontMetrics().stringWidth(coordinates) + 8, height = g.getFontMetrics().getHeight() + 4;
      g.setColor(new Color(255, 255, 200));
      g.fillRect(0, getHeight() - height, width, height);
      g.setColor(Color.black);
      g.drawString(coordinates, 4, getHeight() - 4 - g.getFontMetrics().getDescent());
    }
    g.dispose();
  }
}
