/*
 * Base node of the layout tree: each view wraps a document element and keeps its bounds, insets,
 * alignment and cached size metrics, plus links to a parent and children. Most predicates and
 * layout hooks here return fixed defaults for subclasses to override: not splittable, not a
 * floater, zero spans, and a layout that places a zero-size box at the given origin. Link target
 * and href are copied from the text attributes when the view is set up, invalidate clears cached
 * metrics up the parent chain, and dereference breaks links down the child tree.
 */
package horst.webwindow;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Hashtable;

public class View
{

  /**
   * Axis codes for the span queries.
   */
  public final static int Y_AXIS = 0;
  public final static int X_AXIS = 1;

  /**
   * Horizontal codes 0 to 2 and vertical codes 3 to 5 share one int range in m_alignment.
   */
  public final static int LEFT_ALIGN = 0;
  public final static int CENTER_ALIGN = 1;
  public final static int RIGHT_ALIGN = 2;
  public final static int TOP_VALIGN = 3;
  public final static int BOTTOM_VALIGN = 4;
  public final static int MIDDLE_VALIGN = 5;

  protected Rectangle m_bounds;
  protected Insets m_insets;
  protected int m_alignment;
  protected boolean m_bCanWrap;

//cached metrics
  protected int m_prefWidth, m_prefHeight, m_minWidth, m_minHeight;
  /**
   * Set by init and cleared again whenever initializeVariables runs.
   */
  protected boolean m_bInitialized;

  protected String m_target;
  protected String m_href;

  protected Document m_doc;
  protected View m_parent;
  /**
   * Starts as an empty array rather than null, so loops such as the one in dereference need no
   * null check.
   */
  protected View[] m_children;
  protected Element m_elem;
  protected HTMLPane m_pane;

  protected String debug;

  public View (Element elem, View parent, Document doc, TextAtts atts, HTMLPane pane)
  {

    initializeVariables (elem, parent, doc, atts, pane);

  }

  /**
   * Shared by the constructor and setToNewState so a view can be reused for another element; every
   * cached metric goes back to -1, meaning not yet computed. With null atts, target and href are
   * not touched.
   */
  protected void initializeVariables (Element elem, View parent, Document doc,
                                      TextAtts atts, HTMLPane pane)
  {
    this.m_pane = pane;
    m_elem = elem;
    if (atts != null)
    {
      m_target = atts.m_target;
      m_href = atts.m_href;
    }

    m_parent = parent;
    m_children = new View[0];
    m_doc = doc;

    m_bCanWrap = true;
    m_insets = new Insets (0, 0, 0, 0);
    m_bounds = new Rectangle ();
    m_alignment = LEFT_ALIGN;
    m_prefWidth = -1;
    m_prefHeight = -1;
    m_minWidth = -1;
    m_minHeight = -1;
    m_bInitialized = false;
  }

  protected void setToNewState (Element elem, View parent, Document doc,
                                TextAtts atts, HTMLPane pane)
  {
    initializeVariables (elem, parent, doc, atts, pane);
  }

  protected void init ()
  {
    m_bInitialized = true;
  }

  public HTMLPane getHTMLPane ()
  {
    return m_pane;
  }

  public String getName ()
  {
    return m_elem.getName ();
  }

  protected Hashtable getAtts ()
  {
    return m_elem.getAttributes ();
  }

  /**
   * Returns null when the element has no attribute table.
   */
  protected Object getAttribute (Object key)
  {
    Hashtable h = getAtts ();
    if (h != null)
    {
      return h.get (key);
    }
    return null;
  }

  public boolean isType (int elemType)
  {
    return getElementType () == elemType;
  }

  public Element getElement ()
  {
    return m_elem;
  }

  public int getElementType ()
  {
    return m_elem.getType ();
  }

  public int getStartingModelPosition ()
  {
    return m_elem.m_p0;
  }

  public void setParent (View parent)
  {
    m_parent = parent;
  }

  protected void forceLayout ()
  {
    if (m_pane != null)
    {
      m_pane.forceLayout ();
    }
  }

  protected String getToolTipText ()
  {
    return "";
  }

  protected void setCanWrap (boolean canWrap)
  {
    m_bCanWrap = canWrap;
  }

  protected boolean isSelfContained ()
  {
    return false;
  }

  protected boolean contains (int x, int y)
  {
    return getBounds ().contains (x, y);
  }

  public boolean addChild (View v)
  {
    return true;
  }

  protected boolean alignInBounds ()
  {
    return false;
  }

  protected boolean isNewlineView ()
  {
    return false;
  }

  protected boolean isNextViewOnNewLine ()
  {
    return false;
  }

  protected int getMaximumWordLength ()
  {
    return 0;
  }

  protected boolean isTextViewer ()
  {
    return false;
  }

  protected boolean isContainerView ()
  {
    return true;
  }

  /**
   * A block view both starts a new line and forces the next view onto one; with the defaults here
   * this is false.
   */
  protected boolean isBlockView ()
  {
    return (isNewlineView () && isNextViewOnNewLine ());
  }

  protected boolean isAbsolutePositioned ()
  {
    return false;
  }

  protected boolean isPlaceHolderView ()
  {
    return false;
  }

  protected boolean isWrappable ()
  {
    return false;
  }

  protected boolean isNoBreakSpace ()
  {
    return false;
  }

  protected boolean isSplittable ()
  {
    return false;
  }

  protected boolean isSplitView ()
  {
    return false;
  }

  protected boolean canSplit (int position)
  {
    return false;
  }

  protected View[] split (int position)
  {
    return null;
  }

  protected boolean isFloater ()
  {
    return false;
  }

  protected boolean isFloaterClearer ()
  {
    return false;
  }

  protected void setInsets (int top, int left, int bottom, int right)
  {
    m_insets.top = top;
    m_insets.left = left;
    m_insets.bottom = bottom;
    m_insets.right = right;
  }

  /**
   * A view counts as a link exactly when an href came from its text attributes.
   */
  protected boolean isLink ()
  {
    return (m_href != null);
  }

  protected boolean isDisplayableView ()
  {
    return true;
  }

  /**
   * Clears only the cached widths; heights stay cached, unlike in invalidate.
   */
  protected void reset ()
  {
    m_prefWidth = -1;
    m_minWidth = -1;
  }

  protected void loadResources ()
  {}

  protected synchronized void flushResources ()
  {}

  protected boolean setToLineStarter ()
  {
    return true;
  }

  /**
   * Children are dereferenced first, while the array is still intact, then replaced by an empty
   * array rather than null.
   */
  protected void dereference ()
  {
    for (int i = 0; i < m_children.length; i++)
    {
      m_children[i].dereference ();
    }

    m_elem = null;
    m_parent = null;
    m_children = new View[0];
    m_doc = null;
  }

  protected void paintFocusBox (Graphics g, Rectangle clip)
  {
    Util.drawDottedRectangle (g, m_bounds.x, m_bounds.y, m_bounds.width, m_bounds.height);
  }

  public void paint (Graphics g, Rectangle clip)
  {}

  protected int getDescent ()
  {
    return 0;
  }

  protected View elementToView (Element elem)
  {
    return (m_elem == elem) ? this : null;
  }

  /**
   * The range is inclusive at both ends: m_p0 10 with m_len 5 matches positions 10 through 15. An
   * element of length zero never matches.
   */
  protected View modelToView (int pos)
  {
    View v = null;
    if (m_elem.m_len > 0)
    {
      int start = m_elem.m_p0;
      int end = start + m_elem.m_len;
      v = (pos >= start && pos <= end) ? this : null;
    }
    return v;
  }

  /**
   * Returns null for points outside the bounds.
   */
  protected ModelInfo viewToModel (int x, int y)
  {
    ModelInfo modelInfo = null;
    if (getBounds ().contains (x, y))
    {
      modelInfo = new ModelInfo (this);
    }
    return modelInfo;
  }

  /**
   * Only ever grows the bounds: width 100 asked for 80 adds max(0, -20) = 0 and stays 100, asked
   * for 120 adds 20.
   */
  protected void setDimensions (int width, int height)
  {
    m_bounds.width += Math.max (0, width - m_bounds.width);
    m_bounds.height += Math.max (0, height - m_bounds.height);
  }

  protected void setBounds (int x, int y, int width, int height)
  {
    m_bounds.setBounds (x, y, width, height);
  }

  /**
   * Returns the view's own rectangle, so changes made by a caller change the view.
   */
  public Rectangle getBounds ()
  {
    return m_bounds;
  }

  protected int getPreferredSpan (int axis)
  {
    return 0;
  }

  protected int getMinimumSpan (int axis)
  {
    return 0;
  }

  /**
   * Places the view at the indent and clearance with zero size and returns m_bounds itself.
   */
  protected Rectangle layout (int rcountIndent, int clearance, int availableWidth,
                              LayoutInfo layoutInfo)
  {
    m_bounds.setBounds (rcountIndent, clearance, 0, 0);
    return m_bounds;
  }

  /**
   * Each ancestor's caches are cleared as well, so parents recompute sizes that depended on this
   * view.
   */
  protected void invalidate ()
  {
    m_prefWidth = -1;
    m_prefHeight = -1;
    m_minWidth = -1;
    m_minHeight = -1;

    View parent = m_parent;
    while (parent != null)
    {
      parent.invalidate ();
      parent = parent.m_parent;
    }
  }

  /**
   * newX and newY are added as offsets to the current position: x 10 with newX 5 gives 15.
   */
  protected void move (int newX, int newY, boolean addFloatersToCache)
  {
    m_bounds.x += newX;
    m_bounds.y += newY;
  }

  protected int pageBreakAdjust (LayoutInfo layoutInfo)
  {
    return 0;
  }
}
