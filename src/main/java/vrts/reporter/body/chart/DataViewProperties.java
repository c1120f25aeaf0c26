package vrts.reporter.body.chart;

/**
 * Properties of one data view of a chart: its chart type, the names of the axes it is drawn
 * against, and a label and a style for each series.
 */
public class DataViewProperties extends vrts.reporter.property.LinkedPropertySet {

    /**
     * The value "Name" is capitalised, unlike the "name" key of AxisProperties.
     */
    public final static String NAME = "Name";
    public final static String CHART_TYPE = "chartType";
    public final static String XAXIS = "XAxis";
    public final static String YAXIS = "YAxis";
    public final static String INVERT = "invert";
    public final static String SERIES_LABEL = "seriesLabel";
    public final static String SERIES_STYLE = "seriesStyle";

    protected void initialize() {
    }

    /**
     * Series labels and styles are indexed (seriesLabel0, seriesLabel1...); a style is created
     * when it is first addressed, so "seriesStyle0.line.color" can be set directly.
     */
    protected void setRestrictions() {
	setRestrictions(NAME, String.class);
	setRestrictions(CHART_TYPE, ChartType.class);
	// The axes are named by String, matching the name an axis is given, not by their
	// AxisProperties.
	setRestrictions(XAXIS, String.class);
	setRestrictions(YAXIS, String.class);
	setRestrictions(INVERT, Boolean.class);
	setRestrictions(SERIES_LABEL, String.class, INDEXED);
	setRestrictions(SERIES_STYLE, ChartStyleProperties.class, INDEXED | AUTOCREATE);
    }

    /**
     * The index counts from 0, as in seriesLabel0.
     */
    public String getSeriesLabel(int index) {
	return (String) getIndexedProperty(SERIES_LABEL, index);
    }

    /**
     * The cast holds because SERIES_STYLE is restricted to ChartStyleProperties.
     */
    public ChartStyleProperties getSeriesStyle(int index) {
	return (ChartStyleProperties) getIndexedProperty(SERIES_STYLE, index);
    }

    protected vrts.reporter.property.DefaultPropertySet newInstance() {
	return new DataViewProperties();
    }
}
