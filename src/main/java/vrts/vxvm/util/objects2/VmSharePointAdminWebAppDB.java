/*
 * Wraps a data object that must be of type vrts_vxvm_sp_admin_webapp_db and lets callers walk up
 * to its parent admin web application. The constructor rejects any other type, and the parent is
 * looked up again through the parent container on each call.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;

public class VmSharePointAdminWebAppDB extends VmObject {
    public VmSharePointAdminWebAppDB(IData sharePointObject) throws InvalidTypeException {
        super(sharePointObject);
        if (!sharePointObject.isA("vrts_vxvm_sp_admin_webapp_db"))
        {
            throw new InvalidTypeException();
        }
    }

    public String toString() {
        return getName();
    }

    public String getName() {
        return super.getName();
    }

    public VmSharePointAdminWebApp getAdminWebApp(){
        try {
            // Only the first matching parent is used. If the factory rejects its type or the
            // lookup raises XError, null is returned.
            IData adminwebDB = (IData)((data.getParentContainer().getObjects(data.getParents("vrts_vxvm_sp_admin_webapp"))).elementAt(0));
            return VmObjectFactory.createSharePointAdminWebApp(adminwebDB);
        } catch (InvalidTypeException e) {
            return null;
        } catch (XError e) {
            return null;
        }
    }
}
