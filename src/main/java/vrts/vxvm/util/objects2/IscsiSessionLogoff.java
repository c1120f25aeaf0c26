/*
 * Builds the SESSION_LOGOUT operation for a VmObject, taking no parameters beyond the bound
 * object.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class IscsiSessionLogoff extends VmOperation {
    public IscsiSessionLogoff(final VmObject object){
    super(0, Codes.SESSION_LOGOUT);
    setLegacyInterface("{AC583804-0CFF-47D1-9660-279D5A684D6B}");
    setRbaInterface("{1353E733-DFB0-478f-96B3-27368B454801}");
    setObject(object);
    }


}
