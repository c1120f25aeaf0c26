/*
 * Tracks the ids of regions (subdisks, gaps and partitions) on one disk and reports their removal
 * and addition to a VmDiskListener. The constructor registers three region delete events and the
 * disk child-relation event unless VISISCommon.getWeb() is true, then records the regions now on
 * the disk. Delete events remove tracked ids directly; a child-relation event on a disk runs
 * getAddedRegion, which diffs the disk's current regions against region_ids. Listener calls happen
 * only after addDiskListener, and cleanup unregisters the same four strings.
 */
package vrts.vxvm.util.event;

import java.util.HashMap;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.VISISCommon;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmRegion;

/**
 * Object that monitors events on a Disk object. This is a more
 * specialized type of VmObjectWatcher that allows a more specific listener
 * to be added.
 */
public class VmDiskWatcher extends VmObjectWatcher {
    
    private IContainer container = null;
    private VmDisk disk = null;
    private VmDiskListener diskListener = null;
    
    /**
     * Holds the same VxObjID as key and value, used as a set of regions known to be on the disk.
     */
    private HashMap region_ids = new HashMap();

    public VmDiskWatcher(VmDisk disk) {
       
        super(disk);
        
        this.disk = disk;
	container = this.disk.getIContainer();
	
	if (VISISCommon.getWeb() != true) {
	    registerForEvent("event.vrts.dom.object.vrts_vxvm_subdisk.object.delete");
	    registerForEvent("event.vrts.dom.object.vrts_vxvm_gap.object.delete");
	    registerForEvent("event.vrts.dom.object.vrts_vxvm_partition.object.delete");
	    registerForEvent("event.vrts.dom.object.vrts_vxvm_disk.relation.child");
	}
	
	initRegions();
    }
	
    public void addDiskListener(VmDiskListener dl) {
	diskListener = dl;
	super.addObjectListener(diskListener);
    }

    public void onChange(ChangeNotification ev) {
	
       super.onChange(ev);
       
       String vevent = ev.getNotificationId();

       if (EventTreeModel.eventMatch(container,
	vevent, "event.vrts.dom.object.*.object.delete")) {
	       
	   String type = ev.getObjectType();
	    
           if (type.equals("vrts_vxvm_subdisk") || 
	       type.equals("vrts_vxvm_gap") ||
	       type.equals("vrts_vxvm_partition")) {
	       if (diskListener != null) {
		   VxObjID id = ev.getObjectId();
		   if (id == null) return;
		    
		   // removeRegion does no membership check of its own, so this test keeps the listener
		   // from hearing of regions it never saw.
		   if (region_ids.containsKey(id)) {
		       removeRegion(id);
		   }
	       } 
	   } 
       } else if(EventTreeModel.eventMatch(container,
	    vevent, "event.vrts.dom.object.*.relation.child")) {
	    
	   if (ev.getObjectType().equals(
	       "vrts_vxvm_disk")) {
		
	       if (diskListener != null) {
		   // An InvalidTypeException from the factory ends the loop; regions not yet added stay
		   // out of region_ids and turn up again in the next diff.
		   try {
		       // Check if a region has been added to the device
		       Vector vec = getAddedRegion();
		    
		       // Every new id is handled in one pass, with no early return after the first.
		       for (int i = 0; i < vec.size(); i++) {
			   VxObjID id = (VxObjID) vec.elementAt(i);
			
			   VmRegion region = VmObjectFactory.
			       createRegion(VmObjectFactory.
					    getIDataFromId(disk.getIData(), 
							   id));
		       
			   // A region not confirmed on this disk is neither reported nor recorded, so it
			   // reappears in the next diff.
			   if (VmObjectFactory.isRegionOnDisk(disk, region)) {
			       addRegion(region);
			   }
		       }
		   } catch (InvalidTypeException ex) {}	    
	       }
	   }
       }
    }

    private void initRegions() {
	Vector vec = VmObjectFactory.getRegionsOnDisk(disk.getIData());
       
	for (int i = 0; i < vec.size(); i++) {
	    VmRegion reg = (VmRegion) vec.elementAt(i);
	    region_ids.put(reg.getId(), reg.getId());
	}	
    }
    
    private void removeRegion(VxObjID id) {
	    diskListener.removeRegion(disk, id);
	    region_ids.remove(id);
    }
    
    private void addRegion (VmRegion region) {
	diskListener.addRegion(disk, region);
	region_ids.put(region.getId(), region.getId());
    }
    
    /**
     * With region_ids {R1, R2} and regions R1, R2, R3 now on the disk, returns [R3]; regions that
     * vanished are not detected here, since delete events cover those.
     */
    public Vector getAddedRegion() {
	HashMap ids = region_ids;
	Vector idVec = new Vector();
	Vector retVec = new Vector();
	Vector vec = VmObjectFactory.getRegionsOnDisk(disk.getIData());

	for (int i = 0; i < vec.size(); i++) {
	    idVec.add(((VmRegion) vec.elementAt(i)).getId());
	}

	for(int i = 0; i <idVec.size(); i++) {
	    VxObjID id = (VxObjID)idVec.elementAt(i);
	    boolean found = false;
	    if (ids.containsKey(id)) found = true;
	    
	    if (!found) retVec.add(id);
	} 
	return retVec;
    }

    public void cleanup() {
	// Remove connections
	diskListener = null;
	// References are dropped before unregistering the four strings from the constructor.
	disk = null;
	
        // Unregister for events
	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_subdisk.object.delete");
	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_gap.object.delete");
	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_partition.object.delete");
	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_disk.relation.child");

	super.cleanup();
    }
}
