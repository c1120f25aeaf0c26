package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * Welcome page of the VSS SQL snapshot scheduler wizard
 */
public class VSSSqlSnapshotSchedulerPage1 extends
		DefaultSFWizardPage {
	
	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "VSSSqlSnapshotSchedulerPage1";
	private VSSSqlSnapshotSchedulerWizard mParentHandle;

	/**
	 * Constructor for welcome page
	 * 
	 * @param parent
	 *            parent of this page
	 */
	public VSSSqlSnapshotSchedulerPage1(VSSSqlSnapshotSchedulerWizard parent, String pageID) {
		super(parent, pageID, 1);

		mParentHandle = parent;
		setDescription(VxVmCommon.resource
				.getText("VSSSqlSnapshotSchedulerWizard_MESSAGE"));
		setWelcomeMsg(VxVmCommon.resource
				.getText("VSSSqlSnapshotSchedulerWizard_WELCOME"));
		setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);
		setWatermarkOverlayImage(VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);

		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setPreviousButtonFlags(1);

		setPreferredSize(new Dimension(300, 114));
	}

	/**
	 * This handler is invoked when Next button is pressed
	 * 
	 * @return next page id
	 */
	public final String actOnNext() {
		// Page 2's UI is built here rather than in its constructor, so it reflects the state at
		// the moment Next is pressed. A wait cursor is shown while it builds. If buildUI throws,
		// hideWaitCursor is skipped and the wait cursor stays on.
		WaitCursorUtility.showWaitCursor(this);
		mParentHandle.page2.setUIPanel(mParentHandle.page2.buildUI());
		WaitCursorUtility.hideWaitCursor(this);
		return m_nextPage;
	} 

	/**
	 * Invoked when Help button is pressed.
	 */
	public final void actOnHelp() {
		VxVmCommon.showDocument("VSSSqlSnapshotSchedulerWizard",mParentHandle);
	}
}
