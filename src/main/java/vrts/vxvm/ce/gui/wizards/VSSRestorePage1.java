package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * This class is the welcome page for the VSSRestoreWizard.
 */


public class VSSRestorePage1 extends DefaultSFWizardPage  {


	private static final long serialVersionUID = 1L;
        public static final String PAGE_ID = "VSSRestorePage1";

        private VSSRestoreWizard m_parentHandle ;

        /**
         * Creates a new wizard page.
         */
        public VSSRestorePage1 ( VSSRestoreWizard parent_handle, String nextpage) {
                super ( parent_handle, nextpage, 1 );
                this.m_parentHandle = parent_handle ;
                setDescription(VxVmCommon.resource.getText("VSSRestoreWizard_MESSAGE") );
                setWelcomeMsg(VxVmCommon.resource.getText("VSSRestoreWizard_WELCOME"));
                setWaterMark(VxVmImages.VSS_RESTORE_WATERMARK);
                setWatermarkOverlayImage(VxVmImages.VSS_RESTORE_WATERMARK_OVERLAY);
                setSkipButtonFlags(1);
                setFinishButtonFlags(1);
                setPreviousButtonFlags(1);
        }


        /**
         * Called before getting the next page object.
         * Used to do any special processing that needs to be done before
         * display the next page is displayed.
         */
        public String actOnNext() {        	
        	// Page 2's panel is built here, before moving on, with the wait cursor shown while
        	// that may take some time.
        	WaitCursorUtility.showWaitCursor(this);
        	m_parentHandle.page2.setUIPanel(m_parentHandle.page2.buildUI());
        	WaitCursorUtility.hideWaitCursor(this);
                // The next page is the ID passed to the constructor, not a fixed page.
                return m_nextPage ;
        }


        /**
         * Renders context-sensitive help for keywords.
         */
        public void actOnHelp() {
        	VxVmCommon.showDocument("VSSRestoreWizard", m_parentHandle);
        }
}
