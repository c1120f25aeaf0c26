/*
 * A list that both gives and takes dragged objects, keeping its items free of duplicates and, by
 * default, sorted. Objects dropped from a DNDTree, DNDJTreeTable or DNDList are merged in through
 * addElement. After a drag out succeeds, the dragged items are removed, unless the drop landed on
 * this same list; onDrop signals that case through the dragging and ownComponentDrag flags. Its
 * mouse listener reapplies a remembered multi-row selection when a plain press lands on one of
 * those rows, so the group can be dragged together. The list accepts focus only while it holds
 * items.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicListUI;

import vrts.onegui.util.Host;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.onegui.dnd.IDNDMain;
import vrts.onegui.vm.widgets.DNDComponentInterface;
import vrts.onegui.dnd.IDragSource;
import vrts.onegui.dnd.IDropTarget;

/**
 * List usable as drag source and drop target. Mouse dragging of the
 * list UI itself is disabled.
 */
public class DNDList extends JList implements DNDComponentInterface,
		IDropTarget, IDragSource, MouseListener {
	private static final long serialVersionUID = 1L;

	/**
	 * True from the start of a drag out of this list until dragDropEnd; onDrop reads it to detect
	 * a drop onto the same list.
	 */
	private boolean dragging = false;

	/**
	 * Set when this list receives its own drag, so dragDropEnd keeps the items; dragDropEnd resets
	 * it.
	 */
	private boolean ownComponentDrag = false;

	/**
	 * Indices that were selected at the last Ctrl or Shift press.
	 */
	private int[] multipleSelectionArray = null;

	/**
	 * Row pressed inside a reapplied multi-selection; mouseReleased selects it.
	 */
	private int selectedBeforeDragging = -1;

	/**
	 * True after a plain press hit a remembered index; mouseReleased clears it.
	 */
	private boolean match = false;

	private Comparator compare;

	private boolean sort = true;

	/**
	 * Every other method casts the model to DefaultListModel, so the model must stay of that type.
	 */
	public DNDList() {
		addMouseListener(this);
		setModel(new DefaultListModel());
		setCellRenderer(new MyRenderer());
		setUI(new MyListUI());
		compare = new VmCompareNumberInString();
		setFocusable(false);
	}

	public Vector getSelectedObjects() {
		Vector paths = new Vector();
		Object[] o = getSelectedValues();
		for (int i = 0; i < o.length; i++) {
			paths.addElement(o[i]);
		}
		return paths;
	}

	public Vector getAllObjects() {
		Vector paths = new Vector();
		Object[] o = ((DefaultListModel) getModel()).toArray();
		for (int i = 0; i < o.length; i++) {
			paths.addElement(o[i]);
		}
		return paths;
	}

	/**
	 * Removes each object by equals. If the list is then empty it stops taking focus; otherwise
	 * row 0 is selected when nothing is.
	 */
	public void removeObjects(Vector o) {
		for (int i = 0; i < o.size(); i++) {
			((DefaultListModel) getModel()).removeElement(o.elementAt(i));
		}
		if (((DefaultListModel) getModel()).isEmpty()) {
			setFocusable(false);
		} else {
			if (getSelectedIndex() == -1) {
				setSelectedIndex(0);
			}
		}
	}

	/**
	 * Rebuilds the model from the current items plus new ones not already present by equals, then
	 * sorts them with compare when sorting is on. With sorting off, [a, b] plus [b, c] gives [a,
	 * b, c]. Row 0 is then selected, replacing any previous selection.
	 */
	public void addObjects(Vector o) {
		Vector paths = new Vector();
		for (int i = 0; i < ((DefaultListModel) getModel()).getSize(); i++) {
			paths.addElement(((DefaultListModel) getModel()).getElementAt(i));
		}

		for (int i = 0; i < o.size(); i++) {
			if (!paths.contains(o.elementAt(i))) {
				paths.addElement(o.elementAt(i));
			}
		}

		if (sort) {
			Collections.sort(paths, compare);
		}

		((DefaultListModel) getModel()).clear();
		for (int i = 0; i < paths.size(); i++) {
			((DefaultListModel) getModel()).addElement(paths.get(i));
		}
		setSelectedIndex(0);
		if (!((DefaultListModel) getModel()).isEmpty()) {
			setFocusable(true);
		}

	}

	public void onDrop(IDNDMain event) {
		if (!isEnabled()) return;
		Object o = event.getTransferObject();
		if (((MouseEvent) event.getEvents().elementAt(0)).getSource() instanceof DNDTree
				|| (((MouseEvent) event.getEvents().elementAt(0)).getSource() instanceof DNDJTreeTable)
				|| (((MouseEvent) event.getEvents().elementAt(0)).getSource() instanceof DNDList)) {

			Vector v = (Vector) o;

			// Here dragging means this list started the drag, so the drop is onto itself; the flag
			// stops dragDropEnd from removing the items.
			if (dragging) {
				ownComponentDrag = true;
			}

			for (int i = 0; i < v.size(); i++) {
				addElement(v.elementAt(i));
			}

			event.dropSuccess(true);
		} else {
			event.dropSuccess(false);
		}

	}

	public void dragGestureRecognized(IDNDMain event) {
		// No drag starts without a selection, and the remembered multi-selection is discarded.
		if (getSelectedValue() != null) {
			multipleSelectionArray = null;
			selectedBeforeDragging = -1;
			dragging = true;
			event.startDrag(getSelectedObjects());
		}
	}

	public void dragDropEnd(boolean success) {
		// The items still selected are the dragged ones and are removed; a drop onto this list
		// keeps them.
		if (success) {
			if (!ownComponentDrag) {
				removeObjects(getSelectedObjects());
			} else {
				ownComponentDrag = false;
			}
		}
		dragging = false;
	}

	/**
	 * A new object is added by clearing the model and re-adding all items plus o through
	 * addObjects, so order and uniqueness are kept. An object already present leaves the model
	 * unchanged.
	 */
	public void addElement(Object o) {
		if (!((DefaultListModel) getModel()).contains(o)) {
			Vector v = getAllObjects();
			removeObjects(v);
			v.addElement(o);
			addObjects(v);
		}
		if (getSelectedIndex() == -1) {
			setSelectedIndex(0);
		}
	}

	public void removeElement() {
		((DefaultListModel) getModel()).removeElement(getSelectedValue());
		if (((DefaultListModel) getModel()).isEmpty()) {
			setFocusable(false);
		} else {
			if (getSelectedIndex() == -1) {
				setSelectedIndex(0);
			}
		}
	}

	public void setEnabled(boolean b) {
		super.setEnabled(b);
	}

	class MyListUI extends BasicListUI {
		protected MouseInputListener createMouseInputListener() {
			return new MyMouseInputHandler();
		}

		public class MyMouseInputHandler extends BasicListUI.MouseInputHandler {
			/**
			 * Left empty so mouse drags do not change the selection.
			 */
			public void mouseDragged(MouseEvent e) {

			}
		}

	}

	public void mouseClicked(MouseEvent e) {

	}

	public void mouseEntered(MouseEvent e) {

	}

	public void mouseExited(MouseEvent e) {

	}

	/**
	 * A plain press on one of the indices remembered from a Ctrl or Shift press reapplies that
	 * whole selection and stores the pressed row. Ctrl or Shift presses record the current
	 * selection.
	 */
	public void mousePressed(MouseEvent e) {
		if ((multipleSelectionArray != null)
				&& (multipleSelectionArray.length > 1) && !e.isControlDown()
				&& !e.isShiftDown()) {
			for (int i = 0; i < multipleSelectionArray.length; i++) {
				if (multipleSelectionArray[i] == locationToIndex(e.getPoint())) {
					selectedBeforeDragging = locationToIndex(e.getPoint());
					setSelectedIndices(multipleSelectionArray);
					match = true;
				}
			}

			if (!match) {
				multipleSelectionArray = null;
			}

		}

		if (e.isControlDown() || e.isShiftDown()) {
			multipleSelectionArray = getSelectedIndices();
		}
	}

	public void mouseReleased(MouseEvent e) {
		// After a press that reapplied a multi-selection, the release selects only the stored row.
		if (match) {
			multipleSelectionArray = null;
			match = false;
			setSelectedIndex(selectedBeforeDragging);
		}

	}

	public void setSortEnabled(boolean enable) {
		sort = enable;
	}

	public void setSingleMode(boolean single) {
	}

	public void setSortComparator(Comparator comp) {
		compare = comp;
	}

	private class MyRenderer extends DefaultListCellRenderer {
		private static final long serialVersionUID = 1L;

		public MyRenderer() {
			super();
		}

		/**
		 * Shows the name and an icon for VISISObject and Host values; other values keep the
		 * default rendering.
		 */
		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			if (value instanceof VISISObject) {
				setText(((VISISObject) value).getName());
				setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject) value));
			} else if (value instanceof Host) {
				setText(((Host) value).getName());
				setIcon(VxVmImages.HOST);
			}
			return this;
		}

	}

}
