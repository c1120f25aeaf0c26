package vrts.vxvm.ce.gui.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VxGuiUtilTest {

    /** A user who never stored a display size precision gets 1 place. */
    @Test
    public void noStoredDisplayPrecisionGivesOnePlace() {
        assertEquals(1, VxGuiUtil.getDisplaySizePrecision());
    }
}
