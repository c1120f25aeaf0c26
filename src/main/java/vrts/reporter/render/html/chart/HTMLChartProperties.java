/*
 * Chart properties for HTML output. They add height, width and image encoding to the inherited
 * chart properties. The defaults are a width of 500, a height of 300, a white background and
 * opaque set to true.
 */
package vrts.reporter.render.html.chart;

import vrts.reporter.body.chart.ChartProperties;
import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.type.ImageEncoding;
import vrts.reporter.type.ReportColor;

public class HTMLChartProperties extends ChartProperties {
    public final static String HEIGHT   = "height";
    public final static String WIDTH    = "width";
    public final static String ENCODING = "encoding";
    
    /**
     * Restricts height, width and encoding to their types with flag 8.
     */
    protected void setRestrictions() {
        // The inherited restrictions are set first, then the three HTML-only keys are restricted
        // to their types.
        super.setRestrictions();
        setRestrictions(HEIGHT, Integer.class, 8);
        setRestrictions(WIDTH, Integer.class, 8);
        setRestrictions(ENCODING, ImageEncoding.class, 8);
    }

    protected void initialize() {
        // Encoding gets no default here, so getImageEncoding returns whatever the property set
        // holds for a key that was never set.
        setProperty(HEIGHT, new Integer(300) );
        setProperty(WIDTH, new Integer(500) );
        setProperty("background", ReportColor.white);   
        setProperty("opaque", new Boolean(true));     
    }

    protected DefaultPropertySet newInstance() {
        return new HTMLChartProperties();
    }
    
    public ImageEncoding getImageEncoding() {
        return (ImageEncoding) getProperty(ENCODING);
    }
    
}
