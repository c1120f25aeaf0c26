package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Generated class for 'disk setSmartMonitoring' operation
 */
public class VmDiskSetSmartMonitoring extends VmOperation {
    /**
     * Constructs from an VmObject.
     * @param obj Object to operate on.
     */
    public VmDiskSetSmartMonitoring(VmObject obj) {
        // Sets both the monitoring rate and whether monitoring is turned on.
        super(0, Codes.DISKOP_SET_SMART_MONITOR_PARAM);

		setLegacyInterface("{58171d30-c9cc-41f4-93b4-a29de374c987}");

		setRbaInterface("{655c2030-b048-4e3a-ab11-fe0a269ebd6c}");
        setObject(obj);
    }

    /**
     * Set the 'smart monitor rate' parameter.
     */
    public final void setRate(int rate)throws XError {
        // The rate is sent as a plain int.
        setParameter("smart monitor rate", rate);
    }

    /**
     * Set the 'enable smart monitor' parameter.
     */
    public final void setEnable(boolean enable)throws XError {
        // Turns SMART monitoring on or off.
        setParameter("enable smart monitor", enable);
    }
}
