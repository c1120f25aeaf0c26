// Stand-in for the JClass utility library's JCDebug: debug tracing switched on by the
// "jclass.debug" system property, printed to standard error.
package com.klg.jclass.util;

public class JCDebug {

    public static boolean DEBUG = Boolean.getBoolean("jclass.debug");

    public static void println(String s) {
        if (DEBUG) {
            System.err.println(s);
        }
    }
}
