/*
 * Keeps a list of objects that can receive drops from trees, tree tables and lists and can be
 * dragged out, with no duplicates and, unless disabled, sorted by a comparator
 * (VmCompareNumberInString by default). Adding goes through addElement, which rebuilds the whole
 * model with addObjects. The dragging and ownComponentDrag flags let dragDropEnd tell a drop back
 * onto this same list, which keeps the items, from a drop elsewhere, which removes them. Its own
 * mouse listener keeps a multi-row selection when the user presses on one of its rows to start a
 * drag.
 */
package vrts.onegui.vm.widgets;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicListUI;

import vrts.onegui.comparators.VmCompareNumberInString;
import vrts.onegui.dnd.IDNDMain;
import vrts.onegui.dnd.IDragSource;
import vrts.onegui.dnd.IDropTarget;
import vrts.onegui.vm.event.VListFocusListener;
import vrts.util.VISISCommon;
import vrts.util.objects.VISISObject;

/**
 * A JList which has DND abilities. The elements inside the list are kept
 * sorted unless sorting is disabled.
 */
public class DNDList extends JList implements DNDComponentInterface,
        IDropTarget, IDragSource, MouseListener {

    private static final long serialVersionUID = 1L;

    /**
     * True from a drag start in this list until dragDropEnd; onDrop reads it to detect a drop onto
     * the list the drag came from.
     */
    private boolean dragging = false;

    /**
     * Set when a drop lands in this list while it is also the drag source; dragDropEnd then keeps
     * the objects and resets the flag.
     */
    private boolean ownComponentDrag = false;

    // Variables to keep multiple selection set after drag capture.
    private int[] multipleSelectionArray = null;

    /**
     * Row pressed inside a saved multi-selection, restored as the only selection on release; -1
     * when none.
     */
    private int selectedBeforeDragging = -1;

    /**
     * Set by mousePressed when the press hit a row of the saved multi-selection; mouseReleased
     * clears it.
     */
    private boolean match = false;

    // Default compare method. Updated by setSortComparator.
    private Comparator compare;

    // Sort is on by default and can be disable by setSortEnabled(false).
    private boolean sort = true;

    public DNDList() {
        addMouseListener(this);
        addFocusListener(new VListFocusListener());
        // The model must stay a DefaultListModel, since every method here casts getModel() to it.
        setModel(new DefaultListModel());
        setCellRenderer(new MyRenderer());
        setUI(new MyListUI());
        compare = new VmCompareNumberInString();
    }

    public Vector getSelectedObjects() {
        Vector selected = new Vector();
        Object[] aux = getSelectedValues();
        for (int i = 0; i < aux.length; i++)
            selected.addElement(aux[i]);
        return selected;
    }

    public Vector getAllObjects() {
        Vector all = new Vector();
        Object[] aux = ((DefaultListModel) getModel()).toArray();
        for (int i = 0; i < aux.length; i++)
            all.addElement(aux[i]);
        return all;
    }

    /**
     * Removes the first occurrence of each given object, compared with equals; absent objects are
     * ignored.
     */
    public void removeObjects(Vector value) {
        for (int i = 0; i < value.size(); i++)
            ((DefaultListModel) getModel()).removeElement(value.elementAt(i));
    }

    /**
     * Merges the current contents with the new values, skipping any already present by equals,
     * including repeats inside value, sorts if enabled, then clears and refills the model.
     * Example: current [a, c] plus [b, c] gives [a, c, b], then [a, b, c] if the comparator orders
     * them alphabetically.
     */
    public void addObjects(Vector value) {
        Vector aux = new Vector();

        for (int i = 0; i < ((DefaultListModel) getModel()).getSize(); i++)
            aux.addElement(((DefaultListModel) getModel()).getElementAt(i));

        for (int i = 0; i < value.size(); i++) {
            if (!aux.contains(value.elementAt(i)))
                aux.addElement(value.elementAt(i));
        }

        if (sort)
            Collections.sort(aux, compare);

        ((DefaultListModel) getModel()).clear();

        for (int i = 0; i < aux.size(); i++)
            ((DefaultListModel) getModel()).addElement(aux.get(i));
    }

    //------------------------------------------------------------------------------------
    // DND
    // ------------------------------------------------------------------------------------
    public void onDrop(IDNDMain dndpack) {
        if (!isEnabled())
            return;
        Object transfer = dndpack.getTransferObject();
        // Accepts only drops whose first event came from a DNDTree, DNDJTreeTable or DNDList; the
        // transfer is cast to Vector and each item goes through addElement, so duplicates are
        // skipped and the order is sorted again.
        if (!(((MouseEvent) dndpack.getEvents().elementAt(0)).getSource() instanceof DNDTree)
                && !(((MouseEvent) dndpack.getEvents().elementAt(0)).getSource() instanceof DNDJTreeTable)
                && !(((MouseEvent) dndpack.getEvents().elementAt(0)).getSource() instanceof DNDList)) {
            dndpack.dropSuccess(false);
        } else {
            Vector toAdd = (Vector) transfer;
            // A drop while this list is dragging came from this list itself; ownComponentDrag then
            // stops dragDropEnd from removing the items.
            if (dragging)
                ownComponentDrag = true;
            for (int i = 0; i < toAdd.size(); i++)
                addElement(toAdd.elementAt(i));
            dndpack.dropSuccess(true);
        }
    }

    public void dragGestureRecognized(IDNDMain dndpack) {
        // A drag starts only when at least one row is selected; the saved multi-selection state is
        // reset because the drag now carries the selection.
        if (getSelectedValue() != null) {
            multipleSelectionArray = null;
            selectedBeforeDragging = -1;
            dragging = true;
        } else {
            // Nothing is selected in this list
            return;
        }
        dndpack.startDrag(getSelectedObjects());
    }

    public void dragDropEnd(boolean status) {
        // After a successful drop elsewhere, the dragged objects, read again from the current
        // selection, leave this list; a drop back onto itself keeps them. dragging is cleared
        // whatever the status.
        if (status) {
            if (!ownComponentDrag)
                removeObjects(getSelectedObjects());
            else
                ownComponentDrag = false;
        }
        dragging = false;
    }

    /**
     * Appends value only if absent, by removing everything and passing the old items plus value to
     * addObjects, so with sorting on it lands in sorted position and otherwise at the end.
     */
    public void addElement(Object value) {
        if (!((DefaultListModel) getModel()).contains(value)) {
            Vector all = getAllObjects();
            removeObjects(all);
            all.addElement(value);
            addObjects(all);
        }
    }

    /**
     * Removes the first selected value only.
     */
    public void removeElement() {
        ((DefaultListModel) getModel()).removeElement(getSelectedValue());
    }

    public void setEnabled(boolean value) {
        super.setEnabled(value);
    }

    public void setSingleMode(boolean value) {
    }

    //------------------------------------------------------------------------------------
    // GUI listeners
    // ------------------------------------------------------------------------------------
    class MyListUI extends BasicListUI {

        /**
         * Empty mouseDragged stops the base handler from changing the selection as the pointer
         * moves, so a drag carries the rows picked before it.
         */
        public class MyMouseInputHandler extends javax.swing.plaf.basic.BasicListUI.MouseInputHandler {

            public void mouseDragged(MouseEvent e) {

            }

            public MyMouseInputHandler() {
            }
        }

        protected MouseInputListener createMouseInputListener() {
            return new MyMouseInputHandler();
        }

        public MyListUI() {
        }
    }

    public void mouseClicked(MouseEvent mouseevent) {
    }

    public void mouseEntered(MouseEvent mouseevent) {
    }

    public void mouseExited(MouseEvent mouseevent) {
    }

    /**
     * With a saved selection of two or more rows and neither Ctrl nor Shift held, a press on one
     * of those rows selects them all again, so the drag carries the whole set rather than one row;
     * a press elsewhere forgets the saved set.
     */
    public void mousePressed(MouseEvent mouseevent) {

        if (multipleSelectionArray != null
                && multipleSelectionArray.length > 1
                && !mouseevent.isControlDown()
                && !mouseevent.isShiftDown()) {
            for (int i = 0; i < multipleSelectionArray.length; i++) {
                if (multipleSelectionArray[i] == locationToIndex(mouseevent
                        .getPoint())) {
                    selectedBeforeDragging = locationToIndex(mouseevent.getPoint());
                    setSelectedIndices(multipleSelectionArray);
                    // Lets mouseReleased restore the single selection.
                    match = true;
                }
            }
            if (!match)
                multipleSelectionArray = null;
        }

        // Each Ctrl or Shift press saves the currently selected indices for the check above.
        if (mouseevent.isControlDown() || mouseevent.isShiftDown())
            multipleSelectionArray = getSelectedIndices();
    }

    public void mouseReleased(MouseEvent mouseevent) {

        // After a press that kept the multi-selection, the release narrows the selection to the
        // pressed row, so a click without a drag ends as a normal single click.
        if (match) {
            multipleSelectionArray = null;
            match = false;
            setSelectedIndex(selectedBeforeDragging);
        }
    }

    private class MyRenderer extends DefaultListCellRenderer {

        private static final long serialVersionUID = 1L;

        public Component getListCellRendererComponent(
                JList list,
                Object value,
                int index,
                boolean isSelected,
                boolean cellHasFocus) {

            super.getListCellRendererComponent(list, value, index, isSelected,
                    cellHasFocus);
            // VISISObjects show their name and an icon taken from their data; other values keep
            // the text the default renderer set.
            if (value instanceof VISISObject) {
                setText( ((VISISObject) value).getName());
                setIcon(VISISCommon.getCustomizedIcon(((VISISObject) value)
                        .getIData()));
            }

            setBorder(cellHasFocus ? UIManager
                    .getBorder("List.focusCellHighlightBorder") : noFocusBorder);

            return this;
        }

    }

    /**
     * Affects only later additions through addObjects; the current order is left as it is.
     */
    public void setSortEnabled(boolean value) {
        sort = value;
    }

    /**
     * Used by the next addObjects call; the current order is left as it is.
     */
    public void setSortComparator(Comparator value) {
        compare = value;
    }
}
