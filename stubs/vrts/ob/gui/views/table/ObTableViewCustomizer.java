package vrts.ob.gui.views.table;

import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.TableCellRenderer;

import vrts.ob.gui.extension.UpdateHandlerAdapter;

/**
 * Stand-in for the host console's table view customizer: what a table view hands each plug-in's
 * view customizer (ICustomize.update) before it shows its rows. The plug-in reads the row
 * objects and adds, removes and sets up columns; a column is named by its id or its header.
 */
public class ObTableViewCustomizer {
    private final Vector rows;
    private final Vector columns;
    private final Vector updateHandlers = new Vector();
    private String viewCustomizerId;
    private String defaultSortColumn;
    private boolean multiSelect;

    public ObTableViewCustomizer(Vector rows, Vector columns) {
        this.rows = rows == null ? new Vector() : rows;
        this.columns = columns == null ? new Vector() : columns;
    }

    public Vector getRowHeader() {
        return rows;
    }

    public int getRowCount() {
        return rows.size();
    }

    public Vector getColumns() {
        return columns;
    }

    public int getColumnCount() {
        return columns.size();
    }

    public ITableColumn getTableColumn(int index) {
        return index < 0 || index >= columns.size() ? null : (ITableColumn) columns.elementAt(index);
    }

    /** The index of the column with this id or header, or -1. */
    public int getColumnIndex(String name) {
        for (int i = 0; i < columns.size(); i++) {
            if (((ObTableColumn) columns.elementAt(i)).isNamed(name)) {
                return i;
            }
        }
        return -1;
    }

    private ObTableColumn getColumn(String name) {
        int index = getColumnIndex(name);
        return index == -1 ? null : (ObTableColumn) columns.elementAt(index);
    }

    public void addColumn(ObTableColumn column) {
        if (!columns.contains(column)) {
            columns.addElement(column);
        }
    }

    public void removeColumn(ITableColumn column) {
        columns.removeElement(column);
    }

    public void setHeaderValue(String name, String header) {
        ObTableColumn column = getColumn(name);
        if (column != null) {
            column.setHeaderValue(header);
        }
    }

    public void setColumnWidth(String name, int width) {
        ObTableColumn column = getColumn(name);
        if (column != null) {
            column.setPreferredWidth(width);
        }
    }

    public void setColumnRenderer(String name, TableCellRenderer renderer) {
        ObTableColumn column = getColumn(name);
        if (column != null) {
            column.setCellRenderer(renderer);
        }
    }

    public void setComparator(String name, Comparator comparator) {
        ObTableColumn column = getColumn(name);
        if (column != null) {
            column.setComparator(comparator);
        }
    }

    public void setDefaultSortColumn(String name) {
        defaultSortColumn = name;
    }

    public String getDefaultSortColumn() {
        return defaultSortColumn;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setViewCustomizerId(String id) {
        viewCustomizerId = id;
    }

    public void addUpdateHandler(UpdateHandlerAdapter handler) {
        if (!updateHandlers.contains(handler)) {
            updateHandlers.addElement(handler);
        }
    }
}
