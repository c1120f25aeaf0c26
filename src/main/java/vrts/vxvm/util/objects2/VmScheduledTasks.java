/*
 * Wraps scheduled-tasks data, exposing its vendor, component GUID and health state, and resolves
 * its child objects through the owning container. The state mapping matches the one in VmSchedule:
 * only 0 reads as healthy, and a missing State reads as not healthy.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;

public class VmScheduledTasks extends VmObject 
{

    public VmScheduledTasks(IData data) throws InvalidTypeException {
        super(data);
        if (!data.isA("vrts_vxvm_scheduledtasks")) {
            throw new InvalidTypeException();
        }
    }

    public final String toString() {
        return getName();
    }

    public final String getName() {
        return super.getName();
    }
    
    public final String getVendor() {
        String tasksVendor = "";
        Property vendorName = data.getProperty("VENDOR");
        if (vendorName != null) {
            tasksVendor = vendorName.getValue().toString();
        }
        return tasksVendor;
    }
  
    public final String getComponentNameGUID() {
        // Empty string when the property is absent.
        String compNameGUID = "";
        Property componentNameGUID = data.getProperty("COMPONENT_NAME_GUID");
        if (componentNameGUID != null) {
            compNameGUID = componentNameGUID.getValue().toString();
        }
        return compNameGUID;
    }

    public final Vector getSchedules() {
        // Both vectors start empty so that a failure still returns a non-null result.
        Vector childrensID = new Vector();
        Vector schedulerVector = new Vector();
        IContainer container = data.getParentContainer();
        try {
            // Child IDs are collected under the VRTS_Object class name and then resolved together;
            // the elements come back as the container returns them and are not wrapped here.
            childrensID = data.getChildren("VRTS_Object");
            schedulerVector = container.getObjects(childrensID);
        } catch (XError x) {
            // If either call throws XError, the error is logged and the empty vector created above
            // is returned, because schedulerVector is assigned only when getObjects returns.
            Bug.log(this, x);
        }
        return schedulerVector;
    }

    public final String getState() {
        // A missing State property yields the not-healthy label.
        String state = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
        Property property = data.getProperty("State");
        if (property != null) {
            int intState = ((Uint32) property.getValue()).intValue(); 
            if (intState == 0) {
                state = VxVmCommon.resource.getText("STATE_HEALTHY");
            } else {
                state = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
            }
        } 
        return state;
    }
}
