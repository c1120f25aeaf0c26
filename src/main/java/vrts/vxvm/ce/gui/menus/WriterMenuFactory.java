/*
 * Builds the VSS menu entries for one application object, into either a menu bar menu or a popup
 * menu. Each public addMenuItems stores the application in a static field, wraps the menu in a
 * VMenuContainer and calls createItems. createItems first adds Refresh, then asks getWriter to
 * find the application's matching writer, which it leaves in the static writer field, and adds SQL
 * or Exchange items built around that writer. setItemsEnabled then enables the items that were
 * created and calls cleanup to null their references. Because all of this state is static, each
 * call overwrites what the previous call left behind.
 */
package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.onegui.util.MnemonicUtil;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VSSCowSnapshotAction;
import vrts.vxvm.ce.gui.actions.VSSCowSnapshotSchedulerAction;
import vrts.vxvm.ce.gui.actions.VSSRefreshAction;
import vrts.vxvm.ce.gui.actions.VSSRestoreAction;
import vrts.vxvm.ce.gui.actions.VSSSnapbackAction;
import vrts.vxvm.ce.gui.actions.VSSSnapshotAction;
import vrts.vxvm.ce.gui.actions.VSSSnapshotSchedulerAction;
import vrts.vxvm.ce.gui.actions.VSSSqlRestoreAction;
import vrts.vxvm.util.objects2.VmApplicationObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmWriter;

/**
* WriterMenuFactory
* <code>WriterMenuFactory</code> 
* Creates menu items for all types of VSS Writers
*/

public final class WriterMenuFactory{
    /**
     * Set by getWriter. After a successful lookup it holds the matched writer, and createItems
     * passes it, or its IData, to each action.
     */
    private static VmWriter writer;
    /**
     * Written by each addMenuItems before createItems runs. createItems and getWriter read it
     * instead of taking a parameter.
     */
    private static VmApplicationObject application;
    /**
     * Each item field holds the item built by the latest call, until cleanup clears it.
     */
    private static JMenuItem vssSnapshot;
    private static JMenuItem vssSqlSnapshot;
    private static JMenuItem vssCowSnapshot;
    private static JMenuItem vssCowSnapshotScheduler;
    private static JMenuItem vssSqlCowSnapshot;
    private static JMenuItem vssSqlCowSnapshotScheduler;
    private static JMenuItem vssSnapshotScheduler;
    private static JMenuItem vssRestore;
    private static JMenuItem vssSqlRestore;
    private static JMenuItem vssSnapback;
    private static JMenuItem vssRefresh;

    /**
     * Not instantiable; every member is static.
     */
    private WriterMenuFactory() {}

    //creates menus of type VSS Exchange, VSS SQL, .....
    public static void addMenuItems(JMenu menu, VmApplicationObject application) {
	    // Must be stored before createItems runs, because createItems and getWriter read this
	    // field.
	    WriterMenuFactory.application = application;
	    // Turns on the debug trace that createItems writes. Only this overload does so.
	    vrts.util.Bug.enableRmitchell(true);
	    VMenuContainer container = new VMenuContainer(menu);
	    createItems(container);
	    setItemsEnabled(); 
    }


    //Creates the VSS popup item while right clcking here
    public static void addMenuItems(JPopupMenu menu, VmApplicationObject application) {
	    // Runs the same sequence as the JMenu overload, without turning on the debug trace.
	    WriterMenuFactory.application = application;
	    VMenuContainer container = new VMenuContainer(menu);
	    createItems(container);
	    setItemsEnabled();
    }


    /**
     * Picks items by application name. "SQL" gives Refresh, SQL Restore, Snapback and a separator.
     * "Exchange" gives Refresh, Snapshot, Schedule Snapshot, Restore, Snapback, a separator, COW
     * Snapshot, COW Schedule and a separator. "Exchange Replica" gets the same but without Restore
     * and the COW pair.
     */
    private static void createItems(VMenuContainer container) {

        // Added before the writer lookup, so Refresh is present even when no writer matches.
        VSSRefreshAction vssRefreshAction = new VSSRefreshAction(application);
        vssRefresh = container.add(vssRefreshAction);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSS_REFRESH_ID"), vssRefresh);
		VxVmCommon.setIdentity(vssRefresh, vssRefreshAction.getClass().getName()); 

	// getWriter fills the writer field used below. If no writer matches, the menu keeps only
	// Refresh.
	if ( ! getWriter(application.getName()) )
	    return;

	// The SQL branch returns early, so none of the Exchange checks below apply to it.
	if(application.getName().equals("SQL"))
	{
		VSSSqlRestoreAction vssSqlRestoreAction = new VSSSqlRestoreAction(writer);
	        vssSqlRestore = container.add(vssSqlRestoreAction); 
	        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSS_SQL_RESTORE_ID"), vssSqlRestore);
		VxVmCommon.setIdentity(vssSqlRestore, vssSqlRestoreAction.getClass().getName()); 

		VSSSnapbackAction vssSnapbackAction = new VSSSnapbackAction(writer);
	        vssSnapback = container.add(vssSnapbackAction);
	        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSS_SNAPBACK_ID"), vssSnapback);
		VxVmCommon.setIdentity(vssSnapback, vssSnapbackAction.getClass().getName());

		container.addSeparator();
		
		return;
	}

	vrts.util.Bug.rmitchell("WriterMenuFactory - writer name = " + writer.getName());
	
	// The substring test matches both "Exchange" and "Exchange Replica".
	if(application.getName().indexOf("Exchange") >= 0)
	{
	    VSSSnapshotAction action = new VSSSnapshotAction(writer.getIData());
	    vssSnapshot = container.add(action);
	    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSS_SNAPSHOT_ID"), vssSnapshot);
	    VxVmCommon.setIdentity(vssSnapshot, action.getClass().getName());
	    
	    VSSSnapshotSchedulerAction action1 = new VSSSnapshotSchedulerAction(writer.getIData());
	    vssSnapshotScheduler = container.add(action1);
	    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSS_SCHEDULE_SNAPSHOT_ID"), vssSnapshotScheduler);
	    VxVmCommon.setIdentity(vssSnapshotScheduler, action1.getClass().getName());
	}
	
	// An exact match, so "Exchange Replica" gets no Restore item.
	if(application.getName().equals("Exchange"))
	{
	    VSSRestoreAction action2 = new VSSRestoreAction(writer);
	    vssRestore = container.add(action2);
	    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSS_RESTORE_ID"), vssRestore);
	    VxVmCommon.setIdentity(vssRestore, action2.getClass().getName());
	}
	

	if(application.getName().indexOf("Exchange") >= 0)
	{
	    VSSSnapbackAction action3 = new VSSSnapbackAction(writer);
	    vssSnapback = container.add(action3);
	    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSS_SNAPBACK_ID"), vssSnapback);
	    VxVmCommon.setIdentity(vssSnapback, action3.getClass().getName());
	}
	// Reached by every application that found a writer and is not SQL.
	container.addSeparator(); 
	
	if(application.getName().equals("Exchange"))
	{
	    VSSCowSnapshotAction action4 = new VSSCowSnapshotAction(writer.getIData());
	    vssCowSnapshot = container.add(action4);
	    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSS_COW_SNAPSHOT_ID"), vssCowSnapshot);
	    VxVmCommon.setIdentity(vssCowSnapshot, action4.getClass().getName());
	    
	    vssCowSnapshotScheduler = container.add(new VSSCowSnapshotSchedulerAction(writer.getIData()));
	    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSS_COW_SCHEDULE_SNAPSHOT_ID"), vssCowSnapshotScheduler);
	    VxVmCommon.setIdentity(vssCowSnapshotScheduler, action4.getClass().getName());
	    
	    container.addSeparator(); 
	}
    }

    /**
     * Enables only the created items that are listed here, then clears the references so the next
     * call starts with nulls.
     */
    private static void setItemsEnabled() {
        if(vssRestore != null) {
            vssRestore.setEnabled(true);
        }
        if(vssSnapback != null) {
            vssSnapback.setEnabled(true);
        }
        if(vssSnapshot != null) {
            vssSnapshot.setEnabled(true);
        }
        if(vssCowSnapshot != null) {
            vssCowSnapshot.setEnabled(true);
        }
	
	if(vssSqlSnapshot != null) {
            vssSqlSnapshot.setEnabled(true);
        }
	if(vssSqlRestore != null) {
            vssSqlRestore.setEnabled(true);
        }
        cleanup();
    }

    private static void cleanup() {
        vssRestore = null;
        vssSnapback = null;
        vssSnapshot = null;
        vssCowSnapshot = null;
	vssSqlSnapshot = null;
	vssSqlRestore = null;
	vssSnapshotScheduler = null;
        vssCowSnapshotScheduler = null;
    }

    /**
     * Returns true when one of the application's VSS writer objects pairs with applicationName.
     * The pairs are SqlServerWriter with "SQL", Microsoft Exchange Writer with "Exchange", and
     * Microsoft Exchange Replica Writer with "Exchange Replica". Any other name yields false.
     */
    private static boolean getWriter(String applicationName) {	
		boolean found = false;
		Vector clomvxvmVector = VmObjectFactory.getObjects(application.getIData(), "vrts_vxvm_vss_writer");
		// With no writer objects, the method returns false and leaves the writer field unchanged.
		if(clomvxvmVector.size() <= 0 )  
		    return found;
		try 
		{			
			for(int i=0; i<clomvxvmVector.size(); i++) 
			{
				// The field is overwritten on every pass. On a match, break keeps the first
				// matching writer; otherwise it ends holding the last writer tried.
				writer = VmObjectFactory.createWriter((IData)(clomvxvmVector.elementAt(i)));
				String writerName = writer.getName();
				if(writerName.equals("SqlServerWriter") && applicationName.equals("SQL"))
				{
					found = true;
					break;
				}
				if(writerName.equals("Microsoft Exchange Writer") && applicationName.equals("Exchange"))
				{
					found = true;
					break;
				}
				if(writerName.equals("Microsoft Exchange Replica Writer") && applicationName.equals("Exchange Replica"))
				{
					found = true;
					break;
				}
					
			}
		
		} catch(InvalidTypeException ite){ 
		}
		
	
		// An InvalidTypeException from createWriter ends the search. The method then returns false
		// unless a match came before it.
		return found; 
    }

}
