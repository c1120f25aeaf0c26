/*
 * Builds a request under Codes.MPIO_SET_ARRAY_SCSI_POLICY with a legacy interface identifier and
 * no target object. It carries two 32-bit settings: the SCSI reservation type and the entity
 * control setting.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class VmArrayScsiSupport extends VmOperation {

    public VmArrayScsiSupport() {
        super(0, Codes.MPIO_SET_ARRAY_SCSI_POLICY);
        setLegacyInterface("{74162FE4-1435-417B-CF35-B95FEF7308B6}");
    }


    /**
     * Set the SCSI reservation type.
     */
    public void setScsiReservationType(int type) throws Exception {
        // The key is "Scsi3supportsetting" even though the method talks about a reservation type;
        // the key must be kept as written.
        setUint32Parameter("Scsi3supportsetting",type);
    }


    /**
     * Set the SCSI reservation entity control setting.
     */
    public void setEntityControlSetting(int entityControlSetting)
                                                            throws Exception {
        setUint32Parameter("Entitycontrolsetting", entityControlSetting);
    }

}
