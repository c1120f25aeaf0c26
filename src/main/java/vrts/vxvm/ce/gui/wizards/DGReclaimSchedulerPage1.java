/*
 * Opening page of the disk-group reclaim-scheduler wizard. Its welcome and description texts
 * depend on the wizard's getOpType flag. Pressing Next rebuilds the second page's panel before
 * moving on.
 */
package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class DGReclaimSchedulerPage1 extends DefaultSFWizardPage {
	private static final long serialVersionUID = 1L;
	public final static String PAGE_ID = "DGReclaimSchedulerPage1";
    private DGReclaimSchedulerWizard mParenthandle;

    public DGReclaimSchedulerPage1(DGReclaimSchedulerWizard wiz, String nextPage) {
        super(wiz, nextPage, 1);
        mParenthandle = wiz;
        // True selects the WELCOME1/MESSAGE1 texts and false selects WELCOME2/MESSAGE2; the value
        // is read once, at construction.
        boolean enableQuickOption = mParenthandle.getOpType();
        String welMessage = "";
        String description = "";
        if (enableQuickOption) {
            welMessage = VxVmCommon.resource
                    .getText("DGReclaimSchedulerWizard_WELCOME1");
        } else {
            welMessage = VxVmCommon.resource
                    .getText("DGReclaimSchedulerWizard_WELCOME2");

        }
        if (enableQuickOption) {
            description = VxVmCommon.resource
                    .getText("DGReclaimSchedulerWizard_MESSAGE1");
        } else {
            description = VxVmCommon.resource
                    .getText("DGReclaimSchedulerWizard_MESSAGE2");

        }
        setWelcomeMsg(welMessage);
        setDescription(description);
        setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setPreviousButtonFlags(1);
    }

    public final String actOnNext() {
        WaitCursorUtility.showWaitCursor(this);
        // page2's panel is rebuilt on every Next, so going back and then forward again shows new
        // radio buttons with Volumes selected.
        mParenthandle.page2.setUIPanel(mParenthandle.page2.buildUI());

        WaitCursorUtility.hideWaitCursor(this);
        return m_nextPage;
    }

    public final void actOnHelp() {

        VxVmCommon.showDocument("DGReclaimSchedulerWizard", mParenthandle);
    }

}
