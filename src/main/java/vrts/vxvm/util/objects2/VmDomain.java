package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;

/**
 * This class provide functionality to access DD in ease.
 */
public class VmDomain extends VmObject {
    /**
     * The type check runs only after the superclass has taken the data, so a wrong object fails
     * with InvalidTypeException rather than yielding a half-usable wrapper.
     */
    public VmDomain(IData data) throws InvalidTypeException {
        super(data);
        if (!data.isA("vrts_iscsi_dd")) {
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
        // Defaults to not healthy, so a missing State property reads as unhealthy rather than
        // healthy.
        String state = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
        Property prop = data.getProperty("State");

        if (prop != null) {
            // Only a State of exactly 0 counts as healthy; any other value, including large
            // unsigned ones, is not healthy.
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
    public int getDDId() {
        // A missing Ddid property yields 0, so callers cannot tell an absent id from an id of 0.
        int id = 0;
        Property prop = data.getProperty("Ddid");

        if (prop != null) {
            id = ((Uint32) prop.getValue()).intValue();
        }

        return (id);
    }

    /**
     * Retrieve the features of the object
     */
    public int getFeatures() {
        int features = 0;
        Property prop = data.getProperty("Features");

        if (prop != null) {
            features = ((Uint32) prop.getValue()).intValue();
        }

        return (features);
    }

    /**
     * Get iSNS server object for this DD
     */
    public VmiSNS getiSNS() {
        try {
            // Takes the first iSNS parent only; if the object has none, elementAt(0) throws
            // ArrayIndexOutOfBoundsException, which neither catch below handles.
            IData obj = (IData) data.getParentContainer().getObjects(data.getParents("vrts_iscsi_isns")).elementAt(0);
            return (new VmiSNS(obj));
        } catch (InvalidTypeException ite) {
            /* 
             * if isn't of vrts_iscsi_isns type 
             * then return null. should not happen 
             */
            return (null);
        } catch (XError exc) {
            // A failed container lookup is reported as null, the same as a wrong parent type.
            return (null);
        }
    }

    /**
     * Get the Domain Set object this DD belongs to
     */
    public VmDomainSet getDDS() {
        try {
            // Only the first DDS parent is used; an empty parent list throws rather than returning
            // null.
            IData obj = (IData) data.getParentContainer().getObjects(data.getParents("vrts_iscsi_dds")).elementAt(0);
            return (new VmDomainSet(obj));
        } catch (InvalidTypeException ite) {
            /* 
             * if isn't of vrts_iscsi_dds type 
             * then return null. should not happen 
             */
            return (null);
        } catch (XError exc) {
            return (null);
        }
    }

    /**
     * Get a vector of node objects of this domain whose type is non-zero
     */
    public Vector getNodes() {
        // Nodes whose type is 0 are left out, so an empty result can mean no nodes or only type-0
        // nodes.
        Vector nodes = new Vector();
        Vector allNodes =
                VmObjectFactory.createNodes(VmObjectFactory.getChildren(data,
                        "vrts_iscsi_node"));
        for (int i = 0; i < allNodes.size(); i++) {
            VmNode node = (VmNode) allNodes.elementAt(i);
            if (node.getType() != 0L) {
                nodes.add(node);
            }
        }

        return (nodes);
    }
}
