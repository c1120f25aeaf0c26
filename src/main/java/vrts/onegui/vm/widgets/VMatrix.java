package vrts.onegui.vm.widgets;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlGridListener;
import fennelix.mct.MlResources;

import vrts.common.preferences.event.ColorEvent;
import vrts.common.preferences.event.FontEvent;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.onegui.util.VoSystemUtil;
import vrts.onegui.vm.image.VColorSubstituteFilter;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VUpdateLock;
import vrts.onegui.vm.util.VUpdatePreferences;
import vrts.onegui.vm.util.VoConstants;

public class VMatrix extends MlGrid implements VUpdatePreferences,
    MlGridListener, MouseListener {

    private static final long serialVersionUID = 1L;
    /* Vector to hold the background colore substituted images */
    private Vector columnImages = new Vector();
    private Vector columnWidths = null;
    protected MlResources res = new MlResources();
    private int maxDiskSize = 0;
    private boolean showSubdisks = false;
    protected boolean highlightOnly = false;
    private static VoSystemUtil systemObj = null;
    private static int uistyle;
    /**
     * Color of the surrounding matrix.
     */
    Color background = SystemColor.control;
    /**
     * Color of the font in the matrix.
     */
    Color foreground = SystemColor.controlText;
    int selectedColumn = -1;

    public VMatrix() {

	// Expansion is turned off.
	this(false, VoConstants.
	     guiLocalizedResource.getText("NAME_COLUMN_HEADER"));
	// uistyle is static, so building any VMatrix re-reads the style for every instance; systemObj
	// is fetched once and shared.
	if (systemObj == null)
	    systemObj = VoSystemUtil.getSystemUtil();
	uistyle = systemObj.getUIStyle();
    }

    public VMatrix(boolean expandable, String name_title) {
	super();

	if (systemObj == null)
	    systemObj = VoSystemUtil.getSystemUtil();
	uistyle = systemObj.getUIStyle();

	// Style 1 takes system colors; any other style reads "background" and "foreground" from
	// VGuiGlobals.vup, which must hold Color values there.
	if (uistyle == VoSystemUtil.WINDOWS) {
	    setBackground(SystemColor.control);
	    setForeground(SystemColor.controlText);
	} else {
	    setBackground((Color)VGuiGlobals.vup.get("background"));
	    setForeground((Color)VGuiGlobals.vup.get("foreground"));
	}

	// Must run before setColumnAttributes, since initGridAttributes resets the heading and content
	// defaults that the column settings then refine.
	initGridAttributes();

	// Immediate drawing is turned off so that the run of setValues calls below do not each repaint
	// the grid.
	setImmediateDraw(false);

	//always show it
	showSubdisks = true;

	if(showSubdisks) {
	}

	setHeadingColumns(2);

	setVisible(true);

	setColumnAttributes();

	addMlGridListener(this);

	addMouseListener(this);

	// Mouse events must be enabled for processMouseEvent to see button-3 presses even when no
	// other listener asks for them.
	enableEvents(AWTEvent.MOUSE_EVENT_MASK);

    }

    public void configureMatrix() {
	synchronized(getTreeLock()) {
	}
    }

    /**
     * Public method overridden from MlGrid to make the VMatrix objects non
     * editable.
     *
     * @param int row
     * @param int column
     * @return boolean
     */
    public boolean isCellEditable(int row, int column) {
	return false;
    }

    public int getNumRows() {
	// Throws ClassCastException or NullPointerException if the grid does not report "rows" as an
	// Integer.
	return ((Integer)getValue("rows")).intValue();
    }

    public int getNumColumns() {
	return ((Integer)getValue("columns")).intValue();
    }

    /**
     * Each block is applied once to the matching cells and then again with a defaults flag, so
     * rows or columns added later get the same look.
     */
    private synchronized void initHeaderAttributes() {

	res.clear();
	res.add("rowType", "HEADING");
	res.add("cellType", new Integer(1));
	if (uistyle == VoSystemUtil.WINDOWS)
	    res.add("cellBackground", SystemColor.control);
	else
	    res.add("cellBackground",
		    (Color)VGuiGlobals.vup.get("background"));
	res.add("cellLeftBorderType", "BORDER_LINE");
	res.add("cellTopBorderType", "BORDER_LINE");
	res.add("cellRightBorderType", "BORDER_LINE");
	res.add("cellBottomBorderType", "BORDER_LINE");
	res.add("cellAlignment", "ALIGNMENT_BOTTOM");

	setValues(res);
	res.add("rowDefaults", true);
	setValues(res);

	//Set the column headings
	res.clear();
	res.add("columnType", "HEADING");
	res.add("cellFont", (Font)VGuiGlobals.
		vup.get("gridHeadingFont"));
	if (uistyle == VoSystemUtil.WINDOWS)
	    res.add("cellBackground", SystemColor.control);
	else
	    res.add("cellBackground",
		    (Color)VGuiGlobals.vup.get("background"));
	res.add("cellLeftBorderType", "BORDER_LINE");
	res.add("cellTopBorderType", "BORDER_LINE");
	res.add("cellRightBorderType", "BORDER_LINE");
	res.add("cellBottomBorderType", "BORDER_LINE");
	setValues(res);

	// Reset the cell background for the upper right corner
	res.clear();
	res.add("columnType", "HEADING");
	res.add("rowType", "HEADING");
	if (uistyle == VoSystemUtil.WINDOWS)
	    res.add("cellBackground", SystemColor.control);
	else
	    res.add("cellBackground",
		    (Color)VGuiGlobals.vup.get("background"));
	setValues(res);
	res.add("cellDefaults", true);
	setValues(res);

	// Set the column span of the top left heading cell.
	res.clear();
	res.add("columnType", "HEADING");
	res.add("rowType", "HEADING");
	res.add("column", new Integer(0));
	res.add("row", new Integer(0));
	// A span of 1 keeps the top-left heading cell from covering the second heading column.
	res.add("cellColumnSpan", new Integer(1));
	setValues(res);
    }

    /**
     * Sets the various column attributes with the determined column type,
     * alignment and margin.
     */
    public void setColumnAttributes() {
	// set the column type and position for each column
	synchronized(getTreeLock()) {
	    // The tree lock is taken before the update lock; every method here that holds both takes
	    // them in this order, which keeps them from deadlocking each other.
	    synchronized(VUpdateLock.getVUpdateLock()) {

		// First column has alignment right
		res.clear();
		res.add("columnType", "HEADING");
		res.add("column", new Integer(0));
		res.add("cellAlignment", "ALIGNMENT_RIGHT");
		// Column 0 and column 1 get different cell types; initHeaderAttributes then overrides
		// their heading colors and borders.
		res.add("cellType", new Integer(2));
		setValues(res);
		res.add("cellDefaults", true);
		setValues(res);

		// Second column has alignment left and a right margin
		res.clear();
		res.add("columnType", "HEADING");
		res.add("column", new Integer(1));
		res.add("cellAlignment", "ALIGNMENT_LEFT");
		res.add("cellType", new Integer(0));
		// 18 matches the "18p" width that setColumnWidths always gives the first column.
		res.add("cellRightMargin", new Integer(18));

		setValues(res);
		res.add("cellDefaults", true);
		setValues(res);
		initHeaderAttributes();
	    }
	}
    }

    /**
     * Set some grid attributes.
     */

    public synchronized void initGridAttributes() {

	res.clear();
	// Layout is frozen while the attributes change and unfrozen at the end, so the grid lays out
	// once; an exception in between leaves it frozen.
	res.add("layoutFrozen", true);
	setValues(res);

	setHeadingColumns(2);
	// An empty width list with 0 columns gives "18p 0c " as the width string.
	setColumnWidths("", 0);

	if (uistyle == VoSystemUtil.WINDOWS)
	    setBackground(SystemColor.control);
	else
	    setBackground((Color)VGuiGlobals.vup.get("background"));

	res.clear();
	if (uistyle == VoSystemUtil.WINDOWS)
	    res.add("background", SystemColor.control);
	else
	    res.add("background",
		    (Color)VGuiGlobals.vup.get("background"));
	res.add("selectionPolicy", "SELECT_NONE");
	// These counts are sent after setHeadingColumns(2) and override it.
	res.add("headingRows", new Integer(1));
	res.add("headingColumns", new Integer(1));
	res.add("shadowThickness", new Integer(1));
	res.add("highlightRowMode", false);

	res.add("highlightThickness", new Integer(0));

	if (uistyle == VoSystemUtil.WINDOWS)
	    res.add("blankBackground", SystemColor.window);
	else
	    res.add("blankBackground"
		    , (Color)VGuiGlobals.vup.get("cellBackground"));
	setValues(res);

	// Set default background color for cells
	res.clear();
	res.add("rowType", "CONTENT");
	if (uistyle == VoSystemUtil.WINDOWS) {
	    res.add("cellBackground", SystemColor.window);
	    res.add("blankBackground", SystemColor.window);
	    res.add("cellForeground", SystemColor.controlText);
	} else {
	    res.add("cellBackground"
		    , (Color)VGuiGlobals.vup.get("cellBackground"));
	    res.add("blankBackground", (Color)VGuiGlobals.vup.
		    get("cellBackground"));
	    res.add("cellForeground",
		    (Color)VGuiGlobals.vup.get("foreground"));
	}

	res.add("cellLeftBorderType", "BORDER_NONE");
	res.add("cellTopBorderType", "BORDER_NONE");
	res.add("cellRightBorderType", "BORDER_NONE");
	res.add("cellBottomBorderType", "BORDER_NONE");
	res.add("cellType", new Integer(1));
	setValues(res);
	res.add("cellDefaults", true);
	setValues(res);
	initHeaderAttributes();

	res.clear();
	res.add("layoutFrozen", false);
	setValues(res);
    }

    public synchronized void setTitles(String nameTitle) {

	StringBuffer titleSB = new StringBuffer();

	// The leading "||" leaves the first two heading titles empty; "Size" becomes "||Size".
	titleSB.append("||").append(nameTitle);

	ssetTitles(titleSB.toString());

    }

    public synchronized void ssetTitles(String titles) {
	//set the header text contents
	res.clear();
	res.add("simpleHeadings", titles);
	setValues(res);

    }

    /**
     * Sets the column widths. This method sets various values depending upon
     * the newly calculated columnWidths.
     */

    public void setColumnWidths(Vector c_widths) {
	if(c_widths == null)
	    return;
	int size = c_widths.size();

	StringBuffer widthSB = new StringBuffer();
	for (int i=0;i<size;i++) {
	    // This check has no effect; an element that is not a String throws ClassCastException in
	    // the cast below.
	    if(!(c_widths.elementAt(i) instanceof String)) {
	    }

	    widthSB = widthSB.append((String)c_widths.
				     elementAt(i)).append(" ");
	}

	// Remove the extra space at the end,
	// so SIMPLECOLUMNS can be set correctly.
	String wds = widthSB.toString();
	// An empty vector would make substring(0, -1) throw, so callers must pass at least one width.
	// Example: ["40p","60p"] gives "40p 60p" and a count of 2.
	setColumnWidths(wds.substring(0,wds.length()-1), size);
	// The caller's vector is kept by reference; onGridEvent writes resized widths back into it.
	columnWidths = c_widths;
    }

    /**
     * Sets the column widths. This method sets various values depending upon
     * the newly calculated columnWidths.
     */
    public synchronized void setColumnWidths(String widths, int numCols) {

	StringBuffer widthSB =
	    new StringBuffer();

	// Two fixed heading widths always come first: 18 points, then maxDiskSize characters, which is
	// always 0 here. Example: "40p" gives "18p 0c 40p".
	widthSB.append("18p ");
	widthSB.append(maxDiskSize).append("c ").append(widths);

	// numCols is used unchanged, so the count does not include the two prefixed widths.
	ssetColumnWidths(widthSB.toString(), numCols);
    }

    public synchronized void ssetColumnWidths(String widths, int numCols) {

	res.clear();
	res.add("columns", new Integer(numCols));
	res.add("simpleWidths", widths);
	setValues(res);

	res.clear();
	setValues(res);
    }

    public synchronized void setRowHeaderContentWidth(int width) {

	res.clear();
	res.add("columnType", "HEADING");
	res.add("column", new Integer(1));
	res.add("columnWidth", new Integer(width));
	setValues(res);
    }

    public int getLastRowNumber() {
	return getNumRows()-1;
    }

    public void updatePreferences(PreferenceEvent event) {
	if (event instanceof ColorEvent)
	    updateColor();
	else if (event instanceof FontEvent)
	    updateFont();
    }
    /**
     * The field background is set back to its old value, so later calls always compare against the
     * first background; only foreground tracks the new color.
     */
    private void updateColor() {
	//Save old colors
	Color oldBackground = background;
	Color oldForeground = foreground;

	// Get new colors from the vup hashmap.
	Color newBackground;
	Color newWindow;
	Color newForeground;
	if (uistyle == VoSystemUtil.WINDOWS) {
	    newBackground = SystemColor.control;
	    newWindow = SystemColor.window;
	    newForeground = SystemColor.controlText;
	} else {
	    newBackground = (Color)VGuiGlobals.vup.get("background");
	    newWindow = (Color)VGuiGlobals.vup.get("explorerBackground");
	    newForeground = (Color)VGuiGlobals.vup.get("foreground");
	}
	// Save current colors
	background = oldBackground;
	foreground = newForeground;

	VColorSubstituteFilter filter = new VColorSubstituteFilter();
	// Only the images held in columnImages, up to getNumColumns() of them, are regenerated
	// when a color changes.
	int numCols = Math.min(getNumColumns(), columnImages.size());

	/********************************
	 * Substitute Background color.
	 ********************************/
	if (!oldBackground.equals(newBackground)) {
	    // Replace current with new color
	    filter.setSubstituteColor(oldBackground, newBackground);
	    // Generate new images
	    for (int i=0; i<numCols ; i++) {
		Image newim;
		Image oldim = (Image)columnImages.elementAt(i);
		ImageProducer ip = oldim.getSource();
		ip = new FilteredImageSource(ip, filter);
		newim = createImage(ip);
		columnImages.setElementAt(newim, i);
	    }
	}

	/********************************
	 * Substitute Foreground color.
	 ********************************/
	if (!oldForeground.equals(newForeground)) {
	    // Replace current with new color
	    filter.setSubstituteColor(oldForeground, newForeground);
	    // Generate new images
	    for (int i=0; i<numCols ; i++) {
		Image newim;
		Image oldim = (Image)columnImages.elementAt(i);
		ImageProducer ip = oldim.getSource();
		ip = new FilteredImageSource(ip, filter);
		newim = createImage(ip);
		columnImages.setElementAt(newim, i);
	    }
	}
	setBackground(newBackground);

	//////////////////////////////////////
	// Change various colors and border colors.

	// Set default background color for cells
	res.clear();
	res.add("rowType", "CONTENT");
	res.add("blankBackground", newWindow);
	res.add("cellBackground", newWindow);
	res.add("cellForeground", newForeground);
	setValues(res);
	res.add("cellDefaults", true);
	setValues(res);

	res.clear();
	res.add("rowType", "HEADING");

	// Note: Data cells that are reset to header skip bottom shadow
	// so we need to set bottom shadow for cells and color for
	// top shadow
	res.add("cellBackground", newBackground);
	res.add("cellForeground", newForeground);
	res.add("topShadowColor", newBackground.darker());
	res.add("bottomShadowColor", newBackground.darker());
	// Style 1 and highlight-only grids keep the grid's own selection colors.
	if ((uistyle != VoSystemUtil.WINDOWS) &&
	    !highlightOnly) {
	    res.add("selectBackground", (Color)VGuiGlobals.
		    vup.get("selectionColor"));
	    res.add("selectForeground", (Color)VGuiGlobals.
		    vup.get("selectionForegroundColor"));
	}
	setValues(res);
	res.add("rowDefaults", true);
	setValues(res);

	res.clear();
	res.add("columnType", "HEADING");
	res.add("rowType", "HEADING");
	res.add("cellBackground", newBackground);
	res.add("cellForeground", newForeground);
	res.add("topShadowColor", newBackground.darker());
	res.add("bottomShadowColor", newBackground.darker());
	if ((uistyle != VoSystemUtil.WINDOWS) &&
	    !highlightOnly) {
	    res.add("selectBackground", (Color)VGuiGlobals.
		    vup.get("selectionColor"));
	    res.add("selectForeground", (Color)VGuiGlobals.
		    vup.get("selectionForegroundColor"));
	}
	setValues(res);
	res.add("columnDefaults", true);
	setValues(res);

	res.clear();
	res.add("columnType", "HEADING");
	res.add("cellBackground", newBackground);

	res.add("cellForeground", newForeground);
	res.add("topShadowColor", newBackground.darker());
	res.add("bottomShadowColor", newBackground.darker());
	if ((uistyle != VoSystemUtil.WINDOWS) &&
	    !highlightOnly) {
	    res.add("selectBackground", (Color)VGuiGlobals.
		    vup.get("selectionColor"));
	    res.add("selectForeground", (Color)VGuiGlobals.
		    vup.get("selectionForegroundColor"));
	}
	setValues(res);
	res.add("columnDefaults", true);
	setValues(res);

	validate();
    }

    private void updateFont() {
	res.clear();
	res.add("cellFont", (Font)VGuiGlobals.
		vup.get("userFont"));
	setValues(res);
	res.add("cellDefaults", true);
	setValues(res);
	res.clear();
	res.add("rowType", "HEADING");
	res.add("cellFont", (Font)VGuiGlobals.
		vup.get("gridHeadingFont"));
	setValues(res);
	validate();
    }

    /**************************************************************
     * Listening methods
     **************************************************************/
    // Selected a row header cell
    public synchronized void selectRowHeaderCell(MlGridEvent evt) {
    }

    // Selected a column heading
    public synchronized void selectColumnHeaderCell(MlGridEvent evt) {
    }

    // Selected a cell
    public synchronized void selectCell(MlGridEvent evt) {
    }

    // Selected a row footer
    public synchronized void selectRowFooterCell(MlGridEvent evt) {
    }

    // Selected a column footer
    public synchronized void selectColumnFooterCell(MlGridEvent evt) {
    }

    public synchronized void deselectRow(MlGridEvent evt) {
    }

    // Arm a Row
    public synchronized void selectGridRow(MlGridEvent evt) {
    }

    // Select a row
    public synchronized void selectActivated(MlGridEvent evt) {
    }

    public synchronized void scrollRow(MlGridEvent evt) {
    }

    public synchronized void editEventBegin(MlGridEvent evt) {
    }

    public synchronized void editEventComplete(MlGridEvent evt) {
    }

    public synchronized void editEventCancel(MlGridEvent evt) {
    }

    /**
     * Process mouse events for Grid.
     *
     * @param mouseevent MouseEvent
     */
    public void processMouseEvent(MouseEvent mouseevent) {
	synchronized(getTreeLock()) {
	    synchronized(VUpdateLock.getVUpdateLock()) {

		// A right-button press is consumed here and never reaches MlGrid. mouse3Down may also run
		// again from mousePressed if the listener still gets the event.
		if (((mouseevent.getModifiers() & MouseEvent.BUTTON3_MASK) ==
		     MouseEvent.BUTTON3_MASK) &&
		    (mouseevent.getID() == MouseEvent.MOUSE_PRESSED)) {
		    mouse3Down(mouseevent);
		    mouseevent.consume();
		} else
		    super.processMouseEvent(mouseevent);
	    }
	}
    }

    /**
     * Interface methods. Processes events sent by the "grid".
     *
     * @param evt MlGridEvent
     */
    public synchronized void onGridEvent(MlGridEvent evt) {

	Object source = evt.getSource();

	// Dispatch the grid event types of this grid to the handler methods.
	if (source == this && evt.getType() == 5014) {

	    int r = evt.rowType;
	    int c = evt.columnType;

	    if ((r == 1) && (c == 1)) {
		selectCell(evt);
	    } else if (r == 0) {
		selectRowHeaderCell(evt);
	    } else if (r == 2) {
		selectRowFooterCell(evt);
	    } else if (c == 0) {
		selectColumnHeaderCell(evt);
	    } else if (c == 2) {
		selectColumnFooterCell(evt);
	    }

	} else if (source == this && evt.getType() ==
		   5005) {
	    deselectRow(evt);

	} else if (source == this &&
		   evt.getType() == 5016) {

	    selectGridRow(evt);
	} else if (source == this &&
		   evt.getType() == 5017) {
	    selectActivated(evt);

	} else if (source == this &&
		   evt.getType() == 5012) {
	    scrollRow(evt);
	} else if (source == this &&
		   evt.getType() == 5011) {
	    // Column 0 means columns were added or removed, and the stored widths are applied again;
	    // columnWidths must be set already, or the call does nothing.
	    if(evt.column == 0) {
		//Columns are added or deleted.
		setColumnWidths(columnWidths);
	    } else {
		//Only affected when we resize a column.
	    Integer colWidth = (Integer)getColumnValue(evt.column,
						       "columnWidth");
	    // A resized width is stored in points in the caller's vector, one slot lower than the grid
	    // column. Example: column 3 at 75 is stored at index 2 as "75p".
	    String colLen = new StringBuffer().append(colWidth.toString()).
		append("p").toString();
	    columnWidths.setElementAt(colLen, evt.column - 1);
	    }
	} else if (source == this &&
		   evt.getType() == 5006) {

	    editEventBegin(evt);
	}  else if (source == this &&
		    evt.getType() == 5008) {
	    editEventComplete(evt);
	}  else if (source == this &&
		    evt.getType() == 5007) {
	    editEventCancel(evt);
	}
    } //onGridEvent

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    protected void mouse1Down(MouseEvent evt) {
    }

    protected void mouse2Down(MouseEvent evt) {
    }

    protected void mouse3Down(MouseEvent evt) {
    }

    public void mousePressed(MouseEvent mouseevent) {
	// Button 3 wins when more than one button mask is set; anything that is neither 3 nor 2 counts
	// as button 1.
	if((mouseevent.getModifiers() & MouseEvent.BUTTON3_MASK) ==
	   MouseEvent.BUTTON3_MASK) {
	    mouseevent.consume();
	    mouse3Down(mouseevent);
	} else if ((mouseevent.getModifiers() & MouseEvent.BUTTON2_MASK) ==
		   MouseEvent.BUTTON2_MASK)
	    mouse2Down(mouseevent);
	else
	    mouse1Down(mouseevent);
    }

    protected void mouse1Up(MouseEvent evt) {
    }

    protected void mouse2Up(MouseEvent evt) {
    }

    protected void mouse3Up(MouseEvent evt) {
    }

    public void mouseReleased(MouseEvent mouseevent) {

	if((mouseevent.getModifiers() & MouseEvent.BUTTON3_MASK) ==
	   MouseEvent.BUTTON3_MASK) {
	    mouse3Up(mouseevent);
	} else if ((mouseevent.getModifiers() & MouseEvent.BUTTON2_MASK) ==
		   MouseEvent.BUTTON2_MASK)
	    mouse2Up(mouseevent);
	else
	    mouse1Up(mouseevent);
    }

    /**
     * Processes the mouse motion events for the grid.
     * @param e MouseEvent
     */
    public void processMouseMotionEvent(MouseEvent e) {
	synchronized(getTreeLock()) {
	    synchronized(VUpdateLock.getVUpdateLock()) {
		super.processMouseMotionEvent(e);
	    }
	}
    }

    /**
     * Processes the Key events for the grid.
     * @param e KeyEvent
     */
    public void processKeyEvent(KeyEvent e) {

	synchronized(getTreeLock()) {
	    synchronized(VUpdateLock.getVUpdateLock()) {
		super.processKeyEvent(e);
	    }
	}
    }

    /**
     * Grid event to support resize and cahnge in X,Y location of the Grid.
     *
     * @param e ComponentEvent
     */
    public void processComponentEvent(ComponentEvent e) {

	synchronized(getTreeLock()) {
	    synchronized(VUpdateLock.getVUpdateLock()) {
		super.processComponentEvent(e);
	    }
	}
    }

    /**
     * Process the focus events for the Grid.
     * @param e FocusEvent
     */
    public void processFocusEvent(FocusEvent e) {
	synchronized(getTreeLock()) {
	    synchronized(VUpdateLock.getVUpdateLock()) {
		super.processFocusEvent(e);
	    }
	}
    }
}
