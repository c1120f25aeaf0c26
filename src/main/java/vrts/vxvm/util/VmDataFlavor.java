/*
 * DataFlavor subclass exposing one shared flavor whose representation class is VxObjID, so those
 * IDs can be transferred.
 */
package vrts.vxvm.util;

import java.awt.datatransfer.DataFlavor;

import vrts.ob.ci.lang.dom.VxObjID;

public class VmDataFlavor extends DataFlavor
{
    private static final long serialVersionUID = 1L;

    public static final VmDataFlavor VxObjIDFlavor = 
	new VmDataFlavor(VxObjID.class, "VxObjID Flavor");


    public VmDataFlavor (Class clazz, String name)
    {
	super(clazz,name);
    }
}
