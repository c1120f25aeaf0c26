/*
 * First page of the storage migration wizard, showing the welcome text, description and watermark.
 * When Next is pressed it rebuilds page two's panel before moving on, and Help opens the wizard's
 * general document.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * This class extends DefaultSFWizardPage, and forms the initial page of the storage migration wizard.
 */
public class StorageMigrationPage1 extends DefaultSFWizardPage {
	
	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID 	= "StorageMigrationPage1";  
	
  private StorageMigrationWizard       		m_parentHandle; 

 
  /**
  	* Constructor for this class
  	*/
  public StorageMigrationPage1( StorageMigrationWizard parentWizard , String UniqueString )	{
                         
    super( parentWizard , UniqueString, 1);
    

	m_parentHandle = parentWizard;
	setDescription(VxVmCommon.resource.getText("StorageMigrationWizard_MESSAGE")); //$NON-NLS-1$
	setWelcomeMsg( VxVmCommon.resource.getText("StorageMigrationWizard_WELCOME")); //$NON-NLS-1$
	setWaterMark( VxVmImages.VSS_SNAPSHOT_WATERMARK );
	setWatermarkOverlayImage(VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);
	setSkipButtonFlags(1);
	setFinishButtonFlags(1);
	setPreviousButtonFlags(1);
	setPreferredSize(new Dimension(200,114));
  }

  public String actOnNext() {
	  	 // Page two's panel is rebuilt from scratch on each Next, under a wait cursor, before the
	  	 // next page ID is returned.
	  	 WaitCursorUtility.showWaitCursor(this);
	  	 m_parentHandle.page2.setUIPanel(m_parentHandle.page2.buildUI());
	 	 WaitCursorUtility.hideWaitCursor(this);
          return m_nextPage;
    	                  
   }
  
 

  
   // Method which is associated with the Help button
   public void actOnHelp() {
     VxVmCommon.showDocument( "StorageMigrationWizard" , m_parentHandle );
   }
  


  
}
