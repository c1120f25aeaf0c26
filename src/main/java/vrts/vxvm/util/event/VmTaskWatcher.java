/*
 * Watches one progress task and tells a VmTaskListener when that task is deleted, passing the
 * deleted task's id and the notification data as a PropertySet.
 */
package vrts.vxvm.util.event;

import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.VISISCommon;
import vrts.util.event.VISISObjectWatcher;
import vrts.vxvm.util.objects2.VmProgress;

public class VmTaskWatcher extends VISISObjectWatcher
{
	public VmTaskWatcher(VmProgress vmprog)
	{
		super(vmprog);
		boolean is_standalone = !VISISCommon.getWeb();
		if (is_standalone)
		{
			// Registered only outside web mode; in web mode nothing is registered here.
			registerForEvent("event.vrts.dom.object.VRTS_Task.object.delete");
		}
	}
	public void onChange(ChangeNotification ce)
	{
		super.onChange(ce);
		String notification_id = ce.getNotificationId();
		if (EventTreeModel.eventMatch(container, notification_id, "event.vrts.dom.object.*.object.delete"))
		{
			if (ce.getObjectType().equals("VRTS_Task"))
			{
				if (objectListener != null)
				{
					VxObjID obj_id = ce.getObjectId();
					if (obj_id == null)
					{
						return;
					}
					// Only a delete whose id equals the inherited id field is reported; deletes of
					// other tasks are ignored.
					if (obj_id.equals(id) == true)
					{
						Object obj = ce.getData();
						((VmTaskListener) objectListener).removed(obj_id, (PropertySet) obj);
					}
				}
			}
		}
	}
	/**
	 * The delete event is unregistered before the inherited cleanup runs.
	 */
	public void cleanup()
	{
		unregisterForEvent("event.vrts.dom.object.VRTS_Task.object.delete");
		super.cleanup();
	}
}
