/*
 * Wraps a vrts_vxvm_log data-model object. It maps the numeric State to a localized healthy or
 * not-healthy text, and builds volume wrappers for its vrts_vxvm_volume children through
 * VmObjectFactory.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;

public class VmLog extends VmObject {
    public VmLog(IData iData) throws InvalidTypeException {
	super(iData);
	if (!iData.isA("vrts_vxvm_log"))
	    throw new InvalidTypeException();
    }

    public final String toString() {
	return getName();
    }

    public final String getName() {
	return super.getName();
    }
    
    /**
     * A missing State property yields the not-healthy text; only the value 0 yields healthy.
     */
    public final String getState() {
	String state = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
	Property prop = data.getProperty("State");
	if(prop != null) {
	    int s = ((Uint32)prop.getValue()).intValue();
	    if(s == 0) {
		state = VxVmCommon.resource.getText("STATE_HEALTHY");
	    } else {
		state = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
	    }
	}
	return state;
    }

    public final Vector getVolumes() {
	Vector v = VmObjectFactory.getChildren(data, "vrts_vxvm_volume");
	Vector vols = new Vector();
	if(v != null) {
	    try {
		// If createVolume throws InvalidTypeException, the loop stops and the returned list holds
		// only the volumes created before that child; a null child list gives an empty Vector.
		for(int i = 0; i < v.size(); i++) {
		    IData d = (IData)v.elementAt(i); 
		    vols.addElement(VmObjectFactory.createVolume(d));
		}
	    } catch (InvalidTypeException e) {
	    }
	}
	return vols;
    }

    

};
