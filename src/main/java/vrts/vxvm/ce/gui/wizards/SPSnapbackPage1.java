/*
 * Welcome page of the snapback wizard. Its Next handler builds the backup-set page's panel under a
 * wait cursor, because that page queries the server for XML files while building.
 */
package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class SPSnapbackPage1 extends DefaultSFWizardPage
{
    public static final String PAGE_ID = "SPSnapbackPage1";
    private SPSnapbackWizard m_parentHandle;
    private static final long serialVersionUID = 1L;

    public SPSnapbackPage1(SPSnapbackWizard parentHandle, String nextPage)
    {
        super(parentHandle, nextPage,1);
        m_parentHandle = parentHandle;
        
        setDescription(VxVmCommon.resource.getText("SPSnapbackWizard_MESSAGE"));
        setWelcomeMsg(VxVmCommon.resource.getText("SPSnapbackWizard_WELCOME"));
        setWaterMark(VxVmImages.VSS_RESTORE_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.VSS_RESTORE_WATERMARK_OVERLAY);
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setPreviousButtonFlags(1);
    }
    
    public String actOnNext()
    {
        // SPSnapbackPage2.buildUI caches its panel, so only the first Next runs the file query;
        // later visits reuse the panel.
        WaitCursorUtility.showWaitCursor(this);
        
        // build the backup set selection page
		m_parentHandle.page2.setUIPanel( m_parentHandle.page2.buildUI());
		
    	WaitCursorUtility.hideWaitCursor(this);
    	return( m_nextPage );
    }
    
    public void actOnHelp()
    {
        VxVmCommon.showDocument("SPSnapbackWizard", m_parentHandle);
    }
}
