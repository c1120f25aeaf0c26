package vrts.reporter.print;

import com.klg.jclass.page.FontBase;
import com.klg.jclass.page.FontMetricsBase;
import com.klg.jclass.page.PrintException;
import com.klg.jclass.util.JCDebug;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormatSymbols;
import java.util.Iterator;
import java.util.Map;

/**
* This abstract class is the Graphics2D base for print output written to a stream.
**/
public abstract class VxGraphics2DBase extends Graphics2D implements Cloneable {
  protected OutputStream os; // stream thru which we write output

  // Following classes and methods are for Graphics 2D support

  protected Rectangle2D clip = new Rectangle2D.Double(); // clip paths
  protected boolean clipSet = false;
  protected java.awt.geom.AffineTransform transform = new java.awt.geom.AffineTransform(); // this
                                                                                          // will
                                                                                          // be
                                                                                          // set
                                                                                          // in
                                                                                          // setTransform
  protected java.awt.Point translation = new Point(0, 0);

  protected boolean underline = false;
  protected boolean subscript = false;

  protected Font currentFont; // current font being used
  protected Color currentColor; // current color
  protected Stroke currentStroke = new BasicStroke();

  protected boolean dashMode = false;

  protected int windingRule = PathIterator.WIND_NON_ZERO;

  // Flags set to true if a value changes and must be emitted,
  // used to avoid redundant output
  protected boolean fontChanged = true;
  protected boolean colorChanged = true;
  protected boolean strokeChanged = true;

  // needed for some operations
  protected java.util.Hashtable loadedFonts = new java.util.Hashtable();

  protected Buffer out = new Buffer();

  // number of decimal digits in output
  protected int maxDecimalDigits = 4;
  protected java.text.DecimalFormat decimalFormat = new java.text.DecimalFormat();

  protected boolean isFrameGraphics = false;
  protected Graphics parent = null;
  /**
   * Shared by every instance in the process, so page and frame bookkeeping from all graphics
   * objects lives in one map keyed by identity.
   */
  protected static java.util.Map contextMap = new java.util.HashMap();//(Graphics, Graphics)
  // set to false in dispose();
  protected boolean isLive = true;

  // virtual trunk methods
  abstract public void setClipPW(double x, double y, double width, double height);

  abstract public void drawLinePW(double x1, double y1, double x2, double y2);

  abstract public void drawRectPW(double x, double y, double width, double height);

  abstract public void fillRectPW(double x, double y, double width, double height);

  abstract public void drawRoundRectPW(double x, double y, double width, double height,
                                       double arcWidth, double arcHeight);

  abstract public void fillRoundRectPW(double x, double y, double width, double height,
                                       double arcWidth, double arcHeight);

  abstract public void fillArcPW(double x, double y, double width, double height,
                                 double startAngle, double arcAngle, int startType);

  abstract public void drawArcPW(double x, double y, double width, double height,
                                 double startAngle, double arcAngle, int startType);

  abstract public void startContext();

  abstract public void endContext();

  /**
   * The decimal separator is forced to '.' and grouping is turned off, so numbers written to the
   * stream read the same in every locale. truncateDecimalDigits also depends on this for
   * Double.valueOf to parse them.
   */
  public VxGraphics2DBase(OutputStream os) {
    this.os = os;
    this.setColor(new Color(0, 0, 0));

    DecimalFormatSymbols dfs = decimalFormat.getDecimalFormatSymbols();
    dfs.setDecimalSeparator('.');
    dfs.setZeroDigit('0');
    dfs.setMinusSign('-');
    decimalFormat.setDecimalFormatSymbols(dfs);
    decimalFormat.setDecimalSeparatorAlwaysShown(true);
    decimalFormat.setGroupingUsed(false);
  }

  public void draw3DRect(int x, int y, int width, int height, boolean raised) {
    Paint p = this.getPaint();
    Color c = this.getColor();
    Color brighter = c.brighter();
    Color darker = c.darker();

    this.setColor(raised ? brighter : darker);
    this.fillRect(x, y, 1, height + 1);
    this.fillRect(x + 1, y, width - 1, 1);
    this.setColor(raised ? darker : brighter);
    this.fillRect(x + 1, y + height, width, 1);
    this.fillRect(x + width, y, 1, height);

    this.setPaint(p);
  }

  public void fill3DRect(int x, int y, int width, int height, boolean raised) {
    Paint p = this.getPaint();

    Color c = this.getColor();
    Color brighter = c.brighter();
    Color darker = c.darker();

    // A raised rectangle is filled with the current color, a sunken one with its darker shade, and
    // then the four edges are painted with the brighter and darker shades.
    if (!raised) {
      this.setColor(darker);
    } else if (p != c) {
      this.setColor(c);
    }
    this.fillRect(x + 1, y + 1, width - 2, height - 2);

    this.setColor(raised ? brighter : darker);
    this.fillRect(x, y, 1, height);
    this.fillRect(x + 1, y, width - 2, 1);
    this.setColor(raised ? darker : brighter);
    this.fillRect(x + 1, y + height - 1, width - 1, 1);
    this.fillRect(x + width - 1, y, 1, height - 1);

    // getPaint returns the current color, so this restores the color that was in effect on entry.
    this.setPaint(p);
  }

  /**
   * Only these shape types are drawn. Any other Shape is silently ignored.
   */
  public void draw(Shape s) {

    if (s instanceof GeneralPath || s instanceof Line2D) {

      drawLine(s.getPathIterator(new AffineTransform()));

    } else if (s instanceof Rectangle2D) {
      drawRect((Rectangle2D) s);
    } else if (s instanceof RoundRectangle2D) {
      drawRoundRect((RoundRectangle2D) s);
    } else if (s instanceof Polygon) {
      drawPolygon((Polygon) s);
    } else if (s instanceof Arc2D) {
      drawArc((Arc2D) s);
    }

  }

  /**
   * Paths and lines are flattened into an integer Polygon from their move and line points only,
   * truncating each coordinate. Curve segments are dropped, so a curved GeneralPath fills as the
   * polygon through its end points alone.
   */
  public void fill(Shape s) {

    if (s instanceof GeneralPath || s instanceof Line2D) {

      PathIterator i = s.getPathIterator(new AffineTransform());
      Polygon poly = new java.awt.Polygon();

      while (!i.isDone()) {

        float[] coords = new float[6];
        switch (i.currentSegment(coords)) {
          case PathIterator.SEG_CLOSE:
            break;

          case PathIterator.SEG_CUBICTO:
            break;

          case PathIterator.SEG_LINETO:

            poly.addPoint((int) coords[0], (int) coords[1]);
            break;

          case PathIterator.SEG_MOVETO:

            poly.addPoint((int) coords[0], (int) coords[1]);
            break;

          case PathIterator.SEG_QUADTO:
            break;

          default:
            break;

        }
        i.next();
      }
      // The path's winding rule is stored before fillPolygon so the subclass can use it. A Line2D
      // keeps whatever rule was last set.
      if (s instanceof GeneralPath) {
        windingRule = ((GeneralPath) s).getWindingRule();
      }
      fillPolygon(poly);

      return;
    }
    if (s instanceof Rectangle2D) {
      fillRect((Rectangle2D) s);
    } else if (s instanceof RoundRectangle2D) {
      fillRoundRect((RoundRectangle2D) s);
    } else if (s instanceof Polygon) {
      fillPolygon((Polygon) s);
    } else if (s instanceof Arc2D) {
      fillArc((Arc2D) s);
    }

  }

  // @message This method does nothing.
  public boolean drawImage(Image img, java.awt.geom.AffineTransform xform, ImageObserver obs) {

    JCDebug.print("JCGraphics" , "Call to unimplemented drawImage(Image, AffineTransform, ImageObserver)\n");

    return true;
  }

  // @message This method does nothing.
  public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) {
    JCDebug.print("JCGraphics" , "Call to unimplemented drawImage(BuffferedImage, BufferedImageOp, int, int)\n");

  }

  // @message This method does nothing.
  public void drawRenderedImage(RenderedImage img, java.awt.geom.AffineTransform xform) {
    JCDebug.print("JCGraphics" , "Call to unimplemented drawRenderedImage(RenderedImage, AffineTransform)\n");

  }

  // @message This method does nothing.
  public void drawRenderableImage(RenderableImage img, java.awt.geom.AffineTransform xform) {
    JCDebug.print("JCGraphics" , "Call to unimplemented drawRenderableImage(RenderableImage, AffineTransform)\n");

  }

  public void drawString(java.text.AttributedCharacterIterator cit, int x, int y) {

    drawString(cit, (float) x, (float) y);

  }

  public void drawString(java.text.AttributedCharacterIterator cit, float x, float y) {

    doString(cit, x, y);

  }

  // @message This method does nothing.
  public void drawGlyphVector(GlyphVector g, float x, float y) {
    JCDebug.print("JCGraphics" , "Call to unimplemented drawGlyphVector(GlyphVector, float, float)\n");

  }

  // @message This method does nothing.
  public boolean hit(java.awt.Rectangle r, Shape s, boolean onStroke) {
    JCDebug.print("JCGraphics" , "Call to unimplemented hit(Rectangle, Shape, boolean)\n");

    return true;

  }

  // @message This method does nothing.
  public GraphicsConfiguration getDeviceConfiguration() {
    JCDebug.print("JCGraphics" , "Call to unimplemented getDeviceConfiguration()\n");

    return null;
  }

  // @message This method does nothing.
  public void setComposite(Composite c) {
    JCDebug.print("JCGraphics" , "Call to unimplemented setComposite(Composite)\n");

  }

  public void setPaint(Paint paint) {

    if (paint instanceof Color) {
      setColor((Color) paint);
    }
    // otherwise not supported

  }

  public void setStroke(Stroke stroke) {

    if (!currentStroke.equals(stroke)) {
      currentStroke = stroke;
      strokeChanged = true;
    }

  }

  // @message This method does nothing.
  public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue) {
    JCDebug.print("JCGraphics" , "Call to unimplemented setRenderingHint(Key, Object)\n");

  }

  // @message This method does nothing.
  public Object getRenderingHint(RenderingHints.Key hintKey) {
    JCDebug.print("JCGraphics" , "Call to unimplemented getRenderingHint(Key)\n");

    return null;
  }

  // @message This method does nothing.
  public void setRenderingHints(Map hints) {
    JCDebug.print("JCGraphics" , "Call to unimplemented setRenderingHints(Map)\n");

  }

  // @message This method does nothing.
  public void addRenderingHints(Map hints) {
    JCDebug.print("JCGraphics" , "Call to unimplemented addRenderingHints(Map)\n");

  }

  // @message This method does nothing.
  public RenderingHints getRenderingHints() {
    JCDebug.print("JCGraphics" , "Call to unimplemented getRenderingHints()\n");

    return null;
  }

  // @message This method does nothing.
  public void translate(int x, int y) {
    JCDebug.print("JCGraphics" , "Call to unimplemented translate(int, int)\n");

  }

  // @message This method does nothing.
  public void translate(double tx, double ty) {
    JCDebug.print("JCGraphics" , "Call to unimplemented translate(double, double)\n");

  }

  // @message This method does nothing.
  public void rotate(double theta) {
    JCDebug.print("JCGraphics" , "Call to unimplemented rotate(double)\n");

  }

  // @message This method does nothing.
  public void rotate(double theta, double x, double y) {
    JCDebug.print("JCGraphics" , "Call to unimplemented rotate(double, double, double)\n");

  }

  // @message This method does nothing.
  public void scale(double sx, double sy) {
    JCDebug.print("JCGraphics" , "Call to unimplemented scale(double, double)\n");

  }

  // @message This method does nothing.
  public void shear(double shx, double shy) {
    JCDebug.print("JCGraphics" , "Call to unimplemented shear(double, double)\n");

  }

  // @message This method does nothing.
  public void transform(AffineTransform Tx) {
    JCDebug.print("JCGraphics" , "Call to unimplemented transform(AffineTransform)\n");
  }

  public void setTransform(AffineTransform Tx) {

    this.transform = Tx;

  }

  public AffineTransform getTransform() {
    return transform;
  }

  public Paint getPaint() {
    return this.getColor();
  }

  // @message This method does nothing.
  public Composite getComposite() {
    JCDebug.print("JCGraphics" , "Call to unimplemented getComposite()\n");

    return null;
  }

  // @message This method does nothing.
  public void setBackground(Color color) {
    JCDebug.print("JCGraphics" , "Call to unimplemented setBackgroundColor(Color)\n");
  }

  // @message This method does nothing.
  public Color getBackground() {
    JCDebug.print("JCGraphics" , "Call to unimplemented getBackground()\n");

    return null;
  }

  public Stroke getStroke() {

    return currentStroke;

  }

  // @message This method does nothing.
  public void clip(Shape s) {
    JCDebug.print("JCGraphics" , "Call to unimplemented clip(Shape)\n");

  }

  public FontRenderContext getFontRenderContext() {
    return new FontRenderContext(new java.awt.geom.AffineTransform(), false, false);
  }

  public void drawRect(int x, int y, int width, int height) {
    draw(new Rectangle2D.Double(x, y, width, height));
  }

  public void fillRect(int x, int y, int width, int height) {
    fill(new Rectangle2D.Double(x, y, width, height));
  }

  public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
    fill(new RoundRectangle2D.Double(x, y, width, height, arcWidth, arcHeight));
  }

  public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
    draw(new RoundRectangle2D.Double(x, y, width, height, arcWidth, arcHeight));
  }

  public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {

    draw(new Arc2D.Double(x, y, width, height, startAngle, arcAngle, Arc2D.OPEN));
  }

  public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
    fill(new Arc2D.Double(x, y, width, height, startAngle, arcAngle, Arc2D.PIE));
  }

  /**
   * A shallow clone shares the stream, the out buffer, loadedFonts and decimalFormat with this
   * object. Transform and clip are copied so the child can change them on its own. A child of a
   * frame starts from an identity transform, and every child is a non-frame graphics parented to
   * this one.
   */
  public Graphics create() {
    VxGraphics2DBase g = null;
    try {
      g = (VxGraphics2DBase) this.clone();
    } catch (CloneNotSupportedException e) {
      return null;
    }

    if (isFrameGraphics) {
      g.transform = new AffineTransform();
    } else {
      g.transform = new AffineTransform(this.transform);
    }
    g.clip = (Rectangle2D) this.clip.clone();
    // The child may write to a different context, so it re-emits its state on first use.
    g.fontChanged = true;
    g.colorChanged = true;
    g.strokeChanged = true;
    g.parent = this;
    g.isFrameGraphics = false;

    return g;
  }

  /**
   * translate and clipRect only log here, so the returned graphics keeps this one's origin and
   * clip unless a subclass overrides them.
   */
  public Graphics create(int x, int y, int width, int height) {
    Graphics g = create();

    g.translate(x, y);
    g.clipRect(0, 0, width, height);
    return g;
  }

  public Color getColor() {
    return currentColor;
  }

  public void setColor(Color color) {
    // A null color is always stored and flagged. An equal color is not, so no redundant output is
    // emitted.
    if (color == null || !color.equals(currentColor)) {
      currentColor = color;

      colorChanged = true;
    }
  }

  // @message This method does nothing.
  public void setPaintMode() {
    JCDebug.print("JCGraphics" , "Call to unimplemented setPaintMode()\n");

  }

  // @message This method does nothing.
  public void setXORMode(Color c1) {
    JCDebug.print("JCGraphics" , "Call to unimplemented setXORMode(Color)\n");

  }

  /**
   * A default font is created and set on first access, which marks the font as changed.
   */
  public Font getFont() {
    if (currentFont == null) {
      currentFont = Font.decode("TimesRoman-12");
      this.setFont(currentFont);
    }

    return currentFont;
  }

  public FontMetrics getFontMetrics() {
    return this.getFontMetrics(this.getFont());
  }

  public java.awt.Rectangle getClipBounds() {
    return clip.getBounds();
  }

  // @message This method does nothing.
  public void clipRect(int x1, int y1, int width, int height) {
    JCDebug.print("JCGraphics" , "Call to unimplemented clipRect(int, int, int, int)\n");

  }

  public Shape getClip() {
    return clip;
  }

  public void setClip(int x, int y, int width, int height) {

    setClip(new Rectangle2D.Double(x, y, width, height));
  }

  /**
   * Only rectangular clips are supported. Any other shape throws IllegalArgumentException.
   */
  public void setClip(Shape clip) {

    if (clip instanceof Rectangle2D) {

      Rectangle2D r2 = (Rectangle2D) clip;

      setClipPW(r2.getX(), r2.getY(), r2.getWidth(), r2.getHeight());
    } else
      throw new IllegalArgumentException("setClip:  only Rectangles are supported");

  }

  // @message This method does nothing.
  public void copyArea(int x, int y, int width, int height, int dx, int dy) {
    JCDebug.print("JCGraphics" , "Call to unimplemented copyArea(int, int, int, int, int, int)\n");

  }

  // @message This method does nothing.
  public void clearRect(int x, int y, int width, int height) {
    JCDebug.print("JCGraphics" , "Call to unimplemented clearRect(int, int, int, int)\n");

  }

  public void drawOval(int x, int y, int width, int height) {
    draw(new Arc2D.Double(x, y, width, height, 0, 360, Arc2D.CHORD));
  }

  public void fillOval(int x, int y, int width, int height) {
    fill(new Arc2D.Double(x, y, width, height, 0, 360, Arc2D.CHORD));
  }

  public void drawPolygon(Polygon poly) {

    drawPolygon(poly.xpoints, poly.ypoints, poly.npoints);
  }

  public void fillPolygon(Polygon poly) {

    fillPolygon(poly.xpoints, poly.ypoints, poly.npoints);
  }

  public void drawChars(char[] data, int offset, int length, int x, int y) {
    drawString(new String(data, offset, length), x, y);

  }

  public void drawBytes(byte[] data, int offset, int length, int x, int y) {
    // Decodes the bytes with the platform default charset.
    drawString(new String(data, offset, length), x, y);
  }

  // can perform default drawImage operations
  public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
    return drawImage(img, x, y, img.getWidth(observer), img.getHeight(observer), null, observer);
  }

  public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) {
    return drawImage(img, x, y, width, height, null, observer);
  }

  public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) {
    return drawImage(img, x, y, img.getWidth(observer), img.getHeight(observer), bgcolor, observer);
  }

  // subclasses should override these
  // @message This method does nothing.
  public boolean drawImage(Image img, int x1, int y1, int width, int height, int x2, int y2,
                           int width2, int height2, ImageObserver observer) {
    return true;
  }

  // @message This method does nothing.
  public boolean drawImage(Image img, int x1, int y1, int width, int height, int x2, int y2,
                           int width2, int height2, Color bgcolor, ImageObserver observer) {

    return true;
  }

  /**
   * Disposes of this graphics context and releases any system resources that it is using. There
   * really can only be one final context per page.
   */
  public void dispose() {
    // isLive stops a second dispose, for example one from finalize after an explicit call, from
    // ending the same context twice.
    if (!isLive) {
      return;
    }
    Graphics currentPage;
    Graphics currentContext;
    Graphics pageRoot = getPageRoot();
    Graphics frameRoot = getFrameRoot();

    currentPage = null;
    currentContext = null;
    // Reads the same two-level map. The page root gives the current frame, and that frame gives
    // the open context, but only when the frame is not the page root itself.
    if (contextMap.containsKey(pageRoot)) {
      currentPage = (Graphics) contextMap.get(pageRoot);
    }
    if (currentPage == frameRoot) {
      if (pageRoot != currentPage && contextMap.containsKey(currentPage)) {
        currentContext = (Graphics) contextMap.get(currentPage);
      }

      // Disposing the frame itself closes any child context still open under it and then the
      // frame's own context, in that order. It also drops the frame and its chain of recorded
      // children from the map.
      if (this == currentPage) { // These are the final sets and restores
        // we must be in the final restore of this
        // context before the next restore
        if (currentContext != null && currentContext != frameRoot) {
          ((VxGraphics2DBase) currentContext).endContext();
          // then end the context starting in the current valid one
        }
        endContext();
        removeContext(currentPage);
        // For a sub-frame, the page's current frame goes back to this frame's parent, so later
        // drawing on the parent resolves correctly.
        if (this != pageRoot) {// we were in a sub frame context, and must
                               // reset the current page to be the parent page
          // of that sub frame.
          contextMap.put(pageRoot, parent);
        }

      } else if (currentContext == this) {
        endContext();
        contextMap.put(frameRoot, frameRoot);
      }
    }

    isLive = false;
  }

  /**
   * Recursively removes a chain of map entries, following each value as the next key. The check
   * that the child differs from g stops the recursion on an entry that maps to itself.
   */
  private void removeContext(Graphics g) {
    Graphics childContext;
    if (contextMap.containsKey(g)) {
      childContext = (Graphics) contextMap.get(g);
      if (childContext != null && childContext != g) {
        removeContext(childContext);
      }
    }
    contextMap.put(g, null);
    contextMap.remove(g);
  }

  /**
   * Disposes of this graphics context once it is garbage collected.
   */
  public void finalize() {
    dispose();
  }

  public String toString() {
    return getClass().getName() + "[font=" + getFont() + ",color=" + getColor() + "]";
  }

  // @message This method does nothing.
  public boolean hitClip(int x, int y, int width, int height) {

    return true;
  }

  public java.awt.Rectangle getClipBounds(java.awt.Rectangle r) {

    r.x = (int) clip.getX();
    r.y = (int) clip.getY();
    r.width = (int) clip.getWidth();
    r.height = (int) clip.getHeight();

    return r;
  }

  public void drawString(String str, int x, int y) {

    drawString(str, (float) x, (float) y);

  }

  public void drawLine(int x1, int y1, int x2, int y2) {
    draw(new Line2D.Double(x1, y1, x2, y2));
  }

  protected void initializeOutString(float x, float y) {
    out.x = x;
    out.y = y;

    out.text.delete(0, out.text.length());

  }

  /**
   * Writes the text with the platform default encoding and a newline. An IOException is rethrown
   * as PrintException.
   */
  protected void output(String text) {

    try {
      os.write(text.getBytes());

      os.write('\n');
    } catch (IOException e) {
      throw new PrintException(e.toString());
    }
  }

  /**
   * Each line segment is drawn from the last point reached. The start point is (0,0) until a move,
   * and curve and close segments are skipped, so a closed path does not draw its closing edge.
   */
  protected void drawLine(PathIterator i) {

    Point2D.Double point = new Point2D.Double();
    while (!i.isDone()) {

      float[] coords = new float[6];
      switch (i.currentSegment(coords)) {
        case PathIterator.SEG_CLOSE:
          break;

        case PathIterator.SEG_CUBICTO:
          break;

        case PathIterator.SEG_LINETO:

          drawLinePW(point.getX(), point.getY(), coords[0], coords[1]);
          point.setLocation(coords[0], coords[1]);
          break;

        case PathIterator.SEG_MOVETO:

          point.setLocation(coords[0], coords[1]);
          break;

        case PathIterator.SEG_QUADTO:
          break;

        default:
          break;

      }
      i.next();
    }
    return;

  }

  protected void drawRect(Rectangle2D r) {
    drawRectPW(r.getX(), r.getY(), r.getWidth(), r.getHeight());
  }

  protected void drawArc(Arc2D arc) {
    drawArcPW(arc.getX(), arc.getY(), arc.getWidth(), arc.getHeight(), arc.getAngleStart(),
              arc.getAngleExtent(), arc.getArcType());
  }

  protected void drawRoundRect(RoundRectangle2D r) {
    drawRoundRectPW(r.getX(), r.getY(), r.getWidth(), r.getHeight(), r.getArcWidth(),
                    r.getArcHeight());

  }

  protected void fillArc(Arc2D arc) {
    fillArcPW(arc.getX(), arc.getY(), arc.getWidth(), arc.getHeight(), arc.getAngleStart(),
              arc.getAngleExtent(), arc.getArcType());
  }

  protected void fillRect(Rectangle2D r) {
    fillRectPW(r.getX(), r.getY(), r.getWidth(), r.getHeight());
  }

  protected void fillRoundRect(RoundRectangle2D r) {
    fillRoundRectPW(r.getX(), r.getY(), r.getWidth(), r.getHeight(), r.getArcWidth(), r.getArcHeight());

  }

  /**
   * The attributes are reset before each run. An unknown key throws, and a SIZE value that is
   * neither Integer nor Float returns early, so any attributes after it in the same run are not
   * applied.
   */
  protected void doAttributes(java.text.AttributedCharacterIterator cit) {
    Iterator i = cit.getAttributes().keySet().iterator();

    Font g = null;

    underline = false;
    subscript = false;

    while (i.hasNext()) {

      TextAttribute textAttribute = (TextAttribute) i.next();
      if (textAttribute.equals(TextAttribute.FONT)) {

        setFont((Font) cit.getAttributes().get(textAttribute));
      } else if (textAttribute.equals(TextAttribute.UNDERLINE)) {
        if (cit.getAttributes().get(textAttribute) == TextAttribute.UNDERLINE_ON) {
          underline = true;
        }
      } else if (textAttribute.equals(TextAttribute.SUPERSCRIPT)) {
        // subscript is set for any SUPERSCRIPT value, including SUPERSCRIPT_SUPER.
        if (cit.getAttributes().get(textAttribute) == TextAttribute.SUPERSCRIPT_SUPER) {
        }
        subscript = true;
      } else if (textAttribute.equals(TextAttribute.SIZE)) {

        Object objSize = cit.getAttributes().get(textAttribute);
        g = null;
        if (objSize instanceof Integer) {
          int size = ((Integer) objSize).intValue();

          g = FontBase.deriveFont(getFont(), getFont().getStyle(), size);

        } else if (objSize instanceof Float) {
          float size = ((Float) objSize).floatValue();

          g = FontBase.deriveFont(getFont(), getFont().getStyle(), size);
        } else {

          System.out.println("Unknown type for attribute SIZE");
          return;
        }
        setFont(g);
      } else {
        throw new RuntimeException("only FONT/SIZE/UNDERLINE/SUPERSCRIPT supported");
      }
    }
  }

  /**
   * Text is drawn one attribute run at a time. Before a new run's attributes are applied, the text
   * buffered so far is drawn, and x advances by its width in the font still in effect.
   */
  protected void doString(java.text.AttributedCharacterIterator cit, float x, float y) {

    char c = cit.first();

    StringBuffer buffer = new StringBuffer(cit.getEndIndex());
    while (c != java.text.CharacterIterator.DONE) {
      if (cit.getIndex() == cit.getRunStart()) {

        if (buffer.length() > 0) {
          drawString(buffer.toString(), x, y);
          x += FontMetricsBase.getStringBounds(getFontMetrics(), buffer.toString(), this)
                                     .getWidth();

          buffer.delete(0, buffer.length());
        }
        doAttributes(cit);

      }
      buffer.append(c);
      c = cit.next();
    }

    // The final run is drawn after the loop, and then the underline and subscript state is cleared
    // so it does not carry over into plain drawString calls.
    drawString(buffer.toString(), x, y);
    underline = false;
    subscript = false;

  }

  public void setOutputStream(OutputStream os) {
    this.os = os;
  }

  public OutputStream getOutputStream() {
    return os;
  }

  /**
   * Sets the maximum number of decimals for all floating point numbers to write to stream.
   */
  public void setMaxDecimalDigits(int n) {
    this.maxDecimalDigits = n;
  }

  /**
   * Returns the current setting for the maximum decimals allowed when writing floating point numbers.
   */
  public int getMaxDecimalDigits() {
    return this.maxDecimalDigits;
  }

  /**
   * Truncates the decimal digits according to maximum decimal digit setting.
   */
  protected double truncateDecimalDigits(double d) {
    decimalFormat.setMaximumFractionDigits(maxDecimalDigits);
    return Double.valueOf(decimalFormat.format(d)).doubleValue();
  }

  /**
   * Truncates the decimal digits according to maximum decimal digit setting.
   */
  protected double truncateDecimalDigits(float f) {
    decimalFormat.setMaximumFractionDigits(maxDecimalDigits);
    return Double.valueOf(decimalFormat.format(f)).doubleValue();
  }

  protected void setWindingRule(int r) {

    windingRule = r;
  }

  protected int getWindingRule() {
    return windingRule;
  }

  protected Graphics getPageRoot() {
    if (parent == null) {
      return this;
    }
    return ((VxGraphics2DBase) parent).getPageRoot();
  }

  /**
   * A graphics with no frame ancestor throws IllegalArgumentException, so dispose,
   * isContextCurrent and updateContext all need setFrameRoot to have been called on some ancestor.
   */
  protected Graphics getFrameRoot() {
    if (isFrameGraphics) {
      return this;
    }
    if (parent == null) {
      throw new IllegalArgumentException("no frame root for graphics");
    }
    return ((VxGraphics2DBase) parent).getFrameRoot();
  }

  public void setFrameRoot() {
    isFrameGraphics = true;
  }

  /*----------------------------------------------------------------------------
   * If we have a proper page graphics, frame graphics, and proper contexts allocated
   * between them.  If true, then the encoder contexts are all set up correctly and we
   * can perform an encoder save and restore for the current page.  Otherwise, the page
   * is not properly set up, and we must require an update before the page output can
   * be considered valid.
   *
   *----------------------------------------------------------------------------*/

  protected boolean isContextCurrent() {
    Graphics graphics;
    Graphics pageRoot = getPageRoot();
    Graphics frameRoot = getFrameRoot();

    // contextMap holds two kinds of entry. A page root maps to its current frame root, and a frame
    // root maps to the graphics whose context is open in it. This graphics is current only when
    // both links lead here.
    if (!contextMap.containsKey(pageRoot)) {
      return false; // the page we are in does not have a current entry in the
      // contexts.
    }
    if (!contextMap.containsKey(frameRoot)) {
      return false; // the frame we are in does not have a graphics assigned
      // for allocation.
    }
    if ((Graphics) contextMap.get(frameRoot) != this) {
      return false; // the current context pointer is not pointing at us
    }
    graphics = (Graphics) contextMap.get(pageRoot);

    if (graphics != frameRoot) { // for safety
      return false; // the current frame is not this frame
    }
    return true;
  }

  /*----------------------------------------------------------------------------
   * Call to update the encoder context to reflect the current graphics.  This is
   * called after a page update is declared invalid.  To be valid, we must be
   * in the same page, frame, and context that this graphics object declares.
   *
   * This method is properly called from a sub frame being restored on the page.
   *
   *----------------------------------------------------------------------------*/

  protected void updateContext() {
    Graphics contextGraphics = null;
    Graphics allocationGraphics = null;
    Graphics pageRoot = getPageRoot();
    Graphics frameRoot = getFrameRoot();

    if (contextMap.containsKey(pageRoot)) {
      contextGraphics = (Graphics) contextMap.get(pageRoot);
      if (pageRoot != contextGraphics && contextMap.containsKey(contextGraphics)) {
        allocationGraphics = (Graphics) contextMap.get(contextGraphics);
      }
    }
    // The map already records this page, frame and context, so no contexts are ended or started
    // and nothing is written.
    if (this == allocationGraphics && frameRoot == contextGraphics) {
      return; // we are already valid
    }

    // With no entry for the page, no context has been started on it yet. The frame root's context
    // is started only when this graphics is a child of the frame, because the frame root itself
    // needs no extra context.
    if (contextGraphics == null) { // we must be in the last frame of the last
                                   // page.
      contextMap.put(pageRoot, frameRoot);
      if (this != frameRoot) { // then we have drawn into a context, not the root
        ((VxGraphics2DBase) frameRoot).startContext();
      }

    } else {

      // The page already points at this frame, so only a different allocation context under it has
      // to be ended before this one starts.
      if (frameRoot == contextGraphics) { // then we are again starting on the top
                                          // level of this
                                          // frame.
        if (allocationGraphics != contextGraphics && allocationGraphics != null) {
          ((VxGraphics2DBase) allocationGraphics).endContext();
        }

      } else {
        //
        // we now must manipulate the context stack such that it
        // reflects the page, frame, context stack which is now
        // required.
        //
        // first, end the contexts currently set up that are
        // not supposed to be there.
        // next, start those current contexts that were
        // not already current
        //
        //
        if (contextGraphics == pageRoot) {

        } else {
          int stackIndex;
          Graphics[] rootStack;
          Graphics[] contextStack;

          rootStack = ((VxGraphics2DBase) frameRoot).buildParentArray();
          contextStack = ((VxGraphics2DBase) contextGraphics).buildParentArray();
          stackIndex = 0;
          while (stackIndex < rootStack.length && stackIndex < contextStack.length) {
            if (rootStack[stackIndex] == contextStack[stackIndex]) {
              stackIndex++;
            } else {
              break;
            }
          }
          // After the loop stackIndex is the count of matching leading entries, so subtracting one
          // turns it into the index of the deepest shared ancestor. It becomes -1 when the two
          // chains share no root, so every context entry is ended and every root entry is started.
          stackIndex -= 1; // set to last matching index
          // The allocation context hanging under the current frame has to be ended before the
          // frame's own chain is unwound, so the ends come out innermost first.
          if (allocationGraphics != contextGraphics && allocationGraphics != null) {
            ((VxGraphics2DBase) allocationGraphics).endContext();
          }
          // Ends the contexts of the current chain that lie below the shared ancestor, deepest
          // first, so each end matches the most recent start.
          for (int j = contextStack.length - 1; j > stackIndex; j--) {
            ((VxGraphics2DBase) contextStack[j]).endContext();
          }

          // Starts the new frame's ancestors below the shared ancestor, outermost first. The last
          // entry is the frame root itself and is left out of this loop.
          for (int i = stackIndex + 1; i < rootStack.length - 1; i++) {
            ((VxGraphics2DBase) rootStack[i]).startContext();
          }

        }
      }
      // The page now points at this frame as its current frame.
      contextMap.put(pageRoot, frameRoot);
    }
    // The frame's current context becomes this graphics, and its context is started last so it
    // nests inside everything set up above. All three change flags are raised so the next draw
    // writes color, font and stroke again inside the fresh context.
    contextMap.put(frameRoot, this);
    startContext(); // start the new top level context
    colorChanged = true;
    fontChanged = true;
    strokeChanged = true;
  }

  /**
   * Returns the parent chain from the page root down to this graphics, root at index 0 and this
   * object last; a graphics with no parent yields a one-element array.
   */
  protected Graphics[] buildParentArray() {
    return buildParentArray(1);
  }

  /**
   * Depth counts how many levels sit below the current call. The root allocates the array sized to
   * the full chain, and each level writes itself at length minus depth, so with three levels the
   * root takes index 0, the middle index 1 and the deepest index 2.
   */
  protected Graphics[] buildParentArray(int depth) {
    Graphics[] retValue;
    if (parent != null) {
      retValue = ((VxGraphics2DBase) parent).buildParentArray(depth + 1);
      retValue[retValue.length - depth] = this;
    } else {
      retValue = new Graphics[depth];
      retValue[0] = this;
    }
    return retValue;
  }

  protected class Buffer {
    public StringBuffer text = new StringBuffer();
    public int size;
    public double width;
    public double x, y;
  }

}
