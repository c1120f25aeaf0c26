package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;

/**
 * This class provide functionality to access Initiator in ease.
 */
public class VmInitiator extends VmObject {
    /**
     * Rejects any data not typed vrts_iscsi_initiator.
     */
    public VmInitiator(IData data) throws InvalidTypeException {
        super(data);
        if (!data.isA("vrts_iscsi_initiator")) {
            throw new InvalidTypeException();
        }
    }

    public String toString() {
        return getName();
    }

    public String getName() {
        return (super.getName());
    }

    /**
     * Retrieve the iSCSI name of the object
     */
    public String getiSCSIName() {
        Property prop = data.getProperty("Iscsiname");

        if (prop != null) {
            return (prop.getValue().toString());
        }

        return ("");
    }

    /**
     * Retrieve the state of the object
     */
    public String getState() {
        // Defaults to not healthy; only a State of 0 reads as healthy.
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
     * Retrieve the type of the object
     */
    public long getType() {
        // A missing Type yields 0; the unsigned value widens to a non-negative long.
        long type = 0;
        Property prop = data.getProperty("Type");

        if (prop != null) {
            type = ((Uint32) prop.getValue()).longValue();
        }

        return (type);
    }

    /**
     * Retrieve the iSCSI Alias
     */
    public String getAlias() {
        String alias = "";
        Property prop = data.getProperty("Alias");

        if (prop != null) {
            alias = (prop.getValue().toString());
        }

        return (alias);
    }

    /**
     * Retrieve the instance identifier
     */
    public int getIndex() {
        // A missing Index yields 0, indistinguishable from a real index of 0.
        int index = 0;
        Property prop = data.getProperty("Index");

        if (prop != null) {
            index = ((Uint32) prop.getValue()).intValue();
        }

        return (index);
    }

    /**
     * Retrieve the Auth method of this iSCSI initiator
     */
    public String getAuthMethod() {
        Property prop = data.getProperty("Authmethod");

        if (prop != null) {
            return prop.getValue().toString();
        }

        return ("");
    }

    /**
     * Get a vector of targets attached to initiator
     */
    public Vector getTargets() {
        // Targets are direct children of this initiator, wrapped by the factory.
        return (VmObjectFactory.createTargets(VmObjectFactory.getChildren(this.getIData(),
                "vrts_iscsi_target")));
    }

    /*
     * returns a vector of initiator adapter
     */
    public Vector getAdapters() {
        Vector children =
                VmObjectFactory.getChildren(this.getIData(),
                        "vrts_iscsi_initiatoradapter");
        // The factory turns each vrts_iscsi_initiatoradapter child into an adapter wrapper.
        Vector adapters = VmObjectFactory.createInitiatoradapters(children);

        return (adapters);
    }
}
