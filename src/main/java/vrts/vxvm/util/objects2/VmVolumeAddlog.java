/*
 * Builds the add-log operation for a volume. The constructor binds the volume and both a legacy
 * and an RBA interface ID, and each setter records one named parameter for the run.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmVolumeAddlog extends VmOperation {

  public VmVolumeAddlog(VmObject obj) {
    super(0, Codes.VOLOP_ADDLOG);
    setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
    setRbaInterface("{6b9cb4f4-1dd2-11b2-a80b-b2e4f00c69fc}");
    setObject(obj);
  }

  public final void setDisks(Vector disks) throws XError {
    setParameter("disks", disks);  
  }
  public final void setFmr(boolean fmr) throws XError {
    setParameter("fmr", fmr);      
  }
  public final void setOverride(boolean override) throws XError {
    setParameter("override", override);  
  }
  public final void setVerify(boolean verify) throws XError {
    setParameter("verify", verify);   
  }
  public final void setIgnoreTrackAlignment(boolean ignoreTrackAlignment) throws XError {
    // The flag is stored as Disabletrackalignment, so passing true turns track alignment off.
    setParameter("Disabletrackalignment", ignoreTrackAlignment);   
  }
}
