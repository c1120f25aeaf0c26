/*
 * Builds the property page for one VmDisk. The constructor stores the disk and an OS type code,
 * then buildUI creates value labels and read-only size combos from the disk's getters. It lays
 * them out row by row in a VContentPanel, choosing rows by whether the disk is a DMPSA object, by
 * the OS type code, and by thin-provisioning values fetched through getTPInfo. The only editable
 * value is the comment text field: its loaded text is kept in the comment field, and onConfirm
 * compares against it to decide whether to run a VmDiskSetcomment operation. getTitle and
 * getComponent give the host its caption and the panel.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGetfields;
import vrts.vxvm.util.objects2.VmDiskSetcomment;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmTPPropertiesGet;

/**
 * Implements IPropertyPage so the host can obtain the panel through getComponent and getTitle, and
 * commit the comment through onConfirm.
 */
public class DiskPropertyPanel extends VPanel implements IPropertyPage {
	private static final long serialVersionUID = 1L;
    private VLabel lblNameValue;
	private VLabel lblDmnameValue;
	private VLabel lblTypeValue;
	private VLabel lblStyleValue;
	private VLabel lblStateValue;
	private VLabel lblDeviceTypeValue;
	private VLabel lblHardwareVendorValue;
	/**
	 * The spare, reserved and no-hot-use labels are created only for non-DMPSA disks. The
	 * write-cache and track labels are created only when OSType is also 0. The layout reads them
	 * under the same tests, so the two sets of conditions must stay in step or a null label would
	 * be placed.
	 */
	private VLabel lblSpareValue;
	private VLabel lblReservedValue;
	private VLabel lblNoHotUseValue;
	private VLabel lblAdapterValue;
	private VLabel lblWriteCacheValue;
	private VLabel lblTrackAlignmetValue;
	private VLabel lblTrackSizeValue;
	private VLabel lblThinTypeValue;

	// array info
	private VLabel lblVendorId;
	/**
	 * The array labels are always built, but each is placed only for non-DMPSA disks and only when
	 * its text is not empty.
	 */
	private VLabel lblProductId;
	private VLabel lblRevisionNo;
	private VLabel lblCabSrNo;
	private VLabel lblArrayLunType;
	private VLabel lblArrayVolumeId;
	private VLabel lblArrayRaidLevel;
	private VLabel lblArraySnapshotLun;
	private VLabel lblArrayReplicationLun;
	private VLabel lblArrayMediaType;
	private VLabel lblArrayTransport;
	private VLabel lblArrayHardwareMirror;
	private VLabel lblArrayPortPWWN;
	private VLabel lblArrayPortSerialNo;
	private VLabel lblArrayControllerId;
	private VLabel lblLunSerialNo;
	private VLabel lblSitename;

    /**
     * The comment field is the one editable widget on the page; onConfirm writes its text back to
     * the disk.
     */
    private VoTextField txtCommentValue;
    /**
     * Baseline for the change check in onConfirm. It keeps its initial value when buildUI loads no
     * comment, for example when the get-fields operation throws XError.
     */
    private String comment = "";

    /**
     * These are read-only size displays given the disk's sector size so they can convert units.
     * Capacity and unallocated space exist only for non-DMPSA disks; the two thin combos exist
     * only when getTPInfo reports a positive value.
     */
    private VDecIntTextCombo cmbCapacity;
    private VDecIntTextCombo cmbUnallocatedSpace;
    private VDecIntTextCombo cmbTPAcapacity;
    private VDecIntTextCombo cmbTPUnitSize;
    
    private VmDisk disk;
    
    /**
     * Filled by getTPInfo from the thin-provisioning response. Each stays 0 when the operation
     * fails or its property is absent, and a 0 value hides the matching size row.
     */
    long lTPAcapacity=0;
    long lAllocationUnit=0;
    /**
     * OS type code from VxVmCommon.getOSType, replacing the default of 1 in the constructor. A
     * value of 0 selects the style, device, write-cache and track rows and the disk-group-version
     * rule for the comment.
     */
    private int OSType    = 1;
   

    /**
     * The disk must be stored before buildUI runs, since buildUI reads it for every value.
     */
    public DiskPropertyPanel(VmDisk disk) {
	
	this.disk = disk;

	// OSType must be set before buildUI, because most of its creation and layout branches test it.
	this.OSType = VxVmCommon.getOSType(this.disk.getIData());
	buildUI();
    }


    /**
     * Creates every value widget first, then places rows using a running grid row index y. y is
     * post-incremented after each placed row, so rows that are skipped leave no gaps.
     */
    private void buildUI() {
	ImageIcon icon = null;
	String vxvmstate;

	icon = VxVmCommon.vxvmIcon.getIcon(disk);
	
	VLabel iconLabel = new VLabel(null, icon, SwingConstants.LEFT);

	String name = "";
	lblNameValue = new VLabel(disk.getName());
	lblDmnameValue = new VLabel(disk.getDmname());
	lblTypeValue = new VLabel(disk.getDiskType());
	lblStyleValue = new VLabel(disk.getPartitionStyleString());

	// array info
	lblVendorId =  new VLabel(disk.getVendor());
	lblProductId =  new VLabel(disk.getProduct());
	lblRevisionNo =  new VLabel(disk.getRevisionId());
	lblCabSrNo =  new VLabel(disk.getCabinet());
	lblArrayLunType =  new VLabel(disk.getArrayLunType());
	lblArrayVolumeId =  new VLabel(disk.getArrayVolumeId());
	lblArrayRaidLevel =  new VLabel(disk.getArrayRaidLevel());
	lblArraySnapshotLun =  new VLabel(disk.getArraySnapshotLun());
	lblArrayReplicationLun =  new VLabel(disk.getArrayReplicationLun());
	lblArrayMediaType =  new VLabel(disk.getArrayMediaType());
	lblArrayTransport =  new VLabel(disk.getArrayTransportType());
	lblArrayHardwareMirror =  new VLabel(disk.getArrayHardwareMirror());
	lblArrayPortPWWN =  new VLabel(disk.getArrayPortPWWN());
	lblArrayPortSerialNo =  new VLabel(disk.getArrayPortSerialNo());
	lblArrayControllerId =  new VLabel(disk.getArrayControllerId());
	lblLunSerialNo =  new VLabel(disk.getLunSerialNo());
	lblSitename =  new VLabel(disk.getSiteName());

	vxvmstate = disk.getVxvmstateString();
	// A non-zero extended state is appended to the state text after a localized comma; with
	// extended state 0 the label shows only the vxvm state string.
	if (disk.getExtstate() != 0) {
	    // I18n.
	    String comma = VxVmLibCommon.resource.getText("COMMA");
	    vxvmstate = vxvmstate + comma + disk.getExtstateString();
	}
	lblStateValue = new VLabel(vxvmstate);


	// The sector size is handed to each size combo so it can convert the disk's raw size values
	// into other units.
	int sectorSize = VxVmCommon.getBlockSize(disk.getIData());

	// See if it is a dmpsa object.
	boolean isDMPSAObj = false;

	// DMPSA objects get a reduced page: no disk-media name, style, state, size, spare, thin or
	// array rows, and no comment on OSType 0.
	if(VmObjectFactory.getMiscObject(disk.getIData()).isDMPSA())
	    isDMPSAObj = true;

	if(!isDMPSAObj) {
	    // Editing is switched off right after construction, so the combo only displays the value,
	    // while conversion stays on to let the user change units.
	    cmbCapacity = new VDecIntTextCombo(new Long(disk.getPublen()).toString(),
					       12, 0,
					       5);
	    
	    cmbCapacity.setBlockSize(sectorSize);
	    cmbCapacity.enableEdit(false);
	    cmbCapacity.enableConversion(true);
	    
	    cmbUnallocatedSpace = new VDecIntTextCombo(new Long(disk.getUnallocated()).toString(),
						       12, 0,
						       5);
	    cmbUnallocatedSpace.setBlockSize(sectorSize);
	    cmbUnallocatedSpace.enableEdit(false);
	    cmbUnallocatedSpace.enableConversion(true);
	}

	lblDeviceTypeValue = new VLabel(disk.getHardwareDeviceConfig());
	lblHardwareVendorValue = new VLabel(disk.getHardwareVendor());
	lblAdapterValue = new VLabel(disk.getAdapter());

	if(!isDMPSAObj) {
	    String val;
	    if (disk.getSpare() == true) {
		val = VxVmCommon.resource.getText("YES_ID");
	    } else {
		val = VxVmCommon.resource.getText("NO_ID");
	    }
	    lblSpareValue = new VLabel(val);
	    
	    if (disk.getReserved() == true) {
		val = VxVmCommon.resource.getText("YES_ID");
	    } else {
		val = VxVmCommon.resource.getText("NO_ID");
	    }
	    lblReservedValue = new VLabel(val);

	    // The mapping is the reverse of the two flags above it: a true no-hot-use flag shows the
	    // NO text and false shows YES.
	    if (disk.getNoHotUse() == true) {
		val = VxVmCommon.resource.getText("NO_ID");
	    } else {
		val = VxVmCommon.resource.getText("YES_ID");
	    }
	    lblNoHotUseValue = new VLabel(val);

	    // These labels exist only when OSType is 0, matching the rows placed later under the same
	    // test.
	    if(OSType == 0) {
		// Write Cache
		if (disk.isWriteCache() == false) {
		    val = VxVmCommon.resource.getText("NO_ID");
		} else {
		    val = VxVmCommon.resource.getText("YES_ID");
		}
		lblWriteCacheValue = new VLabel(val);
		
		// Write Cache
		if (disk.isWriteCache() == false) {
		    val = VxVmCommon.resource.getText("NO_ID");
		} else {
		    val = VxVmCommon.resource.getText("YES_ID");
		}
		lblWriteCacheValue = new VLabel(val);
		
		// Track Alignment
		if (disk.isTrackAlignmet() == false) {
		    val = VxVmCommon.resource.getText("NO_ID");
		} else {
		    val = VxVmCommon.resource.getText("YES_ID");
		}
		lblTrackAlignmetValue = new VLabel(val);

		// Track Size
		val = new Integer(disk.getTrackAlignment()).toString();
		lblTrackSizeValue = new VLabel(val);
	    }
	}

	// Comment
	txtCommentValue = new VoTextField(20);
	// The get-fields operation object is created for every disk, but it is executed only on the
	// non-zero OSType branch.
	VmDiskGetfields opdiskgetfields = new VmDiskGetfields(disk);
      
	// For a non-zero OSType, the comment is fetched through VmDiskGetfields only when the vxvm
	// state is 4. An XError leaves both the field and the comment baseline empty.
	if(OSType != 0) {
	    // Comment is read from the disk itself.
	    if (disk.getVxvmstate() == 4) {
		try {
		    // doOperation must run before getComment so that the comment is taken from the
		    // operation's result.
		    opdiskgetfields.doOperation();
		    comment = opdiskgetfields.getComment();
		    txtCommentValue.setText(comment);
		} catch (XError e) {
		}
      
	    }
	} else {
	    // Comment depends on the disk group version.
	    if(!isDMPSAObj) {
		// On OSType 0 the comment comes from the disk object, and only for VRTS objects whose disk
		// group is at version 40 or above. The layout below repeats this test to decide whether
		// the field is shown at all.
		if( (VxVmCommon.isVRTSObject(disk.getIData())) &&
		    ((disk.getDiskGroup().getVersion() >= 40))) {
		    comment = disk.getComment();
		    txtCommentValue.setText(comment);
		}
	    }
	}
	this.setLayout(new GridBagLayout());
	VContentPanel vcontent = new VContentPanel();
      
	// y is the next free grid row.
	int y = 0;

	// icon, name
	vcontent.add(iconLabel, new GridBagConstraints(0, y, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
						       new Insets(6, 0, 3, 0), 0, 0));
	// The icon and the name share the first row, in columns 0 and 1, so y advances only on this
	// second add.
	vcontent.add(lblNameValue, new GridBagConstraints(1, y++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
							  new Insets(6, 0, 3, 0), 0, 0));
	// Separators span both columns.
	vcontent.placeComponent(new VoSeparator(), 0, y++, 2, 1);

	if(!isDMPSAObj)
	    vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_DMNAME_ID"), lblDmnameValue, 0, y++, 1, 1, new Insets(6, 0, 6, 0));

	vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_DTYPE_ID"), lblTypeValue, 0, y++, 1, 1, new Insets(6, 0, 6, 0));

	if(!isDMPSAObj) {
	    if(OSType == 0) {
		vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_DSTYLE_ID"), lblStyleValue, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
	    }
	    
	    vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_DSTATUS_ID"), lblStateValue, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
	    vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_DCAPACITY_ID"), cmbCapacity, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
	    vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_DSPACE_ID"), cmbUnallocatedSpace, 0, y++, 1, 1, new Insets(0, 0, 6, 0));

	    // Thin disk info
	    if(disk.isTPDisk()) {
		// getTPInfo must run before the two size checks below, since it fills lTPAcapacity and
		// lAllocationUnit.
		getTPInfo();
		// thin disk type
		String tptype;
		// A thin type of 1 shows the thin-disk text; any other value shows the thin-reclaim text.
		if(disk.getTPType() == 1)
		    tptype = VxVmCommon.resource.getText("THIN_DISK");
		else
		    tptype = VxVmCommon.resource.getText("THIN_RECLAIM_DISK");

		lblThinTypeValue  = new VLabel(tptype);		
		vcontent.placeComponent(new VoSeparator(), 0, y++, 2, 1);
		vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_THIN_TYPE"), lblThinTypeValue, 0, y++, 1, 1, new Insets(6, 0, 6, 0));
	
		// The test uses the value returned by getTPInfo, while the number displayed comes from
		// disk.getTPAcapacity().
		if(lTPAcapacity > 0) {
		    cmbTPAcapacity = new VDecIntTextCombo(new Long(disk.getTPAcapacity()).toString(),
							  12, 0,
							  5);
		    
		    cmbTPAcapacity.setBlockSize(sectorSize);
		    cmbTPAcapacity.enableEdit(false);
		    cmbTPAcapacity.enableConversion(true);
		    // physical storage allocation size:
		    vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_SPACE_SIZE"), cmbTPAcapacity, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
		}

		// Same pattern as above: the row is shown when getTPInfo gave a positive allocation unit,
		// and the value comes from disk.getAllocationUnit().
		if(lAllocationUnit > 0) {
		    cmbTPUnitSize = new VDecIntTextCombo(new Long(disk.getAllocationUnit()).toString(),
							  12, 0,
							  5);
		    
		    cmbTPUnitSize.setBlockSize(sectorSize);
		    cmbTPUnitSize.enableEdit(false);
		    cmbTPUnitSize.enableConversion(true);
		    // allocation unit size:
		    vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_ALLOC_UNIT_SIZE"), cmbTPUnitSize, 0, y++, 1, 1, new Insets(0, 0, 6, 0));		   
		}
	    }
	}

	vcontent.placeComponent(new VoSeparator(), 0, y++, 2, 1);
	// The device, hardware vendor and adapter rows, with their closing separator, appear only on
	// OSType 0, including for DMPSA objects.
	if(OSType == 0) {
	    vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_DDEVICE_ID"), lblDeviceTypeValue, 0, y++, 1, 1, new Insets(6, 0, 6, 0));
	    vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_DHW_ID"), lblHardwareVendorValue, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
	    vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_ADAPTER"), lblAdapterValue, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
	    // SEPARATOR
	    vcontent.placeComponent(new VoSeparator(), 0, y++, 2, 1);
	}

	// On OSType 0 these rows follow the device separator; otherwise they follow the separator
	// placed before the OSType test.
	if(!isDMPSAObj) {
	    vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_SPARE"), lblSpareValue, 0, y++, 1, 1, new Insets(6, 0, 6, 0));
	    vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_RESERVE"), lblReservedValue, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
	    vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_NOHOTUSE"), lblNoHotUseValue, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
	    
	    if(OSType == 0) {
		vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_WRITECACHE"), lblWriteCacheValue, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
		vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_TRACKALIGNMENT"), lblTrackAlignmetValue, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
		vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_TRACKSIZE"), lblTrackSizeValue, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
	    }
	}
	// SEPARATOR
	if (OSType != 0) {
	    // For a non-zero OSType the comment row is always shown and stays editable, whether or not
	    // a comment was loaded, DMPSA objects included.
	    vcontent.placeComponent(new VoSeparator(), 0, y++, 2, 1);
	    vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_COMMENT"), txtCommentValue, 0, y++, 1, 1, new Insets(6, 0, 6, 0));
	} else {
	    // On OSType 0 the row is shown under the same conditions used to load the comment. Its
	    // caption label is tied to the field and given a mnemonic.
	    if(!isDMPSAObj && (VxVmCommon.isVRTSObject(disk.getIData())) &&
	       ((disk.getDiskGroup().getVersion() >= 40))) {
		VLabel lblComment = new VLabel(VxVmCommon.resource.getText("DiskPropertyPanel_COMMENT"));
		vcontent.placeComponent(new VoSeparator(), 0, y++, 2, 1);
		vcontent.placeComponentCaption(lblComment, txtCommentValue, 0, y++, 1, 1, new Insets(6, 0, 6, 0));
		lblComment.setLabelFor(txtCommentValue);
		MnemonicUtil.setMnemonicToControl(
			VxVmCommon.resource.getMnemonic("DiskPropertyPanel_COMMENT"), lblComment);
		// Editing stays enabled only when the vxvm state is 4 or 0; for any other state the loaded
		// comment is shown disabled.
		if (!((disk.getVxvmstate() == 4) ||
		      (disk.getVxvmstate() == 0))) {
		    txtCommentValue.setEnabled(false);
		}
	    }
	}
	// vcontent fills the panel's single grid cell with a 10-pixel inset on each side.
	add(vcontent, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
						 new Insets(10, 10, 10, 10), 0, 0));

	// The array rows are appended after vcontent is already added, continuing from the current y.
	if(!isDMPSAObj) {
	    // disk array info, shown only when present
	    if(!lblVendorId.getText().equals("")) {
		vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_Vendor_ID"), lblVendorId, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
	    }

	    if(!lblProductId.getText().equals("")) {
		vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_Product_ID"), lblProductId, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
	    }

	    if(!lblCabSrNo.getText().equals("")) {
		vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_Cabinet_Serial_No"), lblCabSrNo, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
	    }

	    if(!lblRevisionNo.getText().equals("")) {
		vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_Revision_ID"), lblRevisionNo, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
	    }
	
	    if(!lblArrayVolumeId.getText().equals("")) {
		vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_Array_Volume_ID"), lblArrayVolumeId, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
	    }
	    
	    if(!lblArrayLunType.getText().equals("")) {
		vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_Array_Lun_Type"), lblArrayLunType, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
	    }

	    if(!lblArrayRaidLevel.getText().equals("")) {
		vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_Array_RAID_Level"), lblArrayRaidLevel, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
	    }

	    if(!lblArraySnapshotLun.getText().equals("")) {
		vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_Array_Snapshot_Lun"), lblArraySnapshotLun, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
	    }

	    if(!lblArrayReplicationLun.getText().equals("")) {
		vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_Array_Replication_Lun"), lblArrayReplicationLun, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
	    }

	    if(!lblArrayMediaType.getText().equals("")) {
		vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_Array_Media_Type"), lblArrayMediaType, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
	    }

	    if(!lblArrayTransport.getText().equals("")) {
		vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_Array_Transport"), lblArrayTransport, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
	    }

	    if(!lblArrayHardwareMirror.getText().equals("")) {
		vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_Array_Hardware_Mirror"), lblArrayHardwareMirror, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
	    }

	    if(!lblArrayPortPWWN.getText().equals("")) {
		vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_Array_Port_PWWN"), lblArrayPortPWWN, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
	    }

	    if(!lblArrayPortSerialNo.getText().equals("")) {
		vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_Array_Port_Serial_No"), lblArrayPortSerialNo, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
	    }

	    if(!lblArrayControllerId.getText().equals("")) {
		vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_Array_Controller_ID"), lblArrayControllerId, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
	    }

	    if(!lblLunSerialNo.getText().equals("")) {
		vcontent.placeComponentCaption(VxVmCommon.resource.getText("LUN_SERIAL_NO"), lblLunSerialNo, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
	    }

	    if(!lblSitename.getText().equals("")) {
		vcontent.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_SiteName"), lblSitename, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
	    }
	}
    }

    /**
     * Runs a VmTPPropertiesGet for the disk's device name. It copies tp_phys_alloc_size into
     * lTPAcapacity and tp_au_io_size into lAllocationUnit. An XError leaves the response null, so
     * both fields keep their prior values.
     */
    public void getTPInfo() {
	OperationResponse response = null;
	
	try {
	    VmTPPropertiesGet props = new VmTPPropertiesGet(disk);
	    props.setDeviceName(disk.getDeviceName());
	    response = props.doOperation();
	} catch (XError err) {
	}
        
        if (response != null) {
            PropertySet top = new PropertySet();
            
            // The response's property set replaces the empty one built just above.
            top = response.getPropertySet();
            
            Property p = top.getProperty("tp_type");
            
            if(p != null) {
                int tpType = ((Int32)p.getValue()).intValue();
            }            
	    
            Property p1 = top.getProperty("tp_phys_alloc_size");
	    if (p1 != null) {
		// Both size properties are cast to Uint64 and read with longValue into the long fields.
		Uint64 tpAllocSize = (Uint64) p1.getValue();
		lTPAcapacity = tpAllocSize.longValue();
            }

            Property p2 = top.getProperty("tp_au_io_size");
	    if (p2 != null) {
	    	Uint64 t_allocUnit = (Uint64) p2.getValue();
	    	lAllocationUnit = t_allocUnit.longValue();
	    }
        }    
    }

    public void onConfirm() {
	// The write is issued only when the text differs from the value loaded at build time; a failed
	// write is reported to the user in an error message.
	if (!(txtCommentValue.getText().equals(comment))) {
	    try {
		// A new operation is built on each confirm and given the field's current text before it
		// runs.
		VmDiskSetcomment opdisksetcomment = new VmDiskSetcomment(disk);
		opdisksetcomment.setValue(txtCommentValue.getText());
		opdisksetcomment.doOperation();
	    } catch (XError e) {
		JOptionPane.showMessageDialog(this, e.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
	    }
	}
    }

    public String getTitle() {
	// Return localized text from resource bundle.
	return VxVmCommon.resource.getText("DiskPropertyPanel_TITLE");
    }


    /**
     * The panel itself is the page's component.
     */
    public JComponent getComponent() {
	return this;
    }
    
    
    /**
     * Fixed two-column model whose cells start as null. Cells are filled only through setValueAt,
     * which also fires a cell update so a bound table repaints.
     */
    class MyTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	final String[] columnNames = { "Volume", "Size" };
        Object[][] data;
        
	public MyTableModel(int listSize) {
	    data = new Object[listSize][2];
	}
        
	public int getColumnCount() {
	    return columnNames.length;
	}
        
	public int getRowCount() {
	    return data.length;
	}
        
	public String getColumnName(int col) {
	    return columnNames[col];
	}
        
	public Object getValueAt(int row, int col) {
	    return data[row][col];
	}
        
	/**
	 * The column class is taken from the value in row 0, so the model needs at least one row and
	 * row 0 must be filled before a table asks for it.
	 */
	public Class getColumnClass(int c) {
	    return getValueAt(0, c).getClass();
	}

	/**
	 * Every cell is read-only to table users, while setValueAt still lets code change values.
	 */
	public boolean isCellEditable(int row, int col) {
	    return false;
	}

	public void setValueAt(Object value, int row, int col) {
	    data[row][col] = value;
	    fireTableCellUpdated(row, col);
	}
    }
}
