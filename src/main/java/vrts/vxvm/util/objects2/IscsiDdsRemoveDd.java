package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

/**
 * This class contains the set and get methods for the IscsiDdsRemoveDd operation
 */
public class IscsiDdsRemoveDd extends VmOperation {


    /**
     * Constructor for IscsiDdsRemoveDd
     */
    public IscsiDdsRemoveDd(VmObject obj) {
        // Number 3 selects remove; it takes the same "Ddid" vector as add.
        super(0, Codes.DDS_REMOVE_DD);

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

        setParameter( "Ddid", value );

    }
} // end IscsiDdsRemoveDd
