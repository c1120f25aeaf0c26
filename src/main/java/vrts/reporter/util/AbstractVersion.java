/*
 * Builds a readable version string for a package and caches it by package name. The static
 * package, build version and build date start as "Unknown" and can be changed by the setters. On a
 * cache miss, getVersionString uses the runtime Package title and implementation version when a
 * title exists, and otherwise the static build version. The static build date is always used.
 */
package vrts.reporter.util;

import java.util.Hashtable;

public abstract class
AbstractVersion
{
    ///////////////////////////////////////////////////////////////////////////
    // protected static member data
    ///////////////////////////////////////////////////////////////////////////
    protected static String PACKAGE = "Unknown";
    protected static String BUILD_VERSION = "Unknown";
    protected static String BUILD_DATE = "Unknown";
    /**
     * Entries are never removed, so once a string has been built for a package it is returned
     * unchanged, even after setBuildVersion or setBuildDate are called.
     */
    protected static Hashtable versionHashTable = new Hashtable();

    public static String getVersionString(String packageName){
        String versionString = (String)versionHashTable.get(packageName);

        if(versionString==null)
        {
            Package aPackage = Package.getPackage(packageName);

            // A null Package, or one whose manifest gives no specification title, falls through to
            // the static build version.
            if(aPackage != null && aPackage.getSpecificationTitle() != null) {
                versionString = format(aPackage.getSpecificationTitle(), aPackage.getImplementationVersion(),getBuildDate());
            }
            else {

                // With the defaults, the package "a.b" gives "a.b (build: Unknown on Unknown)".
                versionString = format(packageName,getBuildVersion(),getBuildDate());
            }
            versionHashTable.put(packageName,versionString);
        }

        return versionString;
    }

    public static
    void
    setPackage(String version){
        PACKAGE = version;
    }

    public static
    String
    getPackage()
    {
        return PACKAGE;
    }

    public static
    void
    setBuildVersion(String strVersion)
    {
        BUILD_VERSION = strVersion;
    }

    public static
    String
    getBuildVersion()
    {
        return BUILD_VERSION;
    }

    public static
    void
    setBuildDate(String strDate)
    {
        BUILD_DATE = strDate;
    }

    public static
    String
    getBuildDate()
    {
        return BUILD_DATE;
    }

    public static
        String
        getVersionString(){
        // Keyed by the static PACKAGE value, so this looks up "Unknown" until setPackage is
        // called.
        return getVersionString(getPackage());
    }

    ///
    /// Private helpers
    ///
    private static
        String
        format(String title,String implVersion, String buildDate){
        StringBuffer ret = new StringBuffer();
        // StringBuffer appends a null argument as the text null, so a missing implementation
        // version shows as "build: null".
        ret.append(title)
            .append(" (build: ").append(implVersion)
            .append(" on ").append(buildDate).append(")");
        return ret.toString();
    }
} // end of class AbstractVersion
