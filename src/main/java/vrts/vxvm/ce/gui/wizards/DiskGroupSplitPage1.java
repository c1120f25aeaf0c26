package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class DiskGroupSplitPage1 extends DefaultSFWizardPage {
    private static final long serialVersionUID = 1L;
    // //////////////////////////////////////////////////////////////////////////
    // Page1 of this wizard

     
    public static final String PAGE_ID = "DiskGroupSplitPage1"; // unique identifier for page 1

    /**
     * Never assigned in this class, so actOnHelp passes null as the owner to showDocument.
     */
    private DiskGroupSplitWizard m_parentHandle = null;

    /**
     * constructor.
     */
    public DiskGroupSplitPage1(DiskGroupSplitWizard parentHandle, String title) {
        // The trailing 1 is passed through to DefaultSFWizardPage unchanged.
        super(parentHandle, title, 1);

        // Set welcome message
        setWelcomeMsg(VxVmCommon.resource.getText("DiskGroupSplitWizard_WELCOME"));

        // Set description
        setDescription(VxVmCommon.resource.getText("DiskGroupSplitWizard_MESSAGE"));

        // Set images
        setWaterMark(VxVmImages.SPLIT_DG_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.SPLIT_DG_WATERMARK_OVERLAY);
        // Same button flags as the info page.
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setPreviousButtonFlags(1);
    }

    /**
     * act on Help button pressed. Shows the help topic with the key
     * "DGSplitHeader".
     */
    public void actOnHelp() {

        VxVmCommon.showDocument("DGSplitHeader", m_parentHandle);
    }
}
