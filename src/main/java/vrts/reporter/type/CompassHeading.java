package vrts.reporter.type;

import java.util.Hashtable;

/**
 * Named compass directions, each carrying its angle in degrees clockwise from north, in steps of
 * 45 from 0 to 315.
 */
public class CompassHeading {
	/**
	 * Declared ahead of the constants because their constructors fill it during static
	 * initialization.
	 */
	private static Hashtable table = new Hashtable(8);
	int		heading;
	String	string;

	public static CompassHeading NORTH = new CompassHeading("North", 0);
	public static CompassHeading NORTHEAST = new CompassHeading("Northeast", 45);
	public static CompassHeading EAST = new CompassHeading("East", 90);
	public static CompassHeading SOUTHEAST = new CompassHeading("SouthEast", 135);
	public static CompassHeading SOUTH = new CompassHeading("South", 180);
	public static CompassHeading SOUTHWEST = new CompassHeading("Southwest", 225);
	public static CompassHeading WEST = new CompassHeading("West", 270);
	public static CompassHeading NORTHWEST = new CompassHeading("Northwest", 315);

	protected CompassHeading(String name, int angle) {
		this.heading = angle;
		this.string = name;
		// Keys are lower-cased, so "SouthEast" and "southeast" decode alike.
		table.put(name.toLowerCase(), this);
	}

	/**
	 * decode a string to an instance of this class
	 * The input string is not case sensitive.
	 * @param s the string to be decoded
	 * @return the CompassHeading parsed from the string
	 */
	public static CompassHeading decode(String s) {
		// Unknown names yield null; a null argument throws NullPointerException.
		return (CompassHeading) table.get(s.toLowerCase());
	}

	/**
	 * get the heading angle of this class
	 * @return the headingAngle of this class
	 */ 
	public int getHeadingAngle() { return heading; }
	
	public CompassHeading getCanonical() { return this; }
	
	/**
	 * return a string represntation of this class.
	 * @return a string represntation of this class
	 */
	public String toString() { return string; }
}
