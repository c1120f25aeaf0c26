/*
 * Shows a tree model as a JTree that is both a drag source and a drop target for leaf data
 * objects. A drag hands the user objects of the selected enabled leaves to the drag-and-drop
 * handler, and a successful drag end greys those leaves out. A drop whose first mouse event came
 * from a DNDList re-enables the leaves whose VISISObject id matches a dropped object. Enabled
 * state lives on DisabledNode nodes and is read by the two cell renderers, which grey disabled
 * nodes and suppress their highlight. The mouse handlers keep a multiple selection alive when a
 * plain press lands on one of its paths, so a drag started there carries every selected leaf.
 */
package vrts.onegui.vm.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import vrts.onegui.dnd.IDNDMain;
import vrts.onegui.dnd.IDragSource;
import vrts.onegui.dnd.IDropTarget;
import vrts.onegui.vm.util.DisabledNode;
import vrts.onegui.vm.util.GraydIcon;
import vrts.onegui.vm.util.ITreeFilter;
import vrts.util.Bug;
import vrts.util.VISISCommon;
import vrts.util.objects.VISISObject;

public class DNDTree extends JTree implements DNDComponentInterface,
        MouseListener, IDragSource, IDropTarget {

    private static final long serialVersionUID = 1L;

    /**
     * Selection saved while control or shift was held. mousePressed re-applies it when a later
     * plain press hits one of its paths, and it is cleared when such a press misses, when a drag
     * starts, or on the release after a match.
     */
    private TreePath[] multipleSelectionArray = null;

    /**
     * Path under a plain press that matched the saved multiple selection; mouseReleased narrows
     * the selection back to it unless a drag start cleared it first.
     */
    private TreePath selectedBeforeDragging = null;

    /**
     * Set by a matching press and cleared by the next release; tells mouseReleased that the saved
     * selection was re-applied.
     */
    private boolean match = false;

    /**
     * The filter supplies the model; the methods below cast it to DefaultTreeModel and cast its
     * nodes to DisabledNode.
     */
    public DNDTree(ITreeFilter filter) {
        setBackground(Color.white);
        addMouseListener(this);
        setModel(filter.getTreeModel());
        setCellRenderer(new MyRenderer());
    }

    /**
     * Builds a fixed sample model of plain DefaultMutableTreeNode nodes; the DisabledNode casts in
     * selection, enable and disable calls fail on this model, while the renderers draw its nodes
     * as enabled.
     */
    public DNDTree() {
        DefaultTreeModel m = new DefaultTreeModel(new DefaultMutableTreeNode(
                "Root"));
        m.insertNodeInto(new DefaultMutableTreeNode("child1"),
                (DefaultMutableTreeNode) m.getRoot(), 0);
        m.insertNodeInto(new DefaultMutableTreeNode("child2"),
                (DefaultMutableTreeNode) m.getRoot(), 1);
        m.insertNodeInto(new DefaultMutableTreeNode("parent1"),
                (DefaultMutableTreeNode) m.getRoot(), 2);
        m.insertNodeInto(new DefaultMutableTreeNode("child1FromParent1"),
                (DefaultMutableTreeNode) m.getChild(m.getRoot(), 2), 0);
        m.insertNodeInto(new DefaultMutableTreeNode("child2FromParent1"),
                (DefaultMutableTreeNode) m.getChild(m.getRoot(), 2), 1);
        setModel(m);
        setBackground(Color.white);
        addMouseListener(this);

        getSelectionModel().setSelectionMode(
                javax.swing.tree.TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        setCellRenderer(new MyRenderer());
    }

    /**
     * returns the user objects of the selected, enabled leaves
     * 
     * @return Vector
     */
    public Vector getSelectedObjects() {
        Vector v = new Vector();
        TreePath[] tp = getSelectionPaths();
        if (tp != null) {
            for (int i = 0; i < tp.length; i++) {
                // Only leaves count, so a selected folder contributes nothing; disabled leaves are
                // skipped too, so the result can be empty even when something is selected.
                if (((DefaultTreeModel) getModel()).isLeaf(tp[i]
                        .getPathComponent(tp[i].getPathCount() - 1))) {
                    DisabledNode selectedLeaf = (DisabledNode) tp[i].getPathComponent(tp[i].getPathCount() - 1);
                    if (selectedLeaf.isEnabled())
                        v.addElement(((DefaultMutablereeNodeCast(tp[i].getPathComponent(tp[i].getPathCount() - 1)))).getUserObject());
                }
            }
        }
        return v;
    }

    /**
     * Plain cast helper that lets getSelectedObjects reach getUserObject.
     */
    private static DefaultMutableTreeNode DefaultMutablereeNodeCast(Object node) {
        return (DefaultMutableTreeNode) node;
    }

    // the data object is in a user object
    /**
     * returns the user objects of all leaves in this tree
     * 
     * @return Vector
     */
    public Vector getAllObjects() {
        return getAllObjects(new Vector(), (DefaultMutableTreeNode) ((DefaultTreeModel) getModel()).getRoot());
    }

    /**
     * Depth-first walk that adds leaf user objects in child order and never adds a folder's own
     * object; on the sample model it yields child1, child2, child1FromParent1, child2FromParent1.
     */
    private Vector getAllObjects(Vector v, DefaultMutableTreeNode node) {
        DefaultTreeModel m = (DefaultTreeModel) getModel();
        if (node.isLeaf())
            v.addElement(node.getUserObject());
        else
            for (int i = 0; i < m.getChildCount(node); i++)
                getAllObjects(v, (DefaultMutableTreeNode) m.getChild(node, i));

        return v;
    }

    /**
     * disables the selected objects in the tree
     */
    public void disableObjects() {
        TreePath[] tp = getSelectionPaths();
        if (tp != null) {
            // Only selected leaves holding a VISISObject are disabled; the flag stays on the node
            // until enableObjects matches it again.
            for (int i = 0; i < tp.length; i++)
                if (((DefaultTreeModel) getModel()).isLeaf(tp[i]
                        .getPathComponent(tp[i].getPathCount() - 1)) &&
                        ((DefaultMutableTreeNode) ((DisabledNode) tp[i].getPathComponent(tp[i].getPathCount() - 1))).getUserObject() instanceof VISISObject) {
                    ((DisabledNode) tp[i].getPathComponent(tp[i].getPathCount() - 1)).setEnabled(false);
                }
        }
        // updateUI makes the renderers redraw the changed rows in grey.
        updateUI();
    }

    /**
     * disables the objects in v
     */
    public void disableObjects(Vector v) {
        // Each element that is a VISISObject starts a full walk from the root, and other elements
        // are ignored, so n objects over m nodes visit about n times m nodes.
        DefaultMutableTreeNode node = (DisabledNode) ((DefaultTreeModel) getModel()).getRoot();
        for (int i = 0; i < v.size(); i++)
            if (v.elementAt(i) instanceof VISISObject)
                disableObjects((DisabledNode) node, (VISISObject) v.elementAt(i));
    }

    private void disableObjects(DisabledNode node, VISISObject obj) {
        DefaultTreeModel m = (DefaultTreeModel) getModel();
        if (node.isLeaf()) {
            // Matching is by getId equality, not identity, so another object with the same id
            // disables this leaf, and every leaf with that id is affected.
            if (((VISISObject) node.getUserObject()).getId().equals(obj.getId()))
                node.setEnabled(false);
        } else
            for (int i = 0; i < m.getChildCount(node); i++)
                disableObjects((DisabledNode) m.getChild(node, i), obj);
        updateUI();
    }

    /**
     * enables the objects in v
     */
    public void enableObjects(Vector v) {
        // Mirror of disableObjects(Vector): each VISISObject in v re-enables every leaf whose id
        // equals its id.
        DefaultMutableTreeNode node = (DisabledNode) ((DefaultTreeModel) getModel()).getRoot();
        for (int i = 0; i < v.size(); i++)
            if (v.elementAt(i) instanceof VISISObject)
                enableObjects((DisabledNode) node, (VISISObject) v.elementAt(i));
    }

    private void enableObjects(DisabledNode node, VISISObject obj) {
        DefaultTreeModel m = (DefaultTreeModel) getModel();
        if (node.isLeaf()) {
            if (((VISISObject) node.getUserObject()).getId().equals(obj.getId()))
                node.setEnabled(true);
        } else
            for (int i = 0; i < m.getChildCount(node); i++)
                enableObjects((DisabledNode) m.getChild(node, i), obj);
        updateUI();
    }

    public void addElement(Object obj) {
    }

    public void removeElement() {
    }

    /**
     * selects a certain object in the tree (one and only!)
     */
    public void setSelectedObject(VISISObject obj) {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) ((DefaultTreeModel) getModel()).getRoot();
        // findNode matches with equals rather than by id and returns the first hit in preorder;
        // when nothing matches, the current selection stays as it was.
        DefaultMutableTreeNode node = findNode(root, obj);
        if (node != null) {
            // getPath runs from the root down to the node, giving a full TreePath that replaces
            // any multiple selection.
            setSelectionPath(new TreePath(node.getPath()));
        }
    }

    private DefaultMutableTreeNode findNode(DefaultMutableTreeNode parent, VISISObject obj) {

        DefaultMutableTreeNode node = null;
        VISISObject element;

        // A null target never matches, not even a node whose user object is null.
        if (obj == null) return null;
        element = (VISISObject) parent.getUserObject();
        // The parent is tested before its children, so an object held by a folder is found on the
        // folder before any descendant.
        if (element != null && element.equals(obj)) {
            node = parent;
        } else {
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                node = findNode((DefaultMutableTreeNode) parent.getChildAt(i), obj);
                if (node != null)
                    break;
            }
        }
        return node;
    }

    public void onDrop(IDNDMain dnd) {

        Object transferObj = dnd.getTransferObject();

        // Only the first recorded mouse event is inspected, and its source decides acceptance; the
        // transfer object is then read as a Vector, the same form dragGestureRecognized passes to
        // startDrag.
        if (((MouseEvent) (dnd.getEvents().elementAt(0))).getSource() instanceof DNDList) {
            enableObjects((Vector) transferObj);
            // Both branches report the outcome to the handler through dropSuccess.
            dnd.dropSuccess(true);
        } else {
            Bug.test("rejected");
            dnd.dropSuccess(false);
        }
    }

    public void dragGestureRecognized(IDNDMain dnd) {
        // No drag starts unless at least one enabled leaf is selected.
        if (getSelectedObjects().size() == 0) {
            Bug.test("nothing was selected");
            return;
        }
        // Clearing both fields lets the release after a drag keep the full selection, because
        // mouseReleased resets match but finds no path to narrow back to.
        multipleSelectionArray = null;
        selectedBeforeDragging = null;
        dnd.startDrag(getSelectedObjects());
    }

    public void dragDropEnd(boolean success) {
        // Disables whatever is selected when the drag ends, which relies on the selection still
        // being the one whose objects were dragged.
        if (success) {
            disableObjects();
        }
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /**
     * The saved selection is compared with the path nearest the click, so a press below the last
     * row is treated as a press on the last row.
     */
    public void mousePressed(MouseEvent e) {
//      keeps an existing multiple selection when a plain press hits one of its paths
        if (multipleSelectionArray == null || multipleSelectionArray.length <= 1 || e.isControlDown() || e.isShiftDown()) {
        } else {
//      now we know that there is a valid, multiple selection
            for (int i = 0; i < multipleSelectionArray.length; i++) {
                if ((multipleSelectionArray[i]).equals(getClosestPathForLocation(e.getX(), e.getY()))) {
                    selectedBeforeDragging = getClosestPathForLocation(e.getX(), e.getY());
                    // Re-applies the saved paths so that a drag starting from this press carries
                    // the whole multiple selection rather than only the pressed row.
                    setSelectionPaths(multipleSelectionArray);
                    match = true;
                }
            }
            // A plain press outside every saved path discards the saved selection.
            if (!match)
                multipleSelectionArray = null;
        }

//     remember the selection while control or shift is held
        if (e.isControlDown() || e.isShiftDown())
            multipleSelectionArray = getSelectionPaths();
    }

    /**
     * For a plain click inside a multiple selection, the press re-applies all paths and the
     * release narrows back to the pressed one; with three rows saved, clicking the second leaves
     * only that row selected.
     */
    public void mouseReleased(MouseEvent e) {
//      if we have a 'dummy' multiple selection, we restore the
//      node that was pressed
        if (match) {
            multipleSelectionArray = null;
            match = false;
            if (selectedBeforeDragging != null)
                setSelectionPath(selectedBeforeDragging);
        }
    }



    // nodes that are not DisabledNode count as enabled
    private static boolean isNodeEnabled(Object value) {
        // Lets the renderers work on models of plain DefaultMutableTreeNode nodes, such as the
        // sample one.
        return !(value instanceof DisabledNode) || ((DisabledNode) value).isEnabled();
    }

    // renders tree nodes, greying out disabled ones; non-leaves go to ForNoLeafRenderer
    private class MyRenderer extends DefaultTreeCellRenderer {

        private static final long serialVersionUID = 1L;
        /**
         * Renderer for non-leaf rows, created once and reused for every call.
         */
        ForNoLeafRenderer fnlr;

        public MyRenderer() {
            fnlr = new ForNoLeafRenderer();
        }

        public Component getTreeCellRendererComponent(JTree tree, Object value,
                                                      boolean sel, boolean expanded, boolean leaf, int row,
                                                      boolean hasFocus) {
            // Passing sel only for enabled nodes means a disabled node never draws the selection
            // highlight, even while it is selected.
            super.getTreeCellRendererComponent(tree, value, isNodeEnabled(value) && sel, expanded, leaf, row, hasFocus);
            if (leaf) {
                // Unselected leaves use the tree's own background.
                setBackgroundNonSelectionColor(tree.getBackground());
                // VISISObject user objects take their icon from VISISCommon.getCustomizedIcon of
                // the object's data and their text from getName.
                if (((DefaultMutableTreeNode) value).getUserObject() instanceof VISISObject) {
                    if (!((DisabledNode) value).isEnabled()) {
                        setForeground(Color.gray);
                        setIcon(new GraydIcon(VISISCommon.getCustomizedIcon(((VISISObject) ((DefaultMutableTreeNode) value).getUserObject()).getIData())));
                    } else {
                        // Selected enabled leaves use the tree background as text colour, for
                        // example white text on the highlight for the white tree the constructors
                        // set up.
                        if (sel && ((DisabledNode) value).isEnabled())
                            setForeground(tree.getBackground());
                        else
                            setForeground(tree.getForeground());
                        setIcon(VISISCommon.getCustomizedIcon(((VISISObject) ((DefaultMutableTreeNode) value).getUserObject()).getIData()));
                    }
                    setText(((VISISObject) ((DefaultMutableTreeNode) value).getUserObject()).getName());
                } else
                {
                    // Other leaves keep the default icon chosen by the superclass, wrapped in a
                    // GraydIcon when the node is disabled.
                    if (!isNodeEnabled(value)) {
                        setForeground(Color.gray);
                        setIcon(new GraydIcon(getIcon()));
                    } else {
                        if (sel && isNodeEnabled(value))
                            setForeground(tree.getBackground());
                        else
                            setForeground(tree.getForeground());
                        // Strips a GraydIcon wrapper if the current icon has one, so enabled nodes
                        // show the plain icon.
                        if (getIcon() instanceof GraydIcon)
                            setIcon(((GraydIcon) getIcon()).getIcon());
                    }
                }
                // Leaves are drawn by this renderer; non-leaves are handed to fnlr, which ignores
                // the selection state.
                return this;
            } else
                return fnlr.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        }
    }

    private class ForNoLeafRenderer extends DefaultTreeCellRenderer {
        private static final long serialVersionUID = 1L;

        // renders non-leaf nodes without selection highlight, greying out disabled ones
        public ForNoLeafRenderer() {
        }

        public Component getTreeCellRendererComponent(JTree tree, Object value,
                                                      boolean sel, boolean expanded, boolean leaf, int row,
                                                      boolean hasFocus) {
            super.getTreeCellRendererComponent(tree, value, false, expanded, leaf, row, hasFocus);
            setBackgroundNonSelectionColor(tree.getBackground());
            // Uses the same icon and text rules as for leaves, but the text colour ignores
            // selection.
            if (((DefaultMutableTreeNode) value).getUserObject() instanceof VISISObject) {
                if (!((DisabledNode) value).isEnabled()) {
                    setIcon(new GraydIcon(VISISCommon.getCustomizedIcon(((VISISObject) ((DefaultMutableTreeNode) value).getUserObject()).getIData())));
                    setForeground(Color.gray);
                } else {
                    setIcon(VISISCommon.getCustomizedIcon(((VISISObject) ((DefaultMutableTreeNode) value).getUserObject()).getIData()));
                    setForeground(tree.getForeground());
                }
                setText(((VISISObject) ((DefaultMutableTreeNode) value).getUserObject()).getName());
            } else {
                if (!isNodeEnabled(value)) {
                    setIcon(new GraydIcon(getIcon()));
                    setForeground(Color.gray);
                } else {
                    if (getIcon() instanceof GraydIcon)
                        setIcon(((GraydIcon) getIcon()).getIcon());
                    setForeground(tree.getForeground());
                }
            }
            return this;
        }
    }
}
