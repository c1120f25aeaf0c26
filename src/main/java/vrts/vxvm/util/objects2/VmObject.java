/*
 * Base wrapper for Volume Manager data objects. It adds task lookups, severity, overlay and state
 * helpers, and ordering by name. It also fans out change notifications: the first registered
 * listener creates a VmObjectWatcher that reports to this object. This object then relays change,
 * remove and task events to every listener in its vector. Removing the last listener, a remove
 * event, or finalization tears the watcher down through cleanup.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.event.VmObjectListener;
import vrts.vxvm.util.event.VmObjectWatcher;

public class VmObject extends vrts.util.objects.VISISObject implements VmObjectListener,  Comparable
{
    /**
     * Exists only while at least one listener is registered; it is created on the first add and
     * released by cleanup.
     */
    protected VmObjectWatcher watcher;
    /**
     * Listeners that get events relayed by this object; a null entry is dropped the next time an
     * event is relayed.
     */
    protected java.util.Vector listeners;
    
    public VmObject(vrts.ob.ci.dom.IData v)
    {
 	super(v);
	listeners = new java.util.Vector();
    }
    
    public vrts.ob.ci.dom.IContainer getIContainer() { 
         return data.getParentContainer(); 
    }

    public String getFullName() { return getName(); }
    
    public boolean hasAlert() {
	return false;
    }
    
    public java.util.Vector getAllTasks() {
	return VmObjectFactory.findAllTasksOnObject(getIData());
    }
    
    public java.util.Vector getRunningTasks() {
	return VmObjectFactory.findRunningTasksOnObject(getIData());
    }

    public java.util.Vector getSuspendedTasks() {
	return VmObjectFactory.findSuspendedTasksOnObject(getIData());
    }


    public void addObjectListener(VmObjectListener listener) {
        // The watcher is created only when the vector is empty, so a single watcher feeds this
        // object no matter how many listeners are added.
        if(listeners.size() == 0) {
            watcher = new VmObjectWatcher(this);
            watcher.addObjectListener(this);
        }
        listeners.add(listener);        
    }

    public void removeObjectListener(VmObjectListener listener) {
        listeners.remove(listener);
        // When the last listener leaves, the watcher is released, and the next add creates a fresh
        // one.
        if(listeners.size() == 0) cleanup();
    }
    
    public void change(VmObject object) {
 	// Null entries are removed while the loop runs; the i-- keeps the index on the element that
 	// moved into the removed slot.
 	for(int i=0;i<listeners.size();i++) {
	
	    VmObjectListener listener = (VmObjectListener) listeners.elementAt(i);
                   
            if(listener!=null) {
                // The listener receives this object, not the argument passed in.
                listener.change(this);
            } else {
		listeners.removeElementAt(i);
		i--;
	    }
	    
	}
    }
    
    public void remove(VmObject object) {
	for(int i=0;i<listeners.size();i++) {
	
	    VmObjectListener listener = (VmObjectListener) listeners.elementAt(i);
                   
            if(listener!=null) {
                listener.remove(this);
            } else {
		listeners.removeElementAt(i);
		i--;
	    }
	    
	}
	// A remove event ends watching: the watcher is cleaned up after all listeners have been told.
	cleanup();
    }

    public void addTask(VmObject object,VmProgress progress) {
	for(int i=0;i<listeners.size();i++) {
	
	    VmObjectListener listener = (VmObjectListener) listeners.elementAt(i);
                   
            if(listener!=null) {
            // Unlike change and remove, the object passed in is relayed, not this.
            listener.addTask(object,progress);
            } else {
		listeners.removeElementAt(i);
		i--;
	    }
	    
	}
    }

    public void removeTask(VmObject object,vrts.ob.ci.lang.dom.VxObjID id) {
	for(int i=0;i<listeners.size();i++) {
	
	    VmObjectListener listener = (VmObjectListener) listeners.elementAt(i);
                   
            if(listener!=null) {
		listener.removeTask(object,id);
            } else {
		listeners.removeElementAt(i);
		i--;
	    }
	    
	}
    }

    /**
     * Releases the watcher if the object is collected while it is still being watched.
     */
    protected void finalize()
	throws Throwable
    { 
	cleanup();
    }

    /**
     * Nulling the watcher makes repeated calls harmless.
     */
    public void cleanup() {
	if(watcher != null) {
	    watcher.cleanup();
	    watcher = null;
	}
    }
    
    /**
     * Static so callers can read severity from raw IData without wrapping it; a missing Severity
     * property gives 0.
     */
    public static int getSeverity(vrts.ob.ci.dom.IData data)
    {
        Property p;
        int severity = 0;
        
        if( (p = data.getProperty("Severity")) != null)
            severity = ((Uint32)p.getValue()).intValue();
        return severity;
    }
    
    public int getSeverity() {
        return getSeverity(getIData());
    }

    // Maps the object's severity to an icon overlay code
    public int getOverlay() 
    {
        int severity = getSeverity();
        // Severity 1 and 2 both give overlay 1, 3 gives 4, 4 gives 2, and anything else, including
        // the default 0, gives 0.
        if(severity == 1) return 1;
        if(severity == 2) return 1;
        if(severity == 3) return 4;
        if(severity == 4) return 2;
        return 0;
    }

    public String toString() { return getName(); }
    
    
    public final String getObjState() 
    {
	// "-" is returned when there is no State property; otherwise State 0 is healthy and any other
	// value is not healthy.
	String sstate="-";
        Property p = data.getProperty("State");
        if(p != null){
            int State = ((Uint32)p.getValue()).intValue();
            if(State == 0) sstate = VxVmCommon.resource.getText("STATE_HEALTHY");
            else sstate = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
        }
        return sstate;
    }

    /**
     * Objects are ordered by their toString text, which is their name.
     */
    public int compareTo(Object o) { 
        return toString().compareTo(o.toString());
    }
}
