/*
 * Draws a one-line text label as a lightweight component placed over other components at a screen
 * position. show sizes the label to its text and climbs from the owner's parent to the layered
 * pane of the first root pane not inside an internal frame, or else to a window. It then converts
 * the screen point into that container's coordinates and adds itself there, in the popup layer
 * when the container is a layered pane. hideTip removes the label and repaints the area it
 * covered, and setLocationOnScreen moves it while it is still added.
 */
package horst.webwindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

public class ToolTip extends JComponent
{

  /**
   * Text to draw; it is null until setText is called, and getPreferredSize and paint both call
   * methods on it, so setText must come first.
   */
  String text;
  /**
   * The same font is used to measure and to paint, so the computed size fits the drawn text.
   */
  Font m_font = new Font("Arial", Font.PLAIN, 12);

  public ToolTip ()
  {
    text = text;
  }

  public void setText (String text)
  {
    this.text = text;
    invalidate ();
    validate ();
  }

  public Dimension getPreferredSize ()
  {
    // Measured through the toolkit rather than a Graphics, so the size is known before the label
    // is shown; 2 px padding on each side, e.g. text 50 px wide with font height 15 gives 54 by
    // 19.
    FontMetrics fm = Toolkit.getDefaultToolkit ().getFontMetrics (m_font);
    return new Dimension (fm.stringWidth (text) + 4, fm.getHeight () + 4);
  }

  public Dimension getMinimumSize ()
  {
    return getPreferredSize ();
  }

  public void paint (Graphics g)
  {
    Dimension d = getSize ();
    g.setColor (getBackground ());
    g.fillRect (0, 0, d.width, d.height);
    g.setColor (getBackground ().darker ());
    // The width and height minus 1 keep the right and bottom border lines inside the component.
    g.drawRect (0, 0, d.width - 1, d.height - 1);
    g.setFont (m_font);
    g.setColor (getForeground ());
    FontMetrics fm = g.getFontMetrics ();
    if (text.length () > 0)
    {
      // The baseline at ascent plus 2 puts the top of the glyphs 2 px in, matching the padding in
      // getPreferredSize.
      g.drawString (text, 2, fm.getAscent () + 2);
    }
  }

  public void show (Component owner, int x, int y)
  {
    Point p;
    setSize (getPreferredSize ());
    Container parent = null;
    if (owner != null)
    {
      parent = owner.getParent ();
    }

//find a heavyweight parent if possible
    for (Container validContainer = parent; validContainer != null;
         validContainer = validContainer.getParent ())
    {
      // A root pane supplies its layered pane as the parent, so the label can sit above the
      // window's content.
      if (validContainer instanceof JRootPane)
      {
//root panes of internal frames are skipped
        if (validContainer.getParent() instanceof JInternalFrame ){
          // Skipping goes on outward to an enclosing root pane or window instead of staying inside
          // the internal frame.
          continue;
        }
        parent = ((JRootPane)validContainer).getLayeredPane();
        Container windowContainer;
        for (windowContainer = parent.getParent ();
             windowContainer != null && !(windowContainer instanceof Window);
             windowContainer = windowContainer.getParent())
        {}
        Window validWindow = (Window)windowContainer;
        break;
      }
      else
        if (validContainer instanceof Window)
        {
          // A window reached with no usable root pane on the way becomes the parent itself.
          parent = validContainer;
          Window validWindow = (Window)validContainer;
          break;
        }

    }
    // If the parent has no window ancestor, or is null, the conversion throws an Error.
    p = convertScreenLocationToParent (parent, x, y);
    setLocation (p.x, p.y);
    if (parent instanceof JLayeredPane)
    {
      ( (JLayeredPane) parent).add (this, JLayeredPane.POPUP_LAYER, 0);
    }
    else
    {
      parent.add (this);
    }
    super.setVisible (true);
  }

  public void hideTip ()
  {
    // The bounds are read before removal so the parent can repaint exactly the area the label
    // covered.
    super.setVisible (false);
    Container parent = getParent ();
    Rectangle bounds = getBounds ();
    if (parent != null)
    {
      parent.remove (this);
      parent.repaint (bounds.x, bounds.y, bounds.width, bounds.height);
    }
  }

  /**
   * The loop only checks that a window ancestor exists; the point is converted relative to the
   * parent itself, not to that window.
   */
  Point convertScreenLocationToParent (Container parent, int x, int y)
  {
    for (Container container = parent; container != null;
         container = container.getParent ())
    {
      if (container instanceof Window)
      {
        Window window = (Window) container;
        Point p = new Point (x, y);
        SwingUtilities.convertPointFromScreen (p, parent);
        return p;
      }
    }
    throw new Error ("convertScreenLocationToParent: no window ancestor found");
  }

  public void setLocationOnScreen (int screenX, int screenY)
  {
    // Does nothing while the label is not added to a container.
    Container parent = getParent ();
    Point p;
    if (parent != null)
    {
      p = convertScreenLocationToParent (parent, screenX, screenY);
      setLocation (p.x, p.y);
    }
  }
}
