package vrts.vxvm.ce.util.treetable;

import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class ComponentTreeModel implements TreeModel {

    private Vector treeModelListeners = new Vector();
    private PersonItem rootPerson;

    /** Creates a new instance of ComponentTreeModel */
    public ComponentTreeModel(PersonItem rootPerson) {
        this.rootPerson = rootPerson;
    }

    /**
     * Notifies each listener that the whole structure below oldRoot changed; the event path holds
     * only that node. The count is read once, so a listener added during the loop is not called
     * this time.
     */
    protected void fireTreeStructureChanged(PersonItem oldRoot) {
        int len = treeModelListeners.size();
        TreeModelEvent e = new TreeModelEvent(this, new Object[] { oldRoot });
        for (int i = 0; i < len; i++) {
            ((TreeModelListener)treeModelListeners.elementAt(i)).treeStructureChanged(e);
        }
    }

    //
    //  Implementation of the TreeModel Interface
    //

    // The only event raised by this model is TreeStructureChanged with the
    // root as path, i.e. the whole tree has changed.
    public void addTreeModelListener(TreeModelListener l) {
        treeModelListeners.addElement(l);
    }

    /**
     * Every node passed to this model must be a PersonItem, or the cast throws ClassCastException.
     */
    public Object getChild(Object parent, int index) {
        return ((PersonItem)parent).getChild(index);
    }

    public int getChildCount(Object parent) {
        return ((PersonItem)parent).getChildCount();
    }

    /**
     * Returns the index of child in parent's children, or -1 if not found.
     */
    public int getIndexOfChild(Object parent, Object child) {
        // Matching uses the children Vector's indexOf, so it goes by equals, and the answer is -1
        // when child is absent.
        return ((PersonItem)parent).getIndexOfChild((PersonItem)child);
    }

    public Object getRoot() {
        return rootPerson;
    }

    /**
     * A node counts as a leaf when it has no children, whether or not it allows children.
     */
    public boolean isLeaf(Object node) {
        return ((PersonItem)node).getChildCount() == 0;
    }

    /**
     * Removes a listener previously added with addTreeModelListener.
     */
    public void removeTreeModelListener(TreeModelListener l) {
        treeModelListeners.removeElement(l);
    }

    /**
     * Messaged when the user has altered the value for the item identified
     * by path to newValue.  Not used by this model.
     */
    public void valueForPathChanged(TreePath path, Object newValue) {
    }
}
