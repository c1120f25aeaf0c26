/*
 * Packages a given progress object as an operation bound to one fixed interface.
 */
package vrts.vxvm.util.objects2;

public class VmProgressAbort extends VmOperation
{
    public VmProgressAbort (VmProgress progress)
    {
	super (0, 7004);
	setObject (progress);
	setInterface ("{c9b56810-1dd1-11b2-ac14-c4ea60566854}");
    }
}
