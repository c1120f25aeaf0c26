package vrts.reporter;

import java.awt.Font;

import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.LinkedPropertySet;

/**
 * Properties of one header or footer line of a report: up to three texts, on the left, in the
 * center and on the right, each with its own font. The texts may hold %key% tokens that are
 * substituted when the line is shown or printed.
 */
public class HeaderFooterProperties extends LinkedPropertySet {

	/**
	 * These strings are the names the values are stored under, so renaming one leaves values
	 * stored under the old name unread.
	 */
	public static final String LEFT = "left";
	public static final String CENTER = "center";
	public static final String RIGHT = "right";
	public static final String LEFT_FONT = "leftFont";
	public static final String CENTER_FONT = "centerFont";
	public static final String RIGHT_FONT = "rightFont";

	/**
	 * No defaults are set, so no text or font is given a value here.
	 */
	protected void initialize() {
	}

	/**
	 * Texts are restricted to String and fonts to Font, which match the casts in the getters
	 * below.
	 */
	protected void setRestrictions() {
		setRestrictions(LEFT, String.class);
		setRestrictions(CENTER, String.class);
		setRestrictions(RIGHT, String.class);
		setRestrictions(LEFT_FONT, Font.class);
		setRestrictions(CENTER_FONT, Font.class);
		setRestrictions(RIGHT_FONT, Font.class);
	}

	public String getLeft() {
		return (String) getProperty(LEFT);
	}

	public void setLeft(String text) {
		setProperty(LEFT, text);
	}

	public String getCenter() {
		return (String) getProperty(CENTER);
	}

	public void setCenter(String text) {
		setProperty(CENTER, text);
	}

	public String getRight() {
		return (String) getProperty(RIGHT);
	}

	public void setRight(String text) {
		setProperty(RIGHT, text);
	}

	public Font getLeftFont() {
		return (Font) getProperty(LEFT_FONT);
	}

	public void setLeftFont(Font font) {
		setProperty(LEFT_FONT, font);
	}

	public Font getCenterFont() {
		return (Font) getProperty(CENTER_FONT);
	}

	public void setCenterFont(Font font) {
		setProperty(CENTER_FONT, font);
	}

	public Font getRightFont() {
		return (Font) getProperty(RIGHT_FONT);
	}

	public void setRightFont(Font font) {
		setProperty(RIGHT_FONT, font);
	}

	/**
	 * Answers this class rather than the base, so sets made through newInstance keep these keys
	 * and restrictions.
	 */
	protected DefaultPropertySet newInstance() {
		return new HeaderFooterProperties();
	}
}
