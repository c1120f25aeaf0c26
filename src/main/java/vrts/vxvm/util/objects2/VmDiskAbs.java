/*
 * Wraps the IData of a disk object and turns its named properties into Java values, along with
 * lookups of related objects such as the disk group, subdisks, volumes, partitions, paths,
 * controllers and enclosures through VmObjectFactory. Most getters read one property, cast its
 * value to Bool, Uint32, Uint64 or Int32, and return false, 0, "" or "-" when the property is
 * absent. Some getters only fill their result when VxVmLibCommon.getOSType returns 0, while their
 * static IData counterparts read the property on any OS. Adding the first disk listener creates a
 * VmDiskWatcher with this object registered on it, so region callbacks arrive here and are
 * forwarded to every listener. Removing the last listener calls cleanup, which drops the watcher.
 */
package vrts.vxvm.util.objects2;

import java.text.MessageFormat;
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
import vrts.vxvm.util.BusType;
import vrts.vxvm.util.DiskExtState;
import vrts.vxvm.util.DiskState;
import vrts.vxvm.util.DiskType;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.event.VmDiskListener;
import vrts.vxvm.util.event.VmDiskWatcher;

/**
 * This class is for abstracting the functionality that is common to
 * disk objects.
 */
abstract class VmDiskAbs
    extends VmObject
    implements VmDiskListener {
    /**
     * Non-null only after the first addDiskListener call and until cleanup sets it back to null;
     * this object is the watcher's own listener, which is how addRegion and removeRegion get
     * called.
     */
    protected VmDiskWatcher diskwatcher;
    /**
     * Listeners that receive the forwarded region events. Its size going from 0 to 1 creates the
     * watcher, and dropping back to 0 triggers cleanup. Duplicates are allowed, and null entries
     * are pruned during dispatch.
     */
    protected Vector disklisteners = new Vector();

    /**
     * Initializes a new disk object using the supplied IData.
     * @param data IData to use
     */
    VmDiskAbs(IData data) throws InvalidTypeException {
        // The superclass constructor may reject the IData with InvalidTypeException, which reaches
        // the caller unchanged.
        super(data);
    } // VmDiskAbs()

    /**
     * Returns raw alert flags from the underlying data object.
     */
    abstract int getAlertflags();

    
    /**
     * Returns raw values for the VXVMSTATE property from the underlying data
     * object.
     */
    abstract int getVxvmstate();

    
    /**
     * Returns raw values for the datype property from the underlying data
     * object.
     */
    abstract int getDatype();

    /**
     * Gets a string representing the alert flags for this disk
     * @return alert flags string
     */
    public String getAlertflagsString() {
        // The raw flag word is passed as is, so the text mapping lives entirely in AlertState;
        // getVxvmstateString and getTypeString follow the same pattern with DiskState and
        // DiskType.
        return AlertState.toString(getAlertflags());
    } // getAlertflagsString()
    
    /**
     * Gets a string representing the state of this disk
     * @return vxvm disk state string
     */
    public String getVxvmstateString() {
        return DiskState.toString(getVxvmstate());
    } // getVxvmstateString()

    /**
     * Gets the string value for the disk type
     * @return disk type string
     */
    public String getTypeString() {
        return DiskType.toString(getDatype());
    } // getTypeString()

    /**
     * Gets the disk group this disk is contained in
     * @return the VmDiskGroup this disk is part of
     */
    public VmDiskGroup getDiskGroup() {
        // Resolves parent ids of type vrts_vxvm_diskgroup through the parent container. Stays null
        // when there is no such parent, when the lookup throws XError, or when the factory rejects
        // the IData, so callers such as isBelongToLDMDG must check for null.
        VmDiskGroup dg = null;
        try {
            // The first disk group parent; a disk in no group has none.
            Vector dgs = data.getParentContainer().getObjects(data.getParents("vrts_vxvm_diskgroup"));
            if (dgs.size() > 0)
                dg = VmObjectFactory.createDiskGroup((IData)dgs.elementAt(0));
        }
        catch (InvalidTypeException ite) {
            dg = null;
        }
        catch (XError xe) {
            dg = null;
        }
        return dg;
    } // getDiskGroup()

    /**
     * Gets subdisk objects on this disk
     * @return non-sorted list of VmSubdisk objects which reside on this disk
     */
    public Vector getSubdisks() {
        return VmObjectFactory.getSubdisksOnDisk(data);
    } // getSubdisks()

    /**
     * Gets Volume objects on this disk in NT Env
     * @return non-sorted list of VmVolume objects which reside on this disk
     * if no volume exists on this disk, return empty vector.
     */
    public Vector getNTVolums(IData disk) {
        // Works on the disk argument and its container, not on this object's data. Volumes are
        // collected in two passes, first from the direct partition children and then from the
        // partitions of the first container volume. Entries are appended in traversal order with
        // no de-duplication.
        Vector volumes = new Vector();
        Vector partitions = null;
        IContainer container = disk.getParentContainer();
        try {
            // getChildren returns ids only; container.getObjects turns them into IData, and a null
            // id list leaves partitions null, which skips the first pass.
            Vector result = disk.getChildren("vrts_vxvm_partition");
            if (result != null) {
                 partitions = container.getObjects(result);
            }
            if (partitions != null && partitions.size() > 0) {
                 for (int i = 0; i < partitions.size(); i++) {
                     IData part = (IData)partitions.elementAt(i);
                     // A partition's volumes are its parents of type vrts_vxvm_volume, resolved
                     // through the same container.
                     Vector volms = container.getObjects(
                         part.getParents("vrts_vxvm_volume"));
                     if (volms != null && volms.size() > 0) {
                         for (int j = 0; j < volms.size(); j++) {
                             try {
                                 volumes.addElement(VmObjectFactory.createVolume((IData)volms.elementAt(j)));
                             }
                             catch (InvalidTypeException e) {
                                 // A volume the factory rejects is logged and skipped, and the
                                 // remaining volumes are still added.
                                 Bug.log(this, e);
                             }
                         }
                     }
                 }
            }
            // Second pass: a disk with a vrts_vxvm_containervolume child holds partitions under
            // that container, which the first pass does not reach.
            result = disk.getChildren("vrts_vxvm_containervolume");
            if (result != null && result.size() != 0) {
                Vector containerVolumes = container.getObjects(result);
                if (containerVolumes != null && containerVolumes.size() != 0) {
                    // multiple logical partition, get the first part, 1 --- n first
                    result = ((IData)containerVolumes.elementAt(0)).getChildren("vrts_vxvm_partition");
                    if (result != null && result.size() != 0) {
                        containerVolumes = container.getObjects(result);
                        if (containerVolumes != null &&
                            containerVolumes.size() > 0) {
                            for (int i = 0; i < containerVolumes.size(); i++) {
                                IData part = (IData)containerVolumes.elementAt(i);
                                Vector volms = container.getObjects(
                                    part.getParents("vrts_vxvm_volume"));
                                if (volms != null && volms.size() > 0) {
                                    for (int j = 0; j < volms.size(); j++) {
                                         try {
                                             volumes.addElement(VmObjectFactory.createVolume((IData)volms.elementAt(j)));
                                         }
                                         catch (InvalidTypeException e) {
                                             Bug.log(this, e);
                                         }
                                     }
                                 }
                             }
                        }
                    }
                }
            }
        }
        catch (XError xerr) {
            // An XError at any step ends both passes, but volumes already gathered are still
            // returned, so the result may be partial rather than empty.
            Bug.log(this, xerr);
        }
        return volumes;
    } // getNTVolums()

    /**
     * Gets Volume objects on this disk
     * @return non-sorted list of VmVolume objects which reside on this disk
     * if no volume exists on this disk, return empty vector.
     */
    public Vector getVolumesOnDisk() {
        // Returned as a fresh empty vector when the disk has no subdisks; it is replaced by the
        // factory result further down.
        Vector volumes = new Vector();
        int diskOS = VxVmLibCommon.getOSType(data);
        // On OS type 0, a disk with LDM DEVICE TYPE 4 or 5 returns only partition-based volumes
        // and never walks subdisks.
        if (isNTDisk()) {
            return getNTVolums(data);
        }
        Vector subdisks = getSubdisks();
        if (subdisks != null) {
            // Chain: subdisks, then their parent plex ids, then plex IData, then plex objects,
            // then their parent volume ids, then volume IData, and finally VmVolume objects.
            Vector plexes = VmObjectFactory.getParents(subdisks);
            Vector plexesIData = VmObjectFactory.getIDataFromId(data, 
                                                                plexes);
            Vector vlist = VmObjectFactory.getParents(VmObjectFactory.createPlexes(plexesIData));
            plexesIData = VmObjectFactory.getIDataFromId(data,
                                                         vlist);
            volumes = VmObjectFactory.createVolumes(plexesIData);
        }
        // Other disks on OS type 0, for example a disk with LDM type 1, get both the subdisk-based
        // volumes and the partition-based ones appended to the same vector.
        if (diskOS == 0) {
            Vector ntVolume = getNTVolums(data);
            if (ntVolume != null) {
                for (int i = 0; i < ntVolume.size(); i++) {
                    volumes.add(ntVolume.elementAt(i));
                }
            }
        }
        return volumes;
    } // getVolumesOnDisk()

    /**
     * Same as above except it returns only veritas volumes.
     *
     * @return non-sorted list of VmVolume objects which reside on this disk
     * if no volume exists on this disk, return empty vector.
     */
    public Vector getDataVolumesOnDisk() {
        // Uses the same subdisk-to-plex-to-volume chain as getVolumesOnDisk, but asks only for
        // parents of type vrts_vxvm_volume and never appends partition-based volumes, whatever the
        // OS.
        Vector volumes = new Vector();
        Vector subdisks = getSubdisks();
        if (subdisks != null) {
               Vector plexes = VmObjectFactory.getParents(subdisks);
               Vector plexesIData = VmObjectFactory.getIDataFromId(getIData(),
                                                                   plexes);
               Vector vlist = VmObjectFactory.getParents(VmObjectFactory.createPlexes(plexesIData), "vrts_vxvm_volume");
               plexesIData = VmObjectFactory.getIDataFromId(getIData(),
                                                            vlist);
               volumes = VmObjectFactory.createVolumes(plexesIData);
           }
           return volumes;
    } // getDataVolumesOnDisk()

    /**
     * Gets regions on this disk
     * @return non-sorted list of VmRegion objects which reside on this disk
     */
    public Vector getRegions() {
        return VmObjectFactory.getRegionsOnDisk(data);
    } // getRegions()

    /**
     * Gets gaps on this disk
     * @return non-sorted list of VmGap objects which reside on this disk
     */
    public Vector getGaps() {
        return VmObjectFactory.getGapsOnDisk(data);
    } // getGaps()

    /**
     * Gets partitions on this disk
     * @return non-sorted list of partition objects which reside on this disk
     */
    public Vector getPartitions() {
        return VmObjectFactory.getPartitionsOnDisk(data);
    } // getPartitions()

    /**
     * Extended partitions are looked up by the factory from this disk's data, separately from
     * getPartitions.
     */
    public Vector getExtPartitions() {
        return VmObjectFactory.getExtPartitionsOnDisk(data);
    }

    /**
     * A disk is empty when every region on it is a gap.
     */
    public boolean isDiskEmpty() {
        // Counts only: the check assumes every gap is also listed among the regions. For example,
        // 3 regions with 3 gaps gives true and 3 with 2 gives false; a disk with neither also
        // gives true.
        Vector regions = getRegions();
        Vector gaps = getGaps();
        if (regions.size() == gaps.size()) {
            return true;
        }
        return false;
    } // isDiskEmpty()

    /**
     * Gets the Disk type (Basic, Dynamic unformatted or otherwise)
     * @return String representing the global disk type
     */
    public String getDiskType() {
        // "-" is returned when the LDM property is absent on OS type 0, or when any exception
        // occurs, such as a ClassCastException if the value is not a Uint32.
        String diskType = "-";

        try {
            int os = VxVmLibCommon.getOSType(data);
            // LDM DEVICE TYPE mapping on OS type 0: 1 is dynamic, 0 is unknown, 2, 4 and 5 are
            // basic, 3 is CD-ROM, 8 is cdsdisk, 9 is unix disk, and any other value, for example
            // 7, is external.
            if (os == 0) {
                Property prop = data.getProperty("LDM DEVICE TYPE");
                if (prop != null) {
                    long type = ((Uint32)prop.getValue()).longValue();
                    if (type == 1) {
                        return VxVmLibCommon.resource.getText("DISK_DYNAMIC_ID");
                    }
                    else if (type == 0) {
                        return VxVmLibCommon.resource.getText("DISK_UNKNOWN_ID");
                    }
                    else if (type == 4 || type == 5 || type == 2) {
                        return VxVmLibCommon.resource.getText("DISK_BASIC_ID");
                    }
                    else if (type == 3) {
                        return VxVmLibCommon.resource.getText("DISK_CDROM_ID");
                    }
                    else if (type == 8) {
                        return VxVmLibCommon.resource.getText("DISK_CDSDISK_ID");
                    }
                    else if (type == 9) {
                        return VxVmLibCommon.resource.getText("DISK_UNIXDISK_ID");
                    }
                    else {
                        return VxVmLibCommon.resource.getText("DISK_EXTERNAL_ID");
                    }
                }
            }
            else {
                // On other OS types the LDM property is ignored: vxvmstate 2 means basic and every
                // other state means dynamic.
                if (getVxvmstate() == 2) {
                    return VxVmLibCommon.resource.getText("DISK_BASIC_ID");
                }
                else {
                    return VxVmLibCommon.resource.getText("DISK_DYNAMIC_ID");
                 }
            }
        }
        catch (Exception ex) {
            return diskType;
        }
        return diskType;
    } // getDiskType()

    /**
     * Gets the noHotUse flag
     */
    public boolean getNoHotUse() {
        // An absent property means false; the static getNoHotUse(IData) applies the same rule to
        // any IData.
        boolean nohotuse = false;
        Property prop = data.getProperty("nohotuse");
        if (prop != null) {
           nohotuse = ((Bool)prop.getValue()).booleanValue();
        }
        return nohotuse;
    } // getNoHotUse()

    /*************************************************************
     *          LISTENER/EVENT METHODS
     ************************************************************/

    public void addDiskListener(VmDiskListener dl) {
        // Also registers the listener with the superclass's object listeners. Because the vector
        // allows duplicates, a listener added twice needs two removals.
        super.addObjectListener(dl);
        if (disklisteners.size() == 0) {
            // Requires the runtime object to be a VmDisk, otherwise the cast throws
            // ClassCastException. The watcher is built only on the empty-to-non-empty transition.
            diskwatcher = new VmDiskWatcher((VmDisk)this);
            diskwatcher.addDiskListener(this);
        }
        disklisteners.add(dl);
    }

    public void removeDiskListener(VmDiskListener dl) {
        // Vector.remove drops only the first matching entry. cleanup runs whenever the list is
        // empty afterwards, including when it was already empty before the call.
        disklisteners.remove(dl);
        super.removeObjectListener(dl);
        if (disklisteners.size() == 0) {
            cleanup();
        }
    }

    @Override
    public void addRegion(VmDisk disk, VmRegion region) {
        // Forwards each region added by the watcher to every listener in registration order.
        for (int i = 0; i < disklisteners.size(); i++) {
            VmDiskListener dl = (VmDiskListener)disklisteners.elementAt(i);
            if (dl != null) {
                dl.addRegion(disk, region);
            }
            else {
                // A null slot is removed in place and i is stepped back, so the element that
                // shifts into slot i is not skipped. For example, with [a, null, b], b moves to
                // slot 1 and is still visited.
                disklisteners.removeElementAt(i);
                i--;
            }
        }
    }

    @Override
    public void removeRegion(VmDisk disk, VxObjID regionID) {
        // Same forwarding and null pruning as addRegion, passing only the region id because the
        // region itself is gone.
        for (int i = 0; i < disklisteners.size(); i++) {
            VmDiskListener dl = (VmDiskListener)disklisteners.elementAt(i);
            if (dl != null) {
                dl.removeRegion(disk, regionID);
            }
            else {
                disklisteners.removeElementAt(i);
                i--;
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases the watcher if the object is collected while still holding one; when
        // finalization runs is up to the JVM.
        cleanup();
    }

    /**
     * Performs cleanup operations for this object. First performs cleanup
     * specific to this object, then the method from the super class.
     */
    @Override
    public void cleanup() {
        // The null check makes repeated calls harmless for the watcher. If cleanup is called while
        // listeners remain, no new watcher is built until the list empties and a listener is added
        // again.
        if (diskwatcher != null) {
            diskwatcher.cleanup();
            diskwatcher = null;
        }
        super.cleanup();
    }

    /***
     *
     *  DMP METHODS
     *
     */

    public String getBusType() {
        // Not gated on OS type; the numeric BUSTYPE id is turned into text by BusType.getBusType,
        // and "" means the property is absent.
        String busType = "";
        Property p = data.getProperty("BUSTYPE");
        if (p != null) {
            long busId = ((Uint32)p.getValue()).longValue();
            busType = BusType.getBusType(busId);
        }
        return busType;
    } // getBusType()

    public String getHardwareDeviceConfig() {
        String hdcData = "";
        // Only OS type 0 produces text; otherwise "" is returned. Each absent property leaves ""
        // in its slot.
        int osType = VxVmLibCommon.getOSType(getIData());
        if (osType == 0) {
            String busType = "";
            String port = "";
            String pathId = "";
            String targetId = "";
            String lunId = "";
            Property p = data.getProperty("BUSTYPE");
            if (p != null) {
                long busId = ((Uint32)p.getValue()).longValue();
                busType = BusType.getBusType(busId);
            }
            p = data.getProperty("PORT");
            if (p != null) {
                long port1 = ((Uint32)p.getValue()).longValue();
                // Uint32 values are widened to long and printed in decimal, so no sign issue
                // arises for large unsigned ids.
                port = (new Long(port1)).toString();
            }
            p = data.getProperty("PATH ID");
            if (p != null) {
                long path = ((Uint32)p.getValue()).longValue();
                pathId = (new Long(path)).toString();
            }
            p = data.getProperty("DISK TARGET ID");
            if (p != null) {
                long target = ((Uint32)p.getValue()).longValue();
                targetId = (new Long(target)).toString();
            }
            p = data.getProperty("LUN ID");
            if (p != null) {
                long lun = ((Uint32)p.getValue()).longValue();
                lunId = (new Long(lun)).toString();
            }
            // Passed as MessageFormat arguments 0 to 4 in this order. For example, with PORT 2,
            // PATH ID 0, DISK TARGET ID 1 and LUN ID 5, arguments 1 to 4 are "2", "0", "1" and
            // "5".
            Object[] messageArguments = {
                busType, port, pathId, targetId, lunId};
            hdcData = MessageFormat.format(
                VxVmLibCommon.resource.getText("DiskPropertyPanel_DDEVICE_DATA_ID"),
                messageArguments);
        }
        return hdcData;
    } // getHardwareDeviceConfig

    /**
     * Gets the vendor information of the disk
     */
    public String getHardwareVendor() {
        // Reads the VENDOR property only on OS type 0; getVendor reads a different property,
        // Vendor ID, on any OS.
        StringBuffer vendorInfo = new StringBuffer();
        int osType = VxVmLibCommon.getOSType(getIData());
        if (osType == 0) {
            // Get vendor
            Property p = data.getProperty("VENDOR");
            if (p != null) {
                vendorInfo.append(p.getValue().toString());
            }
        }
        return vendorInfo.toString();
    } // getHardwareVendor()

    /**
     * Get adapter name
     */
    public String getAdapter() {
        String adapter = "";
        // The ADAPTER value is shown through its toString, and "" is returned off OS type 0 or
        // when the property is absent.
        int osType = VxVmLibCommon.getOSType(data);
        if (osType == 0) {
            Property p = data.getProperty("ADAPTER");
            if (p != null) {
                adapter = p.getValue().toString();
            }
        }
        return adapter;
    }
    
    /**
     * Get overall PTCLE path information
     */
    public String getPTCLE() {
        // The four parts become arguments 0 to 3 of the DISK_PCTLE text, in the order port,
        // channel, target, LUN. Each part is "" off OS type 0, so the pattern is still formatted
        // with empty slots.
        String overallPath = "";
        String port = getPort();
        String channel = getChannel();
        String target = getTarget();
        String lun = getLUN();
        getEnclosure();
        Object[] messageArguments = {
            port, channel, target, lun};
        overallPath = MessageFormat.format(
            VxVmLibCommon.resource.getText("DISK_PCTLE"),
            messageArguments);
        return overallPath;
    } // getPTCLE()

    /**
     * Get port information
     */
    public String getPort() {
        // Decimal text of the Uint32 PORT value on OS type 0, otherwise "".
        String portString = "";
        StringBuffer port = new StringBuffer();
        int osType = VxVmLibCommon.getOSType(getIData()); 
        if (osType == 0) {
            Property p = data.getProperty("PORT");
            if (p != null) {
                long portLong = ((Uint32)p.getValue()).longValue();
                port.append(portLong);
                portString = port.toString();
            }
        }
        return portString;
    } // getPort()

    /**
     * Get LUN information
     */
    public String getLUN() {
        // Decimal text of LUN ID on OS type 0, and "" when it is absent or on another OS.
        String lunString = "";
        StringBuffer lun = new StringBuffer();
        int osType = VxVmLibCommon.getOSType(getIData()); 
        if (osType == 0) {
            Property p = data.getProperty("LUN ID");
            if (p != null) {
                long lunLong = ((Uint32)p.getValue()).longValue();
                lun.append(lunLong);
                lunString = lun.toString();
            }
        }
        return lunString;
    } // getLUN()

    /**
     * Get target information
     */
    public String getTarget() {
        // Decimal text of DISK TARGET ID on OS type 0, and "" otherwise.
        String targetString = "";
        StringBuffer target = new StringBuffer();
        int osType = VxVmLibCommon.getOSType(getIData());   
        if (osType == 0) {
            Property p = data.getProperty("DISK TARGET ID");
            if (p != null) {
                long targetLong = ((Uint32)p.getValue()).longValue();
                target.append(targetLong);
                targetString = target.toString();
            }
        }
        return targetString;
    } // getTarget()

    /**
     * Get channel information
     */
    public String getChannel() {
        // The channel comes from the PATH ID property, the same value getHardwareDeviceConfig
        // passes as its third argument.
        String channelString = "";
        StringBuffer channel = new StringBuffer();
        int osType = VxVmLibCommon.getOSType(getIData());
        if (osType == 0) {
            Property p = data.getProperty("PATH ID");
            if (p != null) {
                long channelLong = ((Uint32)p.getValue()).longValue();
                channel.append(channelLong);
                channelString = channel.toString();
            }
        }
        return channelString;
    } // getChannel()

    /**
     * Get enclosure ID; falls back to 23 when the property is absent
     */
    public String getEnclosure() {
        // Off OS type 0 the result is "", not the fallback; the fallback applies only when the
        // property is missing on OS type 0.
        StringBuffer enclosure = new StringBuffer();
        int osType = VxVmLibCommon.getOSType(getIData());
        if (osType == 0) {
            Property p = data.getProperty("ENCLOSURE ID");
            if (p != null) {
                long encl = ((Uint32)p.getValue()).longValue();
                enclosure.append(encl);
            } else {
                enclosure.append(23L);
            }
        }
        return enclosure.toString();
    } // getEnclosure()

    /**
     * Get Enclosure vdid
     */
    public String getEnclosureVDID() {
        String enclosureVDID = "";
        int osType = VxVmLibCommon.getOSType(getIData());
        if (osType == 0) {
            // The property name is lower case, unlike most other names read here.
            Property p = data.getProperty("enclosure vdid");
            if (p != null) {
                enclosureVDID = p.getValue().toString();
            }
        }
        return enclosureVDID;
    } // getEnclosureVDID()

    /**
     * Get the disk group ID
     */
    public String getDgid() {
        // Read on any OS, and the raw value is shown through its toString.
        String dgid = "";
        Property p = data.getProperty("dgid");
        if (p != null) {
            dgid = p.getValue().toString();
        }
        return dgid;
    } // getDgid()

    public boolean getShared() {
        // True only when SHARE STATE equals exactly 1; an absent property counts as 0, and any
        // other value gives false.
        Property p = data.getProperty("SHARE STATE");
        int pvalue = 0;
        if (p != null) {
            pvalue = ((Uint32)p.getValue()).intValue();
        }
        if (pvalue == 1) {
            return true;
        }
        return false;
    } // getShared()

    public boolean isInstantStatOn() {
        Property p = data.getProperty("instant_stat_flag");
        boolean isInstant = false;
        if (p != null) {
            isInstant = ((Bool)p.getValue()).booleanValue();
        }
        return isInstant;
    }

    public boolean isHistoricalStatOn() {
        Property p = data.getProperty("historical_stat_flag");
        boolean isHistory = false;
        if (p != null) {
            isHistory = ((Bool)p.getValue()).booleanValue();
        }
        return isHistory;
    }

    public boolean isMSCSResource() {
        Property p = data.getProperty("cluster resource");
        boolean isMSCS = false;
        if (p != null) {
            isMSCS = ((Bool)p.getValue()).booleanValue();
        }
        return isMSCS;
    }

    public boolean isDeviceSMART() {
        Property p = data.getProperty("device is smart");
        boolean isSmart = false;
        if (p != null) {
            isSmart = ((Bool)p.getValue()).booleanValue();
        }
        return isSmart;
    }

    public boolean isMissing() {
        boolean missing = false;
        Property p = data.getProperty("missing");
        // Logs the raw property, null included, on every call.
        Bug.log("++++ missing " + p);
        if (p != null) {
            missing = ((Bool)p.getValue()).booleanValue();
        }
        return missing;
    }

    public Vector getPaths() {
        // Child ids of type vrts_dmp_path are turned into path objects by the factory;
        // getControllers and getEnclosures build on this list.
        Vector dmppaths = VmObjectFactory.getChildren(data, "vrts_dmp_path");
        dmppaths =  VmObjectFactory.createPaths(dmppaths);
        return dmppaths;
    } // getPaths()

    public long getMinPartitionSize() {
        // Read as a Uint64, and 0 means the property is absent.
        Property p = data.getProperty("MIN PARTITION SIZE");
        if (p != null) {
            long minSize = ((Uint64)p.getValue()).longValue();
            return minSize;
        }
        return 0;
    } // getMinPartitionSize()

    /*****
     *
     * MPIO path information
     **/
    public Vector getMPIOPaths() {
        // The factory is called only for a non-empty child list; otherwise a fresh empty vector is
        // returned, never null.
        Vector mpiopaths = new Vector();
        Vector mPath = VmObjectFactory.getChildren(data, "vrts_mpio_prov_path");
        if (mPath != null && mPath.size() != 0) {
             mpiopaths = VmObjectFactory.createMpioPaths(mPath);
        }
        return mpiopaths;
    } // getMPIOPaths()

    /**
     * Get list of controllers to which this disk is connected.
     */
    public Vector getControllers() {
        // Each controller is found as a parent of a DMP path, resolved to IData against this
        // disk's data, and then wrapped by the factory.
        Vector paths = getPaths();
        Vector parentIds = VmObjectFactory.getParents(paths);
        Vector parents = VmObjectFactory.getIDataFromId(data, parentIds);
        return VmObjectFactory.createControllers(parents);
    } // getControllers()

    /**
     * Get list of enclosures to which this disk is connected.
     */
    public Vector getEnclosures() {
        // Goes one level further up from the controllers, so each call repeats the whole path and
        // controller lookup.
        Vector ctrlrs = getControllers();
        Vector parentIds = VmObjectFactory.getParents(ctrlrs);
        Vector parents = VmObjectFactory.getIDataFromId(data, parentIds);
        return VmObjectFactory.createEnclosures(parents);
    } // getEnclosures()

    public boolean isFailed() {
        // Both conditions must hold: vxvmstate is 0, and at least one vrts_vxvm_disk_failed child
        // exists. The child lookup is skipped for any other state.
        if (getVxvmstate() == 0) {
            Vector failed = VmObjectFactory.getChildren(data, "vrts_vxvm_disk_failed");
            if (failed != null && failed.size() > 0) {
                  return true;
            }
        }
        return false;
    } // isFailed()

    public boolean isExternal() {
        // State value 11 is the same test the static isExternal(IData) applies.
        if (getVxvmstate() == 11)
            return true;
        return false;
    } // isExternal()

    public boolean isDiskStateFree() {
        // State value 6 is the same test the static isDiskStateFree(IData) documents as Disk State
        // Free.
        if (getVxvmstate() == 6)
            return true;
        return false;
    } // isDiskStateFree()

    public int getLDMDeviceType() {
        // Defaults to 0 when the property is absent, the same number getDiskType maps to unknown,
        // so callers cannot tell absence from type 0.
        int type = 0;
        Property prop = data.getProperty("LDM DEVICE TYPE");
        if (prop != null) {
            type = ((Uint32)prop.getValue()).intValue();
        }
        return type;
    } // getLDMDeviceType()

    public boolean isNTDisk() {
        boolean isNT = false;
        Property prop = null;
        // Only OS type 0 with LDM type 4 or 5 counts here; the static isNTDisk(IData) applies the
        // type test without the OS check.
        int os = VxVmLibCommon.getOSType(data);
        if (os == 0) {
              prop = data.getProperty("LDM DEVICE TYPE");
              if (prop != null) {
                  long type = ((Uint32)prop.getValue()).longValue();
                  if (type == 4 || type == 5) { //basic NT disk types
                      isNT = true;
                   }
              }
        }
        return isNT;
    } // isNTDisk()

    public boolean isDiskUnknown() {
        // Requires OS type 0 and LDM type 0; unlike getLDMDeviceType, an absent property gives
        // false.
        boolean isNT = false;
        Property prop = null;
        int os = VxVmLibCommon.getOSType(data);
        if (os == 0) {
              prop = data.getProperty("LDM DEVICE TYPE");
              if (prop != null) {
                  long type = ((Uint32)prop.getValue()).longValue();
                  if (type == 0) { //unknown winNT
                      isNT = true;
                   }
              }
        }
        return isNT;
    } // isDiskUnknown()

    public boolean isDiskNoSignature() {
        // No OS check. Type 5 satisfies both this test and isNTDisk, so a disk can be NT and have
        // no signature at the same time.
        Property prop = data.getProperty("LDM DEVICE TYPE");
        if (prop != null) {
            long type = ((Uint32)prop.getValue()).longValue();
            if (type == 3 || type == 5)
                return true;
        }
        return false;
    } // isDiskNoSignature()

    public boolean isDiskNoNative() {
        // Types 8 and 9 on OS type 0 are the same values getDiskType maps to cdsdisk and unix
        // disk.
        boolean nonative = false;
        Property prop = null;
        int os = VxVmLibCommon.getOSType(data);
        if (os == 0) {
              prop = data.getProperty("LDM DEVICE TYPE");
              if (prop != null) {
                  long type = ((Uint32)prop.getValue()).longValue();
                  if (type == 8 || type == 9) { //cdsdisk or unix disk
                      nonative = true;
                   }
              }
        }
        return nonative;
    } // isDiskNoNative()

    public long getPartitionStyle() {
        Property prop = data.getProperty("STYLE");
        // Defaults to 0 when STYLE is absent, which getPartitionStyleString then shows as the MBR
        // text.
        long style = 0;
        if (prop != null) {
            style = ((Uint32)prop.getValue()).longValue();
        }
        return style;
    } // getPartitionStyle()

    public String getPartitionStyleString() {
        long style = getPartitionStyle();
        String styleString = "";
        // 0, 1 and 2 map to the MBR, GPT and raw texts; any other value gives "".
        if (style == 0) {
            styleString = VxVmLibCommon.resource.getText("MBR_STYLE");
        } else if (style == 1) {
            styleString = VxVmLibCommon.resource.getText("GPT_STYLE");
        } else if (style == 2) {
            styleString = VxVmLibCommon.resource.getText("RAW_STYLE");
        }
        return styleString;
    } // getPartitionStyleString()

    public boolean isWriteCache() {
        Property prop = data.getProperty("write cache");
        boolean writeCache = false;
        if (prop != null) {
            writeCache = ((Bool)prop.getValue()).booleanValue();
        }
        return writeCache;
    }

    public boolean isTrackAlignmet() {
        // The on/off flag and the numeric Track Alignment value read by getTrackAlignment are
        // separate properties, and each defaults independently to false or 0.
        Property prop = data.getProperty("Enable Track Alignment");
        boolean enableTrackAlignment = false;
        if (prop != null) {
            enableTrackAlignment = ((Bool)prop.getValue()).booleanValue();
        }
        return enableTrackAlignment;
    }

    public int getTrackAlignment() {
        int trackAlignment = 0;
        Property prop = data.getProperty("Track Alignment");
        if (prop != null) {
            trackAlignment = ((Uint32)prop.getValue()).intValue();
        }
        return trackAlignment;
    }


    public String getComment() {
        // An absent comment gives "", never null.
        Property prop = data.getProperty("comment");
        if (prop != null) {
            return prop.getValue().toString();
        }
        return "";
    }

    public boolean ishHostidMismatch() {
        // False when the property is absent.
        Property prop = data.getProperty("hostid mismatch");
        boolean hostID = false;
        if (prop != null) {
            hostID = ((Bool)prop.getValue()).booleanValue();
        }
        return hostID;
    }

    public boolean isScsi2Reservation() {
        // The SCSI-2 and SCSI-3 reservation flags are independent properties, and both default to
        // false.
        Property prop = data.getProperty("dsm_scsi2_reservation_flag");
        boolean scsi2 = false;
        if (prop != null) {
            scsi2 = ((Bool)prop.getValue()).booleanValue();
        }
        return scsi2;
    }

    public boolean isScsi3Reservation() {
        Property prop = data.getProperty("dsm_scsi3_reservation_flag");
        boolean scsi3 = false;
        if (prop != null) {
            scsi3 = ((Bool)prop.getValue()).booleanValue();
        }
        return scsi3;
    }

    public static String getVxvmstateString(IData data) {
        // Static form for callers holding only IData; the state number comes from VmDisk's static
        // getVxvmstate.
        return DiskState.toString(VmDisk.getVxvmstate(data));
    }    
    
    public static IData getDiskGroupIData(IData data) {
        // Expects at least one disk group parent; only XError is turned into null, and no size
        // check precedes elementAt(0), unlike the static getDiskGroup.
        IData dg = null;
        try {
            dg = (IData)data.getParentContainer().getObjects(
                data.getParents("vrts_vxvm_diskgroup")).elementAt(0);
        }
        catch (XError xe) {
            dg = null;
        }
        return dg;
    } // getDiskGroupIData()

    public static VmDiskGroup getDiskGroup(IData data) {
        // Same lookup as the instance getDiskGroup, for any IData; it returns null for no parent,
        // XError or a type the factory rejects.
        VmDiskGroup dg = null;
        try {
            Vector dgs = data.getParentContainer().getObjects(
                data.getParents("vrts_vxvm_diskgroup"));
            if (dgs.size() > 0)
                dg = VmObjectFactory.createDiskGroup((IData)dgs.elementAt(0));
        }
        catch (InvalidTypeException ite) {
            dg = null;
        }
        catch (XError xe) {
            dg = null;
        }
        return dg;
    } // getDiskGroup()

    /**
     * Gets the noHotUse flag
     */
    public static boolean getNoHotUse(IData data) {
        boolean nohotuse = false;
        Property prop = data.getProperty("nohotuse");
        if (prop != null) {
           nohotuse = ((Bool)prop.getValue()).booleanValue();
        }
        return nohotuse;
    } 
    
    public static boolean getSpare(IData data) {
        // False when the spare property is absent.
        Property prop = data.getProperty("spare");
        if (prop != null) {
            return ((Bool)prop.getValue()).booleanValue();
        }
        return false;
    }
    
    public static String getDiskType(IData data) {
        // Checks vxvmstate only and ignores LDM DEVICE TYPE, so on OS type 0 it can report dynamic
        // where the instance getDiskType reports another type.
        String diskType = "-";

        try {
            if (VmDisk.getVxvmstate(data) == 2) {
                   return VxVmLibCommon.resource.getText("DISK_BASIC_ID");
            }
            else {
                   return VxVmLibCommon.resource.getText("DISK_DYNAMIC_ID");
            }
        }
        catch (Exception ex) {
           return diskType;
        }
    } // getDiskType()    

    public static String getPTCL(IData data) {
        // Unlike getPTCLE, the parts are read on any OS; a missing property leaves an empty slot
        // among arguments 0 to 3 of DISK_PCTLE.
        String overallPath = "";
        String port = getPort(data);
        String channel = getChannel(data);
        String target = getTarget(data);
        String lun = getLUN(data);
        
        Object[] messageArguments = {
            port, channel, target, lun};
        
        return MessageFormat.format(
            VxVmLibCommon.resource.getText("DISK_PCTLE"),
            messageArguments);
    } // getPTCL()   
    
    public static String getPort(IData data) {
        // Static counterparts of the port, LUN, target and channel getters, with the same
        // properties and decimal formatting but no OS check.
        StringBuffer port = new StringBuffer();
        Property p = data.getProperty("PORT");
        if (p != null) {
            long portLong = ((Uint32)p.getValue()).longValue();
            port.append(portLong);
        }
        return port.toString();
    } // getPort()  
    
    public static String getLUN(IData data) {
        StringBuffer lun = new StringBuffer();
        Property p = data.getProperty("LUN ID");
        if (p != null) {
            long lunLong = ((Uint32)p.getValue()).longValue();
            lun.append(lunLong);
        }
        return lun.toString();
    } // getLUN()  
    
    public static String getTarget(IData data) {
        StringBuffer target = new StringBuffer();
        Property p = data.getProperty("DISK TARGET ID");
        if (p != null) {
            long targetLong = ((Uint32)p.getValue()).longValue();
            target.append(targetLong);
        }
        return target.toString();
    } // getTarget()  
    
    public static String getChannel(IData data) {
        StringBuffer channel = new StringBuffer();
        Property p = data.getProperty("PATH ID");
        if (p != null) {
            long channelLong = ((Uint32)p.getValue()).longValue();
            channel.append(channelLong);
        }
        return channel.toString();
    } // getChannel()  
    
    /**
         * Returns TRUE if vxvmstate = Disk State Free,
         * false if it is not ...
         *
         * @param data - disk to see it's state if it is in 'Disk State Free' or not
         * @return - boolean
    */
    public static boolean isDiskStateFree(IData data) {
        // 6 is the state this method's comment calls Disk State Free.
        if (VmDisk.getVxvmstate(data) == 6) {
             return true;
        }
        return false;
    } // isDiskStateFree()
    
    /**
         * Returns TRUE if vxvmstate = Disk State External,
         * false if it is not ...
         *
         * @param data - disk to see it's state if it is in 'Disk State External' or not
         * @return - boolean
    */
    public static boolean isExternal(IData data) {
        if (VmDisk.getVxvmstate(data) == 11) {
             return true;
        }
        return false;
    } // isExternal()
    
    public static boolean isNTDisk(IData data) {
        // No OS check here, so on any OS an LDM DEVICE TYPE of 4 or 5 gives true.
        boolean isNT = false;
        Property prop = null;
        prop = data.getProperty("LDM DEVICE TYPE");
        if (prop != null) {
            long type = ((Uint32)prop.getValue()).longValue();
            if (type == 4 || type == 5) { //basic NT disk types
                isNT = true;
            }
        }
        return isNT;
    } // isNTDisk()
    
    public static boolean isDiskNoNative(IData data) {
        // No OS check; types 8 and 9 give true on any OS.
        boolean isNoNative = false;
        Property prop = null;
        prop = data.getProperty("LDM DEVICE TYPE");
        if (prop != null) {
            long type = ((Uint32)prop.getValue()).longValue();
            if (type == 8 || type == 9) { //cdsdisk or unix disk
                isNoNative = true;
            }
        }
        return isNoNative;
    } // isDiskNoNative()
    
    public static boolean isIncludeExtendedPartition(IData data) {
        Vector extchild = null;
        // An XError leaves extchild null, so failure reads as false. This is the same child type
        // getNTVolums walks in its second pass.
        try {
            extchild = data.getChildren("vrts_vxvm_containervolume");
        }
        catch (XError xe) {
            ;
        }
        if (extchild != null && extchild.size() != 0) {
            return true;
        }
        return false;
    } // isIncludeExtendedPartition()
    
    /**
     * Returns TRUE if vxvmstate = Disk State Uninitialized,
     * false if it is not ...
     *
     * @param data - disk to see it's state if it is in 'Disk State Uninitialized' or not
     * @return - boolean
     */
    public static boolean isUninitialized(IData data) {
        // 3 is the state this method's comment calls Disk State Uninitialized.
        if (VmDisk.getVxvmstate(data) == 3) {
            return true;
        }
        return false;
    } // isUninitialized()
    
    public static String getPartitionStyleString(IData data) {
        // Same mapping as the instance getPartitionStyleString, with an absent STYLE also shown as
        // MBR.
        Property prop = data.getProperty("STYLE");
        long style = 0;
        if (prop != null) {
            style = ((Uint32) prop.getValue()).longValue();
        }
        
        String styleString = "";
        if (style == 0) {
            styleString = VxVmLibCommon.resource.getText("MBR_STYLE");
        } else if (style == 1) {
            styleString = VxVmLibCommon.resource.getText("GPT_STYLE");
        } else if (style == 2) {
            styleString = VxVmLibCommon.resource.getText("RAW_STYLE");
        }
        return styleString;
    } // getPartitionStyleString()
    
    
    public boolean isBelongToLDMDG() {
        // False when the disk has no disk group, when the group lookup failed, or when the group
        // is not an LDM group.
        boolean isLDMDG = false;
        
        VmDiskGroup diskgroup = getDiskGroup();
        if (diskgroup != null) {
            if (diskgroup.isLDMGroup()) {
                isLDMDG = true;
            }
        }

        return isLDMDG;
    }
    
    public boolean isVDSOffline() {
        boolean offline = false;
        // False when the vds offline property is absent.
        Property prop = data.getProperty("vds offline");
        if (prop != null) {
            offline = ((Bool)prop.getValue()).booleanValue();
        }
        return offline;
    }
    
    /**
     * get freeSpace of a disk, in byte.
     * @return long freeSpace in byte
     */
    public long getFreeSpace()
    {
    	// Gap sizes are summed in sectors, then scaled by the block size. For example, gaps of
    	// 2048 and 1024 sectors with the default 512-byte block give 3072 × 512 = 1572864 bytes.
    	long freeSpaceSum = 0; //in sector
    	
    	long freeSpace = 0; //in sector
    	
        Vector gaps = null;
        
        gaps = getGaps();
        
        // No gaps, or a null gap list, gives 0 bytes.
        if(gaps == null)
        	return freeSpaceSum;
        
        for(int i = 0; i < gaps.size(); i++)
        {
            //get freeSpace in sector
        	freeSpace = ((VmGap)gaps.elementAt(i)).getSize() ;
        	
        	freeSpaceSum = freeSpaceSum + freeSpace;
        	
        }
        
        int blockSize = VxVmLibCommon.getBlockSize(data); //in byte
        
        // A reported block size of 0 falls back to 512 bytes so the result is not zeroed out.
        if(blockSize == 0)
        {
        	blockSize = 512;
        }
        
        freeSpaceSum = freeSpaceSum * blockSize; //in byte 
        
        return freeSpaceSum;
    } 

    /** get the attribute "LUN SERIAL NO"**/
    public String getLunSerialNo()
    {
        // Returns "-" when LUN_SERIAL_NO is absent; getCabSerialNo and getVDID use the same "-"
        // default.
        Property p = data.getProperty("LUN_SERIAL_NO");
        
        if(p != null)
        {
        	return p.getValue().toString();
        }
        else
        {
        	return "-";
        }
    }
    
    /** get the attribute "CABINET SERIAL NO"**/
    public String getCabSerialNo()
    {
        // Reads the same CAB_SERIAL_NO property as getCabinet, but returns "-" instead of "" when
        // it is absent.
        Property p = data.getProperty("CAB_SERIAL_NO");
        
        if(p != null)
        {
        	return p.getValue().toString();
        }
        else
        {
        	return "-";
        }
    }
    
    
    /** get the attribute "VDID"**/
    public String getVDID()
    {
        Property p = data.getProperty("VDID");
        
        if(p != null)
        {
        	return p.getValue().toString();
        }
        else
        {
        	return "-";
        }
    }
    
    public int getTPType() {

        // Read as a signed Int32, and 0 means the property is absent.
        int ptype = 0;
        Property p = data.getProperty("tp_type");
        if (p != null) {
            ptype = ((Int32)p.getValue()).intValue();
        }

        return ptype;
    }

    /**
     * Checks if the disk is Tp enabled or not.
     */
    public boolean isTPDisk() {

        int fs_pol = getTPType();

        // Only tp_type 1 or 2 counts as thin provisioned; 0 from an absent property gives false.
        if (fs_pol == 1 || fs_pol == 2) {
            return true;
        }
        return false;
    }

    /**
     * To get the "Allocation Unit" of TP enabled disk
     */
    public long getAllocationUnit() {
        // Read as a Uint64, and 0 means the property is absent; getTPPcapacity and getTPAcapacity
        // follow the same rule.
        Property prop = data.getProperty("tp_au_io_size");
        if (prop != null) {
            return ((Uint64)prop.getValue()).longValue();
        }
        return 0;
    }

    /**
     * To get the "Physical Capacity" of TP enabled disk
     */
    public long getTPPcapacity() {
        Property prop = data.getProperty("tp_datapool_size");
        if (prop != null) {
            return ((Uint64)prop.getValue()).longValue();
        }
        return 0;
    }

    /**
     * To get the physically allocated capacity of TP enabled disk
     */
    public long getTPAcapacity() {
        Property prop = data.getProperty("tp_phys_alloc_size");
        if (prop != null) {
            return ((Uint64)prop.getValue()).longValue();
        }
        return 0;
    }    

    public int getExtstate() {
        // Int32, and 0 when absent; isReclaiming treats the value 1 as reclaiming.
        Property prop = data.getProperty("extstate");
        if (prop != null) {
            return ((Int32)prop.getValue()).intValue();
        }
        return 0;
    }

    public String getExtstateString() {
        return DiskExtState.toString(getExtstate());
    }
    
    
    /**
     * Static form with the same property and default; getExtstateString(IData) reaches it through
     * VmDisk.
     */
    public static int getExtstate(IData data) {
        Property prop = data.getProperty("extstate");
        if (prop != null) {
            return ((Int32)prop.getValue()).intValue();
        }
        return 0;
    }

    public static String getExtstateString(IData data) {
        return DiskExtState.toString(VmDisk.getExtstate(data));
    }
    
    /**
     * If 'Extstate' is in state 'reclaiming'
     */
    public boolean isReclaiming() {
        if (getExtstate() == 1) {
            return true;
        }

        return false;
    }

    public String getVendor() {
        // Read on any OS, and "" when absent; the array and identity getters that follow use the
        // same pattern, each with its own property name.
        Property p = data.getProperty("Vendor ID");
        if (p != null) {
            return p.getValue().toString();
        }
        return "";
    }

    public String getProduct() {
        Property p = data.getProperty("Product ID");
        if (p != null) {
            return p.getValue().toString();
        }
        return "";
    }

    public String getRevisionId() {
        Property p = data.getProperty("REV_ID");
        if (p != null) {
            return p.getValue().toString();
        }
        return "";
    }

    public String getCabinet() {
        Property p = data.getProperty("CAB_SERIAL_NO");
        if (p != null) {
            return p.getValue().toString();
        }
        return "";
    }

    public String getArrayLunType() {
        Property p = data.getProperty("ARRAY_LUN_TYPE");
        if (p != null) {
            return p.getValue().toString();
        }
        return "";
    }

    public String getArrayVolumeId() {
        Property p = data.getProperty("ARRAY_VOLUME_ID");
        if (p != null) {
            return p.getValue().toString();
        }
        return "";
    }

    public String getArrayRaidLevel() {
        Property p = data.getProperty("ARRAY_RAID_LEVEL");
        if (p != null) {
            return p.getValue().toString();
        }
        return "";
    }

    public String getArraySnapshotLun() {
        Property p = data.getProperty("ARRAY_SNAPSHOT_LUN");
        if (p != null) {
            return p.getValue().toString();
        }
        return "";
    }

    public String getArrayReplicationLun() {
        Property p = data.getProperty("ARRAY_REPLICATION_LUN");
        if (p != null) {
            return p.getValue().toString();
        }
        return "";
    }

    public String getArrayMediaType() {
        Property p = data.getProperty("ARRAY_MEDIA_TYPE");
        if (p != null) {
            return p.getValue().toString();
        }
        return "";
    }

    public String getArrayTransportType() {
        Property p = data.getProperty("ARRAY_TRANSPORT");
        if (p != null) {
            return p.getValue().toString();
        }
        return "";
    }

    public String getArrayHardwareMirror() {
        Property p = data.getProperty("ARRAY_HARDWARE_MIRROR");
        if (p != null) {
            return p.getValue().toString();
        }
        return "";
    }

    public String getArrayPortPWWN() {
        Property p = data.getProperty("ARRAY_PORT_WWN");
        if (p != null) {
            return p.getValue().toString();
        }
        return "";
    }

    public String getArrayPortSerialNo() {
        Property p = data.getProperty("ARRAY_PORT_SER_NO");
        if (p != null) {
            return p.getValue().toString();
        }
        return "";
    }
   
    public String getArrayControllerId() {
        Property p = data.getProperty("ARRAY_CONTROLLER_ID");
        if (p != null) {
            return p.getValue().toString();
        }
        return "";
    }

}
