/*
 * Welcome page of the disk group creation wizard. It sets the welcome text, description and
 * watermark images, sets the skip, finish and previous button flags, and opens its help topic on
 * request.
 */
package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class CreateDiskGroupPage1 extends DefaultSFWizardPage
{

    private static final long serialVersionUID = 1L;
    public static final String PAGE_ID = "CreateDiskGroupPage1";
    /**
     * Kept so actOnHelp can pass the wizard when opening help.
     */
    CreateDiskGroupWizard m_parentHandle;
 
	
    // constructor
    public CreateDiskGroupPage1(CreateDiskGroupWizard wiz_in, String pageTitle_in)
    {
        super(wiz_in,pageTitle_in,1);
        m_parentHandle = wiz_in;
		
        // Set the icon and message
        setWelcomeMsg(VxVmCommon.resource.getText("CreateDiskGroupWizard_WELCOME")); 
        setDescription(VxVmCommon.resource.getText("CreateDiskGroupWizard_MESSAGE"));
        setWaterMark(VxVmImages.NEW_DG_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.NEW_DG_WATERMARK_OVERLAY);
		
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setPreviousButtonFlags(1);
        
    }
    
    // Wizard Help Action
    public void actOnHelp() {
        VxVmCommon.showDocument("NewDynamicGroupHeader", m_parentHandle);
    }
    
}
