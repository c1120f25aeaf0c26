package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmVolumeSiteType extends VmOperation {
    
    /**
     * The volume argument is stored as the operation's object via setObject.
     */
    public VmVolumeSiteType(VmVolume vmvolume) {
        super(0, Codes.VOLOP_SETSITETYPE);
        setObject(vmvolume);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
    }
    
    /**
     * The int is sent as is under "SiteType".
     */
    final public void setVolType(int type) throws XError {
    	setParameter("SiteType", type);
    }
}
