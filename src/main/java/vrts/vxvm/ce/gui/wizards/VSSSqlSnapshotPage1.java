/*
 * Opening page of the SQL snapshot wizard. It sets its description, welcome text, watermark
 * images, button flags and preferred size, and keeps a handle to the parent wizard. On Next it
 * builds the parent's second page under a wait cursor and then moves on.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class VSSSqlSnapshotPage1 extends DefaultSFWizardPage {

	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "VSSSnapshotPage1";

	private VSSSqlSnapshotWizard m_parentHandle;

	

	public VSSSqlSnapshotPage1(VSSSqlSnapshotWizard parent, String pageName) {
		super(parent, pageName, 1);
		m_parentHandle = parent;
		setDescription(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_MESSAGE"));
		setWelcomeMsg(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_WELCOME"));
		setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);
		setWatermarkOverlayImage(VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setPreviousButtonFlags(1);
		setPreferredSize(new Dimension(300, 114));
	}
	
	

	public String actOnNext() {
		WaitCursorUtility.showWaitCursor(this);

		// The second page's panel is built here, as the user leaves this page, rather than when
		// the wizard opens, and the wait cursor covers that build.
		m_parentHandle.page2.setUIPanel(m_parentHandle.page2.buildUI());

		WaitCursorUtility.hideWaitCursor(this);
		return m_nextPage;
	}


	public void actOnHelp() {
		VxVmCommon.showDocument("VSSSqlSnapshotWizard", m_parentHandle);
	}

	

}
