/*
 * Reads the JVM version and OS name once, when the shared instance is first requested, and derives
 * a UI style code from the OS name. getPlatform re-examines the stored name on each call. Style
 * and platform codes are separate sets whose values overlap, so MOTIF and WINDOWS_NT are both 0.
 */
package vrts.onegui.util;

/**
 * This is a handy polymorphic utility class that returns info about the current
 * system that can be used for resource management.
 */


public class VoSystemUtil {

    protected String javaVersion;

    protected int style = WINDOWS;

    public static final int MOTIF = 0x0;

    public static final int WINDOWS = 0x1;

    public static final int MACINTOSH = 0x2;

    public static final int WINDOWS_NT = 0x0;

    public static final int SOLARIS = 0x1;

    public static final int DYNIX_PTX = 0x2;

    public static final int HPUX = 0x3;

    public static final int DEC = 0x4;

    public static final int LINUX = 0x5;

    public static final int AIX = 0x6;

    public static final int UNKNOWN = 0xa;

    private String os = null;

   private static VoSystemUtil systemObj = null;

   public static VoSystemUtil getSystemUtil() {
        if (systemObj == null) {
            systemObj = new VoSystemUtil();
        }
        return systemObj;
    }

    protected VoSystemUtil() {
        try {
            javaVersion = System.getProperty("java.version");
            os = System.getProperty("os.name");

            // Any OS name containing "Windows" selects WINDOWS, any other MOTIF; if os.name is
            // null, indexOf throws and style keeps its WINDOWS default.
            if ((os.indexOf("Windows")) > -1)
                style = WINDOWS;
            else style = MOTIF;
        }
        catch (Exception e) {
            VoBug.fail("error in getting system properties");
        }

    }

    public String getJavaVersion() { return javaVersion; }

    public int getUIStyle() { return style; }

    /**
     * Only names containing "Windows" or starting with "SunOS" are recognized; "Linux", for
     * example, yields UNKNOWN.
     */
    public int getPlatform() {
        if (os == null)
            return UNKNOWN;
        else if (os.indexOf("Windows") > -1)
            return WINDOWS_NT;
        else if (os.startsWith("SunOS"))
            return SOLARIS;

        return UNKNOWN;
    }

}
