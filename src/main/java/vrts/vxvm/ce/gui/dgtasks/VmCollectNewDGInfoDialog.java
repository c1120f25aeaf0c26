/*
 * Collects the name and type flags for a new disk group and passes them to a NewDGInfoImplementer.
 * The constructor builds the form: the shared box appears only with a cluster licence or OS type
 * 0, and the private, LDM and VDS boxes appear only on OS type 0, with VDS offered instead of LDM
 * when the misc object reports W2K8. actionPerformed routes each box's clicks to a handler that
 * enables, disables or clears the other boxes, which keeps private and shared from both being
 * selected. OK and Apply validate the name unless VDS is selected; performOperation then copies
 * the widgets into fields and pushes them to the parent.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.NewDGInfoImplementer;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class VmCollectNewDGInfoDialog extends VmTaskDialog implements ActionListener  {
	
	private static final long serialVersionUID = 1L;

	/**
	 * The object's data node; OS type, misc info, imported groups and name validation are all
	 * looked up through it.
	 */
	private IData node;

	private VoTextField m_dgName = new VoTextField(20);
    private VLabel dgLabel = new VLabel(VxVmCommon.resource.getText("DG_NAME"));

    /**
     * This field and the flags below hold the values captured by the last performOperation, and
     * keep their initial values until it runs.
     */
    private String dgName;

    private VoCheckBox cbShared ;
    private boolean shared;

    private VoCheckBox cbLDMType;
    private boolean bLDMType = false;

    private VoCheckBox cbPrivate;
    private boolean bPrivate = false;
    
    //W2k8 housekeeping
    private VoCheckBox cbVDS;
    private boolean bVDSType = false;
    /**
     * Set only on W2K8; when true, VDS stays disabled in the constructor and in setVDSEnable.
     */
    boolean bIsLDMdgExist = false;
    private boolean bW2K8 = false;
    
    
    /**
     * Null when the two-argument constructor is used; performOperation then only fills the fields.
     */
    private NewDGInfoImplementer parent;

    
    public VmCollectNewDGInfoDialog(VBaseFrame vf, NewDGInfoImplementer parent, VmObject vmObj) {
    	// The delegated constructor runs with parent still null, and parent is assigned only
    	// afterwards.
    	this(vf, vmObj);
    	this.parent = parent;
    }
    
	public VmCollectNewDGInfoDialog(VBaseFrame vf,  VmObject object)
    {
        super(vf, false, "NEW_DGDLG_TITLE", object, true);
        VContentPanel vc = new VContentPanel();
        node = object.getIData();
                
        JPanel jp = new JPanel(new GridBagLayout());
        
        jp.add(dgLabel, new GridBagConstraints(0,0,1,1,1,1,
        		GridBagConstraints.EAST, GridBagConstraints.NONE,
        		new Insets(0,0,0,0),0,0));                       
        jp.add(m_dgName, new GridBagConstraints(1,0,1,1,1,1,
        		GridBagConstraints.WEST, GridBagConstraints.NONE,
        		new Insets(0,0,0,0),0,0));
        
        cbShared = new VoCheckBox(VxVmCommon.resource.getText("CreateDiskGroupWizard_SHARED"));
        
        // Next free grid row; each box added below takes the current row and advances it.
        int rowCount = 1;
        
        // In case of W2K8, the VmMisc object will have a field
        // that tells me if it's a W2K8 system.. if it is,
        // I don't need to ask LDM related questions..    
        VmMisc misc = VmObjectFactory.getMiscObject(node);
        if(misc != null ) {
        	// The shared box is offered with either cluster licence or on OS type 0; otherwise it
        	// is created but never added.
        	if(misc.getLic_cvm_full() || misc.getLic_cvm_lite() || VxVmCommon.getOSType(node) == 0) {
        	    jp.add(cbShared, new GridBagConstraints(1, rowCount, 0, 1, 1.0, 1.0,
					  GridBagConstraints.WEST, GridBagConstraints.NONE, 
					  new Insets(0,0,0,0), 0, 0));
        	    cbShared.addActionListener(this);
        	    rowCount++;
        	}
            // With no misc object, bW2K8 stays false, so the LDM box is created rather than the
            // VDS box.
            bW2K8 = misc.isW2K8();
        }
        
        // W2K8 requirement
        if(bW2K8) {
        	cbVDS = new VoCheckBox(VxVmCommon.resource.getText("CreateDiskGroupWizard_VDS_DG"));
        } else {
               cbLDMType = new VoCheckBox(VxVmCommon.resource.getText("CreateDiskGroupWizard_LDM_DG"));  
        }
      
      
        // Created in every case because performOperation and the handlers read cbPrivate without a
        // null check, even when it is not added.
        cbPrivate = new VoCheckBox(VxVmCommon.resource.getText("CreateDiskGroupWizard_PRIVATE"));        
        if(VxVmCommon.getOSType(node) == 0) {
            jp.add(cbPrivate, new GridBagConstraints(1, rowCount, 0, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                new Insets(0,0,0,0), 0, 0));
            cbPrivate.addActionListener(this);
            rowCount++;
            rowCount = rowCount + 2;
            // Exactly one of cbLDMType and cbVDS is non-null, so only one of these two blocks adds
            // a box.
            if(cbLDMType != null)  {
                jp.add(cbLDMType, new GridBagConstraints(1, rowCount, 0, 1, 1.0, 1.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, 
                    new Insets(0,0,0,0), 0, 0));
                cbLDMType.addActionListener(this);  
                rowCount++;
            }
            if(cbVDS != null) {
            	jp.add(cbVDS, new GridBagConstraints(1, rowCount, 0, 1, 1.0, 1.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, 
                        new Insets(0,0,0,0), 0, 0));
                cbVDS.addActionListener(this);  
                rowCount++;                	
            }
        }
        
	// The shared box is forced on and hidden. setSelected fires no ActionEvent, so clusterCheckBox
	// does not run for this change.
	if(VxVmCommon.isStorAppRunning(node)) {
                cbShared.setSelected(true);
		cbShared.setVisible(false);	
	}
        
        if(bW2K8) {
        	// On W2K8, any imported LDM group keeps the VDS option disabled from the start.
        	bIsLDMdgExist = isLDMdg();
        	if(bIsLDMdgExist)
        		cbVDS.setEnabled(false);
        }
        
        //Add accessibility
        
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CreateDiskGroupWizard_SHARED"), cbShared);
        cbShared.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("CreateDiskGroupWizard_SHARED_DESCR"));
                
	if(cbLDMType != null) {
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CreateDiskGroupWizard_LDM_DG"), cbLDMType);
        	cbLDMType.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("CreateDiskGroupWizard_LDM_DG_DESCR"));        
	}
	
        if(cbVDS != null) {
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CreateDiskGroupWizard_VDS_DG"), cbVDS);
        	cbVDS.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("CreateDiskGroupWizard_VDS_DG_DESCR"));            
        }
	
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CreateDiskGroupWizard_PRIVATE"), cbPrivate);
    	cbPrivate.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("CreateDiskGroupWizard_PRIVATE_DESCR"));
            
    	// Linking the label to the field lets the label's mnemonic move focus to the name field.
    	dgLabel.setLabelFor(m_dgName);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DG_NAME"), dgLabel);
        dgLabel.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("CreateDiskGroupWizard_DGNAME_DESCR"));
        
        
        vc.add(jp, new GridBagConstraints(0, 0, 0, 1, 1.0, 1.0,
        		GridBagConstraints.WEST, GridBagConstraints.NONE,
        		new Insets(5,5,0,0),0,0));
        
        setVContentPanel(vc);
    }
    
    /**
     * Returns true at the first imported group that is an LDM group, and false when there is none
     * or the list is empty.
     */
    private boolean isLDMdg() {
        boolean isLDMDGExists = false;
        Vector dgs = VmObjectFactory.getImportedDiskGroups(node);
        for(int i=0; i<dgs.size(); i++) {
           	VmDiskGroup dg = (VmDiskGroup)dgs.elementAt(i);
        	if(dg.isLDMGroup()) {
        		isLDMDGExists = true;
        	    break;	
        	}
        }
        return isLDMDGExists;
    }
    
    
    /**
     * Returns null until performOperation has run.
     */
    public String getDiskGroupName(){
    	return dgName;
    }
    
    public boolean getShared() {
    	return shared;
    }
    
    public boolean getLDMType() {
    	return bLDMType;
    }
    
    public boolean getPrivate() {
    	return bPrivate;
    }
    
    /**
     * Copies every widget into its field first, so the getters reflect this call even when the
     * parent is not updated.
     */
    public void performOperation() {
    	
    	dgName = m_dgName.getText();
        shared = cbShared.isSelected();  
        
        bLDMType = false;
        if(cbLDMType != null )
            bLDMType = cbLDMType.isSelected();
        
        bPrivate = cbPrivate.isSelected();
        
        // Reset on each call so that, when there is no VDS box, this flag reads false.
        bVDSType = false;
        if(cbVDS != null)
        	bVDSType = cbVDS.isSelected();
        	
           
        
        if(parent != null) {
        	// A VDS group overrides everything: the other flags are cleared and an empty name is
        	// sent.
        	if(bVDSType) {
        		parent.setVDSType(bVDSType);
        		parent.setShared(false);
        		parent.setLDMType(false);
        		parent.setPrivate(false);
        	    parent.setNewDGName("");
        	} else {
        		
        	    // With an empty or null name the parent receives nothing, and its earlier values
        	    // are kept.
        	    if(dgName != null && dgName.length() > 0) {        	
        	        parent.setShared(shared);
        	        parent.setLDMType(bLDMType);
        	        parent.setPrivate(bPrivate);
        	        parent.setNewDGName(dgName);
        	        parent.setVDSType(false);
        	    }
        	}
        }
        
    }
    
    protected void okAction(ActionEvent actionevent)
    {
    	// The name is validated only when VDS is not selected; a failed check returns before
    	// performOperation and super.okAction.
    	if(cbVDS == null || !cbVDS.isSelected()) {
    		if(!VxVmCommon.isDiskgroupNameValid(VxVmCommon.resource.getText("NEW_DGDLG_TITLE"), m_dgName.getText(), node, true))
    		    return;
    	}
    	setWaitCursor(true);    	
        try {
            performOperation();
        } catch(Exception e)
        {
            // The failure is reported, and super.okAction still runs afterwards.
            Bug.warn(e);
        }
        super.okAction(actionevent);
        setWaitCursor(false);
    }
    
    
    protected void cancelAction(ActionEvent actionevent)
    {
        super.cancelAction( actionevent );
    }
    protected void applyAction(ActionEvent actionevent)
    {
    	// Uses the same validation and flow as okAction, but ends with super.applyAction.
    	if(cbVDS == null || !cbVDS.isSelected()) {
    		if(!VxVmCommon.isDiskgroupNameValid(VxVmCommon.resource.getText("NEW_DGDLG_TITLE"), m_dgName.getText(), node, true))
                return;
    	}
        setWaitCursor(true);
        try {
            performOperation();
        } catch(Exception e)
        {
            Bug.warn(e);
        }
        super.applyAction(actionevent);
        setWaitCursor(false);
    }
    
    public void helpAction(ActionEvent actionevent)
    {
        showHelpDocument("CollectNewDGInfoDialog");
    }
    
    
    /**
     * Acts only on OS type 0. Toggling shared disables VDS and always clears private; private
     * stays enabled only while shared is unchecked.
     */
    private void clusterCheckBox() {
    	if(VxVmCommon.getOSType(node) != 0)
    		return;
        if(cbLDMType != null) 
            cbLDMType.setEnabled(true);
        
        if(cbVDS != null)
        	cbVDS.setEnabled(false);
        
    	if(!cbShared.isSelected()) {
    		cbPrivate.setEnabled(true);
    		cbPrivate.setSelected(false);
    	} else {
    		cbPrivate.setEnabled(false);
    		cbPrivate.setSelected(false);
    	}
    }
    
    /**
     * Mirror of clusterCheckBox with the roles swapped; it then recomputes whether VDS may be
     * enabled.
     */
    private void privateCheckBox() {
    	if(VxVmCommon.getOSType(node) != 0)
    		return;
        if(cbLDMType != null) 
            cbLDMType.setEnabled(true);
        
    	if(!cbPrivate.isSelected()) {
    		cbShared.setEnabled(true);
    		cbShared.setSelected(false);
    	} else {
    		cbShared.setEnabled(false);
    		cbShared.setSelected(false);
    	}
    	setVDSEnable();
    }
    
    /**
     * VDS is disabled while private or shared is selected; otherwise it is enabled unless an
     * imported LDM group exists.
     */
    private void setVDSEnable() {
    	if(cbVDS == null)
    		return;
    	if(cbPrivate.isSelected() || cbShared.isSelected()) {
    	    cbVDS.setEnabled(false);
    	} else {
    		if(!bIsLDMdgExist)
    		    cbVDS.setEnabled(true);
    	}
    }
    
    /**
     * Has no OS check; it is reached only when cbVDS is the event source, so cbVDS is non-null
     * here. Selecting VDS locks the name, private and shared controls, and clearing it unlocks
     * them.
     */
    private void VDSCheckBox() {
    	
    	if(cbVDS.isSelected()) {
    		m_dgName.setEnabled(false);
    		cbPrivate.setEnabled(false);
    		cbShared.setEnabled(false);
    	} else {
    		m_dgName.setEnabled(true);
    		cbPrivate.setEnabled(true);
    		cbShared.setEnabled(true);
    	}
    }
    
    /**
     * Keeps private and shared exclusive: whichever is selected disables and clears the other, and
     * if neither is selected both are enabled.
     */
    private void LDMCheckBox() {
    	if(VxVmCommon.getOSType(node) != 0)
    		return;
        
        if(cbPrivate.isSelected()){
    		cbShared.setEnabled(false);
    		cbShared.setSelected(false);
    	} else if(cbShared.isSelected()) {
    		cbPrivate.setEnabled(false);
    		cbPrivate.setSelected(false);
    	} else {
    	    cbShared.setEnabled(true);
    	    cbPrivate.setEnabled(true); 
    	}
    }

	public void actionPerformed(ActionEvent ae) {
		
		// A box that was never created is null, and equals(null) is false, so its branch is
		// skipped. Private is tested in a separate if rather than in the else chain.
		if(ae.getSource().equals(cbShared))
			clusterCheckBox();
		else if(ae.getSource().equals(cbLDMType))
			LDMCheckBox();
		else if(ae.getSource().equals(cbVDS))
			VDSCheckBox();
		if(ae.getSource().equals(cbPrivate))
		    privateCheckBox();
			
	}
}
