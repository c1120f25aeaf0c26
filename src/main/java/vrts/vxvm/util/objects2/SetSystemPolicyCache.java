package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class SetSystemPolicyCache extends VmOperation {

	/** Constructs an <code>SetSystemPolicyCache</code> object.
     *  @param obj Object for which this operation applies.
     */
	public SetSystemPolicyCache(VmObject obj) {
		// Cache size goes as a long parameter; the thread and wait counts go as unsigned 32-bit
		// values.
		super(0, 4);
		// Set the interfaces associated with this operation
		setLegacyInterface("{6875d7ac-49ab-467f-8a38-4f74d416559d}");
		setRbaInterface("{094fee93-b044-47ea-957d-724173bca293}");
		setObject(obj);
	}
	
	/** Sets the enable caching 
     */
	public final void setEnableCaching(boolean temp) throws XError {
        setParameter("EnableCaching", temp);
	}
	
	 /** Sets the new cache size
     */
	public final void setNewCacheSize(long temp) throws XError {
        setParameter("NewCacheSize", temp);
	}
	
	 /** Sets the new thread count
     */
	public final void setNewThreadCount(int temp) throws XError {
        setUint32Parameter("NewThreadCount",temp);
	}
	
	 /** Sets the new wait count
     */
	public final void setNewWaitCount(int temp) throws XError {
        setUint32Parameter("NewWaitCount",temp);
	}
	
}
/* end */
