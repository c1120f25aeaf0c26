/*
 * A Container that acts like an AWT Choice: a read-only O2TextField shows the selected item, an
 * O2Button arrow and two spacers sit beside it, and an O2List holds the items and the real
 * selected index. A mouse press on the field or Enter (if enabled) goes through closeOrShowList,
 * which puts the list in a new Window owned by the enclosing Frame and places it below or above
 * the component. lowSelect copies a choice into both list and field and may fire an ItemEvent. Key
 * and mouse events from the field are re-issued with this component as source. stringWidth and
 * lastSelectedIndex are caches reset to -1 on item or font changes, and 500 ms timestamps stop the
 * popup from reopening or closing straight after the opposite action.
 */
package horst.webwindow.controls.o2;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

//O2Choice and O2Button should use an O2Plus3DBox

public class O2Choice extends Container implements ItemSelectable {
    private boolean hasFocus = false;
    private int borderWidth;
    /**
     * -1 means no selection has been copied into the field yet; getPreferredSize then shows item 0
     * and sets this to 0.
     */
    private int lastSelectedIndex = -1;
    private int rows = 8;
    /**
     * Cached width of the list's strings; -1 forces paint and getPreferredSize to measure again.
     */
    private int stringWidth = -1;

    private static final int MinNRows = 3;
    /**
     * Milliseconds of the last popup open and close, checked against 500 ms so one click cannot
     * both open and close the list.
     */
    private long openedListTime = (long) 0;
    private long closedListTime = (long) 0;

    protected ItemListener itemListener;
    protected O2TextField textField;
    protected O2Button button;
    protected O2Spacer spacer0;
    protected O2Spacer spacer2;
    protected Window listWindow;
    protected O2List list;
    protected Window parentWindow;
    protected Frame parentFrame;

    /**
     * Shared by all instances: when false, Enter with the popup closed does not open the list.
     */
    private static boolean respondToEnter = false; //vs. O2TextField

    /* Constructors */
    public O2Choice() {
	this(O2.getChoiceNRows());
    }

    public O2Choice(int rows) {
	// Values below MinNRows are raised, so O2Choice(1) shows three rows.
	this.rows = Math.max(MinNRows, rows);

	textField = new O2TextField();
	textField.setEditable(false);
	textField.addKeyListener(new KeyListener() {
		public void keyPressed(KeyEvent e) {
		    boolean shiftDown = e.isShiftDown();
		    boolean ctrlDown = e.isControlDown();
		    boolean shiftCtrlDown = ctrlDown && shiftDown;
		    boolean altDown = e.isAltDown();
		    boolean anyDown = shiftDown || ctrlDown || altDown;
		    boolean noModifiers = !anyDown;
		    boolean ctrlOnly = noModifiers || shiftCtrlDown;
		    if (ctrlOnly) {
			shiftDown = ctrlOnly = false;
		    }
		    
		    int keyCode = e.getKeyCode();
		    int keyChar = (int) e.getKeyChar();
		    
		    // With the popup open, Enter commits the list's focus index rather than its selection,
		    // then tries to close the popup, which closeListWindow refuses within 500 ms of
		    // opening.
		    if (keyCode == KeyEvent.VK_ENTER) {
			if (isListWindowShowing()) {
			    lowSelect(list.getFocusIndex(), true);
			    closeListWindow();
			} else {
			    if (respondToEnter) {
				closeOrShowList();
			    } /* else do nothing */
			}
		    } else if (keyCode == KeyEvent.VK_LEFT ||
			       keyCode == KeyEvent.VK_UP) {
			// While the popup is open and list arrows fire no item events, keys only move the
			// list's focus cursor; otherwise they change the selection at once, and lowSelect
			// ignores out-of-range indexes, so Up at index 0 does nothing.
			if (isListWindowShowing() &&
			    !O2List.getArrowFiresItemEvent()) {
			    list.setFocusIndex(list.getFocusIndex()-1);
			} else {
			    lowSelect(getSelectedIndex()-1, true);
			}
		    } else if (keyCode == KeyEvent.VK_RIGHT ||
			       keyCode == KeyEvent.VK_DOWN) {
			if (isListWindowShowing() &&
			    !O2List.getArrowFiresItemEvent()) {
			    list.setFocusIndex(list.getFocusIndex()+1);
			} else {
			    lowSelect(getSelectedIndex()+1, true);
			}
		    } else if (keyCode == KeyEvent.VK_HOME) {
			if (isListWindowShowing() &&
			    !O2List.getArrowFiresItemEvent()) {
			    list.setFocusIndex(0);
			} else {
			    lowSelect(0, true);
			}
		    } else if (keyCode == KeyEvent.VK_END) {
			if (isListWindowShowing() &&
			    !O2List.getArrowFiresItemEvent()) {
			    list.setFocusIndex(getItemCount()-1);
			} else {
			    lowSelect(getItemCount()-1, true);
			}
		    } else if (keyCode == KeyEvent.VK_PAGE_UP) {
			if (isListWindowShowing() &&
			    !O2List.getArrowFiresItemEvent()) {
			    list.setFocusIndex(list.getFocusIndex()-(O2Choice.this.rows-1));
			} else {
			    // Paging moves by rows-1: with 8 rows and selection 2, Page Up selects max(0, 2-7)
			    // = 0.
			    lowSelect(java.lang.Math.max(0, getSelectedIndex()-(O2Choice.this.rows-1)), true);
			}
		    } else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
			if (isListWindowShowing() &&
			    !O2List.getArrowFiresItemEvent()) {
			    list.setFocusIndex(list.getFocusIndex()+(O2Choice.this.rows-1));
			} else {
			    lowSelect(java.lang.Math.min(getItemCount()-1, getSelectedIndex()+(O2Choice.this.rows-1)), true);
			}
		    } else if (keyCode == KeyEvent.VK_TAB) {
		    } else if (keyCode == KeyEvent.VK_ESCAPE) {
			// Escape that closes the popup returns before repackaging, so listeners on this
			// component never see it.
			if (isListWindowShowing()) {
			    closeListWindow();
			    return;
			} else {
			    // let O2Dialog or O2Frame handle it ??!!
			}
		    }
		    // Every key event, handled or not, is re-sent with this component as source.
		    repackageKeyEvent(e);
		}
		public void keyReleased(KeyEvent e) {
		    repackageKeyEvent(e);
		}
		public void keyTyped(KeyEvent e) {
		    repackageKeyEvent(e);
		}
	    });

	textField.addMouseListener(new MouseListener() {
		public void mousePressed(MouseEvent e) {
		    // Only presses without button 2 or 3 toggle the popup; all mouse events are still
		    // forwarded.
		    if (( e.getModifiers() & e.BUTTON2_MASK ) == 0 &&
			( e.getModifiers() & e.BUTTON3_MASK ) == 0) {
			closeOrShowList();
		    }
		    repackageMouseEvent(e, 0, 0);
		}
		public void mouseReleased(MouseEvent e) {
		    repackageMouseEvent(e, 0, 0);
		}
		public void mouseClicked(MouseEvent e) {
		    repackageMouseEvent(e, 0, 0);
		}
		public void mouseEntered(MouseEvent e) {
		    repackageMouseEvent(e, 0, 0);
		}
		public void mouseExited(MouseEvent e) {
		    repackageMouseEvent(e, 0, 0);
		}
	    });

	textField.addFocusListener(new O2ChoiceClosure3(this));

	button = new O2Button("&dtrif;");
	button.setPad(1);
	button.setFont( O2.getArrowFont() );
	button.setFocusTraversable( false );
	button.addFocusListener(new O2ChoiceClosure4(this));

	button.addMouseListener(new O2ChoiceClosure5(this));

	//Leave room for O2TK boxes
	borderWidth = O2.getPad() == 0 ? 1 : 2;
	spacer0 = new O2Spacer(borderWidth, borderWidth);
	spacer2 = new O2Spacer(borderWidth, borderWidth);
	
	list = new O2List(this.rows);
	list.setFocusIndexAlwaysHighlighted( true );
	// Item 0 is preselected in the list without firing an event.
	list.lowSelect(0, false);
	list.setRaisedBorder( false );
	//list.setFont(); in addNotify();

	list.addFocusListener(new O2ChoiceClosure6(this));

	// A pick made in the list is pushed through lowSelect, which updates the field and fires an
	// ItemEvent whose source is this component.
	list.addItemListener(new ItemListener() {
		public void itemStateChanged(ItemEvent e) {
		    lowSelect(getSelectedIndex(), true);
		}
	    });

	list.addKeyListener(new O2ChoiceClosure8(this));

	list.addMouseListener(new O2ChoiceClosure9(this));

	setLayout( new GridBagLayout() );
	O2.constrain( this, textField,  0, 0, 1, 3, 1, 0, 0, 100 );
	O2.constrain( this, button,     1, 1, 1, 1, 0, 1, 0, 100 );
	O2.constrain( this, spacer0,    2, 0, 1, 1, 0, 0, 0, 17 );
	O2.constrain( this, spacer2,    2, 2, 1, 1, 0, 0, 0, 17 );

	doLayout();

	// Enabling these masks makes processComponentEvent and processFocusEvent run even with no
	// listeners registered.
	enableEvents(AWTEvent.COMPONENT_EVENT_MASK |
		     AWTEvent.FOCUS_EVENT_MASK);
    }

    public void add(String item) {
	list.add(item);
	stringWidth = -1;
	// Only the first item is shown at once; later adds just reset the width cache.
	if (getItemCount() == 1) {
	    textField.setText(getItem(0));
	}
    }

    public void addItem(String item) {
	add(item);
    }

    public void add(String[] item, int start, int len) {
	list.add(item, start, len);
	stringWidth = -1;
	// The field shows item 0 only when the list was empty before, so the count now equals len.
	if (getItemCount() == len) {
	    textField.setText(getItem(0));
	}
    }

    public void addItemListener(ItemListener listener) {
	itemListener = AWTEventMulticaster.add(itemListener, listener);
    }

    /**
     * Runs once per instance while parentWindow is null: walks up to the nearest Window to watch
     * it, then on to the nearest Frame, which later owns the popup window.
     */
    public void addNotify() {
	list.setFont( getFont() );

	if (parentWindow == null) {
	    //Get the parentWindow
	    Container parent = getParent();
	    while (!(parent instanceof Window)) {
		parent = parent.getParent();
	    }
	    parentWindow = (Window) parent;
	    parentWindow.addComponentListener(new O2ChoiceClosure10(this));
	    //Get the parentFrame
	    while (!(parent instanceof Frame)) {
		parent = parent.getParent();
	    }
	    parentFrame = (Frame) parent;
	}
	super.addNotify();
    }

    private void calculateStringSize() {
	stringWidth = list.getStringWidth();
    }

    /**
     * Returns false and keeps the popup open within 500 ms of opening, e.g. opened at t=1000 and
     * asked to close at t=1300. On close it resets the list focus to the real selection, so the
     * next open starts there.
     */
    protected boolean closeListWindow() {
	if (isListWindowShowing()) {
	    if ((System.currentTimeMillis() - openedListTime) > 500L) {
		listWindow.setVisible( false );
		listWindow.dispose();
		list.setFocusIndex(list.getSelectedIndex());
		closedListTime = System.currentTimeMillis();
		return true;
	    }
	}
	return false;
    }
    
    protected void closeOrShowList() {
	if (isListWindowShowing()) {
	    closeListWindow();
	} else {
	    // A reopen within 500 ms of a close is ignored, so a click that closed the list through
	    // another path does not reopen it.
	    if ((System.currentTimeMillis() - closedListTime) < 500L) return;
	    
	    Rectangle bo = getBounds();
	    if (bo == null) return;
	    
	    getParent().getBounds();
	    listWindow = new Window(parentFrame);
	    list.setRows( O2.minMax(1, rows, list.getItemCount()) );
	    listWindow.add(list);
	    // Packing first gives the popup its real height, which the placement below needs.
	    listWindow.pack();
	    int height = listWindow.getSize().height;
	    
	    Point o2CO = getLocationOnScreen();
	    // The popup opens below unless its bottom would reach within 20 px of the screen height.
	    // With y 700, component height 20, popup height 150 and screen 860: 870 >= 840, so it
	    // opens above at y 550.
	    boolean showsOffscreen = o2CO.y + bo.height + height >= O2.screenHeight()-20;
	    if (!showsOffscreen) {
		O2.showWindow(listWindow,
			      o2CO.x,
			      o2CO.y + bo.height,
			      bo.width,
			      height);
	    } else {
		O2.showWindow(listWindow,
			      o2CO.x,
			      o2CO.y - height,
			      bo.width,
			      height);
	    }
	    openedListTime = System.currentTimeMillis();
	    // Focus goes back to the field so its key listener keeps steering the open list.
	    textField.requestFocus();
	}
    }

    /**
     * Re-dispatches a copy with this component as source through processEvent, so key listeners
     * added here receive the field's keys.
     */
    protected void repackageKeyEvent(KeyEvent e) {
	processEvent(new KeyEvent(this,
				  e.getID(),
				  e.getWhen(),
				  e.getModifiers(),
				  e.getKeyCode(),
				  e.getKeyChar()));
    }
    
    /**
     * Shifts x by the button's offset so coordinates are relative to this component.
     */
    protected void repackageMouseEventButton(MouseEvent e) {
	Rectangle r = button.getBounds();
	repackageMouseEvent(e, e.getX() + r.x, e.getY() + r.y);
    }

    protected void repackageMouseEvent(MouseEvent e, int shiftX, int shiftY) {
	processEvent(new MouseEvent(this,
				    e.getID(),
				    e.getWhen(),
				    e.getModifiers(),
				    e.getX() + shiftX,
				    e.getY() + button.getBounds().y,
				    e.getClickCount(),
				    e.isPopupTrigger()));
    }
    
    public String getItem(int i) {
	return list.getItem(i);
    }

    public int getItemCount() {
	return list.getItemCount();
    }

    public Dimension getMinimumSize() {
	return getPreferredSize();
    }

    public int getPad() {
	return textField.getPad();
    }

    /**
     * Returns a 14x14 placeholder until the list can measure its strings; otherwise width is the
     * list's preferred width plus one and height is the field's.
     */
    public Dimension getPreferredSize() {
	if (stringWidth < 0) {
	    calculateStringSize();
	    if (stringWidth < 0) {
		//Things are not set up yet
		return new Dimension(14, 14);
	    }
	}
	// Side effect: the first real size query writes item 0 into the field.
	if (lastSelectedIndex == -1) {
	    textField.setText(getItem(0));
	    lastSelectedIndex = 0;
	}
	return new Dimension(list.getPreferredSize().width+1, textField.getPreferredSize().height);
    }

    public static boolean getRespondToEnter() {
	return respondToEnter;
    }

    public int getRows() {
	return rows;
    }

    public int getSelectedIndex() {
	return list.getSelectedIndex();
    }

    public String getSelectedItem() {
	return list.getSelectedItem();
    }

    public Object[] getSelectedObjects() {
	return list.getSelectedObjects();
    } //We don't use the Object[] selectedObjects...

    /**
     * Inserting can move the selection, so the cache is cleared and the next size query rewrites
     * the field from item 0.
     */
    public void insert(String item, int index) {
	list.insert(item, index);
	stringWidth = -1;
	lastSelectedIndex = -1;
    }

    /**
     * Any layout change closes the popup, since its position was computed for the old layout.
     */
    public void invalidate() {
	closeListWindow();
	super.invalidate();
    }

    public boolean isFocusTraversable() {
	return true;
    }

    public boolean isListWindowShowing() {
	return (listWindow != null && listWindow.isShowing());
    }

    /**
     * Paints at once with getGraphics; when that is null, paint returns without drawing.
     */
    public void myRepaint() {
	paint(getGraphics());
    }

    public void needsToBeRecalculated() {
	stringWidth = -1;
    }
    
    /**
     * Skips drawing until string width is known, then paints children and draws the O2.drawBox
     * frame over the whole area, with its sixth argument true only for a 2-pixel border.
     */
    public void paint(Graphics graphics) {
	if (graphics == null) return;
	
	if (stringWidth < 0) {
	    calculateStringSize();
	    if (stringWidth < 0) {
		//Things are not set up yet
		return;
	    }
	}
	
	super.paint(graphics);
	
	O2.drawBox(graphics,
		   0, 0,
		   getSize().width, getSize().height,
		   false,
		   borderWidth == 2,
		   null);
    }
    
    public void processComponentEvent(ComponentEvent e) {
	int id = e.getID();
	// The popup is a separate window that does not follow this component, so hide, move and resize
	// close it.
	if (id == ComponentEvent.COMPONENT_HIDDEN ||
	    id == ComponentEvent.COMPONENT_MOVED ||
	    id == ComponentEvent.COMPONENT_RESIZED) {
	    closeListWindow();
	}
	super.processComponentEvent(e);
    }
    
    protected void processEvent(AWTEvent e) {
	// ItemEvents go straight to the listener chain; all other events take the normal Container
	// path.
	if (e instanceof ItemEvent) {
	    processItemEvent((ItemEvent) e);
	} else {
	    super.processEvent(e);
	}
    }
    
    public void processFocusEvent(FocusEvent e) {
	int id = e.getID();
	if (id == FocusEvent.FOCUS_GAINED) {
	    // Focus given to this container is passed to the field, which holds the key handling.
	    textField.requestFocus();
	} else if (id == FocusEvent.FOCUS_LOST) {
	}
	super.processFocusEvent(e);
    }
    
    protected void processItemEvent(ItemEvent e) {
	if (itemListener != null) {
	    int id = e.getID();
	    if (id == ItemEvent.ITEM_STATE_CHANGED) {
		itemListener.itemStateChanged( e );
	    }
	}
    }
    
    public void remove(String item) {
	closeListWindow();
	list.remove(item);
	// After removal the field is refreshed from whatever the list now reports as selected.
	lastSelectedIndex = getSelectedIndex();
	textField.setText(getItem(lastSelectedIndex));
    }

    public void remove(int index) {
	closeListWindow();
	list.remove(index);
	lastSelectedIndex = getSelectedIndex();
	textField.setText(getItem(lastSelectedIndex));
    }

    /**
     * Clears field, caches and selection marker, then repaints at once.
     */
    public void removeAll() {
	closeListWindow();
	list.removeAll();
	textField.setText("");
	stringWidth = -1;
	lastSelectedIndex = -1;
	myRepaint();
    }
    
    public void removeItemListener(ItemListener listener) {
	itemListener = AWTEventMulticaster.remove(itemListener, listener);
    }
    
    public void removeNotify() {
	closeListWindow();
	super.removeNotify();
    }
    
    public void replaceItem(String newValue, int index) {
	list.replaceItem(newValue, index);
	// The field changes only when the replaced item is the selected one.
	if (index == getSelectedIndex()) {
	    textField.setText(newValue);
	}
    }

    public void select(int index) {
	// Programmatic selection never fires an ItemEvent.
	lowSelect(index, false); //Does NOT fire ItemEvent !!
    }

    public void lowSelect(int index, boolean fireEvent) {
	// Does nothing when index equals lastSelectedIndex or is out of range; with 5 items,
	// lowSelect(5, true) is ignored. The list is updated without its own event, which keeps the
	// list's item listener from calling back in.
	if (index != lastSelectedIndex && index >= 0 && index < getItemCount()) {
	    lastSelectedIndex = index;
	    list.lowSelect(index, false);
	    textField.setText(getItem(index));
	    if (fireEvent) processEvent(new ItemEvent(this,
						      ItemEvent.ITEM_STATE_CHANGED,
						      getSelectedItem(),
						      ItemEvent.SELECTED));
	}
    }

    public void select(String item) {
	// Selects the first exact match without an event; no match leaves the selection as it is.
	int c = getItemCount();
	for (int i=0; i<c; i++) {
	    if (list.getItem(i).equals(item)) {
	    select(i);
	    return;
	    }
    	}
    }

    public void setBackground(Color c) {
	textField.setBackground(c);
	list.setBackground(c);
	super.setBackground(c);
    }
    
    public void setEnabled(boolean enabled) {
	// Disabling closes the popup before the children are disabled.
	if (enabled != isEnabled()) {
	    if (!enabled) closeListWindow();
	    super.setEnabled(enabled);
	    textField.setEnabled(enabled);
	    button.setEnabled(enabled);
	}
    }

    public void setFont(Font font) {
	// Compared by reference, so only passing the same Font object skips the update.
	if (font != getFont()) {
	    stringWidth = -1;
	    super.setFont(font);
	    list.setFont(font);
	    textField.setFont(font);
	    myRepaint();
	}
    }
    
    public void setForeground(Color c) {
	if (c != getForeground()) {
	    super.setForeground(c);
	    textField.setForeground(c);
	    button.setForeground(c);
	    list.setForeground(c);
	}
    }
    
    public void setPad(int val) {
	val = O2.validatePad(val);
	// Compares against the validated value, so a pad that normalises to the current one changes
	// nothing.
	if (textField.getPad() != val) {
	    borderWidth = val == 0 ? 1 : 2;
	    spacer0.setPreferredSize(borderWidth, borderWidth);
	    spacer2.setPreferredSize(borderWidth, borderWidth);
	    textField.setPad(val);
	    button.setPad(val);
	    myRepaint();
	}
    }

    public static void setRespondToEnter(boolean newValue) {
	// Affects every O2Choice, not only one instance.
	respondToEnter = newValue;
    }
    
    public void setVisible(boolean visible) {
	// Hiding closes the popup first, since the separate window would otherwise stay on screen.
	if (!visible) {
	    closeListWindow();
	}
	super.setVisible(visible);
    }
    
    public void update(Graphics g) {
	// Painting directly skips the background clear that default update does first.
	paint(g);
    }
}
