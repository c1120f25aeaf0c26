/*
 * Chart model for one statistic history. initialize writes the chart properties, including a title
 * and y-axis caption chosen by the statistic kind, clears the gathered points and sets the time
 * frame from the begin and end seconds. After that, setData followed by loadData may be called
 * repeatedly to append chunks of Uint64 time and value pairs to a single plotted series. Callers
 * set the kind, object name and times before initialize, because initialize reads them.
 */
package vrts.vxvm.ce.gui.views;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Vector;

import vrts.ob.ci.lang.dom.Uint64;
import vrts.reporter.Report;
import vrts.reporter.ReportProperties;
import vrts.reporter.body.BodyModel;
import vrts.reporter.body.DataSet;
import vrts.reporter.body.DefaultDataSet;
import vrts.reporter.cell.DateCell;
import vrts.reporter.cell.NumericCell;
import vrts.reporter.type.TimeFrame;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;

public class StatReport extends Report {

    /**
     * Kinds that graphType selects between. The values must match StatGraphicalView's constants,
     * which it passes to setType. Any other value, including the initial 0, gets the default
     * prompt.
     */
    private static final int READ = 1;

    private static final int WRITE = 2;

    private static final int READBLOCK = 3;

    private static final int WRITEBLOCK = 4;

    private static final int READAVERAGE = 5;

    private static final int WRITEAVERAGE = 6;

    private static final int QUEUE = 7;

    private static final int READWRITE = 8;

    private static final int READWRITEBLOCKS = 9;

    /**
     * Given to the body model as its hole value on every loadData call.
     */
    private static final double HOLE_VALUE = 2.147483647E09;

    private BodyModel bodymodel;

    private DataSet dataset;

    /**
     * Reused by each initialize call to hold the begin and end of the time frame.
     */
    private Calendar calendar = new GregorianCalendar();

    private Calendar endCalendar = new GregorianCalendar();

    private String name;

    private int graphType;

    private long beginTime;

    private long endTime;

    private Vector graphData;

    private Vector graphTimes;

    /**
     * Converted cells gather across loadData calls and are emptied only by initialize, so each
     * loadData passes the whole series loaded so far.
     */
    private Vector convertedGraphTimes = new Vector();

    private Vector convertedGraphData = new Vector();

    /**
     * Converts the latest chunk to date and numeric cells, appends them, and sets the full
     * gathered series as the x series and series 0 of the body model. Requires setData with Uint64
     * vectors of equal length. Iteration follows the time vector and takes one value per time, so
     * a shorter value vector makes the iterator throw NoSuchElementException.
     */
    public boolean loadData() {
        bodymodel = this.getBodyModel();
        bodymodel.setBatchUpdate(true);
        bodymodel.setHoleValue(HOLE_VALUE);
        bodymodel.getDataSet(0).setBatchUpdate(true);
        Iterator timeItr = graphTimes.iterator();
        Iterator dataItr = graphData.iterator();
        while (timeItr.hasNext()) {
            Uint64 time = (Uint64) timeItr.next();
            convertedGraphTimes.add(new DateCell(time.intValue(), DateFormat.MEDIUM, false));
            Uint64 data = (Uint64) dataItr.next();
            convertedGraphData.add(new NumericCell(data.intValue()));
        }
        bodymodel.setXSeries(convertedGraphTimes);
        bodymodel.setYSeries(0, convertedGraphData);
        dataset = bodymodel.getDataSet(0);
        if (dataset instanceof DefaultDataSet) {
            ((DefaultDataSet) dataset).setFastAddIsOn(false);
        }
        return true;
    }

    /**
     * Stores the caller's vector references without copying. loadData reads them on its next call.
     */
    public void setData(Vector values, Vector times) {
        graphData = values;
        graphTimes = times;

    }

    public void setObjectName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        graphType = type;
    }

    public void setTotalDataPoints(int totalDataPoints) {
    }

    public void setMaxValue(long maxValue) {
    }

    public void setMinValue(long minValue) {
    }

    /**
     * Seconds since the epoch. initialize multiplies by 1000 when building the Date for the time
     * frame.
     */
    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Writes the chart properties into props, a ReportProperties object the dialog reuses on every
     * call, before super.initialize reads them. For example, WRITEBLOCK sets both the title and
     * the y-axis caption to the STAT_WRITE_BLOCKS text. The constructor's first call, made with
     * graphType 0, gets the STAT_CHOOSE title and the STAT_NOGRAPH caption.
     */
    public void initialize(ReportProperties props) {
        Bug.rmitchell("Initialize is Called");

        props.setProperty("body.displayType", "chart");

        props.setProperty("body.chart.dataview.chartType", "plot");
        props.setProperty("body.chart.area.XAxis.caption", VxVmCommon.resource.getText("STAT_XAXIS_CAPTION"));

        props.setProperty("body.chart.area.YAxis.min", "0");
        props.setProperty("body.chart.area.xAxis.annotationMethod", "timeLabels");
        props.setProperty("body.chart.area.xAxis.timeunit", "seconds");

        props.setProperty("body.chart.dataView.showLegend", "false");
        props.setProperty("body.chart.dataView.seriesStyle0.symbol.Color", "yellow");
        props.setProperty("body.chart.dataView.seriesStyle0.line.Color", "red");
        props.setProperty("body.chart.dataView.seriesLabel", name);

        switch (graphType) {
        case READ:
            props.setProperty("title.text", VxVmCommon.resource.getText("STAT_READ_REQUEST"));
            props.setProperty("body.chart.area.YAxis.caption", VxVmCommon.resource.getText("STAT_READ_REQUEST"));
            break;

        case WRITE:
            props.setProperty("title.text", VxVmCommon.resource.getText("STAT_WRITE_REQUEST"));
            props.setProperty("body.chart.area.YAxis.caption", VxVmCommon.resource.getText("STAT_WRITE_REQUEST"));
            break;

        case READBLOCK:
            props.setProperty("title.text", VxVmCommon.resource.getText("STAT_READ_BLOCKS"));
            props.setProperty("body.chart.area.YAxis.caption", VxVmCommon.resource.getText("STAT_READ_BLOCKS"));
            break;

        case WRITEBLOCK:
            props.setProperty("title.text", VxVmCommon.resource.getText("STAT_WRITE_BLOCKS"));
            props.setProperty("body.chart.area.YAxis.caption", VxVmCommon.resource.getText("STAT_WRITE_BLOCKS"));
            break;

        case READAVERAGE:
            props.setProperty("title.text", VxVmCommon.resource.getText("STAT_AVG_TIME_READ_BLOCK"));
            props.setProperty("body.chart.area.YAxis.caption", VxVmCommon.resource.getText("STAT_AVG_TIME_READ_BLOCK"));
            break;

        case WRITEAVERAGE:
            props.setProperty("title.text", VxVmCommon.resource.getText("STAT_AVG_TIME_WRITE_BLOCK"));
            props.setProperty("body.chart.area.YAxis.caption", VxVmCommon.resource.getText("STAT_AVG_TIME_WRITE_BLOCK"));
            break;

        case QUEUE:
            props.setProperty("title.text", VxVmCommon.resource.getText("STAT_QUEUE_DEPTH"));
            props.setProperty("body.chart.area.YAxis.caption", VxVmCommon.resource.getText("STAT_QUEUE_DEPTH"));
            break;

        case READWRITE:
            props.setProperty("title.text", VxVmCommon.resource.getText("STAT_READWRITE_REQUEST"));
            props.setProperty("body.chart.area.YAxis.caption", VxVmCommon.resource.getText("STAT_READWRITE_REQUEST"));
            break;
        case READWRITEBLOCKS:
            props.setProperty("title.text", VxVmCommon.resource.getText("STAT_READWRITE_BLOCKS"));
            props.setProperty("body.chart.area.YAxis.caption", VxVmCommon.resource.getText("STAT_READWRITE_BLOCKS"));
            break;
        default:
            props.setProperty("title.text", VxVmCommon.resource.getText("STAT_CHOOSE"));
            props.setProperty("body.chart.area.YAxis.caption", VxVmCommon.resource.getText("STAT_NOGRAPH"));
        }
        // Clearing here starts a fresh series, so the next loadData does not append to points of a
        // previous kind.
        convertedGraphData.clear();
        convertedGraphTimes.clear();

        super.initialize(props);

        // A begin time of 1000 seconds becomes Date(1000000) in milliseconds. The frame then spans
        // from begin to end.
        calendar.setTime(new Date(beginTime * 1000));
        endCalendar.setTime(new Date(endTime * 1000));
        this.setTimeFrame(new TimeFrame(calendar, endCalendar));

    }

}
