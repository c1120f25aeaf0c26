/*
 * Shows a read-only summary that setSpecifications fills from a vector of lines. On Finish,
 * performOperation walks the wizard's selected volumes. For each one it gets a capacity-policy
 * method object from the wizard's CapMonCommon, loads it with the wizard's growth, size, disk,
 * layout, notification and cluster settings, and dispatches it. Each volume is tried even if
 * earlier ones fail. The first failure is rethrown and shown in an error dialog, and actOnCancel
 * runs afterwards in both cases.
 */
package vrts.fs.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.fs.ce.CapMonCommon;
import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.dialogs.capmon.methods.MethodVolumeCapacityPolicyUpdatecapmonsettings;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmVolume;

/*
 * Summary page; applies the capacity monitoring settings to the selected volumes on Finish
 */
public class AutoGrowPage6 extends  DefaultSFWizardPage {
    
    private static final long serialVersionUID = 1L; 
    public static final String PAGE_ID = "AutoGrowPage6";
    String m_prevPage=null;
    private AutoGrowWizard m_parentHandle;
    /**
     * Created by buildUI; setSpecifications writes into it, so buildUI must run first.
     */
    private VTextArea specText;

    public AutoGrowPage6 (AutoGrowWizard parentHandle, String pageId) {
    	super (parentHandle, pageId, 2);
    	    m_parentHandle = parentHandle;
    	    // Built in the constructor so specText exists before any setSpecifications call.
    	    setUIPanel(buildUI());  
    	    setSkipButtonFlags(1);
            setWelcomeMsg(FSCommon.resource.getText("AutoGrowWizard_DESCRIPTION6"));
            setWaterMark(VxVmImages.AUTOGROW_WATERMARK);
            setWatermarkOverlayImage(VxVmImages.AUTOGROW_WATERMARK_OVERLAY);
     }

        
      
    public VPanel buildUI() {
    	
    	VPanel panel = new VPanel();
    	panel.setLayout(new BorderLayout());
      
    	//add label to the panel with the text  Specification
    	VLabel label = new VLabel(FSCommon.resource.getText("AutoGrowWizard_SPECIFICATION_TITLE"));
    
    	//Create TextArea
    	specText =new VTextArea(""); 

    	//Create a scroll pane for the summary text area 
    	VScrollPane scrollPane = new VScrollPane(20,30);
    	// The text area is the viewport's view, so long summaries scroll.
    	scrollPane.getViewport().add(specText); 

    	// The viewport and both panels use the Table.background colour, so the page looks uniform.
    	scrollPane.getViewport().setBackground(UIManager.getColor("Table.background"));
    	scrollPane.setPreferredSize(new Dimension(300,250));
    	scrollPane.setBorder(new VThinBevelBorder());

    	//Add the sub panel to the main panel
    	VPanel p1 = new VPanel();
    	p1.setBackground(UIManager.getColor("Table.background"));
    	p1.add(label);
    	p1.add(scrollPane);

    	//Set the accessible names
    	label.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("AutoGrowWizard_SPECIFICATION_TITLE"));

    	panel.setBackground(UIManager.getColor("Table.background"));
    	panel.setPreferredSize(new Dimension(300,300));

    	//Add the panel to the parent panel
    	panel.add(p1,BorderLayout.CENTER);

        return panel;
    } 
 
    
    /*
     * Perform the operation when user clicks at Finish
     */
    public void actOnFinish(){
        setPreviousButtonFlags(2);
        setFinishButtonFlags(2);	
	//now perform operation
	try{
	    performOperation();		    
	}
	catch(Exception ex){
	    // Catches the rethrown failure from performOperation. The dialog falls back to toString()
	    // when there is no localized message, so a message-less exception shows its class name.
	    ex.printStackTrace();	    
	    JOptionPane.showMessageDialog(null, ex.getLocalizedMessage()==null ? ex.toString() : ex.getLocalizedMessage(), UIManager.getString("OptionPane.messageDialogTitle"), JOptionPane.ERROR_MESSAGE);
	}
	// Runs after both success and failure, once any error dialog has been dismissed.
	actOnCancel();
    }
    
    /*
     * Set the summary to the TextArea of this page.
     * This method should be called before setting this page visible to the user
     */
    public void setSpecifications(Vector summary){
    	StringBuffer specs = new StringBuffer();
    	// Each entry is cast to String and followed by a newline, so ["A","B"] gives "A\nB\n"; an
    	// empty vector leaves the text empty.
    	for(int i=0;i<summary.size();i++){
	    	specs.append((String)summary.elementAt(i));
		    specs.append("\n");
    	}
    	specText.setText(specs.toString());
    	// The same text serves as the accessible name and description.
    	specText.getAccessibleContext().setAccessibleName(specs.toString());
    	specText.getAccessibleContext().setAccessibleDescription(specs.toString());
    	specText.setEditable(false);
    }
    
    
    /*
     * Perform the operation
     *
     */
    private void performOperation()throws Exception {
		CapMonCommon commonobj=m_parentHandle.getCommonObj();
		Vector volumes =m_parentHandle.getSelectedVolumes();
		// Holds only the first per-volume exception.
		Exception failure = null;
       	for(int i=0;i<volumes.size();i++){
       	  // Failures are caught per volume, so the others still run. For example, with three
       	  // volumes where the second fails, the first and third are dispatched and the second's
       	  // exception is thrown at the end.
       	  try{
    	    VmVolume vol = (VmVolume)volumes.elementAt(i);
    	    MethodVolumeCapacityPolicyUpdatecapmonsettings method = commonobj.getCapMethod(m_parentHandle.getCapPolicy(),vol.getIData());
            commonobj.setVolumeName(method,vol.getIData().getProperty("volumename").getValue().toString());
       	    CapMonCommon.setGrowthSize(method, m_parentHandle.getVolGrowSize());
    	    commonobj.setMaximumSize(method,m_parentHandle.getMaxGrowSize());
    	    CapMonCommon.autogrowEnable(method,m_parentHandle.getAutogrowEnable());
    	    commonobj.emailAutogrowEnable(method,m_parentHandle.getAutogrowEmail());
    		// Disks are set only when the wizard has a non-empty disk selection.
    		if(m_parentHandle.getSelectedDisks() !=null && m_parentHandle.getSelectedDisks().size()>0){
    			commonobj.setDisks(method,m_parentHandle.getSelectedDisks());
    		}
    		CapMonCommon.setClusterState(method,m_parentHandle.getClusterState());
    		commonobj.setStripeAcross(method,m_parentHandle.getStripeAcross());
    		commonobj.setMirrorAcross(method,m_parentHandle.getMirrorAcross());
    		// Ignore-track-alignment and thin-provisioning-only are set only when true; false is
    		// never passed explicitly.
    		if(m_parentHandle.getIgnoreTrackAlignment()){
    			commonobj.setIgnoreTrackAlignment(method,m_parentHandle.getIgnoreTrackAlignment());
    		}
    		if(m_parentHandle.getTP()){
    			commonobj.setTPDiskOnly(method,m_parentHandle.getTP());
    		}

    		commonobj.setRecipients(method,m_parentHandle.getRecipients());
    		CapMonCommon.Isautogrowcall(method,true);
    	    // Dispatch comes last, after every setting and the auto-grow marker are on the method.
    	    commonobj.callDispatch(method);	
       	  }
       	  catch(Exception ex){
       	    if(failure == null) failure = ex;
       	  }
       	}
       	// Later failures are dropped; only the first reaches actOnFinish.
       	if(failure != null) throw failure;
    }  

    public void actOnHelp() {
       VxVmCommon.showDocument("AutoGrowWizard",m_parentHandle);
    }
}
