package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Operation that converts the style of a dynamic disk.
 */
public class VmDynamicDiskConvert extends VmOperation {
    public VmDynamicDiskConvert(VmObject object) {
        // The operation is built, its two interface ids set, and then the target object is
        // attached.
        super(0, Codes.DISKOP_CONVERT);

        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{af227344-1dd1-11b2-9eed-c05b0534d809}");
        setObject(object);
    }

    /* Disk style of operation */
    public final void setStyle(int style) throws XError {
        // The style is sent as an unsigned 32-bit STYLE parameter; a failure surfaces as XError.
        setUint32Parameter("STYLE", style);
    }
}
