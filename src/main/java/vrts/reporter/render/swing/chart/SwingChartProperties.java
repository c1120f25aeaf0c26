package vrts.reporter.render.swing.chart;

import vrts.reporter.body.chart.ChartProperties;
import vrts.reporter.property.DefaultPropertySet;

/**
 * The properties of a chart body rendered in Swing: those of any chart.
 */
public class SwingChartProperties extends ChartProperties {

    /**
     * Empty: this class gives no property a value here.
     */
    protected void initialize() {
    }

    /**
     * Returns the subclass so that copies made by the parent stay Swing chart properties.
     */
    protected DefaultPropertySet newInstance() {
	return new SwingChartProperties();
    }
}
