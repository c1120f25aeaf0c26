/*
 * Shows the final specification page of the VSS snapshot wizard and runs the snapshot when the
 * user finishes. The constructor builds the panel, whose read-only text area setSpecifications
 * later fills, one entry per line. On Finish, performOperation gathers the volumes, drive letters,
 * labels, plexes, writer, component and backup settings stored in the parent wizard, loads them
 * into a VSSSnapshot, stores it on the wizard and runs the wizard's action, after which the wizard
 * closes. actOnPrevious picks the page to go back to from the synchronized snapshot state.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VSSSnapshot;
import vrts.vxvm.util.objects2.VmComponent;
import vrts.vxvm.util.objects2.VmWriter;

/**
 * This class displays Specification panel
 */

public class VSSSnapshotPage4 extends DefaultSFWizardPage
{

    private static final long serialVersionUID = 1L;
    public static final String PAGE_ID = "VSSSnapshotPage4";

    String m_prevPage = null;
    private VSSSnapshotWizard m_parentHandle;

    /**
     * Created by buildUI, which the constructor calls, and filled by setSpecifications.
     */
    private VTextArea specText;

    public VSSSnapshotPage4( VSSSnapshotWizard parentdlg, String pageID )
    {
	super( parentdlg, pageID, 2 );
	m_parentHandle = parentdlg;

	setSkipButtonFlags( 1 );

	setWelcomeMsg( VxVmCommon.resource.getText( "VSSSnapshotWizard_DESCRIPTION4" ) );
	setUIPanel( buildUI() );
	setWaterMark( VxVmImages.VSS_SNAPSHOT_WATERMARK );
	setWatermarkOverlayImage( VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY );
    } // constructor

    /**
     * To build UI for specification
     */
    public VPanel buildUI()
    {
	VPanel rootPanel = new VPanel();
	rootPanel.setLayout( new BorderLayout() );

	VLabel specLabel = new VLabel( VxVmCommon.resource.getText( "VSSSnapshotWizard_SPECIFICATION_TITLE" ) );
	specText = new VTextArea( "" );

	VScrollPane sp = new VScrollPane( VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );

	sp.getViewport().add( specText );
	// The viewport, inner panel and root panel all take the table background color from the
	// current look and feel.
	sp.getViewport().setBackground( UIManager.getColor( "Table.background" ) );
	sp.setPreferredSize( new Dimension( 300, 250 ) );
	sp.setBorder( new VThinBevelBorder() );

	VPanel specPanel = new VPanel();
	specPanel.setBackground( UIManager.getColor( "Table.background" ) );
	specPanel.add( specLabel );
	specPanel.add( sp );
	specLabel.setLabelFor( specText );
	specLabel.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText( "VSSSnapshotWizard_SPECIFICATION_TITLE" ) );

	rootPanel.setBackground( UIManager.getColor( "Table.background" ) );
	rootPanel.setPreferredSize( new Dimension( 300, 300 ) );
	rootPanel.add( specPanel, BorderLayout.CENTER );

	return rootPanel;
    } // buildUI

    /**
     * To set the specification string contained in specVector parameter
     */
    public void setSpecifications( Vector specVector )
    {
	StringBuffer specString = new StringBuffer();
	// Each entry ends with a newline, the last one included; an empty vector leaves the text
	// empty. Entries must be Strings, and the same text also becomes the area's accessible name
	// and description.
	for ( int i = 0; i < specVector.size(); i++ )
	{
	    specString.append( (String) specVector.elementAt( i ) );
	    specString.append( "\n" );
	}
	specText.setText( specString.toString() );
	specText.getAccessibleContext().setAccessibleName( specString.toString() );
	specText.getAccessibleContext().setAccessibleDescription( specString.toString() );
	specText.setEditable( false );
    } // setSpecifications

    /**
     * Called when user pressed finish on specification page. Starts executing
     * the snapshot operation.
     */
    public void actOnFinish()
    {
	setPreviousButtonFlags( 2 );
	setFinishButtonFlags( 2 );

	try
	{
	    // Any exception is printed and shown in an error dialog with its toString text, no parent
	    // and no title.
	    performOperation();
	}
	catch ( Exception e )
	{
	    e.printStackTrace();
	    JOptionPane.showMessageDialog( null, e.toString(), null, JOptionPane.ERROR_MESSAGE );
	}
	// The wizard closes whether the operation succeeded or failed; a failure is shown first.
	actOnCancel();
    } // actOnFinish

    /* For VSS Snapshot */
    private void performOperation() throws Exception
    {
	Vector vols = m_parentHandle.getSelectedVolumes();
	Vector driveletters = m_parentHandle.getSelectedDriveLetters();
	Vector labels = m_parentHandle.getSelectedSnapNames();
	Vector plexInfo = m_parentHandle.getSelectedPlexes();
	Bug.log( "+++ getSelectedPlexes = " + plexInfo );
	IData rvgObj = m_parentHandle.getRvgObj(); // retrieve RVG object
	String vxIbcCommand = m_parentHandle.getVxIbcCommand(); // retrieve
								// vxibc Command
	boolean syncSnapshot = m_parentHandle.getSyncSnapshot(); // retrieve
								 // the value
								 // for IsSynchronized
	VmComponent selectedcomp = m_parentHandle.getSelectedComponent();

	int backuptype = m_parentHandle.getBackupType();
	int diffflag = 2;
	// get a default filename for the xmlfile
	String xmlfilename = m_parentHandle.getXMLDirectory() + m_parentHandle.getXMLfilename();
	VmWriter mWriterSelected = m_parentHandle.getWriter();
	try
	{
	    VSSSnapshot vssobj = new VSSSnapshot( mWriterSelected );
	    vssobj.setInterface( "{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}" );
	    vssobj.setWriterName( mWriterSelected.getName() );
	    vssobj.setComponentid( selectedcomp );
	    vssobj.setVolumeids( vols );
	    vssobj.setDriveLetters( driveletters );
	    vssobj.setPlexes( plexInfo );
	    vssobj.setLabels( labels );
	    vssobj.setComponentBased( true );
	    vssobj.setBackupType( backuptype );
	    // The ESE utility value is set only for backup type 2; other types leave it unset.
	    if ( backuptype == 2 )
	    {
		vssobj.setESEUtil( m_parentHandle.getESEUtil() );
	    }
	    // The XML file name joins the directory and file name with no separator added, so the
	    // directory value must already end with one.
	    vssobj.setXMLfilename( xmlfilename );
	    vssobj.setFlag( diffflag );

	    vssobj.setSyncSnapshot( syncSnapshot );
	    // Without a synchronized snapshot, rvgObj and vxIbcCommand are read but not used.
	    if ( syncSnapshot )
	    {
		// adding the necessary properties for a synchronized snapshot
		vssobj.setRVGObject( new VISISObject( rvgObj ) );
		vssobj.setVxIbcCommand( vxIbcCommand );
	    }
	    Bug.log( "******^^^ VSSSnapshot = " + vssobj + "  " + vssobj.getInputPropertySet() );
	    // The snapshot object is stored on the wizard before its action runs, and the response is
	    // only logged.
	    m_parentHandle.setVSSOp( vssobj );
	    OperationResponse or = m_parentHandle.getAction().doOperation();
	    // Log results
	    Bug.log( "+++ or = " + or );
	}
	catch ( Exception e )
	{
	    // Logged and rethrown so actOnFinish can show the error to the user.
	    e.printStackTrace();
	    Bug.log( "+++ Exception = " + e );
	    throw e;
	}

    }

    /**
     * To go back previous page Page
     */
    public String actOnPrevious()
    {
	// check if it is a sync snapshot if yes
	if ( m_parentHandle.syncSnapshotPage.isSyncSnapshot() )
	{
	    // For a synchronized snapshot, Back goes to the secondary plex page when a host to volume
	    // plex map exists, otherwise to the synchronized snapshot page; without one it goes to the
	    // configuration table page.
	    if ( m_parentHandle.getHostToVolPlexMap() != null )
		return "VSSSecondaryPlexPage";
	    else
		return "VSSSyncSnapshotPage";
	}
	else
	{
	    return VSSSnapshotPage3.PAGE_ID;
	}

    } // actOnPrevious

    /**
     * To open help document
     */
    public void actOnHelp()
    {
	VxVmCommon.showDocument( "VSSSnapshotWizard", m_parentHandle );
    } // actOnHelp
}
