// Stand-in for the JClass chart library's JCBarChartFormat: the bar chart settings of a data view.
package com.klg.jclass.chart;

public class JCBarChartFormat implements java.io.Serializable {

    /** The width of a bar cluster, in percent of the x step. */
    public int clusterWidth = 80;
    protected boolean hundredPercent = false;

    public boolean is100Percent() {
        return hundredPercent;
    }
}
