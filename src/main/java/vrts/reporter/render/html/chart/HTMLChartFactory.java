/*
 * Chart factory whose createChart returns a new HTMLChart for HTML output. Everything else is
 * inherited from SwingChartFactory.
 */
package vrts.reporter.render.html.chart;

import vrts.reporter.render.core.chart.Chart;
import vrts.reporter.render.swing.chart.SwingChartFactory;

public class HTMLChartFactory extends SwingChartFactory
{
    public vrts.reporter.render.core.chart.Chart createChart()
    {
        return new HTMLChart();
    }
}
