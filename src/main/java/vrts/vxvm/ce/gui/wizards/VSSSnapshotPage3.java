/*
 * Shows the snapshot configuration step of the VSS snapshot wizard: a table with one row per
 * subcomponent, giving its volume, snapshot label, drive letter and plex, filled from vectors the
 * parent wizard supplies. buildUI creates a new table, and fillTable loads it and registers the
 * page as a listener on its model; the model field must be set this way before any check, Next
 * handling or listener method reads it. While the user edits, tableChanged copies changes in the
 * drive letter column, and the columns after it, to every row that names the same volume. On Next,
 * drive letters and labels are checked, then the label, drive letter and plex columns are handed
 * back to the wizard, and the wizard's state decides the next page.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import vrts.common.ui.VPanel;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.VSSSnapshotConfigurationTable;
import vrts.vxvm.ce.gui.widgets.renderers.TableDisableCellRenderer;
import vrts.vxvm.util.objects2.VmVolume;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

/**
 * This class will pick the Volumes for Snapshot operation.
 *
 */
public class VSSSnapshotPage3 extends DefaultWizardPage implements TableModelListener
{

    private static final long serialVersionUID = 1L;
    public static final String PAGE_ID = "VSSSnapshotPage3";
    /**
     * Wizard that supplies the rows and the duplicate row list, and receives the chosen labels,
     * drive letters and plexes.
     */
    private VSSSnapshotWizard mParentHandle;
    private VPanel uiPane;
    private VSSSnapshotConfigurationTable snapshotConfigurationTable;
    /**
     * Model of the current table, replaced on each fillTable call; read by column index: 0
     * subcomponent, 1 VmVolume, 2 label, 3 drive letter, 4 chosen plex, 5 list of plexes for the
     * volume.
     */
    private DefaultTableModel model;
    /**
     * Row indices the wizard marks as repeats of an earlier volume; these rows are exempt from the
     * drive letter reuse check.
     */
    private Vector vDups = null; // contains integers

    public VSSSnapshotPage3( VSSSnapshotWizard parentdlg, String nextpage, String prevpage )
    {
	super( parentdlg, nextpage, prevpage );
	mParentHandle = parentdlg;
	setSkipButtonFlags( 1 );
	setFinishButtonFlags( 1 );
	setWaterMark( VxVmImages.VSS_SNAPSHOT_BANNER );
	setTitle( VxVmCommon.resource.getText( "VSSSnapshotWizard_TITLE3" ) );
	setDescription( VxVmCommon.resource.getText( "VSSSnapshotWizard_DESCRIPTION3" ) );
    } // VSSSnapshotPage3

    /**
     * This method fills the snapshot configuration table
     */
    private void fillTable()
    {
	// The listener is added to the model of the newly built table, so edits in it reach
	// tableChanged.
	model = (DefaultTableModel) snapshotConfigurationTable.getTable().getModel();
	model.addTableModelListener( this );

	Vector driveLetters = mParentHandle.getDriveLetters();
	snapshotConfigurationTable.addDriveLetters( driveLetters );

	Vector subCompsAndVols = mParentHandle.getSubCompsAndVols();
	// The two vectors are parallel: entry i of the names and entry i of the volumes form row i, so
	// the names vector must be at least as long as the volumes vector.
	Vector subcomps = (Vector) subCompsAndVols.elementAt( 0 ); // Subcomp
								   // Names
	Vector vols = (Vector) subCompsAndVols.elementAt( 1 ); // Volume Names
							       // (Vmvolume
							       // objects)

	// get the indices of the duplicate volume rows
	vDups = mParentHandle.setDuplicateVolRows();
	int dupRow;
	for ( int i = 0; i < vols.size(); i++ )
	{
	    // dupRow is the first earlier row holding the same volume,
	    // which happens when several subcomponents share one volume
	    dupRow = -1;
	    // Cells are appended in column order, so the order of the addElement calls below decides
	    // which column each value lands in.
	    Vector row = new Vector( 5 );
	    row.addElement( subcomps.elementAt( i ) );
	    row.addElement( vols.get( i ) );
	    row.addElement( mParentHandle.getSnapLabel( (VmVolume) vols.get( i ) ) );

	    if ( i > 0 )
	    {
		int j = i;
		String volume = ( (VmVolume) vols.elementAt( i ) ).getName();
		// Linear scan of earlier rows by volume name; with volumes A, B, A the third row stops at
		// t = 0, so dupRow becomes 0.
		for ( int t = 0; t < i; t++ )
		{
		    if ( volume.equals( ( (VmVolume) vols.elementAt( t ) ).getName() ) )
		    {
			dupRow = t;
			break;
		    }
		}
	    }

	    if ( dupRow >= 0 )
	    {// This row repeats an earlier volume so will pick last element
		// from list
		if ( driveLetters.size() > 0 )
		{
		    // The drive letter defaults to the last entry of the list; when the list is empty the
		    // row gets the no drive letter value.
		    row.addElement( driveLetters.elementAt( driveLetters.size() - 1 ) );
		}
		else
		{
		    row.addElement( VxVmCommon.resource.getText( "VolSnapShotWizard_NO_DL" ) );
		}
		if ( vols.size() > 0 )
		{
		    // Column 4 starts as the first plex offered for the volume and column 5 holds the
		    // whole list; firstElement throws if the plex lookup returns an empty vector.
		    row.addElement( mParentHandle.getSnapPlexForVolume( (VmVolume) vols.get( i ) ).firstElement() );
		    row.addElement( mParentHandle.getSnapPlexForVolume( (VmVolume) vols.get( i ) ) );
		}
	    }
	    else
	    {
		if ( driveLetters.size() > 0 )
		{
		    // Rows that do not repeat a volume get the same defaults as repeated ones.
		    row.addElement( driveLetters.elementAt( driveLetters.size() - 1 ) );
		}
		else
		{
		    row.addElement( VxVmCommon.resource.getText( "VolSnapShotWizard_NO_DL" ) );
		}
		if ( vols.size() > 0 )
		{
		    row.addElement( mParentHandle.getSnapPlexForVolume( (VmVolume) vols.get( i ) ).firstElement() );
		    row.addElement( mParentHandle.getSnapPlexForVolume( (VmVolume) vols.get( i ) ) );
		}
	    }
	    Bug.log( "+++rowVector = " + row );
	    model.addRow( row );
	} // for

	// TableDisableCellRenderer
	snapshotConfigurationTable.getTable().getColumn( VxVmCommon.resource.getText( "VSSSnapshotWizard_VOLUME_NAME" ) ).setCellRenderer( new TableDisableCellRenderer() );
	// Columns are found by their localized header text, so these keys must match the headers the
	// table widget creates.
	snapshotConfigurationTable.getTable().getColumn( VxVmCommon.resource.getText( "VSSSnapshotWizard_SUBCOMPONENT" ) ).setCellRenderer( new TableDisableCellRenderer() );
	snapshotConfigurationTable.getTable().getColumn( VxVmCommon.resource.getText( "VSSSnapshotWizard_SNAP_LABEL" ) ).setCellRenderer( new TableDisableCellRenderer() );
    } // fillTable

    /**
     * This method builds the panel holding the snapshot configuration table
     */
    public final VPanel buildUI()
    {
	// On a repeat call the old table is removed from the panel and cleaned up, so the page holds
	// one table built from the wizard's current data.
	if ( snapshotConfigurationTable != null )
	{
	    uiPane.remove( snapshotConfigurationTable );
	    snapshotConfigurationTable.cleanup();
	    snapshotConfigurationTable = null;
	}
	if ( snapshotConfigurationTable == null )
	{
	    snapshotConfigurationTable = new VSSSnapshotConfigurationTable();
	}
	// An existing panel is reused and only the new table is added; the panel and its GridBagLayout
	// are created only on the first call.
	if ( uiPane != null )
	{
	    fillTable();
	    uiPane.add(
		    snapshotConfigurationTable,
		    new GridBagConstraints( 0, 0, 1, 1, 1.0, .6, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
	    return uiPane;
	}

	uiPane = new VPanel();
	uiPane.setLayout( new GridBagLayout() );
	fillTable();
	uiPane.add(
		snapshotConfigurationTable,
		new GridBagConstraints( 0, 0, 1, 1, 1.0, .6, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
	return uiPane;
    } // buildUI

    /**
     * This method checks the valid correct entries
     */
    private boolean checkValidations()
    {
	// Label checks run only after the drive letters pass, and each check returns at its first
	// problem, so at most one warning is shown per Next click.
	if ( checkDriveLetters() )
	{
	    if ( checkSnapLabels() )
		return true;
	    else
		return false;
	}
	else
	    return false;
    }

    /**
     * This method will convert the No DRive letter to ""
     */

    private Vector formateDriveLetterVector( Vector dl )
    {
	Vector formattedDL = new Vector();
	String noDL = VxVmCommon.resource.getText( "VolSnapShotWizard_NO_DL" );
	for ( int i = 0; i < dl.size(); i++ )
	{
	    String s = (String) dl.elementAt( i );
	    // Matching ignores case; every other entry is copied unchanged, keeping the input order
	    // and size.
	    if ( s.compareToIgnoreCase( noDL ) == 0 )
	    {
		formattedDL.addElement( "" );
	    }
	    else
		formattedDL.addElement( s );
	}
	return formattedDL;
    }

    /**
     * This method will returns true if row is duplicate
     */
    private boolean isDuplicateRow( int row )
    {
	// With no duplicate list, or an empty one, no row counts as a duplicate.
	if ( vDups != null && vDups.size() > 0 )
	{
	    for ( int i = 0; i < vDups.size(); i++ )
	    {
		if ( row == ( (Integer) vDups.elementAt( i ) ).intValue() )
		    return true;
	    }
	}
	return false;
    }

    /**
     * This methos checks if the user has not reused drive letterfor different
     * volumes, unless they are duplicate rows
     */
    private boolean checkDriveLetters()
    {
	Vector vDl = new Vector();
	String noDL = VxVmCommon.resource.getText( "VolSnapShotWizard_NO_DL" );
	for ( int i = 0; i < model.getRowCount(); i++ )
	{
	    vDl.addElement( model.getValueAt( i, 3 ) );
	}
	// Row 0 has no earlier row to clash with, so checking starts at row 1.
	for ( int i = 1; i < vDl.size(); i++ )
	{
	    if ( !isDuplicateRow( i ) )
	    {
		String currElem = (String) vDl.elementAt( i );
		if ( currElem.compareToIgnoreCase( noDL ) != 0 )
		{
		    for ( int j = 0; j < i; j++ )
		    {
			// Reuse is matched case-sensitively, while the no drive letter text is matched
			// ignoring case. Example: drive letters E:, F:, E: with row 2 not a duplicate give a
			// warning naming E: and a false result.
			if ( currElem.equals( (String) vDl.elementAt( j ) ) )
			{
			    String message2 = MessageFormat.format( VxVmCommon.resource.getText( "VolSnapShotWizard_" + "DL_ERROR" ), currElem );
			    VOptionPane.showMessageDialog(
				    this,
				    VxVmCommon.resource.getUMIMessage( "VolSnapShotWizard_" + "DL_ERROR", message2, VLocalizedResource.WARNING ),
				    VxVmCommon.resource.getText( "PRODUCT_NAME" ),
				    JOptionPane.WARNING_MESSAGE );
			    return false;
			}
		    } // for
		} // if compare
	    } // if duplicate
	} // for
	return true;
    }

    /**
     * This method will check label which is given to the new snapshot
     */
    private boolean checkSnapLabels()
    {
	Vector temp = new Vector();
	VmVolume _volume = null;
	// Length and character limits come from the file system of the first selected volume and apply
	// to every row; with no selected volume the check fails without a message, and Next stays on
	// this page.
	if ( mParentHandle.getSelectedVolumes() != null && mParentHandle.getSelectedVolumes().size() > 0 )
	    _volume = (VmVolume) mParentHandle.getSelectedVolumes().get( 0 );
	else
	    return false;

	for ( int i = 0; i < model.getRowCount(); i++ )
	{
	    temp.addElement( model.getValueAt( i, 2 ) );
	}
	String illegalChars;
	for ( int i = 0; i < temp.size(); i++ )
	{
	    String label = (String) temp.elementAt( i );
	    // An empty label is skipped, and the rows after it are still checked.
	    if ( label == null || label.length() == 0 )
	    {
		continue;
	    }

	    String file_sys_type = _volume.getFileSystemType();

	    illegalChars = VxVmCommon.getFileSystemLableIllegalChars( _volume.getIData(), file_sys_type );
	    int maxvallen = VxVmCommon.getFileSystemLableMaxLength( _volume.getIData(), file_sys_type );
	    // A maximum of zero or less turns the length check off. Example: with a maximum of 32, a
	    // 33-character label is rejected.
	    if ( label.length() > maxvallen && maxvallen > 0 )
	    {
		String message = MessageFormat.format( VxVmCommon.resource.getText( "VolumeSnapshotDialog_ERROR2" ), new Integer( maxvallen ) );
		VOptionPane.showMessageDialog(
			this,
			VxVmCommon.resource.getUMIMessage( "VolumeSnapshotDialog_ERROR2", message, VLocalizedResource.WARNING ),
			VxVmCommon.resource.getText( "PRODUCT_NAME" ),
			JOptionPane.WARNING_MESSAGE );
		return false;
	    }
	    for ( int j = 0; j < label.length(); j++ )
	    {
		// Any label character found in the illegal character string rejects the label, and the
		// message lists that whole string.
		if ( illegalChars.lastIndexOf( label.charAt( j ) ) != -1 )
		{
		    String strl = VxVmCommon.resource.getText( "VolumeSnapshotDialog_ERROR1" ) + illegalChars;
		    VOptionPane.showMessageDialog(
			    this,
			    VxVmCommon.resource.getUMIMessage( "VolumeSnapshotDialog_ERROR1", strl, VLocalizedResource.WARNING ),
			    VxVmCommon.resource.getText( "PRODUCT_NAME" ),
			    JOptionPane.WARNING_MESSAGE );
		    return false;
		}
	    }
	}
	return true;
    }

    /**
     * This method will be called when user clicks the next button
     */
    @Override
    public final String actOnNext()
    {
	// Ends any cell edit in progress so the typed value is in the model before it is validated and
	// read.
	snapshotConfigurationTable.stopCellEditing();

	// Returning this page's own ID keeps the wizard here after a failed check.
	if ( !checkValidations() )
	    return PAGE_ID;
	Vector labels = new Vector();
	Vector vals;
	Vector dl = new Vector();
	Vector plexInfo = new Vector();
	for ( int j = 0; j < model.getRowCount(); j++ )
	{
	    labels.addElement( model.getValueAt( j, 2 ) );
	    Bug.log( "+++ DL = " + model.getValueAt( j, 3 ) );
	    dl.addElement( model.getValueAt( j, 3 ) );
	    Bug.log( "+++ plex = " + model.getValueAt( j, 4 ) );
	    plexInfo.addElement( model.getValueAt( j, 4 ) );
	}
	// Drive letters go to the wizard with the no drive letter text turned into empty strings;
	// labels and plexes go as shown in the table.
	vals = formateDriveLetterVector( dl );
	mParentHandle.setSelectedSnapNames( labels );
	mParentHandle.setSelectedDriveLetters( vals );
	Bug.log( "+++ setSelectedPlexes = " + plexInfo );
	mParentHandle.setSelectedPlexes( plexInfo );
	// For a synchronized snapshot, that page's panel is rebuilt now and the specification is not
	// set here; otherwise the specification is set before moving on to page 4.
	if ( mParentHandle.syncSnapshotPage.checkSynchronizedSnapshot() )
	{
	    mParentHandle.syncSnapshotPage.setUIPanel( mParentHandle.syncSnapshotPage.buildUI() );
	    return "VSSSyncSnapshotPage";
	}
	mParentHandle.setSpecification();
	return VSSSnapshotPage4.PAGE_ID;
    } // actOnNext

    /**
     * This method will be called when user clicks on help button
     */
    public final void actOnHelp()
    {
	VxVmCommon.showDocument( "VSSSnapshotWizard", mParentHandle );
    }

    @Override
    public final void tableChanged( TableModelEvent e )
    {
	// Only events from the current model are handled.
	if ( e.getSource().equals( model ) )
	{
	    int col = e.getColumn();

	    // subcomponent, volume & label columns are not propagated
	    if ( ( col < 3 ) && col != -1 )
	    {
	    }
	    else if ( e.getType() == TableModelEvent.UPDATE && col != TableModelEvent.ALL_COLUMNS )
	    {
		// A whole-row event, where col is -1, is not passed to rowsChanged.
		rowsChanged( col, e.getFirstRow(), e.getLastRow() );
	    }
	} // if
    } // tableChanged

    /**
     * For each changed row, copies the new cell value to every other row with the same volume
     * name. Each setValueAt fires tableChanged again, but that pass finds the rows already equal
     * and sets nothing, which ends the chain. Example: rows 0 and 2 hold volume V; setting row 2's
     * drive letter to E: copies E: to row 0, whose event then finds row 2 already E:.
     */
    public final void rowsChanged( int col, int firstrow, int lastrow )
    {
	for ( int i = firstrow; i <= lastrow; i++ )
	{
	    Object val = model.getValueAt( i, col );
	    String volume = ( (VmVolume) model.getValueAt( i, 1 ) ).getName();
	    for ( int j = 0; j < model.getRowCount(); j++ )
	    {
		if ( j == i )
		    continue;
		if ( volume.equals( ( (VmVolume) model.getValueAt( j, 1 ) ).getName() ) )
		    if ( !val.equals( model.getValueAt( j, col ) ) )
			model.setValueAt( val, j, col );
	    }
	}
    }

} // VSSSnapshotPage3
