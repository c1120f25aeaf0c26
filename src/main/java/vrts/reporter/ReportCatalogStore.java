package vrts.reporter;

import vrts.reporter.catalog.CatalogEntry;
import vrts.reporter.catalog.CatalogListener;
import vrts.reporter.catalog.CatalogTreeModel;
import vrts.reporter.catalog.DefaultMutableCatalog;
import vrts.reporter.catalog.MutableCatalogModel;

/**
 * Wraps a catalog tree model and builds reports from the ReportProperties stored in its entries;
 * the model is never null after construction.
 */
public class ReportCatalogStore
{
	private CatalogTreeModel myModel = null;
	private ReportFactory myFactory = new ReportFactory();

	public ReportCatalogStore(String name)
	{
		this(new CatalogTreeModel(name, new DefaultMutableCatalog()));
	}

	public ReportCatalogStore(CatalogTreeModel catalogModel)
	{
		setModel(catalogModel);
	}

	public void setRootName(String name)
	{
		if (myModel != null)
		{
			myModel.setName(name);
		}
	}

	public void setReportFactory(ReportFactory factory)
	{
		if (factory != null)
			myFactory = factory;
		else
			throw new IllegalArgumentException("ReportFactory cannot be null.");
	}

	public CatalogTreeModel getModel()
	{
		return myModel;
	}

	public void setModel(CatalogTreeModel catalogModel)
	{
		if (catalogModel != null)
			myModel = catalogModel;
		else
			throw new IllegalArgumentException("catalogModel cannot be null.");
	}

	/**
	 * Returns null when the name has no entry, the entry holds no ReportProperties, or the factory
	 * could not build the report.
	 */
	public Report createReport(String name)
	{
		// construct a report from the given report identifier
		Report report = null;

		// get a copy of the report properties associated
		// with the given name
		ReportProperties properties = getReportProperties(name);

		// create the report
		if (properties != null)
		{
			// The factory receives a clone, so anything it sets on the properties leaves the
			// catalog entry unchanged.
			report = myFactory.createReport(properties);
			if (report == null)
				System.err.println("Failed to create report "
						+ "based on ReportProperties: " + properties);
		}

		return report;
	}

	public ReportProperties getReportProperties(String name)
	{
		// get a copy of the report properties associated
		// with the given name
		ReportProperties properties = null;

		// get the corresponding CatalogEntry
		CatalogEntry catalogEntry = getModel().getEntry(name);
		// Only ReportProperties items are returned, as clones, so callers may change them without
		// touching the catalog.
		if (catalogEntry != null)
		{
			// get the catalog entry's properties
			Object obj = catalogEntry.getItem();

			// return a cloned copy of the properties
			if (obj instanceof ReportProperties)
				properties = (ReportProperties) ((ReportProperties) obj)
						.clone();
		}

		return properties;
	}

	public void add(ReportProperties properties, String name)
	{
		add(properties, name, name, 0);
	}

	public void add(ReportProperties properties, String name,
			String identifier, int viewID)
	{
		// Identifiers starting with "$." give false for the last CatalogEntry argument; identifier
		// must not be null.
		add(new CatalogEntry(properties, name, identifier, viewID,
				!identifier.startsWith("$.")));
	}

	public void add(String name, int ViewID)
	{
		add(new CatalogEntry(name, name, name, ViewID));
	}

	public void add(CatalogEntry entry)
	{
		// validate that the model is mutable
		if (!(getModel() instanceof MutableCatalogModel))
			throw new ImmutableModelException("report model is immutable!");

		// The mutability check above runs first, so an immutable model raises
		// ImmutableModelException before any add is attempted.
		getModel().addEntry(entry);
	}

	public void addCatalogListener(CatalogListener listener)
	{
		myModel.addListener(listener);
	}

	public void removeCatalogListener(CatalogListener listener)
	{
		myModel.removeListener(listener);
	}

}
