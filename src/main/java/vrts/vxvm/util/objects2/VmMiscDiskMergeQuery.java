package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Operation 6009 queries a disk merge and takes the same disk ids, target and flag keys as
 * VmMiscDiskMerge.
 */
public class VmMiscDiskMergeQuery extends VmOperation {

	/**
	 * Create a 'disk merge query' operation. At minimum the object to be
	 * modified needs to be set with setObject () Optional parameters are
	 * disk-ids, target disk group and flag.
	 */
	public VmMiscDiskMergeQuery(VmObject original) {
		// Shares its RBA interface with the read-only query operations.
		super(0, Codes.MISCREQ_DISKMERGE);
		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}"); // Misc
																		// interface
		setRbaInterface("{f1ba8dd6-1dd1-11b2-800b-e1de5b40555f}");
		setObject(original);
	}

	public final void setDaids(Vector daids) throws XError {
		setParameter("daids", daids);
	}

	public final void setTargetID(VmObject target) throws XError {
		setParameter("DISKMERGE TARGET DG ID", target);
	}

	public final void setFLAG(int flag) throws XError {
		setParameter("FLAG", flag);
	}
}
