/*
 * Builds a statistics report for Volume1 with begin and end time 0, shows it in the reporter
 * library's Swing display manager, and checks that the display's component tree holds a chart
 * renderer. The report is then initialized again for a statistic type and maximum value on the
 * same display, and the chart is checked again.
 */
package vrts.vxvm.ce.gui.views;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.Locale;

import org.junit.Test;

import vrts.reporter.ReportProperties;
import vrts.reporter.Reporter;
import vrts.reporter.render.swing.SwingDisplayManager;
import vrts.reporter.render.swing.chart.SwingChartRenderer;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;

public class StatReportTest {

    /** Job: the statistics graph shows its chart, first untitled, then again for a chosen statistic, as StatGraphicalView does. */
    @Test
    public void statisticsChartIsShownAndRebuiltForAStatistic() {
        // The report reads localized strings, so the English resource bundle is installed and the
        // reporter initialized before the report is built.
        VxVmCommon.resource = new VLocalizedResource(Locale.ENGLISH, "VmResourceBundle");
        Reporter.initialize();
        ReportProperties props = new ReportProperties();
        StatReport report = new StatReport();
        report.setObjectName("Volume1");
        report.setBeginTime(0);
        report.setEndTime(0);
        report.initialize(props);
        SwingDisplayManager display = Reporter.createDisplayManager();
        display.setReport(report);
        assertTrue(holdsChart(display));

        // The same properties and display are reused, so the second initialize must still leave a
        // chart in the display that already holds the report.
        report.setType(4);
        report.setMaxValue(10);
        report.initialize(props);
        assertTrue(holdsChart(display));
    }

    /**
     * Depth-first search that answers true as soon as any descendant is a SwingChartRenderer.
     */
    private static boolean holdsChart(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof SwingChartRenderer || k instanceof Container && holdsChart((Container) k)) {
                return true;
            }
        }
        return false;
    }
}
