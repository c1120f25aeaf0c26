/*
 * Builds the view's table model from a data set by optionally transposing it and then wrapping it
 * in a sortable model, which becomes the decorated model. Column headings come from the table
 * properties. Editing stays off until it is enabled, and sort requests pass straight to the
 * sortable wrapper. Any property change on the properties object is reported to listeners as a
 * table structure change.
 */
package vrts.reporter.body.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.table.TableModel;

import vrts.reporter.body.DataSet;
import vrts.reporter.body.ListenerManager;
import vrts.reporter.util.AbstractTableModelDecorator;

/**
 * Tabular model is the interface between the view and the data.
 * It optionally inverts the data set and wraps it in a sortable model.
 */

public class TabularModel extends AbstractTableModelDecorator {
    protected SortedTable tableDelegate;
    protected TableProperties tableProperties;
    protected ListenerManager	listenerManager = new ListenerManager();
    protected boolean tableIsEditable = false;
    protected TableModel eventSource = this;
	protected DataSet dataSet;
    
    public TabularModel(DataSet d, TableProperties p) {
		dataSet = d;
		setProperties(p);
    }

	public DataSet getDataSet() {
		return dataSet;
	}
	
	public TableProperties getProperties() {
		return tableProperties;
	}
	
	/**
	 * Each call builds a new sortable wrapper, so any existing sort order is lost. Listeners held
	 * by the manager are removed first, so only the new properties object triggers
	 * structure-change events. A null argument fails at the invert check.
	 */
	public void setProperties(TableProperties p) {
		TableModel tableDelegate = getDataSet();
		
		if (p.getInvert())
			tableDelegate = new InvertedTableModel(tableDelegate);
		
		this.tableDelegate = new SortedTable(tableDelegate);
    
		super.setModel(this.tableDelegate);
		listenerManager.removeAllPropertyChangeListeners();
		listenerManager.addPropertyChangeListener(p, new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				TabularModel.this.fireTableStructureChanged();
			}
		});
		this.tableProperties = p;
    }

	public String getColumnName(int column) {
		String columnName = (String)tableProperties.getColumnProperties(column).getProperty("Heading");
		if (columnName == null)
			columnName = super.getColumnName(column);
		return columnName;
	}

    public boolean isCellEditable(int row, int column) {
		if (!tableIsEditable)
	    	return false;
		return super.isCellEditable(row, column);
    }

    public void setIsEditiable(boolean isEditiable) {
		tableIsEditable = isEditiable;
    }

    /**
     * Column indexes are those of the displayed model, after any inversion.
     */
    public void sortByColumn(int column, boolean isAscending) {
		tableDelegate.sortByColumn(column, isAscending);
    }

    public boolean isSorted() {
		return tableDelegate.isSorted();
    }

    public boolean getIsSortAscending() {
		return tableDelegate.getIsSortAscending();
    }

    public int getSortColumn() {
		return tableDelegate.getSortColumn();
    }

}
