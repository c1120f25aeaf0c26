/*
 * Keeps VmObject references in a Hashtable keyed by each object's VxObjID and drops an entry when
 * the DOM reports that object deleted. The constructor takes the parent container of the given
 * IData and registers this listener for an event pattern at once; onChange then removes matching
 * ids. cleanup empties the table and unregisters the same pattern string, ending the listening the
 * constructor started.
 */
package vrts.vxvm.util.db;

import java.util.Enumeration;
import java.util.Hashtable;

import vrts.ob.ci.dom.DefaultDatabaseListener;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Stores VM-object references keyed by id and drops them when the DOM
 * reports that the object has been deleted.
 */
public class VmObjectDatabase extends DefaultDatabaseListener {
    private Hashtable db;
    private IContainer container = null;
    private String eventString;

    public VmObjectDatabase(IData idata) {
	// The wildcard pattern covers delete events for objects of any type.
	this(idata, "event.vrts.dom.object.*.object.delete");
    }

    public VmObjectDatabase(IData idata, String eventstr) {
	container = idata.getParentContainer();
	db = new Hashtable();
	eventString = eventstr;
	registerForEvent(eventString);
    }
	
    public void put(VmObject obj) {
	db.put(obj.getId(), obj);
    }

    public boolean contains(VmObject obj) {
	// Hashtable.contains tests values, not keys, so this gives the same answer as containsValue.
	return db.contains(obj);
    }

    public boolean containsKey(VxObjID id) {
	return db.containsKey(id);
    }

    public boolean containsValue(VmObject obj) {
	return db.containsValue(obj);
    }

    public VmObject get(VxObjID id) {
	return (VmObject) db.get(id);
    }

    public void remove(VxObjID id) {
	db.remove(id);
    }

    public void clear() {
	Enumeration keys = db.keys();
	
	while (keys.hasMoreElements()) {
	    remove((VxObjID) keys.nextElement());
	}
	
	db.clear();
    }
	
    public void cleanup() {
	// Clear db
	db.clear();
	// Unregister for events
        unregisterForEvent(eventString);
    }

    public void onChange(ChangeNotification ev) {
	String vevent = ev.getNotificationId();

        // Ids not held in the table are ignored, so deletes of unrelated objects change nothing.
        if (EventTreeModel.eventMatch(container, vevent, "event.vrts.dom.object.*.object.delete")) {
	    VxObjID id = ev.getObjectId();
	
	    if (db.containsKey(id)) {
		remove(id);
	    }
	}
    }

    // register with DOM for wanted events
    protected void registerForEvent(String eventName) {
	// A registration XError is swallowed; the database still works, but entries then leave only
	// through explicit calls.
	try {
	    container.registerForEvent(this, eventName);
        } catch (XError ce) {
	} 
    }

    // unregister with DOM for events
    protected void unregisterForEvent(String eventName) {
	try {
	    container.unRegisterForEvent(this, eventName);
	} catch (XError ce) {
	}
    }
}
