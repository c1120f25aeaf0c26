/*
 * Helpers used by the volume manager client code: they classify storage objects, build display
 * strings for mount points and drive letters, map allocator options to codes and back, and find
 * message catalogs for error codes. Most helpers read named properties from an IData object and
 * fall back to a default or -1 when a property or related object is missing. Per-system VmMisc
 * objects are cached in a static map keyed by the system group's id, and a single shared instance
 * of this class is registered as their listener. cleanup and cleaupDB release the static caches
 * and resources.
 */
package vrts.vxvm.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.Provider;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.CatalogRegistry;
import vrts.ob.ci.utils.XError;
import vrts.ob.common.i18n.I18NUtility;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.event.EventHelper;
import vrts.util.Bug;
import vrts.util.VISISCommon;
import vrts.util.objects.VISISObject;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.event.VmMiscListener;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Shared helpers for the volume manager library objects.
 */
public class VxVmLibCommon extends VISISCommon implements VmMiscListener {
    /**
     * Block size returned by getBlockSize when no VmMisc object can be found for the system.
     */
    private static final int DEFAULT_BLOCKSIZE = 512;
    /**
     * Process-wide flag; it changes only through setSANVmRunning.
     */
    private static boolean svmRunning = false;
    public static VLocalizedResource resource;
    /**
     * File system codes; getFileSysType returns them, or -1 when the type is unknown.
     */
    public static int FSYS_RAW = 0;
    public static int FSYS_NT_FAT = 1;
    public static int FSYS_NT_FAT32 = 2;
    public static int FSYS_NT_NTFS = 3;
    public static int FSYS_VRTS_VXFS = 4;
    public static int FSYS_NT_CDFS = 5;
    /**
     * Node codes returned by getTypeOfGenericGroup for the object type a generic group contains.
     */
    public static int DG_GROUP_NODE = 0;
    public static int DISK_GROUP_NODE = 1;
    public static int VOLUME_GROUP_NODE = 2;
    public static int CONTROLLER_GROUP_NODE = 3;
    public static int ENCLOSURE_GROUP_NODE = 4;
    public static int CDROM_GROUP_NODE = 5;
    public static int FS_GROUP_NODE = 6;
    public static int CLUSTER_NODE_GROUP_NODE = 7;
    public static int WRITER_GROUP_NODE = 8;
    public static int MPIO_GROUP_NODE = 9;
    public static int iSNS_GROUP_NODE = 10;
    public static int iSCSI_GROUP_NODE = 11;
    public static int ARRAY_GROUP_NODE = 12;
    public static int DDL_ENCLOSURE_GROUP_NODE = 13;
    public static int DDL_DISK_GROUP_NODE = 14;
    public static int DDL_PATH_GROUP_NODE = 15;
    public static int VOLUME_SET_GROUP_NODE = 16;
    public static int APPLICATION_GROUP_NODE = 17;

    public static int PLATFORM_WIN32 = 0;
    public static int PLATFORM_WINNET32 = 1;
    public static int PLATFORM_WINNET64 = 2;
    public static int PLATFORM_WINNETx64 = 3;
    public static int PLATFORM_WINNET32_SP1 = 4;

    public static String RECLAIM_DG = "DG";
    public static String RECLAIM_DISK = "DISK";
    public static String RECLAIM_VOLUME = "VOLUME";

    /**
     * Compared as substrings of the lowercase hex form of an error code in getCatalogFile.
     */
    private static final String VVR_NOERROR_CODE = "e514";
    private static final String FS_NOERROR_CODE = "e506";
    private static final String CLUSTER_NOERROR_CODE = "e503";
    private static final String VDS_NOERROR_CODE = "e523";

    /**
     * Static map that only cleanup and cleaupDB touch; cleanup sets it to null, so cleaupDB needs
     * it to still be set.
     */
    private static HashMap db = new HashMap();
    /**
     * Cache of VmMisc objects keyed by the system id from getDBKey; getBlockSize fills it and
     * cleaupDB empties it.
     */
    private static HashMap misc = new HashMap();
    /**
     * Single listener registered with each VmMisc object that getBlockSize caches.
     */
    private static VxVmLibCommon instance = new VxVmLibCommon();

    /**
     * Returns the block size of the system the object belongs to,
     * caching the misc object per system.
     */
    public static int getBlockSize(IData provider) {
	// Example: if the factory finds no VmMisc object for the system, the result stays 512.
	int block_size = DEFAULT_BLOCKSIZE;
	VmMisc miscObj = null;
	// All objects in the same system share one key, so they share one VmMisc object; a null key is
	// allowed by HashMap.
	VxObjID id = getDBKey(provider);
	Object obj = misc.get(id);
	// A null factory result is stored as well, but it reads back as null, so the factory is asked
	// again on the next call.
	if (obj == null) {
	    miscObj = VmObjectFactory.getMiscObject(provider);
	    misc.put(id, miscObj);
	    // The listener is added only when a new object enters the cache, so a cached object is
	    // never registered twice.
	    if (miscObj != null)
		miscObj.addMiscListener(instance);
	} else {
	    miscObj = (VmMisc) obj;
	}
	if (miscObj != null)
	    block_size = miscObj.getBlocksize();
	return block_size;
    }
    
    /**
     * returns true if SVW is running
     */
    public static boolean isSANVmRunning() {
	return svmRunning;
    }

    public static void setSANVmRunning(boolean running) {
	svmRunning = running;
    }

    /**
     * Returns true if the object is a native Windows object
     */
    public static boolean isWinNTObject(IData provider) {
	int p = getOSType(provider);
	// Only a result of 0 from getOSType can lead to true; any other value ends the check here.
	if (p != 0) {
	    return false;
	} else if (provider.isA("vrts_vxvm_diskgroup")) {
	    // Disk group: native only when the property holds 0; a missing property gives false.
	    Property prop = provider.getProperty("LDM DG TYPE");
	    if (prop != null) {
		if (((Uint32)prop.getValue()).longValue() == 0) {
		    return true;
		}
	    }
	} else if (provider.isA("vrts_vxvm_volume")) {
	    // Volume: native for any LDM volume type except 10.
	    Property prop = provider.getProperty("LDM VOLUME TYPE");
	    if (prop != null) {
		if (((Uint32)prop.getValue()).longValue() != 10) {
		    return true;
		}
	    }
	} else if (provider.isA("vrts_vxvm_disk")) {
	    // Disk: native for any LDM device type except 1; objects of other types fall through to
	    // false.
	    Property prop = provider.getProperty("LDM DEVICE TYPE");
	    if (prop != null) {
		if (((Uint32)prop.getValue()).longValue() != 1) {
		    return true;
		}
	    }
	}
	return false;
    }

    /**
     * Gets the key with which the external values
     *  are stored in hashtables.
     */
    public static VxObjID getDBKey(IData provider) {
	if (provider == null)
	    return null;
	try {
	    IContainer parent = provider.getParentContainer();
	    if (parent == null)
		return null;
	    // The id of the first system group in the parent container is the key; no parent, no
	    // system group or an XError gives null.
	    Vector systems = parent.getObjects("VRTS_SystemGroup");
	    if ((systems != null) && (systems.size() > 0)) {
		IData system = (IData) systems.elementAt(0);
		return system.getId();
	    }
	} catch (XError ex) {
	    return null;
	}
	return null;
    }

    /**
     * Returns a new Vector with every disk whose name differs from rootDisk; each element must be
     * a VmDisk with a non-null name.
     */
    public static Vector removeRootDisk(Vector disks, String rootDisk) {
	Vector remainingDisks = new Vector();
	for (int i = 0; i < disks.size(); i++) {
	    VmDisk disk = (VmDisk) disks.elementAt(i);
	    String name = disk.getName();
	    if (!name.equals(rootDisk)) {
		remainingDisks.add(disk);
	    }
	}
	return remainingDisks;
    }

    /**
     * The first contained type that matches one of the listed names decides the code, so list
     * order matters when a group holds several types; non-generic groups and unmatched types give
     * -1.
     */
    public static int getTypeOfGenericGroup(IData provider) {
	if (isGenericGroup(provider)) {
	    Vector types = provider.getContainedTypes();
	    for (int i = 0; i < types.size(); i++) {
		String type = (String) types.elementAt(i);
		if (type.equals("vrts_vxvm_diskgroup"))
		    return VxVmLibCommon.DG_GROUP_NODE;
		else if (type.equals("vrts_vxvm_disk"))
		    return VxVmLibCommon.DISK_GROUP_NODE;
		else if (type.equals("vrts_vxvm_cdrom"))
		    return VxVmLibCommon.CDROM_GROUP_NODE;
		else if (type.equals("vrts_vxvm_volume"))
		    return VxVmLibCommon.VOLUME_GROUP_NODE;
		else if (type.equals("vrts_dmp_controller"))
		    return VxVmLibCommon.CONTROLLER_GROUP_NODE;
		else if (type.equals("vrts_dmp_enclosure"))
		    return VxVmLibCommon.ENCLOSURE_GROUP_NODE;
		else if (type.equals("vrts_fs_basic"))
		    return VxVmLibCommon.FS_GROUP_NODE;
		else if (type.equals("vrts_vxvm_cluster_node"))
		    return VxVmLibCommon.CLUSTER_NODE_GROUP_NODE;
		else if (type.equals("vrts_vxvm_vss_writer"))
		    return VxVmLibCommon.WRITER_GROUP_NODE;
		else if (type.equals("vrts_mpio_prov_dsm"))
		    return VxVmLibCommon.MPIO_GROUP_NODE;
		else if (type.equals("vrts_iscsi_initiator"))
		    return VxVmLibCommon.iSCSI_GROUP_NODE;
		else if (type.equals("vrts_iscsi_isns"))
		    return VxVmLibCommon.iSNS_GROUP_NODE;
		else if (type.equals("vrts_iscsi_subsystem"))
		    return VxVmLibCommon.ARRAY_GROUP_NODE;
		else if (type.equals("vrts_ddl_enclosure"))
		    return VxVmLibCommon.DDL_ENCLOSURE_GROUP_NODE;
        else if (type.equals("vrts_vxvm_application"))
            return VxVmLibCommon.APPLICATION_GROUP_NODE;
	    }
	}
	return -1;
    }

    /**
     * True when either CVM license flag is set on the system's VmMisc object; false when there is
     * no such object.
     */
    public static boolean checkCVMSupport(IData configDevice) {
	VmMisc miscObj = VmObjectFactory.getMiscObject(configDevice);
	if (miscObj != null && (miscObj.getLic_cvm_full() || miscObj.getLic_cvm_lite()))
	    return true;
	else
	    return false;
    }

    public static boolean isAllocatorPresent(IData configDevice) {
	VmMisc miscObj = VmObjectFactory.getMiscObject(configDevice);
	// Defaults to true, so a missing VmMisc object or a missing "allocatorpresent" property counts
	// as present.
	boolean isPresent = true;
	if (miscObj != null) {
		IData miscData = miscObj.getIData();
		Property prop = miscData.getProperty("allocatorpresent");
		if (prop != null) {
			Bool b = (Bool)prop.getValue();
			isPresent = b.booleanValue();
		}
	}
	return isPresent;
    }

    /**
     * Called when a disk group has been added to the tree
     */
    public void addDiskGroup(VmDiskGroup object) {
    }

    /**
     * Called when a disk group has been deleted in the tree
     */
    public void removeDiskGroup(VxObjID id) {
    }

    public void addVolume(VmVolume object) {
    }
    
    /**
     * Called when a volume has been deleted
     */
    public void removeVolume(VxObjID id) {
    }

    /**
     * Refreshes the tree for every generic group under the misc object's system that contains
     * volumes.
     */
    public final void removeVolume(VxObjID id, VmMisc misc) {
	Vector groups = VmObjectFactory.getObjects(misc.getIData(), "VRTS_GenericGroup");
	if (groups != null) {
	    for (int i = 0; i < groups.size(); i++) {
		IData group = (IData) groups.elementAt(i);
		Vector types = group.getContainedTypes();
		// The update fires once for each matching entry in the contained types, so a repeated type
		// triggers it more than once.
		for (int j = 0; j < types.size(); j++) {
		    String type = (String) types.elementAt(j);
		    if (type.equals("vrts_vxvm_volume"))
			EventHelper.updateForChildChange(group);
		}
	    }
	}
    }

    public void removeCache(VxObjID id) {
    }
    
    public void listen() {
    }


    public void addTask(VmObject vmObject, VmProgress vmProgress) {
    }

    public void removeTask(VmObject vmObject, VxObjID vxObjID) {
    }
    
    /**
     * Called when a data object has changed
     */
    public void change(VISISObject vobj) {
    }

    public void remove(VISISObject vobj) {
    }

    /**
     * Runs the superclass cleanup first, then drops the resource and the db map, then the factory
     * caches; the misc cache is left for cleaupDB.
     */
    public static void cleanup() {
	VISISCommon.cleanup();
	if (resource != null) {
	    resource.cleanup();
	    resource = null;
	}
	if (db != null) {
	    db.clear();
	    db = null;
	}
	VmObjectFactory.cleanup();
    }

    /**
     * Inverse of getMirrorCode for codes 201 to 205; example: 202 gives "tray", and any other code
     * gives an empty string.
     */
    public static String getMirrorCommand(int code) {
	String cmd = "";
	switch (code) {
	    case 201:
		cmd = "port";
		break;
	    case 202:
		cmd = "tray";
		break;
	    case 203:
		cmd = "target";
		break;
	    case 204:
		cmd = "enclr";
		break;
	    case 205:
		cmd = "ch";
		break;
	    default:
		cmd = "";
		break;
	}
	return cmd;
    }

    /**
     * Same names as getMirrorCommand, but for codes 101 to 105.
     */
    public static String getStripeCommand(int code) {
	String cmd = "";
	switch (code) {
	    case 101:
		cmd = "port";
		break;
	    case 102:
		cmd = "tray";
		break;
	    case 103:
		cmd = "target";
		break;
	    case 104:
		cmd = "enclr";
		break;
	    case 105:
		cmd = "ch";
		break;
	    default:
		cmd = "";
		break;
	}
	return cmd;
    }


    /**
     * Case-insensitive match; example: "Tray" gives 202, and an unknown name gives the base value
     * 200; cmd must not be null.
     */
    public static int getMirrorCode(String cmd) {
	int code = 200;
	if (cmd.equalsIgnoreCase("port"))
	    code = 201;
	if (cmd.equalsIgnoreCase("tray"))
	    code = 202;
	if (cmd.equalsIgnoreCase("target"))
	    code = 203;
	if (cmd.equalsIgnoreCase("enclr"))
	    code = 204;
	if (cmd.equalsIgnoreCase("ch"))
	    code = 205;
	return code;
    }

    /**
     * Same matching as getMirrorCode, on the 100 range: "enclr" gives 104 and an unknown name
     * gives 100.
     */
    public static int getStripeCode(String cmd) {
	int code = 100;
	if (cmd.equalsIgnoreCase("port"))
	    code = 101;
	if (cmd.equalsIgnoreCase("tray"))
	    code = 102;
	if (cmd.equalsIgnoreCase("target"))
	    code = 103;
	if (cmd.equalsIgnoreCase("enclr"))
	    code = 104;
	if (cmd.equalsIgnoreCase("ch"))
	    code = 105;
	return code;
    }

    /**
     * Keeps, in order, the VmDiskGroup elements that isWinNTObject does not report as native.
     */
    public static Vector removeNTBasicGroup(Vector diskGroups) {
	Vector remainingGroups = new Vector();
	for (int i = 0; i < diskGroups.size(); i ++) {
	    VmDiskGroup group = (VmDiskGroup)diskGroups.elementAt(i);
	    if (!isWinNTObject(group.getIData())) {
		remainingGroups.addElement(group);
	    }
	}
	return remainingGroups;
    }

    /**
     * Builds drive-qualified mount point strings for a file system by pairing entry i of the mount
     * point array with member volume i. Returns null when either array property is missing or when
     * the member lookup fails or finds nothing.
     */
    public static Vector getMountPoint(IData fs) {
	Vector allMountPoints = null;
	Vector members = null;
	Property allMP = null;
	Property memberIDZ = null;
	String driveLetter = "";

	IContainer parent = fs.getParentContainer();
	Property numOfMP = fs.getProperty("NUMBER OF MOUNT POINTS");
	allMP = fs.getProperty("ALL MOUNT POINTS ARRAY");
	memberIDZ = fs.getProperty("MEMBERIDZ");
	int numMP = 0;
	// numMP bounds the loop, so the mount point array must hold at least that many entries.
	if (numOfMP != null)
	    numMP = ((Uint32) numOfMP.getValue()).intValue();
	if (allMP != null && memberIDZ != null) {
	    Vector mountPoints = (Vector) allMP.getValue();
	    Vector groupIds = (Vector) memberIDZ.getValue();
	    allMountPoints = new Vector();
	    try {
		members = parent.getObjects(groupIds);
	    } catch (XError error) {
		Bug.log(error);	    
	    }
	    // An XError is only logged, which leaves members null and returns null.
	    if (members != null) {	
		if (members.size() == 0)
		    return null;
	    } else {
		return null;
	    }
	    driveLetter = "";
	    for (int i = 0; i < numMP; i++) {
		Object mp = mountPoints.elementAt(i);
		String mpString = mp.toString();
		// Mount points with no matching member volume are skipped.
		if (i < members.size()) {
		    IData vol = (IData)members.elementAt(i);
		    Property driveLetterP = vol.getProperty("DRIVE LETTER");
		    boolean add = true;
		    if (driveLetterP != null){
			// Example: drive letter "E:" and mount point "data" give "E:\data".
			if (driveLetterP.getValue().toString().length() != 0) {
			    mpString = driveLetterP.getValue().toString() + "\\" + mpString;
			} else {
			    String nativeDriveLetter = "";
			    boolean detected = false;
			    while (!detected) {
				int i1 = -1;
				/* without a drive letter, the mount point is skipped */
				nativeDriveLetter = getDriveLetter(vol);
				// A letter without a colon, or a null one, ends the loop and skips this mount
				// point; one with a colon is put before the mount point with no separator added.
				if (nativeDriveLetter != null)
				    i1 = nativeDriveLetter.indexOf(":");
				if (i1 == -1) {
				    detected = true;
				    add =  false;
				} else {
				    if (nativeDriveLetter.length() != 0) {
					mpString = nativeDriveLetter + mpString;
					detected = true;
					continue;
				    } else {
					mpString = nativeDriveLetter + mpString;
				    }
				}
			    }
			}
		    }
		    if (add)
			allMountPoints.addElement(mpString);
		}
	    }
	}
        return allMountPoints;
    }

    /**
     * Returns the drive letter, or the drive-qualified mount point, of a file system.
     */
    public static String getDriveLetter(IData fs) {
	String driveLetter = "";
	if (fs == null)
	    return driveLetter;
	Vector members = null;
	Property allMP = null;
	Property memberIDZ = null;

	IContainer parent = fs.getParentContainer();
	Property numOfMP = fs.getProperty("NUMBER OF MOUNT POINTS");
	allMP = fs.getProperty("ALL MOUNT POINTS ARRAY");
	memberIDZ = fs.getProperty("MEMBERIDZ");
	int numMP = 0;
	if (numOfMP != null)
	    numMP = ((Uint32) numOfMP.getValue()).intValue();
	// With no mount points, the object's own DRIVE LETTER property is the result when it is
	// non-empty.
	if (numMP == 0) {
	    Property driveLetterP = fs.getProperty("DRIVE LETTER");
	    if (driveLetterP != null){
		String one = driveLetterP.getValue().toString();
		if (one.length() != 0)
		    driveLetter = one;
	    }
	}
	if (allMP != null && memberIDZ != null) {
	    Vector mountPoints = (Vector) allMP.getValue();
	    Vector groupIds = (Vector) memberIDZ.getValue();
	    try {
		members = parent.getObjects(groupIds);
	    } catch (XError error) {
		Bug.log(error);	    
	    }
	    // A failed or empty member lookup returns null, not the empty string.
	    if (members != null) {	
		if (members.size() == 0)
		    return null;
	    } else {
		return null;
	    }
	    // The first member volume with a non-empty drive letter wins; otherwise the last mount
	    // point seen without a letter is returned.
	    for (int i = 0; i < numMP; i++) {
		Object mp = mountPoints.elementAt(i);
		String mpString = mp.toString();
		if (members.size() > i) {
		    IData vol = (IData)members.elementAt(i);
		    Property driveLetterP = vol.getProperty("DRIVE LETTER");
		    if (driveLetterP != null){
			// Example: drive letter "F:" and mount point "logs" return "F:\logs".
			String one = driveLetterP.getValue().toString();
			if (one.length() != 0)
			    return one+"\\"+mpString;
			else {
			    driveLetter = mpString;
			}
		    } else {
			driveLetter = mpString;
		    }
		}
	    }
	}
	return driveLetter;
    }

    
    public static int getFileSysType(IData vol) {
	try {
	    IContainer parent = vol.getParentContainer();
	    String preferredType = "vrts_fs_nt";
	    // Only the first vrts_fs_nt child found in the parent container is examined.
	    Vector children = vol.getChildren(preferredType);
	    Vector searchedChildren = parent.getObjects(children);
	    if (searchedChildren != null) {		
		if (searchedChildren.size() <= 0)
		    return -1;
	    } else {
		return -1;
	    }
	    IData fsystem = (IData) searchedChildren.elementAt(0);
	    Property prop = fsystem.getProperty("type of file system");
	    if (prop == null)
		return -1;
	    String string = prop.getValue().toString();
	    // Names match case-insensitively; any other name, a missing property or an XError gives
	    // -1.
	    if (string.equalsIgnoreCase("FAT")) {
		return VxVmLibCommon.FSYS_NT_FAT;
	    } else if (string.equalsIgnoreCase("FAT32")) {
		return VxVmLibCommon.FSYS_NT_FAT32;
	    } else if (string.equalsIgnoreCase("NTFS")) {
		return VxVmLibCommon.FSYS_NT_NTFS;
	    } else if (string.equalsIgnoreCase("CDFS")) {
		return VxVmLibCommon.FSYS_NT_CDFS;
	    } else if (string.equalsIgnoreCase("RAW")) {
		return VxVmLibCommon.FSYS_RAW;
	    }
	} catch (XError err) {
	    return -1;
	}
	return -1;
    }

    /**
     * Looks up key through I18NUtility with the first vrts_vxvm_misc object and the current
     * locale; returns an empty string when no such object exists.
     */
    public static String getMessageForResult(IData provider, String key) {
	String result = "";
	Vector miscs = VxVmCommon.getObjects(provider, "vrts_vxvm_misc");
	if (miscs.size() > 0) {
	    IData data = (IData) miscs.elementAt(0);
	    Provider prov = data.getCreatorProvider();
	    String cont = prov.getName();
	    IContainer container = prov.getParentContainer();
	    String file = prov.getMessageCatalogId();
	    Locale loc = Environment.getCurrentLocale();
	    String brand = "IsisSkin";
	    CatalogRegistry registry = CatalogRegistry.getInstance();
	    // The catalog bundle is loaded through CatalogRegistry before the lookup runs.
	    ResourceBundle rb = registry.getResourceBundle(container, file, loc, brand, 1);
	    result = I18NUtility.lookup(key, data, loc, brand);
	}
	return result;
    }

    /* Find the matching catalog file considering the error code. */
    public static ResourceBundle getCatalogFile(IData provider,long error) {
	String cont = "";
	// Long.toHexString gives lowercase digits without a prefix, so the code constants are matched
	// as substrings of that text.
	String hexError = Long.toHexString(error);
	ResourceBundle rb = null;
	Vector miscs = null;
	// Checks run in the order VDS, file system, cluster, VVR, so an error text that contains more
	// than one code uses the first match; otherwise the misc objects are used.
	if (hexError.indexOf(VDS_NOERROR_CODE) >= 0) 
	    miscs = VxVmCommon.getObjects(provider, "vrts_vxvm_vds_lun");
	else if (hexError.indexOf(FS_NOERROR_CODE) >= 0)
	    miscs = VxVmCommon.getObjects(provider, "vrts_fs_nt");
	else if (hexError.indexOf(CLUSTER_NOERROR_CODE) >= 0)
		miscs = VxVmCommon.getObjects(provider, "veritas_cluster_service");
	else if (hexError.indexOf(VVR_NOERROR_CODE) >= 0) 
	    miscs = VxVmCommon.getObjects(provider, "vrts_vvr_replicateddataset");
	else
	    miscs = VxVmCommon.getObjects(provider, "vrts_vxvm_misc");
	// The lookup key is the hex text with a "0x" prefix.
	String key = "0x" + Long.toHexString(error);
	if ((miscs != null) && (miscs.size() > 0)) {
	    IData data = (IData) miscs.elementAt(0);
	    Provider prov = data.getCreatorProvider();
	    cont = prov.getName();
	    IContainer container = prov.getParentContainer();
	    String file = prov.getMessageCatalogId();
	    Locale loc = Environment.getCurrentLocale();
	    String brand = "IsisSkin";
	    CatalogRegistry registry = CatalogRegistry.getInstance();
	    rb = registry.getResourceBundle(container, file, loc, brand, 1);
	    String value = I18NUtility.lookup(key, data, loc, brand);
	}
	return rb;
    }
    
    public static void getAllRelationsToDisks(Vector childrenIds) {
	if (childrenIds == null || childrenIds.size() == 0)
	    return;
	// The first element must be a VmDisk; its IData is used to resolve the children's ids into
	// data objects before subdisk objects are created.
	VmDisk tempDisk = (VmDisk) childrenIds.elementAt(0);
	Vector subDisks = VmObjectFactory.getChildren(childrenIds);
	Vector pData = VmObjectFactory.getIDataFromId(tempDisk.getIData(), subDisks);
	Vector subdisks = VmObjectFactory.createSubdisks(pData);
	if (subdisks != null && subdisks.size() != 0)
	    return;
    }

    public static void getAllRelationsToVolumes(Vector volumeIds) {
	if (volumeIds == null || volumeIds.size() == 0)
	    return;
    }

    public static void getAllRelationsToDiskGroup(VmDiskGroup group) {
	if (group == null)
	    return;
    }
    
    /**
     * Falls back to PLATFORM_WIN32 when the system has no VmMisc object.
     */
    public static int getPlatformType(IData prov) {
	int platform = PLATFORM_WIN32;
	VmMisc miscObj = VmObjectFactory.getMiscObject(prov);
	if (miscObj != null) {
	    platform = miscObj.getPlarform();
	}
	return platform;
    }
    
    public static int getPlatformType(VmObject vmObj) {
	return getPlatformType(vmObj.getIData());
    }
    
    /**
     * Empties both static maps, so later getBlockSize calls fetch their VmMisc objects again and
     * register the listener again.
     */
    public static void cleaupDB() {
	db.clear();
	misc.clear();
    }
}
