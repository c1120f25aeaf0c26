package horst.webwindow;

import horst.webwindow.scrollpane.HScrollPane;
import horst.webwindow.scrollpane.Viewport;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Scroll pane that shows an HTML pane and provides find and popup menu
 * support for it.
 *
 * @see HTMLPane
 * @see HTMLRenderer
 */
public class WebWindowBase
    extends HScrollPane
    implements MouseListener
{
  protected PopupMenu m_popup;

  /**Pane containing the rendered HTML data.*/
  protected HTMLPane m_pane;

  /**String used by the last find operation.*/
  protected String m_findText = "";

  /**Last position where the <code>m_findText</code> string was found.*/
  protected int m_lastFindPos = 0;

  public WebWindowBase (boolean isCacheable)
  {
    this (isCacheable, new Scrollbar (Scrollbar.HORIZONTAL),
          new Scrollbar (Scrollbar.VERTICAL));
  }

  public WebWindowBase (final boolean isCacheable, Adjustable horzScrollbar,
                        Adjustable vertScrollbar)
  {
    super (horzScrollbar, vertScrollbar);

    // The listener is added to both the pane and the viewport, so the popup menu works even over
    // viewport space the pane does not fill.
    m_pane = createHTMLPane (isCacheable);
    m_pane.addMouseListener (this);

    Viewport viewport = new Viewport ();
    viewport.setView (m_pane);
    setViewport (viewport);
    viewport.addMouseListener (this);

    setBackground (Color.white);
  }

  /**
   * Sets the scrolling policies of the pane and stores them in the
   * HTML pane's properties.
   *
   * @param m_horzScrollingPolicy horizontal scrolling policy
   * @param m_vertScrollingPolicy vertical scrolling policy
   * @see HScrollPane#setScrollingPolicy
   */
  public void setScrollingPolicy (int m_horzScrollingPolicy, int m_vertScrollingPolicy)
  {
    super.setScrollingPolicy (m_horzScrollingPolicy, m_vertScrollingPolicy);
    m_pane.m_props.m_vertScrollingPolicy = m_vertScrollingPolicy;
    m_pane.m_props.m_horzScrollingPolicy = m_horzScrollingPolicy;
  }

  /**
   * Unlike setScrollingPolicy, the policies are not stored in the HTML pane's properties.
   */
  void setNonCachedScrollingPolicy (int horzScrollingPolicy, int vertScrollingPolicy) {
    super.setScrollingPolicy(horzScrollingPolicy, vertScrollingPolicy);
  }

  /**
   * Sets the popup menu shown when the popup trigger occurs over the pane.
   *
   * @param popup the new PopupMenu, or null if there should be no popup menu
   */
  public void setPopupMenu (PopupMenu popup)
  {
    // The old menu is removed first, so at most one popup menu is attached to this component.
    if (m_popup != null)
    {
      remove (m_popup);
    }
    m_popup = popup;
    if (m_popup != null)
    {
      add (m_popup);
    }
  }

  public HTMLPane getHTMLPane ()
  {
    return m_pane;
  }

  /**
   * Scrolls the view of the given model position into the visible area
   * and forces a layout of the pane.
   *
   * @param pos model position in the document
   */
  public void scrollToPosition (int pos)
  {
    View v;
    if (m_pane.m_rootView != null && (v = m_pane.m_rootView.modelToView (pos)) != null)
    {
      Rectangle r = v.getBounds ();
      if (r != null)
      {
        Rectangle bounds = r;
        Rectangle viewRect = getViewport ().getViewRect ();

        // Past the bottom edge, the target moves down by its own height plus 10 pixels so that
        // space is left below it; at or above the top edge, 5 pixels are kept above it.
        if (bounds.y + bounds.height >= viewRect.y + viewRect.height)
        {
          bounds.y += bounds.height + 10;
        }
        else
          if (bounds.y <= viewRect.y)
          {
            bounds.y -= 5;
          }
        getViewport ().scrollRectToVisible (bounds);
        m_pane.forceLayout ();
      }
    }
  }

  /**
   * Searches the document from its start for the given text and highlights
   * the first hit.
   *
   * @param nString text to search for
   * @return position of the hit, or -1 if none was found
   */
  public int find (String nString)
  {
    // The search text is stored even when nothing is found, so a later findNext uses it.
    int o = m_pane.findText (nString, -1);
    m_findText = nString;
    if (o > -1)
    {
//mark this word in webpage, scroll to it

      m_lastFindPos = o;
      highlightText (o);
    }
    return o;
  }

  public int findCaseSensitive (String nString)
  {
    int o = m_pane.findTextCaseSensitive (nString, -1);
    if (o > -1)
    {
//mark this word in webpage, scroll to it

      m_lastFindPos = o;
      m_findText = nString;
      highlightText (o);
    }
    return o;
  }

  public int findNextCaseSensitive ()
  {
    int nextPos = m_pane.findTextCaseSensitive (m_findText, m_lastFindPos);
    // Only a hit after the last position is accepted; a hit at or before it is returned but does
    // not move the position or the highlight.
    if (nextPos > m_lastFindPos && nextPos != -1)
    {
      m_lastFindPos = nextPos;
      highlightText (nextPos);
    }
    return nextPos;
  }

  public int findNext ()
  {
    int nextPos = m_pane.findText (m_findText, m_lastFindPos);
    if (nextPos > m_lastFindPos && nextPos != -1)
    {
      m_lastFindPos = nextPos;
      highlightText (nextPos);
    }
    return nextPos;
  }

  /**
   * Finds the last hit of the current search text before the last found
   * position and highlights it.
   *
   * @return position of the hit, or -1 if none was found
   */
  public int findPrevious ()
  {
    int temp = -1;
    int prev = -1;
    // Each call scans again from the document start and keeps the last hit before m_lastFindPos;
    // the loop stops at the first hit at or after that position, or when none is returned.
    temp = m_pane.findText (m_findText, -1);

    while (temp > -1 && temp < m_lastFindPos)
    {
      prev = temp;
      temp = m_pane.findText (m_findText, temp);
    }

    if (prev != -1)
    {
      highlightText (prev);
      m_lastFindPos = prev;
    }
    return prev;
  }

  public int findPreviousCaseSensitive ()
  {
    int temp = -1;
    int prev = -1;
    temp = m_pane.findTextCaseSensitive (m_findText, -1);
    while (temp > -1 && temp < m_lastFindPos)
    {
      prev = temp;
      temp = m_pane.findTextCaseSensitive (m_findText, temp);
    }

    if (prev != -1)
    {
      highlightText (prev);
      m_lastFindPos = prev;
    }
    return prev;
  }

  /**
   * Listeners are removed before the pane is released, so neither component keeps a reference back
   * to this window.
   */
  protected void dereference ()
  {
    getViewport ().removeMouseListener (this);
    m_popup = null;
    if (m_pane != null)
    {
      m_pane.removeMouseListener (this);
      m_pane.dereference ();
      m_pane = null;
    }
    super.dereference ();
  }

  public void finalize ()
  {
    dereference ();
  }

  protected HTMLPane createHTMLPane (boolean isCacheable)
  {
    return new HTMLRenderer (isCacheable);
  }

  /**Marks the found text as selected and repaints or scrolls to it.*/
  protected void highlightText (int p0)
  {
    View v = m_pane.m_rootView.modelToView (p0);
    if (v != null)
    {
      m_pane.m_doc.m_selectedP0 = p0;
      // The selection end is inclusive: a hit at 10 for a 3-character text selects 10 to 12.
      m_pane.m_doc.m_selectedP1 = p0 + m_findText.length () - 1;

      Rectangle bounds = v.getBounds ();
      Rectangle viewRect = getViewport ().getViewRect ();
      // If the hit already lies fully inside the visible rectangle, a repaint is enough; otherwise
      // the view is scrolled to it.
      if (viewRect.x <= bounds.x
          && viewRect.y <= bounds.y
          && viewRect.x + viewRect.width >= bounds.x + bounds.width
          && viewRect.y + viewRect.height >= bounds.y + bounds.height)
      {
        repaint ();
      }
      else
      {
        scrollToPosition (p0);
      }
    }
  }

  public void mouseReleased (MouseEvent mouseEvent)
  {
    if (m_popup != null && mouseEvent.isPopupTrigger ())
    {
      // Pane events are in pane coordinates, so the scroll offset is subtracted: a click at pane y
      // 500 with the view at y 400 shows the menu at y 100.
      if (mouseEvent.getSource () == m_pane)
      {
        Point p = getViewport ().getViewPosition ();
        int x = mouseEvent.getX () - p.x;
        int y = mouseEvent.getY () - p.y;
        m_popup.show (this, x, y);
      }
      else
        if (mouseEvent.getSource () == getViewport ())
        {
          int x = mouseEvent.getX ();
          int y = mouseEvent.getY ();
          m_popup.show (this, x, y);
        }
    }
  }

  public void mouseClicked (MouseEvent mouseEvent)
  {}

  public void mouseEntered (MouseEvent mouseEvent)
  {}

  public void mouseExited (MouseEvent mouseEvent)
  {}

  public void mousePressed (MouseEvent mouseEvent)
  {}

}
