package vrts.vxvm.ce.gui.menus;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.onegui.util.MnemonicUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.SharePointPrepareAction;
import vrts.vxvm.ce.gui.actions.SharePointRestoreAction;
import vrts.vxvm.ce.gui.actions.SharePointSnapbackAction;
import vrts.vxvm.ce.gui.actions.SharePointSnapshotAction;
import vrts.vxvm.ce.gui.actions.SharePointSnapshotSchedulerAction;

/**
 * This class contains a Factory to create Sharepoint Menu items
 * which can be added to any Java menu.
 */
public final class SharePointMenuFactory {

    /**
     * This instance field is never read. The static methods pass the object along as a parameter.
     */
    public IData object;
    private static JMenuItem spPrepare, spSnapshot, spSnapshotScheduler, spRestore, spSnapback;
    
    private SharePointMenuFactory(){}
    
    /**
     * Constructs the specified menu sub-item (SharePoint Sub Menu)
     * and adds menu items to the <code>JMenu</code> provided
     * @param menu Menu to add menu items to
     */
    public static void addMenuItems(JMenu menu, IData object) {
        createItems(new VMenuContainer(menu),object);
        setItemsEnabled();
    }

    public static void addMenuItems(JPopupMenu menu, IData object) {
        createItems(new VMenuContainer(menu),object);
        setItemsEnabled();
    }

    /**
     * Creates the actual menu items and adds them to 
     * the pass menu container. A separator is added at the end of the items
     * @param container VMenuContainer to add menu items to
     */
    private static void createItems(VMenuContainer container, IData object) {

        // An object of type vrts_vxvm_application_sp gets Restore and Snapback. Anything else gets
        // Prepare, Snapshot and Schedule Snapshot. The two sets never appear together.
        if ( !object.isA("vrts_vxvm_application_sp") ) {

            // Prepare
	        SharePointPrepareAction spPrepareAction = new SharePointPrepareAction(object);
	        spPrepare = container.add(spPrepareAction);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("SP_PREPARE_ID"),spPrepare);
            VxVmCommon.setIdentity(spPrepare, spPrepareAction.getClass().getName());

	        // Snapshot
	        SharePointSnapshotAction spSnapshotAction = new SharePointSnapshotAction(object);
	        spSnapshot = container.add(spSnapshotAction);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("SP_SNAPSHOT_ID"),spSnapshot);
            VxVmCommon.setIdentity(spSnapshot, spSnapshotAction.getClass().getName());
            
            // Schedule Snapshot
	        SharePointSnapshotSchedulerAction spSnapshotSchedAction = new SharePointSnapshotSchedulerAction(object);
	        spSnapshotScheduler = container.add(spSnapshotSchedAction);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("SP_SCHEDULE_SNAPSHOT_ID"),spSnapshotScheduler);
            VxVmCommon.setIdentity(spSnapshotScheduler, spSnapshotSchedAction.getClass().getName()); 

		}
        else { 

            // Restore
	        SharePointRestoreAction spRestoreAction = new SharePointRestoreAction(object);
	        spRestore = container.add(spRestoreAction);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("SP_RESTORE_ID"),spRestore);
            VxVmCommon.setIdentity(spRestore, spRestoreAction.getClass().getName());

	        // Snapback
	        SharePointSnapbackAction spSnapbackAction = new SharePointSnapbackAction(object);
	        spSnapback = container.add(spSnapbackAction);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("SP_SNAPBACK_ID"),spSnapback);
            VxVmCommon.setIdentity(spSnapback, spSnapbackAction.getClass().getName());
		}
        // The separator is added after whichever branch ran, so it always ends the SharePoint
        // items.
        container.addSeparator();
    }

    /**
     * Enables/disables those menu items which can be performed on the
     * instance
     */
    private static void setItemsEnabled() {
        // Only the items from the branch that ran are non-null. The null checks skip the rest, and
        // every built item is enabled unconditionally.
        if(spPrepare != null)          spPrepare.setEnabled(true);
        if(spSnapshot != null)         spSnapshot.setEnabled(true);
        if(spRestore != null)          spRestore.setEnabled(true);
        if(spSnapshotScheduler != null)         spSnapshotScheduler.setEnabled(true);
        if(spSnapback != null)         spSnapback.setEnabled(true);

        // Clearing all five fields matters because each build sets only some of them. Stale items
        // from the other branch would otherwise be enabled next time.
        cleanup();
    }
    
    private static void cleanup() {
        spPrepare = null; spSnapshot = null; spRestore = null; 
        spSnapshotScheduler = null; spSnapback = null;
    }
}
