/*
 * Builds an add-disk-to-site request under Codes.DISKOP_ADDSITE with only a legacy interface
 * identifier. It takes the site name, a Vector of disks and flags.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmAddDiskToSite extends VmOperation {

    /**
     * No target object or RBA interface is set here, unlike most operations in this package.
     */
    public VmAddDiskToSite() {
        super(0, Codes.DISKOP_ADDSITE);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
    }

    public final void setSiteName(String s)
        throws XError
            { setParameter("site", s); }

    public final void setDisks(Vector d)
        throws XError
            { setParameter("disks", d); }

    /**
     * Flags go through plain setParameter, not setUint32Parameter.
     */
    public final void setFlags(int f)
        throws XError
            { setParameter("flags", f); }
}
