/*
 * Builds an operation on a given object with legacy and RBA interfaces, carrying a boolean switch
 * and an integer track alignment.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmSetTrackAlignment extends VmOperation
{
    public VmSetTrackAlignment (VmObject vmobject)
    {
	super (0, 6033);
	setLegacyInterface ("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
	setRbaInterface ("{e82690f8-1dd1-11b2-805a-2b7f063965ec}");
	setObject (vmobject);
    }
    
    public final void setEnableTrackAlignment (boolean flag) throws XError
    {
	setParameter ("Enable Track Alignment", flag);
    }
    
    public final void setTrackAlignment (int i) throws XError
    {
	// Passed through setUint32Parameter, unlike the boolean, which goes through setParameter.
	setUint32Parameter ("Track Alignment", i);
    }
}
