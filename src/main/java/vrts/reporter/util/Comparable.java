/*
 * Declares a single untyped ordering method that may throw ClassCastException.
 */
package vrts.reporter.util;

public interface Comparable {
    public int compareTo(Object object) throws ClassCastException;
}
