/*
 * Implements a tabbed container: each tab is an MlTab record held in the _tabs array, and its page
 * component is a named card in a CardLayout, so only the active page is visible. Layout runs in
 * two stages. doLayout first computes every tab's rectangle, its label position and the tab-bar
 * thickness, using either the top/bottom or the left/right path; the CardLayout then places pages
 * inside insets(), which reserve that bar. drawView paints the page border, then each tab's
 * background, outline, label, image and focus ring, and blanks the gaps between them. select
 * hit-tests mouse presses, traverse moves the focus tab, and showPage switches the active tab and
 * card, then fires an MlTabPanelEvent to registered listeners.
 */
package fennelix.mct;

import java.awt.AWTEvent;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
 * The geometry fields on each MlTab (x, y, width, height, labelX, labelY, row, firstInRow) are
 * written only by layoutTopBottom and layoutLeftRight, then read by drawing and hit-testing. Any
 * change that affects tab sizes must therefore be followed by a layout pass before drawing.
 */
public class MlTabPanel extends MlPanel {

    /**
     * Values for _cornerStyle. Any value other than CORNER_LINE or CORNER_ARC is drawn like
     * CORNER_NONE and reserves no corner offset during layout.
     */
    public static final int CORNER_NONE = 0;
    public static final int CORNER_LINE = 1;
    public static final int CORNER_ARC = 2;
    /**
     * Values for _tabPlacement. A value outside 0 to 3 takes the top/bottom layout path, because
     * doLayout(boolean) tests only for left and right, but it takes the left/right branches when
     * shadows are drawn.
     */
    public static final int TABS_ON_TOP = 0;
    public static final int TABS_ON_BOTTOM = 1;
    public static final int TABS_ON_LEFT = 2;
    public static final int TABS_ON_RIGHT = 3;

    // Defaults space constants.
    private static final int MAX_TAB_ROWS = 32;

    // Internal graphics context constants.
    private static final int GC_SHADOWBOT = 0;
    private static final int GC_SHADOWTOP = 1;
    private static final int GC_BLANK = 2;
    /**
     * GC_UNSET matches no branch in setDrawStyle, so passing it changes nothing: the colour chosen
     * by the previous style stays on the Graphics until something else sets one.
     */
    private static final int GC_UNSET = 3;

    // Resource constants.
    protected static final long tabFont_BIT = (1L << 0);
    /**
     * Each bit tells setTabValues to copy one staged value (_tabFont, _tabInactiveImage, _tabImage
     * or _tabLabel) into the selected tabs; getTabValueMask sets these bits from resource indices
     * 105 to 108.
     */
    protected static final long tabInactiveImage_BIT = (1L << 1);
    protected static final long tabImage_BIT = (1L << 2);
    protected static final long tabLabel_BIT = (1L << 3);

    // Static class data.
    private static MlTabPanelResourceMap _tabPanelResMap = null;

    // Object data.
    protected String _tab;
    /**
     * _tabFont, _tabInactiveImage, _tabImage and _tabLabel hold values from setSubValues until
     * setTabValues copies them into tabs. They keep the last value set and are never cleared
     * afterwards.
     */
    protected Font _tabFont;
    protected Image _tabInactiveImage;
    protected Image _tabImage;
    protected String _tabLabel;
    /**
     * Tab whose page is shown. It is null until showPage selects a tab and again after the active
     * tab is removed; drawing code compares tabs with it by identity.
     */
    protected MlTab _activeTab;
    /**
     * Re-entrancy guard. doLayout(boolean) returns at once while this is false, which is the case
     * during a layout pass and while showPage switches cards.
     */
    protected boolean _allowLayout;
    /**
     * Row index that held _activeTab at the last layout, or -1 when there is no active tab.
     * showPage compares a tab's row with this to decide whether the rows must be reordered.
     */
    protected int _activeRow;
    protected Graphics _drawGC;
    /**
     * Read only in drawTabHighlight: the focus colour is used only when this is true and the tab
     * being drawn is _focusTab.
     */
    protected boolean _focusIn;
    protected MlTab _focusTab;
    /**
     * When true, the arc corners use ellipse sizes one pixel smaller. The constructor sets it to
     * true and nothing in this class changes it.
     */
    protected boolean _serverDrawsArcsLarge;
    /**
     * Capacity of _tabs. add doubles it whenever one more tab would not fit.
     */
    protected int _tabAllocCount;
    /**
     * _tabHeight is the stacked height of all tab rows after a top/bottom layout, and _tabWidth is
     * the summed width of all columns after a left/right layout. Each is updated only by its own
     * layout path.
     */
    protected int _tabHeight;
    protected int _tabWidth;
    /**
     * Tab records in display order. Only the first _tabCount slots are live; add and remove keep
     * the slots after them null.
     */
    protected MlTab[] _tabs;
    protected MlTabPanelEventHandler _handler;
    protected MlTabPanelListener _tabPanelListener;

    // Instance data.
    protected int _activeTabNum;
    protected boolean _autoSelect;
    protected Color _blankBackground;
    protected Color _bottomShadowColor;
    /**
     * Corner size in pixels. Corner triangles, arcs and blanked squares span _cornerDimension plus
     * _shadowThickness, and layout reserves part of it at both ends of each tab.
     */
    protected int _cornerDimension;
    protected int _cornerStyle;
    protected int _debugLevel;
    protected Color _highlightColor;
    protected int _highlightThickness;
    protected Color _inactiveBackground;
    protected Color _inactiveForeground;
    protected int _marginHeight;
    protected int _marginWidth;
    protected int _imageMargin;
    protected int _shadowThickness;
    protected int _spacing;
    /**
     * Thickness of the tab area on the placement side. Layout copies it from _tabHeight or
     * _tabWidth, and insets() adds it to that side.
     */
    protected int _tabBarHeight;
    protected int _tabCount;
    protected int _tabPlacement;
    /**
     * Zero puts all tabs in a single row or column. A positive value wraps after that many tabs
     * and turns on the 2-pixel inset of inactive rows and the even spreading of tabs within each
     * row.
     */
    protected int _tabsPerRow;
    protected Color _topShadowColor;
    /**
     * Counter for the card names generated by addPage. It only ever grows, so a name is not reused
     * after its page is removed.
     */
    private int _pageCount = 0;

    /**
     * initResourceMap()
     */
    private static synchronized void initResourceMap() {
	// Critical section.
	if (_tabPanelResMap != null) {
	    return;
	}
	// Created once and shared by every MlTabPanel, because the null check and the assignment both
	// run under the class lock.
	_tabPanelResMap = new MlTabPanelResourceMap();
    }

    /**
     * MlTabPanel()
     */
    public MlTabPanel() {
	super();

	// The shared map must exist before _resourceMap is pointed at it.
	initResourceMap();
	_resourceMap = _tabPanelResMap;

	// Each page is a named card; showPage switches cards using MlTab.pageName, which add uses as
	// the card name.
	this.setLayout(new CardLayout());

	setComponentFont(new Font("Helvetica", Font.PLAIN, 12));
	setComponentBackground(new Color(192, 192, 192));

	// Resets every instance property, including _tabCount to zero and _activeTabNum to -1, so it
	// has to run before any tab is added.
	initTabPanelProperties();

	// Null internal variables.
	_tab = null;
	_tabFont = null;
	_tabInactiveImage = null;
	_tabImage = null;
	_tabLabel = null;
	_activeTab = null;
	_allowLayout = true;
	_activeRow = -1;
	_drawGC = null;
	_focusIn = false;
	_focusTab = null;
	_serverDrawsArcsLarge = true;
	// The initial tab capacity reuses MAX_TAB_ROWS, 32 slots; add grows the array from there by
	// doubling.
	_tabAllocCount = MAX_TAB_ROWS;
	_tabHeight = 0;
	_tabWidth = 0;
	_tabs = new MlTab[_tabAllocCount];

	// Create event handler.
	_handler = new MlTabPanelEventHandler(this);

	// A single handler object receives key, mouse and focus events for the whole panel.
	addKeyListener(_handler);
	addMouseListener(_handler);
	addFocusListener(_handler);

    }

    /**
     * addNotify()
     */
    public void addNotify() {
	super.addNotify();

	// Show the first page once the panel has been added to a parent.
	if (_autoSelect && _tabCount > 0) {
	    // Runs after super.addNotify, so the panel is part of a parent when the first tab is
	    // selected; this selection fires no event. Tabs added later are not selected
	    // automatically.
	    showPage(0, false);
	}
    }

    /**
     * select()
     */
    protected void select(MouseEvent event) {
	MlTab tab;
	int i;
	Rectangle rect;

	if (_debugLevel > 0) {
	    System.out.println("TabPanel: ButtonPress " + event.getX() +
			       " " + event.getY());
	}

	// Tabs are tested in array order, and the first hit wins. The comparisons are strict and the
	// rectangle excludes shadows, so a press on a tab's outermost pixel row or column selects
	// nothing. A hit makes the tab active, fires the selection event and makes it the focus tab.
	for (i=0; i<_tabCount; i++) {
	    tab = _tabs[i];
	    rect = getTabRect(tab, false);
	    if ((event.getX() > rect.x) && (event.getX() < rect.x+rect.width) &&
		(event.getY() > rect.y) && (event.getY() < rect.y+rect.height)) {

		if (_debugLevel > 0) {
		    System.out.println("TabPanel: pressed tab " + i);
		}
		showPage(tab, true);

		setFocusTab(tab, event);

		return;
	    }
	}
    }

    /**
     * drawView()
     */
    public synchronized void drawView(Graphics g, Rectangle clipRect) {
	int i;
	Rectangle drawArea;
	Graphics tmp_g;
	MlTab tab;
	Rectangle fillRect;
	int x;
	int y;
	Rectangle winRect;

	// Returns early for a null Graphics or an empty clip. Otherwise the clip rectangle plays no
	// further part: painting is limited only to the panel bounds.
	if (g == null)
	{
		return;
	}

	if ((clipRect.width == 0) || (clipRect.height == 0)) {
	    return;
	}
	winRect = new Rectangle(0, 0, getBounds().width, getBounds().height);

	// Draws on a copy so clip and colour changes do not reach the caller's Graphics; the copy is
	// disposed on both exit paths.
	tmp_g = g.create();
	tmp_g.setClip(0, 0, winRect.width, winRect.height);

	drawArea = new Rectangle();

	// x and y hold the shadow thickness, used to shrink the page area to its interior once the
	// outer shadow is drawn.
	x = _shadowThickness;
	y = _shadowThickness;

	// The page area is the panel minus the tab bar on the placement side. Example: a 300x200 panel
	// with tabs on top and _tabHeight 21 gives a page area of (0,21,300,179).
	if (_tabPlacement == TABS_ON_TOP) {
	    drawArea.x = 0;
	    drawArea.y = _tabHeight;
	    drawArea.width = getBounds().width;
	    drawArea.height = getBounds().height - _tabHeight;
	}
	else if (_tabPlacement == TABS_ON_BOTTOM) {
	    drawArea.x = 0;
	    drawArea.y = 0;
	    drawArea.width = getBounds().width;
	    drawArea.height = getBounds().height - _tabHeight;
	}

	// For left or right placement the bar thickness is _tabWidth instead of _tabHeight.
	if (_tabPlacement == TABS_ON_LEFT) {
	    drawArea.x = _tabWidth;
	    drawArea.y = 0;
	    drawArea.width = getBounds().width - _tabWidth;
	    drawArea.height = getBounds().height;
	}
	if (_tabPlacement == TABS_ON_RIGHT) {
	    drawArea.x = 0;
	    drawArea.y = 0;
	    drawArea.width = getBounds().width - _tabWidth;
	    drawArea.height = getBounds().height;
	}

	// The border and page fill are drawn only when MlUtil.rectIntersect reports an overlap between
	// the page area and the panel.
	if (MlUtil.rectIntersect(winRect, drawArea) != 0) {
	    if ((_tabPlacement == TABS_ON_TOP) ||
		(_tabPlacement == TABS_ON_BOTTOM)) {
		drawOuterShadowTopBottom(tmp_g, drawArea);
	    }
	    else {
		drawOuterShadowLeftRight(tmp_g, drawArea);
	    }
	    // Shrinks the page area by the shadow on every side before filling it, so the fill does
	    // not cover the border just drawn. With shadow 2, (0,21,300,179) becomes (2,23,296,175).
	    drawArea.x += x;
	    drawArea.y += y;
	    drawArea.width -= (x * 2);
	    drawArea.height -= (x * 2);

	    if (drawArea.width >= 0 && drawArea.height >= 0) {
		tmp_g.setColor(getBackground());
		tmp_g.fillRect(drawArea.x, drawArea.y, drawArea.width, drawArea.height);
	    }
	}

	// With no tabs, only the page border and background are painted.
	if (_tabCount == 0) {
	    tmp_g.dispose();
	    return;
	}

	drawArea.x = 0;
	drawArea.y = 0;
	drawArea.width = 0;
	drawArea.height = 0;

	// Each tab is painted in array order: background, outline by corner style, label, image, focus
	// ring, and then the blank fill of the margins around it.
	for (i=0; i<_tabCount; i++) {
	    tab = _tabs[i];

	    drawArea = getTabRect(tab, false);

	    // fillRect is the tab widened by the gap after it and, in multi-row mode, stretched to the
	    // panel edge where the tab sits 2 pixels in. The visibility test therefore also covers the
	    // strips this iteration fills.
	    fillRect = MlUtil.copyRect(drawArea);
	    if ((_tabPlacement == TABS_ON_TOP) ||
		(_tabPlacement == TABS_ON_BOTTOM)) {
		fillRect.width += _spacing;
	    }
	    else {
		fillRect.height += _spacing;
	    }

	    if (_tabsPerRow > 0) {
		if (drawArea.x == 2) {
		    fillRect.x = 0;
		}
		if (drawArea.y == 2) {
		    fillRect.y = 0;
		}
		if (drawArea.x + drawArea.width == getBounds().width - 2) {
		    fillRect.width += 2;
		}
		if (drawArea.y + drawArea.height == getBounds().height - 2) {
		    fillRect.height += 2;
		}
	    }
	    if (MlUtil.rectIntersect(winRect, fillRect) != 0) {
		if (_debugLevel > 1) {
		    System.out.println("TabPanel: paint tab " + i);
		}
		// The active tab uses the page background so it appears joined to the page; every other
		// tab uses _inactiveBackground.
		if (tab == _activeTab) {
		    tmp_g.setColor(getBackground());
		}
		else {
		    tmp_g.setColor(_inactiveBackground);
		}
		tmp_g.fillRect(drawArea.x, drawArea.y, drawArea.width, drawArea.height);

		if ((_tabPlacement == TABS_ON_TOP) ||
		    (_tabPlacement == TABS_ON_BOTTOM)) {
		    if (_cornerStyle == CORNER_LINE) {
			drawTabShadowLineTopBottom(tmp_g, tab);
		    }
		    else if (_cornerStyle == CORNER_ARC) {
			drawTabShadowArcTopBottom(tmp_g, tab);
		    }
		    else {
			drawTabShadowNoneTopBottom(tmp_g, tab);
		    }
		}
		else {
		    if (_cornerStyle == CORNER_LINE) {
			drawTabShadowLineLeftRight(tmp_g, tab);
		    }
		    else if (_cornerStyle == CORNER_ARC) {
			drawTabShadowArcLeftRight(tmp_g, tab);
		    }
		    else {
			drawTabShadowNoneLeftRight(tmp_g, tab);
		    }
		}

		if (tab.label != null) {
		    drawTabLabel(tmp_g, tab);
		}
		// The active tab shows image and every other tab shows inactiveImage; neither is drawn
		// when both maxImageWidth and maxImageHeight are zero.
		if ((tab == _activeTab) && (tab.image != null) &&
		    ((tab.maxImageWidth > 0) ||
		     (tab.maxImageHeight > 0))) {
		    drawTabImage(tmp_g, tab, true);
		}
		else if ((tab != _activeTab) && (tab.inactiveImage != null) &&
		    ((tab.maxImageWidth > 0) ||
		     (tab.maxImageHeight > 0))) {
		    drawTabImage(tmp_g, tab, false);
		}

		drawTabHighlight(tmp_g, tab);

		// The blank colour now fills the 2-pixel strips between a multi-row tab and the panel
		// edge, and then the _spacing gap after the tab.
		setDrawStyle(tmp_g, GC_BLANK);

		if (_tabsPerRow > 0) {
		    if (drawArea.x == 2) {
			fillRect.x = 0;
			fillRect.y = drawArea.y;
			fillRect.width = 2;
			fillRect.height = drawArea.height;

			tmp_g.fillRect(fillRect.x, fillRect.y,
				       fillRect.width, fillRect.height);
		    }
		    if (drawArea.y == 2) {
			fillRect.x = drawArea.x;
			fillRect.y = 0;
			fillRect.width = drawArea.width;
			fillRect.height = 2;

			tmp_g.fillRect(fillRect.x, fillRect.y,
				       fillRect.width, fillRect.height);
		    }
		    // A tab that ends 2 pixels before the panel's right or bottom edge has that strip
		    // blanked as well.
		    if (drawArea.x + drawArea.width == getBounds().width - 2) {
			fillRect.x = getBounds().width - 2;
			fillRect.y = drawArea.y;
			fillRect.width = 2;
			fillRect.height = drawArea.height;

			tmp_g.fillRect(fillRect.x, fillRect.y,
				       fillRect.width, fillRect.height);
		    }
		    if (drawArea.y + drawArea.height == getBounds().height - 2) {
			fillRect.x = drawArea.x;
			fillRect.y = getBounds().height - 2;
			fillRect.width = drawArea.width;
			fillRect.height = 2;

			tmp_g.fillRect(fillRect.x, fillRect.y,
				       fillRect.width, fillRect.height);
		    }
		}
		// The gap lies after the tab along its row: to its right for top/bottom placement, below
		// it for left/right.
		if (_spacing > 0) {
		    // need to fill gap between tabs
		    if ((_tabPlacement == TABS_ON_TOP) ||
			(_tabPlacement == TABS_ON_BOTTOM)) {
			tmp_g.fillRect(drawArea.x + drawArea.width, drawArea.y,
				       _spacing, drawArea.height);
		    }
		    else {
			tmp_g.fillRect(drawArea.x, drawArea.y + drawArea.height,
				       drawArea.width, _spacing);
		    }
		}
		setDrawStyle(tmp_g, GC_UNSET);
	    }

	}

	// In single-row mode drawArea still holds the last tab's rectangle, so the rest of the bar,
	// from its end plus spacing to the panel edge, is filled with the blank colour. Example: with
	// a last tab ending at x 180 in a 300-wide panel and spacing 0, x 180 to 299 is blanked across
	// the bar height.
	if (_tabsPerRow == 0) {
	    if ((_tabPlacement == TABS_ON_TOP) ||
		(_tabPlacement == TABS_ON_BOTTOM)) {
		drawArea.x += (drawArea.width + _spacing);
		if (getBounds().width > drawArea.x) {
		    if (_tabPlacement == TABS_ON_TOP) {
			drawArea.y = 0;
		    }
		    else {
			drawArea.y = getBounds().height - _tabHeight;
		    }
		    drawArea.width = getBounds().width - drawArea.x;
		    drawArea.height = _tabHeight;

		    setDrawStyle(tmp_g, GC_BLANK);
		    tmp_g.fillRect(drawArea.x, drawArea.y,
				   drawArea.width, drawArea.height);
		    setDrawStyle(tmp_g, GC_UNSET);
		}
	    }
	    else {
		drawArea.y += (drawArea.height + _spacing);
		if (getBounds().height > drawArea.y) {
		    if (_tabPlacement == TABS_ON_LEFT) {
			drawArea.x = 0;
		    }
		    else {
			drawArea.x = getBounds().width - _tabWidth;
		    }
		    drawArea.width = _tabWidth;
		    drawArea.height = getBounds().height - drawArea.y;

		    setDrawStyle(tmp_g, GC_BLANK);
		    tmp_g.fillRect(drawArea.x, drawArea.y,
				   drawArea.width, drawArea.height);
		    setDrawStyle(tmp_g, GC_UNSET);
		}
	    }
	}

	tmp_g.dispose();
    }

    /**
     * doLayout()
     */
    public synchronized void doLayout() {
	if (_debugLevel > 0) {
	    System.out.println("TabPanel: layout");
	}
	// The tab pass must run before the CardLayout, because the CardLayout positions pages inside
	// insets(), and insets() reads the _tabBarHeight that this pass sets.
	doLayout(false);
	if (_debugLevel > 0) {
	    System.out.println("TabPanel: super layout start");
	}
	super.doLayout();
    }

    /**
     * insets()
     */
    public Insets insets() {
	int top;
	int bottom;
	int left;
	int right;

	if (_debugLevel > 0) {
	    System.out.println("TabPanel: insets");
	}
	// Container.getInsets returns the result of this deprecated method, so pages are placed inside
	// the page border plus the tab bar. Example: shadow 2, top placement and a 21-pixel bar give
	// Insets(23, 2, 2, 2).
	left   = _shadowThickness;
	right  = _shadowThickness;
	top    = _shadowThickness;
	bottom = _shadowThickness;

	switch (_tabPlacement) {
	case TABS_ON_TOP:
	    top += _tabBarHeight;
	    break;
	case TABS_ON_BOTTOM:
	    bottom += _tabBarHeight;
	    break;
	case TABS_ON_LEFT:
	    left += _tabBarHeight;
	    break;
	case TABS_ON_RIGHT:
	    right += _tabBarHeight;
	    break;
	default:
	    break;
	}

	return new Insets(top, left, bottom, right);
    }

    /**
     * doLayout()
     */
    protected void doLayout(boolean resized) {
	// Nested layout requests, whether made during a pass or while showPage switches cards, return
	// here without doing anything.
	if (!_allowLayout) {
	    return;
	}

	if (_debugLevel > 0) {
	    System.out.println("TabPanel: internal layout start");
	}
	_allowLayout = false;

	if ((_tabPlacement == TABS_ON_LEFT) ||
	    (_tabPlacement == TABS_ON_RIGHT)) {
	    layoutLeftRight(resized);
	}
	else {
	    layoutTopBottom(resized);
	}
	_allowLayout = true;

	if (_debugLevel > 0) {
	    System.out.println("TabPanel: internal layout done");
	}
    }

    /**
     * layoutTopBottom()
     */
    protected void layoutTopBottom(boolean resized) {
	int cornerTopOffset;
	int columnHeight;
	int columnWidth;
	int ndx;
	int row;
	int shadowThick;
	int highlight;
	int tabCol;
	MlTab tab;
	MlTabRow[] rows;
	int x;
	int y;
	int tmp;
	int tmp1;
	int rowCount;
	int minH;
	int maxColWidth;
	int space;
	int columnSpace;
	int diff;

	shadowThick = _shadowThickness;
	highlight = _highlightThickness;

	// A fresh set of MAX_TAB_ROWS row records is built on every pass; entries past the last used
	// row stay zero.
	rows = new MlTabRow[MAX_TAB_ROWS];
	for (ndx=0; ndx<MAX_TAB_ROWS; ndx++) {
	    rows[ndx] = new MlTabRow();
	}
	// cornerTopOffset is the room reserved for a corner at each end of a tab and beside its label:
	// half the corner dimension for lines and 0.3 of it for arcs, with +0.99 rounding up all but
	// tiny fractions. Example: dimension 2 gives 1 for both styles; dimension 5 gives 3 for lines
	// and 2 for arcs.
	cornerTopOffset = 0;
	if (_cornerStyle == CORNER_LINE) {
	    cornerTopOffset = (int)(_cornerDimension * 0.5 + 0.99);
	}
	else if (_cornerStyle == CORNER_ARC) {
	    cornerTopOffset = (int)(_cornerDimension * 0.3 + 0.99);
	}

	columnHeight = 0;
	columnWidth = 0;
	row = 0;
	tabCol = 0;
	x = 0;
	y = 0;
	maxColWidth = 0;
	// First pass: assign each tab to a row and accumulate the row's width (tab widths plus
	// _spacing between them) and its height (the tallest tab content).
	for (ndx=0; ndx<_tabCount; ndx++) {
	    tab = _tabs[ndx];
	    tab.firstInRow = false;
	    if (tabCol == 0) {
		tab.firstInRow = true;
	    }
	    // Check for new tab row.
	    if (_tabsPerRow > 0 && tabCol == _tabsPerRow) {
		// A new row starts once the current row holds _tabsPerRow tabs. The finished row loses its
		// trailing _spacing, its record is saved, and the next row is stacked after it.
		tab.firstInRow = true;
		if (columnWidth > 0) {
		    columnWidth -= _spacing;
		}

		rows[row].y = y;
		rows[row].width = columnWidth;
		rows[row].height = columnHeight;
		rows[row].numTabs = tabCol;

		if (_debugLevel > 0) {
		    System.out.println("TabPanel: row " + row + " y " + y +
				       " w " + columnWidth +
				       " h " + columnHeight +
				       " numTabs " + tabCol);
		}
		y += columnHeight;
		columnHeight = 0;

		if (columnWidth > maxColWidth) {
		    maxColWidth = columnWidth;
		}
		columnWidth = 0;
		tabCol = 0;

		row++;
		// The pass is abandoned with a warning when the counter reaches 31, leaving _tabHeight and
		// the later tabs' geometry from the previous layout. With one tab per row, the 32nd tab
		// triggers this.
		if (row == MAX_TAB_ROWS - 1) {
		    warning("TabPanel: Layout ERROR - too many rows");
		    return;
		}
	    }

	    // Compute layout information.
	    tmp = cornerTopOffset + shadowThick +
		  tab.labelHeight + _marginHeight * 2 + highlight * 2;
	    // The row height is the tallest of the label, active image and inactive image, each plus
	    // the corner offset, one shadow, two margins and two highlights. Example with defaults
	    // (offset 1, shadow 2, margin 1, highlight 1) and a 14-pixel label: 1+2+14+2+2 = 21.
	    if (tmp > columnHeight) {
		columnHeight = tmp;
	    }
	    if (tab.image != null) {
		tmp = cornerTopOffset + shadowThick +
		      tab.imageHeight + _marginHeight * 2 + highlight * 2;
		if (tmp > columnHeight) {
		    columnHeight = tmp;
		}
	    }
	    if (tab.inactiveImage != null) {
		tmp = cornerTopOffset + shadowThick +
		      tab.inactiveImageHeight + _marginHeight * 2 + highlight * 2;
		if (tmp > columnHeight) {
		    columnHeight = tmp;
		}
	    }

	    columnWidth += shadowThick * 2 + cornerTopOffset * 2 +
			   _marginWidth * 2 + highlight * 2 +
			   tab.labelWidth;
	    // Each tab adds two shadows, two corner offsets, two margins, two highlights and its label
	    // width, plus its widest image and _imageMargin when it has one. With defaults, a 40-pixel
	    // label adds 50.
	    if (tab.maxImageWidth > 0) {
		columnWidth += tab.maxImageWidth + _imageMargin;
	    }
	    columnWidth += _spacing;

	    tabCol++;

	    // Save row in tab.
	    tab.row = row;
	}

	// Save last row.
	if (columnWidth > 0) {
	    // The last row is saved after the loop. With no tabs this records an empty row 0, and the
	    // bar height becomes 0.
	    columnWidth -= _spacing;
	}
	rows[row].y = y;
	rows[row].width = columnWidth;
	rows[row].height = columnHeight;
	rows[row].numTabs = tabCol;

	rowCount = row + 1;

	if (_debugLevel > 0) {
	    System.out.println("TabPanel: row " + row + " y " + y +
			       " w " + columnWidth +
			       " h " + columnHeight +
			       " numTabs " + tabCol);
	}

	// The stacked height of all rows becomes the bar thickness that insets() reserves.
	_tabHeight = y + columnHeight;
	_tabBarHeight = _tabHeight;

	// Find minimum size widget can be.
	minH = _tabHeight;

	if (maxColWidth < columnWidth) {
	    maxColWidth = columnWidth;
	}
	if (_tabsPerRow > 0 && maxColWidth > 0) {
	    maxColWidth += 4;
	}

	if (_debugLevel > 0) {
	    System.out.println("TabPanel: min w " +
			       maxColWidth + " h " + minH);
	}

	// Move the active row next to the page area.
	if (_activeTab != null) {
	    // The active row is moved to the last slot, next to the page, and the rows that followed
	    // it shift back by its height. Example: three rows of height 21 at y 0, 21 and 42 with row
	    // 0 active end up at 42, 0 and 21.
	    row = _activeTab.row;
	    _activeRow = row;
	    rows[row].y = _tabHeight - rows[row].height;
	    for (ndx=row+1; ndx<rowCount; ndx++) {
		rows[ndx].y = rows[ndx].y - rows[row].height;
	    }
	}
	else {
	    _activeRow = -1;
	}

	// Second pass: place the tabs left to right within their rows, restarting x at each row's
	// first tab.
	x = 0;
	for (ndx=0; ndx<_tabCount; ndx++) {
	    tab = _tabs[ndx];
	    row = tab.row;

	    if (tab.firstInRow) {
		// Inactive rows in multi-row mode start 2 pixels in; the active row and single-row layouts
		// start at 0.
		if (_tabsPerRow > 0 && row != _activeRow) {
		    x = 2;
		}
		else {
		    x = 0;
		}
	    }
	    tab.x = x;

	    tmp = x + (shadowThick + cornerTopOffset +
		       _marginWidth + highlight);
	    // tmp advances to the label's start: past the left shadow, corner offset, margin and
	    // highlight, and past the image and its margin when there is one.
	    if (tab.maxImageWidth > 0) {
		tmp += (tab.maxImageWidth + _imageMargin);
	    }

	    tab.height = rows[row].height;
	    // For top placement labels sit at the bottom of their tab, next to the page. Bottom
	    // placement mirrors the row's y from the panel's bottom edge and puts labels at the top.
	    // Example: a row at y 42 with height 21 in a 200-high panel lands at y 137.
	    if (_tabPlacement == TABS_ON_TOP) {
		tab.y = rows[row].y;
		tmp1 = tab.y + tab.height - _marginHeight - highlight -
		       tab.labelHeight;
	    }
	    else {
		tab.y = getBounds().height - rows[row].y - rows[row].height;
		tmp1 = tab.y + _marginHeight + highlight;
	    }

	    space = 0;
	    columnSpace = 0;
	    // diff is the free space left in the row; inactive rows lose 4 of it to the 2-pixel inset
	    // at each end.
	    diff = getBounds().width - rows[row].width;
	    if (row != _activeRow) {
		diff = diff - 4;
	    }

	    // Space the row evenly.
	    if (_tabsPerRow > 0 && diff > 0) {
		// Free space is spread as equal padding before and after each label, and the remainder of
		// the integer division goes after the first tab's label. Example: diff 25 with 3 tabs
		// gives 4 per side, and the first tab gets 5 after its label, for a total of 25.
		space = diff / (rows[row].numTabs * 2);
		columnSpace = space;
		if (tab.firstInRow) {
		    columnSpace += (diff - (space * rows[row].numTabs * 2));
		}
	    }

	    tmp += space;
	    tab.labelX = tmp;
	    tab.labelY = tmp1;

	    tmp += (columnSpace + tab.labelWidth +
		    highlight + _marginWidth + cornerTopOffset + shadowThick);

	    // A tab's width runs from its start to the end of its right shadow; the next tab starts
	    // _spacing pixels after that.
	    tab.width = tmp - tab.x;

	    x = tmp + _spacing;
	}
    }

    /**
     * layoutLeftRight()
     */
    protected void layoutLeftRight(boolean resized) {
	int cornerLeftOffset;
	int columnHeight;
	int columnWidth;
	int ndx;
	int row;
	int shadowThick;
	int highlight;
	int tabCol;
	MlTab tab;
	MlTabRow[] rows;
	int x;
	int y;
	int tmp;
	int tmp1;
	int rowCount;
	int minW;
	int maxColWidth;
	int space;
	int columnSpace;
	int diff;

	shadowThick = _shadowThickness;
	highlight = _highlightThickness;

	rows = new MlTabRow[MAX_TAB_ROWS];
	for (ndx=0; ndx<MAX_TAB_ROWS; ndx++) {
	    rows[ndx] = new MlTabRow();
	}
	cornerLeftOffset = 0;
	if (_cornerStyle == CORNER_LINE) {
	    cornerLeftOffset = (int)(_cornerDimension * 0.5 + 0.99);
	}
	else if (_cornerStyle == CORNER_ARC) {
	    cornerLeftOffset = (int)(_cornerDimension * 0.3 + 0.99);
	}

	columnHeight = 0;
	columnWidth = 0;
	row = 0;
	tabCol = 0;
	x = 0;
	y = 0;
	maxColWidth = 0;
	// Mirrors layoutTopBottom with the axes swapped. Rows become columns stacked left to right;
	// columnHeight tracks a column's thickness, taken from label or image widths, and columnWidth
	// its length down the panel, taken from label or image heights.
	for (ndx=0; ndx<_tabCount; ndx++) {
	    tab = _tabs[ndx];
	    tab.firstInRow = false;
	    if (tabCol == 0) {
		tab.firstInRow = true;
	    }
	    // Check for new column.
	    if (_tabsPerRow > 0 && tabCol == _tabsPerRow) {
		tab.firstInRow = true;
		if (columnWidth > 0) {
		    columnWidth -= _spacing;
		}

		rows[row].x = x;
		rows[row].height = columnWidth;
		rows[row].width = columnHeight;
		rows[row].numTabs = tabCol;

		if (_debugLevel > 0) {
		    System.out.println("TabPanel: row " + row + " x " + x +
				       " w " + columnHeight +
				       " h " + columnWidth +
				       " numTabs " + tabCol);
		}
		x += columnHeight;
		columnHeight = 0;

		if (columnWidth > maxColWidth) {
		    maxColWidth = columnWidth;
		}
		columnWidth = 0;
		tabCol = 0;

		row++;
		if (row == MAX_TAB_ROWS - 1) {
		    warning("TabPanel: Layout ERROR - too many rows");
		    return;
		}
	    }

	    // Compute layout information.
	    tmp = cornerLeftOffset + shadowThick +
		  tab.labelWidth + _marginHeight * 2 + highlight * 2;
	    // Thickness across the column uses _marginHeight and length along it uses _marginWidth:
	    // the same fields as the top/bottom path, applied to the swapped axes.
	    if (tmp > columnHeight) {
		columnHeight = tmp;
	    }
	    if (tab.image != null) {
		tmp = cornerLeftOffset + shadowThick +
		      tab.imageWidth + _marginHeight * 2 + highlight * 2;
		if (tmp > columnHeight) {
		    columnHeight = tmp;
		}
	    }
	    if (tab.inactiveImage != null) {
		tmp = cornerLeftOffset + shadowThick +
		      tab.inactiveImageWidth + _marginHeight * 2 + highlight * 2;
		if (tmp > columnHeight) {
		    columnHeight = tmp;
		}
	    }

	    columnWidth += shadowThick * 2 + cornerLeftOffset * 2 +
			   _marginWidth * 2 + highlight * 2 +
			   tab.labelHeight;
	    if (tab.maxImageHeight > 0) {
		columnWidth += tab.maxImageHeight + _imageMargin;
	    }
	    columnWidth += _spacing;

	    tabCol++;

	    // Save row for tab.
	    tab.row = row;
	}

	// Save last row.
	if (columnWidth > 0) {
	    columnWidth -= _spacing;
	}
	rows[row].x = x;
	rows[row].height = columnWidth;
	rows[row].width = columnHeight;
	rows[row].numTabs = tabCol;

	rowCount = row + 1;

	if (_debugLevel > 0) {
	    System.out.println("TabPanel: row " + row + " x " + x +
			       " w " + columnHeight +
			       " h " + columnWidth +
			       " numTabs " + tabCol);
	}

	// The summed thickness of all columns becomes the bar thickness that insets() reserves.
	_tabWidth = x + columnHeight;
	_tabBarHeight = _tabWidth;

	// Find minimum size widget can be.
	minW = _tabWidth;
	if (maxColWidth < columnWidth) {
	    maxColWidth = columnWidth;
	}
	if (_tabsPerRow > 0 && maxColWidth > 0) {
	    maxColWidth += 4;
	}

	if (_debugLevel > 0) {
	    System.out.println("TabPanel: min w " +
			       minW + " h " + maxColWidth);
	}

	// Move the active row next to the page area.
	if (_activeTab != null) {
	    // The active column is moved to the slot next to the page, exactly as rows are in
	    // layoutTopBottom.
	    row = _activeTab.row;
	    _activeRow = row;
	    rows[row].x = _tabWidth - rows[row].width;
	    for (ndx=row+1; ndx<rowCount; ndx++) {
		rows[ndx].x = rows[ndx].x - rows[row].width;
	    }
	}
	else {
	    _activeRow = -1;
	}

	y = 0;
	for (ndx=0; ndx<_tabCount; ndx++) {
	    tab = _tabs[ndx];
	    row = tab.row;

	    if (tab.firstInRow) {
		if (_tabsPerRow > 0 && row != _activeRow) {
		    y = 2;
		}
		else {
		    y = 0;
		}
	    }
	    tab.y = y;

	    tmp = y + (shadowThick + cornerLeftOffset +
		       _marginWidth + highlight);
	    if (tab.maxImageHeight > 0) {
		tmp += (tab.maxImageHeight + _imageMargin);
	    }

	    tab.width = rows[row].width;
	    // For left placement labels sit against the right edge of their tab, next to the page;
	    // right placement mirrors the column's x from the panel's right edge.
	    if (_tabPlacement == TABS_ON_LEFT) {
		tab.x = rows[row].x;
		tmp1 = tab.x + tab.width - _marginHeight - highlight -
		       tab.labelWidth;
	    }
	    else {
		tab.x = getBounds().width - rows[row].x - rows[row].width;
		tmp1 = tab.x + _marginHeight + highlight;
	    }

	    space = 0;
	    columnSpace = 0;
	    diff = getBounds().height - rows[row].height;
	    if (row != _activeRow) {
		diff = diff - 4;
	    }

	    // Space row evenly.
	    if (_tabsPerRow > 0 && diff > 0) {
		space = diff / (rows[row].numTabs * 2);
		columnSpace = space;
		if (tab.firstInRow) {
		    columnSpace += (diff - (space * rows[row].numTabs * 2));
		}
	    }

	    tmp += space;
	    // labelX comes from the position across the column and labelY from the running position
	    // down it, the reverse of the top/bottom layout.
	    tab.labelX = tmp1;
	    tab.labelY = tmp;

	    tmp += (columnSpace + tab.labelHeight +
		    highlight + _marginWidth + cornerLeftOffset + shadowThick);

	    tab.height = tmp - tab.y;

	    y = tmp + _spacing;
	}
    }

    /**
     * getTabRect()
     */
    protected Rectangle getTabRect(MlTab tab, boolean withShadows) {
	int shadow;
	Rectangle rect;

	rect = new Rectangle();
	shadow = _shadowThickness;

	rect.x = tab.x;
	rect.y = tab.y;
	rect.width = tab.width;
	rect.height = tab.height;

	// With shadows, the rectangle grows by one shadow toward the page, covering the joint where
	// the active tab's sides meet the page border; showPage uses this form for repaint areas.
	// Example: with top placement, tab (10,0,50,21) and shadow 2 give (10,0,50,23).
	if (withShadows) {
	    if (_tabPlacement == TABS_ON_TOP) {
		rect.height += shadow;
	    }
	    else if (_tabPlacement == TABS_ON_BOTTOM) {
		rect.y = rect.y - shadow;
		rect.height += shadow;
	    }
	    else if (_tabPlacement == TABS_ON_LEFT) {
		rect.width += shadow;
	    }
	    else {
		rect.x = rect.x - shadow;
		rect.width += shadow;
	    }
	}

	return(rect);
    }

    /**
     * drawTabLabel()
     */
    protected void drawTabLabel(Graphics g, MlTab tab) {
	Rectangle rect;

	if (_activeTab == tab) {
	    g.setColor(getForeground());
	}
	else {
	    g.setColor(_inactiveForeground);
	}
	// The label box comes from layout and is passed to MlUtil.drawString as both of its rectangle
	// arguments.
	rect = new Rectangle(tab.labelX, tab.labelY, tab.labelWidth, tab.labelHeight);
	MlUtil.drawString(g, tab.label, tab.font, 1, rect, rect);
    }

    /**
     * drawTabImage()
     */
    protected void drawTabImage(Graphics g, MlTab tab, boolean active) {
	int x, y, w, h;
	Image image;

	x = y = w = h = 0;
	image = null;
	if (active) {
	    w = tab.imageWidth;
	    h = tab.imageHeight;
	    image = tab.image;
	}
	else {
	    w = tab.inactiveImageWidth;
	    h = tab.inactiveImageHeight;
	    image = tab.inactiveImage;
	}
	// The image sits just before the label, separated by _imageMargin and the highlight. It is
	// placed left and bottom-aligned for top placement, left and top-aligned for bottom, above and
	// right-aligned for left, and above and left-aligned for right. Example, top placement: a
	// label at (40,5) of height 14 with a 16x16 image gives (21,3).
	if (_tabPlacement == TABS_ON_TOP) {
	    x = tab.labelX - w - _highlightThickness - _imageMargin;
	    y = tab.labelY + tab.labelHeight - h;
	}
	else if (_tabPlacement == TABS_ON_BOTTOM) {
	    x = tab.labelX - w - _highlightThickness -
		_imageMargin;
	    y = tab.labelY;
	}
	else if (_tabPlacement == TABS_ON_LEFT) {
	    x = tab.labelX + tab.labelWidth - w;
	    y = tab.labelY - h - _imageMargin - _highlightThickness;
	}
	else if (_tabPlacement == TABS_ON_RIGHT) {
	    x = tab.labelX;
	    y = tab.labelY - h - _imageMargin - _highlightThickness;
	}

	// The panel is passed as the ImageObserver, so an image that is still loading causes a repaint
	// when more of it arrives.
	g.drawImage(image, x, y, this);
    }

    /**
     * drawTabHighlight()
     */
    protected void drawTabHighlight(Graphics g, MlTab tab) {
	Color lightColor, darkColor;

	if (g == null) {
	    return;
	}

	// Picks the ring colour. The focus colour is used only when this tab has focus and _focusIn is
	// set; otherwise the tab's own background is used, which erases any earlier ring. setFocusTab
	// relies on this to clear the old tab's ring.
	if (_focusTab == tab && _focusIn) {
	    lightColor = _highlightColor;
	    darkColor = _highlightColor;
	}
	else if (_activeTab == tab) {
	    darkColor = getBackground();
	    lightColor = getBackground();
	}
	else {
	    darkColor = _inactiveBackground;
	    lightColor = _inactiveBackground;
	}

	// The ring surrounds the label box by _highlightThickness on every side. Example: label (10,5)
	// of size 40x14 with thickness 1 gives a ring over (9,4) of size 42x16.
	MlUtil.drawShadow(g, tab.labelX - _highlightThickness,
			     tab.labelY - _highlightThickness,
			     tab.labelWidth + (_highlightThickness * 2),
			     tab.labelHeight + (_highlightThickness * 2),
			     _highlightThickness, lightColor, darkColor);
    }

    /**
     * drawOuterShadowTopBottom()
     */
    protected void drawOuterShadowTopBottom(Graphics g, Rectangle rect) {
	MlSegment[] bgSegs;
	MlSegment[] rightSegs;
	int count;
	int i;
	int shadow;
	MlSegment[] topSegs;
	int topCount;
	int leftCount;
	int rightCount;
	int bottomCount;
	int k;

	shadow = _shadowThickness;
	// Nothing is drawn when the shadow thickness is zero.
	if (shadow == 0) {
	    return;
	}

	// For bottom placement, k mirrors a y coordinate within the page area as y' = k - y. Example:
	// panel height 200 and _tabHeight 21 give k 178, so the top line at y 0 becomes 178, the
	// page's last row.
	k = getBounds().height - _tabHeight - 1;

	topSegs = new MlSegment[shadow * 2];
	rightSegs = new MlSegment[shadow * 2];
	for (i=0; i<shadow * 2; i++) {
	    topSegs[i] = new MlSegment();
	    rightSegs[i] = new MlSegment();
	}

	bgSegs = new MlSegment[shadow];
	for (i=0; i<shadow; i++) {
	    bgSegs[i] = new MlSegment();
	}

	topCount = 0;
	leftCount = 0;
	bottomCount = 0;
	rightCount = 0;
	count = 0;

	// With an active tab, the edge facing the tabs is split into one segment before the tab and
	// one after it, and the part under the tab is painted in the background so the tab opens into
	// the page. Each segment is counted only when the active tab does not touch that end of the
	// edge.
	if (_activeTab != null) {
	    for (i=0; i<shadow; i++) {
		topSegs[topCount].x1 = rect.x + i;
		topSegs[topCount].y1 = rect.y + i;
		topSegs[topCount].x2 = _activeTab.x + i;
		topSegs[topCount].y2 = rect.y + i;
		if (rect.x != _activeTab.x) {
		    topCount++;
		}

		// Each background line runs from just inside the tab's left side shadow to just inside its
		// right one at the same depth i.
		bgSegs[count].x1 = _activeTab.x + i + 1;
		bgSegs[count].y1 = rect.y + i;
		bgSegs[count].x2 = rect.x + _activeTab.x +
					_activeTab.width - i - 2;
		bgSegs[count].y2 = rect.y + i;
		count++;

		topSegs[topCount].x1 = rect.x + _activeTab.x +
					_activeTab.width - i - 1;
		topSegs[topCount].y1 = rect.y + i;
		topSegs[topCount].x2 = rect.x + rect.width - i - 1;
		topSegs[topCount].y2 = rect.y + i;
		if (_activeTab.x + _activeTab.width != rect.width) {
		    topCount++;
		}
	    }
	}
	else {
	    for (i=0; i<shadow; i++) {
		topSegs[topCount].x1 = rect.x + i;
		topSegs[topCount].y1 = rect.y + i;
		topSegs[topCount].x2 = rect.x + rect.width - i - 1;
		topSegs[topCount].y2 = rect.y + i;
		topCount++;
	    }
	}

	// Bottom placement flips these tab-facing lines to the page's bottom edge using k.
	if (_tabPlacement == TABS_ON_BOTTOM) {
	    for (i=0; i<topCount; i++) {
		topSegs[i].y1 = k - topSegs[i].y1;
		topSegs[i].y2 = k - topSegs[i].y2;
	    }
	    for (i=0; i<count; i++) {
		bgSegs[i].y1 = k - bgSegs[i].y1;
		bgSegs[i].y2 = k - bgSegs[i].y2;
	    }
	}

	// The tab-facing edge takes the top-shadow colour for top placement and the bottom-shadow
	// colour once it has been flipped to the bottom.
	if (topCount > 0) {
	    if (_tabPlacement == TABS_ON_BOTTOM) {
		setDrawStyle(g, GC_SHADOWBOT);
	    }
	    else {
		setDrawStyle(g, GC_SHADOWTOP);
	    }
	    MlUtil.drawSegments(g, topSegs, topCount);
	    setDrawStyle(g, GC_UNSET);
	}
	if (count > 0) {
	    g.setColor(getBackground());
	    MlUtil.drawSegments(g, bgSegs, count);
	}

	// topSegs is reused for the left edge, since its first batch has already been drawn. The left
	// edge takes the top-shadow colour and the right edge the bottom-shadow colour.
	for (i=0; i<shadow; i++) {
	    topSegs[leftCount].x1 = rect.x + i;
	    topSegs[leftCount].y1 = rect.y + i;
	    topSegs[leftCount].x2 = rect.x + i;
	    topSegs[leftCount].y2 = rect.y + rect.height - i - 1;
	    leftCount++;
	}

	if (leftCount > 0) {
	    setDrawStyle(g, GC_SHADOWTOP);
	    MlUtil.drawSegments(g, topSegs, leftCount);
	    setDrawStyle(g, GC_UNSET);
	}

	for (i=0; i<shadow; i++) {
	    rightSegs[rightCount].x1 = rect.x + rect.width - i - 1;
	    rightSegs[rightCount].y1 = rect.y + i;
	    rightSegs[rightCount].x2 = rect.x + rect.width - i - 1;
	    rightSegs[rightCount].y2 = rect.y + rect.height - i - 1;
	    rightCount++;
	}
	if (rightCount > 0) {
	    setDrawStyle(g, GC_SHADOWBOT);
	    MlUtil.drawSegments(g, rightSegs, rightCount);
	    setDrawStyle(g, GC_UNSET);
	}

	// For bottom placement the far edge is mirrored as well, landing on the page's top row, where
	// it takes the top-shadow colour.
	for (i=0; i<shadow; i++) {
	    rightSegs[bottomCount].x1 = rect.x + i;
	    rightSegs[bottomCount].y1 = rect.y + rect.height - i - 1;
	    rightSegs[bottomCount].x2 = rect.x + rect.width - i - 1;
	    rightSegs[bottomCount].y2 = rect.y + rect.height - i - 1;
	    if (_tabPlacement == TABS_ON_BOTTOM) {
		rightSegs[bottomCount].y1 = k - rightSegs[bottomCount].y1;
		rightSegs[bottomCount].y2 = k - rightSegs[bottomCount].y2;
	    }
	    bottomCount++;
	}

	if (bottomCount > 0) {
	    if (_tabPlacement == TABS_ON_TOP) {
		setDrawStyle(g, GC_SHADOWBOT);
	    }
	    else {
		setDrawStyle(g, GC_SHADOWTOP);
	    }
	    MlUtil.drawSegments(g, rightSegs, bottomCount);
	    setDrawStyle(g, GC_UNSET);
	}
    }

    /**
     * drawOuterShadowLeftRight()
     */
    protected void drawOuterShadowLeftRight(Graphics g, Rectangle rect) {
	MlSegment[] bgSegs;
	MlSegment[] bottomSegs;
	int count;
	int i;
	int shadow;
	MlSegment[] topSegs;
	int topCount;
	int leftCount;
	int rightCount;
	int bottomCount;
	int k;

	shadow = _shadowThickness;
	if (shadow == 0) {
	    return;
	}

	// Same scheme as drawOuterShadowTopBottom with the axes swapped; here k mirrors x for right
	// placement. Example: width 300 and _tabWidth 60 give k 239, which maps x 0 to 239, the page's
	// last column.
	k = getBounds().width - _tabWidth - 1;

	topSegs = new MlSegment[shadow * 2];
	bottomSegs = new MlSegment[shadow * 2];
	for (i=0; i<shadow * 2; i++) {
	    topSegs[i] = new MlSegment();
	    bottomSegs[i] = new MlSegment();
	}

	bgSegs = new MlSegment[shadow];
	for (i=0; i<shadow; i++) {
	    bgSegs[i] = new MlSegment();
	}

	topCount = 0;
	leftCount = 0;
	bottomCount = 0;
	rightCount = 0;
	count = 0;

	// Here the left edge faces the tabs; it is split above and below the active tab, with the
	// background line drawn across the tab.
	if (_activeTab != null) {
	    for (i=0; i<shadow; i++) {
		topSegs[topCount].x1 = rect.x + i;
		topSegs[topCount].y1 = rect.y + i;
		topSegs[topCount].x2 = rect.x + i;
		topSegs[topCount].y2 = _activeTab.y + i;
		if (rect.y != _activeTab.y) {
		    topCount++;
		}

		bgSegs[count].x1 = rect.x + i;
		bgSegs[count].y1 = _activeTab.y + i + 1;
		bgSegs[count].x2 = rect.x + i;
		bgSegs[count].y2 = rect.y + _activeTab.y +
					_activeTab.height - i - 2;
		count++;

		topSegs[topCount].x1 = rect.x + i;
		topSegs[topCount].y1 = rect.y + _activeTab.y +
					_activeTab.height - i - 1;
		topSegs[topCount].x2 = rect.x + i;
		topSegs[topCount].y2 = rect.y + rect.height - i - 1;
		if (_activeTab.y + _activeTab.height != rect.height) {
		    topCount++;
		}
	    }
	}
	else {
	    for (i=0; i<shadow; i++) {
		topSegs[topCount].x1 = rect.x + i;
		topSegs[topCount].y1 = rect.y + i;
		topSegs[topCount].x2 = rect.x + i;
		topSegs[topCount].y2 = rect.y + rect.height - i - 1;
		topCount++;
	    }
	}

	if (_tabPlacement == TABS_ON_RIGHT) {
	    for (i=0; i<topCount; i++) {
		topSegs[i].x1 = k - topSegs[i].x1;
		topSegs[i].x2 = k - topSegs[i].x2;
	    }
	    for (i=0; i<count; i++) {
		bgSegs[i].x1 = k - bgSegs[i].x1;
		bgSegs[i].x2 = k - bgSegs[i].x2;
	    }
	}

	if (topCount > 0) {
	    if (_tabPlacement == TABS_ON_RIGHT) {
		setDrawStyle(g, GC_SHADOWBOT);
	    }
	    else {
		setDrawStyle(g, GC_SHADOWTOP);
	    }
	    MlUtil.drawSegments(g, topSegs, topCount);
	    setDrawStyle(g, GC_UNSET);
	}
	if (count > 0) {
	    g.setColor(getBackground());
	    MlUtil.drawSegments(g, bgSegs, count);
	}

	for (i=0; i<shadow; i++) {
	    topSegs[leftCount].x1 = rect.x + i;
	    topSegs[leftCount].y1 = rect.y + i;
	    topSegs[leftCount].x2 = rect.x + rect.width - i - 1;
	    topSegs[leftCount].y2 = rect.y + i;
	    leftCount++;
	}

	if (leftCount > 0) {
	    setDrawStyle(g, GC_SHADOWTOP);
	    MlUtil.drawSegments(g, topSegs, leftCount);
	    setDrawStyle(g, GC_UNSET);
	}

	for (i=0; i<shadow; i++) {
	    bottomSegs[bottomCount].x1 = rect.x + i;
	    bottomSegs[bottomCount].y1 = rect.y + rect.height - i - 1;
	    bottomSegs[bottomCount].x2 = rect.x + rect.width - i - 1;
	    bottomSegs[bottomCount].y2 = rect.y + rect.height - i - 1;
	    bottomCount++;
	}
	if (bottomCount > 0) {
	    setDrawStyle(g, GC_SHADOWBOT);
	    MlUtil.drawSegments(g, bottomSegs, bottomCount);
	    setDrawStyle(g, GC_UNSET);
	}

	for (i=0; i<shadow; i++) {
	    bottomSegs[rightCount].x1 = rect.x + rect.width - i - 1;
	    bottomSegs[rightCount].y1 = rect.y + i;
	    bottomSegs[rightCount].x2 = rect.x + rect.width - i - 1;
	    bottomSegs[rightCount].y2 = rect.y + rect.height - i - 1;
	    if (_tabPlacement == TABS_ON_RIGHT) {
		bottomSegs[rightCount].x1 = k - bottomSegs[rightCount].x1;
		bottomSegs[rightCount].x2 = k - bottomSegs[rightCount].x2;
	    }
	    rightCount++;
	}

	if (rightCount > 0) {
	    if (_tabPlacement == TABS_ON_LEFT) {
		setDrawStyle(g, GC_SHADOWBOT);
	    }
	    else {
		setDrawStyle(g, GC_SHADOWTOP);
	    }
	    MlUtil.drawSegments(g, bottomSegs, rightCount);
	    setDrawStyle(g, GC_UNSET);
	}
    }

    /**
     * setDrawStyle()
     */
    protected void setDrawStyle(Graphics g, int type) {
	// Only three selectors change the colour; GC_UNSET and any other value leave it as it is.
	if (type == GC_SHADOWBOT) {
	    g.setColor(_bottomShadowColor);
	}
	else if (type == GC_SHADOWTOP) {
	    g.setColor(_topShadowColor);
	}
	else if (type == GC_BLANK) {
	    g.setColor(_blankBackground);
	}
    }

    /**
     * drawTabShadowLineTopBottom()
     */
    protected void drawTabShadowLineTopBottom(Graphics g, MlTab tab) {
	Point[] points;
	int shadow;
	int corner;
	int i;
	int leftCount;
	int rightCount;
	MlSegment[] leftSegs;
	MlSegment[] rightSegs;
	int x;
	int y;

	// For bottom placement, x mirrors y within this tab as y' = x - y, swapping its top and bottom
	// rows. Example: tab.y 137 and height 21 give 294, which maps 137 to 157.
	x = 2 * tab.y + tab.height - 1;

	shadow = _shadowThickness;
	if (shadow == 0) {
	    return;
	}

	corner = _cornerDimension;

	points = new Point[4];
	for (i=0; i<4; i++) {
	    points[i] = new Point(0,0);
	}

	leftCount = 0;
	rightCount = 0;

	leftSegs = new MlSegment[shadow];
	rightSegs = new MlSegment[shadow];
	for (i=0; i<shadow; i++) {
	    leftSegs[i] = new MlSegment();
	    rightSegs[i] = new MlSegment();
	}

	// The side shadows start below the corner and run to the page side. On the active tab each
	// line extends i more pixels toward the page, so the sides run into the page border.
	for (i=0; i<shadow; i++) {
	    leftSegs[leftCount].x1 = tab.x + i;
	    leftSegs[leftCount].y1 = tab.y + corner + shadow;
	    leftSegs[leftCount].x2 = tab.x + i;
	    leftSegs[leftCount].y2 = tab.y + tab.height - 1;
	    if (tab == _activeTab) {
		leftSegs[leftCount].y2 += i;
	    }

	    if (_tabPlacement == TABS_ON_BOTTOM) {
		leftSegs[leftCount].y1 = x - leftSegs[leftCount].y1;
		leftSegs[leftCount].y2 = x - leftSegs[leftCount].y2;
	    }

	    leftCount++;

	    rightSegs[rightCount].x1 = tab.x + tab.width - i - 1;
	    rightSegs[rightCount].y1 = tab.y + corner + shadow;
	    rightSegs[rightCount].x2 = tab.x + tab.width - i - 1;
	    rightSegs[rightCount].y2 = tab.y + tab.height - 1;
	    if (tab == _activeTab) {
		rightSegs[rightCount].y2 += i;
	    }

	    if (_tabPlacement == TABS_ON_BOTTOM) {
		rightSegs[rightCount].y1 = x - rightSegs[rightCount].y1;
		rightSegs[rightCount].y2 = x - rightSegs[rightCount].y2;
	    }

	    rightCount++;
	}
	if (leftCount > 0) {
	    setDrawStyle(g, GC_SHADOWTOP);
	    MlUtil.drawSegments(g, leftSegs, leftCount);
	    setDrawStyle(g, GC_UNSET);
	}
	if (rightCount > 0) {
	    setDrawStyle(g, GC_SHADOWBOT);
	    MlUtil.drawSegments(g, rightSegs, rightCount);
	    setDrawStyle(g, GC_UNSET);
	}

	// Top edge between the two corners, one line for each shadow level.
	leftCount = 0;
	for (i=0; i<shadow; i++) {
	    leftSegs[leftCount].x1 = tab.x + corner + shadow;
	    leftSegs[leftCount].y1 = tab.y + i;
	    leftSegs[leftCount].x2 = tab.x + tab.width - corner - shadow - 1;
	    leftSegs[leftCount].y2 = tab.y + i;

	    if (_tabPlacement == TABS_ON_BOTTOM) {
		leftSegs[leftCount].y1 = x - leftSegs[leftCount].y1;
		leftSegs[leftCount].y2 = x - leftSegs[leftCount].y2;
	    }

	    leftCount++;
	}
	if (leftCount > 0) {
	    if (_tabPlacement == TABS_ON_TOP) {
		setDrawStyle(g, GC_SHADOWTOP);
	    }
	    else {
		setDrawStyle(g, GC_SHADOWBOT);
	    }
	    MlUtil.drawSegments(g, leftSegs, leftCount);
	    setDrawStyle(g, GC_UNSET);
	}

	// Left corner: the corner square is blanked and a triangle is drawn in the top-shadow colour.
	// A copy inset by the shadow, in the tab background, then covers its inner part, leaving a
	// diagonal band as thick as the shadow.
	points[0].x = tab.x;
	points[0].y = tab.y + corner + shadow - 1;
	points[1].x = tab.x + corner + shadow - 1;
	points[1].y = tab.y;
	points[2].x = tab.x + corner + shadow - 1;
	points[2].y = tab.y + corner + shadow - 1;

	if (_tabPlacement == TABS_ON_BOTTOM) {
	    points[0].y = x - points[0].y;
	    points[1].y = x - points[1].y;
	    points[2].y = x - points[2].y;
	}

	y = tab.y;
	if (_tabPlacement == TABS_ON_BOTTOM) {
	    y = tab.y + tab.height - corner - shadow;
	}

	setDrawStyle(g, GC_BLANK);

	g.fillRect(tab.x, y, corner + shadow, corner + shadow);
	setDrawStyle(g, GC_UNSET);

	setDrawStyle(g, GC_SHADOWTOP);

	MlUtil.fillPolygon(g, points, 3);

	points[3].x = points[0].x;
	points[3].y = points[0].y;
	MlUtil.drawLines(g, points, 3);
	setDrawStyle(g, GC_UNSET);

	if (tab == _activeTab) {
	    g.setColor(getBackground());
	}
	else {
	    g.setColor(_inactiveBackground);
	}

	// Moves the triangle's outer points inward by the shadow. For bottom placement the vertical
	// step is reversed (+shadow then -2*shadow gives -shadow), because the points were mirrored.
	points[0].x += shadow;
	points[1].y += shadow;
	if (_tabPlacement == TABS_ON_BOTTOM) {
	    points[1].y -= (shadow * 2);
	}

	MlUtil.fillPolygon(g, points, 3);
	points[3].x = points[0].x;
	points[3].y = points[0].y;
	MlUtil.drawLines(g, points, 3);

	// The right corner mirrors the left across the tab; it takes the top-shadow colour for top
	// placement and the bottom-shadow colour for bottom.
	points[0].x = tab.x + tab.width - 1;
	points[0].y = tab.y + corner + shadow - 1;
	points[1].x = tab.x + tab.width - corner - shadow;
	points[1].y = tab.y;
	points[2].x = tab.x + tab.width - corner - shadow;
	points[2].y = tab.y + corner + shadow - 1;

	if (_tabPlacement == TABS_ON_BOTTOM) {
	    points[0].y = x - points[0].y;
	    points[1].y = x - points[1].y;
	    points[2].y = x - points[2].y;
	}

	y = tab.y;
	if (_tabPlacement == TABS_ON_BOTTOM) {
	    y = tab.y + tab.height - corner - shadow;
	}

	setDrawStyle(g, GC_BLANK);
	g.fillRect(tab.x + tab.width - corner - shadow, y,
		   corner + shadow, corner + shadow);
	setDrawStyle(g, GC_UNSET);

	if (_tabPlacement == TABS_ON_TOP) {
	    setDrawStyle(g, GC_SHADOWTOP);
	}
	else {
	    setDrawStyle(g, GC_SHADOWBOT);
	}

	MlUtil.fillPolygon(g, points, 3);

	points[3].x = points[0].x;
	points[3].y = points[0].y;
	MlUtil.drawLines(g, points, 3);

	setDrawStyle(g, GC_UNSET);

	if (tab == _activeTab) {
	    g.setColor(getBackground());
	}
	else {
	    g.setColor(_inactiveBackground);
	}
	points[0].x -= shadow;
	points[1].y += shadow;
	if (_tabPlacement == TABS_ON_BOTTOM) {
	    points[1].y -= (shadow * 2);
	}

	MlUtil.fillPolygon(g, points, 3);
	points[3].x = points[0].x;
	points[3].y = points[0].y;

	MlUtil.drawLines(g, points, 3);
    }

    /**
     * drawTabShadowLineLeftRight()
     */
    protected void drawTabShadowLineLeftRight(Graphics g, MlTab tab) {
	Point[] points;
	int shadow;
	int corner;
	int i;
	int leftCount;
	int rightCount;
	MlSegment[] leftSegs;
	MlSegment[] rightSegs;
	int x;
	int rectX;

	// For right placement, x mirrors x coordinates within this tab, swapping its left and right
	// columns.
	x = 2 * tab.x + tab.width - 1;

	shadow = _shadowThickness;
	if (shadow == 0) {
	    return;
	}

	corner = _cornerDimension;

	points = new Point[4];
	for (i=0; i<4; i++) {
	    points[i] = new Point(0,0);
	}

	leftCount = 0;
	rightCount = 0;

	leftSegs = new MlSegment[shadow];
	rightSegs = new MlSegment[shadow];
	for (i=0; i<shadow; i++) {
	    leftSegs[i] = new MlSegment();
	    rightSegs[i] = new MlSegment();
	}

	// The top and bottom sides run from past the corner to the page side; the active tab's lines
	// extend by i toward the page.
	for (i=0; i<shadow; i++) {
	    leftSegs[leftCount].x1 = tab.x + corner + shadow;
	    leftSegs[leftCount].y1 = tab.y + i;
	    leftSegs[leftCount].x2 = tab.x + tab.width - 1;
	    if (tab == _activeTab) {
		leftSegs[leftCount].x2 += i;
	    }
	    leftSegs[leftCount].y2 = tab.y + i;

	    if (_tabPlacement == TABS_ON_RIGHT) {
		leftSegs[leftCount].x1 = x - leftSegs[leftCount].x1;
		leftSegs[leftCount].x2 = x - leftSegs[leftCount].x2;
	    }
	    leftCount++;

	    rightSegs[rightCount].x1 = tab.x + corner + shadow;
	    rightSegs[rightCount].y1 = tab.y + tab.height - i - 1;
	    rightSegs[rightCount].x2 = tab.x + tab.width - 1;
	    if (tab == _activeTab) {
		rightSegs[rightCount].x2 += i;
	    }
	    rightSegs[rightCount].y2 = tab.y + tab.height - i - 1;

	    if (_tabPlacement == TABS_ON_RIGHT) {
		rightSegs[rightCount].x1 = x - rightSegs[rightCount].x1;
		rightSegs[rightCount].x2 = x - rightSegs[rightCount].x2;
	    }

	    rightCount++;
	}
	if (leftCount > 0) {
	    setDrawStyle(g, GC_SHADOWTOP);
	    MlUtil.drawSegments(g, leftSegs, leftCount);
	    setDrawStyle(g, GC_UNSET);
	}
	if (rightCount > 0) {
	    setDrawStyle(g, GC_SHADOWBOT);
	    MlUtil.drawSegments(g, rightSegs, rightCount);
	    setDrawStyle(g, GC_UNSET);
	}

	// The outer edge is drawn between the corners. It is mirrored to the right edge for right
	// placement, where it takes the bottom-shadow colour.
	leftCount = 0;
	for (i=0; i<shadow; i++) {
	    leftSegs[leftCount].x1 = tab.x + i;
	    leftSegs[leftCount].y1 = tab.y + corner + shadow;
	    leftSegs[leftCount].x2 = tab.x + i;
	    leftSegs[leftCount].y2 = tab.y + tab.height - corner - shadow - 1;

	    if (_tabPlacement == TABS_ON_RIGHT) {
		leftSegs[leftCount].x1 = x - leftSegs[leftCount].x1;
		leftSegs[leftCount].x2 = x - leftSegs[leftCount].x2;
	    }
	    leftCount++;
	}
	if (leftCount > 0) {
	    if (_tabPlacement == TABS_ON_LEFT) {
		setDrawStyle(g, GC_SHADOWTOP);
	    }
	    else {
		setDrawStyle(g, GC_SHADOWBOT);
	    }
	    MlUtil.drawSegments(g, leftSegs, leftCount);
	    setDrawStyle(g, GC_UNSET);
	}

	points[0].x = tab.x + corner + shadow - 1;
	points[0].y = tab.y;
	points[1].x = tab.x;
	points[1].y = tab.y + corner + shadow - 1;
	points[2].x = tab.x + corner + shadow - 1;
	points[2].y = tab.y + corner + shadow - 1;

	if (_tabPlacement == TABS_ON_RIGHT) {
	    points[0].x = x - points[0].x;
	    points[1].x = x - points[1].x;
	    points[2].x = x - points[2].x;
	}

	rectX = tab.x;
	if (_tabPlacement == TABS_ON_RIGHT) {
	    rectX = tab.x + tab.width - corner - shadow;
	}

	setDrawStyle(g, GC_BLANK);

	g.fillRect(rectX, tab.y, corner + shadow, corner + shadow);
	setDrawStyle(g, GC_UNSET);

	setDrawStyle(g, GC_SHADOWTOP);

	MlUtil.fillPolygon(g, points, 3);

	points[3].x = points[0].x;
	points[3].y = points[0].y;
	MlUtil.drawLines(g, points, 3);

	setDrawStyle(g, GC_UNSET);

	if (tab == _activeTab) {
	    g.setColor(getBackground());
	}
	else {
	    g.setColor(_inactiveBackground);
	}

	points[0].y += shadow;
	points[1].x += shadow;
	if (_tabPlacement == TABS_ON_RIGHT) {
	    points[1].x -= (shadow * 2);
	}

	MlUtil.fillPolygon(g, points, 3);
	points[3].x = points[0].x;
	points[3].y = points[0].y;
	MlUtil.drawLines(g, points, 3);

	// The bottom corner uses the bottom-shadow colour in both placements.
	points[0].x = tab.x + corner + shadow - 1;
	points[0].y = tab.y + tab.height - 1;
	points[1].x = tab.x;
	points[1].y = tab.y + tab.height - corner - shadow;
	points[2].x = tab.x + corner + shadow - 1;
	points[2].y = tab.y + tab.height - corner - shadow;

	if (_tabPlacement == TABS_ON_RIGHT) {
	    points[0].x = x - points[0].x;
	    points[1].x = x - points[1].x;
	    points[2].x = x - points[2].x;
	}

	rectX = tab.x;
	if (_tabPlacement == TABS_ON_RIGHT) {
	    rectX = tab.x + tab.width - corner - shadow;
	}

	setDrawStyle(g, GC_BLANK);
	g.fillRect(rectX, tab.y+tab.height-corner-shadow,
		   corner + shadow, corner + shadow);
	setDrawStyle(g, GC_UNSET);

	setDrawStyle(g, GC_SHADOWBOT);

	MlUtil.fillPolygon(g, points, 3);

	points[3].x = points[0].x;
	points[3].y = points[0].y;
	MlUtil.drawLines(g, points, 3);

	setDrawStyle(g, GC_UNSET);

	if (tab == _activeTab) {
	    g.setColor(getBackground());
	}
	else {
	    g.setColor(_inactiveBackground);
	}
	points[0].y -= shadow;
	points[1].x += shadow;
	if (_tabPlacement == TABS_ON_RIGHT) {
	    points[1].x -= (shadow * 2);
	}

	MlUtil.fillPolygon(g, points, 3);
	points[3].x = points[0].x;
	points[3].y = points[0].y;

	MlUtil.drawLines(g, points, 3);
    }

    /**
     * drawTabShadowNoneTopBottom()
     */
    protected void drawTabShadowNoneTopBottom(Graphics g, MlTab tab) {
	int shadow;
	int i;
	int leftCount;
	int rightCount;
	MlSegment[] leftSegs;
	MlSegment[] rightSegs;
	int x;

	x = 2 * tab.y + tab.height - 1;

	shadow = _shadowThickness;
	if (shadow == 0) {
	    return;
	}

	leftCount = 0;
	rightCount = 0;
	leftSegs = new MlSegment[shadow * 2];
	rightSegs = new MlSegment[shadow * 2];
	for (i=0; i<shadow * 2; i++) {
	    leftSegs[i] = new MlSegment();
	    rightSegs[i] = new MlSegment();
	}

	// Square-cornered outline: both sides run from the top row to the page side, with the active
	// tab's sides extended by i, followed by a top edge drawn between them.
	for (i=0; i<shadow; i++) {
	    leftSegs[leftCount].x1 = tab.x + i;
	    leftSegs[leftCount].y1 = tab.y + i;
	    leftSegs[leftCount].x2 = tab.x + i;
	    leftSegs[leftCount].y2 = tab.y + tab.height - 1;
	    if (tab == _activeTab) {
		leftSegs[leftCount].y2 += i;
	    }

	    if (_tabPlacement == TABS_ON_BOTTOM) {
		leftSegs[leftCount].y1 = x - leftSegs[leftCount].y1;
		leftSegs[leftCount].y2 = x - leftSegs[leftCount].y2;
	    }
	    leftCount++;

	    rightSegs[rightCount].x1 = tab.x + tab.width - 1 - i;
	    rightSegs[rightCount].y1 = tab.y + i;
	    rightSegs[rightCount].x2 = tab.x + tab.width - 1 - i;
	    rightSegs[rightCount].y2 = tab.y + tab.height - 1;
	    if (tab == _activeTab) {
		rightSegs[rightCount].y2 += i;
	    }

	    if (_tabPlacement == TABS_ON_BOTTOM) {
		rightSegs[rightCount].y1 = x - rightSegs[rightCount].y1;
		rightSegs[rightCount].y2 = x - rightSegs[rightCount].y2;
	    }

	    rightCount++;
	}
	if (leftCount > 0) {
	    setDrawStyle(g, GC_SHADOWTOP);
	    MlUtil.drawSegments(g, leftSegs, leftCount);
	    setDrawStyle(g, GC_UNSET);
	}
	if (rightCount > 0) {
	    setDrawStyle(g, GC_SHADOWBOT);
	    MlUtil.drawSegments(g, rightSegs, rightCount);
	    setDrawStyle(g, GC_UNSET);
	}

	leftCount = 0;
	for (i=0; i<shadow; i++) {
	    leftSegs[leftCount].x1 = tab.x + i + 1;
	    leftSegs[leftCount].y1 = tab.y + i;
	    leftSegs[leftCount].x2 = tab.x + tab.width - i - 1;
	    leftSegs[leftCount].y2 = tab.y + i;

	    if (_tabPlacement == TABS_ON_BOTTOM) {
		leftSegs[leftCount].y1 = x - leftSegs[leftCount].y1;
		leftSegs[leftCount].y2 = x - leftSegs[leftCount].y2;
	    }

	    leftCount++;
	}
	if (leftCount > 0) {
	    if (_tabPlacement == TABS_ON_TOP) {
		setDrawStyle(g, GC_SHADOWTOP);
	    }
	    else {
		setDrawStyle(g, GC_SHADOWBOT);
	    }
	    MlUtil.drawSegments(g, leftSegs, leftCount);
	    setDrawStyle(g, GC_UNSET);
	}
    }

    /**
     * drawTabShadowNoneLeftRight()
     */
    protected void drawTabShadowNoneLeftRight(Graphics g, MlTab tab) {
	int shadow;
	int i;
	int leftCount;
	int rightCount;
	MlSegment[] leftSegs;
	MlSegment[] rightSegs;
	int x;

	x = 2 * tab.x + tab.width - 1;

	shadow = _shadowThickness;
	if (shadow == 0) {
	    return;
	}

	leftCount = 0;
	rightCount = 0;
	leftSegs = new MlSegment[shadow * 2];
	rightSegs = new MlSegment[shadow * 2];
	for (i=0; i<shadow * 2; i++) {
	    leftSegs[i] = new MlSegment();
	    rightSegs[i] = new MlSegment();
	}

	for (i=0; i<shadow; i++) {
	    leftSegs[leftCount].x1 = tab.x + i;
	    leftSegs[leftCount].y1 = tab.y + i;
	    leftSegs[leftCount].x2 = tab.x + tab.width - 1;
	    if (tab == _activeTab) {
		leftSegs[leftCount].x2 += i;
	    }
	    leftSegs[leftCount].y2 = tab.y + i;

	    if (_tabPlacement == TABS_ON_RIGHT) {
		leftSegs[leftCount].x1 = x - leftSegs[leftCount].x1;
		leftSegs[leftCount].x2 = x - leftSegs[leftCount].x2;
	    }
	    leftCount++;

	    rightSegs[rightCount].x1 = tab.x + i;
	    rightSegs[rightCount].y1 = tab.y + tab.height - i - 1;
	    rightSegs[rightCount].x2 = tab.x + tab.width - 1;
	    if (tab == _activeTab) {
		rightSegs[rightCount].x2 += i;
	    }
	    rightSegs[rightCount].y2 = tab.y + tab.height - i - 1;

	    if (_tabPlacement == TABS_ON_RIGHT) {
		rightSegs[rightCount].x1 = x - rightSegs[rightCount].x1;
		rightSegs[rightCount].x2 = x - rightSegs[rightCount].x2;
	    }

	    rightCount++;
	}
	if (leftCount > 0) {
	    setDrawStyle(g, GC_SHADOWTOP);
	    MlUtil.drawSegments(g, leftSegs, leftCount);
	    setDrawStyle(g, GC_UNSET);
	}
	if (rightCount > 0) {
	    setDrawStyle(g, GC_SHADOWBOT);
	    MlUtil.drawSegments(g, rightSegs, rightCount);
	    setDrawStyle(g, GC_UNSET);
	}

	// The outer edge takes the top-shadow colour on the left and the bottom-shadow colour when
	// mirrored to the right.
	leftCount = 0;
	for (i=0; i<shadow; i++) {
	    leftSegs[leftCount].x1 = tab.x + i;
	    leftSegs[leftCount].y1 = tab.y + i + 1;
	    leftSegs[leftCount].x2 = tab.x + i;
	    leftSegs[leftCount].y2 = tab.y + tab.height - i - 1;

	    if (_tabPlacement == TABS_ON_RIGHT) {
		leftSegs[leftCount].x1 = x - leftSegs[leftCount].x1;
		leftSegs[leftCount].x2 = x - leftSegs[leftCount].x2;
	    }
	    leftCount++;
	}
	if (leftCount > 0) {
	    if (_tabPlacement == TABS_ON_RIGHT) {
		setDrawStyle(g, GC_SHADOWBOT);
	    }
	    else {
		setDrawStyle(g, GC_SHADOWTOP);
	    }
	    MlUtil.drawSegments(g, leftSegs, leftCount);
	    setDrawStyle(g, GC_UNSET);
	}
    }

    /**
     * drawTabShadowArcTopBottom()
     */
    protected void drawTabShadowArcTopBottom(Graphics g, MlTab tab) {
	int y;
	Rectangle rect;
	int shadow;
	int corner;
	int i;
	int leftCount;
	int rightCount;
	MlSegment[] leftSegs;
	MlSegment[] rightSegs;
	int x;
	int width;
	int height;
	int angle1;
	int angle2;
	Graphics tmp_g;
	Rectangle clipRect;

	// y first holds the mirror constant for bottom placement; it is reused further down for arc
	// positions.
	y = 2 * tab.y + tab.height-1;

	shadow = _shadowThickness;
	if (shadow == 0) {
	    return;
	}

	corner = _cornerDimension;

	rect = new Rectangle();

	leftCount = 0;
	rightCount = 0;

	leftSegs = new MlSegment[shadow];
	rightSegs = new MlSegment[shadow];
	for (i=0; i<shadow; i++) {
	    leftSegs[i] = new MlSegment();
	    rightSegs[i] = new MlSegment();
	}

	for (i=0; i<shadow; i++) {
	    leftSegs[leftCount].x1 = tab.x + i;
	    leftSegs[leftCount].y1 = tab.y + corner + shadow;
	    leftSegs[leftCount].x2 = tab.x + i;
	    leftSegs[leftCount].y2 = tab.y + tab.height - 1;
	    if (tab == _activeTab) {
		leftSegs[leftCount].y2 += i;
	    }

	    if (_tabPlacement == TABS_ON_BOTTOM) {
		leftSegs[leftCount].y1 = y - leftSegs[leftCount].y1;
		leftSegs[leftCount].y2 = y - leftSegs[leftCount].y2;
	    }
	    leftCount++;

	    rightSegs[rightCount].x1 = tab.x + tab.width - i - 1;
	    rightSegs[rightCount].y1 = tab.y + corner + shadow;
	    rightSegs[rightCount].x2 = tab.x + tab.width - i - 1;
	    rightSegs[rightCount].y2 = tab.y + tab.height - 1;
	    if (tab == _activeTab) {
		rightSegs[rightCount].y2 += i;
	    }

	    if (_tabPlacement == TABS_ON_BOTTOM) {
		rightSegs[rightCount].y1 = y - rightSegs[rightCount].y1;
		rightSegs[rightCount].y2 = y - rightSegs[rightCount].y2;
	    }

	    rightCount++;
	}

	if (leftCount > 0) {
	    setDrawStyle(g, GC_SHADOWTOP);
	    MlUtil.drawSegments(g, leftSegs, leftCount);
	    setDrawStyle(g, GC_UNSET);
	}
	if (rightCount > 0) {
	    setDrawStyle(g, GC_SHADOWBOT);
	    MlUtil.drawSegments(g, rightSegs, rightCount);
	    setDrawStyle(g, GC_UNSET);
	}

	leftCount = 0;
	for (i=0; i<shadow; i++) {
	    leftSegs[leftCount].x1 = tab.x + corner + shadow;
	    leftSegs[leftCount].y1 = tab.y + i;
	    leftSegs[leftCount].x2 = tab.x + tab.width - corner - shadow - 1;
	    leftSegs[leftCount].y2 = tab.y + i;

	    if (_tabPlacement == TABS_ON_BOTTOM) {
		leftSegs[leftCount].y1 = y - leftSegs[leftCount].y1;
		leftSegs[leftCount].y2 = y - leftSegs[leftCount].y2;
	    }

	    leftCount++;
	}
	if (leftCount > 0) {
	    if (_tabPlacement == TABS_ON_BOTTOM) {
		setDrawStyle(g, GC_SHADOWBOT);
	    }
	    else {
		setDrawStyle(g, GC_SHADOWTOP);
	    }
	    MlUtil.drawSegments(g, leftSegs, leftCount);
	    setDrawStyle(g, GC_UNSET);
	}

	// Left corner square, of size corner plus shadow, at the tab's top, or at its bottom when the
	// tab is mirrored.
	rect.x = tab.x;
	rect.y = tab.y;
	rect.width = corner + shadow;
	rect.height = corner + shadow;

	if (_tabPlacement == TABS_ON_BOTTOM) {
	    rect.y = tab.y + tab.height - rect.height;
	}

	setDrawStyle(g, GC_BLANK);

	g.fillRect(rect.x, rect.y, rect.width, rect.height);
	setDrawStyle(g, GC_UNSET);

	x = rect.x;
	y = rect.y;
	// A full ellipse twice the square's size is drawn on a copy, with the square passed to
	// MlUtil.graphicsClipRect, so its quarter inside the square forms the rounded corner. Example:
	// corner 2 and shadow 2 give a 4x4 square and, with _serverDrawsArcsLarge set, a 7x7 ellipse.
	width = rect.width * 2;
	height = rect.height * 2;

	// AWT's drawArc outline covers width+1 by height+1 pixels, so shrinking the ellipse by one
	// keeps its outline within twice the square.
	if (_serverDrawsArcsLarge) {
	    width--;
	    height--;
	}

	angle1 = 0;
	angle2 = 360;

	if (_tabPlacement == TABS_ON_BOTTOM) {
	    y = tab.y + tab.height - height;
	}

	// The style is set on g before create, so the copy inherits the shadow colour.
	setDrawStyle(g, GC_SHADOWTOP);

	tmp_g = g.create();

	MlUtil.graphicsClipRect(tmp_g, rect);

	tmp_g.fillArc(x, y, width, height, angle1, angle2);
	tmp_g.drawArc(x, y, width, height, angle1, angle2);

	tmp_g.dispose();

	// Inner fill: an ellipse inset by the shadow, in the tab's background, clipped to the square
	// minus its outer band, leaves a curved band as thick as the shadow. The clip drops the top
	// band for top placement and the bottom band for bottom placement.
	clipRect = MlUtil.copyRect(rect);
	clipRect.x = clipRect.x + shadow;
	clipRect.width -= shadow;
	clipRect.height -= shadow;

	if (_tabPlacement == TABS_ON_TOP) {
	    clipRect.y = clipRect.y + shadow;
	}

	if (tab == _activeTab) {
	    g.setColor(getBackground());
	}
	else {
	    g.setColor(_inactiveBackground);
	}

	x = x + shadow;
	y = y + shadow;
	width = width - (shadow * 2);
	height = height - (shadow * 2);

	tmp_g = g.create();

	MlUtil.graphicsClipRect(tmp_g, clipRect);

	tmp_g.fillArc(x, y, width, height, angle1, angle2);
	tmp_g.drawArc(x, y, width, height, angle1, angle2);

	tmp_g.dispose();

	rect.x = tab.x + tab.width - corner - shadow;
	setDrawStyle(g, GC_BLANK);

	g.fillRect(rect.x, rect.y, rect.width, rect.height);
	setDrawStyle(g, GC_UNSET);

	// The right-hand ellipse starts one full square to the left, so its right half falls inside
	// the right corner square.
	x = rect.x - corner - shadow;
	y = rect.y;
	width = rect.width * 2;
	height = rect.height * 2;

	if (_serverDrawsArcsLarge) {
	    width--;
	    height--;
	}

	angle1 = 0;
	angle2 = 360;

	if (_tabPlacement == TABS_ON_BOTTOM) {
	    y = tab.y + tab.height - height;
	}
	setDrawStyle(g, GC_SHADOWBOT);

	tmp_g = g.create();

	MlUtil.graphicsClipRect(tmp_g, rect);
	tmp_g.fillArc(x, y, width, height, angle1, angle2);
	tmp_g.drawArc(x, y, width, height, angle1, angle2);
	setDrawStyle(g, GC_UNSET);

	tmp_g.dispose();

	clipRect = MlUtil.copyRect(rect);

	// The clip keeps the right square minus its right-side band, and minus its top band for top
	// placement, so the outer right edge keeps the shadow.
	clipRect.width = clipRect.width - shadow;
	clipRect.height = clipRect.height - shadow;

	if (_tabPlacement == TABS_ON_TOP) {
	    clipRect.y = clipRect.y + shadow;
	}

	if (tab == _activeTab) {
	    g.setColor(getBackground());
	}
	else {
	    g.setColor(_inactiveBackground);
	}

	x = x + shadow;
	y = y + shadow;
	width = width - (shadow * 2);
	height = height - (shadow * 2);

	tmp_g = g.create();

	MlUtil.graphicsClipRect(tmp_g, clipRect);

	tmp_g.fillArc(x, y, width, height, angle1, angle2);
	tmp_g.drawArc(x, y, width, height, angle1, angle2);

	tmp_g.dispose();
    }

    /**
     * drawTabShadowArcLeftRight()
     */
    protected void drawTabShadowArcLeftRight(Graphics g, MlTab tab) {
	Rectangle rect;
	int shadow;
	int corner;
	int i;
	int leftCount;
	int rightCount;
	MlSegment[] leftSegs;
	MlSegment[] rightSegs;
	int x;
	int y;
	int width;
	int height;
	int angle1;
	int angle2;
	Graphics tmp_g;
	Rectangle clipRect;

	// For right placement, x mirrors x coordinates within this tab; the arc code further down
	// positions its ellipses directly instead.
	x = 2 * tab.x + tab.width - 1;

	shadow = _shadowThickness;
	if (shadow == 0) {
	    return;
	}

	corner = _cornerDimension;

	rect = new Rectangle();

	leftCount = 0;
	rightCount = 0;

	leftSegs = new MlSegment[shadow];
	rightSegs = new MlSegment[shadow];
	for (i=0; i<shadow; i++) {
	    leftSegs[i] = new MlSegment();
	    rightSegs[i] = new MlSegment();
	}

	for (i=0; i<shadow; i++) {
	    leftSegs[leftCount].x1 = tab.x + corner + shadow;
	    leftSegs[leftCount].y1 = tab.y + i;
	    leftSegs[leftCount].x2 = tab.x + tab.width - 1;
	    if (tab == _activeTab) {
		leftSegs[leftCount].x2 += i;
	    }
	    leftSegs[leftCount].y2 = tab.y + i;

	    if (_tabPlacement == TABS_ON_RIGHT) {
		leftSegs[leftCount].x1 = x - leftSegs[leftCount].x1;
		leftSegs[leftCount].x2 = x - leftSegs[leftCount].x2;
	    }
	    leftCount++;

	    rightSegs[rightCount].x1 = tab.x + corner + shadow;
	    rightSegs[rightCount].y1 = tab.y + tab.height - i - 1;
	    rightSegs[rightCount].x2 = tab.x + tab.width - 1;
	    if (tab == _activeTab) {
		rightSegs[rightCount].x2 += i;
	    }
	    rightSegs[rightCount].y2 = tab.y + tab.height - i - 1;

	    if (_tabPlacement == TABS_ON_RIGHT) {
		rightSegs[rightCount].x1 = x - rightSegs[rightCount].x1;
		rightSegs[rightCount].x2 = x - rightSegs[rightCount].x2;
	    }

	    rightCount++;
	}
	if (leftCount > 0) {
	    setDrawStyle(g, GC_SHADOWTOP);
	    MlUtil.drawSegments(g, leftSegs, leftCount);
	    setDrawStyle(g, GC_UNSET);
	}
	if (rightCount > 0) {
	    setDrawStyle(g, GC_SHADOWBOT);
	    MlUtil.drawSegments(g, rightSegs, rightCount);
	    setDrawStyle(g, GC_UNSET);
	}

	leftCount = 0;
	for (i=0; i<shadow; i++) {
	    leftSegs[leftCount].x1 = tab.x + i;
	    leftSegs[leftCount].y1 = tab.y + corner + shadow;
	    leftSegs[leftCount].x2 = tab.x + i;
	    leftSegs[leftCount].y2 = tab.y + tab.height - corner - shadow - 1;

	    if (_tabPlacement == TABS_ON_RIGHT) {
		leftSegs[leftCount].x1 = x - leftSegs[leftCount].x1;
		leftSegs[leftCount].x2 = x - leftSegs[leftCount].x2;
	    }
	    leftCount++;
	}
	if (leftCount > 0) {
	    if (_tabPlacement == TABS_ON_RIGHT) {
		setDrawStyle(g, GC_SHADOWBOT);
	    }
	    else {
		setDrawStyle(g, GC_SHADOWTOP);
	    }
	    MlUtil.drawSegments(g, leftSegs, leftCount);
	    setDrawStyle(g, GC_UNSET);
	}

	// Top corner square; for right placement it sits at the tab's right edge.
	rect.x = tab.x;
	rect.y = tab.y;
	rect.width = corner + shadow;
	rect.height = corner + shadow;

	if (_tabPlacement == TABS_ON_RIGHT) {
	    rect.x = tab.x + tab.width - rect.width;
	}

	setDrawStyle(g, GC_BLANK);

	g.fillRect(rect.x, rect.y, rect.width, rect.height);
	setDrawStyle(g, GC_UNSET);

	x = rect.x;
	y = rect.y;
	width = rect.width * 2;
	height = rect.height * 2;

	if (_serverDrawsArcsLarge) {
	    width--;
	    height--;
	}

	angle1 = 0;
	angle2 = 360;

	if (_tabPlacement == TABS_ON_RIGHT) {
	    x = tab.x + tab.width - width;
	}

	setDrawStyle(g, GC_SHADOWTOP);

	tmp_g = g.create();

	MlUtil.graphicsClipRect(tmp_g, rect);

	tmp_g.fillArc(x, y, width, height, angle1, angle2);
	tmp_g.drawArc(x, y, width, height, angle1, angle2);

	tmp_g.dispose();
	setDrawStyle(g, GC_UNSET);

	// The clip always drops the top band, plus the outer left band for left placement; for right
	// placement the narrowed width drops the right band.
	clipRect = MlUtil.copyRect(rect);

	clipRect.width = clipRect.width - shadow;
	clipRect.height = clipRect.height - shadow;

	clipRect.y = clipRect.y + shadow;

	if (_tabPlacement == TABS_ON_LEFT) {
	    clipRect.x = clipRect.x + shadow;
	}

	if (tab == _activeTab) {
	    g.setColor(getBackground());
	}
	else {
	    g.setColor(_inactiveBackground);
	}

	x = x + shadow;
	y = y + shadow;
	width = width - (shadow * 2);
	height = height - (shadow * 2);

	tmp_g = g.create();

	MlUtil.graphicsClipRect(tmp_g, clipRect);

	tmp_g.fillArc(x, y, width, height, angle1, angle2);
	tmp_g.drawArc(x, y, width, height, angle1, angle2);

	tmp_g.dispose();

	rect.y = tab.y + tab.height - corner - shadow;
	setDrawStyle(g, GC_BLANK);

	g.fillRect(rect.x, rect.y, rect.width, rect.height);
	setDrawStyle(g, GC_UNSET);

	x = rect.x;
	// The bottom ellipse starts one square higher, so its lower half covers the bottom corner
	// square.
	y = rect.y - corner - shadow;
	width = rect.width * 2;
	height = rect.height * 2;

	if (_serverDrawsArcsLarge) {
	    width--;
	    height--;
	}

	angle1 = 0;
	angle2 = 360;

	if (_tabPlacement == TABS_ON_RIGHT) {
	    x = tab.x + tab.width - width;
	}
	setDrawStyle(g, GC_SHADOWBOT);

	tmp_g = g.create();
	MlUtil.graphicsClipRect(tmp_g, rect);
	tmp_g.fillArc(x, y, width, height, angle1, angle2);
	tmp_g.drawArc(x, y, width, height, angle1, angle2);
	setDrawStyle(g, GC_UNSET);

	tmp_g.dispose();

	// The clip drops the bottom band, plus the outer side band on the tab's placement side.
	clipRect = MlUtil.copyRect(rect);
	clipRect.width = clipRect.width - shadow;
	clipRect.height = clipRect.height - shadow;

	if (_tabPlacement == TABS_ON_LEFT) {
	    clipRect.x = clipRect.x + shadow;
	}

	if (tab == _activeTab) {
	    g.setColor(getBackground());
	}
	else {
	    g.setColor(_inactiveBackground);
	}

	x = x + shadow;
	y = y + shadow;
	width = width - (shadow * 2);
	height = height - (shadow * 2);

	tmp_g = g.create();

	MlUtil.graphicsClipRect(tmp_g, clipRect);

	tmp_g.fillArc(x, y, width, height, angle1, angle2);
	tmp_g.drawArc(x, y, width, height, angle1, angle2);

	tmp_g.dispose();
    }

    /**
     * getTabValueByIndex()
     */
    protected Object getTabValueByIndex(MlTab tab, int index) {
	Object ret;

	ret = null;

	// Maps resource indices 105 to 108 to the tab's font, inactive image, image and label; any
	// other index yields null.
	switch (index) {
	case 105:
            ret = tab.font;
            break;
	case 106:
            ret = tab.inactiveImage;
            break;
	case 107:
            ret = tab.image;
            break;
	case 108:
            ret = tab.label;
            break;
	}

	return ret;
    }

    /**
     * getTabValueMask()
     */
    protected long getTabValueMask(int index, long mask) {
	// Uses the same indices as getTabValueByIndex and adds the matching bit to mask. Other indices
	// return mask unchanged, which setSubValues treats as not a tab value.
	switch (index) {
	case 105:
            mask |= tabFont_BIT;
            break;
	case 106:
            mask |= tabInactiveImage_BIT;
            break;
	case 107:
            mask |= tabImage_BIT;
            break;
	case 108:
            mask |= tabLabel_BIT;
            break;
	}

	return mask;
    }

    /**
     * getTabValue()
     */
    public synchronized Object getTabValue(String tabName, String resource) {
	int ndx;
	MlResource res;

	// Find tab.
	ndx = pageNameToPos(tabName);

	// An unknown tab name gives null silently; an unknown resource name gives null with a warning.
	// A known resource that is not a tab value also returns null.
	if (ndx < 0) {
	    return null;
	}

	// Find resource.
	res = _resourceMap.lookupByName(resource);
	if (res == null) {
	    warning(new StringBuffer().append("getTabValue(): Unknown resource ").append(resource).toString());
	    return null;
	}

	// Get tab value.
	return getTabValueByIndex(_tabs[ndx], res.index);
    }

    /**
     * setTabValues()
     */
    protected boolean setTabValues(MlTab tab, long mask) {
	// Copies each staged value whose bit is set; the MlTab setters decide what a null means. It
	// returns true unconditionally, so any tab-value resource leads to a relayout.
	if ((mask & tabFont_BIT) > 0) {
            tab.setFont(_tabFont);
	}
	if ((mask & tabImage_BIT) > 0) {
            tab.setImage(_tabImage);
	}
	if ((mask & tabInactiveImage_BIT) > 0) {
            tab.setInactiveImage(_tabInactiveImage);
	}
	if ((mask & tabLabel_BIT) > 0) {
            tab.setLabel(_tabLabel);
	}

	return true;
    }

    /**
     * setSubValues()
     */
    protected boolean setSubValues(MlResources values) {
	int count;
	int i;
	boolean changed;
	int fromNdx;
	int toNdx;
	MlResource res;
	long mask;
	long tmp;

	changed = false;

	// By default every tab, 0 to _tabCount-1, is a target; with no tabs the range is empty.
	fromNdx = 0;
	toNdx = _tabCount - 1;

	mask = 0;

	count = values.getCount();
	for (i=0; i<count; i++) {
	    res = values.getResource(i);
	    // Resources that are already applied, or not yet converted, are left for other handlers.
	    if (res.applied || !res.converted) {
		continue;
	    }

	    tmp = 0;
	    tmp = getTabValueMask(res.index, tmp);
	    if (tmp > 0) {
		res.applied = true;
	    }
	    mask |= tmp;

	    // Index 104 narrows the target to the one tab whose page name equals the value. Because
	    // the mask is applied after the loop, this works wherever 104 appears in the list. A name
	    // that matches no tab yields -1 and results only in a warning.
	    switch (res.index) {
	    case 104:
		fromNdx = pageNameToPos((String)res.value);
		toNdx = fromNdx;
		res.applied = true;
		break;
	    case 105:
		_tabFont = (Font)res.value;
		break;
	    case 106:
		_tabInactiveImage = (Image)res.value;
		break;
	    case 107:
		_tabImage = (Image)res.value;
		break;
	    case 108:
		_tabLabel = (String)res.value;
		break;
	    }
	}

	// Example: a font resource plus index 104 naming the third tab sets tabFont_BIT and the range
	// 2..2, so only that tab changes.
	if (mask > 0) {
	    if (fromNdx >= 0) {
		for (i=fromNdx; i<=toNdx; i++) {
		    if (setTabValues(_tabs[i], mask)) {
			changed = true;
		    }
		}
	    }
	    else {
		warning("setValues() - invalid tab(s) specified");
	    }
	}

	return changed;
    }

    /**
     * getValueByIndex()
     */
    public Object getValueByIndex(int index) {
	Object ret;

	// The superclass is asked first and any non-null result it returns wins; only otherwise are
	// this panel's indices consulted. Primitive fields are returned boxed.
	ret = super.getValueByIndex(index);
	if (ret != null) {
	    return(ret);
	}

	ret = null;

	// Indices 4, 21 and 22 can only be read: setValuesConverted has no case for them.
	switch (index) {
	case 4:
            ret = new Integer(_activeTabNum);
            break;
	case 5:
            ret = new Boolean(_autoSelect);
            break;
	case 6:
            ret = _blankBackground;
            break;
	case 7:
            ret = _bottomShadowColor;
            break;
	case 8:
            ret = new Integer(_cornerDimension);
            break;
	case 9:
            ret = new Integer(_cornerStyle);
            break;
	case 10:
            ret = new Integer(_debugLevel);
            break;
	case 11:
            ret = _highlightColor;
            break;
	case 12:
            ret = new Integer(_highlightThickness);
            break;
	case 14:
            ret = _inactiveBackground;
            break;
	case 15:
            ret = _inactiveForeground;
            break;
	case 16:
            ret = new Integer(_marginHeight);
            break;
	case 17:
            ret = new Integer(_marginWidth);
            break;
	case 13:
            ret = new Integer(_imageMargin);
            break;
	case 19:
            ret = new Integer(_shadowThickness);
            break;
	case 20:
            ret = new Integer(_spacing);
            break;
	case 21:
            ret = new Integer(_tabBarHeight);
            break;
	case 22:
            ret = new Integer(_tabCount);
            break;
	case 23:
            ret = new Integer(_tabPlacement);
            break;
	case 24:
            ret = new Integer(_tabsPerRow);
            break;
	case 25:
            ret = _topShadowColor;
            break;
	}

	return ret;
    }

    /**
     * setValuesConverted()
     */
    protected synchronized void setValuesConverted(MlResources values) {
	boolean needLayout;
	int count;
	int i;
	MlResource res;
	int tmp;
	boolean tmpBool;

	// The superclass handles its own resources first; the loop below skips any resource already
	// marked applied.
	super.setValuesConverted(values);

	needLayout = false;

	count = values.getCount();
	for (i=0; i<count; i++) {
	    res = values.getResource(i);
	    if (res.applied || !res.converted) {
		continue;
	    }

	    tmp = 0;
	    // Integer and boolean values are unboxed up front according to res.type (1 and 3).
	    // Resources of other types leave tmp at 0 and tmpBool false, and the colour cases cast
	    // res.value directly.
	    if (res.type == 1) {
		tmp = ((Integer)res.value).intValue();
	    }

	    tmpBool = false;
	    if (res.type == 3) {
		tmpBool = ((Boolean)res.value).booleanValue();
	    }

	    // Each property setter redraws, and those that affect geometry also lay out, so several
	    // such resources cause several layout passes.
	    switch (res.index) {
	    case 5:
		setAutoSelect(tmpBool);
		res.applied = true;
		break;
	    case 6:
		setBlankBackground((Color)res.value);
		res.applied = true;
		break;
	    case 7:
		setBottomShadowColor((Color)res.value);
		res.applied = true;
		break;
	    case 8:
		setCornerDimension(tmp); res.applied = true;
		break;
	    case 9:
		setCornerStyle(tmp); res.applied = true;
		break;
	    case 10:
		setDebugLevel(tmp); res.applied = true;
		break;
	    case 11:
		setHighlightColor((Color)res.value);
		res.applied = true;
		break;
	    case 12:
		setHighlightThickness(tmp);
		res.applied = true;
		break;
	    case 13:
		setImageMargin(tmp); res.applied = true;
		break;
	    case 14:
		setInactiveBackground((Color)res.value);
		res.applied = true;
		break;
	    case 15:
		setInactiveForeground((Color)res.value);
		res.applied = true;
		break;
	    case 16:
		setMarginHeight(tmp); res.applied = true;
		break;
	    case 17:
		setMarginWidth(tmp); res.applied = true;
		break;
	    case 19:
		setShadowThickness(tmp);
		res.applied = true;
		break;
	    case 20:
		setSpacing(tmp);
		res.applied = true;
		break;
	    case 23:
		setTabPlacement(tmp);
		res.applied = true;
		break;
	    case 24:
		setTabsPerRow(tmp);
		res.applied = true;
		break;
	    case 25:
		setTopShadowColor((Color)res.value);
		res.applied = true;
		break;
	    }
	}

	// Per-tab values are applied last; only when they report a change is one more layout and
	// redraw done here.
	if (setSubValues(values) == true) {
	    needLayout = true;
	}

	if (needLayout) {
	    doLayout(true);
	    draw();
	}
    }

    /**
     * traverse()
     */
    protected void traverse(boolean next, AWTEvent event) {
	int ndx;

	if (_tabCount == 0) {
	    return;
	}

	// Moves focus one tab forward or back, wrapping at both ends. With no focused tab findTabNum
	// gives -1, so forward lands on 0 and back gives -2, which wraps to the last tab. Example with
	// 4 tabs: back from 0 goes to 3, and forward from 3 goes to 0.
	ndx = findTabNum(_focusTab);

	if (next) {
	    ndx++;
	}
	else {
	    ndx--;
	}

	if (ndx < 0) {
	    ndx = _tabCount - 1;
	}

	if (ndx >= _tabCount) {
	    ndx = 0;
	}

	// Only the focus tab moves; the active page stays the same until a separate selection.
	setFocusTab(_tabs[ndx], event);
    }

    /**
     * findTabNum()
     */
    protected int findTabNum(MlTab tab) {
	int i;

	// Identity search over the live slots; a null tab or one from another panel gives -1.
	for (i=0; i<_tabCount; i++) {
	    if (tab == _tabs[i]) {
		return i;
	    }
	}

	return -1;
    }

    /**
     * pageNameToPos()
     */
    protected int pageNameToPos(String pageName) {
	int i;

	// The first tab whose pageName equals the argument wins, so duplicate names resolve to the
	// earliest one. The argument must not be null, because equals is called on it.
	for (i=0; i<_tabCount; i++) {
	    if (pageName.equals(_tabs[i].pageName)) {
		return i;
	    }
	}

	return -1;
    }

    /**
     * setFocusTab()
     */
    protected void setFocusTab(MlTab tab, AWTEvent event) {
	MlTab oldTab;
	Graphics tmp_g;

	// Setting the same tab again leaves nothing to redraw.
	if (_focusTab == tab) {
	    return;
	}

	oldTab = _focusTab;
	_focusTab = tab;

	// Redraws only the rings of the old and new tab, without a full repaint, and is skipped while
	// the panel is not showing, when getGraphics can return null. The old tab's ring reverts to
	// its background because _focusTab no longer matches it.
	if (oldTab != null && isShowing()) {
	    tmp_g = getGraphics();

	    drawTabHighlight(tmp_g, oldTab);
	    tmp_g.dispose();
	}

	if (tab != null && isShowing()) {
	    tmp_g = getGraphics();

	    drawTabHighlight(tmp_g, tab);
	    tmp_g.dispose();
	}
    }

    /**
     * showPage()
     */
    protected void showPage(MlTab tab, boolean callback) {
	MlTab oldTab;
	int tabNdx;

	// Reselecting the active tab does nothing and fires no event.
	if (_activeTab == tab) {
	    return;
	}

	tabNdx = findTabNum(tab);

	if (_debugLevel > 0) {
	    System.out.println("TabPanel: post activated " + tabNdx);
	}

	oldTab = _activeTab;
	_activeTab = tab;
	_activeTabNum = tabNdx;

	// The old tab's rectangle, including the shadow joint, is handed to addDirtyRect because its
	// colours change once it is inactive.
	if (isShowing() && oldTab != null) {
	    addDirtyRect(getTabRect(oldTab, true));
	}

	// A null tab clears the selection and stops here, with _activeTabNum -1; no card is shown and
	// no event is fired.
	if (_activeTab == null) {
	    return;
	}

	// In multi-row mode, a tab in any row other than the front row forces a relayout, which moves
	// its row next to the page, followed by a full redraw.
	if (_tabsPerRow > 0 && tab.row != _activeRow) {
	    doLayout(false);
	    draw();
	}
	// Layout is disabled while the card is shown, so any layout this triggers skips the tab pass;
	// the geometry is already current.
	_allowLayout = false;
	if (getLayout() instanceof CardLayout) {
	    ((CardLayout)getLayout()).show(this, tab.pageName);
	}
	_allowLayout = true;

	if (isShowing()) {
	    addDirtyRect(getTabRect(tab, true));
	}

	// With callback false the selection is silent, as addNotify uses it for the first page.
	if (callback) {
	    notifySelect(tab.pageName);
	}
    }

    /**
     * initTabPanelProperties()
     */
    protected void initTabPanelProperties() {
	_activeTabNum = -1;
	_autoSelect = true;
	_blankBackground = new Color(192, 192, 192);
	_bottomShadowColor = new Color(40, 40, 40);
	_cornerDimension = 2;
	_cornerStyle = CORNER_ARC;
	_debugLevel = 0;
	_highlightColor = new Color(0, 0, 0);
	_highlightThickness = 1;
	_imageMargin = 2;
	// The inactive tab colour starts as the same Color object as the blank background.
	_inactiveBackground = _blankBackground;
	_inactiveForeground = new Color(0, 0, 0);
	_marginHeight = 1;
	_marginWidth = 1;
	_shadowThickness = 2;
	_spacing = 0;
	_tabBarHeight = 0;
	_tabCount = 0;
	_tabPlacement = TABS_ON_TOP;
	_tabsPerRow = 0;
	_topShadowColor = new Color(255, 255, 255);
    }

    /**
     * getActiveTabNum()
     */
    public int getActiveTabNum() {
	return _activeTabNum;
    }

    /**
     * getAutoSelect()
     */
    public boolean getAutoSelect() {
	return _autoSelect;
    }

    /**
     * setAutoSelect()
     */
    public void setAutoSelect(boolean autoSelect) {
	// Read only in addNotify, so changing it after the panel has been added has no effect until
	// the panel is added again.
	_autoSelect = autoSelect;
    }

    /**
     * getBlankBackground()
     */
    public Color getBlankBackground() {
	return _blankBackground;
    }

    /**
     * setBlankBackground()
     */
    public void setBlankBackground(Color blankBackground) {
	_blankBackground = blankBackground;
	draw();
    }

    /**
     * getBottomShadowColor()
     */
    public Color getBottomShadowColor() {
	return _bottomShadowColor;
    }

    /**
     * setBottomShadowColor()
     */
    public void setBottomShadowColor(Color bottomShadowColor) {
	_bottomShadowColor = bottomShadowColor;
	draw();
    }

    /**
     * getCornerDimension()
     */
    public int getCornerDimension() {
	return _cornerDimension;
    }

    /**
     * setCornerDimension()
     */
    public void setCornerDimension(int cornerDimension) {
	// Setters for geometry properties store the value as given, then run doLayout() (the tab pass
	// plus the CardLayout) and draw(); colour setters only draw.
	_cornerDimension = cornerDimension;
	doLayout();
	draw();
    }

    /**
     * getCornerStyle()
     */
    public int getCornerStyle() {
	return _cornerStyle;
    }

    /**
     * setCornerStyle()
     */
    public void setCornerStyle(int cornerStyle) {
	_cornerStyle = cornerStyle;
	doLayout();
	draw();
    }

    /**
     * getDebugLevel()
     */
    public int getDebugLevel() {
	return _debugLevel;
    }

    /**
     * setDebugLevel()
     */
    public void setDebugLevel(int debugLevel) {
	// Controls only console tracing in layout, selection and painting, so no redraw is needed.
	_debugLevel = debugLevel;
    }

    /**
     * getHighlightColor()
     */
    public Color getHighlightColor() {
	return _highlightColor;
    }

    /**
     * setHighlightColor()
     */
    public void setHighlightColor(Color highlightColor) {
	_highlightColor = highlightColor;
	draw();
    }

    /**
     * getHighlightThickness()
     */
    public int getHighlightThickness() {
	return _highlightThickness;
    }

    /**
     * setHighlightThickness()
     */
    public void setHighlightThickness(int highlightThickness) {
	_highlightThickness = highlightThickness;
	doLayout();
	draw();
    }

    /**
     * getImageMargin()
     */
    public int getImageMargin() {
	return _imageMargin;
    }

    /**
     * setImageMargin()
     */
    public void setImageMargin(int imageMargin) {
	_imageMargin = imageMargin;
	doLayout();
	draw();
    }

    /**
     * getInactiveBackground()
     */
    public Color getInactiveBackground() {
	return _inactiveBackground;
    }

    /**
     * setInactiveBackground()
     */
    public void setInactiveBackground(Color inactiveBackground) {
	_inactiveBackground = inactiveBackground;
	draw();
    }

    /**
     * getInactiveForeground()
     */
    public Color getInactiveForeground() {
	return _inactiveForeground;
    }

    /**
     * setInactiveForeground()
     */
    public void setInactiveForeground(Color inactiveForeground) {
	_inactiveForeground = inactiveForeground;
	draw();
    }

    /**
     * getMarginHeight()
     */
    public int getMarginHeight() {
	return _marginHeight;
    }

    /**
     * setMarginHeight()
     */
    public void setMarginHeight(int marginHeight) {
	_marginHeight = marginHeight;
	doLayout();
	draw();
    }

    /**
     * getMarginWidth()
     */
    public int getMarginWidth() {
	return _marginWidth;
    }

    /**
     * setMarginWidth()
     */
    public void setMarginWidth(int marginWidth) {
	_marginWidth = marginWidth;
	doLayout();
	draw();
    }

    /**
     * getShadowThickness()
     */
    public int getShadowThickness() {
	return _shadowThickness;
    }

    /**
     * setShadowThickness()
     */
    public void setShadowThickness(int shadowThickness) {
	_shadowThickness = shadowThickness;
	doLayout();
	draw();
    }

    /**
     * getSpacing()
     */
    public int getSpacing() {
	return _spacing;
    }

    /**
     * setSpacing()
     */
    public void setSpacing(int spacing) {
	_spacing = spacing;
	doLayout();
	draw();
    }

    /**
     * getTabBarHeight()
     */
    public int getTabBarHeight() {
	return _tabBarHeight;
    }

    /**
     * getTabCount()
     */
    public int getTabCount() {
	return _tabCount;
    }

    /**
     * getTabPlacement()
     */
    public int getTabPlacement() {
	return _tabPlacement;
    }

    /**
     * setTabPlacement()
     */
    public void setTabPlacement(int tabPlacement) {
	// Changing the placement changes which layout path runs and which side insets() reserves for
	// the bar.
	_tabPlacement = tabPlacement;
	doLayout();
	draw();
    }

    /**
     * getTabsPerRow()
     */
    public int getTabsPerRow() {
	return _tabsPerRow;
    }

    /**
     * setTabsPerRow()
     */
    public void setTabsPerRow(int tabsPerRow) {
	// Zero returns to a single row, in which rows start at 0 with no inset and no spreading.
	_tabsPerRow = tabsPerRow;
	doLayout();
	draw();
    }

    /**
     * getTopShadowColor()
     */
    public Color getTopShadowColor() {
	return _topShadowColor;
    }

    /**
     * setTopShadowColor()
     */
    public void setTopShadowColor(Color topShadowColor) {
	_topShadowColor = topShadowColor;
	draw();
    }

    /**
     * addMlTabPanelListener()
     */
    public synchronized void addMlTabPanelListener(MlTabPanelListener l) {
	// MlEventMulticaster chains listeners together; processMlTabPanelEvent invokes the whole
	// chain.
	_tabPanelListener = MlEventMulticaster.add(_tabPanelListener,l);
    }

    /**
     * removeMlTabPanelListener()
     */
    public synchronized void removeMlTabPanelListener(MlTabPanelListener l) {
	_tabPanelListener = MlEventMulticaster.remove(_tabPanelListener,l);
    }

    /**
     * notifySelect()
     */
    private void notifySelect ( String t)
    {
         // The event goes through dispatchEvent, and processEvent below picks out this type before
         // the superclass sees it.
         dispatchEvent( new MlTabPanelEvent( this, t ));
    }

    /**
     * processEvent()
     */
    protected void processEvent(AWTEvent e) {
	// An MlTabPanelEvent is handled here; every other event continues to the superclass.
	if (e instanceof MlTabPanelEvent) {
	    processMlTabPanelEvent((MlTabPanelEvent)e);
	    return;
	}
	super.processEvent(e);
    }

    /**
     * processMlTabPanelEvent()
     */
    protected void processMlTabPanelEvent(MlTabPanelEvent e) {

	// Null means no listener has been registered.
	if (_tabPanelListener != null) {
	    _tabPanelListener.onTabSelect(e);
	}
    }

    /**
     * addPage()
     */
    public Component addPage(Component comp)
    {
	// Adds a page without a tab, under a generated card name such as __page0 or __page1. Such
	// pages are not in _tabs, so tabs cannot select them and _tabCount does not count them.
	return super.add("__page" + (_pageCount++), comp);
    }

    /**
     * addTab()
     */
    public Component addTab(String tab) {
	// Creates a tab with no page component: add records the tab but adds no card.
	return(addTab(tab, null));
    }

    /**
     * addTab()
     */
    public Component addTab(String tab, Image image) {
	return(add(tab, tab, image, (Component)null));
    }

    /**
     * add()
     */
    public Component add(String tab, Component comp) {
	return(add(tab, tab, null, comp));
    }

    /**
     * add()
     */
    public Component add(String tab, Image image, Component comp) {
	return(add(tab, tab, image, comp));
    }

    /**
     * add()
     */
    public synchronized Component add(String name,
				      String tab,
				      Image image,
				      Component comp) {
	MlTab newTab;
	MlTab[] newTabs;
	int i;

	// The same image serves for both the active and inactive states, and the tab takes the panel's
	// current font.
	newTab = new MlTab(this);
	newTab.pageComponent = comp;
	newTab.pageName = name;
	newTab.setFont(getFont());
	newTab.setLabel(tab);
	newTab.setImage(image);
	newTab.setInactiveImage(image);

	// Doubles the capacity when the array is full. Example: the 33rd tab grows the array from 32
	// to 64 slots, copying the existing entries.
	if (_tabAllocCount < _tabCount + 1) {
	    _tabAllocCount = _tabAllocCount * 2;
	    newTabs = new MlTab[_tabAllocCount];
	    for (i=0; i<_tabs.length; i++) {
		newTabs[i] = _tabs[i];
	    }
	    _tabs = newTabs;
	}

	_tabs[_tabCount++] = newTab;

	// invalidate marks the panel for a later layout; no tab geometry is computed here.
	invalidate();

	// Without a component the tab still exists, but no card is added and null is returned.
	if (comp == null) {
	    return null;
	}

	// The card is registered under name, which showPage later passes to CardLayout.show through
	// pageName.
	return(super.add(name, comp));
    }

    /**
     * remove()
     */
    public void remove(String name) {
	// An unknown name maps to -1 and ends in the invalid-index warning.
	remove(pageNameToPos(name));
    }

    /**
     * remove()
     */
    public synchronized void remove(int ndx) {
	int i;
	LayoutManager layoutMgr;
	MlTab tab;

	if (ndx < 0 || ndx >= _tabCount) {
	    warning("TabPanel: remove passed invalid value");
	    return;
	}

	tab = _tabs[ndx];

	// Removing the active tab clears the selection without choosing another tab; removing an
	// earlier tab shifts the active index down. Example: with tab 3 active, removing tab 1 leaves
	// tab 2 active.
	if (tab == _activeTab) {
	    _activeTab = null;
	    _activeTabNum = -1;
	}
	else if (ndx < _activeTabNum) {
	    _activeTabNum--;
	}

	// Shifts the later tabs left and nulls the vacated last slot.
	for (i=ndx; i<_tabCount - 1; i++) {
	    _tabs[i] = _tabs[i+1];
	}
	_tabs[_tabCount-1] = null;

	_tabCount--;

	invalidate();

	// The page component is removed from the layout manager and then from the container, where it
	// is found by identity among the children.
	layoutMgr = getLayout();
	if (layoutMgr != null && tab.pageComponent != null) {
	    layoutMgr.removeLayoutComponent(tab.pageComponent);
	}
	if (tab.pageComponent != null) {
	    Component[] comps = getComponents();
	    for (i=0; i<comps.length; i++) {
		if (comps[i] == tab.pageComponent) {
		    super.remove(i);
		    break;
		}
	    }
	}
    }

    /**
     * showPage()
     */
    public void showPage(String tab) {
	showPage(tab, true);
    }

    /**
     * showPage()
     */
    public synchronized void showPage(String tab, boolean callback) {
	int ndx;

	// An unknown name becomes -1, which showPage(int) rejects with a warning.
	ndx = pageNameToPos(tab);
	showPage(ndx, callback);
    }

    /**
     * showPage()
     */
    public synchronized void showPage(int ndx, boolean callback) {
	// Valid indices run from 0 to _tabCount-1; any other index only logs a warning.
	if (ndx < 0 || ndx >= _tabCount) {
	    warning("TabPanel: showPage passed invalid value");
	    return;
	}

	showPage(_tabs[ndx], callback);
    }

}
