/*
 * Wraps a data object that must be of type vrts_vxvm_sp_configuration_db and lets callers walk up
 * to the farm that owns it. The constructor rejects any other type, and the farm is looked up
 * again through the parent container on each call.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;

public class VmSharePointConfigurationDB extends VmObject {
    public VmSharePointConfigurationDB(IData sharePointObject) throws InvalidTypeException {
        super(sharePointObject);
        if (!sharePointObject.isA("vrts_vxvm_sp_configuration_db"))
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

    public VmSharePointFarm getFarm(){
        try {
            // Only the first vrts_vxvm_sp_farm parent is wrapped. A factory type rejection or an
            // XError gives null instead of an exception.
            IData farmData = (IData)((data.getParentContainer().getObjects(data.getParents("vrts_vxvm_sp_farm"))).elementAt(0));
            return VmObjectFactory.createSharePointFarm(farmData);
        } catch (InvalidTypeException e) {
            return null;
        } catch (XError e) {
            return null;
        }
    }	
}
