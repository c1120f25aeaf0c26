/*
 * Builds the change-layout operation for a volume. It uses the same legacy interface ID as the
 * other volume operations here but has its own RBA interface ID. The setters record the
 * destination layout, column count and stripe width, the disks, optional temporary disks and size,
 * a plex name and whether to keep the size.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmVolumeChangelayout extends VmOperation {

  public VmVolumeChangelayout(VmObject obj) {
    super(0, Codes.VOLOP_CHANGELAYOUT);
    setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
    setRbaInterface("{ded01b82-1dd1-11b2-963e-df88930a5d8f}");
    setObject(obj);
  }

  public final void setDest_layout(int dest_layout) throws XError {
    setParameter("dest_layout", dest_layout);
  }
  public final void setDest_ncol(int dest_ncol) throws XError {
    setParameter("dest_ncol", dest_ncol);
  }
  public final void setDest_stwidth(int dest_stwidth) throws XError {
    setParameter("dest_stwidth", dest_stwidth);
  }
  public final void setDisks(Vector disks) throws XError {
    setParameter("disks", disks);
  }
  public final void setKeepsize(boolean keepsize) throws XError {
    setParameter("keepsize", keepsize);
  }
  public final void setPlexname(String plexname) throws XError {
    setParameter("plexname", plexname);
  }
  public final void setTmpdisks(Vector tmpdisks) throws XError {
    setParameter("tmpdisks", tmpdisks);
  }
  /**
   * tmpsize is passed as a String, while the other sizing parameters here are ints.
   */
  public final void setTmpsize(String tmpsize) throws XError {
    setParameter("tmpsize", tmpsize);
  }

}
