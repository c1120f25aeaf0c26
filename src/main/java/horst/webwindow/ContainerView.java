package horst.webwindow;

import horst.webwindow.parser.HTMLAttributes;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

/**
 * Lays out its children as rows of ViewLines, wrapping to the available width and flowing around
 * floaters recorded in the LayoutInfo margin stacks.
 */
public class ContainerView extends View
{
  ViewLine m_rows[];
  View m_floaters[];
  ViewLine m_emptyViewLineArray[];

  /**
   * Static, so every ContainerView shares one pool; rows are dereferenced before being returned
   * here and handed out again by createALine.
   */
  static Vector m_viewlinePool = new Vector();
  private Vector m_floats = new Vector(5);
  
  // Variables used in layout computations
  private int m_totalSpan;
  /**
   * Working state for layout only; dereferenceLayoutVariables clears the view and line references
   * once layout finishes.
   */
  private int m_yPos;
  private int m_leftRenderingArea;
  private int m_targetWidth;
  private ViewLine m_line;
  private Vector m_layoutRows = new Vector();
  private View m_view;
  private Stack  m_viewStack = new Stack();
  private Vector m_pushedViews = new Vector();
  String debug;



  public ContainerView (Element elem, View par, Document doc, TextAtts textAttr, HTMLPane pane)
  {
    super(elem, par, doc, textAttr, pane);
    m_emptyViewLineArray = new ViewLine[0];
    m_rows = m_emptyViewLineArray;
    m_floaters = new View[0];
  }

  protected void init()
  {
    int i;

    for (i=0; i < m_children.length; i++)
    {
      m_children[i].init();
    }
    m_bInitialized = true;
  }

  /**
   * Self-contained children keep their own wrapping setting and are skipped.
   */
  protected void setCanWrap(boolean b)
  {
    int i;
    int len;

    len = m_children.length;
    for (i=0; i < len; i++)
    {
      if (m_children[i].isSelfContained())
      	continue;
      m_children[i].setCanWrap(b);
    }
    m_bCanWrap = b;
  }

  /**
   * Grows the array by one slot per call, copying all existing entries each time.
   */
  public boolean addChild(View childView)
  {
    View describedViews[];

    describedViews = m_children;
    m_children = new View[m_children.length + 1];

    if (describedViews.length > 0)
    {
      System.arraycopy(describedViews, 0, m_children, 0, describedViews.length);
      m_children[m_children.length - 1] = childView;
    }
    else
    {
      m_children[0] = childView;
    }

    childView.m_parent = this;
    // The child's element is also attached under this view's element, so the element tree follows
    // the view tree.
    childView.m_parent.m_elem.addElement(childView.m_elem);

    // A NOWRAP attribute on this element turns wrapping off for every child added here.
    if (m_elem.isAttributeDefined(HTMLAttributes.NOWRAP))
    {
      childView.setCanWrap(false);
    }

    return true;
  }


  protected void reset()
  {
    int i;
    try
    {
      // -1 marks the cached preferred and minimum widths as unknown, so the next span query
      // recomputes them.
      m_prefWidth = m_minWidth = -1;
      for (i=0; i < m_children.length; i++)
      {
        if (m_children[i] != null)
          m_children[i].reset();
      }
    }
    catch (Exception e)
    {
    }
  }


  protected void loadResources()
  {
    int i;
    for (i=0; i < m_children.length; i++)
    {
      m_children[i].loadResources();
    }
  }


  protected synchronized void flushResources()
  {
    int i;
    for (i=0; i < m_children.length; i++)
    {
      m_children[i].flushResources();
    }
  }

  protected void dereference()
  {
    int i;

    // Rows are dereferenced before being pooled, so a pooled line holds no views from this
    // container.
    flushResources();

    m_parent = null;
    for (i=0; i < m_rows.length; i++)
    {
      m_rows[i].dereference();
    }
    // Reuse ViewLines by pushing them onto a pool vector
    for (i=0; i < m_rows.length; i++)
    {
      m_viewlinePool.addElement(m_rows[i]);
    }
    for (i=0; i < m_children.length; i++)
    {
      m_children[i].dereference();
    }
    m_children = new View[0];
    m_rows = m_emptyViewLineArray;
    dereferenceLayoutVariables();
    m_floats.removeAllElements();
    m_layoutRows.removeAllElements();
  }


  protected void paintFocusBox(Graphics g, Rectangle alloc)
  {
    int i, j;
    View[] v;

    if (!m_bounds.intersects(alloc))
      return;

    if (m_elem.m_bHasFocus)
    {
      g.setColor(Color.black);
      Util.drawDottedRectangle(g, m_bounds.x, m_bounds.y,
      				m_bounds.width, m_bounds.height);
    }

    for (i=0; i < m_rows.length; i++)
    {
	if (m_rows[i].bounds.intersects(alloc))

      {
	v = m_rows[i].getViews();
	for (j=0; j < v.length; j++)
	{
	  v[j].paintFocusBox(g, alloc);
	}
      }
    }
  }


  public void paint(Graphics g, Rectangle alloc)
  {
    int i;

    // Rows outside the clip rectangle are skipped.
    if (!m_bounds.intersects(alloc))
      return;

    int len = m_rows.length;
    if (len == 0)
      return;

    for (i=0; i < len; i++)
    {
      if (m_rows[i].bounds.intersects(alloc))
      {
	paintLine(g, alloc, m_rows[i]);
      }
    }
  }

  private void paintLine(Graphics g, Rectangle alloc, ViewLine line)
  {
    View[] v;
    int i;

    v = line.getViews();
    for (i=0; i < v.length; i++)
    {
      v[i].paint (g, alloc);
    }
  }



//
// Attempts to match this view to the argument element.  If a match is found
// then returns the view, else returns null.  Views are said to match if
// their elements are equal-hence there can be no match for views which do
// not have elements (i.e. implied views.)
//
  protected View elementToView(Element elem)
  {
    int i, j;
    View v[];
    View match;

    if (m_elem == elem)
      return this;

    for (i=0; i < m_rows.length; i++)
    {
      v = m_rows[i].getViews();
      for (j=0; j < v.length; j++)
      {
        match = v[j].elementToView(elem);
        if (match != null)
          return match;
      }
    }
    return null;
  }

  protected View modelToView(int pos)
  {
    int i, j;
    View v[];
    View match;

    // Rows are searched before this view, so the deepest matching view wins.
    for (i=0; i < m_rows.length; i++)
    {
      v = m_rows[i].getViews();
      for (j=0; j < v.length; j++)
      {
        match = v[j].modelToView(pos);
        if (match != null)
          return match;
      }
    }

    // A zero-length element never matches; the range includes the end position p0 + len.
    if ( (m_elem.m_len > 0) &&
      	(pos >= m_elem.m_p0) &&
	(pos <= (m_elem.m_p0 + m_elem.m_len)) )
    {
      return this;
    }
    return null;
  }


  protected ModelInfo viewToModel(int x, int y)
  {
    int i, j;
    View v[];
    ModelInfo ret = null;

    if (!getBounds().contains(x, y))
      return ret;
    for (i=0; i < m_rows.length; i++)
    {
      v = m_rows[i].getViews();
      for (j=0; j < v.length; j++)
      {
	if (v[j].contains(x, y))
	{
	  ret = v[j].viewToModel(x, y);
	  if (ret != null)
	    break;
	}
      }
    }

    // A point inside the bounds that no child resolves maps to this container itself.
    if (ret == null)
    {
      ret = new ModelInfo(this);
    }
    return ret;
  }


  /**
   * Only axis 1, the width axis, is computed; other axes give 0. The result is cached in
   * m_prefWidth until reset().
   */
  protected int getPreferredSpan(int axis)
  {
    int conspiracySpan;
    int lineSpan;
    View v;
    boolean bEndOfLine;
    int i;


    if (axis == 1)
    {
      if (m_prefWidth != -1)
        return m_prefWidth;
      else
      {
	bEndOfLine = false;
	conspiracySpan = lineSpan = 0;
	for (i=0; i < m_children.length; i++)
	{
	  v = m_children[i];

	  // An uninitialized child stops the sum, and the partial width is still cached.
	  if (!v.m_bInitialized)
	  {
	    Util.debugOut("getPreferredSpan Uninitialized view breaking!");
	    break;
	  }

	  // A line ends before a newline view or after a view that asks for a new line. Children 30
	  // and 40, then a newline view of 50, give max(70, 50) = 70, plus insets.
	  if (v.isNewlineView() || bEndOfLine)
	  {
	    conspiracySpan = Math.max (conspiracySpan, lineSpan);
	    lineSpan = 0;
	  }

	  lineSpan += v.getPreferredSpan(1);
	  bEndOfLine = v.isNextViewOnNewLine();
	}

        m_prefWidth = Math.max (conspiracySpan, lineSpan) + m_insets.left + m_insets.right;

	return m_prefWidth;
      }
    }
    else
      return 0;
  }






//
// Considers all children: if the child prohibits line breaking, then it's
// minimum span is added to the current line span.  Otherwise, the child's
// minimum span is used.
//
  protected int getMinimumSpan(int axis)
  {
    int conspiracySpan;
    int i, len;
    int lineSpan;
    View v;
    boolean bEndOfLine;    // Saved v.isNextViewOnNewLine
    boolean bNoBreakSpace; // Cached value v.isNoBreakSpace()


    // Cached in m_minWidth like the preferred width. With wrapping on, each breakable child starts
    // its own run, so the result is the widest run that cannot be broken.
    if (axis == 1)
    {
      if (m_minWidth != -1)
        return m_minWidth;
      else
      {
	bNoBreakSpace = false;
    	bEndOfLine = false;
	conspiracySpan = lineSpan = 0;
	len = m_children.length;
	for (i=0; i < len; i++)
	{
	  v = m_children[i];

          if (!v.m_bInitialized)
          {
            Util.debugOut("getMinimumSpan Uninitialized view breaking!");
            break;
          }
          // A run continues while the previous or current view is a non-breaking space, or
          // wrapping is off.
          if (bEndOfLine ||
              v.isNewlineView() ||
              (!bNoBreakSpace && m_bCanWrap && !v.isNoBreakSpace()) )
          {
            conspiracySpan = Math.max (conspiracySpan, lineSpan);
            lineSpan = 0;
          }

	  // If a text view and wrapping applicable, used maximum word length,
          // otherwise use minimum span.
	  if (v.isTextViewer())
          {
	    // A text view next to an NBSPView cannot break there, so its whole minimum span counts
	    // instead of its longest word.
	    boolean bWrap = m_bCanWrap;

	    // If prior view or next view is nbsp then do not break
            if (bNoBreakSpace ||
                (i != (len - 1) && m_children[i + 1] instanceof NBSPView) )
            {
              bWrap = false;
            }

            if (bWrap)
              lineSpan += v.getMaximumWordLength();
            else
              lineSpan += v.getMinimumSpan(1);
          }
          else
          {
            lineSpan += v.getMinimumSpan(1);
          }

	  bEndOfLine = v.isNextViewOnNewLine();
	  bNoBreakSpace = v.isNoBreakSpace();
	}

        m_minWidth = Math.max (conspiracySpan, lineSpan) + m_insets.left + m_insets.right;
	return m_minWidth;
      }
    }
    else
      return 0;
  }








//
// x, y specifies position to render this view, and width is the
// max available width to render.  Layout looks through m_children and
// renders them all.    As lines become wider than the available width,
// line breaking is done.
//
// The member array m_rows is (re)loaded with the rows of text/inline views
// rendered.  If this container contains no m_rows, no lines are rendered.
//
// After layout of the rows are complete, the alignment is computed & adjusted.
//
// Margin adjustments are made for a containers left/right margin.
//
  protected Rectangle layout(int x, int y, int width, LayoutInfo margin)
  {
    int i;

    // Old rows go back to the pool before layout, and m_rows stays empty when layout returns
    // early.
    for (i = 0; i < m_rows.length; i++)
    {
	m_rows[i].dereference();
	m_viewlinePool.addElement(m_rows[i]);
    }

    m_rows = m_emptyViewLineArray;

    if (!m_bInitialized)
    {
        m_bounds.setBounds(x, y, 0, 0);
        return m_bounds;
    }
    margin.setPageBreak(y);
    m_bounds.setBounds(x, y, 0, 0);
    int xAvail;

    // These returns happen before the insets are added to the margin, so there is nothing to undo.
    if (m_children.length == 0)
    {
      m_bounds.width += (m_insets.right + m_insets.left);
      m_bounds.height += (m_insets.top + m_insets.bottom);
      return m_bounds;
    }

    m_floats.removeAllElements();
    m_totalSpan = 0;
    m_viewStack.removeAllElements();

    // Pushed in reverse so that pops give document order.
    for (i = m_children.length - 1; i >= 0; i--)
      m_viewStack.push(m_children[i]);

    m_view = (View)m_viewStack.pop();


    m_yPos = y + m_insets.top;

    // Update margin to include container insets
    margin.increaseInsetsRight(m_insets.right);
    // Every path past this point reaches the matching decreaseInsets calls after the loop, keeping
    // the shared margin balanced.
    margin.increaseInsetsLeft(m_insets.left);

    m_leftRenderingArea = x + m_insets.left;
    width = Math.max(0, width - (m_insets.left + m_insets.right));

    // Prepare for layout
    m_line = createALine(m_leftRenderingArea, m_yPos, width);
    boolean bEndOfLine = false;
    boolean bNoBreakSpace = false; // True if spanning a rendering, views 
    				   // cannot be split


    m_layoutRows.removeAllElements();
    // The target width is clamped at 0 when the floats are wider than the container.
    m_targetWidth = Math.max(0, width - margin.leftMargin - margin.rightMargin);

//* Main layout loop */

    while (m_view != null)
    {
      // An uninitialized view flushes the current line and ends layout; later children are not
      // laid out.
      if (!m_view.m_bInitialized)
      {
	if (!m_line.isEmpty())
	  startNewLine(width, margin);
	break;
      }

      // Replace place holder views by their children
      if (m_view.isPlaceHolderView())
      {
        // For type 10 an AnchorView is placed on the line before the placeholder's children.
        if (m_view.isType(10))
        {
          AnchorView v = new AnchorView(m_view.m_elem, m_view.m_parent, m_doc,
           null, m_pane);
          m_line.addView(v);
        }

        m_pushedViews.removeAllElements();
        pushOnViewStack(m_view.m_children, m_pushedViews);
        // When nothing was pushed, the placeholder itself goes on through the checks below.
        if (m_pushedViews.size() > 0)
        {
          m_view = (View)m_viewStack.pop();
          m_pushedViews.removeAllElements();
        }
      }

      // Let absolutely positioned views layout
      if (m_view.isAbsolutePositioned())
      {
        // Absolutely positioned views are laid out at the origin, recorded as floaters and never
        // added to a line.
        m_view.layout(0, 0, width, margin);
        saveFloater(m_view);

        if (!m_viewStack.empty())
        {
          bNoBreakSpace = m_view.isNoBreakSpace();
          m_view = (View)m_viewStack.pop();
          continue;
	}
        break;
      }


      // Layout floaters.
      if (m_view.isFloater())
      {
	// Can only layout a floater when all content is complete, and location of
	// where it will be layed out on the current line is established.

        if (bEndOfLine || m_line.isEmpty ()  || m_totalSpan == 0)
        {
	  // Content may complete on current line, we were at a EOL, or line empty.
	  // Start a new line, layout floater at beginning of new line,
	  // adjust margins, and continue.

	  if (!m_line.isEmpty())
	    startNewLine(width, margin);
	  // At a line start or after a line end, the floater goes in at once. In mid-line it waits in
	  // pendingFloaters until the next startNewLine, unless it is the last view.
	  layoutFloater(width, margin, m_view);
          if (!m_viewStack.empty())
          {
            bNoBreakSpace = m_view.isNoBreakSpace();
            m_view = (View)m_viewStack.pop();
            continue;
          }
        }
        else
        {
          if (m_viewStack.empty())
          {
            // It's the last view, so start a new line and layout the
            // floater now.
            if (!m_line.isEmpty())
              startNewLine(width, margin);

            layoutFloater(width, margin, m_view);
          }
          else
          {
				// Cannot layout the float yet: remember it for later
            margin.pendingFloaters.addElement(m_view);
            bNoBreakSpace = m_view.isNoBreakSpace();
            m_view = (View)m_viewStack.pop();
            continue;
          }
        }
      }
      else
      {
        // Processing and tag altering attributes for non-floater layout
        if (bEndOfLine != false || m_view.isNewlineView())
        {
          // Pending line end or newline view: the current line is committed first. A block view
          // then takes a line of its own.
          bEndOfLine = false;
          if (!m_line.isEmpty())
	    startNewLine(width, margin);
          if (m_view.isBlockView())
          {
            m_line.addView(m_view);
            startNewLine(width, margin);

            if (!m_viewStack.empty())
            {
              bNoBreakSpace = m_view.isNoBreakSpace();
              m_view = (View)m_viewStack.pop();
              continue;
	    }
            break;
      	  }
    	}

        // Get the view's preferred width
        if (m_totalSpan != 0 && !m_line.isEmpty() || m_view.setToLineStarter())
        {
          int currentHeight = m_view.getPreferredSpan(1);

          // Determine if view needs to break to next line, and if so whether view
          // can accomodate a split.
          if (m_bCanWrap &&
              !m_view.isNoBreakSpace() &&
              !bNoBreakSpace &&
              ((m_totalSpan + currentHeight) > (m_targetWidth)) )
          {
            // Space left on this line for a split, e.g. target 500 minus 420 used gives 80.
            xAvail = m_targetWidth - m_totalSpan;
            if (m_view.canSplit(xAvail))
            {
              View[] array = m_view.split(xAvail);

              m_line.addView(array[0]);
              // Make sure to insert split version as next-to-process.
              startNewLine(width, margin);
              // A view that is itself a split piece is no longer used once split again; the
              // remainder array[1] is processed next.
              if (m_view.isSplitView())
              {
                m_view.dereference();
              }
              m_view = array[1];
              continue;
            }
            else
            {
              // The unsplittable view is retried with the same m_view on a fresh line, where
              // m_totalSpan is 0.
              if (!m_line.isEmpty())
              {
                // Line is not empty so don't split.  Continue.
                startNewLine(width, margin);
                continue;
      	      }
  	      else
              {
                // Line is empty.
                if (m_view.isSplittable())
                {
                  // Better to split than exceed allocation; store away extra & new line
	          View[] newViews = m_view.split(xAvail);
                  // An empty line cannot take the view, so it is split even beyond what canSplit
                  // allowed; a null remainder moves on to the next view.
                  m_line.addView(newViews[0]);
                  startNewLine(width, margin);

                  if (newViews[1] != null)
                    m_view = newViews[1];
                  else
                  {
                    if (!m_viewStack.empty())
                      m_view = (View)m_viewStack.pop();
                    else
                      break;
                  }
                  continue;
                }
                else
                {
                  // Whole sale transfer;
                  if (m_view.isDisplayableView())
                    m_line.addView(m_view);
                  // A view that is not displayable is dropped, but it still ends the line.
                  startNewLine(width, margin);
                  if (!m_viewStack.empty())
                  {
                    bNoBreakSpace = m_view.isNoBreakSpace();
                    m_view = (View)m_viewStack.pop();
                    continue;
                  }
                  break;
                }
              }
 	    }
          }
          else if (m_bCanWrap &&
                   ((m_totalSpan + currentHeight) > m_targetWidth) &&
                   canBackTrack())
          {
            // Line break: reset back to where break occured.
            startNewLine(width, margin);
            // canBackTrack has pushed the views to move; they are popped onto the new line.
            if (!m_viewStack.empty())
            {
              m_view = (View)m_viewStack.pop();
              continue;
            }
            break;
          }
          else if (bNoBreakSpace &&
                   ((m_totalSpan + currentHeight) > m_targetWidth) &&
                   m_view.isSplittable())
          {
            // Not enough space to place whole of the nbsp views onto the line
            // Split one into parts (so that the rendering will follow separate
            // absolute rendering locations)
            xAvail = m_targetWidth - m_totalSpan;
            // Non-breaking run too wide: it is split here, and the no-break state is cleared for
            // the new line.
            View[] array = m_view.split(xAvail);

            m_line.addView(array[0]);
            bNoBreakSpace = false; // Reset state
            startNewLine(width, margin);
            if (array[1] != null)
              m_view = array[1];
            else
            {
              if (!m_viewStack.empty())
                m_view = (View)m_viewStack.pop();
              else
                break;
            }
            continue;
          }
	  else
	  {
	    // No splitting desired: add to current line.  Get the line span type,
	    // and reset the spacing variables.

            if (m_view.isDisplayableView())
	      m_line.addView(m_view);

            // Handle clear tag for each line: start a new line if clear margins
            // requested
            if (m_view.getElementType() == 7)
            {
              // Only type 7 views carry a CLEAR value that is checked here. Unknown values leave
              // yFeed at -1 and only end the line.
              String s = (String)m_view.getAttribute(HTMLAttributes.CLEAR);
              if (s != null)
              {
                int yFeed = -1;
                startNewLine(width, margin);
                if (s.equalsIgnoreCase("left"))
                {
                  yFeed = margin.clearLeftMargin();
                }
                else if (s.equalsIgnoreCase("right"))
                {
                  yFeed = margin.clearRightMargin();
                }
                else if (s.equalsIgnoreCase("all") || s.equalsIgnoreCase("both"))
                {
                  yFeed = margin.clearMargins();
                }

                // Clearing pops margins, so the target width is recomputed.
                m_targetWidth = Math.max(0, width - margin.leftMargin - margin.rightMargin);

                if (yFeed != -1 && yFeed > m_yPos)
                {
                  int savedY = m_yPos;
                  // An empty spacer row fills the gap down to the cleared position. For m_yPos 40
                  // and yFeed 100 it is 60 high, and the next line starts at 100.
                  ViewLine l = createALine(m_leftRenderingArea, m_yPos, width);
                  l.bounds = new Rectangle(l.x,
                                           l.y,
                                           l.lineWidth,
                                           (yFeed - savedY));

                  m_layoutRows.addElement(l);
                  m_yPos = yFeed;
                  m_line.y = m_yPos;

                  if (!m_viewStack.empty())
                  {
                    bNoBreakSpace = m_view.isNoBreakSpace();
                    m_view = (View)m_viewStack.pop();
                    continue;
                  }
                  break;
                }
              }
            }

            bEndOfLine = m_view.isNextViewOnNewLine();
            // m_totalSpan is the summed preferred width of the views on the current line.
            m_totalSpan += currentHeight;

            if (!m_viewStack.empty())
            {
              bNoBreakSpace = m_view.isNoBreakSpace();
              m_view = (View)m_viewStack.pop();
              continue;
            }
            // The last view commits its line here.
            startNewLine(width, margin); // Clear-out the line
          }
        }
        else if (!m_viewStack.empty())
        {
          // Reached when the test above fails. Since && binds tighter than ||, setToLineStarter is
          // called only when the line is empty or has no span. A view it refuses is skipped.
          m_view = (View)m_viewStack.pop();
          continue;
        }
        else
        {
          break;
        }
      }
      // The loop repeats only through an explicit continue; any branch that falls through ends
      // layout.
      break;
    }


    // Record the rendered rows and the floaters, then compute the boundary.
    // Adjust for left-right alignment if needed.

    m_rows = new ViewLine[m_layoutRows.size()];
    // The rows and floaters gathered in the working vectors become the laid-out result.
    m_layoutRows.copyInto(m_rows);
    m_layoutRows.removeAllElements();

    m_floaters = new View[m_floats.size()];
    m_floats.copyInto(m_floaters);
    m_floats.removeAllElements();


    for (i=0; i < m_rows.length; i++)
    {
      m_bounds.add(m_rows[i].bounds);
    }


    // For alignments 1 and 2 the box takes the full width, unless alignInBounds reports that it
    // reformatted.
    if (m_alignment == 1 || m_alignment == 2)
    {
      for (i=0; i < m_rows.length; i++)
      {
        m_rows[i].alignmentAdjust();
      }
      if ( !alignInBounds() &&       // Don't alter bounds if alignment reformatted
           m_bounds.width < width )
      {
        m_bounds.width = width;
      }
    }

    // If we're a floater end cap, make sure all margins are cleared
    // and extend our height below the floaters.
    if (isFloaterClearer())
    {
      // Layout has finished: clear margins
      int yPos = m_bounds.y + m_bounds.height;
      // Example: bottom at 200 and margins clearing at 260 add 60 to the height.
      int clearY = margin.clearMargins();

      if (clearY > yPos)
      {
        m_bounds.height += clearY - yPos;
      }
    }


    // Adjust margin to remove container insets
    m_bounds.width += m_insets.right;
    m_bounds.height += m_insets.bottom;
    margin.decreaseInsetsRight(m_insets.right);
    margin.decreaseInsetsLeft(m_insets.left);

/*
 * extend block views width if floaters are present
 */

    if (isBlockView() && m_floaters.length > 0)
    {
      Rectangle r;
      // The box widens to reach the rightmost floater's right edge.
      int rightEdge = m_bounds.x + m_bounds.width;
      for (i = 0; i < m_floaters.length; i++)
      {
        r = (m_floaters[i].getBounds());
        rightEdge = Math.max(rightEdge, r.x + r.width);
      }
      int extension = rightEdge - (m_bounds.x + m_bounds.width);
      if (extension > 0)
      {
        m_bounds.width += extension;
      }
    }

    dereferenceLayoutVariables();

    return m_bounds;
  }


  private void dereferenceLayoutVariables()
  {
    m_view = null;
    m_line = null;
    m_viewStack.removeAllElements();
    m_pushedViews.removeAllElements();
  }


  /**
   * Commits m_line, advances y by its height plus descent, places deferred floaters at the new y,
   * then drops margin entries whose bottom lies above the new y.
   */
  private final void startNewLine(int width, LayoutInfo margin)
  {
    m_line.layout(width, m_targetWidth, margin);

    m_yPos += (m_line.height + m_line.descent);
    m_layoutRows.addElement(m_line);

    if (margin.pendingFloaters.size() > 0)
    {
      layoutPendingFloaters(m_leftRenderingArea, width, margin);
    }

    // Regardless of the current line contents, pop the items if their lowest
    // vertical extremity has been cleared.
    while (margin.leftMargin > 0)
    {
      if (m_yPos < margin.getLeftYEnd())
      {
        break;
      }
      margin.popLeft();
    }
    while (margin.rightMargin > 0)
    {
      if (m_yPos < margin.getRightYEnd())
      {
        break;
      }
      margin.popRight();
    }
    // A new line starts with an empty span, and its target width is clamped at 0.
    m_line = createALine(m_leftRenderingArea, m_yPos, width);
    m_totalSpan = 0;
    // limit to 0
    m_targetWidth = Math.max(0, width - margin.leftMargin - margin.rightMargin);
  }


//
// Lays out a floater at the current line position and pushes its extent
// onto the left or right margin stack.
//
  private final void layoutFloater(int width, LayoutInfo margin, View floater)
  {
    Rectangle r;
    // A separate LayoutInfo keeps the floater's own inner floats out of this container's margins.
    LayoutInfo uniqueMargin = new LayoutInfo();
    int leftInset = 0;

    uniqueMargin.bPaginate = margin.bPaginate;

    if (floater.m_alignment == 0)
    {
      // Alignment 0 floaters start after the current left margin.
      leftInset = margin.leftMargin;
    }
    r = floater.layout(m_leftRenderingArea + leftInset, m_yPos, m_targetWidth,
      uniqueMargin);

    // Possibly push the margins onto the stack
    if (floater.m_alignment == 2)
    {
      // Right floaters are moved to the right edge. For width 600, right margin 0 and floater
      // width 150, the move is 450.
      int stackWidth = Math.max(0, width - margin.rightMargin - r.width);
      if (stackWidth > 0)
        floater.move(stackWidth, 0, true);
      margin.pushRight(new FloatStackItem ( (margin.insetsRight + r.width),
                                           r.y + r.height ) );
    }
    else
    {
      // The margin entry ends at the floater's bottom, so startNewLine pops it once y passes that
      // bottom.
      margin.pushLeft(new FloatStackItem ( (margin.insetsLeft + r.width),
                                          r.y + r.height ) );
    }

    m_targetWidth = Math.max(0, width - margin.leftMargin - margin.rightMargin);

    // Post processing
    saveFloater(floater);
  }

  private void layoutPendingFloaters(int xPos, int width, LayoutInfo margin)
  {
    Rectangle r;
    LayoutInfo uniqueMargin;

    Vector leftFloaters = new Vector();
    Vector rightFloaters = new Vector();

    // Separate the pending floaters into left and right floaters
    Enumeration e = margin.pendingFloaters.elements();
    View v;
    while (e.hasMoreElements())
    {
      v = (View)e.nextElement();
      if (v.m_alignment == 0)
      {
        leftFloaters.addElement(v);
      }
      else
      {
        rightFloaters.addElement(v);
      }
      saveFloater(v);
    }

    // Left floaters sit side by side from xPos. Right floaters are each moved right within the
    // shrinking width, so each new one sits left of the previous one.
    int leftRenderingArea = xPos;
    int targetSpan = Math.max ( 0,
                               (width - margin.rightMargin - margin.leftMargin) );

    // Layout all LEFT floaters
    width = targetSpan;
    e = leftFloaters.elements();
    while (e.hasMoreElements())
    {
      v = (View)e.nextElement();
      uniqueMargin = new LayoutInfo();
      r = v.layout(leftRenderingArea, m_yPos, width, uniqueMargin);
      leftRenderingArea += r.width;
      width = Math.max(width - r.width, 0);
      margin.pushLeft(new FloatStackItem(r.width, (r.y + r.height)));
    }

    // Layout all RIGHT floaters
    leftRenderingArea = xPos;
    width = targetSpan;
    e = rightFloaters.elements();
    while (e.hasMoreElements())
    {
      v = (View)e.nextElement();
      r = v.layout(leftRenderingArea, m_yPos, width, new LayoutInfo());
      // For a span of 500, a first right floater 100 wide moves by 400; a second one 80 wide then
      // moves by 320.
      v.move(Math.max(0, (width - r.width)), 0, true);
      width = Math.max(width - r.width, 0);
      margin.pushRight(new FloatStackItem(r.width, (r.y + r.height)));
    }

    // All pending floaters are placed in one pass, leaving none pending.
    margin.pendingFloaters.removeAllElements();
  }

  /**
   * Each floater is listed both for the pane and for this container; the container list becomes
   * m_floaters.
   */
  private void saveFloater(View f)
  {
    m_pane.m_floaters.addElement(f);
    m_floats.addElement(f);
  }

  private final ViewLine createALine(int x, int y, int width)
  {
    ViewLine line = null;
    int siz = m_viewlinePool.size();
    if (siz > 0)
    {
      // The pool is used as a stack. Only x, y, alignment and lineWidth are set on the reused
      // line.
      line = (ViewLine)m_viewlinePool.elementAt(siz - 1);
      m_viewlinePool.removeElementAt(siz - 1);
    }
    else
    {
      line = new ViewLine();
    }

    line.x = x;
    line.y = y;
    line.alignment = m_alignment;
    line.lineWidth = width;

    return line;
  }

  private void pushOnViewStack(View[] array, Vector pushedViews)
  {
    int i;

    if (array == null)
      return;

    // Children are pushed in reverse so they pop in order. Nested placeholders are flattened, and
    // null entries are skipped.
    for (i=array.length - 1; i >= 0 ; i--)
    {
      if (array[i] != null)
      {
        if (array[i].isPlaceHolderView())
          pushOnViewStack(array[i].m_children, pushedViews);
        else
        {
          if (m_viewStack.contains(array[i]))
          {
          }
          m_viewStack.push(array[i]);
          pushedViews.addElement(array[i]);
        }
      }
    }
  }


  private boolean canBackTrack()
  {
    // If the current view is a character view preceded by a non-character
    // view, move the last view of the line to the next line as well
    if (m_view.getElementType() == 83)
    {
      // Only element type 83 views can move the previous line end along; one view alone on a line
      // is never backtracked.
      int viewLineCount = m_line.vector.size();

      if (viewLineCount <= 1)
        return false;

      if (((View)m_line.vector.elementAt(viewLineCount - 2)).getElementType() != 83)
      {
        View topView = m_line.getLastView();
        m_totalSpan -= topView.getPreferredSpan(1);
        m_viewStack.push(topView);
        // m_view is pushed last, so it is popped next.
        m_viewStack.push(m_view);
        return true;
      }
    }

    // Views from the non-breaking-space break point to the end leave the line, and their widths
    // are removed from m_totalSpan.
    int backTrackPoint = m_line.findNBSPBreak();
    if (backTrackPoint != -1)
    {
      int viewLineCount = m_line.vector.size();

      if (((View)m_line.vector.elementAt(viewLineCount - 2)).getElementType() != 83)
      {
        for (int i = viewLineCount - 1; i >= backTrackPoint; i--)
        {
          View v = m_line.removeView(i);
          m_totalSpan -= v.getPreferredSpan(1);
          m_viewStack.push(v);
        }
        m_viewStack.push(m_view);
        return true;
      }
    }

    return false;
  }

  protected void move(int dx, int dy, boolean flag)
  {
    int i;

    for (i=0; i < m_rows.length; i++)
    {
      m_rows[i].move(dx, dy, flag);
    }
    if (flag) // Move Floaters too
    {
      Rectangle r = getBounds();
      for (i=0; i < m_floaters.length; i++)
      {
        Rectangle frect = m_floaters[i].getBounds();
        // Only floaters starting within this container's horizontal span, measured before the
        // move, move with it.
        if (frect.x >= r.x && frect.x <= r.x + r.width)
        {
          m_floaters[i].move(dx, dy, flag);
        }
      }
    }
    m_bounds.x += dx;
    m_bounds.y += dy;
  }


  protected int pageBreakAdjust(LayoutInfo marginInfo)
  {
    int ret;
    int i, j;
    marginInfo.setPageBreak(getBounds().y);
    Rectangle oldBounds = new Rectangle(m_bounds);

    // We adjust our children to move our children but will not readjust
    // our totalspan until below we are sure exactly what the total is for
    // ourselves.
    int yAdjust;
    for (i=0; i < m_rows.length; i++)
    {
      yAdjust = m_rows[i].pageBreakAdjust(marginInfo);
      // A row pushed down by a page break pushes every later row down by the same amount; the last
      // row has none after it.
      if (yAdjust > 0 && i != (m_rows.length - 1))
      {
        // pageBreakAdjust adjusts bounds, we must readjust since full span
        // is unknown
        for (j=i+1; j < m_rows.length; j++)
          m_rows[j].move(0, yAdjust, true);
      }
    }
    for (i=0; i < m_rows.length; i++)
      m_bounds.add(m_rows[i].bounds);

    // Returns how much the height grew, e.g. 300 becoming 340 returns 40.
    ret = m_bounds.height - oldBounds.height;
    return ret;
  }
}
