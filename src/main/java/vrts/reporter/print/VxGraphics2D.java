package vrts.reporter.print;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.geom.Arc2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ImageObserver;

/**
 * The Graphics2D handed to the page layout when printing through an AWT print job: it draws on
 * the job's page graphics. Every drawing call applies this object's transform, clip, color and
 * font to a fresh copy of the page graphics, so the graphics objects made by create() for frames
 * and their children share one page without disturbing each other. Disposing the graphics that
 * was made for the page ends that page of the job.
 */
public class VxGraphics2D extends VxGraphics2DBase {

  /** the print job's graphics of the current page, shared with every child */
  protected Graphics target;

  public VxGraphics2D(Graphics target) {
    // Made with null as the page graphics. dispose treats an object whose parent is null as the
    // page.
    super(null);
    this.target = target;
  }

  // drawing state -------------------------------------------------------

  public void setFont(Font font) {
    // A null or equal font is ignored, so fontChanged marks only a real change.
    if (font != null && !font.equals(currentFont)) {
      currentFont = font;
      fontChanged = true;
    }
  }

  public FontMetrics getFontMetrics(Font f) {
    return target.getFontMetrics(f);
  }

  public void translate(int x, int y) {
    translate((double) x, (double) y);
  }

  public void translate(double tx, double ty) {
    // Affects only later drawing calls; each call applies the transform as it stands then.
    transform.translate(tx, ty);
  }

  public void scale(double sx, double sy) {
    transform.scale(sx, sy);
  }

  /**
   * The clip is kept in user space at the time it is set, as the bounds of the transformed
   * rectangle; clipRect narrows the current clip, setClip replaces it.
   */
  public void setClipPW(double x, double y, double width, double height) {
    // Replaces any clip. Under a scale of 2, the clip (10,10,50,20) is kept as (20,20,100,40).
    clip = toDevice(x, y, width, height);
    clipSet = true;
  }

  public void clipRect(int x, int y, int width, int height) {
    Rectangle2D r = toDevice(x, y, width, height);
    if (clipSet) {
      // Writes the intersection into r, so clipRect only ever narrows a clip already set.
      Rectangle2D.intersect(clip, r, r);
    }
    clip = r;
    clipSet = true;
  }

  public java.awt.Shape getClip() {
    // null means nothing is clipped.
    return clipSet ? clip : null;
  }

  /** Contexts need no bracketing here: each drawing call sets up its own copy of the page. */
  public void startContext() {
  }

  public void endContext() {
  }

  /**
   * The graphics made for the page (the one with no parent) hands the page to the job when it is
   * disposed; the children made by create() only leave their context.
   */
  public void dispose() {
    // Taken before super.dispose, so the test sees the state the object had while live.
    boolean pageGraphics = isLive && parent == null;
    super.dispose();
    if (pageGraphics && target != null) {
      // Every child draws on the same target, so only the page graphics may dispose it.
      target.dispose();
    }
  }

  // drawing ---------------------------------------------------------------

  public void drawLinePW(double x1, double y1, double x2, double y2) {
    // Both ends are transformed separately, so a rotation still puts them in the right place.
    Point2D p1 = transform.transform(new Point2D.Double(x1, y1), null);
    Point2D p2 = transform.transform(new Point2D.Double(x2, y2), null);
    Graphics g = page();
    g.drawLine(round(p1.getX()), round(p1.getY()), round(p2.getX()), round(p2.getY()));
    // Disposing the copy leaves the target's own clip, color and font untouched.
    g.dispose();
  }

  public void drawRectPW(double x, double y, double width, double height) {
    // The enclosing box of the transformed rectangle is drawn. With scale 2 and translate (10,0),
    // (5,5,20,10) becomes (20,10,40,20).
    Rectangle2D r = toDevice(x, y, width, height);
    Graphics g = page();
    g.drawRect(round(r.getX()), round(r.getY()), round(r.getWidth()), round(r.getHeight()));
    g.dispose();
  }

  public void fillRectPW(double x, double y, double width, double height) {
    Rectangle2D r = toDevice(x, y, width, height);
    Graphics g = page();
    g.fillRect(round(r.getX()), round(r.getY()), round(r.getWidth()), round(r.getHeight()));
    g.dispose();
  }

  public void drawRoundRectPW(double x, double y, double width, double height,
                              double arcWidth, double arcHeight) {
    Rectangle2D r = toDevice(x, y, width, height);
    Graphics g = page();
    // Corner arcs are scaled but not moved, since translation does not change a size.
    g.drawRoundRect(round(r.getX()), round(r.getY()), round(r.getWidth()), round(r.getHeight()),
                    round(arcWidth * transform.getScaleX()), round(arcHeight * transform.getScaleY()));
    g.dispose();
  }

  public void fillRoundRectPW(double x, double y, double width, double height,
                              double arcWidth, double arcHeight) {
    Rectangle2D r = toDevice(x, y, width, height);
    Graphics g = page();
    g.fillRoundRect(round(r.getX()), round(r.getY()), round(r.getWidth()), round(r.getHeight()),
                    round(arcWidth * transform.getScaleX()), round(arcHeight * transform.getScaleY()));
    g.dispose();
  }

  public void drawArcPW(double x, double y, double width, double height,
                        double startAngle, double arcAngle, int startType) {
    Rectangle2D r = toDevice(x, y, width, height);
    Graphics g = page();
    // Angles are passed as given, not transformed, and startType is not used for an outline.
    g.drawArc(round(r.getX()), round(r.getY()), round(r.getWidth()), round(r.getHeight()),
              round(startAngle), round(arcAngle));
    g.dispose();
  }

  /**
   * A full turn of the CHORD type is an oval (fillOval); any other arc is filled as a pie.
   */
  public void fillArcPW(double x, double y, double width, double height,
                        double startAngle, double arcAngle, int startType) {
    Rectangle2D r = toDevice(x, y, width, height);
    Graphics g = page();
    // A CHORD arc of -360 or 360 degrees or more is an oval.
    if (startType == Arc2D.CHORD && Math.abs(arcAngle) >= 360) {
      g.fillOval(round(r.getX()), round(r.getY()), round(r.getWidth()), round(r.getHeight()));
    } else {
      g.fillArc(round(r.getX()), round(r.getY()), round(r.getWidth()), round(r.getHeight()),
                round(startAngle), round(arcAngle));
    }
    g.dispose();
  }

  public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
    int[][] p = toDevice(xPoints, yPoints, nPoints);
    Graphics g = page();
    g.drawPolyline(p[0], p[1], nPoints);
    g.dispose();
  }

  public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
    int[][] p = toDevice(xPoints, yPoints, nPoints);
    Graphics g = page();
    g.drawPolygon(p[0], p[1], nPoints);
    g.dispose();
  }

  public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
    int[][] p = toDevice(xPoints, yPoints, nPoints);
    Graphics g = page();
    g.fillPolygon(p[0], p[1], nPoints);
    g.dispose();
  }

  /**
   * Draws the text at its transformed base line; an underline set by an attributed string is
   * drawn under it.
   */
  public void drawString(String str, float x, float y) {
    // Null or empty text draws nothing, not even the underline.
    if (str == null || str.length() == 0) {
      return;
    }
    Point2D p = transform.transform(new Point2D.Double(x, y), null);
    Graphics g = page();
    g.drawString(str, round(p.getX()), round(p.getY()));
    if (underline) {
      int w = g.getFontMetrics().stringWidth(str);
      // One pixel below the base line, as wide as the text in the scaled font. At base (100,50)
      // with width 40, it runs from (100,51) to (140,51).
      g.drawLine(round(p.getX()), round(p.getY()) + 1, round(p.getX()) + w, round(p.getY()) + 1);
    }
    g.dispose();
  }

  public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor,
                           ImageObserver observer) {
    // The image is stretched to fill the transformed bounds.
    Rectangle2D r = toDevice(x, y, width, height);
    Graphics g = page();
    boolean done = g.drawImage(img, round(r.getX()), round(r.getY()), round(r.getWidth()),
                               round(r.getHeight()), bgcolor, observer);
    g.dispose();
    return done;
  }

  public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1,
                           int sx2, int sy2, ImageObserver observer) {
    // With a null bgcolor, transparent pixels leave the page as it is.
    return drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, null, observer);
  }

  public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1,
                           int sx2, int sy2, Color bgcolor, ImageObserver observer) {
    Point2D p1 = transform.transform(new Point2D.Double(dx1, dy1), null);
    // Only the destination corners are transformed; the source corners stay in image pixels.
    Point2D p2 = transform.transform(new Point2D.Double(dx2, dy2), null);
    Graphics g = page();
    boolean done = g.drawImage(img, round(p1.getX()), round(p1.getY()), round(p2.getX()),
                               round(p2.getY()), sx1, sy1, sx2, sy2, bgcolor, observer);
    g.dispose();
    return done;
  }

  // helpers -----------------------------------------------------------------

  /** A copy of the page graphics with this object's clip, color and font. */
  protected Graphics page() {
    // A fresh copy for every call, so clip, color and font never build up on the shared target.
    Graphics g = target.create();
    if (clipSet) {
      // The device clip is rounded to whole pixels.
      g.clipRect(round(clip.getX()), round(clip.getY()), round(clip.getWidth()),
                 round(clip.getHeight()));
    }
    // With no color set, the copy keeps the target's color.
    if (currentColor != null) {
      g.setColor(currentColor);
    }
    g.setFont(scaledFont(getFont()));
    return g;
  }

  private Font scaledFont(Font f) {
    // Only the vertical scale sizes the font: 12 points at scale 0.5 become 6. A scale of 0 or
    // below leaves the font as it is.
    double scale = transform.getScaleY();
    if (scale == 1.0 || scale <= 0) {
      return f;
    }
    return f.deriveFont((float) (f.getSize2D() * scale));
  }

  private Rectangle2D toDevice(double x, double y, double width, double height) {
    return transform.createTransformedShape(new Rectangle2D.Double(x, y, width, height))
                    .getBounds2D();
  }

  private int[][] toDevice(int[] xPoints, int[] yPoints, int nPoints) {
    // nPoints sizes the result. A negative count throws NegativeArraySizeException, and one longer
    // than either array throws ArrayIndexOutOfBoundsException.
    int[][] p = new int[2][nPoints];
    for (int i = 0; i < nPoints; i++) {
      Point2D d = transform.transform(new Point2D.Double(xPoints[i], yPoints[i]), null);
      p[0][i] = round(d.getX());
      p[1][i] = round(d.getY());
    }
    return p;
  }

  private static int round(double d) {
    // Halves round up: 2.5 gives 3 and -2.5 gives -2.
    return (int) Math.round(d);
  }
}
