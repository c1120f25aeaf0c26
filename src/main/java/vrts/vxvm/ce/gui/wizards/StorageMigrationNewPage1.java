package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * First page of the storage migration wizard. It shows a welcome text and builds the second page
 * lazily when Next is pressed.
 */
public class StorageMigrationNewPage1 extends DefaultSFWizardPage {

    private static final long serialVersionUID = 1L;

    private StorageMigrationWizard m_parentHandle;

    public static final String PAGE_ID = "StorageMigrationPage1";

    public StorageMigrationNewPage1(StorageMigrationWizard wizard, String next) {
        super(wizard, next, 1);
        this.m_parentHandle = wizard;
        setDescription(VxVmCommon.resource
                .getText("StorageMigrationWizard_MESSAGE"));
        setWelcomeMsg(VxVmCommon.resource
                .getText("StorageMigrationWizard_WELCOME"));
        setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setPreviousButtonFlags(1);
        setPreferredSize(new Dimension(200, 114));
    }
    
    public String actOnNext() {
        /* get the mouse cursor to a wait state */
        WaitCursorUtility.showWaitCursor(this);

        /* build the UI of the next page */
        m_parentHandle.pageNew2.setUIPanel(m_parentHandle.pageNew2.buildUI());

        /* reset the cursor back to normal */
        WaitCursorUtility.hideWaitCursor(this);

        // Returns the page name given to the constructor as next.
        return m_nextPage;
    }

    /**
     * Method that will activate the help specific to this page It overrides a
     * method from the base class that is responsible calling the help system
     * with help for this page.
     */
    public void actOnHelp() {
        // call the method defined in the top level parent handle
        // to bring up help for this page.
        VxVmCommon.showDocument("StorageMigrationWizard",
                m_parentHandle);
    }

}
