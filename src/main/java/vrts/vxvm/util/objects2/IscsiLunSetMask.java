/*
 * Builds the LUN_SET_MASK operation for a VmObject. The unmasking list is passed as one String
 * under Unmaskinglist, and the interface identifiers match IscsiLunAssociateTargets.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class IscsiLunSetMask extends VmOperation {
    public IscsiLunSetMask(final VmObject object){
    super(0, Codes.LUN_SET_MASK);
    setLegacyInterface("{BB1CD3BF-2E8A-4AA5-2471-85877E09F1EB}");
    setRbaInterface("{c2db4562-ca9e-4aa3-a041-80e1817cb9ae}");
    setObject(object);
    }

    public final void setUnmaskingList(final String unmaskingList) throws XError {
        setParameter("Unmaskinglist", unmaskingList);
    }
}
