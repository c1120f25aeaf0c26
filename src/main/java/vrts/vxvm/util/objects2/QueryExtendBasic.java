package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.vxvm.util.Codes;

public class QueryExtendBasic extends VmOperation {

	/**
	 * Query operation whose answer is read back from the result after it runs.
	 */
	public QueryExtendBasic(VmObject object) {
		super(0, Codes.QUERY_EXTEND_BASIC);
		setLegacyInterface("{914440ac-cb6c-49fb-8998-00afb9b6f73c}");
		setRbaInterface("{05bcb7db-b324-4d35-abf4-9505c56f0ea3}");
		setObject(object);
	}
	
	/**
	 * Returns the maximum size area of contiguous free space available for
     * extending a basic disk.
	 */
	public final long getSize() {
		long readValue = 0;
		// or stays null until the operation has run, so before that the size is 0.
		if (or != null) {
			Property valProp = or.getPropertySet().getProperty("size");
			if (valProp != null) {
				readValue = ((Uint64)valProp.getValue()).longValue();
			}
		}
		return readValue;
	}
} /* class QueryExtendBasic */
