/*
 * Builds a request for a disk's settable fields. The getters read back the comment, nohotuse,
 * reserve and spare parameters of this operation by name. Each getter can throw XError.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmDiskGetfields extends VmOperation {
    public VmDiskGetfields(VmObject vmobject) {
        super(0, Codes.DISKREQ_GETFIELDS);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{f1ba8dd6-1dd1-11b2-800b-e1de5b40555f}");
        setObject(vmobject);
    }

    public final String getComment()
        throws XError
    {
        return getParameterString("comment");
    }

    /**
     * The three boolean getters read their keys through getParameterboolean, while the comment is
     * read through getParameterString.
     */
    public final boolean getNohotuse()
        throws XError
    {
        return getParameterboolean("nohotuse");
    }

    public final boolean getReserve()
        throws XError
    {
        return getParameterboolean("reserve");
    }

    public final boolean getSpare()
        throws XError
    {
        return getParameterboolean("spare");
    }


}
