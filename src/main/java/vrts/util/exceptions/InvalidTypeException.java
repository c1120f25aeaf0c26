/*
 * Checked exception that adds nothing beyond a serialVersionUID.
 */
package vrts.util.exceptions;

public class InvalidTypeException  extends java.lang.Exception {
	   private static final long serialVersionUID = 1;
}
