/*
 * Builds a request under Codes.DISKOP_BASIC_PING for one VmObject, with legacy and RBA interface
 * identifiers. Its one setter supplies the ping interval.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmBasicDiskPing extends VmOperation {

    public VmBasicDiskPing(VmObject o) {
        super(0, Codes.DISKOP_BASIC_PING);
        setLegacyInterface("{b2a432b9-a074-4bf7-8ee0-a13ab13328dc}");
        setRbaInterface("{40d126f0-b679-4878-9cf4-d3c5befb54be}");
        setObject(o);
    }

    /**
     * The interval is stored under "PingDiskInterval" through setUint32Parameter.
     */
    public final void setInterval(int s)
    throws XError
    { setUint32Parameter("PingDiskInterval", s); }

}
