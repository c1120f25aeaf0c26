// Stand-in for the JClass chart library's ChartDataListener: told when a chart's data changes.
package com.klg.jclass.chart;

public interface ChartDataListener extends java.util.EventListener {

    void chartDataChange(ChartDataEvent event);
}
