/*
 * Fills a disk table view: update reads the OS type, block size and the isDMPSA flag from the data
 * object, builds an ordered list of columns, then walks the row-header records. Each record is
 * wrapped as a VmDisk, and one display string per column is written for that row. After every row
 * is filled, the columns are added to the ObTableViewCustomizer in list order, and renderers,
 * comparators and the default sort column are attached by header text. Column objects, renderers
 * and comparators are fields created once per instance and reused by every update call, while the
 * column list is cleared and rebuilt each time.
 */
package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.onegui.vm.util.VNumUtil;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareDevice;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.util.VmCompareSize;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.ce.gui.widgets.renderers.VmCapacityBarRenderer;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Plugged into a table view through ICustomize; all work happens in update, which must be called
 * with an ObTableViewCustomizer as the customizer object.
 */
public class DiskViewCustomizer implements ICustomize {

    /**
     * Ordered list of the columns to show; its order is the left-to-right order handed to the
     * view. Created lazily on the first update with rows and emptied on each later one, so
     * repeated calls do not pile up duplicate columns.
     */
    Vector vColumns = null;

    // Define the OS Version (WinNT, HPUX, Solaris etc.) 
    int OSType = 1;

    /**
     * Renderer attached to the device column by its header text near the end of update.
     */
    NameCellRenderer nameCellRenderer = new NameCellRenderer();

    /**
     * Renderer attached to the capacity column, but only when the isDMPSA flag is off.
     */
    VmCapacityBarRenderer volumeRenderer = new VmCapacityBarRenderer();

    // comparators
    VmCompareNumberInString nameComparator = new VmCompareNumberInString();

    /**
     * Shared by the size and unallocated columns, whose cells hold formatted size strings rather
     * than raw numbers.
     */
    VmCompareSize sizeComparator = new VmCompareSize();

    /**
     * Used only for the PCTLE column.
     */
    VmCompareDevice deviceComparator = new VmCompareDevice();

    /**
     * Block size passed to every size formatting call; replaced by the value from
     * VxVmCommon.getBlockSize at the start of update.
     */
    int blockSize = 512;

    // Column definitions
    ObTableColumn diskDeviceCol = new ObTableColumn(
        VxVmCommon.resource.getText("DISK_DEVICE_ID"));

    /**
     * Each column is built with a header string from the resource bundle. Later calls that attach
     * renderers or comparators find columns by that same text, so the keys used here and in update
     * must stay in step.
     */
    ObTableColumn diskDmNameCol = new ObTableColumn(
        VxVmCommon.resource.getText("DISK_VMNAME_ID"));

    ObTableColumn diskDgCol = new ObTableColumn(
        VxVmCommon.resource.getText("DISK_GROUP_NAME_ID"));

    /**
     * Listed among the columns hidden when the isDMPSA flag is on; its value is set only inside
     * the OSType 0 branch.
     */
    ObTableColumn diskVDIDCol = new ObTableColumn(
        VxVmCommon.resource.getText("VDID"));

    ObTableColumn diskSizeCol = new ObTableColumn(
        VxVmCommon.resource.getText("DISK_SIZE_ID"));

    ObTableColumn diskTypeCol = new ObTableColumn(
        VxVmCommon.resource.getText("DISK_TYPE_ID"));

    ObTableColumn diskStatusCol = new ObTableColumn(
        VxVmCommon.resource.getText("DISK_STATUS_ID"));

    ObTableColumn diskUnallocCol = new ObTableColumn(
        VxVmCommon.resource.getText("DISK_UNALLOCATED_ID"));

    ObTableColumn diskSpareCol = new ObTableColumn(
        VxVmCommon.resource.getText("DISK_SPARE_ID"));

    ObTableColumn diskReserveCol = new ObTableColumn(
        VxVmCommon.resource.getText("DISK_RESERVED_ID"));

    ObTableColumn diskNoHotUseCol = new ObTableColumn(
        VxVmCommon.resource.getText("DISK_NO_HOT_USE_ID"));

    ObTableColumn diskLUNCol = new ObTableColumn(
        VxVmCommon.resource.getText("DISK_LUN_ID"));

    ObTableColumn diskStyleCol = new ObTableColumn(
        VxVmCommon.resource.getText("DISK_STYLE_ID"));

    ObTableColumn diskBusTypeCol = new ObTableColumn(
        VxVmCommon.resource.getText("DISK_DEVICE_TYPE_ID"));

    ObTableColumn diskPCTLECol = new ObTableColumn(
        VxVmCommon.resource.getText("DISK_PCTLE_ID"));

    ObTableColumn diskPortCol = new ObTableColumn(
        VxVmCommon.resource.getText("DISK_PORT_ID"));

    ObTableColumn diskTargetCol = new ObTableColumn(
        VxVmCommon.resource.getText("DISK_TARGET_ID"));

    ObTableColumn diskChannelCol = new ObTableColumn(
        VxVmCommon.resource.getText("DISK_CHANNEL_ID"));

    ObTableColumn diskVendorCol = new ObTableColumn(
        VxVmCommon.resource.getText("DISK_VENDOR_ID"));

    /**
     * Gets no cell value in the row loop; what it shows comes from volumeRenderer, which is
     * attached by this column's header text.
     */
    ObTableColumn diskUsageCol = new ObTableColumn(
        VxVmCommon.resource.getText("DISK_CAPACITY_ID"));

    ObTableColumn diskPathsCol = new ObTableColumn(
        VxVmCommon.resource.getText("DISK_PATHS_ID"));

    // This column is added only when VxVmCommon.isShowHost is set.
    ObTableColumn diskHostCol = new ObTableColumn(
        VxVmCommon.resource.getText("HOST_ID"));

    /**
     * This column and the array columns after it are listed only when the isDMPSA flag is off, yet
     * their values are written for every row.
     */
    ObTableColumn diskVendorIdCol = new ObTableColumn(
        VxVmCommon.resource.getText("DiskPropertyPanel_Vendor_ID"));

    ObTableColumn diskProductIdCol = new ObTableColumn(
        VxVmCommon.resource.getText("DiskPropertyPanel_Product_ID"));

    ObTableColumn diskRevisionIdCol = new ObTableColumn(
        VxVmCommon.resource.getText("DiskPropertyPanel_Revision_ID"));

    ObTableColumn diskCabinetSerialNoCol = new ObTableColumn(
        VxVmCommon.resource.getText("DiskPropertyPanel_Cabinet_Serial_No"));

    /**
     * Filled from the disk's thin provisioning type code; see the mapping in update.
     */
    ObTableColumn diskThinTypeCol = new ObTableColumn(
        VxVmCommon.resource.getText("THIN_TYPE"));

    /**
     * Shows a dash when the reported capacity is zero, otherwise a formatted size.
     */
    ObTableColumn diskTPAcapacity = new ObTableColumn(
        VxVmCommon.resource.getText("SPACE_SIZE"));

    ObTableColumn diskLunSerialNoCol = new ObTableColumn(
        VxVmCommon.resource.getText("LUN_SERIAL_NO"));

    ObTableColumn diskVolumeIdCol = new ObTableColumn(
        VxVmCommon.resource.getText("DiskPropertyPanel_Array_Volume_ID"));

    ObTableColumn diskArrayLunTypeCol = new ObTableColumn(
        VxVmCommon.resource.getText("DiskPropertyPanel_Array_Lun_Type"));

    ObTableColumn diskRAIDLevelCol = new ObTableColumn(
        VxVmCommon.resource.getText("DiskPropertyPanel_Array_RAID_Level"));

    ObTableColumn diskSnapshotLUNCol = new ObTableColumn(VxVmCommon.resource
        .getText("DiskPropertyPanel_Array_Snapshot_Lun"));

    ObTableColumn diskReplicationLUNCol = new ObTableColumn(
        VxVmCommon.resource
            .getText("DiskPropertyPanel_Array_Replication_Lun"));

    ObTableColumn diskMediaTypeCol = new ObTableColumn(
        VxVmCommon.resource.getText("DiskPropertyPanel_Array_Media_Type"));

    ObTableColumn diskTransportCol = new ObTableColumn(
        VxVmCommon.resource.getText("DiskPropertyPanel_Array_Transport"));

    ObTableColumn diskHardwareMirrorCol = new ObTableColumn(
        VxVmCommon.resource.getText("DiskPropertyPanel_Array_Hardware_Mirror"));

    ObTableColumn diskPortPWWNCol = new ObTableColumn(
        VxVmCommon.resource.getText("DiskPropertyPanel_Array_Port_PWWN"));

    ObTableColumn diskSerialNoCol = new ObTableColumn(
        VxVmCommon.resource.getText("DiskPropertyPanel_Array_Port_Serial_No"));

    ObTableColumn diskControllerCol = new ObTableColumn(VxVmCommon.resource
        .getText("DiskPropertyPanel_Array_Controller_ID"));

    ObTableColumn diskSiteNameCol = new ObTableColumn(
        VxVmCommon.resource.getText("DiskPropertyPanel_SiteName"));

    /**
     * Does no work; all per-view state is set by update.
     */
    public DiskViewCustomizer() {
    }

    /**
     * Set the view customizer specific properties. Set columns, row height,
     * default rendrer and default comparator.
     */
    public void update(IData data, Object customizerObject) {
        // Set from the isDMPSA flag below; when true, the disk group, VM name, size, status,
        // spare, hot-use and array columns are left out.
        boolean removeColumnsOfUnsupportedLibs = false;
        // The code's own comments treat OSType 0 as Windows; this choice decides which attribute
        // fills the device column and whether the spare and bus-level columns are filled.
        OSType = VxVmCommon.getOSType(data);
        blockSize = VxVmCommon.getBlockSize(data);

        // VmObjectFactory.getMiscObject is read from the same data object as the OS type, so each
        // update reflects the host the view is showing.
        if (VmObjectFactory.getMiscObject(data).isDMPSA()) {
            removeColumnsOfUnsupportedLibs = true;
        }

        // Get the customizer object and set viewCustomizerId
        ObTableViewCustomizer otvc = (ObTableViewCustomizer) customizerObject;
        // The customizer id is the fully qualified class name, so every view using this customizer
        // shares one id.
        otvc.setViewCustomizerId(this.getClass().getName());

        // Header/RowHeader vector;
        Vector vHeader = otvc.getRowHeader();
        // Row-header records are IData objects, one per disk row; with a null or empty vector the
        // method returns without adding any columns.
        IData headerIData = null;
        if (vHeader != null && vHeader.size() > 0) {
            headerIData = (IData) vHeader.elementAt(0);
            if (VxVmCommon.isGenericGroup(data)) {
                headerIData = headerIData;
            }

            // reset columns
            if (vColumns == null)
                vColumns = new Vector();
            else
                vColumns.removeAllElements();

            // add host col only when hosts are shown
            if (VxVmCommon.isShowHost) {
                // The host column goes first when shown, so it appears left of the device column.
                vColumns.addElement(diskHostCol);
            }

            // add diskDeviceCol column
            vColumns.addElement(diskDeviceCol);

            // Block of columns that exists only when the isDMPSA flag is off; the device column
            // before it and the type column after it are always listed.
            if (removeColumnsOfUnsupportedLibs == false) {
                // add diskDmNameCol column
                vColumns.addElement(diskDmNameCol);

                vColumns.addElement(diskDgCol);
                vColumns.addElement(diskVDIDCol);
                vColumns.addElement(diskStatusCol);
                vColumns.addElement(diskSizeCol);
                vColumns.addElement(diskUnallocCol);
            }

            // Disk Type is always visible
            vColumns.addElement(diskTypeCol);

            // The capacity, reserved, hot-use and style columns depend on the isDMPSA flag; spare
            // is added only when OSType is not 0.
            if (removeColumnsOfUnsupportedLibs == false) {
                // add diskUsageCol column
                vColumns.addElement(diskUsageCol);

                // check if Windows or not - and add columns accordingly.
                if (OSType != 0)
                    vColumns.addElement(diskSpareCol);
                vColumns.addElement(diskReserveCol);
                vColumns.addElement(diskNoHotUseCol);
                vColumns.addElement(diskStyleCol);
            }
            // These bus-level columns are listed whatever the OS type, but their values are filled
            // only in the OSType 0 branch of the row loop.
            vColumns.addElement(diskBusTypeCol);
            vColumns.addElement(diskPCTLECol);

            vColumns.addElement(diskPortCol);
            vColumns.addElement(diskChannelCol);
            vColumns.addElement(diskTargetCol);
            vColumns.addElement(diskLUNCol);
            vColumns.addElement(diskVendorCol);
            vColumns.addElement(diskPathsCol);

            // Array-level detail columns, appended last and only when the isDMPSA flag is off.
            if (removeColumnsOfUnsupportedLibs == false) {
                vColumns.addElement(diskVendorIdCol);
                vColumns.addElement(diskProductIdCol);
                vColumns.addElement(diskRevisionIdCol);
                vColumns.addElement(diskCabinetSerialNoCol);
                vColumns.addElement(diskVolumeIdCol);
                vColumns.addElement(diskArrayLunTypeCol);
                vColumns.addElement(diskRAIDLevelCol);
                vColumns.addElement(diskSnapshotLUNCol);
                vColumns.addElement(diskReplicationLUNCol);
                vColumns.addElement(diskMediaTypeCol);
                vColumns.addElement(diskTransportCol);
                vColumns.addElement(diskHardwareMirrorCol);
                vColumns.addElement(diskPortPWWNCol);
                vColumns.addElement(diskSerialNoCol);
                vColumns.addElement(diskControllerCol);
                vColumns.addElement(diskSiteNameCol);
                vColumns.addElement(diskLunSerialNoCol);
                vColumns.addElement(diskThinTypeCol);
                vColumns.addElement(diskTPAcapacity);
            }

            // Placeholder used where thin type or TPA capacity has no meaningful value; it matches
            // what checkForEmpty returns.
            String naStr = "-";

            // iterate over row header records. For each IData object -
            // set the value using column object.
            for (int rI = 0; rI < otvc.getRowCount(); rI++) {

                // Rows are indexed by the view's row count, so the row-header vector must hold at
                // least that many entries.
                IData rowData = (IData) vHeader.elementAt(rI);

                // A null slot is skipped, so no column gets a value for that row.
                if (rowData == null)
                    continue;

                // A record that is not a disk makes createDisk throw; that row is logged and left
                // without values while the loop goes on.
                VmDisk disk = null;
                try {
                    disk = VmObjectFactory.createDisk(rowData);
                } catch (InvalidTypeException e) {
                    // Logging replaces rethrowing so that one bad record cannot stop the rest of
                    // the table from filling.
                    Bug.log(e);
                    continue;
                }

                // The host value is written for every row, even when the host column was not added
                // to the list.
                String str = VxVmCommon.getHostName(rowData);
                if (diskHostCol != null)
                    diskHostCol.setValue(rowData, str);

                // Disk Device attr
                if (OSType == 0)
                    str = disk.getName();
                else
                    str = disk.getDaname();
                // With OSType 0 the device cell shows the disk name; otherwise it shows the
                // daname. An empty result becomes a dash.
                str = checkForEmpty(str);
                if (diskDeviceCol != null)
                    diskDeviceCol.setValue(rowData, str);

                // Values for the columns added only when the isDMPSA flag is off; sizes are
                // converted from block counts using blockSize.
                if (removeColumnsOfUnsupportedLibs == false) {
                    // VM disk name
                    str = checkForEmpty(disk.getDmname());
                    if (diskDmNameCol != null)
                        diskDmNameCol.setValue(rowData, str);

                    // disk size
                    str = VNumUtil.sizeToGridDisplayUnits(disk.getPublen(),
                        (byte) 5, VNumUtil.SHORT_DISPLAY,
                        3, blockSize);
                    // Size text is formatted before the empty check, so only an empty formatter
                    // result turns into a dash.
                    str = checkForEmpty(str);
                    if (diskSizeCol != null)
                        diskSizeCol.setValue(rowData, str);

                    // unallocated space
                    str = VNumUtil.sizeToGridDisplayUnits(disk
                        .getUnallocated(), (byte) 5,
                        VNumUtil.SHORT_DISPLAY, 3, blockSize);
                    // Unallocated space is formatted the same way as disk size, so the shared
                    // sizeComparator sorts both columns.
                    str = checkForEmpty(str);
                    if (diskUnallocCol != null)
                        diskUnallocCol.setValue(rowData, str);

                    // disk group
                    str = checkForEmpty(disk.getDgname());
                    if (diskDgCol != null)
                        diskDgCol.setValue(rowData, str);
                }

                // disk type
                str = (disk.getDiskType());
                str = checkForEmpty(str);
                if (diskTypeCol != null)
                    diskTypeCol.setValue(rowData, str);

                // device status
                str = disk.getVxvmstateString();
                // A nonzero extended state is appended after a localized comma; for example, a
                // state string "Online" plus an extended string "Failing" becomes "Online" + comma
                // text + "Failing".
                if (disk.getExtstate() != 0) {
                    str += VxVmLibCommon.resource.getText("COMMA")
                        + disk.getExtstateString();
                }
                str = checkForEmpty(str);
                if (diskStatusCol != null)
                    diskStatusCol.setValue(rowData, str);

                // Spare, reserved and hot-use cells are written only when the isDMPSA flag is off,
                // matching the columns listed for that case.
                if (removeColumnsOfUnsupportedLibs == false) {

                    // spare disk attr
                    if (OSType != 0) {
                        // Reuses str, so the spare text is overwritten right away by the reserved
                        // text; each is stored in its own column first.
                        if (disk.getSpare())
                            str = VxVmCommon.resource.getText("YES_ID");
                        else
                            str = VxVmCommon.resource.getText("NO_ID");
                        if (diskSpareCol != null)
                            diskSpareCol.setValue(rowData, str);
                    }

                    // reserved attr
                    if (disk.getReserved())
                        str = VxVmCommon.resource.getText("YES_ID");
                    else
                        str = VxVmCommon.resource.getText("NO_ID");
                    if (diskReserveCol != null)
                        diskReserveCol.setValue(rowData, str);

                    // hot relocation use
                    if (OSType == 0) {
                        // On OSType 0 the checks run in order: an NT disk shows NO, then a
                        // no-hot-use flag, then a spare flag picks the preferred-target text, and
                        // anything else gets the secondary-target text. A disk that is both spare
                        // and no-hot-use therefore shows the no-use text.
                        if (disk.isNTDisk()) {
                            str = VxVmCommon.resource.getText("NO_ID");
                        } else
                            if (disk.getNoHotUse()) {
                                str = VxVmCommon.resource
                                    .getText("DISK_HR_NO_USE");
                            } else if (disk.getSpare()) {
                                str = VxVmCommon.resource
                                    .getText("DISK_HR_PREF_TARGET");
                            } else
                                str = VxVmCommon.resource
                                    .getText("DISK_HR_SEC_TARGET");
                    } else {
                        // Elsewhere the cell answers whether hot relocation may use the disk, so
                        // the flag is inverted: a no-hot-use disk shows NO.
                        if (disk.getNoHotUse())
                            str = VxVmCommon.resource.getText("NO_ID");
                        else
                            str = VxVmCommon.resource.getText("YES_ID");
                    }

                    if (diskNoHotUseCol != null)
                        diskNoHotUseCol.setValue(rowData, str);

                }

                // disk style and LUN - only for windows
                if (OSType == 0) {
                    // The style value is taken as returned, without the empty-string check used
                    // for most other cells.
                    str = disk.getPartitionStyleString();
                    if (diskStyleCol != null)
                        diskStyleCol.setValue(rowData, str);

                    // Win disk related columns
                    // bus type
                    str = disk.getBusType();
                    str = checkForEmpty(str);
                    if (diskBusTypeCol != null)
                        diskBusTypeCol.setValue(rowData, str);
                    // PTCLE
                    str = disk.getPTCLE();
                    str = checkForEmpty(str);
                    if (diskPCTLECol != null) {
                        diskPCTLECol.setValue(rowData, str);
                    }

                    // port
                    str = disk.getPort();
                    str = checkForEmpty(str);
                    if (diskPortCol != null)
                        diskPortCol.setValue(rowData, str);

                    // LUN
                    str = disk.getLUN();
                    str = checkForEmpty(str);
                    if (diskLUNCol != null)
                        diskLUNCol.setValue(rowData, str);

                    // target
                    str = disk.getTarget();
                    str = checkForEmpty(str);
                    if (diskTargetCol != null)
                        diskTargetCol.setValue(rowData, str);

                    // channel
                    str = disk.getChannel();
                    str = checkForEmpty(str);
                    if (diskChannelCol != null)
                        diskChannelCol.setValue(rowData, str);

                    // Vendor
                    str = disk.getHardwareVendor();
                    str = checkForEmpty(str);
                    if (diskVendorCol != null)
                        diskVendorCol.setValue(rowData, str);

                    // paths: DMP paths first, MPIO paths if there are none
                    str = "0";
                    // The path count starts at "0", so a disk with no path children, or whose
                    // lookups throw XError, shows zero.
                    Vector paths = null;
                    try {
                        paths = disk.getIData().getChildren(
                            "vrts_dmp_prov_path");
                        if (paths != null) {
                            str = (new Integer(paths.size())).toString();
                        }
                    } catch (XError xe) {
                    }

                    // The MPIO lookup runs only when the DMP lookup gave null or no children. For
                    // example, zero DMP paths and two MPIO paths show "2", while three DMP paths
                    // show "3" and MPIO is never read.
                    if (paths == null || paths.size() == 0) {
                        try {
                            paths = disk.getIData().getChildren(
                                "vrts_mpio_prov_path");
                            if (paths != null) {
                                str = (new Integer(paths.size())).toString();
                            }
                        } catch (XError xe) {
                        }
                    }
                    // The paths cell is written only on OSType 0; on other OS types the column is
                    // listed but receives no value here.
                    if (diskPathsCol != null) {
                        diskPathsCol.setValue(rowData, str);
                    }

                    if (removeColumnsOfUnsupportedLibs == false) {
                        // Disk VDID
                        str = disk.getVDID();
                        if (diskVDIDCol != null)
                            diskVDIDCol.setValue(rowData, str);
                    }

                    // Disk LUN Serial Number
                    str = disk.getLunSerialNo();
                    if (diskLunSerialNoCol != null)
                        diskLunSerialNoCol.setValue(rowData, str);

                    if (removeColumnsOfUnsupportedLibs == false) {
                        // Disk Thin Type
                        int tpType = disk.getTPType();
                        // Thin type code 1 maps to the thin-disk text and 2 to the thin-reclaim
                        // text; any other code shows the dash placeholder.
                        if (tpType == 1) {
                            str = VxVmCommon.resource.getText("THIN_DISK");
                        } else if (tpType == 2) {
                            str = VxVmCommon.resource.getText("THIN_RECLAIM_DISK");
                        } else {
                            str = naStr;
                        }
                        if (diskThinTypeCol != null)
                            diskThinTypeCol.setValue(rowData, str);

                        // TPA capacity
                        long tpaCapacity = disk.getTPAcapacity();
                        // A zero capacity shows the dash placeholder instead of being formatted;
                        // any other value goes through the same size formatting as the size
                        // column.
                        if (tpaCapacity == 0L) {
                            str = naStr;
                        } else {
                            str = VNumUtil.sizeToGridDisplayUnits(tpaCapacity, (byte) 5,
                                    VNumUtil.SHORT_DISPLAY, 3, blockSize);
                        }
                        str = checkForEmpty(str);
                        if (diskTPAcapacity != null)
                            diskTPAcapacity.setValue(rowData, str);
                    }

                }

                // Vendor Id
                str = checkForEmpty(disk.getVendor());
                // From here on, values are written for every disk row whatever the OS type or
                // isDMPSA flag, even though these columns are listed only when that flag is off.
                if (diskVendorIdCol != null)
                    diskVendorIdCol.setValue(rowData, str);

                // Product Id
                str = checkForEmpty(disk.getProduct());
                if (diskProductIdCol != null)
                    diskProductIdCol.setValue(rowData, str);

                // Cabinet Serial No
                str = checkForEmpty(disk.getCabinet());
                if (diskCabinetSerialNoCol != null)
                    diskCabinetSerialNoCol.setValue(rowData, str);

                // Revision Id
                str = checkForEmpty(disk.getRevisionId());
                if (diskRevisionIdCol != null)
                    diskRevisionIdCol.setValue(rowData, str);

                // Array Volume Id
                str = checkForEmpty(disk.getArrayVolumeId());
                if (diskVolumeIdCol != null)
                    diskVolumeIdCol.setValue(rowData, str);

                // Array Lun Type
                str = checkForEmpty(disk.getArrayLunType());
                if (diskArrayLunTypeCol != null)
                    diskArrayLunTypeCol.setValue(rowData, str);

                // Array Raid Level
                str = checkForEmpty(disk.getArrayRaidLevel());
                if (diskRAIDLevelCol != null)
                    diskRAIDLevelCol.setValue(rowData, str);

                // Array Snapshot LUN
                str = checkForEmpty(disk.getArraySnapshotLun());
                if (diskSnapshotLUNCol != null)
                    diskSnapshotLUNCol.setValue(rowData, str);

                // Array Replication LUN
                str = checkForEmpty(disk.getArrayReplicationLun());
                if (diskReplicationLUNCol != null)
                    diskReplicationLUNCol.setValue(rowData, str);

                // Array Media Type
                str = checkForEmpty(disk.getArrayMediaType());
                if (diskMediaTypeCol != null)
                    diskMediaTypeCol.setValue(rowData, str);

                // Array Transport type
                str = checkForEmpty(disk.getArrayTransportType());
                if (diskTransportCol != null)
                    diskTransportCol.setValue(rowData, str);

                // Array Hardware Mirror
                str = checkForEmpty(disk.getArrayHardwareMirror());
                if (diskHardwareMirrorCol != null)
                    diskHardwareMirrorCol.setValue(rowData, str);

                // Array Port PWWN
                str = checkForEmpty(disk.getArrayPortPWWN());
                if (diskPortPWWNCol != null)
                    diskPortPWWNCol.setValue(rowData, str);

                // Array Serial No
                str = checkForEmpty(disk.getArrayPortSerialNo());
                if (diskSerialNoCol != null)
                    diskSerialNoCol.setValue(rowData, str);

                // Array Controller Id
                str = checkForEmpty(disk.getArrayControllerId());
                if (diskControllerCol != null)
                    diskControllerCol.setValue(rowData, str);

                // SiteName attr
                str = disk.getSiteName();
                // Site name is the last value per row; every cell above is written before any
                // column is handed to the view.
                str = checkForEmpty(str);
                if (diskSiteNameCol != null)
                    diskSiteNameCol.setValue(rowData, str);

            } // end for

            // add the columns now to the view
            for (int cI = 0; cI < vColumns.size(); cI++) {
                // Columns are added only after all rows have their values, and in the exact order
                // built into vColumns.
                otvc.addColumn((ObTableColumn) vColumns.elementAt(cI));
            }

            // set column renderer
            if (removeColumnsOfUnsupportedLibs == false && diskUsageCol != null) {
                // Renderer lookup is by header text, so this string must equal the one the
                // capacity column was built with.
                otvc.setColumnRenderer(VxVmCommon.resource
                    .getText("DISK_CAPACITY_ID"), volumeRenderer);
            }

            // The device column is 100 wide and set as the default sort column. Its cells are
            // drawn by nameCellRenderer and sorted by nameComparator.
            if (diskDeviceCol != null) {
                // set column preferred width
                diskDeviceCol.setPreferredWidth(100);

                // set default width
                diskDeviceCol.setWidth(100);

                otvc.setColumnRenderer(VxVmCommon.resource
                    .getText("DISK_DEVICE_ID"), nameCellRenderer);
                // The comparator attached here compares the device strings through
                // VmCompareNumberInString.
                otvc.setComparator(VxVmCommon.resource.getText("DISK_DEVICE_ID"),
                    nameComparator);
                // The device column is always listed, so the default sort column always names a
                // column that is present in the view.
                otvc.setDefaultSortColumn(VxVmCommon.resource
                    .getText("DISK_DEVICE_ID"));

            }

            // Size comparators are attached only when the size and unallocated columns were
            // listed, which follows the same isDMPSA flag.
            if (removeColumnsOfUnsupportedLibs == false) {
                if (diskSizeCol != null) {
                    otvc.setComparator(VxVmCommon.resource
                        .getText("DISK_SIZE_ID"), sizeComparator);
                }

                if (diskUnallocCol != null) {
                    otvc.setComparator(VxVmCommon.resource
                        .getText("DISK_UNALLOCATED_ID"), sizeComparator);
                }
            }

            // The PCTLE comparator is attached whatever the OS type, since that column is always
            // listed.
            if (diskPCTLECol != null) {
                otvc.setComparator(VxVmCommon.resource.getText("DISK_PCTLE_ID"),
                    deviceComparator);
            }
        }
    } // end update method

    // Function to convert boolean value to String Yes/No
    private String booleanToYesNo(boolean bool) {
        // Maps true to the localized YES text and false to the localized NO text.
        if (bool == true) {
            return VxVmCommon.resource.getText("YES_ID");
        } else {
            return VxVmCommon.resource.getText("NO_ID");
        }
    }

    /**
     * Turns a zero-length string into "-" and returns any other string as is; a null argument is
     * not handled, so callers must pass a non-null value.
     */
    private String checkForEmpty(String str) {
        if (str.length() < 1)
            return "-";
        else
            return str;
    }
}
