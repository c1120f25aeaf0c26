package vrts.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VStringUtilTest {

    @Test
    public void booleansAreTrueOnlyForTrue() {
	assertTrue(VStringUtil.stringToBoolean("true"));
	assertTrue(VStringUtil.stringToBoolean(" TRUE "));
	assertFalse(VStringUtil.stringToBoolean("yes"));
	assertFalse(VStringUtil.stringToBoolean(null));
    }

    @Test
    public void integersRoundTrip() {
	assertEquals(-12, VStringUtil.stringToInt(VStringUtil.intToString(-12)));
	assertEquals(3, VStringUtil.stringToInt(" 3 "));
    }

    @Test(expected = NumberFormatException.class)
    public void aMissingIntegerIsRefused() {
	VStringUtil.stringToInt(null);
    }
}
