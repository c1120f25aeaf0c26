/*
 * Builds an operation on a given object that sets both a legacy and an RBA interface and takes no
 * parameters.
 */
package vrts.vxvm.util.objects2;

public class VmRemovePrivateDiskGroupProtection extends VmOperation
{
    public VmRemovePrivateDiskGroupProtection (VmObject vmobject)
    {
	super (0, 2017);
	setLegacyInterface ("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
	setRbaInterface ("{a8bdac3a-1dd1-11b2-b7d2-f5b7514ed7c2}");
	setObject (vmobject);
    }
}
