package vrts.reporter.render.html;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vrts.reporter.Report;
import vrts.reporter.ReportProperties;
import vrts.reporter.Reporter;
import vrts.reporter.body.BodyModel;
import vrts.reporter.render.core.RenderingManagerEnum;

public class HTMLReportTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A one-table report, set up through its properties as the volume plug-in's reports are. */
    public static class DiskReport extends Report {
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
            BodyModel model = getBodyModel(0);
            model.setBatchUpdate(true);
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
        assertTrue(Reporter.initialize());
        ReportProperties props = new ReportProperties();
        props.setProperty("className", DiskReport.class.getName());
        Report report = Reporter.createReport(props);

        HTMLDisplayManager html = (HTMLDisplayManager) Reporter.createDisplayManager(RenderingManagerEnum.HTML_MANAGER);
        // where the pages and images of the report are served from and written to
        html.setURLRoot("http://localhost/reports");
        html.setCacheDirectory(tmp.getRoot().getPath());
        html.setReport(report);
        String page = html.toHTML();

        assertTrue(page, page.startsWith("<HTML>"));
        assertTrue(page, page.contains("Disk usage"));
        assertTrue(page, page.contains(">Disk</TH>"));
        assertTrue(page, page.contains(">Size</TH>"));
        assertTrue(page, page.contains("Harddisk2"));
        assertTrue(page, page.contains("20 GB"));
        assertTrue(page, page.trim().endsWith("</HTML>"));
    }
}
