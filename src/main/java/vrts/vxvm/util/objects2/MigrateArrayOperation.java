package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * ERDM Command: MigrateArrayOperation
 */
public class MigrateArrayOperation extends VmOperation {

    /** 
     * Constructor
     * @param engine the VmObject on which to invoke this function
     */
    public MigrateArrayOperation(VmObject engine) {
        // Command 1505 has a legacy interface only and no RBA interface, unlike its checker.
        super(0, Codes.DISKOP_ARRAY_MIGRATION);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}"); 
        setObject(engine);
    }    

    /** 
     * Set name of source volumes
     * @param sourceVolumes The value of source volume names.
     * @exception XError
     */
    public final void setSourceVolumes(Vector sourceVolumes) throws XError{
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
     * Set name of enclosureName
     * @param enclosureName The value of enclosureName name.
     * @exception XError
     */
    public final void setEnclosureName(String enclosureName) throws XError{
	// The enclosure name is sent only with the operation and never with the checker.
	setParameter("enclosureName", enclosureName);
    }

}
