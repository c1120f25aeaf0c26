package vrts.obguiGraphics.utils;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The graph library check on this platform, with the library's classes on the class path (the test
 * classes com.tomsawyer.*).
 */
public class TSUtilitiesTest {

    @Test
    public void anInstalledLibraryIsReportedInstalled() {
        assertTrue(new TSUtilities().isTSInstalled());
    }
}
