/*
 * Shows the auto-grow wizard's welcome text and description, with watermark images taken from
 * shared resources. Next advances to m_nextPage, which is inherited and never set here, and Help
 * opens the AutoGrowWizard document for the owning wizard.
 */
package vrts.fs.ce.gui.wizards;

import vrts.fs.ce.FSCommon;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class AutoGrowPage1 extends DefaultSFWizardPage {
    
    private static final long serialVersionUID = 1L;     
    public static final String PAGE_ID = "AutoGrowPage1";
    /**
     * Kept only so Help can open the document against the owning wizard.
     */
    private AutoGrowWizard m_parentHandle;
    
    public AutoGrowPage1(AutoGrowWizard parentHandle, String pageName) {
	super (parentHandle, pageName, 1);
        m_parentHandle = parentHandle;        
        setDescription(FSCommon.resource.getText("AutoGrowWizard_MESSAGE"));
        setWelcomeMsg(FSCommon.resource.getText("AutoGrowWizard_WELCOME"));
        setWaterMark(VxVmImages.ADD_DISK_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.ADD_DISK_WATERMARK_OVERLAY);
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setPreviousButtonFlags(1);
    }

    public String actOnNext() {
        // Next does no validation and never keeps the user on this page.
        return m_nextPage;
    }
    
    public void actOnHelp() {
       VxVmCommon.showDocument("AutoGrowWizard",m_parentHandle);    
    }
}
