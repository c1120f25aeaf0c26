/*
 * Builds a disk conversion request under Codes.DISKOP_CONVERT for one VmObject, with legacy and
 * RBA interface identifiers. Its one setter stores the target STYLE.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

// Convert a "pseudo VxVM disk" to "real VxVM disks"

public class VmBasicDiskConvert extends VmOperation {

    public VmBasicDiskConvert(VmObject o) {
        super(0, Codes.DISKOP_CONVERT);
        setLegacyInterface("{b2a432b9-a074-4bf7-8ee0-a13ab13328dc}");
        setRbaInterface("{ecad139d-4e7b-4e4e-b6ac-57590dfb2a7c}");
        setObject(o);
    }

    /**
     * STYLE is stored as an unsigned 32-bit parameter through setUint32Parameter.
     */
    public final void setStyle(int s)
    throws XError
    { setUint32Parameter("STYLE", s); }

}
