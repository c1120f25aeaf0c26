/*
 * Shows the welcome page of the VSS snapshot scheduler wizard, with its text, images, size and
 * button settings fixed in the constructor. On Next it builds the second page's panel through the
 * parent wizard's page2 field and then returns m_nextPage.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;

import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * This class displays the first page of the VSS snapshot scheduler wizard.
 *
 */
public class VSSSnapshotSchedulerPage1 extends DefaultSFWizardPage
{

    private static final long serialVersionUID = 1L;
    public static final String PAGE_ID = "VSSSnapshotSchedulerPage1";

    private VSSSnapshotSchedulerWizard mParenthandle;

    public VSSSnapshotSchedulerPage1( VSSSnapshotSchedulerWizard parentdlg, String pageID )
    {
	super( parentdlg, pageID, 1 );
	mParenthandle = parentdlg;
	setDescription( VxVmCommon.resource.getText( "VSSSnapshotSchedulerWizard_MESSAGE" ) );
	setWelcomeMsg( VxVmCommon.resource.getText( "VSSSnapshotSchedulerWizard_WELCOME" ) );
	setWaterMark( VxVmImages.VSS_SNAPSHOT_WATERMARK );
	setWatermarkOverlayImage( VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY );
	setSkipButtonFlags( 1 );
	setFinishButtonFlags( 1 );
	setPreviousButtonFlags( 1 );

	setPreferredSize( new Dimension( 300, 114 ) );
    } // constructor

    /**
     * Method called when "Next" button is pressed
     */

    public final String actOnNext()
    {

	// The wait cursor covers the time the second page takes to build its panel, which is rebuilt
	// on every Next press.
	WaitCursorUtility.showWaitCursor( this );
	mParenthandle.page2.setUIPanel( mParenthandle.page2.buildUI() );
	WaitCursorUtility.hideWaitCursor( this );
	return m_nextPage;
    } // actOnNext

    /**
     * Handle Help Button
     */
    public final void actOnHelp()
    {
	VxVmCommon.showDocument( "VSSSnapshotSchedulerWizard", mParenthandle );
    }

}
