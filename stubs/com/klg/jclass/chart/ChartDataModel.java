// Stand-in for the JClass chart library's ChartDataModel: the numbers a chart data view shows.
package com.klg.jclass.chart;

public interface ChartDataModel {

    double[] getXSeries(int index);

    double[] getYSeries(int index);

    int getNumSeries();
}
