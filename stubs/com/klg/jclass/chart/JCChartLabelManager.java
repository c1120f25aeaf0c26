// Stand-in for the JClass chart library's JCChartLabelManager: keeps a chart's labels, both those
// shown on the chart and the dwell labels that show only while the mouse rests on their point.
package com.klg.jclass.chart;

import java.util.ArrayList;
import java.util.List;

public class JCChartLabelManager implements java.io.Serializable {

    protected JCChart chart;
    protected List labels = new ArrayList();
    protected List dwellLabels = new ArrayList();

    public JCChartLabelManager(JCChart chart) {
        this.chart = chart;
    }

    public JCChart getParentChart() {
        return chart;
    }

    public void addChartLabel(JCChartLabel label) {
        if (label == null || labels.contains(label)) {
            return;
        }
        labels.add(label);
        label.setParentManager(this);
        if (label.getComponent() != null && !label.isDwellLabel()) {
            chart.add(label.getComponent(), 0);
        }
        updateParent(2);
    }

    public void addToDwellLabels(JCChartLabel label) {
        if (!dwellLabels.contains(label)) {
            dwellLabels.add(label);
        }
    }

    public void removeFromDwellLabels(JCChartLabel label) {
        dwellLabels.remove(label);
    }

    /** The text of an automatic label: the series' name and the point's value. */
    public String createAutoLabelText(ChartDataView view, int series, int point) {
        ChartDataViewSeries s = view.getSeries(series);
        double y = s.getY(point);
        String value = y == view.getHoleValue() ? "" : new java.text.DecimalFormat("#,##0.###").format(y);
        return s.getLabel() + ": " + value;
    }

    /** Tells the chart that a label changed. */
    public void updateParent(int which) {
        if (chart != null) {
            chart.setChanged(true, which);
        }
    }
}
