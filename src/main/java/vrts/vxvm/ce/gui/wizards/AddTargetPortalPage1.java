/*
 * Shows the wizard's welcome text and watermark images and has no input fields. actOnNext always
 * moves on to the next-page id given to the constructor, and Help opens the AddTargetPortalWizard
 * document against the parent wizard.
 */
package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class AddTargetPortalPage1 extends DefaultSFWizardPage {
	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "AddTargetPortalPage1";
    
    /**
     * Kept only so that the help document opens against the wizard.
     */
    private AddTargetPortalWizard m_parentHandle;
    
    public AddTargetPortalPage1(AddTargetPortalWizard parentHandle, String nextPage) {
        super(parentHandle, nextPage, 1);
        m_parentHandle = parentHandle;
        setDescription(VxVmCommon.resource.getText("AddTargetPortalWizard_MESSAGE"));    

        setWelcomeMsg(VxVmCommon.resource.getText("AddTargetPortalWizard_WELCOME"));
        setWaterMark(VxVmImages.ADD_DISK_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.ADD_DISK_WATERMARK_OVERLAY);
        
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setPreviousButtonFlags(1);    
    }
    
    public final String actOnNext(){
        return m_nextPage;
    }
    
    public void actOnHelp() {
        VxVmCommon.showDocument("AddTargetPortalWizard", m_parentHandle);
    }

}
