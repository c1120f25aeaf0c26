/*
 * The welcome page of the add-disk wizard: it shows the localized welcome text and description
 * over the add-disk watermark and its overlay, sets its button flags, and opens the AddDiskHeader
 * help topic from actOnHelp, keeping the wizard only for that call.
 */
package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class DiskAddPage1 extends DefaultSFWizardPage {
    private static final long serialVersionUID = 1L;

    private DiskAddWizard m_parentHandle;

    public static final String PAGE_ID = "DiskAddPage1";

    public DiskAddPage1(DiskAddWizard parent, String baseHelpID) {
        super(parent, baseHelpID, 1);
        m_parentHandle = parent;
        setDescription(VxVmCommon.resource.getText(
                "AddDiskWizard_MESSAGE"));
        setWelcomeMsg(VxVmCommon.resource.getText(
                "AddDiskWizard_WELCOME"));
        setWaterMark(VxVmImages.ADD_DISK_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.ADD_DISK_WATERMARK_OVERLAY);
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setPreviousButtonFlags(1);
    }

    public void actOnHelp() {
        VxVmCommon.showDocument("AddDiskHeader", m_parentHandle);
    }
}
