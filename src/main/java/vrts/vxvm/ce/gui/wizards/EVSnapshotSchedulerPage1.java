/*
 * Opening page of the snapshot-scheduler wizard. The constructor sets its description, welcome
 * text, watermark images and button flags. Pressing Next builds the second page's UI under a wait
 * cursor and then moves on to m_nextPage.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class EVSnapshotSchedulerPage1 extends DefaultSFWizardPage {

	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "EVSnapshotSchedulerPage1";

	private EVSnapshotSchedulerWizard m_parentHandle;

	public EVSnapshotSchedulerPage1(EVSnapshotSchedulerWizard handle,
			String landingPage) {
		super(handle, landingPage, 1);
		m_parentHandle = handle;
		setDescription(VxVmCommon.resource
				.getText("EVSnapshotSchedulerWizard_MESSAGE"));
		setWelcomeMsg(VxVmCommon.resource
				.getText("EVSnapshotSchedulerWizard_WELCOME"));
		setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);
		setWatermarkOverlayImage(VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);

		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setPreviousButtonFlags(1);

		setPreferredSize(new Dimension(300, 114));

	}

	public String actOnNext() {
		/*
		 * Build the UI of page 2 before moving on to it, showing a wait
		 * cursor meanwhile.
		 */
		WaitCursorUtility.showWaitCursor(this);
		// Page 2's UI is rebuilt on every Next from this page, not only once.
		m_parentHandle.page2.setUIPanel(m_parentHandle.page2.buildUI());
		WaitCursorUtility.hideWaitCursor(this);

		// m_nextPage is inherited from the superclass and is not set in this class.
		return m_nextPage;
	}

	public void actOnHelp() {
		VxVmCommon.showDocument("EVSnapshotSchedulerWizard", m_parentHandle);
	}
}
