package vrts.sig.pv.jfcx;

import java.math.BigDecimal;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A numeric edit field. Only a number can be typed: digits, a leading minus
 * sign where the lower limit allows negative values, and a decimal point where
 * floating point is enabled. Spinning adds or takes the delta.
 * <p>
 * The lower and upper limits are checked where their validation is on. A
 * value past a limit becomes the limit when setToLimit is on; otherwise the
 * last valid value is shown again. Limits are checked when the field loses
 * the focus, when it is spun and, with setValidateLimitsOnKey, as the user
 * types (a keystroke that would pass the upper limit is then refused, or
 * gives the limit).
 */
public class JPVNumeric extends JPVEdit {

    private static final long serialVersionUID = 1L;

    private double value = 0;
    private double delta = 1;
    private double minValue = 0;
    private double maxValue = 0;
    private boolean lowerValidation = false;
    private boolean upperValidation = false;
    private boolean toLimit = false;
    private boolean enableFloatPoint = true;
    private boolean validateLimitsOnKey = false;

    public JPVNumeric() {
	super();
	setHorizontalAlignment(RIGHT);
	((AbstractDocument) getDocument()).setDocumentFilter(new NumberFilter());
	showValue();
    }

    public void setLong(long value) {
	setDouble(value);
    }

    /**
     * The value as typed, rounded towards zero to a whole number.
     */
    public long getLong() {
	commitEdit();
	// The cast truncates: -2.7 gives -2.
	return (long) value;
    }

    public void setDouble(double value) {
	this.value = value;
	showValue();
    }

    public double getDouble() {
	commitEdit();
	return value;
    }

    /**
     * @param delta
     *            the amount that one spin adds or takes
     */
    public void setDelta(double delta) {
	this.delta = delta;
    }

    public void setMinValue(double minValue) {
	this.minValue = minValue;
    }

    public void setMaxValue(double maxValue) {
	this.maxValue = maxValue;
    }

    public void setLowerValidation(boolean lowerValidation) {
	this.lowerValidation = lowerValidation;
    }

    public void setUpperValidation(boolean upperValidation) {
	this.upperValidation = upperValidation;
    }

    /**
     * @param toLimit
     *            whether a value past a limit becomes the limit (rather than
     *            being refused)
     */
    public void setToLimit(boolean toLimit) {
	this.toLimit = toLimit;
    }

    public void setEnableFloatPoint(boolean enableFloatPoint) {
	this.enableFloatPoint = enableFloatPoint;
	showValue();
    }

    public void setValidateLimitsOnKey(boolean validateLimitsOnKey) {
	this.validateLimitsOnKey = validateLimitsOnKey;
    }

    public void spin(int steps) {
	commitEdit();
	// With delta 0.5, a value of 1.5 and one step down gives 1.0.
	double next = value + steps * delta;
	Double checked = check(next);
	// A refused step leaves both the value and the text as they were.
	if (checked != null) {
	    value = checked.doubleValue();
	    showValue();
	}
    }

    public void commitEdit() {
	String text = getText().trim();
	// "-", "." and "-." begin a number but do not parse, so they count as no number.
	if (text.length() == 0 || text.equals("-") || text.equals(".") || text.equals("-.")) {
	    // An empty field stays empty where null is allowed, but the value is unchanged, so
	    // getDouble gives the last valid value.
	    if (!getAllowNull() || text.length() > 0)
		showValue();
	    return;
	}
	Double checked = null;
	try {
	    checked = check(Double.parseDouble(text));
	} catch (NumberFormatException e) {
	    checked = null;
	}
	if (checked != null)
	    value = checked.doubleValue();
	showValue();
    }

    /**
     * The value to take for v: v itself within the limits, the limit past it
     * when setToLimit is on, null (refused) otherwise.
     */
    Double check(double v) {
	if (!enableFloatPoint)
	    v = (long) v;
	if (lowerValidation && v < minValue)
	    return toLimit ? Double.valueOf(minValue) : null;
	if (upperValidation && v > maxValue)
	    return toLimit ? Double.valueOf(maxValue) : null;
	return Double.valueOf(v);
    }

    private void showValue() {
	String text;
	// A whole value is shown without a point, so 3.0 shows as "3"; toPlainString shows 1.0E-5 as
	// "0.00001", with no exponent.
	if (!enableFloatPoint || value == Math.rint(value))
	    text = Long.toString((long) value);
	else
	    text = BigDecimal.valueOf(value).toPlainString();
	if (!text.equals(getText()))
	    setText(text);
    }

    /**
     * Lets through only text that is, or begins, a number of the allowed form.
     */
    private class NumberFilter extends DocumentFilter {
	public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
		throws BadLocationException {
	    // Insert and remove both go through replace, so one check covers every edit.
	    replace(fb, offset, 0, string, attr);
	}

	public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
	    replace(fb, offset, length, "", null);
	}

	public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
		throws BadLocationException {
	    String old = fb.getDocument().getText(0, fb.getDocument().getLength());
	    // The whole text as it would read after the edit.
	    String next = old.substring(0, offset) + (text == null ? "" : text) + old.substring(offset + length);
	    if (!isNumberForm(next))
		return;
	    // Only a finished number is checked; "12." or "-" still being typed is not.
	    if (validateLimitsOnKey && upperValidation && isComplete(next)
		    && Double.parseDouble(next) > maxValue) {
		if (!toLimit)
		    return;
		// With floating point a limit of 100 gives "100.0", without it "100"; the limit replaces
		// the whole text.
		next = enableFloatPoint ? Double.toString(maxValue) : Long.toString((long) maxValue);
		fb.replace(0, old.length(), next, attrs);
		return;
	    }
	    fb.replace(offset, length, text, attrs);
	}
    }

    private boolean isNumberForm(String s) {
	int i = 0;
	if (s.startsWith("-")) {
	    // A minus sign is refused where the validated lower limit is zero or more.
	    if (lowerValidation && minValue >= 0)
		return false;
	    i = 1;
	}
	boolean point = false;
	for (; i < s.length(); i++) {
	    char c = s.charAt(i);
	    // At most one point, and only where floating point is enabled.
	    if (c == '.' && enableFloatPoint && !point)
		point = true;
	    else if (c < '0' || c > '9')
		return false;
	}
	return true;
    }

    private static boolean isComplete(String s) {
	try {
	    Double.parseDouble(s);
	    // "5." parses but is not finished.
	    return !s.endsWith(".");
	} catch (NumberFormatException e) {
	    return false;
	}
    }
}
