package vrts.reporter.body.table;

import javax.swing.table.TableModel;

import vrts.reporter.util.AbstractTableModelDecorator;

/**
 * Transposes the wrapped model: cell (r, c) here is cell (c, r) of the source, so row and column
 * counts swap. A 3x5 source reads as 5x3.
 */
public class InvertedTableModel extends AbstractTableModelDecorator {
    public InvertedTableModel(TableModel paramTableModel) {
        super(paramTableModel);
    }

    public void setValueAt(Object paramObject, int paramInt1, int paramInt2) {
        super.setValueAt(paramObject, paramInt2, paramInt1);
    }

    public int getColumnCount() {
        return super.getRowCount();
    }

    public boolean isCellEditable(int paramInt1, int paramInt2) {
        return super.isCellEditable(paramInt2, paramInt1);
    }

    public Object getValueAt(int paramInt1, int paramInt2) {
        return getModel().getValueAt(paramInt2, paramInt1);
    }

    public int getRowCount() {
        return getModel().getColumnCount();
    }

    /**
     * Source lookups swap too, so callers get source coordinates back in the right order.
     */
    public int getSourceRow(int paramInt1, int paramInt2) {
        return super.getSourceColumn(paramInt1, paramInt2);
    }

    public int getSourceColumn(int paramInt1, int paramInt2) {
        return super.getSourceRow(paramInt1, paramInt2);
    }
}
