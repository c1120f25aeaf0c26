package vrts.ob.gui.views.tree;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.integration.Integrator;

/**
 * Stand-in for the host console's tree node: a Swing tree node over one server object, named as
 * the plug-ins name it, whose children are sorted by its comparator.
 */
public class ObTreeNode extends DefaultMutableTreeNode implements ITreeNode {
    private static final long serialVersionUID = 1L;

    private Comparator comparator;

    public ObTreeNode(IData data) {
        super(data);
    }

    public IData getDataObject() {
        return (IData) getUserObject();
    }

    public Vector getIDataChildren() {
        Vector result = new Vector();
        for (int i = 0; i < getChildCount(); i++) {
            result.addElement(((ObTreeNode) getChildAt(i)).getDataObject());
        }
        return result;
    }

    /** The child node that holds the object, or null. */
    public ObTreeNode getChildNode(IData data) {
        for (int i = 0; i < getChildCount(); i++) {
            ObTreeNode child = (ObTreeNode) getChildAt(i);
            if (child.getDataObject().equals(data)) {
                return child;
            }
        }
        return null;
    }

    public void setComparator(Comparator comparator) {
        this.comparator = comparator;
        sortChildren();
    }

    public Comparator getComparator() {
        return comparator;
    }

    /** Sorts the children with the comparator, when there is one. */
    public void sortChildren() {
        if (comparator != null && children != null) {
            Collections.sort(children, comparator);
        }
    }

    public String toString() {
        String name = Integrator.getInstance().getDisplayName(getDataObject());
        return name == null ? String.valueOf(getDataObject()) : name;
    }
}
