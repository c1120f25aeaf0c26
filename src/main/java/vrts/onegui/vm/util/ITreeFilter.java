package vrts.onegui.vm.util;

import javax.swing.tree.TreeModel;

/**
 * ITree is a tree structure visualizing a number of VISISObjects. Routines for
 * filtering the structure are provided to filter out branches of interest from
 * an original structure, like, showing all disk groups, given the root.
 * @see vrts.onegui.vm.util.ITreeFilterAdapter
 */
public interface ITreeFilter {
	/**
	 * Returns the filtered tree model.
	 * 
	 * @return the filtered tree model
	 * @see javax.swing.tree.TreeModel
	 */
	public TreeModel getTreeModel();
}
