/*
 * Base for progress objects that read task details from their wrapped data and pass task events on
 * to registered listeners. The first listener added creates a task watcher that reports back to
 * this object. This object then forwards removed, addTask and removeTask events to each listener
 * in turn, dropping null entries as it goes. Removing the last listener, or calling cleanup, shuts
 * the watcher down. The command and output lists prefer the property names ending in _w and fall
 * back to the plain names.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISProgress;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.event.VmObjectListener;
import vrts.vxvm.util.event.VmTaskListener;
import vrts.vxvm.util.event.VmTaskWatcher;

abstract class VmProgressAbs extends VISISProgress
    implements VmTaskListener {

    protected VmTaskWatcher taskwatcher;

    public VmProgressAbs(IData data)
	throws InvalidTypeException {
	super(data);
    }

    /**
     * True when the data carries either of two interface identifiers; the second is the same one
     * the clear operation binds to.
     */
    public boolean isVxVmTask() {
	if (VxVmLibCommon.hasInterface(getIData(), "{61678c9a-1dd2-11b2-9623-0800209ead9c}")
	    || VxVmLibCommon.hasInterface(getIData(), "{e5c517df-bad6-46a4-93e7-bb8f97b4ba20}")) {
	    return true;
	} else {
	    return false;
	}
    }

    public String getTarget() {
	// Returns an empty string, not null, when no target property exists.
	String target = "";
	Property prop = getIData().getProperty("target");
	if (prop != null) {
	    target = prop.getValue().toString();
	}
	return target;
    }

    public boolean handleTaskError(PropertySet propertyset) {
	return VxVmLibCommon.handleTaskError(getIData(), propertyset);
    }

    public void addTaskListener(VmTaskListener listener) {
	// Only the first listener creates the watcher; the cast needs this object to be a VmProgress,
	// or it throws ClassCastException.
	if (listeners.size() == 0) {
	    taskwatcher = new VmTaskWatcher((VmProgress)this);
	    taskwatcher.addObjectListener(this);
	}
	listeners.add(listener);
    }

    public void removeTaskListener(VmTaskListener listener) {
	listeners.remove(listener);
	// Once the last listener is gone, the watcher and base state are released; a later add with an
	// empty list creates a fresh watcher.
	if (listeners.size() == 0) {
	    cleanup();
	}
    }

    public void removed(VxObjID vxobjid, PropertySet propertyset) {
	for (int i = 0; i < listeners.size(); i++) {
	    VmTaskListener target = (VmTaskListener)listeners.elementAt(i);
	    if (target != null) {
		target.removed(vxobjid, propertyset);
	    } else {
		// Null entries are removed in place, and i is stepped back so the element that shifts into
		// slot i is not skipped.
		listeners.removeElementAt(i);
		i--;
	    }
	}
    }

    public Vector getCommands() {
	Vector commands = new Vector();
	Property prop = getIData().getProperty("commands_w");
	if (prop == null) {
	    prop = getIData().getProperty("commands");
	}

	if (prop != null) {
	    // The property value must be a Vector or the cast throws; each element is turned into its
	    // string form in a newly built vector.
	    Vector value = (Vector)prop.getValue();
	    for (int i = 0; i < value.size(); i++) {
		String command = value.elementAt(i).toString();
		commands.add(command);
	    }
	}
	return commands;
    }

    public Vector getOutputs() {
	Vector outputs = new Vector();
	Property prop = getIData().getProperty("outputs_w");
	if (prop == null) {
	    prop = getIData().getProperty("outputs");
	}

	if (prop != null) {
	    Vector value = (Vector)prop.getValue();
	    for (int i = 0; i < value.size(); i++) {
		String output = value.elementAt(i).toString();
		outputs.add(output);
	    }
	}
	return outputs;
    }

    public Vector getExitCodes() {
	// Unlike the command and output lists, this returns null when the property is absent and
	// builds no new vector.
	Vector exitcodes = null;
	Property prop = getIData().getProperty("exitcodes");
	if (prop != null) {
	    exitcodes = (Vector)prop.getValue();
	}
	return exitcodes;
    }

    public void addTask(VmObject task, VmProgress progress) {
	for (int i = 0; i < listeners.size(); i++) {
	    VmObjectListener target = 
		(VmObjectListener)listeners.elementAt(i);
	    if (target != null) {
		target.addTask(task, progress);
	    } else {
		listeners.removeElementAt(i);
		i--;
	    }
	}
    }

    public void removeTask(VmObject task, VxObjID vxobjid) {
	for (int i = 0; i < listeners.size(); i++) {
	    VmObjectListener target = 
		(VmObjectListener)listeners.elementAt(i);
	    if (target != null ) {
		target.removeTask(task, vxobjid);
	    } else {
		listeners.removeElementAt(i);
		i--;
	    }
	}
    }

    protected void finalize() 
	throws Throwable {
	// Releases the watcher if the object is collected while listeners still remain.
	this.cleanup();
    }

    public void cleanup() {
	// The null check lets cleanup run more than once; clearing the field drops the reference to
	// the old watcher.
	if (taskwatcher != null) {
	    taskwatcher.cleanup();
	    taskwatcher = null;
	}
	super.cleanup();
    }
}
