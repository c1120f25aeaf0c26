package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.VxVmLibCommon;

/**
 * This class provide functionality to access DDS in ease.
 */
public class VmDomainSet extends VmObject {
    public VmDomainSet(IData data) throws InvalidTypeException {
        super(data);
        // Fails with InvalidTypeException for anything not typed vrts_iscsi_dds.
        if (!data.isA("vrts_iscsi_dds")) {
            throw new InvalidTypeException();
        }
    }

    public String toString() {
        return getName();
    }

    public String getName() {
        return super.getName();
    }

    /**
     * Retrieve the symbolic name of the object
     */
    public String getSymbolicName() {
        Property prop = data.getProperty("Symbolicname");

        if (prop != null) {
            return (prop.getValue().toString());
        }

        return ("");
    }

    /**
     * Retrieve the health state of the object
     */
    public String getState() {
        // Defaults to not healthy when the State property is absent.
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
     * Retrieve the id of the object
     */
    public int getDDSId() {
        // A missing Ddsid yields 0.
        int id = 0;
        Property prop = data.getProperty("Ddsid");

        if (prop != null) {
            id = ((Uint32) prop.getValue()).intValue();
        }

        return (id);
    }

    /**
     * Retrieve the status of the object
     */
    public int getStatus() {
        int status = 0;
        Property prop = data.getProperty("Status");

        if (prop != null) {
            status = ((Uint32) prop.getValue()).intValue();
        }

        return (status);
    }

    /**
     * Retrieve the string with the status of the object
     */
    public String getStatusStr() {
        final VmDomainSet dds = this;

        // Only 0 and 1 have labels; any other status, including the unsigned values above the int
        // range that wrap to negative here, shows "-".
        switch (dds.getStatus()) {
            case 0 :
                return (VxVmLibCommon.resource.getText("STATUS_DISABLED"));
            case 1 :
                return (VxVmLibCommon.resource.getText("STATUS_ENABLED"));
            default :
                return ("-");
        }
    }

    /**
     * Get iSNS server object for this DDS
     */
    public VmiSNS getiSNS() {
        try {
            // Assumes at least one iSNS parent; with none, elementAt(0) throws an exception that
            // is not caught.
            IData obj = (IData) data.getParentContainer().getObjects(data.getParents("vrts_iscsi_isns")).elementAt(0);
            return (new VmiSNS(obj));
        } catch (InvalidTypeException ite) {
            /* 
             * if isn't of vrts_iscsi_isns type 
             * then return null. should not happen 
             */
            return (null);
        } catch (XError exc) {
            return (null);
        }
    }

    /**
     * Get all DD objects attached to this DDS
     */
    public Vector getDD() {
        // Children are wrapped by the factory; this DDS's DDs come back in the order getChildren
        // returns them.
        Vector ddVector = VmObjectFactory.getChildren(data, "vrts_iscsi_dd");

        return (VmObjectFactory.createDDs(ddVector));
    }
}
