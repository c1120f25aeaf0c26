package vrts.vxvm.ce.gui.voltasks;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.ui.VLabel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRepair;
import vrts.util.resource.VLocalizedResource;

/**
 * Dialog for repairing a volume onto either automatically chosen disks or one disk the user picks.
 * OK builds a VmVolumeRepair and runs the action.
 */
public class VmRepairVolumeDialog extends VmTaskDialog implements 
	ActionListener
{
    private static final long serialVersionUID = 1L;
    /**
     * Lists the disk group's disks that do not already hold this volume. It allows single
     * selection and is enabled only in manual mode.
     */
    private ImageList		diskList = new ImageList( );
    private VoRadioButton	rbAutoDisk = new VoRadioButton(VxVmCommon.resource.
		    getText("ResizeVolumeWizard_AUTO"), true);
    private VoRadioButton	rbManualDisk = new VoRadioButton(VxVmCommon.resource.
		    getText("ResizeVolumeWizard_MANUAL"), false);
    private ButtonGroup         bgModeSelection = new ButtonGroup();
    private VDecIntTextCombo   cmbCurrentSize;
    // 1 = automatic disk selection, 2 = manual disk selection
    private int		       nSelMode;
    private JPanel	      	pnlTable;
    private VoCheckBox chkTrackAlignment;

	int blocksize ;
	private VmIAction	action;
	private VmVolume volume;
	private VmVolumeRepair	volRepairOp;

	public VmRepairVolumeDialog(VBaseFrame  owner,
		    VmVolume volume,
		    VmIAction 	action){
	    super(owner, false, "RepairVolume_TITLE",volume);
	    	this.action = action;
		this.volume = volume;
		nSelMode  = 1;

		pnlTable = new JPanel();
		VContentPanel panel = new VContentPanel();
		panel.setLayout(new BorderLayout()); 
		this.setSize(550, 250);

		// Panel 1 holds the volume info and mode selection panel, the
		// disk selection list and the track alignment checkbox
		JPanel panel1 = new JPanel();
		panel1.setLayout(new GridBagLayout() );

		// Create the Components needed for the Topp Panel
		// First create the radio button based on which the autoselection and
		// Manual selection criteria will be changed
		rbAutoDisk.getAccessibleContext().setAccessibleDescription(VxVmCommon.
			resource.getText("ResizeVolumeWizard_AUTO_DESCR"));
		bgModeSelection.add( rbAutoDisk );
		rbAutoDisk.setSelected(true);
		rbAutoDisk.addActionListener(this);
		rbManualDisk.getAccessibleContext().setAccessibleDescription(VxVmCommon.
			resource.getText("ResizeVolumeWizard_MANUAL_DESCR"));
		bgModeSelection.add(rbManualDisk);
		rbManualDisk.addActionListener(this);

      		//Create Components for Showig Vlolume information
		VLabel labVolumeLabel = new VLabel(VxVmCommon.resource.getText("VOLUME_ID")+": ");
		VLabel labVolumeName  = new VLabel();
		VLabel labCurrentSizeLabel = new VLabel(VxVmCommon.resource.getText("SIZE_ID"));
		// The block size lets the size combo convert the volume's block count into display units.
		int blockSize = VxVmCommon.getBlockSize(volume.getIData());
		//Size of the Volume is got as long value which represents the size in 
		//No of Blocks.
		cmbCurrentSize = new VDecIntTextCombo(
			new Long(volume.getSize()).toString(),8,0,5);

		cmbCurrentSize.setBlockSize(blockSize );
		cmbCurrentSize.enableEdit(false);
		cmbCurrentSize.enableConversion(true);
		cmbCurrentSize.getAccessibleContext().setAccessibleDescription(VxVmCommon.
			resource.getText("ResizeVolumeWizard_cmdCurrentSize_DESCR"));
		labVolumeName.setText(volume.getName());
		
		VContentPanel topPanel = new VContentPanel();
		topPanel.placeComponentCaption(labVolumeLabel,labVolumeName,0,0,1,1,
			VGuiGlobals.insets_0_0_10_0);
		topPanel.placeComponentCaption(labCurrentSizeLabel,cmbCurrentSize,0,1,1,1,
			VGuiGlobals.insets_1_0_1_0);

  	        //Set a list of Disks which will be choosen when Manual disk selection criteria
		//is choosen
    		diskList.setSortEnabled(true);
		diskList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		diskList.setBorder(new EmptyBorder( 0,4,0,0));
		diskList.setPreferredSize(new Dimension(200,110));

		// Must run before the empty-list check below, which disables manual mode when there are no
		// candidate disks.
		updateDiskList();
		VScrollPane diskScrollPane = new VScrollPane(diskList);
		// Automatic mode is the default, so the list starts disabled.
		diskList.setListEnabled(false);
		diskScrollPane.setBorder(new TitledBorder(VxVmCommon.resource.
			getText("RepairVolumeWizard_Select_Disk_ID")));

		// Creat Group for Radio button which will determine the Automatic and 
		//Manual disk selection
		
		JPanel pnlAutoManual = new JPanel();
		pnlAutoManual.setLayout(new GridBagLayout());
		GridBagConstraints gbcGroup = new GridBagConstraints();
		gbcGroup.gridy=0;
		gbcGroup.gridx=0;
		gbcGroup.weightx=1;
		gbcGroup.weighty=1;
		gbcGroup.anchor = GridBagConstraints.SOUTHWEST;
		gbcGroup.insets = new Insets(0,0,0,0);
		pnlAutoManual.add(rbAutoDisk ,gbcGroup);
		gbcGroup.gridy=1;
		gbcGroup.anchor = GridBagConstraints.NORTHWEST;
		pnlAutoManual.add(rbManualDisk,gbcGroup);
		VoSeparator sepAutoForm = new VoSeparator();

		JPanel jpnMainLeft = new JPanel();
		jpnMainLeft.setLayout(new GridBagLayout());
		 gbcGroup = new GridBagConstraints();
		gbcGroup.gridy=0;
		gbcGroup.gridx=0;
		gbcGroup.weightx=1;
		gbcGroup.weighty=1;
		gbcGroup.anchor = GridBagConstraints.NORTHWEST;
		gbcGroup.insets = new Insets(10,0,0,0);
		jpnMainLeft.add(topPanel,gbcGroup);
		gbcGroup.gridy = GridBagConstraints.RELATIVE;
		gbcGroup.gridwidth = GridBagConstraints.REMAINDER;
		gbcGroup.fill = GridBagConstraints.HORIZONTAL;
		gbcGroup.insets = new Insets(4,0,4,0);
		gbcGroup.anchor = GridBagConstraints.NORTHEAST;
		jpnMainLeft.add(sepAutoForm,gbcGroup);
		gbcGroup.gridy = 2;
		gbcGroup.gridwidth = 1;
		gbcGroup.anchor = GridBagConstraints.NORTHWEST;
		gbcGroup.fill = GridBagConstraints.NONE;
		gbcGroup.insets = new Insets(10,0,0,0);
		jpnMainLeft.add(pnlAutoManual, gbcGroup);

		//This panel contains the itemlist from wher the disk will be selected for
		//operation
		pnlTable.add(diskScrollPane, new GridBagConstraints(0, 0,
			1, 1, 100.0, 100.0,
			GridBagConstraints.WEST, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//This is the panel with the volume info and mode selection. DO not resize
		panel1.add(jpnMainLeft,new GridBagConstraints(0, 0,
			1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
			new Insets(0, 10, 0, 10), 0, 0));


		//Contains the List
		panel1.add(pnlTable, new GridBagConstraints(0, 1,
			1, 1, 1.0, 1.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(0, 0, 10, 10), 0, 0));

		// Checkbox for track alignment, shown only when it is enabled.
                if (VmObjectFactory.getMiscObject (volume.getIData()).isEnableTrackAlignment())
                {
		     chkTrackAlignment = new VoCheckBox(VxVmCommon.resource
			    .getText("TASKALIGNMENT_PARAM"));
		     panel1.add(chkTrackAlignment,
		     	new GridBagConstraints(0, 2,
			    1, 1, 1.0, 1.0,
		     	GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
		     	new Insets(0, 0, 10, 10), 0, 0));

		     MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
			     .getMnemonic("TASKALIGNMENT_PARAM"), chkTrackAlignment);
		     chkTrackAlignment.getAccessibleContext().setAccessibleDescription(
			     VxVmCommon.resource.getText("TASKALIGNMENT_PARAM"));

                }


		if (diskList.getModel().getSize() == 0 )
				rbManualDisk.setEnabled(false);

		// Runs after the empty-list check. If an LDM volume also has no candidate disks, both
		// radio buttons end up disabled while manual mode is still forced.
		if ((volume.isBelongToLDMDG()))
		{
				//For LDM volume only manual selection is enabled.
				rbAutoDisk.setSelected(false);
				rbAutoDisk.setEnabled(false);
				rbManualDisk.setSelected(true);
				// list must allow selection of disk also
				diskList.setListEnabled(true);
				pnlTable.updateUI( );
				nSelMode = 2;
				//Disable track alignment.
				if (chkTrackAlignment != null)
					chkTrackAlignment.setEnabled(false);
		}

		//update the panels
		panel.add(panel1,BorderLayout.CENTER); 
		setVContentPanel(panel);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ResizeVolumeWizard_AUTO"),rbAutoDisk);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ResizeVolumeWizard_MANUAL"),rbManualDisk);
	}

	    /**
	     * When performOperation warns about an empty manual selection, the dialog stays open
	     * so the user can correct the selection.
	     */
	    protected void okAction(ActionEvent ae) {
		    setWaitCursor( true );

		    try {
			    performOperation();
		    }
		    catch( Exception ex ) {
			    Bug.warn( ex );
		    }
		    Vector selDisks = diskList.getSelectedObjects();
		    if ((nSelMode == 2) && ((selDisks == null) || (selDisks.size() == 0))) {
			    setWaitCursor( false );
			    return;
		    }
		    super.okAction( ae );
		    setWaitCursor( false );
	    }
	    protected void cancelAction(ActionEvent ae) {
		    super.cancelAction(ae);
	    }

	public  void helpAction( ActionEvent ae ) {
		showHelpDocument( "RepairDynamicVolumeDialog" );
	}

	/**
	 * Keeps nSelMode and the list's enabled state in step with the radio buttons. 1 means
	 * automatic and 2 means manual.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		if(ae.getSource().equals(rbAutoDisk))
		{
			diskList.setListEnabled(false);
			pnlTable.updateUI( );
			nSelMode = 1;
		}
		else if (ae.getSource().equals(rbManualDisk))
		{
			diskList.setListEnabled(true);
			pnlTable.updateUI( );
			nSelMode = 2;
		}
	}

	public VmVolumeRepair getVolumeRepairOp(){
		return volRepairOp;
	}

	/**
	 * In manual mode at least one disk must be selected, otherwise a warning is shown and no
	 * repair object is made. In automatic mode no disks are set, and any list selection is
	 * ignored. An XError from the action is logged and shown to the user.
	 */
	private void performOperation() throws Exception
	{
		Vector selectedDisks = diskList.getSelectedObjects();
		boolean bSelectionEmpty = false;

		if ((selectedDisks == null) || (selectedDisks.size() == 0))
		{
			bSelectionEmpty = true;
		}

		if ((nSelMode == 2 ) && (bSelectionEmpty))
		{
			VOptionPane.showMessageDialog(this,VxVmCommon.resource.
				getUMIMessage("RepairVolume_ERROR", VLocalizedResource.WARNING),VxVmCommon.resource.
				getText("PRODUCT_NAME"),JOptionPane.WARNING_MESSAGE);
			return;
		}
		volRepairOp = new VmVolumeRepair(volume);
		try
		{
				if (nSelMode == 2)
					volRepairOp.setDisks( selectedDisks );
				// Check if track alignment is selected for operation.
				if (chkTrackAlignment != null)
				{
				    volRepairOp.setIgnoreTrackAlignment(chkTrackAlignment.isSelected());
				}
		    	action.doOperation();
		} catch( XError e ) {
			Bug.warn( e );
			VOptionPane.showMessageDialog(this, e.getMessage(), VxVmCommon.resource.
				getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
		}
	}

    /**
     * Fills the list with disks from the volume's disk group that don't already carry this volume.
     * When the group is null or holds exactly one disk, the list is left empty, so manual mode
     * ends up disabled.
     */
    public void updateDiskList() {

	Vector combinedDiskVector = new Vector();
	Vector selectedDisks = new Vector();
	Vector sdisks = volume.getDiskGroup().getDisks();

	if( (sdisks == null) || (sdisks.size() == 1) ) {
	    return;
	}
	combinedDiskVector = prepareDiskVector( sdisks );
	diskList.updateList( combinedDiskVector );
    }

    /**
     * Keeps the input order and drops each disk on which this volume already lies.
     */
    private Vector prepareDiskVector( Vector i_selectedDisks ) {

	Vector diskVector = new Vector();
	
	for( int i = 0; i < i_selectedDisks.size(); ++i ) {
	    if( !isParentDisk( (VmDisk)i_selectedDisks.elementAt( i ) ) ) {
		diskVector.addElement( i_selectedDisks.elementAt( i ) );
	    }
	}
	return diskVector;
    }

        /*
         * This function checks whether the disk is parent disk. Parent
         * disk is a disk which is having the volume in question.
         */
        private boolean isParentDisk (VmDisk disk)
        {
            Vector voll = new Vector();
            voll = disk.getVolumesOnDisk();

            if (voll != null) {
                for( int i = 0; i < voll.size(); ++i ) {
                    if (((VmVolume)voll.elementAt(i)).getId().equals(volume.getId()))
                        return true;
                }
            }
            return false;
        }
}
