package vrts.reporter.type;

import java.util.Hashtable;

/**
 * Two named orientations looked up by case-insensitive name.
 */
public class Orientation {
	private static Hashtable table = new Hashtable(2);
	String orientation;
	public static Orientation VERTICAL = new Orientation("Vertical");
	public static Orientation HORIZONTAL = new Orientation("Horizontal");

	protected Orientation(String direction) {
		this.orientation = direction;
		// Lower-cased key so decode ignores case.
		table.put(direction.toLowerCase(), this);
	}

	/**
	 * decode a string to an instance of this class
	 * The input string is not case sensitive.
	 * @param s the string to be decoded
	 * @return the Orientation parsed from the string
	 */
	public static Orientation decode(String s) {
		return (Orientation) table.get(s.toLowerCase());
	}
	
	public Orientation getCanonical() { return this; }
	
	/**
	 * return a string represntation of this class.
	 * @return a string represntation of this class
	 */
	public String toString() { return orientation; }
}
