/*
 * Wraps an iSNS object, reporting a localized health label and listing its child nodes, DDS and DD
 * objects through VmObjectFactory. Node listing differs from the other lists in dropping nodes
 * whose type is zero.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;

public class VmiSNS extends VmObject {
    /**
     * Objects failing the isA check throw InvalidTypeException once super has run.
     */
    public VmiSNS(IData obj) throws vrts.util.exceptions.InvalidTypeException {
        super(obj);
        if(obj.isA("vrts_iscsi_isns"))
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
     * Not healthy by default; only State 0 gives healthy, and a missing State stays not healthy.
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
     * Wraps all child nodes, then copies only those with a non-zero type, keeping their order;
     * e.g. nodes with types 0, 2, 5 yield the last two.
     */
    public Vector getNodes() {
        Vector v = VmObjectFactory.getChildren(data, "vrts_iscsi_node");
        Vector nodes = new Vector();
        Vector allNodes = VmObjectFactory.createNodes(v);
        // Keep only the nodes whose type is non-zero.
        for (int i=0; i<allNodes.size(); i++) {
            VmNode n = (VmNode)allNodes.elementAt(i);
            if(n.getType() != 0) {
                nodes.add(n);
            }
        }
        return nodes;
    }

    /**
     * DDS and DD children are returned as wrapped by the factory, with no filtering.
     */
    public Vector getDDS() {
        Vector v = VmObjectFactory.getChildren(data, "vrts_iscsi_dds");
        return VmObjectFactory.createDDSs(v);
    }

    public Vector getDD() {
        Vector v = VmObjectFactory.getChildren(data, "vrts_iscsi_dd");
        return VmObjectFactory.createDDs(v);
    }

}
