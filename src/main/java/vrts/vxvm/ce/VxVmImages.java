/*
 * Loads the client's icon set from GIF resources stored beside this class and exposes it through
 * public static fields. Each final field is filled by getImage while a VxVmImages object is being
 * initialized. The constructor then copies those references into the static fields and picks a few
 * of them by operating system. The statics stay null until the first instance is built, and each
 * later instance reloads every image and repoints the statics at its own copies. cleanup nulls a
 * large subset of the statics; a new instance must be constructed to fill them again.
 */
package vrts.vxvm.ce;

import javax.swing.ImageIcon;

import vrts.util.Bug;

/**
 * Icons live in two layers. The final instance fields own the loaded ImageIcon objects. The static
 * fields, which mostly drop the C_, UNIX_ or WINDOWS_ prefix, are plain reference aliases to them.
 * The statics are public and not final, so other code may overwrite them; in this class only the
 * constructor and cleanup write them.
 */
public class VxVmImages
{
    /**
     * The platform-prefixed icons are loaded on every host; only the constructor's branch decides
     * which ones the statics point at. UNIX_OFFLINE_DISK, UNIX_ONLINE_DISK and C_DISK_SMALL all
     * read disk16.gif, but each getImage call builds its own ImageIcon. That gives three distinct
     * objects showing the same picture.
     */
    public final ImageIcon UNIX_OFFLINE_DISK = getImage("images/disk16.gif");
    public final ImageIcon UNIX_ONLINE_DISK = getImage("images/disk16.gif");
    /**
     * UNIX_PLEX and WINDOWS_PLEX read the same plex_basic_16 file, so PLEX looks the same on both
     * branches even though it comes from a different field on each.
     */
    public final ImageIcon UNIX_PLEX = getImage("images/plex_basic_16.gif");
    public final ImageIcon UNIX_VOLUME = 
	getImage("images/volume_basic_16.gif");
    public final ImageIcon UNIX_GENERIC = getImage("images/generic_16.gif");
    /**
     * These five message icons are private, so outside code reaches them only through SUCCESS_32,
     * ERROR_32, EXCLAMATION_32, INFORMATION_32 and QUESTION_32. The constructor sets those statics
     * and cleanup clears them.
     */
    private final ImageIcon C_SUCCESS_32 = 
	getImage("images/message_success_32.gif");
    private final ImageIcon C_ERROR_32 = 
	getImage("images/message_error_32.gif");
    private final ImageIcon C_EXCLAMATION_32 =
	getImage("images/message_exclamation_32.gif");
    private final ImageIcon C_INFORMATION_32 =
	getImage("images/message_information_32.gif");
    private final ImageIcon C_QUESTION_32 =
	getImage("images/message_question_32.gif");
    /**
     * On Windows the constructor points PLEX, PLEX_LARGE and PLEX_CATEGORY at this one icon, so
     * all three aliases are the same object there.
     */
    public final ImageIcon WINDOWS_PLEX = getImage("images/plex_basic_16.gif");
    public final ImageIcon WINDOWS_VOLUME = 
	getImage("images/volume_basic_16.gif");
    public final ImageIcon WINDOWS_CDROM = getImage("images/array_cdrom_16.gif");
    /**
     * Despite the prefix, BANNER and WATERMARK take these two icons on both branches of the
     * constructor, so they apply on every platform.
     */
    public final ImageIcon WINDOWS_BANNER = getImage("images/VRTSBanner.gif");
    public final ImageIcon WINDOWS_WATERMARK = 
	getImage("images/VRTSWatermark.gif");
    public final ImageIcon WINDOWS_GENERIC = getImage("images/generic_16.gif");
    public final ImageIcon WINDOWS_FOLDER = getImage("images/folder_16.gif");
    /**
     * The Windows branch is the only place these two blocks and WINDOWS_FOLDER are copied into
     * statics. On other hosts MAGENTA_BLOCK, BLUE_BLOCK and FOLDER are not assigned by this class.
     */
    public final ImageIcon WINDOWS_MAGENTA_BLOCK = 
	getImage("images/magblock.gif");
    public final ImageIcon WINDOWS_BLUE_BLOCK = 
	getImage("images/blueblock.gif");
    /**
     * From here on the C_ fields have no platform variant. Most are copied unconditionally into a
     * static of the same name without the prefix, for example C_OPEN to OPEN. A few are renamed on
     * the way, such as C_DG_SMALL to DISK_GROUP and C_CHECK_SM to CHECK_SMALL.
     */
    public final ImageIcon C_OPEN = getImage("images/open.gif");
    public final ImageIcon C_COPY = getImage("images/copy.gif");
    public final ImageIcon C_ABOUT =  getImage("images/about.gif");
    public final ImageIcon C_ABOUT_VERITAS =
	getImage("images/SYMC_icon16.gif");
    public final ImageIcon C_ONLINE_REG =
	getImage("images/onlinereg16.gif");
    public final ImageIcon C_PRINT =  getImage("images/print16.gif");
    /**
     * SEARCH, SEARCH_LARGE and SEARCHING are set by the constructor but cleanup never resets them,
     * so after cleanup they still point at these objects.
     */
    public final ImageIcon C_SEARCH = getImage("images/searchIcon_16.gif");
    public final ImageIcon C_SEARCH_LARGE = 
	getImage("images/searchIcon_32.gif");
    public final ImageIcon C_SEARCHING = getImage("images/searchreport.gif");
    public final ImageIcon C_STATISTIC = 
	getImage("images/statisticsmonitoring16.gif");
    /**
     * C_STAT_MONITOR below reads this same statisticsmonitoring32 file into a separate ImageIcon.
     * Replacing one file therefore changes both icons, while replacing one field changes only its
     * own alias.
     */
    public final ImageIcon C_STATISTIC_LARGE = 
	getImage("images/statisticsmonitoring32.gif");
    /**
     * cleanup nulls CREATE_VOLUME and CREATE_DISKGROUP but not CREATE_VOLUME_LARGE or
     * CREATE_DISKGROUP_LARGE, so the large versions outlive cleanup.
     */
    public final ImageIcon C_CREATE_VOLUME = 
	getImage("images/createvolume16.gif");
    public final ImageIcon C_CREATE_VOLUME_LARGE = 
	getImage("images/createvolume32.gif");
    public final ImageIcon C_CREATE_DISKGROUP =
	getImage("images/creatediskgroup16.gif");
    public final ImageIcon C_CREATE_DISKGROUP_LARGE =
	getImage("images/creatediskgroup32.gif");
    public final ImageIcon C_CONFIG_LARGE =
	getImage("images/vmpi32.gif");
    public final ImageIcon C_HOT_RELOCATION = 
	getImage("images/sysSettings_32.gif");
    public final ImageIcon C_CAP_MONITOR = 
	getImage("images/capacitymonitoring32.gif");
    public final ImageIcon C_STAT_MONITOR = 
	getImage("images/statisticsmonitoring32.gif");
    public final ImageIcon C_TASK_THROTTLE = 
	getImage("images/taskthrottling32.gif");
    public final ImageIcon C_BACKUPEXEC =
	getImage("images/backupexec.gif");
    public final ImageIcon C_NETBACKUP =
	getImage("images/netbackup.gif");
    public final ImageIcon C_SMTP = 
	getImage("images/smtp_32.gif");
    public final ImageIcon C_VXCBR =
	getImage("images/hotrelocation32.gif");
    public final ImageIcon C_DISK_ALIGNMENT = 
	getImage("images/DiskAlignment32.gif");
    /**
     * Disk icons mostly come in small and large pairs. The constructor drops the _SMALL suffix
     * when copying, so C_DISK_SMALL becomes DISK and C_DISK_LARGE becomes DISK_LARGE, while the
     * category pair keeps its name.
     */
    public final ImageIcon C_DISK_CATEGORY = 
	getImage("images/diskfolder16.gif");
    public final ImageIcon C_DISK_CATEGORY_LARGE = 
	getImage("images/diskfolder32.gif");
    public final ImageIcon C_DISK_SMALL = 
	getImage("images/disk16.gif");
    /**
     * DISK_SSD has no large counterpart, and cleanup does not reset it.
     */
    public final ImageIcon C_DISK_SSD =
	getImage("images/disk_SSD16.gif");
    public final ImageIcon C_DISK_LARGE = 
	getImage("images/disk32.gif");
    public final ImageIcon C_CLUSTER_DISK_SMALL = 
	getImage("images/sharedclusterdisk16.gif");
    public final ImageIcon C_CLUSTER_DISK_LARGE = 
	getImage("images/sharedclusterdisk32.gif");
    /**
     * Besides FREE_DISK, this small icon also backs FREE_DISK_CATEGORY; no separate category file
     * is loaded for free disks.
     */
    public final ImageIcon C_FREE_DISK_SMALL = 
	getImage("images/freedisk16.gif");
    public final ImageIcon C_FREE_DISK_LARGE = 
	getImage("images/freedisk32.gif");
    public final ImageIcon C_EXTERNAL_DISK_SMALL = 
	getImage("images/externaldisk16.gif");
    public final ImageIcon C_EXTERNAL_DISK_LARGE = 
	getImage("images/externaldisk32.gif");
    public final ImageIcon C_SAN_DISK_SMALL = 
	getImage("images/sandisk16.gif");
    public final ImageIcon C_SAN_DISK_LARGE = 
	getImage("images/sandisk32.gif");
    public final ImageIcon C_DISK_EXTPARTION_SMALL = 
	getImage("images/disk_extpartition16.gif");
    public final ImageIcon C_DISK_EXTPARTION_LARGE = 
	getImage("images/disk_extpartition32.gif");
    /**
     * The four TP_ fields keep their names when copied, for example C_TP_RECLAIM_DISK_LARGE to
     * TP_RECLAIM_DISK_LARGE, and cleanup clears all four aliases.
     */
    public final ImageIcon C_TP_DISK = 
	getImage("images/thindisk_16.gif");
    public final ImageIcon C_TP_DISK_LARGE = 
	getImage("images/thindisk_32.gif");
    public final ImageIcon C_TP_RECLAIM_DISK = 
	getImage("images/thindisk_reclaim_16.gif");
    public final ImageIcon C_TP_RECLAIM_DISK_LARGE = 
	getImage("images/thindisk_reclaim_32.gif");
    /**
     * Disk-group icons are renamed on copy: C_DG_SMALL, C_DG_CATEGORY and the cluster, deported,
     * private and LDM pairs become DISK_GROUP, DISK_GROUP_CATEGORY, DISK_GROUP_CLUSTER,
     * DISK_GROUP_DEPORTED, DISK_GROUP_PRIVATE and DISK_GROUP_LDM. Each also has a _LARGE twin.
     */
    public final ImageIcon C_DG_CATEGORY = 
	getImage("images/diskgroupfolder16.gif");
    public final ImageIcon C_DG_CATEGORY_LARGE = 
	getImage("images/diskgroupfolder32.gif");
    public final ImageIcon C_DG_SMALL = 
	getImage("images/diskgroup16.gif");
    public final ImageIcon C_DG_LARGE = 
	getImage("images/diskgroup32.gif");
   public final ImageIcon C_DEPORTED_DG_SMALL =
	getImage("images/deportedg16.gif");
   public final ImageIcon C_DEPORTED_DG_LARGE =
	getImage("images/deportedg32.gif");
   public final ImageIcon C_CLUSTER_DG_SMALL =
	getImage("images/sharedclusterdiskgroup16.gif");
   public final ImageIcon C_CLUSTER_DG_LARGE =
	getImage("images/sharedclusterdiskgroup32.gif");
   public final ImageIcon C_PRIVATE_DG_SMALL =
	getImage("images/privatediskgroup16.gif");
   public final ImageIcon C_PRIVATE_DG_LARGE =
	getImage("images/privatediskgroup32.gif");
   public final ImageIcon C_LDM_DG_SMALL =
	getImage("images/ldmdiskgroup16.gif");
   public final ImageIcon C_LDM_DG_LARGE =
	getImage("images/ldmdiskgroup32.gif");
    /**
     * VOLUME, VOLUME_LARGE and the category pair come from this group. C_VOLUME_SMALL also feeds
     * C_SHOW_VOLUME_DETAILS further down without a second load, so both aliases share one object.
     */
    public final ImageIcon C_VOLUME_CATEGORY = 
	getImage("images/volumefolder16.gif");
    public final ImageIcon C_VOLUME_CATEGORY_LARGE = 
	getImage("images/volumefolder32.gif");
    public final ImageIcon C_VOLUME_SMALL = 
	getImage("images/volume16.gif");
    public final ImageIcon C_VOLUME_LARGE = 
	getImage("images/volume32.gif");
    /**
     * C_VOLUME_QLOG_SMALL maps to VOLUME_QLOG, and C_VOLUME_QLOG_DETACHED_SMALL to
     * VOLUME_QLOG_DETACHED. The _SMALL suffix is dropped and the _LARGE suffix is kept.
     */
    public final ImageIcon C_VOLUME_QLOG_SMALL = 
	getImage("images/qlog16.gif");
    public final ImageIcon C_VOLUME_QLOG_LARGE = 
	getImage("images/qlog32.gif");
    public final ImageIcon C_VOLUME_QLOG_DETACHED_SMALL = 
	getImage("images/qlogdis16.gif");
    public final ImageIcon C_VOLUME_QLOG_DETACHED_LARGE = 
	getImage("images/qlogdis32.gif");
    public final ImageIcon C_SAN_VOLUME_SMALL = 
	getImage("images/sanvolume16.gif");
    public final ImageIcon C_SAN_VOLUME_LARGE = 
	getImage("images/sanvolume32.gif");
    public final ImageIcon C_READONLY_VOLUME_SMALL = 
	getImage("images/readOnly_16.gif");
    public final ImageIcon C_READONLY_VOLUME_LARGE = 
	getImage("images/readOnly_32.gif");
    /**
     * Only one size is loaded here, so VOLUME_SHADOW_STORAGE has no _LARGE static.
     */
    public final ImageIcon C_VOLUME_SHADOW_STORAGE = 
	getImage("images/copyOnWrite_16.gif");
    /**
     * C_INSTANCE and C_INSTANCE_LARGE below reread the sqlW files. As a result INSTANCE and
     * SQLWRITER show the same picture through two separate ImageIcon objects.
     */
    public final ImageIcon C_WRITER =
	getImage("images/exhangeW_16.gif");
    public final ImageIcon C_WRITER_LARGE =
	getImage("images/exhangeW_32.gif");
    public final ImageIcon C_SQLWRITER =
	getImage("images/sqlW_16.gif");
    public final ImageIcon C_SQLWRITER_LARGE =
	getImage("images/sqlW_32.gif");
    public final ImageIcon C_WRITER_CATEGORY = 
	getImage("images/vssW_16.gif");
    public final ImageIcon C_INSTANCE = 
        getImage("images/sqlW_16.gif");
    /**
     * C_VSS_DB, C_VSS_LOG, C_VSS_DB_FILEVOLUME and C_SUBCOMPONENT each read componentSub_16.gif
     * into their own ImageIcon. Changing the picture for just one of them means giving that field
     * a different path.
     */
    public final ImageIcon C_VSS_DB =
        getImage("images/componentSub_16.gif");
    public final ImageIcon C_VSS_LOG =
        getImage("images/componentSub_16.gif");
    public final ImageIcon C_VSS_DB_FILEVOLUME =
        getImage("images/componentSub_16.gif");
    public final ImageIcon C_INSTANCE_LARGE =
        getImage("images/sqlW_32.gif");
    public final ImageIcon C_COMPONENT =
        getImage("images/component_16.gif");
    public final ImageIcon C_COMPONENT_LARGE =
        getImage("images/component_32.gif");
    public final ImageIcon C_SUBCOMPONENT =
        getImage("images/componentSub_16.gif");
    public final ImageIcon C_SUBCOMPONENT_LARGE =
        getImage("images/componentSub_16.gif");
    /**
     * SCHEDULEDTASKS and SCHEDULE have only this one size each. cleanup clears both.
     */
    public final ImageIcon C_SCHEDULEDTASKS = 
        getImage("images/schetaskscol_16.gif");
    public final ImageIcon C_SCHEDULE = 
	getImage("images/schetasks_16.gif");
   /**
    * Application node icons in this group and the next several pairs are copied into statics with
    * the same base name, for example C_APP_NODE to APP_NODE and C_APP_NODE_LARGE to
    * APP_NODE_LARGE. All of them are nulled by cleanup.
    */
   public final ImageIcon C_APP_NODE = 
	getImage("images/sp_app_node_16.gif");
   public final ImageIcon C_APP_NODE_LARGE =
	getImage("images/sp_app_node_32.gif");
    public final ImageIcon C_SQLSERVER_NODE = 
        getImage("images/sp_sql_node_16.gif");
    public final ImageIcon C_SQLSERVER_NODE_LARGE = 
        getImage("images/sp_sql_node_32.gif");
    public final ImageIcon C_EXCHANGE_NODE = 
        getImage("images/sp_exchange_node_16.gif");
    public final ImageIcon C_EXCHANGE_NODE_LARGE = 
        getImage("images/sp_exchange_node_32.gif");
    public final ImageIcon C_SP_NODE = 
        getImage("images/sp_sharepoint_node_16.gif");
    public final ImageIcon C_SP_NODE_LARGE = 
        getImage("images/sp_sharepoint_node_32.gif");
    public final ImageIcon C_FARM = 
        getImage("images/sp_farm_16.gif");
    public final ImageIcon C_FARM_LARGE =  
        getImage("images/sp_farm_32.gif");
    public final ImageIcon C_WEBAPP = 
        getImage("images/sp_web_app_16.gif");
    public final ImageIcon C_WEBAPP_LARGE =  
        getImage("images/sp_web_app_32.gif");
    public final ImageIcon C_SEARCH_INDEX = 
        getImage("images/sp_search_index_16.gif");
    public final ImageIcon C_SEARCH_INDEX_LARGE = 
        getImage("images/sp_search_index_32.gif");
    public final ImageIcon C_CONTENT_DB = 
        getImage("images/sp_content_db_16.gif");
    public final ImageIcon C_CONTENT_DB_LARGE = 
        getImage("images/sp_content_db_32.gif");
    public final ImageIcon C_CONFIG_DB = 
        getImage("images/sp_config_db_16.gif");
    public final ImageIcon C_CONFIG_DB_LARGE =
        getImage("images/sp_config_db_32.gif");
    public final ImageIcon C_WSSADMIN_WEB = 
        getImage("images/sp_WSS_admin_web_app_16.gif");
    public final ImageIcon C_WSSADMIN_WEB_LARGE =
	getImage("images/sp_WSS_admin_web_app_32.gif");
    /**
     * The _REMOTE variants parallel the three local search-index, content-db and config-db pairs
     * above. They are copied and cleared the same way.
     */
    public final ImageIcon C_SEARCH_INDEX_REMOTE = 
        getImage("images/sp_search_index_remote_16.gif");
    public final ImageIcon C_SEARCH_INDEX_REMOTE_LARGE = 
        getImage("images/sp_search_index_remote_32.gif");
    public final ImageIcon C_CONTENT_DB_REMOTE = 
        getImage("images/sp_content_db_remote_16.gif");
    public final ImageIcon C_CONTENT_DB_REMOTE_LARGE = 
        getImage("images/sp_content_db_remote_32.gif");
    public final ImageIcon C_CONFIG_DB_REMOTE = 
        getImage("images/sp_config_db_remote_16.gif");
    public final ImageIcon C_CONFIG_DB_REMOTE_LARGE =
        getImage("images/sp_config_db_remote_32.gif");
    /**
     * C_APP_EV_NODE and the index, partition, site and vault-store fields that follow are copied
     * one-to-one. Every one of the resulting statics, small and large, is nulled by cleanup.
     */
    public final ImageIcon C_APP_EV_NODE =
	getImage("images/icn_EV_16.gif");
    public final ImageIcon C_APP_EV_NODE_LARGE =
	getImage("images/icn_EV_32.gif");
    public final ImageIcon C_INDEX_LOCATION_NODE =
    	getImage("images/index_16.gif");
    public final ImageIcon C_INDEX_LOCATION_NODE_LARGE =
    	getImage("images/index_32.gif");
    public final ImageIcon C_ALL_PARTITION_NODE = 
	getImage("images/partitionAll_16.gif");
    public final ImageIcon C_ALL_PARTITION_NODE_LARGE = 
	getImage("images/partitionAll_32.gif");
    public final ImageIcon C_SITE_NODE =
	getImage("images/siteNode_16a.gif");
    public final ImageIcon C_SITE_NODE_LARGE =
	getImage("images/siteNode_32a.gif");
    public final ImageIcon C_OPEN_PARTITION_NODE =
	getImage("images/partitionOpen_16b.gif");
    public final ImageIcon C_OPEN_PARTITION_NODE_LARGE =
	getImage("images/partitionOpen_32b.gif");
    public final ImageIcon C_CLOSED_PARTITION_NODE =
	getImage("images/partitionClosed_16c.gif");
    public final ImageIcon C_CLOSED_PARTITION_NODE_LARGE =
	getImage("images/partitionClosed_32a.gif");
    public final ImageIcon C_READY_PARTITION_NODE =
	getImage("images/partitionReady_16b.gif");
    public final ImageIcon C_READY_PARTITION_NODE_LARGE =
	getImage("images/partitionReady_32b.gif");
    public final ImageIcon C_VAULT_STORE_GROUP_NODE =
	getImage("images/vaultStoreGrp_16a.gif");
    public final ImageIcon C_VAULT_STORE_GROUP_NODE_LARGE =
	getImage("images/vaultStoreGrp_32a.gif");
    public final ImageIcon C_VAULT_STORE_NODE =
	getImage("images/vaultStore_16a.gif");
    public final ImageIcon C_VAULT_STORE_NODE_LARGE =
	getImage("images/vaultStore_32a.gif");
    /**
     * C_MIRROR_SMALL backs three statics: MIRROR, PLEX_MIRROR and PLEX_MIRROR_CATEGORY.
     * C_MIRROR_LARGE backs MIRROR_LARGE and PLEX_MIRROR_LARGE. Replacing this one file therefore
     * changes all five aliases.
     */
    public final ImageIcon C_MIRROR_SMALL = 
	getImage("images/mirror16.gif");
    public final ImageIcon C_MIRROR_LARGE = 
	getImage("images/mirror32.gif");
    /**
     * The log icons follow the mirror pattern: C_LOG_SMALL becomes LOG, PLEX_LOG and
     * PLEX_LOG_CATEGORY, and C_LOG_LARGE becomes LOG_LARGE and PLEX_LOG_LARGE.
     */
    public final ImageIcon C_LOG_SMALL = 
	getImage("images/log16.gif");
    public final ImageIcon C_LOG_LARGE = 
	getImage("images/log32.gif");
    /**
     * These two back PLEX_SNAP, PLEX_SNAP_CATEGORY and PLEX_SNAP_LARGE. None of those three
     * statics is reset by cleanup, unlike the log and mirror plex aliases.
     */
    public final ImageIcon C_SNAP_SMALL =
	getImage("images/snapshotmirror16.gif");
    public final ImageIcon C_SNAP_LARGE =
	getImage("images/snapshotmirror32.gif");
    /**
     * C_SUBDISK_SMALL is shared by SUBDISK, SUB_DISK and SUBDISK_CATEGORY, so those three statics
     * always refer to the same object after construction.
     */
    public final ImageIcon C_SUBDISK_SMALL = 
	getImage("images/subdisk16.gif");
    public final ImageIcon C_SUBDISK_LARGE = 
	getImage("images/subdisk32.gif");
    public final ImageIcon C_GAP_SMALL = 
	getImage("images/gap16.gif");
    public final ImageIcon C_GAP_LARGE = 
	getImage("images/gap32.gif");
    /**
     * The preferred (PREF) and active variants give four combinations per size. The constructor
     * drops _SMALL from the name, so C_ACTIVE_PATH_PREF_SMALL becomes ACTIVE_PATH_PREF, while the
     * large ones keep _LARGE.
     */
    public final ImageIcon C_PATH_SMALL = 
	getImage("images/path_16.gif");
    public final ImageIcon C_PATH_PREF_SMALL = 
	getImage("images/pathCheck_16.gif");
    public final ImageIcon C_PATH_LARGE = 
	getImage("images/path_32.gif");
    public final ImageIcon C_PATH_PREF_LARGE = 
	getImage("images/pathCheck_32.gif");
    public final ImageIcon C_ACTIVE_PATH_SMALL = 
	getImage("images/pathActive_16.gif");
    public final ImageIcon C_ACTIVE_PATH_PREF_SMALL = 
	getImage("images/pathActiveCheck_16.gif");
    public final ImageIcon C_ACTIVE_PATH_LARGE = 
	getImage("images/pathActive_32.gif");
    public final ImageIcon C_ACTIVE_PATH_PREF_LARGE = 
	getImage("images/pathActiveCheck_32.gif");
    /**
     * C_ARRAY_SMALL and C_FAMILY_SMALL lose their suffix when copied, becoming ARRAY and FAMILY.
     */
    public final ImageIcon C_ARRAY_SMALL = 
	getImage("images/array_16.gif");
    public final ImageIcon C_ARRAY_LARGE = 
	getImage("images/array_32.gif");
    public final ImageIcon C_FAMILY_SMALL = 
	getImage("images/arrayFamily_16.gif");
    public final ImageIcon C_FAMILY_LARGE = 
	getImage("images/arrayFamily_32.gif");
    /**
     * C_MPIO_CATEGORY_SMALL and C_ARRAY_CATEGORY further down read the same arrayContainer files,
     * yet they are loaded separately. MPIO_CATEGORY and ARRAY_CATEGORY are therefore different
     * objects with identical pictures.
     */
    public final ImageIcon C_MPIO_CATEGORY_SMALL = 
	getImage("images/arrayContainer_16.gif");
    public final ImageIcon C_MPIO_CATEGORY_LARGE = 
	getImage("images/arrayContainer_32.gif");
    /**
     * Controller and enclosure icons drop _SMALL on copy (CONTROLLER, ENCLOSURE), while their
     * _CATEGORY fields keep the name unchanged.
     */
    public final ImageIcon C_CONTROLLER_SMALL = 
	getImage("images/controller16.gif");
    public final ImageIcon C_CONTROLLER_LARGE = 
	getImage("images/controller32.gif");
    public final ImageIcon C_CONTROLLER_CATEGORY = 
	getImage("images/controllerfolder16.gif");
    public final ImageIcon C_CONTROLLER_CATEGORY_LARGE = 
	getImage("images/controllerfolder32.gif");
    public final ImageIcon C_ENCLOSURE_CATEGORY = 
	getImage("images/enclosurefolder16.gif");
    public final ImageIcon C_ENCLOSURE_CATEGORY_LARGE = 
	getImage("images/enclosurefolder32.gif");
    public final ImageIcon C_ENCLOSURE_SMALL = 
	getImage("images/enclosure16.gif");
    public final ImageIcon C_ENCLOSURE_LARGE = 
	getImage("images/enclosure32.gif");
    public final ImageIcon C_FILESYS_CATEGORY = 
	getImage("images/filesystemfolder16.gif");
    public final ImageIcon C_FILESYS_CATEGORY_LARGE = 
	getImage("images/filesystemfolder32.gif");
    public final ImageIcon C_FILESYS_SMALL = 
	getImage("images/filesys16.gif");
    public final ImageIcon C_FILESYS_LARGE = 
	getImage("images/filesys32.gif");
    /**
     * Only a small task icon exists. TASK is set from it, and cleanup does not clear TASK.
     */
    public final ImageIcon C_TASK_SMALL = 
	getImage("images/task_16.gif");
    /**
     * HOST_CATEGORY reuses C_HOST_SMALL, so no separate folder image is loaded for hosts.
     */
    public final ImageIcon C_HOST_SMALL = 
	getImage("images/host16.gif");
    public final ImageIcon C_HOST_LARGE = 
	getImage("images/host32.gif");
    public final ImageIcon C_CDROM_CATEGORY = 
	getImage("images/cdromfolder16.gif");
    public final ImageIcon C_CDROM_CATEGORY_LARGE = 
	getImage("images/cdromfolder32.gif");
    /**
     * C_CDROM_SMALL backs both CDROM and VOLUME_CDROM. cleanup clears CDROM but leaves
     * VOLUME_CDROM set, so the object stays reachable through that alias.
     */
    public final ImageIcon C_CDROM_SMALL = 
	getImage("images/cdrom16.gif");
    public final ImageIcon C_CDROM_LARGE = 
	getImage("images/cdrom32.gif");
    /**
     * From this group through the LUN icons, the statics keep the _SMALL suffix, unlike the disk
     * and volume groups above. cleanup nulls the active and inactive node pairs but not
     * CLUSTER_NODE_CATEGORY or its large twin.
     */
    public final ImageIcon C_CLUSTER_NODE_SMALL =
	getImage("images/clustersystemac16.gif");
    public final ImageIcon C_CLUSTER_NODE_LARGE =
	getImage("images/clustersystemac32.gif");
    public final ImageIcon C_CLUSTER_NODE_INACTIVE_SMALL =
	getImage("images/clustersystemic16.gif");
    public final ImageIcon C_CLUSTER_NODE_INACTIVE_LARGE =
	getImage("images/clustersystemic32.gif");
    public final ImageIcon C_CLUSTER_NODE_CATEGORY =
       getImage("images/clusternodecontainer16.gif");
    public final ImageIcon C_CLUSTER_NODE_CATEGORY_LARGE =
       getImage("images/clusternodecontainer32.gif");
    /**
     * Java names are case-sensitive, and the mixed-case names here matter: C_iSNS_CATEGORY and
     * C_ISNS_SMALL are unrelated fields. The same holds for the statics iSNS_CATEGORY and
     * ISNS_SMALL.
     */
    public final ImageIcon C_iSNS_CATEGORY =
       getImage("images/isnsfolder16.gif");
    public final ImageIcon  C_iSNS_CATEGORY_LARGE =
       getImage("images/isnsfolder32.gif");
    public final ImageIcon  C_iSCSI_CATEGORY =
       getImage("images/iscsifolder16.gif");
    public final ImageIcon C_iSCSI_CATEGORY_LARGE =
       getImage("images/iscsifolder32.gif");
    public final ImageIcon  C_ARRAY_CATEGORY =
       getImage("images/arrayContainer_16.gif");
    public final ImageIcon C_ARRAY_CATEGORY_LARGE =
       getImage("images/arrayContainer_32.gif");
    public final ImageIcon  C_SUBSYSTEM_SMALL =
       getImage("images/subsystem_16.gif");
    public final ImageIcon C_SUBSYSTEM_LARGE =
       getImage("images/subsystem_32.gif");
    public final ImageIcon C_INITIATOR_SMALL =
       getImage("images/iscsi_16.gif");
    public final ImageIcon C_INITIATOR_LARGE =
       getImage("images/iscsi_32.gif");
    public final ImageIcon C_ISNS_SMALL =
       getImage("images/isns_16.gif");
    public final ImageIcon C_ISNS_LARGE =
       getImage("images/isns_32.gif");
    public final ImageIcon C_DOMAIN_SMALL =
	getImage("images/dd_16.gif");
    public final ImageIcon C_DOMAIN_LARGE =
	getImage("images/dd_32.gif");
    public final ImageIcon C_DOMAIN_SET_SMALL =
       getImage("images/dds_16.gif");
    public final ImageIcon  C_DOMAIN_SET_LARGE =
       getImage("images/dds_32.gif");
    public final ImageIcon C_TARGET_SMALL = 
       getImage ("images/target_16.gif");
    public final ImageIcon C_TARGET_LARGE = 
       getImage ("images/target_32.gif");
    /**
     * TARGETPORTAL_SMALL and TARGETPORTAL_LARGE are set by the constructor but not cleared by
     * cleanup. Every other pair from targets through LUN_SMALL and LUN_LARGE is nulled there.
     */
    public final ImageIcon C_TARGETPORTAL_SMALL = 
       getImage ("images/targetPortal_16.gif");
    public final ImageIcon C_TARGETPORTAL_LARGE = 
       getImage ("images/targetPortal_32.gif");
    public final ImageIcon C_ADAPTER_SMALL = 
       getImage ("images/adapter_16.gif");
    public final ImageIcon C_ADAPTER_LARGE = 
       getImage ("images/adapter_32.gif");
    public final ImageIcon C_PORTALGROUP_SMALL =
       getImage ("images/portalgroup_16.gif");
    public final ImageIcon C_PORTALGROUP_LARGE = 
       getImage ("images/portalgroup_32.gif");
    public final ImageIcon C_SESSION_SMALL = 
       getImage ("images/session_16.gif");
    public final ImageIcon C_SESSION_LARGE = 
       getImage ("images/session_32.gif");
    public final ImageIcon C_CONNECTION_SMALL = 
       getImage ("images/connection_16.gif");
    public final ImageIcon C_CONNECTION_LARGE = 
       getImage ("images/connection_32.gif");
    public final ImageIcon C_PORTAL_SMALL = 
       getImage ("images/portal_16.gif");
    public final ImageIcon C_PORTAL_LARGE = 
       getImage ("images/portal_32.gif");
    /**
     * C_LUN_SMALL and C_LUN_LARGE are ordinary instance fields filled during field initialization,
     * unlike the idle and foreign LUN icons declared next.
     */
    public final ImageIcon C_LUN_SMALL = 
       getImage ("images/lun_16.gif");
    public final ImageIcon C_LUN_LARGE = 
       getImage ("images/lun_32.gif");
    // static, so they are loaded by the constructor
    public static ImageIcon C_LUN_IDLE_SMALL;
    /**
     * Together with C_LUN_IDLE_SMALL, these four are public static but still carry the C_ prefix.
     * The constructor fills them with direct getImage calls and later copies them into LUN_IDLE_*
     * and LUN_FOREIGN_*, so both names reach the same objects. They stay null until an instance is
     * built.
     */
    public static ImageIcon C_LUN_IDLE_LARGE;
    public static ImageIcon C_LUN_FOREIGN_SMALL;
    public static ImageIcon C_LUN_FOREIGN_LARGE;
    public final ImageIcon C_ALERT_10 = 
	getImage("images/alert10.gif");
    public final ImageIcon C_ALERT_12 = 
	getImage("images/alert12.gif");
    /**
     * C_ERROR_SMALL reads error_16.gif, the same file getImage falls back to when a path cannot be
     * loaded. A missing icon therefore looks exactly like the error icon on screen.
     */
    public final ImageIcon C_ERROR_SMALL =
	getImage("images/error_16.gif");
    public final ImageIcon C_ERROR_LARGE =
	getImage("images/error_32.gif");
    public final ImageIcon C_WARNING_SMALL =
	getImage("images/warning_16.gif");
    public final ImageIcon C_WARNING_LARGE =
	getImage("images/warning_32.gif");
    public final ImageIcon C_INFO_SMALL =
	getImage("images/info_16.gif");
    public final ImageIcon C_INFO_LARGE =
	getImage("images/info_32.gif");
   /**
    * ACTIVE_ALERT_SMALL and ACTIVE_ALERT_LARGE are copied from these fields, but cleanup leaves
    * them set.
    */
   public final ImageIcon C_ACTIVE_ALERT_SMALL =
	getImage("images/activealerts_16.gif");
   public final ImageIcon C_ACTIVE_ALERT_LARGE =
	getImage("images/activealerts_32.gif");
    public final ImageIcon C_COLLAPSE_DISK = 
	getImage("images/collapsedisk16.gif");
    public final ImageIcon C_EXPAND_DISK = 
	getImage("images/expanddisk16.gif");
    /**
     * This field loads no file of its own; it copies the reference held by C_VOLUME_SMALL. That
     * field is already set because instance field initializers run in declaration order. Moving
     * this declaration above C_VOLUME_SMALL would be rejected by the compiler as an illegal
     * forward reference.
     */
    public final ImageIcon C_SHOW_VOLUME_DETAILS = 
	C_VOLUME_SMALL;
    public final ImageIcon C_DISK_PROJECTION = 
	getImage("images/project16.gif");
    /**
     * RELAYOUT through MIXED keep their names when copied, except that the _PRO fields lose an
     * underscore: C_CONCAT_PRO becomes CONCATPRO and C_STRIPED_PRO becomes STRIPEDPRO.
     */
    public final ImageIcon C_RELAYOUT = 
	getImage("images/uRelayL.gif");
    public final ImageIcon C_CONCAT = 
	getImage("images/concatL.gif");
    public final ImageIcon C_CONCAT_PRO = 
	getImage("images/concatProL.gif");
    public final ImageIcon C_STRIPED = 
	getImage("images/stripeL.gif");
    public final ImageIcon C_STRIPED_PRO = 
	getImage("images/stripeProL.gif");
    public final ImageIcon C_RAID5 = 
	getImage("images/raidL.gif");
    public final ImageIcon C_MIXED = 
	getImage("images/mixedL.gif");
    /**
     * COLLAPSE_VOLUME is set from this field but, unlike COLLAPSE_DISK and EXPAND_DISK, is not
     * cleared by cleanup.
     */
    public final ImageIcon C_COLLAPSE_VOLUME = 
	getImage("images/collapsevolume16.gif");
    /**
     * Renamed on copy to CHECK_SMALL, which cleanup does not reset.
     */
    public final ImageIcon C_CHECK_SM = 
	getImage("images/check.gif");
    /**
     * Copied into HOTSPOT, without the underscore. The four I/O level icons below are copied to
     * statics of the same names without the C_ prefix.
     */
    public final ImageIcon C_HOT_SPOT = 
	getImage("images/HotSpot.gif");
    public final ImageIcon C_NORMAL_IO = 
	getImage("images/low.gif");
    public final ImageIcon C_ABOVE_NORMAL_IO = 
	getImage("images/med.gif");
    public final ImageIcon C_CRITICAL_IO = 
	getImage("images/high.gif");
    public final ImageIcon C_LOW_IO = 
	getImage("images/normal.gif");
    /**
     * Wizard artwork comes in triples of watermark, watermark overlay and banner. The constructor
     * copies each triple into statics with the C_ prefix dropped.
     */
    public final ImageIcon C_CREATE_VOLUME_WATERMARK = 
	getImage("images/CreateVOL_Wtr700.gif");
    public final ImageIcon C_CREATE_VOLUME_WATERMARK_OVERLAY = 
	getImage("images/CreateVOL_Wtr61.gif");
    public final ImageIcon C_CREATE_VOLUME_BANNER = 
	getImage("images/CreateVOL_Bnr49.gif");
    public final ImageIcon C_NEW_DG_WATERMARK = 
	getImage("images/CreateDG_Wtr700.gif");
    public final ImageIcon C_NEW_DG_WATERMARK_OVERLAY = 
	getImage("images/CreateDG_Wtr61.gif");
    public final ImageIcon C_NEW_DG_BANNER = 
	getImage("images/CreateDG_Bnr49.gif");
    public final ImageIcon C_ADD_DISK_WATERMARK = 
	getImage("images/AddDiskDG_Wtr700.gif");
    public final ImageIcon C_ADD_DISK_WATERMARK_OVERLAY = 
	getImage("images/AddDiskDG_Wtr61.gif");
    public final ImageIcon C_ADD_DISK_BANNER = 
	getImage("images/AddDiskDG_Bnr49.gif");
    public final ImageIcon C_SPLIT_DG_WATERMARK = 
	getImage("images/SplitDiskDG_Wtr700.gif");
    public final ImageIcon C_SPLIT_DG_WATERMARK_OVERLAY = 
	getImage("images/SplitDiskDG_Wtr61.gif");
    public final ImageIcon C_SPLIT_DG_BANNER = 
	getImage("images/SplitDiskDG_Bnr49.gif");
    public final ImageIcon C_MERGE_DISK_WATERMARK = 
	getImage("images/MergeDisk_Wtr700.gif");
    public final ImageIcon C_MERGE_DISK_WATERMARK_OVERLAY = 
	getImage("images/MergeDisk_Wtr61.gif");
    public final ImageIcon C_MERGE_DISK_BANNER = 
	getImage("images/MergeDisk_Bnr49.gif");
    /**
     * The snapshot, COW snapshot and SQL COW snapshot triples all read the three ShadowCopy files.
     * That makes nine separate ImageIcon objects holding three distinct pictures.
     */
    public final ImageIcon C_VSS_SNAPSHOT_WATERMARK =
	getImage("images/ShadowCopy_Wtr700.gif");
    public final ImageIcon C_VSS_SNAPSHOT_WATERMARK_OVERLAY =
	getImage("images/ShadowCopy_Wtr61.gif");
    public final ImageIcon C_VSS_SNAPSHOT_BANNER =
	getImage("images/ShadowCopy_Bnr49.gif");
    /**
     * cleanup clears the VSS_SNAPSHOT_ aliases but leaves the VSS_COW_SNAPSHOT_ and
     * VSS_SQL_COW_SNAPSHOT_ statics pointing at these objects.
     */
    public final ImageIcon C_VSS_COW_SNAPSHOT_WATERMARK =
        getImage("images/ShadowCopy_Wtr700.gif");
    public final ImageIcon C_VSS_COW_SNAPSHOT_WATERMARK_OVERLAY =
        getImage("images/ShadowCopy_Wtr61.gif");
    public final ImageIcon C_VSS_COW_SNAPSHOT_BANNER =
        getImage("images/ShadowCopy_Bnr49.gif");
    public final ImageIcon C_VSS_SQL_COW_SNAPSHOT_WATERMARK =
        getImage("images/ShadowCopy_Wtr700.gif");
    public final ImageIcon C_VSS_SQL_COW_SNAPSHOT_WATERMARK_OVERLAY =
        getImage("images/ShadowCopy_Wtr61.gif");
    public final ImageIcon C_VSS_SQL_COW_SNAPSHOT_BANNER =
        getImage("images/ShadowCopy_Bnr49.gif");
    /**
     * The restore and snapback triples share the RestoreShadowCopy files. cleanup clears the
     * VSS_RESTORE_ statics but not the VSS_SNAPBACK_ ones.
     */
    public final ImageIcon C_VSS_RESTORE_WATERMARK =
	getImage("images/RestoreShadowCopy_Wtr700.gif");
    public final ImageIcon C_VSS_RESTORE_WATERMARK_OVERLAY =
	getImage("images/RestoreShadowCopy_Wtr61.gif");
    public final ImageIcon C_VSS_RESTORE_BANNER =
	getImage("images/RestoreShadowCopy_Bnr49.gif");
   public final ImageIcon C_VSS_SNAPBACK_WATERMARK =
	getImage("images/RestoreShadowCopy_Wtr700.gif");
    public final ImageIcon C_VSS_SNAPBACK_WATERMARK_OVERLAY =
	getImage("images/RestoreShadowCopy_Wtr61.gif");
    public final ImageIcon C_VSS_SNAPBACK_BANNER =
	getImage("images/RestoreShadowCopy_Bnr49.gif");
    public final ImageIcon C_ARRAY_SET_WATERMARK = 
	getImage("images/ArraySettings_Wtr700.gif");
    public final ImageIcon C_ARRAY_SET_WATERMARK_OVERLAY = 
	getImage("images/ArraySettings_Wtr61.gif");
    public final ImageIcon C_ARRAY_SET_BANNER = 
	getImage("images/ArraySettings_Bnr49.gif");
    public final ImageIcon C_CAPMONITORING_WATERMARK = 
	getImage("images/CapacityMon_Wtr700.gif");
    public final ImageIcon C_CAPMONITORING_WATERMARK_OVERLAY = 
	getImage("images/CapacityMon_Wtr61.gif");
    public final ImageIcon C_CAPMONITORING_BANNER = 
	getImage("images/CapacityMon_Bnr49.gif");
    public final ImageIcon C_AUTOGROW_WATERMARK = 
	getImage("images/AutoGrow_Wtr700.gif");
    public final ImageIcon C_AUTOGROW_WATERMARK_OVERLAY = 
	getImage("images/AutoGrow_Wtr61.gif");
    public final ImageIcon C_AUTOGROW_BANNER = 
	getImage("images/AutoGrow_Bnr49.gif");
   /**
    * TASKPAD through EDIT_CONFIG_LARGE are copied one-to-one, and cleanup nulls each of these
    * eight aliases.
    */
   public final ImageIcon C_TASKPAD =
	getImage("images/vm_assistant_16.gif");
   public final ImageIcon C_TASKPAD_LARGE =
	getImage("images/vm_assistant_32.gif");    
   public final ImageIcon C_MIRROR_ADD =
	getImage("images/mirror_add_16.gif");
   public final ImageIcon C_MIRROR_ADD_LARGE = 
	getImage("images/mirror_add_32.gif");
   public final ImageIcon C_EXPAND_VOLUME =
	getImage("images/Volume_exp_16.gif");
   public final ImageIcon C_EXPAND_VOLUME_LARGE =
	getImage("images/Volume_exp_32.gif");
   public final ImageIcon C_EDIT_CONFIG =
	getImage("images/cofiguration_edit_16.gif");
   public final ImageIcon C_EDIT_CONFIG_LARGE =
	getImage("images/cofiguration_edit_32.gif");
    /**
     * Public mutable aliases that start out null. They are shared by every instance, so each new
     * VxVmImages repoints them at its freshly loaded objects. Any that cleanup skips keep pointing
     * at the most recent instance's icons.
     */
    public static ImageIcon OPEN;
    public static ImageIcon COPY;
    public static ImageIcon ABOUT;
    public static ImageIcon ABOUT_VERITAS;
    public static ImageIcon ONLINE_REG;
    public static ImageIcon PRINT;
    public static ImageIcon SEARCH;
    public static ImageIcon SEARCH_LARGE;
    public static ImageIcon SEARCHING;
    public static ImageIcon STATISTIC;
    public static ImageIcon STATISTIC_LARGE;
    public static ImageIcon CREATE_VOLUME;
    public static ImageIcon CREATE_VOLUME_LARGE;
    public static ImageIcon CREATE_DISKGROUP;
    public static ImageIcon CREATE_DISKGROUP_LARGE;
    public static ImageIcon HOT_RELOCATION;
    public static ImageIcon CAP_MONITOR;
    public static ImageIcon STAT_MONITOR;
    public static ImageIcon TASK_THROTTLE;
    public static ImageIcon CONFIG_LARGE;
    public static ImageIcon SMTP;
    public static ImageIcon VXCBR;
    public static ImageIcon DISK_ALIGNMENT;
    public static ImageIcon SUBDISK_CATEGORY;
    public static ImageIcon SUBDISK_LARGE;
    public static ImageIcon SUB_DISK;
    public static ImageIcon SUBDISK;
    public static ImageIcon GAP_LARGE;
    public static ImageIcon GAP;
    public static ImageIcon PATH;
    public static ImageIcon PATH_PREF;
    public static ImageIcon PATH_LARGE;
    public static ImageIcon PATH_PREF_LARGE;
    public static ImageIcon ACTIVE_PATH;
    public static ImageIcon ACTIVE_PATH_PREF;
    public static ImageIcon ACTIVE_PATH_LARGE;
    public static ImageIcon ACTIVE_PATH_PREF_LARGE;
    public static ImageIcon ARRAY;
    public static ImageIcon ARRAY_LARGE;
    public static ImageIcon FAMILY;
    public static ImageIcon FAMILY_LARGE;
    public static ImageIcon MPIO_CATEGORY;
    public static ImageIcon MPIO_CATEGORY_LARGE;
    public static ImageIcon CONTROLLER;
    public static ImageIcon CONTROLLER_LARGE;
    public static ImageIcon CONTROLLER_CATEGORY;
    public static ImageIcon CONTROLLER_CATEGORY_LARGE;
    public static ImageIcon ENCLOSURE;
    public static ImageIcon ENCLOSURE_LARGE;
    public static ImageIcon ENCLOSURE_CATEGORY;
    public static ImageIcon ENCLOSURE_CATEGORY_LARGE;
    public static ImageIcon HOTSPOT;
    public static ImageIcon NORMAL_IO;
    public static ImageIcon ABOVE_NORMAL_IO;
    public static ImageIcon CRITICAL_IO;
    public static ImageIcon LOW_IO;
    public static ImageIcon DISK;
    public static ImageIcon DISK_SSD;
    public static ImageIcon DISK_LARGE;
    public static ImageIcon DISK_CATEGORY;
    public static ImageIcon DISK_CATEGORY_LARGE;
    /**
     * OFFLINE_DISK and ONLINE_DISK, with their _LARGE and _CATEGORY forms, are set only on the
     * non-Windows branch. There all three forms of each get the same small UNIX_ icon.
     */
    public static ImageIcon OFFLINE_DISK;
    public static ImageIcon OFFLINE_DISK_LARGE;
    public static ImageIcon OFFLINE_DISK_CATEGORY;
    public static ImageIcon ONLINE_DISK;
    public static ImageIcon ONLINE_DISK_LARGE;
    public static ImageIcon ONLINE_DISK_CATEGORY;
    public static ImageIcon FREE_DISK;
    public static ImageIcon FREE_DISK_LARGE;
    public static ImageIcon FREE_DISK_CATEGORY;
    public static ImageIcon DISK_CLUSTER;
    public static ImageIcon DISK_CLUSTER_LARGE;
    public static ImageIcon EXTERNAL_DISK;
    public static ImageIcon EXTERNAL_DISK_LARGE;
    public static ImageIcon SAN_DISK;
    public static ImageIcon SAN_DISK_LARGE;
    public static ImageIcon DISK_EXTPARTION; 
    public static ImageIcon DISK_EXTPARTION_LARGE; 
    public static ImageIcon TP_DISK; 
    public static ImageIcon TP_DISK_LARGE; 
    public static ImageIcon TP_RECLAIM_DISK; 
    public static ImageIcon TP_RECLAIM_DISK_LARGE; 
    public static ImageIcon FILESYS;
    public static ImageIcon FILESYS_LARGE;
    public static ImageIcon FILESYS_CATEGORY;
    public static ImageIcon FILESYS_CATEGORY_LARGE;
    public static ImageIcon CDROM;
    public static ImageIcon CDROM_LARGE;
    public static ImageIcon CDROM_CATEGORY;
    public static ImageIcon CDROM_CATEGORY_LARGE;
    public static ImageIcon DISK_GROUP;
    public static ImageIcon DISK_GROUP_LARGE;
    public static ImageIcon DISK_GROUP_CATEGORY;
    public static ImageIcon DISK_GROUP_CATEGORY_LARGE;
    public static ImageIcon DISK_GROUP_CLUSTER;
    public static ImageIcon DISK_GROUP_CLUSTER_LARGE;
    public static ImageIcon DISK_GROUP_DEPORTED;
    public static ImageIcon DISK_GROUP_DEPORTED_LARGE;
    public static ImageIcon DISK_GROUP_PRIVATE;
    public static ImageIcon DISK_GROUP_PRIVATE_LARGE;
    public static ImageIcon DISK_GROUP_LDM;
    public static ImageIcon DISK_GROUP_LDM_LARGE;
    /**
     * PLEX, PLEX_LARGE and PLEX_CATEGORY are assigned on both branches, each time all three to one
     * small icon, so PLEX_LARGE never holds a larger image.
     */
    public static ImageIcon PLEX;
    public static ImageIcon PLEX_LARGE;
    public static ImageIcon PLEX_CATEGORY;
    public static ImageIcon PLEX_LOG;
    public static ImageIcon PLEX_LOG_LARGE;
    public static ImageIcon PLEX_LOG_CATEGORY;
    public static ImageIcon PLEX_MIRROR;
    public static ImageIcon PLEX_MIRROR_LARGE;
    public static ImageIcon PLEX_MIRROR_CATEGORY;
    public static ImageIcon PLEX_SNAP;
    public static ImageIcon PLEX_SNAP_LARGE;
    public static ImageIcon PLEX_SNAP_CATEGORY;
    public static ImageIcon VOLUME;
    public static ImageIcon VOLUME_CDROM;
    public static ImageIcon VOLUME_LARGE;
    public static ImageIcon VOLUME_CATEGORY;
    public static ImageIcon VOLUME_CATEGORY_LARGE;
    public static ImageIcon VOLUME_QLOG;
    public static ImageIcon VOLUME_QLOG_LARGE;
    public static ImageIcon VOLUME_QLOG_DETACHED;
    public static ImageIcon VOLUME_QLOG_DETACHED_LARGE;
    public static ImageIcon SAN_VOLUME;
    public static ImageIcon SAN_VOLUME_LARGE;
    public static ImageIcon READONLY_VOLUME;
    public static ImageIcon READONLY_VOLUME_LARGE;
    public static ImageIcon VOLUME_SHADOW_STORAGE;
    public static ImageIcon WRITER_CATEGORY;
    public static ImageIcon WRITER;
    public static ImageIcon SQLWRITER;
    public static ImageIcon INSTANCE;
    public static ImageIcon VSS_DB;
    public static ImageIcon VSS_LOG;
    public static ImageIcon VSS_DB_FILEVOLUME;
    public static ImageIcon COMPONENT;
    public static ImageIcon SUBCOMPONENT;
    public static ImageIcon SCHEDULEDTASKS;
    public static ImageIcon SCHEDULE;
    public static ImageIcon WRITER_LARGE;
    public static ImageIcon SQLWRITER_LARGE;
    public static ImageIcon INSTANCE_LARGE;
    public static ImageIcon COMPONENT_LARGE;
    public static ImageIcon SUBCOMPONENT_LARGE;
    public static ImageIcon APP_NODE;
    public static ImageIcon APP_NODE_LARGE;
    public static ImageIcon SQLSERVER_NODE;
    public static ImageIcon SQLSERVER_NODE_LARGE;
    public static ImageIcon EXCHANGE_NODE;
    public static ImageIcon EXCHANGE_NODE_LARGE;
    public static ImageIcon SP_NODE;
    public static ImageIcon SP_NODE_LARGE;
    public static ImageIcon FARM;
    public static ImageIcon FARM_LARGE;
    public static ImageIcon WEBAPP;
    public static ImageIcon WEBAPP_LARGE;
    public static ImageIcon SEARCH_INDEX;
    public static ImageIcon SEARCH_INDEX_LARGE;
    public static ImageIcon CONTENT_DB;
    public static ImageIcon CONTENT_DB_LARGE;
    public static ImageIcon CONFIG_DB;
    public static ImageIcon CONFIG_DB_LARGE;
    public static ImageIcon WSSADMIN_WEB;
    public static ImageIcon WSSADMIN_WEB_LARGE;
    public static ImageIcon SEARCH_INDEX_REMOTE;
    public static ImageIcon SEARCH_INDEX_REMOTE_LARGE;
    public static ImageIcon CONTENT_DB_REMOTE;
    public static ImageIcon CONTENT_DB_REMOTE_LARGE;
    public static ImageIcon CONFIG_DB_REMOTE;
    public static ImageIcon CONFIG_DB_REMOTE_LARGE;
    public static ImageIcon APP_EV_NODE;
    public static ImageIcon APP_EV_NODE_LARGE;
    public static ImageIcon INDEX_LOCATION_NODE;
    public static ImageIcon INDEX_LOCATION_NODE_LARGE;
    public static ImageIcon ALL_PARTITION_NODE;
    public static ImageIcon ALL_PARTITION_NODE_LARGE;
    public static ImageIcon SITE_NODE;
    public static ImageIcon SITE_NODE_LARGE;
    public static ImageIcon OPEN_PARTITION_NODE;  
    public static ImageIcon OPEN_PARTITION_NODE_LARGE;
    public static ImageIcon CLOSED_PARTITION_NODE;
    public static ImageIcon CLOSED_PARTITION_NODE_LARGE;
    public static ImageIcon READY_PARTITION_NODE;
    public static ImageIcon READY_PARTITION_NODE_LARGE;
    public static ImageIcon VAULT_STORE_GROUP_NODE;  
    public static ImageIcon VAULT_STORE_GROUP_NODE_LARGE;
    public static ImageIcon VAULT_STORE_NODE;
    public static ImageIcon VAULT_STORE_NODE_LARGE;
    public static ImageIcon MIRROR;
    public static ImageIcon MIRROR_LARGE;
    public static ImageIcon LOG;
    public static ImageIcon LOG_LARGE;
    public static ImageIcon TASK;
    public static ImageIcon HOST;
    public static ImageIcon HOST_LARGE;
    public static ImageIcon HOST_CATEGORY;
    /**
     * BANNER and WATERMARK are the same on every platform. GENERIC comes from a different field on
     * each branch. FOLDER, MAGENTA_BLOCK and BLUE_BLOCK are filled only when os.name starts with
     * Windows.
     */
    public static ImageIcon BANNER;
    public static ImageIcon WATERMARK;
    public static ImageIcon GENERIC;
    public static ImageIcon FOLDER;
    public static ImageIcon MAGENTA_BLOCK;
    public static ImageIcon BLUE_BLOCK;
    public static ImageIcon CHECK_SMALL;
    public static ImageIcon COLLAPSE_DISK;
    public static ImageIcon EXPAND_DISK;
    public static ImageIcon SHOW_VOLUME_DETAILS;
    public static ImageIcon DISK_PROJECTION;
    public static ImageIcon COLLAPSE_VOLUME;
    public static ImageIcon RELAYOUT;
    public static ImageIcon CONCAT;
    public static ImageIcon CONCATPRO;
    public static ImageIcon STRIPED;
    public static ImageIcon STRIPEDPRO;
    public static ImageIcon RAID5;
    public static ImageIcon MIXED;
    public static ImageIcon CLUSTER_NODE_SMALL;
    public static ImageIcon CLUSTER_NODE_LARGE;
    public static ImageIcon CLUSTER_NODE_INACTIVE_SMALL;
    public static ImageIcon CLUSTER_NODE_INACTIVE_LARGE;
    public static ImageIcon CLUSTER_NODE_CATEGORY;
    public static ImageIcon CLUSTER_NODE_CATEGORY_LARGE;
    public static ImageIcon iSNS_CATEGORY;
    public static ImageIcon iSNS_CATEGORY_LARGE;
    public static ImageIcon iSCSI_CATEGORY;
    public static ImageIcon iSCSI_CATEGORY_LARGE;
    public static ImageIcon ARRAY_CATEGORY;
    public static ImageIcon ARRAY_CATEGORY_LARGE;
    public static ImageIcon SUBSYSTEM_SMALL;
    public static ImageIcon SUBSYSTEM_LARGE;
    public static ImageIcon INITIATOR_SMALL;
    public static ImageIcon INITIATOR_LARGE;
    public static ImageIcon ISNS_SMALL;
    public static ImageIcon ISNS_LARGE;
    public static ImageIcon DOMAIN_SMALL;
    public static ImageIcon DOMAIN_LARGE;
    public static ImageIcon DOMAIN_SET_SMALL;
    public static ImageIcon DOMAIN_SET_LARGE;
    public static ImageIcon TARGET_SMALL;
    public static ImageIcon TARGET_LARGE;
    public static ImageIcon TARGETPORTAL_SMALL;
    public static ImageIcon TARGETPORTAL_LARGE;
    public static ImageIcon ADAPTER_SMALL;
    public static ImageIcon ADAPTER_LARGE;
    public static ImageIcon PORTAL_SMALL;
    public static ImageIcon PORTAL_LARGE;
    public static ImageIcon PORTALGROUP_SMALL;
    public static ImageIcon PORTALGROUP_LARGE;
    public static ImageIcon SESSION_SMALL;
    public static ImageIcon SESSION_LARGE;
    public static ImageIcon CONNECTION_SMALL;
    public static ImageIcon CONNECTION_LARGE;
    public static ImageIcon LUN_SMALL;
    public static ImageIcon LUN_LARGE;
    /**
     * LUN_IDLE_* and LUN_FOREIGN_* alias the static C_LUN_ fields rather than instance fields, so
     * they depend on the getImage calls made at the start of the constructor.
     */
    public static ImageIcon LUN_IDLE_SMALL;
    public static ImageIcon LUN_IDLE_LARGE;
    public static ImageIcon LUN_FOREIGN_SMALL;
    public static ImageIcon LUN_FOREIGN_LARGE;
    public static ImageIcon ALERT_10;
    public static ImageIcon ALERT_12;
    public static ImageIcon ERROR_SMALL;
    public static ImageIcon ERROR_LARGE;
    public static ImageIcon WARNING_SMALL;
    public static ImageIcon WARNING_LARGE;
    public static ImageIcon INFO_SMALL;
    public static ImageIcon INFO_LARGE;
    public static ImageIcon ACTIVE_ALERT_SMALL;
    public static ImageIcon ACTIVE_ALERT_LARGE;
    public static ImageIcon CREATE_VOLUME_WATERMARK;
    public static ImageIcon CREATE_VOLUME_WATERMARK_OVERLAY;
    public static ImageIcon CREATE_VOLUME_BANNER;
    public static ImageIcon NEW_DG_WATERMARK;
    public static ImageIcon NEW_DG_WATERMARK_OVERLAY;
    public static ImageIcon NEW_DG_BANNER;
    public static ImageIcon ADD_DISK_WATERMARK;
    public static ImageIcon ADD_DISK_WATERMARK_OVERLAY;
    public static ImageIcon ADD_DISK_BANNER;
    public static ImageIcon SPLIT_DG_WATERMARK;
    public static ImageIcon SPLIT_DG_WATERMARK_OVERLAY;
    public static ImageIcon SPLIT_DG_BANNER;
    public static ImageIcon MERGE_DISK_WATERMARK;
    public static ImageIcon MERGE_DISK_WATERMARK_OVERLAY;
    public static ImageIcon MERGE_DISK_BANNER;
    public static ImageIcon VSS_SNAPSHOT_WATERMARK;
    public static ImageIcon VSS_SNAPSHOT_WATERMARK_OVERLAY;
    public static ImageIcon VSS_SNAPSHOT_BANNER;
    public static ImageIcon VSS_COW_SNAPSHOT_WATERMARK;
    public static ImageIcon VSS_COW_SNAPSHOT_WATERMARK_OVERLAY;
    public static ImageIcon VSS_COW_SNAPSHOT_BANNER;
    public static ImageIcon VSS_SQL_COW_SNAPSHOT_WATERMARK;
    public static ImageIcon VSS_SQL_COW_SNAPSHOT_WATERMARK_OVERLAY;
    public static ImageIcon VSS_SQL_COW_SNAPSHOT_BANNER;
    public static ImageIcon VSS_RESTORE_WATERMARK;
    public static ImageIcon VSS_RESTORE_WATERMARK_OVERLAY;
    public static ImageIcon VSS_RESTORE_BANNER;
    public static ImageIcon VSS_SNAPBACK_WATERMARK;
    public static ImageIcon VSS_SNAPBACK_WATERMARK_OVERLAY;
    public static ImageIcon VSS_SNAPBACK_BANNER;
    public static ImageIcon ARRAY_SET_WATERMARK;
    public static ImageIcon ARRAY_SET_WATERMARK_OVERLAY;
    public static ImageIcon ARRAY_SET_BANNER;
    public static ImageIcon CAPMONITORING_WATERMARK;
    public static ImageIcon CAPMONITORING_WATERMARK_OVERLAY;
    public static ImageIcon CAPMONITORING_BANNER;
    public static ImageIcon AUTOGROW_WATERMARK;
    public static ImageIcon AUTOGROW_WATERMARK_OVERLAY;
    public static ImageIcon AUTOGROW_BANNER;
    public static ImageIcon TASKPAD;
    public static ImageIcon TASKPAD_LARGE;
    public static ImageIcon MIRROR_ADD;
    public static ImageIcon MIRROR_ADD_LARGE;
    public static ImageIcon EXPAND_VOLUME;
    public static ImageIcon EXPAND_VOLUME_LARGE;
    public static ImageIcon EDIT_CONFIG;
    public static ImageIcon EDIT_CONFIG_LARGE;
    public static ImageIcon SUCCESS_32;
    public static ImageIcon ERROR_32;
    public static ImageIcon EXCLAMATION_32;
    public static ImageIcon INFORMATION_32;
    public static ImageIcon QUESTION_32;
    /**
     * By the time this body runs, every final field above has been filled by its initializer, so
     * the C_, UNIX_ and WINDOWS_ fields can be read freely. If a fallback load inside getImage
     * throws during that initialization, construction stops before any static is assigned. Statics
     * from an earlier instance are then left unchanged.
     */
    public VxVmImages()
    {
        // The platform test is a case-sensitive prefix match on this property. A value beginning
        // with Windows followed by any release name takes the first branch; a value such as Linux
        // or SunOS takes the second.
        String osName = System.getProperty("os.name"); 
	// These four statics are filled here rather than by initializers. They must be set before the
	// LUN_IDLE_* and LUN_FOREIGN_* copies near the end of this constructor, which read them.
	C_LUN_IDLE_SMALL = getImage("images/LUN16_idle.gif");
	C_LUN_IDLE_LARGE = getImage("images/LUN32_idle.gif");
	C_LUN_FOREIGN_SMALL = getImage("images/LUN16_foreign.gif");
	C_LUN_FOREIGN_LARGE = getImage("images/LUN32_foreign.gif");
	// icons that may be different on different platforms
	if (osName.startsWith("Windows"))
	{
	    // On Windows the disk-state aliases OFFLINE_DISK and ONLINE_DISK and their variants are
	    // not touched. They keep whatever value they already had, which is null on a first
	    // construction.
	    PLEX = WINDOWS_PLEX;
	    PLEX_LARGE = WINDOWS_PLEX;
	    PLEX_CATEGORY = WINDOWS_PLEX;
	    BANNER = WINDOWS_BANNER;
	    WATERMARK = WINDOWS_WATERMARK;
	    GENERIC = WINDOWS_GENERIC;
	    FOLDER = WINDOWS_FOLDER;
	    BLUE_BLOCK = WINDOWS_BLUE_BLOCK;
	    MAGENTA_BLOCK = WINDOWS_MAGENTA_BLOCK;
	}
	else
	{
	    // Non-Windows hosts get the UNIX_ disk-state and plex icons. FOLDER, BLUE_BLOCK and
	    // MAGENTA_BLOCK are not assigned in this branch.
	    OFFLINE_DISK = UNIX_OFFLINE_DISK;
	    OFFLINE_DISK_LARGE = UNIX_OFFLINE_DISK;
	    OFFLINE_DISK_CATEGORY = UNIX_OFFLINE_DISK;
	    ONLINE_DISK = UNIX_ONLINE_DISK;
	    ONLINE_DISK_LARGE = UNIX_ONLINE_DISK;
	    ONLINE_DISK_CATEGORY = UNIX_ONLINE_DISK;
	    PLEX = UNIX_PLEX;
	    PLEX_LARGE = UNIX_PLEX;
	    PLEX_CATEGORY = UNIX_PLEX;
	    // BANNER and WATERMARK take the WINDOWS_ icons here too, so both branches agree on them.
	    BANNER = WINDOWS_BANNER;
	    WATERMARK = WINDOWS_WATERMARK;
	    GENERIC = UNIX_GENERIC;
	}

	// Everything from here on is the same on every platform. Each assignment copies a reference,
	// not an image, so a static and its source field share one ImageIcon object.
	OPEN = C_OPEN;
	COPY = C_COPY;
	ABOUT = C_ABOUT;
      	ABOUT_VERITAS = C_ABOUT_VERITAS;
	ONLINE_REG = C_ONLINE_REG;
	PRINT = C_PRINT;
	SEARCH = C_SEARCH;	
	SEARCH_LARGE = C_SEARCH_LARGE;	
	SEARCHING = C_SEARCHING;
	STATISTIC = C_STATISTIC;
	STATISTIC_LARGE = C_STATISTIC_LARGE;

	// The only path by which the private message icons reach outside code.
	SUCCESS_32 = C_SUCCESS_32;
	ERROR_32 = C_ERROR_32;
	EXCLAMATION_32 = C_EXCLAMATION_32;
	INFORMATION_32 = C_INFORMATION_32;
	QUESTION_32 = C_QUESTION_32;

	CREATE_VOLUME = C_CREATE_VOLUME;
	CREATE_VOLUME_LARGE = C_CREATE_VOLUME_LARGE;
	CREATE_DISKGROUP = C_CREATE_DISKGROUP;
	CREATE_DISKGROUP_LARGE = C_CREATE_DISKGROUP_LARGE;
	HOT_RELOCATION = C_HOT_RELOCATION;
	CAP_MONITOR = C_CAP_MONITOR;
	STAT_MONITOR = C_STAT_MONITOR;
	TASK_THROTTLE = C_TASK_THROTTLE;
	CONFIG_LARGE = C_CONFIG_LARGE;
	SMTP=C_SMTP;
	VXCBR =C_VXCBR;
	DISK_ALIGNMENT = C_DISK_ALIGNMENT;

	// The order among these assignments does not matter, since each reads a field that was filled
	// before this body started. The exception is the LUN_IDLE_* and LUN_FOREIGN_* copies, which
	// need the getImage calls at the top.
	DISK_GROUP = C_DG_SMALL;
	DISK_GROUP_LARGE = C_DG_LARGE;
	DISK_GROUP_CATEGORY = C_DG_CATEGORY;
	DISK_GROUP_CATEGORY_LARGE = C_DG_CATEGORY_LARGE;
	DISK_GROUP_CLUSTER = C_CLUSTER_DG_SMALL;
	DISK_GROUP_CLUSTER_LARGE = C_CLUSTER_DG_LARGE;
	DISK_GROUP_DEPORTED = C_DEPORTED_DG_SMALL;
	DISK_GROUP_DEPORTED_LARGE = C_DEPORTED_DG_LARGE;
	DISK_GROUP_PRIVATE = C_PRIVATE_DG_SMALL;
	DISK_GROUP_PRIVATE_LARGE = C_PRIVATE_DG_LARGE;
	DISK_GROUP_LDM = C_LDM_DG_SMALL;
	DISK_GROUP_LDM_LARGE = C_LDM_DG_LARGE;
	HOTSPOT = C_HOT_SPOT;
	NORMAL_IO = C_NORMAL_IO;
	ABOVE_NORMAL_IO = C_ABOVE_NORMAL_IO;
	CRITICAL_IO = C_CRITICAL_IO;
	LOW_IO = C_LOW_IO;
	DISK = C_DISK_SMALL;
	DISK_SSD = C_DISK_SSD;
	DISK_LARGE = C_DISK_LARGE;
	DISK_CATEGORY = C_DISK_CATEGORY;
	DISK_CATEGORY_LARGE = C_DISK_CATEGORY_LARGE;
	DISK_CLUSTER = C_CLUSTER_DISK_SMALL;
	DISK_CLUSTER_LARGE = C_CLUSTER_DISK_LARGE;
	VOLUME = C_VOLUME_SMALL;
	// VOLUME_CDROM and CDROM end up as the same object, because both read C_CDROM_SMALL.
	VOLUME_CDROM = C_CDROM_SMALL;
	VOLUME_LARGE = C_VOLUME_LARGE;
	VOLUME_CATEGORY = C_VOLUME_CATEGORY;
	VOLUME_CATEGORY_LARGE = C_VOLUME_CATEGORY_LARGE;
	SAN_VOLUME = C_SAN_VOLUME_SMALL;
	SAN_VOLUME_LARGE = C_SAN_VOLUME_LARGE;
	READONLY_VOLUME = C_READONLY_VOLUME_SMALL;
	READONLY_VOLUME_LARGE = C_READONLY_VOLUME_LARGE;
	VOLUME_SHADOW_STORAGE = C_VOLUME_SHADOW_STORAGE;
	WRITER_CATEGORY = C_WRITER_CATEGORY;
	WRITER = C_WRITER;
	SQLWRITER = C_SQLWRITER;
	INSTANCE = C_INSTANCE;
	VSS_DB = C_VSS_DB;
	VSS_LOG = C_VSS_LOG;
	VSS_DB_FILEVOLUME = C_VSS_DB_FILEVOLUME;
	COMPONENT = C_COMPONENT;
	SUBCOMPONENT = C_SUBCOMPONENT;
	WRITER_LARGE = C_WRITER_LARGE;
	SQLWRITER_LARGE = C_SQLWRITER_LARGE;
	INSTANCE_LARGE = C_INSTANCE_LARGE;
	COMPONENT_LARGE = C_COMPONENT_LARGE;
	SUBCOMPONENT_LARGE = C_SUBCOMPONENT_LARGE;
	SCHEDULEDTASKS = C_SCHEDULEDTASKS;
	SCHEDULE = C_SCHEDULE;

	APP_NODE = C_APP_NODE;
	APP_NODE_LARGE = C_APP_NODE_LARGE;
	SQLSERVER_NODE = C_SQLSERVER_NODE;
	SQLSERVER_NODE_LARGE = C_SQLSERVER_NODE_LARGE;
	EXCHANGE_NODE = C_EXCHANGE_NODE;
	EXCHANGE_NODE_LARGE = C_EXCHANGE_NODE_LARGE;
	SP_NODE = C_SP_NODE;
	SP_NODE_LARGE = C_SP_NODE_LARGE;
	FARM = C_FARM;
	FARM_LARGE = C_FARM_LARGE;
	WEBAPP = C_WEBAPP;
	WEBAPP_LARGE = C_WEBAPP_LARGE;
	SEARCH_INDEX = C_SEARCH_INDEX;
	SEARCH_INDEX_LARGE = C_SEARCH_INDEX_LARGE;
	CONTENT_DB = C_CONTENT_DB;
	CONTENT_DB_LARGE = C_CONTENT_DB_LARGE;
	CONFIG_DB = C_CONFIG_DB;
	CONFIG_DB_LARGE = C_CONFIG_DB_LARGE;
	WSSADMIN_WEB = C_WSSADMIN_WEB;
	WSSADMIN_WEB_LARGE = C_WSSADMIN_WEB_LARGE;	
	SEARCH_INDEX_REMOTE = C_SEARCH_INDEX_REMOTE;
	SEARCH_INDEX_REMOTE_LARGE = C_SEARCH_INDEX_REMOTE_LARGE;
	CONTENT_DB_REMOTE = C_CONTENT_DB_REMOTE;
	CONTENT_DB_REMOTE_LARGE = C_CONTENT_DB_REMOTE_LARGE;
	CONFIG_DB_REMOTE = C_CONFIG_DB_REMOTE;
	CONFIG_DB_REMOTE_LARGE = C_CONFIG_DB_REMOTE_LARGE;
	APP_EV_NODE = C_APP_EV_NODE;
	APP_EV_NODE_LARGE = C_APP_EV_NODE_LARGE;
	INDEX_LOCATION_NODE=C_INDEX_LOCATION_NODE;
	INDEX_LOCATION_NODE_LARGE=
	C_INDEX_LOCATION_NODE_LARGE;
	ALL_PARTITION_NODE = C_ALL_PARTITION_NODE;
	ALL_PARTITION_NODE_LARGE = C_ALL_PARTITION_NODE_LARGE;
	SITE_NODE =  C_SITE_NODE;
	SITE_NODE_LARGE =  C_SITE_NODE_LARGE;
	OPEN_PARTITION_NODE = C_OPEN_PARTITION_NODE;
	OPEN_PARTITION_NODE_LARGE =  C_OPEN_PARTITION_NODE_LARGE;
	CLOSED_PARTITION_NODE = C_CLOSED_PARTITION_NODE;
	CLOSED_PARTITION_NODE_LARGE =  C_CLOSED_PARTITION_NODE_LARGE;
	READY_PARTITION_NODE = C_READY_PARTITION_NODE;
	READY_PARTITION_NODE_LARGE =  C_READY_PARTITION_NODE_LARGE;
	VAULT_STORE_GROUP_NODE= C_VAULT_STORE_GROUP_NODE;
	 VAULT_STORE_GROUP_NODE_LARGE =  C_VAULT_STORE_GROUP_NODE_LARGE;
	VAULT_STORE_NODE=C_VAULT_STORE_NODE;
	VAULT_STORE_NODE_LARGE= C_VAULT_STORE_NODE_LARGE;

	VOLUME_QLOG = C_VOLUME_QLOG_SMALL;
	VOLUME_QLOG_LARGE = C_VOLUME_QLOG_LARGE;
	VOLUME_QLOG_DETACHED = C_VOLUME_QLOG_DETACHED_SMALL;
	VOLUME_QLOG_DETACHED_LARGE = C_VOLUME_QLOG_DETACHED_LARGE;
	MIRROR = C_MIRROR_SMALL;
	MIRROR_LARGE = C_MIRROR_LARGE;
	LOG = C_LOG_SMALL;
	LOG_LARGE = C_LOG_LARGE;
	// The plex category aliases reuse the small log, mirror and snapshot icons. By contrast,
	// DISK_CATEGORY and VOLUME_CATEGORY have dedicated folder images.
	PLEX_LOG = C_LOG_SMALL;
	PLEX_LOG_LARGE = C_LOG_LARGE;
	PLEX_LOG_CATEGORY = C_LOG_SMALL;
	PLEX_MIRROR = C_MIRROR_SMALL;
	PLEX_MIRROR_LARGE = C_MIRROR_LARGE;
	PLEX_MIRROR_CATEGORY = C_MIRROR_SMALL;
	PLEX_SNAP = C_SNAP_SMALL;
	PLEX_SNAP_LARGE = C_SNAP_LARGE;
	PLEX_SNAP_CATEGORY = C_SNAP_SMALL;
	SUBDISK = C_SUBDISK_SMALL;
	SUB_DISK = C_SUBDISK_SMALL;
	SUBDISK_LARGE = C_SUBDISK_LARGE;
	SUBDISK_CATEGORY = C_SUBDISK_SMALL;
	GAP = C_GAP_SMALL;
	GAP_LARGE = C_GAP_LARGE;
	PATH = C_PATH_SMALL;
	PATH_PREF = C_PATH_PREF_SMALL;
	PATH_LARGE = C_PATH_LARGE;
	PATH_PREF_LARGE = C_PATH_PREF_LARGE;
	ACTIVE_PATH = C_ACTIVE_PATH_SMALL;
	ACTIVE_PATH_PREF = C_ACTIVE_PATH_PREF_SMALL;
	ACTIVE_PATH_LARGE = C_ACTIVE_PATH_LARGE;
	ACTIVE_PATH_PREF_LARGE = C_ACTIVE_PATH_PREF_LARGE;
	ARRAY = C_ARRAY_SMALL;
	ARRAY_LARGE = C_ARRAY_LARGE;
	FAMILY = C_FAMILY_SMALL;
	FAMILY_LARGE = C_FAMILY_LARGE;
	MPIO_CATEGORY = C_MPIO_CATEGORY_SMALL;
	MPIO_CATEGORY_LARGE = C_MPIO_CATEGORY_LARGE;
	CONTROLLER = C_CONTROLLER_SMALL;
	CONTROLLER_LARGE = C_CONTROLLER_LARGE;
	CONTROLLER_CATEGORY = C_CONTROLLER_CATEGORY;
	CONTROLLER_CATEGORY_LARGE = C_CONTROLLER_CATEGORY_LARGE;
	ENCLOSURE = C_ENCLOSURE_SMALL;
	ENCLOSURE_LARGE = C_ENCLOSURE_LARGE;
	ENCLOSURE_CATEGORY = C_ENCLOSURE_CATEGORY;
	ENCLOSURE_CATEGORY_LARGE = C_ENCLOSURE_CATEGORY_LARGE;
	EXTERNAL_DISK = C_EXTERNAL_DISK_SMALL;
	EXTERNAL_DISK_LARGE = C_EXTERNAL_DISK_LARGE;
	FREE_DISK = C_FREE_DISK_SMALL;
	FREE_DISK_LARGE = C_FREE_DISK_LARGE;
	FREE_DISK_CATEGORY = C_FREE_DISK_SMALL;
	FILESYS = C_FILESYS_SMALL;
	FILESYS_LARGE = C_FILESYS_LARGE;
	FILESYS_CATEGORY = C_FILESYS_CATEGORY;
	FILESYS_CATEGORY_LARGE = C_FILESYS_CATEGORY_LARGE;
	CDROM = C_CDROM_SMALL;
	CDROM_LARGE = C_CDROM_LARGE;
	CDROM_CATEGORY = C_CDROM_CATEGORY;
	CDROM_CATEGORY_LARGE = C_CDROM_CATEGORY_LARGE;
	TASK = C_TASK_SMALL;
	HOST = C_HOST_SMALL;
	HOST_LARGE = C_HOST_LARGE;
	HOST_CATEGORY = C_HOST_SMALL;
	SAN_DISK = C_SAN_DISK_SMALL;
	SAN_DISK_LARGE = C_SAN_DISK_LARGE;
	DISK_EXTPARTION = C_DISK_EXTPARTION_SMALL;
	DISK_EXTPARTION_LARGE = C_DISK_EXTPARTION_LARGE;
	TP_DISK =  C_TP_DISK;
	TP_DISK_LARGE = C_TP_DISK_LARGE;
	TP_RECLAIM_DISK =  C_TP_RECLAIM_DISK;
	TP_RECLAIM_DISK_LARGE = C_TP_RECLAIM_DISK_LARGE;
	EXPAND_DISK = C_EXPAND_DISK;
	COLLAPSE_DISK = C_COLLAPSE_DISK;
	// SHOW_VOLUME_DETAILS and VOLUME end up as the same object, because C_SHOW_VOLUME_DETAILS
	// holds C_VOLUME_SMALL.
	SHOW_VOLUME_DETAILS = C_SHOW_VOLUME_DETAILS;
	DISK_PROJECTION = C_DISK_PROJECTION;
	COLLAPSE_VOLUME = C_COLLAPSE_VOLUME;
	RELAYOUT = C_RELAYOUT;
	CONCAT = C_CONCAT;
	CONCATPRO = C_CONCAT_PRO;
	STRIPED = C_STRIPED;
	STRIPEDPRO = C_STRIPED_PRO;
	RAID5 = C_RAID5;
	MIXED = C_MIXED;

	CLUSTER_NODE_SMALL = C_CLUSTER_NODE_SMALL;
	CLUSTER_NODE_LARGE = C_CLUSTER_NODE_LARGE;
	CLUSTER_NODE_INACTIVE_SMALL = C_CLUSTER_NODE_INACTIVE_SMALL;
	CLUSTER_NODE_INACTIVE_LARGE = C_CLUSTER_NODE_INACTIVE_LARGE;
	CLUSTER_NODE_CATEGORY = C_CLUSTER_NODE_CATEGORY;
	CLUSTER_NODE_CATEGORY_LARGE = C_CLUSTER_NODE_CATEGORY_LARGE;
	iSNS_CATEGORY = C_iSNS_CATEGORY;
	iSNS_CATEGORY_LARGE = C_iSNS_CATEGORY_LARGE;
	iSCSI_CATEGORY = C_iSCSI_CATEGORY;
	iSCSI_CATEGORY_LARGE = C_iSCSI_CATEGORY_LARGE;
	ARRAY_CATEGORY = C_ARRAY_CATEGORY;
	ARRAY_CATEGORY_LARGE = C_ARRAY_CATEGORY_LARGE;
	SUBSYSTEM_SMALL = C_SUBSYSTEM_SMALL;
	SUBSYSTEM_LARGE = C_SUBSYSTEM_LARGE;
	INITIATOR_SMALL = C_INITIATOR_SMALL;
	INITIATOR_LARGE = C_INITIATOR_LARGE;
	ISNS_SMALL = C_ISNS_SMALL;	
	ISNS_LARGE = C_ISNS_LARGE;
	DOMAIN_SMALL = C_DOMAIN_SMALL;
	DOMAIN_LARGE = C_DOMAIN_LARGE;
	DOMAIN_SET_SMALL = C_DOMAIN_SET_SMALL;	
	DOMAIN_SET_LARGE = C_DOMAIN_SET_LARGE;
	TARGET_SMALL = C_TARGET_SMALL;
	TARGET_LARGE = C_TARGET_LARGE;
	ADAPTER_SMALL = C_ADAPTER_SMALL;	
	ADAPTER_LARGE = C_ADAPTER_LARGE;
	PORTAL_SMALL = C_PORTAL_SMALL;	
	PORTAL_LARGE = C_PORTAL_LARGE;
	PORTALGROUP_SMALL = C_PORTALGROUP_SMALL;	
	PORTALGROUP_LARGE = C_PORTALGROUP_LARGE;
	SESSION_SMALL =	C_SESSION_SMALL;	
	SESSION_LARGE =	C_SESSION_LARGE;
	CONNECTION_SMALL = C_CONNECTION_SMALL;	
	CONNECTION_LARGE = C_CONNECTION_LARGE;
	TARGETPORTAL_SMALL = C_TARGETPORTAL_SMALL;
	TARGETPORTAL_LARGE = C_TARGETPORTAL_LARGE;
	LUN_SMALL = C_LUN_SMALL;
	LUN_LARGE = C_LUN_LARGE;
	// These read the static C_LUN_ fields set at the top of the constructor. Placed above those
	// calls, they would copy the previous instance's icons, or null on a first construction.
	LUN_IDLE_SMALL = C_LUN_IDLE_SMALL;
	LUN_IDLE_LARGE = C_LUN_IDLE_LARGE;
	LUN_FOREIGN_SMALL = C_LUN_FOREIGN_SMALL;
	LUN_FOREIGN_LARGE = C_LUN_FOREIGN_LARGE;
	ALERT_10 = C_ALERT_10;
	ALERT_12 = C_ALERT_12;
	ERROR_SMALL = C_ERROR_SMALL;
	ERROR_LARGE = C_ERROR_LARGE;
	WARNING_SMALL = C_WARNING_SMALL;
	WARNING_LARGE = C_WARNING_LARGE;
	INFO_SMALL = C_INFO_SMALL;
	INFO_LARGE = C_INFO_LARGE;
	ACTIVE_ALERT_SMALL = C_ACTIVE_ALERT_SMALL;
	ACTIVE_ALERT_LARGE = C_ACTIVE_ALERT_LARGE;
	CHECK_SMALL = C_CHECK_SM;
	CREATE_VOLUME_WATERMARK = C_CREATE_VOLUME_WATERMARK;
	CREATE_VOLUME_WATERMARK_OVERLAY = 
	    C_CREATE_VOLUME_WATERMARK_OVERLAY;
	CREATE_VOLUME_BANNER = C_CREATE_VOLUME_BANNER;
	NEW_DG_WATERMARK = C_NEW_DG_WATERMARK;
	NEW_DG_WATERMARK_OVERLAY = C_NEW_DG_WATERMARK_OVERLAY;
	NEW_DG_BANNER = C_NEW_DG_BANNER;
	ADD_DISK_WATERMARK = C_ADD_DISK_WATERMARK;
	ADD_DISK_WATERMARK_OVERLAY = C_ADD_DISK_WATERMARK_OVERLAY;
	ADD_DISK_BANNER = C_ADD_DISK_BANNER;
	SPLIT_DG_WATERMARK = C_SPLIT_DG_WATERMARK;
	SPLIT_DG_WATERMARK_OVERLAY = C_SPLIT_DG_WATERMARK_OVERLAY;
	SPLIT_DG_BANNER = C_SPLIT_DG_BANNER;
	MERGE_DISK_WATERMARK = C_MERGE_DISK_WATERMARK;
	MERGE_DISK_WATERMARK_OVERLAY = C_MERGE_DISK_WATERMARK_OVERLAY;
	MERGE_DISK_BANNER = C_MERGE_DISK_BANNER;
	VSS_SNAPSHOT_WATERMARK = C_VSS_SNAPSHOT_WATERMARK;
	VSS_SNAPSHOT_WATERMARK_OVERLAY = 
	    C_VSS_SNAPSHOT_WATERMARK_OVERLAY;
	VSS_SNAPSHOT_BANNER = C_VSS_SNAPSHOT_BANNER;
	 VSS_COW_SNAPSHOT_WATERMARK = C_VSS_COW_SNAPSHOT_WATERMARK;
	 VSS_COW_SNAPSHOT_WATERMARK_OVERLAY = 
	    C_VSS_COW_SNAPSHOT_WATERMARK_OVERLAY;
	 VSS_COW_SNAPSHOT_BANNER = C_VSS_COW_SNAPSHOT_BANNER;
	 VSS_SQL_COW_SNAPSHOT_WATERMARK = C_VSS_SQL_COW_SNAPSHOT_WATERMARK;
	 VSS_SQL_COW_SNAPSHOT_WATERMARK_OVERLAY = 
	    C_VSS_SQL_COW_SNAPSHOT_WATERMARK_OVERLAY;
	 VSS_SQL_COW_SNAPSHOT_BANNER = C_VSS_SQL_COW_SNAPSHOT_BANNER;
	VSS_RESTORE_WATERMARK = C_VSS_RESTORE_WATERMARK;
	VSS_RESTORE_WATERMARK_OVERLAY = 
	    C_VSS_RESTORE_WATERMARK_OVERLAY;
	VSS_RESTORE_BANNER = C_VSS_RESTORE_BANNER;
	VSS_SNAPBACK_WATERMARK = C_VSS_SNAPBACK_WATERMARK;
	VSS_SNAPBACK_WATERMARK_OVERLAY = C_VSS_SNAPBACK_WATERMARK_OVERLAY;
	VSS_SNAPBACK_BANNER = C_VSS_SNAPBACK_BANNER;
	ARRAY_SET_WATERMARK = C_ARRAY_SET_WATERMARK;
	ARRAY_SET_WATERMARK_OVERLAY = C_ARRAY_SET_WATERMARK_OVERLAY;
	ARRAY_SET_BANNER = C_ARRAY_SET_BANNER;
	CAPMONITORING_WATERMARK = C_CAPMONITORING_WATERMARK;
	CAPMONITORING_WATERMARK_OVERLAY = 
	    C_CAPMONITORING_WATERMARK_OVERLAY;
	CAPMONITORING_BANNER = C_CAPMONITORING_BANNER;
	AUTOGROW_WATERMARK = C_AUTOGROW_WATERMARK;
	AUTOGROW_WATERMARK_OVERLAY = C_AUTOGROW_WATERMARK_OVERLAY;
	AUTOGROW_BANNER = C_AUTOGROW_BANNER;
	// Last group of copies; nothing after this in the constructor depends on them.
	TASKPAD     =  C_TASKPAD;
	TASKPAD_LARGE = C_TASKPAD_LARGE;
	MIRROR_ADD =  C_MIRROR_ADD;
	MIRROR_ADD_LARGE = C_MIRROR_ADD_LARGE;
        EXPAND_VOLUME = C_EXPAND_VOLUME;
	EXPAND_VOLUME_LARGE = C_EXPAND_VOLUME_LARGE;
	EDIT_CONFIG = C_EDIT_CONFIG;
	EDIT_CONFIG_LARGE = C_EDIT_CONFIG_LARGE;
	
    }

    /**
     * Drops the references held by most static aliases so the images can be collected once nothing
     * else holds them. The final fields of any live VxVmImages still point at them. It does not
     * touch the C_LUN_ statics or aliases such as OPEN, COPY, ABOUT, PRINT, SEARCH, STATISTIC,
     * DISK_SSD, PLEX_SNAP and TARGETPORTAL_SMALL. A cleared alias reads as null until another
     * instance is constructed.
     */
    public static void cleanup()
    {
	// Only the small create icons are cleared; CREATE_VOLUME_LARGE and CREATE_DISKGROUP_LARGE stay
	// set.
	CREATE_VOLUME = null;
	CREATE_DISKGROUP = null;
	HOT_RELOCATION = null;
	CAP_MONITOR = null;
	STAT_MONITOR = null;
	TASK_THROTTLE = null;
	CONFIG_LARGE = null;
	SMTP=null;
	VXCBR = null;
	DISK_ALIGNMENT = null;

	SUBDISK_CATEGORY = null;
	SUBDISK_LARGE = null;
	SUB_DISK = null;
	SUBDISK = null;
	GAP_LARGE = null;
	GAP = null;
	PATH = null;
	PATH_PREF = null;
	PATH_LARGE = null;
	PATH_PREF_LARGE = null;
	ACTIVE_PATH = null;
	ACTIVE_PATH_PREF = null;
	ACTIVE_PATH_LARGE = null;
	ACTIVE_PATH_PREF_LARGE = null;
	ARRAY = null;
	ARRAY_LARGE = null;
	FAMILY = null;
	FAMILY_LARGE = null;
	MPIO_CATEGORY = null;
	MPIO_CATEGORY_LARGE = null;
	CONTROLLER = null;
	CONTROLLER_LARGE = null;
	CONTROLLER_CATEGORY = null;
	CONTROLLER_CATEGORY_LARGE = null;
	ENCLOSURE = null;
	ENCLOSURE_LARGE = null;
	ENCLOSURE_CATEGORY = null;
	ENCLOSURE_CATEGORY_LARGE = null;
	// DISK_SSD is not in this list, so it keeps its icon after cleanup.
	DISK = null;
	DISK_LARGE = null;
	DISK_CATEGORY = null;
	DISK_CATEGORY_LARGE = null;
	OFFLINE_DISK = null;
	OFFLINE_DISK_LARGE = null;
	OFFLINE_DISK_CATEGORY = null;
	ONLINE_DISK = null;
	ONLINE_DISK_LARGE = null;
	ONLINE_DISK_CATEGORY = null;
	FREE_DISK = null;
	FREE_DISK_LARGE = null;
	FREE_DISK_CATEGORY = null;
	EXTERNAL_DISK = null;
	EXTERNAL_DISK_LARGE = null;
	DISK_CLUSTER = null;
	DISK_CLUSTER_LARGE = null;
	SAN_DISK = null;
	SAN_DISK_LARGE = null;
	DISK_EXTPARTION = null;
	DISK_EXTPARTION_LARGE = null;
	TP_DISK = null;
	TP_DISK_LARGE = null;
	TP_RECLAIM_DISK = null;
	TP_RECLAIM_DISK_LARGE = null;
	FILESYS = null;
	FILESYS_LARGE = null;
	FILESYS_CATEGORY = null;
	FILESYS_CATEGORY_LARGE = null;
	DISK_GROUP = null;
	DISK_GROUP_LARGE = null;
	DISK_GROUP_CATEGORY = null;
	DISK_GROUP_CATEGORY_LARGE = null;
	DISK_GROUP_CLUSTER = null;
	DISK_GROUP_CLUSTER_LARGE = null;
	DISK_GROUP_DEPORTED = null;
	DISK_GROUP_DEPORTED_LARGE = null;
	DISK_GROUP_PRIVATE = null;
	DISK_GROUP_PRIVATE_LARGE = null;
	DISK_GROUP_LDM = null;
	DISK_GROUP_LDM_LARGE = null;
	// The PLEX_SNAP aliases are left set here, unlike the log and mirror plex aliases cleared
	// next.
	PLEX = null;
	PLEX_LARGE = null;
	PLEX_CATEGORY = null;
	PLEX_LOG = null;
	PLEX_LOG_LARGE = null;
	PLEX_LOG_CATEGORY = null;
	PLEX_MIRROR = null;
	PLEX_MIRROR_LARGE = null;
	PLEX_MIRROR_CATEGORY = null;
	VOLUME = null;
	VOLUME_LARGE = null;
	VOLUME_CATEGORY = null;
	VOLUME_CATEGORY_LARGE = null;
	SAN_VOLUME = null;
	SAN_VOLUME_LARGE = null;
	READONLY_VOLUME = null;
	READONLY_VOLUME_LARGE = null;
	VOLUME_SHADOW_STORAGE = null;
	VOLUME_QLOG = null;
	VOLUME_QLOG_LARGE = null;
	VOLUME_QLOG_DETACHED = null;
	VOLUME_QLOG_DETACHED_LARGE = null;
	MIRROR = null;
	MIRROR_LARGE = null;
	LOG = null;
	LOG_LARGE = null;
	CDROM = null;
	CDROM_LARGE = null;
	CDROM_CATEGORY = null;
	CDROM_CATEGORY_LARGE = null;
	HOST = null;
	HOST_LARGE = null;
	HOST_CATEGORY = null;
	// On non-Windows hosts FOLDER, MAGENTA_BLOCK and BLUE_BLOCK were never assigned by the
	// constructor, so nulling them changes nothing there.
	BANNER = null;
	WATERMARK = null;
	GENERIC = null;
	FOLDER = null;
	MAGENTA_BLOCK = null;
	BLUE_BLOCK = null;

	// COLLAPSE_VOLUME is not cleared alongside these.
	COLLAPSE_DISK = null;
	EXPAND_DISK = null;
	SHOW_VOLUME_DETAILS = null;
	DISK_PROJECTION = null;
	RELAYOUT = null;
	CONCAT = null;
	CONCATPRO = null;
	STRIPED = null;
	STRIPEDPRO = null;
	RAID5 = null;
	MIXED = null;
	
	// CLUSTER_NODE_CATEGORY and its large twin are not in this group and stay set.
	CLUSTER_NODE_SMALL = null;
	CLUSTER_NODE_LARGE = null;
	CLUSTER_NODE_INACTIVE_SMALL = null;
	CLUSTER_NODE_INACTIVE_LARGE = null;
	iSNS_CATEGORY = null;
	iSNS_CATEGORY_LARGE = null;
	iSCSI_CATEGORY = null;
	iSCSI_CATEGORY_LARGE = null;
	ARRAY_CATEGORY = null;
	ARRAY_CATEGORY_LARGE = null;
	SUBSYSTEM_SMALL = null;
	SUBSYSTEM_LARGE = null;
	INITIATOR_SMALL = null;
	INITIATOR_LARGE = null;
	ISNS_SMALL = null;	
	ISNS_LARGE = null;		
	DOMAIN_SMALL = null;
	DOMAIN_LARGE = null;		
	DOMAIN_SET_SMALL = null;	
	DOMAIN_SET_LARGE = null;		
	TARGET_SMALL = null;
	TARGET_LARGE = null;
	ADAPTER_SMALL = null;	
	ADAPTER_LARGE = null;
	PORTAL_SMALL = null;	
	PORTAL_LARGE = null;
	PORTALGROUP_SMALL = null;	
	PORTALGROUP_LARGE = null;
	SESSION_SMALL = null;	
	SESSION_LARGE = null;
	CONNECTION_SMALL = null;	
	CONNECTION_LARGE = null;
	// The LUN_ aliases are cleared, but the static C_LUN_IDLE_* and C_LUN_FOREIGN_* fields they
	// copied are not. Those four images stay referenced through the C_ names.
	LUN_SMALL = null;
	LUN_LARGE = null;
	LUN_IDLE_SMALL = null;
	LUN_IDLE_LARGE = null;
	LUN_FOREIGN_SMALL = null;
	LUN_FOREIGN_LARGE = null;
	ALERT_10 = null;
	ALERT_12 = null;
	// ACTIVE_ALERT_SMALL and ACTIVE_ALERT_LARGE are not in this list, though the neighbouring
	// error, warning and info pairs are.
	ERROR_SMALL = null;
	ERROR_LARGE = null;
	WARNING_SMALL = null;
	WARNING_LARGE = null;
	INFO_SMALL = null;
	INFO_LARGE = null;
	CREATE_VOLUME_WATERMARK = null;
	CREATE_VOLUME_WATERMARK_OVERLAY = null;
	CREATE_VOLUME_BANNER = null;
	NEW_DG_WATERMARK = null;
	NEW_DG_WATERMARK_OVERLAY = null;
	NEW_DG_BANNER = null;
	ADD_DISK_WATERMARK = null;
	ADD_DISK_WATERMARK_OVERLAY = null;
	ADD_DISK_BANNER = null;
	SPLIT_DG_WATERMARK = null;
	SPLIT_DG_WATERMARK_OVERLAY = null;
	SPLIT_DG_BANNER = null;
	MERGE_DISK_WATERMARK = null;
	MERGE_DISK_WATERMARK_OVERLAY = null;
	MERGE_DISK_BANNER = null;
	// Only the VSS_SNAPSHOT_ and VSS_RESTORE_ triples are cleared. The VSS_COW_SNAPSHOT_,
	// VSS_SQL_COW_SNAPSHOT_ and VSS_SNAPBACK_ aliases keep their objects.
	VSS_SNAPSHOT_WATERMARK = null;
	VSS_SNAPSHOT_WATERMARK_OVERLAY = null;
	VSS_SNAPSHOT_BANNER = null;
	VSS_RESTORE_WATERMARK = null;
	VSS_RESTORE_WATERMARK_OVERLAY = null;
	VSS_RESTORE_BANNER = null;
	ARRAY_SET_WATERMARK = null;
	ARRAY_SET_WATERMARK_OVERLAY = null;
	ARRAY_SET_BANNER = null;
	CAPMONITORING_WATERMARK = null;
	CAPMONITORING_WATERMARK_OVERLAY = null;
	CAPMONITORING_BANNER = null;
  	AUTOGROW_WATERMARK = null;
	AUTOGROW_WATERMARK_OVERLAY = null;
	AUTOGROW_BANNER = null;
	TASKPAD = null;
	TASKPAD_LARGE= null;
	MIRROR_ADD = null;
	MIRROR_ADD_LARGE = null;
	EXPAND_VOLUME = null;
	EXPAND_VOLUME_LARGE = null;
	EDIT_CONFIG = null;
	EDIT_CONFIG_LARGE = null;
	// Of the menu aliases set first in the constructor, only these two are cleared. OPEN, COPY,
	// ABOUT, PRINT and the SEARCH and STATISTIC aliases are not.
	ABOUT_VERITAS = null;
	ONLINE_REG = null;
	WRITER_CATEGORY = null;
	WRITER = null;
	SQLWRITER = null;
	INSTANCE = null;
	VSS_DB = null;
	VSS_LOG = null;
	VSS_DB_FILEVOLUME = null;
	COMPONENT = null;
	SUBCOMPONENT = null;
	SCHEDULEDTASKS = null;
	SCHEDULE = null;

	WRITER_LARGE = null;
	SQLWRITER_LARGE = null;
	INSTANCE_LARGE = null;
	COMPONENT_LARGE = null;
	SUBCOMPONENT_LARGE = null;

	APP_NODE = null;
	APP_NODE_LARGE = null;
	SQLSERVER_NODE = null;
	SQLSERVER_NODE_LARGE = null;
	EXCHANGE_NODE = null;
	EXCHANGE_NODE_LARGE = null;
	SP_NODE = null;
	SP_NODE_LARGE = null;
	FARM = null;
	FARM_LARGE = null;
	WEBAPP = null;
	WEBAPP_LARGE = null;
	SEARCH_INDEX = null;
	SEARCH_INDEX_LARGE = null;
	CONTENT_DB = null;
	CONTENT_DB_LARGE = null;
	CONFIG_DB = null;
	CONFIG_DB_LARGE = null;
	WSSADMIN_WEB = null;
	WSSADMIN_WEB_LARGE = null;	
	SEARCH_INDEX_REMOTE = null;
	SEARCH_INDEX_REMOTE_LARGE = null;
	CONTENT_DB_REMOTE = null;
	CONTENT_DB_REMOTE_LARGE = null;
	CONFIG_DB_REMOTE = null;
	CONFIG_DB_REMOTE_LARGE = null;
	APP_EV_NODE = null;
	APP_EV_NODE_LARGE = null;
	INDEX_LOCATION_NODE = null;
	INDEX_LOCATION_NODE_LARGE = null;
	ALL_PARTITION_NODE = null;
	ALL_PARTITION_NODE_LARGE = null;
	SITE_NODE = null;
	SITE_NODE_LARGE = null;
	OPEN_PARTITION_NODE = null;  
	OPEN_PARTITION_NODE_LARGE = null;
	CLOSED_PARTITION_NODE = null;
	CLOSED_PARTITION_NODE_LARGE = null;
	READY_PARTITION_NODE = null;
	READY_PARTITION_NODE_LARGE = null;
	VAULT_STORE_GROUP_NODE = null;  
	VAULT_STORE_GROUP_NODE_LARGE = null;
	VAULT_STORE_NODE = null;
	VAULT_STORE_NODE_LARGE = null;

	// After these, the private message fields of a live instance are the only references this
	// class still holds to these five images.
	SUCCESS_32 = null;
	ERROR_32 = null;
	EXCLAMATION_32 = null;
	INFORMATION_32 = null;
	QUESTION_32 = null;
    }

    
    /**
     * Resolves name with Class.getResource. A path without a leading slash is taken relative to
     * the package of getClass(), so for this class "images/disk16.gif" means
     * vrts/vxvm/ce/images/disk16.gif on the classpath. A subclass in another package would look in
     * its own package. Field initializers call this before the constructor body runs; it reads no
     * instance field, so initialization order does not affect it.
     */
    private ImageIcon getImage(String name)
    {
	// Stays null on success, because the try returns directly; only the catch path assigns it.
	ImageIcon image = null;
	try
	{
	    // getResource returns null when the path is absent; any exception raised while building
	    // the icon from that result is handled below.
	    return new ImageIcon(getClass().getResource(name));
	}
	catch (Exception e)
	{
	    // The message carries the failing path. The fallback below runs only if Bug.fail returns
	    // normally.
	    Bug.fail("Error - missing image " + name);
	    // Falls back to the shared error icon, building a new ImageIcon each time a path fails.
	    // This load sits outside any try, so if it throws, the exception leaves getImage and
	    // aborts construction of the VxVmImages instance.
	    image = new ImageIcon(getClass().getResource("images/error_16.gif"));
	}
	// Reached only through the catch, and then holds the fallback icon.
	return image;
    }
}
