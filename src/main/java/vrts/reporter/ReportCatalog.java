package vrts.reporter;

/**
 * This interface defines the publicly accessible functionality of
 * a ReportCatalog. It defines a collection of Reports, and
 * convenience methods allowing you to get a particular Report.
 *
 * <P>A Catalog is responsible for defining a collection of Reports, typically
 * a subset of Reporter's entire collection of Reports.</P>
 *
 * @see vrts.reporter.CatalogFactory
 */
public interface  ReportCatalog
{


    /**
     * Returns a ReportProperties object based on its name.
     *
     * @param reportName the name of the report, @see CatalogFactory
     */
    public ReportProperties getReport(String reportName);


} //ReportCatalog
