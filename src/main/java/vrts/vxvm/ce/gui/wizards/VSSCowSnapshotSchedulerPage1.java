/*
 * Serves as the opening page of a VSS copy-on-write snapshot scheduler wizard: it sets up the
 * welcome text, description, watermark, button flags and a fixed preferred size. Pressing Next
 * rebuilds the parent wizard's second page under a wait cursor and then moves on to the inherited
 * next page.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class VSSCowSnapshotSchedulerPage1 extends DefaultSFWizardPage {
    private static final long serialVersionUID = 1L;
    public static final String PAGE_ID = "VSSCowSnapshotSchedulerPage1";
    /**
     * Parent wizard, used to reach page2 and to open help.
     */
    private VSSCowSnapshotSchedulerWizard mParenthandle;

    public VSSCowSnapshotSchedulerPage1(VSSCowSnapshotSchedulerWizard handle,
            String pageID) {
        super(handle, pageID, 1);
        mParenthandle = handle;
        setDescription(VxVmCommon.resource
                .getText("VSSCowSnapshotSchedulerWizard_MESSAGE"));
        setWelcomeMsg(VxVmCommon.resource
                .getText("VSSCowSnapshotSchedulerWizard_WELCOME"));
        setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setPreviousButtonFlags(1);
        //set the page panel size
        setPreferredSize(new Dimension(300, 114));
    }

    public final String actOnNext() {
        WaitCursorUtility.showWaitCursor(this);

        // Page 2's panel is rebuilt each time Next is pressed, so a return after Back also gets a
        // freshly built panel.
        mParenthandle.page2.setUIPanel(mParenthandle.page2.buildUI());

        WaitCursorUtility.hideWaitCursor(this);
        // Navigation keeps the inherited next-page id unchanged.
        return m_nextPage;
    }

    public final void actOnHelp() {
        VxVmCommon.showDocument("VSSCowSnapshotSchedulerWizard",
                mParenthandle);
    }

}
