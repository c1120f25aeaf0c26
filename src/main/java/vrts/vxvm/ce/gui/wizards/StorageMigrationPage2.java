/*
 * Wizard page on which the user picks the source volumes for a storage migration, either from an
 * imported, enabled disk group or from the volumes a virtual-machine query reports. buildUI builds
 * the page once: two exclusive radio buttons choose the source, two combo boxes list the disk
 * groups and the virtual machine names, and a read-only, sortable table shows the volumes. The two
 * updateVolumeList overloads refill that table. actionPerformed keeps the enabled combo and the
 * table in step with the chosen source. actOnNext copies the selected rows and the migration type
 * into the parent wizard, runs validations, and builds the next page only if they pass;
 * temp_vm_objects, filled by queryVirtualMachines while buildUI runs, is the state the
 * virtual-machine path reads.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.onegui.vm.widgets.CheckableItem;
import vrts.vxvm.util.objects2.Virtual_Machine_object;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMiscQueryVirtualMachines;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Unchecked and raw-type warnings are suppressed because every list on this page is a raw Vector
 * holding mixed element types.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class StorageMigrationPage2
    extends DefaultWizardPage
    implements ActionListener, ItemListener,MouseMotionListener
{ 
    private static final long serialVersionUID = 1L;
    // Parent wizard that receives the migration type, disk group, virtual machine name and
    // selected volumes; it also supplies the launch point, the next page and the map from volumes
    // to destination disks.
    private StorageMigrationWizard mParentHandle;

    // IData of the current disk group; the constructor sets it and updateVolumeList(VmDiskGroup)
    // replaces it with the group last chosen, so later lookups start from that group.
    private IData        mObject;
    public static final String  PAGE_ID = "StorageMigrationPage2";

    JTextField           txtSiteName;
    private VBaseFrame        frame;

    // Construct Source group 
    private VoRadioButton         radioNewSiteName;
    // radioExistingSites chooses the disk-group source and radioNewSiteName the virtual-machine
    // source; the pair drives which combo is enabled and how actOnNext sets the migration type.
    private VoRadioButton         radioExistingSites;
    private ButtonGroup  buttonGroupSites;
    // cmbSiteList holds CheckableItem entries that carry each disk group's IData, while
    // cmbSiteList1 holds plain virtual machine name Strings.
    private VoComboBox            cmbSiteList;
    private VoComboBox            cmbSiteList1;
    // Page panel, built on the first buildUI call and returned unchanged on every later call.
    VPanel cp=null;

    private JPanel         topPanel;

    private JTable table;
    private DefaultTableModel model;
    private JScrollPane scrollPane;

    private VmDiskGroup diskgroup=null;
    // Rows for the table; column 0 of each row is the VmVolume itself, which fill_source_vol_info
    // reads back from the selected rows.
    private Vector RowData;
    private Vector Columnnames ;
    private Vector columndata;
    private Vector Volumes;
    private Vector SelectedVolList;
    // vVolumes, Virtual_Machines and vhdPaths hold the lists read from the virtual-machine query;
    // they stay null when the matching property is missing.
    private Vector vVolumes;
    private Vector Virtual_Machines;
    private Vector vhdPaths;
    // One record per resolved volume, pairing a virtual machine name, its volume and a VHD path;
    // it stays null until queryVirtualMachines builds it.
    private Virtual_Machine_object [] temp_vm_objects;

    /**
     * StorageMigrationPage2 - Constructor
     *  @param  handle - Parent Handle
     *  @param  sType  - prePage
     *  @param  sTitle  - title
     *  @param  mObject  - disk group information
     */
    public StorageMigrationPage2( StorageMigrationWizard handle, String sType,
        String sTitle, VmDiskGroup mObject )
    {
        super( handle, sType, sTitle );

        setSkipButtonFlags( 1 );
        setFinishButtonFlags( 1 );
        // The group's IData is what queryVirtualMachines queries and what buildUI searches for
        // disk groups, so it must be set before buildUI runs.
        this.mObject    = mObject.getIData();
        setTitle( VxVmCommon.resource.getText( "StorageMigrationWizard_TITLE" ) );
        setDescription( VxVmCommon.resource.getText( 
        	    "StorageMigrationPage2_DESCRIPTION"));
        setWaterMark( VxVmImages.ADD_DISK_BANNER );
        
        // The group the wizard was opened with; buildUI preselects it by name, and
        // fill_source_vol_info hands it back to the parent.
        diskgroup = mObject;
        mParentHandle = handle;
    }

    /**
     *  Used to show contents before the start
     */
    public VPanel buildUI()
    {
    	// Later calls return the same panel, so widgets, listeners and the table are created only
    	// once, and selections survive moving back to this page.
    	if( cp!=null) return cp;
        // Intialize  main panel
    	
        cp = new VPanel();

        // construct source site list combo box
        cmbSiteList = new VoComboBox();
        cmbSiteList.setPreferredSize( new Dimension( 137, 22 ) );

         // construct virtual machine list combo box
        cmbSiteList1 = new VoComboBox();
        cmbSiteList1.setPreferredSize( new Dimension( 137, 22 ) );

        // For panel-1
        VPanel p1 = new VPanel();
        p1.setLayout( new FlowLayout( FlowLayout.LEFT) );

        // for panel 2
        VPanel p2 = new VPanel();
        p2.setLayout( new FlowLayout( FlowLayout.LEFT ));
        
        radioExistingSites = new VoRadioButton(VxVmCommon.resource.getText(
		        "StorageMigrationWizard_DiskGroup_Page2" ) );
        MnemonicUtil.setMnemonicToControl(
		        VxVmCommon.resource.getMnemonic(
		        "StorageMigrationWizard_DiskGroup_Page2" ), radioExistingSites );
        radioExistingSites.getAccessibleContext().setAccessibleDescription(
		        VxVmCommon.resource.getText( 
		        "StorageMigrationWizard_DiskGroup_Page2" ) );
        radioExistingSites.addActionListener( this );
        radioExistingSites.setMargin( new Insets(2,0,2,10));
        radioNewSiteName = new VoRadioButton(VxVmCommon.resource.getText(
		        "StorageMigrationWizard_Virtual_Machine" ) );
        MnemonicUtil.setMnemonicToControl(
		        VxVmCommon.resource.getMnemonic(
		        "StorageMigrationWizard_Virtual_Machine" ), radioNewSiteName );
        radioNewSiteName.getAccessibleContext().setAccessibleDescription(
		        VxVmCommon.resource.getText( 
		        "StorageMigrationWizard_Virtual_Machine" ));
        radioNewSiteName.addActionListener( this );
        radioNewSiteName.setMargin( new Insets(2,0,2,12));

        // Putting both radios in one ButtonGroup makes selecting one clear the other.
        buttonGroupSites = new ButtonGroup();
        buttonGroupSites.add( radioExistingSites );
        buttonGroupSites.add( radioNewSiteName );

        // Blank labels act as spacers inside the left-aligned FlowLayouts, pushing the
        // virtual-machine radio and combo to the right of their disk-group counterparts.
        JLabel temp = new JLabel("                                                                                                             ");
        JLabel temp1 = new JLabel("                                                                                           ");
        p1.add(radioExistingSites);
        p1.add(temp);
        p1.add(radioNewSiteName);
        p2.add(cmbSiteList);
        p2.add(temp1);
        p2.add(cmbSiteList1);
      
        cmbSiteList.addActionListener( this );
        cmbSiteList1.addActionListener( this );
        radioExistingSites.addActionListener( this );
        radioNewSiteName.addActionListener( this );

        cmbSiteList.addItemListener(this);

        try
        {
                final Vector groupsInfo = new Vector();
                // Only groups that are not WinNT objects, are imported and are not disabled are
                // listed; the one whose name equals the wizard's disk group is preselected.
                Vector dgObjs = VxVmCommon.getObjects( mObject, "vrts_vxvm_diskgroup" );
                if( dgObjs != null ) {
			String dgname = diskgroup.getName();
                        for(int i=0; i<dgObjs.size();i++) {
                                IData iddgObj = (IData) dgObjs.elementAt(i);
                        	
                                if( VxVmCommon.isWinNTObject( iddgObj ) == false )
				{
	                                String name = VxVmCommon.getObjectName(iddgObj);
        	                        VmDiskGroup dg = VmObjectFactory.createDiskGroup(iddgObj);
                	                if( dg.getImported() == false || dg.getDisabled() == true)
					{
							continue;
					}

        	                        CheckableItem item = new CheckableItem(name, iddgObj);
                	                cmbSiteList.addItem( item );
					if( dgname.compareTo( name ) == 0 ) {
						cmbSiteList.setSelectedItem(item );
					}
				}
                        }
                }
        }
        catch (InvalidTypeException itex )
        {
        }
	// If the query fails, one empty-string entry is added as a placeholder, and the combo handlers
	// skip it.
	if (queryVirtualMachines()== false )
       		cmbSiteList1.addItem("");
	else
	{
		// Names are deduplicated so a machine with several volumes is listed once; records
		// (vmA,v1),(vmA,v2),(vmB,v3) give vmA then vmB, and the first is selected.
		if(temp_vm_objects!= null )
		{

       		Vector vec_temp = new Vector();
       		for(int k=0;k<temp_vm_objects.length;k++)
       			vec_temp.add(temp_vm_objects[k].get_virtual_machine_name());
       		Vector temp2 = removeDuplicates(vec_temp);
       		
		for(int i = 0 ; i < temp2.size(); i++)
		{
			String curName = (temp2.elementAt(i)).toString();
			cmbSiteList1.addItem(curName);
		}
		if( temp2.size()> 0 )
			cmbSiteList1.setSelectedIndex(0);
		}
	}
        // Build the panels in the wizard
	
	GridBagConstraints constraint=new GridBagConstraints();	

        // One constraint object is reused: row 0 holds the radios, row 1 the combos and row 2 the
        // table panel, and only the fields that change are reassigned.
        constraint.gridx=0;
        constraint.gridy=0;
        constraint.gridwidth=1;
        constraint.gridheight=1;
        constraint.weightx=1.0;
        constraint.weighty=.5;
	constraint.insets=new Insets(0,0,0,0);
        cp.add(p1,constraint);

        constraint.gridy=1;
	constraint.insets=new Insets(5,0,10,0);
        cp.add(p2,constraint);

 	model = new DefaultTableModel(); 
  	// Cells can't be edited, because the table only serves to pick rows.
  	table = new JTable(model){
        @Override
        public boolean isCellEditable(int rowIndex, int colIndex) {
                return false;
                }
        };
    	
        // Columns must be added after the model exists, and their order must match the row vectors
        // the updateVolumeList overloads build.
        fill_column_info();
        scrollPane = new JScrollPane(table,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
     	table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
    	table.setPreferredScrollableViewportSize(new Dimension(550, 100));
	table.addMouseMotionListener(this);
	// Users can re-sort rows; fill_source_vol_info reads through table.getValueAt with view
	// indices, which JTable maps to model rows, so the selection still finds the right volumes.
	table.setAutoCreateRowSorter(true);
    // for displaying table in a Jpanel		
       VPanel table_p = new VPanel();
       table_p.setLayout(new GridBagLayout());
	constraint.gridy=0;
       constraint.insets=new Insets(50,0,10,390);
       JLabel temp_label = new JLabel(VxVmCommon.resource.getText("StorageMigrationPage2_selectVolumes"));
       temp_label.setHorizontalAlignment(JLabel.LEFT);
       table_p.add(temp_label,constraint);
       constraint.gridy=1;
       constraint.insets=new Insets(0,0,2,0);
       table_p.add(scrollPane,constraint);
       constraint.gridy = 2;
       cp.add(table_p,constraint);
       // Launch point 1 starts on the disk-group source with the wizard's group; any other value
       // starts on the virtual-machine source with the first listed name.
       if(mParentHandle.launch_point_for_wizard == 1 )
       {
               radioExistingSites.setSelected(true);
               cmbSiteList.setEnabled(true);
               cmbSiteList1.setEnabled(false);
		updateVolumeList(diskgroup);
       }
       else
       {
               radioNewSiteName.setSelected(true);
               cmbSiteList1.setEnabled(true);
               cmbSiteList.setEnabled(false);
		String name = (String)(cmbSiteList1.getSelectedItem());
		updateVolumeList(name);
       }
   return cp;
 }
    /**
     *  Next Button.
     *
     */
    @Override
    public String actOnNext()
    {
    // Selection is copied first, and it also stores the original disk group, so in disk-group mode
    // the combo's group set just below overrides it.
    fill_source_vol_info();
     if( radioExistingSites.isSelected() )  
            {
            mParentHandle.setMigrationType(StorageMigrationWizard.DISK_GROUP_MIGRATION);
            try{
	            VmDiskGroup mObject1 = 
		    VmObjectFactory.createDiskGroup(
		    ((CheckableItem)cmbSiteList.getSelectedItem()).getDataObject());
                    mParentHandle.setDiskGroup( mObject1 );
           	} catch (InvalidTypeException itex )
	        {
	        
        	}
            }
    else
    	{
	mParentHandle.setMigrationType(StorageMigrationWizard.HYPER_V_MIGRATION);
        mParentHandle.setVirtualMachineName( 
            ((String)cmbSiteList1.getSelectedItem()) );
    	}
    // The migration type is already recorded even when validation fails; returning PAGE_ID keeps
    // the wizard on this page, and the next page's UI is built only after the checks pass.
    if(!validations())
    {
    	return PAGE_ID;
    }
    WaitCursorUtility.showWaitCursor( this );
    mParentHandle.pageNew3.setUIPanel( mParentHandle.pageNew3.buildUI() );
    WaitCursorUtility.hideWaitCursor( this );
    return m_nextPage;
    }

    
    /**
     *  actOnHelp
     */
    public void actOnHelp()
    {
        VxVmCommon.showDocument( "StorageMigrationWizard",mParentHandle);
    }

    //Make sure that we know about the click on this button.
    /**
     *  Events from different GUI components on this page.
     * @param  evt ActionEvent
     */
    @Override
    public void actionPerformed( ActionEvent evt )
    {

        // Switching to the disk-group source re-reads the combo's group, hands it to the parent
        // and refreshes the table; the Next-button flag becomes 2 for an LDM group and 0
        // otherwise.
        if (evt.getSource() == radioExistingSites ) {
            cmbSiteList1.setEnabled(false);
            cmbSiteList.setEnabled(true);


                VmDiskGroup mObject1 = null;
                        try
                        {
                                mObject1 = VmObjectFactory.createDiskGroup(
                                           ((CheckableItem)cmbSiteList.getSelectedItem())
				    		.getDataObject());

                        }
                        catch (InvalidTypeException itex )
                        {

                        }
                // mObject1 stays null when the selected item can't be turned into a disk group,
                // and then nothing is updated.
                if(mObject1 != null )
                {
                        mParentHandle.setDiskGroup( mObject1 );
			updateVolumeList(mObject1);
                        if( mObject1.isLDMGroup() == true )
                                setNextButtonFlags( 2 );
                        else
                                setNextButtonFlags( 0 );

                }


        }
        // Switching to the virtual-machine source lists the volumes of the selected name, unless
        // it is the placeholder entry.
        if (evt.getSource() == radioNewSiteName ) {
            cmbSiteList1.setEnabled(true);
            cmbSiteList.setEnabled(false);
	
		String name = (String)(cmbSiteList1.getSelectedItem());
		if(name != "")
		{
			updateVolumeList(name);
		}
        }

        // A new combo choice is handled like the matching radio, so the table always follows the
        // enabled combo.
        if (evt.getSource() == cmbSiteList )
        {
		VmDiskGroup mObject1 = null;
			try
			{
				mObject1 = VmObjectFactory.createDiskGroup(
                                            ((CheckableItem)cmbSiteList.getSelectedItem()).getDataObject()
					    );

			}
			catch (InvalidTypeException itex )
			{

			}
		if(mObject1 != null )
		{
			mParentHandle.setDiskGroup( mObject1 );
			updateVolumeList(mObject1);
			if( mObject1.isLDMGroup() == true ) 
				setNextButtonFlags( 2 );
			else
				setNextButtonFlags( 0 );
		}

        } else if(evt.getSource() == cmbSiteList1)
        {
		String name = (String)(cmbSiteList1.getSelectedItem());
		if(name != "")
		{
			updateVolumeList(name);
		}

        }
    }//End of actionPerformed()


    /**
     *  Item Listener
     * @param  evt ItemEvent
     */
    @Override
    public void itemStateChanged( ItemEvent evt )
    {
    } 

// Builds one row per child volume of the group: volume object, group name or "-", layout, site
// type text, size, mirror count and "-" for the VHD column.
void updateVolumeList(VmDiskGroup group)
{
	RowData = new Vector();
       	columndata = new Vector();
   	mObject = group.getIData();
   	Volumes = new Vector();
    	Volumes = VmObjectFactory.createVolumes( 
	 VxVmCommon.getChildren( mObject, "vrts_vxvm_volume" )) ;
   	for(int i=0; i<Volumes.size(); i++ )
   	{
      		columndata = new Vector();
    		columndata.addElement((VmVolume)(Volumes.elementAt(i)));
		String volgroupname ="";
		if(((VmVolume)(Volumes.elementAt(i))).getDiskGroup() != null)
		    volgroupname = (((VmVolume)(Volumes.elementAt(i))).getDiskGroup().getName());
		else
		    volgroupname = new String("-");
	    	columndata.addElement(volgroupname);
	        columndata.addElement(((VmVolume)(Volumes.elementAt(i))).getVolumeType());
		String s = "";
                // Site types 0, 1 and 2 map to resource texts; any other value leaves the cell
                // empty.
                if(((VmVolume)(Volumes.elementAt(i))).getVolumeSiteType() == 0)
		        s = VxVmCommon.resource.getText( "ChangeSiteVolumeType_SiteLess");
		else if(((VmVolume)(Volumes.elementAt(i))).getVolumeSiteType() == 1)
      			s = VxVmCommon.resource.getText( "ChangeSiteVolumeType_SiteSeparated");
		else if(((VmVolume)(Volumes.elementAt(i))).getVolumeSiteType() == 2)
			s = VxVmCommon.resource.getText( "ChangeSiteVolumeType_SiteConfined");

    		columndata.addElement(s);
	    	columndata.addElement(new Long(((VmVolume)(Volumes.elementAt(i))).getSize()).toString());
    		columndata.addElement(new Integer(((VmVolume)(Volumes.elementAt(i))).getNummirrors()).toString());
		columndata.addElement("-");
    		RowData.addElement(columndata);
  	}
        try{
        // Rows are removed from the last index down, so each remaining index stays valid while the
        // model shrinks; an exception part-way leaves the table partly filled.
        for(int i = model.getRowCount()-1; i >= 0; i--)
                model.removeRow(i);
        for(int i=0; i<RowData.size(); i++ )
	{
                        Vector temp = (Vector)RowData.elementAt(i);
                        model.addRow(temp);
        }
        }catch(Exception e)
        {
        }

    }

    // Each call replaces the parent's volume-to-destination-disk map, dropping earlier
    // destinations and giving every selected volume an empty Vector.
    public void fill_source_vol_info()
    {
	int[] selectedRows = table.getSelectedRows();
        SelectedVolList = new Vector();
	mParentHandle.VolumesAndItsDestinationDisks = null;
	mParentHandle.VolumesAndItsDestinationDisks = new HashMap(); 
        int i;
        for( i=0; i< selectedRows.length; i++)
        {
		// Column 0 holds the VmVolume, so the selection maps straight back to volume objects.
		VmVolume temp_vol = (VmVolume)table.getValueAt(selectedRows[i], 0);
		mParentHandle.VolumesAndItsDestinationDisks.put(temp_vol,new Vector());
            	SelectedVolList.addElement(table.getValueAt(selectedRows[i], 0));
        }

	mParentHandle.setSelectedVolumesForMigration(SelectedVolList);
  	mParentHandle.setDiskGroup(diskgroup);
        return;
    }
    
    // Checks run in order (at least one volume; no basic, offline or RAID-5 volume; one shared
    // disk group), and each failure shows a dialog without a parent and returns false at once.
    public boolean validations()
    {
	VmDiskGroup leftvoldg = null;
	int b = 0;
	
	if(mParentHandle.getSelectedObjectsForMigration().size() < 1 )
        {
		JOptionPane.showMessageDialog(null, "Please Select atleast one source volume to migrate");
		return false;
        }
      	
	SelectedVolList =  mParentHandle.getSelectedObjectsForMigration();
        for(int i=0; i< SelectedVolList.size(); i++)
        {
	    VmVolume vol = (VmVolume)SelectedVolList.elementAt(i);
	    // The first volume that matches any of the three kinds stops the scan; one match is enough
	    // to reject the selection.
	    if (vol.isBasicVolume() || vol.isOffline() || vol.isRaid5())
    	    {
		b = 1;
		break;
	    }
	}
 	    if(b==1)
	    {
 		JOptionPane.showMessageDialog(null,"Basic,RAID-5 and offline volumes are not supported for storage migration");
		return false;
	    }
	// All selected volumes must share the first volume's disk group, compared by name;
	// a volume without a disk group is compared as "-", as shown in the table.
	leftvoldg = ((VmVolume)SelectedVolList.elementAt(0)).getDiskGroup();
	String leftdgname = (leftvoldg != null) ? leftvoldg.getName() : "-";
        for(int i=1; i< SelectedVolList.size(); i++)
	{
		VmDiskGroup rightvoldg1 =((VmVolume)SelectedVolList.elementAt(i)).getDiskGroup();
		String rightdgname = (rightvoldg1 != null) ? rightvoldg1.getName() : "-";
		// For example, volumes in dgA, dgA and dgB pass at i=1 and fail at i=2.
		if(! leftdgname.equals(rightdgname))
	        { 
			b = 1;
			break;
		}
	}
        if(b == 1)
        {
               	JOptionPane.showMessageDialog(null,"All volumes should belong to the same disk group");
      		return false;
        }

	return true;
    }

    // Returns false only when the query throws XError or gives no response; missing properties
    // still give true, leaving their lists null.
    private boolean queryVirtualMachines()
    {
	OperationResponse res = null;

        VmObject disk_group = null;

     	try{
        	disk_group = VmObjectFactory.createVmObject( mObject );
        	res = ( new VmMiscQueryVirtualMachines( disk_group  )).doOperation();

	} catch( XError x )
        {

                return false;
       	}

	PropertySet propset;

        if(  res == null )
       	{
                return false;
        }

        propset = new PropertySet();
        propset   = res.getPropertySet();
        Property prop = propset.getProperty( "VmNames" );
	if( prop == null )
	{
        }
	else
	{
		Virtual_Machines = new Vector();
	 	Vector temp = (Vector)prop.getValue();
		for(int j= 0; j< temp.size(); j++)
                   Virtual_Machines.add(temp.elementAt(j));
	}
		
	Vector volIdx = new Vector();
	prop = propset.getProperty( "volumeids" );
	if( prop == null )
	{
        }
	else
	{
		vVolumes = new Vector();
	 	Vector temp = (Vector)prop.getValue();
		for(int j= 0; j< temp.size(); j++)
                	{
				// Ids that resolve to no object, or to a non-volume, are skipped; volIdx keeps
				// each kept volume's original index, so for ids [a,b,c] with b unresolved,
				// vVolumes is [A,C] and volIdx is [0,2].
				IData mObject1 = VmObjectFactory.getIDataFromId(mObject,(VxObjID)(temp.elementAt(j)));
                		if(mObject1 != null )
		        	{
		        	    try
					{
		                	vVolumes.add(new VmVolume(mObject1));
		                	volIdx.add(Integer.valueOf(j));
					}catch(InvalidTypeException ex){
					}	
				}
			}
	}
	prop = propset.getProperty( "vhdPaths" );
	if( prop == null )
	{
        }
	else
	{
		vhdPaths = new Vector();
	 	Vector temp = (Vector)prop.getValue();
		for(int j= 0; j< temp.size(); j++)
                   vhdPaths.add(temp.elementAt(j));
	}

	if( vVolumes != null )
	{

		Vector vmObjs = new Vector();
        	for(int i=0;i<vVolumes.size(); i++)
        	{
                	// Entry j of the VM-name, volume-id and VHD-path lists is treated as one
                	// record, where j is the position of the volume's id in the volume-id list, so
                	// the three lists are assumed to be parallel. A volume id that resolved to no
                	// object is skipped without shifting later pairings. Without the VM-name or
                	// VHD-path list no records are built.
                	if( Virtual_Machines == null || vhdPaths == null )
                		break;
                	int j = ((Integer)volIdx.elementAt(i)).intValue();
                	vmObjs.add(new Virtual_Machine_object(Virtual_Machines.elementAt(j).toString(),(VmVolume)vVolumes.elementAt(i),vhdPaths.elementAt(j).toString()));
        	}
		// The result is empty when the name or path list is missing, and stays null when no
		// volume-id property came back.
		temp_vm_objects = (Virtual_Machine_object[])vmObjs.toArray(new Virtual_Machine_object[vmObjs.size()]);
	}
	return true;
  }

    
    // Seven headers are added, the last a literal rather than a resource text; updateVolumeList
    // rows must supply values in this same order.
    public void fill_column_info()
    {
	Columnnames = new Vector();
    
	Columnnames.addElement(VxVmCommon.resource.getText("VOL_NAME_ID"));
	Columnnames.addElement(VxVmCommon.resource.getText("VOL_GROUP_NAME_ID"));
	Columnnames.addElement(VxVmCommon.resource.getText("VOL_LAYOUT_ID"));
	Columnnames.addElement(VxVmCommon.resource.getText("VOL_SITE_ID"));
	Columnnames.addElement(VxVmCommon.resource.getText("VOL_SIZE_ID"));
	Columnnames.addElement(VxVmCommon.resource.getText("VOL_#_COPIES_ID"));
	Columnnames.addElement("Vhd Files");
 
        int i;
       	for(i=0; i<Columnnames.size(); i++ )
                model.addColumn(Columnnames.elementAt(i));
    }

// Lists only the records whose machine name equals Vm_name; the columns match the disk-group
// overload except the last, which shows the record's VHD name.
void updateVolumeList(String Vm_name)
{
	RowData = new Vector();
       	columndata = new Vector();
    // A null temp_vm_objects, left by a failed or empty query, gives an empty volume list.
    for(int i=0; temp_vm_objects != null && i<temp_vm_objects.length; i++ )
    {
      	    columndata = new Vector();
	    // Volumes of one machine can come from different disk groups; validations rejects such a
	    // mixed selection.
	    if( !Vm_name.equals(temp_vm_objects[i].get_virtual_machine_name()) )
	    	continue;
		VmVolume v1 = temp_vm_objects[i].get_virtual_machine_volume();
    		columndata.addElement(v1);
		String volgroupname ="";	
		if(v1.getDiskGroup() != null)
		    volgroupname = v1.getDiskGroup().getName();
		else
		    volgroupname = new String("-");
		
	    	columndata.addElement(volgroupname);
	        columndata.addElement(v1.getVolumeType());
		String s = "";
        	if(v1.getVolumeSiteType() == 0)
		        s = VxVmCommon.resource.getText( "ChangeSiteVolumeType_SiteLess");
		else if(v1.getVolumeSiteType() == 1)
      			s = VxVmCommon.resource.getText( "ChangeSiteVolumeType_SiteSeparated");
		else if(v1.getVolumeSiteType() == 2)
			s = VxVmCommon.resource.getText( "ChangeSiteVolumeType_SiteConfined");
    		
                columndata.addElement(s);
	    	columndata.addElement(new Long(v1.getSize()).toString());
    		columndata.addElement(new Integer(v1.getNummirrors()).toString());
		String vhdName = "";
		vhdName = temp_vm_objects[i].get_virtual_machine_vhdname();
		columndata.addElement(vhdName);
    		RowData.addElement(columndata);
  	}
        try{
        for(int i = model.getRowCount()-1; i >= 0; i--)
                model.removeRow(i);
        for(int i=0; i<RowData.size(); i++ )
	{
                        Vector temp = (Vector)RowData.elementAt(i);
                        model.addRow(temp);
        }
        }catch(Exception e)
        {
        }

    }

    // Keeps the first occurrence of each String in its original order, by scanning all earlier
    // entries; n reaches m only when no earlier entry matched. A null or empty input gives an
    // empty Vector.
    private Vector removeDuplicates(Vector v1){
        Vector v2 = new Vector();
        int m,n;
        if (v1!= null && v1.size() > 0) {
                 v2.add(v1.elementAt(0));
                 for (m=1; m< v1.size(); m++){
                    String temp1 = (String)v1.elementAt(m);
                    for (n=0; n<m; n++) {
                         String temp2 = (String)v1.elementAt(n);
                         if (temp1.equals(temp2)){
                              break;
                         }
                    }
                    if (m==n) {
                        v2.add(v1.elementAt(m));
                    }
                }
        }
        return v2;
    }

    @Override
    public void mouseMoved(MouseEvent e)
    {
        // The tooltip shows the String.valueOf of the cell under the pointer; for column 0 that is
        // the VmVolume's toString.
        Point p = e.getPoint();
        int row = table.rowAtPoint(p);
        int col = table.columnAtPoint(p);
        table.setToolTipText(String.valueOf(table.getValueAt(row,col)));
    }
    @Override
    public void mouseDragged(MouseEvent e){

    }
    public void mouseReleased(MouseEvent e){

    }
}
