/*
 * Thrown by CacheGenerator when a primary key or a dependant component was never registered.
 */
package vrts.web.javascript.browsercache;

public class UnDefinedComponentInfoException extends Exception {
	 private static final long serialVersionUID = 1L;

	 UnDefinedComponentInfoException(String str){
    	 super(str);
     }
}
