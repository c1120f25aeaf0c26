package vrts.ob.gui.utils;

/**
 * Stand-in for the host console's platform check: whether the console runs on Windows.
 * (vrts.onegui.util.OS describes the platform but has no Windows type, so the two stay apart.)
 */
public class OS {
    public static boolean isWindows() {
        String name = System.getProperty("os.name");
        return name != null && name.startsWith("Windows");
    }
}
