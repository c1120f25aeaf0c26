/*
 * Wraps a vrts_vxvm_instance data-model object, reading its VENDOR and State properties and
 * walking the object graph. It goes up to its first parent of class vrts_vxvm_vss_writer and down
 * to its vrts_vxvm_vss_writer_component children, which VmObjectFactory turns into wrapper
 * objects.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;

public class VmInstance extends VmObject {
    public VmInstance(IData iData) throws InvalidTypeException {
	super(iData);
	if (!iData.isA("vrts_vxvm_instance"))
	    throw new InvalidTypeException();

    }
    
    public final String toString() {
	return getName();
    }

    public final String getName() {
	return super.getName();
    }
    
    public final String getVendor() {
	Property prop = data.getProperty("VENDOR");
	if (prop != null) {
	    return prop.getValue().toString();
	} else {
	    return "";
	}
    } 

    
    /**
     * Starts from the not-healthy text, so a missing State property reads as not healthy. A State
     * of 0 maps to the healthy text, and any other value, such as 3, maps to not healthy.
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

    public final VmWriter getWriter(){
        IData writerData = null;
        try {
            // Resolves the parent references through the parent container and takes the first one.
            // An InvalidTypeException returns null at once, while XError and Error are logged and
            // fall through to the final null.
            writerData = (IData) ((this.data.getParentContainer()).getObjects(this.data.getParents("vrts_vxvm_vss_writer"))).elementAt(0);
            return new VmWriter(writerData);

        }catch (InvalidTypeException itExp) {
            return null;
        }
        catch (XError objExp) {
            Bug.log(this, "XError caught - " + objExp);
        }
        catch (Error objExp) {
            Bug.log(this, "Error caught - " + objExp);
        }

        return null;

    }

    public final Vector getComponents(){
        return VmObjectFactory.createComponents(VmObjectFactory.getChildren(this.data, "vrts_vxvm_vss_writer_component"));
    }

};
