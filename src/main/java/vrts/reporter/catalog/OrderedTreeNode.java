package vrts.reporter.catalog;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * a typical add for a leaf would look like:
 * <pre>
 * OrderedTreeNode parent;
 * parent.add("Comp.Sci.Theory",
 *            new OrderedTreeNode(leafObject, ordinal));
 * </pre>
 * note that this will introduce a <i>phantom node</i> labeled
 * <i>Comp</i> as <i>parent</i>'s sub node.
 *
 * if after all that you still desire the user-defined object, apply the
 * accessor:
 * <pre>
 * OrderedTreeNode parent;
 * ...
 * Object userObj = parent.find("Comp.Sci.Theory").getUserObject();
 * </pre>
 */
public class OrderedTreeNode extends DefaultMutableTreeNode {
	protected int ordinal;
	public final static int UNORDERED = -1;

	protected String name;

	public OrderedTreeNode(Object userObject, int ordinal) {
		super(userObject);
		this.ordinal = ordinal;
	}

	/**
	 * Phantom path nodes use the name as their user object and are always UNORDERED, so they go
	 * after ordered siblings.
	 */
	private OrderedTreeNode(String name) {
		super(name);
		ordinal = UNORDERED;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void add(String label, OrderedTreeNode treeNode) {
		String nextLabel = car(label);
		String remainingLabelParts = cdr(label);

		OrderedTreeNode alreadyBuiltPart = findImmediate(nextLabel);

		if(remainingLabelParts == null) {
			// the end of the label path
			if(alreadyBuiltPart != null) {
				if(alreadyBuiltPart.isLeaf()) {
					// The existing node is a leaf with the same final label, so there is no
					// phantom node left to merge into.
					throw new Error("duplicate leaf node definition");
				}

				// we need to do a trick to clean up the phamtom
				// node, take the children of the phamtom node
				// add them to the leaf node, 
				// then swap out the phamtome node with the leaf node
				remove(alreadyBuiltPart);

				// only takes the nodes in this level
				moveChildren(alreadyBuiltPart, treeNode);

			}

			// This also runs after a phantom node is merged, putting the real node in its place
			// while keeping the children it took over.
			add(treeNode, nextLabel);
		} else {
			if(alreadyBuiltPart == null) {
				// The null argument matches only the private String constructor, so this creates
				// an UNORDERED phantom node.
				alreadyBuiltPart = new OrderedTreeNode(null);
				// now alreadyBuiltPart != null
				add(alreadyBuiltPart, nextLabel);
			}
			alreadyBuiltPart.add(remainingLabelParts, treeNode);
		}
	}

	private void moveChildren(OrderedTreeNode from, OrderedTreeNode to) {
		// Children are copied out first because removing them from `from` while enumerating its
		// children would change the list being walked.
		Vector children = new Vector();
		for(Enumeration e = from.children(); e.hasMoreElements();) {
			children.addElement(e.nextElement());
		}
		for(Enumeration e = children.elements(); e.hasMoreElements();) {
			OrderedTreeNode orderedTreeNode =
			    (OrderedTreeNode)e.nextElement();
			from.remove(orderedTreeNode);
			to.add(orderedTreeNode);
		}
	}

	private void add(OrderedTreeNode to, String name) {
		// children is null until the first add, and in that case super.add sets up the Vector.
		Vector v = children;
		to.name = name;

		if(v == null) {
			super.add(to);
		} else {

			// remove it from old parent if neccessary
			if(to.parent != null)
				to.parent.remove(to);
			// Parent and children are set directly here, so the ordered insert goes around
			// DefaultMutableTreeNode.insert.
			to.parent = this;

			if(to.ordinal == UNORDERED) {
				v.addElement(to);
			} else {
				// insert before the first node with a higher or no ordinal
				for(int i = 0; i < v.size(); i++) {
					OrderedTreeNode n = (OrderedTreeNode)v.elementAt(i);
					// Ordered nodes come before UNORDERED ones. Among equal ordinals the earlier
					// arrival stays first. For example, inserting 2 into [1, 3, -1] gives [1, 2,
					// 3, -1].
					if(to.ordinal < n.ordinal ||
					   n.ordinal == UNORDERED) {
						v.insertElementAt(to, i);
						return;
					}
				}
				v.addElement(to);
			}
		}
	}

	public String toString() {
		return name;
	}

	public OrderedTreeNode find(String label) {
		String nextLabel = car(label);
		String remainingLabelParts = cdr(label);

		Vector childrenVector = children;
		OrderedTreeNode orderedTreeNode = findImmediate(nextLabel);

		if(orderedTreeNode == null)
			return null;

		if(remainingLabelParts == null) {
			return orderedTreeNode;
		}

		return orderedTreeNode.find(remainingLabelParts);
	}

	private OrderedTreeNode findImmediate(String toFind) {
		for(Enumeration e = children();
		    e.hasMoreElements();) {
			OrderedTreeNode n = (OrderedTreeNode)e.nextElement();
			// A child with a null name throws NullPointerException here.
			if(n != null && n.name.equals(toFind))
				return n;
		}
		return null;
	}

	protected String car(String label) {
		// Only the first dot splits the label. For example, "a.b.c" gives car "a" and cdr "b.c",
		// and a label with no dot gives a null cdr, which marks the end of the path.
		int period = label.indexOf(".");
		if(period < 0) return label;
		return label.substring(0, period);
	}

	protected String cdr(String label) {
		int period = label.indexOf(".");
		if(period < 0) return null;
		return label.substring(period + 1);
	}
}
