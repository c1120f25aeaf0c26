package vrts.reporter.type;

import java.util.Hashtable;

/**
 * Length units described by how many of them make one inch, used to convert values between units.
 */
public class MeasurementUnits {
	private static Hashtable table = new Hashtable(8);
	double perInch;
	String name;
	public static MeasurementUnits INCH = new MeasurementUnits("Inch", 1.0);
	public static MeasurementUnits CENTIMETER = new MeasurementUnits(
		"Centimeter", 2.54);
	public static MeasurementUnits POINTS = new MeasurementUnits(
		"Points", 72);

	protected MeasurementUnits(String unitName, double unitPerInch) {
		this.perInch = unitPerInch;
		this.name = unitName;
		table.put(name.toLowerCase(), this);
	}

	/**
	 * Instantiates an instance of this class from a
	 * String containing the unit name
	 * @return a MeasurementUnit instance, or null if the name is not known
	 */ 
	public static MeasurementUnits decode(String unitName) {
		return ((MeasurementUnits) table.get(unitName.toLowerCase()));
	}


	/**
	 * Gets the number of Units per inch for this instance
	 * @return a double that is the number of units per inch
	 */ 
	public double getUnitsPerInch() {
		return (perInch);
	}

	/**
	 * Returns the conversion ratio for converting this MesurementUnit to
	 * units associated with the parameter, otherwise known as the conversion
	 * factor used to convert a number of one type of measurement to another.<br>
	 * Example, This takes a measurementUnit of units per inch to figure out the
	 * multiplier required to convert a measurement expressed in these units to
	 * ones whose units per ich are expressed by the parameter.
	 * @param toUnits MeasurementUnits that the ratio is to be computed with
	 * @return a double that is the conversion factor for the units specified.
	 */
	public double getConversionRatioFor(MeasurementUnits toUnits) {
		// Example: inches to points gives 72 / 1.0 = 72, and points to inches gives 1/72.
		return (toUnits.getUnitsPerInch() / getUnitsPerInch());
	}

	/**
	 * A static convenience function that takes a measurement in a value
	 * specified in units of one measurement (the fromUnits) and converts
	 * it to a "double" containing the equivalent measurement in another
	 * measurement unit
	 * @param value
	 * @param fromUnits measurement units expressed in the original measurement
	 * value of <code>value</code>
	 * @param toUnits measurement units expressed as the desired measurement for
	 * <code>value</code>
	 * @return the value double converted from the units of <code>fromUnits</code>
	 * to the value expressed in units of <code>toUnits</code>
	 *
	 */
	public static double convertValueBetween(double value,
		MeasurementUnits fromUnits, MeasurementUnits toUnits) {
		// Example: 2 inches to points gives 2 * 72 = 144.
		return (value * fromUnits.getConversionRatioFor(toUnits));
	}

	/**
	 * An instance convenience function used to convert a measurement expressed
	 * as a double valuefor this instance to an equivilant measurement for a
	 * MesaurementUnit refered by the parameter <code>units</code>
	 * @param value the measurement value (expressed in the units associated
	 * with this instance
	 * @param units the measurement unit to convert to.
	 * @return a double that is the converted to measurement value represented
	 * by units.
	 */
	public double convertValueTo(double value, MeasurementUnits units) {
		return (value * this.getConversionRatioFor(units));
	}

	/**
	 * Overrides object's toString, returning the name of the measurement
	 * units this instance represents.
	 */
	public String toString() { return (name); }
}
