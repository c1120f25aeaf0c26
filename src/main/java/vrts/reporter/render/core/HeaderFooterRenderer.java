/*
 * A report renderer configured with an array of header and footer property sets.
 */
package vrts.reporter.render.core;

import vrts.reporter.HeaderFooterProperties;

/**
 * HeaderFooter.<br>
 */
public interface HeaderFooterRenderer extends ReportRenderer {

    public void setProperties(HeaderFooterProperties[] properties);

}
