package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Operation to get thin properties of the underlying device of a host.
 */
public class VmTPPropertiesGet extends VmOperation {

	public VmTPPropertiesGet(VmObject object) {

		// The legacy and RBA interfaces are the same identifier here.
		super(0, Codes.GET_TP_PROPERTIES); // base id and Rb id.

		setLegacyInterface("{b4c27574-8ea4-44b2-91c0-817b3f9556e8}");
		setRbaInterface("{b4c27574-8ea4-44b2-91c0-817b3f9556e8}");

		setObject(object);

	}

	public final void setDeviceName(String name) throws XError {
		// Names the device whose thin properties are read.
		setParameter("devname", name);
	}
}
