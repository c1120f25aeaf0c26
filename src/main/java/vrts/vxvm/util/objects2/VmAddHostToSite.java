/*
 * Builds a request under Codes.MISCOP_HOST_SITE_SET with the shared legacy interface identifier.
 * Its one setter stores the name under the "hosttag" key.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmAddHostToSite extends VmOperation {

    public VmAddHostToSite(IData hostData) {
        super(0, Codes.MISCOP_HOST_SITE_SET);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
    }

    public final void setName(String s)
        throws XError
            { setParameter("hosttag", s); }
}
