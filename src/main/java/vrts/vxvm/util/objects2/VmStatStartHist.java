/*
 * Builds the operation that starts statistics collection. The constructor sets the code and two
 * interface identifiers, then binds the object. Setters supply the object list under ids and a
 * collect_all_flag boolean.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmStatStartHist extends VmOperation {
    
    public VmStatStartHist(VmObject eo)
    {
        super(0, Codes.STATOP_START_COLLECTION);

        setLegacyInterface("{6b14f543-38e3-461a-aa93-723fc03652a4}");
	    setRbaInterface("{1465e1ef-d55e-42c0-b0f3-7d700e8420c6}");

        setObject(eo);
    }
    
    public final void setObjects(Vector object) throws XError
    {
        setParameter("ids", object);
    }
    
    public final void setCollectAllFlag(boolean collectAllFlag) throws XError
    {
        // The flag goes through setParameter as a boolean, not as a Uint32 like the numeric
        // settings elsewhere.
        setParameter("collect_all_flag", collectAllFlag);
    }
}
