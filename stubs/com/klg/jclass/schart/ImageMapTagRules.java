// Stand-in for the JClass server chart's ImageMapTagRules: the link targets (and alternative texts)
// of the image map areas, by data view, series and point; null where a point has no link.
package com.klg.jclass.schart;

public class ImageMapTagRules {

    protected String[][][] targets;
    protected String[][][] altTexts;

    public ImageMapTagRules(String[][][] targets, String[][][] altTexts) {
        this.targets = targets;
        this.altTexts = altTexts;
    }

    private static String get(String[][][] a, int view, int series, int point) {
        if (a == null || view >= a.length || a[view] == null || series >= a[view].length
                || a[view][series] == null || point >= a[view][series].length) {
            return null;
        }
        return a[view][series][point];
    }

    public String getTarget(int view, int series, int point) {
        return get(targets, view, series, point);
    }

    public String getAltText(int view, int series, int point) {
        return get(altTexts, view, series, point);
    }
}
