/*
 * Creates a parameterless request with code DISKOP_GET_SMART_CHECK for the given object. Its
 * interface identifiers are the same ones the SMART monitoring request uses.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class VmDiskGetSmartCheck extends VmOperation {
	public VmDiskGetSmartCheck(VmObject vmobject)
	{
        super(0, Codes.DISKOP_GET_SMART_CHECK);
        setLegacyInterface("{58171d30-c9cc-41f4-93b4-a29de374c987}");
        setRbaInterface("{8b89900c-19e4-4f11-a04a-24465513b0d7}");
        setObject(vmobject);
    }
}
