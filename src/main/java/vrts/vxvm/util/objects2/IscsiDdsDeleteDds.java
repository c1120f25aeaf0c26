package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

/**
 * This class contains the set and get methods for the IscsiDdsDeleteDds operation
 * @pre not already a member of iscsi ddd node
 */
public class IscsiDdsDeleteDds extends VmOperation {



    /**
     * Constructor for IscsiDdsDeleteDds
     */
    public IscsiDdsDeleteDds(VmObject obj) {
        // Number 4 selects delete within the shared IscsiDds interface; no parameters are set.
        super(0, Codes.DDS_DELETE_DDS);

        final String OB_INTERFACE = "{0E14448B-FE8E-4B2A-D9C7-3473065832D1}";
        this.setLegacyInterface(OB_INTERFACE);

        final String RBA_INTERFACE = "{6fa69d7e-b715-46b4-8313-3b1f657c68be}";
        this.setRbaInterface( RBA_INTERFACE );

        //now set the object
        setObject(obj);
    }
} // end IscsiDdsDeleteDds
