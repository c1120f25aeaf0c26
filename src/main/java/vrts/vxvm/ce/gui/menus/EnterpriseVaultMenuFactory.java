/*
 * Adds Enterprise Vault actions for one object to a menu or popup. createItems always builds
 * prepare, snapshot and scheduled-snapshot items. It adds restore and reattach items only when the
 * object is of type vrts_vxvm_application_ev, and ends the group with a separator. The built items
 * sit in static fields so setItemsEnabled can switch them on right after creation before cleanup
 * clears them.
 */
package vrts.vxvm.ce.gui.menus;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.onegui.util.MnemonicUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.EVPrepareAction;
import vrts.vxvm.ce.gui.actions.EVReattachAction;
import vrts.vxvm.ce.gui.actions.EVSnapshotAction;
import vrts.vxvm.ce.gui.actions.EvSnapshotSchedulerAction;
import vrts.vxvm.ce.gui.actions.VSSEVRestoreAction;

/**
 * Enterprise Vault menu items factory.
 */

public final class EnterpriseVaultMenuFactory {

	public IData object;
	private static JMenuItem evPrepare;
	private static JMenuItem evSnapshot;
	private static JMenuItem evScheduler;
	private static JMenuItem evRestore;
	private static JMenuItem evReattach;

	/**
	 * Private constructor; the class is used only through its static methods.
	 */
	private EnterpriseVaultMenuFactory() {}


	public static void addMenuItems(JMenu menu, IData data) {
		createItems(new VMenuContainer(menu), data);
		setItemsEnabled();
	}

	public static void addMenuItems(JPopupMenu popup, IData data) {
		createItems(new VMenuContainer(popup), data);
		setItemsEnabled();
	}

	/**
	 * Each item gets its mnemonic from its resource key and an identity set to its action's class
	 * name.
	 */
	private static void createItems(VMenuContainer menuCont, IData object) {

		EVPrepareAction EVPAction = new EVPrepareAction(object);
		evPrepare = menuCont.add(EVPAction);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("EV_PREPARE_ID"),evPrepare);
		VxVmCommon.setIdentity(evPrepare,EVPAction.getClass().getName());

		EVSnapshotAction EVSAction = new EVSnapshotAction(object);
		evSnapshot = menuCont.add(EVSAction);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("EV_SNAPSHOT_ID"),evSnapshot);
		VxVmCommon.setIdentity(evSnapshot,EVSAction.getClass().getName());

		EvSnapshotSchedulerAction EVSSAction = new EvSnapshotSchedulerAction(object);
		evScheduler = menuCont.add(EVSSAction);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("EV_SCHEDULE_SNAPSHOT_ID"),evScheduler);
		VxVmCommon.setIdentity(evScheduler,EVSSAction.getClass().getName());

		// Restore and reattach exist only for this object type; for any other object their fields
		// stay null from the last cleanup, so setItemsEnabled skips them.
		if(object.isA("vrts_vxvm_application_ev")){

			VSSEVRestoreAction EVRAction = new VSSEVRestoreAction(object);
			evRestore = menuCont.add(EVRAction);
			MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("EV_RESTORE_ID"),evRestore);
			VxVmCommon.setIdentity(evRestore,EVRAction.getClass().getName());

			EVReattachAction EVAction = new EVReattachAction(object);
			evReattach = menuCont.add(EVAction);
			MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("EV_REATTACH_ID"),evReattach);
			VxVmCommon.setIdentity(evReattach,EVAction.getClass().getName());
		}

		menuCont.addSeparator();

	}

	/**
	 * The snapshot, scheduler, restore and reattach items are enabled whenever they exist; the
	 * object itself is not checked here.
	 */
	private static void setItemsEnabled() {

		if (evSnapshot != null)
			evSnapshot.setEnabled(true);
		if (evScheduler != null)
			evScheduler.setEnabled(true);
		if (evRestore != null)
			evRestore.setEnabled(true);
		if (evReattach != null)
			evReattach.setEnabled(true);
		cleanup();
	}


	private static void cleanup() {

		evSnapshot = null;
		evScheduler = null;
		evRestore = null;
		evReattach = null;
	}

}
