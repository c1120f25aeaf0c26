package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Class to Query writer which are enclosed in Volume Shadow Copy Services
 * (VSS).
 * 
 */

public class VmMiscQueryWriter extends VmOperation {

	/**
	 * Result code that is returned when no VSS component is found.
	 */
	public static final long VSSPROV_NO_COMPONENT_FOUND = 1696661606L;

	/**
	 * Create a 'QueryWriter' operation. At minimum the object to be modified
	 * needs to be set with setObject ()
	 */
	public VmMiscQueryWriter(VmObject original) {
		// Operation 12003 uses the same interfaces as VmMiscQueryVolumes.
		super(0, Codes.VSS_QUERY_WRITER);
		setLegacyInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
		setRbaInterface("{6d640ac3-03c9-41fe-8d83-772cb00f56a2}");
		setObject(original);
	}

	public final void setXMLFile(String xmlfile) throws XError {
		setParameter("XMLFileName", xmlfile);
	}
}
