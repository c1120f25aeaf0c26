package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

/**
 * This class contains the set and get methods for the IscsiDdsAddDd operation
 * @pre not already a member of iscsi ddd node
 */
public class IscsiDdsAddDd extends VmOperation {

    /**
     * Constructor for IscsiDdsAddDd
     *
     * @pre dd is not
            already part of collection
     */
    public IscsiDdsAddDd(VmObject obj) {
        // The IscsiDds operations share one interface pair and differ only by the second number: 0
        // enable, 1 disable, 2 add, 3 remove, 4 delete.
        super(0, Codes.DDS_ADD_DD);

        final String OB_INTERFACE = "{0E14448B-FE8E-4B2A-D9C7-3473065832D1}";
        this.setLegacyInterface(OB_INTERFACE);

        final String RBA_INTERFACE = "{6fa69d7e-b715-46b4-8313-3b1f657c68be}";
        this.setRbaInterface( RBA_INTERFACE );

        // set the object id
        setObject(obj);
    }

    /**
     * @param value java.util.Vector a vector of iscsi dd ids
     */
    public final void setDDId(java.util.Vector value)
                      throws vrts.ob.ci.utils.XError {
        // IscsiDdsRemoveDd sends its IDs under the same "Ddid" key.
        setParameter( "Ddid", value );

    }
} // end IscsiDdsAddDd
