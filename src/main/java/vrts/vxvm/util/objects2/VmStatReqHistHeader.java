/*
 * Builds the historical statistics header request for one object. The constructor sets the code
 * and two interface identifiers, then binds the object. Setters add the target object and a Uint32
 * data type as parameters.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmStatReqHistHeader extends VmOperation {
    
    public VmStatReqHistHeader(VmObject eo)
    {
        super(0, Codes.STATOP_REQ_HIST_HEADER);
        
        setLegacyInterface("{6b14f543-38e3-461a-aa93-723fc03652a4}");
        setRbaInterface("{835f1ade-acc9-40f5-b575-9b6ce989365e}");
		
        setObject(eo);
    }
    
    public final void setObjectID(VmObject object) throws XError
    {
        // The VmObject itself is passed under the objectID key.
        setParameter("objectID", object);
    }
    
    public final void setType(int type) throws XError
    {
        setUint32Parameter("data_type", type);
    }
}
