package vrts.onegui.vm.treetable;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * The base of the tree table models: it keeps the root and the tree model
 * listeners, and answers what every model answers alike. Subclasses give the
 * children and the column values of their nodes.
 */
public abstract class VoAbstractTreeTableModel implements VoTreeTableModel {

    protected Object root;

    protected EventListenerList listenerList = new EventListenerList();

    public VoAbstractTreeTableModel(Object root) {
	this.root = root;
    }

    // TreeModel

    public Object getRoot() {
	return root;
    }

    public boolean isLeaf(Object node) {
	return getChildCount(node) == 0;
    }

    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    public int getIndexOfChild(Object parent, Object child) {
	for (int i = 0; i < getChildCount(parent); i++) {
	    if (getChild(parent, i).equals(child))
		return i;
	}
	return -1;
    }

    public void addTreeModelListener(TreeModelListener l) {
	listenerList.add(TreeModelListener.class, l);
    }

    public void removeTreeModelListener(TreeModelListener l) {
	listenerList.remove(TreeModelListener.class, l);
    }

    protected void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
	fire(0, source, path, childIndices, children);
    }

    protected void fireTreeNodesInserted(Object source, Object[] path, int[] childIndices, Object[] children) {
	fire(1, source, path, childIndices, children);
    }

    protected void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children) {
	fire(2, source, path, childIndices, children);
    }

    protected void fireTreeStructureChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
	fire(3, source, path, childIndices, children);
    }

    private void fire(int kind, Object source, Object[] path, int[] childIndices, Object[] children) {
	Object[] listeners = listenerList.getListenerList();
	TreeModelEvent e = null;
	// Listeners are notified last to first, as Swing's own models do.
	for (int i = listeners.length - 2; i >= 0; i -= 2) {
	    if (listeners[i] != TreeModelListener.class)
		continue;
	    if (e == null)
		e = new TreeModelEvent(source, path, childIndices, children);
	    TreeModelListener l = (TreeModelListener) listeners[i + 1];
	    switch (kind) {
	    case 0:
		l.treeNodesChanged(e);
		break;
	    case 1:
		l.treeNodesInserted(e);
		break;
	    case 2:
		l.treeNodesRemoved(e);
		break;
	    default:
		l.treeStructureChanged(e);
	    }
	}
    }

    // VoTreeTableModel

    public Class getColumnClass(int column) {
	return Object.class;
    }

    /**
     * Only the tree column is editable, so that a click on it reaches the
     * tree, which expands and collapses the node.
     */
    public boolean isCellEditable(Object node, int column) {
	return getColumnClass(column) == VoTreeTableModel.class;
    }

    public void setValueAt(Object value, Object node, int column) {
    }
}
