package vrts.vxvm.ce.util.treetable;

import java.util.Collections;
import java.util.Vector;

import vrts.onegui.vm.treetable.VoDisabledTreeTableNode;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;

/**
 * TreeTableNode holding the column values of one row.
 * The node can be disabled (grayed out).
 */
public class DisabledVISISObjectTreeTableNode implements VoDisabledTreeTableNode {
    Vector objects = null;
    
    private Vector children = null;
    
    private DisabledVISISObjectTreeTableNode parent = null;
    
    private boolean enabled = true;
    
    private VmCompareNumberInString compare = new VmCompareNumberInString();

    public DisabledVISISObjectTreeTableNode(Vector objects) {
	this(objects, null);
    }


    /**
     * Building a node with a non-null parent links it into that parent's children at once, so the
     * caller must not append it a second time.
     */
    public DisabledVISISObjectTreeTableNode(Vector objects, 
			    DisabledVISISObjectTreeTableNode parent) {
	this.objects = objects;
	this.parent = parent;

	if (parent != null) {
	    parent.appendChild(this);
	}
    }

    public Object getData(int column) {
	// A column past the end of the row, or a row with no values, yields null and no exception.
	if ((objects != null) && (objects.size() > column)) {
	    return objects.elementAt(column);
	}
	return null;
    }

    protected Vector getChildren() {
        return children;
    }

    protected DisabledVISISObjectTreeTableNode getChildAt(int row) {
        return (DisabledVISISObjectTreeTableNode)children.elementAt(row);
    }

    protected DisabledVISISObjectTreeTableNode getParent() {
        return parent;
    }

    protected void setParent(DisabledVISISObjectTreeTableNode parent) {
	this.parent = parent;
    }

    protected DisabledVISISObjectTreeTableNode[] getPath() {
        return getPathToRoot(this, 0);
    }

    /**
     * Walks up through the parents, counting depth on the way, and fills the array from the back
     * on the way down. For a node two levels below the root the array has length 3, with the root
     * at index 0 and this node at index 2. A null start node returns null.
     */
    protected DisabledVISISObjectTreeTableNode[] getPathToRoot(
			    DisabledVISISObjectTreeTableNode aNode, 
			    int depth) {
        DisabledVISISObjectTreeTableNode[] retNodes;

	/* Check for null, in case someone passed in a null node, or
           they passed in an element that isn't rooted at root. */
        if (aNode == null) {
            if (depth == 0)
                return null;
            else
                retNodes = new DisabledVISISObjectTreeTableNode[depth];
        }
        else {
            depth++;
            retNodes = getPathToRoot(aNode.getParent(), depth);
            retNodes[retNodes.length - depth] = aNode;
        }
        return retNodes;
    }

    /**
     * Returns true if this node is a leaf, that is, no children.
     *
     * @return  true if this node is a leaf
     */
    protected boolean isLeaf() {
        // A node whose children Vector was created and then emptied still counts as a non-leaf
        // here.
        return (children == null);
    }

    protected void setChildren(Vector children) {
        this.children = children;
    }

    /**
     * The children are sorted again after every append, so child indices can move with each
     * insert.
     */
    protected void appendChild(DisabledVISISObjectTreeTableNode child) {
        if (children == null) {
            children = new Vector();
        }
        children.addElement(child);
        Collections.sort(children, compare);
    }

    public String toString() {
        // Throws when the row is empty or its first value is null.
        if (objects.elementAt(0) instanceof VISISObject) {
            return ((VISISObject)objects.elementAt(0)).getName();
        } else {
            return objects.elementAt(0).toString();
        }
    }
    
    /**
     *  check if enabled (for graying out)
     *  @return true if enabled, false otherwise
     */
    public boolean isEnabled() {
        return enabled;
    }
    
    /**
     *  sets the enabled flag
     *  @param enabled enable flag
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
