/*
 * Builds an operation on the legacy interface that takes a vector of disks and integer flags as
 * parameters; neither setter checks its input.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

public class VmRemoveDiskFromSite extends VmOperation
{
    public VmRemoveDiskFromSite ()
    {
	super (0, 1123);
	setLegacyInterface ("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
    }
    
    public final void setDisks (Vector vector) throws XError
    {
	setParameter ("disks", vector);
    }
    
    public final void setFlags (int i) throws XError
    {
	setParameter ("flags", i);
    }
}
