/*
 * Builds the operation that stops statistics collection. The constructor sets the code and two
 * interface identifiers, then binds the object. Setters supply a stop_all_flag boolean and the
 * object list under ids.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmStatStopHist extends VmOperation {
    
    public VmStatStopHist(VmObject eo)
    {
        super(0, Codes.STATOP_STOP_COLLECTION);
	setLegacyInterface("{6b14f543-38e3-461a-aa93-723fc03652a4}");
	setRbaInterface("{1465e1ef-d55e-42c0-b0f3-7d700e8420c6}");
        
        setObject(eo);
    }
    
    public final void setStopAllFlag(boolean flag) throws XError
    {
        // Sent as a boolean through setParameter.
        setParameter("stop_all_flag", flag);
    }
    
    public final void setObjects(Vector vobjs) throws XError
    {
        setParameter("ids", vobjs);
    }

}
