/*
 * Lays out and paints one list item as a container view with a marker in its left inset. The
 * marker is either a text label (a number, a letter, or "o" for the circle type) or a shape the
 * size of the bullet radius. The constructor takes the font and runs initFromAtts to reserve the
 * inset and pick a label; ListView may later replace the label and the left inset. layout places
 * the children through the superclass and then positions the marker, and move shifts the marker
 * along with the view. paint draws the children and then the marker, which is drawn only for
 * element type 27.
 */
package horst.webwindow;

import horst.webwindow.parser.HTMLAttributes;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;

public class ListItemView extends ContainerView
{
  /**
   * Pixel size of the drawn shape; it also widens the default left inset.
   */
  int m_bulletRadius = 6;
  /**
   * Marker position, computed after layout and shifted by move.
   */
  int m_bulletXPos;
  int m_bulletYPos;
  /**
   * Label text; when it is null or empty, a shape is drawn instead.
   */
  String m_insetText;
  Font m_font;

  public ListItemView(Element elem, View parent, Document doc,
      TextAtts atts, HTMLPane pane)
  {
    super(elem, parent, doc, atts, pane);
    m_font = atts.m_font;
    initFromAtts();
  }

  protected void initFromAtts()
  {
    m_elem.getAttributes();
    int elemType = getElementType();
    // For element types other than 25, the left inset is the radius plus 20, which is 26 pixels by
    // default.
    if (elemType != 25)
      setInsets(0, m_bulletRadius + 20, 0, 0);
    String type = getBulletType();
    // Giving circle items the "o" label makes paintInset draw text rather than an outline for
    // them.
    if (type != null
        && type.equalsIgnoreCase("circle"))
    {
      setInsetText("o");
    }
  }

  protected boolean isNewlineView()
  {
    return true;
  }

  public void paint(Graphics g, Rectangle rc)
  {
    // Nothing is drawn unless the item overlaps the clip rectangle.
    if (m_bounds.intersects(rc))
    {
      super.paint(g, rc);
      paintInset(g);
    }
  }

  protected void paintInset(Graphics g)
  {
    int elemType = getElementType();
    if (elemType == 27)
    {
      if (m_insetText != null && m_insetText.length() > 0)
      {
        FontMetrics fm = Toolkit.getDefaultToolkit().
            getFontMetrics(m_font);
        Font gf = g.getFont();
        g.setFont(m_font);
        if(m_pane.m_highcontrast)
            g.setColor(SystemColor.infoText);
        else
            g.setColor(Color.black);
        g.drawString(m_insetText, m_bulletXPos, m_bulletYPos);
        g.setFont(gf);
      }
      else
      {
        // Circle draws an outline and square a filled box; any other type, or no type, draws a
        // filled disc.
        String type = getBulletType();
        if(m_pane.m_highcontrast)
            g.setColor(SystemColor.infoText);
        else
            g.setColor(Color.black);
        if (type != null)
        {
          if (type.equalsIgnoreCase("circle"))
          {
            g.drawOval(m_bulletXPos, m_bulletYPos, m_bulletRadius,
              m_bulletRadius);
          }
          else if (type.equalsIgnoreCase("square"))
          {
            g.fillRect(m_bulletXPos, m_bulletYPos, m_bulletRadius,
              m_bulletRadius);
          }
          else
          {
            g.fillOval(m_bulletXPos, m_bulletYPos, m_bulletRadius,
              m_bulletRadius);
          }
        }
        else
        {
          g.fillOval(m_bulletXPos, m_bulletYPos, m_bulletRadius,
            m_bulletRadius);
        }
      }
    }
  }

  /**
   * Returns the item's own TYPE, else the TYPE of the nearest ListView ancestor, else null.
   */
  private String getBulletType()
  {
    String type = (String)getAttribute(HTMLAttributes.TYPE);
    if (type == null)
    {
      // fall back to the type of the enclosing list
      View v = m_parent;
      while (v != null && !(v instanceof ListView))
      {
        v = v.m_parent;
      }
      if (v != null)
        type = (String)v.getAttribute(HTMLAttributes.TYPE);
    }
    return type;
  }

  protected boolean isWrappable()
  {
    return true;
  }

  protected void setInsetText(String text)
  {
    m_insetText = text;
  }

  protected void setLeftInset(int leftInset)
  {
    m_insets.left = leftInset;
  }

  protected Rectangle layout(int x, int y, int ax, LayoutInfo layoutInfo)
  {
    Rectangle bounds = super.layout(x, y, ax, layoutInfo);
    setBulletPosition();
    return bounds;
  }

  protected void move(int dx, int dy, boolean bl)
  {
    super.move(dx, dy, bl);
    m_bulletXPos += dx;
    m_bulletYPos += dy;
  }

  /**
   * Only axis 1 asks the superclass; any other axis reports 0.
   */
  protected int getPreferredSpan(int axis)
  {
    if (axis == 1)
      return super.getPreferredSpan(1);
    return 0;
  }

  /**
   * For a shape, x is centred in the left inset minus the radius (bounds.x 100, inset 26, radius 6
   * gives 107) and y is half an ascent below the top. For a label, x is the left edge and y is the
   * first row's baseline, descending into a type-6 paragraph at the end of a block row. With no
   * rows, y is the top plus the ascent.
   */
  private void setBulletPosition()
  {
    if (m_insetText == null || m_insetText.length() == 0)
    {
      m_bulletXPos = m_bounds.x + m_insets.left / 2 -  m_bulletRadius;
      FontMetrics fm = Toolkit.getDefaultToolkit().
            getFontMetrics(m_font);
      m_bulletYPos = m_bounds.y + fm.getAscent() / 2;
    }
    else
    {
      m_bulletXPos = m_bounds.x;
      FontMetrics fm = Toolkit.getDefaultToolkit().
            getFontMetrics(m_font);
      m_bulletYPos = m_bounds.y + fm.getAscent();
      ViewLine[] vLines = m_rows;
      if (m_rows.length > 0)
      {
        ViewLine vl = m_rows[0];
        if (vl.isBlockView())
        {
          View v = vl.getLastView();
          switch (v.getElementType())
          {
            case 6:
              m_bulletYPos = findBaseLine((ParagraphView) v);
              break;
          }

        }
        else
          m_bulletYPos = vl.bounds.y + vl.baseLine;
      }
    }
  }

  /**
   * Applies the same first-row baseline rule recursively; it keeps the paragraph's top when there
   * are no rows or the block row does not end in a type-6 view.
   */
  int findBaseLine(ParagraphView pView)
  {
    int yPos = pView.getBounds().y;
    ViewLine[] vLines = pView.m_rows;
    if (pView.m_rows.length > 0)
    {
      ViewLine vl = vLines[0];
      if (vl.isBlockView())
      {
        // block line: descend into its last view if it is a paragraph
        View v = vl.getLastView();
        switch (v.getElementType())
        {
          case 6:
            yPos = findBaseLine((ParagraphView) v);
            break;
        }

      }
      else
        yPos = vl.bounds.y + vl.baseLine;
    }
    return yPos;
  }
}
