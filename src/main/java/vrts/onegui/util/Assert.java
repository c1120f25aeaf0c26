package vrts.onegui.util;

/**
 * Checks of conditions that the calling code takes for granted. A failed
 * check throws an IllegalArgumentException naming what failed.
 */
public class Assert {

    /**
     * Not instantiable; only the static checks are used.
     */
    private Assert() {
    }

    /**
     * @throws IllegalArgumentException when o is null
     */
    public static void notNull(Object o) {
	// These throw IllegalArgumentException, not AssertionError, so they run even when JVM
	// assertions are disabled.
	if (o == null)
	    throw new IllegalArgumentException("Assertion failed: null object");
    }

    /**
     * @throws IllegalArgumentException when the condition is false
     */
    public static void notFalse(boolean condition) {
	if (!condition)
	    throw new IllegalArgumentException("Assertion failed: condition is false");
    }
}
