/*
 * Wraps a vrts_vxvm_sp_spsearch data object, giving access to its database and index children and
 * to its parent farm. Child lists come from VmObjectFactory by type name and are converted by the
 * matching factory method. The farm is found through the parent container on each call.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;

public class VmSharePointSPSearch extends VmObject {
    public VmSharePointSPSearch(IData sharePointObject) throws InvalidTypeException {
        super(sharePointObject);
        if (!(sharePointObject.isA("vrts_vxvm_sp_spsearch"))){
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
        // The child list goes to the factory without a null check, and the same holds for the
        // index getter below.
        Vector dbData = VmObjectFactory.getChildren(data, "vrts_vxvm_sp_spsearch_db");
        return (VmObjectFactory.createSharePointSPSearchDBs(dbData));
    }
    
    public Vector getIndexComponents(){
        Vector indexData = VmObjectFactory.getChildren(data, "vrts_vxvm_sp_spsearch_index");
        return (VmObjectFactory.createSharePointSPSearchIndexs(indexData));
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
