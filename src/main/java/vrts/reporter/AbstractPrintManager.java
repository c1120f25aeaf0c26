/*
 * Declares an empty public class with no fields or methods.
 */
package vrts.reporter;

public class AbstractPrintManager {
	
} // AbstractPrintManager
