/*
 * Shows the snap-prepare wizard's welcome screen: a welcome message, a description, watermark
 * images and a fixed 580 by 202 preferred size, with the skip, finish and previous button flags
 * set to 1. Next shows a wait cursor and returns the default next page; Help opens the
 * SnapPrepareWizard topic.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class SnapPreparePage1 extends DefaultSFWizardPage
{

	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID  =  "SnapPreparePage1";
    SnapPrepareWizard wizHandle = null;

    public SnapPreparePage1(SnapPrepareWizard sw, String message)
    {
        super(sw, message, 1);
        setWelcomeMsg(VxVmCommon.resource.getText("SnapPrepareWizard_WELCOME"));
        setDescription(VxVmCommon.resource.getText("SnapPrepareWizard_MESSAGE"));
        this.wizHandle = sw;
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setPreviousButtonFlags(1);
        setWaterMark(VxVmImages.CREATE_VOLUME_WATERMARK);
        setWatermarkOverlayImage(
                VxVmImages.CREATE_VOLUME_WATERMARK_OVERLAY);
        setPreferredSize(new Dimension(580, 202));

    }

    public String actOnNext()
    {
        WaitCursorUtility.showWaitCursor(this);
        return m_nextPage;
    }

    public void actOnHelp()
    {
        VxVmCommon.showDocument("SnapPrepareWizard", wizHandle);
    }
}
