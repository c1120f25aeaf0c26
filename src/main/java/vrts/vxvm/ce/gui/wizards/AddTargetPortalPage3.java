/*
 * Shows the advanced target portal settings panel, built from the wizard's initiator. On Next it
 * copies the panel's values into the wizard and builds the summary. The panel does its own
 * validation, and a failure keeps the wizard on this page.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;

import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.AdvencedTargerPortalPanel;
import vrts.vxvm.util.objects2.VmInitiator;

public class AddTargetPortalPage3 extends DefaultWizardPage {
    
	private static final long serialVersionUID = 1L;


	public static final String PAGE_ID = "AddTargetPortalPage3";
    
    AddTargetPortalWizard m_parentHandle;
    
    AdvencedTargerPortalPanel advancedPanel;
    
    public AddTargetPortalPage3(AddTargetPortalWizard parentHandle, String prevPage, String nextPage) {
        super(parentHandle, prevPage, nextPage);
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);        
        setWaterMark(VxVmImages.ADD_DISK_BANNER);
        // Must be assigned before layoutUIPanel runs on the next lines, because that method asks
        // the wizard for its initiator.
        m_parentHandle = parentHandle;
        setTitle(VxVmCommon.resource.getText("AddTargetPortalWizard_3TITLE"));
        setDescription(VxVmCommon.resource.getText("AddTargetPortalWizard_3DESCRIPTION"));
        setUIPanel(layoutUIPanel());
    }

  
    public VContentPanel layoutUIPanel(){
        VContentPanel panelAdvanced = new VContentPanel();
        panelAdvanced.setLayout(new BorderLayout());
        // The wizard must already hold its initiator when this page is constructed, since the
        // panel is built from it once and is not rebuilt.
        VmInitiator initiator = m_parentHandle.getInitiator();
        advancedPanel = new AdvencedTargerPortalPanel(initiator);
        panelAdvanced.add(advancedPanel,BorderLayout.CENTER);
        return panelAdvanced;
    }
    
    @Override
    public String actOnNext(){
        if(advancedPanel.checkValidation() == false)
            return PAGE_ID;
        m_parentHandle.setInitiatorname(advancedPanel.getInitiatorname());
        m_parentHandle.setUserName(advancedPanel.getUserName());
        m_parentHandle.setPassword(advancedPanel.getPassword());
        m_parentHandle.setHeaderdigest(advancedPanel.getHeaderdigest());
        m_parentHandle.setDatadigest(advancedPanel.getDatadigest());
        m_parentHandle.setAuthtype(advancedPanel.getAuthtype());
        m_parentHandle.setIPsec(advancedPanel.getIPsec());
        m_parentHandle.setIKE(advancedPanel.getIKE());
        m_parentHandle.setESP(advancedPanel.getESP());
        m_parentHandle.setPFS(advancedPanel.getPFS());
        m_parentHandle.setMultipath(advancedPanel.getMultipath());
        m_parentHandle.savePrevPage(PAGE_ID);
        // Runs after all the setters above, so the summary reflects the values just copied.
        m_parentHandle.setSpecification();
        return m_nextPage;
    }
    
    public void actOnHelp() {
        VxVmCommon.showDocument("AddTargetPortalWizard", m_parentHandle);
    }
}
