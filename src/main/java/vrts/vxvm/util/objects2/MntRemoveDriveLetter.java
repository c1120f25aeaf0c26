package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * ERDM Command: MntRemoveDriveLetter
 */
public class MntRemoveDriveLetter extends VmOperation {
    
    /**
     * Constructor
     *
     * @param box the VmObject on which to invoke this function
     */
    public MntRemoveDriveLetter(VmObject box) {
        super(0, Codes.MNTOP_DELETE_DRIVELETTER);
        setLegacyInterface("{2f0eafcd-7b86-4f9b-bd98-d61ce4211f8f}");
        setRbaInterface("{fd07c097-3f51-4f16-b190-c3efa1ebfef8}");
        setObject(box);
    }
    
    /** 
     * Set force
     * @param force The value of force.
     * @exception XError
     */
    public final void setForce(boolean force) throws XError {
	setParameter("force", force);
    }

    /** 
     * Set member id
     * @param memberId The value of member id.
     * @exception XError
     */
    public final void setMemeberId(IData memberId) throws XError{
	// The member id is passed as an IData object rather than as a string.
	setParameter("MEMBERID", memberId);
    }
	
    /** 
     * Set mountPoint
     * @param mountPoint The value of mountPoint.
     * @exception XError
     */
    public final void setMountPoint(String mountPoint) throws XError {
	setParameter("MOUNT POINT", mountPoint);
    }
}
