/*
 * Last page of the capacity monitoring wizard: it shows a read-only summary of the chosen settings
 * and, on Finish, applies those settings to each selected volume. The summary text comes in
 * through setSpecifications, which the parent wizard fills. On Finish, actOnFinish runs
 * performOperation, which reads the volumes and every setting from the parent wizard through its
 * getters. Each volume gets a capacity monitoring operation dispatched on its own data object, and
 * each volume that is not basic also gets a notification update built through CapMonCommon.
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
import vrts.fs.ce.gui.dialogs.capmon.objects.VxPolicyManagerVolumeCapacityPolicy;
import vrts.fs.util.FSCodes;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmVolume;

public class CapMonitoringPage4 extends DefaultSFWizardPage {
	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "CapMonitoringPage4";
    String m_prevPage = null;
    /**
     * Owning wizard: it supplies the selected volumes and every setting written on Finish, and its
     * isFSOjectExist decides which volumes are skipped.
     */
    private CapMonitoringWizard m_parentHandle;
    /**
     * Summary area created in buildUI; setSpecifications writes into it, so it must not run before
     * buildUI.
     */
    private VTextArea specText;
    
	public CapMonitoringPage4(CapMonitoringWizard parentHandle, String prevPage) 
	{
		super(parentHandle, prevPage, 2);
		m_parentHandle = parentHandle;
        // The panel is built in the constructor, so specText exists before the wizard's
        // setSpecification can write into it.
        setUIPanel(buildUI());
        setSkipButtonFlags(1);
        setWelcomeMsg(FSCommon.resource.getText("CapMonitoringWizard_DESCRIPTION4"));
		setWaterMark(VxVmImages.CAPMONITORING_WATERMARK);
		setWatermarkOverlayImage(VxVmImages.CAPMONITORING_WATERMARK_OVERLAY);
	}
	
	 /**
	  * Places a title label above a scrolling text area sized 300 by 250, inside a panel that
	  * prefers 300 by 300, all on the table background colour.
	  */
	 public VPanel buildUI() {
		
		VPanel topPanel = new VPanel();
		topPanel.setLayout(new BorderLayout());
		
		VLabel displayTitle = new VLabel(FSCommon.resource.getText("CapMonitoringWizard_SPECIFICATION_TITLE"));
		
		specText = new VTextArea("");
		VScrollPane TextAreaScroller = new VScrollPane(VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		TextAreaScroller.getViewport().add(specText);
		TextAreaScroller.getViewport().setBackground(UIManager.getColor("Table.background"));
		TextAreaScroller.setPreferredSize(new Dimension(300, 250));
		TextAreaScroller.setBorder(new VThinBevelBorder());
		
		VPanel contentPanel = new VPanel();
		contentPanel.setBackground(UIManager.getColor("Table.background"));
		contentPanel.add(displayTitle);
		contentPanel.add(TextAreaScroller);
		displayTitle.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("CapMonitoringWizard_SPECIFICATION_TITLE")); 
		topPanel.setBackground(UIManager.getColor("Table.background"));
		topPanel.setPreferredSize(new Dimension(300, 300));
		topPanel.add(contentPanel, BorderLayout.CENTER);

		return topPanel;
	}

	/**
	 * Previous and Finish are reset before the operation runs. Any exception is printed and shown,
	 * and the wizard then closes through actOnCancel, even when some volumes were not updated.
	 */
	public void actOnFinish() 
	{
		setPreviousButtonFlags(2);
		setFinishButtonFlags(2);
		
		try 
		{
			performOperation();
		} catch (Exception e) 
		{
			e.printStackTrace();
			// Falls back to toString when the exception has no localized message, so the dialog
			// does not show null.
			JOptionPane.showMessageDialog(null, e.getLocalizedMessage()==null ? e.toString() : e.getLocalizedMessage(), UIManager.getString("OptionPane.messageDialogTitle"), JOptionPane.ERROR_MESSAGE);
		}
		
		actOnCancel();
	}
	
	/**
	 * Joins the lines in order, each followed by a newline, so a vector of "Volumes:" and "  V1"
	 * gives "Volumes:\n  V1\n"; each element must be a String or the cast fails. The same text
	 * becomes the accessible name and description, and the area is made read-only.
	 */
	public void setSpecifications(Vector theSpecs) {
    	StringBuffer sb = new StringBuffer();
    	
    	for(int i = 0; i < theSpecs.size(); i++) {
			sb.append((String)theSpecs.elementAt(i));
			sb.append("\n");
    	}
    	
    	specText.setText(sb.toString());
    	//Assign text/description to Accessible name/description
    	specText.getAccessibleContext().setAccessibleName(sb.toString());
		specText.getAccessibleContext().setAccessibleDescription(sb.toString());
		specText.setEditable(false);
		
	}
	
	/**
	 * The single-volume branch and the loop do the same work per volume. For each volume, capacity
	 * monitoring is set first; notification is then set only for volumes that are not basic. A
	 * volume that fails does not stop the loop; the first failure is thrown after it. An empty
	 * selection does nothing.
	 */
	private void performOperation() throws Exception 
	{
		Vector vSelectedVolumes = m_parentHandle.getSelectedVolumes();
		if(vSelectedVolumes.size() == 1 )
		{
			VmVolume vol = (VmVolume) vSelectedVolumes.elementAt(0);
			
			SetCapacityMonitoringPerVolume(vol.getIData());
			
			if(!vol.isBasicVolume())
					SetNotificationPerVolume(vol.getIData()); 
			
		}else {
			Exception failure = null;
			for (int i=0; i<vSelectedVolumes.size(); i++ )
			{
			  try {
				VmVolume vol = (VmVolume) vSelectedVolumes.elementAt(i);
				
				SetCapacityMonitoringPerVolume(vol.getIData());
				
				if(!vol.isBasicVolume())
						SetNotificationPerVolume(vol.getIData());
			  } catch (Exception e) {
				if (failure == null) failure = e;
			  }
			}
			if (failure != null) throw failure;
		}
	}
	/**
	 * Wraps the volume's capacity policy object when CapMonCommon finds one, else passes null, and
	 * builds an update call from it. The call gets the volume name, both email flags and the
	 * recipients from the wizard, auto-grow off and a growth size of 0, and is then dispatched
	 * through CapMonCommon. The volume data must carry a volumename property.
	 */
	private void SetNotificationPerVolume(IData voldata)
	{
		IData capObj = null;
		
		VxPolicyManagerVolumeCapacityPolicy capPolicy = null;
		 CapMonCommon capMonCommon = CapMonCommon.getCapMonCommon();
		
		 capObj = capMonCommon.getCapMonObj(voldata);
		 
		 if(capObj == null)
			capPolicy = null;
		 else
			capPolicy = new VxPolicyManagerVolumeCapacityPolicy(capObj); 
		 
		 MethodVolumeCapacityPolicyUpdatecapmonsettings method_obj = capMonCommon.getCapMethod(capPolicy, voldata);
		 method_obj = capMonCommon.getCapMethod(capPolicy, voldata);
		 capMonCommon.setVolumeName(method_obj, voldata.getProperty("volumename").getValue().toString());
		 
		 capMonCommon.emailErrorEnable(method_obj, m_parentHandle.getCriticalEmail());
		Bug.log("++ W.emailErrorEnable = "+ m_parentHandle.getCriticalEmail());
		 CapMonCommon.emailWarningEnable(method_obj, m_parentHandle.getWarningEmail());
	     capMonCommon.setCapmonRecipients(method_obj, m_parentHandle.getRecipients());	
	     CapMonCommon.Isautogrowcall(method_obj, false);
	     CapMonCommon.setGrowthSize(method_obj, 0L);
		 
		 Bug.log(" +++ capMethod: "+ method_obj+ " Property: "+ method_obj.m_propertySet);
		 capMonCommon.callDispatch(method_obj);
	}
	
	/**
	 * A volume without a file system child, as judged by the wizard's isFSOjectExist, is skipped
	 * without notice. Otherwise one control operation is built against the volume's id with five
	 * properties taken from the wizard: the enable flag, the poll and trigger intervals, and the
	 * error and warning percentages.
	 */
	private void SetCapacityMonitoringPerVolume(IData voldata)
	{
		if(!m_parentHandle.isFSOjectExist(voldata))
			return;
		
		Vector invl  = voldata.queryInterfaces();
	    String searchString = "{93b228b0-2b64-11d3-b74b-00105a24bfbf}";

	    for ( int i=0; i<invl.size(); i++ )
		{
        }
	    
		try {
			
			ISISOperation op = new ISISOperation(0, FSCodes.FS_CONTROL_CAPMON);
			PropertySet pSet = new PropertySet();
			op.setOperationValue("ObjectId", voldata.getId()); //NO I18N
			try
			{
			  // An exception while building the interface id is ignored, so the operation is still
			  // dispatched, only without an InterfaceId.
			  op.setOperationValue("InterfaceId", new GUID(searchString)); //NO I18N
			}catch(Exception e){}
			
			op.setOperationValue("InputPropertySet", pSet); 
			
			Property prop = new Property();
			prop.setKey("enable"); //NO I18N
			// The type code goes with the value class: 1 for this Bool, 3 for each Uint32 below.
			prop.setPropertyType(1);
			prop.setValue(new Bool(m_parentHandle.getCapacityEnabled()));
			
			Property prop1 = new Property();
			prop1.setKey("poll interval in secs"); //NO I18N
			prop1.setPropertyType(3);
			prop1.setValue(new Uint32(m_parentHandle.getPollingInterval()));
			
			Property prop2 = new Property();
			prop2.setKey("trigger interval in secs"); //NO I18N
			prop2.setPropertyType(3);
			prop2.setValue(new Uint32(m_parentHandle.getTriggerInterval()));
			
			Property prop3 = new Property();
			prop3.setKey("error threshold percent"); //NO I18N
			prop3.setPropertyType(3);
			prop3.setValue(new Uint32(m_parentHandle.getErrThreshold()));
			
			Property prop4 = new Property();
			prop4.setKey("warning threshold percent"); //NO I18N
			prop4.setPropertyType(3);
			prop4.setValue(new Uint32(m_parentHandle.getWarnThreshold()));
			
			pSet.insert(prop);
			pSet.insert(prop1);
			pSet.insert(prop2);
			pSet.insert(prop3);
			pSet.insert(prop4);
			
			Bug.log("***** pSet = "+ pSet); //NO I18N
			voldata.callDispatch (op);
			
		} catch (XError err) 
		{
			// An XError is handled here and not rethrown, so performOperation records no failure
			// for it; the task error handler runs only when the first error parameter's response
			// carries a property set. Other exceptions still reach performOperation.
			Vector ev =  err.getErrorParameters();
    		if( ev != null && ev.size() > 0 ) {
                OperationResponse response = (OperationResponse) ev.elementAt( 0 );
                PropertySet p = response.getPropertySet(); 
                if( p != null ) {
                	VxVmLibCommon.handleTaskError( voldata, err, p );
                }
            }
			return;	
		}
	}
	
	
	/**
	 * Opens the wizard's help topic with the parent wizard as owner.
	 */
	public void actOnHelp() {
		VxVmCommon.showDocument("CapMonitoringWizard", m_parentHandle);
	}
	

}
