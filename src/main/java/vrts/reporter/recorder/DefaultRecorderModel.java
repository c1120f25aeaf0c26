/*
 * Keeps a bounded history of recorded items in a Vector, with a single selection index acting as a
 * cursor into it. record places each new item just after the selection, then drops the oldest
 * items at the head beyond maxSize and moves the selection onto the new item. Every change on the
 * private selection delegate is forwarded to list data listeners as a contents change, while
 * change listeners register directly on that delegate.
 */
package vrts.reporter.recorder;

import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.DefaultSingleSelectionModel;
import javax.swing.SingleSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * DefaultRecorderModel.<br>
 */
public class DefaultRecorderModel extends AbstractListModel implements RecorderModel {

    /**
     * Recording modes; setRecordingMode's range check assumes they are exactly 0, 1 and 2.
     */
    public static final int RECORD_INSERT = 0;
    public static final int RECORD_APPEND = 1;
    public static final int RECORD_TRIM = 2;


    protected Vector itemList = new Vector();
    protected SingleSelectionModel selectionDelegate = new SelectionModel();
    protected int maxSize = Integer.MAX_VALUE;
    private int recordMode = RECORD_TRIM;

    public DefaultRecorderModel() {
        this(Integer.MAX_VALUE);
    }

    public DefaultRecorderModel(int mSize) {
        // Runs before the listener below is attached; on a freshly created empty list trim removes
        // nothing.
        setMaxSize(mSize);
        selectionDelegate.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                forwardSelectionChange();
            }
        }
        );
    }

    //------------------------------------------
    // API
    //------------------------------------------
    public void setRecordingMode(int mode) {
        if (mode < 0 || mode > 2)
            throw new IllegalArgumentException("Recording Mode is invalid.");
        recordMode = mode;
    }

    public int getRecordingMode() {
        return recordMode;
    }

    //------------------------------------------
    // Recorder methods and listeners
    //------------------------------------------
    public void record(Object item) {

        // The new item's slot is just after the selection; with no selection (-1) that is slot 0.
        int index = selectionDelegate.getSelectedIndex() + 1;

        // Trim mode discards everything after the selection first. For example, with A B C D and B
        // selected, index is 2, so C and D are removed and the new item ends up at slot 2.
        if (getRecordingMode() == RECORD_TRIM)
            trimForward(index);

        // Insert happens only when the position is inside the list. At or past
        // the end it falls through to append, and index is reset to the new last slot.
        if (getRecordingMode() == RECORD_INSERT && index < itemList.size())
            itemList.insertElementAt(item, index);
        else {
            itemList.addElement(item);
            index = itemList.size() - 1;
        }

        // get trimmed results, decrement index by trimmed amount
        // to account for offset;
        int trimmed = this.trim(getMaxSize(), true);
        // Example: maxSize 3, list A B C, C selected, trim mode. index is 3, D is appended at slot
        // 3, the head trim removes A, and index becomes 2, which is D's new slot.
        index -= trimmed;

        // When items were cut from the head, every position shifted, so the whole range up to the
        // new item is reported as changed.
        if (trimmed > 0)
            fireContentsChanged(this, 0, index);
        else
            fireIntervalAdded(this, index, index);

        //-- update the selection model --//
        selectionDelegate.setSelectedIndex(index);
    }

    /**
     * Removes every item from index to the end and returns the count; the removed interval runs
     * from index to the old last slot.
     */
    private int trimForward(int index) {
        int originalSize = itemList.size();
        while (itemList.size() > index) itemList.removeElementAt(index);
        int removed = originalSize - itemList.size();
        if (removed > 0)
            fireIntervalRemoved(this, index, originalSize - 1);
        return removed;
    }

    //-------------------------------------------------------------
    // record single records, trimming the head so that one more
    // item fits, without touching the selection.
    //-------------------------------------------------------------
    public void record1(Object item) {

        // Trimming to one below the cap keeps the size at or below maxSize after the add. With
        // maxSize 0 the list is emptied and then holds just the new item. The selection index is
        // not shifted here even though head items move.
        int trimmed = this.trim(getMaxSize() - 1, true);
        itemList.addElement(item);

        int index = itemList.size() - 1;
        if (trimmed > 0)
            fireContentsChanged(this, 0, index);
        else
            fireIntervalAdded(this, index, index);
    }

    public void selectNextItem() {
        if (hasNext())
            selectionDelegate.setSelectedIndex(selectionDelegate.getSelectedIndex() + 1);
    }

    public void selectPreviousItem() {
        if (hasPrevious())
            selectionDelegate.setSelectedIndex(selectionDelegate.getSelectedIndex() - 1);
    }

    public void selectFirstItem() {
        selectionDelegate.setSelectedIndex(0);
    }

    public void selectLastItem() {
        // On an empty list this sets the selection to -1.
        selectionDelegate.setSelectedIndex(getSize() - 1);
    }

    public boolean hasPrevious() {
        return selectionDelegate.getSelectedIndex() > 0;
    }

    public boolean hasNext() {
        // With no selection (-1) and a non-empty list this is true, so selectNextItem moves to
        // slot 0.
        return selectionDelegate.getSelectedIndex() < getSize() - 1;
    }

    public int getSize() {
        return itemList.size();
    }

    public Object getSelectedItem() {
        // DefaultSingleSelectionModel.isSelected compares getSelectedIndex with -1, so it reads
        // the overridden index held by SelectionModel.
        if (selectionDelegate.isSelected())
            return itemList.elementAt(selectionDelegate.getSelectedIndex());
        else
            return null;
    }

    public Object getElementAt(int i) {
        return itemList.elementAt(i);
    }

    public void addChangeListener(ChangeListener l) {
        selectionDelegate.addChangeListener(l);
    }

    public void removeChangeListener(ChangeListener l) {
        selectionDelegate.removeChangeListener(l);
    }

    public void clearSelection() {
        selectionDelegate.clearSelection();
    }

    protected void setSelectedIndex(int i) {
        selectionDelegate.setSelectedIndex(i);
    }

    protected void forwardSelectionChange() {
        // A -1 to -1 contents change is the form Swing combo box views treat as a selection change
        // rather than an item change.
        fireContentsChanged(this, -1, -1);
    }

    public void clear() {
        int s = getSize();
        if (s > 0) {
            // The selection is cleared before the items go, so no selection is left pointing into
            // the emptied list.
            selectionDelegate.clearSelection();
            itemList.removeAllElements();
            super.fireIntervalRemoved(this, 0, s - 1);
        }
    }

    public void setMaxSize(int mSize) {
        // A negative size means no limit.
        if (mSize < 0)
            maxSize = Integer.MAX_VALUE;
        else
            maxSize = mSize;
        int removed = trim();
        // Head trimming shifts every item down, so the selection moves by the removed count,
        // stopping at -1. Selection 4 with 2 removed becomes 2; selection 1 with 3 removed becomes
        // -1.
        if (removed > 0 && selectionDelegate.isSelected())
            selectionDelegate.setSelectedIndex(Math.max(selectionDelegate.getSelectedIndex() - removed, -1));
    }

    public int getMaxSize() {
        return maxSize;
    }

    /**
     * Trims the collection to the max size and fires a
     * contents change notification if anything was removed.
     */
    protected int trim() {
        return trim(false);
    }

    protected int trim(boolean silently) {
        return trim(getMaxSize(), silently);
    }

    protected int trim(int size, boolean silently) {
        int removed = 0;
        // The oldest item sits at slot 0, so removal always takes from the head.
        while (itemList.size() > size) {
            itemList.removeElementAt(0);	// assuming oldest event is thrown out
            removed++;
        }

        // Silent callers such as record and record1 fire their own event with the adjusted range.
        if (!silently && removed > 0)
            fireContentsChanged(this, 0, itemList.size() - 1);

        return removed;
    }

    public int trim(int size) {
        return trim(size, false);
    }

    //------------------------------------------
    // single selection model
    //------------------------------------------
    private static class SelectionModel extends DefaultSingleSelectionModel {

        /**
         * Holds its own index in place of the parent's. setSelectedIndex stores any value without
         * a range check and fires on every call, even when the value is unchanged;
         * DefaultSingleSelectionModel.clearSelection routes through it with -1.
         */
        private int index = -1;

        public SelectionModel() {
            super();
        }

        public void setSelectedIndex(int index) {
            this.index = index;
            fireStateChanged();
        }

        public int getSelectedIndex() {
            return index;
        }

    }
}
