package vrts.vxvm.ce.util;

import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;

/**
 * Description: The ResponseAnalyzer class is a debugging class used for 
 * analyzing the output of OperationResponses. 
 */
public class ResponseAnalyzer {

    /**
     * Does nothing with the response.
     */
    public static void analyze(OperationResponse response) {
    }

    /**
     * Gets a <code>Vector</code> of <code>ServiceCommandDefn</code>
     * objects out of the response.<br>
     * Response <code>PropertySet</code> contains Commands property of type
     * <code>Vector</code> <code>ServiceCommandDefn</code> 
     * objects.    
     * @param osd       <code>OperationResponse</code> holding the commands property
     * @return          Commands property of type Vector
     */
    public static Vector getCommands(OperationResponse osd) {
	PropertySet debug = new PropertySet();
	debug = osd.getPropertySet();
	// Throws NullPointerException if there is no "commands" property, and ClassCastException if
	// its value is not a Vector.
	return (Vector)debug.getProperty("commands").getValue();
    }

}
