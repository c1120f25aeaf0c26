package vrts.reporter.render.core.chart;

import java.util.List;

import vrts.reporter.util.Reusable;

/**
 *
 * The class defines the interface required to support an
 * implementation of a chart area rendering package.
 */
public interface Area extends Reusable {

	/**
	 * Set the X axes for this chart area.
	* Does <i>not</i> put them in the "reusable" list.
	 */
	void setXAxes(List axes);
	
	/**
	 * Returns the list of axes for this  chart area.
	 */
	List getXAxes();
	
	/**
	 * Set the nth X axis for this chart area.
	 */
	void setXAxis(int which, Axis axis);
	
	/**
	 * Returns the nth X axis for this chart area.
	 */
	Axis getXAxisAt(int which);

	/**
	 * Returns the X axis with the given name, or default if given null or unmatched name.
	 */
	Axis findXAxisByName(String name);

	/**
	 * Set the Y axes for this chart area.
	 * Does <i>not</i> put them in the "reusable" list.
	 */
	void setYAxes(List axes);

	/**
	 * Returns the list of axes for this  chart area.
	 */
	List getYAxes();
	
	/**
	 * Set the nth Y axis for this chart area.
	 */
	void setYAxis(int which, Axis axis);
	
	/**
	 * Returns the nth Y axis for this chart area.
	 */
	Axis getYAxisAt(int which);

	/**
	 * Returns the Y axis with the given name, or default if given null or unmatched name.
	 */
	Axis findYAxisByName(String name);

	/**
	 * Set the depth of the chart area (i.e. percentage of a full circle the
	 * chart is turned to "face" the user).
	 */
	void setDepth(int depth);

	/**
	 * Set the elevation of the chart area (i.e. percentage of a full circle the
	 * chart is tilted to "face up" at the user).
	 */
	void setElevation(int elevation);

	/**
	 * Set the rotation of the chart area (i.e. percentage of a full circle the
	 * chart is turned on itself).
	 */
	void setRotation(int rotation);

}
