/*
 * Wraps an IData node that must be one of four application types: SQL, Exchange, SP or EV. It
 * reports the application's health as localized text taken from its State property. Construction
 * rejects any other node type with InvalidTypeException.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;

/**
 *
 * This is the implementation class for vm applications.
 */
public class VmApplicationObject extends VmObject {

    /**
     * Constructor
     */
    public VmApplicationObject(IData data) throws InvalidTypeException {
        super(data);
        // The type check runs after the superclass has received the data, so a rejected node still
        // passes through VmObject's constructor.
        if (!isApplicationObject(data)) {
            throw new InvalidTypeException();
        }
    }
    private boolean isApplicationObject(IData data)
    {
    	// Accepts the node if it matches any of the four isA tests; any other type returns false.
    	if( data.isA("vrts_vxvm_application_sql") ||
    		data.isA("vrts_vxvm_application_exchange") ||
        	data.isA("vrts_vxvm_application_sp") ||
        	data.isA("vrts_vxvm_application_ev"))
    	{
    		return true;
    	}
    	else
    		return false;
    }
    /**
     * Get a String representation of the prop.
     * @return a String representation of the prop.
     */
    @Override
    public String toString() {
        return getName();
    }

    /**
     * Get the name.
     */
    @Override
    public String getName() {
        return super.getName();
    }

    /**
     * Returns the state of the application.
     */
    public final String getState() {
        // Starts from the not-healthy text, so a missing State property reports not healthy.
        String state = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
        Property prop = data.getProperty("State");
        if (prop != null) {
            // The State value is cast to Uint32, so the property must hold that type.
            Uint32 val = (Uint32) prop.getValue();
			int result = val.intValue();
            // Only 0 maps to healthy; 1 and every other value map to not healthy, so 7 reads as
            // not healthy.
            switch (result) {
                case 0:
                    state = VxVmCommon.resource.getText("STATE_HEALTHY");
                    break;
                case 1:
				default:
                    state = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
                    break;
            }
        }
        return state;
    }
}
