package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * This is the welcome page of the VSS SQL Restore Wizard.
 * 
 */
public class VSSSqlRestorePage1 extends DefaultSFWizardPage {

    private static final long serialVersionUID = 1L;

    public static final String PAGE_ID = "VSSSqlRestorePage1";

    private VSSSqlRestoreWizard m_parentHandle;

    /**
     * Constructor
     * 
     * @param parent
     *                Handle to the wizard for which this page is instantiated
     */
    public VSSSqlRestorePage1(VSSSqlRestoreWizard parent, String pageId) {

        // The third argument passes 1 to the page base class.
        super(parent, pageId, 1);
        m_parentHandle = parent;
        setDescription(VxVmCommon.resource.getText("VSSSqlRestoreWizard_MESSAGE"));
        setWelcomeMsg(VxVmCommon.resource.getText("VSSSqlRestoreWizard_WELCOME"));
        setWaterMark(VxVmImages.VSS_RESTORE_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.VSS_RESTORE_WATERMARK_OVERLAY);
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setPreviousButtonFlags(1);

    } // end constructor

    /**
     * Specifies activities to be done, when user hits "Next" button
     * 
     * @return Next page to be shown
     */
    public String actOnNext() {

        // Building page two may take a while, so the wait cursor is shown around it. An exception
        // in buildUI would leave the wait cursor showing.
        WaitCursorUtility.showWaitCursor(this);
        m_parentHandle.page2.setUIPanel(m_parentHandle.page2.buildUI());
        WaitCursorUtility.hideWaitCursor(this);

        // m_nextPage is the page id given to the constructor.
        return m_nextPage;

    } // end actOnNext

    public void actOnHelp() {
        VxVmCommon.showDocument("VSSSqlRestoreWizard", m_parentHandle);
    } // end actOnHelp

}
