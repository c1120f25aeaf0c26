package vrts.vxvm.util;

import java.util.ListResourceBundle;

/**
 * Test bundle for VxVmLibCommon.resource: only the separator has a text, so every other look-up
 * gives back its key and the tests can see which text a decoder picked.
 */
public class TestLibBundle extends ListResourceBundle {
    protected Object[][] getContents() {
        return new Object[][] { { "COMMA", ", " } };
    }
}
