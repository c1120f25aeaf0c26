/*
 * Builds the remove-log operation for one volume. The constructor fixes the operation code,
 * interface identifiers and target, and each setter adds one named parameter. Unset options are
 * simply absent from the parameter set.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmVolumeRemovelog extends VmOperation {
    
    public VmVolumeRemovelog(VmObject vmobject) {
        super(0, Codes.VOLOP_REMOVELOG);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{6b9cb4f4-1dd2-11b2-a80b-b2e4f00c69fc}");
        setObject(vmobject);
    }
    
    final public void setDisks(Vector disks) throws XError {
        setParameter("disks", disks);
    }
    
    final public void setFmr(boolean fmr) throws XError {
        setParameter("fmr", fmr);
    }
    
    /**
     * The count goes out as an int under ncopies, with no range check on this side, so zero or
     * negative values reach the request unchanged.
     */
    final public void setNcopies(int ncopies) throws XError {
        setParameter("ncopies", ncopies);
    }
    
    final public void setOverride(boolean override) throws XError {
        setParameter("override", override);
    }
    
    final public void setVerify(boolean verify) throws XError {
        setParameter("verify", verify);
    }
    
}
