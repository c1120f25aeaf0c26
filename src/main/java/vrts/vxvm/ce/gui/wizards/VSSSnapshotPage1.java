/*
 * Welcome page of the snapshot wizard, which has no input of its own. On Next it builds and
 * installs page 2's UI under a wait cursor before moving on.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class VSSSnapshotPage1 extends DefaultSFWizardPage {
    private static final long serialVersionUID = 1L;

    public static final String PAGE_ID = "VSSSnapshotPage1";

    private VSSSnapshotWizard m_parentHandle;

    public VSSSnapshotPage1(VSSSnapshotWizard parent, String previousPage) {
        super(parent, previousPage, 1);

        this.m_parentHandle = parent;

        setDescription(VxVmCommon.resource.getText("VSSSnapshotWizard_MESSAGE"));
        setWelcomeMsg(VxVmCommon.resource.getText("VSSSnapshotWizard_WELCOME"));
        setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setPreviousButtonFlags(1);
        setPreferredSize(new Dimension(300, 114));
    }

    /**
     * Page 2's panel is built and installed anew each time Next is pressed here, and the wait
     * cursor covers that build.
     */
    public String actOnNext() {
        WaitCursorUtility.showWaitCursor(this);
        m_parentHandle.page2.setUIPanel(m_parentHandle.page2.buildUI());
        WaitCursorUtility.hideWaitCursor(this);
        return m_nextPage;
    }

    public void actOnHelp() {
        VxVmCommon.showDocument("VSSSnapshotWizard", m_parentHandle);
    }

}
