/*
 * Wraps a data object that must be of type vrts_vxvm_sp_ssp_db and lets callers walk up to its
 * parent services provider. The constructor rejects any other type, and the parent is looked up
 * again through the parent container on each call.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;

public class VmSharePointServicesProviderDB extends VmObject {
    public VmSharePointServicesProviderDB(IData sharePointObject) throws InvalidTypeException {
        super(sharePointObject);
        if (!sharePointObject.isA("vrts_vxvm_sp_ssp_db"))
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

    public VmSharePointServicesProvider getServicesProvider(){
        try {
            // Only the first vrts_vxvm_sp_ssp parent is used. A factory type rejection or an
            // XError gives null.
            IData sspDB = (IData)((data.getParentContainer().getObjects(data.getParents("vrts_vxvm_sp_ssp"))).elementAt(0));
            return VmObjectFactory.createSharePointServicesProvider(sspDB);
        } catch (InvalidTypeException e) {
            return null;
        } catch (XError e) {
            return null;
        }
    }	
}
