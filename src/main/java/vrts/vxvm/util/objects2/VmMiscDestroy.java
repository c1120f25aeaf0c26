/*
 * Builds a misc destroy request on the given object, sending it over either a legacy or a
 * role-based interface id, with the objects to destroy and shred options as parameters.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmMiscDestroy extends VmOperation {

	public VmMiscDestroy(VmObject original) {
		super(0, Codes.MISCOP_DESTROY);
		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
		setRbaInterface("{805f9d66-1dd2-11b2-b385-8fd5a4073e07}");
		setObject(original);
	}

	/**
	 * Passes the vector as the "ids" parameter.
	 */
	public final void setObjects(Vector objects) throws XError {
		setParameter("ids", objects);
	}

	public final void setShred(boolean shredFlag) throws XError {
		setParameter("shred", shredFlag);
	}

	public final void setShredType(int shredType) throws XError {
		setParameter("shredtype", shredType);
	}
}
