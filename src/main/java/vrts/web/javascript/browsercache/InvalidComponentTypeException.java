/*
 * Checked exception that ComponentInfo's constructor declares for rejected type codes.
 */
package vrts.web.javascript.browsercache;

public class InvalidComponentTypeException extends Exception {
    private static final long serialVersionUID = 1L;
}
