/*
 * Builds the prepare-for-restore operation on one volume, with no parameters beyond the operation
 * code, two interface identifiers and the target object.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class VmVolumePrepforrestore extends VmOperation {

    public VmVolumePrepforrestore(VmObject vmobject) {
	super(0, Codes.VOLOP_PREPFORRESTORE);
	setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
	setRbaInterface("{6b9cb4f4-1dd2-11b2-a80b-b2e4f00c69fc}");
	setObject(vmobject);
    }

}
