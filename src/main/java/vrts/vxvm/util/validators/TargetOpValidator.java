/*
 * Static checks decide target login, logout and persistent-login removal from an IData object,
 * which VmObjectFactory turns into a VmTarget. An InvalidTypeException from the factory makes the
 * check return false. Login is always allowed, logout needs status 1, and removing a persistent
 * login needs a nonzero login type.
 */
package vrts.vxvm.util.validators;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmTarget;

/**
 * Strictly check the validity of target operations.
 *
 */

public class TargetOpValidator {

    public static boolean canLogin(IData data){
		return true;
	}

	public static boolean canLogout(IData data){
		VmTarget target;
		try {
		    target = VmObjectFactory.createTarget(data);
		} catch(InvalidTypeException ite) {
		    return false;
		}
		if(target.getStatus()!=1)
			return false;
		return true;
    }

	public static boolean canRemovePersistentLogin(IData data){
		VmTarget target;
        try {
            target = VmObjectFactory.createTarget(data);
        } catch(InvalidTypeException ite) {
            return false;
		}
		if(target.getLogintype()==0)
			return false;
		return true;
    }
}
