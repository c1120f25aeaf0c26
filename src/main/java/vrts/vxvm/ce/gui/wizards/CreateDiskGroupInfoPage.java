/*
 * Shows, for each disk chosen in the disk group creation wizard, what the disk holds and whether
 * it will be upgraded, and passes the results back to the wizard. The constructor builds a
 * three-column table through layoutUIPanel. updateDiskInfo clears the table and runs a
 * VmMiscDiskcheck operation on the selected disks. It then reads the ENCAP_INFO_FLAGS and
 * QUERY_ENCAP_RESULTS properties of the response and writes one row per disk, at that disk's
 * position in a sorted list. The bEmptyDisk, nNonEmptyDisksNum and encapInfoFlag fields it sets,
 * plus the table contents, are what actOnNext hands to the wizard, so updateDiskInfo must run
 * before Next.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;

import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.DatabaseUtility;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VDifTableCellRenderer;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.widgets.DiskInfoTableModel;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscDiskcheck;
import vrts.vxvm.util.objects2.VmObjectFactory;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

public class CreateDiskGroupInfoPage extends DefaultWizardPage {
	
	private static final long serialVersionUID = 1L;
	
	public static final String	PAGE_ID = "CreateDiskGroupInfoPage";
	private CreateDiskGroupWizard	m_parentHandle;
	private VmCompareNumberInString compare;
	private JTable infoTable;
	/**
	 * Reset to true for each disk in updateDiskInfo, so after the loop it holds the result for the
	 * last disk processed, not for all disks.
	 */
	private boolean bEmptyDisk;
	/**
	 * Counts disks found to have content; it decides both the Next confirmation and which
	 * can't-proceed warning is shown. It is reset only when the response carries query results, so
	 * otherwise it keeps its previous value.
	 */
	private int nNonEmptyDisksNum = 0;
	/**
	 * Taken from the first disk in the wizard at construction; its parent container is used to
	 * resolve every MEMBERID id into a disk object.
	 */
	private IData node;
	/**
	 * Bit flags from the check response; they are overwritten only when the response carries
	 * ENCAP_INFO_FLAGS, so a missing property keeps the earlier value.
	 */
	private int encapInfoFlag = 0;
	
	/**
	 * Used only to measure a one-line label height, which becomes the table row height.
	 */
	private JLabel label = new JLabel("a");

	// constructor
	public CreateDiskGroupInfoPage(CreateDiskGroupWizard wiz_in, String pageName_in, String pageTitle_in, Vector diskList) 
	{
		super(wiz_in, pageName_in, pageTitle_in);
		m_parentHandle = wiz_in;
		compare = new VmCompareNumberInString();
		
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(VxVmImages.NEW_DG_BANNER);
		// Requires the wizard's disk list to be non-empty when the page is built, or elementAt(0)
		// throws.
		node = ((VmDisk) m_parentHandle.getDisks().elementAt(0)).getIData();
		
		setTitle(VxVmCommon.resource.getText("CreateDiskGroupWizard_TITLE")); 
		setDescription(VxVmCommon.resource.getText("CreateDiskGroupWizard_DESCRIPTION1"));
		// layoutUIPanel creates infoTable, so every table method below depends on this call having
		// run.
		setUIPanel(layoutUIPanel());
	}
	
	public JPanel layoutUIPanel()
	{
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));
		infoTable = new JTable(new DiskInfoTableModel());
		Dimension dim = label.getPreferredSize();
		int nRowHeight = (int) dim.getHeight();
		infoTable.setRowHeight(nRowHeight);
		
		infoTable.setRowSelectionAllowed(false);
		
		// Columns are looked up by their localized header text, so the model's column names must
		// equal these resource strings, or JTable.getColumn throws IllegalArgumentException.
		infoTable.getColumn(VxVmCommon.resource.getText("DISK_ID")).setPreferredWidth(200);
		infoTable.getColumn(VxVmCommon.resource.getText("DISK_CONTAIN_ID")).setPreferredWidth(350);
		infoTable.getColumn(VxVmCommon.resource.getText("WILL_UPDATED_ID")).setPreferredWidth(200);
		infoTable.setShowGrid(false);
		infoTable.getAccessibleContext().setAccessibleName(VxVmCommon.resource.getText("CreateDiskGroup_Info_TABLE"));
		infoTable.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("CreateDiskGroup_Info_TABLE_DESCR"));
		
			// set cell renderer
		ImageIcon objArray[] = {VxVmImages.DISK};
		// Only the first column's header gets the disk icon; all three headers reuse the
		// look-and-feel's table header border.
		VDifTableCellRenderer headerRenderer = new VDifTableCellRenderer();
		headerRenderer.setIcon(objArray[0]);
		headerRenderer.setBorder(UIManager.getDefaults().getBorder("TableHeader.cellBorder"));
		infoTable.getColumn(VxVmCommon.resource.getText("DISK_ID")).setHeaderRenderer(headerRenderer);
		VDifTableCellRenderer headerRenderer2 = new VDifTableCellRenderer();
		headerRenderer2.setBorder(UIManager.getDefaults().getBorder("TableHeader.cellBorder"));
		infoTable.getColumn(VxVmCommon.resource.getText("DISK_CONTAIN_ID")).setHeaderRenderer(headerRenderer2);
		VDifTableCellRenderer headerRenderer3 = new VDifTableCellRenderer();
		headerRenderer3.setBorder(UIManager.getDefaults().getBorder("TableHeader.cellBorder"));
		infoTable.getColumn(VxVmCommon.resource.getText("WILL_UPDATED_ID")).setHeaderRenderer(headerRenderer3);
		
		// set the number of diskInfo rows according to the diskList size
		setDiskTableSize(m_parentHandle.getTableSize());		
		JScrollPane scrollPane = new JScrollPane(infoTable);
		scrollPane.getViewport().setBackground(UIManager.getColor("Table.background"));
		scrollPane.setPreferredSize(new Dimension(600, 400));
		scrollPane.setBorder(new VThinBevelBorder());
		
		panel.add(scrollPane);
		return panel;
	}

	/**
	 * clear the cells of all rows
	 */
	public void cleanDiskTable()
	{
		// Blanks every cell of the three columns to "" but keeps the row count; getDiskList later
		// treats "" in column 0 as an unused row.
		DiskInfoTableModel model = (DiskInfoTableModel) infoTable.getModel();
		for(int i = 0; i < model.getRowCount(); i++)
		{
			for(int j = 0; j < 3; j++)
			{
				model.setValueAt("", i, j);
			}
		}	
	}

	/**
	 * set the rows of the diskInfo table according to the disklist size
	 * @param size
	 */
	public void setDiskTableSize(int size)
	{
		// For example, a model with 2 rows asked for size 5 gets 3 new rows; a size of 2 or less
		// changes nothing. The model is told the added count before the rows are added.
		DiskInfoTableModel model = (DiskInfoTableModel) infoTable.getModel();
		int addRowSize = model.getRowCount();
		if(addRowSize < size)
		{
			int addSize = size - addRowSize;
			model.sendDataSize(addSize);
			model.addRows(addSize);
		}
	}

	public void setDiskInfo(Object data, int row, int column)
	{
		DiskInfoTableModel model = (DiskInfoTableModel) infoTable.getModel();
		// No bounds check here; row and column must already exist in the model.
		model.setValueAt(data, row, column);
	}
	
	/**
	 * Resolves each entry's MEMBERID against node's parent container, wraps it in a VmDisk and
	 * sorts with VmCompareNumberInString. Entries without MEMBERID are dropped, and wrapping
	 * failures are logged and dropped. An index in the result is the table row of that disk.
	 */
	private Vector sortDiskList(Vector disks)
	{
		Vector ret = new Vector();
		
		for(int i = 0; i < disks.size(); i++)
		{
			IData disk = (IData) disks.elementAt(i);
			if(disk.getProperty("MEMBERID") != null)
			{
				VxObjID id = (VxObjID) disk.getProperty("MEMBERID").getValue();
				IData diskData = DatabaseUtility.getObject(node.getParentContainer(), id);
				try
				{
					VmDisk newDisk = new VmDisk(diskData);
					ret.add(newDisk);
				}catch(InvalidTypeException e)
				{
					Bug.log(e);
				}
			}
		}
		Collections.sort(ret, compare);
		return ret;
	}
	
	/**
	 * return the position of disk in the sorted disklist, or 0 if it is not found
	 */
	private int getColumn(Vector list, VmDisk disk)
	{
		for(int i = 0; i < list.size(); i++)
		{
			VmDisk tmp = (VmDisk)list.elementAt(i);
			if(tmp.getId().equals(disk.getId()))
				return i;
		}
		return 0;
	}

	/**
	 * update the diskInfo table
	 */
	public boolean updateDiskInfo()
	{
		cleanDiskTable();  //clear all rows
		
		Vector selectedDiskList = m_parentHandle.getDisks();
		String dgName = m_parentHandle.getDGName();
		boolean shareFlag = m_parentHandle.getShared();
		boolean ldmtype = m_parentHandle.getLDMType();
		boolean pri = m_parentHandle.getPrivate();
		OperationResponse response = null;
		bEmptyDisk = true;

		try
		{
			// The first selected disk supplies the object the check runs through, so the selection
			// must be non-empty.
			VmMisc propMan=VmObjectFactory.getMiscObject((((VmDisk) selectedDiskList.elementAt(0)).getIData()));
			VmMiscDiskcheck checker = new VmMiscDiskcheck(propMan);
			checker.setCreatedg(true);
			checker.setDisks(selectedDiskList);
			checker.setDgname(dgName);
			checker.setShared(shareFlag);
			// The createldm and private parameters are sent only when getOSType returns 0 for the
			// first disk.
			if(vrts.vxvm.ce.VxVmCommon.getOSType((((VmDisk) selectedDiskList.elementAt(0)).getIData())) == 0)
			{
				checker.setParameter("createldm", ldmtype);
				checker.setParameter("private", pri);
			}
			response = checker.doOperation();
		}
		catch (vrts.ob.ci.utils.XError e)
		{
			// On failure the table stays blank from cleanDiskTable.
			return false;
		}
		
		if (response != null)
		{
        	PropertySet set = new PropertySet();
        	set = response.getPropertySet();
 
        	// ENCAP_INFO_FLAGS is optional; without it encapInfoFlag is not updated.
        	Property prop = set.getProperty("ENCAP_INFO_FLAGS");
        	if(prop != null)
        	{
        		encapInfoFlag = ((Uint32)prop.getValue()).intValue();
        	}
        	
        	// Either confirmation dialog below returns false unless the user answers with the code
        	// YES_ANSWER, which also stops the table being filled.
        	if((encapInfoFlag & Codes.ENCAP_INFO_PART_NR_CHANGE) != 0)
        	{
    	        if (VOptionPane.showConfirmationDialog((JFrame)Environment.getParentFrame(),VxVmCommon.resource.getText("CONFIRM_ID"),VxVmCommon.resource.getText("ENCAP_PART_NUM_CHANGE"),false,false) != VOptionPane.YES_ANSWER)
				{
					return false;
				}                       		
	        }
        	if((encapInfoFlag & Codes.ENCAP_INFO_REBOOT_REQD) !=0)
        	{
        		if (VOptionPane.showConfirmationDialog((JFrame)Environment.getParentFrame(),VxVmCommon.resource.getText("CONFIRM_ID"),VxVmCommon.resource.getText("WARN_REBOOT_REQD_ID"),false,false)!= VOptionPane.YES_ANSWER)
				{
					return false;
				}
        	}
        	
        	if (set.getProperty("QUERY_ENCAP_RESULTS") != null)
        	{
	        	Database db =(Database)set.getProperty("QUERY_ENCAP_RESULTS").getValue();
	        	try{
		        	// Both the row loop and the sorted list come from the same result set, so each
		        	// result disk maps to a row of the sorted order.
		        	Vector containers = db.getObjects("vrts_vxvm_disk");
		        	Vector sortedList = sortDiskList(containers);
		        	int column = 0;
		        	nNonEmptyDisksNum = 0;
		        	for(int i = 0; i < containers.size(); i++)
		        	{
		        		IData disk=(IData)containers.elementAt(i);

		        		// Skips null entries and any object whose type is not a disk.
		        		if (disk!=null && disk.getType().equals("vrts_vxvm_disk"))
		        		{
		        			Property p=null;
		        			IData diskData = null;

		        			if(disk.getProperty("MEMBERID") != null)
		        			{
		        				VxObjID id = (VxObjID) disk.getProperty("MEMBERID").getValue();
		        				diskData = DatabaseUtility.getObject(node.getParentContainer(), id);
		        			}

		        			try{
		        				VmDisk newDisk = new VmDisk(diskData);
		        				// The row is the disk's index in the sorted list, not its loop
		        				// index i.
		        				column = getColumn(sortedList, newDisk);
		        				bEmptyDisk = true;
		        				// Column 0 holds the VmDisk object itself, which getDiskList reads
		        				// back as a VISISObject.
		        				setDiskInfo(newDisk, column, 0);

		        				// Missing ENCAP_DISK_FLAGS counts as 0, which adds no flag labels.
		        				p = disk.getProperty("ENCAP_DISK_FLAGS");
		        				int nFlags = 0;
		        				if(p != null)
		        					nFlags = ((Uint32)p.getValue()).intValue();
		        				// bFirst records whether a label is already in strContains, so
		        				// later labels get a ", " separator. For example, flags 0x600 give
		        				// the system partition text, then ", ", then the boot partition
		        				// text.
		        				boolean bFirst = false;
		        				String strContains = "";

		        				if((nFlags & 0x200) != 0)
		        				{
		        					if(bFirst == true)
		        						strContains += ", ";
		        					strContains += VxVmCommon.resource.getText("SYSTEM_PARTITION_ID");
		        					bFirst = true;
		        				}

		        				if((nFlags & 0x400) != 0)
		        				{
		        					if(bFirst == true)
		        						strContains += ", ";
		        					strContains += VxVmCommon.resource.getText("BOOT_PARTITION_ID");
		        					bFirst = true;
		        				}

		        				if((nFlags & 0x100) != 0)
		        				{
		        					if(bFirst == true)
		        						strContains += ", ";
		        					strContains += VxVmCommon.resource.getText("ACTIVE_PARTITION_ID");
		        					bFirst = true;
		        				}

		        				if((nFlags & 0x20) != 0)
		        				{
		        					if(bFirst == true)
		        						strContains += ", ";
		        					strContains += VxVmCommon.resource.getText("NoFreeSpace_ID");
		        					bFirst = true;
		        				}

		        				// Bit 0x10 adds the locked-volume text when bit 1 is also set and
		        				// the locked-partition text when it is not; bit 1 alone adds
		        				// nothing.
		        				if((nFlags & 1) != 0)
		        				{
		        					if((nFlags  & 0x10) != 0)
		        					{
		        						if(bFirst == true)
		        							strContains += ", ";
		        						strContains += VxVmCommon.resource.getText("LOCKED_VOLUME_ID");
		        						bFirst = true;
		        					}
		        				}
		        				else if((nFlags & 0x10) != 0)
		        				{
		        					if(bFirst == true)
		        						strContains += ", ";
		        					strContains += VxVmCommon.resource.getText("LOCKED_PARTITION_ID");
		        					bFirst = true;
		        				}
		        				// With no flag labels, the disk's children decide the text:
		        				// partitions, then the first container volume's partitions, else
		        				// NoVolume_ID.
		        				if(strContains.length() == 0)
		        				{
		        					boolean isNoVolume=true;
		        					IData physicalDisk = newDisk.getIData();
		        					Vector partitions = physicalDisk.getChildren("vrts_vxvm_partition");

		        					if(partitions != null)
		        					{
		        						if(partitions.size() >0)
		        						{
		        							strContains = VxVmCommon.resource.getText("PARTITION_ID");
		        							bEmptyDisk=false;
		        							bFirst = true;
		        							isNoVolume=false;
		        						}
		        					}
                                      //If physical disk has got container volumes.
		        					Vector pcl=null;
		        		                                                // An XError here is logged and leaves pcl null,
		        		                                                // which skips the container volume branch.
		        		                                                try{
		        		                                                    pcl = physicalDisk.getChildren("vrts_vxvm_containervolume");
		        		                                                }catch(XError e){
		        		                                                    Bug.log(e);
		        		                                                }
		        		                                                 if(pcl != null && pcl.size() >0)
		        		                                                 {
		                                                                    //we have to get partitions of the first container volume

		        		                                                    Vector partit = VxVmCommon.getChildren((IData) physicalDisk.getParentContainer().getObjects(pcl).elementAt(0), "vrts_vxvm_partition");
		        		                                                    if(partit!=null && partit.size()>0)
		        		                                                    {
		        		                                                       if(bFirst == true)
		                                                                        strContains+=", ";
		        		                                                       strContains += VxVmCommon.resource.getText("VOLUME_BASIC_LOGICAL_ID");
		        		                                                       isNoVolume=false;
		        		                                                       bEmptyDisk=false;
		        		                                                    }
		        		                                                    else{
		        		                                                       if(bFirst==true)
		        		                                                         strContains+=", ";
		        		                                                         strContains+=VxVmCommon.resource.getText("EMPTY_EXT_PARTITION_ID");
		        		                                                         bEmptyDisk=false;
		        		                                                         isNoVolume=false;
		        		                                                    }

		        		                                                 }
		        					// The disk stays counted as empty only when it has no
		        					// partitions and no container volume.
		        					if(isNoVolume==true)
		        						strContains = VxVmCommon.resource.getText("NoVolume_ID");
		        				}
		        				else
		        				{
		        					// Any flag-derived label marks the disk non-empty.
		        					bEmptyDisk = false;
		        				}
		        				setDiskInfo(strContains, column, 1);
		        				String upgradeString = "";
		        				// The upgrade column comes from the overall
		        				// ENCAP_INFO_CANT_PROCEED bit, so every row gets the same text.
		        				if((encapInfoFlag & Codes.ENCAP_INFO_CANT_PROCEED) != 0)
		        				{
		        					upgradeString += VxVmCommon.resource.getText("WILL_NOT_UPGRADE_ID");
		        				}
		        				else
		        				{
		        					upgradeString += VxVmCommon.resource.getText("WILL_UPGRADE_ID");
		        				}
		        				setDiskInfo(upgradeString, column, 2);
		        					if(!bEmptyDisk)
		        					{
		        						nNonEmptyDisksNum++;
		        					}
		        			}catch(InvalidTypeException ex1) {
		        				// disks that cannot be wrapped are skipped
		        			}

		        		}
		        	}
	        	}catch(XError e)
	        	{
					return false;
				}
        	}
        	
		}
		// Picks the first matching reason in this fixed order; if none match, strOut1 stays "".
		// The warning goes out whether or not query results were read, and it does not change the
		// return value.
		if((encapInfoFlag & Codes.ENCAP_INFO_CANT_PROCEED) != 0)
		{
			String strOut1 = "";
			if ((encapInfoFlag & Codes.ENCAP_INFO_NO_FREE_SPACE) != 0)
				strOut1 = VxVmCommon.resource.getText("ENCAP_NO_FREE_SPACE");
			else if ((encapInfoFlag & Codes.ENCAP_INFO_BAD_ACTIVE) != 0)
				strOut1 = VxVmCommon.resource.getText("IENCAP_BAD_ACTIVE");
			else if ((encapInfoFlag & Codes.ENCAP_INFO_UNKNOWN_PART) != 0)
				strOut1 = VxVmCommon.resource.getText("ENCAP_UNKNOWN_PART");
			else if ((encapInfoFlag & Codes.ENCAP_INFO_FT_UNHEALTHY) != 0)
				strOut1 = VxVmCommon.resource.getText("ENCAP_FT_UNHEALTHY");
			else if ((encapInfoFlag & Codes.ENCAP_INFO_FT_QUERY_FAILED) != 0)
				strOut1 = VxVmCommon.resource.getText("ENCAP_FT_QUERY_FAILED");
			else if ((encapInfoFlag & Codes.ENCAP_INFO_FT_HAS_RAID5) != 0)
				strOut1 = VxVmCommon.resource.getText("ENCAP_FT_HAS_RAID5");
			else if ((encapInfoFlag & Codes.ENCAP_INFO_FT_ON_BOOT) != 0)
				strOut1 = VxVmCommon.resource.getText("ENCAP_FT_ON_BOOT");
			else if ((encapInfoFlag & Codes.ENCAP_INFO_CONTAINS_FT) != 0 && (encapInfoFlag & Codes.ENCAP_INFO_VOLUME_BUSY) != 0)
				strOut1 = VxVmCommon.resource.getText("ENCAP_IS_BUSY_CONTAINS_FT");
			
			// With no non-empty disk the can't-proceed text is used; otherwise the some-disks text
			// is used. Either way the reason is formatted into the pattern and then passed on as
			// the message argument.
			if (nNonEmptyDisksNum == 0)
			{
				MessageFormat mf = new MessageFormat(VxVmCommon.resource.getText("ENCAP_CANT_PROCEED"));
				strOut1 = mf.format(new Object[]{ strOut1 });
				VOptionPane.showMessageDialog(this , VxVmCommon.resource.getUMIMessage("ENCAP_CANT_PROCEED", strOut1, VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			}
			else
			{
				MessageFormat mf = new MessageFormat(VxVmCommon.resource.getText("SOME_DISKS_UPGRADE"));
				strOut1 = mf.format(new Object[]{ strOut1 });
				VOptionPane.showMessageDialog(this , VxVmCommon.resource.getUMIMessage("SOME_DISKS_UPGRADE", strOut1, VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			}
		} 
		return true;
	}
	
	/**
     * builds the disk list from the table
     * @return Vector contain VmDisk classes of the disks shown in the table
     */
	public Vector getDiskList()
	{
		// Rebuilds the disk list in table order, which is the sorted order. Rows blanked by
		// cleanDiskTable are skipped, and wrapping failures are logged and left out.
		Vector vect = new Vector();
		DiskInfoTableModel model = (DiskInfoTableModel) infoTable.getModel();
		int rowCount = model.getRowCount();
		for (int i = 0; i < rowCount; i++)
		{
			if (!model.getValueAt(i, 0).equals(""))
			{
				try {
					vect.addElement(new VmDisk( ((VISISObject) model.getValueAt(i, 0)).getIData()));
				}
				catch (InvalidTypeException ex)
				{
					Bug.log(ex);
				}
			}
		}
		return vect;
	}
	
	@Override
	public String actOnNext()
	{
		// The confirmation appears only when at least one disk has content. Declining cancels the
		// whole wizard through actOnCancel and returns null instead of a page name.
		if ((nNonEmptyDisksNum != 0) && (VOptionPane.showConfirmationDialog((JFrame)Environment.getParentFrame(), VxVmCommon.resource.getText("CONFIRM_ID"), VxVmCommon.resource.getText("WARN_UPGRADE_BOOT_ID"),false,false) != VOptionPane.YES_ANSWER))
		{
			actOnCancel();
			return null;
		}
		
		m_parentHandle.setEmptyDiskFlag(bEmptyDisk);
		m_parentHandle.setEncapInfoFlag(encapInfoFlag);
		
		// setDisks runs before setSpecification, so the wizard already holds the table's disk list
		// in sorted order when setSpecification is called.
		m_parentHandle.setDisks(getDiskList());	// refresh disk list 
		m_parentHandle.setSpecification();
		
		return m_nextPage;	// return next page name
	}
	
	// Wizard Help Action
	public void actOnHelp() {
		// Opens this page's help topic with the wizard as owner.
		VxVmCommon.showDocument("NewDynamicGroupDiskConfirmScreen", m_parentHandle);
	}
	
}
