// Stand-in for the JClass chart library's JCDataIndex: a data point of a chart (view, series, point),
// as a pick returns it, with its distance in pixels from the picked place.
package com.klg.jclass.chart;

public class JCDataIndex {

    public int point = -1;
    public ChartDataViewSeries series;
    public int seriesIndex = -1;
    public ChartDataView dataView;
    public int distance = Integer.MAX_VALUE;

    public JCDataIndex() {
    }

    public JCDataIndex(int point, ChartDataViewSeries series, int seriesIndex) {
        this.point = point;
        this.series = series;
        this.seriesIndex = seriesIndex;
        if (series != null) {
            dataView = series.getParent();
        }
    }

    public int getPoint() {
        return point;
    }

    public ChartDataViewSeries getSeries() {
        return series;
    }

    public int getSeriesIndex() {
        return seriesIndex;
    }

    public ChartDataView getDataView() {
        return dataView;
    }

    public void setDataView(ChartDataView dataView) {
        this.dataView = dataView;
    }

    public int getDistance() {
        return distance;
    }
}
