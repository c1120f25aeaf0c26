/*
 * Holds the volume-manager extension's shared static state (localized resources, locale, icon and
 * image holders, environment, tree nodes, the list of monitored disk groups) and a set of static
 * helpers that work on console data objects. As a CommonAdapter it answers per-object display
 * questions: getName and getToolTip turn configlet nodes, generic folder groups, and disks and
 * disk groups on hosts whose OS type is not 0 into localized text. getIconHandler returns the
 * shared icon after pointing it at the object. The name validators read per-host limits and
 * forbidden characters from the host's misc object, show a dialog for the first rule broken and
 * return false. Almost every helper reads the static resource, so it must be set before they run,
 * and cleanup() nulls it together with most of the other shared fields.
 */
package vrts.vxvm.ce;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;

import vrts.common.preferences.VHashMap;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.extension.CommonAdapter;
import vrts.ob.gui.extension.IIcon;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.isis.ISISTreeViewCustomizer;
import vrts.ob.gui.isis.ISISUtility;
import vrts.ob.gui.utils.ExtensionUtility;
import vrts.ob.gui.views.tree.ITreeNode;
import vrts.onegui.util.VoSystemUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VolType;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSystemRestart;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Apart from getIconHandler, getName, getToolTip and getDescription, every member is static, so
 * all instances share one state; this class never assigns vxvmIcon or resource itself, and only
 * clears them in cleanup.
 */
public class VxVmCommon extends CommonAdapter {
    /**
     * One icon handler serves every object: getIconHandler retargets it on each call, so it
     * reflects only the object from the most recent call.
     */
    public static VxVmIcon vxvmIcon;
    public static VxVmImages images;
    /**
     * Prefix for help topic ids; both showDocument overloads append the node name to it directly,
     * with no separator.
     */
    public static String help_id;
    /**
     * Cache of the characters forbidden in object names. It is filled by the first
     * validateObjectName call whose data yields a misc object that reports a non-empty set, and it
     * is then reused for every later call, whatever host the object belongs to. cleanup leaves it
     * as it is.
     */
    private static String invalidChars = "";
    /**
     * Fallback forbidden set used while the cache is empty: backslash, space and slash, in that
     * order (the Java literal escapes the backslash). The order decides which character the error
     * message names.
     */
    private static String defaultInvalidChars = "\\ /";
    public static VoSystemUtil clientSystem;

    public static Locale locale;
    /**
     * Source of every localized string and message used here; the validators, getName and the
     * dialog-title helpers all dereference it without a null check.
     */
    public static VLocalizedResource resource;
    public static String appname = "VxVm";
    public static VHashMap vup;
    public static VxVmEntryPoint entryPoint;

    public static ISISTreeViewCustomizer treeViewCustomizer;
    public static ITreeNode volumeGroupNode;
    public static ITreeNode writerGroupNode;
    public static Environment env;
    public static boolean loadedSearchTypes = false;

    public static boolean isShowHost = true;
    public static boolean bLoaded = false;

    // enumerator of type of tree groups of common OB node types
    public static int DG_GROUP_NODE = 0;
    /**
     * getTypeOfGenericGroup returns these codes (0 to 18) and getName compares against them. They
     * are plain mutable ints, not constants, so they cannot label switch cases, and reassigning
     * one would break both lookups. -1 means no code matched.
     */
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
    public static int SCHEDULEDTASKS_GROUP_NODE = 18;

    // enum to get common VM values (defined in the common library)
    public static int FSYS_RAW = VxVmLibCommon.FSYS_RAW;
    /**
     * Copied from VxVmLibCommon when the class is initialized. getFileSysType delegates to the
     * same library, so its results can be compared against these values.
     */
    public static int FSYS_NT_FAT = VxVmLibCommon.FSYS_NT_FAT;
    public static int FSYS_NT_FAT32 = VxVmLibCommon.FSYS_NT_FAT32;
    public static int FSYS_NT_NTFS = VxVmLibCommon.FSYS_NT_NTFS;
    public static int FSYS_VRTS_VXFS = VxVmLibCommon.FSYS_VRTS_VXFS;
    public static int FSYS_NT_CDFS = VxVmLibCommon.FSYS_NT_CDFS;

    // volume layouts, as the volume's "type" property codes them (constants: they label switch cases)
    public static final int VOL_RAID5 = VolType.raid5;
    public static final int VOL_STRIPED = VolType.striped;
    public static final int VOL_CONCATENATED = VolType.concat;
    public static final int VOL_STRIPED_PRO = VolType.stripedpro;
    public static final int VOL_CONCATENATED_PRO = VolType.concatpro;
    // no "type" code names a plain mirrored volume: kept apart from the codes above
    public static final int VOL_MIRRORED = -1;

    /**
     * Values that getPlatformType hands back. PLATFORM_WIN32 (0) is also its fallback when there
     * is no misc object; otherwise the misc object's number is returned without being checked
     * against this list.
     */
    public static int PLATFORM_WIN32 = 0;
    public static int PLATFORM_WINNET32 = 1;
    public static int PLATFORM_WINNET64 = 2;
    public static int PLATFORM_WINNETx64 = 3;
    public static int PLATFORM_WINNET32_SP1 = 4;
    public static int PLATFORM_W2K8NET32 = 5;
    public static int PLATFORM_W2K8NET64 = 6;
    public static int PLATFORM_W2K8NETx64 = 7;
    public static int PLATFORM_W2K8NET32_SP1 = 8;

    /**
     * Disk groups chosen for monitoring. ifDiskGroupMonitoring casts every element to VmDiskGroup,
     * so only those may be stored. setMonitoringDGList swaps in a new Vector, while
     * cleanMonitoringDGList empties the current one in place.
     */
    public static Vector monitoringDGs = new Vector();
    public static IView mView;

    public static boolean bSearchView = false;
    public static boolean bBold = false;

    /**
     * Throws NullPointerException if vxvmIcon has not been set. A caller must use the returned
     * handler before asking for the next object, because that call retargets the same instance.
     */
    public IIcon getIconHandler(IData data) {
        vxvmIcon.setCurrentObject (data);
        return vxvmIcon;
    }

    // @exclude
    @Override
    public String getName(IData data) {
        // Each configlet check matches one exact Name value, so at most one of the eight can
        // succeed. data must be non-null, because each check calls isA on it before anything else.
        if (isConfigTask(data)) {
            return resource.getText("Configlet_Task_ID");
        }
        if (isConfigSystemSet(data)) {
            return resource.getText("Configlet_SYSSET_ID");
        }
        if (isConfigCapacity(data)) {
            return resource.getText("Configlet_CAPMON_ID");
        }
        if (isConfigStatistic(data)) {
            return resource.getText("Configlet_STATMON_ID");
        }
        if (isConfigVxCBR(data)) {
            return resource.getText("Configlet_VXCBR_ID");
        }
        if (isConfigDiskAlignment(data)) {
            return resource.getText("Configlet_DISK_ALIGNMENT");
        }
        if (isConfigBackupExec(data)) {
            return resource.getText("Configlet_BACKUPEXEC_ID");
        }
        if (isConfigNetBackup(data)) {
            return resource.getText("Configlet_NETBACKUP_ID");
        }

        // Folder groups are labelled by the code of their first recognised contained type, and the
        // DDL enclosure code shares the plain enclosure label. Codes with no label here (FS, MPIO,
        // DDL disk and path, volume set, application, scheduled tasks) and -1 fall through to the
        // tests below.
        if (isGenericGroup(data)) {
            int type = getTypeOfGenericGroup(data);
            if (type==DG_GROUP_NODE)
                return resource.getText("FOLDER_DYNAMIC_GROUPS");
            if (type==DISK_GROUP_NODE)
                return resource.getText("FOLDER_DISKS");
            if (type==CDROM_GROUP_NODE)
                return resource.getText("FOLDER_CDROM");
            if (type==VOLUME_GROUP_NODE)
                return resource.getText("FOLDER_VOLUMES");
            if (type==ENCLOSURE_GROUP_NODE)
                return resource.getText("FOLDER_ENCLOSURES");
            if (type==CONTROLLER_GROUP_NODE)
                return resource.getText("FOLDER_CONTROLLERS");
            if (type==CLUSTER_NODE_GROUP_NODE)
                return resource.getText("FOLDER_CLUSTER_NODES");
            if (type==iSNS_GROUP_NODE)
                return resource.getText("FOLDER_iSNS");
            if (type==iSCSI_GROUP_NODE)
                return resource.getText("FOLDER_iSCSI");
            if (type==ARRAY_GROUP_NODE)
                return resource.getText("FOLDER_ARRAYS");
            if (type==DDL_ENCLOSURE_GROUP_NODE)
                return resource.getText("FOLDER_ENCLOSURES");
            if (type==WRITER_GROUP_NODE)
                return resource.getText("FOLDER_VSS_WRITERS");
        }

        // disks and disk groups on non-Windows hosts
        if (getOSType(data) != 0) {
            // Only a disk whose vxvm state is 0 gets a special name: a failed or disconnected
            // prefix followed by its device access name. A disk in any other state passes the
            // disk-group test below without matching and ends at the final null.
            if (data.isA("vrts_vxvm_disk")) {
                try {
                    VmDisk disk = VmObjectFactory.createDisk(data);
                    if (disk.getVxvmstate() == 0) {
                        if (disk.isFailed())
                            return resource.getText("NameCellRenderer_FAILED_DISK") +
                                   disk.getDaname();
                        else
                            return resource.getText("NameCellRenderer_DISCONNECTED_DISK") +
                                   disk.getDaname();
                    }

                }
                catch (InvalidTypeException e) {
                    // A disk that cannot be wrapped is only logged. Control goes on to the
                    // disk-group test, which does not match a disk, so the method returns null.
                    Bug.log(e);
                }

            }

            // A disk group shows its Name property, and an unimported one also gets '.' and its
            // disk group id appended. For example, a deported group named dg1 shows as dg1
            // followed by '.' and its id.
            if (data.isA("vrts_vxvm_diskgroup")) {
                try {
                    // Stays empty when the group has no Name property, so an unimported group
                    // without a name shows as '.' followed by its id.
                    String dgName = "";
                    Property diskGroupNameProperty = data.getProperty(
                            "Name");
                    if (diskGroupNameProperty != null)
                        dgName = diskGroupNameProperty.getValue().toString();
                    VmDiskGroup dg = VmObjectFactory.createDiskGroup(data);
                    if (dg.getImported() || getOSType(data) == 0)
                        return dgName;
                    else
                        return dgName + "." + dg.getDgid();
                }
                catch (InvalidTypeException e) {
                    // Unlike the disk case above, a wrapping failure here ends the lookup at once
                    // with null.
                    Bug.log(e);
                    return null;
                }
            }
        }

        return null;
    }

    /**
     * The first four configlets return the same labels getName would give them, and everything
     * else goes to getName, so the tooltip always equals the name this class computes.
     */
    public String getToolTip(IData data) {
        if (isConfigTask(data)) {
            return resource.getText("Configlet_Task_ID");
        }
        if (isConfigSystemSet(data)) {
            return resource.getText("Configlet_SYSSET_ID");
        }
        if (isConfigCapacity(data)) {
            return resource.getText("Configlet_CAPMON_ID");
        }
        if (isConfigStatistic(data)) {
            return resource.getText("Configlet_STATMON_ID");
        }

        return getName(data);
    }

    /**
     * The same fixed, unlocalized text is returned for every object, whatever data is passed.
     */
    public String getDescription(IData data) {

        return  "Volume Manager Extension";
    }

    public static String getObjectName(IData obj) {

        return ISISUtility.getName(obj);
    }

    /**
     * Null-safe: null is not treated as a generic group, so getTypeOfGenericGroup(null) gives -1
     * instead of throwing.
     */
    public static boolean isGenericGroup(IData data) {
        if (data == null) {
            return false;
        }
        if (data.isA("VRTS_GenericGroup")) {
            return true;

        } else {
            return false;
        }
    }

    // function to return the type of common type of tree nodes
    public static int getTypeOfGenericGroup(IData data) {
        // The contained types are walked in order, and the first recognised one decides the
        // result, so a group holding several types is classified by whichever is listed first.
        // Unknown entries are skipped. Every element is cast to String. No type maps to the volume
        // set, DDL disk or DDL path codes here.
        if (isGenericGroup(data)) {
            Vector vector = data.getContainedTypes();
            for (int i = 0; i < vector.size(); i++) {
                String gt = (String) vector.elementAt(i);
                if (gt.equals("vrts_vxvm_diskgroup")) {
                    return DG_GROUP_NODE;
                }
                else if (gt.equals("vrts_vxvm_disk")) {
                    return DISK_GROUP_NODE;
                }
                else if (gt.equals("vrts_vxvm_cdrom")) {
                    return CDROM_GROUP_NODE;
                }
                else if (gt.equals("vrts_vxvm_volume")) {
                    return VOLUME_GROUP_NODE;
                }
                else if (gt.equals("vrts_dmp_controller")) {
                    return CONTROLLER_GROUP_NODE;
                }
                else if (gt.equals("vrts_dmp_enclosure")) {
                    return ENCLOSURE_GROUP_NODE;
                }
                else if (gt.equals("vrts_fs_basic")) {
                    return FS_GROUP_NODE;
                }
                else if (gt.equals("vrts_vxvm_cluster_node")) {
                    return CLUSTER_NODE_GROUP_NODE;
                }
                else if (gt.equals("vrts_vxvm_vss_writer")) {
                    return WRITER_GROUP_NODE;
                }
                else if (gt.equals("vrts_mpio_prov_dsm")) {
                    return MPIO_GROUP_NODE;
                }
                else if (gt.equals("vrts_iscsi_initiator")) {
                    return iSCSI_GROUP_NODE;
                }
                else if (gt.equals("vrts_iscsi_isns")) {
                    return iSNS_GROUP_NODE;
                }
                else if (gt.equals("vrts_iscsi_subsystem")) {
                    return ARRAY_GROUP_NODE;
                }
                else if (gt.equals("vrts_ddl_enclosure")) {
                    return DDL_ENCLOSURE_GROUP_NODE;
                }
                else if (gt.equals("vrts_vxvm_application")) {
                    return APPLICATION_GROUP_NODE;
                }
                else if (gt.equals("vrts_vxvm_scheduledtasks")) {
                    return SCHEDULEDTASKS_GROUP_NODE;
                }
            }
        }
        // -1 equals none of the group codes, so getName's comparisons all fail and it carries on
        // to its other tests.
        return -1;
    }

    /**
     * GUIDs are compared by their string forms, ignoring case, so id may be given in upper or
     * lower case, but otherwise it must be written exactly as GUID.toString formats it.
     */
    public static boolean hasInterface(IData data, String id) {
        Vector vector = data.queryInterfaces();
        for (int i = 0; i < vector.size(); i++) {
            GUID gd = (GUID) vector.elementAt(i);

            if (gd.toString().equalsIgnoreCase(id))
                return true;
        }

        return false;
    }

    /**
     * Same search as hasInterface, but returns the matching GUID object itself, or null when none
     * matches.
     */
    public static GUID getGUIDObject(IData data, String id) {
        Vector vector = data.queryInterfaces();
        for (int i = 0; i < vector.size(); i++) {
            GUID gd = (GUID) vector.elementAt(i);

            if (gd.toString().equalsIgnoreCase(id))
                return gd;
        }

        return null;

    }

    // @exclude
    public static Vector getObjects(IData data, String name) {

        return VmObjectFactory.getObjects(data, name);

    }

    // @exclude
    public static Vector getObjects(IData data, String key, String name,
                                    String value) {
        return VmObjectFactory.getObjects(data, key, name, value);
    }

    // @exclude
    public static Vector getChildren(IData data, String key, String name,
                                     String value) {
        return VmObjectFactory.getChildren(data, key, name, value);
    }

    // @exclude
    public static Vector getChildren(IData data, String key) {
        return VmObjectFactory.getChildren(data, key);
    }

    // @exclude
    public static Vector getParents(IData data, String name) {
        return VmObjectFactory.getParents(data, name);
    }

    /**
     * Only imported disk groups are searched, so a deported group with the same name is not
     * reported. Names are compared ignoring case, so dg1 and DG1 count as the same.
     */
    public static boolean diskGroupExists(IData parent, String dgName) {
        Vector vDgs = VmObjectFactory.getImportedDiskGroups(parent);
        for (int i = 0; i < vDgs.size(); i++) {
            VmDiskGroup dg = (VmDiskGroup) vDgs.elementAt(i);
            if (dgName.equalsIgnoreCase(dg.getName()))
                return true;
        }
        return false;
    }

    /**
     * Checks the disk group's children of type vrts_vxvm_base_volume and compares names ignoring
     * case; volName must be non-null whenever at least one volume exists.
     */
    public static boolean volumeExists(IData dg, String volName) {
        Vector volumes = VmObjectFactory.createVolumes(VxVmCommon.getChildren(
                dg, "vrts_vxvm_base_volume"));
        for (int i = 0; i < volumes.size(); i++) {
            VmVolume vol = (VmVolume) volumes.elementAt(i);
            if (volName.equalsIgnoreCase(vol.getName()))
                return true;
        }
        return false;
    }

    /**
     * A disk matches when the given name equals either its name or its disk media name, ignoring
     * case.
     */
    public static boolean diskExists(IData parent, String diskName) {
        Vector disks = VmObjectFactory.createDisks(VxVmCommon.getChildren(parent,
                "vrts_vxvm_disk"));
        for (int i = 0; i < disks.size(); i++) {
            VmDisk disk = (VmDisk) disks.elementAt(i);
            if (diskName.equalsIgnoreCase(disk.getName()) ||
                diskName.equalsIgnoreCase(disk.getDmname()))
                return true;
        }
        return false;
    }

    /**
     * Returns the first disk in child order that matches by name or media name, so when one disk's
     * name equals another's media name, the earlier disk wins. Returns null when nothing matches.
     */
    public static VmDisk getDiskObjectByName(IData parent, String diskName) {
        Vector disks = VmObjectFactory.createDisks(VxVmCommon.getChildren(parent,
                "vrts_vxvm_disk"));
        VmDisk disk = null;
        for (int i = 0; i < disks.size(); i++) {
            disk = (VmDisk) disks.elementAt(i);
            if (diskName.equalsIgnoreCase(disk.getName()) ||
                diskName.equalsIgnoreCase(disk.getDmname()))
                return disk;
        }
        return null;
    }

    public static int getFileSysType(IData obj) {
        return VxVmLibCommon.getFileSysType(obj);
    }

    /**
     * Delegates to VxVmLibCommon.getOSType.
     */
    public static int getOSType(IData parent) {
       return VxVmLibCommon.getOSType(parent); 
    }

    public static String getHostName(IData obj) {
        return VxVmLibCommon.getHostName(obj);
    }

    public static int getOSType(VmObject obj) {
        return VxVmLibCommon.getOSType(obj.getIData()); 
     }

    public static String getLogicalDrives(IData parent) {
        String s = "";

        Vector v = VmObjectFactory.createVolumes(VxVmCommon.getChildren(parent,
                "vrts_vxvm_volume"));
        for (int i = 0; i < v.size(); i++) {
        }
        return s;
    }

    public static int getBlockSize(IData obj) {
        return VxVmLibCommon.getBlockSize(obj);
    }

    /**
     * Only objects with OS type 0 can qualify, and the decision rests on LDM type properties: a
     * disk group with LDM DG TYPE 0, a volume whose LDM VOLUME TYPE is anything but 10, or a disk
     * whose LDM DEVICE TYPE is above 1. A missing property or any other object type gives false.
     */
    public static boolean isWinNTObject(IData obj) {
        if (getOSType(obj) != 0) return false;

        if (obj.isA("vrts_vxvm_diskgroup")) {
            Property prop = obj.getProperty("LDM DG TYPE");
            if (prop != null) {
                // Each property value is cast to Uint32, so a property of another type throws
                // ClassCastException here.
                Uint32 u = (Uint32) prop.getValue();
                if (u.longValue() == 0) return true;
            }
        } else if (obj.isA("vrts_vxvm_volume")) {
            Property prop = obj.getProperty("LDM VOLUME TYPE");
            if (prop != null) {
                Uint32 u = (Uint32) prop.getValue();
                if (u.longValue() != 10) return true;
            }
        } else if (obj.isA("vrts_vxvm_disk")) {
            Property prop = obj.getProperty("LDM DEVICE TYPE");
            if (prop != null) {
                Uint32 u = (Uint32) prop.getValue();
                if (u.longValue() > 1) return true;
            }
        }
        return false;
    }

    /**
     * On OS type 0 this is the opposite of isWinNTObject for disk groups and volumes that carry
     * their LDM property. For disks, LDM DEVICE TYPE 1 means true here, above 1 means true in
     * isWinNTObject, and 0 is true in neither. On other OS types every disk group and volume
     * counts.
     */
    public static boolean isVRTSObject(IData obj) {
        if (getOSType(obj) == 0) {
            if (obj.isA("vrts_vxvm_diskgroup")) {
                Property prop = obj.getProperty("LDM DG TYPE");
                if (prop != null) {
                    Uint32 u = (Uint32) prop.getValue();
                    if (u.longValue() != 0) return true;
                }
            } else if (obj.isA("vrts_vxvm_volume")) {
                Property prop = obj.getProperty("LDM VOLUME TYPE");
                if (prop != null) {
                    Uint32 u = (Uint32) prop.getValue();
                    if (u.longValue() == 10) return true;
                }
            } else if (obj.isA("vrts_vxvm_disk")) {
                Property prop = obj.getProperty("LDM DEVICE TYPE");
                if (prop != null) {
                    Uint32 u = (Uint32) prop.getValue();
                    if (u.longValue() == 1) return true;
                }
            }
        } else {
            if (obj.isA("vrts_vxvm_diskgroup"))
                return true;
            else if (obj.isA("vrts_vxvm_volume"))
                return true;
            else if (obj.isA("vrts_vxvm_disk")) {
                try {
                    // A disk counts unless its vxvm state is 2 or 3, or the VmDisk constructor
                    // rejects the data with InvalidTypeException, which is caught and reported as
                    // false.
                    VmDisk disk = new VmDisk(obj);
                  int pdiskstate = disk.getVxvmstate();
                  if( (pdiskstate == 3) || (pdiskstate == 2) )
                    return false;
                  return true;
                }
                catch (InvalidTypeException e) {
                    return false;
                }
            }
        }

        return false;
    }

    public static Vector removeNTBasicGroup(Vector groups) {
        return VxVmLibCommon.removeNTBasicGroup(groups);
    }

    /**
     * Builds a new Vector of the disks from allDisks that are not in excludeDisks, keeping
     * allDisks' order and leaving both inputs unchanged. The cost is one comparison per pair of
     * disks across the two lists.
     */
    public static Vector getExcludedDisksLists(Vector allDisks,
                                               Vector excludeDisks) {
        Vector newVector = new Vector();
        for (int i = 0; i < allDisks.size(); i++) {
            boolean used = false;
            VmDisk adisk = (VmDisk) allDisks.elementAt(i);
            for (int j = 0; j < excludeDisks.size(); j++) {
                VmDisk edisk = (VmDisk) excludeDisks.elementAt(j);
                // == compares references, so two VmDisk wrappers built over the same IData
                // instance match, but two distinct IData objects for the same disk do not.
                if (adisk.getIData() == edisk.getIData()) {
                    used = true;
                    break;
                }
            }

            if (used == false)
                newVector.add(adisk);
        }

        return newVector;
    }


    public static void setIdentity(JComponent comp, String term) {
        ExtensionUtility.setIdentity(comp,term);
    }

    /**
     * True only when the host's misc object exists and its lic_vxa_pol property is present and
     * equals 1; every other case, including a missing misc object or property, gives false.
     */
    public static boolean isEMCRunning(IData data) {
        VmMisc misc = VmObjectFactory.getMiscObject(data);
        if (misc != null) {
            Property property = misc.getIData().getProperty(
                    "lic_vxa_pol");
            if (property != null) {
                Uint32 uint2 = (Uint32) property.getValue();
                if (uint2.intValue() == 1) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * True when at least one VRTS_StorApp_Main object is found under parent; a null result counts
     * as none.
     */
    public static boolean isStorAppRunning(IData parent) {
        Vector apps = getObjects(parent, "VRTS_StorApp_Main");
        if (apps != null && apps.size() > 0)
            return true;
        else
            return false;
    }

    public static void resetCodes(IData data) {
       // Codes is reset only while VxVmLibCommon reports that the SAN volume manager is running;
       // otherwise nothing happens.
       if( VxVmLibCommon.isSANVmRunning() ) Codes.reset();
    }

    /**
     * Builds one display text from the first OperationResponse among the error's parameters: the
     * error title, then '.' and the real title with a newline, then, for each entry of titles, a
     * line with that title followed by label:object lines. Returns an empty string when there are
     * no parameters, the first parameter is null, or it has no property set.
     */
    public static String extractEMCErrors(XError xe) {
        String sBuffer = "";
        String sErrText = "";

        // xe messages come from emc for real time errors
        Vector v = xe.getErrorParameters();

        if (v == null)
            return sBuffer;
        if (v.size() == 0)
            return sBuffer;

        // Only the first parameter is read, and it must be an OperationResponse or the cast throws
        // ClassCastException.
        OperationResponse or = (OperationResponse) v.elementAt(0);
        if (or == null)
            return sBuffer;
        PropertySet ps = or.getPropertySet();
        if (ps == null)
            return sBuffer;

        // error message
        String sTitle = "";
        String sLabel = "";
        Vector vLabels = new Vector();
        Vector vTitles = new Vector();

        Property error_title_prop = ps.getProperty("error_title");
        if (error_title_prop != null) {
            I18N error_title = (I18N) error_title_prop.getValue();
            sBuffer = sBuffer + error_title.getMessageString();
        }
        Property real_error_title_prop = ps.getProperty("real_error_title");
        if (real_error_title_prop != null) {
            I18N error_title2 = (I18N) real_error_title_prop.getValue();
            // The '.' is added even when there is no error_title, so the text can then start with
            // '.'.
            sBuffer = sBuffer + "." + error_title2.getMessageString() + "\n";
        }

        Property labels_prop = ps.getProperty("labels");
        if (labels_prop != null) {

            vLabels = (Vector) labels_prop.getValue();

            for (int i = 0; i < vLabels.size(); i++) {
                I18N emc_title = (I18N) vLabels.elementAt(i);
                sLabel = sLabel + emc_title.getMessageString();
            }
        }

        // get objects
        Property objects_prop = ps.getProperty("objects");
        String sObjects = new String();
        if (objects_prop != null) {
            vTitles = (Vector) objects_prop.getValue();
            for (int i = 0; i < vTitles.size(); i++)
                sObjects = sObjects + "  " + vTitles.elementAt(i);
        }

        Property emc_message_prop = ps.getProperty("titles");
        if (emc_message_prop != null) {
            Vector vector = (Vector) emc_message_prop.getValue();
            int k = 0;
            int l = 0;

            // Each entry of titles is cast to I18N and added on its own line before the pairs that
            // belong to it.
            for (int i = 0; i < vector.size(); i++) {

                I18N emc_title = (I18N) vector.elementAt(i);
                String sTitles0 = emc_title.getMessageString();

                sBuffer = sBuffer + "\n" + sTitles0;

                // label/object pairs up to the next rule separator
                for (; k < vLabels.size(); k++) {
                    // k (labels) and l (objects) carry over from one title to the next, and l
                    // advances only on a real label, so separator labels use up no object. For
                    // labels [a, b, rule_separator, c], objects [x, y, z] and titles [T1, T2], the
                    // output is T1, a:x, b:y, then T2, c:z. The objects list needs at least one
                    // entry per real label.
                    I18N ll = (I18N) vLabels.elementAt(k);
                    if (!ll.getMessageString().equals("rule_separator") &&
                        !ll.getMessageString().equals("separator")) {
                        sBuffer = sBuffer + "\n" + ll.getMessageString()
                                   + ":" + vTitles.elementAt(l);
                        l++;
                    }
                    if (ll.getMessageString().equals("rule_separator")) {
                        // The break skips the for loop's own k++, so this increment moves k past
                        // the separator. Without it, the next title would stop at once on the same
                        // separator and print no pairs.
                        k++;
                        break;
                    }
                }

            }
        }
        return sBuffer;

    }
    /**
     * Returns 0 to go on, 1 when the user declines a severity-2 error, and 2 after showing a
     * severity-3 error, whose dialog answer is not looked at. Any other severity returns 0 without
     * a dialog, although the message text is still built first.
     */
    public static int isProceedOKwithEMCErrors(XError xe, JFrame mParentFrame) {

        String returnMessage = "";
        int level = xe.getSeverity();
        String sBuffer = extractEMCErrors(xe);
        if (level == 2) {

            // A severity-2 error asks for confirmation, with the extracted text followed by the
            // localized continue question; only a yes answer lets the operation go ahead.
            if (VOptionPane.showConfirmationDialog(
                    mParentFrame, resource.getText("CONFIRM_ID"),
                    sBuffer + resource.getText("CONTINUE_ID"), false, false)
                                                == VOptionPane.YES_ANSWER)
              return 0; // continue to call the do operation
                              return 1; // don't continue
                          }
        else if (level == 3) {
            VOptionPane.showConfirmationDialog(
                               mParentFrame, resource.getText("CONFIRM_ID"),
                sBuffer, false, false);
                              return 2;
                          }
        else return 0;
                         }

    // Method to validate the volume name against the platform specific rules
    public static boolean isVolumeNameValid(String frameTitle, String sVolume,
                                           IData obj) {

        // Only hosts with OS type 0 are checked; on any other host every name passes. The limit is
        // the misc object's max_volname_len, where 0 or a missing value means 18, so a
        // 19-character name fails with the limit formatted into the warning. Each failure shows
        // its dialog and returns at once, so only the first rule broken is reported.
        VBaseFrame mParentFrame = (VBaseFrame) Environment.getParentFrame();

        VmMisc misc = VmObjectFactory.getMiscObject(obj);
        int max_volname_len = 0;
        if (misc != null) {
            Property property = misc.getIData().getProperty(
                                                       "max_volname_len");
            if (property != null) {
                Uint32 uint2 = (Uint32) property.getValue();
                max_volname_len = uint2.intValue();
            }
        }
        // check for Windows specific rules
        if (getOSType(obj) == 0) {
            if (max_volname_len == 0) {
                max_volname_len = 18; // Default value for Windows
            }

            if (sVolume.length() > max_volname_len) {
                String sMessage = resource.getText("Volume_NAME_TOO_LONG_ERROR");
                Object objs[] = {new Integer(max_volname_len)};
                sMessage = MessageFormat.format(sMessage,objs);
                VOptionPane.showMessageDialog(
                        mParentFrame, resource.getUMIMessage("Volume_NAME_TOO_LONG_ERROR",sMessage,VLocalizedResource.WARNING), frameTitle,
                        VOptionPane.WARNING_MESSAGE);
                return false;

            }

            // The first character is read only for a non-empty name; an empty name passes. The
            // space test repeats the one that follows, so the block after
            // this never adds a case of its own.
            if( (sVolume.length() > 0 && sVolume.charAt(0)=='.') || (sVolume.contains(" "))) {
                String sMessage = resource.getText("Volume_NAME_INVALID_CHAR");
                VOptionPane.showMessageDialog(
                        mParentFrame, resource.getUMIMessage("Volume_NAME_INVALID_CHAR",sMessage,VLocalizedResource.ERROR), frameTitle,
                        VOptionPane.ERROR_MESSAGE);
                return false;
            }

            if( (sVolume.contains(" "))) {
                String sMessage = resource.getText("Volume_NAME_INVALID_CHAR");
                VOptionPane.showMessageDialog(
                        mParentFrame, resource.getUMIMessage("Volume_NAME_INVALID_CHAR",sMessage,VLocalizedResource.ERROR), frameTitle,
                        VOptionPane.ERROR_MESSAGE);
                return false;
            }
            
            
        }

        return true;

    }

    public static boolean isDiskgroupNameValid(String frameTitle, String sDGGroupName, IData obj, boolean importedCheck){
        // This overload always requires a non-empty name.
        return isDiskgroupNameValid(frameTitle, sDGGroupName, obj, importedCheck, true);
    }
    // Method to validate the diskgroup name against the platform specific
    // rules
    public static boolean isDiskgroupNameValid(String frameTitle,
                                               String sDGGroupName,
                                               IData obj,
                                                boolean importedCheck,
                                                boolean nameShouldNotbeNull) {

        // The checks run in a fixed order and stop at the first failure: an existing imported name
        // (only when importedCheck is set), an empty name, a leading dot, then length, and on OS
        // type 0 also the reserved name BasicGroup. With nameShouldNotbeNull false, an empty name
        // is accepted at once, so charAt(0) below is never reached on an empty string.
        VBaseFrame mParentFrame = (VBaseFrame) Environment.getParentFrame();
        if(importedCheck){
          // check for existing DG name 
         if (diskGroupExists(obj, sDGGroupName)) {
            // The parameter is reused as message text: the name with the localized exists message
            // appended, which is safe to overwrite because the method returns right after.
            sDGGroupName = sDGGroupName + resource.getText("DG_EXISTS_MESSAGE_ERROR");

            VOptionPane.showMessageDialog(mParentFrame,
                                          resource.getUMIMessage("DG_EXISTS_MESSAGE_ERROR",sDGGroupName,VLocalizedResource.WARNING),
                                          frameTitle,
                                          VOptionPane.WARNING_MESSAGE);

            return false;

        }
        }
        if(nameShouldNotbeNull){
          if (sDGGroupName.length() < 1) {
           VOptionPane.showMessageDialog(mParentFrame, resource.getUMIMessage("DG_NONAME_MESSAGE_ERROR",VLocalizedResource.WARNING),
                                          frameTitle,
                                          VOptionPane.WARNING_MESSAGE);
           return false;
          }
        }else{
          if (sDGGroupName.length() < 1) 
            return true;
          
        }
        
        // A name starting with '.' is refused on every OS type, not just OS type 0.
        if (sDGGroupName.charAt(0) == ".".charAt(0)) {
            VOptionPane.showMessageDialog(mParentFrame,
                resource.getUMIMessage("DG_NODOT_MESSAGE_ERROR",VLocalizedResource.WARNING), frameTitle,
                VOptionPane.WARNING_MESSAGE);
            return false;
          }
        // check for Windows specific rules
        if (getOSType(obj) == 0) {
            // The limit is the misc object's max_dgname_len, where 0, a missing property or a
            // missing misc object all mean 18, so with no misc object a 19-character name fails.
            VmMisc misc = VmObjectFactory.getMiscObject(obj);
            int max_dgname_len = 0;
            if (misc != null) {
                Property property = misc.getIData().getProperty(
                                                           "max_dgname_len");
                if (property != null) {
                    Uint32 uint2 = (Uint32) property.getValue();
                    max_dgname_len = uint2.intValue();
                }
            }
            if (max_dgname_len == 0) {
                max_dgname_len = 18; // Default value for Windows
            }

            if (sDGGroupName.length() > max_dgname_len) {
                String sMessage = resource.getText("DG_TOO_LONG_MESSAGE_NT_ERROR");
                Object objs[] = {new Integer(max_dgname_len)};
                sMessage = MessageFormat.format(sMessage,objs);
                VOptionPane.showMessageDialog(
                        mParentFrame, resource.getUMIMessage("DG_TOO_LONG_MESSAGE_NT_ERROR",sMessage,VLocalizedResource.WARNING),
                        frameTitle,
                        VOptionPane.WARNING_MESSAGE);
                return false;
            } // check for this name cannot be BasicGroup
            // BasicGroup is refused in any letter case, for example basicgroup, but only on OS
            // type 0.
            if (sDGGroupName.equalsIgnoreCase("BasicGroup")) {
                VOptionPane.showMessageDialog(mParentFrame,
                        resource.getUMIMessage("DG_NT_NAME_ERROR",VLocalizedResource.WARNING), frameTitle,
                        VOptionPane.WARNING_MESSAGE);
                return false;
            }
        } else {
            // Other OS types use a fixed limit of 31 characters that is not read from the host, so
            // a 32-character name fails; this warning carries no number.
            if (sDGGroupName.length() > 31) // default name length for Unix.
            {
                VOptionPane.showMessageDialog(mParentFrame,
                                              resource.getUMIMessage("DG_TOO_LONG_MESSAGE_ERROR",VLocalizedResource.WARNING),
                                              frameTitle,
                                              VOptionPane.WARNING_MESSAGE);
                return false;
            }

        }
        return true;
    }
    /* Method for mirror+log and move subdisk operations. Checks
           if there is a warning message that needs to be displayed if
           the disk group is the primary group
    */
    public static boolean isLoggingSupportOK(IData obj) {
        // check for Windows specific rules
        if (getOSType(obj) != 0) {
            return true;
        }

        VBaseFrame mParentFrame = (VBaseFrame) Environment.getParentFrame();
        VmDiskGroup vdg = null;
        if (obj.isA("vrts_vxvm_volume")) {
            try {
                VmVolume vol = new VmVolume(obj);
                vdg = vol.getDiskGroup();
            } catch (InvalidTypeException e) {
            }
        } else if (obj.isA("vrts_vxvm_diskgroup")) {
            try {
                vdg = new VmDiskGroup(obj);
            } catch (InvalidTypeException e) {
            }

        }
        // vdg stays null when obj is neither a volume nor a disk group, or when wrapping threw,
        // and that case is treated as not the primary group.
        if (vdg != null) {
            if (vdg.isPrimaryGroup()) {

                String sMessage =  resource.getText("PRIMARY_DG_WARNING_ID");

                if (VOptionPane.showConfirmationDialog(
                         mParentFrame, resource.getText("CONFIRM_ID"),
                         sMessage,
                         false, false) == VOptionPane.YES_ANSWER)
                    return true;
                else
                    return false;
            }
        }
        return true;
    }

    /**
     * This method determines whether the OB object is a "Configlet" node of
     object type of VRTS_Configlet.
     */
    public static boolean isConfigTask(IData data) {
        // A configlet is recognised by an exact, case-sensitive match on its Name property, and a
        // configlet without Name never matches; data must be non-null. The other isConfig checks
        // and isMapLogicalDisk follow the same pattern, each with its own name.
        if (data.isA("VRTS_Configlet")) {
            Property ncp = data.getProperty("Name");
            String name = "";
            if (ncp != null) {
                name = ncp.getValue().toString();
                if (name.equals("SetTasks")) return true;
            }
        }
        return false;
    }
    /**
     * This method determines whether the OB object is a "Configlet" node of
     object type of VRTS_Configlet.
     */
    public static boolean isConfigSystemSet(IData data) {
        if (data.isA("VRTS_Configlet")) {
            Property ncp = data.getProperty("Name");
            String name = "";
            if (ncp != null) {
                name = ncp.getValue().toString();
                if (name.equals("SetHotReloc")) return true;
            }
        }
        return false;
    }
    /**
     * This method determines whether the OB object is a "Configlet" node of
     object type of VRTS_Configlet.
     */
    public static boolean isConfigCapacity(IData data) {
        if (data.isA("VRTS_Configlet")) {
            Property ncp = data.getProperty("Name");
            String name = "";
            if (ncp != null) {
                name = ncp.getValue().toString();
                if (name.equals("SetCapMon")) return true;
            }
        }
        return false;
    }

    /**
     * This method determines whether the OB object is a "Configlet" node of
     object type of VRTS_Configlet corresponding to mapping the logical disks.
     */
    public static boolean isMapLogicalDisk(IData data) {
        // getName does not use this check, so a MapLogicalDisk node gets no name from this class
        // and falls through to null there.
        if (data.isA("VRTS_Configlet")) {
            Property ncp = data.getProperty("Name");
            String name = "";
            if (ncp != null) {
                name = ncp.getValue().toString();
                if (name.equals("MapLogicalDisk")) return true;
            }
        }
        return false;
    }

    public static boolean isConfigStatistic(IData data) {
        if (data.isA("VRTS_Configlet")) {
            Property ncp = data.getProperty("Name");
            String name = "";
            if (ncp != null) {
                name = ncp.getValue().toString();
                if (name.equals("SetStatMon")) return true;
            }
        }
        return false;
    }
    /**
     * This method determines whether the OB object is a "Configlet" node of
     object type of VRTS_Configlet corresponding the VERITAS VxCBR.
     */
    public static boolean isConfigVxCBR(IData data) {
        if (data.isA("VRTS_Configlet")) {
            Property ncp = data.getProperty("Name");
            String name = "";
            if (ncp != null) {
                name = ncp.getValue().toString();
                if (name.equals("SetVxCBR")) return true;
            }
        }
        return false;
    }
    /**
     * This method determines whether the OB object is a "Configlet" node of
     object type of VRTS_Configlet corresponding to the disk alignment
     settings.
     */
    public static boolean isConfigDiskAlignment(IData data) {
       if (data.isA("VRTS_Configlet")) {
           Property ncp = data.getProperty("Name");
           String name = "";
           if (ncp != null) {
               name = ncp.getValue().toString();
               if (name.equals("SetDiskAlignment")) return true;
           }
       }
       return false;
   
    }
    /**
     * This method determines whether the OB object is a "Configlet" node of
     * object type of VRTS_Configlet corresponding to Backup Exec.
     */
    public static boolean isConfigBackupExec(IData data) {
        if (data.isA("VRTS_Configlet")) {
            Property ncp = data.getProperty("Name");
            String name = "";
            if (ncp != null) {
                name = ncp.getValue().toString();
                if (name.equals("BackExec")) return true;
            }
        }
        return false;
    }

    /**
     * This method determines whether the OB object is a "Configlet" node of
     * object type of VRTS_Configlet corresponding to NetBackup.
     */
    public static boolean isConfigNetBackup(IData data) {
        if (data.isA("VRTS_Configlet")) {
            Property ncp = data.getProperty("Name");
            String name = "";
            if (ncp != null) {
                name = ncp.getValue().toString();
                if (name.equals("NetBackup")) return true;
            }
        }
        return false;
    }

/**
 * @param dialogTitle
 * @param obj
 */
public static String getLocalizedDialogTitle(
String dialogTitle,
IData obj)
{
    // DIALOG_TITLE_BASE is used as a MessageFormat pattern that receives obj's host name as
    // argument 0 and the localized title as argument 1; dialogTitle is a resource key, not display
    // text.
    String retString =
        MessageFormat.format(
            resource.getText("DIALOG_TITLE_BASE"),
            getHostName(obj),
            resource.getText(dialogTitle));

    return retString;
}

/**
 * @param dialogTitle
 * @param obj
 */
public static String getLocalizedDialogTitle(
String dialogTitle,
VmObject obj)
{
    return getLocalizedDialogTitle(dialogTitle,obj.getIData());
}


    /**
     * Clears the shared statics; images and resource first get their own cleanup when present.
     * Anything that then reads resource, including getName and every validator, throws
     * NullPointerException until it is set again. invalidChars, monitoringDGs, env, mView, the
     * tree nodes and the boolean flags are left unchanged.
     */
    public static void cleanup() {
        vxvmIcon = null;
      if(images != null)
        images.cleanup();
        images = null;
        locale = null;
        if(resource != null)
            resource.cleanup();
            // This runs whether or not resource was null: the if above guards only the cleanup
            // call.
            resource = null;
        appname = null;
        vup = null;
        entryPoint = null;
        clientSystem = null;
        help_id = null;

        VxVmLibCommon.cleanup();

    }

    /**
     * getMountPoint
     * This method returns a Vector of mount points for the local node
     * can be added for the remote point too.
     */
    public static Vector getMountPoint(IData destObj) {
        return VxVmLibCommon.getMountPoint(destObj);
    }
    
 public static boolean IsLocalHost(IData obj)
    {
       return VxVmLibCommon.IsLocalHost(obj);
    }

     /**
     *  This functions returns the currently being in use locale by the Resource class
     * @return currently being in use locale by the Resource class
     */
    public static Locale getCurrentResourceLocale() {
        // Null before resource is set and after cleanup.
        if(resource != null)
            return resource.getUtilizedLocale();
        else
            return null;

    }

    /**
     * Reboots the host through the first vrts_system object under data, sending the request on a
     * fixed interface id. Nothing is sent when the lookup returns null, while an empty Vector from
     * createVmObjects makes elementAt(0) throw. Any XError from the operation is caught here, so
     * the caller gets no sign of failure.
     */
    public static void RestartSystem(IData data) {
        Vector v = VmObjectFactory.getObjects(data,"vrts_system");
        Vector vm = null;

        if (v!=null) {
            vm = VmObjectFactory.createVmObjects(v);
        }

        if (vm != null) {
            VmObject dg = (VmObject) vm.elementAt(0);
            VmSystemRestart op = new VmSystemRestart(dg);
            op.setInterface("{9452c1d7-9a89-4cdf-b3df-1ee1d7d002d9}");
            try {
                op.doOperation ();
            }
            catch (XError xerr5) {
                // We don't care what happens reboot can fail if the connection
                // lost
            }
        }


    }
    /** Method to display the doc specified in nodeName, searched
     * based on the help id
     */
    public static void showDocument(String nodeName){
      // The topic id is help_id with nodeName appended; if help_id is null, Java string
      // concatenation makes the id start with the text null.
      VRTSHelp.showDocument(help_id+nodeName);
    }

    /************************************************************************
     *  Method to display the doc specified in nodeName, under
     * the given
     * parentComp. It searches the doc based on the nodeName
     **********************************************************************/
    public static void showDocument(String nodeName,
                                    javax.swing.JDialog parentComp){

          // Same topic id as the one-argument form, but the document is shown over the given
          // dialog.
          VRTSHelp.showDocument(help_id+nodeName,parentComp);
    }

    /**
     * validateObjectName(String objName,IData objData);
     * Common method to validate the objName using the generic object
     * type string. objName is to be in locale specific language, on String
     * replacement
     * @param objName - object name to be validated
     * @param objData - data instance for some more information about the Object
     * @return true if the name is valid
     */
    public static boolean validateObjectName(String objName,IData objData){
        String charSet = "";
        // Uses the localized generic object word as the type label in messages, and length
        // checking is on.
        return validateObjectName(resource.getText("VxGuiUtil_OBJECT"),objName,objData,true);
    }

    /**
     * validateObjectName(String object,String objName,IData objData);
     * Common method to validate the objName for the object type (eg. Disk). Object
     * and objName strings are to be in locale specific language, on String
     * replacement
     * @param object - string with object type
     * @param objName - object name to be validated
     * @param objData - data instance for some more information about the Object,
     * @return true if the name is valid
     */
    public static boolean validateObjectName(String object,String objectName,IData objData){
        // Same as the four-argument form with length checking turned on.
        return validateObjectName(object,objectName,objData,true);
    }

    /**
     * validateObjectName(String object,String objName,IData objData);
     * Common method to validate the objName for the object type (eg. Disk). Object
     * and objName strings are to be in locale specific language, on String
     * replacement
     * @param object - string with object type
     * @param objName - object name to be validated
     * @param objData - data instance for some more information about the Object,
     * @param checkLength - check length or not
     * @return true if the name is valid
     */
    public static boolean validateObjectName(String object,String objectName,IData objData, boolean checkLength){
        // With checkLength set, an empty name fails first, and then disks and volumes are held to
        // a length limit; after that every name is scanned for forbidden characters. Each failure
        // shows an error dialog titled with the product name and returns false. object fills
        // argument 0 of every message, so it should already be localized.
        boolean valid = true;
        String charSet = "";
        String defaultOSCharSet = "";
        String incharList = "";
        JFrame mParentFrame = (JFrame) Environment.getParentFrame();

        if(checkLength){
            // objectName must be non-null; an empty name fails here before objData is used.
            if(objectName.length() < 1){
                String sTitle = resource.getText("PRODUCT_NAME");
                String sMessage = MessageFormat.format(resource.getText("VxVmCommon_NONAME"),new Object[]{object,object});
                VOptionPane.showErrorDialog(mParentFrame,sTitle, resource.getUMIMessage("VxVmCommon_NONAME",sMessage,VLocalizedResource.ERROR));
                return false;
            }
            VmMisc misc = VmObjectFactory.getMiscObject(objData);
            int max_length = 0;
            String maxlen = "";
            // getType is compared exactly rather than with isA, so a subtype of disk or volume
            // gets no length check. The disk limit is max_disk_dmname_len, where 0 or a missing
            // value means 24, so a 25-character disk name fails. objData must be non-null here.
            if(objData.getType().equals("vrts_vxvm_disk")){
                if (misc != null) {
                    Property property = misc.getIData().getProperty(
                                                              "max_disk_dmname_len");
                    if (property != null) {
                        Uint32 uint2 = (Uint32) property.getValue();
                        max_length = uint2.intValue();
                    }
                }
                if (max_length == 0){
                    max_length = 24; // Default value
                }
                // The limit goes into the message as text, as argument 1.
                maxlen = new Integer(max_length).toString();
                if(objectName.length() > max_length ){
                    String sTitle = resource.getText("PRODUCT_NAME");
                    String sMessage = MessageFormat.format(resource.getText("VxVmCommon_TOO_LONG_NAME_ERROR"),new Object[]{object,maxlen,object});
                    VOptionPane.showErrorDialog(mParentFrame,sTitle,resource.getUMIMessage("VxVmCommon_TOO_LONG_NAME_ERROR",sMessage,VLocalizedResource.ERROR));
                    return false;

                }

            }
            // Volumes use max_volname_len, where 0 or a missing value means 18. max_length starts
            // at 0 on every call, and an object has only one type, so the disk limit cannot carry
            // over into this test.
            if(objData.getType().equals("vrts_vxvm_volume")){
                if (misc != null) {
                    Property property = misc.getIData().getProperty("max_volname_len");
                    if (property != null) {
                        Uint32 uint2 = (Uint32) property.getValue();
                        max_length = uint2.intValue();
                    }
                }
                if (max_length == 0) {
                    max_length = 18; // Default value
                }
                maxlen = new Integer(max_length).toString();
                if(objectName.length() > max_length ){
                    String sTitle = resource.getText("PRODUCT_NAME");
                    String sMessage = MessageFormat.format(resource.getText("VxVmCommon_TOO_LONG_NAME_ERROR"),new Object[]{object,maxlen,object});
                    VOptionPane.showErrorDialog(mParentFrame,sTitle,resource.getUMIMessage("VxVmCommon_TOO_LONG_NAME_ERROR",sMessage,VLocalizedResource.ERROR));
                    return false;

                }

            }
        }

        if(valid){
           Object charSetObj=null;
           // The forbidden set is fetched once and cached. If the misc object reports an empty
           // set, the cache stays empty, the fetch is repeated on the next call, and the default
           // set is used in the meantime.
           if((objData!=null)&&(invalidChars.length()==0) ){

            VmMisc misc = VmObjectFactory.getMiscObject(objData);
            if(misc!=null){
               invalidChars = misc.getInvalidObjNameChars();
            }
           }

            if(invalidChars.length() != 0){
                charSet = invalidChars;
            }else{
                charSet = defaultInvalidChars;
            }

            // Each forbidden character is tested in set order, and the loop stops at the first one
            // found in the name; incharList keeps that character for the message. With the default
            // set, a name like a b/c is reported for the space, because space comes before slash
            // in the set.
            for(int i=0; i<charSet.length(); i++){
                incharList = charSet.substring(i,i+1);
                if((objectName.indexOf(incharList)) == -1){
                    continue;
                }
                valid = false;
                break;

            }
            // valid stays false after the dialog and is returned at the end.
            if(!valid){
                String sTitle = resource.getText("PRODUCT_NAME");
                String sMessage = MessageFormat.format(resource.getText("VxVmCommon_ILLEGAL_OBJNAME"),new Object[]{object,objectName,incharList,object});
                VOptionPane.showErrorDialog(mParentFrame,sTitle,resource.getUMIMessage("VxVmCommon_ILLEGAL_OBJNAME",sMessage,VLocalizedResource.ERROR));
            }

        }
        else { // NT valid == false
            int index = objectName.indexOf(" ");
            if(index != -1){
                String sTitle = resource.getText("PRODUCT_NAME");
                String sMessage = MessageFormat.format(resource.getText("VxVmCommon_SPACE_INNAME"),new Object[]{object,object});
                VOptionPane.showErrorDialog(mParentFrame,sTitle,resource.getUMIMessage("VxVmCommon_SPACE_INNAME",sMessage,VLocalizedResource.ERROR));
                return valid;

            }
            else {
                String sTitle = resource.getText("PRODUCT_NAME");
                String sMessage = MessageFormat.format(resource.getText("VxGuiUtil_NOTPRINTABLE_ASCII"),new Object[]{object,objectName,incharList,object});
                VOptionPane.showErrorDialog(mParentFrame,sTitle,resource.getUMIMessage("VxGuiUtil_NOTPRINTABLE_ASCII",sMessage,VLocalizedResource.ERROR));
                return valid;

            }
        }

        return valid;
    }

    public static void setDmNameAsDefault(Vector selectedDisks,boolean enable){
        // Every element must be a VmDisk; each one gets the same flag.
        for(int i=0; i<selectedDisks.size(); i++){
            VmDisk curDisk = (VmDisk) selectedDisks.elementAt(i);
            curDisk.setDmNameAsDefaultName(enable);
        }
        return;
    }

    public static boolean checkCVMSupport(IData cadObj){
        // True when the host's misc object reports either the full or the lite cluster license;
        // false when there is no misc object.
        boolean retValue = false;
        VmMisc vxobj = VmObjectFactory.getMiscObject(cadObj);
        if(vxobj == null){
            return retValue;
        }
        if(vxobj.getLic_cvm_full() || vxobj.getLic_cvm_lite()){
            retValue = true;
        }
        return retValue;
    }

    // To set the monitoring dgs from prefs
    public static void setMonitoringDGList(Vector vMonitoringDGs){
      // The current list is emptied in place before being replaced, so any caller still holding
      // the old Vector sees it empty. The new Vector is stored as given, without a copy, and may
      // be null. Passing the current list itself leaves it empty.
      if(monitoringDGs != null){
          monitoringDGs.removeAllElements();
      }
      monitoringDGs = vMonitoringDGs;
      return;
    }

    public static void cleanMonitoringDGList(){
        // Empties the list in place, keeping the same Vector object.
        if(monitoringDGs != null){
           monitoringDGs.removeAllElements();
        }
        return;
    }

    // To check the DG is to be monitored or not
    public static boolean ifDiskGroupMonitoring(String dgname){
        // Names are matched against the monitored groups ignoring case; a null or empty list means
        // that no group is monitored.
        boolean toBeMonitored = false;
        if(monitoringDGs == null || monitoringDGs.size() ==0 ){
            return toBeMonitored;
        }
        for(int i=0; i<monitoringDGs.size(); i++){
           VmDiskGroup curDg = (VmDiskGroup) monitoringDGs.elementAt(i);
            if(dgname.equalsIgnoreCase(curDg.getName())){
               toBeMonitored = true;
               break;
            }
        }
        return toBeMonitored;
    }

    public static int getPlatformType(IData cadObj){
        // Falls back to PLATFORM_WIN32 only when there is no misc object; otherwise the misc
        // object's value is returned as it is.
        int retValue = PLATFORM_WIN32;
        VmMisc vxobj = VmObjectFactory.getMiscObject(cadObj);
        if(vxobj == null){
            return retValue;
        }
        retValue = vxobj.getPlarform();
        return retValue;
    }


    public static int getPlatformType(VmObject vmobj){
      return getPlatformType(vmobj.getIData());
    }



    public static String getFileSystemLableIllegalChars(IData obj,String fsType){
        // Scans the vrts_fs_type objects for the first one whose Name matches fsType ignoring case
        // and that also has the property, and returns an empty string when none does. A type whose
        // name matches but lacks the property is passed over, so a later entry with the same name
        // can still supply the value.
        String retValue = "";
        Vector v = new Vector();
        v = getObjects(obj,"vrts_fs_type");
        for(int i=0; i<v.size(); i++){
            String curFSname = "";
            IData curFSIData = (IData) v.elementAt(i);
            Property ncp = curFSIData.getProperty("Name");
            if(ncp != null){
                curFSname = ncp.getValue().toString();

            }
            ncp = curFSIData.getProperty("label illegal chars");
            if(ncp!= null){
                if(fsType.equalsIgnoreCase(curFSname)){
                    retValue = ncp.getValue().toString();
                    break;
                }
            }
        }
        return retValue;
    }


    public static int getFileSystemLableMaxLength(IData obj,String fsType){
        // Same search as for the illegal characters, reading label max length as a Uint32; 0 means
        // no matching type had the property.
        int retValue = 0;
        Vector v = new Vector();
        v = getObjects(obj,"vrts_fs_type");
        for(int i=0; i<v.size(); i++){
            String curFSname = "";
            IData curFSIData = (IData) v.elementAt(i);
            Property ncp = curFSIData.getProperty("Name");
            if(ncp != null){
                curFSname = ncp.getValue().toString();

            }
            ncp = curFSIData.getProperty("label max length");
            if(ncp!= null){
                if(fsType.equalsIgnoreCase(curFSname)){
                    Uint32 u = (Uint32) ncp.getValue();
                    retValue = u.intValue();
                    break;
                }
            }
        }
        return retValue;
    }


    public static long getFileSystemMinSize(IData obj,String fsType){
        // Same search, reading min size as a Uint64; a result of 0 cannot be told apart from a
        // real minimum of 0.
        long retValue = 0;
        Vector v = new Vector();
        v = getObjects(obj,"vrts_fs_type");
        for(int i=0; i<v.size(); i++){
            String curFSname = "";
            IData curFSIData = (IData) v.elementAt(i);
            Property ncp = curFSIData.getProperty("Name");
            if(ncp != null){
                curFSname = ncp.getValue().toString();

            }
            ncp = curFSIData.getProperty("min size");
            if(ncp!= null){
                if(fsType.equalsIgnoreCase(curFSname)){
                    Uint64 u = (Uint64) ncp.getValue();
                    retValue = u.longValue();
                    break;
                }
            }
        }
        return retValue;

    }


    public static long getFileSystemMaxSize(IData obj,String fsType){
        // Same search for max size; 0 is returned when no matching type has the property.
        long retValue = 0;
        Vector v = new Vector();
        v = getObjects(obj,"vrts_fs_type");
        for(int i=0; i<v.size(); i++){
            String curFSname = "";
            IData curFSIData = (IData) v.elementAt(i);
            Property ncp = curFSIData.getProperty("Name");
            if(ncp != null){
                curFSname = ncp.getValue().toString();

            }
            ncp = curFSIData.getProperty("max size");
            if(ncp!= null){
                if(fsType.equalsIgnoreCase(curFSname)){
                    Uint64 u = (Uint64) ncp.getValue();
                    retValue = u.longValue();
                    break;
                }
            }
        }
        return retValue;
    }



    public static boolean isSharePointNode(IData obj)
    {
      if(obj.isA("vrts_vxvm_application_sp"))
      {
        return true;
      } 
      return false;     
    }

    public static boolean isApplicationObject(IData obj)
    {
      // Only these four application types count; any other application type gives false.
      if(obj.isA("vrts_vxvm_application_sql") ||
         obj.isA("vrts_vxvm_application_exchange") || 
         obj.isA("vrts_vxvm_application_sp") || 
         obj.isA("vrts_vxvm_application_ev") ) 
      {
        return true;
      } 
      return false;     
    }
 
    public static boolean isSharePointMenuObject(IData obj)
    {
      // Differs from isSharePointObject only in leaving out the four search db and index types
      // (spsearch_db, spsearch_index, osearch_db, osearch_index).
      if(obj.isA("vrts_vxvm_application_sp") || 
         obj.isA("vrts_vxvm_sp_farm") || 
         obj.isA("vrts_vxvm_sp_webapp") || 
         obj.isA("vrts_vxvm_sp_configuration_db") || 
         obj.isA("vrts_vxvm_sp_admin_webapp") || 
         obj.isA("vrts_vxvm_sp_ssp") || 
         obj.isA("vrts_vxvm_sp_webapp_db") || 
         obj.isA("vrts_vxvm_sp_admin_webapp_db") || 
         obj.isA("vrts_vxvm_sp_ssp_db") || 
         obj.isA("vrts_vxvm_sp_spsearch") ||
         obj.isA("vrts_vxvm_sp_osearch") 
        ) 
      {
        return true;
      } 
      return false;     
    }

 
    public static boolean isSharePointObject(IData obj)
    {
      if(obj.isA("vrts_vxvm_application_sp") || 
         obj.isA("vrts_vxvm_sp_farm") || 
         obj.isA("vrts_vxvm_sp_webapp") || 
         obj.isA("vrts_vxvm_sp_configuration_db") || 
         obj.isA("vrts_vxvm_sp_admin_webapp") || 
         obj.isA("vrts_vxvm_sp_ssp") || 
         obj.isA("vrts_vxvm_sp_webapp_db") || 
         obj.isA("vrts_vxvm_sp_admin_webapp_db") || 
         obj.isA("vrts_vxvm_sp_ssp_db") || 
         obj.isA("vrts_vxvm_sp_spsearch") ||
         obj.isA("vrts_vxvm_sp_spsearch_db") ||
         obj.isA("vrts_vxvm_sp_spsearch_index") ||
         obj.isA("vrts_vxvm_sp_osearch") ||
         obj.isA("vrts_vxvm_sp_osearch_db") ||
         obj.isA("vrts_vxvm_sp_osearch_index")
        ) 
      {
        return true;
      } 
      return false;     
    }

    public static String getSharePointTypeString(IData obj)
    {
      // The first isA match in this order decides the label. vrts_vxvm_application_sp has no label
      // here, so it gets '-' like any object that is not listed.
      String retString = "-";
      if(obj.isA("vrts_vxvm_sp_farm"))
      {              
          return resource.getText("SP_FARM");
      }
      else
      if(obj.isA("vrts_vxvm_sp_configuration_db"))
      {                  
	 return resource.getText("SP_CONFIG_DB");
      } 
      else
      if(obj.isA("vrts_vxvm_sp_webapp"))
      {                  
	 return resource.getText("SP_WEBAPP");
      } 
      else  
      if(obj.isA("vrts_vxvm_sp_admin_webapp"))
      {                  
	return resource.getText("SP_ADMIN_WEBAPP");
      } 
      else
      if(obj.isA("vrts_vxvm_sp_ssp"))
      { 
	 return resource.getText("SP_SSP");
      } 
      else
      if(obj.isA("vrts_vxvm_sp_webapp_db"))
      { 	
	 return resource.getText("SP_WEBAPP_DB");
      } 
      else
      if(obj.isA("vrts_vxvm_sp_admin_webapp_db"))
      { 
	 return resource.getText("SP_ADMIN_WEBAPP_DB");
      } 
      else
      if(obj.isA("vrts_vxvm_sp_ssp_db"))
      { 
         return resource.getText("SP_SSP_DB");
      } 
      else
      if(obj.isA("vrts_vxvm_sp_spsearch"))
      {
         return resource.getText("SP_SPSEARCH");
      } 
      else
      if(obj.isA("vrts_vxvm_sp_spsearch_db"))
      { 
         return resource.getText("SP_SPSEARCH_DB");
      } 
      else
      if(obj.isA("vrts_vxvm_sp_spsearch_index"))
      {
         return resource.getText("SP_SPSEARCH_INDEX");
      } 
      else
      if(obj.isA("vrts_vxvm_sp_osearch"))
      {
         return resource.getText("SP_OSEARCH");
      } 
      else
      if(obj.isA("vrts_vxvm_sp_osearch_db"))
      { 
         return resource.getText("SP_OSEARCH_DB");
      } 
      else
      if(obj.isA("vrts_vxvm_sp_osearch_index"))
      {
         return resource.getText("SP_OSEARCH_INDEX");
      } 
      return retString;
    }

   
    public static boolean isEVObject(IData obj)
    {
      // True for the ev application type and the seven other ev types listed.
      if(obj.isA("vrts_vxvm_application_ev") ||
         obj.isA("vrts_vxvm_ev_site") || 
         obj.isA("vrts_vxvm_ev_vaultstore_group") ||
         obj.isA("vrts_vxvm_ev_vaultstore") ||
         obj.isA("vrts_vxvm_ev_partition") || 
         obj.isA("vrts_vxvm_ev_all_partition") || 
         obj.isA("vrts_vxvm_ev_indexlocation") ||  
         obj.isA("vrts_vxvm_ev_db")      
      ) 
      {
        return true;
      } 
      return false;     
    }
 
}
