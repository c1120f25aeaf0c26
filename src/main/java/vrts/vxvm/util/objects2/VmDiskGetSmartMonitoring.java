/*
 * Creates a parameterless request with code DISKOP_GET_SMART_MONITOR_PARAM. It shares both
 * interface identifiers with the SMART check request and differs from it only in this code.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class VmDiskGetSmartMonitoring extends VmOperation {
	public VmDiskGetSmartMonitoring(VmObject vmobject)
	{
        super(0, Codes.DISKOP_GET_SMART_MONITOR_PARAM);
        setLegacyInterface("{58171d30-c9cc-41f4-93b4-a29de374c987}");
        setRbaInterface("{8b89900c-19e4-4f11-a04a-24465513b0d7}");
        setObject(vmobject);
    }
}
