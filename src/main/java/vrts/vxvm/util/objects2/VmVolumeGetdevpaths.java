/*
 * Builds a query operation for a volume's device paths. After it runs, each getter reads one named
 * string parameter from the result: block, raw and alternate paths, their _w forms, and the
 * previous block paths.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmVolumeGetdevpaths extends VmOperation {

  public VmVolumeGetdevpaths(VmObject obj) {
    super(0, Codes.VOLREQ_GETDEVPATHS);
    setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
    setRbaInterface("{f1ba8dd6-1dd1-11b2-800b-e1de5b40555f}");
    setObject(obj);
  }

  /**
   * The getters only read results through getParameterString and pass on any XError; nothing is
   * set.
   */
  public final String getAltblockpath() throws XError {
    return getParameterString("altblockpath");
  }
  public final String getAltblockpath_w() throws XError {
    return getParameterString("altblockpath_w");
  }
  public final String getAltrawpath() throws XError {
    return getParameterString("altrawpath");
  }
  public final String getAltrawpath_w() throws XError {
    return getParameterString("altrawpath_w");
  }
  public final String getBlockpath() throws XError {
    return getParameterString("blockpath");
  }
  public final String getBlockpath_w() throws XError {
    return getParameterString("blockpath_w");
  }
  public final String getPrev_altblockpath_w() throws XError {
    return getParameterString("prev_altblockpath_w");
  }
  public final String getPrev_blockpath_w() throws XError {
    return getParameterString("prev_blockpath_w");
  }
  public final String getRawpath() throws XError {
    return getParameterString("rawpath");
  }
  public final String getRawpath_w() throws XError {
    return getParameterString("rawpath_w");
  }

}
