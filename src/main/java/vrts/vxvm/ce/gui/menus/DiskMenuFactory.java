/*
 * Builds disk menu entries for a selection of VmDisk objects, for either a JMenu or a JPopupMenu.
 * Each public entry point stores the selection in the static disks field, wraps the menu in a
 * VMenuContainer, and lets createItems or createGapItems append actions in a fixed order. Most
 * items are chosen from the first disk's type, OS type, platform, state and the system's licenses,
 * and each added item is also kept in a static field. For full menus, setItemsEnabled then asks
 * DiskOpValidator about the whole selection for each remembered item and ends by calling cleanup,
 * which nulls the fields it lists. Because the selection and items live in static fields, one
 * build must finish before the next starts.
 */
package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.common.ui.VMenu;
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.MnemonicUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.AddDiskToSiteAction;
import vrts.vxvm.ce.gui.actions.CreateDiskGroupAction;
import vrts.vxvm.ce.gui.actions.DGCreateVolAction;
import vrts.vxvm.ce.gui.actions.DGImportAction;
import vrts.vxvm.ce.gui.actions.DGSplitAction;
import vrts.vxvm.ce.gui.actions.DiskActivateAction;
import vrts.vxvm.ce.gui.actions.DiskAddAction;
import vrts.vxvm.ce.gui.actions.DiskAttachAction;
import vrts.vxvm.ce.gui.actions.DiskConvertToGPTAction;
import vrts.vxvm.ce.gui.actions.DiskConvertToMBRAction;
import vrts.vxvm.ce.gui.actions.DiskDetachAction;
import vrts.vxvm.ce.gui.actions.DiskDisconnectAction;
import vrts.vxvm.ce.gui.actions.DiskDiskViewAction;
import vrts.vxvm.ce.gui.actions.DiskEvacuateAction;
import vrts.vxvm.ce.gui.actions.DiskInitAction;
import vrts.vxvm.ce.gui.actions.DiskMergeAction;
import vrts.vxvm.ce.gui.actions.DiskMirrorAction;
import vrts.vxvm.ce.gui.actions.DiskMonitoringAction;
import vrts.vxvm.ce.gui.actions.DiskOnlineAction;
import vrts.vxvm.ce.gui.actions.DiskPingAction;
import vrts.vxvm.ce.gui.actions.DiskReclaimAborteAction;
import vrts.vxvm.ce.gui.actions.DiskReclaimAction;
import vrts.vxvm.ce.gui.actions.DiskReclaimSchedulerAction;
import vrts.vxvm.ce.gui.actions.DiskRecoverAction;
import vrts.vxvm.ce.gui.actions.DiskRemoveAction;
import vrts.vxvm.ce.gui.actions.DiskRenameAction;
import vrts.vxvm.ce.gui.actions.DiskReplaceAction;
import vrts.vxvm.ce.gui.actions.DiskUninitializeAction;
import vrts.vxvm.ce.gui.actions.DiskUsageAction;
import vrts.vxvm.ce.gui.actions.DiskVDSOfflineAction;
import vrts.vxvm.ce.gui.actions.DiskVDSOnlineAction;
import vrts.vxvm.ce.gui.actions.RemoveDiskFromSiteAction;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.validators.DiskGroupOpValidator;
import vrts.vxvm.util.validators.DiskOpValidator;

/**
 * Has only static members and no instance state; the fields carry the selection and the created
 * items from the building step to the enabling step of one call.
 */
public class DiskMenuFactory {
    /**
     * Selection for the current build. Element 0 decides most item choices, while the actions and
     * validators get the whole vector. Each entry point sets it, and cleanup nulls it.
     */
    private static Vector disks;
    /**
     * Each item field stays null unless createItems or createGapItems added that item during the
     * current build; setItemsEnabled skips null fields, so an item missing from the menu is never
     * validated.
     */
    private static JMenuItem create_volume;
    private static JMenuItem add;
    private static JMenuItem toGPT;
    private static JMenuItem toMBR;
    private static JMenuItem remove;
    private static JMenuItem rename;
    private static JMenuItem online;
    private static JMenuItem activate;
    private static JMenuItem offline;
    private static JMenuItem init;
    private static JMenuItem evacuate;
    private static JMenuItem mirror;
    private static JMenuItem recover;
    private static JMenuItem newdg;
    private static JMenuItem replace;
    private static JMenuItem usage;
    private static JMenuItem diskview;
    private static JMenuItem volumeview;
    private static JMenuItem disconnectdisk;
    private static JMenuItem merge;
    private static JMenuItem importdg;
    private static JMenuItem monitoring;
    private static JMenuItem uninit;
    private static JMenuItem split;
    private static JMenuItem ping;
    private static JMenuItem attach, detach;
    private static JMenuItem reclaim, reclaim_schedule, reclaim_abort;
    /**
     * Submenu for the three reclaim items, created only when some selected disk reports TP type 2.
     */
    private static VMenu tp_menu;
    private static JMenuItem adddisktosite;
    private static JMenuItem removediskfromsite;

    /**
     * Wraps the single disk in a fresh Vector so that single and multiple selections take the same
     * path: build items, enable them, then reset the fields.
     */
    public static void addMenuItems(JMenu menu, VmDisk disk) {
        disks = new Vector();
        disks.add(disk);
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }

    /**
     * Stores the caller's vector itself, and cleanup only drops this reference. The vector must
     * hold at least one VmDisk, since createItems reads element 0 and Vector.elementAt throws
     * ArrayIndexOutOfBoundsException when it is empty.
     */
    public static void addMenuItems(JMenu menu, Vector disks) {
        DiskMenuFactory.disks = disks;
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }

    /**
     * Adds only the create-volume entry for a disk gap. Unlike addMenuItems, it does not call
     * setItemsEnabled, so the item keeps the enabled state its action gives it, and cleanup is not
     * reached from here.
     */
    public static void addGapMenuItems(JMenu menu, VmDisk disk) {
        disks = new Vector();
        disks.add(disk);
        createGapItems(new VMenuContainer(menu));
    }

    /**
     * Popup-menu counterpart of the JMenu overload; the VMenuContainer wrapper lets createItems
     * treat both kinds of menu the same way.
     */
    public static void addMenuItems(JPopupMenu menu, VmDisk disk) {
        disks = new Vector();
        disks.add(disk);
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }

    public static void addMenuItems(JPopupMenu menu, Vector disks) {
        DiskMenuFactory.disks = disks;
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }

    /**
     * Popup-menu counterpart of the gap overload, with the same single-disk wrapping and no
     * enabling step.
     */
    public static void addGapMenuItems(JPopupMenu menu, VmDisk disk) {
        disks = new Vector();
        disks.add(disk);
        createGapItems(new VMenuContainer(menu));
    }

    /**
     * Always adds a leading separator. Only a disk that is not a WinNT object then gets the
     * create-volume item and a closing separator, so a WinNT object leaves just the separator.
     */
    private static void createGapItems(VMenuContainer menu) {
        VmDisk obj = (VmDisk) disks.elementAt(0);
        Action action;
        menu.addSeparator();
        if (!VxVmCommon.isWinNTObject(obj.getIData())) {
            action = new DGCreateVolAction(disks);
            create_volume = menu.add(action);
            VxVmCommon.setIdentity(create_volume, action.getClass().getName());
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CREATE_VOLUME_ID"), create_volume);
            menu.addSeparator();
        }
    }

    /**
     * Appends items in menu order. It returns before adding anything on a DMPSA system, in which
     * case setItemsEnabled finds no item from this build. Otherwise each group below is chosen by
     * tests on the first disk and the misc object, and the TP check is the only one that looks at
     * every selected disk.
     */
    private static void createItems(VMenuContainer menu) {

        VmDisk disk = (VmDisk) disks.elementAt(0);
        Action action;
        VmMisc miscObj = VmObjectFactory.getMiscObject(disk.getIData());
        if (miscObj.isDMPSA()) {
            return;
        }
        // An obj_platform of 0 selects the convert, VDS online/offline, merge, import, ping and
        // monitoring branches. Any other value selects uninitialize, disconnect, mirror, recover,
        // online and init. current_platform is looked up only for 0, because only that branch
        // compares it, so the PLATFORM_WIN32 default is never read.
        int obj_platform = VxVmCommon.getOSType(disk.getIData());
        int current_platform = VxVmCommon.PLATFORM_WIN32;
        if (obj_platform == 0)
            current_platform = VxVmCommon.getPlatformType(disk.getIData());

        menu.addSeparator();

        if (!VxVmCommon.isWinNTObject(disk.getIData())) {
            action = new DGCreateVolAction(disks);
            create_volume = menu.add(action);
            VxVmCommon.setIdentity(create_volume, action.getClass().getName());
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CREATE_VOLUME_ID"), create_volume);
            menu.addSeparator();
        }

        // Create-disk-group and add-to-disk-group are added for every disk that passes the DMPSA
        // check; their validators decide later whether they are enabled.
        action = new CreateDiskGroupAction(disks);
        newdg = menu.add(action);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CREATE_DISK_GROUP_ID"), newdg);
        VxVmCommon.setIdentity(newdg, action.getClass().getName());

        action = new DiskAddAction(disks);
        add = menu.add(action);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DiskAddAction_TITLE_ID"), add);
        VxVmCommon.setIdentity(add, action.getClass().getName());

        // no remove item for basic disks of OS type 0
        if (!(disk.getDiskType().equals(VxVmLibCommon.resource.getText("DISK_BASIC_ID")) && obj_platform == 0)) {
            // For example, a basic disk with obj_platform 1 still gets this item; only the
            // combination of basic and 0 drops it.
            action = new DiskRemoveAction(disks);
            remove = menu.add(action);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_REMOVE_ID"), remove);
            VxVmCommon.setIdentity(remove, action.getClass().getName());
        }
        // show the "add site name" dialog
        if (!disk.getDiskType().equals(VxVmLibCommon.resource.getText("DISK_BASIC_ID")) && disk.getSiteName().equals("")
                && disk.getVxvmstate() != 1 && disk.getVxvmstate() != 7
                && disk.getVxvmstate() != 11 && !disk.isBelongToLDMDG() && disk.getDiskGroup() != null) {
            // Add-to-site is offered only when no site name is set. Remove-from-site below needs a
            // non-empty site name, so at most one of the two appears. Only add-to-site also
            // excludes disks in an LDM disk group and disks in no disk group, which its dialog drops.
            action = new AddDiskToSiteAction(disks);
            // Example: a non-basic disk in a disk group, outside an LDM disk group, with site name
            // "" and vxvm state 3 gets this item; the same disk in state 7 gets neither site item.
            adddisktosite = menu.add(action);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ADD_DISK_TO_SITE_ID"), adddisktosite);
            VxVmCommon.setIdentity(adddisktosite, action.getClass().getName());
        }
        // show the "remove site name" dialog
        if (!disk.getDiskType().equals(VxVmLibCommon.resource.getText("DISK_BASIC_ID")) && !disk.getSiteName().equals("")
                && disk.getVxvmstate() != 1 && disk.getVxvmstate() != 7
                && disk.getVxvmstate() != 11) {
            // Example: that non-basic disk with site name "A" and state 3 gets this item instead
            // of add-to-site.
            action = new RemoveDiskFromSiteAction(disks);
            removediskfromsite = menu.add(action);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("REMOVE_DISK_FROM_SITE_ID"), removediskfromsite);
            VxVmCommon.setIdentity(removediskfromsite, action.getClass().getName());
        }

        if (obj_platform == 0) {
            // Conversion is offered only when the platform value is greater than
            // PLATFORM_WINNET32. Partition style 0 gets convert-to-GPT, style 1 gets
            // convert-to-MBR, and any other style gets neither.
            if (current_platform > VxVmCommon.PLATFORM_WINNET32) {
                if ((disk.getPartitionStyle()) == 0) {
                    action = new DiskConvertToGPTAction(disks);
                    toGPT = menu.add(action);
                    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CONVERT_TO_GPT_ID"), toGPT);
                    VxVmCommon.setIdentity(toGPT, action.getClass().getName());
                } else if ((disk.getPartitionStyle()) == 1) {
                    action = new DiskConvertToMBRAction(disks);
                    toMBR = menu.add(action);
                    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CONVERT_TO_MBR_ID"), toMBR);
                    VxVmCommon.setIdentity(toMBR, action.getClass().getName());
                }
            }

            menu.addSeparator();
            // Appears only on a W2K8 system, for a disk in an LDM disk group or an NT disk, and
            // then exactly one of the pair is chosen by isVDSOffline. It writes the same online
            // field as DiskOnlineAction further down, but that branch needs obj_platform other
            // than 0, so the two never both run.
            if (miscObj.isW2K8() && (disk.isBelongToLDMDG() || disk.isNTDisk())) {
                if (disk.isVDSOffline()) {
                    action = new DiskVDSOnlineAction(disks);
                    online = menu.add(action);
                    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ONLINE_ID"), online);
                    VxVmCommon.setIdentity(online, action.getClass().getName());
                } else {
                    action = new DiskVDSOfflineAction(disks);
                    offline = menu.add(action);
                    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("OFFLINE_ID"), offline);
                    VxVmCommon.setIdentity(offline, action.getClass().getName());
                }
            }
        }

        if (obj_platform != 0) {
            // The uninitialize item is shown only while the environment's debug flag is on.
            if (Environment.getDebug()) {
                action = new DiskUninitializeAction(disks);
                uninit = menu.add(action);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_UNINIT_ID"), uninit);
                VxVmCommon.setIdentity(uninit, action.getClass().getName());
            }
            action = new DiskDisconnectAction(disks);
            disconnectdisk = menu.add(action);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISCONNECTDISK_ID"), disconnectdisk);
            VxVmCommon.setIdentity(disconnectdisk, action.getClass().getName());

            // Mirror needs either the mirror license or the root-mirror license on the misc
            // object.
            if (miscObj.getLic_mirror() || miscObj.getLic_root_mirror()) {
                action = new DiskMirrorAction(disks);
                mirror = menu.add(action);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("MIRROR_DISK_ID"), mirror);
                VxVmCommon.setIdentity(mirror, action.getClass().getName());
            }
        }
        // Rename is added for every disk that passes the DMPSA check, whatever its platform.
        action = new DiskRenameAction(disks);
        rename = menu.add(action);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("RENAME_DISK_ID"), rename);
        VxVmCommon.setIdentity(rename, action.getClass().getName());

        // For a WinNT object, this whole block is skipped, from evacuate through the usage item
        // and its separator.
        if (!VxVmCommon.isWinNTObject(disk.getIData())) {
            action = new DiskEvacuateAction(disks);
            evacuate = menu.add(action);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("EVACUATE_ID"), evacuate);
            VxVmCommon.setIdentity(evacuate, action.getClass().getName());

            action = new DiskReplaceAction(disks);
            replace = menu.add(action);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("REPLACE_ID"), replace);
            VxVmCommon.setIdentity(replace, action.getClass().getName());

            // A disk with obj_platform other than 0 gets recover, online and init. A disk with
            // obj_platform 0 gets only activate.
            if (obj_platform != 0) {
                action = new DiskRecoverAction(disks);
                recover = menu.add(action);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_RECOVER_ID"), recover);
                VxVmCommon.setIdentity(recover, action.getClass().getName());

                action = new DiskOnlineAction(disks);
                online = menu.add(action);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ONLINE_ID"), online);
                VxVmCommon.setIdentity(online, action.getClass().getName());

                action = new DiskInitAction(disks);
                init = menu.add(action);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("INIT_ID"), init);
                VxVmCommon.setIdentity(init, action.getClass().getName());
            } else {
                action = new DiskActivateAction(disks);
                activate = menu.add(action);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ACTIVATE_ID"), activate);
                VxVmCommon.setIdentity(activate, action.getClass().getName());
            }

            // isTP becomes true if any selected disk reports TP type 2. With one disk the loop is
            // skipped and the first disk is checked directly, which gives the same answer.
            // Example: TP types [0, 2] show the submenu, and [0, 0] do not.
            boolean isTP = false;
            if (disks.size() != 1) {
                for (int i = 0; i < disks.size(); i++) {
                    if (((VmDisk) disks.elementAt(i)).getTPType() == 2) {
                        isTP = true;
                        break;
                    }
                }
            } else {
                if (disk.getTPType() == 2) {
                    isTP = true;
                }
            }

            if (isTP) {
                // The three reclaim actions go into the submenu, and it is added to the menu as a
                // single entry once all three are in place. Reclaim and scheduled reclaim are both
                // enabled later by canReclaim.
                tp_menu = new VMenu(VxVmCommon.resource.getText("DISK_TP_ID"));
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_TP_ID"), tp_menu);

                action = new DiskReclaimAction(disks);
                reclaim = tp_menu.add(action);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_RECLAIM_ID"), reclaim);

                action = new DiskReclaimSchedulerAction(disks);
                reclaim_schedule = tp_menu.add(action);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_SHEDULER_RECLAIM_ID"), reclaim_schedule);

                action = new DiskReclaimAborteAction(disks);
                reclaim_abort = tp_menu.add(action);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_RECLAIM_ABORT_ID"), reclaim_abort);
                VxVmCommon.setIdentity(reclaim_abort, action.getClass().getName());

                menu.add(tp_menu);
            }

            menu.addSeparator();
            // mdg comes from the first disk only and may be null. The import action below receives
            // it even when it is null, while split is added only when a group exists.
            VmDiskGroup mdg = ((VmDisk) disks.elementAt(0)).getDiskGroup();

            if (obj_platform == 0) {
                // Merge and import are offered only for obj_platform 0 and are followed by their
                // own separator.
                action = new DiskMergeAction(disks);
                merge = menu.add(action);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_MERGE_ID"), merge);
                VxVmCommon.setIdentity(merge, action.getClass().getName());

                action = new DGImportAction(mdg);
                importdg = menu.add(action);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("IMPORT_DISK_GROUP_ID"), importdg);
                VxVmCommon.setIdentity(importdg, action.getClass().getName());

                menu.addSeparator();
            }

            if (mdg != null) {
                // setSource passes the split action the disk selection with the value 2. Split's
                // enabled state is set right here, from canSplit on a vector holding only mdg,
                // because setItemsEnabled has no split check.
                action = new DGSplitAction(mdg);
                ((DGSplitAction) action).setSource(disks, 2);
                split = menu.add(action);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_GROUP_SPLIT_ID"), split);
                VxVmCommon.setIdentity(split, action.getClass().getName());

                Vector allDgs = new Vector();
                allDgs.add(mdg);
                split.setEnabled(DiskGroupOpValidator.canSplit(allDgs));
                menu.addSeparator();
            }

            // The usage item and its separator end the block for non-WinNT objects.
            action = new DiskUsageAction(disks);
            usage = menu.add(action);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_USAGE_ID"), usage);
            VxVmCommon.setIdentity(usage, action.getClass().getName());
            menu.addSeparator();
        } // end of if for non-NT disks.

        if (obj_platform == 0) {
            // Ping and monitoring sit outside the non-WinNT block, so a WinNT object with
            // obj_platform 0 still gets them.
            action = new DiskPingAction(disks);
            ping = menu.add(action);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("PING_DISK_ID"), ping);
            VxVmCommon.setIdentity(ping, action.getClass().getName());

            action = new DiskMonitoringAction(disks);
            monitoring = menu.add(action);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_MONITORING_ID"), monitoring);
            VxVmCommon.setIdentity(monitoring, action.getClass().getName());
            menu.addSeparator();
        }

        if (!VxVmCommon.isWinNTObject(disk.getIData())) {
            // Vxvm state 16 gets attach and every other state gets detach, so a non-WinNT disk
            // shows exactly one of the two.
            if (disk.getVxvmstate() == 16) {
                action = new DiskAttachAction(disks);
                attach = menu.add(action);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_ATTACH_ID"), attach);
                VxVmCommon.setIdentity(attach, action.getClass().getName());
            } else {
                action = new DiskDetachAction(disks);
                detach = menu.add(action);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_DETACH_ID"), detach);
                VxVmCommon.setIdentity(detach, action.getClass().getName());
            }
        }

        // Disk view ends every menu that passes the DMPSA check, regardless of disk type or
        // platform.
        action = new DiskDiskViewAction(disks);
        diskview = menu.add(action);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_VIEW_ID"), diskview);
        VxVmCommon.setIdentity(diskview, action.getClass().getName());
    }

    /**
     * Enables each item created in this build by asking the matching DiskOpValidator method about
     * the whole selection. So a multi-disk menu picks its entries mostly from the first disk but
     * enables them from the full set. Split, the two site items and the reclaim submenu have no
     * check here and keep the state they had when created. It must run after createItems.
     */
    private static void setItemsEnabled() {
        if (create_volume != null)
            create_volume.setEnabled(DiskOpValidator.canCreateVolume(disks));
        if (add != null)
            add.setEnabled(DiskOpValidator.canAddToDiskGroup(disks));

        if (remove != null)
            remove.setEnabled(DiskOpValidator.canRemoveFromDiskGroup(disks));
        if (toGPT != null)
            toGPT.setEnabled(DiskOpValidator.canConvertToGPT(disks));
        if (toMBR != null)
            toMBR.setEnabled(DiskOpValidator.canConvertToMBR(disks));
        if (rename != null)
            rename.setEnabled(DiskOpValidator.canRename(disks));
        if (online != null) {
            online.setEnabled(DiskOpValidator.canOnline(disks));
        }
        if (activate != null)
            activate.setEnabled(DiskOpValidator.canActivate(disks));
        if (offline != null)
            offline.setEnabled(DiskOpValidator.canOffline(disks));
        if (init != null)
            init.setEnabled(DiskOpValidator.canInit(disks));
        if (evacuate != null)
            evacuate.setEnabled(DiskOpValidator.canEvacuate(disks));
        if (mirror != null)
            mirror.setEnabled(DiskOpValidator.canMirror(disks));
        if (recover != null)
            recover.setEnabled(DiskOpValidator.canRecover(disks));
        if (newdg != null)
            newdg.setEnabled(DiskOpValidator.canCreateDiskGroup(disks));
        if (replace != null)
            replace.setEnabled(DiskOpValidator.canReplace(disks));
        if (usage != null)
            usage.setEnabled(DiskOpValidator.canChangeUsage(disks));
        if (diskview != null)
            diskview.setEnabled(DiskOpValidator.canDiskView(disks));
        if (disconnectdisk != null)
            disconnectdisk.setEnabled(DiskOpValidator.canDisconnect(disks));
        if (volumeview != null) {
            volumeview.setEnabled(DiskOpValidator.canVolumeView(disks));
        }
        if (merge != null) {
            merge.setEnabled(DiskOpValidator.canMerge(disks));
        }
        if (importdg != null) {
            importdg.setEnabled(DiskOpValidator.canImport(disks));
        }
        if (monitoring != null) {
            monitoring.setEnabled(DiskOpValidator.canMonitoring(disks));
        }
        if (uninit != null) {
            uninit.setEnabled(DiskOpValidator.canUninitialize(disks));
        }

        if (ping != null) {
            ping.setEnabled(DiskOpValidator.canPing(disks));
        }
        if (detach != null) {
            detach.setEnabled(DiskOpValidator.canDetach(disks));
        }
        if (attach != null) {
            attach.setEnabled(DiskOpValidator.canAttach(disks));
        }
        if (reclaim != null) {
            // Reclaim and scheduled reclaim share the canReclaim check; abort has its own
            // canReclaimAbort check.
            reclaim.setEnabled(DiskOpValidator.canReclaim(disks));
        }
        if (reclaim_schedule != null) {
            reclaim_schedule.setEnabled(DiskOpValidator.canReclaim(disks));
        }
        if (reclaim_abort != null) {
            reclaim_abort.setEnabled(DiskOpValidator.canReclaimAbort(disks));
        }

        // Must come last, because every check above reads disks and item fields that cleanup
        // nulls.
        cleanup();
    }

    /**
     * Nulls the selection and the item fields listed below so the class no longer holds the disks
     * or menu items once the menu is built. An item nulled here is treated as absent by the null
     * checks in setItemsEnabled during a later build.
     */
    private static void cleanup() {
        disks = null;
        create_volume = null;
        add = null;
        remove = null;
        toGPT = null;
        toMBR = null;
        rename = null;
        online = null;
        activate = null;
        offline = null;
        evacuate = null;
        mirror = null;
        recover = null;
        newdg = null;
        replace = null;
        usage = null;
        diskview = null;
        disconnectdisk = null;
        volumeview = null;
        merge = null;
        importdg = null;
        monitoring = null;
        uninit = null;
        split = null;
        ping = null;
        reclaim = null;
        reclaim_schedule = null;
        reclaim_abort = null;
        tp_menu = null;
        adddisktosite = null;
        removediskfromsite = null;

    }

}
