package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * This class represents the first panel of the COW snapshot wizard
 * 
 * 
 */
public class VolCowSnapShotPage1 extends DefaultSFWizardPage {

        private static final long serialVersionUID = 1L;

        /**
         * unique string identifier for this page
         */
        public static final String PAGE_ID = "VolCowSnapShotPage1";

        /**
         * handle to parent.
         */
        private VolCowSnapShotWizard m_parentHandle;

        /**
         * Constructor. Base class with title,descriptions and background images
         * 
         * @param parent
         *                VolCowSnapShotWizard
         * @param nextPage
         *                identifier of the next wizard page
         */
        public VolCowSnapShotPage1(VolCowSnapShotWizard parent, String nextPage) {
                super(parent, nextPage, 1);
                m_parentHandle = parent;

                setDescription(VxVmCommon.resource.getText("VolCowSnapShotWizard_MESSAGE"));
                setWelcomeMsg(VxVmCommon.resource.getText("VolCowSnapShotWizard_WELCOME"));

                setWaterMark(VxVmImages.ADD_DISK_WATERMARK);
                setWatermarkOverlayImage(VxVmImages.ADD_DISK_WATERMARK_OVERLAY);

                setSkipButtonFlags(1);
                setFinishButtonFlags(1);
                setPreviousButtonFlags(1);

        }

        /**
         * When next is pressed
         */
        public String actOnNext() {
                WaitCursorUtility.showWaitCursor(this);

                // Rebuilds page 2's panel each time Next is pressed, so the page reflects the
                // current state rather than the state when it was first built. The wait cursor
                // covers this rebuild.
                m_parentHandle.page2.setUIPanel(m_parentHandle.page2.buildUI());

                WaitCursorUtility.hideWaitCursor(this);

                // m_nextPage is the page id passed to the constructor.
                return m_nextPage;
        }

        /**
         * When help button is pressed
         */
        public void actOnHelp() {
                VxVmCommon.showDocument("CowSnapshotWizard", m_parentHandle);
        }
}
