/*
 * Prepares a VmOperation with its own method code and the same legacy interface ID as the load
 * balance operation. The DSM file name and the support value are each set as one named parameter.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Operation that sets the SCSI-3 support setting of a DSM.
 */
public class VmDSMScsiSupport extends VmOperation {

    public VmDSMScsiSupport() {
        super(0, Codes.MPIO_PROV_MTHD_CENTRIC_SETVDSM_SUPPORTSCSI3);
	setLegacyInterface("{032b0d9a-dc13-435b-9984-b64bb9de08b6}");
    }

    public final void setDSMFileName(String name) throws XError {
	setParameter("InputVDsmName", name);
    }

    public final void setDSMScsiSupport(int support) throws XError {
	// The int is sent as an unsigned 32-bit parameter.
	setUint32Parameter("dsmCentricScsi3Support", support);
    }
}
