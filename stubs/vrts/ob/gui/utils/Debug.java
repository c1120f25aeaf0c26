package vrts.ob.gui.utils;

import vrts.ob.gui.core.Environment;

/**
 * Stand-in for the host console's debug log: writes to standard error while the host runs with
 * debugging on.
 */
public class Debug {
    public static void write(String message) {
        if (Environment.getDebug()) {
            System.err.println(message);
        }
    }

    public static void write(Exception e) {
        if (Environment.getDebug()) {
            e.printStackTrace();
        }
    }

    public static void log(String message) {
        write(message);
    }
}
