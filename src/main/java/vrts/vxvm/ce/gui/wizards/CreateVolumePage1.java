/*
 * The welcome page of the volume-creation wizard. On Next, it builds the UI of the page that
 * follows before moving on. The returned page id is the same in both branches. Only which page
 * object gets built depends on the OS type read from the disk group's data.
 */
package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class CreateVolumePage1 extends DefaultSFWizardPage 
{
	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "CreateVolumePage1";
	CreateVolumeWizard wizHandle;

	/**
	 * Constructor
	 *@param parentWiz Parent wizard 
	 *@param prevPage page id 
	 */
	public CreateVolumePage1(CreateVolumeWizard parentWiz,String prevPage) 
	{
		super(parentWiz, prevPage,1);
		this.setWelcomeMsg(VxVmCommon.resource.getText("CreateVolumeWizard_WELCOME"));
		this.setDescription(VxVmCommon.resource.getText("CreateVolumeWizard_MESSAGE"));
		wizHandle = parentWiz;
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setPreviousButtonFlags(1);
		setSize(this.getPreferredSize());
		setWaterMark(VxVmImages.CREATE_VOLUME_WATERMARK);
		setWatermarkOverlayImage(VxVmImages.CREATE_VOLUME_WATERMARK_OVERLAY);
    }
    
    public String actOnNext(){
	  // The wait cursor covers the buildUI call, which can take time, and is hidden before
	  // returning.
	  WaitCursorUtility.showWaitCursor(this);
	  String nextPage = null;
	  // OS type 0 builds the assign page, all others the assign storage page
	  if(VxVmCommon.getOSType(wizHandle.getDiskGroup().getIData()) == 0){
		nextPage = m_nextPage;
    	  wizHandle.assignPage.setUIPanel(wizHandle.assignPage.buildUI());
 	}
 	  else{
 		nextPage = m_nextPage;
 	  wizHandle.assignStoragePage.setUIPanel(wizHandle.assignStoragePage.buildUI());  
 	  }
 	  WaitCursorUtility.hideWaitCursor(this);
    	return nextPage;
      }
      public void actOnHelp(){
              VxVmCommon.showDocument("NewVolumeHeader",wizHandle);
      }
}
