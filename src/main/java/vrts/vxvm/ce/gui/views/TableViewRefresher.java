package vrts.vxvm.ce.gui.views;

import vrts.onegui.vm.widgets.BaseTableView;

/**
 * Refreshes a table view; given to SwingUtilities.invokeLater by views whose change events can
 * arrive off the Swing thread.
 */
public class TableViewRefresher implements Runnable {

	private final BaseTableView view;

	public TableViewRefresher(BaseTableView view) {
		this.view = view;
	}

	/**
	 * Runs on the thread that calls it; through invokeLater that is the Swing thread.
	 */
	public void run() {
		view.refresh();
	}
}
