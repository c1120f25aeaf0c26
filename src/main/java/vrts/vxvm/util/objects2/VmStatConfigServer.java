/*
 * Builds the statistics server configuration operation for one object. The constructor sets the
 * operation code and two interface identifiers before binding the object, and the setters pass
 * collection rate and file size as Uint32 parameters.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmStatConfigServer extends VmOperation {
    public VmStatConfigServer(VmObject eo)
    {
        super(0, Codes.STATOP_CONFIG_SERVER);
	   setLegacyInterface("{6b14f543-38e3-461a-aa93-723fc03652a4}");
	   setRbaInterface("{1465e1ef-d55e-42c0-b0f3-7d700e8420c6}");
        
        setObject(eo);
    }

    public final void setCollectionRate(int collectionRate) throws XError
    {
        // The int is sent as a Uint32 parameter under collection_rate.
        setUint32Parameter("collection_rate", collectionRate);
    }

    public final void setFileSize(int fileSize) throws XError
    {
        setUint32Parameter("file_size", fileSize);
    }
}
