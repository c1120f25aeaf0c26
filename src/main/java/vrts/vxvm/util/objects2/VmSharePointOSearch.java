/*
 * Wraps a vrts_vxvm_sp_osearch data object, giving access to its database and index children and
 * to its parent services provider. Child lists come from VmObjectFactory by type name and are
 * converted by the matching factory method. The parent is found through the parent container on
 * each call.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;

public class VmSharePointOSearch extends VmObject {
    public VmSharePointOSearch(IData sharePointObject) throws InvalidTypeException {
        super(sharePointObject);
        if (!(sharePointObject.isA("vrts_vxvm_sp_osearch"))){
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
        // Unlike the farm getters, the child list is handed straight to the factory without a null
        // check here.
        Vector dbData = VmObjectFactory.getChildren(data, "vrts_vxvm_sp_osearch_db");
        return (VmObjectFactory.createSharePointOSearchDBs(dbData));
    }
    
    public Vector getIndexComponents(){
        Vector indexData = VmObjectFactory.getChildren(data, "vrts_vxvm_sp_osearch_index");
        return (VmObjectFactory.createSharePointOSearchIndexs(indexData));
    }
    
    public VmSharePointServicesProvider getServicesProvider(){
	try {
            // Takes the first vrts_vxvm_sp_ssp parent. A factory type rejection or an XError
            // returns null.
            IData sspData = (IData)((data.getParentContainer().getObjects(data.getParents("vrts_vxvm_sp_ssp"))).elementAt(0));
            return VmObjectFactory.createSharePointServicesProvider(sspData);
        } catch (InvalidTypeException e) {
            return null;
        } catch (XError e) {
            return null;
        }
    }
}
