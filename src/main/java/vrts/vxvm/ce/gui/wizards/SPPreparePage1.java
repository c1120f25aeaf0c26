package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * Welcome page of the SharePoint prepare wizard. Skip, Finish and Previous are all set with flag 1
 * on this first page.
 */
public class SPPreparePage1 extends DefaultSFWizardPage {

    private static final long serialVersionUID = 1L;

    public static final String PAGE_ID = "SPPreparePage1";

    private SPPrepareWizard m_parentHandle;

    public SPPreparePage1(SPPrepareWizard parent, String wizardId) {

        super(parent, wizardId, 1);

        m_parentHandle = parent;

        // Set the welcome message for the page

        setWelcomeMsg(VxVmCommon.resource.getText("SPPrepareWizard_WELCOME"));

        // Set the description for the page

        setDescription(VxVmCommon.resource.getText("SPPrepareWizard_MESSAGE"));

        // Set the wizard image

        setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);

        setWatermarkOverlayImage(VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);

        setSkipButtonFlags(1);

        setFinishButtonFlags(1);

        setPreviousButtonFlags(1);

    }

    /*
     * Rebuilds the UI of the second page before moving on to it.
     */
    public String actOnNext() {
        // The wait cursor is shown because building page2's UI can take a while. If buildUI
        // throws, hideWaitCursor is skipped and the wait cursor stays on.
        WaitCursorUtility.showWaitCursor(this);
        // page2's UI is rebuilt each time Next is pressed, so it always reflects the current
        // state.
        m_parentHandle.page2.setUIPanel(m_parentHandle.page2.buildUI());
        WaitCursorUtility.hideWaitCursor(this);
        return m_nextPage;
    }

    public void actOnHelp() {
        VxVmCommon.showDocument("SPPrepareWizard",
                m_parentHandle);
    }

}
