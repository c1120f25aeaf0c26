package vrts.reporter;

import javax.swing.JMenu;
import javax.swing.JTree;

import vrts.reporter.catalog.CatalogEntry;
import vrts.reporter.catalog.CatalogEvent;
import vrts.reporter.catalog.CatalogListener;
import vrts.reporter.catalog.CatalogModel;
import vrts.reporter.catalog.DefaultMutableCatalog;
import vrts.reporter.catalog.MutableCatalogModel;
import vrts.reporter.event.ReportSelectionListener;
import vrts.reporter.event.ReportSelectionSupport;
import vrts.reporter.event.ReportSelector;
import vrts.reporter.render.swing.CatalogMenu;
import vrts.reporter.render.swing.CatalogTree;

/**
 * @base-file vrts.reporter.AbstractReportCatalog
 */
public abstract class AbstractReportCatalog
	implements ReportCatalog, CatalogListener, ReportSelector {

	//
	// fields
	//
	protected CatalogModel model;
	protected ReportSelectionSupport selectionSupport;

	//
	// constructor
	//
	public AbstractReportCatalog() {
		this(new DefaultMutableCatalog());
	}

	/**
	 * The selection support is created before setModel registers this catalog as a listener, so a
	 * selection event from the model always finds it in place.
	 */
	private AbstractReportCatalog(CatalogModel model) {
		this.selectionSupport = new ReportSelectionSupport();
		setModel(model);
	}

	//
	// abstract methods
	//
	protected abstract void loadCatalog();

	public CatalogModel getModel() {
		return model;
	}

	/**
	 * Detaches from the previous model before attaching to the new one, so a replaced model's
	 * events stop reaching this catalog. The new model must not be null.
	 */
	private void setModel(CatalogModel model) {
		CatalogModel oldModel = getModel();

		if (oldModel != null)
			oldModel.removeListener(this);

		this.model = model;

		this.model.addListener(this);
	}

	/**
	 * Selects a report  based on its name.
	 *
	 * @param reportName the name of the report, @see CatalogFactory
	 * @return the report found, or null if there is none
	 */
	public ReportProperties selectReport(String reportName) {
		// A name with no entry gives null; selectReport ignores null, so no event is fired and
		// null is returned.
		ReportProperties report = getReport(reportName);
		selectReport(report);
		return report;
	}

	/**
	 * This routine fires a ReportSelectionEvent, choosing the
	 * specified report.
	 * (Report must already have been located in the catalog listings.)
	 */
	protected void selectReport(ReportProperties report) {

		if (report != null) {
			// Listeners receive a clone, so changes they make do not alter the entry held by the
			// catalog.
			ReportProperties newReport = cloneSelectedReportProperties(report);
			selectionSupport.fireReportSelectionEvent(newReport);
		}
	}

	public ReportProperties getReport(String reportName) {
		ReportProperties report = null;

		CatalogEntry e = getModel().getEntry(reportName);
		if (e == null)
			return null;

		Object obj = e.getItem();
		if (obj instanceof ReportProperties) {
			ReportProperties rep = (ReportProperties) obj;
			// Callers also get a clone. An entry whose item is not a ReportProperties, such as a
			// plain name added through add(String, int), yields null.
			report = (ReportProperties) rep.clone();
		}
		return report;
	}

	public void addReportSelectionListener(ReportSelectionListener listener) {
		selectionSupport.addReportSelectionListener(listener);
	}

	public void removeReportSelectionListener(ReportSelectionListener listener) {
		selectionSupport.removeReportSelectionListener(listener);
	}

	public void add(String name, ReportProperties report, int user) {
		add(report, name, name, user);
	}

	public void add(	ReportProperties report,
				String name,
				String fullName,
				int user) {

		// A full name starting with "$." gives an entry that cannot be selected, e.g. "$.Admin";
		// any other prefix is selectable.
		boolean selectable = !fullName.startsWith("$.");
		add(new CatalogEntry(report, name, fullName, user, selectable));
	}

	public void add(String name, int user) {
		add(new CatalogEntry(name, name, name, user));
	}

	public void add(CatalogEntry e) {
		// Adding requires a MutableCatalogModel; any other model throws the unchecked
		// ImmutableModelException.
		if (!(getModel() instanceof MutableCatalogModel)) {
			throw new ImmutableModelException("report model is immutable!");
		} else {
			((MutableCatalogModel) getModel()).addEntry(e);
		}
	}

	/**
	 * Returns a JTree object, complete with the tree structure
	 * of the reports in this catalog.
	 *
	 * @return a JTree object
	 */
	public JTree getCatalogTree(String rootName) {
		return new CatalogTree(rootName, getModel());
	}

	/**
	 * Returns a JMenu object, complete with the menu structure
	 * of the reports in this catalog.
	 *
	 * @return a JMenu object
	 */
	public JMenu getCatalogMenu(String rootName) {
		return new CatalogMenu(rootName, getModel());
	}

	protected void fireReportSelected(ReportProperties newReport) {
		selectionSupport.fireReportSelectionEvent(newReport);
	}

	//
	// implementation of CatalogListener interface
	//
	public void catalogModified(CatalogEvent evt) {
		switch (evt.getAction()) {
			// Only action 0 is handled; every other action is ignored.
			case 0 : // item selected
				catalogItemSelected(evt);
				break;
			default :
				;
		}
	}

	public void catalogItemSelected(CatalogEvent evt) {
		CatalogEntry e = evt.getEntry();
		Object obj = e.getItem();
		// An item that is null or not a ReportProperties is ignored, so no selection event fires.
		if (obj != null && (obj instanceof ReportProperties)) {
			selectReport((ReportProperties) obj);
		}
	}

	//
	// helpers
	//
	private ReportProperties cloneSelectedReportProperties(ReportProperties report) {
		return (ReportProperties) report.clone();
	}

}
