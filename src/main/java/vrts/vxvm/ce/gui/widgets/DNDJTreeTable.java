/*
 * A tree table whose enabled leaf rows can be dragged out, and which disables those rows once a
 * drop succeeds so they cannot be taken twice. dragGestureRecognized rebuilds the row selection
 * from the mouse event and passes the enabled selected leaf values to event.startDrag.
 * dragDropEnd(true) then disables the selected leaves. onDrop accepts a Vector coming back from a
 * DNDList and re-enables every leaf whose id matches an object in it. In single mode,
 * singleSelectedObject blocks further drags until a drop back or resetSingleSelectionModeParam
 * clears it.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import vrts.onegui.vm.treetable.VoDisabledTreeTableNode;
import vrts.onegui.vm.treetable.VoTreeTableModelAdapter;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.onegui.dnd.IDNDMain;
import vrts.onegui.vm.widgets.DNDComponentInterface;
import vrts.onegui.vm.widgets.JTreeTable;
import vrts.onegui.dnd.IDragSource;
import vrts.onegui.dnd.IDropTarget;
import vrts.vxvm.ce.util.treetable.TreeTableFilter;
import vrts.vxvm.util.objects2.VmDisk;

public class DNDJTreeTable extends JTreeTable implements DNDComponentInterface,
		IDragSource, IDropTarget {
	private static final long serialVersionUID = 1L;

	/**
	 * Reset to the model root by getAllObjects, disableObjects(Vector) and enableObjects(Vector)
	 * before they walk the tree; the recursive getAllObjects compares leaf data with it.
	 */
	VoDisabledTreeTableNode rootNode;

	/**
	 * Turned on by setSingleSelectionMode; no method here turns it off.
	 */
	private boolean singleMode = false;

	/**
	 * Value recorded by getSelectedObjects in single mode. While it is non-null,
	 * dragGestureRecognized starts no drag; onDrop from a DNDList and
	 * resetSingleSelectionModeParam clear it.
	 */
	private Object singleSelectedObject = null;

	/**
	 * Installs a UI whose mouse handler forwards left clicks on non-leaf rows to the tree, and
	 * uses the filter's renderers for the tree column and all other cells. Tree rows may be
	 * selected in any combination.
	 */
	public DNDJTreeTable(TreeTableFilter filter) {
		super(filter.getTreeTableModel());
		setUI(new MyTreeTableUI());
		getTree().setCellRenderer(filter.getTreeRenderer());
		setDefaultRenderer(Object.class, filter.getTableObjectRenderer());
		setCellSelectionEnabled(false);
		getTree().getSelectionModel().setSelectionMode(
				TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
	}

	/**
	 * Limits both the tree and the table rows to one selected item and enables single mode, so
	 * only one object can be taken before the lock is cleared.
	 */
	public void setSingleSelectionMode() {
		getTree().getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);
		getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		singleMode = true;
	}

	/**
	 * Goes from the bottom row upward, because expanding a row inserts rows only below it, so
	 * indexes still to be visited stay valid. Rows revealed during the loop are not visited, so
	 * only nodes visible at the start are expanded.
	 */
	public void expandAll() {
		int cnt = getTree().getRowCount();
		for (int i = cnt; i > 0; i--) {
			getTree().expandPath(getTree().getPathForRow(i - 1));
		}
	}

	/**
	 * Returns the column-0 values of selected table rows whose node is an enabled leaf; non-leaf
	 * and disabled rows are skipped, and a null tree selection gives an empty Vector. In single
	 * mode it stops at the first match in row order and records it, e.g. selected rows 2 and 5
	 * both enabled leaves returns only row 2's value.
	 */
	public Vector getSelectedObjects() {
		Vector paths = new Vector();
		TreePath[] selectedPaths = getTree().getSelectionPaths();

		if (selectedPaths != null) {
			for (int i = 0; i < getSelectedRows().length; i++) {
				Object node = getTree().getPathForRow(getSelectedRows()[i]).getLastPathComponent();
				if (getTree().getModel().isLeaf(node) && ((VoDisabledTreeTableNode) node).isEnabled()) {
					paths.addElement(((VoTreeTableModelAdapter) getModel()).getValueAt(
									getSelectedRows()[i], 0));
					if (singleMode) {
						singleSelectedObject = ((VoTreeTableModelAdapter) getModel()).getValueAt(getSelectedRows()[i], 0);
						return paths;
					}
				}
			}
		}

		return paths;
	}

	/**
	 * used for initializing purposes, when the DNDTree is for selecting already used
	 * elements and you want to init them as used (disabled)
	 */
	public Vector getInitObjects(Vector v) {
		// Matches by name: an enabled leaf row whose column-0 value is a VmDisk is returned once
		// if its name equals any string in v, even if v repeats that name. Other value types are
		// ignored, and an empty v returns an empty Vector.
		String str_name = "";
		Vector paths = new Vector();
		if (v.size() <= 0) {
			return paths;
		}
		 
		// Only rows currently visible are examined, since the row count comes from the expanded
		// tree.
		int rows = getTree().getRowCount();
		for (int i = 0; i < rows; i++) {
			TreePath tp = getTree().getPathForRow(i);
			if (getTree().getModel().isLeaf(tp.getLastPathComponent()) && 
					((VoDisabledTreeTableNode) tp.getLastPathComponent()).isEnabled()) {
				Object s = ((VoTreeTableModelAdapter) getModel()).getValueAt(i, 0);
				if (s instanceof VmDisk) {
					VmDisk disk = (VmDisk) s;
					for (int j = 0; j < v.size(); j++) {
						str_name  = (String) v.elementAt(j);
						if (disk.getName().equals(str_name)) {
							paths.addElement(((VoTreeTableModelAdapter) getModel()).getValueAt(i, 0));
							break;
						}
					}
				}
			}
		}
		return paths;
	}

	/**
	 * Collects the data of every leaf in the model in depth-first order, whether or not it is
	 * expanded.
	 */
	public Vector getAllObjects() {
		Vector paths = new Vector();
		rootNode = (VoDisabledTreeTableNode) getTree().getModel().getRoot();
		return getAllObjects(paths, rootNode);
	}

	private Vector getAllObjects(Vector paths, VoDisabledTreeTableNode node) {
		if (getTree().getModel().isLeaf(node)) {
			// A leaf whose data equals the root's data is left out, which also keeps a childless
			// root, itself a leaf, out of the result.
			if (!node.getData(0).equals(rootNode.getData(0))) {
				paths.addElement(node.getData(0));
			}
		} else {
			for (int i = 0; i < getTree().getModel().getChildCount(node); i++) {
				getAllObjects(paths, (VoDisabledTreeTableNode) getTree().getModel().getChild(
								node, i));
			}
		}
		return paths;
	}

	/**
	 * disable selected objects
	 */
	public void disableObjects() {
		// Works on the tree's selection paths and disables only leaves whose data is a
		// VISISObject.
		TreePath[] selectedPaths = getTree().getSelectionPaths();

		if (selectedPaths != null) {
			for (int i = 0; i < selectedPaths.length; i++) {
				if (getTree().getModel().isLeaf(selectedPaths[i].getPathComponent(selectedPaths[i].getPathCount() - 1))
						&& ((VoDisabledTreeTableNode) selectedPaths[i].getPathComponent(selectedPaths[i].getPathCount() - 1)).getData(0) instanceof VISISObject) {
					((VoDisabledTreeTableNode) selectedPaths[i].getPathComponent(selectedPaths[i].getPathCount() - 1)).setEnabled(false);
				}
			}
		}
		repaint();
	}

	/**
	 * disable the given objects, used for initialization purposes
	 */
	public void disableObjects(Vector v) {
		// Each VISISObject in v disables every leaf with the same id anywhere in the tree;
		// elements of other types are skipped.
		rootNode = (VoDisabledTreeTableNode) getTree().getModel().getRoot();
		for (int i = 0; i < v.size(); i++) {
			if (v.elementAt(i) instanceof VISISObject) {
				VISISObject o = (VISISObject) v.elementAt(i);
				disableObjects(rootNode, o);
			}
		}
	}

	/**
	 * Matching is by getId, so a leaf holding a different instance with the same id is also
	 * disabled. A repaint is requested at every visited node.
	 */
	private void disableObjects(VoDisabledTreeTableNode node, VISISObject o) {
		if (getTree().getModel().isLeaf(node)) {
			if (node.getData(0) instanceof VISISObject
					&& ((VISISObject) node.getData(0)).getId().equals(o.getId())) {
				node.setEnabled(false);
			}
		} else {
			for (int i = 0; i < getTree().getModel().getChildCount(node); i++) {
				disableObjects((VoDisabledTreeTableNode) getTree().getModel().getChild(node, i), o);
			}
		}
		repaint();
	}

	/**
	 * enable objects
	 */
	public void enableObjects(Vector v) {
		// Mirror of disableObjects(Vector): each VISISObject in v re-enables every leaf with a
		// matching id, and other elements are skipped.
		rootNode = (VoDisabledTreeTableNode) getTree().getModel().getRoot();
		for (int i = 0; i < v.size(); i++) {
			if (v.elementAt(i) instanceof VISISObject) {
				VISISObject o = (VISISObject) v.elementAt(i);
				enableObjects(rootNode, o);
			}
		}
	}

	private void enableObjects(VoDisabledTreeTableNode node, VISISObject o) {
		if (getTree().getModel().isLeaf(node)) {
			if (node.getData(0) instanceof VISISObject
					&& ((VISISObject) node.getData(0)).getId().equals(o.getId())) {
				node.setEnabled(true);
			}
		} else {
			for (int i = 0; i < getTree().getModel().getChildCount(node); i++) {
				enableObjects((VoDisabledTreeTableNode) getTree().getModel().getChild(node, i), o);
			}
		}
		repaint();
	}

	/**
	 * Accepts only drops whose first mouse event came from a DNDList. The transfer object is then
	 * cast to a Vector of objects to re-enable, and the single-mode lock is released so another
	 * object can be dragged.
	 */
	public void onDrop(IDNDMain event) {
		Object o = event.getTransferObject();
		if (((MouseEvent) event.getEvents().elementAt(0)).getSource() instanceof DNDList) {
			enableObjects((Vector) o);
			event.dropSuccess(true);
			singleSelectedObject = null;
		} else {
			Bug.test("rejected");
			event.dropSuccess(false);
		}
	}

	public void dragGestureRecognized(IDNDMain event) {
		// A disabled table never starts a drag.
		if (!isEnabled()) {return;}
		if (singleMode && singleSelectedObject != null) {return;}
		MouseEvent mouseEvent = (MouseEvent) event.getEvents().elementAt(0);

		// When the row under the pointer is not yet selected, the selection is rebuilt the way a
		// plain click, Ctrl-click or Shift-click would rebuild it, because the table's own drag
		// handling is switched off.
		if (!getSelectionModel().isSelectedIndex((rowAtPoint(mouseEvent.getPoint())))) {
			if (!mouseEvent.isControlDown() && !mouseEvent.isShiftDown()) {
				getSelectionModel().clearSelection();
			} else {
				if (mouseEvent.isControlDown()) {
					getSelectionModel().addSelectionInterval(rowAtPoint(mouseEvent.getPoint()),rowAtPoint(mouseEvent.getPoint()));
				} else { // shift down
					// The lowest selected index acts as anchor, and every row from it to the
					// pointer row inclusive is selected, e.g. anchor 2 and pointer row 5 select
					// rows 2 to 5.
					int anchorIndex = getSelectionModel().getMinSelectionIndex();
					getSelectionModel().clearSelection();
					if (anchorIndex < rowAtPoint(mouseEvent.getPoint())) {
						for (int i = anchorIndex; i <= rowAtPoint(mouseEvent.getPoint()); i++) {
							getSelectionModel().addSelectionInterval(i, i);
						}
					} else {
						for (int i = anchorIndex; i >= rowAtPoint(mouseEvent.getPoint()); i--) {
							getSelectionModel().addSelectionInterval(i, i);
						}
					}
				}
			}
			// The pointer row is added in every case, so getSelectedObjects sees it.
			getSelectionModel().addSelectionInterval(rowAtPoint(mouseEvent.getPoint()),
							rowAtPoint(mouseEvent.getPoint()));
		}

		// Only enabled leaf rows are passed to the drag; if none are selected, no drag starts.
		if (getSelectedObjects().size() != 0 && isEnabled()) {
			event.startDrag(getSelectedObjects());
		} else {
			Bug.test("nothing was selected");
		}
	}

	public void dragDropEnd(boolean success) {
		// After a successful drop the tree-selected leaves are disabled, so they cannot be dragged
		// again until they are re-enabled.
		if (success) {
			disableObjects();
		}
	}

	/**
	 * nothing to do here
	 */
	public void addElement(Object o) {

	}

	/**
	 * nothing to do here
	 */
	public void removeElement() {
	}

	/**
	 * Has no effect outside single mode.
	 */
	public void resetSingleSelectionModeParam() {
		if (singleMode) {
			singleSelectedObject = null;
		}
	}

	/**
	 * Table UI whose mouse listener ignores drags and forwards left-button events on non-leaf rows
	 * to the tree.
	 */
	class MyTreeTableUI extends BasicTableUI {
		protected MouseInputListener createMouseInputListener() {
			return new MyMouseInputHandler();
		}

		public class MyMouseInputHandler extends BasicTableUI.MouseInputHandler {
			/**
			 * Left empty so mouse drags do not extend the table selection; drags are handled by
			 * dragGestureRecognized instead.
			 */
			public void mouseDragged(MouseEvent e) {

			}

			public void setValueIsAdjusting(boolean b) {

			}

			public void mousePressed(MouseEvent e) {
				if (!isEnabled()) return;
				// Applies only when the modifiers equal exactly BUTTON1_MASK, so a held modifier
				// key bypasses it. x is shifted by the left edge of the column under the pointer,
				// so the tree receives coordinates relative to its own column.
				if (e.getModifiers() == InputEvent.BUTTON1_MASK
						&& !getTree().getModel().isLeaf(
								getTree().getClosestPathForLocation(
										e.getX()
												- getCellRect(
														0,
														columnAtPoint(e.getPoint()),
														true).x, e.getY()).getLastPathComponent())) {
					getTree().dispatchEvent(
							new MouseEvent(getTree(), e.getID(), e.getWhen(), e
									.getModifiers(), e.getX()
									- getCellRect(0,
											columnAtPoint(e.getPoint()), true).x,
									e.getY(), e.getClickCount(), e
											.isPopupTrigger()));
				} else {
					super.mouseReleased(e);
				}

			}

			public void mouseReleased(MouseEvent e) {
				if (!isEnabled()) return;
				if (e.getModifiers() == InputEvent.BUTTON1_MASK
						&& !getTree().getModel().isLeaf(
								getTree().getClosestPathForLocation(
										e.getX()
												- getCellRect(
														0,
														columnAtPoint(e.getPoint()),
														true).x, e.getY()).getLastPathComponent())) {

					// True when the release lies below the tree's bottom edge; it is used only for
					// debug output.
					boolean drop = e.getY() > getTree().getY()
							+ getTree().getHeight();
					if (Bug.DEBUGTEST) {
						Bug.test("Out of area? " + drop);
					}
					// A release below the tree is forwarded with y set to 0, so the tree gets a
					// point inside its bounds.
					getTree().dispatchEvent(
							new MouseEvent(
									getTree(),
									e.getID(),
									e.getWhen(),
									e.getModifiers(),
									e.getX()
											- getCellRect(
													0,
													columnAtPoint(e.getPoint()),
													true).x,
									e.getY() > getTree().getY()
											+ getTree().getHeight() ? 0 : e
											.getY(), e.getClickCount(), e
											.isPopupTrigger()));
				} else {
					// Exceptions from the base handler are logged and not propagated.
					try {
						super.mousePressed(e);
					} catch (Exception ex) {
						Bug.log(ex);
					}
				}

			}
		}

	}

}
