/*
 * Introductory page of the parent snapshot wizard: it sets the welcome text, description,
 * watermarks and button flags. On Next, it rebuilds the parent's page2 panel under a wait cursor
 * before moving on.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class VSSCowSnapshotPage1 extends DefaultSFWizardPage 
{
	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID
        	       = "VSSCowSnapshotPage1";
	private VSSCowSnapshotWizard m_parentHandle;

	public VSSCowSnapshotPage1(VSSCowSnapshotWizard parent,
							   String helpParams)
	{
		super(parent , helpParams , 1);
 		m_parentHandle = parent;
 		setDescription(VxVmCommon.resource.getText("VSSCowSnapshotWizard_MESSAGE"));
 		setWelcomeMsg(VxVmCommon.resource.getText("VSSCowSnapshotWizard_WELCOME"));
 		setWaterMark(VxVmImages.VSS_COW_SNAPSHOT_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.VSS_COW_SNAPSHOT_WATERMARK_OVERLAY);
 		setSkipButtonFlags(1);
 		setFinishButtonFlags(1);
 		setPreviousButtonFlags(1);
 		setPreferredSize(new Dimension(300,114));
	}

	
	public String actOnNext() {	
		WaitCursorUtility.showWaitCursor(this);
		// page2's panel is rebuilt on every Next rather than once, so it is created when the user
		// leaves this page. The wait cursor covers the time buildUI takes.
		m_parentHandle.page2.setUIPanel(m_parentHandle.page2.buildUI());
		WaitCursorUtility.hideWaitCursor(this);
		return m_nextPage;		
	}
	public void actOnHelp() 
	{
		VxVmCommon.showDocument("VSSCowSnapshotWizard",m_parentHandle);		
		
	}
}
