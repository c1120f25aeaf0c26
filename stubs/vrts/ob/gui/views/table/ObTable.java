package vrts.ob.gui.views.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Stand-in for the host console's table: a Swing table over an ObTableModel that takes its
 * columns (header, width, renderer) from the model's table columns and sorts the rows when a
 * header is clicked (a second click reverses the order).
 */
public class ObTable extends JTable {
    private static final long serialVersionUID = 1L;

    private int sortColumn = -1;
    private boolean ascending = true;

    public ObTable() {
        setAutoCreateColumnsFromModel(false);
        getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int view = columnAtPoint(e.getPoint());
                if (view >= 0) {
                    int column = convertColumnIndexToModel(view);
                    sortByColumn(column, column == sortColumn ? !ascending : true);
                }
            }
        });
    }

    public void setModel(TableModel model) {
        super.setModel(model);
        if (model instanceof ObTableModel && getColumnModel() != null) {
            while (getColumnModel().getColumnCount() > 0) {
                getColumnModel().removeColumn(getColumnModel().getColumn(0));
            }
            Vector columns = ((ObTableModel) model).getColumns();
            for (int i = 0; i < columns.size(); i++) {
                TableColumn column = (TableColumn) columns.elementAt(i);
                column.setModelIndex(i);
                getColumnModel().addColumn(column);
            }
            sortColumn = -1;
        } else if (model != null && getColumnModel() != null && !getAutoCreateColumnsFromModel()) {
            createDefaultColumnsFromModel();
        }
    }

    /** Sorts the rows by a column of the model; the selection is cleared. */
    public void sortByColumn(int column, boolean ascending) {
        if (!(getModel() instanceof ObTableModel) || column < 0 || column >= getModel().getColumnCount()) {
            return;
        }
        sortColumn = column;
        this.ascending = ascending;
        clearSelection();
        ((ObTableModel) getModel()).sortByColumn(column, ascending);
    }

    /** The columns keep their preferred widths and scroll sideways; they fill the view only when they fit in it. */
    public boolean getScrollableTracksViewportWidth() {
        return getParent() instanceof JViewport && getPreferredSize().width < getParent().getWidth();
    }

    public void setMultiSelect(boolean multi) {
        setSelectionMode(multi ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                : ListSelectionModel.SINGLE_SELECTION);
    }
}
