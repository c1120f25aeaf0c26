package com.klg.jclass.util;

import java.util.Hashtable;

/**
 * This class lists the version details of the current library. It also holds the
 * methods used to return those details (via the <B>getVersionString</B> method).
 */

public class Version
{
    /**
     * Entries are never removed, so each package's string is computed once and then reused.
     */
    protected static Hashtable versionHashTable = new Hashtable();
    public static final String PACKAGE = "com.klg.jclass.util";
    public static final String VERSION = " 4.5.1";

/**
  * Returns a String specifying the version of this package.
  *
  * @return 	Returns the package title and version.
  */
    public static String getVersionString() {
        String versionString = (String)versionHashTable.get(PACKAGE);
        if (versionString == null) {
            Package jp = Package.getPackage(PACKAGE);
            // With no Package object available, the name and the VERSION constant are used
            // instead.
            if (jp == null) {
                versionString = PACKAGE + VERSION;
            } else {
                // Either manifest attribute may be missing, in which case the string contains
                // "null".
                versionString = jp.getSpecificationTitle()+" "+jp.getImplementationVersion();
            }
            versionHashTable.put(PACKAGE, versionString);
        }
        return versionString;
    }

    /**
     * Returns a String specifying the version of the given package; the
     * result is cached per package name.
     */
    public static String getVersionString(String pkg) {
        String versionString = (String)versionHashTable.get(pkg);
        if (versionString == null) {
            Package jp = Package.getPackage(pkg);
            if (jp == null) {
                // VERSION begins with a space, so the result reads as "name version".
                versionString = pkg + VERSION;
            } else {
                versionString = jp.getSpecificationTitle()+" "+jp.getImplementationVersion();
            }
            versionHashTable.put(pkg, versionString);
        }
        return versionString;
    }
}
