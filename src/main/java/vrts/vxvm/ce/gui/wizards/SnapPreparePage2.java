/*
 * Builds and runs the disk-selection page of the snapshot-prepare wizard. The page shows the
 * volume's name and site type, an optional thin-provisioning filter checkbox, a disk assignment
 * panel and an optional track-alignment checkbox. For site-separated volumes the disk tree lists
 * disks that carry any site name; for site-confined volumes it lists disks in the site of the
 * volume's first disk. Both lists leave out the volume's own disks. The Tree2List and checkbox
 * callbacks keep the Next flag and the tree in step with the user's choices. actOnNext validates
 * the choice, may ask for a Smart Move confirmation, stores the disks and options on the parent
 * wizard, and then refreshes page 3's disk count.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.event.Tree2ListEvent;
import vrts.onegui.vm.event.Tree2ListListener;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.voltasks.VmAssignDiskPanel;
import vrts.onegui.vm.widgets.CheckableItem;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscSmartMoveGet;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

/**
 * This class is to show Disks panels for Prepare SNAP wizard.
 */
public class SnapPreparePage2 extends DefaultWizardPage implements Tree2ListListener, ActionListener {

    private static final long serialVersionUID = 1L;
    /**
     * Wizard page identifier
     */
    public static final String PAGE_ID = "SnapPreparePage2";

    private SnapPrepareWizard m_parentHandle;

    /**
     * Data object of the volume, used to look up the misc object that tells whether track
     * alignment is offered.
     */
    private IData object;

    private VmVolume volume;

    /**
     * Starts as the volume's disk group and is replaced by updateDisksPanel; both site
     * enumerations read their candidate disks from this field.
     */
    private VmDiskGroup diskgroup = null;

    public VmAssignDiskPanel panelAssignDisk;

    /**
     * Created only when track alignment is enabled; when it is null, actOnNext leaves the wizard's
     * track-alignment setting untouched.
     */
    private VoCheckBox chkTrackAlignment;
    /**
     * Created only when the disk group has thin or thin-reclaimable disks; when it is null, both
     * the Smart Move check and the TP setting in actOnNext are skipped.
     */
    private VoCheckBox chkTP;

    VPanel uiPane;

    VLabel dgnLabel = new VLabel(VxVmCommon.resource.getText("DISK_GROUP_ID"));
    /**
     * Read by the two disk-group getters, but this page never adds it to the layout or fills it.
     */
    VoComboBox diskGroupCombo = new VoComboBox();

    public SnapPreparePage2(SnapPrepareWizard parent, String name, String tilte, VmVolume vol) {
        super(parent, name, tilte);
        m_parentHandle = parent;
        volume = vol;
        object = volume.getIData();
        diskgroup = volume.getDiskGroup();
        setUIPanel(buildUI());
        setTitle(VxVmCommon.resource.getText("SnapPrepareWizard_PAGE2_TITLE"));
        setDescription(VxVmCommon.resource.getText("SnapPrepareWizard_PAGE2_DESCRIPTION"));
        setPreferredSize(new Dimension(580, 202));
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.CREATE_VOLUME_BANNER);
    }

    /**
     * Method to layout this dialog.
     */
    public VPanel buildUI() {
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        uiPane = new VPanel();
        uiPane.setLayout(gridbag);
        VContentPanel contentPanel = new VContentPanel();
        VLabel volNameLabel = new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID"));
        VLabel volNameText = new VLabel(volume.getName());
        VLabel volSiteTypeLebal = new VLabel(VxVmCommon.resource.getText("VolumePropertyPanel_VolumeSiteType"));
        String typeName = "";
        // Site type 0, 1 and 2 map to the three captions below; any other value leaves the caption
        // empty.
        if (volume.getVolumeSiteType() == 0)
			typeName = "Siteless";
		else if (volume.getVolumeSiteType() == 1)
			typeName = "Site Separated";
		else if (volume.getVolumeSiteType() == 2)
			typeName = "Site Confined";
        VLabel volSiteTypeValue = new VLabel(typeName);
        int row = 0;
        int column = 0;
        contentPanel.placeComponentCaption(volNameLabel, volNameText, column, row++, 1, 1);
        contentPanel.placeComponentCaption(volSiteTypeLebal, volSiteTypeValue, column, row++, 1, 1, VGuiGlobals.insets_5_0_0_0);
        
        // The checkbox is created before the disk panel exists, which is why updateDisksPanelTP
        // checks panelAssignDisk for null.
        if (diskgroup.isThinDisks() || diskgroup.isThinReclaimableDisks()) {
			chkTP = new VoCheckBox(VxVmCommon.resource.getText("TP_DISKS_ONLY"));
			chkTP.addActionListener(this);
		}
        // This is a static field, so the value is shared by every VmAssignDiskPanel; it is set
        // just before this panel is constructed.
        VmAssignDiskPanel.mirror_flag_for_ui = 1;
        panelAssignDisk = new VmAssignDiskPanel(diskgroup, volume, false, true);
        panelAssignDisk.addTree2ListListener(this);
        // Row restarts at 0 because the caption rows above went into contentPanel's own grid, not
        // into uiPane's.
        row = 0;
        // One constraints object is reused for every add, so any field not reassigned carries over
        // from the previous component; for example, the disk panel keeps REMAINDER width from the
        // separator unless the TP checkbox reset it to 1.
        constraints.gridx = 0;
        constraints.gridy = row;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = VGuiGlobals.emptyInsets;
        uiPane.add(contentPanel, constraints);
        //SEPARATOR
        row++;
        constraints.gridx = 0;
        constraints.gridy = row;
        constraints.insets = new Insets(5, 0, 0, 0);
        constraints.anchor = GridBagConstraints.NORTHEAST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        VoSeparator promptSeparator = new VoSeparator();
        uiPane.add(promptSeparator, constraints);

        row++;
        // Site-aware volumes replace the panel's default tree with the enumerated site disks right
        // away, which also sets the Next flag for an empty or non-empty list.
        if (volume.getVolumeSiteType() == 1) {
			Vector disks = EnumerateSiteListBySeparatedVolume(volume);
			updateDisksPanelBySiteSelection(disks);
		} else if (volume.getVolumeSiteType() == 2) {
			Vector disks = EnumerateSiteListByConfinedVolume(volume);
			updateDisksPanelBySiteSelection(disks);
		}
        
        if (chkTP != null) {
			constraints.gridx = 0;
			constraints.gridy = row;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.weightx = 0;
			constraints.weighty = 0;
			constraints.fill = GridBagConstraints.NONE;
			constraints.anchor = GridBagConstraints.WEST;
			constraints.insets = VGuiGlobals.emptyInsets;
			uiPane.add(chkTP, constraints);
			row++;
		}
        constraints.gridy = row;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = VGuiGlobals.insets_3_0_0_0;
        uiPane.add(panelAssignDisk, constraints);
        row++;
        // The track-alignment checkbox goes in the row after the disk panel, and only when the
        // misc object reports that alignment is enabled.
        VmMisc vmMiscObject = VmObjectFactory.getMiscObject(object);
        if (vmMiscObject.isEnableTrackAlignment()) {
            chkTrackAlignment = new VoCheckBox(VxVmCommon.resource.getText("TASKALIGNMENT_PARAM"));
            constraints.gridx = 0;
            constraints.gridy = row;
            constraints.anchor = GridBagConstraints.CENTER;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.insets = VGuiGlobals.emptyInsets;
            uiPane.add(chkTrackAlignment, constraints);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("TASKALIGNMENT_PARAM"), chkTrackAlignment);
            chkTrackAlignment.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("TASKALIGNMENT_PARAM"));
        }

        return uiPane;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chkTP))
			updateDisksPanelTP(chkTP.isSelected());
    }
    
    /**
     * Both branches re-enable auto-select and set the Next flag to 0; the only difference is
     * whether the tree is filtered to TP disks or rebuilt with changeTree.
     */
    public void updateDisksPanelTP(boolean thinDisk) {
		if (panelAssignDisk != null) {
			if (thinDisk) {
				panelAssignDisk.displayTP();
				panelAssignDisk.setEnabledAutoSelect(true);
				setAutoSelect(true);
				setNextButtonFlags(0);
			} else {
				panelAssignDisk.changeTree();
				panelAssignDisk.setEnabledAutoSelect(true);
				setAutoSelect(true);
				setNextButtonFlags(0);
			}
		}
	}

    /**
     * Update the disks panel for the given disk group.
     * @param group DiskGroup
     */
    public void updateDisksPanel(VmDiskGroup group) {
        // Stores the new group before refreshing, so later site enumerations use it; the panel is
        // then re-pointed at the group's data, rebuilt, and switched back to auto-select.
        diskgroup = group;
        if (panelAssignDisk != null) {
            panelAssignDisk.resetSelectionObject(diskgroup.getIData());
            panelAssignDisk.changeTree();
            setAutoSelect(true);
        }
    }

    /**
     *  return the DG selected
     * @return
     */
    public CheckableItem getSelectedDiskGroupItem() {
        return (CheckableItem) diskGroupCombo.getSelectedItem();
    }

    public IData getDiskGroupObject() {
        CheckableItem sel;
        IData ret = null;

        sel = (CheckableItem) diskGroupCombo.getSelectedItem();
        if (sel != null)
            ret = sel.getDataObject();
        return ret;
    }

    public void resetSelectionObject(IData data) {
        panelAssignDisk.resetSelectionObject(data);
    }

    @Override
    public void listChanged(Tree2ListEvent event) {
        // Auto-select wins over the event type, so an empty manual list only matters while the
        // user is picking disks by hand.
        int flag = event.getType();

        if (panelAssignDisk.getAutoSelect()) {
            setNextButtonFlags(0);
        } else if (flag == Tree2ListEvent.LIST_EMPTY) {
            setNextButtonFlags(2);
        } else {
            setNextButtonFlags(0);
        }
    }

    public void setAutoSelect(boolean select) {
        if (panelAssignDisk != null) {
            panelAssignDisk.doAutoSelect(select);
        }
    }

    /**
     * In auto mode the panel picks the disks, so nothing needs checking; in manual mode at least
     * one selected disk is required, or a warning is shown and false is returned.
     */
    public boolean validateData() {
        // disk selection auto is true (by default)
        if (panelAssignDisk.getAutoSelect())
            return true;
        Vector disksSelected = new Vector();
        disksSelected = panelAssignDisk.getSelectedDisks();
        if (disksSelected == null || disksSelected.size() == 0) {
            String errorMsg = VxVmCommon.resource.getUMIMessage("AddMirrorDLG_ERROR", VLocalizedResource.WARNING);
            VOptionPane.showMessageDialog(this, errorMsg, VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }
    
    public boolean isTPDisksSelected() {
		Vector selectedDisks;
		// Only manual selections are inspected, so this returns false in auto mode; otherwise it
		// is true as soon as any selected disk reports TP type 2.
		if (!panelAssignDisk.getAutoSelect()) {
			selectedDisks = panelAssignDisk.getSelectedDisks();
			for (int i = 0; i < selectedDisks.size(); i++)
				if ( ((VmDisk) selectedDisks.elementAt(i)).getTPType() == 2) {
					return true;
				}
		}
		return false;
	}
    
	/**
	 * Asks for confirmation only when Smart Move is explicitly reported as 0 and TP disks are
	 * involved, either through the checkbox or a manual pick.
	 */
	private boolean checkNeetSmartMoveCfrm() {
		// Check to see if TP disks are selected and Smart Move has been disabled.
		// if so, then we need a confirmation from the user.
		if (chkTP != null && (chkTP.isSelected() || isTPDisksSelected())) {
			PropertySet presult;
			OperationResponse resp;
			// Defaults to 1, so a failed query (logged through Bug), a null response or a missing
			// EnableSmartMove property all skip the confirmation.
			int enable = 1;
			VmMisc vmMiscObject = VmObjectFactory.getMiscObject(volume.getIData());

			resp = null;
			try {
				VmMiscSmartMoveGet smartMoveGetOper = new VmMiscSmartMoveGet(vmMiscObject);
				resp = smartMoveGetOper.doOperation();
			} catch (XError mex) {
				Bug.log(mex);
			}

			if (resp != null) {
				presult = new PropertySet();
				presult = resp.getPropertySet();
				Property pr = presult.getProperty("EnableSmartMove");
				if (pr != null) {
					enable = ((Int32) pr.getValue()).intValue();
				}
			}

			if (enable == 0) {
				return true;
			}
		}
		return false;
	}

    @Override
    public String actOnNext() {
        // The steps run in order: validate, confirm, fill the wizard's disk list, re-check that
        // list, copy the options, and finally refresh page 3, which reads the disk list stored
        // here.
        if (!validateData())
            return PAGE_ID;

		if (checkNeetSmartMoveCfrm()) {
			String message = VxVmCommon.resource.getText("SMARTMOVE_TP_WARNING");
			// Any result other than YES_ANSWER counts as declining, and the wizard stays on this page.
			if (VOptionPane.showConfirmationDialog(this, VxVmCommon.resource.getText("CONFIRM_ID"), message, false, false) != VOptionPane.YES_ANSWER) {
				return PAGE_ID;
			}
		}

        // Separated volume: a manual pick is used as is; otherwise the full any-site list is
        // enumerated again.
        if(volume.getVolumeSiteType() == 1){
        	if(panelAssignDisk.rbManualDisk.isSelected()){
        		m_parentHandle.setDisks(panelAssignDisk.getSelectedDisks());
        	}else{
        		Vector disks = EnumerateSiteListBySeparatedVolume(volume);
        		m_parentHandle.setDisks(disks);
        	}
        }else if(volume.getVolumeSiteType() == 2){
        	if(panelAssignDisk.rbAutoDisk.isSelected()){
        		Vector disks = EnumerateSiteListByConfinedVolume(volume);
        		m_parentHandle.setDisks( disks);
        	}else{
        		m_parentHandle.setDisks(panelAssignDisk.getSelectedDisks());
        	}
        }else if(volume.getVolumeSiteType() == 0){
    		if(!panelAssignDisk.getAutoSelect()){		
    			m_parentHandle.setDisks(panelAssignDisk.getSelectedDisks());
    		}else {
    			m_parentHandle.setDisks(panelAssignDisk.getDisplayedDisks());
        	}      		
        }
        
        // This check also covers a site type outside 0 to 2, where no branch above ran and
        // whatever disks the wizard already held are checked instead.
        if (m_parentHandle.getDisks() == null || m_parentHandle.getDisks().size()==0) {
			String errorMsg = VxVmCommon.resource.getUMIMessage("AddMirrorDLG_ERROR", VLocalizedResource.WARNING);
			VOptionPane.showMessageDialog(this, errorMsg, VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			return PAGE_ID;
		}
        
        m_parentHandle.setManualDiskSelection(!panelAssignDisk.getAutoSelect());

        if (chkTrackAlignment != null) {
            m_parentHandle.setIgnoreTrackAlignment(chkTrackAlignment.isSelected());
        }
        
        if (chkTP != null) {
			m_parentHandle.setTP(chkTP.isSelected());
		}
        
        m_parentHandle.setLayoutParams(true);
        
        // Must run after setDisks, because page 3 reads getDisks().size() and this check has made
        // sure that list is non-empty.
        m_parentHandle.page3.updateSnapLayoutPanelInfo();

        // go to next page accordingly
        return m_nextPage;
    }

    public void actOnHelp() {
        VxVmCommon.showDocument("SnapPrepareWizard", m_parentHandle);
    }
    
     /**
     * This method is called to update the row of items for selected site name.
     * @param disks  Vector containg the disk info
     */
    public void updateDisksPanelBySiteSelection(Vector disks)
	{
		// Replaces the panel's tree with exactly these disks; a null or empty vector sets Next
		// flag 2, and any other sets 0.
		Vector disksA =disks;
		if (panelAssignDisk != null)
		{
			panelAssignDisk.changeDisksTree(disks);
			if (disks == null || disks.size() <= 0) setNextButtonFlags(2);
			else setNextButtonFlags(0);
    	}
    } 
     
    /**
     * enumerate disks that are in same Site for a site confined vol
     * @param vol the site confined volume
     * @return disks  Vector containing all disks in same site for a site confined vol
     */
    public Vector EnumerateSiteListByConfinedVolume(VmVolume vol) {
    	// Example: the volume is on d1 (siteA) and the group holds d1 and d2 (siteA) and d3
    	// (siteB); the site is taken from d1, d1 and d2 match, d1 is removed, and the result is
    	// [d2]. A volume with no disks, or whose first disk has an empty site name, gives an empty
    	// vector.
    	Vector vdisks = vol.getDisksForVolume();
    	Vector disks = new Vector();
    	String sitename ="";
    	if(vdisks != null && vdisks.size() > 0 ) {
    		sitename = ((VmDisk)vdisks.elementAt(0)).getSiteName();
    		
    		if (!(sitename.equals("")))
			  {
				  Vector alldisks= diskgroup.getAllDisks();
				  for(int i=0; i<alldisks.size();i++)
				{
					VmDisk disk=(VmDisk)alldisks.elementAt(i);
					String sn = (disk).getSiteName();
					if(sn.equals(sitename))
					{
						if(!disks.contains(disk))
						{
							disks.add(disk);
						}
					} 
				}
			}
        }
       
        // Only runs when vdisks is non-null, since removeAll on a null argument throws
        // NullPointerException.
        if (vdisks != null) disks.removeAll(vdisks); 
    
    	return disks;
    }  
     
    /**
     * enumerate disks that belong to any site for a site separated vol
     * @param vol applies to the selected volume
     * @return disks  Vector containing all disks in all sites for a site separated vol
     */
    public Vector EnumerateSiteListBySeparatedVolume(VmVolume vol){
		
		// Example: the group holds d1 (siteA, used by the volume), d2 (siteB) and d3 (empty site);
		// d1 and d2 are collected, d3 is skipped, d1 is removed, and the result is [d2]. A volume
		// with no disks gives an empty vector.
		Vector vdisks = vol.getDisksForVolume();
		Vector disks = new Vector();
		String sitename ="";
		if(vdisks != null && vdisks.size() > 0 ) {
						
			Vector alldisks=diskgroup.getAllDisks();
			for(int i=0; i<alldisks.size();i++){
				VmDisk disk=(VmDisk)alldisks.elementAt(i);
				sitename=disk.getSiteName();
				if( sitename.equals("") || disks.contains( disk))
					continue;
				else 
					disks.add (disk);
			}
        }
       
        if (vdisks != null) disks.removeAll(vdisks); 
        
    return disks;
    }
}
