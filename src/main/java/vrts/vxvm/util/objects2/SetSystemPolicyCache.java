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
	public final void setEnableCaching(boolean enableCaching) throws XError {
        setParameter("EnableCaching", enableCaching);
	}
	
	 /** Sets the new cache size
     */
	public final void setNewCacheSize(long newCacheSize) throws XError {
        setParameter("NewCacheSize", newCacheSize);
	}
	
	 /** Sets the new thread count
     */
	public final void setNewThreadCount(int newThreadCount) throws XError {
        setUint32Parameter("NewThreadCount",newThreadCount);
	}
	
	 /** Sets the new wait count
     */
	public final void setNewWaitCount(int newWaitCount) throws XError {
        setUint32Parameter("NewWaitCount",newWaitCount);
	}
	
}
/* end */
