package vrts.onegui.vm.widgets;

/**
 * The range of one field of a VoSpinModel: its value, its minimum and
 * maximum, the step (extent) of one spin, and whether stepping past an end
 * wraps to the other end.
 */
public class VoSpinRangeModel {

    private double value;
    private double extent;
    private double minimum;
    private double maximum;
    private boolean wrap;
    private boolean valueIsAdjusting = false;

    /**
     * Nothing is checked: the value may lie outside minimum..maximum, and extent may be zero or
     * negative.
     */
    public VoSpinRangeModel(double value, double extent, double minimum, double maximum, boolean wrap) {
	this.value = value;
	this.extent = extent;
	this.minimum = minimum;
	this.maximum = maximum;
	this.wrap = wrap;
    }

    public double getValue() {
	return value;
    }

    /**
     * Stored as given, with no clamping or wrapping; the range and wrap flag are applied by
     * whoever steps the value.
     */
    public void setValue(double value) {
	this.value = value;
    }

    public double getExtent() {
	return extent;
    }

    public double getMinimum() {
	return minimum;
    }

    public double getMaximum() {
	return maximum;
    }

    public boolean getWrap() {
	return wrap;
    }

    /**
     * Set while one step is being made, so that a listener of the field can
     * take the step as one change.
     */
    public void setValueIsAdjusting(boolean valueIsAdjusting) {
	this.valueIsAdjusting = valueIsAdjusting;
    }
}
