package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * This class contains the set and get methods for the AssignLunToTarget operation
 * @pre Vol is not already assigned to a this target.
 @OB_REQUEST_CONTROL +MODIFIES ASSOCIATIONS ( ASSOCIATABLE ATTR )
 */
public class AssignLunToTarget extends VmOperation {



    /**
     * The two numbers passed to the base constructor are handed over unchanged; their meaning lies
     * in VmOperation.
     */
    public AssignLunToTarget(VmObject obj) {

        super(0, Codes.LUN_ASSIGNLUNTOTARGET);

        // set the interface ID
	final String THE_IFACE_ID = "{BB1CD3BF-2E8A-4AA5-2471-85877E09F1EB}";
	// Only setInterface is called here, unlike sibling operations that set separate legacy and RBA
	// interfaces.
	this.setInterface(THE_IFACE_ID);

        // set the object
        setObject(obj);
    }

/**
 * Set targetobjectid
 * @param value java.util.Vector target object ids of the targets
	   to assign to
 */
    public final void setTargetsId(java.util.Vector value)
	throws XError {


	// set the target object ids
	setParameter("Targetobjectid", value);


    }
} // End AssignLunToTarget
