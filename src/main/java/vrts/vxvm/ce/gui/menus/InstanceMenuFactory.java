/*
 * Adds SQL snapshot actions for one instance to a menu or popup. createItems builds a snapshot
 * item and a scheduled-snapshot item, then a separator. It follows them with copy-on-write
 * snapshot and scheduled copy-on-write items and a closing separator. Every action is built from
 * the instance's IData. The instance stays in a static field between the public call and
 * createItems, and the items stay in static fields until setItemsEnabled has run.
 */
package vrts.vxvm.ce.gui.menus;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.onegui.util.MnemonicUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VSSSqlCowSnapshotAction;
import vrts.vxvm.ce.gui.actions.VSSSqlCowSnapshotSchedulerAction;
import vrts.vxvm.ce.gui.actions.VSSSqlSnapshotAction;
import vrts.vxvm.ce.gui.actions.VSSSqlSnapshotSchedulerAction;
import vrts.vxvm.util.objects2.VmInstance;

/**
 * Instance menu items factory
 */

public final class InstanceMenuFactory {

	private static VmInstance instance;
	private static JMenuItem vssSqlSnapshot;
	private static JMenuItem vssSqlSnapshotScheduler;
	private static JMenuItem vssSqlCowSnapshot;
	private static JMenuItem vssSqlCowSnapshotScheduler;
	/**
	 * Private constructor; only the static methods are used.
	 */
	private InstanceMenuFactory() {}
	public static void addMenuItems(JMenu menu, VmInstance inst) {
		instance = inst;
			createItems(new VMenuContainer(menu));
			setItemsEnabled();
	}
	public static void addMenuItems(JPopupMenu popup, VmInstance inst) {
		instance = inst;
			createItems(new VMenuContainer(popup));
			setItemsEnabled();
	}
	private static void createItems(VMenuContainer menuCont) {
		// Each action's item gets its mnemonic from a resource key and an identity set to the
		// action's class name.
		VSSSqlSnapshotAction enclosureSnapshotAction = new VSSSqlSnapshotAction(instance.getIData());
		vssSqlSnapshot = menuCont.add(enclosureSnapshotAction);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSS_SQL_SNAPSHOT_ID"),
													vssSqlSnapshot);
				VxVmCommon.setIdentity(vssSqlSnapshot,enclosureSnapshotAction.getClass().getName());
				
		VSSSqlSnapshotSchedulerAction enclosureSnapshotSchedulerAction  = new VSSSqlSnapshotSchedulerAction(instance.getIData());
		vssSqlSnapshotScheduler = menuCont.add(enclosureSnapshotSchedulerAction);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSS_SQL_SCHEDULE_SNAPSHOT_ID"),
								vssSqlSnapshotScheduler);
				VxVmCommon.setIdentity(vssSqlSnapshotScheduler,enclosureSnapshotSchedulerAction.getClass().getName());
				
		
		menuCont.addSeparator();
		
		VSSSqlCowSnapshotAction enclosureCowSnapshotAction = new VSSSqlCowSnapshotAction(instance.getIData());
		vssSqlCowSnapshot = menuCont.add(enclosureCowSnapshotAction);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSS_SQL_COW_SNAPSHOT_ID"),
													vssSqlCowSnapshot);
		VxVmCommon.setIdentity(vssSqlCowSnapshot,enclosureCowSnapshotAction.getClass().getName());
				
		VSSSqlCowSnapshotSchedulerAction enclosureCowSnapshotSchedulerAction  = new VSSSqlCowSnapshotSchedulerAction(instance.getIData());
		vssSqlCowSnapshotScheduler = menuCont.add(enclosureCowSnapshotSchedulerAction);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSS_SQL_COW_SCHEDULE_SNAPSHOT_ID"),
								vssSqlCowSnapshotScheduler);
				VxVmCommon.setIdentity(vssSqlCowSnapshotScheduler,enclosureCowSnapshotSchedulerAction.getClass().getName());				
		
				menuCont.addSeparator();
		
		
	}
	/**
	 * Only the two non-copy-on-write items are enabled here, unconditionally when present; the
	 * copy-on-write items are not touched.
	 */
	private static void setItemsEnabled() {
		
		if (vssSqlSnapshot != null)
			vssSqlSnapshot.setEnabled(true);
		
		if (vssSqlSnapshotScheduler != null)
			vssSqlSnapshotScheduler.setEnabled(true);
		
		cleanup();
	}
	/**
	 * Clears the two item fields enabled above; the instance field is not reset, so it holds the
	 * last instance until the next call.
	 */
	private static void cleanup() {
		vssSqlSnapshot = null;
		vssSqlSnapshotScheduler = null;
	}
}
