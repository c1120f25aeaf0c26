// Stand-in for the JClass chart library's ChartDataEvent: what changed in a chart's data (the type
// numbers are the callers': e.g. 1 a series changed, 2 a series added, 11 data appended, 12 reload).
package com.klg.jclass.chart;

import java.util.EventObject;

public class ChartDataEvent extends EventObject {

    /**
     * The type, series and point are dropped here; the JClass event keeps them for its listeners.
     */
    public ChartDataEvent(Object source, int type, int series, int point) {
        super(source);
    }
}
