/*
 * Adds VSS snapshot and snapshot-scheduler items for one VmComponent to a menu or popup, choosing
 * the items from the component's writer name. Each addMenuItems overload stores the component in a
 * static field, then calls createItems, then setItemsEnabled. setItemsEnabled enables whichever
 * items were created and then clears the item fields through cleanup. Because all state is static,
 * it is shared by every caller and holds item references only during one such call sequence.
 */
package vrts.vxvm.ce.gui.menus;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.onegui.util.MnemonicUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VSSCowSnapshotAction;
import vrts.vxvm.ce.gui.actions.VSSCowSnapshotSchedulerAction;
import vrts.vxvm.ce.gui.actions.VSSSnapshotAction;
import vrts.vxvm.ce.gui.actions.VSSSnapshotSchedulerAction;
import vrts.vxvm.ce.gui.actions.VSSSqlCowSnapshotAction;
import vrts.vxvm.ce.gui.actions.VSSSqlCowSnapshotSchedulerAction;
import vrts.vxvm.ce.gui.actions.VSSSqlSnapshotAction;
import vrts.vxvm.ce.gui.actions.VSSSqlSnapshotSchedulerAction;
import vrts.vxvm.util.objects2.VmComponent;

public final class ComponentMenuFactory{
	/**
	 * Set by addMenuItems before createItems reads its writer name and IData; cleanup does not
	 * reset it.
	 */
	private static VmComponent component;
	/**
	 * Item fields are non-null only between createItems and cleanup; setItemsEnabled skips any
	 * that stayed null because the writer name did not call for them.
	 */
	private static JMenuItem vssSnapshot;
	private static JMenuItem vssSqlSnapshot;
	private static JMenuItem  vssCowSnapshot;
	private static JMenuItem  vssSqlCowSnapshot;
	private static JMenuItem vssSnapshotScheduler;
	private static JMenuItem vssSqlSnapshotScheduler;
	private static JMenuItem vssCowSnapshotScheduler;
	private static JMenuItem vssSqlCowSnapshotScheduler;

	/**
	 * Private so the class is used only through its static methods.
	 */
	private ComponentMenuFactory() {
		// disable
	}
			
	/** Add appropriate items to the Component menu 
	 * @param menu	menu to modify
	 * @param component the component to do this for 
	 */
	public static void addMenuItems(JMenu menu, VmComponent component) {
		// setup
		ComponentMenuFactory.component = component;
		// Order matters: setItemsEnabled reads the item fields that createItems has just set, then
		// clears them.
		createItems(new VMenuContainer(menu));
		setItemsEnabled();
	}
	/** Add appropriate items to this popup menu.
	 * @param popup		Menu to load up.
	 * @param component	The component to operate on.
	 */
	public static void addMenuItems(JPopupMenu popup, VmComponent component) {
		// setup
		ComponentMenuFactory.component = component;
		createItems(new VMenuContainer(popup));
		setItemsEnabled();
	}
	/**
	 * getWriterName must not return null here, since indexOf and equals are called on it directly.
	 */
	private static void createItems(VMenuContainer menu) {
		// Create the snapshot actions
		String writerName = component.getWriterName();
		// A substring match, so any writer name containing this text, the exact Exchange name
		// tested below included, gets the plain snapshot and scheduler items first.
		if(writerName.indexOf("Microsoft Exchange") >= 0) {
			VSSSnapshotAction action = new VSSSnapshotAction(component.getIData());
			vssSnapshot = menu.add(action);
			MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("VSS_SNAPSHOT_ID"), vssSnapshot);
			VxVmCommon.setIdentity(vssSnapshot, action.getClass().getName());	
			
			vssSnapshotScheduler = menu.add(new VSSSnapshotSchedulerAction(component.getIData()));
			MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("VSS_SCHEDULE_SNAPSHOT_ID"), vssSnapshotScheduler);
			VxVmCommon.setIdentity(vssSnapshotScheduler, action.getClass().getName());
		} 
		
		
		// Trace: "Microsoft Exchange Writer" gets snapshot and scheduler from the block above,
		// then a separator, the Cow snapshot and Cow scheduler items, and a closing separator.
		// "SqlServerWriter" skips the first block and takes the else branch. A name without the
		// Exchange text that is not "SqlServerWriter" adds nothing.
		if(writerName.equals("Microsoft Exchange Writer")) {
			menu.addSeparator();
			
			VSSCowSnapshotAction action = new VSSCowSnapshotAction(component.getIData());
			vssCowSnapshot = menu.add(action);
			MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("VSS_COW_SNAPSHOT_ID"), vssCowSnapshot);
			VxVmCommon.setIdentity(vssCowSnapshot, action.getClass().getName());	
			
			vssCowSnapshotScheduler = menu.add(new VSSCowSnapshotSchedulerAction(component.getIData()));
			MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("VSS_COW_SCHEDULE_SNAPSHOT_ID"), vssCowSnapshotScheduler);
			VxVmCommon.setIdentity(vssCowSnapshotScheduler, action.getClass().getName());
			
			menu.addSeparator();
		} else	if(writerName.equals("SqlServerWriter")) {

			// The plain SQL items go in the SQL fields, but the SQL Cow items below are stored in
			// vssCowSnapshot and vssCowSnapshotScheduler, so setItemsEnabled enables them through
			// those fields.
			VSSSqlSnapshotAction action = new VSSSqlSnapshotAction(component.getIData());
			vssSqlSnapshot = menu.add(action);
			MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("VSS_SQL_SNAPSHOT_ID"), vssSqlSnapshot);
			VxVmCommon.setIdentity(vssSqlSnapshot, action.getClass().getName());
			
			VSSSqlSnapshotSchedulerAction vssSqlSnapshotSchedulerAction = new VSSSqlSnapshotSchedulerAction(component.getIData());
			vssSqlSnapshotScheduler = menu.add(vssSqlSnapshotSchedulerAction);
			MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("VSS_SQL_SCHEDULE_SNAPSHOT_ID"), vssSqlSnapshotScheduler);
			VxVmCommon.setIdentity(vssSqlSnapshotScheduler, vssSqlSnapshotSchedulerAction.getClass().getName()); 
			 // Separates the plain SQL items from the SQL Cow items.
			 menu.addSeparator();
			VSSSqlCowSnapshotAction vssSqlCowSnapshotAction = new VSSSqlCowSnapshotAction(component.getIData());
			
			vssCowSnapshot = menu.add(vssSqlCowSnapshotAction);
			MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("VSS_SQL_COW_SNAPSHOT_ID"), vssCowSnapshot);
			VxVmCommon.setIdentity(vssCowSnapshot, vssSqlCowSnapshotAction.getClass().getName());
			
			vssCowSnapshotScheduler = menu.add(new VSSSqlCowSnapshotSchedulerAction(component.getIData()));
			MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("VSS_SQL_COW_SCHEDULE_SNAPSHOT_ID"), vssCowSnapshotScheduler);
			VxVmCommon.setIdentity(vssCowSnapshotScheduler, vssSqlCowSnapshotAction.getClass().getName());
			
			menu.addSeparator();
		}
	}
	/**
	 * Enables every created item without consulting any validator, so whether an item is offered
	 * depends only on what createItems added.
	 */
	private static void setItemsEnabled(){
		if(vssSnapshot != null) vssSnapshot.setEnabled(true);	
		if(vssSqlSnapshot != null) vssSqlSnapshot.setEnabled(true);
		if(vssSnapshotScheduler != null) vssSnapshotScheduler.setEnabled(true);	
		if(vssSqlSnapshotScheduler != null) vssSqlSnapshotScheduler.setEnabled(true);
		if(vssCowSnapshot != null) vssCowSnapshot.setEnabled(true);
		if(vssCowSnapshotScheduler != null) vssCowSnapshotScheduler.setEnabled(true);
		// set up complete
		cleanup();
	}
	/**
	 * Resetting the item fields means the next call starts from nulls, so setItemsEnabled cannot
	 * enable items left over from an earlier menu.
	 */
	private static void cleanup() {
		vssSnapshot=null;
		vssSqlSnapshot=null;
		vssSnapshotScheduler=null;
        vssSqlSnapshotScheduler=null;
        vssCowSnapshot=null;
        vssCowSnapshotScheduler=null;
	}
}
