package vrts.vxvm.ce.gui.objview;

import java.awt.Container;
import java.util.Enumeration;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.onegui.util.VoHashtable;

/*
 * A repository (hashmap) for storing view box components. The boxes
 * are stored based on their object Ids. For a given object id,
 * there could be one or more boxes to represent that object.
 *
 * The structure is a HashMap (VxObjId) -> (Container) -> (VxStorageBox)
 *
 */

public class VxBoxRepository {

    private static VxBoxRepository boxRepository;
    /**
     * The outer table is static, so every VxBoxRepository instance shares the same boxes, keyed by
     * object id, each holding a parent-to-box table.
     */
    private static VoHashtable repository = new VoHashtable();

    // Returns a box repository implemented as a singleton
    public static VxBoxRepository getRepository () {
	// The check is not synchronized, so two threads calling at once could each build an instance;
	// both still share the static table.
	if (boxRepository == null){
	    boxRepository = new VxBoxRepository();
	}
	return boxRepository;
    }



    // Adds a box to the category of boxes belonging to the object ID
    public synchronized void put(VxObjID id, Container parent, VxStorageBox box) {

	Object o = null;
	// A box is stored per parent, so adding a second box for the same id and parent replaces the
	// first.
	if ((o = repository.get(id)) != null) {
 	    VoHashtable table = (VoHashtable)repository.get(id);
	    if (table == null) {
		table = new VoHashtable();
		table.put(parent, box);
		repository.put(id, table);
	    } else
		table.put(parent, box);
	} else {
	    VoHashtable table = new VoHashtable();
	    table.put(parent, box);
	    repository.put(id, table);
	}

   }


    // Returns an enumeration of the boxes belonging to the object id
    public synchronized Enumeration get(VxObjID id) {
	VoHashtable table = (VoHashtable)repository.get(id);
	if (table == null) {
	    // Callers get null, not an empty enumeration, when the id has no boxes.
	    return null;
        }

	return table.elements();
    }

    // Returns an hashtable corresponding to a given object id
    public synchronized VoHashtable getHT (VxObjID id) {
	return (VoHashtable)repository.get(id);
    }

    public synchronized Enumeration getParents(VxObjID id) {
	VoHashtable table = (VoHashtable)repository.get(id);
	if (table == null) {
	    return null;
	}

	// The keys are the parent containers that hold a box for this id.
	return table.keys();
    }

    public synchronized VxStorageBox get(VxObjID id, Container parent){
	// A null id returns null here, while the other lookups pass the id straight to the table.
	if (id == null) {
	    return null;
	}

	VoHashtable table = (VoHashtable)repository.get(id);
	if (table == null) {
	    return null;
        }

	return (VxStorageBox)table.get(parent);
    }


    // Tests if the repository contains a box belonging to the parent
    // This method is generally called before deciding whether to add
    // a box to the repository.
    public synchronized boolean contains(VxObjID id, Container parent) {
	VoHashtable table = (VoHashtable)repository.get(id);
	if (table == null) {
	    return false;
	}

	if ((VxStorageBox)table.get(parent) != null) {
	    return true;
        }
	return false;

    }

    // Sets the projected state of the boxes corresponding to an object id
    public synchronized void project(VxObjID id, boolean value) {
	VoHashtable table = (VoHashtable)repository.get(id);
	if (table == null) {
	    return;
	}
	Enumeration en = table.elements();
        VxStorageBox box = null;
	while (en.hasMoreElements()) {
	    box = (VxStorageBox)en.nextElement();
	    if (box != null) {
		box.setProjected(value);
	    }
	}
    }

    // Clears the projected state of all boxes
    public synchronized void clearProjection() {
	// Walks every inner table, so the cost grows with the total number of boxes across all ids.
	Enumeration precollOuter = repository.elements();
        Enumeration precollInner = null;
        VxStorageBox box = null;

	while (precollOuter.hasMoreElements()) {
	    precollInner = ((VoHashtable)precollOuter.nextElement()).elements();
	    while (precollInner.hasMoreElements()) {
		box = (VxStorageBox)precollInner.nextElement();
		if (box != null) {
		    box.setProjected(false);
		}
	    }
	}

    }


    // Removes all the boxes belonging to this object ID
    public synchronized void remove(VxObjID id) {
	// Drops the whole parent table for the id; use the two-argument form to drop one parent's box
	// only.
	repository.remove(id);
    }


    // Removes the box of this object ID that belongs to the parent
    public synchronized void remove(Object id, Container parent) {
	VoHashtable table = (VoHashtable)repository.get(id);
	if (table == null) {
	    return;
	}

	// The inner table is kept even when it becomes empty, so contains() still reports false but
	// getHT() returns an empty table.
	table.remove(parent);
    }

    // Clears the repository
    public synchronized void clear() {
	Enumeration oenum = repository.elements();

	// Inner tables are emptied first so that anyone still holding one from getHT() sees no stale
	// boxes.
	while (oenum.hasMoreElements()) {
	    ((VoHashtable)oenum.nextElement()).clear();
	}

	repository.clear();
    }

    /**
     * Not synchronized, unlike the accessors above, though it reads the shared table.
     */
    public String toString(VxObjID id) {
	StringBuffer sb = new StringBuffer();

	if (repository.get(id) != null) {
	    Enumeration en = ((VoHashtable)repository.get(id)).keys();
	    sb.append("ID: ").append(id).append("\n");
	    while (en.hasMoreElements()) {

		Container cc = (Container)en.nextElement();
		sb.append("\t").append(cc);

		// Assumes every stored box is non-null; a null box would throw here.
		VxStorageBox vc = get(id, cc);
		sb.append(",").append(vc.getName());
		sb.append("\n");
	    }
	}

	return sb.toString();
    }

    public String toString() {
	StringBuffer sb = new StringBuffer();
	VoHashtable inner;

	Enumeration en = repository.elements();
	while (en.hasMoreElements()) {
	    inner = (VoHashtable)en.nextElement();
	    Enumeration en2 = inner.elements();
	    sb.append("[");
	    while (en2.hasMoreElements()) {
		// Assumes every stored box is non-null, unlike project() and clearProjection(), which skip
		// nulls.
		sb.append(((VxStorageBox)en2.nextElement()).getName()).append(";");
	    }

	    sb.append("]");
	}

	return sb.toString();
    }



}
