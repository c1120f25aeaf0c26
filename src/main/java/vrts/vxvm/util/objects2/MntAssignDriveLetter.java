package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * ERDM Command: MntAssignDriveLetter
 */
public class MntAssignDriveLetter extends VmOperation {
    
    /**
     * Constructor
     *
     * @param box the VmObject on which to invoke this function
     */
    public MntAssignDriveLetter(VmObject box) {
        // Assign is command 8001 and remove is 8002 on the same interface pair.
        super(0, Codes.MNTOP_ASSIGN_DRIVELETTER);
        setLegacyInterface("{2f0eafcd-7b86-4f9b-bd98-d61ce4211f8f}");
        setRbaInterface("{fd07c097-3f51-4f16-b190-c3efa1ebfef8}");
        setObject(box);
    }
    
    /** 
     * Set driveletter 
     * @param driveLetter The value of DriveLetter.
     * @exception XError
     */
    public final void setDriveLetter(String driveLetter) throws XError{
	// The key really contains a space and is in upper case, and it must match the key in
	// MntRemoveDriveLetter.
	setParameter("DRIVE LETTER", driveLetter);
    }
	
    /** 
     * Set mountPoint 
     * @param mountPoint The value of mountPoint.
     * @exception XError
     */
    public final void setMountPoint(String mountPoint) throws XError {
	setParameter("MOUNT POINT", mountPoint);
    }
    
    /** Set force
     * @param force The value of force.
     * @exception XError
     */
    public final void setForce(boolean force) throws XError {
	setParameter("force", force);
    }
}
