/*
 * Wizard page where the user picks a disk group and then chooses, in a two-list panel, which
 * volumes or disks of that group to reclaim. The constructor reads the reclaim type and the
 * preselected objects from the parent wizard, then builds a combo of eligible disk groups and
 * fills the lists from the group of the first preselected object. Changing the combo refills both
 * lists from the newly chosen group. On Next, the right-hand list is copied into objectsForShedule
 * and handed to the wizard. The wizard then either goes on to the schedule page, whose UI is built
 * at that point, or sets its specification and jumps straight to page 4.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.util.VmCompareVolumeName;
import vrts.onegui.vm.widgets.CheckableItem;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;
import javax.swing.JOptionPane;

public class VmReclaimSchedulerPage2 extends DefaultWizardPage implements
		ActionListener  {
	/*
	 * Page 2 of the Wizard
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The ID of this wizard page
	 */
	public static final String PAGE_ID = "VmReclaimSchedulerPage2";
	/**
	 * Preselected objects from the parent wizard. Each element is cast to VmVolume when nType is 3
	 * and to VmDisk otherwise, so the vector must hold the matching type and must not be empty
	 * when the layout is built.
	 */
	private Vector selObjects;
	/**
	 * Rebuilt from scratch by every checkValidations call and passed to the wizard in actOnNext.
	 */
	private Vector objectsForShedule = new Vector();
	
	/**
	 * Disk group of the first preselected object; used for the first list fill and to pick the
	 * initial combo entry by name.
	 */
	VmDiskGroup diskgroup;
	
	/**
	 * Read once in the constructor; the value 3 selects the volume branch in the layout, list
	 * fill, validation and messages.
	 */
	int nType = 0;
	
	/**
	 * Sort orders for the left list: volumeCompare is installed by setVolumesToList and
	 * diskCompare by setDisksToList.
	 */
	private VmCompareVolumeName volumeCompare = new VmCompareVolumeName();
    private VmCompareNumberInString diskCompare = new VmCompareNumberInString();
	
	private VPanel uiPane;
	
	VLabel dgnLabel;
	VoComboBox diskGroupCombo;
	/**
	 * Created by setVolumesToList or setDisksToList; it must exist before updateListObjects or
	 * checkValidations runs.
	 */
	private List2ListPanel list2list;
	private VmReclaimSchedulerWizard mParentHandle; 
	
	/**
	 * The main constructor
	 * 
	 * @param wiz Handle to the parent wizard.
	 * @param pageID The ID for this page.
	 * @param menutext Wizards failure menu text.
	 */
	public VmReclaimSchedulerPage2(VmReclaimSchedulerWizard wiz,String pageID, String menutext, IData dWiz) {
		super(wiz,pageID,menutext);
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(VxVmImages.ADD_DISK_BANNER);
	
		this.mParentHandle = wiz;
		
		// These two reads must come before layoutUIPanel is called at the end of the constructor,
		// because the layout branches on nType and indexes selObjects.
		nType = mParentHandle.getReclaimType();
		selObjects = mParentHandle.getSelectedObjects();
		
		String sTitle = "";
		String sDesc = "";
		// type 3: volumes are reclaimed, otherwise disks
		if( nType == 3 ){
			sTitle = VxVmCommon.resource.getText("VmReclaimSchedulerWizard_VOL_TITLE2");
			sDesc = VxVmCommon.resource.getText("VmReclaimSchedulerWizard_VOL_DESCRIPTION2");
			setTitle(sTitle);
			setDescription(sDesc);
		}else{
			sTitle = VxVmCommon.resource.getText("VmReclaimSchedulerWizard_DISK_TITLE2");
			sDesc = VxVmCommon.resource.getText("VmReclaimSchedulerWizard_DISK_DESCRIPTION2");
			setTitle(sTitle);
			setDescription(sDesc);
		}
        setUIPanel( layoutUIPanel());
	}

	/**
	 * Builds a two-row grid: the caption and combo on top, the list panel below taking all extra
	 * space. The combo is filled before the listener is attached, and the list panel is created
	 * after it.
	 */
	public final VPanel layoutUIPanel(){
        
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        uiPane = new VPanel();
        
        uiPane.setLayout(gridbag);
        int x = 0;
        int y = 0;

        dgnLabel = new VLabel(VxVmCommon.resource.getText("DISK_GROUP_ID"));
        diskGroupCombo = new VoComboBox();
        CheckableItem checkableItem = null;
        
        IData dataObject = null;
        Vector sets = new Vector();
        
        // elementAt(0) throws if the wizard passed no selected objects.
        if( nType == 3 ){
        	VmVolume vol = (VmVolume)(selObjects.elementAt(0));
        	dataObject = vol.getIData();
        	diskgroup = vol.getDiskGroup();
        }else{
        	VmDisk disk = (VmDisk)(selObjects.elementAt(0));
        	dataObject = disk.getIData();
        	diskgroup = disk.getDiskGroup();
        }
          		
        // The candidate disk groups are looked up from the first selected object's data, not from
        // a global list.
        sets = VxVmCommon.getObjects(dataObject, "vrts_vxvm_diskgroup");
        if (sets != null) {
        	try {
        		String sDGName = diskgroup.getName();
        		
        		for( int i = 0; i < sets.size(); i++ ){
        			IData obj = (IData)(sets.elementAt(i));
        			if (VxVmCommon.isWinNTObject(obj)) {
        				continue;
        			} else {
        				String name = VxVmCommon.getObjectName(obj);
        				VmDiskGroup dg = VmObjectFactory.createDiskGroup(obj);
        				
        				// A group is offered only if it is imported, not disabled, and reports
        				// thin-reclaimable disks. The entry whose name exactly equals the starting
        				// group's name (compareTo == 0) becomes the selection.
        				if (dg.getImported() && !dg.getDisabled()) {
        	       		 	if (dg.isThinReclaimableDisks()) { 
        	       		 		// check for ThinReclaimable disks
        	       		 		checkableItem = new CheckableItem(name, obj);
        	       		 		diskGroupCombo.addItem(checkableItem);
        	       		 		if( sDGName.compareTo(name) == 0){
        	       		 			diskGroupCombo.setSelectedItem(checkableItem);
        	       		 		}
        	       		 	}
        				}
        			}
        		}
        	} catch (InvalidTypeException ite) {
        		// An InvalidTypeException ends the loop early; entries added before it stay in the
        		// combo.
        		Bug.warn(ite);
        	}
        }    
        
        VContentPanel uiPanel = new VContentPanel();
        
        Dimension dim = diskGroupCombo.getPreferredSize();
        // Pinning the minimum size to the preferred size keeps the grid layout from shrinking the
        // combo when space is tight.
        diskGroupCombo.setMinimumSize(dim);
        uiPanel.placeComboBoxCaption(
        							dgnLabel,
          							diskGroupCombo,
          							0,
          							0,
          							VGuiGlobals.emptyInsets);

        dgnLabel
        .getAccessibleContext()
        .setAccessibleDescription(
        		VxVmCommon.resource
        		.getText("DISK_GROUP_NAME_DESCR"));

        dgnLabel.setLabelFor(diskGroupCombo);
        
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
        		.getMnemonic("DISK_GROUP_NAME_ID"), dgnLabel);
        
        
        // The listener is registered only after the combo is filled and preselected, so those
        // calls do not reach actionPerformed. That handler would call updateListObjects, which
        // needs list2list, and list2list is created only by the calls below.
        diskGroupCombo.addActionListener(this);
        
    	if( nType == 3 ){
    		setVolumesToList();
    	}else{
    		setDisksToList();
    	}
      
        // layout the components
        c.gridx = x; c.gridy = y;
        c.gridwidth = 1; c.gridheight = 1;
        c.weightx = 0.0; c.weighty = 0.0;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.WEST;
        c.insets = VGuiGlobals.emptyInsets;
        uiPane.add(uiPanel, c);

        c.gridy = y+1;
        // The second row takes all spare width and height, so the list panel grows with the page
        // while the combo row stays at its natural size.
        c.weightx = 1.0; c.weighty = 1.0;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.WEST;
        c.insets = VGuiGlobals.insets_3_0_0_0;
        uiPane.add(list2list, c);

        
        return uiPane;
	}
	
	
	/**
	 * Creates the list panel with volume titles and accessibility names, sorts the left list by
	 * volume name, then fills both lists from the starting disk group.
	 */
	private void setVolumesToList(){
	       list2list = new List2ListPanel();
	       list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_VOLUME_LIST_BORDER_TITLE"));
	       list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_VOLUME_LIST_BORDER_TITLE"));
	       list2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_VOLUME_LIST"));
	       list2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_VOLUME_LIST_DESCR"));
	       list2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_VOLUME_LIST"));
	       list2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_VOLUME_LIST_DESCR"));
	       list2list.setLeftPaneSortComparator(volumeCompare);
	       list2list.removeList1Objects();
	       list2list.removeList2Objects();
	    	
	        updateListObjects( diskgroup );
	}
	
	/**
	 * Same as setVolumesToList, but with disk titles and a sort by the number embedded in each
	 * disk name.
	 */
	private void setDisksToList(){
		
	       list2list = new List2ListPanel();
	       list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
	       list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_DISK_LIST_BORDER_TITLE"));
	       list2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST"));
	       list2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_DESCR"));
	       list2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_DISK_LIST"));
	       list2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_DISK_LIST_DESCR"));
	       list2list.setLeftPaneSortComparator(diskCompare);
	        list2list.removeList1Objects();
	        list2list.removeList2Objects();
	    	
	        updateListObjects( diskgroup );
	}
	
    /**
     * Returns null when the combo holds no entries.
     */
    public CheckableItem getSelectedDiskGroupItem() {
        return (CheckableItem) diskGroupCombo.getSelectedItem();
    }

    public IData getDiskGroupObject() {
        CheckableItem ci = (CheckableItem) diskGroupCombo.getSelectedItem();

        if (ci != null) {
            return ci.getDataObject();
        }
        return null;
    }

    /**
     * Returns null when nothing is selected or when the factory throws InvalidTypeException, which
     * is discarded here.
     */
    private VmDiskGroup getDiskGroup() {
        IData dg = getDiskGroupObject();
        VmDiskGroup retVal = null;

        if (dg != null) {
            try {
                retVal = VmObjectFactory.createDiskGroup(dg);
            } catch (InvalidTypeException e) {
            }
        }

        return retVal;
    }

/**
 * Refills the lists whenever the combo fires; if no disk group can be built from the selection,
 * the lists keep their current contents.
 */
public void actionPerformed(ActionEvent ae) {
    if (ae.getSource().equals(diskGroupCombo)) {
        VmDiskGroup dg = getDiskGroup();
        if (dg != null) {
        	updateListObjects(dg);
        }
    }
}
    

/**
 * Clears both lists, then puts the reclaimable objects of dg on the left and, on the right, the
 * preselected objects whose disk group id equals dg's id. For example, with two preselected disks
 * in group A and one in group B, switching to B shows one disk on the right, and any choices the
 * user made for A are dropped.
 */
private void updateListObjects(VmDiskGroup dg) {
  
    list2list.removeList1Objects();
    list2list.removeList2Objects();
    
	if( nType == 3 ){
		Vector vols = new Vector();
		Vector selVols = new Vector();
		
        Vector volsAll = dg.getVolumes();
        
        // A null or empty volume list leaves the left list empty.
        if ((volsAll != null) && (volsAll.size() > 0)) {
        	for( int i =0; i < volsAll.size(); i++ ){
        		VmVolume vol = ((VmVolume)(volsAll.elementAt(i)));
        		if( vol.isVolumeReclaimable() ){
        			vols.add( vol );
        		}
        	}
        }

        for( int i = 0; i < selObjects.size(); i++ ){
        	VmVolume vol = (VmVolume)(selObjects.elementAt(i));
        	if( vol.getDiskGroup().getId().equals(dg.getId())){
        		selVols.add(vol);
        	}
        }
        
        list2list.addList1Objects(vols);
        list2list.setSelectedList(selVols);
	}else{
		
		Vector disks = new Vector();
		Vector selDisks = new Vector();
		
        Vector disksAll = dg.getDisks();
        
        if ((disksAll != null) && (disksAll.size() > 0)) {
        	for( int i =0; i < disksAll.size(); i++ ){
        		VmDisk disk = ((VmDisk)(disksAll.elementAt(i)));
        		// Only disks whose TP type equals 2 are listed on the left.
        		if( disk.getTPType() == 2 /*THIN_RECLAIMABLE*/ ){
        			disks.add( disk);
        		}
        	}
        }

        for( int i = 0; i < selObjects.size(); i++ ){
        	VmDisk disk = (VmDisk)(selObjects.elementAt(i));
        	if( disk.getDiskGroup().getId().equals(dg.getId())){
        		selDisks.add(disk);
        	}
        }
        
        list2list.addList1Objects(disks);
        list2list.setSelectedList(selDisks);
        
	}
}

/**
 * Copies the right-hand list into objectsForShedule and returns true. If that list is empty, it
 * shows a volume- or disk-specific warning and returns false, leaving objectsForShedule empty.
 */
private boolean checkValidations() {
	objectsForShedule.removeAllElements();
	Vector selObjects1 = list2list.getAllList2Objects();
    if (selObjects1.size() < 1) {
    	if( nType == 3 ){
    		VOptionPane.showMessageDialog(this, VxVmCommon.resource.getText("VmReclaimSchedulerWizard_NOVOLS_ERROR"),
                    VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
    	}else{
    		VOptionPane.showMessageDialog(this, VxVmCommon.resource.getText("VmReclaimSchedulerWizard_NODISKS_ERROR"),
                    VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
    	}
        return false;
    }
    
    if( nType == 3 ){
    	for( int i = 0; i < selObjects1.size(); i++ ){
    		objectsForShedule.addElement((VmVolume)(selObjects1.elementAt(i)));
    	}
    }else{
    	for( int i = 0; i < selObjects1.size(); i++ ){
    		objectsForShedule.addElement((VmDisk)(selObjects1.elementAt(i)));
    	}
    }
    return true;
}



/**
 * Returning this page's own ID keeps the wizard here after a failed check. With a schedule, page
 * 3's UI is built and the wizard moves to m_nextPage. Otherwise the specification is set now and
 * page 3 is skipped.
 */
public String actOnNext(){
	if (!checkValidations()){
		return VmReclaimSchedulerPage2.PAGE_ID;
	}
    
	mParentHandle.setSelectedObjects( objectsForShedule );
	
    if( mParentHandle.isShedule() ){
    	// buildUI returns page 3's existing panel once it has been built, so repeated trips
    	// through this page build the schedule UI only once.
    	mParentHandle.page3.setUIPanel( mParentHandle.page3.buildUI());
    	return m_nextPage;
    }

	mParentHandle.setSpecification();
	return "VmReclaimSchedulerPage4";
}

}
