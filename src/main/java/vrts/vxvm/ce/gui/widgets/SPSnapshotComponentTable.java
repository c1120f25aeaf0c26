/*
 * Shows a scrollable, read-only, one-column table of snapshot component names under a localized
 * header. columnNames holds a second "placeholder" identifier, which the model's getColumnCount
 * hides, so the table shows a single column. The constructor builds the model from a null data
 * array, installs it, and sizes that column to the wider of its header and an "SP_Snapshot"
 * sample. It then adds the table inside a scroll pane. Rows arrive through getTable() or the
 * model's addRow, and cleanup releases VCleanup children before emptying the panel.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.onegui.vm.util.VCleanup;
import vrts.vxvm.ce.VxVmCommon;

public class SPSnapshotComponentTable extends JPanel {

    private static final long serialVersionUID = 1L;
    /**
     * The 7x1 default model is replaced by MyTableModel in the constructor.
     */
    private JTable table = new JTable(7, 1) {
        private static final long serialVersionUID = 1L;

        public Component prepareEditor(TableCellEditor editor, int row, int column) {
            return super.prepareEditor(editor, row, column);
        }
    };
    private MyTableModel model;
    /**
     * Only the first identifier is shown, because getColumnCount subtracts one from the identifier
     * count.
     */
    private static String[] columnNames = { VxVmCommon.resource.getText("SPSnapshot_COMPONENT_NAME"), "placeholder" };
    /**
     * This field is never assigned, so the model starts with no rows.
     */
    private Object[][] data;

    public SPSnapshotComponentTable() {
        super(new GridLayout(1, 0));

        model = new MyTableModel(data);
        table.setModel(model);
        table.setSurrendersFocusOnKeystroke(true);
        table.setPreferredScrollableViewportSize(new Dimension(500, 200));
        JScrollPane scrollPane = new JScrollPane(table);
        initColumnSizes(table);
        add(scrollPane);
    }

    /**
     * The column model and cell renderer come from the parameter, but the header renderer comes
     * from the field; the constructor passes the field, so both are the same table.
     */
    private void initColumnSizes(JTable oTabel) {
        TableColumn column = null;
        Component comp = null;
        int headerWidth = 0;
        int cellWidth = 0;
        Object[] longValues = model.longValues;
        TableCellRenderer headerRenderer = table.getTableHeader().getDefaultRenderer();

        // With a single visible column, this loop runs exactly once.
        for (int i = 0; i < 1; i++) {
            column = oTabel.getColumnModel().getColumn(i);

            comp = headerRenderer.getTableCellRendererComponent(null, column.getHeaderValue(), false, false, 0, 0);
            headerWidth = comp.getPreferredSize().width;

            comp = oTabel.getDefaultRenderer(model.getColumnClass(i)).getTableCellRendererComponent(oTabel,
                    longValues[i], false, false, 0, i);
            cellWidth = comp.getPreferredSize().width;

            // For example, a 120 px header and a 70 px "SP_Snapshot" sample give the column a
            // preferred width of 120.
            column.setPreferredWidth(java.lang.Math.max(headerWidth, cellWidth));
        }

    }

    class MyTableModel extends DefaultTableModel {

        private static final long serialVersionUID = 1L;
        /**
         * This string is only a width sample and is never placed in a row.
         */
        private Object[] longValues = { "SP_Snapshot" };

        public MyTableModel(Object[][] oData) {

            super(oData, SPSnapshotComponentTable.columnNames);
        }

        /**
         * No cell is editable, so stopCellEditing returns false unless an editor has been set on
         * the table directly.
         */
        public boolean isCellEditable(int row, int column) {

            return false;
        }

        // The last column identifier is a placeholder and is not shown
        public int getColumnCount() {
            // With the two identifiers above, this returns 2 - 1 = 1.
            return this.columnIdentifiers.size() - 1;
        }

        public void addRow(Vector oData) {

            super.addRow(oData);
        }

    }

    public final JTable getTable() {
        return table;
    }

    public final boolean stopCellEditing() {
        if (table.getCellEditor() != null) {
            table.getCellEditor().stopCellEditing();
            return true;
        }
        return false;
    }

    public final void cleanup() {
        // The count is fixed before removeAll, so each child is checked while it is still
        // attached.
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
