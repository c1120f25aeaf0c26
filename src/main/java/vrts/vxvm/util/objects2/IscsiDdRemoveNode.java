package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

/**
 * This class contains the set and get methods for the IscsiDdRemoveNode operation
 */
public class IscsiDdRemoveNode extends VmOperation {

    /**
     * Constructor for IscsiDdRemoveNode
     */
    public IscsiDdRemoveNode(VmObject obj) {
        // Uses the same interfaces as IscsiDdAddNode, with second number 1.
        super(0, Codes.DD_REMOVE_NODE);

        final String OB_INTERFACE="{81F833E7-1E26-4BFB-475E-74D551443835}";
        this.setLegacyInterface(OB_INTERFACE);

        final String RBA_INTERFACE="{9d3a28dd-da7a-4277-9f69-f3a31daa5cff}";
        this.setRbaInterface( RBA_INTERFACE );

        // set the object id
        setObject(obj);
    }

    /**
     * @param value java.util.Vector the iscsi node names
     */
    public final void setNodeName(java.util.Vector value)
            throws vrts.ob.ci.utils.XError {
        setParameter("Iscsiname", value);
    }
}
