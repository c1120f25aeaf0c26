// Stand-in for the JClass chart library's ChartDataViewSeries: one series of a data view, with the
// style it is drawn in.
package com.klg.jclass.chart;

public class ChartDataViewSeries implements java.io.Serializable {

    protected ChartDataView parent;
    protected int index;
    protected JCChartStyle style;
    protected String label;
    protected boolean visible = true;
    protected boolean included = true;

    public ChartDataViewSeries(ChartDataView parent, int index) {
        this.parent = parent;
        this.index = index;
        this.style = JCChartStyle.makeDefault(index);
    }

    public ChartDataView getParent() {
        return parent;
    }

    /**
     * Drawing order is always the series index in this stub, while JClass keeps it as a separate
     * settable property.
     */
    public int getDrawingOrder() {
        return index;
    }

    public double getX(int point) {
        return parent.getXValue(index, point);
    }

    public double getY(int point) {
        return parent.getYValue(index, point);
    }

    public JCChartStyle getStyle() {
        return style;
    }

    public void setStyle(JCChartStyle style) {
        this.style = style != null ? style : JCChartStyle.makeDefault(index);
    }

    public String getLabel() {
        return label != null ? label : parent.getSeriesLabel(index);
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isIncluded() {
        return included;
    }
}
