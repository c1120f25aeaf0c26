package vrts.vxvm.ce.util;

import java.util.Vector;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import vrts.ob.ci.dom.IData;
import vrts.util.objects.VISISObject;
import vrts.onegui.vm.util.DisabledNode;
import vrts.onegui.vm.util.ITreeFilter;
import vrts.vxvm.ce.VxVmCommon;

/**
 * Description: The ITreeFilterAdapter class is a concrete implementation of the
 * ITreeFilter interface.  Its purpose is to controllably transfer an inputted
 * tree model and selectively traverse the model for displaying particular 
 * objects within the view.
 */
public class ITreeFilterAdapter implements ITreeFilter
{
	/**
	 * With several objects, each constructor overwrites this on every loop pass. All passes share
	 * one model, so the result is the same model; with an empty vector it stays null.
	 */
	private DefaultTreeModel filteredTreeModel;
	
	//Constructor for one object, no type filtering
	public ITreeFilterAdapter(VISISObject object)
	{	
		DisabledNode root = new DisabledNode(object);
		filteredTreeModel = createNodes(new DefaultTreeModel(root), root); 
	}
	
	//Constructor for one object, filter on one object type
	public ITreeFilterAdapter(VISISObject object, String type, boolean 
		isRecursive)
	{		
		DisabledNode root = new DisabledNode(object);
		filteredTreeModel = createNodes(new DefaultTreeModel(root), root, type, 
			isRecursive);		
	}
	
	//Constructor for one or more objects under a dummy root, no type filtering
	public ITreeFilterAdapter(Vector objects, String objectType)
	{
		DisabledNode dummy = new DisabledNode(objectType); 
		DefaultTreeModel filtered = new DefaultTreeModel(dummy);
		for (int i=0; i < objects.size(); i++)
		{
			DisabledNode root = new DisabledNode(
				(VISISObject)objects.elementAt(i));
			filtered.insertNodeInto(root, dummy, i);
			// createNodes returns the model it was given, so every pass yields the same model, now
			// holding this root's subtree.
			filteredTreeModel = createNodes(filtered, root);
		}						
	}
	
	//Constructor for one or more objects under a dummy root; when recursive,
	//the objects themselves are added as children of each node
	public ITreeFilterAdapter(Vector objects, String objectType,
		boolean isRecursive)
	{
		DisabledNode dummy = new DisabledNode(objectType);
		DefaultTreeModel filtered = new DefaultTreeModel(dummy);
		for (int i=0; i < objects.size(); i++)
		{
			DisabledNode root = new DisabledNode(
				(VISISObject)objects.elementAt(i));
			filtered.insertNodeInto(root, dummy, i);
			if (isRecursive == true)
				filteredTreeModel =  createNodes(filtered, root, objects);
			else
				filteredTreeModel = createNodes(filtered, root);
		}						
	}
	
	//Constructor for one or more objects under a dummy root, filter on one object type
	public ITreeFilterAdapter(Vector objects, String objectType, String type, boolean recursive) 
	{
		DisabledNode dummy = new DisabledNode(objectType); 
		DefaultTreeModel filtered = new DefaultTreeModel(dummy);
		for (int i=0; i < objects.size(); i++)
		{
			DisabledNode root = new DisabledNode((VISISObject)objects.elementAt(i));	
			filtered.insertNodeInto(root, dummy, filtered.getChildCount(dummy));
			// Filtering starts from this root, so each object's subtree is filtered once.
			filteredTreeModel = createNodes(filtered, root, type, recursive);
		}			
	}
	
	//Constructor for one object, filter on several object types
	public ITreeFilterAdapter(VISISObject object, Vector objectTypes, 
		boolean isRecursive)
	{
		DisabledNode root = new DisabledNode(object);
		filteredTreeModel = createNodes(new DefaultTreeModel(root), root, 
			objectTypes, isRecursive);
	}
	
	//Constructor for filtering multiple objects on several object types
	public ITreeFilterAdapter(Vector objects, String objectType, 
		Vector objectTypes, boolean isRecursive)
	{
		DisabledNode dummy = new DisabledNode(objectType); 
		DefaultTreeModel filtered = new DefaultTreeModel(dummy);
		for (int i=0; i < objects.size(); i++)
		{
			DisabledNode dRoot = new DisabledNode((VISISObject)
				objects.elementAt(i));							
			filtered.insertNodeInto(dRoot, dummy, filtered.getChildCount(dummy));
			filteredTreeModel = createNodes(filtered, dRoot, objectTypes, 
				isRecursive);	
		}				
	}
	
	//Builds the tree below the given node from all of its VRTS_Object children,
	// recursing into each child, and returns the model.
	private DefaultTreeModel createNodes(DefaultTreeModel filteredTree, DisabledNode root)
	{
		// Place holder
		VISISObject possibleChild = null;
		
		// Get the type VRTS_Object that is of type IData
		Vector children = VxVmCommon.getChildren(((VISISObject)root.getUserObject()).getIData(), 
			"VRTS_Object");
		
		// If there are objects in the vector BEGIN manipulation
		if (children != null)
		{	
			//Could have been done using Enumeration
			for (int index = 0; index < children.size(); index++)
			{
				// Non-IData entries are skipped, but their index is still passed on to
				// insertNodeInto. After a skip the index can run past the child count and the
				// insert fails.
				if (children.elementAt(index) instanceof IData)
				{
					// Copy of the current child
					// New node setup with its userObject
					// and create the copy of the cud (as a child IData)	
					DisabledNode child = new DisabledNode(new VISISObject(
						(IData)children.elementAt(index)));
						
					//Insert this node to the same location it happens to be at, at the same index in 
					// the tree.
					filteredTree.insertNodeInto(child, root, index);
			
					// Recurse through the whole tree by re-assigning the
					// filteredTree with possible changes after every recursion.
					filteredTree = createNodes(filteredTree, child);
				}				
			}
		}
		
		return filteredTree;
	}
	
	//Overloaded method for filtering multiple objects
	private DefaultTreeModel createNodes(DefaultTreeModel filteredTree, DisabledNode root, Vector children)
	{
		// If there are objects in the vector BEGIN manipulation
		if (children != null)
		{
			//Could have been done using Enumeration
			for (int index = 0; index < children.size(); index++)
			{
				Object element = children.elementAt(index);
				if (element instanceof VISISObject)
					element = ((VISISObject)element).getIData();
				if (element instanceof IData)
				{
					// Copy of the current child
					// New node setup with its userObject
					// and create the copy of the cud (as a child IData)
					DisabledNode child = new DisabledNode(new VISISObject(
						(IData)element));
		
					//Insert this node to the same location it happens to be at, at the same index in 
					// the tree.
					filteredTree.insertNodeInto(child, root, index);
			
					//Recurse through the whole tree by re-assigning the
					// filteredTree with possible changes after every recursion.
					filteredTree = createNodes(filteredTree, child);
				}
			}
		}
		
		return filteredTree;
	}		
	
	private DefaultTreeModel createNodes(DefaultTreeModel filteredTree, DisabledNode root, String objectType, boolean recursive)
	{
		// In recursive mode only children of the given type are followed, so a matching object
		// below a non-matching one is not reached. Otherwise the whole tree is built and pruned.
		if (recursive)
		{
			VISISObject possibleChild = null;
			Vector children = null;
	
			//Get the children of the requested type
			children = VxVmCommon.getChildren(((VISISObject)root.getUserObject()).getIData(), 
				objectType);	
		
			// If there are objects in the vector BEGIN manipulation
			if (children != null)
			{
				//Could have been done using Enumeration
				for (int index = 0; index < children.size(); index++)
				{
					//Copy of the current child
					//New node setup with its userObject
					//and create the copy of the cud (as a child IData)
					DisabledNode child = new DisabledNode(new VISISObject(
						(IData)children.elementAt(index)));
						
					//Insert this node to the same location it happens to be at, at the same index in 
					// the tree.
					filteredTree.insertNodeInto(child, root, index);
					
					//Go through and recurse
					filteredTree = createNodes(filteredTree, child, objectType, recursive);
				}
			}
			return filteredTree;
		}
		
		//Build the full tree, then for any node that has children, pick individually, and recurse through each child,
		//which may have children and so forth. Once it has found a node without children (leaf) and is not the root
		//and it is not the same object type we are looking for, remove it and continue with recursing back up the tree.
		return filterObjects(createNodes(filteredTree, root), root, objectType);
	}
	
	private DefaultTreeModel filterObjects(DefaultTreeModel model, DisabledNode node, String type)
	{
		//Only check child nodes if they happen to be either an intermediate or a leaf.
		if (!model.isLeaf(node))
		{
			int children = model.getChildCount(node);
			for (int i = 0; i < children; i++)
			{
				//Go further down the tree, and come back.
				model = filterObjects(model, (DisabledNode)model.getChild(node, i), type);
				// A removal below can turn this node into a leaf, which the check further down may
				// then remove as well. That way pruning cascades upward.
				if (children != model.getChildCount(node)) 
				{
					children = model.getChildCount(node);
					i--; //Step back so the child that moved into the removed slot is not skipped.
				}
			}
		}
		
		//If the leaf does not happen to be the same type of node we want, remove it, and comeback.
		if (model.isLeaf(node) && (DisabledNode)model.getRoot() != node)
		{
			if (!((VISISObject)node.getUserObject()).getISISType().equals(type))
			{
				model.removeNodeFromParent(node);
			}
		}
		
		return model;
	}	
	
	private DefaultTreeModel createNodes(DefaultTreeModel filteredTree, DisabledNode root, Vector objectTypes, 
		boolean recursive)
	{
		if (recursive)
		{
			Vector children = null;
	
			//The children of every type in the list are kept
			for (int i = 0; i < objectTypes.size(); i++)
			{
				Vector typeChildren = VxVmCommon.getChildren(((VISISObject)root.getUserObject()).getIData(), 
					(String)objectTypes.elementAt(i));	
				if (typeChildren != null)
				{
					if (children == null)
						children = new Vector();
					children.addAll(typeChildren);
				}
			}
		
			// If there are objects in the vector BEGIN manipulation
			if (children != null)
			{
				for (int index = 0; index < children.size(); index++)
				{
					// Copy of the current child
					// New node setup with its userObject
					// and create the copy of the cud (as a child IData)			
					DisabledNode child = new DisabledNode(new VISISObject(
						(IData)children.elementAt(index)));
						
					//Insert this node to the same location it happens to be at, at the same index in 
					// the tree.
					filteredTree.insertNodeInto(child, root, index);
				
					//Go through and recurse
					// recursion if any children are produced.
					filteredTree = createNodes(filteredTree, child, objectTypes, recursive);
				}
			}
			return filteredTree;
		}
		
		return filterObjects(createNodes(filteredTree, root), root, objectTypes);
	}
	
	private DefaultTreeModel filterObjects(DefaultTreeModel model, DisabledNode node, Vector types)
	{
		//If in some case you cannot access this, look at DisabledNode, they are coupled together.
		
		//are you a parent? If you are a leaf, go return until you come to an actual branch. Then check again.
		//Nothing has special code, besides for types.
		if (!model.isLeaf(node))
		{
			int children = model.getChildCount(node);
			for (int i = 0; i < children; i++)
			{
				//Go further down the tree, and come back.
				model = filterObjects(model, (DisabledNode)model.getChild(node, i), types);
				if (children != model.getChildCount(node))
				{
					children = model.getChildCount(node);
					i--; //Step back so the child that moved into the removed slot is not skipped.
				}
			}
		}
		
		//If the leaf does not happen to be the same type of node we want, remove it.
		if (model.isLeaf(node) && (DisabledNode)model.getRoot() != node)
		{
			// The loop only repeats the same check. An empty types vector skips it, so no leaf is
			// removed.
			for (int i = 0; i < types.size(); i++)
			{
				if (!multipleTypeChecking((VISISObject)node.getUserObject(), types))
				{
					model.removeNodeFromParent(node);
					break;
				}
			}
		}
		
		return model;
	}
	
	private boolean multipleTypeChecking(VISISObject object, Vector objectTypes)
	{
		boolean found = false;
		// True if the object's type equals any entry; an empty vector gives false.
		for (int i = 0; i < objectTypes.size(); i++)
		{
			if (object.getISISType().equals((String)objectTypes.elementAt(i)))
			{
				found = true;
			}
		}
		return found;
	}
	
	//Returns the filtered model.
    public TreeModel getTreeModel()
	{
		return this.filteredTreeModel;
	}
}
