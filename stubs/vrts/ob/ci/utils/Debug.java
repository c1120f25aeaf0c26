package vrts.ob.ci.utils;

/**
 * Stand-in for the server client's debug output: while debug is on, each message goes to standard
 * error with the name of the class that wrote it.
 */
public class Debug {
    public static boolean debug = false;

    public static void write(Object source, Object message) {
        if (debug) {
            String from = source instanceof String ? (String) source : source == null ? "null"
                    : source.getClass().getName();
            System.err.println(from + ": " + message);
            if (message instanceof Throwable) {
                ((Throwable) message).printStackTrace();
            }
        }
    }
}
