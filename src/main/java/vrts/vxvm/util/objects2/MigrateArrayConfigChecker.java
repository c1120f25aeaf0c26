package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * ERDM Command: MigrateArrayConfigChecker
 */
public class MigrateArrayConfigChecker extends VmOperation {

    /** 
     * Constructor
     * @param engine the VmObject on which to invoke this function
     */
    public MigrateArrayConfigChecker(VmObject engine) {
        // The checker is command 1504, and the matching operation is 1505 on the same legacy
        // interface.
        super(0, Codes.DISKOP_QUERY_ARRAY_MIGRATION);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}"); 
		setRbaInterface("{f1ba8dd6-1dd1-11b2-800b-e1de5b40555f}");
        setObject(engine);
    }    

    /** 
     * Set name of source volumes
     * @param sourceVolumes The value of source volume names.
     * @exception XError
     */
    public final void setSourceVolumes(Vector sourceVolumes) throws XError{
	// The keys "s_diskids" and "t_diskids" must match the ones MigrateArrayOperation sends, so
	// that the check and the run see the same input.
	setParameter("s_diskids", sourceVolumes);
    }

    /** 
     * Set name of target disks
     * @param targetDisks The value of target disk names.
     * @exception XError
     */
    public final void setTargetDisks(Vector targetDisks) throws XError{
	setParameter("t_diskids", targetDisks);
    }

    /** 
     * Set isAuto flag
     * @param isAuto The value of isAuto.
     * @exception XError
     */
    public final void setIsAuto(boolean isAuto) throws XError{
	setParameter("isAuto", isAuto);
    }

}
