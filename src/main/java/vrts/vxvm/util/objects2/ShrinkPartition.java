package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Defines the object to shrink the partition
 */

public class ShrinkPartition extends VmOperation {
   /**
     * Constructs the ShrinkPartition object encapsulating the Partition
     */
	public ShrinkPartition (VmObject partition) {
	    // Both interfaces share one id; the new size is passed as a string, unparsed here.
	    super(0, Codes.BASIVOL_ASYNC_SHRINK);
        setLegacyInterface("{ed529cc6-1dd1-11b2-84c2-080020f9117f}");
        setRbaInterface("{ed529cc6-1dd1-11b2-84c2-080020f9117f}");
        setObject(partition);
	}
	
	/**
     * sets the new size of the volume/partition.
     */
    public void setNewsize(String newsize) throws XError {
        setParameter("newsize", newsize);
		
	}
}
/* end */
