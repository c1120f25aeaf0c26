/*
 * A tree node that can hide its children: while disabled, getChildCount reports zero, but isLeaf
 * checks the real child list, so a disabled node that has children still counts as a non-leaf.
 */
package vrts.onegui.vm.util;

import javax.swing.tree.DefaultMutableTreeNode;

public class DisabledNode extends DefaultMutableTreeNode {
	private static final long serialVersionUID = 1L;
	protected boolean enabled;
    
    public DisabledNode() {
	this(null);
    }

    public DisabledNode(Object userObject) {
	this(userObject, true, true);
    }

    public DisabledNode(Object userObject, boolean allowsChildren) {
	this(userObject, allowsChildren, true);
    }

    /**
     * The shorter constructors pass true for both flags, so a node allows children and starts
     * enabled unless the caller says otherwise.
     */
    public DisabledNode(Object userObject, boolean allowsChildren, boolean enabled) {
	super(userObject,allowsChildren);
	this.enabled = enabled;
    }

    public int getChildCount() {
	if ( enabled )
	    return super.getChildCount();
	else
	    return 0;
    }

    public boolean isLeaf() {
	return super.getChildCount() == 0; 
    }

    public void setEnabled(boolean enabled) {
	this.enabled = enabled;
    }

    public boolean isEnabled() {
	return enabled;
    }
}
