package vrts.sig.pv.jfcx;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A date edit field: it shows a date in the form of its pattern, keeps it
 * within its lower and upper limits, and spins the year, month or day under
 * the caret (the day where the caret is in no field).
 * <p>
 * The pattern is a SimpleDateFormat pattern. In a pattern that gives no hour,
 * a lowercase "m" stands for the month, so that "yyyy/mm/dd" shows a date.
 */
public class JPVDate extends JPVDateTimeEdit {

    private static final long serialVersionUID = 1L;

    private String pattern = null;
    private boolean showCentury = false;
    private SimpleDateFormat format = null;

    public JPVDate() {
	super();
	showValue();
    }

    public void setDate(Date date) {
	setValue(date);
    }

    public Date getDate() {
	return getValue();
    }

    public void setLowerLimit(Date lowerLimit) {
	// setValue(value) runs the current value through limit again, so it falls within the new
	// limit.
	this.lowerLimit = lowerLimit;
	setValue(value);
    }

    public void setUpperLimit(Date upperLimit) {
	this.upperLimit = upperLimit;
	setValue(value);
    }

    /**
     * Clearing the cached format makes getFormat build it again from the new pattern.
     */
    public void setPattern(String pattern) {
	this.pattern = pattern;
	format = null;
	showValue();
    }

    /**
     * @param showCentury
     *            whether the year is shown with four digits
     */
    public void setShowCentury(boolean showCentury) {
	this.showCentury = showCentury;
	format = null;
	showValue();
    }

    protected DateFormat getFormat() {
	if (format == null)
	    format = new SimpleDateFormat(toDatePattern(pattern, showCentury), getLocale());
	return format;
    }

    /**
     * The SimpleDateFormat pattern for a pattern of this field: the locale's
     * short date form when none is given, "m" read as the month where no hour
     * is given, and the year in four digits with the century shown.
     */
    static String toDatePattern(String pattern, boolean showCentury) {
	String p = pattern;
	if (p == null || p.length() == 0)
	    p = ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT)).toPattern();
	// "m" becomes the month only when there is no 'M' and no hour, so "yyyy/mm/dd" becomes
	// "yyyy/MM/dd" while "HH:mm" keeps its minutes.
	if (p.indexOf('M') < 0 && p.indexOf('h') < 0 && p.indexOf('H') < 0)
	    p = p.replace('m', 'M');
	// Every run of 'y' becomes four, so "M/d/yy" becomes "M/d/yyyy"; a pattern with "yyy" is left
	// as it is.
	if (showCentury && p.indexOf("yyy") < 0)
	    p = p.replaceAll("y+", "yyyy");
	return p;
    }

    protected int getDefaultSpinField() {
	return Calendar.DAY_OF_MONTH;
    }

    /**
     * Fields the pattern shows come from the text; a time of day that it does
     * not show is kept.
     */
    protected Date merge(Date parsed) {
	if (value == null)
	    return parsed;
	String p = toDatePattern(pattern, showCentury);
	// A pattern with an hour gives the whole point in time, so the typed value is taken as parsed.
	if (p.indexOf('h') >= 0 || p.indexOf('H') >= 0 || p.indexOf('k') >= 0 || p.indexOf('K') >= 0)
	    return parsed;
	Calendar typed = Calendar.getInstance();
	typed.setTime(parsed);
	Calendar merged = Calendar.getInstance();
	merged.setTime(value);
	// Only year, month and day change, so 10:30 on the old day stays 10:30 on the typed day.
	merged.set(typed.get(Calendar.YEAR), typed.get(Calendar.MONTH), typed.get(Calendar.DAY_OF_MONTH));
	return merged.getTime();
    }
}
