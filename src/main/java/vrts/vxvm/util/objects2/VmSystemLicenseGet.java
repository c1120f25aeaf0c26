package vrts.vxvm.util.objects2;

/**
 * The VmSystemLicenseGet action is used to get VM license.
 */
public class VmSystemLicenseGet extends VmOperation {

	public VmSystemLicenseGet(VmObject obj) {

		// System operations use the 11000 id range; license get takes no parameters.
		super(0, 11003); // Base Id and Rb id

		setLegacyInterface("{9452c1d7-9a89-4cdf-b3df-1ee1d7d002d9}");
		setRbaInterface("{1dd8bfd1-bc59-4e10-b35d-3237bbbf1d01}");

		setObject(obj);
	} // VmSystemLicenseGet
} // class VmSystemLicenseGet
