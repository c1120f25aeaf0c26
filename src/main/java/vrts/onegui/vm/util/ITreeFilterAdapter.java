package vrts.onegui.vm.util;

import java.util.Vector;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import vrts.ob.ci.dom.IData;
import vrts.util.VISISCommon;
import vrts.util.objects.VISISObject;

/**
 * A routine for filtering a root tree structure.
 */
public class ITreeFilterAdapter implements ITreeFilter {

	/**
	 * The filtered tree model is defined by name(s), ISIS type(s) and
	 * descension criterium.
	 */
	private DefaultTreeModel filteredTreeModel;

	/**
	 * Constructor for ITreeFilterAdapter. Filter all all sub-nodes all-the-way
	 * down in the tree.
	 * 
	 * @param root
	 *            the root in the tree.
	 * @see vrts.util.objects.VISISObject
	 */
	public ITreeFilterAdapter(VISISObject root) {
		DisabledNode pRootNode = new DisabledNode(root);
		filteredTreeModel = new DefaultTreeModel(pRootNode);
		filteredTreeModel = createNodes(filteredTreeModel,
				pRootNode);
	}

	/**
	 * Constructor for ITreeFilterAdapter. Places the given objects below a
	 * root node and builds the full sub-tree of each of them.
	 * 
	 * @param names
	 *            a list of VISISObjects placed below the root.
	 * @param name
	 *            the user object of the root node.
	 * @see DefaultTreeModel
	 * @see DisabledNode
	 */
	public ITreeFilterAdapter(Vector names, String name) {
		DisabledNode pRootNode = new DisabledNode(name);
		DefaultTreeModel treeModel = new DefaultTreeModel(pRootNode);
		for (int i = 0; i < names.size(); i++) {
			DisabledNode node = new DisabledNode((VISISObject) names
					.elementAt(i));
			treeModel.insertNodeInto(node, pRootNode, i);
			filteredTreeModel = createNodes(treeModel, node);
		}
	}

	/**
	 * Constructor for ITreeFilterAdapter. Places the given objects below a
	 * root node. In the case of descend == true, the IData elements of the
	 * list are added below each object, otherwise the full sub-tree of each
	 * object is built.
	 * 
	 * @param names
	 *            a list of VISISObjects placed below the root.
	 * @param name
	 *            the user object of the root node.
	 * @param descend
	 *            add the listed IData elements or build the full sub-tree.
	 * @see vrts.ob.ci.dom.IData
	 * @see DefaultTreeModel
	 * @see DisabledNode
	 */
	public ITreeFilterAdapter(Vector names, String name, boolean descend) {
		DisabledNode pRootNode = new DisabledNode(name);
		DefaultTreeModel treeModel = new DefaultTreeModel(pRootNode);

		for (int i = 0; i < names.size(); i++) {
			DisabledNode node = new DisabledNode((VISISObject) names
					.elementAt(i));
			treeModel.insertNodeInto(node, pRootNode, i);
			if (descend)
				filteredTreeModel = createNodes(treeModel, node, names);
			else {
				filteredTreeModel = createNodes(treeModel, node);
			}
		}
	}

	/**
	 * Constructor for ITreeFilterAdapter. Places the given objects below a
	 * root node and builds their sub-trees for a single type.
	 * 
	 * @param names
	 *            a list of VISISObjects placed below the root.
	 * @param n
	 *            the user object of the root node.
	 * @param types
	 *            the ISIS Object type name to search for.
	 * @param descend
	 *            descend down to all sub nodes or filter nodes.
	 * @see DefaultTreeModel
	 * @see DisabledNode
	 */
	public ITreeFilterAdapter(Vector names, String n, String types,
			boolean descend) {
		DisabledNode pRootNode = new DisabledNode(n);
		DefaultTreeModel treeModel = new DefaultTreeModel(pRootNode);

		for (int i = 0; i < names.size(); i++) {
			DisabledNode node = new DisabledNode((VISISObject) names
					.elementAt(i));
			treeModel.insertNodeInto(node, pRootNode, i);
			filteredTreeModel = createNodes(treeModel, node, types,
					descend);
		}
	}

	/**
	 * Constructor for ITreeFilterAdapter. If descend == true, descend to a
	 * single type, otherwise, a single type is existing.
	 * 
	 * @param root
	 *            the root in the tree.
	 * @param type
	 *            the ISIS Object type name to search for.
	 * @param descend
	 *            descend down to all sub nodes or filter nodes.
	 * @see vrts.util.objects.VISISObject
	 * @see DefaultTreeModel
	 * @see DisabledNode
	 */
	public ITreeFilterAdapter(VISISObject root, String type, boolean descend) {
		DisabledNode pRootNode = new DisabledNode(root);
		filteredTreeModel = new DefaultTreeModel(pRootNode);
		filteredTreeModel = createNodes(filteredTreeModel, pRootNode, type,
				descend);
	}

	/**
	 * Constructor for ITreeFilterAdapter. Filter all types of items of interest
	 * within a sub-tree given a root.
	 * 
	 * @param root
	 *            the root in the tree.
	 * @param types
	 *            a list of ISIS Object type names to have filtered
	 * @param descend
	 *            descend down to all sub nodes or filter nodes.
	 * @see VISISObject
	 * @see DefaultTreeModel
	 * @see DisabledNode
	 */
	public ITreeFilterAdapter(VISISObject root, Vector types, boolean descend) {
		DisabledNode pRootNode = new DisabledNode(root);
		filteredTreeModel = new DefaultTreeModel(pRootNode);
		filteredTreeModel = createNodes(filteredTreeModel, pRootNode, types,
				descend);
	}

	/**
	 * Constructor for ITreeFilterAdapter. Places the given objects below a
	 * root node and filters all types of items of interest within their
	 * sub-trees.
	 * 
	 * @param n
	 *            a list of VISISObjects placed below the root.
	 * @param root
	 *            the user object of the root node.
	 * @param types
	 *            a list of ISIS Object type names to have filtered
	 * @param descend
	 *            descend down to all sub nodes or filter nodes.
	 * @see DefaultTreeModel
	 * @see DisabledNode
	 */
	public ITreeFilterAdapter(Vector n, String root, Vector types,
			boolean descend) {
		DisabledNode pRootNode = new DisabledNode(root);
		DefaultTreeModel treeModel = new DefaultTreeModel(pRootNode);

		for (int i = 0; i < n.size(); i++) {
			DisabledNode node = new DisabledNode((VISISObject) n.elementAt(i));
			treeModel.insertNodeInto(node, pRootNode, i);
			filteredTreeModel = createNodes(treeModel, node, types,
					descend);
		}
	}

	/**
	 * Builds the full sub-tree below pNode from its "VRTS_Object" children, recursing into each
	 * one.
	 */
	private DefaultTreeModel createNodes(DefaultTreeModel treeModel,
			DisabledNode pNode) {

		Vector vChildren = VISISCommon.getChildren(
				((VISISObject) pNode.getUserObject()).getIData(),
				"VRTS_Object");
		if (vChildren != null) {
			for (int i = 0; i < vChildren.size(); i++) {
				// Entries that are not IData are skipped, but the insert index still uses i, so
				// each skip shifts later indexes.
				if (vChildren.elementAt(i) instanceof IData) {

					DisabledNode node = new DisabledNode(new VISISObject(
							(IData) vChildren.elementAt(i)));
					treeModel.insertNodeInto(node, pNode, i);
					createNodes(treeModel, node);
				}
			}
		}
		return treeModel;
	}

	/**
	 * Adds each item (an IData or a VISISObject's IData) below pNode and builds the full sub-tree
	 * of each one.
	 */
	private DefaultTreeModel createNodes(DefaultTreeModel treeModel,
			DisabledNode pNode, Vector items) {

		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				Object item = items.elementAt(i);
				if (item instanceof VISISObject)
					item = ((VISISObject) item).getIData();
				if (item instanceof IData) {
					DisabledNode node = new DisabledNode(new VISISObject(
							(IData) item));
					treeModel.insertNodeInto(node, pNode, i);
					createNodes(treeModel, node);
				}
			}
		}

		return treeModel;
	}

	/**
	 * With descend, only children of the given type are followed at each level; otherwise the
	 * whole sub-tree is built and then pruned to that type.
	 */
	private DefaultTreeModel createNodes(DefaultTreeModel treeModel,
			DisabledNode pNode, String type, boolean descend) {

		if (descend) {
			Vector children = VISISCommon
					.getChildren(((VISISObject) pNode.getUserObject())
							.getIData(), type);

			if (children != null) {

				for (int i = 0; i < children.size(); i++) {

					DisabledNode node = new DisabledNode(new VISISObject(
							(IData) children.elementAt(i)));
					treeModel.insertNodeInto(node, pNode, i);
					createNodes(treeModel, node, type, descend);
				}

			}
		} else
			treeModel = filterObjects(createNodes(treeModel, pNode), pNode,
					type);

		return treeModel;

	}

	/**
	 * Filter from a tree item all items specifed according symantics of
	 * leagalized types.
	 * 
	 * @param treeModel
	 *            the tree model to filter on.
	 * @param node
	 *            the root of the tree.
	 * @param type
	 *            the type of interest.
	 * @return the filtered tree.
	 */
	private DefaultTreeModel filterObjects(DefaultTreeModel treeModel,
			DisabledNode node, String type) {
		int count;

		// Children are filtered before the node itself, so a parent emptied by pruning can then be
		// removed in turn.
		if (treeModel.isLeaf(node) == false) {
			count = treeModel.getChildCount(node);
			for (int i = 0; i < count; i++) {
				treeModel = filterObjects(treeModel, (DisabledNode) treeModel
						.getChild(node, i), type);
				// When a child was removed the next child has moved into slot i, so i is stepped
				// back to visit it and count is refreshed.
				if (count != treeModel.getChildCount(node)) {
					count = treeModel.getChildCount(node);
					i = i - 1;
				}

			}
		}
		// The root is never removed, even when it is a leaf of the wrong type.
		if (treeModel.isLeaf(node)
				&& (DisabledNode) treeModel.getRoot() != node) {

			// Only leaves are checked, so a node of another type stays as long as some descendant
			// of the wanted type remains below it.
			if (!((VISISObject) node.getUserObject()).getISISType().equals(
					type)) {
				 treeModel.removeNodeFromParent(node);
			}

		}

		return treeModel;
	}

	/**
	 * Same as the single-type version, but a node is kept if its type matches any entry in
	 * allTypes.
	 */
	private DefaultTreeModel createNodes(DefaultTreeModel treeModel,
			DisabledNode pNode, Vector allTypes, boolean descend) {

		Vector vChildren = null;

		if (descend) {
			// Each pass appends to vChildren, so the children found for every type in
			// allTypes are added.
			for (int i = 0; i < allTypes.size(); i++) {
				Vector vTypeChildren = VISISCommon
						.getChildren(((VISISObject) pNode.getUserObject())
								.getIData(), (String) allTypes.elementAt(i));
				if (vTypeChildren != null) {
					if (vChildren == null)
						vChildren = new Vector();
					vChildren.addAll(vTypeChildren);
				}
			}

			// An empty allTypes leaves vChildren null, so nothing is added below pNode.
			if (vChildren != null) {

				for (int i = 0; i < vChildren.size(); i++) {

					DisabledNode node = new DisabledNode(new VISISObject(
							(IData) vChildren.elementAt(i)));
					treeModel.insertNodeInto(node, pNode, i);
					createNodes(treeModel, node, allTypes, descend);
				}
			}
		} else
			treeModel = filterObjects(createNodes(treeModel, pNode), pNode,
					allTypes);

		return treeModel;

	}

	private DefaultTreeModel filterObjects(DefaultTreeModel treeModel,
			DisabledNode node, Vector allTypes) {
		int count;

		if (treeModel.isLeaf(node) == false) {
			count = treeModel.getChildCount(node);
			for (int i = 0; i < count; i++) {
				treeModel = filterObjects(treeModel, (DisabledNode) treeModel
						.getChild(node, i), allTypes);
				if (count != treeModel.getChildCount(node)) {
					count = treeModel.getChildCount(node);
					i = i - 1;
				}

			}
		}
		if (treeModel.isLeaf(node)
				&& (DisabledNode) treeModel.getRoot() != node) {

			// The check does not depend on i, so the loop decides at most once and break stops it
			// after a removal.
			for (int i = 0; i < allTypes.size(); i++) {

				if (!multipleTypeChecking(((VISISObject) node.getUserObject()),
						allTypes)) {
					 treeModel.removeNodeFromParent(node);
					 break;
				}
			}

		}

		return treeModel;
	}

	/**
	 * Returns true when the object's ISIS type equals any entry in allTypes; an empty list gives
	 * false.
	 */
	private boolean multipleTypeChecking(VISISObject n, Vector allTypes) {

		boolean bStatus = false;
		for (int i = 0; i < allTypes.size(); i++) {
			if (n.getISISType().equals((String) allTypes.elementAt(i)))
				bStatus = true;
		}
		return bStatus;
	}

	/**
	 * Returns the filtered tree model.
	 * 
	 * @return the filtered tree model
	 * @see javax.swing.tree.TreeModel
	 */
	public TreeModel getTreeModel() {
		return filteredTreeModel;
	}
}
