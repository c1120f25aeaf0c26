/*
 * Turns key presses on an HTMLPane into scrolling of the enclosing WebWindow's viewport, keyboard
 * moves between hyperlink element groups, following the focused link, and stepping through the
 * pane's text views. The constructor registers this object as the pane's key listener, and
 * dereference undoes that and clears the pane reference. Link focus lives in the pane's
 * m_focusElementGroup: Tab and Shift+Tab move it along the document's m_elementGroups, and Enter
 * follows it. Ctrl+T instead moves m_currentTextView and sets m_tKeyMode. Both paths then fire an
 * accessible selection change and scroll to the focused anchor.
 */
package horst.webwindow;

import horst.webwindow.event.LinkEvent;
import horst.webwindow.parser.HTMLAttributes;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.swing.FocusManager;

public class KeyHandler extends KeyAdapter
{
  /**
   * Pane whose keys are handled; it is null after dereference, which keyPressed checks before
   * doing anything.
   */
  HTMLPane m_pane;

  KeyHandler(HTMLPane pane)
  {
    m_pane = pane;
    m_pane.addKeyListener(this);
  }

  WebWindow getWebWindow()
  {
    return m_pane.getWebWindow();
  }

  void dereference()
  {
    m_pane.removeKeyListener(this);
    m_pane = null;
  }

  void scrollTo(int x, int y)
  {
    getWebWindow().scrollTo(x, y);
  }
  
  
  Rectangle getVisibleRect()
  {
    return getWebWindow().getViewport().getViewRect();
  }

  Point getViewPosition()
  {
    return getWebWindow().getViewport().getViewPosition();
  }

  double getZoom() {
	  return m_pane.getZoom();
  }
  
  /**
   * Focuses the first hyperlink group in document order; if there is none, the focus is left
   * unchanged.
   */
  void focusFirstAnchor()
  {
    Vector elems = m_pane.m_doc.m_elementGroups;
    int count = elems.size();
    if (count == 0)
      return;
    for (int i = 0; i < count; i++)
    {
      ElementGroup elemgrp = (ElementGroup)elems.elementAt(i);
      if (elemgrp.isHyperLink())
      {
        setFocusedAnchor(elemgrp);
        break;
      }
    }
  }

  /**
   * Tab moves forward from the focused group to the next hyperlink group, and Shift+Tab moves
   * back. Example: with groups [text, link A, text, link B] and focus on A at index 1, Tab scans
   * from index 2 and focuses B at index 3. When the forward scan finds no further link, focus
   * passes to the next component and the method returns without the accessibility event or
   * scrolling.
   */
  private void handleTabKey(KeyEvent e)
  {
    Vector elems = m_pane.m_doc.m_elementGroups;
    int count = elems.size();
    if (count == 0)
    {
      return;
    }

    boolean bShift = (e.getModifiers() & KeyEvent.SHIFT_MASK) != 0;
    // -1 when no group holds the focus.
    int focusElemIndex = findFocusElement(elems);
    // With no focused group and no Shift, control reaches the else branch, which focuses the first
    // link.
    if (focusElemIndex != -1
        || bShift
        || count <= 0)
    {
      if (bShift)
      {
        // Shift with no focus (index -1) or with focus at index 0 runs no iterations, so the focus
        // stays as it is.
        for (int i = focusElemIndex; i > 0; i--)
        {
          ElementGroup elemgrp = (ElementGroup)elems.elementAt(i - 1);
          if (elemgrp.isHyperLink())
          {
            setFocusedAnchor(elemgrp);
            break;
          }
        }
      }
      else
      {
        boolean repaint = false;
        // In this branch a plain Tab always has a valid focus index, so the scan starts at the
        // group right after it.
        for (int i = focusElemIndex; i + 1 < count; i++)
        {
          ElementGroup elemgrp = (ElementGroup)elems.elementAt(i + 1);
          if (elemgrp.isHyperLink())
          {
            repaint = true;
            setFocusedAnchor(elemgrp);
            break;
          }
        }
        if (repaint == false)
        {
          // no further link: move focus out of the window
          WebWindow w = m_pane.getWebWindow();
          FocusManager fm = FocusManager.getCurrentManager();
          fm.focusNextComponent(w);
          e.consume();
          return;
        }
      }
    }
    else
    {
      focusFirstAnchor();
    }
    // Leaves text-view mode so that link focus governs the selection again.
    m_pane.m_tKeyMode = false ;
    m_pane.getAccessibleContext().firePropertyChange(
            AccessibleContext.ACCESSIBLE_SELECTION_PROPERTY, null,
            null);
    scrollToAnchor();
    e.consume();
  }

 /**
  * Acts only when Ctrl is held. The first press (m_currentTextView is -1) builds the text-view
  * list from the root view and selects index 0. Later presses step forward, or back with Shift,
  * clamped to 0..count-1. Example: count 3, current 2, Ctrl+T gives 3, which equals count, so it
  * stays 2. count is read before the list is built, but the first-press path does not use it.
  */
 private void handleTKey(KeyEvent e  ){
	 
		 if( (e.getModifiers() & KeyEvent.CTRL_MASK) == 0)
	            return;
	        boolean bShift = (e.getModifiers() & KeyEvent.SHIFT_MASK) != 0;
	        
	       
			
			int visible = m_pane.m_currentTextView;
			int count =  m_pane.m_textViews.size();
			if (visible  == -1 )   {
				m_pane.prepareListOfAllTextView(m_pane.m_rootView);
				
				visible = 0;
			}
			else
			 {
			 if ( bShift ) {
				visible--;
				
			 if ( visible == -1) { visible = 0 ;
			 }
			 
		}
			else {  visible++;
			 if ( visible == count ) {
				 visible --  ; 
			 }
		}
			
				
		}
		 
			 m_pane.m_tKeyMode = true;
			 m_pane.m_currentTextView = visible;
			 m_pane.getAccessibleContext().firePropertyChange(
		        AccessibleContext.ACCESSIBLE_SELECTION_PROPERTY, null,
		        null);
			 scrollToAnchor();
			 
	 e.consume();
	 return ;
   }
 
 

 /**
  * Scrolls to the document offset m_p0 of the first element in the focused group; does nothing
  * when no group is focused.
  */
 void scrollToAnchor() {

   if (m_pane.m_focusElementGroup != null)
   {
   Element elem = (Element) m_pane.m_focusElementGroup.elementAt(0);
   int pos = elem.m_p0;
   getWebWindow().scrollToPosition( pos);
   }
  }

  /**
   * Compares by identity and returns the index of the focused group, or -1 if it is not in the
   * list.
   */
  private int findFocusElement(Vector elems)
  {
    int focusIndex = -1;
    int i = 0;
    int count = elems.size();
    for (i = 0; i < count; i++)
    {
      ElementGroup elemgrp = (ElementGroup)elems.elementAt(i);
      if (m_pane.m_focusElementGroup == elemgrp)
        break;
    }
    if (i < count)
      focusIndex = i;
    return focusIndex;
  }

  /**
   * Clears the old focus first so that only one group carries the focus flag.
   */
  private void setFocusedAnchor(ElementGroup elemgrp)
  {
    m_pane.clearFocusedAnchor();
    m_pane.m_focusElementGroup = elemgrp;
    elemgrp.setFocus(true);
    m_pane.repaint();
  }

  /**
   * Arrow keys move the view by 10 pixels and page keys by one visible height; Ctrl+Home and
   * Ctrl+End jump to the top and bottom.
   */
  public void keyPressed(KeyEvent e)
  {
    if (e.getID() == KeyEvent.KEY_PRESSED)
    {
      if (m_pane == null || m_pane.m_doc == null)
      {
        return;
      }
      if ((e.getKeyCode() == KeyEvent.VK_END)
          && (e.getModifiers() & KeyEvent.CTRL_MASK) > 0)
      {
        getWebWindow().scrollToBottom();
      }
      else
      if ((e.getKeyCode() == KeyEvent.VK_HOME)
          && (e.getModifiers() & KeyEvent.CTRL_MASK) > 0)
      {
        getWebWindow().scrollToTop();
      }
      
      else if (e.getKeyCode() == KeyEvent.VK_DOWN)
      {
		  // Scales the page size by the zoom so it is in the same units as the view position; a
		  // page height of 1000 at zoom 1.5 gives 1500.
		  Dimension dim = m_pane.getPageSize();
		   
		  // scale page size by the current zoom
		  dim.width = (int) (dim.width * getZoom());
		  dim.height = (int) (dim.height * getZoom());
		        
          Rectangle r = getVisibleRect();
          Point p = getViewPosition();
          // Steps down only if the view still ends inside the page afterwards, otherwise jumps to
          // the bottom. Example: height 1500, view 400, y 1095 gives 1505, which is not below
          // 1500, so it scrolls to the bottom.
          if ((p.y + r.height + 10) < dim.height)
          {
            p.y += 10;
            scrollTo(p.x, p.y);
          }
          else
          {
            getWebWindow().scrollToBottom();
          }
        }
      
      else if (e.getKeyCode() == KeyEvent.VK_UP)
      {
        Point p = getViewPosition();
        
        // Within 10 pixels of the top, it snaps to the top instead of stepping.
        if(p.y - 10 > 0)
        {
          p.y -= 10;
          scrollTo(p.x, p.y);
        }
        else
        {
          getWebWindow().scrollToTop();
        }
      }
      else
      if (e.getKeyCode() == KeyEvent.VK_RIGHT)
      {
		  Dimension dim = m_pane.getPageSize();
		  
		  			// scale page size by the current zoom
		        	dim.width = (int) (dim.width * getZoom());
		        	dim.height = (int) (dim.height * getZoom());
     
        Rectangle r = getVisibleRect();
        Point p = getViewPosition();
        if (p.x + r.width + 10 < dim.width)
        {
          p.x += 10;
          scrollTo(p.x, p.y);
        }
        else
        {
          // Aligns the view's right edge with the page's right edge, or uses 0 when the page is
          // narrower than the view.
          p.x = Math.max(dim.width - r.width, 0);
        }
        scrollTo(p.x, p.y);
      }
      else if (e.getKeyCode() == KeyEvent.VK_LEFT)
      {
        Point p = getViewPosition();
        p.x = Math.max(0, p.x - 10);
        scrollTo(p.x, p.y);
      }
      else if (e.getKeyCode() == KeyEvent.VK_LEFT)
      {
        Point p = getViewPosition();
        p.x = Math.max(0, p.x - 10);
        scrollTo(p.x, p.y);
      }
      else if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN)
      {
        Rectangle r = getVisibleRect();
        Point p = getViewPosition();
        // Adds one full view height; this method does no clamping for the page keys.
        p.y += r.height;
        scrollTo(p.x, p.y);
      }
      else if (e.getKeyCode() == KeyEvent.VK_PAGE_UP)
      {
        Rectangle r = getVisibleRect();
        Point p = getViewPosition();
        p.y -= r.height;
        scrollTo(p.x, p.y);
      }
      else if (e.getKeyCode() == KeyEvent.VK_ENTER){ 
        // Resolves the first element's HREF against the document base URL, and loads the page only
        // when fireLinkClicked returns true.
        if (m_pane.m_focusElementGroup != null)
        {
          Element e1 = (Element)m_pane.m_focusElementGroup.elementAt(0);
          Object h = e1.getAttribute(HTMLAttributes.HREF);
          URL url = Util.getURL(m_pane.m_doc.getBaseURL(), (String)h);
          if (url != null && m_pane.fireLinkClicked(new LinkEvent(m_pane, url.toString())))
          {
            m_pane.loadPage(url, true);     
          }
        }
      }
      else
      if (e.getKeyCode() == KeyEvent.VK_T)
      {
        handleTKey(e);
      }
      else
      if (e.getKeyCode() == KeyEvent.VK_TAB)
      {
        handleTabKey(e);
      }
    }
  }
}
