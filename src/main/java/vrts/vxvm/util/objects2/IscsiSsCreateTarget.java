/*
 * Builds the SS_CREATE_TARGET operation for a VmObject, taking the new target's iSCSI name and
 * alias as Strings under Iscsiname and Alias. Neither setter checks its argument.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class IscsiSsCreateTarget extends VmOperation {
    public IscsiSsCreateTarget(final VmObject object){
    super(0, Codes.SS_CREATE_TARGET);
    setLegacyInterface("{3647A28D-370D-4058-39EF-6CC9B648D281}");
    setRbaInterface("{30271e6c-8a80-48f8-8443-61a4ac5a5bd1}");
    setObject(object);
    }

    public final void setIscsiName(final String iscsiName) throws XError {
	setParameter("Iscsiname", iscsiName);
    }

    public final void setAlias(final String alias) throws XError {
	setParameter("Alias", alias);
    }
}
