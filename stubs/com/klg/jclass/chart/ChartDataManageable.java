// Stand-in for the JClass chart library's ChartDataManageable: a data model that has a ChartDataManager.
package com.klg.jclass.chart;

public interface ChartDataManageable {

    ChartDataManager getChartDataManager();
}
