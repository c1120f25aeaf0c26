/*
 * Shows a volume's data plexes in a table with a tick column, so the user can pick which mirrors
 * to repair. The constructor lays out the name label, description, table and an optional
 * track-alignment checkbox, and fills the rows through sendDataToTable. On OK, getSelectedPlex
 * maps ticked rows back to plex objects by name. performOperation then loads those plexes and the
 * alignment flag into a VmMirrorRepair and calls action.doOperation, which can read that object
 * through getVolumeRepairOp. plexsInList is shared state: sendDataToTable fills it and
 * getSelectedPlex reads it.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableModel;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.renderers.VCheckBoxCellRenderer;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDifTableCellRenderer;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmMirrorRepair;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

public class VmRepairMirroredVolumeDialog extends VmTaskDialog
{
    private static final long serialVersionUID = 1L;
    private VmIAction action;
    private VmVolume volume;
    /**
     * Null until the first OK with at least one ticked row; each such OK replaces it with a new
     * object.
     */
    private VmMirrorRepair volRepairOp;
    /**
     * Replaced by the volume's data plexes in sendDataToTable; getSelectedPlex looks up ticked
     * names in it.
     */
    private Vector plexsInList;
    private GridBagConstraints gbc;
    private JTable table;
    /**
     * The header strings also serve as column identifiers for table.getColumn, so the renderers,
     * editor and widths are looked up through them.
     */
    private String[] columns = new String[3];
    private ImageIcon[] icons = { VxVmImages.CHECK_SMALL, VxVmImages.PLEX_MIRROR,
	    VxVmImages.DISK };
    /**
     * Used only to measure a text height, which becomes the table row height.
     */
    private JLabel label = new JLabel("A");
    private VCheckBoxCellRenderer chR;
    private VBaseFrame baseframe;
    /**
     * Stays null unless track alignment is enabled for the volume's data; performOperation checks
     * for this.
     */
    private VoCheckBox chkTrackAlignment;

    public VmRepairMirroredVolumeDialog( VBaseFrame owner, VmVolume volume,
	    VmIAction action )
    {
	super( owner, false, "RepairVolume_TITLE", volume );

	this.volume = volume;
	this.action = action;
	baseframe = owner;

	// initialize gbc
	gbc = new GridBagConstraints();

	VContentPanel mainPane = new VContentPanel();

	// volume name
	int type_y = 0;
	int type_x = 0;
	String s = VxVmCommon.resource.getText( "VOLUME_NAME_ID" ) + " "
		+ this.volume.getName();
	VLabel volumeNameType = new VLabel( s );
	volumeNameType.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText( "VOLUME_NAME_DESCR" ) );

	gbc.gridx = type_x;
	gbc.gridy = type_y;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridwidth = 4;

	mainPane.add( volumeNameType, gbc );

	type_y++;

	// "Description" area
	VLabel desc = new VLabel( VxVmCommon.resource
		.getText( "RepairVolume_DESCRIPTION" ),
		SwingConstants.LEFT );

	gbc.gridy = type_y;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.weighty = 0.0;
	gbc.gridwidth = 2;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = VGuiGlobals.insets_20_0_0_0;
	mainPane.add( desc, gbc );

	// Table is not editable, except for the checkbox column.
	DefaultTableModel tableModel = new DefaultTableModel()
	{

	    private static final long serialVersionUID = 1L;

	    // Only the tick column can be edited; plex and disk names are read-only.
	    public boolean isCellEditable( int row, int col )
	    {
		if ( col == 0 )
		    return true;
		else
		    return false;
	    }
	};

	int i = 0;
	columns[i] = ""; //icon
	i++;
	columns[i] = VxVmCommon.resource.getText( "Tab_MIRRORS" );
	i++;
	columns[i] = VxVmCommon.resource.getText( "Tab_DISKS" );
	i++;

	for ( int j = 0; j < columns.length; j++ )
	{
	    tableModel.addColumn( columns[j] );
	}

	table = new JTable( tableModel );
	table.getAccessibleContext().setAccessibleName(
		VxVmCommon.resource.getText( "RepairVolume_TABLE_NAME" ) );
	table.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText( "RepairVolume_TABLE_DESCR" ) );
	// Placeholder until sendDataToTable replaces it with the volume's plex list.
	plexsInList = new Vector();

	chR = new VCheckBoxCellRenderer();
	table.getColumn( columns[0] ).setCellRenderer( chR );
	table.getColumn( columns[0] ).setCellEditor(
		new DefaultCellEditor( new VoCheckBox() ) );
	// Runs after the columns, renderer and editor exist, so the new rows use the checkbox editor
	// in column 0.
	sendDataToTable();

	Dimension dim = label.getPreferredSize();
	table.setRowHeight( (int)dim.getHeight() );

	table.getColumn( columns[0] ).setPreferredWidth( 16 );
	table.getColumn( columns[1] ).setPreferredWidth( 210 );
	table.getColumn( columns[2] ).setPreferredWidth( 210 );

	// Column headers show icons.
	VDifTableCellRenderer rhr = new VDifTableCellRenderer();
	rhr.setIcon( icons[0] );
	rhr.setBorder( new BevelBorder( BevelBorder.RAISED ) );
	table.getColumn( columns[0] ).setHeaderRenderer( rhr );

	VDifTableCellRenderer rhr1 = new VDifTableCellRenderer();
	rhr1.setIcon( icons[1] );
	rhr1.setBorder( new BevelBorder( BevelBorder.RAISED ) );
	table.getColumn( columns[1] ).setHeaderRenderer( rhr1 );

	VDifTableCellRenderer rhr2 = new VDifTableCellRenderer();
	rhr2.setIcon( icons[2] );
	rhr2.setBorder( new BevelBorder( BevelBorder.RAISED ) );
	table.getColumn( columns[2] ).setHeaderRenderer( rhr2 );

	table.setPreferredScrollableViewportSize( new Dimension( 300, 100 ) );

	VScrollPane jscrPane = new VScrollPane( table );
	type_y++;
	gbc.gridx = type_x;
	gbc.gridy = type_y;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.gridwidth = 2;
	gbc.insets = VGuiGlobals.emptyInsets;
	mainPane.add( jscrPane, gbc );

	// Checkbox for track alignment, shown only when it is enabled.
	if ( VmObjectFactory.getMiscObject( this.volume.getIData() )
		.isEnableTrackAlignment() )
	{
	    // Puts the checkbox in the grid row just below the table.
	    type_y++;
	    chkTrackAlignment = new VoCheckBox( VxVmCommon.resource
		    .getText( "TASKALIGNMENT_PARAM" ) );
	    // Add to content panel.
	    mainPane.setConstraints( 0, type_y, 1, 1, // x, y, width, height
		    0.0, 0.0, // weight x, y
		    GridBagConstraints.WEST, GridBagConstraints.NONE,
		    VGuiGlobals.emptyInsets,
		    0, 0 );
	    mainPane.add( chkTrackAlignment );

	    MnemonicUtil.setMnemonicToControl( VxVmCommon.resource
		    .getMnemonic( "TASKALIGNMENT_PARAM" ),
		    chkTrackAlignment );
	    chkTrackAlignment.getAccessibleContext().setAccessibleDescription(
		    VxVmCommon.resource
			    .getText( "TASKALIGNMENT_PARAM" ) );
	}

	setVContentPanel( mainPane );

    }

    /**
     * Builds every row first and then swaps the table contents, so the model always ends up
     * holding one row per data plex. Example: plex P1 with subdisks on disks d1 and d2 gives the
     * row [false, "P1", "d1,d2"].
     */
    private void sendDataToTable()
    {
	DefaultTableModel tmodel = (DefaultTableModel)table.getModel();
	plexsInList.removeAllElements();
	plexsInList = volume.getDataPlexes();

	// With no data plexes this array is empty, and the table ends up with no rows.
	Object[][] rowData = new Object[plexsInList.size()][3];

	int i;
	// Add plexes to table, one per row.
	for ( i = 0; i < plexsInList.size(); i++ )
	{
	    VmPlex plex = (VmPlex)plexsInList.elementAt( i );
	    Vector subdisks = plex.getSubdisks();
	    String disklist = "";
	    int j;
	    for ( j = 0; j < subdisks.size(); j++ )
	    {
		VmSubdisk subdisk = (VmSubdisk)subdisks.elementAt( j );
		VmDisk disk = subdisk.getDisk();

		// Puts a comma only between disk names, so a single subdisk gives just the disk name.
		if ( j > 0 )
		    disklist += ",";
		disklist += disk.getName();
	    }
	    // Every plex starts unticked, so the user has to choose each mirror explicitly.
	    rowData[i][0] = new Boolean( false );
	    rowData[i][1] = plex.getName();
	    rowData[i][2] = disklist;
	}

	int iRowCount = tmodel.getRowCount();
	// empty table 
	for ( i = 0; i < iRowCount; i++ )
	    tmodel.removeRow( 0 );
	// now refill
	for ( i = 0; i < plexsInList.size(); i++ )
	    tmodel.addRow( rowData[i] );
    } // sendDataToTable()

    /**
     * Makes two passes: it reads the ticked names from the table, then keeps each plex in
     * plexsInList whose name matches one of them, ignoring case. The result follows plexsInList
     * order, not tick order. Example: rows P1 ticked, P2 not, P3 ticked give [P1, P3].
     */
    public Vector getSelectedPlex()
    {
	Vector plexsToSend = new Vector();
	Vector selectedPlex = new Vector();
	String mtype = "";

	DefaultTableModel tmodel = (DefaultTableModel)table.getModel();
	int iRowCount = tmodel.getRowCount();
	int i, j;

	// First collect all selected plex names in selectedPlex.
	for ( i = 0; i < iRowCount; i++ )
	{
	    // The cast depends on column 0 holding Boolean values, as sendDataToTable sets them.
	    if ( ((Boolean)tmodel.getValueAt( i, 0 )).booleanValue() )
	    {
		selectedPlex.addElement( (String)tmodel.getValueAt( i, 1 ) );
	    }
	}

	// Now loop through plexsInList and copy selected plex objects
	// in plexsToSend. 
	for ( i = 0; i < plexsInList.size(); i++ )
	{
	    VmPlex plex = (VmPlex)plexsInList.elementAt( i );
	    for ( j = 0; j < selectedPlex.size(); j++ )
	    {
		mtype = (String)selectedPlex.elementAt( j );
		if ( mtype.equalsIgnoreCase( plex.getName() ) )
		{
		    plexsToSend.addElement( plex );
		    // Stops after the first match, so a plex is added at most once.
		    break;
		}
	    } // for
	} // for

	return plexsToSend;
    }

    /**
     * With nothing ticked, the dialog shows a warning and stays open without running anything.
     * Otherwise the operation runs and the dialog always proceeds to super.okAction. An exception
     * is logged, after an XError has been shown to the user, and the dialog still closes.
     */
    protected void okAction( ActionEvent ae )
    {
	setWaitCursor( true );

	Vector plexs = new Vector();
	// An empty result here means nothing was ticked.
	plexs = getSelectedPlex();

	if ( plexs.size() < 1 )
	{
	    VOptionPane.showMessageDialog( baseframe, VxVmCommon.resource
		    .getText( "RepairVolume_ERROR_MESSAGE" ), VxVmCommon.resource
		    .getText( "RepairVolume_TITLE" ), JOptionPane.WARNING_MESSAGE );
	    setWaitCursor( false );
	    return;
	}

	setWaitCursor( true );
	try
	{
	    performOperation();
	}
	catch ( Exception ex )
	{
	    Bug.warn( ex );
	}
	super.okAction( ae );
	setWaitCursor( false );
    }

    public void helpAction( ActionEvent ae )
    {
	showHelpDocument( "RepairMirrorDialog" );
    }

    /**
     * Returns null until performOperation has run; the action is expected to call this from
     * doOperation.
     */
    public VmMirrorRepair getVolumeRepairOp()
    {
	return volRepairOp;
    }

    /**
     * Sets up volRepairOp with the ticked plexes before action.doOperation, so the action can read
     * it through getVolumeRepairOp. An XError from these steps is shown to the user and rethrown.
     */
    private void performOperation() throws Exception
    {
	// A new object on each call, so choices from an earlier attempt do not carry over.
	volRepairOp = new VmMirrorRepair( volume );

	try
	{
	    Vector plexs = new Vector();
	    Vector pnames = new Vector();
	    // Reads the ticked rows again from the table instead of reusing the okAction result.
	    pnames = getSelectedPlex();

	    int i;
	    for ( i = 0; i < pnames.size(); i++ )
	    {
		plexs.addElement( (VmPlex)pnames.elementAt( i ) );
	    }

	    volRepairOp.setPlexids( plexs );

	    // When the checkbox was never created, setIgnoreTrackAlignment is not called.
	    if ( chkTrackAlignment != null )
	    {
		volRepairOp.setIgnoreTrackAlignment( chkTrackAlignment
			.isSelected() );
	    }

	    // Runs last so the action sees volRepairOp fully set up.
	    action.doOperation();
	}
	catch ( XError e )
	{
	    VOptionPane.showMessageDialog( baseframe, e.getMessage(),
		    VxVmCommon.resource.getText( "RepairVolume_TITLE" ),
		    JOptionPane.ERROR_MESSAGE );
	    // Rethrown to okAction, which logs it and still closes the dialog.
	    throw e;
	}
    }
}
