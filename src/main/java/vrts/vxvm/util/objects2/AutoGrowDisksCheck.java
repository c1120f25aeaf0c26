package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

/**
 * This class contains the set and get methods for the AutoGrowDisksCheck operation
 * @OB_REQUEST +NONE
 */
public class AutoGrowDisksCheck extends VmOperation {

	/**
	 * Constructor for AutoGrowDisksCheck
	 *
	 */
	public AutoGrowDisksCheck(VmObject obj) {
		// Same interface pair as AutoGrowUpdateSettings, but a different second constructor
		// number, so the two operations are told apart by that number.
		super(0, Codes.CHECK_DISKS_FOR_AUTOGROW);

		final String OB_INTERFACE = "{8563097a-0530-4e22-43c9-96469d2b63bb}";
		this.setLegacyInterface(OB_INTERFACE);

		final String RBA_INTERFACE = "{2ebd58d8-ac2b-46ed-987d-9956314151bc}";
		this.setRbaInterface( RBA_INTERFACE );

		// set the object ID
		this.setObject(obj);
	}

	/**
	 * Set volumeid
	 * @param value java.lang.String volid . the volume id
	 */
	public final void setVolumeId(java.lang.String value)
	throws vrts.ob.ci.utils.XError {
		// The parameter key strings must match the names the receiving side expects, letter for
		// letter.
		this.setParameter( "VolumeId", value );
	}

	/**
	 * Set growthsize
	 * @param value long growth size.
	 */
	public final void setGrowthSize(long value)
	throws vrts.ob.ci.utils.XError {
		this.setParameter( "GrowthSize", value );
	}

	/**
	 * Set autogrowupperlimit
	 * @param value long max len till which this volume can grow.
	 */
	public final void setAutogrowUpperLimit(long value)
	throws vrts.ob.ci.utils.XError {
		this.setParameter( "AutogrowUpperLimit", value );
	}

	/**
	 * Set disks
	 * @param value java.util.Vector of disk names.
	 */
	public final void setDisks(java.util.Vector value)
	throws vrts.ob.ci.utils.XError {
		this.setParameter( "Disks", value );
	}

	/**
	 * @post Results variable is set
	 * @return the result: maxgrowlen or succeed or no growspace/error.
	 */
	public final Object getResults()
        throws vrts.ob.ci.utils.XError {
	// Returns whatever object is stored under "Results"; callers must check its runtime type
	// themselves.
	Object result = null;

		result = this.getParameterObject( "Results" );
		return result;
	}

} // End AutoGrowDisksCheck
