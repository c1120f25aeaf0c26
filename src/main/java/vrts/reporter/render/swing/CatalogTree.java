package vrts.reporter.render.swing;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import vrts.reporter.Resources;
import vrts.reporter.catalog.CatalogEntry;
import vrts.reporter.catalog.CatalogEvent;
import vrts.reporter.catalog.CatalogListener;
import vrts.reporter.catalog.CatalogModel;
import vrts.reporter.catalog.CatalogTreeModel;

/**
 * JTree-based UI for selecting a catalog tree of reports.
 *
 */

public 
class CatalogTree
    extends JTree
    implements CatalogListener, TreeSelectionListener, TreeExpansionListener
{
    /** The object selected in the tree. */
    private Object selectedInTree = null;
	
    /** Model of data stored in tree. */ 
    CatalogTreeModel cTmodel;

    /** Used to prevent follow-on treeSelected events if only a collapse occurred. */
    TreePath pathJustCollapsed = null;

    public  CatalogTree(String nodeLabel, CatalogModel catalog) {
    	this( new CatalogTreeModel(nodeLabel, catalog) );
    }
    
    /**
     * The catalog tree model serves as the root node of a DefaultTreeModel.
     */
    public  CatalogTree( CatalogTreeModel model ) {

	cTmodel = model;
	setModel(new DefaultTreeModel(cTmodel));

	addTreeSelectionListener(this);
    addTreeExpansionListener(this);
	// Single selection keeps every selection event tied to exactly one catalog entry.
	getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	
	// The cast relies on the JTree's default cell renderer being a DefaultTreeCellRenderer.
	DefaultTreeCellRenderer display = (DefaultTreeCellRenderer )getCellRenderer();

    display.setLeafIcon(Resources.getIcon("catalog.tree.leaf.icon"));
    display.setOpenIcon(Resources.getIcon("catalog.tree.folder.open.icon"));
    display.setClosedIcon(Resources.getIcon("catalog.tree.folder.closed.icon"));            

	
    }


    // implements CatalogListener
    public void
    catalogModified(CatalogEvent ev){}
    
    
    /**
     * Method for implementing <code>TreeSelectionListener</code>
     * interface. This method is called to notify subscribers that
     * a tree node has become selected.
     *
     * @param ev JTree selection event.
     */

    public void
    valueChanged(TreeSelectionEvent ev)
    {
	TreePath path = ev.getPath();

	//
	// Is this selection event associated with a collapse of a tree
	// node?  If so, then ignore it and don't send any events.

	if (	(pathJustCollapsed != null)
		 && 	pathJustCollapsed.isDescendant(path) )
	    {
            return;
	    }

	//
	// If we get here it means that the path associated with the
	// event represents a selection event. Go ahead and send out
	// the selection event, if the node represents a catalog
	// entry.

	DefaultMutableTreeNode node = (DefaultMutableTreeNode )path.getLastPathComponent();
	Object userObj = node.getUserObject();

	if (userObj instanceof CatalogEntry) {
        // Only nodes holding a CatalogEntry change the model's selection; folder nodes are
        // ignored.
        cTmodel.setSelection((CatalogEntry)userObj);
	}

    }


    /**
     * TreeExpansionListener implementation.
     * @see TreeExpansionListener
     */

    public void
    treeExpanded(TreeExpansionEvent ev)
    {

	//
	// Clear the path of any collapse that just occurred
	// previously.

	pathJustCollapsed = null;

    }


    /**
     * TreeExpansionListener implementation.
     * @see TreeExpansionListener
     */

    public void
    treeCollapsed(TreeExpansionEvent ev)
    {

	//
	// Set pathJustCollapsed to the path of the collapse event so
	// that a subsequent selection event that follows can be
	// ignored.

	pathJustCollapsed = ev.getPath();

    }

}
