package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

/**
 * This class contains the set and get methods for the IscsiDdsDisable operation
 * @pre not already a part of iscsi node
 */
public class IscsiDdsDisable extends VmOperation {



    /**
     * Constructor for IscsiDdsDisable
     */
    public IscsiDdsDisable(VmObject obj) {
        // Number 1 selects disable within the shared IscsiDds interface; no parameters are set.
        super(0, Codes.DDS_DISABLE);

        final String OB_INTERFACE = "{0E14448B-FE8E-4B2A-D9C7-3473065832D1}";
        this.setLegacyInterface(OB_INTERFACE);

        final String RBA_INTERFACE = "{6fa69d7e-b715-46b4-8313-3b1f657c68be}";
        this.setRbaInterface( RBA_INTERFACE );

        // set the object id
        setObject(obj);
    }
} // end IscsiDdsDisable
