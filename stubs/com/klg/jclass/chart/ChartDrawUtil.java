// Stand-in for the JClass chart library's ChartDrawUtil: the stacking sums that stacked bar and area
// charts are drawn from.
package com.klg.jclass.chart;

import java.util.List;

public class ChartDrawUtil {

    /**
     * For each point first..last: ytotal gets the sum of the magnitudes, ysum and ysum_neg the sums
     * of the positive and negative values, and ywork[set] the running stacked value where each series'
     * segment ends (Double.MAX_VALUE for a hole or a series not shown). For a 100% chart the values
     * are first taken as percents of ytotal.
     */
    public static void calcStackingInfo(double[] ysum, double[] ysum_neg, double[] ytotal, double[][] ywork,
                                        int first, int last, List seriesList, boolean is100Percent,
                                        double holeValue, MinMax y, JCAxis yaxis) {
        for (int i = first; i <= last; i++) {
            int j = i - first;
            ysum[j] = 0;
            ysum_neg[j] = 0;
            ytotal[j] = 0;
            for (int set = 0; set < seriesList.size(); set++) {
                ChartDataViewSeries s = (ChartDataViewSeries) seriesList.get(set);
                double v = s.getY(i);
                if (s.isVisible() && s.isIncluded() && v != holeValue) {
                    ytotal[j] += Math.abs(v);
                }
            }
            for (int set = 0; set < seriesList.size(); set++) {
                ChartDataViewSeries s = (ChartDataViewSeries) seriesList.get(set);
                double v = s.getY(i);
                if (!(s.isVisible() && s.isIncluded()) || v == holeValue) {
                    ywork[set][j] = Double.MAX_VALUE;
                    continue;
                }
                if (is100Percent) {
                    v = ytotal[j] == 0 ? 0 : v * 100.0 / ytotal[j];
                }
                if (v >= 0) {
                    ysum[j] += v;
                    ywork[set][j] = ysum[j];
                } else {
                    ysum_neg[j] += v;
                    ywork[set][j] = ysum_neg[j];
                }
            }
        }
    }
}
