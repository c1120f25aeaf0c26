package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

/**
 * This class contains the set and get methods for the IscsiConnectionRemove operation
 */
public class IscsiConnectionRemove extends VmOperation {


    public IscsiConnectionRemove(VmObject obj) {

        // This class has no setters, so only the object identifies what to remove.
        super(0, Codes.CONNECTION_REMOVE_CONNECTION);

        // set the interface ID
        final String OB_INTERFACE = "{37E73617-6263-4B23-18FF-1B50ABAB3036}";
        this.setLegacyInterface(OB_INTERFACE);

        // set the interface ID
        final String RBA_INTERFACE = "{6408362C-485F-4ca6-BC14-1A1C578F7748}";
        this.setRbaInterface(RBA_INTERFACE);

         // set the object id
        setObject(obj);
    }
} // end ISCSIConnectionRemove
