package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.event.VmDiskGroupListener;
import vrts.vxvm.util.event.VmDiskGroupWatcher;

/**
 * Base for disk group objects; it also listens to its own watcher and forwards each disk group
 * event to the listeners in dglisteners.
 */
abstract class VmDiskGroupAbs extends VmObject implements VmDiskGroupListener {

  protected Vector dglisteners = new Vector();
  /**
   * Created when the first listener is added and released by cleanup() once the last one is
   * removed.
   */
  protected VmDiskGroupWatcher dgwatcher;
  
  VmDiskGroupAbs(IData idata) throws InvalidTypeException {
    super(idata);
  }

  /**
   * The abstract getters are read by the status, count and version string methods below.
   */
  abstract boolean getHasalert();

  abstract boolean getImported();

  abstract boolean getDisabled();

  abstract int getNumdisks();

  abstract int getNumvolumes();

  abstract int getDgversion();

  abstract boolean getCurrent();

  /**
   * Method to get rawname of DiskGroup from its properties.
   * @return String a String object that is the rawname of the DiskGroup
   *         in IData
   */
  public String getRawName() {
    String name = "";
    Property p = data.getProperty("Name");
    if (p != null) {
        name = p.getValue().toString();
    }
    return name;
  }

  /**
   * Method to get the Vector of VmDisk objects that are contained in this
   * DiskGroup.
   * @return Vector a Vector of VmDisk objects that are contained in this
   *         DiskGroup
   */

  /* This method should return VmDisks that are controlled by VxVM.
   * These are the disks which can be added and removed from the DiskGroup
   * **/

  public Vector getDisks() {
     // A basic group lists every vrts_vxvm_disk child; any other group only gets the disks that
     // VmObjectFactory.getImportedDisks returns for it.
     if(isBasicDiskGroup())
        return VmObjectFactory.createDisks(VmObjectFactory.getChildren(data, "vrts_vxvm_disk")); 
     else 
     	return VmObjectFactory.getImportedDisks(this);
     
  }

  /**
   * Method to get the Vector of VmSubdisk objects that are contained in
   * disks within this DiskGroup
   * @return Vector a Vector of VmSubdisk objects that are contained in
   *         disks within this DiskGroup
   */
  public Vector getSubdisksForDg() {
    Vector subdisks = new Vector();
    // Built from getDisks(), so a group that is not basic only yields subdisks of the disks
    // getDisks() returns for it.
    Vector disks = getDisks();
    for (int i = 0; i < disks.size(); i++) {
      subdisks.addAll(((VmDisk)disks.elementAt(i)).getSubdisks());
    }
    return subdisks;
  }

  /**
   * Method to get the Vector of all VmDisk objects that are children
   * of this DiskGroup
   * @return Vector of all VmDisk objects in DiskGroup
   */
  public Vector getAllDisks() {
    // Unlike getDisks(), this returns every disk child, whatever the group type.
    return VmObjectFactory.createDisks(
                       VmObjectFactory.getChildren(data, "vrts_vxvm_disk"));
  }

  /**
   * Get the type of diskgroup, basic, LDM, or Computername based types.
   *@return string that represents the localized type of diskgroup.
   * the exact type is not returned as it is not known in a useable form.
   */
  public String getDiskGroupType() {
    // Starts as the dynamic label; suffixes for the LDM type codes are appended to it, and code 0
    // replaces it with the basic label.
    String type = VxVmLibCommon.resource.getText("DG_DYNAMIC_ID");
    int os = VxVmLibCommon.getOSType(data);
    // The LDM DG TYPE codes are only read when the OS type is 0; any other OS type decides basic
    // or dynamic from whether a dgid property exists.
    if (os == 0) {
        Property p = data.getProperty("LDM DG TYPE");
        // When the property is missing, or the code is 1, 6 or above 7, the plain dynamic label is
        // returned.
        if(p != null) { 
            long ldmtype = ((Uint32) p.getValue()).longValue();
            if(ldmtype == 0) //basic
                type = VxVmLibCommon.resource.getText("DG_BASIC_ID");
            else if(ldmtype == 2) {
                // Code 2 is shown as LDM secondary cluster when dgversion is 20, and as cluster
                // otherwise.
                if(this.isLDMDiskGroup())
                    type += " "+ VxVmLibCommon.resource.getText("DG_SECONDARY_LDM_CLUSTER_ID");
                else
                    type += " "+ VxVmLibCommon.resource.getText("DG_CLUSTER_ID"); //cluster             
            }
            else if (ldmtype == 3) 
                type +=" "+ VxVmLibCommon.resource.getText("DG_PRIMARY_ID"); //primary
            else if(ldmtype == 4) {  //Secondary
                // For code 4 the suffix depends on both the private flag and whether dgversion is
                // 20, which gives four possible labels.
                if(getPrivate()) { 
                    if(this.isLDMDiskGroup())
                        type +=" "+ VxVmLibCommon.resource.getText("DG_SECONDARY_LDM_PRIVATE_ID");
                    else
                        type +=" "+ VxVmLibCommon.resource.getText("DG_SECONDARY_PRIVATE_ID"); //private secondary type
                }
                else {
                    if(this.isLDMDiskGroup())
                        type +=" "+ VxVmLibCommon.resource.getText("DG_SECONDARY_LDM_ID"); //Ldm secondary type
                    else
                        type +=" "+ VxVmLibCommon.resource.getText("DG_SECONDARY_ID"); //secondary
                }                
            }
            else if(ldmtype == 5)
                type += " "+ VxVmLibCommon.resource.getText("DG_UNKNOWN_ID"); //unknown group
            else if (ldmtype == 7) 
                type += " "+ VxVmLibCommon.resource.getText("DG_LDM_ID"); //Ldm group
        }        
    }
    else {
    	if (data.getProperty("dgid") == null) 
        	type = VxVmLibCommon.resource.getText("DG_BASIC_ID");
    	else
        	type = VxVmLibCommon.resource.getText("DG_DYNAMIC_ID");
    }
    return type;
  }

  public Vector getDissociatedPlexes() {
    // The cast assumes every concrete subclass is a VmDiskGroup.
    return VmObjectFactory.getDissociatedPlexes((VmDiskGroup)this);
  }

    /**
   * Is the Disk group a BASIC one, OS type has to be 0
   */
  public boolean isBasicDiskGroup() {
    // False for any other OS type, and also when the LDM DG TYPE property is missing.
    int os = VxVmLibCommon.getOSType(data);
    if (os == 0) {
        Property p = data.getProperty("LDM DG TYPE");
        if(p != null) { 
            long ldmtype = ((Uint32) p.getValue()).longValue();
            if(ldmtype == 0) //basic
                return true;
            else
                return false;       
        }        
    }    
    return false;
  }
  
    /**
   * Is the Disk group a PRIMARY one?, OS type has to be 0
   */
  public boolean isPrimaryGroup() {
    // Returns true only when the OS type is 0 and LDM DG TYPE equals 3.
    int os = VxVmLibCommon.getOSType(data);
    int ldmtype = 0;
    if (os != 0) 
        return false;
    Property p = data.getProperty("LDM DG TYPE");
    if(p != null) { 
        ldmtype = (int) ((Uint32) p.getValue()).longValue();
        if(ldmtype == 3) //primary
            return true;
        else
            return false;       
    }
        
    return false;
  }
  
    /**
   * Is the Disk group a CLUSTER one?, OS type has to be 0
   */
  public boolean isClusterDiskGroup() {
    int os = VxVmLibCommon.getOSType(data);
    if (os == 0) {
        Property p = data.getProperty("LDM DG TYPE");
        if(p != null) { 
            long ldmtype = ((Uint32) p.getValue()).longValue();
            // Code 2 covers both the cluster and the LDM secondary cluster labels in
            // getDiskGroupType.
            if(ldmtype == 2) //sharable type, cluster or LDM secondary
                return true;
            else
                return false;       
        }        
    }    
    return false;
  }
  
    /**
   * Is the Disk group a Ldm one?
   */
  public boolean isLDMGroup() {
    
    // Unlike the other type checks, this one does not check the OS type.
    Property p = data.getProperty("LDM DG TYPE");
    if(p != null) { 
        long ldmtype = ((Uint32) p.getValue()).longValue();
        if(ldmtype == 7) // Ldm
            return true;
        else
            return false;       
    }        
    
    return false;
  }
    
    /**
   * Is the Disk group a UNKNOWN  one?,  OS type has to be 0
   */
  public boolean isUnknownGroup() {
    
    // Returns true only when the OS type is 0 and LDM DG TYPE equals 5.
    int os = VxVmLibCommon.getOSType(data);
    if (os != 0) 
        return false;
    Property p = data.getProperty("LDM DG TYPE");
    if(p != null) { 
        long ldmtype = ((Uint32) p.getValue()).longValue();
        if(ldmtype == 5) // unknown
            return true;
        else
            return false;       
    }        
    
    return false;
  }

  public String getDiskGroupStatus() {
    String status  = "";

    // This local is never read.
    final String dg_isimport =
    VxVmLibCommon.resource.getText("DG_IMPORT_ID");

    // The disabled check comes first, so a group that is both disabled and reclaiming shows as
    // disabled.
    if (this.getImported() == true) {
        if (this.getDisabled()) {
            status = VxVmLibCommon.resource.getText("DG_DISABLED_ID");
        }
        else if (getVxvmstate() == 1) {
            status = VxVmLibCommon.resource.getText("DG_RECALIMING");
        }
        else {
            status = VxVmLibCommon.resource.getText("DG_IMPORT_ID");
        }
    } else {
        status = VxVmLibCommon.resource.getText("DG_DEPORT_ID");
    }

    return status;
  }

  public int getVxvmstate() {
    // Returns 0 when the property is missing, which callers read as not reclaiming.
    Property p = data.getProperty("vxvmstate");
    if(p != null)
        return ((Int32)p.getValue()).intValue();
    else
        return 0;
  }

  public String getDiskNumString() {
    String number = "";
    int n = this.getNumdisks();
    return (new Integer(n)).toString();
  }
  public String getVolumeNumString() {
    String number = "";
    int n = this.getNumvolumes();
    return (new Integer(n)).toString();
  }

  public String getVersionString() {
    String version = "";
    boolean current = this.getCurrent();
    // For a deported group the version state is shown as "-" whatever getCurrent() returns.
    if(!this.getImported() )
        return "-";

    if (current)
        version = VxVmLibCommon.resource.getText("DG_CURRENT");
    else
        version = VxVmLibCommon.resource.getText("DG_NEEDS_UPGRADING");
    return version;
  }

  public String getRecoveryString() {
    String recoveryRequired = null;
    boolean isRecoveryReq = false;
    // Returns null, not a false label, when the property is missing; getNeedRecovery() returns
    // false in that case.
    Property p = data.getProperty("need_recovery");
    if(p != null) {
        isRecoveryReq = ((Bool)p.getValue()).booleanValue();
        if (isRecoveryReq)
            recoveryRequired = VxVmLibCommon.resource.getText("TRUE_ID");
        else
            recoveryRequired = VxVmLibCommon.resource.getText("FALSE_ID");

        return recoveryRequired;
    }
    else
        return null;
  }

  /**
   * Method to get the Vector of all the VmVolumes that are contained
   * in this DiskGroup
   * @return Vector a Vector of VmVolumes that are in this DiskGroup
   */
  public Vector getVolumes() {

    // The cast assumes every concrete subclass is a VmDiskGroup.
    return VmObjectFactory.getVolumes((VmDiskGroup)this);

  }//getVolumes

 /**
   * Method to get the Vector of all the VmVolumes and VmDCO that volumes points to
   * that are contained in this DiskGroup.
   * Using this interface we can get both the volume and corresponding DCO volume
   * by a single call.
   * @return Vector a Vector of VmVolumes/VmDCO that are in this DiskGroup
   */
  public Vector getVolumesAndDcos() {
    
    // Each volume is followed right after by its DCO volume, if it has one.
    Vector volAndDco = new Vector();
    //get all the volume
    Vector volumes = getVolumes();
    for (int i = 0 ; i < volumes.size(); i++) {
        VmVolume volume = ((VmVolume)volumes.elementAt(i));
        volAndDco.addElement(volume);
        //check whether the volume has a DCO child and add it as a volume
        Vector dcoVector = volume.getdcoChild();
        if (dcoVector != null && dcoVector.size() > 0) {
            // Only the first DCO child is used.
            VxObjID dcoID = (VxObjID) dcoVector.elementAt(0);
            IData dcoAbsData = VmObjectFactory.getIDataFromId(volume.getIData(), dcoID);
            // A DCO that cannot be resolved, or is not a base volume, is skipped; a failure to
            // create it is logged and the loop goes on.
            if (dcoAbsData != null && dcoAbsData.isA("vrts_vxvm_base_volume")) {
                try {
                    volAndDco.addElement(VmObjectFactory.createVolume(dcoAbsData));
                } catch (InvalidTypeException e) {
                    Bug.log(this, e);
                }
            }
        }
    }
    return volAndDco;
}
  
  /**
   * Method to get the Vector of all the relocated subdisk objects that
   * are contained in this diskgroup
   * @return Vector a Vector of relocated subdisk objects that are in this
   *         DiskGroup else empty vector.
   *         For OS type 0 these are the direct children of the diskgroup,
   *         otherwise they are looked up through the subdisks of its disks.
   */
  public Vector getRelocatedSubdisks() {
    // For OS type 0 the relocated subdisks are direct children; a null from getChildren becomes an
    // empty vector.
    if ( VxVmLibCommon.getOSType(data) == 0 ) {
        Vector vEmpty = new Vector();
        Vector vSubdisks = VmObjectFactory.getChildren(data, "vrts_vxvm_subdisk_relocated");
        if (null == vSubdisks) {
            vSubdisks = vEmpty;
        }
        return vSubdisks;
    }
    
    Vector vSubdisksRelocated = new Vector();
    
    // This checks first whether any relocated subdisk exists at all, so the disks are only walked
    // when at least one does.
    Vector vTmp = VmObjectFactory.getObjects(data, "vrts_vxvm_subdisk_relocated");
    if (null != vTmp && 
        0 < vTmp.size()) {        
        // Only walk the disks when the diskgroup has any relocated subdisks.
        // For each subdisk of each disk, its relocated subdisk child (if any)
        // is collected.
        Vector vSubdisks = this.getDisks();
        if ( null != vSubdisks && 0 < vSubdisks.size() ) {
            vSubdisksRelocated = new Vector();
            Vector vTmpSubdisks = null;
            Vector children = null;
            
            for (int i = 0 ; i < vSubdisks.size() ; i++) {
                 // Get all the subdisks for current disk
                 vTmpSubdisks = ((VmDisk)(vSubdisks.elementAt(i))).getSubdisks();
                 if (null != vTmpSubdisks || 0 < vTmpSubdisks.size()) {
                     // Go through each subdisk and take its first
                     // subdisk_relocated child, if there is one
                     for (int j = 0; j < vTmpSubdisks.size() ; j++) {
                         children = VmObjectFactory.getChildren(((VmSubdisk) (vTmpSubdisks.elementAt(j))).getIData(), 
                                                                 "vrts_vxvm_subdisk_relocated");
                         // Only the first relocated child of each subdisk is collected; these are
                         // raw entries from getChildren and are not wrapped.
                         if (null != children && 0 < children.size()) {
                             vSubdisksRelocated.add(children.elementAt(0));
                         }
                     }
                     
                 }
            }
            
            
        }
        
    } else {
        vSubdisksRelocated = new Vector();
    }

    return vSubdisksRelocated;
    
  }

   // This method returns a vector of relocated objects               
  public Vector getRelocatedObjects(){
    // Unlike getRelocatedSubdisks, this always reads direct children, whatever the OS type.
    return VmObjectFactory.createRelocatedObjects(
                       VmObjectFactory.getChildren(data, "vrts_vxvm_subdisk_relocated"));
  }

  public void addDiskGroupListener(VmDiskGroupListener dgl) {
    // The watcher is created before the first listener is stored, so it exists whenever
    // dglisteners is not empty.
    super.addObjectListener(dgl);
    if(dglisteners.size() == 0) {
        dgwatcher = new VmDiskGroupWatcher((VmDiskGroup)this);
        dgwatcher.addDiskGroupListener(this);
    }
    dglisteners.add(dgl);
  }

  public void removeDiskGroupListener(VmDiskGroupListener dgl) {
    super.removeObjectListener(dgl);
    dglisteners.remove(dgl);
    // Removing the last listener releases the watcher and the base class references through
    // cleanup().
    if(dglisteners.size() == 0)
        cleanup();
  }

  public void addDisk(VmDiskGroup dg, VmDisk disk) {
  	// A null entry is dropped during dispatch, and i is stepped back so the element that moves
  	// into its slot is not skipped; the other event methods do the same.
  	for(int i = 0; i < dglisteners.size(); i++) {
      VmDiskGroupListener dgl =
      (VmDiskGroupListener)dglisteners.elementAt(i);
      if(dgl != null)
        dgl.addDisk(dg, disk);
      else {
        dglisteners.removeElementAt(i);
        i--;
      }
  	}
  }

  public void removeDisk(VmDiskGroup dg, VxObjID disk) {
  	for(int i = 0; i < dglisteners.size(); i++) {
      VmDiskGroupListener dgl =
      (VmDiskGroupListener)dglisteners.elementAt(i);
      if(dgl != null)
        dgl.removeDisk(dg, disk);
      else {
        dglisteners.removeElementAt(i);
        i--;
      }
    }
  }

  public void dissociatePlex(VmPlex p) {
  	for(int i = 0; i < dglisteners.size(); i++) {
      VmDiskGroupListener dgl =
      (VmDiskGroupListener)dglisteners.elementAt(i);
      if(dgl != null)
        dgl.dissociatePlex(p);
      else {
        dglisteners.removeElementAt(i);
        i--;
      }
    }
  }

  public void addVolume(VmDiskGroup dg, VmVolume vol) {
  	for(int i = 0; i < dglisteners.size(); i++) {
      VmDiskGroupListener dgl =
      (VmDiskGroupListener)dglisteners.elementAt(i);
      if(dgl != null)
        dgl.addVolume(dg, vol);
      else {
        dglisteners.removeElementAt(i);
        i--;
      }
  	}
  }

  public void removeVolume(VmDiskGroup dg, VxObjID vol) {
  	for(int i = 0; i < dglisteners.size(); i++) {
      VmDiskGroupListener dgl =
      (VmDiskGroupListener)dglisteners.elementAt(i);
      if(dgl != null)
        dgl.removeVolume(dg, vol);
      else {
        dglisteners.removeElementAt(i);
        i--;
      }
    }
  }

    protected void finalize()
    throws Throwable {
        // Releases the watcher even if a listener was never removed.
        cleanup();
        super.finalize();
    }

    /**
     * Release references that may prohibit garbage collection.
     */
    public void cleanup() {
    	if(dgwatcher != null) {
            // dgwatcher is set to null so that a second cleanup(), such as the one from finalize,
            // does nothing.
            dgwatcher.cleanup();
            dgwatcher = null;
    	}
    	super.cleanup();
    }

    /** Is the dg a private one */
    public boolean getPrivate() {
        Property p = data.getProperty("private");
        if (p != null) {
            return ((Bool)p.getValue()).booleanValue();
        }
        return false;
    }

    /** Static variant */
    public static boolean getPrivate(IData data) {
        Property p = data.getProperty("private");
        if (p != null) {
            return ((Bool)p.getValue()).booleanValue();
        }
        return false;
    }


    /** Is the dg a LDM one */
    public boolean isLDMDiskGroup() {
        Property p = data.getProperty("dgversion");
        if (p != null) {
            // A dgversion of 20 marks an LDM group; getDiskGroupType uses this to choose its LDM
            // labels.
            if (((Int32)p.getValue()).intValue() == 20) //LDM group
                return true;
        }
        return false;
    }
    
    /** Disk group version, 0 if not known */
    public int getVersion() {
        // Returns 0 when the property is missing, and getVersionNumber() then gives "0", not "-".
        Property p = data.getProperty("dgversion");
        if (p != null) {
            return ((Int32)p.getValue()).intValue();
        }
        return 0;
    }

  
    //Method to get disk group version in string
    public String getVersionNumber() {
        int dgversion = getVersion();
        return (new Integer(dgversion)).toString();
    }
    
    //returns TRUE if Diskgroup has DGSJ supported from iData level 
    public boolean isDGSJSupported() {
	    Vector ifvector = data.queryInterfaces();
	    String strDGSJ = new String("{616cba80-1dd2-11b2-9623-0800209ead9c}");
	    for(int i = 0; i < ifvector.size(); ++i) {
	        // The GUIDs are compared as strings, ignoring case.
	        if (((GUID)ifvector.elementAt(i)).toString().equalsIgnoreCase(strDGSJ)) {
	            return true;
	        }
	    }
    	return false;
    }
    
    /** Get if the dg is resource in MSCS */
    public boolean isMSCSResource() {
        Property p = data.getProperty("cluster resource");
        boolean cluster_resource = false;
        if (p != null) {
            cluster_resource = ((Bool)p.getValue()).booleanValue();
        }
        return cluster_resource;
    }

    /**
     * Method to get the the vector of VmController objetcs that reside in the
     * dg
     * @return Vector of VmController objects
     */
    public Vector getControllers() {
    	Vector cntrlrarr = null;
    	Vector paths = null;
    	// Disks give their DMP paths, the parents of those paths give controllers, and the parents
    	// of the controllers give enclosures in getEnclosures().
    	Vector diskarr = getDisks();
    	Vector nodearr_id = VmObjectFactory.getChildren(
    							diskarr, "vrts_dmp_path");
    	paths = VmObjectFactory.createPaths(
    							VmObjectFactory.getIDataFromId(data, nodearr_id));
    	Vector ctrlers_id = VmObjectFactory.getParents(paths);
    	cntrlrarr = VmObjectFactory.createControllers(
    							VmObjectFactory.getIDataFromId(data, ctrlers_id));
    	return cntrlrarr;
    }

    /**
     * Method to get the the vector of VmEnclosure objetcs that reside in the
     * dg
     * @return Vector of VmEnclosure objects
     */
    public Vector getEnclosures() {
    	Vector enclrarr = null;
    	Vector cntrlrarr = getControllers();
    	Vector enclarr_id = VmObjectFactory.getParents(cntrlrarr);
    	enclrarr = VmObjectFactory.createEnclosures(
    							VmObjectFactory.getIDataFromId(data, enclarr_id));
    	return enclrarr;
    }
    //is the objects in recovery?
    public boolean getNeedRecovery () {
        Property p = data.getProperty("need_recovery");
      
        if (p != null) {
            return ((Bool)p.getValue()).booleanValue();
        }
        return false;
    
    }   
    // methods to get property values.
    public String getComment() {
        Property p = data.getProperty("comment");
        
        if (p != null) {
            return p.getValue().toString();
        }
        return "";
    }

  /**
   * Method to get the status of this DiskGroup. It is one of
   * DG_IMPORT_ID, DG_DISABLED_ID or DG_DEPORT_ID
   * @return String the status of this DiskGroup. It is one of
   *         DG_IMPORT_ID, DG_DISABLED_ID or DG_DEPORT_ID
   */
  public static String getDiskGroupStatus(IData data) {
    final String dg_isimport =
    VxVmLibCommon.resource.getText("DG_IMPORT_ID");
    // Unlike the instance method, this one does not check for the reclaiming state.
    if (VmDiskGroup.getImported(data) == true) {
        if (VmDiskGroup.getDisabled(data)) {
            return VxVmLibCommon.resource.getText("DG_DISABLED_ID");
        } else {
            return VxVmLibCommon.resource.getText("DG_IMPORT_ID");
        }
    } else {
        return VxVmLibCommon.resource.getText("DG_DEPORT_ID");
    }
  }

  /**
   * Method to get the number of disks in this DiskGroup
   * @return String the number of disks in this DiskGroup
   */
  public static String getDiskNumString(IData data) {
    String number = "";
    int n = VmDiskGroup.getNumdisks(data);
    return (new Integer(n)).toString();
  }

  /**
   * Method to get the number of volumes in this DiskGroup
   * @return String the number of volumes in this DiskGroup
   */
  public static String getVolumeNumString(IData data) {
    String number = "";
    int n = VmDiskGroup.getNumvolumes(data);
    return (new Integer(n)).toString();
  }

  /**
   * Method to get the version and version state of this DiskGroup
   * @return String the version/version state of this DiskGroup
   */
  public static String getVersionString(IData data) {
    String version = "";
    boolean current = VmDiskGroup.getCurrent(data);
    if (VmDiskGroup.getImported(data) == false) {
        return "-";
    }

    if (current) {
        version = VxVmLibCommon.resource.getText("DG_CURRENT");
    } else {
        version = VxVmLibCommon.resource.getText("DG_NEEDS_UPGRADING");
    }
    return version;
  }
  /**
   * Method to get the version number of this DiskGroup
   * @return String the version number of this DiskGroup
   */
  public static String getVersionNumber(IData data) {
    int version = VmDiskGroup.getDgversion(data);
    // A version of 0 means unknown and is shown as "-".
    if (version == 0) {
        return "-";
    }
    return Integer.toString(version);
  }

  /**
   * Get the type of diskgroup. 
   *@return string that represents the localized type of diskgroup.
   * the exact type is not returned as it is not known in a useable form.
   */
  public static String getDiskGroupType(IData data) {
    final String dgdi =
    VxVmLibCommon.resource.getText("DG_DYNAMIC_ID");
    String type = dgdi;
    // Without an OS type check this only tells basic from dynamic by whether a dgid property
    // exists.
    if (data.getProperty("dgid") == null) {
        type = VxVmLibCommon.resource.getText("DG_BASIC_ID");
    } else {
        type = VxVmLibCommon.resource.getText("DG_DYNAMIC_ID");
    }
    return type;
  }

  public static int getVxtf_emc_diskgroup_type(IData data) {
    int vxtf_type = 0;
    Property p = data.getProperty("vxtf_emc_diskgroup_type");
    if(p != null) {
        // Returns 0 when the property is missing.
        vxtf_type = ((Uint32)p.getValue()).intValue();
    }
    return vxtf_type;
  }

  public boolean isReclaiming() {
    if(getVxvmstate() == 1) {
        return true;
    }
    return false;
  }

}
