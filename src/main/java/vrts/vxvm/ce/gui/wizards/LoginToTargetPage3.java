/*
 * Advanced settings page of the target login wizard. It embeds a settings panel built for the
 * wizard's target. On Next it checks that panel and stays on this page if the check fails.
 * Otherwise it copies each setting into the wizard, records itself as the previous page, builds
 * the summary and moves to the next page.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;

import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.AdvencedTargerlPanel;
import vrts.vxvm.util.objects2.VmTarget;

@SuppressWarnings("serial")
public class LoginToTargetPage3
	extends DefaultWizardPage
{
	private static final long serialVersionUID = 1;
	public final static String  PAGE_ID = "LoginToTargetPage3";
	LoginToTargetWizard m_parentHandle;
	AdvencedTargerlPanel advencedPanel;


	public LoginToTargetPage3(
		LoginToTargetWizard wizard,
                                  String pageID,
				  String nextPageID)
	{
		super( wizard, pageID, nextPageID );
				
		// Set the button lables.
		setSkipButtonFlags( 1 );
		setFinishButtonFlags( 1 );
		
		setWaterMark( VxVmImages.ADD_DISK_BANNER);

		m_parentHandle= wizard;
		
		 setTitle( VxVmCommon.resource.getText("LoginToTargetWizard_3TITLE"));
		 setDescription(VxVmCommon.resource.getText("LoginToTargetWizard_3DESCRIPTION"));
		// Set the main UI panel.
		setUIPanel( layoutUIPanel() );
		

	}
	

	/**
	 * Called from the constructor after m_parentHandle is set, so the wizard must already hold its
	 * target.
	 */
	public VContentPanel layoutUIPanel(){
		 
		 VContentPanel panel = new VContentPanel();
		 	
		 panel.setLayout(new BorderLayout());
		 VmTarget p = m_parentHandle.getTarget();
		 // The panel is kept in a field because actOnNext reads every setting back from it.
		 advencedPanel = new  AdvencedTargerlPanel(p);
		 panel.add( advencedPanel, BorderLayout.CENTER );
	       
	        
	     return panel;

	 }
    
	 /**
	 * Action to be performed to validate next page and return to
	 * the next page ID/to stay on the current page.
	 *
	 * @return The ID of the next page.
	 */
	 public String actOnNext(){
		 
		 	// Returning this page's own ID keeps the wizard on the page until validation passes.
		 	if(!advencedPanel.checkValidation())
		    	return PAGE_ID;
		 	
		 	// Every value is copied only after validation succeeds, so the wizard never holds a
		 	// partly valid set from this page.
		 	m_parentHandle.setInitiatorAdapter(advencedPanel.getSelectedInitiatorAdapter());
		 	m_parentHandle.setUserName(advencedPanel.getUserName());
		 	m_parentHandle.setTargetPortal(advencedPanel.getTargetPortal());
		 	m_parentHandle.setSourcePortal(advencedPanel.getSourcePortal());
		 	m_parentHandle.setPassword(advencedPanel.getPassword());
		 	
		 	m_parentHandle.setHeaderdigest(advencedPanel.getHeaderdigest());
		 	m_parentHandle.setDatadigest(advencedPanel.getDatadigest());
		 	m_parentHandle.setAuthtype(advencedPanel.getAuthtype());
		 	m_parentHandle.setIPsec(advencedPanel.getIPsec());
		 	m_parentHandle.setIKE(advencedPanel.getIKE());
		 	m_parentHandle.setESP(advencedPanel.getESP());
		 	m_parentHandle.setKey(advencedPanel.getKey());
		 	m_parentHandle.setPFS(advencedPanel.getPFS());
		 	

	    	// The summary is built after all the setters above have run, so it reflects the values
	    	// just copied.
	    	m_parentHandle.savePrevPage("LoginToTargetPage3");
	    	m_parentHandle.setSpecification();
	        return m_nextPage;
	    }

	    /**
	     * Action to be performed to provide help on the wizard page.
	     */
		public void actOnHelp(){
			VxVmCommon.showDocument( "LoginToTargetWizard", m_parentHandle );
		}
}
