package vrts.reporter.render.html;

import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.LinkedPropertySet;

/**
 * Style sheet settings of an HTML report. The logical scale (1 to 4) turns the report's point
 * sizes into relative (em) sizes; 0 keeps the absolute point sizes.
 */
public class HTMLCSSProperties extends LinkedPropertySet {

	public static final String LOGICAL_SCALE = "logicalScale";

	protected void initialize() {
		// Starts at 0, so a new set writes absolute point sizes until a scale is set.
		setProperty(LOGICAL_SCALE, new Integer(0));
	}

	protected void setRestrictions() {
		// getLogicalScale casts the value to Integer, so the scale is held to that type.
		setRestrictions(LOGICAL_SCALE, Integer.class);
	}

	/**
	 * Returns 0, absolute sizes, when no scale is set.
	 */
	public int getLogicalScale() {
		Integer scale = (Integer) getProperty(LOGICAL_SCALE);
		return scale == null ? 0 : scale.intValue();
	}

	/**
	 * Returns this subclass, so instances made through newInstance keep the CSS properties.
	 */
	protected DefaultPropertySet newInstance() {
		return new HTMLCSSProperties();
	}
}
