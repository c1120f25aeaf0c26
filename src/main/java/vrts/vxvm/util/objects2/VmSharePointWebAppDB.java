/*
 * Wraps a data object that must be of type vrts_vxvm_sp_webapp_db and can walk up to either a web
 * application or an admin web application parent. Both lookups go through the parent container on
 * each call and return null when nothing usable is found.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;

public class VmSharePointWebAppDB extends VmObject {
    public VmSharePointWebAppDB(IData sharePointObject) throws InvalidTypeException {
        super(sharePointObject);
        if (!sharePointObject.isA("vrts_vxvm_sp_webapp_db"))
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

    public VmSharePointWebApp getWebApp(){
        try {
            // Catching ArrayIndexOutOfBoundsException makes an empty parent list give null. For
            // example, a database with no vrts_vxvm_sp_webapp parent returns null here.
            IData webDB = (IData)((data.getParentContainer().getObjects(data.getParents("vrts_vxvm_sp_webapp"))).elementAt(0));
            return VmObjectFactory.createSharePointWebApp(webDB);
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        } catch (InvalidTypeException e) {
            return null;
        } catch (XError e) {
            return null;
        }
    }	
    
    public VmSharePointAdminWebApp getAdminWebApp(){
        try {
            // Same lookup for an admin web application parent. A database attached only to a web
            // application gets an empty list here, so elementAt(0) fails and null is returned.
            IData adminwebDB = (IData)((data.getParentContainer().getObjects(data.getParents("vrts_vxvm_sp_admin_webapp"))).elementAt(0));
            return VmObjectFactory.createSharePointAdminWebApp(adminwebDB);
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        } catch (InvalidTypeException e) {
            return null;
        } catch (XError e) {
            return null;
        }
    }	
}
