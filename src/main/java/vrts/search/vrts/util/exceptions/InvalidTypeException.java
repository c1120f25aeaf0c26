/*
 * Message-less checked exception signalling that an object has the wrong type.
 */
package vrts.search.vrts.util.exceptions;

public class InvalidTypeException extends java.lang.Exception 
{
	public InvalidTypeException() { super(); }
}
