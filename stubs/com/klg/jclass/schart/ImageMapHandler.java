// Stand-in for the JClass server chart's ImageMapHandler: writes the HTML image map <AREA> tags for
// the data points of a server chart that have a link target.
package com.klg.jclass.schart;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCDataIndex;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class ImageMapHandler {

    protected JCServerChart chart;

    public ImageMapHandler(JCServerChart chart) {
        this.chart = chart;
    }

    /** One "<AREA ...>" string a linked point, as the chart was last drawn. */
    public List getTagList(ImageMapRules rules, ImageMapTagRules tagRules) {
        List tags = new ArrayList();
        List views = chart.getDataView();
        JCChartArea area = chart.getChartArea();
        int r = rules.getPointRadius();
        for (int v = 0; v < views.size(); v++) {
            ChartDataView dv = (ChartDataView) views.get(v);
            if (dv == null) {
                continue;
            }
            for (int s = 0; s < dv.getNumSeries(); s++) {
                for (int p = 0; p < dv.getNumPoints(s); p++) {
                    String target = tagRules.getTarget(v, s, p);
                    if (target == null) {
                        continue;
                    }
                    JCDataIndex index = new JCDataIndex(p, dv.getSeries(s), s);
                    Point q = dv.dataIndexToCoord(index);
                    if (q == null) {
                        continue;
                    }
                    StringBuffer tag = new StringBuffer("<AREA SHAPE=\"RECT\" COORDS=\"");
                    tag.append(q.x - r).append(',').append(q.y - r).append(',')
                       .append(q.x + r).append(',').append(q.y + r).append("\" HREF=\"")
                       .append(target).append('"');
                    String alt = tagRules.getAltText(v, s, p);
                    if (alt != null) {
                        tag.append(" ALT=\"").append(alt).append('"');
                    }
                    tag.append('>');
                    tags.add(tag.toString());
                }
            }
        }
        return tags;
    }
}
