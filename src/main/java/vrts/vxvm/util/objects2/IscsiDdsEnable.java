package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

/**
 * This class contains the set and get methods for the IscsiDdsEnable operation
 * @pre not already a member of iscsi collection
 */
public class IscsiDdsEnable extends VmOperation {



    /**
     * Constructor for IscsiDdsEnable
     */
    public IscsiDdsEnable (VmObject obj) {
        // Number 0 selects enable within the shared IscsiDds interface; no parameters are set.
        super(0, Codes.DDS_ENABLE);

        final String OB_INTERFACE = "{0E14448B-FE8E-4B2A-D9C7-3473065832D1}";
        this.setLegacyInterface(OB_INTERFACE);

        final String RBA_INTERFACE = "{6fa69d7e-b715-46b4-8313-3b1f657c68be}";
        this.setRbaInterface( RBA_INTERFACE );

        // set the object id
        setObject(obj);
    }
} // end IscsiDdsEnable
