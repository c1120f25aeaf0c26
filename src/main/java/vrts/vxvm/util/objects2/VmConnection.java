/*
 * Wraps an iSCSI connection object, accepting only data of type vrts_iscsi_connection, and reads
 * its addresses, sockets, the two halves of its unique ID and its health state. Each getter falls
 * back when its property is missing: an empty string for text and IDs, 0 for sockets, and not
 * healthy for state.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;

public class VmConnection extends VmObject {

    /*
     * -------------------------------
     * Constructors
     * -------------------------------
     */
    public VmConnection(IData t) throws InvalidTypeException {
	super(t);
	if (!t.isA("vrts_iscsi_connection")) 
	    throw new InvalidTypeException();
    }

    /*
     * -------------------------------
     * Overriden methods
     * -------------------------------
     */
    public final String toString() {
        return getName();
    }
    
    public final String getName() {
	return super.getName();
    }

    /*
     * -------------------------------
     * Public methods
     * -------------------------------
     */
    // InitatorAddress
    public final String getInitatorAddress() {
        Property p = data.getProperty("Initiatoraddress");
        if (p != null) return p.getValue().toString();
        return "";
    }

    // Unique connection ID (1st long), as hex.
    public final String getAdapterUniqueID() {
	long id = 0;
	String value = "";
        Property p = data.getProperty("Uniqueconnectionid");
        if (p != null) {
	   // The property holds a Vector of Uint64 values. Element 0 goes through Long.toHexString,
	   // which prints lowercase hex without leading zeros and treats the long as unsigned, so 255
	   // becomes "ff" and -1 becomes sixteen f characters.
	   id = ((vrts.ob.ci.lang.dom.Uint64) ((Vector)(p.getValue())).elementAt(0)).longValue();
	   value = java.lang.Long.toHexString(id);
	}
	return value;
    }

    // Unique connection ID (2nd long), as hex.
    public final String getAdapterSpecificID() {
	long id = 0;
	String value = "";
        Property p = data.getProperty("Uniqueconnectionid");
        if (p != null) {
	   // Same conversion as getAdapterUniqueID, but on element 1, so the vector needs at least two
	   // entries.
	   id = ((vrts.ob.ci.lang.dom.Uint64) ((Vector)(p.getValue())).elementAt(1)).longValue();
	   value = java.lang.Long.toHexString(id);
	}
	return value;
    }
    
    // Target Address 
    public final String getTargetAddress() {
        Property p = data.getProperty("Targetaddress");
        if (p != null) return p.getValue().toString();
        return "";
    }

    // Initiator Socket
    public final long getInitiatorSocket() {
	long a = 0;
        Property p = data.getProperty("Initiatorsocket");
        // The unsigned 32-bit value is widened to long, so values above the int range stay
        // positive.
        if (p != null) a = ((vrts.ob.ci.lang.dom.Uint32)(p.getValue())).longValue();
	return a;
    }

    // Target Socket
    public final long getTargetSocket() {
	long a = 0;
        Property p = data.getProperty("Targetsocket");
        if (p != null) a = ((vrts.ob.ci.lang.dom.Uint32)(p.getValue())).longValue();
	return a;
    }

    // Object State
    public final String getState() {
	String state = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
        Property p = data.getProperty("State");
        if (p != null) {
           // Only code 0 counts as healthy; any other code, or a missing State property, gives
           // STATE_NOTHEALTHY.
           int nstate = ((vrts.ob.ci.lang.dom.Uint32)p.getValue()).intValue();
           if (nstate == 0)
               state = VxVmCommon.resource.getText("STATE_HEALTHY");
          
           else
	       state = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
        }
        return state;
    }
}
