/*
 * Builds an operation on a given object with legacy and RBA interfaces, carrying an application
 * name under APP_NAME, the same key VmSchedule reads.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmSchedOpXMLFilesGet extends VmOperation
{
    public VmSchedOpXMLFilesGet (VmObject vmobject)
    {
	super (0, 14013);
	setLegacyInterface ("{c81b16ca-aa2f-4e0e-91ab-472e56569d60}");
	setRbaInterface ("{6d640ac3-03c9-41fe-8d83-772cb00f56a2}");
	setObject (vmobject);
    }
    
    public final void setAppName (String s) throws XError
    {
	setParameter ("APP_NAME", s);
    }    
}
