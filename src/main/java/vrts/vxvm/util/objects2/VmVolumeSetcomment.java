/*
 * Sets the comment on one volume. The constructor binds the operation, interfaces and target, and
 * setValue supplies the comment text under the key value.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmVolumeSetcomment extends VmOperation {
    
    public VmVolumeSetcomment(VmObject vmobject) {
        super(0, Codes.VOLOP_SETCOMMENT);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{ecb6059a-1dd1-11b2-8edf-fe479e6320de}");
        setObject(vmobject);
    }
    
    /**
     * The string is passed as is, with no length or null check on this side.
     */
    final public void setValue(String value) throws XError {
        setParameter("value", value);
    }
    
}
