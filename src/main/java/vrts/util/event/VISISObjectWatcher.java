/*
 * Watches one VISISObject in its container and passes its data-change and delete notifications to
 * a single VISISObjectListener. The constructor subscribes to two event names built from the
 * object's type and lower-cased id, and cleanup unsubscribes those same names, so type and id must
 * not change between the two calls. onChange sorts each notification by wildcard pattern and calls
 * the listener's change or remove. Two helpers compare an old and a new set of child ids.
 */
package vrts.util.event;

import java.util.HashMap;
import java.util.Vector;

import vrts.ob.ci.dom.DefaultDatabaseListener;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.objects.VISISObject;

public class VISISObjectWatcher extends DefaultDatabaseListener {

	protected IContainer container = null;
	protected VISISObject object = null;
	protected String id = null;
	/**
	 * Kept so that cleanup can rebuild exactly the event names registered in the constructor.
	 */
	private String objecttype = "";
	
	protected VISISObjectListener objectListener = null;

	public VISISObjectWatcher(VISISObject o) {
		object = o;
		id = object.getIData().getId().toString().toLowerCase();
		container = object.getIContainer();
		objecttype = object.getIData().getType();

		registerForEvent(
			"event.vrts.dom.object."
				+ objecttype
				+ ".data.change."
				+ id);
		registerForEvent(
			"event.vrts.dom.object."
				+ objecttype
				+ ".object.delete."
				+ id);
	}

	public void addObjectListener(VISISObjectListener ol) {
		// Only one listener is held, so a later call replaces the earlier one.
		objectListener = ol;
	}

	protected void registerForEvent(String event) {
		try {
			// Registration errors are swallowed, so a failed subscription leaves the watcher
			// receiving nothing, with no sign of it.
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

	public void onChange(ChangeNotification n) {                
		String event = n.getNotificationId();
		if (EventTreeModel
			.eventMatch(
				container,
				event,
				"event.vrts.dom.object.*.data.change")) {
			// This branch matches any object type and does not compare the notification's object
			// id with the watched id.
			if (objectListener != null)
				objectListener.change(object);
		} else if (
			EventTreeModel
				.eventMatch(
					container,
					event,
					"event.vrts.dom.object.*.object.delete")) {
			// A delete is forwarded only when the notification's object id equals the watched id,
			// with case ignored.
			if (n
				.getObjectId()
				.toString()
				.equalsIgnoreCase(id))
				if (objectListener != null)
					objectListener.remove(object);

		}

	}

	/**
	 * Returns the ids in childidsnew that are not keys of childidsold, in new-list order; for
	 * example, old keys {A,B} and new [B,C] give [C].
	 */
	public Vector getAddedObjects(HashMap childidsold, Vector childidsnew) {
		// objects added
		Vector addedObjects = new Vector();		
		for (int i = 0; i < childidsnew.size(); i++) {
			VxObjID childid = (VxObjID) childidsnew.elementAt(i);
			if (childidsold.containsKey(childid)) {
				continue;
			}
			addedObjects.add(childid);
		}
		return addedObjects;
	}

	/**
	 * Unlike getAddedObjects, this checks the old map's values, not its keys, against childidsnew
	 * by equals; for example, old values {A,B} and new [B,C] give [A].
	 */
	public Vector getRemovedObjects(HashMap childidsold, Vector childidsnew) {
		// objects removed
		Vector childidsold_vector = new Vector(childidsold.values());
		Vector removedObjects = new Vector();
		for (int i = 0; i < childidsold_vector.size(); i++) {
			VxObjID childid = (VxObjID) childidsold_vector.elementAt(i);
			boolean remove = true;
			for (int i1 = 0; i1 < childidsnew.size(); i1++) {
				VxObjID childid1 = (VxObjID) childidsnew.elementAt(i1);
				if (childid.equals(childid1)) {
					remove = false;
					continue;
				}
			}
			if (remove)
				removedObjects.add(childid);
		}
		return removedObjects;
	}
	public void cleanup() {
		objectListener = null;
		object = null;		
		unregisterForEvent("event.vrts.dom.object." +  objecttype + ".data.change." + id);
		unregisterForEvent("event.vrts.dom.object." +  objecttype + ".object.delete." + id);
	}
}
