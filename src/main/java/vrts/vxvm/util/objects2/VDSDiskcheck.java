package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Takes the same parameters as VDSDiskadd under code 13304 and returns a check result instead of
 * adding the disks.
 */
public class VDSDiskcheck extends VmOperation {

    public VDSDiskcheck(VmObject disk) {
        super(0, Codes.VDS_MTHD_DISKCHECK);
        setLegacyInterface("{2ebd58d8-ac2b-46ed-987d-9956314151bc}");
        setRbaInterface("{2ebd58d8-ac2b-46ed-987d-9956314151bc}");
        setObject(disk);
    }
    
    /**
     * Despite the name, the disks go under "daids", the same key VDSDiskadd uses.
     */
    public final void setDisks(Vector disks) throws XError {
		setParameter("daids", disks);
	} 
	
	/** sets user comment for the operation.
     */
    public final void setComment(String comment) throws XError {
		setParameter("comment", comment);
	} 
	
    /** if true, to create group if it doesn't exist.
     */
	public final void setCreatedg(boolean creategrp) throws XError {
		setParameter("createdg", creategrp);
	} 
	
	 /** sets Disk Group Name.
     */
    public final void setDgname(String dgname) throws XError {
		setParameter("dgname", dgname);
	} 
	
   
    
	/** sets Seed disk value.
     */
    public final void setDmseedname(String dmseedname) throws XError {
		setParameter("dmseedname", dmseedname);
	} 
	
	 /** On true overwrites the disk even if they are Dynamic
      */
    public final void setOverride(boolean override) throws XError {
		setParameter("override", override);
	}
	
    /** Sets shared access for the disk.
     */
	public final void setShared(boolean shared) throws XError {
		setParameter("shared", shared);
	} 
	
    /** If true prints only possible condition for Add operation
     */
	public final void setVerify(boolean verify) throws XError {
		setParameter("verify", verify);
	}
	
	 /**
     * Returns the results Vector of the check.
     */

	public final Vector getResults() throws XError {
		return getParameterVector("results");
	} 

} /* class VDSDiskcheck*/
