/*
 * Wraps a writer component object of type vrts_vxvm_vss_writer_component and navigates the model
 * around it. Text properties are read with an empty-string fallback, and the state is reduced to
 * healthy or not healthy. Parent links give the owning writer and instance; child links give sub
 * components, schedules, databases, logs and database file volumes, each wrapped by
 * VmObjectFactory. getVolumes depends on the writer name: one kind of writer collects volumes from
 * sub components, another from databases, logs and database file volumes, and any other name
 * yields no volumes.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;

public class VmComponent extends VmObject {

    /*
     * -------------------------------
     * Constructors
     * -------------------------------
     */
    public VmComponent(IData t) throws InvalidTypeException {
	super(t);
	if (!t.isA("vrts_vxvm_vss_writer_component")) 
	    throw new InvalidTypeException();
    }

    /*
     * -------------------------------
     * Overriden methods
     * -------------------------------
     */
    public final String toString() {
        return getName();
    }
    
    public final String getName() {
	return super.getName();
    }

    /*
     * -------------------------------
     * Public methodss
     * -------------------------------
     */
    // VENDOR
    public final String getVendor() {
        Property p = data.getProperty("VENDOR");
        if (p != null) return p.getValue().toString();
        return "";
    }

    // Component Name GUID
    public final String getComponentNameGuid() {
        Property p = data.getProperty("Component_Name_Guid");
        if (p != null) return p.getValue().toString();
        return "";
    }

    // Writer Name to which this component belongs.
    public final String getWriterName() {
        Property p = data.getProperty("Component_Writer_Name");
        if (p != null) return p.getValue().toString();
        return "";
    }
  
    // State-Pereferably we need Enum. OK for time being.
    public final String getState() {
	// Not healthy is the default, so a missing State property and any nonzero code both give
	// STATE_NOTHEALTHY; only code 0 gives STATE_HEALTHY.
	String state = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
	Property p = data.getProperty("State");
        if (p != null) {
           int nstate = ((vrts.ob.ci.lang.dom.Uint32)p.getValue()).intValue();
           if (nstate == 0)
               state = VxVmCommon.resource.getText("STATE_HEALTHY");
          
           else
	       state = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
        }
        return state;
    }

    // Logical Path
    public final String getLogicalPath() {
        Property p = data.getProperty("Component_Logical_path");
        if (p != null) return p.getValue().toString();
        return "";
    }
 
    // Component Caption
    public final String getCaption() {
        Property p = data.getProperty("Component_Caption");
        if (p != null) return p.getValue().toString();
        return "";
    }

    // Component Writer Instance
    public final VmWriter getWriter() {
	VmWriter writer = null;
	IData iData=null, iData1 = null;

	// The writer name decides how the writer is found; a name that matches neither branch below
	// returns null.
	String writerName = getWriterName();
	// Volumes that belong to this component actually belong to 
	// all the Exchange database name instances. For the time being, 
	// we are returning Writer object instead of the instance...
 	if (writerName.indexOf("Microsoft Exchange") >= 0) {
	    try {
                IContainer c = null;
                // Get all the writers
                c = data.getParentContainer();
                Vector v = data.getParents("vrts_vxvm_vss_writer");
                if (v != null) {
                    // Scans each writer parent and returns the first whose name equals this
                    // component's writer name; if none matches, or the parent list is null, the
                    // result is null.
                    for (int i = 0; i < v.size(); i++) {
                        iData = c.getObject((VxObjID)v.elementAt(i));
			writer = new VmWriter(iData);
			if ((writer != null) && (writerName.equals(writer.getName())))
			    return writer; 
	
		    }
		    return null;
		} else
		    return null;
	    } catch (InvalidTypeException ite) {
	       return null;
	    } catch (XError xe) {
		return null;
	    }
	} else if (writerName.equals("SqlServerWriter")) {
	    try {
		IContainer c = data.getParentContainer();
		// Two hops up the model: first the first instance parent of this component, then the first
		// writer parent of that instance. A model error or a non-writer object gives null.
		iData = null; iData1 = null;

		// First get the instance
		iData = c.getObject((VxObjID)data.getParents("vrts_vxvm_instance").elementAt(0));

		// Now get the unique writer, knock'em dead
		iData1 = c.getObject((VxObjID)iData.getParents("vrts_vxvm_vss_writer").elementAt(0));
		writer = new VmWriter(iData1);
	    } catch (InvalidTypeException ite) {
		return null;
	    } catch (XError xe) {
		return null;
	    }
	}
	    return writer;	
    }

    // Instance
    public final VmInstance getInstance() {
	IData iData = null;
	try {
	    // Uses only the first instance parent; a lookup error, or a parent that is not an
	    // instance, gives null.
	    IContainer c = data.getParentContainer();
	   
	    // Get the instance
	    iData = c.getObject((VxObjID)data.getParents("vrts_vxvm_instance").elementAt(0));
	    return new VmInstance(iData);
	} catch (InvalidTypeException ite) {
	    return null;
	} catch (XError xe) {
	    return null;
	}
    }

    // Associated Sub components...
    public final Vector getSubComponents() {
        // With no children, the empty child vector itself is returned instead of a factory-built
        // one.
        Vector v = VmObjectFactory.getChildren(data, "vrts_vxvm_vss_writer_subcomponent");
        if (!v.isEmpty())
            return VmObjectFactory.createSubComponents(v);
	else
            return v;
    }

    // Associated Scheduled Tasks
    public final Vector getSchedules() {
        Vector v = null, v1 = null;

        // Schedules sit one level below a scheduled-tasks child. Only the first such child is
        // used, and its vrts_vxvm_schedule children are wrapped.
        v1 = VmObjectFactory.getChildren(data, "vrts_vxvm_scheduledtasks");
        if (!v1.isEmpty()) {
            v = VmObjectFactory.getChildren((IData) v1.elementAt(0), 
                                            "vrts_vxvm_schedule");
            return VmObjectFactory.createSchedule(v);
        } else
            return v1;
    }
 
    // Associated databases
    public final Vector getDB() {
	Vector v = null;
        // Same pattern as getSubComponents: wrap the children if there are any, otherwise return
        // the empty child vector.
        v  = VmObjectFactory.getChildren(data, "vrts_vxvm_db");
        if (!v.isEmpty())
            return VmObjectFactory.createDB(v);
        else
            return v;
    }
 
    // Associated logs
    public final Vector getLog() {
        Vector v = null;
        v  = VmObjectFactory.getChildren(data, "vrts_vxvm_log");
        if (!v.isEmpty())
            return VmObjectFactory.createLog(v);
        else
            return v;
    }

    //DBFileVolumes
    public final Vector getDBFileVolumes() {
	Vector v = null;
        v  = VmObjectFactory.getChildren(data, "vrts_vxvm_db_filevolumes");
        if (!v.isEmpty())
            return VmObjectFactory.createDbFileVolumes(v);
        else
            return v;
    }

    // Associated volumes...
    public final Vector getVolumes() {
	Vector v = null;
	// The result is built fresh and only appended to, so a volume reached through more than one
	// child, for instance both a database and a log, appears once per path.
	Vector vols = new Vector();

	String writerName = getWriterName();

	// This branch matches a substring and the next one matches the exact name; these are the same
	// tests getWriter uses, so both methods agree on the writer kind.
	if (writerName.indexOf("Microsoft Exchange") >= 0) {
	    v = getSubComponents();
	    if (v != null && v.size() > 0) {
		for (int i = 0; i < v.size(); i++) {
		    VmSubComponent vmfn = (VmSubComponent)(v.elementAt(i));
	       
		    if (vmfn != null) {
			// Collect the volumes of this sub component
			Vector list = vmfn.getVolumes();
			if (list != null && list.size() > 0) {
			    for (int j = 0; j < list.size(); j++) {
	   	            	VmVolume vol1 = (VmVolume)list.elementAt(j);
			    	vols.add(vol1);
			    }
			}
		    }
		}
	    }
	} else if (writerName.equals("SqlServerWriter")) {
	    // The result lists database volumes first, then log volumes, then database file volumes,
	    // each in child order.
	    v = getDB();
	    if (v != null && v.size() > 0) {
		for (int i = 0; i < v.size(); i++) {
		    VmDB vmfn = (VmDB)(v.elementAt(i));	       
		    if (vmfn != null) {
			// Collect the volumes of this database
			Vector list = vmfn.getVolumes();
			if (list != null && list.size() > 0) {
			    for (int j = 0; j < list.size(); j++) {
	   	            	VmVolume vol1 = (VmVolume)list.elementAt(j);
			    	vols.add(vol1);
			    }
			}
		    }
		}
	    }
	    v = getLog();
	    if (v != null && v.size() > 0) {
		for (int i = 0; i < v.size(); i++) {
		    VmLog vmfn = (VmLog)(v.elementAt(i));	       
		    if (vmfn != null) {
			// Collect the volumes of this log
			Vector list = vmfn.getVolumes();
			if (list != null && list.size() > 0) {
			    for (int j = 0; j < list.size(); j++) {
	   	            	VmVolume vol1 = (VmVolume)list.elementAt(j);
			    	vols.add(vol1);
			    }
			}
		    }
		}
	    }
	    v = getDBFileVolumes();
	    if (v != null && v.size() > 0) {
		for (int i = 0; i < v.size(); i++) {
		    VmDbFileVolumes vmfn = (VmDbFileVolumes)(v.elementAt(i));	       
		    if (vmfn != null) {
			// Collect the volumes holding database files
			Vector list = vmfn.getVolumes();
			if (list != null && list.size() > 0) {
			    for (int j = 0; j < list.size(); j++) {
	   	            	VmVolume vol1 = (VmVolume)list.elementAt(j);
			    	vols.add(vol1);
			    }
			}
		    }
		}
	    }
	}
	return vols;	             	
    }
}
