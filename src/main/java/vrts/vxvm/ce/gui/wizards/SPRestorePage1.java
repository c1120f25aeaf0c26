/*
 * Welcome page of the wizard, showing localized welcome text with the restore watermark. On Next
 * it builds the following page's panel behind a wait cursor, because that build queries the
 * service for backup files.
 */
package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * Starting Wizard page  
 */

public class SPRestorePage1 extends DefaultSFWizardPage {
    private static final long serialVersionUID = 1L;
    public static final String PAGE_ID = "SPRestorePage1";
    private SPRestoreWizard m_parentHandle;
    
    //Constructor
    public SPRestorePage1(SPRestoreWizard pParentHandle, final String pName) {
  	super(pParentHandle, pName, 1);
   	m_parentHandle = pParentHandle;
 	setDescription(VxVmCommon.resource.getText("SPRestoreWizard_MESSAGE"));  	
 	String strMessage = VxVmCommon.resource.getText("SPRestoreWizard_WELCOME");
 	setWelcomeMsg(strMessage);
 	setWaterMark(VxVmImages.VSS_RESTORE_WATERMARK);
 	setWatermarkOverlayImage(VxVmImages.VSS_RESTORE_WATERMARK_OVERLAY);
 	setSkipButtonFlags(1);
 	setFinishButtonFlags(1);
 	setPreviousButtonFlags(1); //disable the Previous Button on Page 1
    } 

    public String actOnNext(){
	WaitCursorUtility.showWaitCursor(this);
	// page2.buildUI caches its panel. Only the first Next fetches the file list, and later visits
	// reuse it.
	m_parentHandle.page2.setUIPanel(m_parentHandle.page2.buildUI());
	WaitCursorUtility.hideWaitCursor(this);
	return m_nextPage;
    }

    public void actOnHelp(){
	VxVmCommon.showDocument("SPRestoreWizard", m_parentHandle);
    } 

}
