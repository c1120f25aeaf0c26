package vrts.reporter.body.table;

import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.LinkedPropertySet;

/**
 * ColumnProperties describe one column of a table: its heading, hover tip, whether it may be
 * sorted, and its widths in pixels (-1 where none is set, so the renderer measures the column).
 */
public class ColumnProperties extends LinkedPropertySet {

	public static final String HEADING = "Heading";
	public static final String HOVERTIP = "Hovertip";
	public static final String ALLOW_SORTING = "allowSorting";
	public static final String PREFERRED_WIDTH = "preferredWidth";
	public static final String MIN_WIDTH = "minWidth";
	public static final String MAX_WIDTH = "maxWidth";

	protected void initialize() {
		// Also read as true when unset, see getAllowSorting.
		setProperty(ALLOW_SORTING, Boolean.TRUE);
	}

	protected void setRestrictions() {
		setRestrictions(HEADING, String.class);
		setRestrictions(HOVERTIP, String.class);
		setRestrictions(ALLOW_SORTING, Boolean.class);
		setRestrictions(PREFERRED_WIDTH, Integer.class);
		setRestrictions(MIN_WIDTH, Integer.class);
		setRestrictions(MAX_WIDTH, Integer.class);
	}

	public String getHeading() {
		return (String) getProperty(HEADING);
	}

	/**
	 * A column is sortable unless allowSorting is set to false.
	 */
	public boolean getAllowSorting() {
		Boolean allow = (Boolean) getProperty(ALLOW_SORTING);
		// Unset (null) counts as true, so removing the default in initialize would not change the
		// answer.
		return allow == null || allow.booleanValue();
	}

	public int getPreferredWidth() {
		return getWidth(PREFERRED_WIDTH);
	}

	public int getMinWidth() {
		return getWidth(MIN_WIDTH);
	}

	public int getMaxWidth() {
		return getWidth(MAX_WIDTH);
	}

	private int getWidth(String key) {
		Integer width = (Integer) getProperty(key);
		// An unset width gives -1; on a new column getMinWidth() answers -1.
		return width == null ? -1 : width.intValue();
	}

	public DefaultPropertySet newInstance() {
		return new ColumnProperties();
	}
}
