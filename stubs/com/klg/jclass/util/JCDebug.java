// Stand-in for the JClass utility library's JCDebug: debug tracing switched on by the
// "jclass.debug" system property, printed to standard error.
package com.klg.jclass.util;

public class JCDebug {

    public static boolean DEBUG = Boolean.getBoolean("jclass.debug");

    /** Prints message when debugging is on; category names what it is about. */
    public static void print(String category, String message) {
        if (DEBUG) {
            System.err.print(category + ": " + message);
        }
    }
}
