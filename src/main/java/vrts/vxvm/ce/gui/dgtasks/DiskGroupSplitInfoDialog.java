/*
 * Shows a modal confirmation dialog for a disk group split, listing each disk the split returns
 * along with the volumes on that disk. The constructor first builds a read-only two-column table
 * and then calls updateDiskInfo. That method builds the split operation, runs it synchronously
 * through the owning dialog's action, and fills the table from the returned object IDs. While the
 * table is filled, finallist, bMissingVolumeFound and bVolInUse are set; validateData and okAction
 * read them later. OK hands finallist back to the owning dialog, and cancel marks that dialog as
 * cancelled.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDifTableCellRenderer;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.DGSplitAction;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupSplit;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.util.resource.VLocalizedResource;

/**
 * This is the main class creating the Disk Group Split screen. It shows
 * the disks that would be split off and the volumes on each of them.
 */

public class DiskGroupSplitInfoDialog extends VDialog {

    private static final long serialVersionUID = 1L;
    private VmSplitDiskGroupDialog	dialog;
    private Vector			disks = null;
    private VmDiskGroup			dg = null;
    private IData			object = null;


    private JTable			infoTable = null;
    private String 			columns[] = new String[2];
    /**
     * Index 0 is the header icon of the disk column and index 1 that of the volume column.
     */
    private ImageIcon   	icons[] = new ImageIcon[]{VxVmImages.DISK, VxVmImages.VOLUME};
    /**
     * Never shown; it only gives buildUI a preferred height for one line of text.
     */
    private JLabel			lblTemp = new JLabel("A");
    /**
     * Disks matched from the split response, in response order; handed to the owning dialog on OK.
     */
    Vector					finallist = new Vector();

    /**
     * Set when any volume on a listed disk has status "Missing", ignoring case; nothing here
     * resets it.
     */
    boolean bMissingVolumeFound = false;
    /**
     * Set only when the split throws an XError whose description equals the localized
     * VOLUME_IN_USE_ERR text, ignoring case.
     */
    private boolean			bVolInUse = false;



    public DiskGroupSplitInfoDialog(VBaseFrame parent, VmSplitDiskGroupDialog dialog,
				    Vector disks, VmDiskGroup splitdg)
    {
	// The title comes from the first disk, so disks must be non-empty or elementAt(0) throws.
	super(parent,
	      VxVmCommon.getLocalizedDialogTitle("VmSplitDiskGroupDialog_TITLE",
						 ((VmDisk)disks.elementAt(0)).getIData()),
	      true,	// Modal
	      false);

	this.parent = parent;

	this.dialog = dialog;
	this.disks = disks;
	this.dg = splitdg;
	// The source group's data object; GetDiskByID and validateData both look up disks through it.
	this.object = splitdg.getIData();


	showGeneralInformation(true);
	setGeneralInformationIcon(VxVmImages.DISK_LARGE);
	setGeneralInformationText(VxVmCommon.resource.getText("DiskGroupSplitWizard_DESCRIPTION1"));

	getGeneralInfoPanel().getTextArea()
		.setBackground(getGeneralInfoPanel().getBackground());

	VContentPanel contentPanel = new VContentPanel();
	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();

	contentPanel.setLayout(gbl);

	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.gridheight = 1;
	gbc.gridwidth = 1;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.anchor = GridBagConstraints.CENTER;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.insets = new Insets(5, 20, 20, 20);
	contentPanel.add(buildUI(), gbc);

	setVActionPanel(new VActionPanel(true, false, false, true, false, true));
	setVContentPanel(contentPanel);

	// Must come after buildUI, because sendDataToTable reads the model of infoTable, which buildUI
	// creates.
	updateDiskInfo();
	setVisible(true);
    }


    /*
     * Returns the unique ID for this screen.
     */
    public String getID() {
	return "DiskGroupSplitInfoDialog";
    }

    public VPanel buildUI(){

	    VPanel propertySheetPanel = new VPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));

	    //create table model and pass to JTable constructor so table knows to be non-editable.

	    DefaultTableModel tabModel =
	    	    new DefaultTableModel() {
                private static final long serialVersionUID = 1L;

                // Returning false for every cell keeps the table read-only.
                @Override
                public boolean isCellEditable(int rowIndex, int mColIndex) {
	    	            return false;
	    	        }
	    	    };

	    infoTable = new JTable(tabModel);
	    Dimension d = lblTemp.getPreferredSize();
		infoTable.setRowHeight((int)d.getHeight());

	    // With auto-resize off, the 150 and 600 pixel column widths hold inside the 500 pixel
	    // viewport, so a horizontal scrollbar appears.
	    infoTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

	    columns[0] = VxVmCommon.resource.getText("Tab_DISKS");
	    columns[1] = VxVmCommon.resource.getText("Tab_VOLUMES");



	    // The columns are later found by these localized names through getColumn, so the two texts
	    // must differ.
	    tabModel.addColumn(columns[0]);
	    tabModel.addColumn(columns[1]);


	    infoTable.getColumn(columns[0]).setPreferredWidth(150);
	    infoTable.getColumn(columns[1]).setPreferredWidth(600);

	    infoTable.setRowSelectionAllowed(false);

		infoTable.setPreferredScrollableViewportSize(new Dimension( 500, 210));

		infoTable.getAccessibleContext().setAccessibleName(VxVmCommon.resource.getText("DiskGroupSplit_Info_TABLE"));
		infoTable.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("DiskGroupSplit_Info_TABLE_DESCR"));

		VDifTableCellRenderer dgHeaderRender = new VDifTableCellRenderer();
		dgHeaderRender.setIcon(icons[0]);
		dgHeaderRender.setBorder(new BevelBorder(BevelBorder.RAISED));
		infoTable.getColumn(columns[0]).setHeaderRenderer(dgHeaderRender);

		VDifTableCellRenderer custHeaderRender = new VDifTableCellRenderer();
		custHeaderRender.setIcon(icons[1]);
		custHeaderRender.setBorder(new BevelBorder(BevelBorder.RAISED));
		infoTable.getColumn(columns[1]).setHeaderRenderer(custHeaderRender);

		JScrollPane scrollPane = new JScrollPane( infoTable,
		        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
		        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		Border scrollPaneLineBorder = UIManager.getDefaults().getBorder("List.border");
		scrollPane.setBorder(scrollPaneLineBorder) ;

		propertySheetPanel.add(scrollPane);

	    return propertySheetPanel;
	}



    /**
     * Only an operation response replaces the table rows; an XError or an unmatched disk ID leaves
     * the previous rows and an empty finallist.
     */
    private void sendDataToTable()
    {
    	OperationResponse rsp = null;
    	finallist.clear();
    	DefaultTableModel tableModel = (DefaultTableModel)infoTable.getModel();
    	String strDGName = dialog.getDGName();

  	    VmDiskGroupSplit op;


  	    try{
  	    op = new VmDiskGroupSplit(dg);
	    op.setDGname(dg.getName());
	    op.setNewname(strDGName);
	    op.setDaids(disks);
  	    // The value 8 is always ORed into the flags chosen in the owning dialog.
  	    op.setFlags(dialog.getFlag() | 8 );

	    // The operation is stored on the owning dialog before its action is fetched and run.
	    dialog.setDiskGroupSplitOp( op );



	    DGSplitAction splitAction = (DGSplitAction)dialog.getAction();
	    rsp = splitAction.doOperationSynch();
    	}catch (XError e ){
	    	// rsp stays null here, so the block below is skipped and finallist stays empty after
	    	// the clear above.
	    	Bug.log( getID() + e );
	    	if (  e.getErrorDescription().compareToIgnoreCase(
	    	        VxVmCommon.resource.getText("VOLUME_IN_USE_ERR") ) == 0)
	    		bVolInUse = true;
	    }


    	 if ( rsp != null)  // No error.
    	 {
    		 PropertySet info_ps = new PropertySet();


    		 Vector objs = new Vector();

    		 info_ps = rsp.getPropertySet();

    		 //Getting vector 'objects'
			if ( info_ps.getProperty( "objects")!= null )
			{
				// When "objects" is absent, objs stays empty and the rows are replaced with zero
				// rows.
				objs = (Vector)info_ps.getProperty("objects").getValue();
			}
		//Call Get VmDisk using object id and get it's volumes.

		Object myData[][] = new Object[objs.size()][2];



    		for(int i=0; i< objs.size(); i++)
    		{

    			// Each lookup rebuilds the group's disk list, so the cost grows with returned IDs
    			// times group disks.
    			VmDisk disk = GetDiskByID((VxObjID)objs.elementAt(i));

    			// If one ID has no matching disk, a warning is shown and the method returns early.
    			// finallist is emptied, as on failure, and the table rows are not replaced.
    			if (disk == null)
				{
					finallist.clear();
					VOptionPane.showMessageDialog(
							this,
							VxVmCommon.resource.getUMIMessage("DiskGroupSplitWizard_CLOSURE_FAILURE", VLocalizedResource.WARNING),
						   VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
					return;
				}

			Vector vol = disk.getVolumesOnDisk();
    			String strVols = "";

    			for( int j= 0 ; j< vol.size(); j++)
    			{
    				VmVolume vmvol = (VmVolume)vol.elementAt(j);

    				if ( vmvol.getVolumeStatus().equalsIgnoreCase("Missing"))
    					bMissingVolumeFound = true;

    				// For volumes v1 and v2 this builds "v1, v2".
    				if ( j >0 )
    					strVols = strVols + ", ";
    				strVols = strVols + vmvol.getName();



    			}

    			myData[i][0] = disk.getName();
    			myData[i][1] = strVols;

    			finallist.addElement(disk);


    		} // For
    		// Replace the table rows with the new data.

    		int rc = tableModel.getRowCount();
    		// The row count is read first and row 0 is removed that many times, because the count
    		// shrinks with each removal.
    		for ( int i = 0 ; i < rc ; i++)
    			tableModel.removeRow(0);

    		for( int i =0 ; i < objs.size(); i++)
    		{
    			tableModel.addRow(myData[i]);
    		}



    	 }//RSP



    }


    public void updateDiskInfo()
    {
    	sendDataToTable();
    }


    public boolean isVolumeInUse()
    {
    	return bVolInUse;
    }


    /**
     * Wraps the source group's data in a new VmDiskGroup on every call and returns the first disk
     * whose ID equals objid. It returns null when nothing matches or the data is not a disk group.
     */
    public VmDisk  GetDiskByID ( VxObjID objid)
	{
		try {
			VmDiskGroup dg = new VmDiskGroup (this.object);
			Vector vec = dg.getDisks();
			for (int i = 0; i < vec.size(); i++)
			{
				VmDisk vdsk = (VmDisk) vec.elementAt (i);
				if (vdsk.getId().equals (objid) )
				{
					return vdsk;
				}
			}
		}
		catch (InvalidTypeException iDEx)
		{
			// Not a disk group; treated as not found.
		}
		return null;
	}

    /**
     * Checks run in a fixed order and the first failure shows its warning and returns false:
     * volume in use, then a missing volume, then a row count equal to the source group's disk
     * count.
     */
    public boolean validateData(){

    	int count =0;


    	if ( bVolInUse )
    	{
    		VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("VOLUME_IN_USE_ERR", VLocalizedResource.WARNING),
			   		   			   VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
    		return false;
    	}

    	if ( bMissingVolumeFound )
    	{
    		VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("DiskGroupSplitWizard_MISSING_VOLUME_FOUND",
    		        VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
    		return false;
    	}



		try
		    {
			// If this lookup throws, count stays 0, so an empty table then fails the check below.
			count =	object.getChildren("vrts_vxvm_disk").size();

		    } catch (Exception e  ) {
			Bug.log( this, e);
		    }


		// For example, a source group with 4 disk children and a table with 4 rows is rejected.
		if ( this.infoTable.getRowCount() == count)
		{
	    		VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("DiskGroupSplitWizard_DGSOURCE_MESSAGE_ERROR",
	    		        VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			return false;
		}

    	return true;
    }


    public void okAction(ActionEvent e)
    {
    	dialog.setCancel(false);
    	setWaitCursor(true);
    	if ( !validateData()){
    		// The superclass cancelAction is called directly, so the owning dialog keeps the
    		// setCancel(false) made above.
    		super.cancelAction(e);
    		setWaitCursor(false);
    		return;
    	}

    	// The owning dialog gets the disks that were matched when the table was last filled.
    	dialog.setSelectedDisks(finallist);

    	super.okAction(e);
    	setWaitCursor(false);
    }

	protected void cancelAction ( ActionEvent e)
	{
		// Marks the owning dialog cancelled before the superclass closes this one.
		dialog.setCancel(true);
		super.cancelAction(e);
	}
	public void helpAction(ActionEvent e)
	{

		VxVmCommon.showDocument("DGSplitConfirmScreen");
	}

};
