/*
 * Wraps a progress object in an operation on the same interface as abort.
 */
package vrts.vxvm.util.objects2;

public class VmProgressResume extends VmOperation
{
    public VmProgressResume (VmProgress progress)
    {
	super (0, 7003);
	setObject (progress);
	setInterface ("{c9b56810-1dd1-11b2-ac14-c4ea60566854}");
    }
}
