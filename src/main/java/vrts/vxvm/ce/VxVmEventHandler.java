/*
 * Listens for database events on a container, and when a volume name change arrives it re-sorts
 * the children of the shared volume group tree node, then restores that node's expanded state
 * later on the Swing event thread. The constructor registers for all events only while the static
 * initialized flag is false, and the busy flag drops every event from the start of a re-sort until
 * the deferred Expander has run. cleanup and unRegisterEvent remove the registration.
 */
package vrts.vxvm.ce;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import vrts.ob.ci.dom.DefaultDatabaseListener;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.notify.EventNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.INavigationView;
import vrts.ob.gui.isis.ISISNavigationalView;
import vrts.ob.gui.views.tree.ObTree;
import vrts.ob.gui.views.tree.ObTreeNode;

public class VxVmEventHandler extends DefaultDatabaseListener {
    IContainer m_container = null;
    ISISNavigationalView m_view = null;
    ObTree tree = null;
    /**
     * Shared across instances, so only the first handler registers; it becomes true even when the
     * registration attempt threw XError, so later instances never retry.
     */
    static boolean initialized = false;
    boolean busy = false;


    public VxVmEventHandler (Environment env) {
        m_container = env.getContainer();
	if (!initialized) {
	    try {
		// Register for events on any class.
	    
		INavigationView view = null;
		view = Environment.getCurrentSkinObject().
			   getNavigationalView();
		if (view instanceof ISISNavigationalView) {
		    m_view = (ISISNavigationalView) view;
		    tree = m_view.getTreeComponent();
		}

		m_container.registerForEvent(this, "*");
	    } catch(XError xe) {}
	}
	//else ==> Already registered.
	initialized = true;
    }

    public void onEvent(EventNotification ev) {
        String notId = ev.getNotificationId();
	if (busy)
	    return;

	if (EventTreeModel.eventMatch(m_container, notId, 
				      "event.vrts.vxvm.volume.name.change")) {
	    if ((VxVmCommon.treeViewCustomizer != null) && 
		(VxVmCommon.volumeGroupNode != null)) {
		// Set before re-sorting and cleared only in Expander.run, so events arriving in between
		// are ignored.
		busy = true;
		TreePath treePath = 
		    new TreePath(((ObTreeNode)VxVmCommon.volumeGroupNode).getPath());
		// tree is null when the view is not an ISISNavigationalView or this instance skipped
		// registration, so the node is then not re-expanded.
		boolean expand = (tree != null) && tree.isExpanded(treePath);
		VxVmCommon.treeViewCustomizer.resortChildren((ObTreeNode)
							     VxVmCommon.volumeGroupNode, null);
		// The tree doesn't expand if done right here,
		// so the expansion is deferred to the event dispatch thread.
		SwingUtilities.invokeLater(
		   new Expander((ObTreeNode)VxVmCommon.volumeGroupNode, expand));
	    }
	}
    }
    public void cleanup() {
	unRegisterEvent();
    }

    public void unRegisterEvent() {
	try {
	    m_container.unRegisterForEvent(this, "*");
	    // The container reference is cleared only after a successful unregister and is kept on
	    // XError.
	    m_container = null;
	} catch(XError xe) {}
    }


    public long getID() {
	return 12675;
    }

    private class Expander implements Runnable {
	ObTreeNode m_theNode = null;
	String m_theOrder = null;
	boolean expand;

	public Expander(ObTreeNode volumeGroup, boolean flag) {
	    m_theNode = volumeGroup;
	    expand = flag;
	}

	/**
	 * Runs on the event dispatch thread after the re-sort and always clears busy, whether or not
	 * it expands the node.
	 */
	public void run() {
	    if (expand) {
		m_view.expandNode(m_theNode, false);
	    }
	    busy = false;
	}
    }

}
