/*
 * Asks for the structure of one volume and exposes two results, the database and the root object,
 * each read by parameter name. Unlike its siblings, it registers no interface identifiers, only
 * the request code and the target.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmVolumeGetstructure extends VmOperation {
    
    public VmVolumeGetstructure(VmObject vmobject) {
        super(0, Codes.VOLREQ_GETSTRUCTURE);
        setObject(vmobject);
    }
    
    public Database getDatabase() throws XError {
        return getParameterDatabase("database");
    }
    
    public Object getRoot() throws XError {
        return getParameterObject("root");
    }
    
}
