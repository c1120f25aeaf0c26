/*
 * Shows the first, welcome page of the SharePoint snapshot wizard. The welcome and description
 * text depend on whether the parent wizard is in schedule mode. When Next is pressed, it rebuilds
 * the second page's panel before moving on.
 */
package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class SPSnapshotPage1 extends DefaultSFWizardPage {

	private static final long serialVersionUID = 1L;

	/**
     * Represents the ID of this panel.
     */
    public static final String PAGE_ID = "SPSnapshotPage1";
    
    /**
     * Handle to the parent wizard.
     */
    private SPSnapshotWizard m_parentHandle;
    
    /**
     * Class Constructor.
     */
    public SPSnapshotPage1(final SPSnapshotWizard parentHandle, 
	final String nextPanel) {
	// nextPanel is kept by the superclass and returned as m_nextPage from actOnNext.
	super(parentHandle, nextPanel, 1);
	
	// Save the handle
	this.m_parentHandle = parentHandle;

	// Display different text depending on the scheduler functionality
	if (this.m_parentHandle.isShedule()) {
	    setWelcomeMsg( VxVmCommon.resource.getText(
		"SPSnapshotWizard_SCHEDULE_WELCOME"));
	    setDescription( VxVmCommon.resource.getText(
		"SPSnapshotWizard_SCHEDULE_MESSAGE"));

	} else {
	    setWelcomeMsg( VxVmCommon.resource.getText( 
		"SPSnapshotWizard_WELCOME"));	
	    setDescription( VxVmCommon.resource.getText(
		"SPSnapshotWizard_MESSAGE"));
	}

       this.setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);
       this.setWatermarkOverlayImage(VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);

     this.setSkipButtonFlags( 1 );
     this.setFinishButtonFlags( 1 );
     this.setPreviousButtonFlags(1);
    
	}	
    
    /**
     * Rebuilds page 2's panel from scratch on every Next, behind a wait cursor, and then moves to
     * the page ID given to the constructor. page2 must already exist on the wizard by then.
     */
    public String actOnNext() {
        WaitCursorUtility.showWaitCursor(this);
        m_parentHandle.page2.setUIPanel( m_parentHandle.page2.buildUI() );
        WaitCursorUtility.hideWaitCursor(this);
        return m_nextPage;
    }

    /** 
     * Show help.
     */
    public void actOnHelp() {
       VxVmCommon.showDocument("SPSnapshotWizard", 
                this.m_parentHandle);
    }
}
