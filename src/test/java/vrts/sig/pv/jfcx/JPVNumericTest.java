/*
 * JPVNumeric is tested as a whole-number field limited to 1..1439, built by minutes(). The toLimit
 * argument decides whether values past a limit are clamped to it or refused, with the old value
 * kept.
 */
package vrts.sig.pv.jfcx;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JPVNumericTest {

    /**
     * The field starts at 1 with a step of 1, checks both limits and takes no decimal point.
     */
    private static JPVNumeric minutes(boolean toLimit) {
	JPVNumeric field = new JPVNumeric();
	field.setLong(1);
	field.setDelta(1.0);
	field.setLowerValidation(true);
	field.setUpperValidation(true);
	field.setMinValue(1.0);
	field.setMaxValue(1439.0);
	field.setToLimit(toLimit);
	field.setEnableFloatPoint(false);
	return field;
    }

    @Test
    public void spinningStopsAtTheLimits() {
	JPVNumeric field = minutes(true);
	// At the minimum of 1, spinning down leaves the value at 1.
	field.spin(-1);
	assertEquals(1, field.getLong());
	field.setLong(1438);
	// 1438 plus 3 would be 1441, so spinning stops at the 1439 maximum.
	field.spin(3);
	assertEquals(1439, field.getLong());
    }

    @Test
    public void typedValuesPastALimitBecomeTheLimitOrAreRefused() {
	JPVNumeric clamped = minutes(true);
	clamped.setText("5000");
	assertEquals(1439, clamped.getLong());

	JPVNumeric strict = minutes(false);
	strict.setLong(30);
	// Without toLimit, 0 below the minimum is refused, and both the value and the text go back to
	// 30.
	strict.setText("0");
	assertEquals(30, strict.getLong());
	assertEquals("30", strict.getText());
    }

    @Test
    public void onlyNumbersOfTheAllowedFormCanBeTyped() {
	JPVNumeric field = minutes(false);
	field.setText("");
	// A letter, a decimal point with floats off, and a minus sign each cause the whole insertion
	// to be dropped, not just the bad character.
	field.replaceSelection("12a");
	assertEquals("", field.getText());
	field.replaceSelection("1.5");
	assertEquals("", field.getText());
	field.replaceSelection("-2");
	assertEquals("", field.getText());
	field.replaceSelection("42");
	assertEquals(42, field.getLong());
    }

    @Test
    public void keystrokesPastTheUpperLimitAreCheckedWhenAsked() {
	JPVNumeric field = minutes(false);
	field.setValidateLimitsOnKey(true);
	field.setText("143");
	field.setCaretPosition(3);
	field.replaceSelection("9");
	assertEquals("1439", field.getText());
	// With key checks on, a second 9 would make 14399, which is above 1439, so that keystroke is
	// refused.
	field.replaceSelection("9");
	assertEquals("1439", field.getText());
    }
}
