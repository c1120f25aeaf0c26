package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * Welcome page of the add mirror wizard. It only shows text and takes no input.
 */
public class AddMirrorPage1 extends DefaultSFWizardPage {
	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "AddMirrorPage1"; 
	
	/**
	 * Kept so that Help opens the document against the owning wizard.
	 */
	AddMirrorWizard wizHandle;

	/**
	 * Creates the welcome page of the add mirror wizard.
	 * 
	 * @param wiz
	 *            The owning wizard
	 * @param name
	 *            The name of the new WizardPage
	 */
	public AddMirrorPage1(AddMirrorWizard wiz, String name) {
		super(wiz, name, 1);
		
		setWelcomeMsg( VxVmCommon.resource.getText("AddMirrorWizard_WELCOME") );
		setDescription( VxVmCommon.resource.getText("AddMirrorWizard_MESSAGE") );
		this.wizHandle = wiz;
		setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setPreviousButtonFlags(1);
		setWaterMark(VxVmImages.CREATE_VOLUME_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.CREATE_VOLUME_WATERMARK_OVERLAY);
	}

	/**
	 * Returns the WizardPage to be shown when the next button is pressed.
	 * 
	 * @return the page to show next
	 */
	public String actOnNext() {
		// No input to check here. It shows the wait cursor and moves to m_nextPage.
		WaitCursorUtility.showWaitCursor(this);
		return m_nextPage;
	}

	public void actOnHelp() {
		VxVmCommon.showDocument("AddMirrorWizard", wizHandle);
	}
}
