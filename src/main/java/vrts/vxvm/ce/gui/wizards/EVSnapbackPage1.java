package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * Initial page for the EV Snapback Wizard
 */
public class EVSnapbackPage1 extends DefaultSFWizardPage {
	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "EVSnapbackPage1";//NOI18N
	private EVSnapbackWizard m_parentHandle;

	/**
	 * Constructs a <code>EVSnapbackPage1</code>, setting the various flags.
	 */
	public EVSnapbackPage1(EVSnapbackWizard parent, String nextpage) {
		super(parent, nextpage, 1);
		m_parentHandle = parent;

		this.setDescription(VxVmCommon.resource
				.getText("EVSnapbackWizard_MESSAGE")); //NOI18N
		this.setWelcomeMsg(VxVmCommon.resource
				.getText("EVSnapbackWizard_WELCOME")); //NOI18N
		// Background and Watermark images
		this.setWaterMark(VxVmImages.VSS_SNAPBACK_WATERMARK);
		this.setWatermarkOverlayImage(VxVmImages.VSS_SNAPBACK_WATERMARK_OVERLAY);

		// Set Buttons prop.
		this.setSkipButtonFlags(1);
		this.setFinishButtonFlags(1);
		this.setPreviousButtonFlags(1);
	}

	/**
	 * Take some action (optional method)
	 */
	public String actOnNext() {

		// The wait cursor shows while page 2's UI is built, which can be slow; a failure during
		// the build would leave the cursor showing.
		WaitCursorUtility.showWaitCursor(this);

		// Build UI and pass it to the next page
		m_parentHandle.page2.setUIPanel(m_parentHandle.page2.buildUI());

		WaitCursorUtility.hideWaitCursor(this);

		return m_nextPage;
	}

	/**
	 * Display relevant help (optional method)
	 */
	public void actOnHelp() {
		VxVmCommon.showDocument("EVSnapbackWizard", m_parentHandle);//NOI18N
	}
}
