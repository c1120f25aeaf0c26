/*
 * Wraps SharePoint admin web-app data, lists its database children and finds its farm parent
 * through the object factory.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;

public class VmSharePointAdminWebApp extends VmObject {
    public VmSharePointAdminWebApp(IData data)
	    throws InvalidTypeException {
	super(data);
	if (!data.isA("vrts_vxvm_sp_admin_webapp")) {
	    throw new InvalidTypeException();
	}
    }

    public String toString() {
	return this.getName();
    }

    public String getName() {
	return super.getName();
    }

    public Vector getDBComponents() {
	// Child data of the web-app database type is gathered and then converted by the factory in a
	// single pass.
	return (VmObjectFactory.createSharePointWebAppDBs(
		VmObjectFactory.getChildren(data,
		    "vrts_vxvm_sp_webapp_db")));
    }

    public VmSharePointFarm getFarm() {
	VmSharePointFarm farm = null;
	try {
	    // Takes the first farm parent found; an InvalidTypeException or XError during lookup or
	    // wrapping leaves the result null.
	    IContainer ctr = data.getParentContainer();
	    Vector ids = data.getParents("vrts_vxvm_sp_farm");
	    IData idata = (IData)(ctr.getObjects(ids)).elementAt(0);
	    farm = VmObjectFactory.createSharePointFarm(idata);
	} catch(InvalidTypeException x1) {
	    farm = null;
	} catch (XError x2) {
	    farm = null;
	}
	return farm;
    }
}
