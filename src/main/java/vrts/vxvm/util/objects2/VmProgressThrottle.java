/*
 * Wraps a progress object in an operation on the shared progress interface, carrying one integer
 * throttle parameter.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmProgressThrottle extends VmOperation
{
    public VmProgressThrottle (VmProgress progress)
    {
	super (0, 7001);
	setObject (progress);
	setInterface ("{c9b56810-1dd1-11b2-ac14-c4ea60566854}");
    }
    
    public void setThrottle (int i) throws XError
    {
	setParameter ("throttle", i);
    }
}
