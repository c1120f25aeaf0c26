package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.onegui.util.MnemonicUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.ConfigBackupExecAction;
import vrts.vxvm.ce.gui.actions.ConfigCapMonAction;
import vrts.vxvm.ce.gui.actions.ConfigDiskAlignmentAction;
import vrts.vxvm.ce.gui.actions.ConfigHotRelocAction;
import vrts.vxvm.ce.gui.actions.ConfigNetBackupAction;
import vrts.vxvm.ce.gui.actions.ConfigStatMonAction;
import vrts.vxvm.ce.gui.actions.ConfigTaskAction;
import vrts.vxvm.ce.gui.actions.ConfigVxCBRAction;
import vrts.vxvm.util.objects2.VmObject;

/** Handles loading of submenu  items on the Configuration submenu. */
public class ConfigMenuFactory {

	/**
	 * Holds the single item created for the selected configuration object, and is kept only until
	 * cleanup runs.
	 */
	private static JMenuItem open;
	private static Vector objects;

	/**
	 *  Add appropriate items to the Configuration menu depending on which object is selected.
	 * @param menu	Menu to modify.
	 * @param po    Object to perform this operation on.
	 */
	public static void addMenuItems( JMenu menu, VmObject po) {
		// setup
		objects = new Vector();
		// Wrapping the object in a Vector lets all overloads share createItems, which reads only
		// element 0.
		objects.add(po);
		createItems(new VMenuContainer(menu));	

		setItemsEnabled();
	}
	/**
	 *  Add appropriate items to the Configuration menu depending on which objects are selected.
	 * @param menu	Menu to modify.
	 * @param objects Objects to perform this operation on.
	 */
	public static void addMenuItems( JMenu menu, Vector objects) {
		// setup
		ConfigMenuFactory.objects = objects;
		// The caller's Vector must not be empty. Only its first object decides which action is
		// added; the rest are ignored.
		createItems(new VMenuContainer(menu));	

		setItemsEnabled();
	}
	/** Add appropriate items to this popup menu.
	 * @param popup		Menu to load up.
	 * @param po		Object to perform this operation on.
	 */
	public static void addMenuItems(JPopupMenu popup, VmObject po) {
		// setup
		objects = new Vector();
		objects.add(po);
		createItems(new VMenuContainer(popup));

		setItemsEnabled();
	}

	/** Add appropriate items to this popup menu.
	 * @param popup		Menu to load up.
	 * @param objects	Objects to perform this operation on.
	 */
	public static void addMenuItems(JPopupMenu popup, Vector objects) {
		// setup
		ConfigMenuFactory.objects = objects;
		createItems(new VMenuContainer(popup));
		
		setItemsEnabled();
	}

	//  Create the configuration action menu items, depending on the type of menu item
	// being requested.
		private static void createItems(VMenuContainer menu) {
			// Create the open (or double click) action for each object
			VmObject vo = (VmObject) objects.elementAt(0);
			// These checks are tried in order and the first match wins, so at most one item is
			// added. If an object matches none of them, no item is added.
			if (VxVmCommon.isConfigTask(vo.getIData())) {
				ConfigTaskAction action = new ConfigTaskAction(vo);
				open = menu.add(action);
				MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
					.getMnemonic( "TASK_THROTTLING_ID"), open);
				VxVmCommon.setIdentity(open, action.getClass().getName());	

			} else if (VxVmCommon.isConfigCapacity(vo.getIData())) {
				ConfigCapMonAction action = new ConfigCapMonAction(vo);
				open = menu.add(action);
				MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
					.getMnemonic("CAP_MONITORING_ID"), open);
				VxVmCommon.setIdentity(open, action.getClass().getName());

			} else if (VxVmCommon.isConfigSystemSet(vo.getIData())) {
				ConfigHotRelocAction action = new ConfigHotRelocAction(vo);
				open = menu.add(action);
				MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
					.getMnemonic("SYSTEM_SETTING_ID"), open);
				VxVmCommon.setIdentity(open, action.getClass().getName());
			} else if (VxVmCommon.isConfigDiskAlignment(vo.getIData())) {
				ConfigDiskAlignmentAction action = new ConfigDiskAlignmentAction(vo);
				open = menu.add(action);
				MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
					.getMnemonic("DISK_ALIGNMENT_ID"), open);
				VxVmCommon.setIdentity(open, action.getClass().getName());
			} else if (VxVmCommon.isConfigStatistic(vo.getIData())) {
				ConfigStatMonAction action = new ConfigStatMonAction(vo);
				open = menu.add(action);
				MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
					.getMnemonic("ConfigureStatistics_ID"), open);
				VxVmCommon.setIdentity(open, action.getClass().getName());
			} else if (VxVmCommon.isConfigVxCBR(vo.getIData())) {
				ConfigVxCBRAction action = new ConfigVxCBRAction(vo);
				open = menu.add(action);
				MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
					.getMnemonic("ConfigureVxCBR_ID"), open);
				VxVmCommon.setIdentity(open, action.getClass().getName());
			} else if (VxVmCommon.isConfigBackupExec(vo.getIData())) {
				ConfigBackupExecAction action = new ConfigBackupExecAction(vo);
				open = menu.add(action);
				MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
					.getMnemonic("ConfigureBackExec_ID"), open);
				VxVmCommon.setIdentity(open, action.getClass().getName());	

			}  else if (VxVmCommon.isConfigNetBackup(vo.getIData())) {
				ConfigNetBackupAction action = new ConfigNetBackupAction(vo);
				open = menu.add(action);
				MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
					.getMnemonic("ConfigureNetBackup_ID"), open);
				VxVmCommon.setIdentity(open, action.getClass().getName());
			}
	}
	/**
	 * No items are ever disabled here; this method only completes the setup by calling cleanup.
	 */
	private static void setItemsEnabled(){

		// set up complete
		cleanup();
	}
	/**
	 * The objects field is not cleared and keeps the last selection until the next call.
	 */
	private static void cleanup() {
		open=null;
	}
}
