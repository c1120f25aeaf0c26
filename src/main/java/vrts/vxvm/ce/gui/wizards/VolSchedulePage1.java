package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * Welcome page of the volume schedule wizard.
 */
public class VolSchedulePage1 extends DefaultSFWizardPage {
    private static final long serialVersionUID = 1L;
    /**
     * PAGE_ID of this wizard page.
     */
    public static final String PAGE_ID = "VolSchedulePage1";
    
    /**
     * Handle to parent Wizard.
     */
    private VolScheduleWizard m_parentHandle;
    
    /**
     * Custom Constructor for this wizard page.
     *
     * @parent Handle to parent wizard.
     * @nexPage PAGE_ID for the Next wizard page.
     */
    public VolSchedulePage1(VolScheduleWizard parent,
                            String nextPage) {
        super(parent, nextPage, 1);
        m_parentHandle = parent;
        setDescription(VxVmCommon.resource.getText("VolScheduleWizard_MESSAGE"));
        setWelcomeMsg(VxVmCommon.resource.getText("VolScheduleWizard_WELCOME"));
        setWaterMark(VxVmImages.ADD_DISK_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.ADD_DISK_WATERMARK_OVERLAY);
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setPreviousButtonFlags(1);
    }
    
    /**
     * Page 2's UI is built only when the user leaves this page, with a wait cursor shown during
     * the work.
     */
    public String actOnNext() {
        WaitCursorUtility.showWaitCursor(this);
        m_parentHandle.page2.setUIPanel(m_parentHandle.page2.buildUI());
        WaitCursorUtility.hideWaitCursor(this);
        return m_nextPage;
    }
    
    /**
     * Shows the help document for the volume schedule wizard.
     */
    public void actOnHelp() {
        VxVmCommon.showDocument("VolScheduleWizard", m_parentHandle);
    }
    
}
