// Stand-in for the JClass chart library's MinMax: a range of data values.
package com.klg.jclass.chart;

public class MinMax implements java.io.Serializable {

    public double min;
    public double max;

    public MinMax() {
        this(Double.MAX_VALUE, -Double.MAX_VALUE);
    }

    public MinMax(double min, double max) {
        this.min = min;
        this.max = max;
    }

    /** Widens the range to take in v. */
    public void include(double v) {
        if (v < min) {
            min = v;
        }
        if (v > max) {
            max = v;
        }
    }

    public boolean isEmpty() {
        return min > max;
    }
}
