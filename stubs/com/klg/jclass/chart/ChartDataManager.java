// Stand-in for the JClass chart library's ChartDataManager: a data model that tells listeners of changes.
package com.klg.jclass.chart;

public interface ChartDataManager {

    void addChartDataListener(ChartDataListener listener);

    void removeChartDataListener(ChartDataListener listener);
}
