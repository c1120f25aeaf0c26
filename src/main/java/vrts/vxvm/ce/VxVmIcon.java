/*
 * Picks a tree icon and an overlay number for one management object held as IData. The public
 * entry points getIcon(VISISObject), getIcon(IData) and getOverlay(VISISObject) store the object
 * in the shared currentObject field and then run the no-argument getIcon or getOverlay, which read
 * only that field. getIcon first checks the generic group node kinds, then walks a long chain of
 * isA type tests, some of which build a typed wrapper through VmObjectFactory to read state such
 * as media type, plex type or volume flags. A few branches can fall out of their test without
 * returning and continue into later checks, and null comes back when nothing matches. getOverlay
 * maps two path types through a property-to-number table and otherwise asks the generic wrapper
 * for its overlay.
 */
package vrts.vxvm.ce;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.gui.extension.IconAdapter;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmLun;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmTarget;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Holds one object at a time in currentObject, so each icon or overlay answer reflects whichever
 * object was set most recently on this instance.
 */
public class VxVmIcon extends IconAdapter {

    /**
     * The object being rendered; every getIcon and getOverlay path calls isA on it directly, so it
     * must be set to a non-null value before the no-argument methods run.
     */
    private IData currentObject;

    /**
     * Replaces the object for all later calls; nothing derived from the earlier object is kept.
     */
    public void setCurrentObject(IData d) {
        currentObject = d;
    }

    /**
     * Order of the checks decides the result: the generic group test runs first, and a generic
     * group whose type code matches none of the listed constants is not returned there but
     * continues into the isA chain below, ending at null if nothing else matches.
     */
    public ImageIcon getIcon() { // This method returns the right image, based on the current
                                 // object type
        if (VxVmCommon.isGenericGroup(currentObject)) {
            // The group type code is compared against constants from VxVmCommon, except the
            // application group constant, which comes from VxVmLibCommon.
            int type = VxVmCommon.getTypeOfGenericGroup(currentObject);
            if (type == VxVmCommon.DG_GROUP_NODE) {
                return VxVmImages.DISK_GROUP_CATEGORY;
            }
            else if (type == VxVmCommon.VOLUME_GROUP_NODE) {
                return VxVmImages.VOLUME_CATEGORY;
            }
            else if (type == VxVmCommon.DISK_GROUP_NODE) {
                return VxVmImages.DISK_CATEGORY;
            }
            else if (type == VxVmCommon.CDROM_GROUP_NODE) {
                return VxVmImages.CDROM_CATEGORY;
            }
            else if (type == VxVmCommon.CONTROLLER_GROUP_NODE) {
                return VxVmImages.CONTROLLER_CATEGORY;
            }
            else if (type == VxVmCommon.ENCLOSURE_GROUP_NODE) {
                return VxVmImages.ENCLOSURE_CATEGORY;
            }
            else if (type == VxVmCommon.CLUSTER_NODE_GROUP_NODE) {
                return VxVmImages.CLUSTER_NODE_CATEGORY;
            }
            else if (type == VxVmCommon.WRITER_GROUP_NODE) {
                return VxVmImages.WRITER_CATEGORY;
            }
            else if (type == VxVmCommon.SCHEDULEDTASKS_GROUP_NODE) {
                return VxVmImages.SCHEDULEDTASKS; 
            }
            else if (type == VxVmCommon.MPIO_GROUP_NODE) {
                return VxVmImages.MPIO_CATEGORY; 
            }
            else if (type == VxVmCommon.ARRAY_GROUP_NODE) {
                return VxVmImages.ARRAY_CATEGORY;
            }
            else if (type == VxVmCommon.iSNS_GROUP_NODE) {
                return VxVmImages.iSNS_CATEGORY;
            }
            else if (type == VxVmCommon.iSCSI_GROUP_NODE) {
                return VxVmImages.iSCSI_CATEGORY;
            }
            else if (type == VxVmCommon.ARRAY_GROUP_NODE) {
                return VxVmImages.ARRAY_CATEGORY;
            }
            else if (type == VxVmCommon.DDL_ENCLOSURE_GROUP_NODE) {
                return VxVmImages.ENCLOSURE_CATEGORY;
            }
            else if (type == VxVmLibCommon.APPLICATION_GROUP_NODE) {
                return VxVmImages.APP_NODE;
            }
        }
        // Severity is read through the generic VmObject wrapper; a value outside 1 to 4 returns
        // nothing here, so the alert continues through the later checks and normally ends at the
        // final null.
        if (currentObject.isA("vrts_vxvm_alert")) {
            VmObject vmo = VmObjectFactory.createVmObject(currentObject);
            int severity = vmo.getSeverity();
            if (severity == 1 || severity == 2) { // ERROR or CRITICAL
                return VxVmImages.ERROR_SMALL;
            }
            if (severity == 3) { // WARNING
                return VxVmImages.WARNING_SMALL;
            }
            if (severity == 4) { // INFO
                return VxVmImages.INFO_SMALL;
            }
        }

        // Disk tests run in priority order: SSD media first, then thin-provisioning type 1 or 2,
        // then external, free, no-native, and finally the shared flag of the disk group. For
        // example, an external disk whose TP type is 1 shows TP_DISK, because the TP test comes
        // before the external test.
        if (currentObject.isA("vrts_vxvm_disk")) {
            try {
                VmDisk disk = VmObjectFactory.createDisk(currentObject);
            // The media type is compared, ignoring case, against localized resource text; calling
            // equalsIgnoreCase on the resource string means a null media type simply gives false.
            if (VxVmCommon.resource.getText("VmDisk_SSD").
                    equalsIgnoreCase(disk.getArrayMediaType())) {
                return VxVmImages.DISK_SSD;
            }
            if ( disk.getTPType() == 1 ) {
                return VxVmImages.TP_DISK;// set TP image., if this disk is a TP disk
            }

            if ( disk.getTPType() == 2 ) {
                return VxVmImages.TP_RECLAIM_DISK;// set reclaim disk image, if this disk is TP and is lun
            }

            if ( disk.isExternal() ) {
                return VxVmImages.EXTERNAL_DISK;
            }
            if ( disk.isDiskStateFree() ) {
                return VxVmImages.FREE_DISK;
            }
            if ( disk.isDiskNoNative() ) {
                return VxVmImages.SAN_DISK;
            }
            // A disk need not belong to a group, so the group is checked for null before its
            // shared flag is read; an ungrouped disk gets the plain disk icon.
            VmDiskGroup diskGroup = disk.getDiskGroup();
            if (diskGroup != null && diskGroup.getShared()) {
                return VxVmImages.DISK_CLUSTER;
            } else {
                return VxVmImages.DISK;
            }
            } catch (InvalidTypeException e) {
                // If the disk wrapper cannot be built from this object, the plain disk icon is
                // used instead.
                return VxVmImages.DISK;
            }
        } else if (currentObject.isA("vrts_vxvm_subdisk")) {
            return VxVmImages.SUB_DISK;
        } else if ( currentObject.isA("vrts_vxvm_gap") ) {
            return VxVmImages.GAP;
        } else if ( currentObject.isA("vrts_dmp_controller") ) {
            return VxVmImages.CONTROLLER;
        } else if ( currentObject.isA("vrts_dmp_enclosure") ) {
            return VxVmImages.ENCLOSURE;
        } else if ( currentObject.isA("vrts_vxvm_partition") ) {
            return VxVmImages.VOLUME;
        } else if (currentObject.isA("vrts_vxvm_containervolume")) {
            return VxVmImages.VOLUME;
        } else if ( currentObject.isA("vrts_dmp_path") )  { //Actual DMP path
            // The property value is compared as a string with "true", so any other value gives the
            // plain path icon; this branch expects every DMP path to carry the Ispreferred
            // property.
            if ("true".equals(currentObject.getProperty("Ispreferred").getValue().toString())) {
                return VxVmImages.PATH_PREF;
            }
            return VxVmImages.PATH;
        } else if ( currentObject.isA("vrts_mpio_prov_path")) {
            // Whether Activeowner is present separates two cases: when present, its Bool value
            // picks an active or secondary path and Primarypath is consulted only for active
            // owners; when absent, the object is treated as a software LUN path and only
            // Primarypath picks preferred or plain.
            Property prop = currentObject.getProperty("Activeowner");
            if (prop != null) {
                if (((Bool)prop.getValue()).booleanValue()) { // Active Owner
                    if ("true".equals(currentObject.getProperty("Primarypath").getValue().toString())) {
                        return VxVmImages.ACTIVE_PATH_PREF; // Active and primary
                    }
                    return VxVmImages.ACTIVE_PATH; // Active path
                }
                return VxVmImages.PATH; // Secondary path
            }
            // software lun
            if ("true".equals(currentObject.getProperty("Primarypath").getValue().toString())) {
                return VxVmImages.PATH_PREF;
            }
            return VxVmImages.PATH;
        } else if (currentObject.isA("vrts_vxvm_cluster_node")) {
            try {
            // Active cluster nodes get the normal node icon and inactive ones the inactive icon;
            // if the wrapper cannot be built the normal icon is shown.
            if (VmObjectFactory.createClusterNode(currentObject).getActive()) {
                return VxVmImages.CLUSTER_NODE_SMALL;
            } else {
                return VxVmImages.CLUSTER_NODE_INACTIVE_SMALL;
            }
            } catch (InvalidTypeException e) {
                return VxVmImages.CLUSTER_NODE_SMALL;
            }
        } else if (currentObject.isA("vrts_vxvm_plex")) {
            try {
                VmPlex plex = VmObjectFactory.createPlex(currentObject);

                // Plex type 5 maps to the snapshot icon, types 0, 1 and 6 to the log icon and
                // every other type to the mirror icon; a wrapper failure gives the generic plex
                // icon.
                if ( plex.getType() == 5 ) {
                    return VxVmImages.PLEX_SNAP;
                } else if ( plex.getType() == 1 || plex.getType() == 0
                	|| plex.getType() == 6) {
                    return VxVmImages.PLEX_LOG;
                } else {
                    return VxVmImages.PLEX_MIRROR;
                }
            } catch (InvalidTypeException e) {
                return VxVmImages.PLEX;
            }
        } else if (currentObject.isA("vrts_vxvm_base_volume")) {

                // Presence of the LDM VOLUME TYPE property chooses the path: value 4 gives the CD
                // icon, any other value tests SAN, then read-only, then plain. For example, a
                // volume with type 2 that is both SAN and read-only shows SAN_VOLUME. Without the
                // property only the QLog state is checked.
                Property ldmvol_type = currentObject.getProperty("LDM VOLUME TYPE");
                if (ldmvol_type != null) {
                    if (((Uint32)ldmvol_type.getValue()).longValue() == 4) {
                        return VxVmImages.VOLUME_CDROM; // Show CD icon on CDROM volumes
                    } else {
                        try {
                            VmVolume volume = VmObjectFactory.createVolume(currentObject);
                            if (volume.isSANVolume()) {
                                return VxVmImages.SAN_VOLUME;
                            } else if (volume.isReadOnly()) {
                                return VxVmImages.READONLY_VOLUME;
                            } else {
                                 return VxVmImages.VOLUME;
                            }
                        } catch (InvalidTypeException e) {
                             return VxVmImages.VOLUME;
                        }
                    }
                } else {
                    try {
                        VmVolume volume = VmObjectFactory.createVolume(currentObject);
                        // Only QLog devices get a special icon, attached or detached; any other
                        // volume leaves the try block and reaches the plain volume return after
                        // it.
                        if (volume.isQLogDevice()) {
                            if (volume.isQLogDeviceAttached()) {
                                return VxVmImages.VOLUME_QLOG;
                            } else {
                                return VxVmImages.VOLUME_QLOG_DETACHED;
                            }
                        }
                    } catch (InvalidTypeException e) {
                        return VxVmImages.VOLUME;
                    }
                    return VxVmImages.VOLUME;
                }
        } else if ( currentObject.isA("vrts_vxvm_diskgroup") ) {

            try {
            // LDM is tested before shared and shared before private, so an LDM group that is also
            // shared shows the LDM icon; a group with none of these flags, or one whose wrapper
            // fails, gets the plain group icon below.
            VmDiskGroup dg = new VmDiskGroup(currentObject);

            if (dg.isLDMGroup()) {
                return VxVmImages.DISK_GROUP_LDM;
            } else if (dg.getShared()) {
                return VxVmImages.DISK_GROUP_CLUSTER;
            } else if (dg.getPrivate()) {
                return VxVmImages.DISK_GROUP_PRIVATE;
            }
            } catch ( InvalidTypeException e ) {
            // Do nothing and fall through
            }
            return VxVmImages.DISK_GROUP;
        } else if (VxVmCommon.isConfigTask(currentObject)) {
            return VxVmCommon.images.C_TASK_THROTTLE;
        } else if (VxVmCommon.isConfigSystemSet(currentObject)) {
            return VxVmCommon.images.C_HOT_RELOCATION;
        } else if (VxVmCommon.isConfigCapacity(currentObject)) {
            return VxVmImages.SMTP;
        } else if (VxVmCommon.isConfigStatistic(currentObject)) {
            return VxVmCommon.images.C_STAT_MONITOR;
        } else if (VxVmCommon.isConfigVxCBR(currentObject)) {
            return VxVmImages.VXCBR;
        } else if (VxVmCommon.isConfigDiskAlignment(currentObject)) {
            return VxVmImages.DISK_ALIGNMENT;
        } else if (VxVmCommon.isConfigBackupExec(currentObject)) {
            return VxVmCommon.images.C_BACKUPEXEC;
        } else if (VxVmCommon.isConfigNetBackup(currentObject)) {
            return VxVmCommon.images.C_NETBACKUP;
        } else if (currentObject.isA("vrts_vxvm_search")) {
            return VxVmImages.SEARCH;
        } else if (currentObject.isA("vrts_vxvm_vss_writer")) {
            return VxVmImages.WRITER;
        } else if (currentObject.isA("vrts_vxvm_instance")) {
            return VxVmImages.INSTANCE;
        } else if (currentObject.isA("vrts_vxvm_db")) {
            return VxVmImages.VSS_DB;
        } else if (currentObject.isA("vrts_vxvm_log")) {
            return VxVmImages.VSS_LOG;
        } else if (currentObject.isA("vrts_vxvm_db_filevolumes")) {
            return VxVmImages.VSS_DB_FILEVOLUME;
        } else if (currentObject.isA("vrts_vxvm_vss_writer_component")) {
            // If DB is remote,then display a different sign.
            if (currentObject.getType().equals("vrts_vxvm_sp_osearch_index") ||
                    currentObject.getType().equals("vrts_vxvm_sp_spsearch_index") ||
                    currentObject.getType().equals("vrts_vxvm_sp_osearch_db") ||
                    currentObject.getType().equals("vrts_vxvm_sp_spsearch_db")) {
                // Component kinds are chosen by exact getType equality, not isA, and a missing
                // Remote property counts as local. Every sub-branch here returns, so a writer
                // component of these SharePoint types gets its remote-aware icon here and does not
                // reach the SharePoint isA checks further down.
                boolean remote = false;
                Property prop = currentObject.getProperty("Remote");
                if (prop != null) {
                    remote = ((Bool)prop.getValue()).booleanValue();
                }
                if (remote) {
                    return VxVmImages.SEARCH_INDEX_REMOTE;
                } else {
                    return VxVmImages.SEARCH_INDEX;
                }
            } else if (currentObject.getType().equals("vrts_vxvm_sp_webapp_db") ||
                    currentObject.getType().equals("vrts_vxvm_sp_ssp_db") ||
                    currentObject.getType().equals("vrts_vxvm_sp_admin_webapp_db")) {
                // Content database types get the remote or local content icon by the same Remote
                // rule as the search types above.
                boolean remote = false;
                Property prop = currentObject.getProperty("Remote");
                if (prop != null) {
                    remote = ((Bool)prop.getValue()).booleanValue();
                }
                if (remote) {
                    return VxVmImages.CONTENT_DB_REMOTE;
                } else {
                    return VxVmImages.CONTENT_DB;
                }
            } else if (currentObject.getType().equals("vrts_vxvm_sp_configuration_db")) {
                // The configuration database follows the same Remote rule; any component type not
                // listed in these three groups gets the generic component icon.
                boolean remote = false;
                Property prop = currentObject.getProperty("Remote");
                if (prop != null) {
                    remote = ((Bool)prop.getValue()).booleanValue();
                }
                if (remote) {
                    return VxVmImages.CONFIG_DB_REMOTE;
                } else {
                    return VxVmImages.CONFIG_DB;
                }
            } else {
                return VxVmImages.COMPONENT;
            }
        } else if (currentObject.isA("vrts_vxvm_vss_writer_subcomponent")) {
            return VxVmImages.SUBCOMPONENT;
        }  else if (currentObject.isA("vrts_vxvm_scheduledtasks_sql")) {
            return VxVmImages.SQLSERVER_NODE;
        }  else if (currentObject.isA("vrts_vxvm_scheduledtasks_generic")) {
            return VxVmImages.VOLUME_CATEGORY;
        }  else if (currentObject.isA("vrts_vxvm_scheduledtasks_exchange")) {
            return VxVmImages.EXCHANGE_NODE;
        } else if (currentObject.isA("vrts_vxvm_scheduledtasks_ev")) {
            return VxVmImages.APP_EV_NODE;
        } else if (currentObject.isA("vrts_vxvm_scheduledtasks_sp")) {
            return VxVmImages.SP_NODE;
        } else if (currentObject.isA("vrts_vxvm_schedule")) {
            return VxVmImages.SCHEDULE;
        } else if (currentObject.isA("vrts_mpio_prov_dsm")) {
            return VxVmImages.FAMILY;
        } else if (currentObject.isA("vrts_mpio_prov_array")) {
            return VxVmImages.ARRAY;
        } /* iSCSI Start */
          else if (currentObject.isA("vrts_iscsi_isns")) {
            return VxVmImages.ISNS_SMALL;
        } else if (currentObject.isA("vrts_iscsi_dds")) {
            return VxVmImages.DOMAIN_SET_SMALL;
        } else if (currentObject.isA("vrts_iscsi_dd")) {
            return VxVmImages.DOMAIN_SMALL;
        } else if (currentObject.isA("vrts_iscsi_target")) {
            return VxVmImages.TARGET_SMALL;
        } else if (currentObject.isA("vrts_iscsi_targetportal")) {
            return VxVmImages.TARGETPORTAL_SMALL;
        } else if (currentObject.isA("vrts_iscsi_node")) {
            // Type 1 gives the target icon and type 2 the initiator icon; any other value, or no
            // Type property, leaves this chain without returning and continues into the next
            // chain.
            Property prop = currentObject.getProperty("Type");
            if (prop != null) {
                int type = ((Uint32)prop.getValue()).intValue();
                if (type == 1) { // target
                    return VxVmImages.TARGET_SMALL;
                } else if (type == 2) { // initiator
                    return VxVmImages.INITIATOR_SMALL;
                }
            }
        }
        // A separate if chain, reached by objects that were not returned above, including
        // unmatched alerts, iSCSI nodes of unknown type and generic groups with unknown codes.
        if (currentObject.isA("vrts_iscsi_portalgroup")) {
            return VxVmImages.PORTALGROUP_SMALL; // image for portal group.
        } else if (currentObject.isA("vrts_iscsi_portal")) {
            return VxVmImages.PORTAL_SMALL; // image for portal.
        } else if (currentObject.isA("vrts_iscsi_initiator")) {
            return VxVmImages.INITIATOR_SMALL;
        } else if (currentObject.isA("vrts_iscsi_initiatoradapter")) {
            return VxVmImages.CONTROLLER;
        } else if (currentObject.isA("vrts_iscsi_subsystem")) {
            return VxVmImages.SUBSYSTEM_SMALL;
        } else if (currentObject.isA("vrts_iscsi_path")) {
            return VxVmImages.PATH;
        } else if (currentObject.isA("vrts_iscsi_lun")) {
            // LUN icons depend on the state of the LUN's targets, worked out in getLUNIcon.
            return getLUNIcon();
        } else if (currentObject.isA("vrts_iscsi_drive")) {
            return VxVmImages.DISK;
        } else if (currentObject.isA("vrts_ddl_enclosure")) {
            return VxVmImages.ENCLOSURE;
        } else if (currentObject.isA("vrts_iscsi_session")) {
            return VxVmImages.SESSION_SMALL;
        } else if (currentObject.isA("vrts_iscsi_connection")) {
            return VxVmImages.CONNECTION_SMALL;
        } else if (currentObject.isA("vrts_vxvm_application_sql")) {
            return VxVmImages.SQLSERVER_NODE;
        } else if (currentObject.isA("vrts_vxvm_application_exchange")) {
            return VxVmImages.EXCHANGE_NODE;
        } else if ( currentObject.isA("vrts_vxvm_application_sp")) {
            return VxVmImages.SP_NODE;
        } else if (currentObject.isA("vrts_vxvm_sp_farm")) {
            return VxVmImages.FARM;
        } else if (currentObject.isA("vrts_vxvm_sp_webapp") ||
                currentObject.isA("vrts_vxvm_sp_ssp") ||
                currentObject.isA("vrts_vxvm_sp_osearch") ||
                currentObject.isA("vrts_vxvm_sp_spsearch")) {
            return VxVmImages.WEBAPP;
        } else if (currentObject.isA("vrts_vxvm_sp_osearch_index") ||
                currentObject.isA("vrts_vxvm_sp_spsearch_index") ||
                currentObject.isA("vrts_vxvm_sp_osearch_db") ||
                currentObject.isA("vrts_vxvm_sp_spsearch_db")) {
            return VxVmImages.SEARCH_INDEX;
        } else if (currentObject.isA("vrts_vxvm_sp_webapp_db") ||
                currentObject.isA("vrts_vxvm_sp_ssp_db") ||
                currentObject.isA("vrts_vxvm_sp_admin_db")) {
            return VxVmImages.CONTENT_DB;
        } else if (currentObject.isA("vrts_vxvm_sp_configuration_db")) {
            return VxVmImages.CONFIG_DB;
        } else if (currentObject.isA("vrts_vxvm_sp_admin_webapp")) {
            return VxVmImages.WSSADMIN_WEB;
        } else if (currentObject.isA("vrts_vxvm_ev_db")) {
            return VxVmImages.COMPONENT;
        } else if (currentObject.isA("vrts_vxvm_application_ev")) {
            return VxVmImages.APP_EV_NODE;
        } else if (currentObject.isA("vrts_vxvm_ev_vaultstore_group")) {
            return VxVmImages.VAULT_STORE_GROUP_NODE;
        } else if (currentObject.isA("vrts_vxvm_ev_vaultstore")) {
           return VxVmImages.VAULT_STORE_NODE;
        } else if (currentObject.isA("vrts_vxvm_ev_site")) {
           return VxVmImages.SITE_NODE;
        } else if (currentObject.isA("vrts_vxvm_ev_partition")) {
            // The status is compared ignoring case; a status other than CLOSED, OPEN or READY
            // falls out to the last checks and ends at null. Every partition object is expected to
            // carry PartitionStatus.
            String partitionStatus = currentObject.getProperty("PartitionStatus").getValue().toString();
           if (partitionStatus.equalsIgnoreCase("CLOSED")) {
              return VxVmImages.CLOSED_PARTITION_NODE;
           } else if (partitionStatus.equalsIgnoreCase("OPEN")) {
              return VxVmImages.OPEN_PARTITION_NODE;
           } else if (partitionStatus.equalsIgnoreCase("READY")) {
              return VxVmImages.READY_PARTITION_NODE;
           }
        }
        // Last chain before giving up; it is also reached by partitions with an unknown status.
        if (currentObject.isA("vrts_vxvm_ev_all_partition")) {
            return VxVmImages.ALL_PARTITION_NODE;
        } else if (currentObject.isA("vrts_vxvm_ev_indexlocation")) {
            return VxVmImages.INDEX_LOCATION_NODE;
        }

        // No branch matched, so no icon is supplied for this object.
        return null;
    }

    /**
     * Starts from the online LUN icon so that a LUN wrapper failure still returns a usable image,
     * and only replaces it from the targets' statuses.
     */
    private ImageIcon getLUNIcon() {
        // default to online LUN icon
        ImageIcon icon = VxVmImages.LUN_SMALL;
        try {
            VmLun lun = new VmLun(currentObject);

            if (lun != null) {
                Vector targets = lun.getTargets();

                // no targets shows the idle LUN; if every target has status 0,
                // the foreign LUN is shown, otherwise the online LUN.
                if (targets == null || targets.size() == 0) {
                    icon = VxVmImages.LUN_IDLE_SMALL;
                } else {
                    // The first target with a nonzero status returns the online icon at once. For
                    // example, statuses 0, 0, 5 set the foreign icon twice and then return online
                    // on the third target, while 0, 0 ends the loop with the foreign icon.
                    for (int i = 0; i<targets.size(); i++) {
                        VmTarget target = (VmTarget) targets.elementAt(i);
                        if (target.getStatus() == 0L) {
                            icon = VxVmImages.LUN_FOREIGN_SMALL;
                        } else {
                            return VxVmImages.LUN_SMALL;
                        }
                    }
                }
            }
        } catch (InvalidTypeException e) {
            // keep the default image set above
        }

        return icon;
    }

    /**
     * Alerts get overlay 0 before any wrapper is built; the generic wrapper is built next, and its
     * own overlay is used for every type except the two path types handled below.
     */
    public int getOverlay() {
        if (currentObject.isA("vrts_vxvm_alert")) {
            return 0;
        }
        VmObject vmo = VmObjectFactory.createVmObject(currentObject);
        if (currentObject.isA("vrts_mpio_prov_path")) {
            // Devicestatus 0 maps to overlay 2 and 3 maps to 1; statuses 1, 2 and any other value
            // give 0. The property must exist on every MPIO path for this read to succeed.
            switch (((Uint32)currentObject.getProperty("Devicestatus").getValue()).intValue()) {
                case 0:
                    return 2;
                case 1:
                    return 0;
                case 2:
                    return 0;
               case 3:
                    return 1;
                default:
                    return 0;
            }
        } else if (currentObject.isA("vrts_dmp_prov_path")) { // DMP path
            // State 0 maps to overlay 0, 1 to 2, 2 to 4 and 3 to 1; any other value gives 0.
            switch (((Uint32)currentObject.getProperty("State").getValue()).intValue()) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 1;

            default:
                return 0;
            }
        }
        return vmo.getOverlay();
    }

    public boolean isOverrideable() {
        return false;
    }

    /* GUI Integration */
    public ImageIcon getIcon(VISISObject v) {
        // A null argument returns null without touching currentObject, so the previously set
        // object stays in place.
        if (v != null) {
            setCurrentObject(v.getIData());
            return getIcon();
        }
        return null;
    }

    /**
     * Same pattern as the VISISObject overload: a null argument returns null and leaves the stored
     * object unchanged.
     */
    public ImageIcon getIcon(IData ip) {
        if (ip != null) {
            setCurrentObject(ip);
            return getIcon();
        }
        return null;
    }

    /**
     * Unlike the icon overloads this has no null guard, so v must be non-null and must carry an
     * IData.
     */
    public int getOverlay(VISISObject v) {
        setCurrentObject(v.getIData());
        return getOverlay();
    }

}
