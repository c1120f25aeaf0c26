package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;

/**
 * Wrapper for the SharePoint application object (vrts_vxvm_application_sp) that restore and snapback act on.
 */
public class VmSPApplication extends VmObject {
    public VmSPApplication(IData data) throws InvalidTypeException {
        super(data);
        // Only the SharePoint application type is accepted. Search databases and indexes have
        // their own wrapper classes.
        if (!data.isA("vrts_vxvm_application_sp"))
            throw new InvalidTypeException();
    }

    public String toString() {
        return getName();
    }

    public String getName() {
        return super.getName();
    }
}
