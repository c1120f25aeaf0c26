/*
 * Tracks the progress tasks attached to one VmObject and reports task additions and deletions to
 * the object listener. The constructor seeds task_ids from the object's current tasks, and
 * onChange then matches each notification. addTask and removeTask call the listener before
 * updating task_ids. Subclasses call this onChange first, and cleanup drops the listener and the
 * task events before the inherited cleanup.
 */
package vrts.vxvm.util.event;

import java.util.HashMap;
import java.util.Vector;

import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.VISISCommon;
import vrts.util.event.VISISObjectWatcher;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmProgress;

public class VmObjectWatcher extends VISISObjectWatcher
{
	/**
	 * Task ids already known, used as a set: each id maps to itself.
	 */
	private HashMap task_ids = new HashMap();
	public VmObjectWatcher(VmObject vmobject)
	{
		super(vmobject);
		boolean is_standalone = !VISISCommon.getWeb();
		// Task events are registered only outside web mode. In web mode the per-object data change
		// and delete events, named from the lower-cased id and the type, are unregistered instead.
		if (is_standalone)
		{
			registerForEvent("event.vrts.dom.object.VRTS_Task.object.delete");
			registerForEvent("event.vrts.dom.object.VRTS_Task.object.add");
		} else
		{
			String id = vmobject.getIData().getId().toString().toLowerCase();
			String root_obj_type = vmobject.getIData().getType();
			unregisterForEvent("event.vrts.dom.object." + root_obj_type + ".data.change." + id);
			unregisterForEvent("event.vrts.dom.object." + root_obj_type + ".object.delete." + id);
		}
		// Seeding runs after super has set object, so the delete and add checks treat the object's
		// existing tasks as already known.
		initTasks();
	}
	public void onChange(ChangeNotification ce)
	{
		super.onChange(ce);
		String id = ce.getNotificationId();
		if (EventTreeModel.eventMatch(container, id, "event.vrts.dom.object.*.object.delete"))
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
					if (task_ids.containsKey(obj_id) == true)
					{
						removeTask(obj_id);
					}
				}
			}
		} else if (EventTreeModel.eventMatch(container, id, "event.vrts.dom.object.*.object.add"))
		{
			if (ce.getObjectType().equals("VRTS_Task"))
			{
				if (objectListener != null)
				{
					// A null result, from a missing id or a type the factory rejects, ends
					// handling with no callback.
					VmProgress vmprog = getTaskFromIContainer(ce);
					if (vmprog == null)
					{
						return;
					}
					// The task is reported only if the object lists it and task_ids lacks it. With
					// tasks T1 and T2 and T1 known, an add for T2 calls addTask, and a repeated
					// add for T2 does nothing.
					Vector new_tasks = ((VmObject) object).getAllTasks();
					for (int i = 0; i < new_tasks.size(); i++)
					{
						VmProgress vtask = (VmProgress) new_tasks.elementAt(i);
						if (vtask.getId().equals(vmprog.getId()))
						{
							if (!task_ids.containsKey(vtask.getId()))
							{
								addTask(vmprog);
								break;
							}
						}
					}
				}
			}
		}
	}
	private VmProgress getTaskFromIContainer(ChangeNotification ce)
	{
		VmProgress vmprog = null;
		if (ce == null)
		{
			return null;
		}
		VxObjID id = ce.getObjectId();
		if (id == null)
		{
			return null;
		}
		try
		{
			vmprog = VmObjectFactory.createTask(VmObjectFactory.getIDataFromId(object.getIData(), id));
		} catch (InvalidTypeException itexep)
		{
		}
		return vmprog;
	}
	private void initTasks()
	{
		Vector v = ((VmObject) object).getAllTasks();
		for (int i = 0; i < v.size(); i++)
		{
			VmProgress vmprog = (VmProgress) v.elementAt(i);
			task_ids.put(vmprog.getId(), vmprog.getId());
		}
	}
	/**
	 * Keeps input order; an element that is not a VmObject raises ClassCastException.
	 */
	public Vector createIdVector(Vector v)
	{
		Vector ret = new Vector();
		for (int i = 0; i < v.size(); i++)
		{
			VmObject obj = (VmObject) v.elementAt(i);
			VxObjID id = obj.getId();
			ret.add(id);
		}
		return ret;
	}
	/**
	 * The listener is told before the id leaves task_ids, and it must be a VmObjectListener or the
	 * cast fails.
	 */
	private void removeTask(VxObjID obj_id)
	{
		((VmObjectListener) objectListener).removeTask((VmObject) object, obj_id);
		task_ids.remove(obj_id);
	}
	private void addTask(VmProgress vmprog)
	{
		((VmObjectListener) objectListener).addTask((VmObject) object, vmprog);
		task_ids.put(vmprog.getId(), vmprog.getId());
	}
	public void cleanup()
	{
		// Clearing the listener first makes each onChange branch, which tests it, skip its
		// callback.
		objectListener = null;
		unregisterForEvent("event.vrts.dom.object.VRTS_Task.object.delete");
		unregisterForEvent("event.vrts.dom.object.VRTS_Task.object.add");
		super.cleanup();
	}
}
