/*
 * Serves as the opening welcome page of the disk-merge wizard. It sets the description, the
 * welcome text, the button flags and the watermark images. Its help action opens the same document
 * as the other merge pages.
 */
package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * Page one for disk merge wizard.
 */
public class DiskMergePage1 extends DefaultSFWizardPage {
	private static final long serialVersionUID = 1L;

	public static final String PAGE_ID = "DiskMergePage1";

	/**
	 * Held only so the help document can be opened relative to the wizard.
	 */
	private DiskMergeWizard m_parentHandle;

	/**
	 * Constructor
	 */
	public DiskMergePage1(DiskMergeWizard parentHandle, String nextPage) {
		super(parentHandle, nextPage, 1);
		m_parentHandle = parentHandle;
		setDescription(VxVmCommon.resource.getText("DiskMergeWizard_MESSAGE"));
        setWelcomeMsg(VxVmCommon.resource.getText("DiskMergeWizard_WELCOME"));
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setPreviousButtonFlags(1);
		setWaterMark(VxVmImages.MERGE_DISK_WATERMARK);
		setWatermarkOverlayImage(VxVmImages.MERGE_DISK_WATERMARK_OVERLAY);
	}

	/**
	 * actOnHelp
	 */
	public void actOnHelp() {
		VxVmCommon.showDocument("MergeForeignDiskDialog", m_parentHandle);
	}
}
