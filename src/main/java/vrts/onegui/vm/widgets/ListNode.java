/*
 * Tree node that carries a selected flag. In DIG_IN_SELECTION mode, which every constructor sets,
 * selecting or deselecting a node pushes the same flag down its subtree. Any other mode value
 * changes only the node itself.
 */
package vrts.onegui.vm.widgets;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

public class ListNode extends DefaultMutableTreeNode {
	private static final long serialVersionUID = 1L;

	public final static int SINGLE_SELECTION = 0;

	public final static int DIG_IN_SELECTION = 4;

	protected int selectionMode;

	protected boolean isSelected;

	public ListNode() {
		this(null);
	}

	public ListNode(Object userObject) {
		this(userObject, true, false);
	}

	public ListNode(Object userObject, boolean allowsChildren,
			boolean isSelected) {
		super(userObject, allowsChildren);
		this.isSelected = isSelected;
		// Every constructor goes through this one, so DIG_IN_SELECTION is always the starting
		// mode.
		setSelectionMode(DIG_IN_SELECTION);
	}

	public void setSelectionMode(int mode) {
		selectionMode = mode;
	}

	public int getSelectionMode() {
		return selectionMode;
	}

	/**
	 * children is null until a child is added. Each child must be a ListNode, and the recursion
	 * uses each child's own mode to decide whether to go deeper. Example: in dig-in mode, a root
	 * with two children that each have one child marks all five nodes.
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
		if (selectionMode == DIG_IN_SELECTION && children != null) {
			Enumeration enumeration = children.elements();
			while (enumeration.hasMoreElements()) {
				ListNode node = (ListNode) enumeration.nextElement();
				node.setSelected(isSelected);
			}
		}
	}

	public boolean isSelected() {
		return isSelected;
	}
}
