/*
 * JPVCalendar keeps each selected date as a packed Integer per day, and unpack turns it back into
 * midnight of that day. Dates before the lower limit are not selected, and raising the limit drops
 * selections that are already held.
 */
package vrts.sig.pv.jfcx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import org.junit.Test;

public class JPVCalendarTest {

    @Test
    public void selectedDatesUnpackToTheirDays() {
	JPVCalendar calendar = new JPVCalendar();
	// The time 15:30 is set so the check shows that unpack gives the day at midnight, without the
	// time.
	Date day = new GregorianCalendar(2026, Calendar.FEBRUARY, 28, 15, 30).getTime();
	calendar.setSelDate(day);

	Vector dates = calendar.getSelDates();
	assertEquals(1, dates.size());
	assertEquals(new GregorianCalendar(2026, Calendar.FEBRUARY, 28).getTime(),
	    JPVCalendar.unpack((Integer) dates.elementAt(0)));
    }

    @Test
    public void daysOutsideTheLimitsAreNotSelected() {
	JPVCalendar calendar = new JPVCalendar();
	calendar.setLowerLimit(new GregorianCalendar(1970, Calendar.JULY, 1).getTime());
	calendar.setSelDate(new GregorianCalendar(1970, Calendar.JUNE, 30).getTime());
	assertTrue(calendar.getSelDates().isEmpty());

	calendar.setSelDate(new GregorianCalendar(1970, Calendar.JULY, 1).getTime());
	assertEquals(1, calendar.getSelDates().size());
	// Raising the limit past the held day empties the selection that was accepted above.
	calendar.setLowerLimit(new GregorianCalendar(1971, Calendar.JANUARY, 1).getTime());
	assertTrue(calendar.getSelDates().isEmpty());
    }
}
