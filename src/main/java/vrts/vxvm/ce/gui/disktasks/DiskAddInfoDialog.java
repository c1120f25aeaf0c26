/*
 * Checks the disks chosen for an add-disk step by running a disk-check operation on the server,
 * then lists each returned disk in a modal table with its contents and whether it will be
 * upgraded. The constructor builds the table first and then calls updateDiskInfo, which fills the
 * rows and may ask the user to confirm partition renumbering or a reboot. Its boolean result goes
 * to the owning implementer through setDiskCheck, and the dialog is shown only when that result is
 * true. On OK, the encapsulation flags, the empty-disk flag and the disks in the table are handed
 * back to the implementer; cancel calls setParams with all false.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.utils.DatabaseUtility;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDifTableCellRenderer;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.DiskInfoTableModel;
import vrts.vxvm.ce.gui.widgets.NewDGAddDiskImplementer;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscDiskcheck;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.util.resource.VLocalizedResource;

public class DiskAddInfoDialog extends VDialog {
	private static final long serialVersionUID = 1L;
	private VBaseFrame parent;
	private NewDGAddDiskImplementer dialog;
	/**
	 * VmDisk objects to check; element 0 is read without a size check by the title in the
	 * constructor and by updateDiskInfo.
	 */
	private Vector disks;
	private VmDiskGroup diskgroup;
	/**
	 * Context object used for task error reporting and, through its parent container, to resolve
	 * each result disk's MEMBERID.
	 */
	private IData dataObj;
	private JTable infoTable;
	/**
	 * Reset to true for each table row and cleared when that row's disk has contents, so after the
	 * loop it holds the last row's state; okAction passes that value to setEmptyDiskFlag.
	 */
	private boolean bEmptyDisk = true;
	/**
	 * Number of rows with contents; a nonzero count adds a confirmation in okAction and picks the
	 * partial-upgrade warning over the cannot-proceed one.
	 */
	private int nNonEmptyDisksNum = 0;
	/**
	 * Bit set read from the ENCAP_INFO_FLAGS property; it stays 0 when the property is absent on
	 * the first check.
	 */
	private int encapInfoFlag = 0;
	private boolean bDiskCheck = false;
	/**
	 * Gates whether task errors from the check operation are shown to the user.
	 */
	private boolean showErrors = true;
	
	public DiskAddInfoDialog(VBaseFrame parent, NewDGAddDiskImplementer dialog, Vector disks, VmDiskGroup diskgroup) {
		super(parent, VxVmCommon.getLocalizedDialogTitle("AddDiskWizard_TITLE", ((VmDisk)disks.elementAt(0)).getIData()), true, false);
		this.parent = parent;
		this.dialog = dialog;
		this.disks = disks;
		this.diskgroup = diskgroup;
		if (disks.size() > 0) {
			dataObj = ((VmDisk)disks.elementAt(0)).getIData();
		} else if (this.diskgroup != null) {
			dataObj = this.diskgroup.getIData();
		}
		showGeneralInformation(true);
		setGeneralInformationIcon(VxVmImages.DISK_LARGE);
		setGeneralInformationText(VxVmCommon.resource.getText("DiskAddInfoDialog_INFO"));
		VContentPanel vcontentpanel = new VContentPanel();
		GridBagLayout gridbaglayout = new GridBagLayout();
		GridBagConstraints gridbagconstraints = new GridBagConstraints();
		vcontentpanel.setLayout(gridbaglayout);
		gridbagconstraints.gridx = 0;
		gridbagconstraints.gridy = 0;
		gridbagconstraints.gridheight = 1;
		gridbagconstraints.gridwidth = 1;
		gridbagconstraints.weightx = 1.0D;
		gridbagconstraints.weighty = 1.0D;
		gridbagconstraints.anchor = GridBagConstraints.CENTER;
		gridbagconstraints.fill = GridBagConstraints.BOTH;
		gridbagconstraints.insets = new Insets(5, 20, 20, 20);
		vcontentpanel.add(buildUI(), gridbagconstraints);
		setVActionPanel(new VActionPanel(true, false, false, true, false, true));
		setVContentPanel(vcontentpanel);	
		// Must run after buildUI because it writes into infoTable.
		bDiskCheck = updateDiskInfo();
		dialog.setDiskCheck(bDiskCheck);
		// A false result means the check failed or the user declined a confirmation, so the dialog
		// is disposed without being shown.
		if (bDiskCheck == false) {
			setVisible(false);
			dispose();
		}
		else {
			setVisible(true);
		}
	}

	/**
	 * Columns are looked up by their localized header text, so DiskInfoTableModel's column names
	 * must equal these resource strings or JTable.getColumn throws IllegalArgumentException.
	 */
	public VPanel buildUI() {
		VPanel vpanel = new VPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));
		infoTable = new JTable(new DiskInfoTableModel());
		infoTable.setRowSelectionAllowed(false);
		infoTable.getColumn(VxVmCommon.resource.getText("DISK_ID")).setPreferredWidth(100);
		infoTable.getColumn(VxVmCommon.resource.getText("DISK_CONTAIN_ID")).setPreferredWidth(300);
		infoTable.getColumn(VxVmCommon.resource.getText("WILL_UPDATED_ID")).setPreferredWidth(100);
		infoTable.setPreferredScrollableViewportSize(new Dimension(500, 210));
		infoTable.setShowGrid(false);
		ImageIcon aimageicon[] = {
			VxVmImages.DISK
		};
		// Only the disk column header gets the disk icon; the other two headers get plain bevelled
		// renderers.
		VDifTableCellRenderer vdiftablecellrenderer = new VDifTableCellRenderer();
		vdiftablecellrenderer.setIcon(aimageicon[0]);
		vdiftablecellrenderer.setBorder(new BevelBorder(BevelBorder.RAISED));
		infoTable.getColumn(VxVmCommon.resource.getText("DISK_ID")).setHeaderRenderer(vdiftablecellrenderer);
		vdiftablecellrenderer = new VDifTableCellRenderer();
		vdiftablecellrenderer.setBorder(new BevelBorder(BevelBorder.RAISED));
		infoTable.getColumn(VxVmCommon.resource.getText("DISK_CONTAIN_ID")).setHeaderRenderer(vdiftablecellrenderer);
		vdiftablecellrenderer = new VDifTableCellRenderer();
		vdiftablecellrenderer.setBorder(new BevelBorder(BevelBorder.RAISED));
		infoTable.getColumn(VxVmCommon.resource.getText("WILL_UPDATED_ID")).setHeaderRenderer(vdiftablecellrenderer);
		infoTable.getAccessibleContext().setAccessibleName(VxVmCommon.resource.getText("VmDiskAddInfo_TABLE"));
		infoTable.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmDiskAddInfo_TABLE_DESCR"));
		// Grows the row count to the implementer's table size before the table is wrapped in the
		// scroll pane.
		setDiskTableSize(dialog.getTableSize());
		VScrollPane vscrollpane = new VScrollPane(infoTable, 20, 30);
		vscrollpane.setBorder(UIManager.getDefaults().getBorder("List.border"));
		vpanel.add(vscrollpane);
		return vpanel;
	}

	/**
	 * Blanks all three columns of every row instead of removing rows, so the row count is kept;
	 * getDiskList treats a blank first column as an unused row.
	 */
	public void cleanDiskTable() {
		DiskInfoTableModel diskinfotablemodel = (DiskInfoTableModel)infoTable.getModel();
		for(int i = 0; i < diskinfotablemodel.getRowCount(); i++) {
			for(int j = 0; j < 3; j++)
				diskinfotablemodel.setValueAt("", i, j);
		}
	}

	/**
	 * Only grows the model: with 3 rows and size 8, 5 rows are added; a size at or below the row
	 * count changes nothing.
	 */
	public void setDiskTableSize(int size) {
		DiskInfoTableModel diskinfotablemodel = (DiskInfoTableModel)infoTable.getModel();
		int rowCount = diskinfotablemodel.getRowCount();
		if(rowCount < size) {
			size -= rowCount;
			diskinfotablemodel.sendDataSize(size);
			diskinfotablemodel.addRows(size);
		}
	}

	public void setDiskInfo(Object obj, int row, int column) {
		((DiskInfoTableModel)infoTable.getModel()).setValueAt(obj, row, column);
	}

	/**
	 * Returns false when the check throws, when the user declines either confirmation, or when the
	 * result database can't be read; otherwise it returns true, even after showing a
	 * cannot-proceed warning.
	 */
	public boolean updateDiskInfo() {
		cleanDiskTable();
		String dgName = dialog.getDGName();
		boolean shared = dialog.getShared();
		boolean ldmType = dialog.getLDMType();
		boolean privateDisk = dialog.getPrivate();
		PropertySet propertyset2 = null;
		OperationResponse operationresponse = null;
		try {
			VmMisc vmmisc = VmObjectFactory.getMiscObject(((VmDisk)disks.elementAt(0)).getIData());
			VmMiscDiskcheck vmmiscdiskcheck = new VmMiscDiskcheck(vmmisc);
			vmmiscdiskcheck.setCreatedg(dialog.getNewDGFlag());
			vmmiscdiskcheck.setDisks(disks);
			vmmiscdiskcheck.setDgname(dgName);
			vmmiscdiskcheck.setShared(shared);
			// The createldm and private parameters are sent only when the OS type of the first
			// disk is 0.
			if (VxVmCommon.getOSType(((VmDisk)disks.elementAt(0)).getIData()) == 0) {	
				vmmiscdiskcheck.setParameter("createldm", ldmType);
				vmmiscdiskcheck.setParameter("private", privateDisk);
			}
			operationresponse = vmmiscdiskcheck.doOperation();
		} catch(XError xerror) {
			// Every path in this handler returns false, so the constructor disposes the dialog.
			if(operationresponse != null) {
				PropertySet propertyset = operationresponse.getPropertySet();
				if(propertyset != null && showErrors == true) {
					VxVmLibCommon.handleTaskError(dataObj, xerror, propertyset);
					return false;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
		if(operationresponse != null) {
			propertyset2 = new PropertySet();
			propertyset2 = operationresponse.getPropertySet();
			// Absent flags leave encapInfoFlag at its previous value.
			Property property = propertyset2.getProperty("ENCAP_INFO_FLAGS");
			if(property != null)
				encapInfoFlag = ((Uint32) property.getValue()).intValue();
			// the user has to confirm partition number changes and a required reboot
			if((encapInfoFlag & Codes.ENCAP_INFO_PART_NR_CHANGE) != 0) {
				// Declining here returns before any table rows are filled.
				int answer = VOptionPane.showConfirmationDialog((JFrame) Environment.getParentFrame(), VxVmCommon.resource.getText("CONFIRM_ID"), VxVmCommon.resource.getText("ENCAP_PART_NUM_CHANGE"), false, false);
				if(answer != VOptionPane.YES_ANSWER)
					return false;
			}
			if((encapInfoFlag & Codes.ENCAP_INFO_REBOOT_REQD) != 0) {
				int answer = VOptionPane.showConfirmationDialog((JFrame) Environment.getParentFrame(), VxVmCommon.resource.getText("CONFIRM_ID"), VxVmCommon.resource.getText("WARN_REBOOT_REQD_ID"), false, false);
				if(answer != VOptionPane.YES_ANSWER)
					return false;
			}
			// The result database holds one vrts_vxvm_disk object per checked disk, and each one
			// becomes a table row.
			if(propertyset2.getProperty("QUERY_ENCAP_RESULTS") != null) {
				Property property1 = propertyset2.getProperty("QUERY_ENCAP_RESULTS");
				Database database = (Database)property1.getValue();
				try {
					Vector vector = database.getObjects("vrts_vxvm_disk");
					int row = 0;
					// Reset so that a repeated call does not add to the count from an earlier one.
					nNonEmptyDisksNum = 0;
					for(int index = 0; index < vector.size(); index++) {
						IData idata = (IData)vector.elementAt(index);
						if(idata != null && idata.getType().equals("vrts_vxvm_disk")) {
							VmDisk vmdisk = null;
							IData idata1 = null;
							// MEMBERID names the real disk object in dataObj's container; without
							// it idata1 stays null and is still passed to VmDisk.
							if(idata.getProperty("MEMBERID") != null) {
								VxObjID vxobjid = (VxObjID)idata.getProperty("MEMBERID").getValue();
								idata1 = DatabaseUtility.getObject(dataObj.getParentContainer(), vxobjid);
							}
							try {
								vmdisk = new VmDisk(idata1);
								String contents = "";
								bEmptyDisk = true;
								// Column 0 holds the VmDisk itself, which getDiskList later reads
								// back as a VISISObject.
								setDiskInfo(vmdisk, row, 0);
								// The disk flags come from the overall result set, not from the
								// per-disk object, so every row derives its text from the same
								// bits.
								Property property2 = propertyset2.getProperty("ENCAP_DISK_FLAGS");
								int diskFlags = 0;
								if(property2 != null)
									diskFlags = ((Uint32) property2.getValue()).intValue();
								// set to 1 once contents holds an entry, so the next one gets a separator
								int hasEntry = 0;
								// Each matching bit appends its label after a comma separator; for
								// example, with the bootloader and no-free-space bits set,
								// contents becomes SYSTEM_PARTITION_ID text, then ", ", then
								// NoFreeSpace_ID text.
								if((diskFlags & Codes.ENCAP_DISK_CONTAINS_BOOTLOADER) != 0) {
									if(hasEntry == 1)
										contents += ", ";
									contents += VxVmCommon.resource.getText("SYSTEM_PARTITION_ID");
									hasEntry = 1;
								}
								if((diskFlags & Codes.ENCAP_DISK_CONTAINS_SYSTEMDIR) != 0) {
									if(hasEntry == 1)
										contents += ", ";
									contents += VxVmCommon.resource.getText("BOOT_PARTITION_ID");
									hasEntry = 1;
								}
								if((diskFlags & Codes.ENCAP_DISK_CONTAINS_BOOTINDICATOR) != 0) {
									if(hasEntry == 1)
										contents += ", ";
									contents += VxVmCommon.resource.getText("ACTIVE_PARTITION_ID");
									hasEntry = 1;
								}
								if((diskFlags & Codes.ENCAP_DISK_CONTAINS_NO_FREE_SPACE) != 0) {
									if(hasEntry == 1)
										contents += ", ";
									contents += VxVmCommon.resource.getText("NoFreeSpace_ID");
									hasEntry = 1;
								}
								// With the FT bit set, a locked partition is reported with the
								// locked-volume text; without it, the locked-partition text is
								// used.
								if((diskFlags & Codes.ENCAP_DISK_CONTAINS_FT) != 0) {
									if((diskFlags & Codes.ENCAP_DISK_CONTAINS_LOCKED_PARTITION) != 0) {
										if(hasEntry == 1)
											contents += ", ";
										contents += VxVmCommon.resource.getText("LOCKED_VOLUME_ID");
										hasEntry = 1;
									}
								} else
								if((diskFlags & Codes.ENCAP_DISK_CONTAINS_LOCKED_PARTITION) != 0) {
									if(hasEntry == 1)
										contents += ", ";
									contents += VxVmCommon.resource.getText("LOCKED_PARTITION_ID");
									hasEntry = 1;
								}
								// When no flag matched, the disk's own children decide the text:
								// partitions give the locked-partition text, container volumes add
								// a volume or empty-extended-partition label, and neither gives
								// NoVolume_ID.
								if(contents.length() == 0) {
									int noVolume = 1;
									Vector volumes = null;
									IData idata2 = vmdisk.getIData();
									Vector partitions = idata2.getChildren("vrts_vxvm_partition");
									if(partitions != null && partitions.size() > 0) {
										// This assigns rather than appends, which is enough
										// because contents is empty at this point.
										contents = VxVmCommon.resource.getText("LOCKED_PARTITION_ID");
										hasEntry = 1;
										bEmptyDisk = false;
										noVolume = 0;
									}
									Vector containerVolumes = idata2.getChildren("vrts_vxvm_containervolume");
									if(containerVolumes != null && containerVolumes.size() > 0) {
										// Only the first container volume's partitions are
										// examined.
										volumes = idata2.getParentContainer().getObjects(containerVolumes);
										IData volume = (IData)volumes.elementAt(0);
										Vector volumePartitions = VxVmCommon.getChildren(volume, "vrts_vxvm_partition");
										if(volumePartitions != null && volumePartitions.size() > 0) {
											if(hasEntry == 1)
												contents += ", ";
											contents += VxVmCommon.resource.getText("VOLUME_BASIC_LOGICAL_ID");
											noVolume = 0;
											bEmptyDisk = false;
										} else {
											if(hasEntry == 1)
												contents += ", ";
											contents += VxVmCommon.resource.getText("EMPTY_EXT_PARTITION_ID");
											bEmptyDisk = false;
											noVolume = 0;
										}
									}
									if(noVolume == 1)
										contents = VxVmCommon.resource.getText("NoVolume_ID");
								} else {
									// Any flag-derived text marks the disk as non-empty.
									bEmptyDisk = false;
								}
								setDiskInfo(contents, row, 1);
								String status = "";
								// The value-1 bit of encapInfoFlag picks the will-not-upgrade text
								// over the will-upgrade text, and the result is the same for every
								// row.
								if((encapInfoFlag & 1) != 0)
									status += VxVmCommon.resource.getText("WILL_NOT_UPGRADE_ID");
								else
									status += VxVmCommon.resource.getText("WILL_UPGRADE_ID");
								setDiskInfo(status, row, 2);
								// A row is written only for objects that build a VmDisk; an
								// InvalidTypeException is logged and skips the object without
								// advancing row.
								row++;
								if(!bEmptyDisk)
									nNonEmptyDisksNum++;
							} catch(InvalidTypeException invalidtypeexception) {
								Bug.log(invalidtypeexception);
							}
						}
					}

				} catch(XError xerror) {
					Bug.log(xerror);
					return false;
				}
			}
		}
		// The reason comes from the first matching bit in this order, so a later bit is ignored
		// when an earlier one is also set; if none match, the reason is left blank in the message.
		if((encapInfoFlag & Codes.ENCAP_INFO_CANT_PROCEED) != 0) {
			String reason = "";
			String message = "";
			if((encapInfoFlag & Codes.ENCAP_INFO_NO_FREE_SPACE) != 0)
				reason = VxVmCommon.resource.getText("ENCAP_NO_FREE_SPACE");
			else
			if((encapInfoFlag & Codes.ENCAP_INFO_BAD_ACTIVE) != 0)
				reason = VxVmCommon.resource.getText("IENCAP_BAD_ACTIVE");
			else
			if((encapInfoFlag & Codes.ENCAP_INFO_UNKNOWN_PART) != 0)
				reason = VxVmCommon.resource.getText("ENCAP_UNKNOWN_PART");
			else
			if((encapInfoFlag & Codes.ENCAP_INFO_FT_UNHEALTHY) != 0)
				reason = VxVmCommon.resource.getText("ENCAP_FT_UNHEALTHY");
			else
			if((encapInfoFlag & Codes.ENCAP_INFO_FT_QUERY_FAILED) != 0)
				reason = VxVmCommon.resource.getText("ENCAP_FT_QUERY_FAILED");
			else
			if((encapInfoFlag & Codes.ENCAP_INFO_FT_HAS_RAID5) != 0)
				reason = VxVmCommon.resource.getText("ENCAP_FT_HAS_RAID5");
			else
			if((encapInfoFlag & Codes.ENCAP_INFO_FT_ON_BOOT) != 0)
				reason = VxVmCommon.resource.getText("ENCAP_FT_ON_BOOT");
			else
			if((encapInfoFlag & Codes.ENCAP_INFO_CONTAINS_FT) != 0 && (encapInfoFlag & Codes.ENCAP_INFO_VOLUME_BUSY) != 0)
				reason = VxVmCommon.resource.getText("ENCAP_IS_BUSY_CONTAINS_FT");
 		
			// With no non-empty disks the whole operation can't proceed; otherwise only some disks
			// are affected, and this method still returns true in both cases.
			if(nNonEmptyDisksNum == 0) {
				message = MessageFormat.format(VxVmCommon.resource.getText("ENCAP_CANT_PROCEED"), reason);
				VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("ENCAP_CANT_PROCEED", message, VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			} else {
				message = MessageFormat.format(VxVmCommon.resource.getText("SOME_DISKS_UPGRADE"), reason);
				VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("SOME_DISKS_UPGRADE", message, VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			}
		}
		return true;	
	}

	/**
	 * Collects a new VmDisk for each row whose first column isn't blank, so rows cleared by
	 * cleanDiskTable or added by setDiskTableSize are skipped; rows whose object fails VmDisk
	 * construction are dropped without notice.
	 */
	public Vector getDiskList() {
		Vector vector = new Vector();
		DiskInfoTableModel diskinfotablemodel = (DiskInfoTableModel)infoTable.getModel();
		int rowCount = diskinfotablemodel.getRowCount();
		for(int j = 0; j < rowCount; j++) {
			String s = "";
			if(!diskinfotablemodel.getValueAt(j, 0).equals(s)) {
				try {
					vector.addElement(new VmDisk(((VISISObject)diskinfotablemodel.getValueAt(j, 0)).getIData()));
				} catch(InvalidTypeException invalidtypeexception) { }
			}
		}
		return vector;
	}

	public void okAction(ActionEvent actionevent) {
		int k = 0;
		setWaitCursor(true);
		// The extra upgrade warning appears only when at least one disk has contents.
		if(nNonEmptyDisksNum != 0) {
			k = VOptionPane.showConfirmationDialog(
						parent,
						VxVmCommon.resource.getText("CONFIRM_ID"),
						VxVmCommon.resource.getText("WARN_UPGRADE_BOOT_ID"),
						false, false);
			// any answer other than confirming cancels the dialog
			if(k != VOptionPane.YES_ANSWER) {
				// Cancelling through cancelAction also sends setParams(false, false, false) to the
				// implementer.
				cancelAction(actionevent);
				setWaitCursor(false);
				return;
			}
		}
		// The results are pushed to the implementer before super.okAction closes the dialog.
		dialog.setEncapInfoFlag(encapInfoFlag);
		dialog.setEmptyDiskFlag(bEmptyDisk);
		dialog.setSelectedDisks(getDiskList());
		// Differs from cancelAction's call only in the third argument.
		dialog.setParams(false, false, true);
		super.okAction(actionevent);
		setWaitCursor(false);
	}

	protected void cancelAction(ActionEvent actionevent) {
		dialog.setParams(false, false, false);
		super.cancelAction(actionevent);
	}

	/**
	 * Opens the help topic for the add-disk confirmation screen.
	 */
	public void helpAction(ActionEvent actionevent) {
		VRTSHelp.showDocument("AddDiskConfirmScreen");
	}
}
