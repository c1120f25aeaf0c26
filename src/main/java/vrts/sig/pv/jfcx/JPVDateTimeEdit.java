package vrts.sig.pv.jfcx;

import java.text.AttributedCharacterIterator;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * What JPVDate and JPVTime share: a field that shows a point in time in the
 * form of a DateFormat, keeps the last valid value, and spins the part of the
 * value (year, month, day, hour, minute...) under the caret.
 */
abstract class JPVDateTimeEdit extends JPVEdit {

    private static final long serialVersionUID = 1L;

    /** The last valid value; null only when the field may be empty and is. */
    protected Date value = new Date();
    protected Date lowerLimit = null;
    protected Date upperLimit = null;

    JPVDateTimeEdit() {
	super();
    }

    /**
     * The form in which the value is shown and typed.
     */
    protected abstract DateFormat getFormat();

    /**
     * The calendar field that a spin steps when the caret is in no field.
     */
    protected abstract int getDefaultSpinField();

    /**
     * Sets the value from the typed text, on top of the current value: the
     * fields that the form does not show keep their values.
     */
    protected abstract Date merge(Date parsed);

    protected void setValue(Date date) {
	// The caller's Date is copied, so changing it later leaves the field's value unchanged.
	value = (date == null) ? null : limit(new Date(date.getTime()));
	showValue();
    }

    protected Date getValue() {
	// Committing first makes text typed but not yet committed count.
	commitEdit();
	// A copy, so the caller cannot change the field's value through it.
	return (value == null) ? null : new Date(value.getTime());
    }

    protected void showValue() {
	String text = (value == null) ? "" : getFormat().format(value);
	if (!text.equals(getText()))
	    setText(text);
    }

    protected Date limit(Date date) {
	if (lowerLimit != null && date.before(lowerLimit))
	    return new Date(lowerLimit.getTime());
	if (upperLimit != null && date.after(upperLimit))
	    return new Date(upperLimit.getTime());
	return date;
    }

    public void commitEdit() {
	String text = getText().trim();
	if (text.length() == 0) {
	    if (getAllowNull())
		value = null;
	    showValue();
	    return;
	}
	DateFormat format = getFormat();
	// Not lenient, so a month 13 is refused rather than rolled into the next year.
	format.setLenient(false);
	try {
	    ParsePosition pos = new ParsePosition(0);
	    Date parsed = format.parse(text, pos);
	    // parse with a position accepts a prefix and gives null on failure; requiring the whole
	    // text refuses trailing characters.
	    if (parsed == null || pos.getIndex() != text.length())
		throw new ParseException(text, pos.getErrorIndex());
	    // Merging comes before limiting, so the limits see the full value.
	    value = limit(merge(parsed));
	} catch (ParseException e) {
	    // The text is no value of this form: the last valid value is shown again.
	}
	showValue();
    }

    public void spin(int steps) {
	commitEdit();
	if (value == null)
	    value = limit(new Date());
	int caret = getCaretPosition();
	int field = fieldAt(caret);
	Calendar cal = Calendar.getInstance();
	cal.setTime(value);
	// add carries into larger fields and clamps the day: 31 January plus one month gives the last
	// day of February.
	cal.add(field, steps);
	value = limit(cal.getTime());
	showValue();
	// The new text may be shorter than the old, so the caret is kept within it.
	setCaretPosition(Math.min(caret, getText().length()));
    }

    /**
     * The calendar field shown at the given text position.
     */
    private int fieldAt(int position) {
	AttributedCharacterIterator it = getFormat().formatToCharacterIterator(value);
	int field = getDefaultSpinField();
	for (char c = it.first(); c != AttributedCharacterIterator.DONE; c = it.next()) {
	    int index = it.getIndex();
	    // The caret may stand just after the last character of a field.
	    if (index != position && index != position - 1)
		continue;
	    Map attributes = it.getAttributes();
	    for (Iterator keys = attributes.keySet().iterator(); keys.hasNext();) {
		Object key = keys.next();
		if (key instanceof DateFormat.Field) {
		    int calendarField = ((DateFormat.Field) key).getCalendarField();
		    // Format fields with no calendar field are passed over.
		    if (calendarField != -1) {
			field = calendarField;
			if (index == position)
			    return field;
		    }
		}
	    }
	}
	return field;
    }
}
