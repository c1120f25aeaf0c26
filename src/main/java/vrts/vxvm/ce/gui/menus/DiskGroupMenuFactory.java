/*
 * Builds the disk group actions into a menu or popup menu for one or more selected disk groups,
 * then enables each item according to DiskGroupOpValidator. Each public entry stores the selection
 * in the static diskgroups field. It then calls createItems, which puts the built items in static
 * fields, and setItemsEnabled, which reads those fields and ends by clearing them all through
 * cleanup. Which items appear depends on one representative group: its OS object type, whether it
 * is a Windows NT object or an LDM group, its disks' TP types and its license flag. Because all of
 * this state is static and shared, calls must not overlap and must keep this order.
 */
package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.common.ui.VMenu;
import vrts.onegui.util.MnemonicUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.DGAddProtectedAction;
import vrts.vxvm.ce.gui.actions.DGClearUnrelocateInfoAction;
import vrts.vxvm.ce.gui.actions.DGConvertToSFWAction;
import vrts.vxvm.ce.gui.actions.DGCreateVolAction;
import vrts.vxvm.ce.gui.actions.DGDeportAction;
import vrts.vxvm.ce.gui.actions.DGDestroyAction;
import vrts.vxvm.ce.gui.actions.DGImportAction;
import vrts.vxvm.ce.gui.actions.DGJoinAction;
import vrts.vxvm.ce.gui.actions.DGMoveAction;
import vrts.vxvm.ce.gui.actions.DGReclaimAbortAction;
import vrts.vxvm.ce.gui.actions.DGReclaimAction;
import vrts.vxvm.ce.gui.actions.DGReclaimSchedulerAction;
import vrts.vxvm.ce.gui.actions.DGRecoverAction;
import vrts.vxvm.ce.gui.actions.DGRemoveProtectedAction;
import vrts.vxvm.ce.gui.actions.DGRenameAction;
import vrts.vxvm.ce.gui.actions.DGSetActivationAction;
import vrts.vxvm.ce.gui.actions.DGSplitAction;
import vrts.vxvm.ce.gui.actions.DGUnrelocateDiskAction;
import vrts.vxvm.ce.gui.actions.DGUpgradeAction;
import vrts.vxvm.ce.gui.actions.DiskAddAction;
import vrts.vxvm.ce.gui.actions.DiskDiskViewAction;
import vrts.vxvm.ce.gui.actions.DiskRemoveAction;
import vrts.vxvm.ce.gui.actions.DissociatedViewAction;
import vrts.vxvm.ce.gui.actions.StorageMigrationWizardAction;
import vrts.vxvm.ce.gui.actions.VolDiskViewAction;
import vrts.vxvm.ce.gui.actions.VolumeViewAction;
import vrts.vxvm.ce.gui.actions.VxCBRAction;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.validators.DiskGroupOpValidator;

/**
 * the class that adds the disk group menu items to various vmgui elements
 * the class centralizes the code that adds vmgui specific menu items
 * instead of putting such code in various repeated places.
 */
public final class DiskGroupMenuFactory {

    /**
     * The selection being processed. It is set by each addMenuItems call, read by createItems, the
     * actions and the validator, and set back to null by cleanup. It must hold at least one
     * VmDiskGroup, since createItems reads element 0 unconditionally.
     */
    private static Vector diskgroups;
    /**
     * Each item field holds the item built in the current call, or null when createItems skipped
     * it. setItemsEnabled uses that null to tell which items exist, so every field must be null
     * before a call starts.
     */
    private static JMenuItem rename;
    private static JMenuItem create_volume;
    private static JMenuItem upgrade;
    private static JMenuItem convertToSFW;
    private static JMenuItem add_disk;
    private static JMenuItem remove_disk;
    private static JMenuItem move_disk;
    private static JMenuItem diskview;
    private static JMenuItem voldiskview;
    private static JMenuItem recover;
    private static JMenuItem setactivation;
    private static JMenuItem importdg;
    private static JMenuItem destroy;
    private static JMenuItem deport;
    private static JMenuItem volumeview;
    private static JMenuItem disview;
    private static JMenuItem join;
    private static JMenuItem split;
    private static JMenuItem move;
    private static JMenuItem unrelocate_disk;
    private static JMenuItem clear_relocation_info;
    private static JMenuItem add_protected;
    private static JMenuItem remove_protected;
    private static JMenuItem vxcbr;
    private static JMenuItem reclaim;
    private static JMenuItem reclaim_schedule;
    private static JMenuItem reclaim_abort;
    private static JMenuItem storageMigration;
    /**
     * Submenu holding the three reclaim items; it is built and added only when the representative
     * group has a disk with TP type 2.
     */
    private static VMenu tp_menu;
    /**
     * Object fetched for the representative group's IData; its license flag decides whether split,
     * join and move are added.
     */
    private static VmMisc misc;

    /**
     * private constructor
     */
    private DiskGroupMenuFactory() {
    }

    /**
     * populate the list of menu items that operate on a single disk group into a JMenu
     */
    public static void addMenuItems(JMenu in_menu, VmDiskGroup in_diskgroup) {
        // A single group is wrapped in a new one-element Vector, so createItems, the list-taking
        // actions and the validator all work on a list in every case.
        diskgroups = new Vector();
        diskgroups.add(in_diskgroup);

        // VMenuContainer lets createItems add items and separators the same way whether the target
        // is a JMenu or a JPopupMenu. Creation must come before enabling, since setItemsEnabled
        // only touches the fields createItems filled.
        createItems(new VMenuContainer(in_menu));
        setItemsEnabled();
    }

    /**
     * populate the list of menu items that operate on the list of disk groups into a JMenu
     */
    public static void addMenuItems(JMenu in_menu, Vector in_diskgroups) {
        // The caller's Vector is stored as is and handed to the list-taking actions. cleanup only
        // drops this reference and leaves the Vector itself untouched. The Vector must not be
        // empty.
        diskgroups = in_diskgroups;
        createItems(new VMenuContainer(in_menu));
        setItemsEnabled();
    }

    /**
     * populate the list of menu items that operate on a single disk group into a JPopupMenu
     */
    public static void addMenuItems(JPopupMenu in_menu, VmDiskGroup in_diskgroup) {
        // Same wrapping as the JMenu single-group variant; only the container type differs.
        diskgroups = new Vector();
        diskgroups.add(in_diskgroup);

        createItems(new VMenuContainer(in_menu));
        setItemsEnabled();
    }

    /**
     * populate the list of menu items that operate on the list of disk groups into a JPopupMenu
     */
    public static void addMenuItems(JPopupMenu in_menu, Vector in_diskgroups) {
        // Same as the JMenu list variant: the caller's Vector is used directly and must hold at
        // least one group.
        diskgroups = in_diskgroups;
        createItems(new VMenuContainer(in_menu));
        setItemsEnabled();
    }

    /**
     * create menu items
     */
    private static void createItems(VMenuContainer in_vmenu) {
        // create menuitems
        VmDiskGroup diskgroup = (VmDiskGroup) diskgroups.elementAt(0);

        //use first non-LDM dg in list instead of first element
        //in list for the OS object type check
        for (int i = 0; i < diskgroups.size(); i++) {
            // Picks the first group that is not an LDM group as the representative. For [LDM A, B,
            // C] the loop stops at i = 1 and uses B. If every group is an LDM group, nothing is
            // found and element 0 stays.
            if (!((VmDiskGroup) diskgroups.elementAt(i)).isLDMGroup()) {
                diskgroup = (VmDiskGroup) diskgroups.elementAt(i);
                break;
            }
        }
        // All type, license and TP decisions below use only this representative group. The other
        // selected groups never change which items appear; they only affect enabling through the
        // validator.
        int objectType = VxVmCommon.getOSType(diskgroup.getIData());
        if (VxVmCommon.isWinNTObject(diskgroup.getIData())) {
            // only the disk_view action is valid for this object type
            if (diskgroup.getDisks().isEmpty()) {
                // With no disks the method returns having added nothing. setItemsEnabled then
                // finds every field null, enables nothing and still runs cleanup.
                return;
            }
            // In this branch the disk view action gets only the representative group, not the
            // whole selection.
            DiskDiskViewAction action = new DiskDiskViewAction(diskgroup);
            diskview = in_vmenu.add(action);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_VIEW_ID"), diskview);
            VxVmCommon.setIdentity(diskview, action.getClass().getName());
            return;
        } else {
            // Each section, the first one included, is preceded by a separator, so the added block
            // is set apart from whatever comes before it in the menu.
            in_vmenu.addSeparator();
            // Create volume, storage migration, add disk, remove disk, unrelocate, clear
            // relocation info, destroy and convert are built with the representative group only.
            // The other actions get the whole selection.
            DGCreateVolAction action = new DGCreateVolAction(diskgroup);
            create_volume = in_vmenu.add(action);
            // Each item gets its mnemonic from the resource key for its action and an identity
            // equal to the action's class name.
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CREATE_VOLUME_ID"),
                    create_volume);
            VxVmCommon.setIdentity(create_volume, action.getClass().getName());

            in_vmenu.addSeparator();
            StorageMigrationWizardAction storageMigrationAction = new StorageMigrationWizardAction(diskgroup);
            storageMigration = in_vmenu.add(storageMigrationAction);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("STORAGE_MIGRATION_ID"),
                    storageMigration);
            VxVmCommon.setIdentity(storageMigration, storageMigrationAction.getClass().getName());

            in_vmenu.addSeparator();
            DiskAddAction action2 = new DiskAddAction(diskgroup);
            add_disk = in_vmenu.add(action2);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DiskAddAction_TITLE_ID"), add_disk);
            VxVmCommon.setIdentity(add_disk, action2.getClass().getName());

            remove_disk = in_vmenu.add(new DiskRemoveAction(diskgroup));
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_REMOVE_ID"), remove_disk);
            // add_disk and remove_disk share the same identity
            VxVmCommon.setIdentity(remove_disk, action2.getClass().getName());

            in_vmenu.addSeparator();
            DGRenameAction action3 = new DGRenameAction(diskgroups);
            rename = in_vmenu.add(action3);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_GROUP_RENAME_ID"),
                    rename);
            VxVmCommon.setIdentity(rename, action3.getClass().getName());

            DGSetActivationAction action4 = new DGSetActivationAction(diskgroups);
            // The set-activation item exists only for OS type 3. For any other type, setactivation
            // stays null and is skipped when enabling.
            if (objectType == 3) {
                setactivation = in_vmenu.add(action4);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ACTIVATE_DISKGROUP_ID"),
                        setactivation);
                VxVmCommon.setIdentity(setactivation, action4.getClass().getName());
            }

            DGImportAction action5 = new DGImportAction(diskgroups);
            importdg = in_vmenu.add(action5);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("IMPORT_DISK_GROUP_ID"),
                    importdg);
            VxVmCommon.setIdentity(importdg, action5.getClass().getName());

            DGDeportAction action6 = new DGDeportAction(diskgroups);
            deport = in_vmenu.add(action6);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DEPORT_DISK_GROUP_ID"),
                    deport);
            VxVmCommon.setIdentity(deport, action6.getClass().getName());

            DGRecoverAction action7 = new DGRecoverAction(diskgroups);
            recover = in_vmenu.add(action7);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_GROUP_RECOVER_ID"), recover);
            VxVmCommon.setIdentity(recover, action7.getClass().getName());

            // Thin Provisioning submenu, shown only if a disk of the group is thin provisioned
            boolean haveTP = false;
            // Only the representative group's disks are checked, so a TP disk in another selected
            // group does not bring in the submenu.
            Vector diskVector = diskgroup.getDisks();
            for (int i = 0; i < diskVector.size(); i++) {
                if (((VmDisk) diskVector.elementAt(i)).getTPType() == 2) {
                    haveTP = true;
                    break;
                }
            }

            if (haveTP) {
                //Create Thin Provisioning SubGroup menu
                tp_menu = new VMenu(VxVmCommon.resource.getText("DISK_GROUP_TP_ID"));
                // The submenu gets a text and a mnemonic from the same resource key, but no
                // identity.
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_GROUP_TP_ID"), tp_menu);

                DGReclaimAction action8 = new DGReclaimAction(diskgroups);
                // The reclaim items go into the submenu rather than the main menu, and the submenu
                // is added to the container only after all three are in it.
                reclaim = tp_menu.add(action8);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_GROUP_RECLAIM_ID"), reclaim);
                VxVmCommon.setIdentity(reclaim, action8.getClass().getName());

                DGReclaimSchedulerAction action9 = new DGReclaimSchedulerAction(diskgroups);
                reclaim_schedule = tp_menu.add(action9);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_GROUP_SHEDULER_RECLAIM_ID"), reclaim_schedule);

                DGReclaimAbortAction action10 = new DGReclaimAbortAction(diskgroups);
                reclaim_abort = tp_menu.add(action10);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_GROUP_RECLAIM_ABORT_ID"), reclaim_abort);
                VxVmCommon.setIdentity(reclaim_abort, action10.getClass().getName());
                in_vmenu.add(tp_menu);

            }


            in_vmenu.addSeparator();
            DGUpgradeAction action8 = new DGUpgradeAction(diskgroups);
            upgrade = in_vmenu.add(action8);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("UPGRADE_DISK_GROUP_ID"),
                    upgrade);
            VxVmCommon.setIdentity(upgrade, action8.getClass().getName());
            // This holds only when every selected group is an LDM group, because the
            // representative is an LDM group only if the search above found no other kind.
            if (diskgroup.isLDMGroup()) {
                DGConvertToSFWAction action9 = new DGConvertToSFWAction(diskgroup);
                convertToSFW = in_vmenu.add(action9);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CONVERT_TOSFW_DISK_GROUP_ID"),
                        convertToSFW);
                VxVmCommon.setIdentity(convertToSFW, action9.getClass().getName());
            }
            DGUnrelocateDiskAction action9 = new DGUnrelocateDiskAction(diskgroup);
            unrelocate_disk = in_vmenu.add(action9);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("UNRELOCATE_DISK_ID"),
                    unrelocate_disk);
            VxVmCommon.setIdentity(unrelocate_disk, action9.getClass().getName());

            DGClearUnrelocateInfoAction action10 = new DGClearUnrelocateInfoAction(diskgroup);
            clear_relocation_info = in_vmenu.add(action10);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CLEAR_RELOCATE_INFO_ID"),
                    clear_relocation_info);
            VxVmCommon.setIdentity(clear_relocation_info, action10.getClass().getName());

            DGDestroyAction action11 = new DGDestroyAction(diskgroup);
            destroy = in_vmenu.add(action11);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DESTROY_DISK_GROUP_ID"),
                    destroy);
            VxVmCommon.setIdentity(destroy, action11.getClass().getName());

            // join and split are added only when the license allows them
            misc = VmObjectFactory.getMiscObject(diskgroup.getIData());
            if (misc.getLic_dg_sj()) {
                in_vmenu.addSeparator();
                DGSplitAction action12 = new DGSplitAction(diskgroups);
                split = in_vmenu.add(action12);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_GROUP_SPLIT_ID"),
                        split);
                VxVmCommon.setIdentity(split, action12.getClass().getName());

                DGJoinAction action13 = new DGJoinAction(diskgroups);
                join = in_vmenu.add(action13);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_GROUP_JOIN_ID"),
                        join);
                VxVmCommon.setIdentity(join, action13.getClass().getName());
                // Move needs both the license flag and an OS type other than 0, so for type 0 it
                // is left out even when split and join are present.
                if (objectType != 0) {
                    DGMoveAction action14 = new DGMoveAction(diskgroups);
                    move = in_vmenu.add(action14);
                    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_GROUP_MOVE_ID"),
                            move);
                    VxVmCommon.setIdentity(move, action14.getClass().getName());
                }
            }
            // Add and remove protection are the items that only type 0 gets; the move and view
            // items that need another type are left out for it.
            if (objectType == 0) {
                in_vmenu.addSeparator();
                DGAddProtectedAction action12 = new DGAddProtectedAction(diskgroups);
                add_protected = in_vmenu.add(action12);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ADD_PROTECTED_GROUP_ID"),
                        add_protected);
                VxVmCommon.setIdentity(add_protected, action12.getClass().getName());

                DGRemoveProtectedAction action13 = new DGRemoveProtectedAction(diskgroups);
                remove_protected = in_vmenu.add(action13);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("REMOVE_PROTECTED_GROUP_ID"),
                        remove_protected);
                VxVmCommon.setIdentity(remove_protected, action13.getClass().getName());
            }
            in_vmenu.addSeparator();
            // Unlike the disk view in the Windows NT branch, this one receives the whole
            // selection.
            DiskDiskViewAction action12 = new DiskDiskViewAction(diskgroups);
            diskview = in_vmenu.add(action12);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_VIEW_ID"), diskview);
            VxVmCommon.setIdentity(diskview, action12.getClass().getName());

            in_vmenu.addSeparator();
            VxCBRAction action13 = new VxCBRAction(diskgroups);
            vxcbr = in_vmenu.add(action13);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VXCBR_ID"), vxcbr);
            VxVmCommon.setIdentity(vxcbr, action13.getClass().getName());

            // volume view and plex view are not added for OS type 0
            if (objectType != 0) {
                VolumeViewAction action14 = new VolumeViewAction(diskgroups, VolumeViewAction.DISKGROUPS);
                volumeview = in_vmenu.add(action14);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VOLUME_VIEW_ID"),
                        volumeview);
                VxVmCommon.setIdentity(volumeview, action14.getClass().getName());

                DissociatedViewAction action15 = new DissociatedViewAction(diskgroups);
                disview = in_vmenu.add(action15);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISSOCIATED_PLEX_VIEW_ID"),
                        disview);
                VxVmCommon.setIdentity(disview, action15.getClass().getName());
            }
            if (objectType != 0) {
                // The disk view by volume has the same type condition as the two views above, but
                // it is added in a block of its own after them.
                VolDiskViewAction action14 = new VolDiskViewAction(diskgroups);
                voldiskview = in_vmenu.add(action14);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VolDiskView_ID"),
                        voldiskview);
                VxVmCommon.setIdentity(voldiskview, action14.getClass().getName());
            }
        }
    }

    /** enable disable the menu items
     */
    private static void setItemsEnabled() {
	
	    // Each item is enabled from a DiskGroupOpValidator check over the whole selection, not
	    // just the representative group. The null checks skip items createItems did not add.
	    if (rename != null) {
	        rename.setEnabled(DiskGroupOpValidator.canRename(diskgroups));
	    }
	    if (setactivation != null) {
	        setactivation.setEnabled(DiskGroupOpValidator.canSetactivation(diskgroups));
	    }
	
	    if (create_volume != null) {
	        create_volume.setEnabled(DiskGroupOpValidator.canCreateVolume(diskgroups));
	    }

        if (storageMigration != null) {
            storageMigration.setEnabled(DiskGroupOpValidator.canMigrateStorage(diskgroups));
        }
	
	    if (upgrade != null) {
	        upgrade.setEnabled(DiskGroupOpValidator.canUpgrade(diskgroups));
	    }
	
	    if (convertToSFW != null) {
	        convertToSFW.setEnabled(DiskGroupOpValidator.canConvertToSFW(diskgroups));
	    }
	
	    if (add_disk != null) {
	        add_disk.setEnabled(DiskGroupOpValidator.canAddDisk(diskgroups));
	    }
	
	    if (remove_disk != null) {
	        remove_disk.setEnabled(DiskGroupOpValidator.canRemoveDisk(diskgroups));
	    }
	
	    if (move_disk != null) {
	        move_disk.setEnabled(DiskGroupOpValidator.canMove(diskgroups));
	    }
	
	    if (voldiskview != null) {
	        voldiskview.setEnabled(DiskGroupOpValidator.canVolDiskView(diskgroups));
	    }
	
	    if (diskview != null) {
	        diskview.setEnabled(DiskGroupOpValidator.canDiskView(diskgroups));
	    }
	
	    if (recover != null) {
	        recover.setEnabled(DiskGroupOpValidator.canRecover(diskgroups));
	    }
	
	    if (importdg != null) {
	        importdg.setEnabled(DiskGroupOpValidator.canImport(diskgroups));
	    }
	
	    if (destroy != null) {
	        destroy.setEnabled(DiskGroupOpValidator.canDestroy(diskgroups));
	    }
	
	    if (deport != null) {
	        deport.setEnabled(DiskGroupOpValidator.canDeport(diskgroups));
	    }
	
	    if (volumeview != null) {
	        volumeview.setEnabled(DiskGroupOpValidator.canVolumeView(diskgroups));
	    }
	
	    if (disview != null) {
	        disview.setEnabled(DiskGroupOpValidator.canDissociatedPlexView(diskgroups));
	    }
	
	    if (join != null) {
	        join.setEnabled(DiskGroupOpValidator.canJoin(diskgroups));
	    }
	
	    if (split != null) {
	        split.setEnabled(DiskGroupOpValidator.canSplit(diskgroups));
	    }
	
	    if (move != null) {
	        move.setEnabled(DiskGroupOpValidator.canMove(diskgroups));
	    }
	
	    if (unrelocate_disk != null) {
	        unrelocate_disk.setEnabled(DiskGroupOpValidator.canUnrelocate(diskgroups));
	    }
	
	    if (clear_relocation_info != null) {
	        clear_relocation_info.setEnabled(DiskGroupOpValidator.canClearRelocationInfo(diskgroups));
	    }
	
	    if (add_protected != null) {
	        add_protected.setEnabled(DiskGroupOpValidator.canAddProtection(diskgroups));
	    }
	
	    if (remove_protected != null) {
	        remove_protected.setEnabled(DiskGroupOpValidator.canRemoveProtection(diskgroups));
	    }
	
	    if (vxcbr != null) {
	        vxcbr.setEnabled(DiskGroupOpValidator.canBackup(diskgroups));
	    }
	
	    if (reclaim != null) {
	        reclaim.setEnabled(DiskGroupOpValidator.canReclaim(diskgroups));
	    }
	
	    if (reclaim_schedule != null) {
	        // The scheduler item uses the same canReclaim check as reclaim, so the two are always
	        // enabled or disabled together.
	        reclaim_schedule.setEnabled(DiskGroupOpValidator.canReclaim(diskgroups));
	    }
	
	    if (reclaim_abort != null) {
	        reclaim_abort.setEnabled(DiskGroupOpValidator.canReclaimAbort(diskgroups));
	    }

        // Clearing runs at the end of every call, so an item skipped in the next call reads null
        // instead of a stale item from this one. For example, setactivation built for an OS type 3
        // group would otherwise be enabled again when the next representative has another type.
        cleanup();
    }

    /**
     * clean up member datastructures
     */
    private static void cleanup() {
        // Drops every reference the last call created, including the selection, misc and the
        // submenu. This way the static fields do not keep menu items or disk group objects alive
        // between calls, and the next call starts with all items null.
        volumeview = null;
        voldiskview = null;
        diskgroups = null;
        rename = null;
        setactivation = null;
        create_volume = null;
        upgrade = null;
        convertToSFW = null;
        add_disk = null;
        remove_disk = null;
        move_disk = null;
        diskview = null;
        recover = null;
        split = null;
        join = null;
        importdg = null;
        move = null;
        destroy = null;
        deport = null;
        join = null;
        split = null;
        move = null;
        unrelocate_disk = null;
        clear_relocation_info = null;
        disview = null;
        add_protected = null;
        remove_protected = null;
        vxcbr = null;
        misc = null;
        reclaim = null;
        reclaim_schedule = null;
        reclaim_abort = null;
        tp_menu = null;
        storageMigration = null;
    }
}
