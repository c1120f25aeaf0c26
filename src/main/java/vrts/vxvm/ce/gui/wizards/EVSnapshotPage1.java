/*
 * Welcome page of the snapshot wizard: it shows only a description, a welcome message and a
 * watermark. Its one action, actOnNext, builds the second page's panel just before moving on, so
 * that page is constructed when the user leaves this one.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class EVSnapshotPage1 extends DefaultSFWizardPage {
	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "EVSnapshotPage1";
	private EVSnapshotWizard m_parentHandle = null;

	public EVSnapshotPage1(EVSnapshotWizard parentHandle, String pageId) {
		super(parentHandle, pageId, 1);
		this.m_parentHandle = parentHandle;

		// Set the page description.
		String desc = VxVmCommon.resource.getText("EVSnapshotWizard_MESSAGE");
		setDescription(desc);
		setWelcomeMsg(VxVmCommon.resource.getText("EVSnapshotWizard_WELCOME"));
	
		setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);
		setWatermarkOverlayImage(VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);
		setSkipButtonFlags(1); // disable Skip btn at origin.
		setFinishButtonFlags(1);
		setPreviousButtonFlags(1);
		setPreferredSize(new Dimension(300,114));
	
	}

	/**
	 * Build the next page's UI and move on to it
	 */
	public String actOnNext() {
		WaitCursorUtility.showWaitCursor(this);

		// A new panel is built on every Next, replacing any panel set on an earlier pass through
		// this page.
		m_parentHandle.page2.setUIPanel(m_parentHandle.page2.buildUI());
		WaitCursorUtility.hideWaitCursor(this);
		// Navigation goes to whatever m_nextPage the base page holds; this class never sets it.
		return m_nextPage;
	}

	/**
	 * Handle help
	 */
	public void actOnHelp() 
	{
		VxVmCommon.showDocument("EVSnapshotWizard", m_parentHandle);
	}
}
