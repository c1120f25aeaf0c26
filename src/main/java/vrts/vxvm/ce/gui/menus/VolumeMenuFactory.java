/*
 * Adds volume-management actions to a JMenu or JPopupMenu for one or more selected VmVolume
 * objects, choosing the items from the first volume's OS type, platform, license flags, disks and
 * properties. Each public entry point first stores the selection in the static vols field.
 * createItems then builds the items and keeps each one in a static field, and setItemsEnabled asks
 * VolumeOpValidator about the whole selection to enable or disable them before cleanup sets the
 * references to null. The NT-object entry points call createItemsForNTObject instead, which sets
 * its items' enabled state itself and never reaches cleanup. All state is static, so one build has
 * to finish before another starts, and createItems must run before setItemsEnabled.
 */
package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.common.ui.VMenu;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.onegui.util.MnemonicUtil;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.DGSplitAction;
import vrts.vxvm.ce.gui.actions.DiskDiskViewAction;
import vrts.vxvm.ce.gui.actions.ExploreAction;
import vrts.vxvm.ce.gui.actions.FTVoMarkActivAction;
import vrts.vxvm.ce.gui.actions.FTVolDeleteAction;
import vrts.vxvm.ce.gui.actions.VolAddFMRAction;
import vrts.vxvm.ce.gui.actions.VolAddLogAction;
import vrts.vxvm.ce.gui.actions.VolAddMirrorAction;
import vrts.vxvm.ce.gui.actions.VolAddSStorageAction;
import vrts.vxvm.ce.gui.actions.VolBreakMirrorAction;
import vrts.vxvm.ce.gui.actions.VolChangeLayoutAction;
import vrts.vxvm.ce.gui.actions.VolCowMultiSnapShotAction;
import vrts.vxvm.ce.gui.actions.VolCowRestoreAction;
import vrts.vxvm.ce.gui.actions.VolCowScheduleAction;
import vrts.vxvm.ce.gui.actions.VolDeleteAction;
import vrts.vxvm.ce.gui.actions.VolFFRAction;
import vrts.vxvm.ce.gui.actions.VolMultiSnapShotAction;
import vrts.vxvm.ce.gui.actions.VolPrepareRestoreAction;
import vrts.vxvm.ce.gui.actions.VolReactivateAction;
import vrts.vxvm.ce.gui.actions.VolReclaimAboreAction;
import vrts.vxvm.ce.gui.actions.VolReclaimAction;
import vrts.vxvm.ce.gui.actions.VolReclaimSchedulerAction;
import vrts.vxvm.ce.gui.actions.VolRecoverAction;
import vrts.vxvm.ce.gui.actions.VolRemoveFMRAction;
import vrts.vxvm.ce.gui.actions.VolRemoveLogAction;
import vrts.vxvm.ce.gui.actions.VolRemoveMirrorAction;
import vrts.vxvm.ce.gui.actions.VolRemoveSStorageAction;
import vrts.vxvm.ce.gui.actions.VolRenameAction;
import vrts.vxvm.ce.gui.actions.VolRepaireAction;
import vrts.vxvm.ce.gui.actions.VolResizeAction;
import vrts.vxvm.ce.gui.actions.VolResizeSStorageAction;
import vrts.vxvm.ce.gui.actions.VolScheduleAction;
import vrts.vxvm.ce.gui.actions.VolShredAction;
import vrts.vxvm.ce.gui.actions.VolShrinkAction;
import vrts.vxvm.ce.gui.actions.VolShrinkCancelAction;
import vrts.vxvm.ce.gui.actions.VolSiteBasedPropertiesAction;
import vrts.vxvm.ce.gui.actions.VolSnapAbortAction;
import vrts.vxvm.ce.gui.actions.VolSnapBackAction;
import vrts.vxvm.ce.gui.actions.VolSnapClearAction;
import vrts.vxvm.ce.gui.actions.VolSnapStartAction;
import vrts.vxvm.ce.gui.actions.VolStopAction;
import vrts.vxvm.ce.gui.actions.VolumeUsageAction;
import vrts.vxvm.ce.gui.actions.VolumeViewAction;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.validators.DiskGroupOpValidator;
import vrts.vxvm.util.validators.VolumeOpValidator;

/**
 * All members are static, and every method works through the static fields declared at the end of
 * the class rather than through parameters or return values.
 */
public class VolumeMenuFactory {

    /**
     * Wraps the single volume in a new Vector so that single and multiple selections go through
     * the same createItems and setItemsEnabled path. VMenuContainer lets one builder add items to
     * either a JMenu or a JPopupMenu.
     */
    public static void addMenuItems(JMenu parent, VmVolume vol) {

	vols = new Vector();
	vols.add(vol);
	createItems(new VMenuContainer(parent));
	setItemsEnabled();
    }

    /**
     * Stores the caller's Vector itself, not a copy; cleanup later sets only the field to null and
     * leaves the caller's Vector alone. An empty Vector makes createItems and setItemsEnabled
     * return at once, so the menu is left unchanged. A null Vector would fail on the size check.
     */
    public static void addMenuItems(JMenu parent, Vector vols) {

	VolumeMenuFactory.vols = vols;
	createItems(new VMenuContainer(parent));
	setItemsEnabled();
    }

    /**
     * Popup-menu form of the single-volume entry point; it builds and enables items in the same
     * order as the JMenu form.
     */
    public static void addMenuItems(JPopupMenu parent, VmVolume vol) {

	vols = new Vector();
	vols.add(vol);
	createItems(new VMenuContainer(parent));
	setItemsEnabled();
    }

    /**
     * Popup-menu form of the multi-volume entry point; the caller's Vector becomes the shared
     * selection until cleanup drops it.
     */
    public static void addMenuItems(JPopupMenu parent, Vector vols) {

	VolumeMenuFactory.vols = vols;
	createItems(new VMenuContainer(parent));
	setItemsEnabled();
    }

    /**
     * Builds only the reduced item set and skips setItemsEnabled. The enabled state is therefore
     * decided inside createItemsForNTObject, and cleanup does not run on this path, so the fields
     * it fills keep their references.
     */
    public static void addMenuItemsForNTObject(JPopupMenu parent, Vector vols) {

	VolumeMenuFactory.vols = vols;
	createItemsForNTObject(new VMenuContainer(parent));
    }

    /**
     * JMenu form of the reduced NT-object build; it shares the same static fields and rules as the
     * popup form.
     */
    public static void addMenuItemsForNTObject(JMenu parent, Vector vols) {

	VolumeMenuFactory.vols = vols;
	createItemsForNTObject(new VMenuContainer(parent));
    }

    /**
     * Public, so a direct caller must set vols to a non-null Vector first. It adds nothing for an
     * empty selection, or when the first volume reports an OEM operation. Only the first volume is
     * checked for OEM; later volumes are not.
     */
    public static void createItemsForNTObject(VMenuContainer vmenu) {
	
	Bug.log("+++ VOLMENU.createItems " + vols );
	
	if ( vols.size() == 0 ) {
	    return;
	}
        
	// The first selected volume alone supplies the explore target and the OEM check. Delete and
	// mark active receive the whole selection.
	VmVolume fvol = ((VmVolume)vols.elementAt(0));
    
        if(fvol.isOEMOperation() == true){
	    return;
        }

	final ExploreAction e_volExplore = new ExploreAction ( fvol.getIData() );
	explore = vmenu.add( e_volExplore );
	MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("EXPLORE_ID"),explore);
	VxVmCommon.setIdentity(explore, e_volExplore.getClass().getName());
	vmenu.addSeparator();
	// Explore is added with its separator and then always disabled on this path, whatever the
	// selection contains.
	explore.setEnabled(false);
	
	final FTVolDeleteAction e_volDelete = new FTVolDeleteAction(vols);
	remove = vmenu.add(e_volDelete);
        MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("PART_DELETE_ID"),remove);
	VxVmCommon.setIdentity(remove, e_volDelete.getClass().getName());
	// No validator is consulted here, so delete is enabled for any selection that is non-empty and
	// not OEM.
	remove.setEnabled(true);
        
        final FTVoMarkActivAction e_ftvomarkact = new FTVoMarkActivAction(vols);
        mark_active = vmenu.add(e_ftvomarkact);
        MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("MARK_ACTIVE_ID"),mark_active);
        VxVmCommon.setIdentity(mark_active, e_ftvomarkact.getClass().getName());
        // Mark active is offered only when every selected volume has a partition that is not yet active
        boolean mark_active_state = true;
        // Only the first partition child of each volume is inspected. A volume with no partitions,
        // or with no ACTIVE property on its first partition, also disables the item. Example: for
        // two volumes whose first partitions have ACTIVE false and true, the first passes, the
        // second sets the flag false and the loop stops.
        for ( int i = 0, sz = vols.size(); i < sz; ++i ){
            Vector parts = VxVmCommon.getChildren(((VmVolume)vols.elementAt(i)).getIData(), "vrts_vxvm_partition");
            if ( parts == null || parts.size() == 0) {
                mark_active_state = false;
                break;
            }
            Property prop = ((IData)parts.elementAt(0)).getProperty("ACTIVE");
            if (prop == null) {
                mark_active_state = false;
                break;
            }
            if (((Bool)prop.getValue()).booleanValue()) {
                mark_active_state = false;
                break;
            }
        }
        mark_active.setEnabled(mark_active_state);
    }

    /**
     * Builds the full menu and stores each item in a static field for setItemsEnabled. Resize,
     * shrink, cancel shrink, the shadow storage actions, add mirror, change layout, FFR, repair
     * and reactivate are built from the first volume only, while the remaining actions receive the
     * whole vols Vector.
     */
    private static void createItems(VMenuContainer vmenu) {

	if ( vols.size() == 0 ) {
	    return;
	}

	VmVolume fvol = (VmVolume)vols.elementAt(0);
	// Several branches below compare this value with 0. Zero adds explore, break mirror, repair
	// and reactivate; any other value adds change layout, stop, recover, prepare for restore and
	// volume view instead.
	int iOSType = VxVmCommon.getOSType(fvol.getIData());
	// misc is assigned before the NT check, so setItemsEnabled can still read the license flags
	// after an early return here.
	misc = vrts.vxvm.util.objects2.VmObjectFactory.getMiscObject(fvol.getIData());
	// For an NT object the method returns before adding even a separator, leaving the menu as it
	// was; setItemsEnabled then finds those item fields null.
	if(VxVmCommon.isWinNTObject(fvol.getIData())){
	    return;
	}
	vmenu.addSeparator();

	if ( iOSType == 0 ) {

	    final ExploreAction e_volExplore = new ExploreAction ( fvol.getIData() );
	    explore = vmenu.add( e_volExplore );
	    MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("EXPLORE_ID"),explore);
	    VxVmCommon.setIdentity(explore, e_volExplore.getClass().getName());
	    vmenu.addSeparator();

	}

	// Groups expand, shrink and cancel shrink under one submenu; setItemsEnabled disables the
	// submenu only when all three validators refuse.
	resize_menu = new VMenu(vrts.vxvm.ce.VxVmCommon.resource.getText("RESIZE_ID"));
	String resize_Key = vrts.vxvm.ce.VxVmCommon.resource.getText("EXPAND_ID");
	// The action receives the localized EXPAND_ID text along with the first volume.
	final VolResizeAction e_volResize = new VolResizeAction ( fvol, resize_Key);
	resize = resize_menu.add ( e_volResize );
	MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("EXPAND_ID"),resize);
	VxVmCommon.setIdentity(resize, e_volResize.getClass().getName());

	final VolShrinkAction e_volSR = new VolShrinkAction(fvol);
	shrink = resize_menu.add(e_volSR);
        MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("SHRINK_ID"),shrink);
	VxVmCommon.setIdentity(shrink, e_volSR.getClass().getName());
	vmenu.add ( resize_menu );

	final VolShrinkCancelAction e_volCLSR = new VolShrinkCancelAction(fvol);
	cancel_shrink = resize_menu.add(e_volCLSR);
        MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("SHRINK_CANCEL_ID"),cancel_shrink);
	VxVmCommon.setIdentity(cancel_shrink, e_volCLSR.getClass().getName());
	vmenu.add ( resize_menu );

        // The thin provisioning menu is shown only if some selected volume lies on a thin disk
        boolean hasTPDisk = false;
        // Both branches end true once any disk of a scanned volume reports TP type 2. In the
        // multi-volume branch the break leaves only the disk loop, so the remaining volumes are
        // still scanned, but the flag cannot turn false again.
        if (vols.size() == 1){
        Vector disks = fvol.getDisksForVolume();
            for(int j=0;j<disks.size();j++){
                if (((VmDisk)disks.elementAt(j)).getTPType() == 2){
                    hasTPDisk = true;
                    break;
                }
            }
        }else{
         for ( int i = 0, sz = vols.size(); i < sz; ++i )
         {
            Vector disks = ((VmVolume)vols.elementAt( i )).getDisksForVolume();
            for(int y=0;y < disks.size(); y++){
                     if(((VmDisk)disks.elementAt(y)).getTPType() == 2){
                        hasTPDisk = true;
                        break;
                    }
               }
            }
        }

        // Without a thin disk, tp_menu and the three reclaim fields are not assigned here, and
        // setItemsEnabled skips them.
        if(hasTPDisk){
        tp_menu =  new VMenu(vrts.vxvm.ce.VxVmCommon.resource.getText("TP_ID"));
        MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("TP_ID"),tp_menu);
        VolReclaimAction e_volReclaim = new VolReclaimAction( vols );
        reclaim = tp_menu.add ( e_volReclaim );
        MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("VOL_RECLAIM_ID"),reclaim);
        VxVmCommon.setIdentity(reclaim, e_volReclaim.getClass().getName());

        VolReclaimSchedulerAction e_volReclaimschedule = new VolReclaimSchedulerAction( vols );
        reclaim_schedule = tp_menu.add ( e_volReclaimschedule );
        MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("VOL_SHEDULER_RECLAIM_ID"),reclaim_schedule);
        VxVmCommon.setIdentity(reclaim_schedule, e_volReclaimschedule.getClass().getName());

        VolReclaimAboreAction e_volReclaimabort = new VolReclaimAboreAction( vols );
        reclaim_abort = tp_menu.add ( e_volReclaimabort );
        MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("VOL_RECLAIM_ABORT_ID"),reclaim_abort);
        VxVmCommon.setIdentity(reclaim_abort, e_volReclaimabort.getClass().getName());
        vmenu.add(tp_menu);
        }


	// Change layout needs both the relayout license and a non-zero OS type; failing either leaves
	// change_layout unassigned.
	if ( misc.getLic_relayout() ) {
	    if ( iOSType != 0 ) {
		final VolChangeLayoutAction e_changelayout = new VolChangeLayoutAction( fvol );
		change_layout = vmenu.add( e_changelayout );
                MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("VolChangeLayoutAction_CHANGE_LAYOUT_ID"),change_layout);
		VxVmCommon.setIdentity(change_layout, e_changelayout.getClass().getName());
	    }

	}

	vmenu.addSeparator();

	// The mirror license alone decides whether the shadow storage and copy-on-write submenus
	// exist. setItemsEnabled also disables cow_menu when the FMR license is absent.
	if (misc.getLic_mirror()){
	    sStorage_menu = new VMenu(vrts.vxvm.ce.VxVmCommon.resource.getText("SHADOW_STORAGE_ID"));
	    final VolAddSStorageAction addSStorageDiaAction = new VolAddSStorageAction(fvol);
	    addSStorage = sStorage_menu.add(addSStorageDiaAction);
	    MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("ADD_SHADOW_STORAGE_ID"),addSStorage);
	    VxVmCommon.setIdentity(addSStorage, addSStorageDiaAction.getClass().getName());

	    final VolRemoveSStorageAction remSStorageDiaAction = new VolRemoveSStorageAction(fvol);
	    remSStorage = sStorage_menu.add(remSStorageDiaAction);
	    MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("REMOVE_SHADOW_STORAGE_ID"),remSStorage);
	    VxVmCommon.setIdentity(remSStorage, remSStorageDiaAction.getClass().getName());
	    vmenu.add ( sStorage_menu );

	    final VolResizeSStorageAction resizeSStorageDiaAction = new VolResizeSStorageAction(fvol);
	    resizeSStorage = sStorage_menu.add(resizeSStorageDiaAction);
	    MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("RESIZE_SHADOW_STORAGE_ID"),resizeSStorage);
	    VxVmCommon.setIdentity(resizeSStorage, resizeSStorageDiaAction.getClass().getName());
	    vmenu.add ( sStorage_menu );
        cow_menu = new VMenu(vrts.vxvm.ce.VxVmCommon.resource.getText("VOL_COW_ID"));

        // The three copy-on-write actions all take the whole selection. In setItemsEnabled the
        // schedule item follows the same validator as snapshot.
        VolCowMultiSnapShotAction cowsnap = new VolCowMultiSnapShotAction(vols);
        cowSnapshot = cow_menu.add(cowsnap);
        MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("VOL_COW_SNAPSHOT_ID"),cowSnapshot);
        VxVmCommon.setIdentity(cowSnapshot, cowsnap.getClass().getName());

	final VolCowRestoreAction cowrestore = new VolCowRestoreAction( vols );
        cowRestore = cow_menu.add(cowrestore);
        MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("VOL_COW_RESTORE_ID"),cowRestore);
        VxVmCommon.setIdentity(cowRestore, cowrestore.getClass().getName());

        final VolCowScheduleAction cowschedule = new VolCowScheduleAction( vols );
        cowSchedule = cow_menu.add(cowschedule);
        MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("VOL_COW_Schedule_ID"),cowSchedule);
        VxVmCommon.setIdentity(cowSchedule, cowschedule.getClass().getName());

        vmenu.add(cow_menu);

        vmenu.addSeparator();
	}

	// Add and remove mirror are added for any OS type; break mirror is added only when the OS type
	// is 0.
	if (misc.getLic_mirror()){
	    mirror_menu = new VMenu(vrts.vxvm.ce.VxVmCommon.resource.getText("MIRROR_MENU_ID"));
	    final VolAddMirrorAction addMirrorDiaAction = new VolAddMirrorAction(fvol);
	    add_mirror = mirror_menu.add(addMirrorDiaAction);
	    MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("ADD_ID"),add_mirror);
	    VxVmCommon.setIdentity(add_mirror, addMirrorDiaAction.getClass().getName());

	    final VolRemoveMirrorAction removeMirrorDiaAction = new VolRemoveMirrorAction(vols);
	    remove_mirror = mirror_menu.add(removeMirrorDiaAction);
	    MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("REMOVE_ID"),remove_mirror);
	    VxVmCommon.setIdentity(remove_mirror, removeMirrorDiaAction.getClass().getName());

	    if ( iOSType == 0 ) {

		final VolBreakMirrorAction breakMirrorDiaAction = new VolBreakMirrorAction(vols);
		break_mirror = mirror_menu.add(breakMirrorDiaAction);
		MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("BREAK_ID"),break_mirror);
		VxVmCommon.setIdentity(break_mirror, breakMirrorDiaAction.getClass().getName());
	    }
	    vmenu.add ( mirror_menu );
	}

	// The log and snapshot submenus share the mirror license check with the mirror submenu, so
	// without that license none of them is built.
	if (misc.getLic_mirror()){
	    log_menu = new VMenu(vrts.vxvm.ce.VxVmCommon.resource.getText("LOG_MENU_ID"));
	    final VolAddLogAction dialogAction = new VolAddLogAction(vols);
	    add_log = log_menu.add(dialogAction);
	    MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("ADD_ID"),add_log);
	    VxVmCommon.setIdentity(add_log, dialogAction.getClass().getName());

	    final VolRemoveLogAction removeLogDiaAction = new VolRemoveLogAction(vols);
	    remove_log = log_menu.add(removeLogDiaAction);
	    MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("REMOVE_ID"),remove_log);
	    VxVmCommon.setIdentity(remove_log, removeLogDiaAction.getClass().getName());
	    vmenu.add ( log_menu );

	    snap_menu = new VMenu(vrts.vxvm.ce.VxVmCommon.resource.getText("SNAP_MENU_ID"));

	    final VolSnapStartAction snapstartDiaAction = new VolSnapStartAction(vols);
	    snapstart = snap_menu.add(snapstartDiaAction);
	    MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("SNAPSTART_ID"),snapstart);
	    VxVmCommon.setIdentity(snapstart, snapstartDiaAction.getClass().getName());

	    final VolMultiSnapShotAction multi_snapshotDiaAction = new VolMultiSnapShotAction(vols);
	    multi_snapshot = snap_menu.add(multi_snapshotDiaAction);
	    MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("SNAPSHOT_ID"),multi_snapshot);
	    VxVmCommon.setIdentity(multi_snapshot, multi_snapshotDiaAction.getClass().getName());

	    final VolSnapBackAction snapbackDiaAction = new VolSnapBackAction(vols);
	    snapback = snap_menu.add(snapbackDiaAction);
	    MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("SNAPBACK_ID"),snapback);
	    VxVmCommon.setIdentity(snapback, snapbackDiaAction.getClass().getName());

	    final VolSnapClearAction snapclearDiaAction = new VolSnapClearAction(vols);
	    snapclear = snap_menu.add(snapclearDiaAction);
	    MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("SNAPCLEAR_ID"),snapclear);
	    VxVmCommon.setIdentity(snapclear, snapclearDiaAction.getClass().getName());

	    final VolSnapAbortAction snapabortDiaAction = new VolSnapAbortAction(vols);
	    snapabort = snap_menu.add(snapabortDiaAction);
	    MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("SNAPABORT_ID"),snapabort);
	    VxVmCommon.setIdentity(snapabort, snapabortDiaAction.getClass().getName());

	    // Scheduling sits in the snapshot submenu, and setItemsEnabled ties its state to the VSS
	    // mode as well as to canMultiSnapShot.
	    final VolScheduleAction scheduleDiaAction = new VolScheduleAction(vols);
	    schedule = snap_menu.add(scheduleDiaAction);
	    MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("SCHEDULE_ID"),schedule);
	    VxVmCommon.setIdentity(schedule, scheduleDiaAction.getClass().getName());
	    vmenu.add ( snap_menu );
	}


            // Add FMR Menu
        if (misc.getLic_fmr()){
            // Built only under the FMR license; setItemsEnabled disables the submenu when neither
            // enabling nor disabling FMR is allowed.
            fmr_menu = new vrts.common.ui.VMenu(vrts.vxvm.ce.VxVmCommon.resource.getText("FastResync_MENU_ID"));
            final VolAddFMRAction volfmrAction = new VolAddFMRAction( vols );
            add_fmr = fmr_menu.add( volfmrAction );
            MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("FMR_Add_ID"),add_fmr);
            VxVmCommon.setIdentity(add_fmr, volfmrAction.getClass().getName());
            final VolRemoveFMRAction voldelfmrAction = new VolRemoveFMRAction( vols );
            remove_fmr = fmr_menu.add( voldelfmrAction );
            MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("FMR_Remove_ID"),remove_fmr);
            VxVmCommon.setIdentity(remove_fmr, voldelfmrAction.getClass().getName());
            vmenu.add(fmr_menu);

        }

        // FFR is not offered for system, boot or page file volumes
		IData idata = null;
		// The three flags start false, so a missing SYSTEM, BOOT or PAGE FILE property counts as
		// not set.
		boolean volType = false;
		boolean volFlag = false;
		boolean pageFile = false;

		Property property = fvol.getIData().getProperty("SYSTEM");

		if ( property != null ) {

			volType = ((Bool)property.getValue()).booleanValue();

		}

		Property property1 = fvol.getIData().getProperty("BOOT");

		if ( property1 != null ) {

			volFlag = ((Bool)property1.getValue()).booleanValue();

		}

		Property property2 = fvol.getIData().getProperty("PAGE FILE");

		if ( property2 != null ) {

			pageFile = ((Bool)property2.getValue()).booleanValue();

		}

		    // Equivalent to requiring all three flags to be false; any one true flag leaves no FFR
		    // item at all.
		    if ( !volType == true && !volFlag == true && !pageFile == true ) {

			// The item also needs a type property of at most 100. Example: type 100 passes and 101
			// adds nothing. A missing property likewise adds nothing.
			Property propDG = fvol.getIData().getProperty("type");

			if ( propDG != null ) {

			    if ( ((Int32)propDG.getValue()).intValue() <= 100){
				if (misc.getLic_fmr()) {
				    VolFFRAction e_volFFR = new VolFFRAction ( fvol );
				    // The FFR item is held only in a local, so setItemsEnabled and cleanup never
				    // touch it. Its mnemonic comes from the action's own shortcut, and no identity
				    // is set for it.
				    JMenuItem item =  vmenu.add( e_volFFR );
                    MnemonicUtil.setMnemonicToControl(e_volFFR.getShortCut(),item);
				    // The volume stays visible as an FFR choice but is disabled when
				    // checkSRLVolume finds a replicated child flagged as SRL.
				    if(checkSRLVolume(fvol)){
					item.setEnabled(false);
				    }

				}

			    }

			}


		    }

	// Closes the licensed section with a separator only when at least one of the two licenses
	// built something above.
	if ( misc.getLic_fmr() == true || misc.getLic_mirror() == true ) {

	    vmenu.addSeparator();

	}

	final VolRenameAction e_volRename = new VolRenameAction( vols );
	rename = vmenu.add( e_volRename );
        MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("VOL_RENAME_ID"),rename);
	VxVmCommon.setIdentity(rename, e_volRename.getClass().getName());

	final VolSiteBasedPropertiesAction volSiteBaseProAction = new VolSiteBasedPropertiesAction(vols);
	sitebaseproperties_menuitem = vmenu.add(volSiteBaseProAction);
        MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("VOL_SITE_PROPERTIES_ID"),sitebaseproperties_menuitem);
	VxVmCommon.setIdentity(sitebaseproperties_menuitem, volSiteBaseProAction.getClass().getName());

	// Repair and reactivate act on the first volume only and appear only for OS type 0.
	if ( iOSType == 0 ) {

	    final VolRepaireAction e_volRepair = new VolRepaireAction( fvol );
	    repair = vmenu.add( e_volRepair );
	    MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("REPAIR_ID"),repair);
	    VxVmCommon.setIdentity(repair, e_volRepair.getClass().getName());

	    final VolReactivateAction e_volReact = new VolReactivateAction( fvol );
	    reactivate = vmenu.add( e_volReact );
	    MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("REACTIVATE_ID"),reactivate);
	    VxVmCommon.setIdentity(reactivate, e_volReact.getClass().getName());

	}

	// Stop, recover and prepare for restore take the whole selection and appear only for a
	// non-zero OS type.
	if ( iOSType != 0 ) {

	    final VolStopAction e_ru1 = new VolStopAction ( vols );
	    stop = vmenu.add( e_ru1 );
	    MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("STOP_ID"),stop);
	    VxVmCommon.setIdentity(stop, e_ru1.getClass().getName());

	    final VolRecoverAction e_volRecover = new VolRecoverAction( vols );
	    recover = vmenu.add( e_volRecover );
	    MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("VOLUME_RECOVER_ID"),recover);
	    VxVmCommon.setIdentity(recover, e_volRecover.getClass().getName());

        final VolPrepareRestoreAction e_volPrepareRestore = new VolPrepareRestoreAction( vols );
        prepare_for_restore = vmenu.add( e_volPrepareRestore );
        MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("PREPARE_RESTORE_ID"),prepare_for_restore);
        VxVmCommon.setIdentity(prepare_for_restore, e_volPrepareRestore.getClass().getName());

	}

	// The remove field is shared with the NT-object build; on this path it holds the full delete
	// action and is later enabled by canRemove.
	final VolDeleteAction e_volDelete = new VolDeleteAction( vols );
	remove = vmenu.add( e_volDelete );
        MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("VOL_DELETE_ID"),remove);
	VxVmCommon.setIdentity(remove, e_volDelete.getClass().getName());

	final VolShredAction e_volShred = new VolShredAction( vols );
	shred = vmenu.add( e_volShred );
        MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("VOL_SHRED_ID"),shred);
	VxVmCommon.setIdentity(shred, e_volShred.getClass().getName());
	// This enabled state is replaced in setItemsEnabled by the canShred result.
	shred.setEnabled(true);

	final VolumeUsageAction e_volUsage = new VolumeUsageAction( vols );
	usage = vmenu.add( e_volUsage );
        MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("VOLUME_USAGE_ID"),usage);
	VxVmCommon.setIdentity(usage, e_volUsage.getClass().getName());

	vmenu.addSeparator();

        // The disk group comes from the first volume only; when it is null, no split item or
        // trailing separator is added.
        VmDiskGroup vmdg = ((VmVolume)vols.elementAt(0)).getDiskGroup();

        if ( vmdg != null ) {

        DGSplitAction e_dgSplit = new DGSplitAction ( vmdg );
	e_dgSplit.setSource ( vols, 1 );
	split = vmenu.add ( e_dgSplit );
        MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("DISK_GROUP_SPLIT_ID"),split);
	VxVmCommon.setIdentity(split, e_dgSplit.getClass().getName());
	Vector groups = new Vector();
	groups.add ( vmdg );
	// The split item's state is settled here from a one-element group Vector; setItemsEnabled does
	// not change it.
	boolean enabled = DiskGroupOpValidator.canSplit( groups );
	split.setEnabled ( enabled );
	vmenu.addSeparator();

        }

	final DiskDiskViewAction e_diskView = new DiskDiskViewAction ( vols );
	diskview = vmenu.add( e_diskView );
        MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("DISK_VIEW_ID"),diskview);
	VxVmCommon.setIdentity(diskview, e_diskView.getClass().getName());

	// The volume view is added only for a non-zero OS type, while disk view is added for every
	// selection.
	if ( iOSType != 0 ) {

	    final VolumeViewAction e_volView = new VolumeViewAction ( vols );
	    volumeview = vmenu.add( e_volView );
            MnemonicUtil.setMnemonicToControl(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("VOLUME_VIEW_ID"),volumeview);
	    VxVmCommon.setIdentity(volumeview, e_volView.getClass().getName());

	}

    }

    /**
     * Each validator is called with the whole selection, even when its item was not built. The
     * result is applied only to items createItems created; a null field means licensing, OS type
     * or the thin-disk check left that item out. Submenus are only ever disabled here, when every
     * child validator is false, and cleanup runs last.
     */
    private static void setItemsEnabled() {

	if ( vols.size() == 0 ) {
	    return;
	}
	VmVolume vol = (VmVolume)vols.elementAt(0);

	if ( explore != null ) {
	    explore.setEnabled( VolumeOpValidator.canExplore( vols ));
	}

	boolean resize_bool = VolumeOpValidator.canResize(vols);

	if ( resize != null ) {
	    resize.setEnabled( resize_bool );
	}

	boolean shrink_bool = VolumeOpValidator.canShrink(vols);
	if ( shrink != null ) {
	    shrink.setEnabled( shrink_bool );
	}

	boolean shrinkcancel_bool = VolumeOpValidator.canShrinkCancel(vols);
	if ( cancel_shrink != null ) {
	    cancel_shrink.setEnabled( shrinkcancel_bool );
	}

	// Example: resize false, shrink true and cancel false keep the submenu enabled, with only
	// shrink usable inside it.
	if ( resize_menu != null ) {
	    if ( !resize_bool && !shrink_bool && !shrinkcancel_bool )
		resize_menu.setEnabled(false);
	}

	if ( rename != null ) {
	    rename.setEnabled(VolumeOpValidator.canRename(vols));
	}

	if ( sitebaseproperties_menuitem != null ) {
	    sitebaseproperties_menuitem.setEnabled(VolumeOpValidator.canChangeSiteBasedProperties(vols));
	}

	// The reclaim schedule item uses canReclaim, the same validator as reclaim itself, so the two
	// always share a state.
	boolean b_reclaim = VolumeOpValidator.canReclaim(vols);
	boolean b_reclaimschedule = VolumeOpValidator.canReclaim(vols);
	boolean b_reclaimabort = VolumeOpValidator.canReclaimAbort(vols);

         if ( reclaim != null ) {
            reclaim.setEnabled( b_reclaim );
        }
         if ( reclaim_schedule != null ) {
            reclaim_schedule.setEnabled( b_reclaimschedule );
        }
         if ( reclaim_abort != null ) {
            reclaim_abort.setEnabled( b_reclaimabort );
        }

        if ( tp_menu != null ) {
            if ( !b_reclaim && !b_reclaimschedule && !b_reclaimabort )
                tp_menu.setEnabled(false);
        }

        boolean addenabled = VolumeOpValidator.canAddSStorage(vols);
        if ( addSStorage != null ) {
            addSStorage.setEnabled(addenabled);
        }
        boolean remEnabled = VolumeOpValidator.canRemoveSStorage(vols);
        if ( remSStorage != null ) {
            remSStorage.setEnabled(remEnabled);
        }
        boolean resizeSenabled = VolumeOpValidator.canResizeSStorage(vols);
        if ( resizeSStorage != null ) {
            resizeSStorage.setEnabled(resizeSenabled);
        }
        if ( sStorage_menu != null ) {
            if ( !addenabled && !remEnabled && !resizeSenabled )
            sStorage_menu.setEnabled(false);
        }

        // cowSchedule reuses the snapshot result rather than a validator of its own.
        boolean b_cowsnapshot = VolumeOpValidator.canCowSnapShot(vols);
        if ( cowSnapshot != null ) {
            cowSnapshot.setEnabled( b_cowsnapshot );
        }
        if ( cowSchedule != null ) {
            cowSchedule.setEnabled( b_cowsnapshot );
        }
        boolean b_cowrestore = VolumeOpValidator.canCowRestore(vols);
        if ( cowRestore != null ) {
            cowRestore.setEnabled( b_cowrestore );
        }
        // The copy-on-write submenu is disabled when both its validators refuse, and also whenever
        // the FMR license is absent, even if the validators allow it. This reads misc, which
        // createItems set.
        if ( cow_menu != null ) {
            if ( !b_cowsnapshot && !b_cowrestore)
                cow_menu.setEnabled(false);
            if (!misc.getLic_fmr())
                cow_menu.setEnabled(false);
        }


	boolean b_multisnapshot = VolumeOpValidator.canMultiSnapShot(vols);
	boolean b_snapclear = VolumeOpValidator.canSnapClear(vols);
	boolean b_snapback = VolumeOpValidator.canSnapBack(vols);
	boolean b_snapabort = VolumeOpValidator.canSnapAbort(vols);
	boolean b_snapstart = VolumeOpValidator.canSnapStart(vols);
        if ( multi_snapshot != null ) {
            multi_snapshot.setEnabled( b_multisnapshot );
        }
        // getVSSmode reads vols, so it has to run here, before cleanup sets vols to null.
        long vss_mode = getVSSmode();
        // a VSS mode of 0 disables snapshot scheduling
        if ( schedule != null ) {
            // Any non-zero mode lets the schedule item follow canMultiSnapShot, the same result
            // used for the snapshot item.
            if (vss_mode == 0L) {
            schedule.setEnabled( false );
            }
            else schedule.setEnabled( b_multisnapshot );
        }
	if ( snapclear != null ) {
	    snapclear.setEnabled( b_snapclear );
	}
	if ( snapback != null ) {
	    snapback.setEnabled( b_snapback );
	}
	if ( snapabort != null ) {
	    snapabort.setEnabled( b_snapabort );
	}
	if ( snapstart != null ) {
	    snapstart.setEnabled( b_snapstart );
	}

	if ( snap_menu != null ) {
	    // Example: if only snapstart is allowed, the submenu stays enabled; it is disabled only
	    // when all five results are false.
	    if ( !b_snapclear && !b_snapback && !b_snapabort && !b_snapstart && !b_multisnapshot )
		snap_menu.setEnabled(false);
	}
	if ( change_layout != null ) {
	    change_layout.setEnabled( VolumeOpValidator.canChangeLayout( vols ));
	}
	if ( remove != null ) {
	    remove.setEnabled(VolumeOpValidator.canRemove(vols));
	}

	if ( shred != null ) {
	    shred.setEnabled(VolumeOpValidator.canShred(vols));
	}

	if ( recover != null ) {
	    recover.setEnabled(VolumeOpValidator.canRecover(vols));
	}

    if ( prepare_for_restore != null ) {
        prepare_for_restore.setEnabled(VolumeOpValidator.canPrepareForRestore(vols));
    }

	if ( start != null ) {
	    start.setEnabled( VolumeOpValidator.canStart(vols));
	}
	if ( stop != null ) {
	    stop.setEnabled( VolumeOpValidator.canStop(vols));
	}

	// The three mirror results are computed once and used both for the items and for the submenu
	// check.
	boolean addMirrorEnabled = VolumeOpValidator.canAddMirror(vols);
	boolean removeMirrorEnabled = VolumeOpValidator.canRemoveMirror(vols);
	boolean breakMirrorEnabled = VolumeOpValidator.canBreakMirror(vols);

	if ( add_mirror != null ) {
	    add_mirror.setEnabled( addMirrorEnabled );
	}

	if ( remove_mirror != null ) {
	    remove_mirror.setEnabled( removeMirrorEnabled );
	}

	if ( break_mirror != null ) {
	    break_mirror.setEnabled( breakMirrorEnabled );
	}

	if ( mirror_menu != null ) {
	    if ( !addMirrorEnabled && !removeMirrorEnabled && !breakMirrorEnabled )
		mirror_menu.setEnabled(false);
	}

	if ( diskview != null ) {
	    diskview.setEnabled( VolumeOpValidator.canDiskView( vols ));
	}

	if ( volumeview != null ) {
	    volumeview.setEnabled( VolumeOpValidator.canVolumeView( vols ));
	}

	boolean addLogEnabled = VolumeOpValidator.canAddLog(vols);
	boolean removeLogEnabled = VolumeOpValidator.canRemoveLog(vols);

	if ( add_log != null ) {
	    add_log.setEnabled( addLogEnabled );
	}

	if ( remove_log != null ) {
	    remove_log.setEnabled( removeLogEnabled );
	}

	if ( log_menu != null ) {
	    if ( !addLogEnabled && !removeLogEnabled )
		log_menu.setEnabled(false);
	}

	if ( usage != null ) {
	    usage.setEnabled( VolumeOpValidator.canChangeUsage( vols ));
	}

	if ( reactivate != null ) {
	    reactivate.setEnabled( VolumeOpValidator.canReactivate( vols ));
	}
	if ( repair != null ) {
	    repair.setEnabled( VolumeOpValidator.canRepair( vols));
	}

	// FMR Enable Validation
	boolean addFMREnabled = VolumeOpValidator.canEnableFMR(vols);
	boolean removeFMREnabled = VolumeOpValidator.canDisableFMR(vols);

	if ( add_fmr != null ) {
	    add_fmr.setEnabled( addFMREnabled );
	}
	if ( remove_fmr != null ) {
	    remove_fmr.setEnabled( removeFMREnabled );
	}
	if ( fmr_menu != null ) {
	    if ( !addFMREnabled && !removeFMREnabled )
		fmr_menu.setEnabled(false);
	}

	// Cache items are only ever disabled here, never enabled; when the operation is allowed, they
	// keep whatever state they already had.
	if ( !VolumeOpValidator.canVolumeVxCacheOperation(vols) ) {
	    if ( cache_cfg != null )
		cache_cfg.setEnabled(false);
	    if ( cache_mntr != null )
		cache_mntr.setEnabled(false);
	} /* ! canVolumeVxCacheOperation */

	// Must stay last, because cleanup sets vols and misc to null and every step above reads them.
	// The built menu keeps its items; only the class's references are dropped.
	cleanup();

    }

    /**
     * Sets the listed static references to null so the next build starts from empty fields and
     * this class no longer holds the items it built.
     */
    private static void cleanup() {

	explore = null;
	vols = null;
	resize = null;
	rename = null;
	reclaim = null;
    reclaim_abort = null;
	snapclear = null;
	snapback = null;
	snapabort = null;
	snapstart = null;
	change_layout = null;
	remove = null;
	recover = null;
    prepare_for_restore=null;
	start = null;
	add_mirror = null;
	remove_mirror = null;
	break_mirror = null;
	diskview = null;
	volumeview = null;
	add_log = null;
	remove_log = null;
	stop = null;

	usage = null;
	reactivate = null;
	repair = null;

	add_fmr = null;
	remove_fmr = null;

	log_menu = null;
	mirror_menu = null;
	snap_menu = null;
	fmr_menu = null;
	misc = null;
	split = null;
        multi_snapshot = null;
        schedule = null;
        cowSchedule = null;
	cache_cfg = null;
	cache_mntr = null;
     reclaim = null;
     reclaim_schedule = null;
     reclaim_abort = null;
     tp_menu = null;
     sitebaseproperties_menuitem = null;

    }

    /**
     * Returns true when the volume has replicated-volume children and one child's RV_FLAG equals
     * VOLFLAG_SRL (4). A missing property, no children or any exception gives false, so the FFR
     * item stays enabled.
     */
    private static boolean checkSRLVolume(VmVolume vv){
       final int VOLFLAG_SRL = 4;
	boolean retValue = false;

	try
	    {
		IData revObj = vv.getIData();

		Vector v = revObj.getChildren("vrts_vvr_replicatedvolume");

		if(v != null && v.size() > 0) {

		    // The child entries from getChildren are resolved to objects through the parent
		    // container before their RV_FLAG properties are read.
		    Vector pPar = revObj.getParentContainer().getObjects(v);

		    if(pPar != null){

			for(int i=0;i<pPar.size();i++){

			    Property Prop = ((IData)pPar.elementAt(i)).getProperty("RV_FLAG");
			    // Returns on the first child whose flag equals the SRL value; later children are
			    // not examined.
			    if(Prop != null && ((Uint32)Prop.getValue()).intValue() == VOLFLAG_SRL) return true;
			}

		    }


		}

		return retValue;
	    }
	catch(Exception e)
	    {
		return retValue;
	    }


    }


   /**
    * Reads the first selected volume only, so vols must be non-null and non-empty when this is
    * called.
    */
   private static long getVSSmode() {

       VmVolume vol = (VmVolume)vols.elementAt(0);
      // The starting value of 1 is replaced in both branches below, so it never reaches the
      // caller.
      long vssmode = 1L;

      /*
       *  On Windows the mode is always 0; elsewhere it is the
       *  snapshot policy of the misc object.
       */
      if (VxVmCommon.getPlatformType(vol.getIData()) == VxVmCommon.PLATFORM_WIN32) {

         vssmode = 0L;

      }
      else {

         // Fetches a misc object for this volume rather than using the misc field, so the result
         // does not depend on what createItems stored.
         VmMisc vmm = VmObjectFactory.getMiscObject ( vol.getIData() );
         vssmode = vmm.getSnapPolicy();

      }
      return vssmode;

   }

    private static JMenuItem explore;
    /**
     * Shared selection: set by each public entry point, read by the builders, setItemsEnabled and
     * getVSSmode, and set to null by cleanup. Every element is cast to VmVolume.
     */
    private static Vector vols;
    private static JMenuItem resize;
    private static JMenuItem shrink;
    private static JMenuItem cancel_shrink;
    private static JMenuItem addSStorage;
    private static JMenuItem remSStorage;
    private static JMenuItem resizeSStorage;
    private static JMenuItem cowSnapshot;
    private static JMenuItem cowRestore;
    private static JMenuItem cowSchedule;
    private static JMenuItem rename;
    private static JMenuItem multi_snapshot;
    private static JMenuItem snapclear;
    private static JMenuItem snapback;
    private static JMenuItem snapabort;
    private static JMenuItem snapstart;
    private static JMenuItem schedule;
    private static JMenuItem change_layout;
    /**
     * Holds either the NT-object delete or the full delete action, depending on which builder ran
     * last.
     */
    private static JMenuItem remove;
    private static JMenuItem shred;
    private static JMenuItem reclaim;
    private static JMenuItem reclaim_schedule;
    private static JMenuItem reclaim_abort;
    private static JMenuItem recover;
    private static JMenuItem prepare_for_restore;
    private static JMenuItem start;
    private static JMenuItem add_mirror;
    private static JMenuItem remove_mirror;
    private static JMenuItem add_log;
    private static JMenuItem remove_log;
    private static JMenuItem stop;
    private static JMenuItem reactivate;
    private static JMenuItem repair;
    private static JMenuItem usage;
    private static JMenuItem diskview;
    private static JMenuItem break_mirror;
    private static JMenuItem volumeview;
    private static JMenuItem add_fmr;
    private static JMenuItem remove_fmr;
    private static JMenuItem split;
    /**
     * Assigned only by the NT-object build, which sets its enabled state itself from the
     * partitions' ACTIVE properties.
     */
    private static JMenuItem mark_active;
    private static JMenuItem cache_cfg;
    private static JMenuItem cache_mntr;
    private static JMenuItem sitebaseproperties_menuitem;

    /**
     * Submenu fields let setItemsEnabled disable a whole group once all of its child items are
     * refused.
     */
    private static VMenu log_menu;
    private static VMenu mirror_menu;
    private static VMenu snap_menu;
    private static VMenu fmr_menu;
    private static VMenu resize_menu;
    private static VMenu sStorage_menu;
    private static VMenu cow_menu;
    private static VMenu tp_menu;


    /**
     * License flags for the first volume, read by createItems to choose items and by
     * setItemsEnabled for the copy-on-write submenu.
     */
    private static VmMisc misc;

}
