/*
 * Listens for change notifications from a database container and decides whether each one touches
 * the objects a view shows, calling changeView on the owning VmObjectUpdate when it does. The
 * container comes from a constructor or from the first addDiskGroup or addDisk call, and it must
 * be set before registerForEvent. onChange passes each notification to one of two matchers.
 * analyseThis relates the changed object to whatever ObjectUtility reports as currently selected;
 * after setIndependent, analyseThat relates it to a fixed table of disks instead. Plex
 * notifications are looked up in the container to find their volume before matching.
 */
package vrts.vxvm.ce.gui.objview;

import java.util.ArrayList;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.IDatabaseListener;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.ObjectUtility;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

public class VmDatabaseWatcher
    implements IDatabaseListener
{
    /**
     * Receiver of changeView whenever a notification is judged relevant.
     */
    VmObjectUpdate panel;
    /**
     * Source of the notifications and of plex lookups; it stays null until a constructor taking a
     * disk group or disk, or addDiskGroup/addDisk, supplies one.
     */
    IContainer  container = null;
    VxObjID     id;

    /**
     * Id of the disk group passed to the constructor or to the latest addDiskGroup call.
     */
    VxObjID     dgid = null;
    /**
     * Ids added through addDisk, in insertion order; duplicates are kept, and removeDisk drops
     * only the earliest match.
     */
    ArrayList   dids = new ArrayList(100);

    /**
     * Object recorded by setObserveObject; analyseThis declares a local of the same name, so its
     * matching uses the live selection instead.
     */
    IData       selObject;
    
    /**
     * Disks searched by analyseThat in independent mode; every element is cast to VmDisk, so the
     * vector must hold only VmDisk instances.
     */
    private Vector table = null;
    /**
     * Chooses the matcher in onChange; setIndependent sets it and nothing here clears it.
     */
    private boolean bIndependent = false;

    /**
     * Takes both the container and the group id from the disk group, so the watcher can register
     * straight away.
     */
    public VmDatabaseWatcher(VmObjectUpdate object, VmDiskGroup dg)
    {
        panel = object;

        container = dg.getIContainer();
        dgid = dg.getId();
    }



    /**
     * Takes the container from the disk but does not record the disk's id; addDisk does that.
     */
    public VmDatabaseWatcher(VmObjectUpdate object, VmDisk disk)
    {
        panel = object;
        container = disk.getIContainer();
    }
    
    
    /**
     * Leaves the container null, so addDiskGroup or addDisk must run before registerForEvent.
     */
    public VmDatabaseWatcher(VmObjectUpdate object)
    {
        panel = object;
    }
    
    

    public void
    addDiskGroup(VmDiskGroup dg)
    {
	// Only the first source sets the container; a later group changes dgid but keeps the existing
	// container.
	if(container == null)
	{
            container = dg.getIContainer();
        }

        dgid = dg.getId();
    }
    
   

    public void     setObserveObject(IData selObject)
    {
        this.selObject = selObject;
    }


    public void
    addDisk(VmDisk disk)
    {
	// The container comes from whichever disk or group is supplied first and is not replaced
	// afterwards.
	if(container == null)
	{
	    container = disk.getIContainer();
        }

        dids.add(disk.getId());
    }

    public void
    removeDisk(VxObjID cdid)
    {
        // cdid must be present: indexOf returns -1 otherwise, and remove(int) then throws
        // IndexOutOfBoundsException. With duplicate ids only the earliest entry is removed.
        dids.remove(dids.indexOf(cdid));
    }

    public void
    registerForEvent(String notificationId)
    {
	try
	{
	    // Requires container to be set; only XError is caught here, and it is logged rather than
	    // rethrown.
	    container.registerForEvent(this, notificationId);
	} catch(XError xerr)
	{
	    Bug.log(xerr);
        }
    }


    public void
    unregisterForEvent(String notificationId)
    {
	try
	{
            // Does nothing when no container was ever set.
            if(container != null)
	        container.
		    unRegisterForEvent(this, notificationId);
	} catch(XError xerr)
	{
	    Bug.log(xerr);
        }
    }


    /*
     * Sets fields for independent use of the watcher object.
     */
    public void setIndependent(Vector table)
    {
        // From now on onChange uses analyseThat against this table; only the reference is stored,
        // so later changes the caller makes to the vector change what matches.
        bIndependent = true;
        this.table = table;
    }    
    
    
    /**
     * independent use of DatabaseWatcher object
     * @param mo object that throw a change
     * @return false - ignore, true - get change
     */
    private boolean analyseThat(ChangeNotification mo)
    {
        // Each branch tests the notification's object type and looks for its id among objects
        // reachable from the table's disks; unrecognised types and a null or empty table give
        // false.
        boolean bFound = false;
        String 	sMOClass = mo.getObjectType();
        VxObjID id = mo.getObjectId();
               
        if(sMOClass.equals("vrts_vxvm_diskgroup"))
        {
            if(table != null && table.size() > 0)
            {
                // Only the first disk's group is checked, so the table is treated as disks of a
                // single group; with [d1 in dgA, d2 in dgB], a change to dgA matches and a change
                // to dgB does not.
                VmDiskGroup dg = ((VmDisk)table.elementAt(0)).getDiskGroup();
                if( dg != null)
                {
                    if( dg.getId().equals(id) )
                        bFound = true;
                }
            }
        }
        else
          if(sMOClass.equals("vrts_vxvm_disk"))
          {
              if(table != null && table.size() > 0)
              {
                  for(int i = 0; i < table.size(); i ++)
                  {
                      // Returns as soon as one disk's id equals the changed id.
                      if(((VmDisk)table.elementAt(i)).getId().equals(id))
                          return true;
                  }
              }
          }
          else
              if(sMOClass.equals("vrts_vxvm_volume"))
              {
                  if(table != null && table.size() > 0)
                  {
                       for(int i = 0; i < table.size(); i ++)
                       {
                            // A volume matches if it sits on any table disk; break leaves only the
                            // inner loop, but bFound stays true, so the result is unaffected.
                            Vector tv = ((VmDisk)table.elementAt(i)).getVolumesOnDisk();
                            if(tv != null && tv.size() > 0)
                            {
                                 for(int k = 0; k < tv.size(); k ++)
                                 {
                                    if(((VmVolume)tv.elementAt(k)).
                                       getId().equals(id))
                                    {
                                           bFound = true;
                                           break;
                                    }
                                }
                            }
                      }
                  }
              }
              else
                if(sMOClass.equals("vrts_vxvm_subdisk"))
                {
                  if(table != null && table.size() > 0)
                  {
                        for(int i = 0; i < table.size(); i ++)
                        {
                            // Subdisks are matched the same way, through each disk's own subdisk
                            // list.
                            Vector tv = ((VmDisk)table.elementAt(i)).getSubdisks();
                            if(tv != null && tv.size() > 0)
                            {
                                for(int k = 0; k < tv.size(); k ++)
                                {
                                    if(((VmSubdisk)tv.elementAt(k)).
                                        getId().equals(id))
                                    {
                                             bFound = true;
                                             break;
                                    }
                                }
                              }
                           }
                   }
                }
                else
                  if(sMOClass.equals("vrts_vxvm_plex"))
                  {
                    // The notification names the plex, not its volume, so the plex is loaded from
                    // the container to reach the volume; a plex that cannot be loaded, or that has
                    // no volume, gives false.
                    VmPlex plex = getPlexFromIContainer(mo);
                    if(plex == null)
                        return false;
                    VmVolume vol = plex.getVolume();
                    if(vol == null)
                        return false;
                    if(table != null && table.size() > 0)
                    {
                        for(int i = 0; i < table.size(); i ++)
                        {
                            Vector tv = ((VmDisk)table.elementAt(i)).getVolumesOnDisk();
                            if(tv != null && tv.size() > 0)
                            {
                                for(int k = 0; k < tv.size(); k ++)
                                {
                                    // Matches when the plex's volume is among the volumes on any
                                    // table disk.
                                    if(((VmVolume)tv.elementAt(k)).
                                       getId().equals(vol.getId()))
                                    {
                                        bFound = true;
                                        break;
                                    }
                                }
                           }
                      }
                    }
                  }
                  else
    		        if( sMOClass.equals("vrts_vxvm_partition"))
	                {   
		              if(table != null && table.size() > 0)
		              {
                  		 for(int i = 0; i < table.size(); i ++)
                 		 {
	                        // Only basic disks are searched for partitions; a disk counts as basic
	                        // when getDiskType equals the DISK_BASIC_ID resource text.
	                        if(((VmDisk)table.elementAt(i)).getDiskType().equals(VxVmLibCommon.resource.getText("DISK_BASIC_ID")))
                    		{
				          IData idisk = ((VmDisk)table.elementAt(i)).getIData();
				          try
				          {
              				   // Children come back as VxObjID values and are compared directly
              				   // with the changed id; an XError on one disk is swallowed, and that
              				   // disk simply counts as no match.
              				   Vector vpart = idisk.getChildren("vrts_vxvm_partition");
				              if(vpart != null && vpart.size() > 0)
				              {  
                	   		        for(int k = 0; k < vpart.size(); k ++)
                        	        {		
                            	        if(((VxObjID)vpart.elementAt(k)).equals(id))
                                	    {
                        	                 bFound = true;
                                	         break; 
	  				                    }
  					                }
      				            }
				          } catch (XError xe) {;}
				        }
				      }
                    }
                   }      
                  else
                     if(sMOClass.equals("vrts_vxvm_containervolume"))
                     {
			                if(table != null && table.size() > 0)
			                {
                  				 for(int i = 0; i < table.size(); i ++)
                   				 {
		          					 // Container volumes follow the partition rule: basic disks
		          					 // only, matched by child id, with XError ignored for each
		          					 // disk.
		          					 if(((VmDisk)table.elementAt(i)).getDiskType().equals(VxVmLibCommon.resource.getText("DISK_BASIC_ID")))
                        			 {
				                        IData idisk = ((VmDisk)table.elementAt(i)).getIData();  
                             			try
		                       			{
                	    					   Vector vcontainer = idisk.
			                                     getChildren("vrts_vxvm_containervolume");
		                           		    if(vcontainer != null && vcontainer.size() > 0)
                               				{
                                          		for(int k = 0; k < vcontainer.size(); k ++)
                                          		{    
                                  				
                                					if(((VxObjID)vcontainer.elementAt(k)).equals(id))
                                    				{
                                					    bFound = true;
                                    					break;
                                    				}
                                				}
                           				
                            				}
			                   	   } catch (XError xe) {;}
  				      		}
				    }
		           }
                     }
	return bFound;
    }

    /**
    * Method to find out the instance of change, coming from iDatabase
    * involving two approaches (depends on object view type).
    * They differ in what type of object is displayed at the moment.
    *
    * Returns analysis
    * @param mo object that generate a message from iDatabase
    * @return false-ignore action, true-act on it
    */
    private boolean analyseThis(ChangeNotification mo)
    {
  	

        // Branches first on the kind of the selected object (disk group, disk, volume or anything
        // else) and then on the kind of the changed object, giving true when the change reaches
        // the selection.
        boolean bFound = false;
	    String 	sMOClass = mo.getObjectType(); 
        VxObjID id = mo.getObjectId();

        // Read afresh on every notification, so matching follows the user's current selection.
        IData selObject = ObjectUtility.getSelectedObject();

	    if(selObject.isA("vrts_vxvm_diskgroup"))
	    { 
		 	VmDiskGroup dg = null;
			try{
			// An InvalidTypeException is swallowed and leaves dg null, which rejects the change.
			dg = VmObjectFactory.createDiskGroup(selObject);}
                	catch(InvalidTypeException xe){;}
			if( dg == null )
               		return false;	    	
	    	
            if(sMOClass.equals("vrts_vxvm_diskgroup"))
            {
                if(dg.getId().equals(id))
                    bFound = true;
            }
            else
                if(sMOClass.equals("vrts_vxvm_disk"))
                {
                    // A disk change counts when the disk belongs to the selected group; the same
                    // membership test is applied to volumes and subdisks below.
                    Vector disks = dg.getAllDisks();
                    if(disks != null && disks.size() > 0)
                    {
                        for(int i = 0; i < disks.size(); i ++)
                        {
                            if(((VmDisk)disks.elementAt(i)).getId().equals(id))
                                return true;
                        }
                    }
                }
                else
                    if(sMOClass.equals("vrts_vxvm_volume"))
                    {
                        Vector volumes = dg.getVolumes();
                        if(volumes != null && volumes.size() > 0)
                        {
                            for(int i = 0; i < volumes.size(); i ++)
                            {
                                if(((VmVolume)volumes.elementAt(i)).getId().equals(id))
                                    return true;
                            }
                        }
                    }
                    else
                        if(sMOClass.equals("vrts_vxvm_subdisk"))
                        {
                            Vector v = dg.getSubdisksForDg();
                            if(v != null && v.size() > 0)
                            {
                                for(int i = 0; i < v.size(); i ++)
                                {
                                    if(((VmSubdisk)v.elementAt(i)).getId().equals(id))
                                        return true;
                                }
                            }
                        }
                        else 
                            if(sMOClass.equals("vrts_vxvm_plex"))
                            {
                                // For a plex, the chain plex to volume to disk group is walked,
                                // and the change counts only when that group is the selected one;
                                // a null anywhere in the chain gives false.
                                VmPlex plex = getPlexFromIContainer(mo);
                                if(plex == null)
                                    return false;
                                
				VmVolume volume = null;
				if((volume=plex.getVolume()) == null)
				   return false;			

				VmDiskGroup vdg=null;
				if((vdg = volume.getDiskGroup()) == null)	
				   return false;
				
				if(dg.getId().equals(vdg.getId()))
					bFound = true;
				
				
                            }
			    else
				if( sMOClass.equals("vrts_vxvm_partition"))
				{
                    		 // Partition and container-volume changes are not matched by id here:
                    		 // any such change counts when the selected group is a basic disk
                    		 // group.
                    		 if(dg.isBasicDiskGroup())
                         	  { 
                                    bFound = true;
                          	 }
				}
			         else 
			              if(sMOClass.equals("vrts_vxvm_containervolume"))
                                {
                                        if(dg.isBasicDiskGroup())
                                        {
                                                bFound = true;
                                        }
				}
       	  }
           else
                if(selObject.isA("vrts_vxvm_disk"))
                {
                    VmDisk disk = null;
                
                    try{
                        // A failed creation is swallowed, and the resulting null disk rejects the
                        // change.
                        disk = VmObjectFactory.createDisk(selObject);
                    }catch(InvalidTypeException xe){;}
                    if(disk == null)
                        return false;
		  
                    if(sMOClass.equals("vrts_vxvm_diskgroup"))
                    {
                        // A group change counts when it is the selected disk's own group; a disk
                        // without a group never matches.
                        VmDiskGroup diskgp = disk.getDiskGroup();
                        if(diskgp != null)
                        {
                            if(diskgp .getId().equals(id)) 
                                bFound = true;
                        }
                    }
                    else
                        if(sMOClass.equals("vrts_vxvm_disk"))
                        {
                            if(disk.getId().equals(id))
                                bFound = true;
                        }
                        else
                            if(sMOClass.equals("vrts_vxvm_volume"))
                            {
                                // Volumes and subdisks match when they appear in the selected
                                // disk's own lists.
                                Vector v = disk.getVolumesOnDisk();
                                if(v != null && v.size() > 0)
                                {
                                    for(int i = 0; i < v.size(); i ++)
                                    {
                                        if(((VmVolume)v.elementAt(i)).getId().equals(id))
                                            return true;
                                    }
                                }
                            }
                            else
                                if(sMOClass.equals("vrts_vxvm_subdisk"))
                                {
                                    Vector v = disk.getSubdisks();
                                    if(v != null && v.size() > 0)
                                    {
                                        for(int i = 0; i < v.size(); i ++)
                                        {
                                            if(((VmSubdisk)v.elementAt(i)).getId().equals(id))
                                                return true;
                                        }
                                    }
                                }
                                else
                                    if(sMOClass.equals("vrts_vxvm_plex"))
                                    {
                                        // A plex change counts when its volume spans the selected
                                        // disk; for a volume on disks d1 and d2, a plex change
                                        // refreshes a view of d2.
                                        VmPlex plex = getPlexFromIContainer(mo);
                                        if(plex == null)
                                            return false;
                                        VmVolume vol = plex.getVolume();
                                        if(vol == null)
                                            return false;

                                        Vector v = vol.getDisksForVolume();  
                                        if(v != null && v.size() > 0)
                                        {
                                            for(int i = 0; i < v.size(); i ++)
                                            {
                                                VmDisk tmpdisk = (VmDisk)v.elementAt(i);
                                                if(disk.getId().equals(tmpdisk.getId()))
                                                {
                                                    return true;
                                                }
                                            }
                                        }
                                    }
                     			  	else
                                		if(sMOClass.equals("vrts_vxvm_partition"))
                               		 	{
                                    			// Partition - Basic Disk Check
                                			if(disk.getDiskType().equals(
                                				VxVmLibCommon.
                                				resource.getText("DISK_BASIC_ID")))
						 	{
                                                   	   try
                                                   	   {
                                          				// Partitions are read as children of the selected
                                          				// IData itself, and only when the disk is basic.
                                          				Vector vpart = selObject.
                                                      		getChildren("vrts_vxvm_partition");
                                                          	   
                                                          	   if(vpart != null && vpart.size() > 0)
                                               			   {
 			                                          	for(int i = 0; i < vpart.size(); i ++)
			                                         	{
			                                             		if(((VxObjID)vpart.elementAt(i)).equals(id))
			                                            		{
                			                             			bFound = true;
			                                                		break;
			                                            		}
	 	 		                               		}
            		                        		}
                                                   	   } catch (XError xe) {;}
							}
                                		}
                                		else
                                    			if(sMOClass.equals("vrts_vxvm_containervolume"))
	                                        	{
	                                                // CG-Volume - Basic Disk Check
	                                                if(disk.getDiskType().equals(
	                                                    VxVmLibCommon.
	                                                    resource.getText("DISK_BASIC_ID")))
	                                                {
	                                                    try
	                                                    {
	                                                        Vector vvolume = selObject.
	                                                            getChildren("vrts_vxvm_containervolume");
	                                                            if(vvolume != null && vvolume.size() > 0)
	                                                            {
	                                                                for(int i = 0; i < vvolume.size(); i ++)
	                                                                {
	                                                                    if(((VxObjID)vvolume.elementAt(i)).equals(id))
	                                                                    {
	                                                                            bFound = true;
	                                                                            break;
	                                                                    }
	                                                                }
	                                                            }
	                                                    } catch (XError xe) {;}
	                                                }
	                                        	}
           }   
              else
                  if(selObject.isA("vrts_vxvm_volume"))
                  { 
                    VmVolume vol = null;
                
                    try{
			// Unlike the disk-group and disk branches, an InvalidTypeException here returns false
			// at once.
			vol = VmObjectFactory.createVolume(selObject);
                    }catch(InvalidTypeException xe) {return false;}
            
                    if(vol == null)
			          return false;
               		
                    if(sMOClass.equals("vrts_vxvm_diskgroup"))
                    {
                        VmDiskGroup dg = vol.getDiskGroup();
                        if(dg != null)
                        {
                            if(dg.getId().equals(id))
                            {
	                            bFound = true;
			    }
		        }
                    }
                    else
                        if(sMOClass.equals("vrts_vxvm_disk"))
                        {
				// A disk change counts when the disk is one the selected volume uses.
				Vector v = vol.getDisksForVolume();
				if(v != null && v.size() > 0)
				{
					for(int i = 0; i < v.size(); i ++)
					{
						if(((VmDisk)v.elementAt(i)).getId().equals(id))
							return true;
					}
				}
                        }
                        else
                            if(sMOClass.equals("vrts_vxvm_volume"))
                            {
                                // A volume change counts for any volume that shares a disk with
                                // the selected volume, the selected one included; if the selection
                                // uses d1 and d1 also holds vol2, a change to vol2 refreshes the
                                // view. break ends only the inner loop.
                                Vector v = vol.getDisksForVolume();
                                if(v != null && v.size() > 0)
                                {
                                    for(int i = 0; i < v.size(); i ++)//for all disks
                                    {
				        VmDisk tmpdisk=(VmDisk)v.elementAt(i);
                              		Vector v2 = tmpdisk.getVolumesOnDisk(); //get disks volume vector
                              		if(v2 != null && v2.size() > 0)
                              		{
                                  		for(int j = 0; j < v2.size(); j ++) //for all volumes
                                  		{
                                                 	if(((VmVolume)v2.elementAt(j)).getId().equals(id))
                                                 	{
                                                        	bFound = true;
                                                        	break;
                                                 	}
  			         		}
					}
				   }
				}
			    }
	        		else
                   		 if(sMOClass.equals("vrts_vxvm_subdisk"))
                   		 {
                                    Vector v = vol.getSubdisksForVolume();
                                    if(v != null && v.size() > 0)
                                    {
                                        for(int i = 0; i < v.size(); i ++)
                                        {
                                            if(((VmSubdisk)v.elementAt(i)).getId().equals(id))
                                                return true;
                                        }
                                    }
			           }
                    			   else
                           		   if(sMOClass.equals("vrts_vxvm_plex"))
			           	   {
                                    		// A plex change counts only when the plex belongs to
                                    		// the selected volume itself.
                                    		VmPlex plex =  getPlexFromIContainer(mo);
					    if(plex == null)
						return false;

               				    VmVolume realvol = plex.getVolume();

				    	    if(vol == null || realvol == null)
						return false;

					    if(vol.getId().equals(realvol.getId()))	
						bFound = true;
				   }
				   else 
				   if(sMOClass.equals("vrts_vxvm_partition"))
				   {
					// Partition and container-volume children are read from the selected volume's
					// IData, and only when its disk group is basic.
					if( vol.getDiskGroup().isBasicDiskGroup())
                      		    	{       
                         		    try{ 
						 Vector vpart = selObject.
                                                 	   getChildren("vrts_vxvm_partition");
	                                               if(vpart != null && vpart.size() > 0)
					    	       {
        		                                    for(int i = 0; i < vpart.size(); i ++)
                                        		    {   
								if(((VxObjID)vpart.elementAt(i)).equals(id))
                                            		        {       
                                            		   	     bFound = true;
                                            			     break; 
                                            			}
        						    }
	                                              }
					      } catch (XError xe) {}
               		   
                          	}
			    }
			    else
			        if(sMOClass.equals("vrts_vxvm_containervolume"))
                        	{
					if( vol.getDiskGroup().isBasicDiskGroup())
                            		{    
               				try { 
					   Vector vvolume = selObject.
		    		                           getChildren("vrts_vxvm_containervolume");
		                                if(vvolume != null && vvolume.size() > 0)
					 	 	{
                                    		    for(int i = 0; i < vvolume.size(); i ++)
                                    		    {
                               		         	if(((VxObjID)vvolume.elementAt(i)).equals(id))
                                    		        {
                                         			bFound = true;
                                         			break;
                                    			}
                               		    	   }
                           			 }
                        		} catch (XError xe) {}
                  		   }
			        }
			  }		   
             else
	        if(sMOClass.equals("vrts_vxvm_diskgroup"))
	        {
    		    // For any other selection, every change to one of these seven object types
    		    // refreshes the view, and changes to other types are ignored.
    		    bFound = true;
	        }
	        else
		       if(sMOClass.equals("vrts_vxvm_disk"))
		       {
			    bFound = true;
		       }
		       else
			          if(sMOClass.equals("vrts_vxvm_volume"))
			          {
			    	       bFound = true;
		          }
		          else
			           if(sMOClass.equals("vrts_vxvm_subdisk"))
			           {
				            bFound = true;
			           }
		        	   else
				          if(sMOClass.equals("vrts_vxvm_plex"))
			           {
				              bFound = true;
                                   }
		                   else
				          	if(sMOClass.equals("vrts_vxvm_partition"))
						{
	                           		bFound = true;
              				}
                                        else 
					    if(sMOClass.equals("vrts_vxvm_containervolume"))
				        {
                                                 bFound = true;
				}
	        
	return bFound;
    }

    /**
    * Method implemented by application to implement a callback for a change to be detected.
    */
    public void
    onChange(
	    ChangeNotification mo)
    {
       // Notifications without an object id are dropped before either matcher runs, since both
       // compare against that id.
       if(mo == null || mo.getObjectId() == null)
            return;

       boolean bChange;
       // The matcher is chosen on each call, so setIndependent takes effect with the next
       // notification.
       if(bIndependent)
       {
            bChange = analyseThat(mo);
        }
        else
        {
            bChange = analyseThis(mo);
        }

        // file system data changes always refresh the view
        if( EventTreeModel.eventMatch(mo.getParentContainer(), mo.getNotificationId(),
            "event.vrts.dom.object.vrts_fs_nt.data.change") )
        {
            bChange = true;
        }

        // changeView runs at most once per notification, however many objects matched.
        if(bChange)
            panel.changeView();
    }

    /**
    * Method implemented by application for listener to be able receive events (such as remove, rename etc ).
    *
    * @param eventNotification The event notification
    */
    public void
    onEvent(
	        EventNotification eventNotification) 
    {
    }


    /**
    * Method implemented by application for listener to be notified when the connection to the container is broken.
    * @param container the container whose connection was broken
    */
    public void
    onConnectionBreak(
	IContainer container)
    {

    } 

    /**
    * Method that returns the id of the listener implemeting this interface.
    */
    public long
    getId()
    {
	// Returns the same constant for every instance.
	return 9898988L;
    }
    
    private VmPlex getPlexFromIContainer(ChangeNotification mo)
    {
        
        // Returns null for a missing id, for an XError from the container and for an
        // InvalidTypeException; every caller treats null as no match.
        if(mo == null || mo.getObjectId() == null)
            return null;
        VmPlex plex = null;
        try{
	    plex = new VmPlex(container.getObject(mo.getObjectId()));
        } catch(XError xerr) {
                //error, plex not found in database
                plex = null;
        } catch(InvalidTypeException xerr) {
	    // The InvalidTypeException is logged only when Bug.DEBUGWARN is set.
	    if(Bug.DEBUGWARN)
	        Bug.log(xerr);
            plex = null;
        }
        
        return plex;    
    }
}
