/*
 * Operation on the given object whose only parameter, a vector of target object ids, is stored
 * under Targetobjectid.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class UnassignLunFromTarget extends VmOperation {

    public UnassignLunFromTarget(VmObject object) {
		super(0, Codes.LUN_UNASSIGNLUNFROMTARGET);

        // Sets a single interface instead of a legacy and RBA pair.
        setInterface("{BB1CD3BF-2E8A-4AA5-2471-85877E09F1EB}");
        setObject(object);
    }
    
    public final void setTargetsId(Vector targetids) throws XError {
		setParameter("Targetobjectid", targetids);
	}
		/* setTargetsId */

} /* class UnassignLunFromTarget */
