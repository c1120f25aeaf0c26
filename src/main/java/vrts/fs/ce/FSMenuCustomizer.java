/*
 * Adds file-system and capacity entries to the main menu bar and to pop-up menus when the selected
 * object is a volume or a volume access point, enabling or disabling each entry from properties
 * read off the selected IData. update and updatePopupMenu follow the same path: they build a
 * VmVolume into the shared field vmV, stop early for SANVM volumes (which get only the short
 * submenu from createVCVolumeMenu) or OEM partitions, add the auto-grow item when capacity
 * monitoring is switched on, add the capacity item unless the LDM volume type is 4, and finally
 * append the submenu from createFSMenu. createFSMenu reads vmV to decide on the cancel-format
 * item, so it needs the caller to have set vmV for the same object first. getFileSystemType and
 * checkSRLVolume resolve child objects through the parent container and feed the disable rules.
 * The menu item fields are overwritten by each call and keep the items of whichever menu last set
 * them.
 */
package vrts.fs.ce;

import java.util.Vector;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.fs.ce.gui.actions.AssignDriveLetterAction;
import vrts.fs.ce.gui.actions.AssignVolumeLabelAction;
import vrts.fs.ce.gui.actions.CancelFormatAction;
import vrts.fs.ce.gui.actions.CapMonAction;
import vrts.fs.ce.gui.actions.CapacitiMonitoringAction;
import vrts.fs.ce.gui.actions.CheckFSAction;
import vrts.fs.ce.gui.actions.CreateFSAction;
import vrts.fs.ce.gui.actions.MountFSAction;
import vrts.fs.ce.gui.actions.RemoveFSAction;
import vrts.fs.ce.gui.actions.UnMountFSAction;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.extension.MenuCustomizerAdapter;
import vrts.onegui.util.MnemonicUtil;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.VolState;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Stateful customizer: each call writes the item fields and vmV, so results from one call carry
 * over into the next one.
 */
public class FSMenuCustomizer extends MenuCustomizerAdapter {
    /**
     * Items for the capacity and auto-grow actions from the last menu built; cap_monitoring is set
     * to null before each auto-grow check so the later disk-group check can tell whether an item
     * was added.
     */
    private JMenuItem capacity, cap_monitoring;
    private JMenu fsMenu;
    /**
     * Items of the File System submenu; createFSMenu clears assignDL and createFS first so its
     * disable steps reach only items it added, while the osType 1 items keep their last value
     * until replaced.
     */
    private JMenuItem assignDL, createFS, cancelFormat, removeFS, checkFS, mountFS, unmountFS, assignVL;
    /**
     * RV_FLAG value that checkSRLVolume compares against each replicated volume child to mark the
     * volume as an SRL.
     */
    private static int VXVAL_REPVOL_FLAG_SRL_UL = 4;

    /**
     * Volume wrapper for the object being handled, set by update and updatePopupMenu and read
     * later by createFSMenu; it keeps its earlier value when the VmVolume constructor throws
     * InvalidTypeException.
     */
    VmVolume vmV = null;

    /**
     * Appends entries to the menu at index 2 of the bar for a volume or a volume access point; any
     * other object type leaves the bar unchanged.
     */
    public void update(IData iData, JMenuBar menuBar) {
        String sType = iData.getType();
        if (sType.equals("vrts_vxvm_volume")) {
            JMenu menu;
            // The entries go onto the end of the bar's third menu, after whatever it already
            // holds.
            menu = menuBar.getMenu(2);
            try {
                // The exception is swallowed, so vmV keeps whatever it held from an earlier call.
                vmV = new VmVolume(iData);
            } catch (InvalidTypeException ie) {
            }
            boolean bVC = false;
            // A SANVM value of true takes the short path: only the drive-letter and create items
            // of createVCVolumeMenu, with none of the capacity entries and no File System submenu
            // from createFSMenu.
            Property p = iData.getProperty("SANVM");
            if (p != null) {
                bVC = ((Bool) p.getValue()).booleanValue();
            }
            if (bVC) {
                menu.add(createVCVolumeMenu(iData));
                menu.addSeparator();
                return;
            }
            // Objects with an OEM PARTITION TYPE property get no entries at all; the return comes
            // before the first separator is added.
            if (iData.getProperty("OEM PARTITION TYPE") != null) {
                return;
            }
            menu.addSeparator();
            // Auto-grow is offered only when the shared CapMonCommon.bCapMon switch is on, and
            // then only for volumes that are not system, boot or page-file volumes; a missing
            // property counts as false.
            if (CapMonCommon.bCapMon) {
                boolean isSystemVolume = false;
                boolean isBootVolume = false;
                boolean isPageFileVolume = false;

                Property sysProp = iData.getProperty("SYSTEM");

                if (sysProp != null) {
                    isSystemVolume = ((Bool) sysProp.getValue()).booleanValue();
                }
                Property bootProp = iData.getProperty("BOOT");
                if (bootProp != null) {
                    isBootVolume = ((Bool) bootProp.getValue()).booleanValue();
                }
                Property pageFileProp = iData.getProperty("PAGE FILE");
                if (pageFileProp != null) {
                    isPageFileVolume = ((Bool) pageFileProp.getValue()).booleanValue();
                }
                if (!isSystemVolume && !isBootVolume && !isPageFileVolume) {
                    cap_monitoring = null;
                    Property pType = iData.getProperty("type");
                    if (pType != null) {
                        int iUsage = ((Int32) pType.getValue()).intValue();

                        // Only a type value of 100 or less gets the auto-grow item; for example
                        // 100 adds it and 101 skips it, leaving cap_monitoring null.
                        if (iUsage <= 100) {
                            String FSType = vmV.getFileSystemType();

                            CapMonAction capmon_action = new CapMonAction(iData);

                            cap_monitoring = menu.add(capmon_action);
                            MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("AUTO_GROW"), cap_monitoring);

                            // The item starts enabled only for NTFS volumes whose capacity setting
                            // is on; each check after this can only turn it off, so their order
                            // does not change the result.
                            if (FSType.equalsIgnoreCase(FSCommon.resource.getText("NTFS_ID"))) {
                                if (vmV.isCapacityEnabled()) {
                                    cap_monitoring.setEnabled(true);
                                } else {
                                    cap_monitoring.setEnabled(false);
                                }
                            } else {
                                cap_monitoring.setEnabled(false);
                            }

                            // Volumes with an SRL replicated volume child never get auto-grow
                            // enabled.
                            if (checkSRLVolume(iData)) {
                                cap_monitoring.setEnabled(false);
                            }
                            // A read-only volume disables auto-grow regardless of the checks
                            // above.
                            if (vmV.isReadOnly()) {
                                cap_monitoring.setEnabled(false);
                            }
                        }
                    }

                    // This runs even when the type property is missing or above 100. In that case
                    // cap_monitoring is null and is left alone.
                    VmDiskGroup dg = vmV.getDiskGroup();
                    if (dg != null) {
                        if (dg.isLDMGroup() && cap_monitoring != null) {
                            cap_monitoring.setEnabled(false);
                        }
                    }
                }
            }

            if (true) {
                // The capacity item is added only when LDM VOLUME TYPE is present and not 4; each
                // check after it can only disable it.
                Property ldmVolumeType = iData.getProperty("LDM VOLUME TYPE");
                if (ldmVolumeType != null) {
                    long lVolumeType = ((Uint32) ldmVolumeType.getValue()).longValue();
                    if (lVolumeType != 4) {
                        menu.addSeparator();
                        Action monitor_action = new CapacitiMonitoringAction(iData, null);
                        capacity = menu.add(monitor_action);
                        MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("CAPACITY_ID"), capacity);

                        Property bISDCO = iData.getProperty("isdco");
                        if (bISDCO != null && ((Bool) bISDCO.getValue()).booleanValue()) {
                            capacity.setEnabled(false);
                        }

                        Property vxState = iData.getProperty("vxvmstate");
                        if (vxState != null) {
                            int iState = ((Int32) vxState.getValue()).intValue();

                            // Any one of the stopped, unusable, missing or shrinking bits in
                            // vxvmstate disables the item; for example a state with just the
                            // shrinking bit set gives a nonzero AND and turns it off.
                            if ((iState & VolState.stopped) != 0
                                    || (iState & VolState.unusable) != 0
                                    || (iState & VolState.missing) != 0
                                    || (iState & VolState.shrinking) != 0) {
                                capacity.setEnabled(false);
                            }
                        }

                        // A null vrts_fs_nt child list disables the item; an XError during the
                        // lookup is ignored and leaves the item as it was.
                        try {
                            Vector obj_fs_children = iData.getChildren("vrts_fs_nt");
                            if (obj_fs_children == null) {
                                capacity.setEnabled(false);
                            }
                        } catch (XError xe) {
                        }

                        // The type comes from the first vrts_fs_nt child, and one equal to the
                        // RAW_ID resource text disables capacity.
                        String sFStype = getFileSystemType(iData);
                        if (sFStype.equalsIgnoreCase(FSCommon.resource.getText("RAW_ID"))) {
                            capacity.setEnabled(false);
                        }

                        // State is read as Uint32 here and tested only for the formatting bit,
                        // separately from the vxvmstate bits checked above.
                        Property pState = iData.getProperty("State");
                        if (pState != null) {
                            int iState = ((Uint32) pState.getValue()).intValue();
                            if (((iState & VolState.formatting) != 0)) {
                                capacity.setEnabled(false);
                            }
                        }

                        // The mere presence of a VssSnapshotVolum property, whatever its value,
                        // disables the item.
                        if (iData.getProperty("VssSnapshotVolum") != null) {
                            capacity.setEnabled(false);
                        }
                    }
                }

            }

            // Every volume that got past the early returns ends with the File System submenu
            // between two separators.
            menu.addSeparator();
            menu.add(createFSMenu(iData));
            menu.addSeparator();
        } else if (sType.equals("vrts_vxvm_volume_access_point")) {
            JMenu menu;
            menu = menuBar.getMenu(2);
            menu.add(createVCVolumeMenu(iData));
            menu.addSeparator();
        }
    }

    /**
     * Same steps as update but adds straight to the given pop-up menu, with no separator before
     * the auto-grow item and an extra check that disables auto-grow while vmV reports shrinking.
     */
    public void updatePopupMenu(IData iData, JPopupMenu menu) {
        String sType = iData.getType();
        if (sType.equals("vrts_vxvm_volume")) {
            try {
                // As in update, a failed wrap leaves vmV holding the previous volume.
                vmV = new VmVolume(iData);
            } catch (InvalidTypeException ie) {
            }
            boolean bVC = false;
            Property p = iData.getProperty("SANVM");
            if (p != null) {
                bVC = ((Bool) p.getValue()).booleanValue();
            }
            if (bVC) {
                menu.add(createVCVolumeMenu(iData));
                menu.addSeparator();
                return;
            }
            if (iData.getProperty("OEM PARTITION TYPE") != null) {
                return;
            }

            // The extra inner block only scopes the local flags; the rules match update.
            if (CapMonCommon.bCapMon) {
                {
                    boolean isSystemVolume = false;
                    boolean isBootVolume = false;
                    boolean isPageFileVolume = false;

                    Property sysProp = iData.getProperty("SYSTEM");

                    if (sysProp != null) {
                        isSystemVolume = ((Bool) sysProp.getValue()).booleanValue();
                    }
                    Property bootProp = iData.getProperty("BOOT");
                    if (bootProp != null) {
                        isBootVolume = ((Bool) bootProp.getValue()).booleanValue();
                    }
                    Property pageFileProp = iData.getProperty("PAGE FILE");
                    if (pageFileProp != null) {
                        isPageFileVolume = ((Bool) pageFileProp.getValue()).booleanValue();
                    }
                    if (!isSystemVolume && !isBootVolume && !isPageFileVolume) {
                        cap_monitoring = null;

                        Property pType = iData.getProperty("type");
                        if (pType != null) {
                            int iUsage = ((Int32) pType.getValue()).intValue();

                            if (iUsage <= 100) {

                                String FSType = vmV.getFileSystemType();

                                CapMonAction capmon_action = new CapMonAction(iData);
                                cap_monitoring = menu.add(capmon_action);
                                MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("AUTO_GROW"), cap_monitoring);

                                if (FSType.equalsIgnoreCase(FSCommon.resource.getText("NTFS_ID"))) {
                                    if (vmV.isCapacityEnabled()) {
                                        cap_monitoring.setEnabled(true);
                                    } else {
                                        cap_monitoring.setEnabled(false);
                                    }

                                } else {
                                    cap_monitoring.setEnabled(false);
                                }


                                // Unlike update, the pop-up path also turns auto-grow off while
                                // the volume is shrinking.
                                if (vmV.isShrinking()) {
                                    cap_monitoring.setEnabled(false);
                                }

                                if (checkSRLVolume(iData)) {
                                    cap_monitoring.setEnabled(false);
                                }
                                if (vmV.isReadOnly()) {
                                    cap_monitoring.setEnabled(false);
                                }
                            }


                            // This runs even when the type value is above 100, and then
                            // cap_monitoring is null and is left alone.
                            VmDiskGroup dg = vmV.getDiskGroup();
                            // Here the disk-group check sits inside the pType null check, so a
                            // missing type property skips it, unlike in update.
                            if (dg != null) {
                                if (dg.isLDMGroup() && cap_monitoring != null) {
                                    cap_monitoring.setEnabled(false);
                                }
                            }

                        }
                    }
                }
            }

            // Capacity item rules are the same as in update: present only when LDM VOLUME TYPE
            // exists and is not 4.
            if (true) {
                Property ldmVolumeType = iData.getProperty("LDM VOLUME TYPE");
                if (ldmVolumeType != null) {
                    long lVolumeType = ((Uint32) ldmVolumeType.getValue()).longValue();
                    if (lVolumeType != 4) {
                        menu.addSeparator();
                        Action monitor_action = new CapacitiMonitoringAction(iData, null);
                        capacity = menu.add(monitor_action);
                        MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("CAPACITY_ID"), capacity);
                        Property bISDCO = iData.getProperty("isdco");
                        if (bISDCO != null && ((Bool) bISDCO.getValue()).booleanValue()) {
                            capacity.setEnabled(false);
                        }

                        Property vxState = iData.getProperty("vxvmstate");
                        if (vxState != null) {
                            int iState = ((Int32) vxState.getValue()).intValue();

                            if ((iState & VolState.stopped) != 0
                                    || (iState & VolState.unusable) != 0
                                    || (iState & VolState.missing) != 0
                                    || (iState & VolState.shrinking) != 0) {
                                capacity.setEnabled(false);
                            }
                        }

                        try {
                            Vector obj_fs_children = iData.getChildren("vrts_fs_nt");
                            if (obj_fs_children == null) {
                                capacity.setEnabled(false);
                            }
                        } catch (XError xe) {
                        }
                        String sFStype = getFileSystemType(iData);
                        if (sFStype.equalsIgnoreCase(FSCommon.resource.getText("RAW_ID"))) {
                            capacity.setEnabled(false);
                        }

                        Property pState = iData.getProperty("State");
                        if (pState != null) {
                            int iState = ((Uint32) pState.getValue()).intValue();
                            if (((iState & VolState.formatting) != 0)) {
                                capacity.setEnabled(false);
                            }
                        }

                        if (iData.getProperty("VssSnapshotVolum") != null) {
                            capacity.setEnabled(false);
                        }
                    }
                }
            }

            // The File System submenu is always appended last, framed by separators.
            menu.addSeparator();
            menu.add(createFSMenu(iData));
            menu.addSeparator();
        } else if (sType.equals("vrts_vxvm_volume_access_point")) {
            menu.add(createVCVolumeMenu(iData));
            menu.addSeparator();
        }
    }

    /**
     * Builds a File System submenu with at most two items: assign drive letter when the OS type is
     * 0, and a create item labelled New or Replace depending on whether the volume is raw; it
     * stores the menu and items in the fields and disables create on a boot volume.
     */
    public JMenu createVCVolumeMenu(IData iData) {
        fsMenu = new JMenu(FSCommon.resource.getText("FILE_SYSTEM_ID"));
        int osType = FSCommon.getOSType(iData);
        if (osType == 0) {
            AssignDriveLetterAction assignDLAction = new AssignDriveLetterAction(iData, null);
            assignDL = fsMenu.add(assignDLAction);
            MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Assign_Drive_Letter_ID"), assignDL);
        }

        // The same raw test picks both the label and the mnemonic, so the two stay matched.
        String sFStype = getFileSystemType(iData);
        String sCreateFSstr = "";

        if (sFStype.equalsIgnoreCase(FSCommon.resource.getText("RAW_ID"))) {
            sCreateFSstr = FSCommon.resource.getText("New_File_System_ID");
        } else {
            sCreateFSstr = FSCommon.resource.getText("Replace_File_System_ID");
        }
        CreateFSAction createFSAction = new CreateFSAction(iData, sCreateFSstr);
        createFS = fsMenu.add(createFSAction);

        if (sFStype.equalsIgnoreCase(FSCommon.resource.getText("RAW_ID"))) {
            MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("New_File_System_ID"), createFS);
        } else {
            MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Replace_File_System_ID"), createFS);
        }
        boolean isBootVolume = false;
        Property bootProp = iData.getProperty("BOOT");
        if (bootProp != null) {
            isBootVolume = ((Bool) bootProp.getValue()).booleanValue();
        }

        if (isBootVolume) {
            createFS.setEnabled(false);
        }
        return fsMenu;
    }

    /**
     * Builds the full File System submenu: drive letter and create items, a cancel-format item
     * while formatting, and the OS type 1 items, then disables items or the whole submenu from
     * state, snapshot, read-only and boot properties.
     */
    public JMenu createFSMenu(IData iData) {
        fsMenu = new JMenu(FSCommon.resource.getText("FILE_SYSTEM_ID"));
        // Cleared so the null checks below act only on items added by this call, not on ones left
        // from an earlier menu.
        assignDL = null;
        createFS = null;

        int osType = FSCommon.getOSType(iData);
        if (osType == 0) {
            AssignDriveLetterAction assignDLAction = new AssignDriveLetterAction(iData, null);
            assignDL = fsMenu.add(assignDLAction);
            MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Assign_Drive_Letter_ID"), assignDL);
        }
        // Without LDM VOLUME TYPE there is no create item; with value 4 the label is still worked
        // out but the item is skipped.
        Property ldmVolProp = iData.getProperty("LDM VOLUME TYPE");
        if (ldmVolProp != null) {
            long lVolumeType = ((Uint32) ldmVolProp.getValue()).longValue();
            String sFStype = getFileSystemType(iData);
            String sCreateFSstr = "";

            if (sFStype.equalsIgnoreCase(FSCommon.resource.getText("RAW_ID"))) {
                sCreateFSstr = FSCommon.resource.getText("New_File_System_ID");
            } else {
                sCreateFSstr = FSCommon.resource.getText("Replace_File_System_ID");
            }
            if (lVolumeType != 4) {
                CreateFSAction createFSAction = new CreateFSAction(iData, sCreateFSstr);
                createFS = fsMenu.add(createFSAction);

                if (sFStype.equalsIgnoreCase(FSCommon.resource.getText("RAW_ID"))) {
                    MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("New_File_System_ID"), createFS);
                } else {
                    MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Replace_File_System_ID"), createFS);
                }
            }
        }
        Property vxState = iData.getProperty("vxvmstate");
        if (vxState != null) {
            int iState = ((Int32) vxState.getValue()).intValue();

            // Any of the four bad-state bits disables both items and the whole submenu.
            if ((iState & VolState.stopped) != 0
                    || (iState & VolState.unusable) != 0
                    || (iState & VolState.missing) != 0
                    || (iState & VolState.shrinking) != 0) {
                // createFS and assignDL are fields, and they are null when this call added
                // none.
                if (createFS != null) {
                    createFS.setEnabled(false);
                }
                if (assignDL != null) {
                    assignDL.setEnabled(false);
                }
                fsMenu.setEnabled(false);
            }
        }
        // vmV comes from the last update or updatePopupMenu call; when it reports formatting, a
        // cancel-format item is added and create and assign are disabled, but the submenu itself
        // stays enabled.
        if ((vmV != null) && vmV.isFormatting()) {
            Action formatAction = new CancelFormatAction(iData, null);
            cancelFormat = fsMenu.add(formatAction);
            MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("CANCEL_FORMAT_ID"), cancelFormat);
            if (createFS != null) {
                createFS.setEnabled(false);
            }
            if (assignDL != null) {
                assignDL.setEnabled(false);
            }
        }

        // A true isdco value disables both items and the whole submenu; false or a missing
        // property changes nothing.
        Property bISDCO = iData.getProperty("isdco");
        if (bISDCO != null) {
            if (((Bool) bISDCO.getValue()).booleanValue()) {
                if (createFS != null) {
                    createFS.setEnabled(false);
                }
                if (assignDL != null) {
                    assignDL.setEnabled(false);
                }
                fsMenu.setEnabled(false);
            }
        }

        // OS type 1 gets remove, check, mount, unmount and label items; they come after the
        // disable steps above, so only the snapshot and boot checks below can still disable them,
        // by disabling the whole submenu.
        if (osType == 1) {
            RemoveFSAction removeFSAction = new RemoveFSAction(iData, null);
            removeFS = fsMenu.add(removeFSAction);
            MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Remove_File_System_ID"), removeFS);
            CheckFSAction checkFSAction = new CheckFSAction(iData, null);
            checkFS = fsMenu.add(checkFSAction);
            MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Check_File_System_ID"), checkFS);
            MountFSAction mountFSAction = new MountFSAction(iData, null);
            mountFS = fsMenu.add(mountFSAction);
            MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Mount_File_System_ID"), mountFS);
            UnMountFSAction unmountFSAction = new UnMountFSAction(iData, null);
            unmountFS = fsMenu.add(unmountFSAction);
            MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("UnMount_File_System_ID"), unmountFS);
            AssignVolumeLabelAction assignVLAction = new AssignVolumeLabelAction(iData, null);
            assignVL = fsMenu.add(assignVLAction);
            MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Assign_Volume_Label_ID"), assignVL);
        }
        // A snapshot volume keeps its items but the whole submenu is disabled.
        if (iData.getProperty("VssSnapshotVolum") != null) {
            fsMenu.setEnabled(false);
        }

        // Only on platform types above PLATFORM_WINNET32 does a true readonly property disable the
        // create item; the other items are left as they are.
        if (VxVmCommon.getPlatformType(iData) > VxVmCommon.PLATFORM_WINNET32) {
            Property roProp = iData.getProperty("readonly");
            if (roProp != null) {
                boolean bRO = ((Bool) roProp.getValue()).booleanValue();
                if (bRO && createFS != null) {
                    createFS.setEnabled(false);
                }
            }
        }

        boolean isBootVolume = false;
        Property bootProp = iData.getProperty("BOOT");
        if (bootProp != null) {
            isBootVolume = ((Bool) bootProp.getValue()).booleanValue();
        }

        // A boot volume gets both items and the whole submenu disabled, as the last step.
        if (isBootVolume) {
            if (createFS != null) {
                createFS.setEnabled(false);
            }
            if (assignDL != null) {
                assignDL.setEnabled(false);
            }
            fsMenu.setEnabled(false);
        }
        return fsMenu;
    }

    /**
     * Returns the type of file system property of the first vrts_fs_nt child as a string, or "-"
     * when there is no child list, the container resolves no objects, the property is missing, or
     * an XError is thrown.
     */
    public String getFileSystemType(IData vol_Data) {
        IData fs_Data;
        Vector objFS_Children = null;
        String fs_type = "-";

        try {
            // Child references from getChildren are turned into IData objects through this
            // container.
            IContainer container = vol_Data.getParentContainer();
            objFS_Children = vol_Data.getChildren("vrts_fs_nt");
            if (objFS_Children == null) {
                return fs_type;
            }

            Vector fs_data = container.getObjects(objFS_Children);

            if (fs_data == null || fs_data.size() <= 0) {
                return fs_type;
            }

            // Only the first child is read; any others are ignored.
            fs_Data = (IData) fs_data.elementAt(0);
            Property propType = fs_Data.getProperty("type of file system");

            if (propType == null) {
                return fs_type;
            }

            fs_type = propType.getValue().toString();


        } catch (XError xe) {
            return fs_type;
        }
        return fs_type;
    }

    /**
     * Returns true when the volume has replicated volume children and one child's RV_FLAG equals the
     * SRL value. Any exception gives false, which leaves auto-grow as it was.
     */
    private boolean checkSRLVolume(IData vol_Data) {
        try {
            // A null or empty child list returns false without asking the container for objects.
            Vector objVVRVolume = vol_Data.getChildren("vrts_vvr_replicatedvolume");
            if (objVVRVolume != null && objVVRVolume.size() > 0) {
                Vector vVVRVolume = vol_Data.getParentContainer().getObjects(objVVRVolume);
                if (vVVRVolume != null) {
                    for (int i = 0; i < vVVRVolume.size(); i++) {
                        // The flag is read from each replicated volume child in turn.
                        Property p = ((IData) vVVRVolume.elementAt(i)).getProperty("RV_FLAG");
                        if (p != null && ((Uint32) p.getValue()).intValue() == VXVAL_REPVOL_FLAG_SRL_UL) {
                            // it is an SRL so disable CapMon menu
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
