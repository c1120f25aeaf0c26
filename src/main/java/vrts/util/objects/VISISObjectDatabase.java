/*
 * Keeps a Hashtable of VISISObjects keyed by id and drops an entry when the container reports that
 * object deleted. The constructor subscribes to one event name, by default the delete wildcard for
 * every object type. cleanup empties the table and unsubscribes that same name.
 */
package vrts.util.objects;

import java.util.Enumeration;
import java.util.Hashtable;

import vrts.ob.ci.dom.DefaultDatabaseListener;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

public class VISISObjectDatabase extends DefaultDatabaseListener {
	private Hashtable db;
	private IContainer container = null;
	private String eventString;

	public VISISObjectDatabase(IData dnode) {
    	this(dnode, "event.vrts.dom.object.*.object.delete");
	}

	public VISISObjectDatabase(IData dnode, String event) {
		container = dnode.getParentContainer();
		db = new Hashtable();
		eventString = event;
		registerForEvent(eventString);
	}

	public void put(VISISObject o) {
		db.put(o.getId(), o);
	}


	public boolean contains(VISISObject o) {
		// Hashtable.contains tests values, so this behaves like containsValue and matches through
		// VISISObject.equals, that is, by id.
		return db.contains(o);
	}

	public boolean containsKey(VxObjID id) {
		return db.containsKey(id);
	}

	public boolean containsValue(VISISObject o) {
		return db.containsValue(o);
	}

	public VISISObject get(VxObjID id) {
		return (VISISObject) db.get(id);
	}

	public void remove(VxObjID id) {
		db.remove(id);
	}


	public void clear() {
		Enumeration keys = db.keys();

		while (keys.hasMoreElements())
			remove((VxObjID) keys.nextElement());

		db.clear();
	}

	public void cleanup() {
		db.clear();

		unregisterForEvent(eventString);
	}

	public void onChange(ChangeNotification n) {
		String e = n.getNotificationId();
		// Whatever event string was registered, entries are removed only for notifications that
		// match the delete pattern.
		if (EventTreeModel.eventMatch(container, e,
				  "event.vrts.dom.object.*.object.delete")) {
			VxObjID o_id = n.getObjectId();

			// Ids not present in the table are ignored.
			if (db.containsKey(o_id))
				remove(o_id);
			
		}
	}

	protected void registerForEvent(String event) {
		try {
			container.registerForEvent(this, event);
		} catch (XError x) {
		}
	}

	protected void unregisterForEvent(String event) {
		try {
			container.unRegisterForEvent(this, event);
		} catch (XError x) {
		}
	}
}
