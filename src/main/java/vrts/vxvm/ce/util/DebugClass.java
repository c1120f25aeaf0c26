package vrts.vxvm.ce.util;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;

/**
 * Description: The DebugClass is a debugging class used for analyzing the
 * output of OperationResponses. 
 */
public class DebugClass {

  /**
   * Reads the "ncmds" and "ncmds_execd" properties of the response and discards the results. A
   * response missing either property fails here with a NullPointerException.
   */
  public DebugClass(OperationResponse osd) {
    PropertySet debug = new PropertySet();
    debug = osd.getPropertySet();
    debug.getProperty("ncmds").getValue().hashCode();
    debug.getProperty("ncmds_execd").getValue().hashCode();
  }
}
