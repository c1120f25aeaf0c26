/*
 * Welcome page of the EV prepare wizard. It shows only text and a watermark, and when Next is
 * pressed it builds the second page's panel on demand before moving on.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class EVPreparePage1 extends DefaultSFWizardPage
{
    public EVPreparePage1(EVPrepareWizard handle, String nextPage)
    {
        super(handle, nextPage, 1);
        m_parentHandle = handle;
	
        setDescription(VxVmCommon.resource.getText("EVPrepareWizard_MESSAGE"));
	setWelcomeMsg(VxVmCommon.resource.getText("EVPrepareWizard_WELCOME"));
        setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);

        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setPreviousButtonFlags(1);
        setPreferredSize(new Dimension( 300, 114));
    }

    /**
     *  Hook Method for Next button. Builds the UI of the second page
     *  while showing a wait cursor, then moves on to the next page.
     */
    public String actOnNext() {
	// Each Next press builds a fresh panel for page2 and replaces the old one, with the wait
	// cursor shown while buildUI runs.
	WaitCursorUtility.showWaitCursor(this);

	m_parentHandle.page2.setUIPanel(m_parentHandle.page2.buildUI());
	WaitCursorUtility.hideWaitCursor(this);
	return m_nextPage;
    }

    public void actOnHelp()
    {
        VxVmCommon.showDocument("EVPrepareWizard", m_parentHandle);
    }

    private static final long serialVersionUID = 1L;
    public static final String PAGE_ID = "EVPreparePage1";
    private EVPrepareWizard m_parentHandle;
}
