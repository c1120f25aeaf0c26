/*
 * Reports are rendered to HTML text and the markup is checked. One test creates a report through
 * Reporter from properties that name its class, then gives it to an HTML display manager with a
 * URL root and a temporary cache directory. It then looks for the title, the column headings and
 * the cells in the page. The other test renders two header-footer lines directly and checks cell
 * alignment, widths, style classes and that table tags balance.
 */
package vrts.reporter.render.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vrts.reporter.HeaderFooterProperties;
import vrts.reporter.Report;
import vrts.reporter.ReportProperties;
import vrts.reporter.Reporter;
import vrts.reporter.body.BodyModel;
import vrts.reporter.render.core.RenderingManagerEnum;

public class HTMLReportTest {

    /**
     * Gives each test a fresh directory, removed afterwards, for the files the display manager
     * writes to its cache.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A one-table report, set up through its properties as the volume plug-in's reports are. */
    public static class DiskReport extends Report {
        /**
         * The properties are set before super.initialize so the base class sees a one-by-one
         * layout with a single table body; loadData then fills that body.
         */
        public void initialize(ReportProperties props) {
            props.setProperty("bodyLayout", "1,1");
            props.setProperty("body0.displayType", "table");
            props.setProperty("title.text0", "Disk usage");
            props.setProperty("body0.table.column0.heading", "Disk");
            props.setProperty("body0.table.column1.heading", "Size");
            super.initialize(props);
            loadData();
        }

        public boolean loadData() {
            // Index 0 is the only body, the one the body0 keys configure.
            BodyModel model = getBodyModel(0);
            model.setBatchUpdate(true);
            // clear drops rows from any earlier load, so calling loadData again replaces the two
            // rows instead of adding more.
            model.clear();
            model.addRow(new Vector(Arrays.asList(new String[] { "Harddisk1", "10 GB" })));
            model.addRow(new Vector(Arrays.asList(new String[] { "Harddisk2", "20 GB" })));
            model.setBatchUpdate(false);
            return true;
        }
    }

    /** Job: a report rendered to HTML text. */
    @Test
    public void rendersReportTableToHtml() {
        // Reporter is initialized before createReport and createDisplayManager are used, and the
        // test fails at once if it returns false.
        assertTrue(Reporter.initialize());
        ReportProperties props = new ReportProperties();
        // The report is picked by class name, so createReport is expected to build a DiskReport
        // and run its initialize, which loads the two rows.
        props.setProperty("className", DiskReport.class.getName());
        Report report = Reporter.createReport(props);

        HTMLDisplayManager html = (HTMLDisplayManager) Reporter.createDisplayManager(RenderingManagerEnum.HTML_MANAGER);
        // where the pages and images of the report are served from and written to
        html.setURLRoot("http://localhost/reports");
        html.setCacheDirectory(tmp.getRoot().getPath());
        html.setReport(report);
        // The report is set before toHTML, and the returned text is the whole page, from the
        // opening HTML tag to the closing one.
        String page = html.toHTML();

        assertTrue(page, page.startsWith("<HTML>"));
        assertTrue(page, page.contains("Disk usage"));
        assertTrue(page, page.contains(">Disk</TH>"));
        assertTrue(page, page.contains(">Size</TH>"));
        assertTrue(page, page.contains("Harddisk2"));
        assertTrue(page, page.contains("20 GB"));
        assertTrue(page, page.trim().endsWith("</HTML>"));
    }

    /** A report's footer lines rendered to HTML text. */
    @Test
    public void rendersFooterLinesAsHtmlTable() {
        HeaderFooterProperties line0 = new HeaderFooterProperties();
        line0.setLeft("Volumes");
        line0.setCenter("1/3");
        line0.setCenterFont(new Font("SansSerif", Font.BOLD, 10));
        HeaderFooterProperties line1 = new HeaderFooterProperties();
        line1.setLeft("host1");
        line1.setRight("2026-12-12");

        HTMLHFRenderer renderer = new HTMLHFRenderer();
        // The second argument is the prefix of the style classes: footer0center is this prefix,
        // then the line index, then the place in the line.
        renderer.setProperties(new HeaderFooterProperties[] { line0, line1 }, "footer");
        String html = renderer.toHTML();

        assertTrue(html, html.startsWith("<TABLE WIDTH=\"100%\""));
        assertTrue(html, html.contains("<TD ALIGN=\"LEFT\" VALIGN=\"MIDDLE\" WIDTH=\"33%\">Volumes</TD>"));
        // only a set font gives the cell the style class of its line and place
        assertTrue(html, html.contains("<TD ALIGN=\"CENTER\" VALIGN=\"MIDDLE\" WIDTH=\"33%\" CLASS=\"footer0center\">1/3</TD>"));
        // two side texts share the line in halves; the empty center cell stays, without width
        assertTrue(html, html.contains("<TD ALIGN=\"LEFT\" VALIGN=\"MIDDLE\" WIDTH=\"50%\">host1</TD>"));
        assertTrue(html, html.contains("<TD ALIGN=\"LEFT\" VALIGN=\"MIDDLE\"></TD>"));
        assertTrue(html, html.contains("<TD ALIGN=\"RIGHT\" VALIGN=\"MIDDLE\" WIDTH=\"50%\">2026-12-12</TD>"));
        // split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of matches; equal counts mean every opened table is closed.
        assertEquals(html.split("<TABLE", -1).length - 1, html.split("</TABLE>", -1).length - 1);
    }
}
