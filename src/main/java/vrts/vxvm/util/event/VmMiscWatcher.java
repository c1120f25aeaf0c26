/*
 * Tracks the disk groups and volumes under a VmMisc object as two id sets and forwards their
 * addition and removal to the inherited objectListener, cast to VmMiscListener. The constructor
 * registers five event strings unless VISISCommon.getWeb() is true, then snapshots current disk
 * groups and volumes from the object's IData. onChange passes each event to the base watcher
 * first, then dispatches: a disk-group child relation diffs the volume list, deletes remove
 * tracked volumes or disk groups, a disk-group add is reported directly, and a cache-listen event
 * calls listen on the listener. cleanup unregisters the same five strings.
 */
package vrts.vxvm.util.event;

import java.util.HashMap;
import java.util.Vector;

import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.VISISCommon;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Object that monitors events on a VmMisc object, tracking the disk groups
 * and volumes below it. This is a more specialized type of VmObjectWatcher.
 */
public class VmMiscWatcher extends VmObjectWatcher {
    /**
     * Both maps hold the same VxObjID as key and value, acting as sets of ids known to be under
     * the VmMisc object.
     */
    private HashMap volume_ids = new HashMap();
    private HashMap dg_ids = new HashMap();

    public VmMiscWatcher(VmMisc misc) {
        super(misc);
	
	if (VISISCommon.getWeb() != true) {
	    registerForEvent("event.vrts.dom.object.vrts_vxvm_diskgroup.object.add");
	    registerForEvent("event.vrts.dom.object.vrts_vxvm_diskgroup.object.delete");
	    registerForEvent("event.vrts.dom.object.vrts_vxvm_diskgroup.relation.child");
	    registerForEvent("event.vrts.dom.object.vrts_vxvm_volume.object.delete");
	    registerForEvent("event.vrts.dom.cache.listen");
	}
	
	initDiskGroups();
	initVolumes();
    }

    public void onChange(ChangeNotification ev) {
	super.onChange(ev);
	String vevent = ev.getNotificationId();
	  
        if (EventTreeModel.eventMatch(container,
	    vevent, "event.vrts.dom.object.*.relation.child")) {
	    
	    if (ev.getObjectType().equals(
               "vrts_vxvm_diskgroup")) {
		
	       if (objectListener != null) {

		   // An InvalidTypeException stops the loop; volumes not yet added stay out of volume_ids
		   // and reappear in the next diff.
		   try {
		       // Volumes are fetched for the whole VmMisc object, not just the changed disk group:
		       // with volume_ids {A} and volumes A, B, C, both B and C are added in one pass.
		       Vector vec = 
			   VmObjectFactory.getVolumes(object.getIData());
	                   
		       vec = createIdVector(vec);
	      	       Vector vec_ids = getAddedObjects(volume_ids, vec);
		  
		       for (int i = 0; i < vec_ids.size(); i++) {
			   
                  	    VxObjID vid = (VxObjID) vec_ids.elementAt(i);
                                           
			    VmVolume v =
		               VmObjectFactory.createVolume(
			       VmObjectFactory.getIDataFromId(object.getIData(),
							      vid));
			  
			    if (vid != null) {
				addVolume(v);
			    }
		       }
		   } catch (InvalidTypeException e) {}
	       }
	    } 
	} else if (EventTreeModel.eventMatch(container,
	    vevent, "event.vrts.dom.object.*.object.delete")) {

	    String type = ev.getObjectType();
	    
	    // Volume and disk-group deletes are checked in turn, and each removal happens only for an
	    // id already tracked.
	    if (type.equals("vrts_vxvm_volume")) {
		if (objectListener != null) {
		    VxObjID id = ev.getObjectId();
		    if (id == null) {
			return;
		    }
		    
		    if (volume_ids.containsKey(id)) {
			removeVolume(id);
		    }
		} 
	    } 
	    
	    if (type.equals("vrts_vxvm_diskgroup")) {
		
		if (objectListener != null) {
		    VxObjID id = ev.getObjectId();
		    if (id == null) {
			return;
		    }
		    
		    if (dg_ids.containsKey(id)) {
			removeDiskGroup(id);
		    }
		}
	    } 
	} else if (EventTreeModel.eventMatch(container,
            vevent, "event.vrts.dom.object.*.object.add")) {
	 
	    
	    if (ev.getObjectType().equals(
		"vrts_vxvm_diskgroup")) {
		
	        if (objectListener != null) {
		    VxObjID id = ev.getObjectId();
		    if (id == null) {
			return;
		    }
		    
		    try {
			// The add is reported without a dg_ids check; put then replaces any existing entry, so
			// the map keeps one entry per id.
			VmDiskGroup dg = new VmDiskGroup(
			        VmObjectFactory.getIDataFromId(object.getIData(),
							       id));
			addDiskGroup(dg);
		    } catch (InvalidTypeException ex) {}
		}
	    }
	} else if (EventTreeModel.eventMatch(container,
            vevent, "event.vrts.dom.cache.listen")) {
	    
	    ((VmMiscListener)objectListener).listen();	    
	} 
    }
    
    /**
     * Seeds volume_ids from every volume reachable from the VmMisc object at construction time.
     */
    private void initVolumes() {
        // Get all volumes in the VmMisc object
        Vector vec = VmObjectFactory.getVolumes(object.getIData());
                                               
        for (int i = 0; i < vec.size(); i++) {
            VmVolume v = (VmVolume) vec.elementAt(i);
            volume_ids.put(v.getId(), v.getId());
        }
    }

    // Remove a volume
    private void removeVolume(VxObjID id) {
	((VmMiscListener)objectListener).removeVolume(id);
	// The listener is told before the id leaves the set; the caller has already checked
	// membership.
	volume_ids.remove(id);
    }

    // Add a volume
    private void addVolume(VmVolume v) {
	((VmMiscListener)objectListener).addVolume(v);
	volume_ids.put(v.getId(), v.getId());
    }
    
    /**
     * Seeds dg_ids with the disk groups present at construction, so only later add events count as
     * new.
     */
    private void initDiskGroups() {
        // Get all disk groups in the VmMisc object
        Vector vec = VmObjectFactory.getDiskGroups(object.getIData());
                                               
        for (int i = 0; i < vec.size(); i++) {
            VmDiskGroup dg = (VmDiskGroup) vec.elementAt(i);
            dg_ids.put(dg.getId(), dg.getId());
        }
    }
    
    // Remove a disk group
    private void removeDiskGroup(VxObjID id) {
	((VmMiscListener)objectListener).removeDiskGroup(id);
	dg_ids.remove(id);
    }

    // Add a disk group
    private void addDiskGroup(VmDiskGroup dg) {
	((VmMiscListener)objectListener).addDiskGroup(dg);
	dg_ids.put(dg.getId(), dg.getId());
    }
    
    /**
     * Maps VmObjects to their ids in order; an element that is not a VmObject raises
     * ClassCastException.
     */
    public Vector createIdVector(Vector vec) {

              Vector idVec = new Vector();
        
              for (int i = 0; i < vec.size(); i++) {
                   
                   idVec.add(((VmObject) vec.elementAt(i)).getId());
              }
        
              return idVec;
    }
    
    // Returns a list of VxObjID's of objects that have been dynamically added
    public Vector getAddedObjects(HashMap hashIds, Vector vec) {
	
	      // Ids from vec missing in hashIds are returned in vec's order; an empty vec yields an
	      // empty Vector.
	      Vector retVec = new Vector();
	
	      for (int i = 0; i < vec.size(); i++) {
	   
	           VxObjID id = (VxObjID) vec.elementAt(i);
	   
	           if (!hashIds.containsKey(id)) {
	               retVec.add(id);
	           }
	      }
	
	      return retVec;
    }
    
    // Returns a list of VxObjID's of objects that have been dynamically removed
    public Vector getRemovedObjects(HashMap hashIds, Vector vec) {
	
	      // Each map value is scanned against all of vec, n·m comparisons; result order follows
	      // the HashMap's unspecified value order.
	      Vector listIds = new Vector(hashIds.values());
	      Vector retVec = new Vector();
	
	      for (int i = 0; i < listIds.size(); i++) {
	   
	           VxObjID id = (VxObjID) listIds.elementAt(i);
	   
	           boolean found = false;
	   
	           for (int j = 0; j < vec.size(); j++) {
	     
	                if (id.equals((VxObjID) vec.elementAt(j))) {
	                    found = true;
	                }
	           }
	   
	           if (!found) {
	               retVec.add(id);
	           }
	      }
	
	      return retVec;
    }
    
    public void cleanup() {
        // Unregister for events
	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_diskgroup.object.add");
	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_diskgroup.object.delete");
        unregisterForEvent("event.vrts.dom.object.vrts_vxvm_diskgroup.relation.child");
	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_volume.object.delete");
	unregisterForEvent("event.vrts.dom.cache.listen");

	// Base cleanup runs last, after this watcher's five strings are unregistered.
	super.cleanup();
    }
}
