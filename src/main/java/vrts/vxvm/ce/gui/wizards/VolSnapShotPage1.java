package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * Basic page of the Snapshot Wizard.
 */

public class VolSnapShotPage1 extends DefaultSFWizardPage {
	private static final long serialVersionUID = 1L;

	public static final String PAGE_ID = "VolSnapShotPage1";

	// Parent dialog
	private VolSnapShotWizard m_parentHandle;

	/*
	 * Construct the wizard panel using the following parameters: - parent
	 * handle - descriptive name for this panel object
	 */
	public VolSnapShotPage1(VolSnapShotWizard parent, String nextPageID) {
		// The 1 is passed to the base page together with the next page ID.
		super(parent, nextPageID, 1);
		m_parentHandle = parent;
		setDescription(VxVmCommon.resource.getText("VolSnapShotWizard_MESSAGE"));
        setWelcomeMsg(VxVmCommon.resource.getText("VolSnapShotWizard_WELCOME"));
        	setWaterMark(VxVmImages.ADD_DISK_WATERMARK);
		setWatermarkOverlayImage(VxVmImages.ADD_DISK_WATERMARK_OVERLAY); 
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setPreviousButtonFlags(1);
	}

	/**
	 * Builds the next panel in the wizard before displaying.
	 * 
	 * @return the descriptive name of the next page in the wizard.
	 */
	public String actOnNext() {
		WaitCursorUtility.showWaitCursor(this);
		// page2's UI is built before moving on; page2 caches its panel, so returning to this page
		// and pressing Next again reuses it.
		m_parentHandle.page2.setUIPanel(m_parentHandle.page2.buildUI());
		WaitCursorUtility.hideWaitCursor(this);
		return m_nextPage;
	}

	/**
	 * Called when HELP button is pressed. Brings up the corresponding ONLINE
	 * help.
	 */
	public void actOnHelp() {
		VxVmCommon.showDocument("SnapshotWizard", m_parentHandle);
	}
}
