/*
 * Packages a given progress object as an operation on the interface isVxVmTask also accepts.
 */
package vrts.vxvm.util.objects2;

public class VmProgressClear extends VmOperation
{
    public VmProgressClear (VmProgress progress)
    {
	super (0, 501);
	setObject (progress);
	setInterface ("{e5c517df-bad6-46a4-93e7-bb8f97b4ba20}");
    }
}
