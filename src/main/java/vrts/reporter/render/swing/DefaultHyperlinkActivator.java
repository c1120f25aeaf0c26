/*
 * Treats JTable cells whose value is a link DataCell as hyperlinks, reacting only to
 * primary-button mouse events. A press overlays a freshly rendered component painted red over the
 * cell, and the release removes it and recycles the renderer. A click sends the cell's
 * ReportHyperlinkEvent to the registered listeners. startFire and finishFire share the renderer,
 * component and firingCell fields; finishFire only runs while firingCell is set.
 */
package vrts.reporter.render.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellRenderer;

import vrts.reporter.cell.DataCell;
import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.event.ReportHyperlinkListener;

public class DefaultHyperlinkActivator
{
	public DefaultHyperlinkActivator(final JTable table) {
		this.table = table;
		this.table.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0) {
					int row = table.rowAtPoint(e.getPoint());
					int col = table.columnAtPoint(e.getPoint());
					// rowAtPoint and columnAtPoint return -1 outside the table's cells.
					if (row > -1 && col > -1) {
						Object currentCell = table.getValueAt(row, col);
						if (currentCell != null && currentCell instanceof DataCell)
							if ((((DataCell) currentCell).isLink()))
								startFire(((DataCell) currentCell), row, col);
					}
				}
			}
			@Override
			public void mouseReleased(MouseEvent e) {
				if (firingCell != null)
					finishFire();
			}
			@Override
			public void mouseClicked(MouseEvent e) {
				if ( MSIEHelper.getSharedInstance(table).isMSIEPopupBugHappening(e)) return;

				if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0) {
					int row = table.rowAtPoint(e.getPoint());
					int col = table.columnAtPoint(e.getPoint());
					if (row > -1 && col > -1) {
						Object currentCell = table.getValueAt(row, col);
						if (currentCell != null && currentCell instanceof DataCell)
							if ((((DataCell) currentCell).isLink()))
								fireReportHyperlinkEvent(((DataCell) currentCell).getReportHyperlinkEvent());
					}
				}
			}
		});
	}

	final void startFire(DataCell cell, int row, int col) {
		// When no renderer is obtained, the method returns before firingCell is set, so
		// mouseReleased will not call finishFire.
		renderer = CellRendererFactory.getUnsharedInstance(table.getCellRenderer(row, col));
		if (renderer == null)
			return; // no renderer available for this cell
		firingCell = cell;
		component = renderer.getTableCellRendererComponent(table, cell, false, false, row, col);
		// The overlay gets the cell rectangle without intercell spacing and is added as a child of
		// the table, so it paints on top of the cell.
		component.setBounds(table.getCellRect(row, col, false));
		table.add(component);
		// Red is applied after rendering, overriding the color set by
		// getTableCellRendererComponent.
		component.setForeground(Color.red);
		component.invalidate();
		component.repaint();
	}

	final void finishFire() {
		// Removes the overlay and clears the shared state before the renderer is handed back to
		// the factory.
		table.remove(component);
		firingCell = null;
		component = null;
		if (renderer != null) {
			CellRendererFactory.recycle(renderer);
			renderer=null;
		}
	}

	/**
	 * Registers a listener notified when a link cell is activated.
	 * @see #removeReportHyperlinkListener
	 */
	public void addReportHyperlinkListener(ReportHyperlinkListener listener) {
		// The same class key must be used for add, remove and fire.
		listenerList.add(ReportHyperlinkListener.class, listener);
	}

	/** Removes a registered listener.  @see #addReportHyperlinkListener */
	public void removeReportHyperlinkListener(ReportHyperlinkListener listener) {
		listenerList.remove(ReportHyperlinkListener.class, listener);
	}

	/**
	 * Forwards the given event to all <code>ReportHyperlinkListener</code>s.
	 * @see EventListenerList
	 */
	public void fireReportHyperlinkEvent(ReportHyperlinkEvent e) {

		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();

		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length-2; i>=0; i-=2) {
			// The listener array alternates class keys and listeners, so the key at i is compared
			// by identity and the listener is at i+1.
			if (listeners[i]== ReportHyperlinkListener.class)
			{
				((ReportHyperlinkListener)listeners[i+1]).reportHyperlinkActivated(e);
			}
		}
	}

	JTable table;
	private boolean isFiring = false;
	private TableCellRenderer renderer = null;
	private Component component = null;
	/**
	 * Non-null from a press on a link until the release; mouseReleased checks it to decide whether
	 * finishFire must run.
	 */
	DataCell firingCell = null;
	/** Storage for registered listeners. */
	protected EventListenerList listenerList = new EventListenerList();
}
