package vrts.reporter.render.core.chart;

import java.util.Date;

import vrts.reporter.body.chart.AxisAnnotationMethod;
import vrts.reporter.body.chart.AxisAnnotationRotation;
import vrts.reporter.body.chart.AxisPlacement;
import vrts.reporter.type.TimeUnit;
import vrts.reporter.util.Reusable;

/**
 * The class defines the interface required to support an
 * implementation of a chart axis rendering package.
 */
public interface Axis extends Reusable {

	/**
	 * Tells the implementation whether this is a Y axis (true) or an X axis (false).
	 */
	void setVertical(boolean isVertical);
	
	/**
	 * Used to assign Data Series to an Axis in a chart with one or more axes.
	 * 
	 * @param name a string used to link the axis to the data series
	 */
	void setName(String name);

	/**
	 * An identifier used to link the axis to the data series
	 */
	String getName();

	/**
	 * Set how the Axis will display its labels
	 */
	void setAnnotationMethod(AxisAnnotationMethod method);

	/**
	 * Set which angle the labels will be drawn at.
	 */
	void setAnnotationRotation(AxisAnnotationRotation rotation);

	/**
	 * Set where the axis will be in the chart area
	 * (left/bottom, right/top, or somewhere automagically determined).
	 */
	void setPlacement(AxisPlacement placement);

	/**
	 * Base units when {@link vrts.reporter.body.chart.AxisAnnotationMethod#TIME_LABELS}
	 * is specified.
	 */
	void setTimeUnit(TimeUnit unit);

	/**
	 * Base date/time when {@link vrts.reporter.body.chart.AxisAnnotationMethod#TIME_LABELS}
	 * is specified.
	 */
	void setTimeBase(Date date);

	/**
	 * Whether or not to put grid lines on the plot
	 * from each labeled (or tick marked) value on the axis
	 * stretching to the opposite axis.
	 */
	void setGridVisible(boolean visible);

	/**
	 * How often to label numeric values.
	 */
	void setNumSpacing(double number);

	/**
	 * Set whether {@link #setNumSpacing} has been called to set
	 * the value or not.
	 */
	void setNumSpacingIsDefault(boolean isDefault);

	/**
	 * How often (measured in units, dates for a time axis)
	 * to draw tick marks.
	 */
	void setTickSpacing(double spacing);

	/**
	 * Set whether {@link #setTickSpacing} has been called to set
	 * the value or not.
	 */
	void setTickSpacingIsDefault(boolean isDefault);

	/**
	 * Format to give labels on a time axis
	 */
	void setTimeFormat(String format);

	/**
	 * Set whether {@link #setTimeFormat} has been called to set
	 * the value or not.
	 */
	void setTimeFormatIsDefault(boolean isDefault);

	/**
	 * Should the minimum value be set automatically
	 * based on the data?
	 */
	void setMinIsDefault(boolean isDefault);

	/**
	 * Value if not to be automatically set based on the data
	 */
	void setMin(double min);

	/**
	 * Should the maximum value be set automatically
	 * based on the data?
	 */
	void setMaxIsDefault(boolean isDefault);

	/**
	 * Value if not to be automatically set based on the data
	 */
	void setMax(double max);

	/**
	 * An AxisTitle containing the title and formatting information
	 */
	void setTitle(AxisTitle title);
	 
	/**
	 * Set whether the Axis contents should be drawn in reverse order.
	 */
	void setReversed(boolean reversed);
		
}
