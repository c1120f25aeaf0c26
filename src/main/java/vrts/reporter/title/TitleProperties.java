package vrts.reporter.title;

import java.awt.Color;
import java.awt.Font;

import vrts.reporter.CoreReportProperties;
import vrts.reporter.Resources;
import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.LinkedPropertySet;
import vrts.reporter.type.GridGeometry;
import vrts.reporter.type.ReportColor;

/**
 * The class defines properties for a title in a report.
 *
 */
public class TitleProperties extends LinkedPropertySet {

	/**
	 * Key for getting and setting the text for the title.
	 */
	public static final String TEXT = "text";
	
	/**
	 * Key for getting and setting the font for the title.
	 */
	public static final String FONT = "font";
	
	/**
	 * Key for getting and setting the color for the title.
	 */
	public static final String COLOR = "color";
	
	/**
	 * Key for getting and setting the foreground color for the title.
	 */
	public static final String FOREGROUND_COLOR = "foregroundColor";
	
	/**
	 * Key for getting and setting the background color for the title.
	 */
	public static final String BACKGROUND_COLOR = "backgroundColor";
	
	/**
	 * Key for getting and setting the grid geometry for the title.
	 */
	public static final String GRID_GEOMETRY = "gridGeometry";
	
	/** 
	 * The default Title.
	 */
	public static final String DEFAULT_TEXT = Resources.getString("Default_Title");
	
	/**
	 * The default second title line, substituted with the timeframe.
	 */
	public static final String DEFAULT_TEXT1 = "%" + CoreReportProperties.TIMEFRAME + "%"; 
	
	/**
	 * Font of default title.
	 */
	public static final Font DEFAULT_FONT = Resources.getFont("default.title.font");
	
	/**
	 * Color of default title.
	 */
	public static final Color DEFAULT_COLOR = Resources.getColor("default.title.color");
	
	/**
	 * Grid geometry of default title.
	 */
	private static final GridGeometry DEFAULT_GRID_GEOMETRY = new GridGeometry(2, 1);
	
	/**
	 * Default title background color.
	 */
	private static final Color DEFAULT_BACKGROUND_COLOR = Resources.getColor("default.background.color");
	
	/** 
	 * Default title foreground color.
	 */
	private static final Color DEFAULT_FOREGROUND_COLOR = Resources.getColor("default.foreground.color");
	
	/**
	 * Define default restrictions for the property objects.
	 */
	public void setRestrictions() {
		// The trailing number is passed on to setRestrictions; text, font and color take 5, the
		// single-valued properties 1.
		setRestrictions(TEXT, String.class, 5);
		setRestrictions(FONT, Font.class, 5);
		setRestrictions(COLOR, ReportColor.class, 5);
		setRestrictions(FOREGROUND_COLOR, ReportColor.class, 1);
		setRestrictions(BACKGROUND_COLOR, ReportColor.class, 1);
		setRestrictions(GRID_GEOMETRY, GridGeometry.class, 1);
	}
	
	/**
	 * Initialize the default values.
	 */
	protected void initialize() {
		setProperty(TEXT, DEFAULT_TEXT);
		// Row 1 of the default title is the timeframe property substituted by DynamicString.
		setProperty(getIndexedKey(TEXT, 1), DEFAULT_TEXT1);
		setProperty(FONT, DEFAULT_FONT);
		setProperty(COLOR, DEFAULT_COLOR);
		setProperty(FOREGROUND_COLOR, DEFAULT_FOREGROUND_COLOR);
		setProperty(BACKGROUND_COLOR, DEFAULT_BACKGROUND_COLOR);
		setProperty(GRID_GEOMETRY, DEFAULT_GRID_GEOMETRY);
	}

	/**
	 * Get the text for a specified row.
	 * @param line - The row to get text from.
	 * @return the text of a given row.
	 */
	public String getText(int line) {
		// Returns null past the last defined row, which is what ends the row loop in
		// DefaultTitleModel.rebuild.
		return (String)getProperty(getIndexedKey(TEXT, line));
	}

	/**
	 * Get the font for a specified row in the title.
	 * @param line - The row to get the font from.
	 * @return the font in that row.
	 */
	public Font getFont(int line) {
		return (Font)getProperty(getIndexedKey(FONT, line));
	}

	/**
	 * Get the color of a line if one exists.
	 * @param line - the row to get the color from.
	 * @return the color of the row.
	 */
	public ReportColor getColor(int line) {
		return (ReportColor)getProperty(getIndexedKey(COLOR, line));
	}

	/**
	 * Create a new instance of <code>TitleProperties</code>.
	 * @see         TitleProperties
	 * @return newly created instance
	 */
	protected DefaultPropertySet newInstance() {
		return new TitleProperties();
	}

}
