/*
 * Edits per-disk track alignment in a table whose columns 0–2 are text, column 3 is an Integer
 * setting and column 4 is a Boolean enable flag. The model starts empty, and the columns, with
 * their data, arrive through addColumn in index order. Editing is decided by this panel's
 * isCellEditable, which allows only columns 3 and 4, and only while bEditable is set.
 * setEnableAlignment fills column 4 from the VmTrackAlignment vector given to
 * setTrackAlignmentVector, and it sets bEditable. checkValidation keeps column 3 within 64–4096.
 * getTableValue copies each column into five parallel vectors that the getters expose.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VCleanup;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.renderers.VmCheckBoxRenderer;
import vrts.vxvm.util.objects2.VmTrackAlignment;
import vrts.util.resource.VLocalizedResource;

public class SetDiskAlignmentTable extends JPanel {

    private static final long serialVersionUID = 1L;
    private JTable table;
    private boolean bEditable = true;
    private MyTableModel model;
    private JCheckBox chkEnable = new JCheckBox();
    /**
     * This vector is read only by setEnableAlignment(true), so it must be set beforehand, with one
     * entry per row.
     */
    Vector vTA = new Vector();
    /**
     * These vectors stay null until cleanData first runs, so the getters return null before
     * getTableValue is called.
     */
    Vector vVID;
    Vector vPID;
    Vector vModel;
    Vector vSettings;
    Vector vEnable;

    public SetDiskAlignmentTable() {
        super(new GridLayout(1, 0));
        table = new JTable() {

            // Tool tip showing the full model name
            public String getToolTipText(MouseEvent e) {
                String tip = null;
                Point p = e.getPoint();
                int rowIndex = rowAtPoint(p);
                int colIndex = columnAtPoint(p);
                // Converting the view index to the model index keeps the tip on the model column
                // even after the user drags columns into a new order.
                int realColumnIndex = convertColumnIndexToModel(colIndex);

                if (realColumnIndex == 2) // ModelName column
                    tip = (String) model.getValueAt(rowIndex, 2);
                return tip;
            }

        };
        model = new MyTableModel();
        table.setModel(model);
        table.setSurrendersFocusOnKeystroke(true);
        table.setPreferredScrollableViewportSize(new Dimension(500, 200));
        // With this property, JTable ends an open edit when focus leaves the table, so a typed
        // setting is not left stranded in the editor.
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        JScrollPane scrollPane = new JScrollPane(table);
        add(scrollPane);
    }

    public void setTrackAlignmentVector(Vector v) {
        vTA = v;
    }

    public void setEnableAlignment(boolean set) {
        // JTable.getColumn throws IllegalArgumentException when no column has this header, so the
        // check column must be added first; the cast requires its renderer to be a
        // VmCheckBoxRenderer.
        VmCheckBoxRenderer checkBoxRenderer = (VmCheckBoxRenderer) table.getColumn(
                VxVmCommon.resource.getText("VmDiskAlignment_CHECK")).getCellRenderer();
        if (set) {
            Vector vEnable = new Vector();
            // Row i takes its flag from the i-th VmTrackAlignment, so vTA needs at least as many
            // entries as the model has rows, or elementAt throws.
            for (int i = 0; i < vTA.size(); i++) {
                VmTrackAlignment vmTrackAlignment = (VmTrackAlignment) vTA.elementAt(i);

                vEnable.addElement(new Boolean(vmTrackAlignment.isEnableTrackAlignment()));
            }

            for (int i = 0; i < model.getRowCount(); i++) {
                model.setValueAt(((Boolean) vEnable.elementAt(i)), i, 4);
            }
            checkBoxRenderer.setEnabled(true);
            checkBoxRenderer.enableInputMethods(true);

        } else {
            // When alignment is disabled, every row's flag is cleared to false, regardless of what
            // vTA holds.
            Boolean disable = new Boolean(false);
            for (int i = 0; i < model.getRowCount(); i++) {
                model.setValueAt(disable, i, 4);
            }
            checkBoxRenderer.setEnabled(false);
            checkBoxRenderer.enableInputMethods(false);
            checkBoxRenderer.setEnabled(false);
        }
        // bEditable is read by this panel's isCellEditable, which the table's own model consults.
        bEditable = set;
    }

    // Checks that every alignment setting lies between 64 and 4096
    public boolean checkValidation() {
        Integer iSet = null;
        for (int i = 0; i < model.getRowCount(); i++) {
            // The cast relies on column 3 holding Integer values; getColumnClass declares Integer
            // for it, so the default editor stores Integers.
            iSet = (Integer) model.getValueAt(i, 3);
            // Both bounds are inclusive: 64 and 4096 pass, while 32 or 8192 triggers the warning.
            if (iSet.intValue() < 64 || iSet.intValue() > 4096) {

                String sTitle = VxVmCommon.resource.getText("VmDiskAlignment_ERROR");
                String sMessage = VxVmCommon.resource.getUMIMessage("VmDiskAlignment_ERROR", sTitle, VLocalizedResource.WARNING);
                VOptionPane.showMessageDialog(this, sMessage, VxVmCommon.resource.getText("PRODUCT_NAME"),
                        JOptionPane.WARNING_MESSAGE);
                // The method stops at the first out-of-range row, so only one dialog is shown even
                // when several rows are invalid.
                return false;
            }
        }
        return true;
    }

    public void cleanData() {
        // Non-empty vectors are emptied in place, so references handed out earlier by the getters
        // are cleared too; null or empty ones are replaced by new Vectors.
        if (vVID != null && vVID.size() > 0)
            vVID.removeAllElements();
        else
            vVID = new Vector();

        if (vPID != null && vPID.size() > 0)
            vPID.removeAllElements();
        else
            vPID = new Vector();

        if (vModel != null && vModel.size() > 0)
            vModel.removeAllElements();
        else
            vModel = new Vector();

        if (vSettings != null && vSettings.size() > 0)
            vSettings.removeAllElements();
        else
            vSettings = new Vector();
        if (vEnable != null && vEnable.size() > 0)
            vEnable.removeAllElements();
        else
            vEnable = new Vector();

    }

    public Vector getvVID() {
        return vVID;
    }

    public Vector getvPID() {
        return vPID;
    }

    public Vector getvModel() {
        return vModel;
    }

    public Vector getvSettings() {
        return vSettings;
    }

    public Vector getvEnable() {
        return vEnable;
    }

    public void getTableValue() {
        // The method reads only the model, so a value still open in a cell editor is missed unless
        // stopCellEditing runs first.
        cleanData();
        for (int i = 0; i < model.getRowCount(); i++) {
            vVID.addElement(model.getValueAt(i, 0));
            vPID.addElement(model.getValueAt(i, 1));
            vModel.addElement(model.getValueAt(i, 2));
            vSettings.addElement(model.getValueAt(i, 3));
            vEnable.addElement(model.getValueAt(i, 4));
        }
    }

    public void addColumn(String sColName, Vector vData) {

        // DefaultTableModel grows the row count to the size of the data vector, and the order of
        // these calls fixes the column indexes 0–4 used throughout this class.
        model.addColumn(sColName, vData);
    }

    public void setEditable(boolean bEdit) {
        // This changes only the flag and leaves the check box values as they are, unlike
        // setEnableAlignment.
        this.bEditable = bEdit;
    }

    public void addEnable(boolean b) {
        chkEnable.setSelected(b);
    }

    /**
     * The table model delegates to this panel method, so the JTable uses it for every cell.
     */
    public boolean isCellEditable(int row, int col) {
        // For example, column 2 is always read-only, while column 3 is editable only while
        // bEditable is true.
        if (col < 3)
            return false;
        if (!bEditable)
            return false;
        return true;
    }

    private class MyTableModel extends DefaultTableModel {

        private static final long serialVersionUID = 1L;

        public boolean isCellEditable(int row, int col) {
            return SetDiskAlignmentTable.this.isCellEditable(row, col);
        }

        public Class getColumnClass(int col) {
            // Declaring column 3 as Integer makes JTable use its number editor, which accepts only
            // text that converts to an Integer; declaring column 4 as Boolean gives it check box
            // handling.
            if (col < 3)
                return String.class;
            if (col == 3)
                return Integer.class;
            if (col == 4)
                return Boolean.class;
            return Object.class;
        }
    };

    public JTable getTable() {
        return table;
    }

    public boolean stopCellEditing() {
        // Ending the edit commits the pending value to the model before getTableValue or
        // checkValidation reads it; the method returns false when no cell is being edited.
        if (table.getCellEditor() != null) {
            table.getCellEditor().stopCellEditing();
            return true;
        }
        return false;
    }

    public void cleanup() {
        // The count is read before removeAll, so each child is visited while it is still attached.
        int count = getComponentCount();
        for (int i = 0; i < count; i++) {
            java.awt.Component o = getComponent(i);
            if (o instanceof VCleanup) {
                ((VCleanup) o).cleanup();
            }
        }
        removeAll();
    }

}
