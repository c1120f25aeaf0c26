/*
 * Turns a comma-separated data file into a report with a table (body 0) and a bar chart (body 1).
 * initialize reads the file through FileTokenizer and sets the fixed layout properties. It then
 * takes the first line as the title and the next as column headings, removing both from the
 * buffer, and labels chart series from the first cell of each remaining row. Finally it runs the
 * base initialize and loads the data. The chart loader relies on myHeadings and myColumnCount,
 * which extractHeaders sets, so the headings must be extracted before loadData runs.
 */
package vrts.vxvm.ce.gui.report;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import vrts.reporter.Report;
import vrts.reporter.ReportProperties;
import vrts.reporter.body.BodyModel;
import vrts.reporter.body.chart.AxisAnnotationMethod;
import vrts.reporter.cell.NumericCell;

public class VMBasicReport extends Report {

    public static final String PROP_DATAFILE = "application.data.fileName";

    /**
     * These are the rows of String tokens left after the title and heading lines are removed. The
     * field stays null until initialize has read a file.
     */
    private Vector myRawData = null;
    private int myColumnCount = 0;
    private String[] myHeadings = null;

    public VMBasicReport() {
    }

    /**
     * @see vrts.reporter.Report#loadData()
     */
    public boolean loadData() {
        boolean result = false;
        // With no data read, nothing is loaded and the method returns false. The chart is loaded
        // only after the table load succeeds.
        if (myRawData != null) {
            result = loadTableModel(myRawData);
            if (result == true)
                result = loadChartModel(myRawData);
        }
        return result;
    }

    private boolean loadTableModel(Vector aBuffer) {
        BodyModel acbm = getBodyModel(0);
        acbm.setBatchUpdate(true);
        acbm.clear();
        for (int i = 0; i < aBuffer.size(); i++) {
            acbm.addRow((Vector) aBuffer.elementAt(i));
        }
        acbm.setBatchUpdate(false);
        return true;
    }

    private boolean loadChartModel(Vector aBuffer) {
        BodyModel acbm = getBodyModel(1);
        acbm.setBatchUpdate(true);
        acbm.clear();
        // Every column starts as included and is dropped from the chart as soon as any row holds a
        // non-numeric cell in it.
        boolean[] includeColumn = new boolean[myColumnCount];
        for (int i = 0; i < myColumnCount; i++) {
            includeColumn[i] = true;
        }
        // Columns past the heading count are not sized here, so cells of a row longer than the
        // headings are left out of the chart.
        double[][] numbers = new double[aBuffer.size()][myColumnCount];
        // Loop through each series
        for (int series = 0; series < aBuffer.size(); series++) {
            // Loop through each value in the series
            Vector vSeries = (Vector) aBuffer.elementAt(series);
            for (int value = 0; value < vSeries.size() && value < myColumnCount; value++) {
                String s = (String) vSeries.elementAt(value);
                // Do lame string manipulation for common size units
                if (s.endsWith(" GB") || s.endsWith(" MB") || s.endsWith(" KB")) {
                    // Only a unit that follows a space is stripped. For example, " 10 GB" becomes
                    // " 10", while "10GB" is left whole, fails to parse and so excludes its
                    // column.
                    s = s.substring(0, s.length() - 3);
                }
                try {
                    // Double.parseDouble ignores leading and trailing whitespace, so the leading
                    // space left by the tokenizer, as in " 10", still parses.
                    double d = Double.parseDouble(s);
                    // We got a number!
                    numbers[series][value] = d;
                } catch (NumberFormatException e) {
                    // If it can't be a number, don't bother including this
                    // column in the chart
                    includeColumn[value] = false;
                }
            }
        }
        // Now we have an array of numbers to put in the chart
        Vector pointLabels = new Vector();
        // Only included columns produce cells, so point labels (taken from row 0) and each series
        // stay aligned. A row shorter than the headings leaves zeros in the chart for its missing
        // cells, with an empty value in their tooltips.
        for (int series = 0; series < aBuffer.size(); series++) {
            Vector vSeries = new Vector();
            for (int value = 0; value < myColumnCount; value++) {
                // Example: with headings Name, Size, Used and the row "disk1", " 10 GB", "20", the
                // Name column fails to parse and is excluded. The series then holds the cells 10.0
                // and 20.0, labelled Size and Used, with tooltips showing " 10 GB" and "20".
                if (includeColumn[value] == true) {
                    if (series == 0) {
                        pointLabels.addElement(myHeadings[value]);
                    }
                    NumericCell cell = new NumericCell(new Double(numbers[series][value]));
                    Vector vRow = (Vector) aBuffer.elementAt(series);
                    String seriesText = value < vRow.size() ? (String) vRow.elementAt(value) : "";
                    cell.setToolTipText("<html> Value: <b>" + seriesText + "</b></html>");
                    vSeries.addElement(cell);
                }
            }
            acbm.addYSeries(vSeries);
        }
        acbm.setPointLabels(pointLabels);
        acbm.setBatchUpdate(false);
        return true;
    }

    /**
     * @see vrts.reporter.Report#initialize(vrts.reporter.ReportProperties)
     */
    public void initialize(ReportProperties props) {
    	// If the property is absent, nothing is read, and the report is neither base-initialized
    	// nor loaded.
    	String dataFileName = (String) props.getProperty(PROP_DATAFILE);
        if (dataFileName != null) {
            try {
            	// The order of the following steps matters. extractTitle and extractHeaders each
            	// consume element 0 of the buffer, so swapping them would make the title line the
            	// headings. The series labels must be read only after both lines are gone.
            	myRawData = new FileTokenizer(dataFileName).getFileTokensByLine();
                setBasicProperties(props);       //hard coded attributes like headertype etc
                extractTitle(myRawData, props);
                extractHeaders(myRawData, props);
                extractSeriesLabels(myRawData, props);
                super.initialize(props);
                loadData();
            } catch (IOException e) {
                System.err.println("Error: Problem reading data file: " + e.getMessage());
            }
        }
    }

    private void setBasicProperties(ReportProperties props) {
        props.setProperty("bodyLayout", "2,1");
        // Bodies 0 and 1 set here must match the getBodyModel(0) and getBodyModel(1) calls in the
        // two loaders.
        props.setProperty("body0.displayType", "table");
        props.setProperty("body1.displayType", "chart");
        props.setProperty("body1.chart.dataView.chartType", "bar");
        props.setProperty("body1.chart.legend.anchor", "east");
        props.setProperty("body1.chart.area.xaxis.annotationMethod",
                AxisAnnotationMethod.POINT_LABELS);
    }

    private void extractTitle(Vector aBuffer, ReportProperties props) {
        // The title is the first token of the first line, and any other tokens on that line are
        // ignored. The second title line is the file name without its directories, so
        // "/tmp/disks.csv" gives "(disks.csv)".
        String title = (String) ((Vector) aBuffer.elementAt(0)).elementAt(0);
        String dataFileName = (String) props.getProperty(PROP_DATAFILE);
        File file = new File(dataFileName);

        props.setProperty("title.text0", title);
        props.setProperty("title.text1", "(" + file.getName() + ")");
        props.setProperty("title.font1", "arial-bold-14");
        aBuffer.removeElementAt(0);
    }

    private void extractHeaders(Vector aBuffer, ReportProperties props) {
        Vector headerVector = (Vector) aBuffer.elementAt(0);
        int i = 0;
        myHeadings = new String[headerVector.size()];
        for (i = 0; i < headerVector.size(); i++) {
            String s = (String) headerVector.elementAt(i);
            myHeadings[i] = s;
            props.setProperty("body0.table.column" + i + ".heading", s);
        }
        // After the loop, i equals the number of headings. That count bounds the columns the chart
        // considers, so cells beyond it appear in the table but not the chart.
        myColumnCount = i;
        aBuffer.removeElementAt(0);
    }

    private void extractSeriesLabels(Vector aBuffer, ReportProperties props) {
        // Index i counts rows after the title and heading lines are removed, so seriesLabel i
        // lines up with the i-th series that loadChartModel adds.
        for (int i = 0; i < aBuffer.size(); i++) {
            String s = (String) ((Vector) aBuffer.elementAt(i)).elementAt(0);
            // Only labels longer than one character are set, so a series whose first cell is a
            // single character gets no label.
            if ((s != null) && (s.length() > 1)) {
                props.setProperty("body1.chart.dataView.seriesLabel" + i, s);
            }
        }
    }
}
