package vrts.ob.gui.views.tree;

import java.util.Comparator;
import java.util.Vector;

import vrts.ob.ci.dom.IData;

/**
 * Stand-in for the host console's tree node: a node of the navigation tree, holding one server
 * object.
 */
public interface ITreeNode {
    IData getDataObject();

    /** The objects (IData) of the node's children. */
    Vector getIDataChildren();

    /** Sorts the node's children with the comparator (which compares tree nodes). */
    void setComparator(Comparator comparator);
}
