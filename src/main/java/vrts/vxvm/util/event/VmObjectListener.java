package vrts.vxvm.util.event;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.event.VISISObjectListener;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * Listener callbacks for tasks attached to a VM object, adding to the base object listener events.
 */
public interface VmObjectListener
	extends VISISObjectListener {
    
    // Adds a task to the given object
    public void addTask(VmObject obj, VmProgress vmprog);
    
    // Removes a task from the given object
    public void removeTask(VmObject obj, VxObjID taskID);
}
