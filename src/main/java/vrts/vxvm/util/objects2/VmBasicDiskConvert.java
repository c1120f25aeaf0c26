package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

// Convert a "pseudo VxVM disk" to "real VxVM disks"

public class VmBasicDiskConvert extends VmOperation {

    public VmBasicDiskConvert(VmObject o) {
        // Operation code 1111; the target is the pseudo disk to convert.
        super(0, 1111);
        setLegacyInterface("{b2a432b9-a074-4bf7-8ee0-a13ab13328dc}");
        setRbaInterface("{ecad139d-4e7b-4e4e-b6ac-57590dfb2a7c}");
        setObject(o);
    }

    public final void setStyle(int s)
    throws XError
    { setUint32Parameter("STYLE", s); }

}
