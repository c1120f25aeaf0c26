package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

/**
 * This class contains the set and get methods for the IscsiDdAddNode operation
 * @OB_REQUEST +MODIFIES ATTRIBUTES ( NAME ATTR / NAME ATTR )
 */
public class IscsiDdAddNode extends VmOperation {

    /**
     * Constructor for IscsiDdAddNode
     */
    public IscsiDdAddNode(VmObject obj) {
        // Shares both interface IDs with IscsiDdRemoveNode; the second constructor number, 0 here
        // and 1 there, separates add from remove.
        super(0, Codes.DD_ADD_NODE);

        final String OB_INTERFACE = "{81F833E7-1E26-4BFB-475E-74D551443835}";
        this.setLegacyInterface(OB_INTERFACE);

        final String RBA_INTERFACE = "{9d3a28dd-da7a-4277-9f69-f3a31daa5cff}";
        this.setRbaInterface( RBA_INTERFACE );

        // set the object id
        setObject(obj);
    }

    /**
     * @param value java.util.Vector the iscsi node names
     */
    public final void setNodeName(java.util.Vector value)
            throws vrts.ob.ci.utils.XError {
        // Add and remove both send the node names under the key "Iscsiname".
        setParameter("Iscsiname", value);
    }

} // End IscsiDdAddNode
