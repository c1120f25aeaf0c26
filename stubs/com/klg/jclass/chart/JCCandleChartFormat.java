// Stand-in for the JClass chart library's JCCandleChartFormat: the candle chart settings of a data
// view (simple or complex candles, and the styles of their parts, one set a series).
package com.klg.jclass.chart;

import java.util.HashMap;
import java.util.Map;

public class JCCandleChartFormat implements java.io.Serializable {

    protected boolean complex = false;
    protected Map styles = new HashMap();

    public void setComplex(boolean complex) {
        this.complex = complex;
    }

    protected JCChartStyle style(String part, int series) {
        String key = part + series;
        JCChartStyle s = (JCChartStyle) styles.get(key);
        if (s == null) {
            s = JCChartStyle.makeDefault(series);
            styles.put(key, s);
        }
        return s;
    }

    public JCChartStyle getCandleOutlineStyle(int series) {
        return style("outline", series);
    }

    public JCChartStyle getHiloStyle(int series) {
        return style("hilo", series);
    }

    public JCChartStyle getRisingCandleStyle(int series) {
        return style("rising", series);
    }

    public JCChartStyle getFallingCandleStyle(int series) {
        return style("falling", series);
    }
}
