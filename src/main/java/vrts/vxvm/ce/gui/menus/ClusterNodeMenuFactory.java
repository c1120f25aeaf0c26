package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.onegui.util.MnemonicUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.NodeConnectAction;
import vrts.vxvm.util.objects2.VmClusterNode;

/** Creates menus for cluster node objects. */
public class ClusterNodeMenuFactory {

	/**
	 * The state is static and shared between calls. It holds only during a single addMenuItems
	 * call and is cleared by cleanup, so these methods are not safe to run concurrently.
	 */
	private static Vector nodes;
	private static JMenuItem connect;
	
	/** Add appropriate items to the Node menu 
	 * @param menu	menu to modify
	 * @param node	the node to do this for 
	 */
	public static void addMenuItems(JMenu menu, VmClusterNode node) {
		nodes = new Vector();
		nodes.add(node);
		createItems(new VMenuContainer(menu));
		setItemsEnabled();
	}
	/** Add appropriate items to the Node menu 
	 * @param menu	menu to modify
	 * @param nodes	the nodes to do this for 
	 */
	public static void addMenuItems(JMenu menu, Vector nodes) {
		// The caller's Vector is used directly and must hold at least one VmClusterNode. An empty
		// Vector fails in createItems.
		ClusterNodeMenuFactory.nodes = nodes;
		createItems(new VMenuContainer(menu));
		setItemsEnabled();
	}
	/** Add appropriate items to this popup menu.
	 * @param menu		Menu to load up.
	 * @param node	the node to operate on 
	 */
	public static void addMenuItems(JPopupMenu menu, VmClusterNode node) {
		nodes = new Vector();
		nodes.add(node);
		createItems(new VMenuContainer(menu));
		setItemsEnabled();
	}
	/** Add appropriate items to this popup menu.
	 * @param menu		Menu to load up.
	 * @param nodes	the nodes to operate on 
	 */
	public static void addMenuItems(JPopupMenu menu, Vector nodes) {
		ClusterNodeMenuFactory.nodes = nodes;
		createItems(new VMenuContainer(menu));
		setItemsEnabled();
	}
	private static void createItems(VMenuContainer items) {
		// Only the first node drives the action; selections of more than one node are handled by
		// disabling the item afterwards.
		VmClusterNode node = (VmClusterNode) nodes.elementAt(0);
		items.addSeparator();
		NodeConnectAction action = new NodeConnectAction(node);
		connect = items.add(action);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("ClusterNodeMenuFactory_CONNECT_ID"), connect);
		VxVmCommon.setIdentity(connect, action.getClass().getName());
	}
	/**
	 * Connect works on a single node only, so it is disabled whenever more than one node is
	 * selected.
	 */
	private static void setItemsEnabled() {
		// check that the node list is OK
		if (nodes.size() > 1) {
			connect.setEnabled(false);
		}

		// all done
		cleanup();
	}
	private static void cleanup() {
		nodes = null;
		connect = null;
	}
}
