package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Generated class for 'disk setcomment' operation
 */
public class VmDiskSetcomment extends VmOperation {
    /**
     * Constructs from an VmObject.
     * @param obj Object to operate on.
     */
    public VmDiskSetcomment(VmObject obj) {
        // Disk set comment uses the same RBA interface identifier as disk group set comment.
        super(0, Codes.DISKOP_SETCOMMENT);

		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");

		setRbaInterface("{ecb6059a-1dd1-11b2-8edf-fe479e6320de}");

        setObject(obj);
    }
    /**
     * Set the 'value' parameter.
     */
    public final void setValue(String v)throws XError {
        // The comment text goes in the parameter called value.
        setParameter("value", v);
    }
}
