/*
 * Builds a VmOperation with code Codes.VOLOP_REPAIRMIRROR for one object, registering its legacy
 * and RBA interface identifiers. Callers can then set the plexids list and the
 * Disabletrackalignment flag.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmMirrorRepair extends VmOperation {
    public VmMirrorRepair(VmObject obj) {
	super(0, Codes.VOLOP_REPAIRMIRROR);
	setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
	setRbaInterface("{6b9cb4f4-1dd2-11b2-a80b-b2e4f00c69fc}");
	setObject(obj);
    }

    /**
     * Stores the list under the fixed parameter name plexids and passes on any XError from
     * setParameter.
     */
    public final void setPlexids(Vector plexIds) throws XError{
	setParameter("plexids", plexIds);
    }

    public final void setIgnoreTrackAlignment(boolean flag) throws XError{
	setParameter("Disabletrackalignment", flag);
    }
};
