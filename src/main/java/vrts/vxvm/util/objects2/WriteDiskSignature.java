/*
 * Builds an operation that writes a disk signature on the given object; setForce adds a boolean
 * force parameter and setStyle adds a STYLE parameter through setUint32Parameter.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class WriteDiskSignature extends VmOperation {

    public WriteDiskSignature(VmObject obj) {
	super(0, Codes.DISKOP_WRITE_SIGNATURE);
	setLegacyInterface("{b2a432b9-a074-4bf7-8ee0-a13ab13328dc}");
	setRbaInterface("{ecad139d-4e7b-4e4e-b6ac-57590dfb2a7c}");
	setObject(obj);
    }

    public final void setForce(boolean forceFlag) throws XError {
	setParameter("force", new Boolean(forceFlag).booleanValue());
    }
    
    public final void setStyle(int style) throws XError {
	setUint32Parameter("STYLE", style);
    }
}
