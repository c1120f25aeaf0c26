package horst.webwindow;

import horst.webwindow.parser.HTMLAttributes;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

/**
* FrameSetView represents the container of the HTML frames.
* It is a View that owns a Component, the frame set panel.
* The frame set uses a FrameSetLayout to arrange the child Components
* (WebWindows) that each show a different HTML page.
*/
public class FrameSetView extends BlockView
{
	FrameSetPanel m_panel;
	Component[] m_framesetChildren;
	URL[] 			m_frameURLs;
	FrameConstraint[] m_constraints;
	int				m_orientation = 0;
	int				m_nFrames;
	Vector			m_frameAtts;
	Vector			m_frameChildren = new Vector();

	public FrameSetView(Element elem, View parent, Document doc, TextAtts lAtts, HTMLPane pane) {
		super(elem, parent, doc, lAtts, pane);
		m_panel = new FrameSetPanel();
		m_frameAtts = new Vector();
	}

	protected void init() {

		// Nested framesets (element type 35) are initialized first.
		for (int i=0; i<m_children.length; i++) {
			if (m_children[i].getElementType() == 35) {
				m_children[i].init();
			}
		}
		m_nFrames = 0;


		Vector framesetChildren = new Vector();

		for (int i=0; i<m_children.length; i++) {
			View child = m_children[i];
			Element elem = child.getElement();
			// if this element is a frame add a WebWindow component to the frame set component.
			if (elem.getType() == 36) {
				m_nFrames++;
				WebWindow wWindow = m_pane.createFrame(m_pane.m_props.m_bIsApplet);
				HTMLPane fPane = wWindow.getHTMLPane();
				fPane.m_props.m_bIsFrame = true;
				// Enable or disable window scrollbars
				String att = (String)elem.getAttribute(HTMLAttributes.SCROLLING);
				if (att != null && att.equalsIgnoreCase("no")) {
					wWindow.setScrollingPolicy(1, 1);
				}
				// Get the frame name saved
				att = (String)child.getAttribute(HTMLAttributes.NAME);
				if (att != null) {
					fPane.m_props.m_name = att;
				}
				else
					fPane.m_props.m_name = "";
				// Determine the HTML page to load into the frame, and do that.
				String source = (String)child.getAttribute(HTMLAttributes.SRC);
				// A frame whose source gives no URL still gets a window and a layout slot, which
				// keeps child and constraint indices aligned.
				URL url = Util.getURL(m_doc.m_baseURL, source);
				if (url != null) {
					wWindow.getHTMLPane().loadPage(url);
				}
				framesetChildren.addElement(wWindow);
			}
			else if (child.getElementType() == 35) {
				// nesting of framesets
				framesetChildren.addElement(((FrameSetView)child).m_panel);
			}

		}
		m_framesetChildren = new Component[framesetChildren.size()];
		framesetChildren.copyInto(m_framesetChildren);

		setUpLayout();
		m_bInitialized = true;
	}

	protected void dereference() {
		m_panel.dereference();
		m_framesetChildren = null;
		m_frameURLs = null;
		m_constraints = null;
		m_frameAtts = null;
		m_frameChildren = null;
	}

	/**
	* Get the view shown by the frame component at <code>index</code>,
	* if that component is a frame.
	*/
	Object getFrame(int index) {
		// Returns null for an index past the end and for nested frameset panels, which are not
		// WebWindows.
		if (m_framesetChildren != null && m_framesetChildren.length > index) {
			Component comp = m_framesetChildren[index];
			if (comp instanceof WebWindow) {
				WebWindow wWindow = (WebWindow)comp;
				if (wWindow != null) {
					return wWindow.getViewport().getView();
				}
			}
		}
		return null;
	}

	/**
	* Parse the column width or row height attributes.
	*/
	void parseAttributes(String attString) {
		if (attString == null)
			return;
		// The tokenizer skips empty entries, so "20%,,*" yields two constraints. Each entry is
		// tried as a percentage, then a wildcard, then pixels: "20%,*,100" gives 0.2, wildcard 1
		// and 100 pixels.
		StringTokenizer tokens = new StringTokenizer(attString, ",");
		int nColumns = tokens.countTokens();
		m_constraints = new FrameConstraint[nColumns];
		if (nColumns > 0) {
			int column = 0;
			while (tokens.hasMoreTokens()) {
				String token = tokens.nextToken().trim();
				m_constraints[column] = new FrameConstraint();
				Integer val = null;
				if ((val = Util.parseInteger(token, '%')) != null) {
					m_constraints[column].type = 1;
					m_constraints[column].percent = ((float)val.intValue())/100f;
				}
				else if ((val = parseWildCard(token)) != null) {
					m_constraints[column].type = 2;
					m_constraints[column].wildcard = val;
				}
				else {
					val = Util.getInteger(token);
					m_constraints[column].type = 0;
					m_constraints[column].pixels = val;
				}
				column++;
			}
		}
	}

	/**
	* Check whether string <code>s</code> represents a wildcard specifyer in an attribute,
	* like 3*.
	*/
	Integer parseWildCard(String s) {
		// Returns null when there is no '*'. A missing or unparsable prefix counts as 1, so "*"
		// and "x*" give 1 and "3*" gives 3.
		Integer wildCard = null;
		int index = s.indexOf('*');
		if (index != -1) {
			String sub = s.substring(0, index).trim();
			try {
				wildCard = new Integer(sub);
			}
			catch (NumberFormatException e) {
				wildCard = new Integer(1);
			}
		}
		return wildCard;
	}

	/**
	* Set up the frame layout.
	* The attributes for the number of rows and columns of the
	* frameset are parsed to determine the layout.
	*/
	void setUpLayout() {
		FrameSetLayout layout = new FrameSetLayout();
		// When the frameborder is set to 0 or no, the frame
		// split bars are replaced by a layout constraint.
		boolean bShowSplitBars = true;
		String frameBorder = (String)getAttribute(HTMLAttributes.FRAMEBORDER);
		// With always-sizable frames the frameborder attribute is ignored and split bars are
		// always shown.
		if (!this.m_pane.m_props.m_bAlwaysSizableFrames) {
			if (frameBorder != null && (frameBorder.equalsIgnoreCase("0") || frameBorder.equalsIgnoreCase("no"))) {
				layout.setAlwaysConstraintLayout(true);
				bShowSplitBars = false;
			}
		}
		// A nested frameset's panel is added to the pane here first and moved into the outer panel
		// later. AWT takes a component out of its old container when it is added to another.
		m_pane.add(m_panel);
		m_panel.setBackground(Color.white);
		// Parse the attributes.
		String colAtt = (String)getAttribute(HTMLAttributes.COLS);
		String rowAtt = (String)getAttribute(HTMLAttributes.ROWS);
		String layoutAtt = null;

		// Only one axis is laid out. A "*" on one side lets the other list decide. Otherwise the
		// longer list wins and a tie picks the columns, so cols="50%,50%" rows="1,2,3" gives three
		// rows.
		if (colAtt != null && rowAtt != null) {
			if (colAtt.trim().equalsIgnoreCase("*")) {
				layout.setOrientation(m_orientation = 1);
				layoutAtt = rowAtt;
			}
			else if (rowAtt.trim().equalsIgnoreCase("*")) {
				layout.setOrientation(0);
				layoutAtt = colAtt;
			}
			else {
				// The biggest number of entries determines
				// what gets used.
				StringTokenizer st = new StringTokenizer(colAtt, ",");
				int nCol = st.countTokens();
				st = new StringTokenizer(rowAtt, ",");
				int nRow = st.countTokens();
				if (nRow > nCol) {
					layoutAtt = rowAtt;
					layout.setOrientation(m_orientation = 1);
				}
				else {
					layoutAtt = colAtt;
					layout.setOrientation(0);
				}
			}
		}
		else if (colAtt != null) {
			layoutAtt = colAtt;
			layout.setOrientation(0);
		}
		else if (rowAtt != null) {
			layoutAtt = rowAtt;
			layout.setOrientation(m_orientation = 1);
		}
		// Without cols or rows the first child takes the full space and every other child gets
		// zero percent.
		if (layoutAtt == null) {
			layout.setOrientation(0);
			m_constraints = new FrameConstraint[m_framesetChildren.length];
			for (int i = 0; i < m_framesetChildren.length; i++) {
				m_constraints[i] = new FrameConstraint();
				if (i == 0) {
					m_constraints[i].percent = 1f;
				}
				else {
					m_constraints[i].percent = 0f;
				}
			}
		}
		else
			parseAttributes(layoutAtt);
		m_panel.setLayout(layout);
		for (int i = 0; i < m_framesetChildren.length; i++) {
			// Constraint i belongs to child i; a child without an entry gets a default constraint. A
			// split bar goes between each pair of neighbours only, giving n-1 bars for n children.
			layout.setConstraints(m_framesetChildren[i], i < m_constraints.length ? m_constraints[i] : new FrameConstraint());
			m_panel.add(m_framesetChildren[i]);
			if (bShowSplitBars && i != m_framesetChildren.length-1 && m_framesetChildren.length > 1) {
				FrameSplitterBar paner = new FrameSplitterBar(m_orientation);
				paner.setResizable(true);
				m_panel.add(paner);
			}
		}
		if (m_nFrames > 0) {
			WebWindow wWindow = m_pane.getWebWindow();
			// Disable the scrollbars of the window holding the frameset.
			if (wWindow != null)
				wWindow.setNonCachedScrollingPolicy(1, 1);
		}
	}

	/**
	* Get the HTMLPane of the frame identified by "name".
	* The frame name can be _self or _top, or it can be
	* the name explicitly specified as the name attribute of
	* the frame element.
	* For the latter case, the search is delegated to the
	* HTMLPane getFrame() method of this view's pane.
	*
	* @param name Identifies the frame
	* @return the HTMLPane of the frame.
	*/
	HTMLPane getFrame(String name) {
		if (name != null) {
			if (name.equalsIgnoreCase("_self")) {
				return getHTMLPane();
			}
			// Walks up the component parents to the nearest HTMLPane not marked as a frame, or
			// returns null if there is none. "_self" and "_top" match regardless of case.
			if (name.equalsIgnoreCase("_top")) {
				// Go to top level display area
				Object obj = getHTMLPane();
				while (obj != null) {
					if (obj instanceof HTMLPane) {
						HTMLPane pane = (HTMLPane)obj;
						if (!pane.m_props.m_bIsFrame)
							return pane;
					}
					obj = ((Component)obj).getParent();
				}
				return null;
			}
			else {
				HTMLPane pane = getHTMLPane().getFrame(name);
				return pane;
			}
		}
		return null;
	}

	/** Only invalidates the frame set panel; the frames paint themselves. */
	public void paint(Graphics g, Rectangle rectToPaint) {
		m_panel.invalidate();
	}

	protected int getPreferredSpan(int axis) {
		Dimension size = m_pane.getBrowserDimension();
		if (axis == 1) {
			return size.width;
		}
		else
			return size.height;
	}

	protected int getMinimumSpan(int axis) {
		// The frame set view is always offered the complete page width.
		return getPreferredSpan(axis);
	}

	protected Rectangle layout(int x, int y, int availWidth, LayoutInfo lI) {
		Dimension d = m_pane.getBrowserDimension();
		m_bounds.setBounds(x, y, availWidth, d.height);
		m_panel.setBounds(m_bounds);
		return m_bounds;
	}

}
