/*
 * Unchecked exception whose constructors build messages for three cases: a value of the wrong type
 * for a restricted property, a value that failed conversion, and an attempt to remove or null out
 * a property of a given kind.
 */
package vrts.reporter.property;

/**
 * Diese Exception meldet den Versuch,
 *      eine restringierte bzw. readOnly-Property zu setzen/löschen. */

public class RestrictedPropertyException extends RuntimeException {

    public RestrictedPropertyException(Class model, String name, Class expectedType){
        super(
              "Property '"+name+"' " +
              "is restricted property of "+ model.toString() +
              " and must be an 'instanceof' "+ expectedType.toString()
              );
    }

   /**
    * The cause t is only appended to the message text through its toString, not passed to super,
    * so getCause() stays null.
    */
   public RestrictedPropertyException(Class model, String name, Class expectedType,
                                      Object value, Throwable t) {
        super(
              "Property '"+name+"' is restricted property of "+ model.toString() +
              "\nFailed to convert <"+(value!=null?value:"null")+"> to type "+ expectedType.getName() + "\n" + t
              );
   }

    /**
     * The type string is inserted verbatim as the kind of property in the message.
     */
    public RestrictedPropertyException(Class model, String name, String type) {
        super(
              "Property '"+name+"' " +
              "is a " + type + " property of "+ model.toString() +
              " and may not removed or set to null"
              );
    }    

	/** werfe ohne Erwähnung des Namens und Typs der Property */
	public RestrictedPropertyException(String message){
		super(message);
	}
          
};
