/*
 * Mirrors the membership of one disk group (its volumes, dissociated plexes and disks) as three id
 * sets and turns DOM change notifications into calls on a VmDiskGroupListener. The constructor
 * registers four event strings unless VISISCommon.getWeb() is true, then snapshots the current
 * disks, volumes and dissociated plexes. onChange first lets the base watcher handle the event,
 * then matches it against child-relation, delete and parent-relation patterns; each branch
 * compares fresh lists or the event id with the sets, updates them and notifies the listener.
 * Nothing is reported until addDiskGroupListener supplies a listener, and cleanup undoes the
 * registrations.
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
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Object that monitors events on a DiskGroup object. This is a more
 * specialized type of VmObjectWatcher that allows a more specific listener
 * to be added.
 */
public class VmDiskGroupWatcher extends VmObjectWatcher {
    
    /**
     * The disk group's container, used only to match notification ids against event patterns.
     */
    private IContainer container = null;
    private VmDiskGroup dg = null;
    private VmDiskGroupListener dgListener = null;
    
    /**
     * Each map holds the same VxObjID as key and value, acting as a set of ids known to belong to
     * the disk group; the init methods fill them and onChange keeps them current.
     */
    private HashMap disk_ids = new HashMap();
    private HashMap volume_ids = new HashMap();
    private HashMap plex_ids = new HashMap();
    
    public VmDiskGroupWatcher(VmDiskGroup dg) {
       
        super(dg);
        
        this.dg = dg;
	container = this.dg.getIContainer();
	
	if (VISISCommon.getWeb() != true) {
	    registerForEvent("event.vrts.dom.object.vrts_vxvm_diskgroup.relation.child");
	    registerForEvent("event.vrts.dom.object.vrts_vxvm_volume.object.delete");
	    registerForEvent("event.vrts.dom.object.vrts_vxvm_disk.object.delete");
	    registerForEvent("event.vrts.dom.object.vrts_vxvm_disk.relation.parent");
	}
	
	initDisks();
	initVolumes();
	initPlexes();
    }
	
    public void addDiskGroupListener(VmDiskGroupListener odl) {
	// Only the last listener passed is kept in dgListener, and every private add/remove helper
	// calls it, so onChange checks it for null before using any of them.
	dgListener = odl;
	super.addObjectListener(dgListener);
    }

    public void onChange(ChangeNotification ev) {
       
       // Base handling runs first, so the generic object listener sees each event before the
       // disk-group branches.
       super.onChange(ev);
       
       String vevent = ev.getNotificationId();
	    
       if (EventTreeModel.eventMatch(container,
	    vevent, "event.vrts.dom.object.*.relation.child")) {
           
	    if (ev.getObjectType().equals(
               "vrts_vxvm_diskgroup")) {
               
               if (dgListener != null) {
                  
                  // An InvalidTypeException from the factory ends handling of this notification
                  // without reporting anything.
                  try {
                  
                      // Volumes are checked first: with volume_ids {A, B} and current volumes A,
                      // B, C, getAddedObjects yields [C], addVolume(C) is reported and the method
                      // returns, so at most one change is reported per notification and the plex
                      // checks are skipped.
                      Vector vec = createIdVector(dg.getVolumes());
                      Vector ids = getAddedObjects(volume_ids, vec);
                      
                      for (int i = 0; i < ids.size(); i++) {
                
                           VxObjID id =  (VxObjID) ids.elementAt(i);
                           
                           VmVolume vol =
                              VmObjectFactory.createVolume(
                              VmObjectFactory.getIDataFromId(dg.getIData(), id));
                           
                           if (id != null) {
                              addVolume(vol);
                              return;
                           }
                      }
                           
                      // Check for changes in plex
                      vec = createIdVector(dg.getDissociatedPlexes());
                      // A plex id in the current dissociated list but not in plex_ids means a plex
                      // has been dissociated.
                      ids = getAddedObjects(plex_ids, vec);
                      
                      for (int j = 0; j < ids.size(); j++) {
                
                           VxObjID idp = (VxObjID) ids.elementAt(j);
          
                           VmPlex pl =
                              VmObjectFactory.createPlex(VmObjectFactory.
                              getIDataFromId(dg.getIData(), idp));
           
                           if (idp != null) {
                              dissociatePlex(pl);
                              return;
                           }
                      }
                           
                      // Check for attachment of plex
                      vec = createIdVector(dg.getDissociatedPlexes());
        
                      // The reverse diff: with plex_ids {P, Q} and current dissociated plexes [P],
                      // getRemovedObjects yields [Q], which is treated as Q being attached again.
                      ids = getRemovedObjects(plex_ids, vec);
           
                      for (int j = 0; j < ids.size(); j++) {
                          
                           VxObjID idp = (VxObjID) ids.elementAt(j);
               
                           VmPlex pl =
                              VmObjectFactory.createPlex(VmObjectFactory.
                              getIDataFromId(dg.getIData(), idp));
                                   
                           if (idp != null) {
                               attachPlex(pl);
                               return;
                           }
                      }
                  } catch (InvalidTypeException e) {}   
               }
            } 
        } else if (EventTreeModel.eventMatch(container,
	    vevent, "event.vrts.dom.object.*.object.delete")) {
	    
	    String type = ev.getObjectType();
	    
	    // Only volume and disk deletes are handled; removeVolume and removeDisk act only on
	    // tracked ids, so deletes in other disk groups are ignored.
	    if (type.equals("vrts_vxvm_volume")) {
		
		if (dgListener != null) {
		    
		    VxObjID id = ev.getObjectId();
		    
		    if (id != null) {
			removeVolume(id);
		    }
		}
	    } else if (type.equals("vrts_vxvm_disk")) {
		
		if (dgListener != null) {
		    	
		    VxObjID id = ev.getObjectId();
		    
		    if (id != null) {
			removeDisk(id);
		    }
	        } 
	    } 
	} else if(EventTreeModel.eventMatch(container,
	    vevent, "event.vrts.dom.object.*.relation.parent")) {
	    
	    if (ev.getObjectType().equals(
		"vrts_vxvm_disk")) {
		
		if (dgListener != null ) {
		    VxObjID id = ev.getObjectId();
		    
		    if (id == null) {
			return;
		    }
		    
		    // Membership in disk_ids decides the direction of the parent change.
		    if (disk_ids.containsKey(id)) {
			// Disk has been removed from the disk group
			removeDisk(id);
		    } else {
			// Disk has been added to the disk group
			VmDisk d = getDiskFromIContainer(ev);
			// getDiskFromIContainer returns null when createDisk throws InvalidTypeException, so
			// d is checked before use.
			if (d == null) {
			    return;
			}
			VmDiskGroup d_dg = d.getDiskGroup();
			
			// The equality check keeps disks that joined some other disk group out of disk_ids.
			if (d_dg != null && d_dg.equals(dg)) {
			    addDisk(d);
			}
		    }
		}
	    }
	}
    }

    /**
     * Returns null when the event or its id is null or when the factory rejects the id with
     * InvalidTypeException, so callers must test the result.
     */
    private VmDisk getDiskFromIContainer(ChangeNotification ev) {
	VmDisk d = null;
	
	if (ev == null || ev.getObjectId() == null) {
	    return null;
	}
	
	try {
	    d = VmObjectFactory.createDisk(
		    VmObjectFactory.getIDataFromId(dg.getIData(),
		    ev.getObjectId()));
	} catch (InvalidTypeException ex) {}
	
	return d;
    }
    /**
     * Runs once from the constructor, so later volume diffs start from the state at construction.
     */
    private void initVolumes() {
        // Get all volumes in the disk group
        Vector vols = dg.getVolumes();
                                               
        for (int i = 0; i < vols.size(); i++) {
            VmVolume v = (VmVolume) vols.elementAt(i);
            volume_ids.put(v.getId(), v.getId());
        }
    }
    
    /**
     * Only dissociated plexes are tracked, so plexes attached to volumes never enter plex_ids
     * here.
     */
    private void initPlexes() {
        // Get all disassociated plexes in the disk group
        Vector pls = dg.getDissociatedPlexes();
                                               
        for (int i = 0; i < pls.size(); i++) {
            VmPlex p = (VmPlex) pls.elementAt(i);
            plex_ids.put(p.getId(), p.getId());
        }
    }
    
    // Remove a volume
    private void removeVolume(VxObjID id) {
	// The listener hears only of volumes that were tracked, so repeated or foreign delete events
	// cause no call.
	if (volume_ids.containsKey(id)) {
	    dgListener.removeVolume(dg, id);
	    volume_ids.remove(id);
	}
    }
    
    // Add a volume
    private void addVolume(VmVolume vol) {
	dgListener.addVolume(dg, vol);
	volume_ids.put(vol.getId(), vol.getId());
    }
    
    // Dissociate a plex
    private void dissociatePlex(VmPlex pl) {
        plex_ids.put(pl.getId(), pl.getId());
        dgListener.dissociatePlex(pl);
    }
    
    // Attach a plex
    private void attachPlex(VmPlex pl) {
        // Only the tracked set changes here; no listener method is called for an attached plex.
        plex_ids.remove(pl.getId());     
    }
    
    private void initDisks() {
	 // Get all disks in the disk group
	 Vector vec = dg.getDisks();
	 
	 for (int i = 0; i < vec.size(); i++) {
	     VmDisk disk = (VmDisk) vec.elementAt(i);
	     disk_ids.put(disk.getId(), disk.getId());
	 }
    }
    
    // Remove a disk
    private void removeDisk(VxObjID id) {
	if (disk_ids.containsKey(id)) {
	    dgListener.removeDisk(dg, id);
	    disk_ids.remove(id);
	}
    }
    
    // Add a disk
    private void addDisk(VmDisk disk) {
	// dgListener is non-null here because the only caller checks it first.
	dgListener.addDisk(dg, disk);
	disk_ids.put(disk.getId(), disk.getId());
    }
   
    /**
     * Maps a Vector of VmObject to a Vector of their ids in the same order; an element that is not
     * a VmObject raises ClassCastException.
     */
    public Vector createIdVector(Vector vec) {

              Vector idVec = new Vector();
    
              for (int i = 0; i < vec.size(); i++) {
                   
                   idVec.add(((VmObject) vec.elementAt(i)).getId());
              }

              return idVec;
    }
    
    /**
     * Returns the ids in vec that are absent from hashIds, keeping vec's order; an empty vec gives
     * an empty result, and an untracked id repeated in vec appears twice.
     */
    public Vector getAddedObjects(HashMap hashIds, Vector vec) {
    
              Vector retVec = new Vector();
    
              for (int i = 0; i < vec.size(); i++) {
           
                   VxObjID id = (VxObjID) vec.elementAt(i);
           
                   if (!hashIds.containsKey(id)) {
                       retVec.add(id);
                   }
              }
      
              return retVec;
    }
     
    /**
     * Returns ids held in hashIds but absent from vec through a nested scan of n·m comparisons;
     * result order follows the HashMap's value iteration, which is unspecified.
     */
    public Vector getRemovedObjects(HashMap hashIds, Vector vec) {
    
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
	// Remove connections
	dgListener = null;
	// The listener and disk group are dropped before unregistering; registration happened only
	// outside web mode, but unregistration is attempted in every case.
	dg = null;
	
        // Unregister for events
        unregisterForEvent("event.vrts.dom.object.vrts_vxvm_diskgroup.relation.child");
	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_volume.object.delete");
	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_disk.object.delete");
	unregisterForEvent("event.vrts.dom.object.vrts_vxvm_disk.relation.parent");

	super.cleanup();
    }
}
