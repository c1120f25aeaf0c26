/*
 * Welcome page of the schedule wizard. On Next it builds the second page's panel under a wait
 * cursor before moving on, so the wizard's page2 must already exist when Next is pressed.
 */
package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class VolCowSchedulePage1 extends DefaultSFWizardPage {

    private static final long serialVersionUID = 1L;

    public static final String PAGE_ID = "VolCowSchedulePage1";

    private VolCowScheduleWizard m_parentHandle;

    public VolCowSchedulePage1(VolCowScheduleWizard wizard, String nextPage) {

	super(wizard, nextPage, 1);

	m_parentHandle = wizard;

	setDescription(VxVmCommon.resource.getText("VolCowScheduleWizard_MESSAGE"));
	setWelcomeMsg(VxVmCommon.resource.getText("VolCowScheduleWizard_WELCOME"));
	setWaterMark(VxVmImages.ADD_DISK_WATERMARK);
	setWatermarkOverlayImage(VxVmImages.ADD_DISK_WATERMARK_OVERLAY);
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setPreviousButtonFlags(1);
    }

    public String actOnNext() {

       WaitCursorUtility.showWaitCursor(this);

        // initializing second page
       m_parentHandle.page2.setUIPanel(m_parentHandle.page2.buildUI());

       WaitCursorUtility.hideWaitCursor(this);
       return m_nextPage;
    }

    public void actOnHelp() {

	VxVmCommon.showDocument("VolCowScheduleWizard", m_parentHandle);

    }
}
