/*
 * Builds a request under Codes.FS_CONTROL_GET_CAPMON_PROPERTY for one VmObject. It sets legacy and
 * RBA interface identifiers and takes no parameters.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class VmCapMonitoringGet extends VmOperation {

    public VmCapMonitoringGet(VmObject o) {
        super(0, Codes.FS_CONTROL_GET_CAPMON_PROPERTY);
        setLegacyInterface("{93b228b0-2b64-11d3-b74b-00105a24bfbf}");
        setRbaInterface("{73e4fb39-5311-4a2d-9824-6a6c2d6e6e52}");
        setObject(o);
    }

}
