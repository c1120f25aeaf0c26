// Stand-in for the JClass chart library's ChartDataSupport: a list of ChartDataListeners to fire events to.
package com.klg.jclass.chart;

import java.util.Vector;

public class ChartDataSupport implements ChartDataManager {

    protected Object source;
    protected Vector listeners = new Vector();

    public ChartDataSupport(Object source) {
        this.source = source;
    }

    public synchronized void addChartDataListener(ChartDataListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    public synchronized void removeChartDataListener(ChartDataListener listener) {
        listeners.removeElement(listener);
    }

    public void fireChartDataEvent(ChartDataEvent event) {
        Vector copy;
        synchronized (this) {
            copy = (Vector) listeners.clone();
        }
        for (int i = 0; i < copy.size(); i++) {
            ((ChartDataListener) copy.elementAt(i)).chartDataChange(event);
        }
    }
}
