/*
 * Presents a wrapped table model transposed: each row index a caller gives is used as a column
 * index of the wrapped model, and each column index as a row index. Counts, values, editability
 * and source coordinates all swap in the same way.
 */
package vrts.reporter.body.table;

import javax.swing.table.TableModel;

import vrts.reporter.util.AbstractTableModelDecorator;

public class InvertedTableModel extends AbstractTableModelDecorator {
    public InvertedTableModel(TableModel tableModel) {
        super(tableModel);
    }

    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        super.setValueAt(value, columnIndex, rowIndex);
    }

    public int getColumnCount() {
        return super.getRowCount();
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return super.isCellEditable(columnIndex, rowIndex);
    }

    /**
     * Example: over a wrapped model of 3 rows and 5 columns, this model has 5 rows and 3 columns,
     * and getValueAt(4, 1) reads wrapped cell (1, 4).
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        return getModel().getValueAt(columnIndex, rowIndex);
    }

    public int getRowCount() {
        return getModel().getColumnCount();
    }

    public int getSourceRow(int modelRowIndex, int modelColumnIndex) {
        return super.getSourceColumn(modelRowIndex, modelColumnIndex);
    }

    public int getSourceColumn(int modelRowIndex, int modelColumnIndex) {
        return super.getSourceRow(modelRowIndex, modelColumnIndex);
    }
}
