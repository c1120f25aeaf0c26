package vrts.vxvm.ce.gui.disktasks;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupDestroy;
import vrts.vxvm.util.objects2.VmDiskRemove;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.util.resource.VLocalizedResource;

/**
 * Task for removing disks from disk groups.
 */

public class VmRemoveDiskDialog
extends VmTaskDialog
implements ActionListener
{
	private static final long serialVersionUID = 1L;
	private Vector disks;
	private Vector selectedDisks; //from List2List
	private VmDiskGroup diskGroup;
	private List2ListPanel list2list;
	/** keeps the reference of the selected Disk Group object */
	private VoComboBox cmbDiskGroups;
	/** check box for removing from VxVM control */
	private VoCheckBox chkRemove;
	private VmIAction action;
	private VmDiskGroupDestroy dgDestroyOp;
	private Vector diskRemoveOps = new Vector();
	private VBaseFrame frame;
	private int OSType = 0;
	/**
	 * @param parent
	 *            the parent frame
	 * @param selectedDisks
	 *            the disks initially selected for removal
	 * @param action
	 *            the action that performs the removal
	 */
	public VmRemoveDiskDialog(VBaseFrame parent, Vector selectedDisks, VmIAction action)
	{
		// The super call runs before any filtering, so element 0 of the raw selection must exist;
		// an empty vector throws before the basic-disk filter runs.
		super(parent, false, "RemoveDisk_TITLE", (VmDisk) selectedDisks
		.elementAt(0));

		this.frame = parent;
		this.action = action;
		String dgName = null;
                
                // Disks in the group named BasicGroup, compared ignoring case, are dropped before
                // anything else, so they can never be offered for removal.
                this.selectedDisks = RemoveBasicDisksFromSelection(selectedDisks);
                
                // The filter may leave nothing, in which case the dialog is left without a content
                // panel; a non-empty result holds no null entries.
                if (this.selectedDisks.isEmpty()) {
                    return;
                }
                VmDisk disk = (VmDisk) this.selectedDisks.elementAt(0);
                                    
                if(disk != null){
                    diskGroup = disk.getDiskGroup ();
                }
		if (diskGroup != null) {
			dgName = diskGroup.getName();
			disks = diskGroup.getAllDisks();
		}
		// With no disks the dialog is left without a content panel, because build() is skipped.
		if (disks == null || disks.size() == 0) {
			return;
		}

		if (this.selectedDisks != null) {
			// remove the disks out of the selection which are not from the
			// selected dg.
			this.selectedDisks = RemoveOtherDGDiscs(this.selectedDisks, dgName);
		}
		build();
	}

	/**
	 * Task for removing disks from a single disk group.
	 * 
	 * @param parent
	 *            the parent frame
	 * @param dg
	 *            the disk group whose disks are offered for removal
	 * @param action
	 *            the action that performs the removal
	 */
	public VmRemoveDiskDialog(VBaseFrame parent, VmDiskGroup dg, VmIAction action) {
		super(parent, false, "RemoveDisk_TITLE", dg);
		this.frame = parent;
		this.action = action;
		diskGroup = dg;
		// get the disks
		disks = diskGroup.getAllDisks();
		if (disks == null || disks.size() == 0) {
			return;
		}
		build();

	}
        
        /**
         * Also overwrites the diskGroup field with the group of the last non-null disk it
         * inspected, which is why the constructor re-reads the group right afterwards.
         */
        private Vector RemoveBasicDisksFromSelection(Vector sel){
            Vector newSelectedDisks  = new Vector();
            VmDisk disk;
            
            for(int i=0; i< sel.size(); i++){
                disk = (VmDisk) sel.elementAt(i);
                if(disk != null){
                    diskGroup = disk.getDiskGroup ();
                    if(diskGroup != null){
                        if(!diskGroup.getName().equalsIgnoreCase("BasicGroup")){
                            newSelectedDisks.add(disk);
                        }
                    }
                }
            }
            return newSelectedDisks;
        }
        
        /**
         * Group names are compared ignoring case here, but build() and actionPerformed compare
         * with equals, so names differing only in case match here and not there.
         */
        private Vector RemoveOtherDGDiscs(Vector selectedDisks, String dgname){
            Vector newSelectedDisks  = new Vector();
            VmDisk disk;
            VmDiskGroup selected_dg = null;

            for(int i=0; i< selectedDisks.size(); i++){
                disk = (VmDisk) selectedDisks.elementAt(i);
                if(disk != null){
                    diskGroup = disk.getDiskGroup ();
            
                    if(diskGroup != null){
                        if(diskGroup.getName().equalsIgnoreCase(dgname)){
                            newSelectedDisks.add(disk);
                            selected_dg = disk.getDiskGroup ();
                        }
                    }
                }
            }
            diskGroup = selected_dg;
            return newSelectedDisks;
        }

	/**
	 * Precondition: disks holds at least one element and diskGroup is non-null, both of which the
	 * constructors check before calling.
	 */
	private void build() {
            // determine the OS type of the disk group's host
            
            OSType =  VxVmCommon.getOSType(diskGroup.getIData ());

		// set up the contentPanel
		
		VContentPanel contentPanel = new VContentPanel();
		Vector l1 = new Vector();

		// init the list with the disks that hold no subdisks --------

		for (int i = 0; i < disks.size(); i++) {
			VmDisk d = (VmDisk) disks.elementAt(i);
			Vector nexuses = d.getSubdisks();
			// Only disks holding no subdisks are listed, so disks still in use can never be
			// selected for removal.
			if (nexuses == null || nexuses.size() == 0) {
				l1.addElement(d);
			}
		}
                list2list = new List2ListPanel();
                
                if (OSType != 0){
                    VxVmCommon.setDmNameAsDefault(l1,true);
                }
                
		list2list.addList1Objects(l1);
		// if objects were selected .. move to the Object selected List
		if (selectedDisks != null && selectedDisks.size() > 0)
			list2list.setSelectedList(selectedDisks);

		list2list.setList1Title(VxVmCommon.resource
				.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
		list2list.setList2Title(VxVmCommon.resource
				.getText("SELECTED_DISK_LIST_BORDER_TITLE"));
		list2list.setLeftPaneName(VxVmCommon.resource
				.getText("AVAILABLE_DISK_LIST"));
		list2list.setLeftPaneDescription(VxVmCommon.resource
				.getText("AVAILABLE_DISK_LIST_DESCR"));
		list2list.setRightPaneName(VxVmCommon.resource
				.getText("SELECTED_DISK_LIST"));
		list2list.setRightPaneDescription(VxVmCommon.resource
				.getText("SELECTED_DISK_LIST_DESCR"));

		// now put the components together
		/*
		 * panel with the label on the left and the dg combo box on the right
		 */
		VPanel selectPanel = new VPanel();
		selectPanel.setLayout(new BorderLayout());

		// Add a disk group combo box ------------
		IData daData = ((VmDisk) disks.elementAt(0)).getIData();
		// Groups are looked up from the first disk's host, so the combo box shows groups of the
		// same host as the current group.
		Vector l2 = VmObjectFactory.getDiskGroups(daData);

                Vector l3= new Vector();

                if(l2 !=null){

                    for(int i=0; i< l2.size(); i++){
                        VmDiskGroup tmp = (VmDiskGroup) l2.elementAt(i);
                        if(tmp !=null){
                            if(tmp.getImported()){
                                l3.addElement(l2.elementAt(i));
                            }
                            else{
                                // A group that is not imported is still offered when the host OS
                                // type is 0 and the group is flagged unknown.
                                if((VxVmLibCommon.getOSType(daData)==0) &&(tmp.isUnknownGroup())){
                                    l3.addElement(l2.elementAt(i));
                                }
                            }
                        }

                    }
                }

                cmbDiskGroups =  new VoComboBox(l3, 10);

		cmbDiskGroups.addActionListener(this);
          
		for (int i = 0; i < l3.size(); i++)
		{
			VmDiskGroup d = (VmDiskGroup) l3.elementAt(i);
			if(d == null)
				continue;
			// Swaps in the combo box's own instance with the same name so setSelectedItem matches
			// an entry in the list.
			if (d.getName().equals(diskGroup.getName())) {
				diskGroup = d;
			}
		}
		if (diskGroup != null)
			cmbDiskGroups.setSelectedItem(diskGroup);
		VLabel dgLabel = new VLabel(VxVmCommon.resource
				.getText("RemoveDiskWizard_DGNAME"));
		dgLabel.setLabelFor(cmbDiskGroups);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("RemoveDiskWizard_DGNAME"), dgLabel);
		dgLabel.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("RemoveDiskWizard_DGNAME_DESCR"));
		selectPanel.add(dgLabel, "West");
		selectPanel.add(cmbDiskGroups, "Center");

		list2list.setPreferredSize(new Dimension(550, 300));

		boolean bOsTypeUnix =  (OSType != 0);
		
		// Add a check box for remove from VxVM control ------------
                if( bOsTypeUnix &&  Environment.getDebug())
		{
			chkRemove = new VoCheckBox(VxVmCommon.resource
					.getText("RemoveDiskWizard_REMOVE_FROM_VM_CONTROL"));
			chkRemove.getAccessibleContext()
					.setAccessibleDescription(
							VxVmCommon.resource
									.getText("RemoveDiskWizard_REMOVE_FROM_VM_CONTROL_DESCR"));
			MnemonicUtil
					.setMnemonicToControl(
							VxVmCommon.resource
									.getMnemonic("RemoveDiskWizard_REMOVE_FROM_VM_CONTROL"),
							chkRemove);

		}
		// Configure and populate content panel --------------

		contentPanel.setConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 8, 0), 0, 0);
		contentPanel.add(selectPanel); // selectPanel

		contentPanel.setConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, VGuiGlobals.emptyInsets, 0, 0);
		contentPanel.add(list2list); // list2list display
                
		if (chkRemove != null)
		{
			contentPanel.setConstraints(0, 2, 1, 1, 1.0, 1.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE,
					VGuiGlobals.emptyInsets, 0, 0);
			contentPanel.add(chkRemove); // checkbox
		}
		setVContentPanel(contentPanel);
	}

	/**
	 * reacts to the selection of a different disk group and repopulates the
	 * lists accordingly.
	 */
	public void actionPerformed(ActionEvent ev) {
		if (ev.getSource().equals(cmbDiskGroups)) {
			// the disk group is chosen by the user, so enable the do
			// action button
			enableDoAction(true);
			VmDiskGroup tmpDG = (VmDiskGroup) cmbDiskGroups.getSelectedItem();
			if (tmpDG == null)
				return;
			disks = tmpDG.getAllDisks();
			// populate the left list
			Vector l1 = new Vector();

			for (int i = 0; i < disks.size(); i++) {
				VmDisk d = (VmDisk) disks.elementAt(i);

				Vector n = d.getSubdisks();
				if (n == null || n.size() == 0)
					l1.addElement(disks.elementAt(i));
			}

			/* clear both lists and refill the available list */
			list2list.removeList1Objects();
			list2list.removeList2Objects();
            if (OSType != 0){
                VxVmCommon.setDmNameAsDefault(l1,true);
            }
			list2list.addList1Objects(l1);
			// if chosen dg is not the same as in the arg, remove the selection
                        
			if (tmpDG.getName().equals(diskGroup.getName())) {
				if ((selectedDisks != null)) {
					list2list.setSelectedList(selectedDisks);
				}
			} else {
				selectedDisks = new Vector();
			}
		}
	}

	/**
	 * Validates the selection and removes the chosen disks.
	 */
	protected boolean doTask() {
		diskGroup = (VmDiskGroup) cmbDiskGroups.getSelectedItem();
		selectedDisks = list2list.getAllList2Objects();

		if (selectedDisks.size() < 1) {
			VOptionPane.showMessageDialog(this, VxVmCommon.resource
					.getUMIMessage("RemoveDisk_NODISKS_ERROR", VLocalizedResource.WARNING),
					VxVmCommon.resource.getText("PRODUCT_NAME"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		if (diskGroup == null) {
			VOptionPane.showMessageDialog(this, VxVmCommon.resource
					.getUMIMessage("RemoveDisk_NODG_ERROR", VLocalizedResource.WARNING), VxVmCommon.resource
					.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			return false;
		}
		// disallow the removal of the disks, if the DG is an MSCS resource and
		// all disks in the dg are choosen to be deleted
		if( diskGroup.isMSCSResource() && 
                    (diskGroup.getAllDisks ().size() ==
                     selectedDisks.size ())) {
			VOptionPane.showMessageDialog(this, VxVmCommon.resource
					.getUMIMessage("RemoveDisk_MSCSDG_ERROR", VLocalizedResource.WARNING), VxVmCommon.resource
					.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			return false;
		}

		// check the state of the disks, about to be removed.if this is an error
		// ask user
		// to confirm
		boolean should_warn = false;
		for (int i = 0; i < selectedDisks.size(); i++) {
			VmDisk v = (VmDisk) selectedDisks.elementAt(i);
			int vxvmstate = v.getVxvmstate();
			// One unknown disk or a disk in state 8 is enough to require confirmation for the
			// whole batch.
			if ((v.isDiskUnknown ()) || (vxvmstate == 8)) {
				should_warn = true;
				break;
			}
		}
		if (should_warn) {
			int resp;
			resp = VOptionPane.showConfirmationDialog(this, VxVmCommon.resource.
					getText("CONFIRM_ID"), VxVmCommon.resource
					.getText("RemoveDisk_WARNING"), false, false);
			// Any response other than 30000 is treated as a cancel.
			if (resp != VOptionPane.YES_ANSWER) {
				// user has hit cancel .. do nothing
				return false;
			}

		}

		// handle emc devices
		boolean useEmc = false;
		// Operations queued by an earlier failed attempt are dropped, so they are not run again.
		diskRemoveOps.removeAllElements();
       
		useEmc = VxVmCommon.isEMCRunning(diskGroup.getIData());
		// With EMC running, the EMC-interface removal must return 0 before the normal removal
		// runs; a non-zero code stops the task.
		if (useEmc) {
			// run the EMC variant of the remove operation first
			if (performOperation(useEmc) != 0)
				return false;
			diskRemoveOps.removeAllElements();
		}
		// now do the normal operation
		
		try {
			// Exceptions are printed and reported as failure, but XErrors raised while building
			// the operation inside performOperation never reach this point.
			performOperation();
		} catch (Exception e) {
			e.printStackTrace();
			return (false);
		}
		
		return (true);
	}
	/**
	 * invoked when the okay button is hit on the wizard
	 */

	protected void okAction(ActionEvent ev) {
		setWaitCursor(true);
		if (doTask()) {
			super.okAction(ev);
		} else {
			setWaitCursor(false);
			enableDoAction(true);
		}
		
	}

	/**
	 * handle the button hit on the frame.
	 */
	protected void applyAction(ActionEvent ev) {
		setWaitCursor(true);
		if (doTask()) {
			// The selected list is cleared after success so Apply can be repeated; the action is
			// re-enabled only while disks are still available.
			reset();
			super.applyAction(ev);
			if (list2list.getAllList1Objects().size() > 0)
				enableDoAction(true);
		} else {
			enableDoAction(true);
		}
		setWaitCursor(false);
	}
	 protected void cancelAction(ActionEvent event)
    {
        super.cancelAction (event);
    }

    /**
     * Method to reset this wizard for new input..
     */
    protected void reset()
    {
        list2list.removeList2Objects ();
        selectedDisks.removeAllElements ();
        // Clears the queued operations so a later Apply does not hand the action the
        // already-finished removals.
        diskRemoveOps.removeAllElements ();
    }

        /**
         * help
         */

        public void helpAction (ActionEvent event)
        {
                showHelpDocument ("RemoveDiskDialog");
        }
        public VmDiskGroupDestroy getDiskGroupDestroyOp()
        {
            return dgDestroyOp;
        }
        public Vector getDiskRemoveOps()
        {
            return diskRemoveOps;
        }
        public VmDiskGroup getDiskGroup()
        {
            return diskGroup;
        }
        
        
        /**
         * Queues one VmDiskRemove covering all selected disks through the daids parameter; the
         * action then runs every queued operation. Returns 0 on success, 1 when building the
         * operation fails.
         */
        public int performOperation( boolean isEMCiSCSIcase)
        {
                int retCode = 0;
                Vector selectedDisks = this.selectedDisks;
                try
                {
                    VmDisk src = (VmDisk)selectedDisks.elementAt( 0 );
                    VmDiskRemove o = new VmDiskRemove( src );
                    // The Fdp flag is the inverse of the check box when it is shown; without it,
                    // true for a non-zero OS type and false for type 0.
                    if ( (chkRemove != null) )
                         o.setFdp( !chkRemove.isSelected () );
                    else if(OSType != 0)
                        o.setFdp( true );
                    else
                        o.setFdp( false );
                    o.setOverride( true );
                    o.setVerify( true );
                    o.setParameter( "daids", selectedDisks );
                    if(isEMCiSCSIcase)
                        o.setInterface("{5cf67087-9b63-4eaa-ac8e-ebca6fb4940f}");
                   diskRemoveOps.add( o );
                }
              catch( XError error )
                {
                    retCode = 1;
                    return retCode;
                }

                try{
                  action.doOperation();
                }
                catch( XError error )
                {
                        // check if it is successful with only EMC errors
                        retCode= VxVmCommon.isProceedOKwithEMCErrors(error,frame);
                }
                return retCode;
        }

        private void performOperation() throws Exception
        {
                Vector selectedDisks = this.selectedDisks;
                try
                {
                
                    VmDisk src = (VmDisk)selectedDisks.elementAt( 0 );
                    VmDiskRemove o = new VmDiskRemove( src );
                    if ( (chkRemove != null) )
                        o.setFdp( !chkRemove.isSelected () );
                    else if(OSType != 0)
                        o.setFdp( true );
                    else
                        o.setFdp( false );

                    o.setDaids( selectedDisks );
                    o.setOverride( true );
                    o.setVerify( true );
                    diskRemoveOps.add( o );
                }
                catch( XError error )
                {
                }
                
                // Selecting every disk of the group also sets up a group destroy operation for the
                // action to pick up through getDiskGroupDestroyOp.
                if (diskGroup.getAllDisks ().size() == selectedDisks.size()){
                    dgDestroyOp = new VmDiskGroupDestroy( diskGroup );
                }
                
                // Errors from the action are passed on, so doTask reports failure.
                try{
                    action.doOperation();
                }
                catch( XError error )
                {
                    throw new Exception( error );
                }
                
        }


}
