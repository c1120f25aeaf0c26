/*
 * Describes a join operation on one object. Its final setters add the target's id and name, a
 * source id and name, and the clearhostid and allowpartialjoin flags as named parameters.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmDiskGroupJoin extends VmOperation {
    public VmDiskGroupJoin(VmObject vmobject) {
        super(0, Codes.DGOP_JOIN);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{bdf6804a-1dd1-11b2-ac2a-ce764436cf1a}");
        setObject(vmobject);
    }
	
    public final void setTargetdgid(String targetdgid) throws XError {
        setParameter("targetdgid", targetdgid);
    }	

	public final void setTargetdgname(String targetdgname) throws XError {
        setParameter("targetdgname", targetdgname);
    }
	
	public final void setDgid(VmDiskGroup dg) throws XError {
        // Passes the VmDiskGroup object itself as the dgid value, unlike setTargetdgid, which
        // takes a string.
        setParameter("dgid", dg);
    }
	
	public final void setDGname(String dgname) throws XError {
        setParameter("dgname", dgname);
    }
	
	public final void setClearHostID(boolean flag) throws XError {
        // The clearhostid key is the same one the import and downgrade operations use.
        setParameter("clearhostid", flag);
    }
	
	public final void setAllowPartialJoin( boolean flag) throws XError {
        setParameter("allowpartialjoin", flag);
    }
}
