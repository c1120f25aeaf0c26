/*
 * Builds the stop request that matches VmBasicDiskPing. It uses the same legacy and RBA interface
 * identifiers but the opcode Codes.DISKOP_BASIC_STOP_PING, and takes no parameters.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class VmBasicDiskPingStop extends VmOperation {

    public VmBasicDiskPingStop(VmObject o) {
        super(0, Codes.DISKOP_BASIC_STOP_PING);
        setLegacyInterface("{b2a432b9-a074-4bf7-8ee0-a13ab13328dc}");
        setRbaInterface("{40d126f0-b679-4878-9cf4-d3c5befb54be}");
        setObject(o);
    }

}
