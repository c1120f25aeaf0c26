/*
 * Builds an operation with no target object that sets only a legacy interface and carries one
 * file-name parameter.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmQueryInstalledDSM extends VmOperation
{
    public VmQueryInstalledDSM ()
    {
	super (0, 0);
	setLegacyInterface ("{032b0d9a-dc13-435b-9984-b64bb9de08b6}");
    }
    
    public final void setDSMFileName (String s) throws XError
    {
	setParameter ("InputVDsmName", s);
    }
}
