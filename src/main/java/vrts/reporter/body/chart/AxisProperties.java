/*
 * Declares the string keys of one chart axis's properties and the value class that each key is
 * paired with in a linked property set. setRestrictions does the pairing, and newInstance makes
 * the base class create new sets of this same subclass.
 */
package vrts.reporter.body.chart;

import java.text.SimpleDateFormat;

import vrts.reporter.type.TimeUnit;

/**
 * Properties of one chart axis. Every property may stay unset; the axis director then picks
 * the default for a vertical or a horizontal axis.
 */
public class AxisProperties extends vrts.reporter.property.LinkedPropertySet {

    public final static String NAME = "name";
    public final static String CAPTION = "caption";
    public final static String CAPTION_ROTATION = "captionRotation";
    public final static String ANNOTATION_METHOD = "annotationMethod";
    public final static String ANNOTATION_ROTATION = "annotationRotation";
    public final static String PLACEMENT = "placement";
    public final static String TIME_UNIT = "timeUnit";
    public final static String TIME_FORMAT = "timeFormat";
    public final static String GRID_VISIBLE = "gridVisible";
    public final static String NUM_SPACING = "numSpacing";
    public final static String TICK_SPACING = "tickSpacing";
    public final static String MIN = "min";
    public final static String MAX = "max";
    public final static String REVERSE = "reverse";

    protected void initialize() {
    }

    protected void setRestrictions() {
	setRestrictions(NAME, String.class);
	setRestrictions(CAPTION, String.class);
	setRestrictions(CAPTION_ROTATION, ChartTextRotation.class);
	setRestrictions(ANNOTATION_METHOD, AxisAnnotationMethod.class);
	setRestrictions(ANNOTATION_ROTATION, AxisAnnotationRotation.class);
	setRestrictions(PLACEMENT, AxisPlacement.class);
	setRestrictions(TIME_UNIT, TimeUnit.class);
	// The time format is kept as a SimpleDateFormat object, not as a pattern string.
	setRestrictions(TIME_FORMAT, SimpleDateFormat.class);
	setRestrictions(GRID_VISIBLE, Boolean.class);
	setRestrictions(NUM_SPACING, Float.class);
	setRestrictions(TICK_SPACING, Float.class);
	// MIN and MAX take Double values, while the two spacings above take Float.
	setRestrictions(MIN, Double.class);
	setRestrictions(MAX, Double.class);
	setRestrictions(REVERSE, Boolean.class);
    }

    /**
     * Returns a fresh AxisProperties, so sets that the base class creates keep this subclass's
     * keys and restrictions.
     */
    protected vrts.reporter.property.DefaultPropertySet newInstance() {
	return new AxisProperties();
    }
}
