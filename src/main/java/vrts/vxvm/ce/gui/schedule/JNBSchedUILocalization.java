package vrts.vxvm.ce.gui.schedule;

import java.util.Locale;

/**
 * <CODE>JNBSchedUILocalization</CODE> is a class to access global resources,
 * which will help to retrieve resources bundle properties regarding
 * localization
 * 
 */

public class JNBSchedUILocalization implements JLocalization {
    
    private static final String defResLocation = "vrts.schedulingservice.schedui";

    private static final String defResBaseName = "SchedUI";

    /**
     * Static, so a setter on any instance changes the value for every instance of this class.
     */
    private static Locale locale;

    private static String resLocation;

    private static String resBaseName;

    // default locale, package location and resource name shared by all instances
    static {
        locale = Locale.getDefault();
        resLocation = "vrts.schedulingservice.schedui";
        resBaseName = "SchedUI";
    }
    
    public JNBSchedUILocalization () {
    }

    /* (non-Javadoc)
     * @see vrts.vxvm.ce.gui.schedule.JLocalization#setLocale(java.util.Locale)
     */
    public void setLocale(Locale locale) {
        // A null locale falls back to the JVM default rather than being stored.
        if(locale == null) {
            JNBSchedUILocalization.locale = Locale.getDefault();
        } else {
            JNBSchedUILocalization.locale = locale;
        }
    }

    /* (non-Javadoc)
     * @see vrts.vxvm.ce.gui.schedule.JLocalization#getLocale()
     */
    public Locale getLocale() {
        return locale;
    }
    
    /* (non-Javadoc)
     * @see vrts.vxvm.ce.gui.schedule.JLocalization#setResourceBundleLocation(java.lang.String)
     */
    public void setResourceBundleLocation(String location) {
        // Only null restores the default location; an empty or blank string is kept as an empty
        // location, which callers treat as "no package prefix".
        if(location == null) {
            resLocation = defResLocation;
        } else {
            resLocation = location.trim();
        }
    }

    /* (non-Javadoc)
     * @see vrts.vxvm.ce.gui.schedule.JLocalization#getResourceBundleLocation()
     */
    public String getResourceBundleLocation() {
        return resLocation;
    }

    /* (non-Javadoc)
     * @see vrts.vxvm.ce.gui.schedule.JLocalization#setResourceBundleName(java.lang.String)
     */
    public void setResourceBundleName(String name) {
        // Null, empty or blank names all restore the default base name.
        if(name == null || name.trim().equals("")) {
            resBaseName = defResBaseName;
        } else {
            resBaseName = name.trim();
        }
    }

    /* (non-Javadoc)
     * @see vrts.vxvm.ce.gui.schedule.JLocalization#getResourceBundleName()
     */
    public String getResourceBundleName() {
        return resBaseName;
    }

}
