/*
 * Wraps an iSCSI object, reporting a localized health label and listing its child objects through
 * VmObjectFactory. Each child list is fetched with getChildren by type and then converted by the
 * matching factory method.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;

public class VmiSCSI extends VmObject {
    /**
     * Objects that fail the isA check throw InvalidTypeException once super has run.
     */
    public VmiSCSI(IData obj) throws vrts.util.exceptions.InvalidTypeException {
        super(obj);
        if(obj.isA("vrts_iscsi_iscsi"))
            return;
        throw new InvalidTypeException();
    }

    public String toString() {
        return getName();
    }

    public String getName() {
        return super.getName();
    }

    /**
     * Defaults to the not-healthy text; only a State of 0 gives healthy, and a missing State stays
     * not healthy.
     */
    public String getState() {
        String str = VxVmCommon.resource.getText("STATE_NOTHEALTHY");

        Property stateProp = data.getProperty("State");
        if (stateProp != null) {
            int state = ((Uint32)stateProp.getValue()).intValue();
            if (state == 0)
                str = VxVmCommon.resource.getText("STATE_HEALTHY");
            else
                str = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
        }
        return str;
    }

    /**
     * Child lists are found from getIData() and wrapped by the factory method for their type.
     */
    public Vector getDDS() {
        Vector v = VmObjectFactory.getChildren(getIData(), "vrts_iscsi_dds");
        return VmObjectFactory.createDDSs(v);
    }

    public Vector getDD() {
        Vector v = VmObjectFactory.getChildren(getIData(), "vrts_iscsi_dd");
        return VmObjectFactory.createDDs(v);
    }

    public Vector getNode() {
        Vector v = VmObjectFactory.getChildren(getIData(), "vrts_iscsi_node");
        return VmObjectFactory.createNodes(v);
    }
}
