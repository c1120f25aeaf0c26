/*
 * Wraps a vrts_vxvm_sp_webapp data object, giving access to its web application database children
 * and its parent farm. The database list comes from VmObjectFactory by type name. The farm is
 * found through the parent container on each call.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;

public class VmSharePointWebApp extends VmObject {
    public VmSharePointWebApp(IData sharePointObject) throws InvalidTypeException {
        super(sharePointObject);
        if (!sharePointObject.isA("vrts_vxvm_sp_webapp"))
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
    
    public Vector getDBComponents(){
        // The child list is passed to the factory without a null check.
        Vector dbData = VmObjectFactory.getChildren(data, "vrts_vxvm_sp_webapp_db");
	    return (VmObjectFactory.createSharePointWebAppDBs(dbData));
    }

    public VmSharePointFarm getFarm(){
	try {
            // Takes the first vrts_vxvm_sp_farm parent. A factory type rejection or an XError
            // returns null.
            IData farmData = (IData)((data.getParentContainer().getObjects(data.getParents("vrts_vxvm_sp_farm"))).elementAt(0));
            return VmObjectFactory.createSharePointFarm(farmData);
        } catch (InvalidTypeException e) {
            return null;
        } catch (XError e) {
            return null;
        }
    }
}
