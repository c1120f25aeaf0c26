/*
 * Wraps one volume's IData record and answers questions about it by reading named properties and
 * by following parent and child links to disk groups, plexes, subdisks, disks, partitions, file
 * systems and other volumes. Concrete subclasses supply the raw alert, state, type, log, mirror
 * and size values through the abstract getters, and the string, predicate and size methods are
 * built on those. The OSType value read once in the constructor steers many methods: when it is 0
 * they consult LDM VOLUME TYPE and partition children, and otherwise they fall back to plex and
 * subdisk walks. Volume listeners are fanned out through a watcher that is created with the first
 * listener and released with the last. Static twins of many getters work directly on an IData
 * without building a wrapper.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.AlertState;
import vrts.vxvm.util.VolState;
import vrts.vxvm.util.VolType;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.event.VmVolumeListener;
import vrts.vxvm.util.event.VmVolumeWatcher;

/**
 * Also acts as its own VmVolumeListener: the watcher it creates reports plex changes to this
 * object, which forwards them to every registered listener.
 */
abstract class VmVolumeAbs extends VmObject implements VmVolumeListener
{
    /**
     * Set once from the backing record at construction; the value 0 selects the LDM-property
     * branches in the methods below, and any other value selects the plex-based ones.
     */
    private int OSType;

    /**
     * Created when the first volume listener is added and dropped by cleanup, so it is null while
     * no listener is registered.
     */
    protected VmVolumeWatcher volwatcher;
    /**
     * Listeners registered through addVolumeListener; the list's size going from 0 to 1 and back
     * to 0 drives watcher creation and release.
     */
    protected Vector vollisteners=new Vector();
    
    VmVolumeAbs(IData data) throws InvalidTypeException {
        super(data);
        OSType = VxVmLibCommon.getOSType(this.data);
    }
    
    /**
     * Raw values supplied by the concrete volume class; the string, predicate, log and size
     * methods here all build on them.
     */
    abstract int getAlertflags();
    abstract int getVxvmstate();
    abstract int getType();
    abstract boolean getHaslog();
    abstract int getNummirrors();
    abstract long getSize();

    public String getAlertflagsString() {
        return AlertState.toString(getAlertflags());
    }

    public String getVxvmstateString()
    {
        return VolState.toString(getVxvmstate());
    }
    
    /**
     * Reads the unsigned State property and returns 0 when it is absent; this is a different value
     * from getVxvmstate, which the subclass provides.
     */
    public int getState()
    {
	int APIResult = 0;
        Property prop  = data.getProperty("State");
	if (prop != null)
	    APIResult = ((Uint32) prop.getValue()).intValue();
        return APIResult;
    }


    public String getStateString()
    {
        return VolState.toString(getState());
    }


    public String getTypeString() {
        return VolType.toString(getType());
    }


    /**
     * Gets the disk group object that contains this volume.
     */
    public VmDiskGroup getDiskGroup()
    {
        VmDiskGroup result=null;
        Vector diskgroups=null;
        // a dco log is reached through its parent volume
        try {
            // Only the first parent volume of a DCO log is consulted; a DCO log with no parent
            // volume leaves diskgroups null, so the method returns null.
            if(!data.isA("vrts_vxvm_dco_log"))
                {
                    diskgroups=VmObjectFactory.getParents(data, "vrts_vxvm_diskgroup");
                }
            else
                {
                    Vector volumes = VmObjectFactory.getParents(data, "vrts_vxvm_volume");
                    if(volumes !=null && volumes.size()>0)
                        {
                            diskgroups=VmObjectFactory.getParents((IData)volumes.elementAt(0), "vrts_vxvm_diskgroup");
                        }
                }
            
            // With several parent disk groups only the first is wrapped; an InvalidTypeException
            // from the factory also makes the method return null.
            if (diskgroups!=null && diskgroups.size()>0) {
                result = VmObjectFactory.createDiskGroup((IData)diskgroups.elementAt(0));
            }
            return result;
        } catch (InvalidTypeException ite) {
            return null;
        }
    }


    /**
     * Get all the plexes for a volume
     */
    public Vector getPlexes()
    {
        // Every plex lookup below passes the volume record together with getIData(), and the
        // factory picks which plexes to return.
        return VmObjectFactory.getPlexes(data, getIData());
    }



    /**
     * Get only the data plexes for a volume (logging plexes are excluded)
     */
    public Vector getDataPlexes()
    {
        return VmObjectFactory.getDataPlexes(data, getIData());
    }


    /**
     * Get only the log plexes for a volume
     */
    public Vector getLogPlexes()
    {
        return VmObjectFactory.getLogPlexes(data, getIData());
    }

    /**
     * Same delegation, returning the plexes the factory does not class as snapshot plexes.
     */
    public Vector getNonSnapPlexes()
    {
        return VmObjectFactory.getNonSnapPlexes(data, getIData());
    }


    /**
     * Builds the full plex list on each call just to count it; a volume with no plexes gives 0.
     */
    public int getPlexNumber()
    {
        Vector plexes =VmObjectFactory.getPlexes(data, getIData());
        return plexes.size();
    }



    /**
     * Collects disks under a volume by walking its partition children up to disk records, with the
     * route chosen by volType: 1 goes straight from partition to disk, 3 goes through the first
     * containing volume, and 5 to 9 go straight to disk when the partition has disk parents,
     * otherwise through its container volume. Type 4 returns an empty list at once, and any other
     * type adds no disks because partitions stays empty.
     */
    public Vector getNTDisks(IData NTData,long volType)
    {
        Vector disks=new Vector();
	
        // Checked before the container is touched, so this type costs no lookups.
        if(volType == 4)
            {
                return disks;
            }
	
        // Child links come back as ids; the parent container turns them into IData records.
        IContainer c =  NTData.getParentContainer();

        try {
            Vector partitions=new Vector();
            Vector vChildren=NTData.getChildren("vrts_vxvm_partition");
            Vector vc = c.getObjects(vChildren);
            if ((vc != null) && (vc.size() > 0)) {
                // Each partition contributes its disks in turn with no duplicate check, so a disk
                // reached from two partitions is added twice.
                for (int l=0;l < vc.size();l++) {
                    IData volData=(IData)vc.elementAt(l);
		    
		
                    if(volType == 1)
                        {
                            partitions = c.getObjects(volData.getParents("vrts_vxvm_disk"));
                        }
                    //for logical volumes
                    else if(volType == 3)
                        {
                            // partitions first holds the container-volume records and is then
                            // replaced by the disk parents of the first one; any further container
                            // volumes are ignored.
                            Vector datapartition = volData.getParents("vrts_vxvm_containervolume");
                            partitions = c.getObjects(datapartition);

                            if (datapartition != null && datapartition.size() >0)
                                {	
                                    partitions = c.getObjects(((IData)partitions.elementAt(0)).getParents("vrts_vxvm_disk"));
                                }
                        }
                    //for simple, stripe, mirror, raid5, span
                    else if((volType >= 5)&&(volType <= 9))
                        {
                            Vector datadisk = volData.getParents("vrts_vxvm_disk");
                            // Only a null disk-parent list, not an empty one, sends the partition
                            // through its container volume.
                            if (datadisk == null)
                                {
                                    Vector containervolume = volData.getParents("vrts_vxvm_containervolume");
                                    partitions = c.getObjects(containervolume);

                                    if (containervolume != null && containervolume.size() >0)
                                        {	
                                            partitions = c.getObjects(((IData)partitions.elementAt(0)).getParents("vrts_vxvm_disk"));
                                        }
                                }
                            else
                                {
                                    partitions = c.getObjects(datadisk);
                                }
                        }
			
                    if(partitions != null && partitions.size() > 0)
                        {
                            for(int j = 0; j<partitions.size();j++)
                                {
                                    // A record the factory rejects is logged and skipped, so the
                                    // remaining disks are still returned.
                                    try {
                                        VmDisk disk =  VmObjectFactory.createDisk((IData)partitions.elementAt(j)); 
                                        disks.addElement(disk);
                                    } catch (InvalidTypeException ite) {
                                        Bug.log(this,ite);
                                    }
                                }
                        }

                }
            }
        } catch (XError xe) {
            // A lookup failure is logged, and the disks gathered before it are still returned.
            Bug.log(this, xe);
        }

        return disks;
    }


    /**
     * True as soon as any plex reports raw VxVM state 4; isSnapReady below runs the same scan for
     * state 5. Both return false for a volume with no plexes.
     */
    public boolean isSnapInProgress()
    {
        Vector plexes=this.getPlexes();

        if(plexes != null && plexes.size()>0)
            {
                for(int i = 0; i< plexes.size();i++)
                    {
                        VmPlex plex = (VmPlex)plexes.elementAt(i);
                        if(plex.getVxvmstate() == 4)
                            return true;
                    }
            }

        return false;
    }

    public boolean isSnapReady()
    {
        Vector plexes=this.getPlexes();

        if(plexes != null && plexes.size() >0)
            {
                for(int i = 0; i<plexes.size();i++)
                    {
                        VmPlex plex = (VmPlex)plexes.elementAt(i);
                        if(plex.getVxvmstate()  == 5)
                            {
                                return true;
                            }
                    }
            }

        return false;
    }


    /**
     * Reads the ACTIVE flag from the first partition child only; no partition, no flag or a lookup
     * error all give false.
     */
    public boolean isActive()
    {
        Property prop=null;
        Vector vc=null;
        IContainer ds = data.getParentContainer();

        try {
            vc = ds.getObjects(data.getChildren("vrts_vxvm_partition"));
            if (vc == null || vc.size() == 0)
                return false;
            IData data2=(IData)vc.elementAt(0);
            prop = data2.getProperty("ACTIVE");
            if(prop == null)
                return false;
            else 
                return ((Bool)prop.getValue()).booleanValue();
        }catch (XError xe) {
            Bug.log(this, xe);
            return false;
        }
    }

    /**
     * With OSType 0 and an LDM VOLUME TYPE present, type 4 gives an empty list and any type other
     * than 10 is resolved by getNTDisks; type 10, a missing property or a non-zero OSType falls
     * through to the disks under all plexes. For example ldmType 7 goes to getNTDisks(data, 7),
     * while ldmType 10 goes to getDisksForPlexes(getPlexes()).
     */
    public Vector getDisksForVolume(){
        Vector disks = new Vector();
	
        if (OSType == 0) {
            Property prop  = data.getProperty("LDM VOLUME TYPE");
            // The empty statement lets a missing property fall through to the plex walk.
            if(prop == null)
                ;
            else
                {
                    long ldmType=((Uint32)prop.getValue()).longValue();

                    if(ldmType == 4)
                        return disks;
                    else if (ldmType != 10)
                        {
                            disks = getNTDisks(data,ldmType);
                            return disks;
                        }
                }
        }
	
        disks = getDisksForPlexes(getPlexes());
        return disks;
    }


    /**
     * Same routing as getDisksForVolume without the type-4 shortcut, which getNTDisks handles
     * itself by returning an empty list; the plex walk uses only data plexes, so disks reached
     * only through log plexes are left out.
     */
    public Vector getDisksForVolumeExcludeLog(){
        Vector disks = new Vector();
        IData nt=this.getIData();

        if(OSType == 0)
            {
                Property prop  = nt.getProperty("LDM VOLUME TYPE");
                if(prop == null)
                    ;
                else
                    {
                        long ldmType=((Uint32)prop.getValue()).longValue();

                        if (ldmType != 10)
                            {
                                disks = getNTDisks(nt, ldmType);
                                return disks;
                            }
                    }
            }
	
        disks = getDisksForPlexes(getDataPlexes());
        return disks;
    }

    /**
     * Like getDisksForVolumeExcludeLog, but keeps only disks whose getVxvmstate() is 4, both on
     * the getNTDisks route and, through getImportedDisksForPlexes, on the data-plex route.
     */
    public Vector getDisksExcludeLog()
    {
     IData nt=this.getIData();
     Vector disks = new Vector();

     if(OSType == 0)
		 {
		   Property prop  = nt.getProperty("LDM VOLUME TYPE");
		   // The raw property is logged before the null check, so a missing one logs as null.
		   Bug.log("*** ldmType = "+prop);
		   if(prop == null)
			 ;
		   else
			 {
	     long ldmType=((Uint32)prop.getValue()).longValue();

	     if (ldmType != 10)
		   {
		     Vector tmp = getNTDisks(nt, ldmType);
			 
		     for(int i=0;i<tmp.size();i++)
		      {
			    VmDisk disk=(VmDisk)tmp.elementAt(i);
				if(disk.getVxvmstate() == 4)
                  disks.add(disk);
			  }
              return disks;
		   }
	       }
			}
        
       disks = getImportedDisksForPlexes(getDataPlexes());
       return disks;

     }
 
    /**
     * On the LDM route it returns the same disks as getNTDisks, log or not. Otherwise a
     * non-layered volume takes the disks under its log plexes, while a layered one scans the
     * subdisks of every plex and takes the disk of each DRL subdisk, so a disk carrying two such
     * subdisks appears twice.
     */
    public Vector getDisksForLogs(){
     IData nt=this.getIData();
     Vector disks = null;

     if(OSType == 0)
		 {
		   Property prop  = nt.getProperty("LDM VOLUME TYPE");
		   if(prop == null)
			 ;
		   else
			 {
			  long ldmType=((Uint32)prop.getValue()).longValue();

	     if (ldmType != 10)
		   {
		   disks = getNTDisks(nt, ldmType);
               return disks;
		   }
	       }
			}

	    if(!isLayered())
		   disks = getDisksForPlexes(getLogPlexes());
		else
		   {
		   Vector subdisks = getSubdisksForVolume();
		   disks = new Vector();
		   for (int i=0; i < subdisks.size(); i++) {
			VmSubdisk subdisk = (VmSubdisk)subdisks.elementAt(i);
			if (subdisk.isDRL())
			    disks.add(subdisk.getDisk());	
		    }
		  }

	    return disks;
    }

  
    /**
     * Turns plexes into their child subdisks and then into those subdisks' parent disks, using the
     * first plex's record as the context for the id lookups. An empty input is handed back as the
     * same vector, not a new one.
     */
    public Vector getDisksForPlexes(Vector plexes){
        if (plexes.size() == 0)
            return plexes;
        VmPlex plex = (VmPlex)plexes.elementAt(0);
        IData plexdata = plex.getIData();
        Vector subdisks = VmObjectFactory.createSubdisks(VmObjectFactory.getIDataFromId(plexdata, VmObjectFactory.getChildren(plexes)));
        Vector disks = VmObjectFactory.createDisks(VmObjectFactory.getIDataFromId(plexdata,VmObjectFactory.getParents(subdisks)));
        return disks;
    }

  
    /**
     * Same walk as getDisksForPlexes, then keeps only disks whose getVxvmstate() is 4; the Bug.log
     * calls trace each disk, its state and each one kept.
     */
    public Vector getImportedDisksForPlexes(Vector plexes){
        if (plexes.size() == 0)
            return plexes;
        VmPlex plex = (VmPlex)plexes.elementAt(0);
        IData plexdata = plex.getIData();
        Vector disks=null;
	Vector orgdisks=null;
        Vector subdisks = VmObjectFactory.createSubdisks(VmObjectFactory.getIDataFromId(plexdata, VmObjectFactory.getChildren(plexes)));
        orgdisks = VmObjectFactory.createDisks(VmObjectFactory.getIDataFromId(plexdata,VmObjectFactory.getParents(subdisks)));
	disks = new Vector();
	for (int i=0; i < orgdisks.size(); i++) {
	      VmDisk disk = (VmDisk)orgdisks.elementAt(i);
		  Bug.log("*** disk = "+disk);
		  Bug.log("*** getVxvmstate = "+disk.getVxvmstate());
          if(disk.getVxvmstate() == 4) 
            {
              disks.add(disk);
			  Bug.log("*** disks.add");
			}
         }

        return disks;
    }

    public Vector getSubdisksForVolume(){
        return getSubdisksForPlexes(getPlexes());
    }


    public Vector getDataSubdisksForVolume(){
        return getSubdisksForPlexes(getDataPlexes());
    }

    public Vector getLogSubdisksForVolume(){
        return getSubdisksForPlexes(getLogPlexes());
    }


    /**
     * Concatenates each plex's subdisks in plex order; a null list gives an empty vector, and no
     * duplicates are removed.
     */
    public Vector getSubdisksForPlexes(Vector plexes){
        Vector subdisks = new Vector();
        if (plexes == null)
            return subdisks;
        for(int i = 0; i<plexes.size();i++)
            {
                VmPlex p = (VmPlex)plexes.elementAt(i);
                subdisks.addAll(p.getSubdisks());
            }
        return subdisks;
    }


     /**
      * Only with OSType 0: true exactly when LDM VOLUME TYPE is 4, the code getNTVolumeType maps
      * to the CD-ROM text key. Any exception, such as a value that is not a Uint32, gives false.
      */
     public boolean isCDRom()
     {
        IData thisdata=getIData();
		
        if(OSType == 0)
            {
                try {
                    Property prop = thisdata.getProperty("LDM VOLUME TYPE");

                    if(prop == null)
                        return false;
                    else if(((Uint32)prop.getValue()).longValue() == 4)
                        {
                            return true;
                        }
                    else
                        return false;
                }catch(Exception ve)
                    {
                        return false;
                    }
            }

        return false;
     }


     /**
      * Only for a volume isCDRom accepts: the first vrts_vxvm_cdrom parent is wrapped as a
      * VmCdrom, and lookup or type errors are logged and leave the result null.
      */
     public VmCdrom getCdromForVolume(){
       IData thisdata=getIData();
       VmCdrom vmcdrom=null;
		
	   if(isCDRom())
         {
		    try {
              IData cdromdata=null;
 			  Vector children=thisdata.getParents("vrts_vxvm_cdrom");
 			  if(children.size()>0) {
			   try {
			    cdromdata = (IData)(thisdata.getParentContainer().getObjects(children).firstElement());
                vmcdrom = VmObjectFactory.createCdrom(cdromdata);
 				} catch (InvalidTypeException ite) {
                Bug.log(this,ite);
 				}
 			  }	
 		    } catch (XError xe) {
 			 Bug.log(this,xe);	
 		     }
		  }
	    return vmcdrom;
	  }

    /**
     * Maps LDM VOLUME TYPE codes 0 to 9 to their localized labels and anything else, 10 included,
     * to '-'; callers send 10 to getVolumeTypeString instead.
     */
    private String getNTVolumeType(long type)
    {
        switch((int)type)
            {
            case 0:
                return VxVmLibCommon.resource.getText("VOLUME_UNKNOWN_ID");
            case 1:
                return VxVmLibCommon.resource.getText("VOLUME_BASIC_PRIMARY_ID");
            case 2:
                return VxVmLibCommon.resource.getText("VOLUME_BASIC_EXTENDED_ID");
            case 3:
                return VxVmLibCommon.resource.getText("VOLUME_BASIC_LOGICAL_ID");
            case 4:
                return VxVmLibCommon.resource.getText("VOLUME_BASIC_CDROM_ID");
            case 5:
                return VxVmLibCommon.resource.getText("VOLUME_BASIC_SIMPLE_ID");
            case 6:
                return VxVmLibCommon.resource.getText("VOLUME_BASIC_STRIPE_ID");
            case 7:
                return VxVmLibCommon.resource.getText("VOLUME_BASIC_MIRROR_ID");
            case 8:
                return VxVmLibCommon.resource.getText("VOLUME_BASIC_RAID5_ID");
            case 9:
                return VxVmLibCommon.resource.getText("VOLUME_BASIC_SPAN_ID");
            default:
                return "-";
            }
    }
    /**
     * Refines striped and concatenated types by mirror count: more than one mirror selects the
     * mirrored label, so a striped volume with 2 mirrors reads as mirror-striped, while 1 mirror
     * reads as striped. Other types use VolType's text.
     */
    private String getVolumeTypeString(long type)
    {
        String str=VolType.toString((int)type);
        switch((int)type)
            {
            case 2: //striped
                if(this.getNummirrors()>1)
                    return VxVmLibCommon.resource.getText("VOLTYPE_MIRRORSTRIPED");
                else
                    return VxVmLibCommon.resource.getText("VOLTYPE_STRIPED");
            case 3: //concatenated
                if(this.getNummirrors()>1)  
                    return VxVmLibCommon.resource.getText("VOLTYPE_MIRRORCONCAT");
                else
                    return VxVmLibCommon.resource.getText("VOLTYPE_CONCAT");
            default:
                return str;
            }
		
    }


    /**
     * A non-zero OSType uses the mirror-aware VxVM label. With OSType 0 the checks run in order:
     * any OEM PARTITION TYPE property wins, then a SAN volume, then LDM VOLUME TYPE, where 10
     * gives the VxVM label and other codes the basic-volume label; with none of these the plain
     * VolType text is returned.
     */
    public String getVolumeType()
    {		  
        int type=getType();
        String str=VolType.toString(type);

     if(OSType != 0)
          {
		    return getVolumeTypeString((long)type);
          }

     long ldmType=-1;

	 if(data.getProperty("OEM PARTITION TYPE") != null)
	    {
          return VxVmLibCommon.resource.getText("VOLUME_OEM_ID");
	    }
         else if(isSANVolume())
	    {
	    return VxVmLibCommon.resource.getText("VOLTYPE_SAN");
	    }
	     else
		{
         	Property prop  = data.getProperty("LDM VOLUME TYPE");
		if(prop != null)
		{
		  ldmType=((Uint32)prop.getValue()).longValue();

                  if(ldmType==10)
                    return getVolumeTypeString((long)type);
                  else
	        	return getNTVolumeType(ldmType);
			}
		}
		
		

     
     return str;
    }

	/**
	 * True only when OEM PARTITION OPERATIONS is present and equals 0; an absent property or any
	 * other value gives false.
	 */
	public boolean isOEMOperation()
	{
		Property op  = data.getProperty("OEM PARTITION OPERATIONS");
		if(op != null)
		{
			if(((Uint32)op.getValue()).longValue() == 0)
				return true;
			else return false;
		}
		return false;
	}
		
		
    /**
     * Packs both type spaces into one int: VxVM types are returned unchanged, while an LDM code
     * other than 10 is shifted by 99, so LDM type 1 becomes 100 and type 5 becomes 104. A non-zero
     * OSType or a missing property returns getType().
     */
    public int getVolumeTypeInt()
    {
        Property prop;
        long ov;
        int type=getType();

		if(OSType != 0)
          {
            return type;
          }
         else {
			 
			  ov = -1;
         	   prop  = data.getProperty("LDM VOLUME TYPE");
               if(prop != null) {
                  ov=((Uint32)prop.getValue()).longValue();
                  if (ov== 10)
                    {
                      return type;
                    }
                  else
                    return (int)(ov+99);
               }
               else
                 return type;
         }
    
    }



    /**
     * Starts from the VxVM state text, adds a shadow-copy suffix when isShadow holds, and with
     * OSType 0 appends a parenthesized list of whichever BOOT, SYSTEM, PAGE FILE and ACTIVE flags
     * are true, plus a formatting marker.
     */
    public String getVolumeStatus()
    {
        Property prop;
        boolean open;
        String ldmvolumestatus1="(";
        boolean ldmsomestatus=false;
        String str=VolState.toString(getVxvmstate());

        if(isShadow()) {
            String readWriteStatus = getReadWriteStatus();
            if(readWriteStatus.length() > 0)    
                readWriteStatus = " - " + readWriteStatus;
            // For a read-only shadow the suffix is '(' + VSC_TYPE text + ' - ' + VSC_READ text +
            // ')'; with no readonly property the dash part is left out.
            str = str + "(" + VxVmLibCommon.resource.getText("VSC_TYPE") + readWriteStatus + ")";
        }

     if(OSType != 0) 
          {
        	return str;
          }

     else{

     // Each flag found true appends its text followed by a comma and sets ldmsomestatus.
     open=false;
     ldmvolumestatus1="(";
     ldmsomestatus=false;

     prop  = data.getProperty("BOOT");
		if(prop != null)
		{
			open = ((Bool)prop.getValue()).booleanValue();
			if(open == true)
     				{
				ldmvolumestatus1=ldmvolumestatus1+VxVmLibCommon.resource.getText("VOLUME_BOOT_ID");
				ldmvolumestatus1=ldmvolumestatus1+",";
			ldmsomestatus=true;
				}
     		}
     prop  = data.getProperty("SYSTEM");		
		if(prop != null)
		{	
			open = ((Bool)prop.getValue()).booleanValue();
			if(open == true)
     				{
			ldmvolumestatus1=ldmvolumestatus1+VxVmLibCommon.resource.getText("VOLUME_SYSTEM_ID");
			ldmvolumestatus1=ldmvolumestatus1+",";		
			ldmsomestatus=true;
	     			}
     		}
     
     	prop  = data.getProperty("PAGE FILE");		
		if(prop != null)
		{
			open = ((Bool)prop.getValue()).booleanValue();
			if(open == true)
     				{
            ldmvolumestatus1=ldmvolumestatus1+VxVmLibCommon.resource.getText("VOLUME_PAGEFILE_ID");	
			ldmvolumestatus1=ldmvolumestatus1+",";		
			ldmsomestatus=true;
	     			}
     		}

	  prop  = data.getProperty("ACTIVE");		
		if(prop != null)
		{
			open = ((Bool)prop.getValue()).booleanValue();
			if(open == true)
     				{
		    ldmvolumestatus1=ldmvolumestatus1+VxVmLibCommon.resource.getText("VOLUME_ACTIVE_ID");	
			ldmvolumestatus1=ldmvolumestatus1+",";		
			ldmsomestatus=true;
	     			}
     		}

         if(isFormatting())
           {
                        ldmvolumestatus1=ldmvolumestatus1+ VxVmLibCommon.resource.getText("VOLSTATE_FORMATING");
                        ldmvolumestatus1=ldmvolumestatus1+",";
                        ldmsomestatus=true;
           }
     


	// Example: with BOOT and SYSTEM true and texts B and S, the builder holds '(B,S,', is trimmed
	// to '(B,S' and closed to '(B,S)', then appended to the state text; with no flag nothing is
	// appended.
	if(ldmsomestatus== true)
	{
		// drop the trailing comma
		ldmvolumestatus1=ldmvolumestatus1.substring(0,ldmvolumestatus1.length()-1);
		ldmvolumestatus1=ldmvolumestatus1+")";
       	 	str=str+ldmvolumestatus1; 
	}
}


        return str;
    }

  /**
   * Reads 'type of file system' from the first vrts_fs_nt child; '-' is returned for a non-zero
   * OSType, no child, no property or an XError, which is swallowed.
   */
  public String getFileSystemType()
  {
       String fstype="-";

     if(OSType != 0) 
          {
        	return fstype;
          }
     else {
        try {
             IContainer ds = data.getParentContainer();
	     Property prop=null;
             Vector tmp=data.getChildren("vrts_fs_nt");

             if(tmp == null)
                 return fstype;
             Vector vc = ds.getObjects(tmp);

             if ((vc != null) && (vc.size() > 0) ) {
                    IData data2 = (IData)vc.elementAt(0);
                    prop = data2.getProperty("type of file system");

                    if(prop == null)
                         return fstype;

                    fstype=prop.getValue().toString();
		 }

         }catch (XError xe) {
	 }
     }

   return fstype;
  }

  /**
   * Same lookup for the 'label' property, with '-' as the default.
   */
  public String getFileSystemLable()
  {
       String fstype="-";

     if(OSType != 0) 
          {
        	return fstype;
          }
     else {
        try {
             IContainer ds = data.getParentContainer();
	     Property prop=null;
             Vector tmp=data.getChildren("vrts_fs_nt");

             if(tmp == null)
                 return fstype;
             Vector vc = ds.getObjects(tmp);

             if ((vc != null) && (vc.size() > 0) ) {
                    IData data2 = (IData)vc.elementAt(0);
                    prop = data2.getProperty("label");

                    if(prop == null)
                         return fstype;

                    fstype=prop.getValue().toString();
		 }

         }catch (XError xe) {
	 }
     }

   return fstype;
  }

  /**
   * Same lookup for 'size in bytes' as a Uint64; every missing-data case returns 0.
   */
  public long getFileSystemCapacity()
  {
       long cap=0;

     if(OSType != 0) 
          {
        	return cap;
          }
     else {
        try {
             IContainer ds = data.getParentContainer();
	     Property prop=null;
             Vector tmp=data.getChildren("vrts_fs_nt");

             if(tmp == null)
                 return cap;
             Vector vc = ds.getObjects(tmp);

             if ((vc != null) && (vc.size() > 0) ) {
                    IData data2 = (IData)vc.elementAt(0);
                    prop = data2.getProperty("size in bytes");

                    if(prop == null)
                         return cap;

                    cap=((Uint64)prop.getValue()).longValue();
		 }

         }catch (XError xe) {
	 }
     }

   return cap;
  }

  /**
   * Same lookup for 'free space in bytes', again returning 0 when anything is missing.
   */
  public long getFileSystemFreeSpace()
  {
       long cap=0;

     if(OSType != 0) 
          {
        	return cap;
          }
     else {
        try {
             IContainer ds = data.getParentContainer();
	     Property prop=null;
             Vector tmp=data.getChildren("vrts_fs_nt");

             if(tmp == null)
                 return cap;
             Vector vc = ds.getObjects(tmp);

             if ((vc != null) && (vc.size() > 0) ) {
                    IData data2 = (IData)vc.elementAt(0);
                    prop = data2.getProperty("free space in bytes");

                    if(prop == null)
                         return cap;

                    cap=((Uint64)prop.getValue()).longValue();
		 }

         }catch (XError xe) {
	 }
     }

   return cap;
  }


    /**
     * Also registers with the base object listeners. The first listener creates a VmVolumeWatcher
     * on this object, which must therefore be a VmVolume for the cast to succeed, and subscribes
     * this object to it; later listeners share that watcher. The same listener added twice is
     * stored twice.
     */
    public void addVolumeListener(VmVolumeListener lis) 
    {
        super.addObjectListener(lis);
        if (vollisteners.size() == 0) {
            volwatcher = new VmVolumeWatcher( (VmVolume)this);
            volwatcher.addVolumeListener(this);
        }
        vollisteners.add(lis);
    }


    /**
     * Vector.remove drops only the first matching entry; removing the last listener runs cleanup,
     * and a later add builds a fresh watcher.
     */
    public void removeVolumeListener(VmVolumeListener lis) 
    {
        super.removeObjectListener(lis);
        vollisteners.remove(lis);
        if (vollisteners.size() == 0) 
            cleanup();
    }


    /**
     * Forwards the watcher's event to each listener; a null entry is removed in place and the
     * index stepped back, so the element shifted into slot i is not skipped.
     */
    public void addPlex(VmVolume vol, VmPlex plex) 
    {
        for (int i=0;i<vollisteners.size();i++) 
            {
                VmVolumeListener l = (VmVolumeListener)vollisteners.elementAt(i);
                if (l != null) 
                    {
                        l.addPlex(vol, plex);
                    } 
                else 
                    {
                        vollisteners.removeElementAt(i);
                        i--;
                    }
            }
    }

    /**
     * Same forwarding and null-pruning loop for plex removal, passing the plex id instead of a
     * plex object.
     */
    public void removePlex(VmVolume v, VxObjID plexid)
    {
        for (int i=0;i<vollisteners.size();i++) 
            {
                VmVolumeListener l = (VmVolumeListener)vollisteners.elementAt(i);
                if (l != null) 
                    {
                        l.removePlex(v, plexid);
                    } 
                else 
                    {
                        vollisteners.removeElementAt(i);
                        i--;
                    }
            }
    }



    /**
     * Releases the watcher when the object is collected while listeners remain.
     */
    protected void finalize() throws Throwable {
        cleanup();
        super.finalize();
    }

    /**
     * Nulling volwatcher makes a second call skip the watcher and only repeat the superclass
     * cleanup.
     */
    public void cleanup()
    {
        if (volwatcher != null) {
            volwatcher.cleanup();
            volwatcher = null;
        }
        super.cleanup();
    }
    

    /**
     * Reads the stored hasdco flag, whereas hasdcoChild checks for actual vrts_vxvm_dco_log
     * children.
     */
    public boolean hasdco()
    {
        Property prop  = data.getProperty("hasdco");

        if(prop != null) 
            return ((Bool)prop.getValue()).booleanValue();
        else
            return false;
    }
	
     public boolean hasdcoChild()
     {
            try {
              Vector v = data.getChildren("vrts_vxvm_dco_log");
              if(v == null || v.size() <= 0)
                  return false;
              else
                  return true;
            } catch(XError xe) {
              Bug.log(this,xe);
              return false;
            }
     }

     /**
      * Returns whatever getChildren gives; on an XError the empty vector made here is returned.
      */
     public Vector getdcoChild()
     {
            Vector v=new Vector();

            try {
              v = data.getChildren("vrts_vxvm_dco_log");
            } catch(XError xe) {
              Bug.log(this,xe);
            }

              return v;
     }



     public boolean isdco()
     {
       if(data.isA("vrts_vxvm_dco_log"))
           return true;
       else
           return false;
     }
        
/**
 * Returns an empty string when DEVICE NAME is absent.
 */
public String getNTVolumeDeviceName()
  {
	String temp="";
    Property p=data.getProperty("DEVICE NAME");
    if(p!=null)
	 {
	   temp=p.getValue().toString();
	 }
  
    return temp;
  }



    public boolean isSnapBackEnabled()
    {
	 boolean result=false;

     Property prop;

         prop  = data.getProperty("enablesnapback");
         if(prop != null)
         {
           result = ((Bool)prop.getValue()).booleanValue();
         }

	   return result;
    }



    /**
     * With a non-zero OSType the answer is whether the volume has any vrts_vxvm_volume children,
     * and an XError leaves false; with OSType 0 the issnap property decides, defaulting to false.
     */
    public boolean isSnap()
    {
	 boolean result=false;

     Property prop;

	if(OSType != 0)
	  {
             try {
	       Vector children = data.getChildren("vrts_vxvm_volume");
		   if(children != null && children.size() >0)
                       result=true;
	     }catch (XError xe){
	     }
             
          }
         else {
         prop  = data.getProperty("issnap");
         if(prop != null)
         {
           result = ((Bool)prop.getValue()).booleanValue();
         }
	 }

	   return result;
    }

    // On Windows the volume manager name differs from the volume's real name
	public String getVMName()
	{
	   Property prop;
	   String vmname  =  "";
	   
	   // With OSType 0 the vmvolumename property is used, or an empty string if it is missing;
	   // otherwise the object's own name.
	   if(OSType == 0)
	   {
        	   prop = data.getProperty("vmvolumename");

	           if(prop != null)
	           {
		     vmname = prop.getValue().toString();
		   }
	   }
           else
           {
		    vmname = this.getName();
               	
	   }
	   
	   return vmname;
	}

	/**
	 * True only with OSType 0 and an LDM VOLUME TYPE other than 10; a missing property counts as
	 * not basic.
	 */
	public boolean isBasicVolume()
	{
     	   Property prop;

     	   if(OSType != 0)
		return false;

           long ldmType=-1;
	   prop  = data.getProperty("LDM VOLUME TYPE");
		if(prop != null)
		{
		  ldmType=((Uint32)prop.getValue()).longValue();

                  if(ldmType==10)
                    {
		      return false;
		    }
		    else
			return true;
		}
		else
		    return false;		
	}

    public boolean isPrivateVolume(){

        if(data.isA("vrts_vxvm_private_volume"))
            return true;
        else
            return false;
    }

    /**
     * Basic volumes always report the NO text. Otherwise the DCO label comes first, then, if
     * getHaslog(), exactly one of the RAID-5 log, DCM or DRL labels, tested in that order; a
     * RAID-5 volume with a DCO gives the FAST_RESYNC text, a comma, then the RAID-5 log text. With
     * neither log, the NO text is returned.
     */
    public String getLogType()
    {
        String rstring = "";
	String norstring = VxVmLibCommon.resource.getText("NO_ID");

        if (this.isBasicVolume())
            return norstring;

        boolean isLogged = false;
        if (this.hasdco())
            {
                rstring += VxVmLibCommon.resource.getText("FAST_RESYNC_ID");
                isLogged = true;
            }
        if (this.getHaslog())
            {
                if (this.isRaid5())
                    {
                        if (isLogged)
                            rstring += ",";
                        rstring += VxVmLibCommon.resource.getText("PLEXTYPE_RAID5LOG");
                        isLogged = true;
                    }
                else if (this.hasDCM())
                    {
                        if (isLogged)
                            rstring += ",";
                        rstring += VxVmLibCommon.resource.getText("PLEXTYPE_DCM");
                        isLogged = true;
                    }
                else 
                    {
                        if (isLogged)
                            rstring += ",";
                        rstring += VxVmLibCommon.resource.getText("PLEXTYPE_DRL");
                        isLogged = true;
                    }
            }

        if (isLogged == true)
            {
                return rstring;
            }

        // Reached only while isLogged is false, when rstring is still empty.
        if (rstring.length() ==0)
            rstring +=  VxVmLibCommon.resource.getText("NO_ID");

        return rstring;
    }

    /**
     * Layered means concatpro or stripedpro; getDisksForLogs uses this to switch to the subdisk
     * scan.
     */
    public boolean isLayered()
    {
        int temp = getType();
		
        if(temp != VolType.concatpro
	   && temp!=VolType.stripedpro)
	  {
		return false;
	  }
	else
		return true;
    }

    public boolean isRaid5()
    {
        int temp = getType();
		
        if(temp != VolType.raid5)
		return false;
	else
		return true;
    }

     /**
      * Both statistics flags default to false when their property is absent.
      */
     public boolean isInstantStatOn()
     {
        Property prop; 
        boolean val=false;
	prop  = data.getProperty("instant_stat_flag");    
	if(prop != null)
	 		val = ((Bool)prop.getValue()).booleanValue();
	return val;
     }
     
     public boolean isHistoricalStatOn()
     {
        Property prop;
        boolean val=false;
        prop  = data.getProperty("historical_stat_flag");
        if(prop != null)
                        val = ((Bool)prop.getValue()).booleanValue();
        return val;
     }

   /**
    * getSize() counts blocks and the block size comes from the misc object the factory finds for
    * this record; 2048 blocks of 512 bytes give 1,048,576.
    */
   public long getSize_in_bytes() {
	 long blocksize=VmObjectFactory.getMiscObject(data).getBlocksize();
	 return (getSize() * blocksize);
   }

   public double getSize_in_megabytes() 
   {
	// Divides in long arithmetic before widening to double, so fractions are dropped: 3,145,727
	// bytes gives 2.0, not about 3.0.
	return (getSize_in_bytes()/1024)/1024;
   }

   /**
    * True whenever getParents returns a non-null vector, even an empty one; an XError gives false.
    */
   public boolean hasFileSystem()
   {
     try { 
       if(data.getParents("vrts_fs_basic") != null)
            return true;
       else
            return false;
      }catch(XError e)
	{
	  return false;
	 }
    }

  /**
   * Name of the first parent volume, or an empty string when there is none, it has no Name, or a
   * lookup fails.
   */
  public String getSnapParent()
  {
   IContainer ds=data.getParentContainer();
   Vector parents_data=new Vector();
   Vector parents=new Vector();
   String parentname="";

     try{
       parents_data=data.getParents("vrts_vxvm_volume");

       if(parents_data == null)
            return parentname;
       parents = ds.getObjects(parents_data);
  
       boolean success=(parents!=null) && (parents.size()>0);
         
       if(!success)
            return parentname;

	   Property prop=((IData)parents.elementAt(0)).getProperty("Name");
	   if(prop==null)
            return parentname;

       parentname=prop.getValue().toString();
      }catch(XError xe){
       }
      return parentname;
  }

  /**
   * Parent volume records as getObjects returns them, or an empty vector when there are no parent
   * ids or an XError occurs.
   */
  public Vector getSnapParents()
  {
   IContainer ds=data.getParentContainer();
   Vector parents_data=new Vector();
   Vector parents=new Vector();

     try{
       parents_data=data.getParents("vrts_vxvm_volume");

       if(parents_data == null)
            return parents;
       parents = ds.getObjects(parents_data);
	  }catch(XError xe){
       }
   
      return parents;
    }

  /**
   * Same lookup for child volumes instead of parents.
   */
  public Vector getSnapShots()
  {
   IContainer ds=data.getParentContainer();
   Vector child_data=new Vector();
   Vector child=new Vector();

     try{
             
       child_data=data.getChildren("vrts_vxvm_volume");

       if(child_data == null)
            return child;
       child = ds.getObjects(child_data);

         }catch(XError xe){
       }
    
      return child;
  }



  public boolean isVolumeOpened()
  {
  // check whether the volume is opened or not
  boolean open=false;
         // Runs a VmVolumeIsopen operation and reads its result; an XError from it leaves false.
         VmVolumeIsopen isopen = new VmVolumeIsopen(this);
         try { isopen.doOperation();
         open = isopen.getOpen();
         }catch (XError xe){
         }

	 return open;
  }

  public boolean isBasicVolumeOpened()
  {
  // check whether the basic volume is opened or not
  boolean open=false;
         VmVolumeIsopen isopen = new VmVolumeIsopen(this);
	 // Same check, after pointing the operation at another interface id.
	 isopen.setInterface("{914440ac-cb6c-49fb-8998-00afb9b6f73c}");
         try { isopen.doOperation();
         open = isopen.getOpen();
         }catch (XError xe){
		}

	 return open;
  }


   /**
    * Each of these predicates hands the subclass's raw VxVM state to the matching VolState test.
    */
   public boolean isUninitialized()
   {
       return(VolState.isUninitialized(getVxvmstate()));
   }

   public boolean isStarted()
   {
       return(VolState.isStarted(getVxvmstate()));
   }

   public boolean isStopped()
   {
       return(VolState.isStopped(getVxvmstate()));
   }

   public boolean isDegraded()
   {
       return(VolState.isDegraded(getVxvmstate()));
   }

   public boolean isUnusable()
   {
       return(VolState.isUnusable(getVxvmstate()));
   }

   public boolean isMissing()
   {
       return(VolState.isMissing(getVxvmstate()));
   }

   public boolean isResyncing()
   {
       return(VolState.isResyncing(getVxvmstate()));
   }

   public boolean isRegenerating()
   {
       return(VolState.isRegenerating(getVxvmstate()));
   }

   public boolean isOffline()
   {
       return(VolState.isOffline(getVxvmstate()));
   }

   public boolean isFailing()
   {
       return(VolState.isFailing(getVxvmstate()));
   }

  public boolean isShredding()
   {
       return(VolState.isShredding(getVxvmstate()));
   }

   public boolean isShrinking()
   {
       return(VolState.isShrinking(getVxvmstate()));
   }

   public boolean isShrinkAbort()
   {
       return(VolState.isShrinkAbort(getVxvmstate()));
   }

   public boolean isQLogDevice()
   {
       // True if the record exposes either of two interfaces; isQLogDeviceAttached below tests
       // only the first.
       return ((VxVmLibCommon.hasInterface(data,"{3c019202-1dd2-11b2-ae7e-080020a6b427}")) ||
               (VxVmLibCommon.hasInterface(data,"{3e9e52ac-1dd2-11b2-ae7e-080020a6b427}"))
              );
   }

   public boolean isFormatting()
   {
       return(VolState.isFormatting(getVxvmstate()));
   }
   public boolean isReclaiming()
   {
       return(VolState.isReclaiming(getVxvmstate()));
   }

   public boolean isQLogDeviceAttached()
   {
       return (VxVmLibCommon.hasInterface(data,"{3c019202-1dd2-11b2-ae7e-080020a6b427}"));
   }
	
	
	
	
   /**
    * Read by getLogType to choose the DCM label over DRL when a non-RAID-5 volume has a log.
    */
   public boolean hasDCM()
   {
        Property prop  = data.getProperty("hasdcm");

        if(prop != null) 
            return ((Bool)prop.getValue()).booleanValue();
        else
             return false;
   }

	// Get the boot status of this volume.
	public boolean isBoot()
	{
		boolean result = false;
		Property prop  = data.getProperty("BOOT");

	    if(prop != null)
	    {
		  result = ((Bool)prop.getValue()).booleanValue();
	    }
		
		return result;
	}

	// Get the system status of this volume.
	public boolean isSystem()
	{
		boolean result = false;
 
	    Property prop  = data.getProperty("SYSTEM");

	    if(prop != null)
	    {
		  result = ((Bool)prop.getValue()).booleanValue();
	    }

		return result;
	}


	// Get the page file status of this volume.
	public boolean isPageFile()
	{
		boolean result = false;
		Property prop  = data.getProperty("PAGE FILE");

	    if(prop != null)
	    {
			result = ((Bool)prop.getValue()).booleanValue();

	    }

		return result;
	}

	// Get the isShadow status from the properties
	public boolean isShadow()
	{
		Property prop  = data.getProperty("VssSnapshotVolume");
		if(prop != null)
			return ((Bool)prop.getValue()).booleanValue();
		else
			return false;
	}

        /**
         * Returns an empty string when readonly is absent, which lets getVolumeStatus skip the
         * dash separator.
         */
        public String getReadWriteStatus()
        {
                String readWriteStatus = "";
                Property prop = data.getProperty("readonly");
                if(prop != null)
                {
                        if(((Bool)prop.getValue()).booleanValue())
                                readWriteStatus = VxVmLibCommon.resource.getText("VSC_READ");
                        else
                                readWriteStatus = VxVmLibCommon.resource.getText("VSC_READ_WRITE");
                }

                return readWriteStatus;
        }



	/**
	 * Only with OSType 0; the property value is used as the Vector itself, and a missing property
	 * gives a new empty vector.
	 */
	public Vector getSnapshotNames()
	{
		Vector snapNames = new Vector();
     		if(OSType != 0)
       			return snapNames;
		Property prop = data.getProperty("SNAPSHOT VOLUME NAMES ARRAY");
		if(prop != null)
			snapNames = (Vector)prop.getValue();
		return snapNames;
	}

	public int getSnapshotsNumber()	
	{
		int number = 0;
		// Unlike getSnapshotNames, the count is read whatever the OSType.
		Property prop = data.getProperty("NUMBER OF SNAPSHOT VOLUMES");
		if (prop != null)
			number = ((Uint32)prop.getValue()).intValue();
		return number;	
	}

   public int getNumsnaps()
   {
    int numsnaps=0;

       // numsnaps is a signed Int32, unlike the Uint32 counts above.
       Property prop=data.getProperty("numsnaps");

       if(prop !=null)
          numsnaps=((Int32)prop.getValue()).intValue();

      return numsnaps;
  }

    public String getComment()
    {
      String comment="";
         Property prop=data.getProperty("comment");

        if(prop !=null)
            {
              comment=prop.getValue().toString();
            }

     return comment;
    }

	public VxObjID getSnapParentId()
	{
		// Returns null when the volume has no snapparent_id.
		Property snapProp = data.getProperty("snapparent_id");
		if(snapProp != null)
			return (VxObjID)snapProp.getValue();
		else
			return null;
 	}

    public boolean isSANVolume()
    {
        Property prop  = data.getProperty("SANVM");
        if(prop != null)
            return ((Bool)prop.getValue()).booleanValue();
        else
            return false;
    }

    public boolean isCapacityEnabled()
    {
        Property prop  = data.getProperty("CAPACITY ENABLED");
        if(prop != null)
            return ((Bool)prop.getValue()).booleanValue();
        else
            return false;
    }

    /**
     * Wraps the first VSS writer subcomponent parent; no parent, a lookup error or a rejected type
     * all give null.
     */
    public VmSubComponent getSubcomponent()
    {
        IData subComp = null;
        try
        {
        Vector subComps = data.getParentContainer().getObjects(data.getParents("vrts_vxvm_vss_writer_subcomponent"));
        if (subComps == null || subComps.size() == 0)
            return null;
        subComp = (IData)subComps.elementAt(0);
        return(VmObjectFactory.createSubComponent(subComp));
        }
        catch(InvalidTypeException e)
        {
           return null;
        }
        catch(XError e)
        {
           return null;
        }
    }   

	public boolean isReadOnly()
	{
		Property prop = data.getProperty("readonly");
		if(prop != null)
			return ((Bool)prop.getValue()).booleanValue();
		else 
			return false;
	}



    /**
     * The static twins take the record directly and read raw values through VmVolume's static
     * getters instead of the abstract instance ones.
     */
    public static String getVxvmstateString(IData vol)
    {
        return VolState.toString(VmVolume.getVxvmstate(vol));
    }

    public static int getState(IData vol)
    {
	int APIResult = 0;
        Property vProp  = vol.getProperty("State");
	if (vProp != null)
	    APIResult = ((Uint32) vProp.getValue()).intValue();
        return APIResult;
    }

    public static String getStateString(IData vol)
    {
        return VolState.toString(getState(vol));
    }

    public static String getTypeString(IData vol)
    {
        return VolType.toString(VmVolume.getType(vol));
    }

    /**
     * Same DCO-aware disk-group lookup as the instance getDiskGroup, for a bare record.
     */
    public static VmDiskGroup getDiskGroup(IData vol)
    {
        VmDiskGroup result=null;
        Vector diskgroups = null;
        try {
            // a dco log is reached through its parent volume
            if(!vol.isA("vrts_vxvm_dco_log"))
                {
                    diskgroups=VmObjectFactory.getParents(vol, "vrts_vxvm_diskgroup");
                }
            else
                {
                    Vector volumes = VmObjectFactory.getParents(vol, "vrts_vxvm_volume");
                    if(volumes !=null && volumes.size()>0)
                        {
                            diskgroups=VmObjectFactory.getParents((IData)volumes.elementAt(0), "vrts_vxvm_diskgroup");
                        }
                }

            if (diskgroups!=null && diskgroups.size()>0) {
                result = VmObjectFactory.createDiskGroup((IData)diskgroups.elementAt(0));
            }
            return result;
        } catch (InvalidTypeException ite) {
            return null;
        }
    }
    
    /**
     * Same lookup as getDiskGroup(IData) but returns the record unwrapped, so no
     * InvalidTypeException can arise.
     */
    public static IData getDiskGroupIData(IData vol)
    {
        IData dg = null;
        Vector diskgroups = null;
        if(!vol.isA("vrts_vxvm_dco_log"))
            diskgroups=VmObjectFactory.getParents(vol, "vrts_vxvm_diskgroup");
        else
            {
                Vector volumes = VmObjectFactory.getParents(vol, "vrts_vxvm_volume");
                if(volumes !=null && volumes.size()>0)
                    diskgroups=VmObjectFactory.getParents((IData)volumes.elementAt(0), "vrts_vxvm_diskgroup");
            }
        
        if (diskgroups!=null && diskgroups.size()>0)
            dg = (IData)diskgroups.elementAt(0);
        return dg;
    }

    public static Vector getPlexes(IData vol)
    {
        return VmObjectFactory.getPlexes(vol, vol);
    }

    public static Vector getDataPlexes(IData vol)
    {
        return VmObjectFactory.getDataPlexes(vol, vol);
    }

    /**
     * Same mirror-aware refinement as the instance version, reading the mirror count from the
     * record.
     */
    private static String getVolumeTypeString(long type, IData vol)
    {
        String str=VolType.toString((int)type);
        switch((int)type)
            {
            case 2: //striped
                if(VmVolume.getNummirrors(vol)>1)
                    return VxVmLibCommon.resource.getText("VOLTYPE_MIRRORSTRIPED");
                else
                    return VxVmLibCommon.resource.getText("VOLTYPE_STRIPED");
            case 3: //concatenated
                if(VmVolume.getNummirrors(vol)>1)  
                    return VxVmLibCommon.resource.getText("VOLTYPE_MIRRORCONCAT");
                else
                    return VxVmLibCommon.resource.getText("VOLTYPE_CONCAT");
            default:
                return str;
            }
    }
    
    private static String getNTVolumeType(long type, IData vol)
    {
        switch((int)type)
            {
            case 0:
                return VxVmLibCommon.resource.getText("VOLUME_UNKNOWN_ID");
            case 1:
                return VxVmLibCommon.resource.getText("VOLUME_BASIC_PRIMARY_ID");
            case 2:
                return VxVmLibCommon.resource.getText("VOLUME_BASIC_EXTENDED_ID");
            case 3:
                return VxVmLibCommon.resource.getText("VOLUME_BASIC_LOGICAL_ID");
            case 4:
                return VxVmLibCommon.resource.getText("VOLUME_BASIC_CDROM_ID");
            case 5:
                return VxVmLibCommon.resource.getText("VOLUME_BASIC_SIMPLE_ID");
            case 6:
                return VxVmLibCommon.resource.getText("VOLUME_BASIC_STRIPE_ID");
            case 7:
                return VxVmLibCommon.resource.getText("VOLUME_BASIC_MIRROR_ID");
            case 8:
                return VxVmLibCommon.resource.getText("VOLUME_BASIC_RAID5_ID");
            case 9:
                return VxVmLibCommon.resource.getText("VOLUME_BASIC_SPAN_ID");
            default:
                return "-";
            }
    }
    
    /**
     * Same file-system lookup as the instance getFileSystemCapacity, but with no OSType check.
     */
    public static long getFileSystemCapacity(IData vol)
    {
        long cap=0;
        try {
            IContainer ds = vol.getParentContainer();
            Property prop=null;
            Vector tmp=vol.getChildren("vrts_fs_nt");
            
            if(tmp == null)
                return cap;
            Vector vc = ds.getObjects(tmp);
            
            if ((vc != null) && (vc.size() > 0) ) {
                IData data2 = (IData)vc.elementAt(0);
                prop = data2.getProperty("size in bytes");
                
                if(prop == null)
                    return cap;
                
                cap=((Uint64)prop.getValue()).longValue();
            }
        }catch (XError xe) {
        }
        
        return cap;
    }
    
  public static long getFileSystemFreeSpace(IData vol)
  {
       long cap=0;
       try {
	     IContainer ds = vol.getParentContainer();
	     Property prop=null;
             Vector tmp=vol.getChildren("vrts_fs_nt");

             if(tmp == null)
                 return cap;
             Vector vc = ds.getObjects(tmp);

             if ((vc != null) && (vc.size() > 0) ) {
                    IData data2 = (IData)vc.elementAt(0);
                    prop = data2.getProperty("free space in bytes");

                    if(prop == null)
                         return cap;

                    cap=((Uint64)prop.getValue()).longValue();
		 }

         }catch (XError xe) {
	 }

   return cap;
  }

    /**
     * Unlike the instance method it checks neither OSType nor SAN status: an OEM partition type
     * wins, then LDM VOLUME TYPE, otherwise the VolType text.
     */
    public static String getVolumeType(IData vol) {
	int type;
        long ldmType;
        Property prop;
        
        type=VmVolume.getType(vol);
        
        String str=VolType.toString(type);
        
        ldmType=-1;
        
        if(vol.getProperty("OEM PARTITION TYPE") != null)
            {
                return VxVmLibCommon.resource.getText("VOLUME_OEM_ID");
            }
	else
            {
                prop  = vol.getProperty("LDM VOLUME TYPE");

                if(prop != null) 
                    {
                        ldmType=((Uint32)prop.getValue()).longValue();
                        
                        if(ldmType==10)
                            {
                                return getVolumeTypeString(type, vol);
                            }
                        else
                            {
                                return getNTVolumeType(ldmType, vol);
                            }
                    }
            }
        
        return str;
    }

    /**
     * Only the state text and shadow suffix; the flag list the instance method adds for OSType 0
     * is not built here.
     */
    public static String getVolumeStatus(IData vol)
    {
        String str=VolState.toString(VmVolume.getVxvmstate(vol));
        
        if(isShadow(vol)) {
            String readWriteStatus = getReadWriteStatus(vol);
            if(readWriteStatus.length() > 0)    
                readWriteStatus = " - " + readWriteStatus;
            str = str + "(" + VxVmLibCommon.resource.getText("VSC_TYPE") + readWriteStatus + ")";

	}	
        return str;
    }
    
    
  /**
   * Reports only the DCO case: the FAST_RESYNC text when VmVolume.getHasdco is true, otherwise the
   * NO text.
   */
  public static String getLogType(IData vol)
  {
      String rstring = "";

      if(VmVolume.getHasdco(vol)) 
	  rstring = VxVmLibCommon.resource.getText("FAST_RESYNC_ID");
      
	if (rstring.length() ==0)
	    rstring +=  VxVmLibCommon.resource.getText("NO_ID");
	
	return rstring;

  }


  public static boolean isRaid5(IData vol)
  {
      int temp = VmVolume.getType(vol);
		
      if(temp != VolType.raid5)
          return false;
      else
          return true;
  }


  public static boolean hasDCM(IData vol)
  {
      Property prop  = vol.getProperty("hasdcm");
      
      if(prop != null) 
          return ((Bool)prop.getValue()).booleanValue();
      else
          return false;
  }

  public static boolean isShadow(IData volumedata)
  {		Property prop  = volumedata.getProperty("VssSnapshotVolume");

           if(prop != null)
                        return ((Bool)prop.getValue()).booleanValue();
          else
                  return false;
  }


    public static boolean isdco(IData vol)
    {
        if(vol.isA("vrts_vxvm_dco_log"))
            return true;
        else
            return false;
    }
    
  public static boolean isSANVolume(IData volumedata)
  {
	Property prop  = volumedata.getProperty("SANVM");

           if(prop != null)
                        return ((Bool)prop.getValue()).booleanValue();
          else
                  return false;
  
  }       

  public static boolean isReadOnly(IData volumedata)
  {

        Property prop  = volumedata.getProperty("readonly");
	if(prop != null)
	     return ((Bool)prop.getValue()).booleanValue();
	else
	     return false;
  }

  /**
   * Same CD-ROM test as the instance isCDRom but without the OSType check.
   */
  public static boolean isCDRom(IData vol)
  {
     try {
      Property prop  = vol.getProperty("LDM VOLUME TYPE");

               if(prop == null)
                        return false;
               else if(((Uint32)prop.getValue()).longValue() == 4)
                        {
                            return true;
                       }
           else
                return false;
       }catch(Exception ve)
           {
          return false;
           }

  }


    public static String getReadWriteStatus(IData volumedata)
    {
        String readWriteStatus = "";
        Property prop = volumedata.getProperty("readonly");
        if(prop != null)
            {
                if(((Bool)prop.getValue()).booleanValue())
                    readWriteStatus = VxVmLibCommon.resource.getText("VSC_READ");
                else
                    readWriteStatus = VxVmLibCommon.resource.getText("VSC_READ_WRITE");
            }
        
        return readWriteStatus;
    }

    public static String getFileSystemType(IData vol)
    {
        String fstype="-";
        try {
            IContainer ds = vol.getParentContainer();
            Property prop=null;
            Vector tmp=vol.getChildren("vrts_fs_nt");
            
            if(tmp == null)
                return fstype;
            Vector vc = ds.getObjects(tmp);
            
            if ((vc != null) && (vc.size() > 0) ) {
                IData data2 = (IData)vc.elementAt(0);
                prop = data2.getProperty("type of file system");
                
                if(prop == null)
                    return fstype;
                
                fstype=prop.getValue().toString();
            }
            
        }catch (XError xe) {
        }
        
        return fstype;
    }

    /**
     * True when the file-system type code equals either the NTFS or the raw constant.
     */
    public boolean isNTFSRAW(){
	long fsType = VxVmLibCommon.getFileSysType(data);
	if ((fsType == VxVmLibCommon.FSYS_NT_NTFS) || (fsType == VxVmLibCommon.FSYS_RAW))
	    return true;
	return false;
    }

    public boolean getAligned()
    {
        Property prop = data.getProperty("aligned");
        boolean aligned = false;
        if (prop != null)
	    aligned = ((Bool)prop.getValue()).booleanValue();
        return aligned;
    }

    /**
     * Each of these resolves the disk group afresh through getDiskGroup; a volume without one
     * returns false.
     */
    public boolean isBelongToLDMDG() {
	boolean isldm = false;
	VmDiskGroup dg = getDiskGroup();
	if (dg!=null && dg.isLDMGroup()) {
	    isldm = true;
	}
	return isldm;
    }
    
    public boolean isBelongToW2k3LDMDG() {
	boolean isldm = false;
	VmDiskGroup dg = getDiskGroup();
	if (dg != null && dg.isLDMDiskGroup()) {
	    isldm = true;
	}
	return isldm;
    }
    
    public boolean isBelongToPrimaryDG() {
	boolean isprimary = false;
	VmDiskGroup dg = getDiskGroup();
	if (dg != null && dg.isPrimaryGroup()) {
	    isprimary = true;
	}
	return isprimary;
    }

    /**
     * True when any replicated-volume child has RV_FLAG exactly 4; children without the flag are
     * skipped and any exception gives false. The loop's local data hides the field, so getProperty
     * there reads the child record.
     */
    public boolean isSRLVolume() {
        boolean issrl = false;
        try {
            IData volIData = getIData();
            Vector rvvLinkChild = volIData.getChildren("vrts_vvr_replicatedvolume");
            if(rvvLinkChild != null) {
                if (rvvLinkChild.size() > 0) {
                    IContainer con = volIData.getParentContainer();
                    Vector rvc = con.getObjects(rvvLinkChild);
                    if (rvc != null) {
                        int RV_FLAG_VALUE = 4;
                        for (int i = 0; i<rvc.size(); i++) {
                            IData data = (IData)rvc.elementAt(i);
                            Property prop  = data.getProperty("RV_FLAG");
                            
                            if(prop != null) {
                                int RV_FLAG = ((Uint32)prop.getValue()).intValue();
                                if (RV_FLAG == RV_FLAG_VALUE) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return issrl;
    }

    /**
     * Reads the same BOOT flag as isBoot, defaulting to false.
     */
    public boolean isBootVolume() {
	boolean result=false;
	Property prop = data.getProperty("BOOT");
	if(prop != null)
	    result = ((Bool)prop.getValue()).booleanValue();
	return result;
    }

    public boolean isSystemVolume() {
	boolean result = false;
	Property prop = data.getProperty("SYSTEM");
	if(prop != null)
	    result = ((Bool)prop.getValue()).booleanValue();
	return result;
    }

    public boolean isPageFileVolume() {
	boolean result = false;
	Property prop= data.getProperty("PAGE FILE");
	if(prop != null)
	    result = ((Bool)prop.getValue()).booleanValue();
	return result;
    }

    /**
     * Reads volumename, a different property from the vmvolumename used by getVMName; empty when
     * absent.
     */
    public String getVolumeName() {
        Property prop = data.getProperty("volumename");
        if (prop != null)
            return prop.getValue().toString();
        return "";
    }

	/**
	 * True as soon as any disk from getDisksForVolume reports isTPDisk, so the disk list follows
	 * the same OSType and LDM routing.
	 */
	public boolean isVolumeHasTPDisk() 
	{
		Vector disks = getDisksForVolume();
			for(int i=0;i < disks.size();i++)
			{
				VmDisk disk = (VmDisk) disks.elementAt(i);
				boolean result = disk.isTPDisk();
				if(result)
				return result;
			}
		return false;	
	}

	/**
	 * Decided by the first disk whose TP type is 2: true only when the volume's file system is
	 * NTFS, false otherwise; with no such disk the result is false.
	 */
	public boolean isVolumeReclaimable() 
	{
            Vector disks = getDisksForVolume();

		for(int i = 0; i < disks.size(); i++)
		{
                    VmDisk disk = (VmDisk) disks.elementAt(i);
		    int type = disk.getTPType();
                    if(type == 2)
                    {
			int fstype = VxVmLibCommon.getFileSysType(getIData());
			if(fstype != VxVmLibCommon.FSYS_NT_NTFS)
			    return false;
			return true;
                    }
		}
	    
            return false;
	}

    /**
     * Parses the text of the SiteType value as an int; an absent property gives 0, and non-numeric
     * text throws NumberFormatException.
     */
    public int getVolumeSiteType() {
        int siteType = 0;
        Property prop = data.getProperty("SiteType");
        if(prop != null)
            siteType = Integer.parseInt(prop.getValue().toString());
        return siteType;
    }
}
