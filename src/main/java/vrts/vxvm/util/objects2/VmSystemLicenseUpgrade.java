package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * The VmSystemLicenseUpgrade action is used to upgrade VxVM license key.
 */
public class VmSystemLicenseUpgrade extends VmOperation {

	public VmSystemLicenseUpgrade(VmObject obj) {
		// Id 11004 with its own RBA interface, under the same legacy interface as license get and
		// restart.
		super(0, 11004); // Base Id and Rb id

		setLegacyInterface("{9452c1d7-9a89-4cdf-b3df-1ee1d7d002d9}");
		setRbaInterface("{59a4ecd7-2ff3-4b2d-90f5-4a2f13e8a5d2}");

		setObject(obj);
	} // VmSystemLicenseUpgrade

	/** Sets boolean for whether the replaceable license or not. */
	public final void setReplaceable(boolean bool) throws XError {
		// Parameter keys contain spaces and must be sent exactly as written.
		setParameter("LICENSE REPLACEABLE BOOL", bool);
	} // setReplaceable

	/** Sets the key to be upgraded */
	public final void setNewLicense(String key) throws XError {
		setParameter("LICENSE KEY", key);
	} // setNewLicense

	/** Sets the old key to be replaced */
	public final void setReplacedLicense(String key) throws XError {
		setParameter("LICENSE TO BE REPLACED", key);
	} // setReplacedLicense

} // class VmSystemLicenseUpgrade
