/*
 * Welcome page of a wizard. The constructor sets its texts, watermark images and button flags.
 * Next has the wizard's second page build its panel under a wait cursor, then returns the stored
 * next-page id.
 */
package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class VSSEVRestorePage1 extends DefaultSFWizardPage 
{
	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID  = "VSSEVRestorePage1"; //NO I18N
	private VSSEVRestoreWizard m_parentHandle;
/**
 * Constructor for the VSSEVRestorePage1
 */
 public VSSEVRestorePage1(VSSEVRestoreWizard wizard, String id) 
 {
      super(wizard, id, 1);
      m_parentHandle = wizard;
      setDescription(
			VxVmCommon.resource.getText("VSSEVRestoreWizard_MESSAGE"));//NO I18N 
      setWelcomeMsg(
			VxVmCommon.resource.getText("VSSEVRestoreWizard_WELCOME"));//NO I18N 
	  setWaterMark(VxVmImages.VSS_RESTORE_WATERMARK);
	  setWatermarkOverlayImage(VxVmImages.VSS_RESTORE_WATERMARK_OVERLAY);    
      setSkipButtonFlags(1);
      setFinishButtonFlags(1);
      setPreviousButtonFlags(1);
  }
 
 public String actOnNext()
 {
	 WaitCursorUtility.showWaitCursor(this);
         // Building the second page's panel here, under a wait cursor, does its slow first-time
         // work before that page is shown.
         m_parentHandle.page2.setUIPanel(m_parentHandle.page2.buildUI());
         WaitCursorUtility.hideWaitCursor(this);
	 	 return m_nextPage;
 }
 
 
/**
 * Callback method to be called when the user clicks on help button
 */

public void actOnHelp() 
{
	VxVmCommon.showDocument("VSSEVRestoreWizard", m_parentHandle);//NO I18N 
}

}
