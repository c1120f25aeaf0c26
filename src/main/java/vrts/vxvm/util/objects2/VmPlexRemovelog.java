package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

/****
 * VmPlexRemovelog is an operation wrapper around the IData interface
 * @see IData
 ****/
 
public class VmPlexRemovelog
    extends VmOperation
{
    public VmPlexRemovelog(VmObject obj)
    {
        // Remove-log uses code 4003 and takes no parameters.
        super(0, Codes.PLEXOP_REMOVELOG);
	setLegacyInterface(  "{61678c9a-1dd2-11b2-9623-0800209ead9c}");
    	setRbaInterface ( "{c4a639f8-1dd1-11b2-b2c1-a27bad0be511}");
	setObject(obj);
    }
}
