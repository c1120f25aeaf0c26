/*
 * Second page of the create-volume wizard: it shows a volume attribute panel, checks what the user
 * entered when Next is pressed, and copies the accepted values into the parent wizard. The
 * constructor only sets the title, description, button flags and banner; buildUI builds the
 * VmCreateVolumeDialogPanel once from the wizard's disk group, disks and action. setDisks and
 * setDiskGroup store their values and pass them on to the panel once it exists. actOnNext runs its
 * checks in a fixed order, and any failure returns PAGE_ID so the wizard stays here; most failures
 * show an error dialog first. Only when every check passes, and smart move has been confirmed
 * where needed, does it write the attributes to the wizard and return m_nextPage.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.text.MessageFormat;
import java.util.Vector;

import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.voltasks.VmCreateVolumeDialogPanel;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscSmartMoveGet;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.util.resource.VLocalizedResource;

public class CreateVolumePage2 extends DefaultWizardPage {
	private static final long serialVersionUID = 1L;
	/**
	 * Returned by actOnNext to keep the wizard on this page, and passed to setSpecification on
	 * success.
	 */
	public static final String PAGE_ID = "CreateVolumePage2";

	// constructor variables
	CreateVolumeWizard m_parentHandle;
	/**
	 * Starts as the constructor argument, but buildUI replaces it with the wizard's current disk
	 * group; actOnNext uses it for ID data and disk counts.
	 */
	VmDiskGroup diskGroup;
    // constructor variables end
    Vector selDisks = new Vector();

    /**
     * Created only in buildUI; setIgnoreTrackAlignment, checkNeetSmartMoveCfrm and actOnNext use
     * it without a null check, so buildUI must run before them.
     */
    public VmCreateVolumeDialogPanel cvp1;
    
    VPanel uiPane;

    public CreateVolumePage2(CreateVolumeWizard parent, String pageName, String title, VmDiskGroup dgv)  {
	super(parent, pageName, title);
	this.diskGroup = dgv;
	m_parentHandle = parent;
        setTitle(VxVmCommon.resource.getText("CreateVolumeWizard_TITLE"));
	// The description is chosen by whether the wizard already holds disks when this page is
	// constructed.
	if(m_parentHandle.getDisks().isEmpty()){
	    setDescription(VxVmCommon.resource.getText("CreateVolumeWizard_DESCRIPTION"));
	}else{
	    setDescription(VxVmCommon.resource.getText("CreateVolumeWizard_SPECIFIC_SELECTION"));
	}

	setSkipButtonFlags(1);
	setFinishButtonFlags(1);
	setWaterMark(VxVmImages.CREATE_VOLUME_BANNER);
    }


    /**
     * Later calls return the cached pane, so the panel and the values typed into it are built only
     * once per page instance.
     */
    public VPanel buildUI() {
	if (uiPane != null) {
	    return uiPane;
	}
	uiPane = new VPanel();
	uiPane.setLayout(new BorderLayout());
	
	Vector disks = m_parentHandle.getDisks();
	// The disk group is re-read from the wizard here, so any group picked on an earlier page takes
	// effect.
	diskGroup = m_parentHandle.getDiskGroup();
	cvp1 = new VmCreateVolumeDialogPanel(diskGroup.getIData() , disks, m_parentHandle.getAction());
	cvp1.setWizardParent(m_parentHandle);
	cvp1.setDiskGroup(diskGroup);
	uiPane.add(cvp1, BorderLayout.CENTER);
	return uiPane;
    }
    
    /**
     * Before buildUI runs, the disks are only stored; actOnNext reads selDisks for the LDM mirror
     * limit and the logging disk count.
     */
    public void setDisks(Vector disks){
        	selDisks = disks;
        	if(cvp1!=null)
		cvp1.setSelectedDisk(selDisks);
    }
    
    public void setDiskGroup(VmDiskGroup diskgp){
        	diskGroup = diskgp;
        	if(cvp1!=null)
		cvp1.setDiskGroup(diskGroup);
    }

    public void setIgnoreTrackAlignment(boolean ignoreTA){
		// The value given to the panel comes from the wizard's getIgnoreTrackAlignment setting.
		if( m_parentHandle.getIgnoreTrackAlignment()){
			cvp1.setIgnoreTrackAlignment(true);
		}else{cvp1.setIgnoreTrackAlignment(false);}
		
	}
    
    /**
     * @ return true if we need to ask for smartmove confirmation
     */
    private boolean checkNeetSmartMoveCfrm() {
    	// Returns true only when all three hold: thin provisioning is in play, the volume is
    	// mirrored, and the server reports EnableSmartMove as 0.
    	boolean yes = false;
    	
    	// The server is queried only when the wizard is in TP mode or TP disks are selected and
    	// the panel is set to mirrored.
    	if ((m_parentHandle.getTP() || m_parentHandle.isTPDisksSelected())
    			&& cvp1.getMirrored()) {
    		// Now we need to check if smart move is enabled
    		//
    		int enableSmartMove = 1; // assume smart move is enabled
    		VmMisc mo = VmObjectFactory.getMiscObject(diskGroup.getIData());
    		OperationResponse response = null;
    		try {
    			// If the query throws XError, the error is logged and response stays null, so
    			// enableSmartMove keeps its default of 1 and no confirmation is asked.
    			response = new VmMiscSmartMoveGet(mo).doOperation();
    		} catch (XError xe) {
    			Bug.log(xe);
    		}
    		
    		if (response != null) {
    			PropertySet ruleList = new PropertySet();
    			ruleList = response.getPropertySet();
    			Property prop = null;
    			prop = ruleList.getProperty("EnableSmartMove");
    			if (prop != null) {
    				// The property value is cast to Int32; if the property is missing, the default
    				// of 1 stays.
    				enableSmartMove = ((Int32) (prop.getValue())).intValue();
    			}
    		}
    		
    		// Example: TP disks selected, mirrored volume, and the server returns EnableSmartMove
    		// = 0, so actOnNext asks the user to confirm.
    		if (enableSmartMove == 0) { // smart move is disabled
    			// The volume is to be mirrored on a tp selected disk
    			yes = true;
    		}
    	}
    	return yes;
    }

    @Override
    public String actOnNext() {
	//Get the Values from the UI
	String temp;
	String newVolumeName = cvp1.getVolumeName();
	boolean isLDMGroup = diskGroup.isLDMGroup();
	//check to see if there's a valid volume name
	// get the OSType and assign
	int osType = VxVmCommon.getOSType(diskGroup.getIData());
	
	// When osType is nonzero, an existing name or an empty name is rejected. When osType is 0, an
	// empty name is allowed and the name checks below are skipped for it.
	if (osType != 0) {
	    // The existence check runs first, but it needs a non-empty name, so an empty name falls
	    // through to the next branch.
	    if (VxVmCommon.volumeExists(diskGroup.getIData(), newVolumeName) && newVolumeName.length() > 0) {
		temp = newVolumeName +VxVmCommon.resource.getText("CreateVolumeWizard_VOLEXISTS_MESSAGE_ERROR");
		String mnemonic = VxVmCommon.resource.getUMIMessage(
			"CreateVolumeWizard_VOLEXISTS_MESSAGE_ERROR", 
			temp,
			VLocalizedResource.ERROR);
		VOptionPane.showErrorDialog(this,
		    VxVmCommon.resource.getText("PRODUCT_NAME"),
		    mnemonic);
		return PAGE_ID;
	    }
	    else if (newVolumeName.length() < 1) {
		String mnemonic = VxVmCommon.resource.getUMIMessage(
			"CreateVolumeWizard_NOVOLNAME_MESSAGE_ERROR",
			VLocalizedResource.ERROR);
		VOptionPane.showErrorDialog(this,
		    VxVmCommon.resource.getText("PRODUCT_NAME"),
		    mnemonic);
		return PAGE_ID;
	    }
	}
	
	// The size check runs for every OS type; a size of 0 sectors is rejected.
	if (cvp1.getVolumeSizeSectors() < 1) {
	    	String mnemonic = VxVmCommon.resource.getUMIMessage(
			"CreateVolumeWizard_NOSIZE_MESSAGE_ERROR",
			VLocalizedResource.ERROR);
		VOptionPane.showErrorDialog(this,
		    VxVmCommon.resource.getText("PRODUCT_NAME"),
		    mnemonic);
		return PAGE_ID;
	} 
	if (osType == 0) {
	    if(newVolumeName.length() > 0) {
		// These helpers return false to keep the page here and show no dialog of their own in this
		// code.
		if(!VxVmCommon.isVolumeNameValid(VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"), newVolumeName, diskGroup.getIData())) {
		    return PAGE_ID;
		}
		if (!VxVmCommon.validateObjectName(VxVmCommon.resource.getText("VxGuiUtil_VOLUME"), newVolumeName, diskGroup.getIData())) {
		    return PAGE_ID;
		}
	    }
	} else {
	    if (!VxVmCommon.validateObjectName(VxVmCommon.resource.getText("VxGuiUtil_VOLUME"), newVolumeName, diskGroup.getIData())) {
		return PAGE_ID;
	    }
	}
    
	// Logging is checked against the disk group only when the user turned it on.
	if (cvp1.getLoggingEnabled() == true) {
	    if (!VxVmCommon.isLoggingSupportOK(diskGroup.getIData()))
		return PAGE_ID;
	}
	
	// The panel returns -1 from getStripedSize, getNumberMirrors and getNumberColumns when its
	// entry is invalid, so these checks come before any count comparison.
	if(cvp1.getStripedSize()==-1){
	    String mnemonic = VxVmCommon.resource.getUMIMessage(
		"CreateVolumeWizard_INVALID_STRIPE_ERROR",
		VLocalizedResource.ERROR);
	    VOptionPane.showErrorDialog(this,
		VxVmCommon.resource.getText("PRODUCT_NAME"),
		mnemonic);
	    return PAGE_ID;
	}
	
	if( cvp1.getNumberMirrors() == -1)
		{
		    String mnemonic = VxVmCommon.resource.getUMIMessage( "CreateVolumeWizard_INVALID_MIRROR_ERROR", VLocalizedResource.ERROR);
		    VOptionPane.showErrorDialog(this, VxVmCommon.resource.getText("PRODUCT_NAME"), mnemonic);
		    return PAGE_ID;
		    }
	


	// stretched volumes must be mirrored
	if( m_parentHandle.getVolumeType() == 1 )
		{ if(!cvp1.getMirrored())
		{
		    String mnemonic = VxVmCommon.resource.getUMIMessage(
			"CreateVolumeWizard_INVALID_VOLUME_TYPE_ERROR",
			VLocalizedResource.ERROR);
		    VOptionPane.showErrorDialog(this,
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			mnemonic);
		    return PAGE_ID;
		}}
	
	
	
	// site-confined mirrored volumes need at least one selected disk per mirror
	if(m_parentHandle.getVolumeType() == 2)
		{	
				// This check applies only to the wizard volume type 2 with mirroring on.
				if( cvp1.getMirrored())		
					{
					// The wizard's disk list is compared with the mirror count; for example, 3
					// mirrors with 2 disks fails and the message shows "3".
					if( m_parentHandle.getDisks().size() < cvp1.getNumberMirrors())
						{
						String temp1 = Integer.toString(cvp1.getNumberMirrors());
                        Object args[] = {temp1};
                       
						String mnemonic = VxVmCommon.resource.getUMIMessage( "CreateVolumeWizard_SITECONFINED_MESSAGE_ERROR", MessageFormat.format(VxVmCommon.resource.getText("CreateVolumeWizard_SITECONFINED_MESSAGE_ERROR"), args), VLocalizedResource.ERROR);
						VOptionPane.showErrorDialog(this, VxVmCommon.resource.getText("PRODUCT_NAME"), mnemonic);
					   return PAGE_ID;
				}
				}		
			
		}	

	
	if(cvp1.getNumberColumns()==-1){
	    String mnemonic = VxVmCommon.resource.getUMIMessage(
		"CreateVolumeWizard_INVALID_COLUMN_ERROR",
		VLocalizedResource.ERROR);
	    VOptionPane.showErrorDialog(this,
		VxVmCommon.resource.getText("PRODUCT_NAME"),
		mnemonic);
	    return PAGE_ID;
	}


	// This is the panel layout (2 striped, 1 RAID-5), which is separate from the wizard volume
	// type used above for stretched and site-confined volumes.
	int volumeType = cvp1.getVolumeLayout();
						
	// Layout and mirror limits are checked only for non-LDM groups; LDM groups get a single mirror
	// rule in the else branch.
	if (!isLDMGroup) {
	    // layout 2 is striped, layout 1 is RAID-5
	    if (volumeType == 2 ||
		volumeType == 1) {
		int nColumns = cvp1.getNumberColumns();
		
		// The checks run in this order: columns (at least 2 for striped, at least 3 for RAID-5),
		// stripe unit size, columns against the group's disk count, then mirrors times columns.
		if (nColumns < 2 && volumeType == 2) {
		    String mnemonic = VxVmCommon.resource.getUMIMessage(
			"CreateVolumeWizard_NCOLUMN_MESSAGE_ERROR",
			VLocalizedResource.ERROR);
		    VOptionPane.showErrorDialog(this,
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			mnemonic);
		    return PAGE_ID;
		} else if (nColumns < 3 && volumeType == 1) {
		    String mnemonic = VxVmCommon.resource.getUMIMessage(
			"CreateVolumeWizard_RAID5_NCOLUMN_MESSAGE_ERROR",
			VLocalizedResource.ERROR);
		    VOptionPane.showErrorDialog(this,
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			mnemonic);
		    return PAGE_ID;
		} else if (cvp1.getStripedSize() < 1) {
		    String mnemonic = VxVmCommon.resource.getUMIMessage(
			"CreateVolumeWizard_SUS_MESSAGE_ERROR",
			VLocalizedResource.ERROR);
		    VOptionPane.showErrorDialog(this,
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			mnemonic);
		    return PAGE_ID;
		} else if(nColumns > diskGroup.getDisks().size()){
		    String temp1 = Integer.toString(nColumns);
                    Object args[] = {temp1};
                   
		    String mnemonic = VxVmCommon.resource.getUMIMessage(
			"CreateVolumeWizard_NCOLSIZE_MESSAGE_ERROR",
			MessageFormat.format(VxVmCommon.resource.getText("CreateVolumeWizard_NCOLSIZE_MESSAGE_ERROR"),args),
			VLocalizedResource.ERROR);
		    VOptionPane.showErrorDialog(this,
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			mnemonic);
		    return PAGE_ID;
		} else if(cvp1.getMirrored() && (cvp1.getNumberMirrors() * nColumns) > diskGroup.getDisks().size()){
		    String temp1 = Integer.toString((cvp1.getNumberMirrors() * nColumns));
                    Object args[] = {temp1}; 
                    String mnemonic = VxVmCommon.resource.getUMIMessage(
			"CreateVolumeWizard_NCOLSIZE_MESSAGE_ERROR",
			MessageFormat.format(VxVmCommon.resource.getText("CreateVolumeWizard_NCOLSIZE_MESSAGE_ERROR"),args),
			VLocalizedResource.ERROR);
		    VOptionPane.showErrorDialog(this,
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			mnemonic);
		    return PAGE_ID;
		}
	    }
	    
	    // For mirrored volumes, the mirror count may not exceed the group's disks, a stretched
	    // volume needs at least as many sites as mirrors, and at least 2 mirrors are required.
	    if (cvp1.getMirrored()) {
		if(cvp1.getNumberMirrors() > diskGroup.getDisks().size()){
		    String temp1 = Integer.toString(cvp1.getNumberMirrors());
                    Object args[] = {temp1};
		    String mnemonic = VxVmCommon.resource.getUMIMessage(
			"CreateVolumeWizard_NCOLSIZE_MESSAGE_ERROR",
			MessageFormat.format(VxVmCommon.resource.getText("CreateVolumeWizard_NCOLSIZE_MESSAGE_ERROR"),args),
			VLocalizedResource.ERROR);
		    VOptionPane.showErrorDialog(this,
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			mnemonic);
		    return PAGE_ID;
		}
	// The site check comes before the minimum-mirror check, so with too few sites the site error
	// is shown even when the mirror count is below 2.
	if(m_parentHandle.getVolumeType()== 1 && 
				m_parentHandle.getSites().size() < cvp1.getNumberMirrors()){
				// there are not enough sites to create a stretched mirror volume
		String temp1 = Integer.toString(cvp1.getNumberMirrors());
                Object args[] = {temp1};
                
		String mnemonic = VxVmCommon.resource.getUMIMessage(
				"CreateVolumeWizard_SITECNTSIZE_MESSAGE_ERROR",
				MessageFormat.format(VxVmCommon.resource.getText("CreateVolumeWizard_SITECNTSIZE_MESSAGE_ERROR"),args),
				VLocalizedResource.ERROR);
			
			
			VOptionPane.showErrorDialog(this,
					VxVmCommon.resource.getText("PRODUCT_NAME"),
					mnemonic);
		    		return PAGE_ID;
		}
		else if (cvp1.getNumberMirrors() < 2) {
		    String mnemonic = VxVmCommon.resource.getUMIMessage(
			"CreateVolumeWizard_NMIRROR_MESSAGE_ERROR",
			VLocalizedResource.ERROR);
		    VOptionPane.showErrorDialog(this,
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			mnemonic);
		    return PAGE_ID;
		} 
	    }
    } else {
	    // This is for LDM DiskGroups
	    if (cvp1.getMirrored()
	            && selDisks.size() > 2) {
	        // In LDM groups, a mirrored volume with more than 2 selected disks is rejected.
	        String mnemonic = VxVmCommon.resource.getUMIMessage(
	                "CreateVolumeWizard_LDM_MIRROR_ERROR",
	                VLocalizedResource.ERROR);
	        VOptionPane.showErrorDialog(this,
	                VxVmCommon.resource.getText("PRODUCT_NAME"),
	                mnemonic);
	        return PAGE_ID;
	    }
	}

	if (osType == 0 &&
	    cvp1.getLoggingEnabled() == true) {
	    // The selected disks are counted when there are any; otherwise all disks in the group are
	    // counted.
	    int ndisks = 0;
	    if(selDisks.size() > 0) {
		ndisks = selDisks.size();
	    } else {
		ndisks = diskGroup.getDisks().size();
	    }
	    if (cvp1.getVolumeLayout() == 1) {
		// Example: no disks selected, a group of 3 disks, and layout 1 with logging gives 3 < 4,
		// so an error is shown.
		if (ndisks < 4 ) {
		    String mnemonic = VxVmCommon.resource.getUMIMessage(
			"CreateVolumeWizard_RAID5_MESSAGE_ERROR",
			VLocalizedResource.ERROR);
		    VOptionPane.showErrorDialog(this,
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			mnemonic);
		    return PAGE_ID;
		}
	    } else {
		if (ndisks < 2 ) {
		    String mnemonic = VxVmCommon.resource.getUMIMessage(
			"CreateVolumeWizard_MIRROR_MESSAGE_ERROR",
			VLocalizedResource.ERROR);
		    VOptionPane.showErrorDialog(this,
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			mnemonic);
		    return PAGE_ID;
		}
	    }
	}

	/**
	 * warn user to enable smart move
	 * since creating mirror on tp selected disk is requested
	 */
	if (checkNeetSmartMoveCfrm()) {
		String message = VxVmCommon.resource.getText("SMARTMOVE_TP_WARNING");
        // The confirmation is asked only after every validation has passed.
        int confirm = VOptionPane.showConfirmationDialog(this,
        		VxVmCommon.resource.getText("CONFIRM_ID"),
        		message,
        		false, false);
		// Any answer other than YES_ANSWER keeps the user on this page.
		if (confirm != VOptionPane.YES_ANSWER) {
			return PAGE_ID;
		}
    }

	/** Set the specificationFile entries here
	 ***/	
	m_parentHandle.setVolumeSizeString(cvp1.getVolumeSize());
	// Values are copied to the wizard only after every check passes, so a rejected Next leaves the
	// wizard's earlier values in place.
	m_parentHandle.setVolumeSize(cvp1.getVolumeSizeSectors());
	m_parentHandle.setVolumeLayout(cvp1.getVolumeLayout());
	m_parentHandle.setVolumeComment(cvp1.getVolumeComment());
	m_parentHandle.setVolumeName(cvp1.getVolumeName());
	m_parentHandle.setNumberMirrors(cvp1.getNumberMirrors());
	m_parentHandle.setLog(cvp1.getLoggingEnabled());
	m_parentHandle.setInitializeZero(cvp1.getInitializeZero());
	m_parentHandle.setNoLayeredVolumes(cvp1.getNoLayeredVolumes());
	m_parentHandle.setMirrored(cvp1.getMirrored());
	m_parentHandle.setNumberMirrors(cvp1.getNumberMirrors());
	m_parentHandle.setNumberColumns(cvp1.getNumberColumns());
	m_parentHandle.setStripeUnitSize(cvp1.getStripedSize());
	m_parentHandle.setVolumeSizeForSpecifications(cvp1.getVolumeSizeForSpecifications());
	m_parentHandle.setVolumeSizeInByte(cvp1.getVolumeSizeInByte());
	m_parentHandle.setMirrorAcross(cvp1.getMirroredAcross());
	m_parentHandle.setStripeAcross(cvp1.getStripedAcross());	
	// Records that these specifications came from this page.
	m_parentHandle.setSpecification(CreateVolumePage2.PAGE_ID);
	
	// If the wizard has an fs object, its label is updated with the new volume name.
	if(m_parentHandle.fs != null) {
	    m_parentHandle.fs.updateFSLabel(cvp1.getVolumeName());
	}

	// m_nextPage is returned only on this success path; every failure returns PAGE_ID.
	return m_nextPage;
    }
    
    public void actOnHelp() {
	// Opens the help topic for this attribute screen, with the wizard as parent.
	VxVmCommon.showDocument("NewVolumeSelectAttributesScreen",m_parentHandle);
    }
}
