// Stand-in for the host console framework: ObTableView (what it does: see the class comment).
package vrts.ob.gui.views.table;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumn;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Console;
import vrts.ob.gui.core.IView;

/**
 * Stand-in for the host console's table view: a view (tab) holding an ObTable. It shows the
 * rows and columns a table view customizer holds, sorted by its default sort column, and tells
 * its subclasses of double clicks on rows and of resized columns. A right-clicked row gives its
 * object's popup menu.
 */
public class ObTableView extends JPanel implements IView {
    private static final long serialVersionUID = 1L;

    private final ObTable table = new ObTable();

    public ObTableView() {
        super(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    int row = table.rowAtPoint(e.getPoint());
                    if (row >= 0) {
                        fireObjectDoubleClickedEvent(row);
                    }
                }
            }

            public void mousePressed(MouseEvent e) {
                popup(e);
            }

            public void mouseReleased(MouseEvent e) {
                popup(e);
            }
        });
        table.getColumnModel().addColumnModelListener(new TableColumnModelListener() {
            public void columnMarginChanged(ChangeEvent e) {
                TableColumn column = table.getTableHeader().getResizingColumn();
                if (column instanceof ObTableColumn) {
                    onColumnResized((ObTableColumn) column);
                }
            }

            public void columnAdded(TableColumnModelEvent e) {
            }

            public void columnRemoved(TableColumnModelEvent e) {
            }

            public void columnMoved(TableColumnModelEvent e) {
            }

            public void columnSelectionChanged(ListSelectionEvent e) {
            }
        });
    }

    public ObTable getTable() {
        return table;
    }

    /** The model for the rows and columns; subclasses make their own kind. */
    protected ObTableModel createTableModel(Vector rows, Vector columns) {
        return new ObTableModel(rows, columns);
    }

    /** Shows the rows and columns of the customizer. */
    protected void showTable(ObTableViewCustomizer customizer) {
        table.setModel(createTableModel(customizer.getRowHeader(), customizer.getColumns()));
        table.setMultiSelect(customizer.isMultiSelect());
        int sortColumn = customizer.getColumnIndex(customizer.getDefaultSortColumn());
        if (sortColumn != -1) {
            table.sortByColumn(sortColumn, true);
        }
    }

    /** A right-clicked row is selected and shows its object's popup menu, the one its tree node has. */
    private void popup(MouseEvent e) {
        int row = table.rowAtPoint(e.getPoint());
        if (!e.isPopupTrigger() || row < 0 || !(table.getModel() instanceof ObTableModel)) {
            return;
        }
        if (!table.isRowSelected(row)) {
            table.setRowSelectionInterval(row, row);
        }
        IData data = (IData) ((ObTableModel) table.getModel()).getRowHeader().elementAt(row);
        Console.createPopupMenu(data).show(table, e.getX(), e.getY());
    }

    /** Called when a row is double clicked. */
    protected void fireObjectDoubleClickedEvent(int row) {
    }

    /** Called while the user resizes a column. */
    protected void onColumnResized(ObTableColumn column) {
    }

    /** Called to fill the view again after its data changed. */
    public void fillData() {
    }

    public String getID() {
        return getClass().getName();
    }

    public String getTitle() {
        return "";
    }

    public Image getIcon() {
        return null;
    }

    public JComponent getViewComponent() {
        return this;
    }

    public boolean isPersistent() {
        return false;
    }

    /** The console's main pane (1), beside the navigation tree (0). */
    public int getLocationPreference() {
        return 1;
    }

    public Object getProperty(Object key) {
        return null;
    }
}
