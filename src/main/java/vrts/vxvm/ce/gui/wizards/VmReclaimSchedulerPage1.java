package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/*
 * 'VmReclaimScheduler' page1.
 */

public class VmReclaimSchedulerPage1 extends DefaultSFWizardPage {
	private static final long serialVersionUID = 1L;
	
	/*Page ID of the descendent panel - VmReclaimSchedulerPage1 panel. */ 
	public static final String PAGE_ID = "VmReclaimSchedulerPage1";  
	
	/*Parent object */
	private VmReclaimSchedulerWizard mParenthandle;
	
	/**
	 * VmReclaimSchedulerPage1 constructor from parent and page title
	 */ 
	public VmReclaimSchedulerPage1(VmReclaimSchedulerWizard parent, String title) { 
		// Page 1 is the welcome page; the welcome and description texts depend on the wizard's
		// operation type and reclaim type read from the parent.
		super( parent, title, 1);
		mParenthandle = parent;
		int rType = mParenthandle.getReclaimType();
		boolean opType = mParenthandle.getOpType();
		String welcomeMessage, message;
		welcomeMessage = message = "";
		// opType picks set 1 when true and set 2 when false, for both the welcome text and the
		// description.
		if (opType)
			welcomeMessage = VxVmCommon.resource.getText("VmReclaimSchedulerWizard_WELCOME1");
		else
			welcomeMessage = VxVmCommon.resource.getText("VmReclaimSchedulerWizard_WELCOME2");
		// Reclaim type 3 selects the volume messages, anything else the disk messages
		if (opType) {
			if (rType == 3)
				message = VxVmCommon.resource.getText("VmReclaimSchedulerWizard_MESSAGE_VOL1");
			else
				message = VxVmCommon.resource.getText("VmReclaimSchedulerWizard_MESSAGE_DISK1");
		}
		else {
			if (rType == 3)
				message = VxVmCommon.resource.getText("VmReclaimSchedulerWizard_MESSAGE_VOL2");
			else
				message = VxVmCommon.resource.getText("VmReclaimSchedulerWizard_MESSAGE_DISK2");
		}
		setWelcomeMsg(welcomeMessage);
		setDescription(message);
		setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);
		setWatermarkOverlayImage(VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);

		setSkipButtonFlags( 1 );

		setFinishButtonFlags ( 1);
		setPreviousButtonFlags (1);
	
	} 

	/*
	 * Moves on to the next page.
	 */
	public final String actOnNext() {
		// No input to validate on this page, so Next always goes to the configured following page.
		return m_nextPage;
	}
	
	/*
	 * This function shows the proper help panel for current page.
	 */
	public final void actOnHelp() 
	{
		VxVmCommon.showDocument("VmReclaimSchedulerWizard", mParenthandle);
	}
}
