/*
 * Opening page of the restore wizard, showing a welcome text and a description. Its only work
 * happens on Next: it builds Page2's panel under a wait cursor, so Page2's server query for
 * backup-set files runs when the user leaves this page, and then it returns the configured next
 * page.
 */
package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class VolCowRestorePage1 extends DefaultSFWizardPage {
    private static final long serialVersionUID = 1L;
    
    public static final String PAGE_ID = "VolCowRestorePage1";
    
    private VolCowRestoreWizard m_parentHandle;
    
    
    //
    // Constructor
    //
    
    public VolCowRestorePage1(VolCowRestoreWizard parentWizard,
            String nextPageID) {
        super(parentWizard, nextPageID, 1);
        m_parentHandle = parentWizard;
        
        setDescription(VxVmCommon.resource.getText("VolCowRestoreWizard_MESSAGE"));
        setWelcomeMsg(VxVmCommon.resource.getText("VolCowRestoreWizard_WELCOME"));

        setWaterMark(VxVmImages.VSS_RESTORE_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.VSS_RESTORE_WATERMARK_OVERLAY);

        setSkipButtonFlags(1);
        setFinishButtonFlags( 1 );
        setPreviousButtonFlags(1);
    }

    public String actOnNext() {

        WaitCursorUtility.showWaitCursor(this);
        // Page2 caches its panel after the first build, so coming back here and pressing Next
        // again does not repeat the query.
        m_parentHandle.page2.setUIPanel(m_parentHandle.page2.buildUI());
        WaitCursorUtility.hideWaitCursor(this);

        return( m_nextPage );
    }
    
    /*
     * This method is called when user clicks on Help button.
     */
    public void actOnHelp() {
        VxVmCommon.showDocument("VolCowRestoreWizard", m_parentHandle);
    }
    
	
}
