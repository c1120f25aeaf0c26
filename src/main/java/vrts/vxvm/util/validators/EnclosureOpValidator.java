/*
 * Allows renaming only for a single selected enclosure whose IData reports the interface named by
 * the fixed GUID string, tested through VxVmLibCommon.hasInterface.
 */
package vrts.vxvm.util.validators;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.Enclosure;

public class EnclosureOpValidator {
	public static boolean canRename(Vector vEnclosures)	{
		Enclosure enclosure = (Enclosure) vEnclosures.elementAt(0);

		if(vEnclosures.size() > 1)
			return false;

		IData idata = enclosure.getIData();
		if(!VxVmLibCommon.hasInterface(idata, "{BDD73181-3A14-43AA-859E-8836F0EBE48C}"))
			return false;
		else
			return true;
	}
}
