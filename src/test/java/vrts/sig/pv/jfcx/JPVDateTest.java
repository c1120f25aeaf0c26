/*
 * JPVDate's pattern conversion, caret-based spinning within an upper limit, and typed text for a
 * year/month/day field are checked.
 */
package vrts.sig.pv.jfcx;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class JPVDateTest {

    @Test
    public void aLowercaseMonthIsTheMonthInADatePattern() {
	// Lowercase mm becomes the month MM; a pattern that already uses MMM, with mm as minutes, is
	// left as it is; and a two-digit yy is widened to yyyy.
	assertEquals("yyyy/MM/dd", JPVDate.toDatePattern("yyyy/mm/dd", true));
	assertEquals("MMM d, yyyy h:mm:ss a", JPVDate.toDatePattern("MMM d, yyyy h:mm:ss a", true));
	assertEquals("dd.MM.yyyy", JPVDate.toDatePattern("dd.MM.yy", true));
    }

    @Test
    public void theFieldUnderTheCaretIsSpunWithinTheLimits() {
	JPVDate date = new JPVDate();
	date.setPattern("yyyy/mm/dd");
	date.setUpperLimit(new GregorianCalendar(2037, Calendar.DECEMBER, 31, 23, 0).getTime());
	date.setDate(new GregorianCalendar(2037, Calendar.NOVEMBER, 30, 12, 0).getTime());
	assertEquals("2037/11/30", date.getText());

	// In "2037/11/30" the month sits at positions 5 and 6, so caret 6 spins the month from 11 to
	// 12.
	date.setCaretPosition(6); // in the month
	date.spin(1);
	assertEquals("2037/12/30", date.getText());
	date.setCaretPosition(2); // in the year
	// One more year would pass the 2037 upper limit, so the date is held at the limit's day, the
	// 31st, instead.
	date.spin(1);
	assertEquals("2037/12/31", date.getText());
    }

    @Test
    public void typedTextKeepsTheTimeOfDayAndBadTextIsUndone() {
	JPVDate date = new JPVDate();
	date.setPattern("yyyy/mm/dd");
	date.setAllowNull(false);
	Date noon = new GregorianCalendar(2024, Calendar.MARCH, 5, 12, 0).getTime();
	date.setDate(noon);

	// Only the day is typed, and the noon time of the held date is kept.
	date.setText("2024/04/01");
	assertEquals(new GregorianCalendar(2024, Calendar.APRIL, 1, 12, 0).getTime(), date.getDate());

	// Month 13 is invalid, so both the date and the text fall back to the last valid value.
	date.setText("2024/13/01");
	assertEquals(new GregorianCalendar(2024, Calendar.APRIL, 1, 12, 0).getTime(), date.getDate());
	assertEquals("2024/04/01", date.getText());

	// With null not allowed, empty text is refused in the same way.
	date.setText("");
	assertEquals(new GregorianCalendar(2024, Calendar.APRIL, 1, 12, 0).getTime(), date.getDate());
	assertEquals("2024/04/01", date.getText());
    }
}
