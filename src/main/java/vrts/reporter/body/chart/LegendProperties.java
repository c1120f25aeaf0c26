/*
 * Keeps a chart legend's settings as named properties: setRestrictions ties each key to one value
 * type, initialize makes a new legend visible, and the width and height getters unbox stored
 * integers. newInstance gives the base class a fresh LegendProperties, so copies keep this type.
 */
package vrts.reporter.body.chart;

import vrts.reporter.type.CompassHeading;
import vrts.reporter.type.ReportColor;

/**
 * Properties of a chart legend: whether it shows, where it is anchored, its colors and its
 * preferred size in pixels.
 */
public class LegendProperties extends vrts.reporter.property.LinkedPropertySet {

    public final static String VISIBLE = "visible";
    public final static String ANCHOR = "anchor";
    public final static String BACKGROUND = "background";
    public final static String FOREGROUND = "foreground";
    public final static String OPAQUE = "opaque";
    public final static String PREFERRED_WIDTH = "preferredWidth";
    public final static String PREFERRED_HEIGHT = "preferredHeight";

    /**
     * A new legend is visible.
     */
    protected void initialize() {
	setProperty(VISIBLE, Boolean.TRUE);
    }

    protected void setRestrictions() {
	setRestrictions(VISIBLE, Boolean.class, 1);
	setRestrictions(ANCHOR, CompassHeading.class);
	setRestrictions(BACKGROUND, ReportColor.class);
	setRestrictions(FOREGROUND, ReportColor.class);
	setRestrictions(OPAQUE, Boolean.class);
	setRestrictions(PREFERRED_WIDTH, Integer.class);
	setRestrictions(PREFERRED_HEIGHT, Integer.class);
    }

    /**
     * No default applies here: the stored Integer is cast and unboxed as it is, unlike
     * ColumnProperties, which gives -1 for a missing width.
     */
    public int getPreferredWidth() {
	return ((Integer) getProperty(PREFERRED_WIDTH)).intValue();
    }

    public int getPreferredHeight() {
	return ((Integer) getProperty(PREFERRED_HEIGHT)).intValue();
    }

    protected vrts.reporter.property.DefaultPropertySet newInstance() {
	return new LegendProperties();
    }
}
