/*
 * Wraps a container data node as an object identified by its VxObjID and passes watcher events on
 * to any number of VISISObjectListeners. The first addObjectListener call creates a
 * VISISObjectWatcher that reports back to this object, and change and remove then hand this object
 * to every registered listener. Removing the last listener, or a delete event, releases the
 * watcher. The static getName reads a node's Name property as display text.
 */
package vrts.util.objects;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.utils.PropertyUtility;
import vrts.util.VISISCommon;
import vrts.util.event.VISISObjectListener;
import vrts.util.event.VISISObjectWatcher;

public class VISISObject implements VISISObjectListener {
	protected VxObjID id;
	protected IContainer container;
	protected VISISObjectWatcher watcher;
	/**
	 * Registered listeners; duplicates are allowed, and removeObjectListener drops one occurrence
	 * per call.
	 */
	protected Vector listeners = new Vector();
	protected IData data;

	public VISISObject(IData dnode) {
		this.id = dnode.getId();
		container = dnode.getParentContainer();
		this.data = dnode;
	}	
	public void setIData(IData p) {
		this.id = p.getId();
		container = p.getParentContainer();
		this.data  = p;
	}
	public IData getIData() {
		return data;
	}
	public IContainer getIContainer() {
		// Reads the container from the current data node rather than from the container field.
		return getIData().getParentContainer();
	}

	public String getName() {
		return getName(getIData());
	}

	public VxObjID getId() {
		return id;
	}

	/**
	 * Equality depends only on the id, so two wrappers of the same node act as the same key in
	 * hash maps and tables.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof VISISObject))
			return false;
		// Compares ids by equals, matching hashCode, which uses the id's hashCode.
		if (this.getId().equals(((VISISObject) o).getId()))
			return true;
		else
			return false;
	}
	public int hashCode() {
		return getId().hashCode();
	}

	public String getISISType() {
		return getIData().getType();
	}
	/** 
	   * overwrite this method with the standard ISIS icon, ie a Volume for VISISVolume class
	   **/
	public ImageIcon getIcon() {
		return null;
	}
	public int getOverlay() {
		return 0;
	}
	public void addObjectListener(VISISObjectListener vol) {
		// Only the step from zero to one listener creates a watcher, so one watcher serves every
		// listener.
		if (listeners.size() == 0) {
			watcher = new VISISObjectWatcher(this);
			watcher.addObjectListener(this);
		}
		listeners.add(vol);
	}

	public void removeObjectListener(VISISObjectListener vol) {
		listeners.remove(vol);
		if (listeners.size() == 0)
			cleanup();
	}
	public void change(VISISObject object) {
		// A copy is iterated so that a listener can add or remove itself during its callback.
		Vector snapshot = (Vector) listeners.clone();
		for (int i = 0; i < snapshot.size(); i++) {
			VISISObjectListener ol =
				(VISISObjectListener) snapshot.elementAt(i);
			if (ol != null)
				ol.change(this);
			else {
				// Null entries are dropped during the pass; iterating a copy keeps the next
				// element from being skipped.
				listeners.removeElement(null);
			}
		}

	}
	public void remove(VISISObject object) {

		Vector snapshot = (Vector) listeners.clone();
		for (int i = 0; i < snapshot.size(); i++) {
			VISISObjectListener ol =
				(VISISObjectListener) snapshot.elementAt(i);
			if (ol != null)
				ol.remove(this);
			else {
				listeners.removeElement(null);
			}
		}
		// Listeners stay registered after a delete and only the watcher is released; a later
		// addObjectListener creates a new watcher only if the list is empty.
		cleanup();
	}

	public void cleanup() {
		if (watcher != null) {
			watcher.cleanup();
			watcher = null;
		}
	}

	public static String getName(IData dnode) {
		// An empty string is returned for a null node or for a node without a Name property.
		String name = "";
		if (dnode == null)
			return name;
		Property name_prop = dnode.getProperty("Name");
		if (name_prop != null) {
			// Outside web mode the value goes through PropertyUtility and a Property result is
			// unwrapped once; in web mode the raw property value is used.
			if (VISISCommon.getWeb() == false) {
				Object o = PropertyUtility.getPropertyValue(dnode, name_prop);                                
				if (o != null) {
					if (o instanceof Property) {
						Object value = ((Property) o).getValue();
						if (value != null)
							name = value.toString();
					} else
						name = o.toString();

				}
			} else
				name = name_prop.getValue().toString();
		}
		name = name.trim();
		return name;
	}




}
