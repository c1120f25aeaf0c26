/*
 * Builds an operation for a VmObject with the literal code 4 and the same interface identifiers as
 * IscsiSsCreateTarget. setKey supplies the key under Key.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class IscsiSsSetIpsecGroupPresharedKey extends VmOperation {

    public IscsiSsSetIpsecGroupPresharedKey(final VmObject object){
    super(0, 4);
    setLegacyInterface("{3647A28D-370D-4058-39EF-6CC9B648D281}");
    setRbaInterface("{30271e6c-8a80-48f8-8443-61a4ac5a5bd1}");
    setObject(object);
    }

   public final void setKey(final String key) throws XError {
        setSimpleStringParameter("Key", key);
    }
}
