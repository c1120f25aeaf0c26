package vrts.vxvm.util.event;

import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;

/**
 * Listener for a task; VmTaskWatcher calls removed with the task's id and the notification's
 * data when the task object is deleted.
 */
public interface VmTaskListener extends VmObjectListener {

    /**
     * The task object is deleted by the time this runs, so only its id is given.
     */
    public void removed(VxObjID taskId, PropertySet data);
}
