/*
 * Shows a compact grid of label and value pairs summarizing one selected storage or iSCSI object,
 * and keeps that grid current. buildUI checks the object's type and calls the matching
 * xxxInfoPanel method, which clears and refills the panel. It then wraps the same IData through
 * VmObjectFactory and registers this panel as its listener, so change and refresh can redraw from
 * the stored objectInfo. Every panel method lays out cells through place, which maps a logical
 * column and row onto two GridBagLayout cells that all share the one constraints object pgbc.
 * Types with no branch, or whose wrapping fails, get the generic name-only panel.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.extension.IClientExtension;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.utils.ExtensionUtility;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VNumUtil;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.event.VmObjectListener;
import vrts.vxvm.util.objects2.VmCdrom;
import vrts.vxvm.util.objects2.VmConnection;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDomain;
import vrts.vxvm.util.objects2.VmDomainSet;
import vrts.vxvm.util.objects2.VmInitiator;
import vrts.vxvm.util.objects2.VmNode;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPortalGroup;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmSchedule;
import vrts.vxvm.util.objects2.VmSession;
import vrts.vxvm.util.objects2.VmTarget;
import vrts.vxvm.util.objects2.VmTargetPortal;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWinPartition;
import vrts.vxvm.util.objects2.VmWriter;
import vrts.vxvm.util.objects2.VmiSNS;

/**  Panel showing summary properties of the selected IData object */

public class InfoPanel extends VPanel implements IView, VmObjectListener {

  private static final long serialVersionUID = 1L;

  /**
   * Starts at 512 and is replaced on each buildUI call; every size cell passes it to VNumUtil
   * together with the raw size.
   */
  private int blockSize = 512;

  // a formatter for Schedule NextRunTime
  private DateFormat formatter;
  /**
   * Created lazily on the first schedule display and reused; its output is appended after the main
   * date text.
   */
  private SimpleDateFormat gmtFormat;

  /**
   * Border style codes; buildUI compares RAISED_FLAT_BORDER against them to pick the panel border.
   */
  private static final int NO_BORDER = 0;
  private static final int RAISED_BORDER = 1;
  private static final int RAISED_FLAT_BORDER = 2;
  private static final int ETCHED_BORDER = 3;
  /**
   * Appearance switches read by placeLabel and placeValue; while they are false, labels keep the
   * default font and cells keep the default background.
   */
  private static boolean show_alternating_row_colors = false;
  private static boolean show_bold_labels = false;
  private static boolean show_background_white = false;

  /**
   * Wrapper of the object now on display; this panel is registered as its listener, and refresh
   * and change redraw from its IData. It stays null until a typed branch of buildUI succeeds.
   */
  private VmObject objectInfo;

  public final void buildUI(IData ido) {
   // Read first because the size cells built by the branches below pass blockSize to VNumUtil.
   blockSize = VxVmCommon.getBlockSize(ido);
    // The object shown before is let go, so refresh and change never draw it on this panel again.
    if (objectInfo != null) objectInfo.removeObjectListener(this);
    objectInfo = null;
    
    try {
      // The first matching isA test wins, so order only matters for an object that answers true to
      // more than one of these type names.
      if (ido.isA("vrts_vxvm_disk")) {
        diskInfoPanel(ido);
        // The wrapper is created after the panel is filled, so a failing factory call sends
        // control to the catch, which replaces whatever the branch drew.
        objectInfo = VmObjectFactory.createDisk(ido);
        objectInfo.addObjectListener(this);
      }
      else if (ido.isA("vrts_vxvm_cdrom")) {
        cdromInfoPanel(ido);
        objectInfo = VmObjectFactory.createCdrom(ido);
        objectInfo.addObjectListener(this);
      }
      else if (ido.isA("vrts_vxvm_diskgroup")) {
        diskGroupInfoPanel(ido);
        objectInfo = VmObjectFactory.createDiskGroup(ido);
        objectInfo.addObjectListener(this);
      }
      else if (ido.isA("vrts_vxvm_volume")) {
        volumeInfoPanel(ido);
        objectInfo = VmObjectFactory.createVolume(ido);
        objectInfo.addObjectListener(this);
      }
      else if (ido.isA("vrts_vxvm_schedule")) {
        scheduleInfoPanel(ido);
        objectInfo = VmObjectFactory.createSchedule(ido);
        objectInfo.addObjectListener(this);
      }
      else if (ido.isA("vrts_vxvm_vss_writer")) {
	writerInfoPanel(ido);
        objectInfo = VmObjectFactory.createWriter(ido);
        objectInfo.addObjectListener(this);
      }
      else if (ido.isA("vrts_vxvm_containervolume")) {
        // Container volumes are drawn by the partition view and wrapped as a partition object.
        extendedPartitionInfoPanel(ido);
        objectInfo = VmObjectFactory.createPartition(ido);
        objectInfo.addObjectListener(this);
      }
      else if (ido.isA("vrts_iscsi_initiator")) {
	  initiatorInfoPanel(ido);
	  objectInfo = VmObjectFactory.createInitiator(ido);
	  objectInfo.addObjectListener(this);
      }
      else if (ido.isA("vrts_iscsi_isns")) {
	  isnsInfoPanel(ido);
	  objectInfo = VmObjectFactory.createiSNS(ido);
	  objectInfo.addObjectListener(this);
      }
      else if (ido.isA("vrts_iscsi_target")) {
	  targetInfoPanel(ido);
	  objectInfo = VmObjectFactory.createTarget(ido);
	  objectInfo.addObjectListener(this);
      }
      else if (ido.isA("vrts_iscsi_targetportal")) {
	  targetportalInfoPanel (ido);
	  objectInfo = VmObjectFactory.createTargetPortal(ido);
	  objectInfo.addObjectListener(this);
	}
      else if (ido.isA("vrts_iscsi_session")) {
	  sessionInfoPanel (ido);
	  objectInfo = VmObjectFactory.createSession(ido);
	  objectInfo.addObjectListener(this);
      }
      else if (ido.isA("vrts_iscsi_connection")) {
	  connectionInfoPanel (ido);
	  objectInfo = VmObjectFactory.createConnection(ido);
	  objectInfo.addObjectListener(this);
      }
      else if (ido.isA("vrts_iscsi_portalgroup")) {
	  pgInfoPanel (ido);
	  objectInfo = VmObjectFactory.createPortalGroup(ido);
	  objectInfo.addObjectListener(this);
      }
      else if (ido.isA("vrts_iscsi_dds")) {
	  ddsInfoPanel (ido);
	  objectInfo = VmObjectFactory.createDDS(ido);
	  objectInfo.addObjectListener(this);
      }
      else if (ido.isA("vrts_iscsi_dd")) {
	  ddInfoPanel (ido);
	  objectInfo = VmObjectFactory.createDD(ido);
	  objectInfo.addObjectListener(this);
      }
      else if (ido.isA("vrts_iscsi_node")) {
	  nodeInfoPanel (ido);
	  objectInfo = VmObjectFactory.createNode(ido);
	  objectInfo.addObjectListener(this);
      }      
      else {
        // Any other type gets the name-only panel and leaves objectInfo null, so a later refresh
        // leaves the panel as it is.
        genericInfoPanel(ido);
      }
    }
    catch (InvalidTypeException invalidType) {
      // The typed panel method may already have returned quietly on the same failure, leaving the
      // earlier object's cells; this rebuild replaces them. objectInfo is still null here, so no
      // listener is added.
      genericInfoPanel(ido);
      Bug.log(invalidType);
    }

    // A constant compared with itself holds, so this branch sets the border. From the outside in,
    // it is a 1-pixel side margin, a raised thin bevel, a 1-pixel gap, and then a lowered thin
    // bevel.
    if (RAISED_FLAT_BORDER == RAISED_FLAT_BORDER) {
      CompoundBorder leftBorder = new CompoundBorder(eborder11, new VThinBevelBorder(VThinBevelBorder.RAISED));
      CompoundBorder rightBorder = new CompoundBorder(new EmptyBorder(1, 1, 1, 1), new VThinBevelBorder(VThinBevelBorder.LOWERED));
      this.setBorder(new CompoundBorder(leftBorder, rightBorder));
    }
    else if (RAISED_FLAT_BORDER == RAISED_BORDER) {
      this.setBorder(new VThinBevelBorder(VThinBevelBorder.RAISED));
    }
    else if (RAISED_FLAT_BORDER == ETCHED_BORDER) {
      this.setBorder(new EtchedBorder(EtchedBorder.RAISED));
    }
  }

  /**
   * Each logical column takes two grid columns, label then value. For example, column 2, row 1
   * puts the label at gridx 4 and the value at gridx 5, both at gridy 1. Callers use rows 0 and 1
   * and columns 0 to 4.
   */
  private void place(String label, String value, int column, int row) {
    this.placeLabel(label, column * 2, row);
    this.placeValue(value, column * 2 + 1, row);
  }
  
  /**
   * Sets the shared pgbc and adds the label. Reusing pgbc works because GridBagLayout stores its
   * own copy of the constraints on each add.
   */
  private void placeLabel(String label,int x,int y) {
    JLabel jlabel = new JLabel(label);
    jlabel.setOpaque(true);
    if (show_bold_labels) {
      Font font = UIManager.getFont("Label.font");
      font = new Font(font.getName(), Font.BOLD, font.getSize());
      jlabel.setFont(font);
    }
    int _d = y;
    // Integer division makes this an even-row test: row 0 gives 0 == 0 and turns white, while row
    // 1 gives 0 != 1 and does not. It only applies while alternating colors are on.
    if (show_alternating_row_colors && ((int) Math.floor(_d / 2) * 2) == _d) {
      jlabel.setBackground(java.awt.Color.white);
    }
    if (show_background_white) {
      jlabel.setBackground(java.awt.Color.white);
    }
    pgbc.gridx = x;
    pgbc.gridy = y;
    pgbc.anchor = GridBagConstraints.WEST;
    pgbc.weightx = 0;
    pgbc.fill = GridBagConstraints.HORIZONTAL;
    // on right side 
    if (x != 0) {
    	jlabel.setBorder(eborder50);
    }
    else {
    	jlabel.setBorder(eborder5);
    }
    add(jlabel, pgbc);
  }

  /**
   * Adds a value cell right after its label, with a 1-pixel left pad and no insets.
   */
  private void placeValue(String value, int x, int y) {
    JLabel jfield = new JLabel(value);
    jfield.setOpaque(true);
    jfield.setBorder(eborder1);
    int _d = y;
    if (show_alternating_row_colors && ((int) Math.floor(_d / 2) * 2) == _d) {
      jfield.setBackground(java.awt.Color.white);
    }
    if (show_background_white) {
      jfield.setBackground(java.awt.Color.white);
    }
    pgbc.gridx = x;
    pgbc.gridy = y;
    pgbc.anchor = GridBagConstraints.WEST;
    pgbc.fill = GridBagConstraints.HORIZONTAL;
    // Only values from logical column 1 onward (gridx 3, 5, 7, 9) take spare width; the first
    // value at gridx 1 keeps its preferred width.
    if (x > 1) {
      pgbc.weightx = 1;
      }
    else {
        pgbc.weightx = 0;
    	}
    // Insets are set here and not in placeLabel, so the next label added reuses these empty insets
    // still held in pgbc.
    pgbc.insets = VGuiGlobals.emptyInsets;
    add(jfield, pgbc);
  }

  /**
   * Rebuilds the disk view from a fresh wrapper and is reached from buildUI, change and refresh.
   * If wrapping fails, it returns before removeAll, so the current cells stay.
   */
  public final void diskInfoPanel(IData ido) {
    VmDisk disk = null;
    try {
      disk = VmObjectFactory.createDisk(ido);
    }
    catch (InvalidTypeException invalidType) {
      return;
    }
    // Read before clearing; the group-name cell shows an empty string when the disk has no group.
    VmDiskGroup diskgroup = disk.getDiskGroup();
    removeAll();

    setLayout(new GridBagLayout());
    boolean bForDMPSign = false;

    // When the misc object reports DMP, the view shrinks to name and type in column 0. Otherwise
    // type moves to column 1, and state, sizes and DM name fill columns 1 to 3.
    if (VmObjectFactory.getMiscObject(ido).isDMPSA())
        bForDMPSign = true;

    // Disk Name
    String dname = disk.getName();
    this.place(VxVmCommon.resource.getText("DiskPropertyPanel_DNAME_ID"), dname, 0, 0);

    // Disk group Name
    if (!bForDMPSign) {
        String dgname = "";
        if (diskgroup != null) {
            dgname = diskgroup.getName();
            }
        this.place(VxVmCommon.resource.getText("DiskPropertyPanel_DGNAME_ID"), dgname, 0, 1);
    	}

    String dtype = disk.getDiskType();
    if (bForDMPSign) {
        // Disk Type
        this.place(VxVmCommon.resource.getText("DiskPropertyPanel_DTYPE_ID"), dtype, 0, 1);
    }
    else {
        // Disk Type
        this.place(VxVmCommon.resource.getText("DiskPropertyPanel_DTYPE_ID"), dtype, 1, 0);
    }

    if (!bForDMPSign) {
    	// Disk state
    	String dstatus = disk.getVxvmstateString();
    	this.place(VxVmCommon.resource.getText("DiskPropertyPanel_DSTATUS_ID"), dstatus, 1, 1);
    	// Disk Capacity
    	long capacity = disk.getPublen();
    	// Public length and unallocated space are both turned into display text by VNumUtil with
    	// the block size read in buildUI.
    	dstatus = VNumUtil.sizeToGridDisplayUnits(capacity, (byte) 5, VNumUtil.SHORT_DISPLAY, 2, blockSize);
    	this.place(VxVmCommon.resource.getText("DiskPropertyPanel_DCAPACITY_ID"), dstatus, 2, 0);
    	// Disk Space
    	capacity = disk.getUnallocated();
    	dstatus = VNumUtil.sizeToGridDisplayUnits(capacity, (byte) 5, VNumUtil.SHORT_DISPLAY, 3, blockSize);
    	this.place(VxVmCommon.resource.getText("DiskPropertyPanel_DSPACE_ID"), dstatus, 2, 1);
    	// DMName
    	dstatus = disk.getDmname();
    	this.place(VxVmCommon.resource.getText("DiskPropertyPanel_DMNAME_ID"), dstatus, 3, 0);
    }

    return;
  }

  /**
   * Same pattern as the disk view, with no DMP case and no free-space or DM-name cells; the group
   * name is read from the cdrom itself and not from a group object.
   */
  public final void cdromInfoPanel(IData ido) {
    VmCdrom cdrom = null;
    try {
      cdrom = VmObjectFactory.createCdrom(ido);
    }
    catch (InvalidTypeException invalidType) {
      return;
    }
    removeAll();

    setLayout(new GridBagLayout());

    // Disk Name
    String dname = cdrom.getName();
    place(VxVmCommon.resource.getText("CdromPropertyPanel_DNAME_ID"), dname, 0, 0);

    // Disk group Name
    String dgname = cdrom.getDgname();
    place(VxVmCommon.resource.getText("CdromPropertyPanel_DGNAME_ID"), dgname, 0, 1);

    // Disk Type
    String diskType = cdrom.getDiskType();
    place(VxVmCommon.resource.getText("CdromPropertyPanel_DTYPE_ID"), diskType, 1, 0);

    // cdrom state
    String cdromState = cdrom.getVxvmstateString();
    this.place(VxVmCommon.resource.getText("CdromPropertyPanel_DSTATUS_ID"), cdromState, 1, 1);
    // cdrom Capacity
    long capacity = cdrom.getPublen();
    cdromState = VNumUtil.sizeToGridDisplayUnits(capacity, (byte) 5, VNumUtil.SHORT_DISPLAY, 2, blockSize);
    this.place(VxVmCommon.resource.getText("CdromPropertyPanel_DCAPACITY_ID"), cdromState, 2, 0);
    return;
  }
  
  /**
   * Four writer strings in a 2-by-2 grid; if the IData cannot be wrapped as a writer, the method
   * returns with the panel unchanged.
   */
  public final void writerInfoPanel(IData ido) {
    VmWriter writer = null;
    try {
      writer = VmObjectFactory.createWriter(ido);
    }
    catch (InvalidTypeException invalidType) {
      return;
    }
    removeAll();

    setLayout(new GridBagLayout());

    // Writer Name 
    String writerName = writer.getName();
    place(VxVmCommon.resource.getText("WriterPropertyPanel_NAME_ID"), writerName, 0, 0);

    // Vendor name
    String vendor = writer.getVendor();
    place(VxVmCommon.resource.getText("WriterPropertyPanel_VENDOR"), vendor, 0, 1);

    // Writer Id
    String id = writer.getWriterId();
    place(VxVmCommon.resource.getText("WriterPropertyPanel_ID"), id, 1, 0);

    // Writer Instance Id
    String instanceId = writer.getWriterInstanceId();
    place(VxVmCommon.resource.getText("WriterPropertyPanel_INSTANCE_ID"), instanceId, 1, 1);
    return;
  }
  
  /**
   * Shows name, operation, description and next run time; a wrapping failure returns before
   * removeAll without logging.
   */
  public final void scheduleInfoPanel(IData ido) {
    VmSchedule schedule = null;
    try {
      schedule = VmObjectFactory.createSchedule(ido);
    }
    catch (InvalidTypeException invalidType) {
      return;
    }
    removeAll();

    setLayout(new GridBagLayout());

    // Schedule Name
    String scheduleName = schedule.getName();
    place(VxVmCommon.resource.getText("SchedulePropertyPanel_TASK_NAME"), scheduleName, 0, 0);

    // Schedule opcode
    String schType = "";
    int opcode = schedule.getOpCode();
    if (opcode == VmSchedule.RESTORE) {
      schType = VxVmCommon.resource.getText("LABEL.Restore");
    }
    else if (opcode == VmSchedule.SNAPSTART) {
      schType = VxVmCommon.resource.getText("LABEL.Snapstart");
    }
    else if (opcode == VmSchedule.SNAPSHOT) {
      schType = VxVmCommon.resource.getText("LABEL.Snapshot");
    }
    else if (opcode == VmSchedule.TP_RECLAIM) {
      schType = VxVmCommon.resource.getText("LABEL.TP_Reclaim");
    }
    place(VxVmCommon.resource.getText("SchedulePropertyPanel_OP_CODE"), schType, 0, 1);

    // Schedule Task Desc
    String schedDesc = schedule.getTaskDesc();
    place(VxVmCommon.resource.getText("SchedulePropertyPanel_TASK_DESCRIPTION"), schedDesc, 1, 0);

    // Next run time
    long timeout = schedule.getNextTimeWindow() * 1000L;
    String schedNextRun;

    // get a DateFormat object for date display
    if (formatter == null) {
      formatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
    }
    if (gmtFormat == null) {
      // The letter Z prints the zone offset, such as +0100, and the quoted part is literal, so the
      // suffix reads as a space, the offset, a space, and then GMT after its own space.
      gmtFormat = new SimpleDateFormat(" Z ' GMT'");
    }

    // A zero time shows the expired text instead of being formatted as a date.
    if (timeout == 0) {
      schedNextRun = VxVmCommon.resource.getText("SCHEDULE_EXPIRED"); // expired!!
    }
    else {
      Date theDate = new Date(timeout);
      schedNextRun = formatter.format(theDate);

      // append the GMT offset
      schedNextRun += gmtFormat.format(theDate);
    }
    place(VxVmCommon.resource.getText("SchedulePropertyPanel_NEXT_RUN"), schedNextRun, 2, 0);
    return;
  }

  /**
   * Name, group, type and status fill columns 0 and 1, then size and file system go in column 3,
   * leaving column 2 empty.
   */
  public final void volumeInfoPanel(IData ido) {
    VmVolume volume = null;
    try {
      volume = VmObjectFactory.createVolume(ido);
    }
    catch (InvalidTypeException invalidType) {
      return;
    }

    VmDiskGroup diskgroup = volume.getDiskGroup();
    removeAll();

    setLayout(new GridBagLayout());

    // Volume Name 
    String vname = volume.getName();
    place(VxVmCommon.resource.getText("VolumePropertyPanel_VOLUME_NAME"), vname, 0, 0);
    // Disk group Name
    String dgname = "";
    if (diskgroup != null) {
      dgname = diskgroup.getName();
    }
    place(VxVmCommon.resource.getText("VolumePropertyPanel_DISK_GROUP"), dgname, 0, 1);

    // Volume Type
    String volumeType = volume.getVolumeType();
    place(VxVmCommon.resource.getText("VolumePropertyPanel_TYPE"), volumeType, 1, 0);

    // Volume status
    String volumeStatus = volume.getVolumeStatus();
    place(VxVmCommon.resource.getText("VolumePropertyPanel_STATUS"), volumeStatus, 1, 1);

    // Volume Capacity
    long capacity = volume.getSize();
    String vsize = VNumUtil.sizeToGridDisplayUnits(capacity, (byte) 5, VNumUtil.SHORT_DISPLAY, 2, blockSize);
    place(VxVmCommon.resource.getText("VolumePropertyPanel_LENGTH"), vsize, 3, 0);

    // File system
    String fsystemType = volume.getFileSystemType() + "   ";
    place(VxVmCommon.resource.getText("VolumePropertyPanel_FSYS_TYPE"), fsystemType, 3, 1);

    // Only for OS type 0, a fifth column shows the VM name, with "-" shown in place of an empty
    // name.
    if (VxVmCommon.getOSType(ido) == 0) {
      // Virtual Machine Name
      String vmName = volume.getVMName();
      if (vmName.length() == 0) {
        vmName = "-";
	}
      place(VxVmCommon.resource.getText("VOL_VMNAME_ID") + ": ", vmName, 4, 0);
    }
    return;
  }

  /**
   * Logs and returns on a wrong type. Otherwise it shows name, size, owning disk name and state in
   * a 2-by-2 grid; the disk cell is empty when the partition has no disk.
   */
  public final void extendedPartitionInfoPanel(IData ido) {
        VmWinPartition partition = null;
        try {
            partition = VmObjectFactory.createPartition(ido);
        } catch (InvalidTypeException invalidType) {
            Bug.log(invalidType);
            return;
        }
        removeAll();

        setLayout(new GridBagLayout());

        // Partition Name  
        String extName = partition.getName();
        place(VxVmCommon.resource.getText("ExtPartitionPanel_Name"), extName, 0, 0);

        // Partition Capacity  
        long size = partition.getSize();
        String extCapacity = "";
        extCapacity = VNumUtil.sizeToGridDisplayUnits(size, (byte) 5, VNumUtil.SHORT_DISPLAY, 2, blockSize);
        place(VxVmCommon.resource.getText("ExtPartitionPanel_Capacity"), extCapacity, 0, 1);

        // Partition Disk
        String extDisk = "";
        VmDisk disk = partition.getDisk();
        if (disk != null) {
            extDisk = disk.getName();
        }
        place(VxVmCommon.resource.getText("ExtPartitionPanel_Disk"), extDisk, 1, 0);

    // Partition State
    String extState = partition.getVxvmstateString();
    place(VxVmCommon.resource.getText("ExtPartitionPanel_State"), extState, 1, 1);
   }

    /**
     * Shows name, type and status of a disk group; a wrapping failure is logged and leaves the
     * panel unchanged.
     */
    public final void diskGroupInfoPanel(IData ido) {
        VLabel dgID = new VLabel();
        dgID.setText("");

        VmDiskGroup diskgroup = null;
        try {
            diskgroup = VmObjectFactory.createDiskGroup(ido);
        } catch (InvalidTypeException invalidType) {
            Bug.log(invalidType);
            return;
        }
        removeAll();

        setLayout(new GridBagLayout());

        // Disk group Name
        String dgname = diskgroup.getName();
        // For any non-zero OS type, the name comes from the entry point's common handler instead
        // of the wrapper.
        int OSType = VxVmCommon.getOSType(ido);
        if (OSType != 0) {
            dgname = VxVmCommon.entryPoint.getCommonHandler().getName(ido);
        }
        place(VxVmCommon.resource.getText("DISK_GROUP_ID"), dgname, 0, 0);

        // Disk group Type
        dgname = diskgroup.getDiskGroupType();
        place(VxVmCommon.resource.getText("DGPropertyPanel_TYPE"), dgname, 0, 1);

        // Disk group Status
        dgname = diskgroup.getDiskGroupStatus();
        place(VxVmCommon.resource.getText("DGPropertyPanel_STATE"), dgname, 1, 0);

    return;
   }

  /**
   * Name in column 0 and alias in column 1, both on row 0.
   */
  public final void initiatorInfoPanel(IData ido) {
      VmInitiator initiator = null;
      try {
	  initiator = VmObjectFactory.createInitiator(ido);
      }
      catch (InvalidTypeException invalidType) {
          Bug.log(invalidType);
	  return;
      }
      removeAll();

      setLayout(new GridBagLayout());

      // initiator Name
      String extName = "";
      extName = initiator.getName();
      place(VxVmCommon.resource.getText("INITIATOR_NAME"), extName, 0, 0);

      // initiator alias
      extName = "";
      extName = initiator.getAlias();
      place(VxVmCommon.resource.getText("INITIATOR_ALIAS"), extName, 1, 0);

      return;
  }

  /**
   * A single name cell; a wrapping failure is logged and leaves the panel unchanged.
   */
  public final void isnsInfoPanel(IData ido) {
      VmiSNS sns = null;
      try {
	  sns = VmObjectFactory.createiSNS(ido);
      }
      catch (InvalidTypeException invalidType) {
          Bug.log(invalidType);
	  return;
      }
      removeAll();

      setLayout(new GridBagLayout());

      String extName = sns.getName();
      place(VxVmCommon.resource.getText("ISNS_NAME"), extName, 0, 0);

      return;
  }

  /**
   * Name and alias in column 0, then the CHAP flag shown as the localized yes or no in column 1.
   * This view is also redrawn by refresh.
   */
  public final void targetInfoPanel(IData ido) {
      VmTarget target = null;
      try {
	  target = VmObjectFactory.createTarget(ido);
      }
      catch (InvalidTypeException invalidType) {
          Bug.log(invalidType);
	  return;
      }
      removeAll();

      setLayout(new GridBagLayout());

      String strValue = "";
      strValue = target.getName();
      place(VxVmCommon.resource.getText("TARGET_NAME"), strValue, 0, 0);

      strValue = "";
      strValue = target.getAlias();
      place(VxVmCommon.resource.getText("TARGET_ALIAS2"), strValue, 0, 1);

      strValue = "";
      if (target.getChap() == true)
	strValue = VxVmCommon.resource.getText("YES_ID");
      else
	strValue = VxVmCommon.resource.getText("NO_ID");
      place(VxVmCommon.resource.getText("TARGET_CHAP"), strValue, 1, 0);

      return;
  }

  /**
   * Shows name, IPsec and CHAP for a target portal.
   */
  public final void targetportalInfoPanel(IData ido) {
      VmTargetPortal portal = null;
      try {
	  portal = VmObjectFactory.createTargetPortal(ido);
      }
      catch (InvalidTypeException invalidType) {
          Bug.log(invalidType);
	  return;
      }
      removeAll();

      setLayout(new GridBagLayout());

      String strValue = "";
      strValue = portal.getName();
      place(VxVmCommon.resource.getText("TargetPortalPropertyPanel_NAME"), strValue, 0, 0);

      strValue = "";
      // IPsec is a boolean shown as yes or no.
      if (portal.getIpsec() == true)
	  strValue = VxVmCommon.resource.getText("YES_ID");
      else
	  strValue = VxVmCommon.resource.getText("NO_ID");
      place(VxVmCommon.resource.getText("TargetPortalPropertyPanel_IPSEC"), strValue, 0, 1);

      strValue = "";
      // CHAP is a number here: 0 shows no, 1 shows yes, 2 shows mutual, and any other value leaves
      // the cell empty.
      long lChap = portal.getChap();
      if (lChap == 0) 
	  strValue = VxVmCommon.resource.getText("NO_ID");
      else if (lChap == 1)
	  strValue = VxVmCommon.resource.getText("YES_ID");
      else if (lChap == 2)
	  strValue = VxVmCommon.resource.getText("TargetPortalPropertyPanel_MUTUAL");  
      place(VxVmCommon.resource.getText("TargetPortalPropertyPanel_CHAP"), strValue, 1, 0);

      return;
  }

  /**
   * Name and unique ID in column 0, then connection count and specific ID in column 1.
   */
  public final void sessionInfoPanel(IData ido) {
      VmSession session = null;
      try {
	  session = VmObjectFactory.createSession(ido);
      }
      catch (InvalidTypeException invalidType) {
          Bug.log(invalidType);
	  return;
      }
      removeAll();

      setLayout(new GridBagLayout());

      place(VxVmCommon.resource.getText("SessionPropertyPanel_NAME"), session.getName(), 0, 0);
      place(VxVmCommon.resource.getText("SessionPropertyPanel_UNIQUE"), session.getAdapterUniqueID(), 0, 1);

      // The numeric count is turned into text through a Long wrapper.
      Long lValue = new Long(session.getConnectionCount());
      place(VxVmCommon.resource.getText("SessionPropertyPanel_CONNECTION_COUNT"), lValue.toString(), 1, 0);
      place(VxVmCommon.resource.getText("SessionPropertyPanel_SPECIFIC"), session.getAdapterSpecificID(), 1, 1);

      return;
  }

  /**
   * Seven cells over four logical columns fill rows 0 and 1 of columns 0 to 2 and row 0 of column
   * 3. Socket numbers are turned into text through Long.
   */
  public final void connectionInfoPanel(IData ido) {
    VmConnection connection = null;
      try {
	  connection = VmObjectFactory.createConnection(ido);
      }
      catch (InvalidTypeException invalidType) {
	  Bug.log(invalidType);
	  return;
      }
      removeAll();

      setLayout(new GridBagLayout());

      place(VxVmCommon.resource.getText("ConnectionPropertyPanel_TARGET_ADDRESS"), connection.getTargetAddress(), 0, 0);
      Long lValue = new Long(connection.getTargetSocket());
      place(VxVmCommon.resource.getText("ConnectionPropertyPanel_TARGET_SOCKET"), lValue.toString(), 0, 1);

      place(VxVmCommon.resource.getText("ConnectionPropertyPanel_NAME"), connection.getName(), 1, 0);
      place(VxVmCommon.resource.getText("ConnectionPropertyPanel_UNIQUE"), connection.getAdapterUniqueID(), 1, 1);

      place(VxVmCommon.resource.getText("ConnectionPropertyPanel_INITIATOR_ADDRESS"), connection.getInitatorAddress(), 2, 0);
      place(VxVmCommon.resource.getText("ConnectionPropertyPanel_SPECIFIC"), connection.getAdapterSpecificID(), 2, 1);

      lValue = new Long(connection.getInitiatorSocket());
      place(VxVmCommon.resource.getText("ConnectionPropertyPanel_INITIATOR_SOCKET"), lValue.toString(), 3, 0);

      return;
  }

  /**
   * Portal group name in column 0 and its numeric tag as text in column 1.
   */
  public final void pgInfoPanel(IData ido) {
    VmPortalGroup pg = null;
      try {
	  pg = VmObjectFactory.createPortalGroup(ido);
      }
      catch (InvalidTypeException invalidType) {
          Bug.log(invalidType);
	  return;
      }
      removeAll();

      setLayout(new GridBagLayout());

      // Portal Group Name
      String pgName = pg.getName();
      place(VxVmCommon.resource.getText("PG_NAME"), pgName, 0, 0);

      // Portal Group Tag
      String pgTag = (new Long(pg.getTag())).toString();
      place(VxVmCommon.resource.getText("PG_TAG"), pgTag, 1, 0);

      return;
  }

  /**
   * Domain set name and numeric ID side by side on row 0.
   */
  public final void ddsInfoPanel(IData ido) {
      VmDomainSet dds = null;
      try {
	  dds = VmObjectFactory.createDDS(ido);
      }
      catch (InvalidTypeException invalidType) {
          Bug.log(invalidType);
	  return;
      }
      removeAll();

      setLayout(new GridBagLayout());

      // DDS Name
      String ddsName = dds.getName();
      place(VxVmCommon.resource.getText("DDS_NAME"), ddsName, 0, 0);

      // DDS Id 
      String ddsId = (new Long(dds.getDDSId())).toString();
      place(VxVmCommon.resource.getText("DDS_ID"), ddsId, 1, 0);

      return;
  }

  /**
   * Domain name and numeric ID side by side on row 0.
   */
  public final void ddInfoPanel(IData ido) {
      VmDomain dd = null;
      try {
	  dd = VmObjectFactory.createDD(ido);
      }
      catch (InvalidTypeException invalidType) {
          Bug.log(invalidType);
	  return;
      }
      removeAll();

      setLayout(new GridBagLayout());

      // DD Name
      String ddName = dd.getName();
      place(VxVmCommon.resource.getText("DD_NAME"), ddName, 0, 0);

      // DD Id
      String ddId = (new Long(dd.getDDId())).toString();
      place(VxVmCommon.resource.getText("DD_ID"), ddId, 1, 0);

      return;
  }

  /**
   * Node name and alias in column 0, then the type text in column 1.
   */
  public final void nodeInfoPanel(IData ido) {
      VmNode node = null;
      try {
	  node = VmObjectFactory.createNode(ido);
      }
      catch (InvalidTypeException invalidType) {
          Bug.log(invalidType);
	  return;
      }
      removeAll();

      setLayout(new GridBagLayout());

      String strValue = "";
      strValue = node.getName();
      place(VxVmCommon.resource.getText("NODE_NAME"), strValue, 0, 0);

      strValue = "";
      strValue = node.getAlias();
      place(VxVmCommon.resource.getText("NODE_ALIAS"), strValue, 0, 1);

      strValue = "";
      strValue = node.getTypeStr();
      place(VxVmCommon.resource.getText("NODE_TYPE"), strValue, 1, 0);

      return;
  }

  /**
   * Fallback view holding one title cell. It is used for unhandled types and whenever a typed
   * wrapper cannot be created.
   */
  public final void genericInfoPanel(IData ido) {
    removeAll();

    setLayout(new GridBagLayout());

    // Every generic title starts with the host name and a dash, even when no object name is found.
    String dname = VxVmCommon.getHostName(ido) + " - ";

    String objectName = null;
    Vector v = ido.queryInterfaces();

    // Walks the object's interface GUIDs in order and takes the first non-null name from an
    // extension's common handler; a GUID with no extension or handler is skipped.
    for (int i = 0; i < v.size(); i++) {
      IClientExtension ext = ExtensionUtility.getClientExtension(ido, (GUID) v.elementAt(i));
      if (ext == null) continue;
      ICommon ch = ext.getCommonHandler();
      if (ch == null) continue;
      objectName = ch.getName(ido);
      if (objectName != null) {
        break;
      }
    }

    if (objectName == null) {
        // Falls back to the entry point's handler. If that also gives null, the raw Name property
        // is appended through toString, and when that property is absent the title is just the
        // host and dash.
        VxVmCommon ch = (VxVmCommon) VxVmCommon.entryPoint.getCommonHandler();
        objectName = ch.getName(ido);
    }

    if (objectName == null) {
      Property prop = ido.getProperty("Name");
      if (prop != null) {
        Object o = prop.getValue();
        dname += o.toString();
      }
    }
    else {
      dname += objectName;
    }

    // The whole title goes in the label cell with a blank value, followed by a blank second row.
    place(dname, " ", 0, 0);
    place(" ", " ", 0, 1);

    return;
  }

  /**
   * Fixed strings and flags the IView host reads to identify and place this view.
   */
  public final String getTitle() {
    return "InfoPanel";
  }

  public final String getID() {
    return "VxVmInfoPanel";
  }

  public final JComponent getViewComponent() {
    return this;
  }

  public final boolean isPersistent() {
    return true;
  }

  /**
   * No icon is supplied for this view.
   */
  public final Image getIcon() {
    return null;

  }

  public final int getLocationPreference() {
    return 1;
  }

  // registered object listener callbacks
  // ====================================
  public void remove(VISISObject obj) {
  }

  /**
   * Redraws only when the changed object's IData is the same reference as the one shown, and only
   * for disks, disk groups, cdroms and volumes; other types keep their cells.
   */
  public final void change(VISISObject obj) {
    if (obj.getIData() == objectInfo.getIData()) {
      if (obj.getIData().isA("vrts_vxvm_disk")) {
        diskInfoPanel(objectInfo.getIData());
      }
      else if (obj.getIData().isA("vrts_vxvm_diskgroup")) {
        diskGroupInfoPanel(objectInfo.getIData());
      }
      else if (obj.getIData().isA("vrts_vxvm_cdrom")) {
        cdromInfoPanel(objectInfo.getIData());
      }
      else if (obj.getIData().isA("vrts_vxvm_volume")) {
        volumeInfoPanel(objectInfo.getIData());
      }
    }
  }

  /**
   * Task start and end events are ignored by this panel.
   */
  public void addTask(VmObject obj, VmProgress task) {
  }

  public void removeTask(VmObject obj, VxObjID taskID) {
  }

  /**
   * Redraws from the stored wrapper for disks, disk groups, cdroms, volumes and targets. It does
   * nothing when no wrapper is held, as after a generic panel.
   */
  public final void refresh() {
    if (objectInfo != null) {
      if (objectInfo.getIData().isA("vrts_vxvm_disk")) {
        diskInfoPanel(objectInfo.getIData());
      }
      else if (objectInfo.getIData().isA("vrts_vxvm_diskgroup")) {
        diskGroupInfoPanel(objectInfo.getIData());
      }
      else if (objectInfo.getIData().isA("vrts_vxvm_cdrom")) {
        cdromInfoPanel(objectInfo.getIData());
      }
      else if (objectInfo.getIData().isA("vrts_vxvm_volume")) {
        volumeInfoPanel(objectInfo.getIData());
      } 
      else if (objectInfo.getIData().isA("vrts_iscsi_target")) {
	  targetInfoPanel(objectInfo.getIData());
      } 
    }
  }

  // cloneable methods
  // =================
  public final Object clone() throws CloneNotSupportedException {
    // Cloning is refused outright.
    throw new CloneNotSupportedException();
  }

  /**
   * Returns the key itself as the value.
   */
  public final Object getProperty(Object key) {
    return key;
  }

  /**
   * Although declared last, these instance fields are set before any constructor body runs, so
   * buildUI and the place methods can use them.
   */
  private EmptyBorder eborder11 = new EmptyBorder(0, 1, 0, 1);

  /**
   * One mutable constraints object shared by every placeLabel and placeValue call; each call sets
   * the fields it needs before adding its cell.
   */
  private GridBagConstraints pgbc = new GridBagConstraints();

  /**
   * Left pads for labels: 50 pixels past the first column and 5 pixels within it; eborder1 pads
   * values by 1 pixel.
   */
  private EmptyBorder eborder50 = new EmptyBorder(0, 50, 0, 0);
  private EmptyBorder eborder5 = new EmptyBorder(0, 5, 0, 0);
  private EmptyBorder eborder1 = new EmptyBorder(0, 1, 0, 0);
}
