/*
 * Wraps iSCSI session data and reads the two halves of its ID, its state and its connection count
 * from named properties.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;

public class VmSession extends VmObject {
    public VmSession (IData data) throws InvalidTypeException {
	super(data);
	if (!data.isA("vrts_iscsi_session")) {
	    throw new InvalidTypeException();
	}
    }

    public final String toString() {
	return getName();
    }

    public final String getName() {
	return super.getName();
    }

    public final String getAdapterUniqueID() {
	String adapterUniqueID = "";
	Property property = data.getProperty("Uniquesessionid");
        if (property != null) {
            Vector idvector = (Vector) property.getValue();
            // Formats the first Uint64 of the Uniquesessionid vector as lower-case hex without
            // leading zeros; for example, 255 gives "ff".
            adapterUniqueID = Long.toHexString(((Uint64)idvector.elementAt(0)).longValue());
        }
        return adapterUniqueID;
    }
  
    public final String getAdapterSpecificID() {
        String adapterSpecificID = "";
        Property property = data.getProperty("Uniquesessionid");
        if (property != null) {
            Vector idvector = (Vector) property.getValue();
            // Same as above, but uses the second element, so the vector must hold at least two
            // entries.
            adapterSpecificID = Long.toHexString(((Uint64)idvector.elementAt(1)).longValue());
        }
        return adapterSpecificID;
    }

    public final String getState() {
	// Missing State gives the not-healthy label, and only 0 reads as healthy.
	String state = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
	Property property = data.getProperty("State");
	if (property != null) {
	    int intState = ((Uint32) property.getValue()).intValue();
	    if (intState == 0) {
		state = VxVmCommon.resource.getText("STATE_HEALTHY");
	    } else {
		state = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
	    }
	}
	return state;
    }

    public final long getConnectionCount() {
	long connCount = 0;
	Property property = data.getProperty("Connectioncount");
	if (property != null) {
	    // Read as a Uint32 but returned as a long; zero when absent.
	    connCount = ((Uint32)property.getValue()).longValue();
	}
	return connCount;
    }
}
