/*
 * Wraps a vrts_vxvm_sp_ssp data object and exposes three kinds of child component plus its parent
 * farm. Each child getter fetches the children of one type and converts them in a single factory
 * call. The farm is looked up through the parent container on each call.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;

public class VmSharePointServicesProvider extends VmObject {
    public VmSharePointServicesProvider(IData sharePointObject) throws InvalidTypeException {
        super(sharePointObject);
        if (!sharePointObject.isA("vrts_vxvm_sp_ssp"))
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

    public Vector getSPOSearchComponents(){
        // Children of type vrts_vxvm_sp_osearch become VmSharePointOSearch-style wrappers via the
        // factory. No null check is made between the two calls.
        return VmObjectFactory.createSharePointOSearchs(VmObjectFactory.getChildren(data, "vrts_vxvm_sp_osearch"));
    }
    
    public Vector getSPWebAppDBComponents(){
        return VmObjectFactory.createSharePointWebAppDBs(VmObjectFactory.getChildren(data, "vrts_vxvm_sp_webapp_db"));
    }
    
    public Vector getSPServicesProviderDBComponents(){
        return VmObjectFactory.createSharePointServicesProviderDBs(VmObjectFactory.getChildren(data, "vrts_vxvm_sp_ssp_db"));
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
