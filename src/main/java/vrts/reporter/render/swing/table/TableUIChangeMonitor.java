package vrts.reporter.render.swing.table;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import vrts.reporter.body.table.TableProperties;
import vrts.reporter.type.IntegerArray;

/**
 * Records user column reorders and resizes on a JTable and copies them into TableProperties when
 * the mouse is released on the header, so one drag yields one update rather than one per pixel.
 */
public class TableUIChangeMonitor implements TableColumnModelListener, PropertyChangeListener, MouseListener {

	private static final int NONE_RESIZED   = -1;
	private static final String PROP_COLUMN_WIDTH 	= "width";
	
	private JTable myMonitoredTable       = null;
	private TableProperties myTargetProperties   = null;
	private boolean myIsMonitoring 		  = false;
	private boolean myMouseIsPressed 	  = false;
	private boolean myColumnsReordered    = false;
	private boolean myColumnsResized 	  = false;
	
	public TableUIChangeMonitor(JTable myMonitoredTable, TableProperties myTargetProperties) {
		this.myMonitoredTable 	 = myMonitoredTable;
		this.myTargetProperties 	 = myTargetProperties;
	}

	/**
	 * Does nothing when already monitoring or when the table or target properties are null, so
	 * calling it twice never registers the listeners twice.
	 */
	public void startMonitoring() {
		if (!myIsMonitoring &&
			(null != myMonitoredTable) &&
			(null != myTargetProperties)) {
			
				// --- Add a column model listener to this table
				TableColumnModel cmodel = myMonitoredTable.getColumnModel();
				
				// --- Ensure that this listener receives mouse-released events
				myMonitoredTable.getTableHeader().addMouseListener(this);
				
				// Column listeners are added only to the columns present now; columns added later
				// are not watched for width changes.
				cmodel.addColumnModelListener(this);
				
				// --- Add a property listener to each column to monitor changes
				//     to its width property.
				for (int i = 0; i < cmodel.getColumnCount(); i++) {
					cmodel.getColumn(i).addPropertyChangeListener(this);
				}
				
				myIsMonitoring = true;
		}
	}
	
	/**
	 * Safe to call when not monitoring; the flag is cleared either way.
	 */
	public void stopMonitoring() {
		if (myIsMonitoring) {
			// --- Remove the column model listener
			TableColumnModel cmodel = myMonitoredTable.getColumnModel();
			cmodel.removeColumnModelListener(this);
			
			// --- Remove the mouse listener
			myMonitoredTable.getTableHeader().removeMouseListener(this);
			
			// --- Remove any listeners from each column.
			for (int i = 0; i < cmodel.getColumnCount(); i++) {
				cmodel.getColumn(i).removePropertyChangeListener(this);
			}
		}
		myIsMonitoring = false;
	}
	
	/**
	 * Clears each flag after applying it, so a release with no pending change writes nothing.
	 */
	public void updateProperties() {
		
		if (myColumnsReordered) {
			// --- The columns have been reordered, update the TableProperties.
			//     This means the "columnOrder" property has changed.
			TableColumnModel cmodel = myMonitoredTable.getColumnModel();
			
			int colsize = cmodel.getColumnCount();
			int[] colorder = new int[colsize];
			
			for (int i = 0; i < colsize; i++) {
				
				// --- Get the model index so that the correct order is used
				colorder[i] = cmodel.getColumn(i).getModelIndex();
			}
			
			// --- Update the column order property
			IntegerArray intarray = new IntegerArray(colorder);
			
			// The array is indexed by view position and holds model indices, e.g. swapping the
			// first two of three columns gives {1, 0, 2}.
			myTargetProperties.setProperty("columnOrder", intarray, true);
			
			myColumnsReordered = false;
		}
		if (myColumnsResized) {
			
			// --- Columns have been resized by the user, so update the target
			//     TableProperties column properties.
			
			TableColumnModel cmodel = myMonitoredTable.getColumnModel();
			
			int colsize = cmodel.getColumnCount();
			// Writes the width of every column, not only the one dragged, keyed by model index so
			// a reordered column keeps its own width.
			for (int i = 0; i < colsize; i++) {
				TableColumn column = cmodel.getColumn(i);
				int mindex = column.getModelIndex(); // 0-based

				myTargetProperties.getColumnProperties(mindex).setProperty("preferredWidth", new Integer(column.getWidth()));
				
			}
			myColumnsResized = false;
		}
	}
	
	// --- TableColumnModelListener methods -----------------------
	public void columnAdded(TableColumnModelEvent tcme) { }
	
	/**
	 * Only flags the move; the order is read from the column model later in updateProperties.
	 */
	public void columnMoved(TableColumnModelEvent tcme) {
		// --- Column reordering takes place, so set a flag to update
		//     the TableProperties when the mouse is released.
		
		myColumnsReordered = true;
	}
	
	public void columnMarginChanged(ChangeEvent ce) { }
	
	public void columnRemoved(TableColumnModelEvent tcme) { }
	
	public void columnSelectionChanged(ListSelectionEvent lse) { }
	
	
	// --- MouseListener methods ----------------------------------
	public void mouseClicked(MouseEvent me) { }
	
	public void mouseEntered(MouseEvent me) { }
	
	public void mouseExited(MouseEvent me) { }
	
	public void mousePressed(MouseEvent me) { 
		myMouseIsPressed = true;
	}
	
	/**
	 * Mouse-released on the header is the single point where pending reorder and resize flags are
	 * flushed.
	 */
	public void mouseReleased(MouseEvent me) {
		myMouseIsPressed = false;
		
		updateProperties();
	}
	
	// --- PropertyChangeListener methods -------------------------
	
	// --- For capturing column width changes
	public void propertyChange(PropertyChangeEvent a_evt) {
		
		// Once a resize is pending, further width events during the same drag are skipped until
		// the flag is cleared on release.
		if (myColumnsResized) {
			return;
		}
		
		String pname = a_evt.getPropertyName().toLowerCase();
		
		// Matches any property name ending in "width", after lower-casing, so names such as
		// "preferredWidth" also set the flag.
		if (null != pname && pname.endsWith(PROP_COLUMN_WIDTH)) {
			// --- The column width changes, see if it is on the monitored table
			TableColumn col = (TableColumn) a_evt.getSource();
			
			if (null != col) {
				// --- Find the column in the monitored table matching this column
				int index = 0;
				TableColumnModel cmodel = myMonitoredTable.getColumnModel();
				
				int colcount = cmodel.getColumnCount();
				
				// Compares by identity, so only a column object that belongs to the monitored
				// table's model counts.
				while (index < colcount && col != cmodel.getColumn(index)) {
					index++;
				}
				
				if (index < colcount) {
					// --- The column was found, so set a flag so that
					//     the target table properties can be updated after the
					//     mouse-released event occurs.
					
					myColumnsResized = true;
				}
			}
		}
	}
}
