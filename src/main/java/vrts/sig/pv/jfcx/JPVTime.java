package vrts.sig.pv.jfcx;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A time edit field: it shows the time of day of its value, in the locale's
 * form when setUseLocale is on and as "HH:mm:ss" otherwise, and spins the
 * hour, minute or second under the caret (the minute where the caret is in no
 * field). The day of the value is kept as it was set.
 */
public class JPVTime extends JPVDateTimeEdit {

    private static final long serialVersionUID = 1L;

    private boolean useLocale = false;
    private DateFormat format = null;

    public JPVTime() {
	super();
	showValue();
    }

    public void setTime(Date time) {
	setValue(time);
    }

    public Date getTime() {
	return getValue();
    }

    public void setUseLocale(boolean useLocale) {
	this.useLocale = useLocale;
	// Clearing the cached format makes getFormat build it in the new form.
	format = null;
	showValue();
    }

    protected DateFormat getFormat() {
	if (format == null) {
	    format = useLocale ? DateFormat.getTimeInstance(DateFormat.MEDIUM, getLocale())
		: new SimpleDateFormat("HH:mm:ss");
	}
	return format;
    }

    protected int getDefaultSpinField() {
	return Calendar.MINUTE;
    }

    /**
     * The typed hour, minute and second on the day of the current value.
     */
    protected Date merge(Date parsed) {
	if (value == null)
	    return parsed;
	Calendar typed = Calendar.getInstance();
	typed.setTime(parsed);
	Calendar merged = Calendar.getInstance();
	merged.setTime(value);
	// HOUR_OF_DAY counts 0 to 23, so a time typed in a 12-hour form keeps its afternoon hour.
	merged.set(Calendar.HOUR_OF_DAY, typed.get(Calendar.HOUR_OF_DAY));
	merged.set(Calendar.MINUTE, typed.get(Calendar.MINUTE));
	merged.set(Calendar.SECOND, typed.get(Calendar.SECOND));
	// With milliseconds cleared, 09:00:00.500 typed over as "10:15:00" gives 10:15:00.000 on the
	// same day.
	merged.set(Calendar.MILLISECOND, 0);
	return merged.getTime();
    }
}
