/*
 * Wraps a VSS provider service's IData without checking its type, and calls cleanup before
 * finalization.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;

public class VmVSSProvService extends VmObject {

  VmVSSProvService(IData data) throws InvalidTypeException {
    super(data);
  }


  // ----------------------------------------------------------------------------

  protected void finalize() throws Throwable {
    cleanup();
    super.finalize();
  }

}
