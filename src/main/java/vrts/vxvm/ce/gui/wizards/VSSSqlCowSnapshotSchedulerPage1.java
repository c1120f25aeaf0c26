/*
 * Welcome page of the scheduler wizard that shows its description and welcome text and sets its
 * own button flags. When Next is pressed, it builds the UI of the parent wizard's page2 before
 * moving on.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class VSSSqlCowSnapshotSchedulerPage1 extends DefaultSFWizardPage {
	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "VSSSqlCowSnapshotSchedulerPage1";

   /**
    * Gives this page access to page2, whose UI is built in actOnNext.
    */
   private VSSSqlCowSnapshotSchedulerWizard mParentHandle;

   public VSSSqlCowSnapshotSchedulerPage1(VSSSqlCowSnapshotSchedulerWizard parent, String title) {
	super(parent, title, 1);
	mParentHandle = parent;
	setDescription(VxVmCommon.resource.getText("VSSSqlCowSnapshotSchedulerWizard_MESSAGE"));
	setWelcomeMsg(VxVmCommon.resource.getText("VSSSqlCowSnapshotSchedulerWizard_WELCOME"));
	this.setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);
	this.setWatermarkOverlayImage(VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);
        setSkipButtonFlags(1);
	setFinishButtonFlags(1);
	setPreviousButtonFlags(1);
	setPreferredSize(new Dimension(300, 114));
    
   }

    /**
     * Builds the UI of the second page under a wait cursor and
     * moves on to the next page.
     */
    @Override
    public final String actOnNext() {
	WaitCursorUtility.showWaitCursor(this); 
	// The second page's panel is built only here, when Next is pressed, and it is rebuilt on every
	// press.
	mParentHandle.page2.setUIPanel(mParentHandle.page2.buildUI());
	WaitCursorUtility.hideWaitCursor(this); 
	// Returns m_nextPage, which is inherited from DefaultSFWizardPage.
	return m_nextPage;
   }

   /**
    * Shows the help document of the scheduler wizard.
    */
    @Override
    public final void actOnHelp() {
       VxVmCommon.showDocument("VSSSqlCowSnapshotSchedulerWizard", mParentHandle);
    }
}
