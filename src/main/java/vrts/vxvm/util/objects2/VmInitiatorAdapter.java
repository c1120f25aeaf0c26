package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;

/**
 * This class provide functionality to access initiator adapter in ease.
 */
public class VmInitiatorAdapter extends VmObject {
    public VmInitiatorAdapter(IData idata) throws InvalidTypeException {
        super(idata);
        // Rejects any data not typed vrts_iscsi_initiatoradapter.
        if (!idata.isA("vrts_iscsi_initiatoradapter")) {
            throw new InvalidTypeException();
        }
    }

    /**
     * Return the name of the object. 
     *
     * @return String The name of the adapter
     */
    public String toString() {
        return (getName());
    }

    public String getName() {
        return (super.getName());
    }

    /**
     * Retrieve the state of the object
     */
    public String getState() {
        // An absent State reads as not healthy.
        String state = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
        Property prop = data.getProperty("State");

        if (prop != null) {
            if ((((Uint32) prop.getValue()).intValue()) == 0) {
                state = VxVmCommon.resource.getText("STATE_HEALTHY");
            } else {
                state = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
            }
        }

        return (state);
    }

    /**
     * Get the initiator to which it is attached
     */
    public VmInitiator getInitiator() {
        try {
            // Uses the first initiator parent only; if there is none, elementAt(0) throws an
            // exception that neither catch handles.
            IData obj = (IData) data.getParentContainer().getObjects(data.getParents("vrts_iscsi_initiator")).elementAt(0);
            return (new VmInitiator(obj));
        } catch (InvalidTypeException ite) {
            /* 
             * if isn't of vrts_iscsi_initiator type 
             * then return null. should not happen 
             */
            return (null);
        } catch (XError exc) {
            // A failed container lookup gives null, the same result as a wrong parent type.
            return (null);
        }
    }
}
