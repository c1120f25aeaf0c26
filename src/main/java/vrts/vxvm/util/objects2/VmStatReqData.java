/*
 * Builds the statistics data request operation for one object. The constructor sets the operation
 * code and two interface identifiers, then binds the object. The requested objects are passed as a
 * Vector under the ids parameter.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmStatReqData extends VmOperation {
    
    public VmStatReqData(VmObject eo)
    {
        super(0, Codes.STATOP_REQ_DATA);
        
	setLegacyInterface("{6b14f543-38e3-461a-aa93-723fc03652a4}");
	setRbaInterface("{835f1ade-acc9-40f5-b575-9b6ce989365e}");

        setObject(eo);
    }
    
    public final void setObjects(Vector object) throws XError
    {
        setParameter("ids", object);
    }
}
