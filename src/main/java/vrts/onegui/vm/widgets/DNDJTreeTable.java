/*
 * Shows a tree table whose leaf rows carry user objects that can be dragged out and are then
 * greyed out (disabled), while objects dropped back from a DNDList re-enable the matching leaves.
 * Selection is read by mapping table rows to tree nodes, and enabling or disabling walks the tree
 * model recursively from its root, matching leaves by VISISObject id. In single mode, singleMode
 * and singleSelectedObject work as a lock: the first enabled leaf picked for a drag is remembered,
 * and no new drag starts until a drop from a DNDList or resetSingleSelectionModeParam clears it. A
 * custom table UI sends left-button presses and releases on non-leaf rows to the tree with
 * tree-relative x, so the tree can handle them.
 */
package vrts.onegui.vm.widgets;

import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import vrts.onegui.dnd.IDNDMain;
import vrts.onegui.dnd.IDragSource;
import vrts.onegui.dnd.IDropTarget;
import vrts.onegui.vm.treetable.TreeTableFilter;
import vrts.onegui.vm.treetable.VoDisabledTreeTableNode;
import vrts.onegui.vm.treetable.VoTreeTableModelAdapter;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;

/**
 * A JTreeTable which has DND abilities.
 */
public class DNDJTreeTable extends JTreeTable implements
        DNDComponentInterface, IDragSource, IDropTarget {

    private static final long serialVersionUID = 1L;

    /**
     * Set only by setSingleSelectionMode; once true it stays true for this instance.
     */
    private boolean singleMode = false;

    /**
     * Object of the enabled leaf remembered by getSelectedObjects in single mode; while non-null,
     * dragGestureRecognized starts no drag, until onDrop from a DNDList or
     * resetSingleSelectionModeParam sets it back to null.
     */
    private Object singleSelectedObject = null;

    /**
     * Cached model root, refreshed by getAllObjects, disableObjects(Vector) and
     * enableObjects(Vector) before each recursive walk; the getAllObjects helper leaves out leaves
     * whose column-0 data equals the root's.
     */
    VoDisabledTreeTableNode rootNode;

    /**
     * The filter supplies the model, the tree column's renderer and the renderer for every other
     * Object-typed cell.
     */
    public DNDJTreeTable(TreeTableFilter treeFilter) {
        super(treeFilter.getTreeTableModel());

        // Installs the table UI whose mouse handler routes clicks on non-leaf rows to the tree;
        // see MyTreeTableUI.
        setUI(new MyTreeTableUI());

        // Correct cellrenderer for the tree.
        getTree().setCellRenderer(treeFilter.getTreeRenderer());
        setDefaultRenderer(Object.class, treeFilter.getTableObjectRenderer());
        setCellSelectionEnabled(false);
        // By default any set of tree rows, adjacent or not, may be selected;
        // setSingleSelectionMode narrows this.
        getTree().getSelectionModel().setSelectionMode(
                javax.swing.tree.TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
    }

    /**
     * Narrows both the tree selection and the table row selection to one item, because
     * getSelectedObjects reads table rows while disableObjects reads tree paths; it also turns on
     * the single-drag lock kept in singleSelectedObject.
     */
    public void setSingleSelectionMode() {
        getTree().getSelectionModel()
                .setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        singleMode = true;
    }

    /**
     * Walks rows from the bottom up, so expanding a row, which inserts its children below it,
     * never shifts the indexes still to be visited; rows that appear during the call are not
     * visited. Example: with rows 0 to 2 visible, rows 2, 1 and 0 are expanded in that order.
     */
    public void expandAll() {
        int row = getTree().getRowCount();
        while (row > 0) {
            getTree().expandPath(getTree().getPathForRow(row - 1));
            row--;
        }
    }

    /**
     * @return a vector with the User objects from this treetable that are
     * currently selected.
     */
    public Vector getSelectedObjects() {
        Vector selected = new Vector();
        TreePath[] select = getTree().getSelectionPaths();
        // With no tree selection the result is an empty vector.
        if (select != null) {
            // Each selected row's own tree path is checked, since the tree's selection paths
            // keep the order in which the rows were selected.
            for (int i = 0; i < getSelectedRows().length; i++) {
                // Each selected table row index is mapped to the tree node shown in that row; only
                // enabled leaves contribute, and the value added is the table model's column-0
                // value for that row.
                Object node = getTree().getPathForRow(getSelectedRows()[i]).getLastPathComponent();
                if (getTree().getModel().isLeaf(node))
                    if (((VoDisabledTreeTableNode) node).isEnabled()) {
                        selected
                                .addElement(((VoTreeTableModelAdapter) getModel())
                                        .getValueAt(getSelectedRows()[i], 0));
                        // In single mode the loop stops at the first enabled leaf, and that object
                        // is also stored in singleSelectedObject, which then blocks further drag
                        // starts.
                        if (singleMode) {
                            singleSelectedObject = ((VoTreeTableModelAdapter) getModel())
                                    .getValueAt(getSelectedRows()[i], 0);
                            return selected;
                        }
                    }
            }
        }
        return selected;
    }

    /**
     * @return an empty vector; no objects are collected.
     */
    public Vector getInitObjects(Vector sourceTree) {
        Vector init = new Vector();
        // Calls sourceTree.size(), so a null argument throws NullPointerException; an empty vector
        // returns at once.
        if (sourceTree.size() <= 0)
            return init;
        int totalRows = getTree().getRowCount();
        for (int i = 0; i < totalRows; i++) {
            TreePath path = getTree().getPathForRow(i);
            if (getTree().getModel().isLeaf(path.getLastPathComponent()))
                if (((VoDisabledTreeTableNode) path.getLastPathComponent()).isEnabled()) {
                }
        }

        return init;
    }

    /**
     * @return a vector with all the User objects
     */
    public Vector getAllObjects() {
        // Starts a depth-first walk from the model root, refreshing rootNode, which the helper
        // compares against.
        Vector all = new Vector();
        rootNode = (VoDisabledTreeTableNode) getTree().getModel().getRoot();
        return getAllObjects(all, rootNode);

    }

    /**
     * Adds the column-0 data of each leaf under the given node in depth-first, child-index order
     * and returns the same vector it was given. A leaf whose data equals the root's data is left
     * out, which covers a root with no children, where the root is itself the only leaf. Disabled
     * leaves are included.
     */
    private Vector getAllObjects(Vector all, VoDisabledTreeTableNode tree) {
        if (getTree().getModel().isLeaf(tree)) {
            if (!tree.getData(0).equals(rootNode.getData(0)))
                all.addElement(tree.getData(0));
        } else {
            for (int i = 0; i < getTree().getModel().getChildCount(tree); i++) {
                getAllObjects(all, (VoDisabledTreeTableNode) getTree().getModel()
                        .getChild(tree, i));
            }
        }
        return all;
    }

    /**
     * Disables each selected tree node that is a leaf holding a VISISObject, then repaints so
     * those rows redraw; called from dragDropEnd after a successful drop, and since
     * getSelectedObjects skips disabled leaves, those objects can't be dragged again until they
     * are re-enabled.
     */
    public void disableObjects() {
        TreePath[] select = getTree().getSelectionPaths();
        if (select != null) {
            for (int i = 0; i < select.length; i++) {
                // getPathComponent(getPathCount() - 1) is the path's last node, the one shown in
                // the selected row.
                if (getTree().getModel().isLeaf(
                        select[i].getPathComponent(select[i].getPathCount() - 1))
                        && (((VoDisabledTreeTableNode) (select[i]
                        .getPathComponent(select[i].getPathCount() - 1))).getData(0) instanceof VISISObject))
                    ((VoDisabledTreeTableNode) select[i]
                            .getPathComponent(select[i].getPathCount() - 1))
                            .setEnabled(false);
            }
        }

        repaint();
    }

    /**
     * Walks the whole tree once for each VISISObject in the vector and disables every leaf whose
     * object has the same id; entries of other types are skipped. Example: a vector of two objects
     * costs two full tree walks.
     */
    public void disableObjects(Vector toBeDisabled) {
        rootNode = (VoDisabledTreeTableNode) getTree().getModel().getRoot();
        for (int i = 0; i < toBeDisabled.size(); i++) {
            if (toBeDisabled.elementAt(i) instanceof VISISObject) {
                VISISObject isisObj = (VISISObject) toBeDisabled.elementAt(i);
                disableObjects(rootNode, isisObj);
            }
        }
    }

    /**
     * Matches by getId() rather than by object identity, so a different instance with an equal id
     * also matches, and any number of leaves sharing that id are all disabled; repaint runs at
     * every visited node.
     */
    private void disableObjects(VoDisabledTreeTableNode tree, VISISObject obj) {
        if (getTree().getModel().isLeaf(tree)) {
            // Only leaves whose data is a VISISObject are compared; other leaves are skipped.
            if (tree.getData(0) instanceof VISISObject
                    && ((VISISObject) tree.getData(0)).getId().equals(
                    obj.getId()))
                tree.setEnabled(false);
        } else {
            for (int i = 0; i < getTree().getModel().getChildCount(tree); i++) {
                Bug.log(this, "****Enter 5");
                VoDisabledTreeTableNode root = (VoDisabledTreeTableNode) getTree()
                        .getModel().getChild(tree, i);
                Bug.log(this, "****Enter 6");
                disableObjects(root, obj);
            }
        }
        repaint();
    }

    /**
     * Mirror of disableObjects(Vector): every leaf whose VISISObject id matches an entry in the
     * vector is enabled again; onDrop calls it with the objects dropped from a DNDList.
     */
    public void enableObjects(Vector toBeDisabled) {
        rootNode = (VoDisabledTreeTableNode) getTree().getModel().getRoot();
        for (int i = 0; i < toBeDisabled.size(); i++) {
            if (toBeDisabled.elementAt(i) instanceof VISISObject) {
                VISISObject isisObj = (VISISObject) toBeDisabled.elementAt(i);
                enableObjects(rootNode, isisObj);
            }
        }
    }

    /**
     * Same walk and id match as the disabling helper, but sets each matching leaf enabled.
     */
    private void enableObjects(VoDisabledTreeTableNode tree, VISISObject obj) {
        if (getTree().getModel().isLeaf(tree)) {
            if (tree.getData(0) instanceof VISISObject
                    && ((VISISObject) tree.getData(0)).getId().equals(obj.getId()))
                tree.setEnabled(true);
        } else {
            for (int i = 0; i < getTree().getModel().getChildCount(tree); i++) {
                VoDisabledTreeTableNode root = (VoDisabledTreeTableNode) getTree()
                        .getModel().getChild(tree, i);
                enableObjects(root, obj);
            }
        }
        repaint();
    }

    //------------------------------------------------------------------------------------
    // DND
    // ------------------------------------------------------------------------------------
    public void onDrop(IDNDMain dndpack) {
        Object transfer = dndpack.getTransferObject();
        // Only drops whose first recorded event is a MouseEvent from a DNDList are accepted; the
        // transfer is cast to Vector, its objects are re-enabled in the tree, and the single-mode
        // lock is cleared so another drag can start. Any other source is refused.
        if (((MouseEvent) dndpack.getEvents().elementAt(0)).getSource() instanceof DNDList) {
            enableObjects((Vector) transfer);
            dndpack.dropSuccess(true);
            singleSelectedObject = null;
        } else {
            Bug.test("rejected");
            dndpack.dropSuccess(false);
        }

    }

    public void dragGestureRecognized(IDNDMain dndpack) {
        // A disabled component starts no drag, and neither does single mode while an object is
        // already taken.
        if (!isEnabled())
            return;
        if (singleMode && singleSelectedObject != null)
            return;
        // The pack's first event is cast to MouseEvent, so it must be one.
        MouseEvent event = (MouseEvent) dndpack.getEvents().elementAt(0);

        //Add item if not selected
        if (!getSelectionModel().isSelectedIndex(rowAtPoint(event.getPoint()))) {
            if (!event.isControlDown() && !event.isShiftDown()) {
                getSelectionModel().clearSelection();
            } else if (event.isControlDown()) {
                getSelectionModel().addSelectionInterval(rowAtPoint(event.getPoint()),
                        rowAtPoint(event.getPoint()));
            } else {
                //Shift is pressed.
                int lowIndex = getSelectionModel().getMinSelectionIndex();
                getSelectionModel().clearSelection();
                if (lowIndex < rowAtPoint(event.getPoint())) {
                    for (int i = lowIndex; i <= rowAtPoint(event.getPoint()); i++) {
                        getSelectionModel().addSelectionInterval(i, i);
                    }
                } else {
                    for (int i = lowIndex; i >= rowAtPoint(event.getPoint()); i--) {
                        getSelectionModel().addSelectionInterval(i, i);
                    }
                }
            }
            // Runs in every branch, so the pressed row ends up selected even after clearSelection.
            getSelectionModel().addSelectionInterval(rowAtPoint(event.getPoint()),
                    rowAtPoint(event.getPoint()));
        }

        // getSelectedObjects keeps only enabled leaves, so a gesture over group rows or disabled
        // leaves starts nothing; in single mode this call also sets singleSelectedObject.
        if (getSelectedObjects().size() == 0 || !isEnabled()) {
            Bug.test("nothing was selected");
        } else {
            dndpack.startDrag(getSelectedObjects());
        }
    }

    public void dragDropEnd(boolean status) {
        // Only a successful drop disables the dragged objects; disableObjects reads the tree's
        // current selection paths, so it relies on the selection the drag started with.
        if (status) {
            disableObjects();
        }
    }

    /**
     * No-op; objects come back into this tree through onDrop re-enabling their leaves.
     */
    public void addElement(Object value) {
    }

    public void removeElement() {
    }

    /**
     * Clears the single-drag lock so the next gesture can start a drag; outside single mode it
     * does nothing.
     */
    public void resetSingleSelectionModeParam() {
        if (singleMode) {
            singleSelectedObject = null;
        }
    }

    //------------------------------------------------------------------------------------
    // GUI listeners
    // ------------------------------------------------------------------------------------
    class MyTreeTableUI extends javax.swing.plaf.basic.BasicTableUI {

        /**
         * Table mouse handler that ignores drag motion and sends left-button events on non-leaf
         * rows to the tree component.
         */
        public class MyMouseInputHandler extends javax.swing.plaf.basic.BasicTableUI.MouseInputHandler {

            public void setValueIsAdjusting(boolean b) {
            }

            /**
             * Empty, so moving the pointer with a button held doesn't extend the table selection;
             * drag gestures are handled by dragGestureRecognized.
             */
            public void mouseDragged(java.awt.event.MouseEvent e) {
            }

            // This is a blocker for dragging selection.
            public void mousePressed(java.awt.event.MouseEvent e) {

                if (!isEnabled())
                    return;
                // Handles a plain left press, since getModifiers must equal BUTTON1_MASK exactly,
                // so Ctrl or Shift fail the test, whose closest tree row is not a leaf. The event
                // is rebuilt with x shifted by the left edge of the clicked column's cell in row 0
                // and sent to the tree; e.g. a click at x=130 in a column starting at x=100
                // reaches the tree at x=30. Other presses go to the base handler.
                if (e.getModifiers() == MouseEvent.BUTTON1_MASK
                        && !getTree()
                        .getModel()
                        .isLeaf(
                                getTree()
                                        .getClosestPathForLocation(
                                                e.getX()
                                                        - getCellRect(
                                                        0,
                                                        columnAtPoint(e.getPoint()),
                                                        true).x,
                                                e.getY()).getLastPathComponent())) {
                    getTree().dispatchEvent(
                            new java.awt.event.MouseEvent(getTree(), e.getID(), e
                                    .getWhen(), e.getModifiers(), e.getX()
                                    - getCellRect(0, columnAtPoint(e.getPoint()), true).x,
                                    e.getY(), e.getClickCount(), e.isPopupTrigger()));
                } else
                    super.mouseReleased(e);

            }

            // This is a blocker for clearing selection.
            public void mouseReleased(java.awt.event.MouseEvent e) {
                if (!isEnabled())
                    return;
                if (e.getModifiers() == MouseEvent.BUTTON1_MASK
                        && !getTree()
                        .getModel()
                        .isLeaf(
                                getTree()
                                        .getClosestPathForLocation(
                                                e.getX()
                                                        - getCellRect(
                                                        0,
                                                        columnAtPoint(e.getPoint()),
                                                        true).x,
                                                e.getY()).getLastPathComponent())) {
                    // outOfArea is only logged; the same test picks the forwarded y, so a release
                    // below the tree's bottom edge reaches the tree with y=0.
                    boolean outOfArea = (e.getY() > (getTree().getY() + getTree().getHeight()) ? true
                            : false);
                    if (Bug.DEBUGTEST)
                        Bug.test("Out of area? " + outOfArea);
                    getTree()
                            .dispatchEvent(
                                    new java.awt.event.MouseEvent(getTree(),
                                            e.getID(), e.getWhen(), e.getModifiers(), e
                                            .getX()
                                            - getCellRect(
                                            0, columnAtPoint(e.getPoint()), true).x,
                                            (e.getY() > (getTree().getY() + getTree()
                                                    .getHeight()) ? 0 : e
                                                    .getY()), e.getClickCount(), e
                                            .isPopupTrigger()));

                } else {
                    // Exceptions from the base handler are logged and swallowed, so they don't
                    // leave the event dispatch.
                    try {
                        super.mousePressed(e);
                    } catch (Exception ex) {
                        Bug.log(ex);
                    }

                }
            }

            public MyMouseInputHandler() {
            }
        }

        /**
         * Swing asks the UI for its mouse listener when it installs listeners, so overriding this
         * factory is what puts MyMouseInputHandler in place of the default handler.
         */
        protected javax.swing.event.MouseInputListener createMouseInputListener() {
            return new MyMouseInputHandler();
        }

        public MyTreeTableUI() {
        }
    }

}
