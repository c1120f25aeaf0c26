package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import vrts.common.ui.VLabel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VNumUtil;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VolAddMirrorAction;
import vrts.vxvm.ce.gui.actions.VolResizeAction;
import vrts.vxvm.ce.gui.widgets.renderers.TableNameCellRenderer;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.util.resource.VLocalizedResource;

/**
 * Modal-less dialog that lists volumes for one operation, add mirror (nType 1) or resize (nType
 * 2), and runs the matching action on the selected row when OK is pressed.
 */
public class VmSelectVolumeDialog
    extends VDialog
{
    private static final long serialVersionUID = 1L;
    private VmVolume volume = null;
    private JTable volumeTbl = null;
    /**
     * Any value other than 1 or 2 leaves the label and table null, so the constructor fails when
     * it reaches the label.
     */
    private int nType = 0; // type of operation : add mirror or resize
    VLabel lblSelectVolume;
    int OSType;

    /**
     * Constructor for the VmSelectVolumeDialog class
     *
     * @param parent A component in whose frame this dialog is displayed.
     * @param titleKey Title of the dialog
     * @param volumes List of volumes
     * @param nType   Type of operation : 1 for add mirror, 2 for resize
     */

    public VmSelectVolumeDialog(VBaseFrame parent, String titleKey,
        Vector volumes, int nType)
    {
	super(parent, titleKey, false, false);
	setResizable(false);

	this.nType = nType;

	VContentPanel content = new VContentPanel();

	// since this dialog is not called by popup menu and the operation
	// needs all the volumes to be appear in the table. We get the OSType
	// of the first volume and assume rest volumes are of the same OS.

	volume = (VmVolume) volumes.elementAt(0);
	// The OS type of the first volume drives the label, mnemonic and action key for the whole
	// dialog; an empty vector throws here before anything is built.
	OSType = VxVmCommon.getOSType(volume.getIData());

	// create the label for the table
	if (nType == 1)
	    lblSelectVolume =
	        new VLabel(VxVmCommon.resource.getText(
		    "SelectVolumeDialog_ADDMIRROR"));
	else if (nType == 2) {
	    String str = VxVmCommon.resource.getText(
		    "SelectVolumeDialog_RESIZE");
	    // On OS type 0 the resize operation is presented as expand, and the same test picks the
	    // mnemonic and the action key in okAction.
	    if (OSType == 0)
	        str =
		    VxVmCommon.resource.getText(
			"SelectVolumeDialog_EXPAND");
	    lblSelectVolume = new VLabel(str);
	}

	// create table of volumes depending on the OS type and operation,
	// and load it with data
	if (nType == 1) {
	    ForAddMirrorTableModel tblModel =
	        new ForAddMirrorTableModel(volumes.size());
	    volumeTbl = new JTable(tblModel);
	    volumeTbl.setPreferredScrollableViewportSize(new Dimension(400,
		100));

	    // Column 0 holds the VmVolume object itself, so okAction can read it back from the
	    // selected row without a second lookup.
	    for (int i = 0; i < volumes.size(); i++) {
	        volume = (VmVolume) volumes.elementAt(i);
	        tblModel.setValueAt(volume, i, 0);

		// Unlike OSType above, this is taken per volume, so each row's disk list follows its own
		// volume's OS.
		int OSty = VxVmCommon.getOSType(volume.getIData());
		Vector disks = volume.getDisksForVolume();
		String strDisks = "";
		// A volume with no disks, or a null list, gets an empty string rather than a null cell.
		if (disks != null && disks.size() > 0) {
		    for (int j = 0; j < disks.size(); j++) {
			VmDisk disk = (VmDisk) disks.elementAt(j);
			// Joins names with commas and no spaces, e.g. three disks give "d1,d2,d3".
			if (j > 0)
			    strDisks += ",";

			// OS type 0 shows the disk name; every other type shows the dm name.
			if (OSty != 0)
			    strDisks += disk.getDmname();
			else
			    strDisks += disk.getName();
		    }
		}
		tblModel.setValueAt(strDisks, i, 1);
	    }
	} else if (nType == 2) {
	    ForResizeTableModel tblModel =
	        new ForResizeTableModel(volumes.size());
	    volumeTbl = new JTable(tblModel);
	    volumeTbl.setPreferredScrollableViewportSize(new Dimension(400,
		100));

	    for (int i = 0; i < volumes.size(); i++) {
		volume = (VmVolume) volumes.elementAt(i);

		// Block size is looked up per volume because the size conversion below depends on it.
		int nBlockSize = VxVmCommon.getBlockSize(volume.getIData());
		tblModel.setValueAt(volume, i, 0);

		tblModel.setValueAt(
		    VNumUtil.sizeToGridDisplayUnits(volume.getSize(),
			(byte) 5, VNumUtil.SHORT_DISPLAY,
			3, nBlockSize), i, 1);
	    }
	}

	lblSelectVolume.setLabelFor(volumeTbl);
	if (nType == 1) {
	    MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic(
		    "SelectVolumeDialog_ADDMIRROR"), lblSelectVolume);
	} else if (nType == 2) {
	    if (OSType == 0)
	        MnemonicUtil.setMnemonicToControl(
		    VxVmCommon.resource.getMnemonic(
			"SelectVolumeDialog_EXPAND"), lblSelectVolume);
	    else
		MnemonicUtil.setMnemonicToControl(
		    VxVmCommon.resource.getMnemonic(
			"SelectVolumeDialog_RESIZE"), lblSelectVolume);
	}

	Dimension d1 = lblSelectVolume.getPreferredSize();
	// Rows are sized to the label's preferred height so the table text matches the label font.
	volumeTbl.setRowHeight((int) d1.getHeight());
	volumeTbl.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
	volumeTbl.setRowSelectionAllowed(true);

	TableColumn tableColumn = volumeTbl.getColumnModel().getColumn(
	    0);
	tableColumn.setCellRenderer(
	    new TableNameCellRenderer());

	volumeTbl.setShowGrid(false);
	volumeTbl.setShowHorizontalLines(true);
	// This replaces the 400 x 100 viewport size set when the table was created.
	volumeTbl.setPreferredScrollableViewportSize(new Dimension(300, 210));

	VScrollPane volumeScrollPane = new VScrollPane(
	    ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
	    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	volumeScrollPane.getViewport().add(volumeTbl);

	// add the label for the table
	content.setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
	    GridBagConstraints.BOTH, VGuiGlobals.insets_2_2_2_2, 0, 0);
	content.add(lblSelectVolume);

	// add the volume table
	content.setConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
	    GridBagConstraints.BOTH, VGuiGlobals.insets_2_2_2_2, 0, 0);
	content.add(volumeScrollPane);

	setVContentPanel(content);
	setVActionPanel(new VActionPanel(true, false, false, true, false, true));
	// The dialog shows itself at the end of construction, so every component must be added before
	// this call.
	setVisible(true);
    }

    /**
     * Notification to perform action when OK Button is pressed.
     */
    protected void okAction(ActionEvent e) {
	setWaitCursor(true);

	ForAddMirrorTableModel mdlAddMirror = null;
	ForResizeTableModel mdlResize = null;

	// Selection is single-interval, so only the first selected row is used.
	int nSelectedRow = volumeTbl.getSelectedRow();
	// Without a selection the dialog stays open after the warning; the wait cursor is cleared
	// first so it does not remain during the message.
	if (nSelectedRow == -1) {
	    setWaitCursor(false);
	    // Please select a volume to operate
	    VOptionPane.showMessageDialog(this,
	        VxVmCommon.resource.getUMIMessage(
		    "SelectVolumeDialog_ERROR",
		    VLocalizedResource.WARNING), VxVmCommon.resource.getText(
			"PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
	    return;
	}

	if (nType == 1) {
	    mdlAddMirror = (ForAddMirrorTableModel) volumeTbl.getModel();
    // Column 0 holds the VmVolume placed there by the constructor.
    VmVolume vol = (VmVolume) mdlAddMirror.getValueAt(nSelectedRow, 0);
            new VolAddMirrorAction(vol).actionPerformed(null);
	} else if (nType == 2) {
	    mdlResize = (ForResizeTableModel) volumeTbl.getModel();

	    VmVolume vol = (VmVolume) mdlResize.getValueAt(nSelectedRow, 0);
	    String edtCell = VxVmCommon.resource.getText(
		"RESIZE_ID");
	    // The key passed to the resize action follows the same OS type 0 rule as the label.
	    if (OSType == 0)
		edtCell = VxVmCommon.resource.getText("EXPAND_ID");

	    new VolResizeAction(vol, edtCell).actionPerformed(null);
	}

	setWaitCursor(false);
	// The dialog closes only after the chosen action has been started.
	super.okAction(e);
    }

    /**
     * Notification to perform action when Cancel Button is pressed.
     */
    protected void cancelAction(ActionEvent e) {
	super.cancelAction(e);
    }

    /**
     * Notification to perform action when help Button is pressed.
     */
    public void helpAction(ActionEvent e) {
	if (nType == 1)
	    VxVmCommon.showDocument("AddMirrorHeader", this);
	else if (nType == 2)
	    VxVmCommon.showDocument("ResizeVolumeAttributesScreen", this);
    }

    /**
     * The TableModel for add mirror operation
     */
    class ForAddMirrorTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	/**
	 * Column titles are read from resources once per model instance.
	 */
	private final String[] columnNames =
	    {VxVmCommon.resource.getText(
		"SelectVolumeDialog_VOLUME_COL"),
		VxVmCommon.resource.getText(
		    "SelectVolumeDialog_DISKS_COL")};
	private Object data[][];

	public ForAddMirrorTableModel(int nSize)
	{
	    // The table always has a fixed row count and two columns; rows cannot be added later.
	    data = new Object[nSize][2];
	}

	public int getColumnCount()
	{
	    return columnNames.length;
	}

	public int getRowCount()
	{
	    return data.length;
	}

	public String getColumnName(int col)
	{
	    if (col < getColumnCount())
		return columnNames[col];
	    else
		return "";
	}

	public Object getValueAt(int row, int col)
	{
	    // Out-of-range rows or columns give null; negative indexes are not checked.
	    if (row < getRowCount() && col < getColumnCount())
		return data[row][col];
	    else
		return null;
	}

	// the column class is the class of the value in the first row
	public Class getColumnClass(int c)
	{
	    // Depends on row 0 being filled in, so an empty model or a null first cell throws here.
	    return getValueAt(0, c).getClass();
	}

	// isCellEditable : all the cells in the table are not editable
	public boolean isCellEditable(int row, int col)
	{
	    return false;
	}

	// set the value at each cell of the table
	public void setValueAt(Object value, int row, int col)
	{
	    // Writes go straight into the array; each write notifies listeners so the table repaints
	    // that cell.
	    data[row][col] = value;
	    fireTableCellUpdated(row, col);
	}
    }

    /**
     * The TableModel for resize operation
     */
    class ForResizeTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private final String[] columnNames =
	    {VxVmCommon.resource.getText(
		"SelectVolumeDialog_VOLUME_COL"),
		VxVmCommon.resource.getText(
		    "SelectVolumeDialog_SIZE_COL")};
	private Object data[][];

	public ForResizeTableModel(int nSize)
	{
	    // Same fixed layout as the add mirror model: one row per volume, name then size.
	    data = new Object[nSize][2];
	}

	public int getColumnCount()
	{
	    return columnNames.length;
	}

	public int getRowCount()
	{
	    return data.length;
	}

	public String getColumnName(int col)
	{
	    if (col < getColumnCount())
		return columnNames[col];
	    else
		return "";
	}

	public Object getValueAt(int row, int col)
	{
	    if (row < getRowCount() && col < getColumnCount())
		return data[row][col];
	    else
		return null;
	}

	// the column class is the class of the value in the first row
	public Class getColumnClass(int c)
	{
	    // Same rule as the add mirror model: row 0 must be filled in, so the model cannot be
	    // empty.
	    return getValueAt(0, c).getClass();
	}

	// all the cells in the table are not editable
	public boolean isCellEditable(int row, int col)
	{
	    return false;
	}

	// set the value at each cell of the table
	public void setValueAt(Object value, int row, int col)
	{
	    data[row][col] = value;
	    fireTableCellUpdated(row, col);
	}
    }
}
