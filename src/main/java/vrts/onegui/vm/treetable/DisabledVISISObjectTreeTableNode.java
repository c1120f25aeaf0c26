/*
 * Holds one tree-table row as a vector of column values and links it into a tree through a parent
 * reference and a child vector. A node built with a parent adds itself to that parent's children,
 * and each such addition re-sorts the child vector with the node's comparator, so sibling order
 * comes from the comparator, not from insertion order. Paths are rebuilt on demand by walking
 * parent links up to the root. The enabled flag is only stored here and is read by renderers
 * elsewhere.
 */
package vrts.onegui.vm.treetable;

import java.util.Collections;
import java.util.Vector;

import vrts.onegui.comparators.VmCompareNumberInString;
import vrts.util.objects.VISISObject;

public class DisabledVISISObjectTreeTableNode implements VoDisabledTreeTableNode {
    /**
     * Column values for this row; index 0 also supplies the display text in toString.
     */
    Vector objects = null;
    private Vector children = null;
    private DisabledVISISObjectTreeTableNode parent = null;
    private boolean enabled = true;
    private VmCompareNumberInString compare = new VmCompareNumberInString();
    
    public DisabledVISISObjectTreeTableNode( Vector objects) {
	this( objects, (DisabledVISISObjectTreeTableNode) null);
    }
    /**
     * A non-null parent gets this node appended and re-sorted straight away, so callers should not
     * append it again.
     */
    public DisabledVISISObjectTreeTableNode( Vector objects, DisabledVISISObjectTreeTableNode parent) {
	this.objects = objects;
	this.parent = parent;
        if(parent != null) {
            parent.appendChild(this);
        }
    }
    public Object getData( int index) {
	// An index past the end, or a null vector, yields null instead of an exception.
	if( objects != null && objects.size() > index)
	    return objects.elementAt( index);
	return null;
    }
    protected Vector getChildren() {
	return children;
    }
    protected DisabledVISISObjectTreeTableNode getChildAt( int index) {
	return (DisabledVISISObjectTreeTableNode)children.elementAt( index);
    }
    protected DisabledVISISObjectTreeTableNode getParent() {
	return parent;
    }
    protected void setParent( DisabledVISISObjectTreeTableNode parent) {
	this.parent = parent;
    }
    protected DisabledVISISObjectTreeTableNode[] getPath() {
	return getPathToRoot(this, 0);
    }
    /**
     * The array is sized on the way back out of the recursion, once the root's null parent is
     * reached. For root, a, b, starting at b with depth 0 the depth grows to 3, a 3-slot array is
     * built, and root, a and b land at slots 0, 1 and 2.
     */
    protected DisabledVISISObjectTreeTableNode[] getPathToRoot( DisabledVISISObjectTreeTableNode aNode, int depth ) {
	DisabledVISISObjectTreeTableNode[]      retNodes;
	if(aNode == null) {
	    if(depth == 0)
		return null;
	    else
		retNodes = new DisabledVISISObjectTreeTableNode[depth];
	}
	else {
	    depth++;
	    retNodes = getPathToRoot(aNode.getParent(), depth);
	    retNodes[retNodes.length-depth] = aNode;
	}
	return retNodes;
    }
    protected boolean isLeaf() {
	// A node whose child vector was set, even to an empty one, is not treated as a leaf.
	return children == null;
    }
    protected void setChildren( Vector children) {
	this.children = children;
    }
    protected void appendChild( DisabledVISISObjectTreeTableNode child) {
	if( children == null)
	    children = new Vector();
	children.addElement( child);
	// The whole vector is re-sorted on each append, so a child's index can change whenever a
	// sibling is added.
	Collections.sort(children, compare);
    }
    public String toString() {
	// Needs a non-null, non-empty objects vector; a VISISObject at index 0 shows its name, any
	// other value its toString.
	if( objects.elementAt(0) instanceof VISISObject)
	    return ((VISISObject)objects.elementAt(0)).getName();
	else
	    return objects.elementAt(0).toString();
    }
    public boolean isEnabled() {
	return enabled;
    }
    public void setEnabled( boolean enabled) {
	this.enabled = enabled;
    }
    
}
