/*
 * A panel with a table of snapshot settings, one row per volume: volume, snapshot name, drive
 * letter and plex. Rows enter through MyTableModel.addRow, whose fifth element is that row's plex
 * list. addRow turns the list into a combo model kept in plexComboModels, and prepareEditor swaps
 * that model into the shared plex combo box each time an edit starts. The model reports one column
 * fewer than it holds, so the plex list stays out of view. Drive letter choices are shared by all
 * rows and the read-only flag only gates snapshot name edits.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.onegui.vm.util.VCleanup;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmVolume;

public class SnapshotConfigurationTable extends JPanel {

    private static final long serialVersionUID = 1L;
    private JTable table;
    private MyTableModel model;
    /**
     * Set through setReadOnly; when true, isCellEditable refuses the snapshot name column on every
     * row, while drive letter and plex cells stay editable.
     */
    private boolean bReadOnly = false;

    /**
     * Header text for all five model columns; the fifth names the column that carries each row's
     * plex list, which getColumnCount keeps out of the view.
     */
    private static String[] columnNames = {VxVmCommon.resource.getText("VolSnapShotWizard_VOLUME_NAME"),
        VxVmCommon.resource.getText("VolSnapShotWizard_SNAP_VOLUME_NAME"),
        VxVmCommon.resource.getText("VolSnapShotWizard_DRIVE_LETTER"),
        VxVmCommon.resource.getText("VolSnapShotWizard_PLEX"),
        "placeholder"
    };

    /**
     * One combo box is the plex editor for every row; only its model changes from one edit to the
     * next.
     */
    private JComboBox comboBox = new JComboBox();
    /**
     * One DefaultComboBoxModel per row, appended by addRow, so element i belongs to table row i;
     * this match holds only while rows enter through addRow and none are removed, and editing a
     * row past the end makes elementAt throw.
     */
    private Vector plexComboModels = new Vector();
    /**
     * Drive letter choices shared by every row's editor, filled by addDriveLetters.
     */
    private JComboBox driveLetterComboBox = new JComboBox();

    private Object[][] data;

    public SnapshotConfigurationTable() {

        super(new GridLayout(1, 0));

        // The seven by four default model built here is replaced by setModel below; what counts is
        // the prepareEditor override.
        table = new JTable(7, 4) {
	    private static final long serialVersionUID = 1L;
	    public Component prepareEditor(TableCellEditor editor,
                        int row, int column) {
                // Each row has its own list of plexes to choose from. The column is a view
                // index, so the plex column is found by its model index wherever the user
                // dragged it.
                if (convertColumnIndexToModel(column) == 3) {
                    comboBox.setModel((DefaultComboBoxModel)
                                plexComboModels.elementAt(row));
                }

                return super.prepareEditor(editor, row, column);
            }
	};
        model = new MyTableModel(data);
        table.setModel(model);

        // Setting this property makes the table spring to life when
        // a key is hit.
        table.setSurrendersFocusOnKeystroke(true);

        table.setPreferredScrollableViewportSize(new Dimension(500, 200));

        //Create the scroll pane and add the table to it.
        JScrollPane pane = new JScrollPane(table);

        // Runs after setModel so the column model already holds the four visible columns that the
        // sizing loop and the editor setup below index by position.
        initColumnSizes(table);

        setUpDriveLetterColumn(table, table.getColumnModel().getColumn(2));
        setUpPlexColumn(table, table.getColumnModel().getColumn(3));

        add(pane);
    }

    public void setReadOnly(boolean bReadOnly) {
        this.bReadOnly = bReadOnly;
    }

    /**
     * Appends each entry in order; nothing clears or checks the combo, so calling it twice lists
     * the same letters twice.
     */
    public void addDriveLetters(Vector driveLetters) {
        for (int i = 0; i < driveLetters.size(); i++) {
            driveLetterComboBox.addItem(driveLetters.get(i));
        }
    }

    /**
     * Sets each visible column's preferred width to the wider of its header and its longValues
     * sample drawn by that column's renderer; a header measuring 90 pixels over a sample measuring
     * 40 gives 90.
     */
    private void initColumnSizes(JTable table) {

        TableColumn column = null;
        Component comp = null;
        int headerWidth = 0;
        int cellWidth = 0;
        Object[] longValues = model.longValues;
        TableCellRenderer headerRenderer = table.getTableHeader().getDefaultRenderer();

        for (int i = 0; i < 4; i++) {
            column = table.getColumnModel().getColumn(i);

            comp = headerRenderer.getTableCellRendererComponent(null, column.getHeaderValue(),
                false, false, 0, 0);
            headerWidth = comp.getPreferredSize().width;

            comp = table.getDefaultRenderer(model.getColumnClass(i)).getTableCellRendererComponent(
                table, longValues[i],
                false, false, 0, i);
            cellWidth = comp.getPreferredSize().width;
            column.setPreferredWidth(Math.max(headerWidth, cellWidth));
        }
    }

    public void setUpDriveLetterColumn(JTable table, TableColumn driveLetterColumn) {
        //Set up the editor for the drive letter cells.
        driveLetterColumn.setCellEditor(new DefaultCellEditor(driveLetterComboBox));

        //Set up tool tips for the drive letter cells.
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setToolTipText(VxVmCommon.resource.getText("VolSnapShotWizard_CLICK_COMBO"));
        driveLetterColumn.setCellRenderer(renderer);
    }

    public void setUpPlexColumn(JTable table, TableColumn plexColumn) {
        //Set up the editor for the plex cells.
        plexColumn.setCellEditor(new DefaultCellEditor(comboBox));

        //Set up tool tips for the plex cells.
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setToolTipText(VxVmCommon.resource.getText("VolSnapShotWizard_CLICK_COMBO"));
        plexColumn.setCellRenderer(renderer);
    }

    public JTable getTable() {
        return (table);
    }

    /**
     * Ends any edit in progress so its value reaches the model; returns true whenever an editor
     * was active, whatever that editor's stopCellEditing reported, and false when nothing was
     * being edited.
     */
    public boolean stopCellEditing() {

        Bug.rmitchell(this, "stopCellEditing entered", true);

        if (table.getCellEditor() != null) {
            table.getCellEditor().stopCellEditing();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Calls cleanup on each direct child that implements VCleanup, then removes every child,
     * leaving the panel empty.
     */
    public void cleanup() {
        int count = getComponentCount();

        for (int c = 0; c < count; c++) {
            Component comp = getComponent(c);
            if (comp instanceof VCleanup) {
                ((VCleanup)comp).cleanup();
            }
        }

        removeAll();
    }

    class MyTableModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;
        // Sample values used to size the visible columns.
        final public Object[] longValues = {"Test", "Test_Snapshot1", "Default", "Default"};

        public MyTableModel(Object[][] data) {
            super(data, columnNames);
        }

        /*
         * Only the snapshot name column depends on the row; the drive
         * letter and plex columns are always editable.
         */
        public boolean isCellEditable(int row, int column) {

		if (column < 1)
	        return (false);

		if (column == 1) {
            Object val = getValueAt(row, column);

            if (val instanceof String) {
			    if (val == null)
				    return (false);
			    if (bReadOnly == true)
				    return (false);

			    // Column 0 is cast to VmVolume, so a row whose snapshot name is a String must hold
			    // a VmVolume first or this throws ClassCastException.
			    if (((VmVolume)getValueAt(row, 0)).isReadOnly()) {
				    return (false);
			    } else {
				    return (true);
			    }
		    } else {
			    return (false);
		    }
	    } else {
	        return (true);
	    }

        }

        // The last column holds the plex choices and is not shown.
        public int getColumnCount() {
            return (columnIdentifiers.size() - 1);
        }


        /**
         * Precondition: vect has at least five elements and element 4 is a Vector of plex choices;
         * that Vector also stays in the row's hidden fifth column.
         */
        public void addRow(Vector vect) {

            Vector comboData = (Vector) vect.elementAt(4);
            DefaultComboBoxModel comboModel = new DefaultComboBoxModel(comboData);
            plexComboModels.addElement(comboModel);

            super.addRow(vect);
        }
    }
}
