package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.Property;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Class to merge disks. Legacy attributes are to be set to set and read
 * results after the operation has completed.
 * 
 */
public class VmMiscDiskMerge extends VmOperation {

	/**
	 * Create a 'disk merge' operation. At minimum the object to be modified
	 * needs to be set with setObject () Optional parameters are disk-ids,
	 * target disk group, flag and merge properties.
	 */
	public VmMiscDiskMerge(VmObject original) {
		// Operation 6008 merges disks; the target disk group, the flag and the merge properties
		// are optional.
		super(0, Codes.MISCOP_DISKMERGE);
		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}"); // Misc
																		// interface
		setRbaInterface("{8d23430e-1dd2-11b2-9cab-861c194e9c0b}");
		setObject(original);
	}

	public final void setDaids(Vector daids) throws XError {
		setParameter("daids", daids);
	}

	public final void setTargetID(VmObject target) throws XError {
		setParameter("DISKMERGE TARGET DG ID", target);
	}

	/**
	 * Sent as a long, whereas the merge query sends FLAG as an int.
	 */
	public final void setFLAG(long flage) throws XError {
		setParameter("FLAG", flage);
	}

	/**
	 * The property goes in under its own name, so the caller chooses the key.
	 */
	public final void setMergeCfgProp(Property mergeCfgProp) throws XError {
		setParameter(mergeCfgProp);
	}

	public final void setMergeNDmRidProp(Property mergeNDmRidProp)
			throws XError {
		setParameter(mergeNDmRidProp);
	}

	public final void setMergeDmRidsProp(Property mergeDmRidsProp)
			throws XError {
		setParameter(mergeDmRidsProp);
	}
}
