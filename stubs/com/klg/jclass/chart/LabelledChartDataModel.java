// Stand-in for the JClass chart library's LabelledChartDataModel: a data model that also names its
// points, its series and itself.
package com.klg.jclass.chart;

public interface LabelledChartDataModel {

    String[] getPointLabels();

    String[] getSeriesLabels();

    String getDataSourceName();
}
