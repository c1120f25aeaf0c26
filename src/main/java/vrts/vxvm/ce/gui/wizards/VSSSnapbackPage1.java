/*
 * First page of the VSS snapback wizard. Besides its texts and images, it sets the skip, finish
 * and previous button flags. Pressing Next builds page2's panel.
 */
package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/*
 * First page of the VSS snapback wizard. It sets the welcome text
 * and the watermark images.
 */
public class VSSSnapbackPage1 extends DefaultSFWizardPage {

	private static final long serialVersionUID = 1L;

public static final String PAGE_ID = "VSSSnapbackPage1";

    private VSSSnapbackWizard m_parentHandle;

    public VSSSnapbackPage1(VSSSnapbackWizard wizard, String string_index) {
		super(wizard, string_index, 1);

		m_parentHandle = wizard;
		
		setDescription(VxVmCommon.resource.getText(
							   "VSSSnapbackWizard_MESSAGE"));
        setWelcomeMsg(VxVmCommon.resource.getText("VSSSnapbackWizard_WELCOME"));
		setWaterMark(VxVmImages.VSS_SNAPBACK_WATERMARK);
		setWatermarkOverlayImage(VxVmImages.VSS_SNAPBACK_WATERMARK_OVERLAY);
		
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setPreviousButtonFlags(1);
        
    }

    /**
     * page2's panel is built here, under a wait cursor, each time the user leaves this page, so
     * page2 is rebuilt on every pass.
     */
    public String actOnNext() {

		WaitCursorUtility.showWaitCursor(this);
		m_parentHandle.page2.setUIPanel(m_parentHandle.page2.buildUI());
		WaitCursorUtility.hideWaitCursor(this);

	return m_nextPage;
    }

    /**
     * Opens the snapback wizard's help document, owned by the parent wizard.
     */
    public void actOnHelp() {
    	VxVmCommon.showDocument("VSSSnapbackWizard", m_parentHandle);
    }


}
