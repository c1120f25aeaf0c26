package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * ERDM Command: MigrateStorageConfigChecker
 */
public class MigrateStorageConfigChecker extends VmOperation {

    /** 
     * Constructor
     * @param engine the VmObject on which to invoke this function
     */
    public MigrateStorageConfigChecker(VmObject engine) {
        // The checker is command 2051, and the matching operation is 2052 on the same legacy
        // interface.
        super(0, Codes.DGOP_QUERY_SMIGRATION);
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
	setParameter("volumeids", sourceVolumes);
    }

    /** 
     * Set name of target disks
     * @param targetDisks The value of target disk names.
     * @exception XError
     */
    public final void setTargetDisks(Vector targetDisks) throws XError{
	setParameter("diskids", targetDisks);
    }

    /** 
     * Set relayout flag 
     * @param relayoutFlag The value of relayout flag.
     * @exception XError
     */
    public final void setRelayoutFlag(Vector relayoutFlag) throws XError{
	// Relayout, layout, column and unit-size values are passed as vectors, presumably with one
	// entry for each source volume in the same order.
	setParameter("isrelayout", relayoutFlag);
    }

    /** 
     * Set target layout 
     * @param targetLayout The value of target layout.
     * @exception XError
     */
    public final void setTargetLayout(Vector targetLayout) throws XError{
	setParameter("targetlayout", targetLayout);
    }

    /** 
     * Set column number 
     * @param columnNum The value of column number.
     * @exception XError
     */
    public final void setColumnNum(Vector columnNum) throws XError{
	setParameter("columns", columnNum);
    }

    /** 
     * Set unit size 
     * @param unitSize The value of unit size.
     * @exception XError
     */
    public final void setUnitSize(Vector unitSize) throws XError{
	setParameter("unitsize", unitSize);
    }

}
