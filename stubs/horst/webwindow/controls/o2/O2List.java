// Stand-in for a missing part of the horst.webwindow HTML view library: the drop-down list of
// O2Choice, a java.awt.List with a focus index (the item the arrow keys are on).
package horst.webwindow.controls.o2;

import java.awt.FontMetrics;
import java.awt.List;

public class O2List extends List {

    protected int focusIndex;
    protected boolean focusAlwaysHighlighted;
    protected boolean raisedBorder = true;
    protected int shownRows;

    public O2List(int rows) {
        super(rows);
        shownRows = rows;
    }

    /** The number of rows the list is sized for. */
    public void setRows(int rows) {
        shownRows = Math.max(1, rows);
        invalidate();
    }

    public int getRows() {
        return shownRows;
    }

    public java.awt.Dimension getPreferredSize() {
        return getPreferredSize(shownRows);
    }

    public void setFocusIndexAlwaysHighlighted(boolean b) {
        focusAlwaysHighlighted = b;
    }

    public void setRaisedBorder(boolean b) {
        raisedBorder = b;
    }

    /** Arrow keys on this list select at once (and fire the item event). */
    public static boolean getArrowFiresItemEvent() {
        return true;
    }

    public int getFocusIndex() {
        return focusIndex;
    }

    public void setFocusIndex(int i) {
        focusIndex = i;
        if (focusAlwaysHighlighted && i >= 0 && i < getItemCount()) {
            select(i);
        }
    }

    /** Selects item i (fireEvent: telling the item listeners). */
    public void lowSelect(int i, boolean fireEvent) {
        if (i < 0 || i >= getItemCount()) {
            return;
        }
        select(i);
        focusIndex = i;
        if (fireEvent) {
            processEvent(new java.awt.event.ItemEvent(this, java.awt.event.ItemEvent.ITEM_STATE_CHANGED,
                                                       getItem(i), java.awt.event.ItemEvent.SELECTED));
        }
    }

    public void insert(String item, int index) {
        add(item, index);
    }

    public void add(String[] items, int start, int len) {
        for (int i = start; i < start + len && i < items.length; i++) {
            add(items[i]);
        }
    }

    /** The width of the widest item, or -1 before the list has a font. */
    public int getStringWidth() {
        if (getFont() == null) {
            return -1;
        }
        FontMetrics fm = getFontMetrics(getFont());
        int w = 0;
        for (int i = 0; i < getItemCount(); i++) {
            w = Math.max(w, fm.stringWidth(getItem(i)));
        }
        return w;
    }
}
