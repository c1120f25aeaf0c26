package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * Welcome Page for VSS SQL COW Snapshot Wizard
 */

public class VSSSqlCowSnapshotPage1 extends DefaultSFWizardPage {

    private static final long serialVersionUID = 1L;

    public static final String PAGE_ID = "VSSSqlCowSnapshotPage1";

    private VSSSqlCowSnapshotWizard m_parentHandle;

    public VSSSqlCowSnapshotPage1(VSSSqlCowSnapshotWizard wiz, String nextid) {

        super(wiz, nextid, 1);

        m_parentHandle = wiz;
        setDescription(VxVmCommon.resource.getText("VSSSqlCowSnapshotWizard_MESSAGE"));

        setWelcomeMsg(VxVmCommon.resource
                .getText("VSSSqlCowSnapshotWizard_WELCOME"));

        setWaterMark(VxVmImages.VSS_SQL_COW_SNAPSHOT_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.VSS_SQL_COW_SNAPSHOT_WATERMARK_OVERLAY);

        // Passing 1 to each flag setter drops the skip, finish and previous buttons from this
        // welcome page.
        setSkipButtonFlags(1); // Don't need this page
                               // to be skipped

        setFinishButtonFlags(1); // Don't need finish
                                 // button on this page

        setPreviousButtonFlags(1); // Don't need
                                   // previous button
                                   // on this page

        setPreferredSize(new Dimension(300, 114));

    }

    /**
     * Handler for Next button
     */
    public String actOnNext() {

        WaitCursorUtility.showWaitCursor(this);

        // Build the next page

        m_parentHandle.page2.setUIPanel(m_parentHandle.page2.buildUI());

        WaitCursorUtility.hideWaitCursor(this);

        return m_nextPage;

    }

    public void actOnHelp() {
        VxVmCommon.showDocument("VSSSqlCowSnapshotWizard", m_parentHandle);
    }

}
