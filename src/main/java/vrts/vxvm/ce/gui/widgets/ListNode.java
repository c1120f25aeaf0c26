package vrts.vxvm.ce.gui.widgets;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * <DT> ListNode
 * <DL>
 * <PRE>
 * <B>class ListNode extends DefaultMutableTreeNode<B>
 * <DD> Tree node that also maintains the selected state of the node.
 * 	   In DIG_IN_SELECTION mode, selecting a node also selects its children.
 * </PRE>
 * </DL>
 */

public class ListNode extends DefaultMutableTreeNode {

                    /**
                     * Serial version for this serializable node.
                     */
                    private static final long serialVersionUID = 1L;
    public final static int SINGLE_SELECTION = 0;
    public final static int DIG_IN_SELECTION = 4;
    
    private int selectionMode;
    private boolean isSelected;
    
    public ListNode() {
        this(null);
    }
    
    public ListNode(Object userObject) {
        this(userObject, true, false);
    }
    
    public ListNode(Object userObject, boolean allowsChildren, boolean isSelected) {
        super(userObject, allowsChildren);
        this.isSelected = isSelected;
        // Every node starts in DIG_IN_SELECTION mode, so selection cascades until setSelectionMode
        // changes it.
        this.setSelectionMode(DIG_IN_SELECTION);
    }
    
    public final void setSelectionMode(int mode) {
        selectionMode = mode;
    }

    public final int getSelectionMode() {
        return selectionMode;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;

        // The cascade is recursive. It reaches each descendant whose parent is in DIG_IN_SELECTION
        // mode, and stops at a child in another mode after setting that child.
        if (selectionMode == DIG_IN_SELECTION
            && children != null) {
            Enumeration iterator = children.elements();
            while (iterator.hasMoreElements()) {
                // Every child must be a ListNode, or this cast throws ClassCastException.
                ListNode node = (ListNode)iterator.nextElement();
                node.setSelected(isSelected);
            }
        }
    }

    public final boolean isSelected() {
        return isSelected;
    }
}
