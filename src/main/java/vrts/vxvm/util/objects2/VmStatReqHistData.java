/*
 * Builds the historical statistics data request for one object. The constructor sets the code and
 * two interface identifiers, then binds the object. Setters add the target object, a start index,
 * a count and a data type as parameters.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmStatReqHistData extends VmOperation {
    
    public VmStatReqHistData(VmObject eo)
    {
        super(0, Codes.STATOP_REQ_HIST_DATA);
        
	setLegacyInterface("{6b14f543-38e3-461a-aa93-723fc03652a4}");
	setRbaInterface("{835f1ade-acc9-40f5-b575-9b6ce989365e}");

        setObject(eo);
    }
    
    public final void setObjectID(VmObject object) throws XError
    {
        // The VmObject itself is passed under the objectID key, not a number taken from it.
        setParameter("objectID", object);
    }
    
    public final void setIndex(int index) throws XError
    {
        // Index, count and type are each sent as Uint32 parameters.
        setUint32Parameter("start_index", index);
    }
    
    public final void setCount(int count) throws XError
    {
        setUint32Parameter("count", count);
    }
    
    public final void setType(int type) throws XError
    {
        setUint32Parameter("data_type", type);
    }
}
