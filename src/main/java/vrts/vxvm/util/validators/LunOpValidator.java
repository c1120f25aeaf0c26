/*
 * Allows unassigning a LUN only when VmObjectFactory.createLun accepts its IData and the result
 * has targets; an InvalidTypeException, a null target list or an empty one gives false.
 */
package vrts.vxvm.util.validators;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.objects2.VmLun;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class LunOpValidator {
	public static boolean canUnassign(IData iData) {
		VmLun lun = null;
		try	{
			lun = VmObjectFactory.createLun(iData);
		}
		catch (InvalidTypeException e) {
			return false;
		}
		Vector vTargets = lun.getTargets();

		if (vTargets!=null && vTargets.size()!=0)
			return true;
		else
			return false;
	}
}
