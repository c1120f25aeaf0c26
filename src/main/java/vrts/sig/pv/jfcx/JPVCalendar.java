package vrts.sig.pv.jfcx;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;

import vrts.sig.pv.util.PVImage;

/**
 * A month calendar in which the user selects days. It shows one or more
 * months side by side, each with its title, the names of the days of the week
 * and the days; arrows beside the first title go to the month before and the
 * month after, and an optional "today" button under the months goes to the
 * current date.
 * <p>
 * A click selects a day; a click with Ctrl adds a day to the selection or
 * takes it out, and a click with Shift, where range selection is on, selects
 * every day from the last one clicked. Days outside the lower and upper
 * limits cannot be selected. The arrow keys move a single selection.
 * getSelDates answers the selected days as packed Integers, which unpack turns
 * back into Dates.
 * <p>
 * Action listeners are told of each change of the selection (with the
 * modifiers of the mouse or key event), and of the calendar gaining the focus
 * (modifiers FOCUS_GAINED) and losing it (modifiers FOCUS_LOST).
 */
public class JPVCalendar extends JComponent {

    private static final long serialVersionUID = 1L;

    /** The modifiers of the action event sent when the calendar gains the focus. */
    public static final int FOCUS_GAINED = 0x40000000;
    /** The modifiers of the action event sent when the calendar loses the focus. */
    public static final int FOCUS_LOST = Integer.MIN_VALUE;

    /**
     * Six week rows hold any month. A 31-day month whose day 1 falls in the last column needs
     * cells 6 to 36, which are rows 0 to 5.
     */
    private static final int ROWS = 6;
    /**
     * One row holds the title with the arrows and one holds the names of the days; cellBounds puts
     * the names in row -1.
     */
    private static final int TITLE_ROWS = 2;

    private final EventListenerList listeners = new EventListenerList();

    /** The selected days, packed. */
    private final TreeSet selection = new TreeSet();
    /** The last day clicked, packed; where a Shift-click range starts. */
    private int anchor = 0;

    /** The first month shown: year * 12 + month. */
    private int firstMonth;
    /**
     * At least 1, as setNumberOfMonths enforces, because monthBounds divides the width by it.
     */
    private int numberOfMonths = 1;
    private boolean rangeSelection = true;
    private boolean mondayFirst = false;
    private boolean invertMonthYear = false;
    private boolean localeStrings = true;
    private boolean showCurrentDate = false;
    private boolean currentDateButton = false;
    private Date lowerLimit = null;
    private Date upperLimit = null;

    private final String[] dayNames = new String[7];
    private final String[] monthNames = new String[12];
    private final String[] quarterRangeStrings = new String[12];

    private Color calendarColor = null;
    private Color selCellColor = null;
    private Color sundayColor = null;
    private Color borderColor = null;
    private int borderStyle = 0;
    private int cellBorderWidth = 1;
    private int text3DHorizontal = 0;
    private int text3DVertical = 0;
    private Font dowFont = null;
    private Font monthYearFont = null;
    private Font listFont = null;

    public JPVCalendar() {
	Calendar today = Calendar.getInstance();
	// Calendar.MONTH counts from 0, so month index 2 of year Y is stored as Y * 12 + 2.
	firstMonth = today.get(Calendar.YEAR) * 12 + today.get(Calendar.MONTH);
	loadLocaleStrings();
	setOpaque(true);
	setFocusable(true);
	setPreferredSize(new Dimension(200, 160));

	addMouseListener(new MouseAdapter() {
	    public void mousePressed(MouseEvent e) {
		// Takes the focus, so the arrow keys act on the calendar after a click.
		requestFocusInWindow();
		clicked(e);
	    }
	});
	addKeyListener(new KeyAdapter() {
	    public void keyPressed(KeyEvent e) {
		keyed(e);
	    }
	});
	addFocusListener(new FocusListener() {
	    public void focusGained(FocusEvent e) {
		// Focus changes go to the same action listeners and are told apart by their modifiers; the
		// repaint draws or clears the focus frame.
		fireAction(FOCUS_GAINED);
		repaint();
	    }

	    public void focusLost(FocusEvent e) {
		fireAction(FOCUS_LOST);
		repaint();
	    }
	});
    }

    // Packed dates

    /**
     * Packs the day of the given date: year * 10000 + month (1 to 12) * 100 +
     * day of the month.
     */
    public static Integer pack(Date date) {
	Calendar cal = Calendar.getInstance();
	cal.setTime(date);
	// Packed values sort in date order, so the TreeSet keeps the selection earliest first.
	return Integer.valueOf(pack(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)));
    }

    private static int pack(int year, int month, int day) {
	// month counts from 0, as in Calendar.MONTH; the + 1 stores it as 1 to 12. Year Y, month 2,
	// day 5 packs to Y * 10000 + 305.
	return year * 10000 + (month + 1) * 100 + day;
    }

    /**
     * The start of the packed day, in the default time zone.
     */
    public static Date unpack(Integer packed) {
	int p = packed.intValue();
	// Undoes pack: p / 10000 is the year, (p / 100) % 100 - 1 the month from 0, and p % 100 the
	// day. 0 means "no day" and is checked for before this is called.
	return new GregorianCalendar(p / 10000, (p / 100) % 100 - 1, p % 100).getTime();
    }

    // Selection

    /**
     * Selects only the given day and shows its month first.
     */
    public void setSelDate(Date date) {
	// The selection is cleared even for a date outside the limits, which leaves nothing selected;
	// the date's month is shown anyway.
	selection.clear();
	Integer packed = pack(date);
	if (isSelectable(packed.intValue())) {
	    selection.add(packed);
	    anchor = packed.intValue();
	}
	Calendar cal = Calendar.getInstance();
	cal.setTime(date);
	firstMonth = cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH);
	// No action is fired here. clicked fires one itself after using this for the today button.
	repaint();
    }

    /**
     * The selected days, packed, earliest first.
     */
    public Vector getSelDates() {
	// A copy, so changes to the returned Vector leave the selection as it is.
	return new Vector(selection);
    }

    public void addActionListener(ActionListener l) {
	listeners.add(ActionListener.class, l);
    }

    public void removeActionListener(ActionListener l) {
	listeners.remove(ActionListener.class, l);
    }

    private void fireAction(int modifiers) {
	Object[] list = listeners.getListenerList();
	ActionEvent e = null;
	// The list holds class and listener in pairs; walking it backwards tells the listener added
	// last first. One event is made on first need and shared.
	for (int i = list.length - 2; i >= 0; i -= 2) {
	    if (list[i] == ActionListener.class) {
		if (e == null)
		    e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "", modifiers);
		((ActionListener) list[i + 1]).actionPerformed(e);
	    }
	}
    }

    private boolean isSelectable(int packed) {
	// Limits are compared by packed day, so the time of day of a limit is ignored and both limits
	// are inclusive. A null limit sets no bound.
	if (lowerLimit != null && packed < pack(lowerLimit).intValue())
	    return false;
	if (upperLimit != null && packed > pack(upperLimit).intValue())
	    return false;
	return true;
    }

    // Properties

    public void setNumberOfMonths(int numberOfMonths) {
	this.numberOfMonths = Math.max(1, numberOfMonths);
	repaint();
    }

    public void setRangeSelection(boolean rangeSelection) {
	// Takes effect at the next Shift-click; nothing drawn changes, so there is no repaint.
	this.rangeSelection = rangeSelection;
    }

    public void setMondayFirst(boolean mondayFirst) {
	this.mondayFirst = mondayFirst;
	repaint();
    }

    /**
     * @param invert
     *            whether the titles show the year before the month
     */
    public void setInvertMonthYearFlag(boolean invert) {
	this.invertMonthYear = invert;
	repaint();
    }

    public void setLowerLimit(Date lowerLimit) {
	this.lowerLimit = lowerLimit;
	// Selected days outside the new limits are dropped without firing an action.
	dropUnselectable();
    }

    public void setUpperLimit(Date upperLimit) {
	this.upperLimit = upperLimit;
	dropUnselectable();
    }

    private void dropUnselectable() {
	// Iterates over a copy, because removing from the TreeSet while iterating it would throw
	// ConcurrentModificationException.
	for (Object packed : selection.toArray()) {
	    if (!isSelectable(((Integer) packed).intValue()))
		selection.remove(packed);
	}
	repaint();
    }

    /**
     * @param show
     *            whether today's cell is outlined
     */
    public void setCurrentDate(boolean show) {
	this.showCurrentDate = show;
	repaint();
    }

    /**
     * @param show
     *            whether a button under the months goes to today
     */
    public void setCurrentDateButton(boolean show) {
	this.currentDateButton = show;
	repaint();
    }

    /**
     * @param useLocale
     *            whether the names of the days and months are those of the
     *            calendar's locale (otherwise those given by setDOW and
     *            setMonthString are kept)
     */
    public void setLocaleStrings(boolean useLocale) {
	this.localeStrings = useLocale;
	// Turning locale strings off keeps the names already loaded until setDOW or setMonthString
	// replaces them.
	if (useLocale)
	    loadLocaleStrings();
	repaint();
    }

    public void setLocale(java.util.Locale locale) {
	super.setLocale(locale);
	// Names set with setDOW or setMonthString survive a locale change only while locale strings
	// are off.
	if (localeStrings)
	    loadLocaleStrings();
	repaint();
    }

    private void loadLocaleStrings() {
	DateFormatSymbols symbols = DateFormatSymbols.getInstance(getLocale());
	String[] weekdays = symbols.getShortWeekdays();
	// getShortWeekdays is indexed from Calendar.SUNDAY (1) to SATURDAY (7), and its index 0 is not
	// a day, so dayNames starts with Sunday.
	for (int i = 0; i < 7; i++)
	    dayNames[i] = weekdays[Calendar.SUNDAY + i];
	String[] months = symbols.getMonths();
	for (int i = 0; i < 12; i++)
	    monthNames[i] = months[i];
    }

    /**
     * @param dow
     *            the names of the days of the week, Sunday first, separated by
     *            spaces
     */
    public void setDOW(String dow) {
	StringTokenizer st = new StringTokenizer(dow, " ");
	// Fewer than seven names replace only the first ones, and names beyond seven are ignored.
	for (int i = 0; i < 7 && st.hasMoreTokens(); i++)
	    dayNames[i] = st.nextToken();
	repaint();
    }

    /**
     * @param month
     *            0 for January to 11 for December
     */
    public void setMonthString(int month, String name) {
	// A month outside 0 to 11 throws ArrayIndexOutOfBoundsException.
	monthNames[month] = name;
	repaint();
    }

    /**
     * The label of a month in a view by quarters.
     */
    public void setQuarterRangeString(int month, String name) {
	quarterRangeStrings[month] = name;
    }

    public void setCalendarColor(Color color) {
	this.calendarColor = color;
	repaint();
    }

    public void setSelCellColor(Color color) {
	this.selCellColor = color;
	repaint();
    }

    public void setSundayColor(Color color) {
	this.sundayColor = color;
	repaint();
    }

    /**
     * @param color
     *            the color of the frame around the calendar; null for the
     *            look and feel's
     */
    public void setBorderColor(Color color) {
	this.borderColor = color;
	repaint();
    }

    /**
     * @param style
     *            0 for no frame around the calendar, any other value for a
     *            one-pixel frame
     */
    public void setBorderStyle(int style) {
	this.borderStyle = style;
	repaint();
    }

    /**
     * @param width
     *            the width of the lines between the day cells; 0 for none
     */
    public void setCellBorderWidth(int width) {
	this.cellBorderWidth = width;
	repaint();
    }

    /**
     * @param horizontal
     *            the horizontal offset of the shadow drawn under the text
     * @param vertical
     *            the vertical offset of the shadow drawn under the text; 0 and
     *            0 for no shadow
     */
    public void setText3D(int horizontal, int vertical) {
	this.text3DHorizontal = horizontal;
	this.text3DVertical = vertical;
	repaint();
    }

    public void setDOWFont(Font font) {
	this.dowFont = font;
	repaint();
    }

    public void setMonthYearFont(Font font) {
	this.monthYearFont = font;
	repaint();
    }

    /**
     * The font of the lists of months and years.
     */
    public void setListFont(Font font) {
	this.listFont = font;
    }

    // Geometry

    private int columnOf(int dayOfWeek) {
	// dayOfWeek is Calendar.SUNDAY (1) to Calendar.SATURDAY (7).
	int column = dayOfWeek - Calendar.SUNDAY;
	// With Monday first, Sunday's column 0 becomes 6 and Monday's column 1 becomes 0.
	return mondayFirst ? (column + 6) % 7 : column;
    }

    private Rectangle monthBounds(int index) {
	int buttonHeight = currentDateButton ? rowHeight() : 0;
	// Integer division, so leftover pixels on the right stay empty. A width of 200 with 3 months
	// gives 66 each and leaves 2.
	int w = getWidth() / numberOfMonths;
	return new Rectangle(index * w, 0, w, getHeight() - buttonHeight);
    }

    private int rowHeight() {
	// Eight rows, or nine with the today button. A height of 160 gives 20-pixel rows, or 17 with
	// the button. The minimum of 1 keeps cells from collapsing to zero height.
	return Math.max(1, getHeight() / (ROWS + TITLE_ROWS + (currentDateButton ? 1 : 0)));
    }

    private Rectangle cellBounds(Rectangle month, int row, int column) {
	int cw = month.width / 7;
	int rh = rowHeight();
	// Centers the 7 columns in the month. A width of 200 gives 28-pixel cells and (200 - 196) / 2
	// = 2 pixels of margin.
	int x0 = month.x + (month.width - cw * 7) / 2;
	return new Rectangle(x0 + column * cw, month.y + (TITLE_ROWS + row) * rh, cw, rh);
    }

    private Calendar monthStart(int index) {
	int m = firstMonth + index;
	// Undoes year * 12 + month, so an index can cross a year: month 11 plus 1 becomes month 0 of
	// the next year.
	return new GregorianCalendar(m / 12, m % 12, 1);
    }

    /** The packed day at the given point, or 0. */
    private int dayAt(int x, int y) {
	for (int i = 0; i < numberOfMonths; i++) {
	    Rectangle month = monthBounds(i);
	    if (!month.contains(x, y))
		continue;
	    Calendar cal = monthStart(i);
	    // lead is the column of day 1, so day d sits in cell lead + d - 1, at row cell / 7 and
	    // column cell % 7.
	    int lead = columnOf(cal.get(Calendar.DAY_OF_WEEK));
	    int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	    for (int d = 1; d <= days; d++) {
		int cell = lead + d - 1;
		if (cellBounds(month, cell / 7, cell % 7).contains(x, y))
		    return pack(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), d);
	    }
	}
	// 0 never matches a packed day, so it marks a point outside every day cell.
	return 0;
    }

    // Input

    private void clicked(MouseEvent e) {
	if (!isEnabled())
	    return;
	int rh = rowHeight();
	Rectangle first = monthBounds(0);
	// The title row: an rh-wide zone at the left of the first month goes back a month, and one at
	// the right of the last month goes forward. The rest of the row does nothing.
	if (e.getY() < first.y + rh) {
	    if (e.getX() < first.x + rh)
		showMonth(firstMonth - 1);
	    else if (e.getX() > monthBounds(numberOfMonths - 1).x + first.width - rh)
		showMonth(firstMonth + 1);
	    return;
	}
	// The today button selects through setSelDate, so today outside the limits leaves nothing
	// selected; the action is fired either way.
	if (currentDateButton && e.getY() >= getHeight() - rh) {
	    setSelDate(new Date());
	    fireAction(e.getModifiers());
	    return;
	}
	int day = dayAt(e.getX(), e.getY());
	// Empty cells and days outside the limits change nothing and fire nothing.
	if (day == 0 || !isSelectable(day))
	    return;
	// The keys are read from the extended modifiers, while listeners get the event's getModifiers.
	select(day, (e.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) != 0,
	    (e.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK) != 0);
	fireAction(e.getModifiers());
    }

    private void select(int day, boolean ctrl, boolean shift) {
	Integer packed = Integer.valueOf(day);
	// Replaces the selection with every selectable day from the anchor to this day, both ends
	// included. The anchor does not move, so later Shift-clicks extend from the same day.
	if (shift && rangeSelection && anchor != 0) {
	    selection.clear();
	    Calendar cal = Calendar.getInstance();
	    cal.setTime(unpack(Integer.valueOf(Math.min(anchor, day))));
	    int last = Math.max(anchor, day);
	    // Steps by calendar day rather than by packed value, which jumps at a month's end, from a
	    // packed day ending in 0131 to one ending in 0201.
	    for (int p = Math.min(anchor, day); p <= last; ) {
		if (isSelectable(p))
		    selection.add(Integer.valueOf(p));
		cal.add(Calendar.DAY_OF_MONTH, 1);
		p = pack(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
	    }
	} else if (ctrl || shift) {
	    if (!selection.remove(packed))
		selection.add(packed);
	    anchor = day;
	} else {
	    selection.clear();
	    selection.add(packed);
	    anchor = day;
	}
	repaint();
    }

    private void keyed(KeyEvent e) {
	int step;
	switch (e.getKeyCode()) {
	case KeyEvent.VK_LEFT:
	    step = -1;
	    break;
	case KeyEvent.VK_RIGHT:
	    step = 1;
	    break;
	case KeyEvent.VK_UP:
	    step = -7;
	    break;
	case KeyEvent.VK_DOWN:
	    step = 7;
	    break;
	default:
	    return;
	}
	// Unknown keys and a disabled calendar return before consume, so the event passes on to other
	// handlers.
	if (!isEnabled())
	    return;
	Calendar cal = Calendar.getInstance();
	// With no anchor, the step starts from today.
	cal.setTime(anchor != 0 ? unpack(Integer.valueOf(anchor)) : new Date());
	cal.add(Calendar.DAY_OF_MONTH, step);
	int day = pack(cal.getTime()).intValue();
	// A step past a limit is ignored, not clamped.
	if (!isSelectable(day))
	    return;
	// Arrow keys always leave a single day selected and move the anchor to it.
	select(day, false, false);
	int month = cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH);
	// Scrolls only when the new day is outside the months shown, and then puts its month first.
	if (month < firstMonth || month >= firstMonth + numberOfMonths)
	    showMonth(month);
	fireAction(e.getModifiers());
	// Consumed so no later handler acts on the same arrow key.
	e.consume();
    }

    private void showMonth(int month) {
	if (lowerLimit != null) {
	    Calendar low = Calendar.getInstance();
	    low.setTime(lowerLimit);
	    // Keeps the first month shown from falling before the lower limit's month.
	    month = Math.max(month, low.get(Calendar.YEAR) * 12 + low.get(Calendar.MONTH));
	}
	if (upperLimit != null) {
	    Calendar high = Calendar.getInstance();
	    high.setTime(upperLimit);
	    // Keeps the last month shown from passing the upper limit's month: with 3 months shown,
	    // the first month is at most that month minus 2. The upper limit is applied last, so it
	    // wins when the limits span fewer months than are shown.
	    month = Math.min(month, high.get(Calendar.YEAR) * 12 + high.get(Calendar.MONTH) - numberOfMonths + 1);
	}
	firstMonth = month;
	repaint();
    }

    // Painting

    protected void paintComponent(Graphics g) {
	Color background = (calendarColor != null) ? calendarColor : getBackground();
	g.setColor(background);
	g.fillRect(0, 0, getWidth(), getHeight());

	int today = pack(new Date()).intValue();
	int rh = rowHeight();
	// Falls back to the look and feel's list selection color, then to blue.
	Color selColor = (selCellColor != null) ? selCellColor : UIManager.getColor("List.selectionBackground");
	if (selColor == null)
	    selColor = Color.blue;

	for (int i = 0; i < numberOfMonths; i++) {
	    Rectangle month = monthBounds(i);
	    Calendar cal = monthStart(i);
	    int year = cal.get(Calendar.YEAR);
	    int m = cal.get(Calendar.MONTH);

	    // The title, with the arrows beside the first and last months.
	    g.setFont(monthYearFont != null ? monthYearFont : getFont());
	    String title = invertMonthYear ? year + " " + monthNames[m] : monthNames[m] + " " + year;
	    drawCentered(g, title, new Rectangle(month.x, month.y, month.width, rh), getForeground());
	    if (i == 0)
		PVImage.triangle(g, getForeground(), null, month.x + rh / 4, month.y + rh / 4, rh / 2, 2);
	    if (i == numberOfMonths - 1)
		PVImage.triangle(g, getForeground(), null, month.x + month.width - rh * 3 / 4, month.y + rh / 4, rh / 2, 4);

	    // The names of the days.
	    g.setFont(dowFont != null ? dowFont : getFont());
	    for (int d = 0; d < 7; d++) {
		// d counts from Sunday, matching dayNames; columnOf places each name according to
		// mondayFirst.
		Rectangle cell = cellBounds(month, -1, columnOf(Calendar.SUNDAY + d));
		Color color = (d == 0 && sundayColor != null) ? sundayColor : getForeground();
		drawCentered(g, dayNames[d], cell, color);
	    }

	    // The days.
	    g.setFont(getFont());
	    int lead = columnOf(cal.get(Calendar.DAY_OF_WEEK));
	    int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	    for (int d = 1; d <= days; d++) {
		int cellIndex = lead + d - 1;
		Rectangle cell = cellBounds(month, cellIndex / 7, cellIndex % 7);
		int packed = pack(year, m, d);
		Color color = getForeground();
		// Gray for unselectable or disabled days comes first, then the Sunday color; a selected
		// cell overrides both with white text.
		if (!isSelectable(packed) || !isEnabled())
		    color = Color.gray;
		else if (columnOf(Calendar.SUNDAY) == cellIndex % 7 && sundayColor != null)
		    color = sundayColor;
		if (selection.contains(Integer.valueOf(packed))) {
		    g.setColor(selColor);
		    g.fillRect(cell.x, cell.y, cell.width, cell.height);
		    color = Color.white;
		}
		if (cellBorderWidth > 0) {
		    g.setColor(background.darker());
		    // Each pass draws one pixel further in, so a width of 3 draws three nested rectangles.
		    for (int w = 0; w < cellBorderWidth; w++)
			g.drawRect(cell.x + w, cell.y + w, cell.width - 1 - 2 * w, cell.height - 1 - 2 * w);
		}
		if (showCurrentDate && packed == today) {
		    g.setColor(Color.red);
		    g.drawRect(cell.x + 1, cell.y + 1, cell.width - 3, cell.height - 3);
		}
		drawCentered(g, Integer.toString(d), cell, color);
	    }
	}

	if (currentDateButton) {
	    Rectangle button = new Rectangle(0, getHeight() - rh, getWidth(), rh);
	    g.setColor(background.darker());
	    g.drawRect(button.x + 2, button.y + 1, button.width - 5, button.height - 3);
	    g.setFont(getFont());
	    java.text.DateFormat format = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, getLocale());
	    drawCentered(g, format.format(new Date()), button, getForeground());
	}

	if (borderStyle != 0) {
	    Color frame = (borderColor != null) ? borderColor : background.darker();
	    g.setColor(frame);
	    g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
	}
	// Drawn only when no border color is set, one pixel inside the outer frame.
	if (isFocusOwner() && borderColor == null) {
	    g.setColor(getForeground());
	    g.drawRect(1, 1, getWidth() - 3, getHeight() - 3);
	}
    }

    private void drawCentered(Graphics g, String text, Rectangle r, Color color) {
	// A null name, such as one set through setMonthString, draws nothing.
	if (text == null)
	    return;
	FontMetrics fm = g.getFontMetrics();
	int x = r.x + (r.width - fm.stringWidth(text)) / 2;
	// Centers on the font's full height, then moves down by the ascent to reach the baseline.
	int y = r.y + (r.height - fm.getHeight()) / 2 + fm.getAscent();
	if (text3DHorizontal != 0 || text3DVertical != 0) {
	    // The shadow is drawn first, so the text covers it.
	    g.setColor(getBackground().darker());
	    g.drawString(text, x + text3DHorizontal, y + text3DVertical);
	}
	g.setColor(color);
	g.drawString(text, x, y);
    }
}
