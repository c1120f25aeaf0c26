package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;

/**
 * Base of the alert object; see {@link VmAlert}.
 */
abstract class VmAlertAbs extends VmObject {

    /**
     * Package-private, so only classes in this package can extend or construct it.
     */
    VmAlertAbs(IData data) throws InvalidTypeException {
	super(data);
    }
}
