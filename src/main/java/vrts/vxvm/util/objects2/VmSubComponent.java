/*
 * Wraps a data object that must be of type vrts_vxvm_vss_writer_subcomponent. It reads its vendor,
 * state, logical path and caption from named properties, with an empty string or the not-healthy
 * text when a property is absent. It also turns its vrts_vxvm_volume children into volume
 * wrappers, always returning a Vector, possibly empty.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;

public class VmSubComponent extends VmObject {
    public VmSubComponent(IData vssObject) throws InvalidTypeException {
        super(vssObject);
        if (!vssObject.isA("vrts_vxvm_vss_writer_subcomponent"))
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
    
    public String getVendor(){
	String vendor = "";
	// Returns an empty string when VENDOR is absent; otherwise the value's toString form.
	Property prop = data.getProperty("VENDOR");
	if(prop != null){
	    vendor = ((prop.getValue()).toString());
	}
	return vendor;
    }
    
    public String getState(){
	//state 0 is healthy, any other value is not healthy
        String state = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
        // Without a State property the not-healthy default stands. The value must be a Uint32: 0
        // maps to STATE_HEALTHY, while 4 maps to STATE_NOTHEALTHY.
        Property prop = data.getProperty("State");
        if(prop != null){
	    int iState = ((Uint32)prop.getValue()).intValue();
            switch(iState){
            case 0:
                state = VxVmCommon.resource.getText("STATE_HEALTHY");
                break;
	    default:
		state = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
            }
        }
        return state;
    }
    public String getLogicalPath() {
        String logicalPath = "";
        // The property names differ from the SharePoint wrappers, and each path or caption falls
        // back to an empty string.
        Property prop = data.getProperty("SubComponent_Logical_path");
        if(prop != null){
            logicalPath = ((prop.getValue()).toString());
        }
        return logicalPath;
    }

    public String getCaption() {
        String caption = "";
        Property prop = data.getProperty("SubComponent_Caption");
        if(prop != null){
            caption = ((prop.getValue()).toString());
        }
        return caption;
    }

    public Vector getVolumes(){
	Vector children = VmObjectFactory.getChildren(data, "vrts_vxvm_volume");
	// Created up front, so the result is never null, even when getChildren returns null.
	Vector volumes = new Vector();
	
	if (children != null){
	    try {
		// The try wraps the whole loop, so a child that createVolume rejects ends the loop.
		// Volumes built before it are kept and later children are skipped.
		for(int i=0; i<children.size(); i++){
		    volumes.addElement(VmObjectFactory.createVolume((IData)children.elementAt(i)));
		}
	    } catch (InvalidTypeException e) {
				;
	    }
	
	}
	return volumes;
    }
}
