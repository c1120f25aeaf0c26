/*
 * Acts as the welcome page of the capacity-monitoring wizard: it shows localized welcome text and
 * watermark images. It always moves on to the page ID given at construction and opens the wizard's
 * help document on request.
 */
package vrts.fs.ce.gui.wizards;

import vrts.fs.ce.FSCommon;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class CapMonitoringPage1 extends DefaultSFWizardPage {

	private static final long serialVersionUID = 1L;
	
	public static final String PAGE_ID = "CapMonitoringPage1";
	private CapMonitoringWizard m_parentHandle;

	public CapMonitoringPage1(CapMonitoringWizard parent, String next) {
		super (parent, next, 1);

		m_parentHandle = parent;	
		
		setDescription (FSCommon.resource.getText("CapMonitoringWizard_MESSAGE"));
		setWelcomeMsg(FSCommon.resource.getText("CapMonitoringWizard_WELCOME"));
		setWaterMark(VxVmImages.CAPMONITORING_WATERMARK );
		setWatermarkOverlayImage(VxVmImages.CAPMONITORING_WATERMARK_OVERLAY );
		
		setSkipButtonFlags( 1 );
		setFinishButtonFlags( 1 );
		setPreviousButtonFlags( 1 );
	}

	/**
	 * No validation happens here; it returns the next-page ID stored by the superclass.
	 */
	public String actOnNext() {
		return m_nextPage;
	}
	
	public void actOnHelp() {
		VxVmCommon.showDocument("CapMonitoringWizard", m_parentHandle);
	}
}
