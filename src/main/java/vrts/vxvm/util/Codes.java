/*
 * Holds, as public static fields, the codes the rest of the program passes around: lowercase
 * object type names, braced GUID strings, numeric operation and request codes, single-bit flag
 * masks and event topic names. Every field except svmProps has a constant initializer, so Java
 * copies its value into each caller at that caller's compile time, and a changed value needs those
 * callers rebuilt. svmProps is the one mutable slot, a shared PropertySet that starts null and is
 * cleared by reset(). Many numbers and strings are reused across groups, so a value alone does not
 * always show which group it came from.
 */
package vrts.vxvm.util;

import vrts.ob.ci.dom.PropertySet;

/**
 * The class is final and its only constructor is private, so it is never subclassed or
 * instantiated, and each member is read as Codes.NAME. Reading a constant needs no setup or call
 * order. Only svmProps can change while the program runs.
 */
public final class Codes {

	// Object Type Codes...

	public static final String VRTS_VXVM_DISKGROUP = "vrts_vxvm_diskgroup";
	/**
	 * The uppercase VRTS_VXVM_* names here carry exactly the same text as the lowercase
	 * vrts_vxvm_* names that follow; both volume names hold "vrts_vxvm_volume", for instance. Java
	 * interns string literals, so Codes.VRTS_VXVM_VOLUME == Codes.vrts_vxvm_volume is true.
	 * Strings built or read at run time must still be compared with equals().
	 */
	public static final String VRTS_VXVM_VOLUME    = "vrts_vxvm_volume";
	public static final String VRTS_VXVM_PLEX      = "vrts_vxvm_plex";
	public static final String VRTS_VXVM_GAP       = "vrts_vxvm_gap";
	public static final String VRTS_VXVM_SUBDISK   = "vrts_vxvm_subdisk";
	public static final String VRTS_VXVM_DISK      = "vrts_vxvm_disk";
	/**
	 * Holds the bare prefix that the vrts_vxvm_* names in this class start with, without a
	 * trailing underscore; vrts_vxvm_disk is this text followed by "_disk". A startsWith test on
	 * it therefore matches all of those names at once.
	 */
	public static final String vrts_vxvm           = "vrts_vxvm";
	public static final String vrts_vxvm_diskgroup = "vrts_vxvm_diskgroup";
	public static final String vrts_vxvm_volume    = "vrts_vxvm_volume";
	public static final String vrts_vxvm_plex      = "vrts_vxvm_plex";
	public static final String vrts_vxvm_gap       = "vrts_vxvm_gap";
	public static final String vrts_vxvm_subdisk   = "vrts_vxvm_subdisk";
	public static final String vrts_vxvm_disk      = "vrts_vxvm_disk";
	public static final String vrts_vxvm_cdrom     = "vrts_vxvm_cdrom";
	public static final String vrts_vxvm_misc      = "vrts_vxvm_misc";
	public static final String vrts_vxvm_statistics = "vrts_vxvm_statistics";
	public static final String vrts_vxvm_subdisk_relocated = "vrts_vxvm_subdisk_relocated";
	public static final String vrts_vxvm_region    = "vrts_vxvm_region";
	/**
	 * Unlike its neighbours, this type name keeps capital letters, "VRTS_Task". A case-sensitive
	 * equals() against "vrts_task" fails. The task event topics further down embed the same
	 * mixed-case text.
	 */
	public static final String VRTS_Task           = "VRTS_Task";
	public static final String vrts_vxvm_partition = "vrts_vxvm_partition";
	public static final String  vrts_vxvm_containervolume  = "vrts_vxvm_containervolume";
	public static final String vrts_vxvm_vss_writer = "vrts_vxvm_vss_writer";
 public static final String vrts_vxvm_vss_writer_subcomponent = "vrts_vxvm_vss_writer_subcomponent";
 public static final String vrts_vxvm_vss_writer_component = "vrts_vxvm_vss_writer_component";
 public static final String vrts_vxvm_instance = "vrts_vxvm_instance";
 public static final String vrts_vxvm_db = "vrts_vxvm_db";
 public static final String vrts_vxvm_log = "vrts_vxvm_log";
 public static final String vrts_vxvm_db_filevolumes = "vrts_vxvm_db_filevolumes";

 
 /**
  * The scheduled-task names form a family: a base name followed by suffixes such as _exchange,
  * _sql, _generic, _ev and _sp. A startsWith test on the base text accepts all of them, so code
  * that must tell them apart has to compare the full string.
  */
 public final static String vrts_vxvm_scheduledtasks = "vrts_vxvm_scheduledtasks";
 public final static String vrts_vxvm_scheduledtasks_exchange = "vrts_vxvm_scheduledtasks_exchange";
 public final static String vrts_vxvm_scheduledtasks_sql = "vrts_vxvm_scheduledtasks_sql";
	public final static String vrts_vxvm_scheduledtasks_generic = "vrts_vxvm_scheduledtasks_generic";	
 public final static String vrts_vxvm_scheduledtasks_ev = "vrts_vxvm_scheduledtasks_ev";
 public final static String vrts_vxvm_scheduledtasks_sp = "vrts_vxvm_scheduledtasks_sp";
 /**
  * "vrts_vxvm_scheduledtasks".startsWith(vrts_vxvm_schedule) is true, so a prefix match on this
  * value also catches every scheduled-task name above; only equals() isolates it.
  */
 public final static String vrts_vxvm_schedule = "vrts_vxvm_schedule";
 
 public final static String veritas_vssprov_service = "veritas_vssprov_service";
 public final static String vrts_vxvm_cow_diff_area = "vrts_vxvm_cow_diff_area";
 public final static String vrts_vxvm_cow_snapshot = "vrts_vxvm_cow_snapshot";
 /**
  * The value is the uppercase text "DGOP_SMIGRATION", not a vrts_vxvm_ name like the rest of this
  * block. It is spelled the same as the int constant DGOP_SMIGRATION (2052) further down. One is a
  * String and the other an int, so neither can stand in for the other.
  */
 public final static String vrts_vxvm_dgop_smigration = "DGOP_SMIGRATION";
  /**
   * The application names follow the same base-plus-suffix pattern as the scheduled tasks, with
   * _sql, _exchange and _sp here and vrts_vxvm_application_ev declared with the EV group. A prefix
   * test on the base name matches all of them.
   */
  public final static String vrts_vxvm_application = "vrts_vxvm_application";
  public final static String vrts_vxvm_application_sql = "vrts_vxvm_application_sql";
  public final static String vrts_vxvm_application_exchange="vrts_vxvm_application_exchange";
  public final static String vrts_vxvm_application_sp="vrts_vxvm_application_sp";

 /**
  * The vrts_vxvm_sp_* names nest by suffix: a component name, then the same name with _db or
  * _index added, as in vrts_vxvm_sp_osearch, vrts_vxvm_sp_osearch_db and
  * vrts_vxvm_sp_osearch_index. A prefix match on a component name therefore also matches its _db
  * and _index names, and only equals() separates them.
  */
 public final static String vrts_vxvm_sp_farm="vrts_vxvm_sp_farm";
 public final static String vrts_vxvm_sp_webapp="vrts_vxvm_sp_webapp"; 
 public final static String vrts_vxvm_sp_configuration_db="vrts_vxvm_sp_configuration_db";
 public final static String vrts_vxvm_sp_admin_webapp="vrts_vxvm_sp_admin_webapp";
 public final static String vrts_vxvm_sp_ssp="vrts_vxvm_sp_ssp";
 public final static String vrts_vxvm_sp_webapp_db="vrts_vxvm_sp_webapp_db"; 
 public final static String vrts_vxvm_sp_admin_webapp_db="vrts_vxvm_sp_admin_webapp_db";
 public final static String vrts_vxvm_sp_ssp_db="vrts_vxvm_sp_ssp_db";
 public final static String vrts_vxvm_sp_spsearch="vrts_vxvm_sp_spsearch"; 

 public final static String vrts_vxvm_sp_spsearch_db = "vrts_vxvm_sp_spsearch_db";
 public final static String vrts_vxvm_sp_spsearch_index = "vrts_vxvm_sp_spsearch_index";
 
 public final static String vrts_vxvm_sp_osearch="vrts_vxvm_sp_osearch";
 public final static String vrts_vxvm_sp_osearch_db="vrts_vxvm_sp_osearch_db";
 public final static String vrts_vxvm_sp_osearch_index="vrts_vxvm_sp_osearch_index";
 public final static String vrts_vxvm_sp_admin_db = "vrts_vxvm_sp_admin_db";

 //EV
 public final static String vrts_vxvm_ev_db="vrts_vxvm_ev_db"; 
 /**
  * vrts_vxvm_ev_vaultstore is a prefix of vrts_vxvm_ev_vaultstore_group, and
  * vrts_vxvm_ev_partition is a separate string from vrts_vxvm_ev_all_partition. Matching these
  * names needs full-string equality.
  */
 public final static String vrts_vxvm_ev_site="vrts_vxvm_ev_site";
 public final static String vrts_vxvm_application_ev="vrts_vxvm_application_ev";
 public final static String vrts_vxvm_ev_vaultstore_group="vrts_vxvm_ev_vaultstore_group";
 public final static String vrts_vxvm_ev_vaultstore="vrts_vxvm_ev_vaultstore";
 public final static String vrts_vxvm_ev_partition="vrts_vxvm_ev_partition";
 public final static String vrts_vxvm_ev_all_partition="vrts_vxvm_ev_all_partition";
 public final static String vrts_vxvm_ev_indexlocation="vrts_vxvm_ev_indexlocation";

 /**
  * These three partition-state values are uppercase words rather than type names and are compared
  * as exact text. All three end in "_PARTITION", so that suffix alone does not tell them apart.
  */
 public final static String EV_PARTITION_TYPE_OPEN="OPEN_PARTITION";
 public final static String EV_PARTITION_TYPE_CLOSED="CLOSED_PARTITION";
 public final static String EV_PARTITION_TYPE_READY="READY_PARTITION";
 
 
//VCP_AWARE_NODE_ADDITIONS

	public final static String vrts_vxvm_base_volume = "vrts_vxvm_base_volume";
	/**
	 * The text "vrts_vxvm_volume_access_point" does not echo the Java field name, so trace uses by
	 * searching for the value as well as the field. It also begins with the text of
	 * vrts_vxvm_volume, so a startsWith test on the volume type name accepts it too.
	 */
	public final static String vrts_vcprov_volume = "vrts_vxvm_volume_access_point";

// VRTS ASL/DMP related	
	public final static String vrts_dmp  = "vrts_dmp";
	/**
	 * vrts_dmp, declared just above, holds the bare prefix of the three DMP names here, so a
	 * startsWith test on it accepts the controller, enclosure and path names alike.
	 */
	public final static String vrts_dmp_controller = "vrts_dmp_controller";
	public final static String vrts_dmp_enclosure = "vrts_dmp_enclosure";
	public final static String vrts_dmp_path ="vrts_dmp_path";
	/**
	 * These MPIO field names drop the "_prov" that their values contain: vrts_mpio_path holds
	 * "vrts_mpio_prov_path". Code elsewhere sees only the stored text.
	 */
	public final static String vrts_mpio_path = "vrts_mpio_prov_path";
	public final static String vrts_mpio_array = "vrts_mpio_prov_array";
	public final static String vrts_mpio_dsm = "vrts_mpio_prov_dsm";
	public static final String vrts_vxvm_dco_log = "vrts_vxvm_dco_log";
	/**
	 * This lowercase type name is a different kind of value from vrts_mpio_dsm_centric further
	 * down, which holds a braced GUID string. Despite the similar names, the two are not
	 * interchangeable.
	 */
	public static final String vrts_mpio_prov_dsm_centric = "vrts_mpio_prov_dsm_centric";

 //System info provider

	public static final String vrts_system = "vrts_system";

 //Quick Search
 
	public static final String vrts_vxvm_search = "vrts_vxvm_search";

 //Volumes Grouping
 
	public static final String VRTS_SystemGroup = "VRTS_SystemGroup";

 //Alert provider

	public static final String vrts_vxvm_alert = "vrts_vxvm_alert";

 //FailDiskList
 
 public static final String vrts_vxvm_disk_failed = "vrts_vxvm_disk_failed";
 /**
  * vrts_vxvm_disk_failed and vrts_vxvm_disk_removed both start with the text of vrts_vxvm_disk, so
  * a startsWith test on the disk type name also accepts them. Use equals() to keep the three
  * apart.
  */
 public static final String vrts_vxvm_disk_removed = "vrts_vxvm_disk_removed";
 public static final String vrts_vxvm_private_volume = "vrts_vxvm_private_volume";

// FS Management related

 public final static String vrts_fs_basic     = "vrts_fs_basic";
 /**
  * The file-system type names all start with "vrts_fs_". vrts_fs_vxfs is a prefix of
  * vrts_fs_vxfs_lite, and vrts_fs_ext2 and vrts_fs_ext3 differ only in their last character, so
  * only exact comparison separates them.
  */
 public final static String vrts_fs_type      = "vrts_fs_type";
 public final static String vrts_fs_nt        = "vrts_fs_nt";
 public final static String vrts_fs_unix      = "vrts_fs_unix";
 public final static String vrts_fs_vxfs      = "vrts_fs_vxfs";
 
 public final static String vrts_fs_vxfs_lite = "vrts_fs_vxfs_lite";
 public final static String vrts_fs_ufs       = "vrts_fs_ufs";
 public final static String vrts_fs_jfs       = "vrts_fs_jfs";
 public final static String vrts_fs_j2        = "vrts_fs_j2";
 public final static String vrts_fs_hfs       = "vrts_fs_hfs";
 public final static String vrts_fs_ext2       = "vrts_fs_ext2";
 public final static String vrts_fs_ext3       = "vrts_fs_ext3";

 //iSCSI related
 
 public final static String vrts_iscsi_dds = "vrts_iscsi_dds";
 /**
  * The iSCSI type names share "vrts_iscsi_", and several are prefixes of others. vrts_iscsi_dd is
  * a prefix of vrts_iscsi_dds, vrts_iscsi_portal of vrts_iscsi_portalgroup, vrts_iscsi_target of
  * vrts_iscsi_targetportal, and vrts_iscsi_initiator of vrts_iscsi_initiatoradapter. Compare whole
  * strings.
  */
 public final static String vrts_iscsi_dd = "vrts_iscsi_dd";
 public final static String vrts_iscsi_initiator = "vrts_iscsi_initiator";
 public final static String vrts_iscsi_initiatoradapter = "vrts_iscsi_initiatoradapter";
 public final static String vrts_iscsi_iscsi = "vrts_iscsi_iscsi";
 public final static String vrts_iscsi_isns = "vrts_iscsi_isns";
 public final static String vrts_iscsi_lun = "vrts_iscsi_lun";
 public final static String vrts_iscsi_node = "vrts_iscsi_node";
 public final static String vrts_iscsi_portal = "vrts_iscsi_portal";
 public final static String vrts_iscsi_portalgroup = "vrts_iscsi_portalgroup";
 public final static String vrts_iscsi_subsystem = "vrts_iscsi_subsystem";
 public final static String vrts_iscsi_target = "vrts_iscsi_target";
 public final static String vrts_iscsi_targetportal = "vrts_iscsi_targetportal";
 public final static String vrts_iscsi_session = "vrts_iscsi_session";
 public final static String vrts_iscsi_connection = "vrts_iscsi_connection";
 public final static String vrts_iscsi_drive = "vrts_iscsi_drive";
 public final static String vrts_iscsi_path = "vrts_iscsi_path";
 public final static String vrts_iscsi_entity = "vrts_iscsi_entity";
 
 public final static String vrts_vxvm_track_alignment = "vrts_vxvm_track_alignment";

 public final static String vrts_vxvm_cluster_node = "vrts_vxvm_cluster_node";
 
 /**
  * These policy-manager type names pair by name with the braced POLICY_MANAGER_INTF_* strings
  * further down. A type name and its interface string are different texts, so code expecting one
  * does not match the other.
  */
 public final static String vrts_vx_policy_manager_smtp_user = "vrts_vx_policy_manager_smtp_user";
 public final static String vrts_vx_policy_manager_volume_capacity_policy = "vrts_vx_policy_manager_volume_capacity_policy";
 public final static String vrts_vx_policy_manager_system_policies = "vrts_vx_policy_manager_system_policies";
 public final static String vrts_vx_policy_manager_volume_cache_policy = "vrts_vx_policy_manager_volume_cache_policy";

	/**
	 * From here on, many values are GUIDs written as text inside braces. Letter case varies
	 * between constants, and String.equals is case-sensitive, so an uppercase and a lowercase
	 * spelling of the same hex digits compare unequal; equalsIgnoreCase treats them as equal.
	 */
	public static final String vrts_mpio_guid="{74162FE4-1435-417B-CF35-B95FEF7308B6}";
	public static final String vrts_mpio_dsm_centric="{032b0d9a-dc13-435b-9984-b64bb9de08b6}";
	
	public static final String vrts_vxvm_msgcat = "{616cb51c-1dd2-11b2-9623-0800209ead9c}";
	/**
	 * This holds the same text as vrts_vxvm_statguid further down. vrts_vxvm_dgsj_guid on the next
	 * line equals vrts_vxvm_splitjoinmove. Changing one member of such a pair without the other
	 * makes code that uses the two names disagree.
	 */
	public static final String vrts_vxvm_stat = "{6b14f543-38e3-461a-aa93-723fc03652a4}";
	public static final String vrts_vxvm_dgsj_guid = "{616cba80-1dd2-11b2-9623-0800209ead9c}";
	public static final String vrts_system_guid = "{9452c1d7-9a89-4cdf-b3df-1ee1d7d002d9}";
	public static final String vrts_ftdisk_guid = "{914440ac-cb6c-49fb-8998-00afb9b6f73c}";
	public static final String vrts_winext_guid = "{b2a432b9-a074-4bf7-8ee0-a13ab13328dc}";
	/**
	 * The attached and detached values repeat the texts of qlog_enabled_guid and
	 * qlog_disabled_guid further down, in that order.
	 */
	public static final String vrts_vxvm_volume_qlog_attached ="{3c019202-1dd2-11b2-ae7e-080020a6b427}";
	public static final String vrts_vxvm_volume_qlog_detached ="{3e9e52ac-1dd2-11b2-ae7e-080020a6b427}";

 /**
  * Holds the same text as persistent_task further down, so either name yields an equal string.
  */
 public final static String vrts_persistent_task = "{e5c517df-bad6-46a4-93e7-bb8f97b4ba20}";
//VSS provider GUID  

 public final static String vss_prov_guid = "{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}"; 

 //  FS Management GUIDs...
 
 public static final String vrts_fs_guid="{93b228b0-2b64-11d3-b74b-00105a24bfbf}";
 public static final String vrts_mount_guid="{2f0eafcd-7b86-4f9b-bd98-d61ce4211f8f}";
	
 // Layout Management GUIDs...

	public static final String vrts_vxvm_guid = "{61678c9a-1dd2-11b2-9623-0800209ead9c}";
	public static final String vrts_shrink_guid = "{ed529cc6-1dd1-11b2-84c2-080020f9117f}";

	// Disk Management GUIDs...
	
	public static final String vrts_cdsdisk_guid = "{18B3C872-9186-474d-8472-B3D069541CD7}";
	public static final String vrts_unixdisk_guid = "{0E94ACC1-2B1D-4665-8642-EA7DCE539EEF}";

	// Thin Provisioning GUID...
	public static final String vrts_tp_guid = "{b4c27574-8ea4-44b2-91c0-817b3f9556e8}";
	
	// VSS related
	public static final String vss_spscheduler_intf = "{c81b16ca-aa2f-4e0e-91ab-472e56569d60}";
	/**
	 * This carries the same hex digits as vss_prov_guid just above, but in lowercase, so equals()
	 * between the two is false while equalsIgnoreCase() is true. The next two values repeat
	 * RBA_VSS_SNAPSHOT_INTF and RBA_VSS_INFORMATION_INTF exactly.
	 */
	public static final String vss_provider_intf = "{22fbdcdb-fcde-40d6-84c0-d9b2d0462570}";
	public static final String vss_snapshot_intf = "{f427391c-2e53-4fb1-a7dc-3929277cb617}";
	public static final String vss_information_intf = "{6d640ac3-03c9-41fe-8d83-772cb00f56a2}";
	
 // SystemOps...

	public static final int SYSTEMOP_RESTART = 11001;

	public static final int VDS_DISK_ONLINE    = 13301;
	public static final int VDS_DISK_OFFLINE   = 13302;
	public static final int VDS_MTHD_DISKADD   = 13303;
	public static final int VDS_MTHD_DISKCHECK = 13304;
	
 // Basic volume operations
	
	public static final int BASIVOL_ASYNC_SHRINK = 13208;
	//Disk operations

	public static final int DISKOP_WRITE_SIGNATURE = 1108;

	/**
	 * The disk operation and request codes sit mostly in the 1000s, with DISKREQ_* codes
	 * interleaved among the DISKOP_* ones. The numbers are not contiguous: a range check over 1001
	 * to 1016 would miss codes such as 1108, 1120 or 1500.
	 */
	public static final int DISKOP_OFFLINE     = 1001;
	public static final int DISKOP_ONLINE      = 1002;
	/**
	 * DISKOP_RENAME holds 3004, the same value as VOLOP_RENAME. A receiver that sees 3004 cannot
	 * tell from the number alone which was meant. The two cannot both be case labels in one
	 * switch, because Java rejects duplicate case constants.
	 */
	public static final int DISKOP_RENAME      = 3004;
	public static final int DISKOP_EVACUATE    = 1004;
	public static final int DISKOP_REMOVE      = 1006;
	public static final int DISKOP_DISCONNECT  = 1007;
	public static final int DISKOP_RECOVER     = 1008;
	public static final int DISKOP_INIT        = 1009;
	public static final int DISKOP_SETSPARE    = 1010;
	public static final int DISKOP_SETRESERVE  = 1011;
	public static final int DISKOP_SETNOHOTUSE = 1012;
	public static final int DISKOP_SETCOMMENT  = 1013;
	public static final int DISKREQ_GETFIELDS  = 1014;
	public static final int DISKOP_MIRROR      = 1015;
	public static final int DISKREQ_GETOBJECTS = 1016;
	public static final int DISKOP_CONVERT     = 1111;
	public static final int DISKOP_ATTACH      = 1115;
	public static final int DISKOP_DETACH      = 1116;
	/**
	 * The ping codes 6034 and 6035 sit in the 6000 range used by the MISCOP_* codes, not the 1000
	 * range of the other disk operations. The basic-disk ping pair below uses 1120 and 1121
	 * instead.
	 */
	public static final int DISKOP_PING = 6034;		
 public static final int DISKOP_STOP_PING = 6035;

	public static final int DISKOP_BASIC_PING = 1120;		
	public static final int DISKOP_BASIC_STOP_PING = 1121;
 
	/**
	 * The SMART codes take 1500 to 1503. DISKOP_QUERY_ARRAY_MIGRATION and DISKOP_ARRAY_MIGRATION,
	 * declared much later, continue the run with 1504 and 1505.
	 */
	public static final int DISKOP_GET_SMART_MONITOR_PARAM = 1500;
	public static final int DISKOP_SET_SMART_MONITOR_PARAM = 1501;
	public static final int DISKOP_ENABLE_SMART_CHECK      = 1502;
	public static final int DISKOP_GET_SMART_CHECK         = 1503;

 
	//DG Operations
	
	public static final int DGOP_DEPORT            = 2001;
	/**
	 * The disk group codes occupy the 2000s. DGOP_QUERY_SMIGRATION (2051) and DGOP_SMIGRATION
	 * (2052) are declared far below but belong to the same numeric range.
	 */
	public static final int DGOP_DESTROY           = 2002;
	public static final int DGOP_IMPORT            = 2003;
	public static final int DGOP_RECOVER           = 2004;
	public static final int DGOP_RENAME            = 2005;
	public static final int DGOP_VOLCREATE         = 2006;
	public static final int DGOP_UNRELOCATE_DISK   = 2007;
	public static final int DGOP_SETACTIVATION     = 2008;
	public static final int DGOP_UPGRADE           = 2009;
	public static final int DGREQ_STATISTICS       = 2010;
	public static final int DGOP_SETCOMMENT        = 2011;
	public static final int DGREQ_GETFIELDS        = 2012;
	public static final int DGOP_SPLIT             = 2013;
	public static final int DGOP_JOIN              = 2014;
	public static final int DGOP_QUERY_SPLIT       = 2015;
	public static final int DGOP_PROTECT_PRIVATE_DG = 2016;
	public static final int DGOP_REMOVE_DG_PROTECTION = 2017;
	public static final int DGOP_MOVE              = 2018;
	public static final int DGOP_UPGRADE_SANDG     = 2019;
	public static final int DGOP_DOWNGRADE_SANDG   = 2020;
	/**
	 * No constant in this class holds 2021 or 2023 to 2025, so a loop or table indexed by
	 * consecutive group codes would hit unnamed values.
	 */
	public static final int DGOP_CLEAR_UNRELOCATION = 2022;
	public static final int DGREQ_IS_CLUSTER_RES   = 2026;
	
	// VOLUME Operations...
	
	public static final int VOLOP_SETRDPOL      = 3002;
	/**
	 * The volume codes run in the 3000s and mix VOLOP_* operations with VOLREQ_* queries.
	 * VOLOP_SETSITETYPE (3040) belongs to this range but is declared later in the file.
	 */
	public static final int VOLOP_RENAME        = 3004;
	public static final int VOLOP_ADDMIRROR     = 3005;
	public static final int VOLOP_START         = 3006;
	public static final int VOLOP_STOP          = 3007;
	public static final int VOLOP_ADDLOG        = 3008;
	public static final int VOLOP_REMOVELOG     = 3009;	
	public static final int VOLOP_RESIZE        = 3011;
	public static final int VOLOP_CHANGELAYOUT  = 3012;
	public static final int VOLOP_STARTRELAYOUT = 3013;
	public static final int VOLOP_REVERSERELAYOUT = 3014;
	public static final int VOLOP_SNAPSTART     = 3015;
	public static final int VOLOP_SNAPSHOT      = 3016;
	public static final int VOLOP_SNAPBACK      = 3017; 
	public static final int VOLOP_SNAPCLEAR     = 3018;  
	public static final int VOLREQ_GETDEVPATHS  = 3019;
	public static final int VOLREQ_RELAYOUTSTATUS = 3020;
	public static final int VOLREQ_ISOPEN       = 3021;
	public static final int VOLOP_SNAPABORT     = 3022;
	public static final int VOLOP_PREPFORRESTORE = 3023;
	public static final int VOLOP_REMOVEMIRROR  = 3024;
	public static final int VOLREQ_MAXGROW      = 3025;
	public static final int VOLREQ_GETSTRUCTURE = 3026;
	public static final int VOLOP_SETCOMMENT    = 3027;
	public static final int VOLREQ_GETFIELDS    = 3028;
	public static final int VOLOP_REPAIRRAID5   = 3029;
	public static final int VOLOP_REPAIRMIRROR  = 3030;
	public static final int VOLOP_SETACCESS		= 3034;
	/**
	 * VOLREQ_MAXSHRINK holds 3038 while VOLREQ_MAXSHRINK_TAHOE holds 3035, so these codes are not
	 * in declaration order. VOLOP_ASYNC_SHRINK and VOLOPSHRINK_ABORT fill 3036 and 3037 between
	 * them.
	 */
	public static final int VOLREQ_MAXSHRINK    = 3038;
	public static final int VOLREQ_MAXSHRINK_TAHOE = 3035;
	public static final int VOLOP_ASYNC_SHRINK  = 3036;
 public static final int VOLOPSHRINK_ABORT  = 3037;

	// Plex Operations...
	
	public static final int PLEXOP_ATTACHMIRROR   = 4001;
	/**
	 * The plex codes use 4001 to 4006 and the subdisk codes below use 5001 to 5006, so for these
	 * two groups the thousands digit separates the object kinds.
	 */
	public static final int PLEXOP_DETACHMIRROR   = 4002;
	public static final int PLEXOP_REMOVELOG      = 4003;
	public static final int PLEXOP_REMOVEMIRROR   = 4004;
	public static final int PLEXOP_DISSOCMIRROR   = 4005;
	public static final int PLEXOP_SETCOMMENT     = 4006;
	
	// SubDisk Operations...
	
	public static final int SDOP_JOIN	     = 5001;
	public static final int SDOP_SPLIT     = 5002;
	public static final int SDOP_MOVE      = 5003;
	public static final int SDOP_DIVIDE    = 5004;
	public static final int SDREQ_GETFIELDS = 5005;
	public static final int SDOP_SETCOMMENT = 5006;

	// Misc Operations...
	
	public static final int MISCOP_DISKADD           = 6003;
	public static final int MISCOP_DISKENCAP         = 6004;
	public static final int MISCOP_DESTROY           = 6005;
	public static final int MISCOP_SETOPTS           = 6006;
	public static final int MISCREQ_DISKCHECK        = 6007;
	public static final int MISCOP_DISKMERGE         = 6008;
	public static final int MISCREQ_DISKMERGE        = 6009;
	public static final int MISCOP_IODELAYGET        = 6010;
	public static final int MISCOP_IODELAYSET        = 6011;
	public static final int MISCOP_HOTRELSET         = 6012;
	public static final int MISCOP_HOTRELGET         = 6013;
	public static final int MISCOP_RESETBUS          = 6014;
	public static final int MISCOP_REFRESH           = 6015;
	public static final int MISCOP_SNAPSHOT_VOLUMES  = 6016;
	public static final int MISCOP_CLUSTERINFO       = 6017;
	public static final int MISCOP_SNAPSET           = 6023;
	public static final int MISCOP_SNAPGET           = 6024;
	public static final int MISCOP_CBR               = 6027;
	public static final int MISCOP_SET_GUID_RECYCLING_POLICY = 6028;
	public static final int MISCOP_GET_GUID_RECYCLING_POLICY = 6029;
	public static final int MISCOP_IOTHREADSGET              = 6031;
	public static final int MISCOP_IOTHREADSSET              = 6032;
	public static final int MISCOP_SET_TRACK_ALIGNMENT       = 6033;
	public static final int MISCOP_GET_SCSI_TYPE             = 6041;
	public static final int MISCOP_SET_SCSI_TYPE             = 6042;
	public static final int MISCOP_SMARTMOVEGET              = 6043;	
	public static final int MISCOP_SMARTMOVESET              = 6044;	
 public static final int MISCOP_RECLAIM                   = 6049;
 public static final int MISCOP_RECLAIM_ABORT             = 6051;
 public static final int MISCOP_QUERY_DM_SNAP_IN          = 6052;
 public static final int MISCOP_DISABLE_DM_SNAP_IN        = 6053;
	
	// Progress operation
	
	public static final int PROGRESSOP_THROTTLE = 7001;
	public static final int PROGRESSOP_PAUSE    = 7002;
	public static final int PROGRESSOP_RESUME   = 7003;
	public static final int PROGRESSOP_ABORT   = 7004;
 /**
  * Written in hex, 0x01F5 is 1*256 + 15*16 + 5 = 501 decimal, far from the 7001 to 7004 run of the
  * other progress codes.
  */
 public static final int PROGRESSOP_CLEAR   = 0x01F5;

	// Mount Operations...
	
	public static final int MNTOP_ASSIGN_DRIVELETTER      = 8001;
	public static final int MNTOP_DELETE_DRIVELETTER      = 8002;
	public static final int MNTOP_MOUNTPOINTS             = 8003;
	public static final int MNTOP_UPDATE_MOUNTPOINTS      = 8004;
	public static final int MNTOP_DELETE_ALL_MOUNTPOINTS  = 8005;
	public static final int MNTOP_GET_ALL_MOUNTPOINTS     = 8006;
	public static final int MNTOP_GET_DRIVE_LETTER        = 8007;
 public static final int MNTOP_ASSIGN_NETWORKSHARE    = 8008;

	/**
	 * The controller codes reuse the mount numbers: CTLROP_ENABLE and CTLROP_DISABLE equal
	 * MNTOP_ASSIGN_DRIVELETTER (8001) and MNTOP_DELETE_DRIVELETTER (8002), and ENCLOSUREOP_RENAME
	 * below equals MNTOP_MOUNTPOINTS (8003). Each number identifies an operation only together
	 * with the object it is sent to.
	 */
	public static final int CTLROP_ENABLE = 8001;
	public static final int CTLROP_DISABLE = 8002;

	public static final int ENCLOSUREOP_RENAME = 8003;
	
	public static final int EXTEND_BASIC_VOLUME           = 10104;
	public static final int QUERY_EXTEND_BASIC            = 10105;
	//*********VSS*************
	public static final int VSS_SNAPSHOT_VOLUMES       = 12001;
	/**
	 * The VSS codes run 12001 to 12008 and resume at 12013 to 12017. No constant in this class
	 * holds 12009 to 12012.
	 */
	public static final int VSS_XMLFILES		   = 12002;
	public static final int VSS_QUERY_WRITER	   = 12003;
	public static final int VSS_QUERY_VOLUMES          = 12004;
	public static final int VSS_RESTORE_SUBCOMPONENTS = 12005;
	public static final int VSS_REFRESH = 12006;
	public static final int VSS_QUERY_RESTORE_SUBCOMPONENTS = 12007;
	public static final int VSS_COMPONENT_SNAPBACK = 12008;
	public static final int VSS_ADD_DIFFAREA           = 12013;
	public static final int VSS_CHANGE_DIFFAREA	   = 12014;
	public static final int VSS_QUERY_VOLS_DIFFAREAS   = 12015;
	public static final int VSS_GET_MIN_DIFF_AREA_SIZE = 12016;
	public static final int VSS_PREPARE_VOLUMES        = 12017;

	//Schedule Operations


	public static final int VSS_SCHEDOP_TASK_ADD                    = 14001;
	/**
	 * The schedule codes run 14001 to 14012 without gaps. SCHEDOP_GET_XMLFILE_DIR continues the
	 * run with 14013 even though it lacks the VSS_ prefix.
	 */
	public static final int VSS_SCHEDOP_TASK_MODIFY                 = 14002;
	public static final int VSS_SCHEDOP_TASK_DELETE                 = 14003;
	public static final int VSS_SCHEDOP_TASK_GET_ALL_TASK_LIST      = 14004; 
	public static final int VSS_SCHEDOP_TASK_GET_TYPE_TASK_LIST     = 14005; 
	public static final int VSS_SCHEDOP_TASK_GET_INFO               = 14006;  
	public static final int VSS_SCHEDOP_TASK_CHANGE_XML_LOC		= 14007;
	public static final int VSS_SCHEDOP_TASK_RAISE_LAUNCH_ALERT	 = 14008;
	public static final int VSS_SCHEDOP_TASK_REFRESH 		= 14009;
	public static final int VSS_SCHEDOP_TASK_GET_JOB_INFO		= 14010;
	public static final int VSS_SCHEDOP_VALIDATE_PATH               = 14011;
	public static final int VSS_SCHEDOP_GET_SERIAL_NUM           = 14012;

	public static final int SCHEDOP_GET_XMLFILE_DIR              = 14013;
	
 /**
  * These site codes extend existing families by number. 6055 and 6056 follow the MISCOP range,
  * 1122 and 1123 follow DISKOP_BASIC_STOP_PING (1121), and 3040 joins the volume codes.
  */
 public static final int MISCOP_HOST_SITE_SET       = 6055;
	public static final int MISCOP_HOST_SITE_REMOVE = 6056;
	public static final int DISKOP_ADDSITE     = 1122;
	public static final int DISKOP_RMSITE      = 1123;
	public static final int VOLOP_SETSITETYPE       = 3040;
		
	/**
	 * DGOP_SMIGRATION (2052) is declared before DGOP_QUERY_SMIGRATION (2051), so declaration order
	 * is not numeric order here.
	 */
	public static final int DGOP_SMIGRATION      = 2052;
	
	public static final int MISCOP_QUERY_VMS     = 6057;
	public static final int DGOP_QUERY_SMIGRATION= 2051;

		
	public static final int DISKOP_QUERY_ARRAY_MIGRATION = 1504;
	public static final int DISKOP_ARRAY_MIGRATION = 1505;

 //iSCSI Daynamic Disk Store operations

	public static final	int	DD_ADD_NODE			= 0;
	/**
	 * From here, the iSCSI, iSNS and MPIO codes are small integers, often starting at 0 within
	 * each group, so one number means different things in different groups. DD_REMOVE_NODE,
	 * DDS_DISABLE and LUN_SET_MASK all hold 1, for example. A code is meaningful only together
	 * with the interface it is sent through.
	 */
	public static final	int	DD_REMOVE_NODE		= 1;
	public static final	int	DD_DELETE_DD		= 2;

 //iSCSI DynamicDiskStore operations

	public static final	int	DDS_ENABLE			= 0;
	public static final	int	DDS_DISABLE			= 1;
	public static final	int	DDS_ADD_DD			= 2;
	public static final	int	DDS_REMOVE_DD		= 3;
	public static final	int	DDS_DELETE_DDS		= 4;

 //iSCSI IA operations

	public static final	int	IA_LOGIN_TO_TARGET			= 7;
	/**
	 * The two IA codes are declared in descending order, 7 for login before 6 for logout, and this
	 * group does not start at 0.
	 */
	public static final	int	IA_LOGOUT_FROM_TARGET		= 6;

 //iSCSI iSCSI operations

	public static final	int	ISCSI_REMEMBER_TARGET_SHARED_SECRET	= 0;
	public static final	int	ISCSI_SET_ALL_IPSEC_SECURITY		= 1;
	public static final	int	ISCSI_SET_ALL_IPSEC_TUNNEL_ADDRESSES= 2;
	public static final	int	ISCSI_SET_INITIATOR_SHARED_SECRET	= 3;
	public static final	int	ISCSI_SET_IPSEC_GROUP_PRESHARED_KEY	= 4;

 //iSNS operations

	public static final	int	ISNS_CREATE_DDS                    = 0;
	/**
	 * ISNS_CREATE_DDS and ISNS_CREATE_DD take 0 and 1, while the add and remove codes jump to 10
	 * and 11. No code in this group uses 2 to 9.
	 */
	public static final	int ISNS_CREATE_DD                     = 1;
	public static final	int ISNS_ADD_ISNS                      = 10;
	public static final int ISNS_REMOVE_ISNS                   = 11;


 //iSNS ISNSServer operations

	public static final	int	ISNS_ADD_ISNS_SERVER		        = 0;
	/**
	 * The server codes take 0 to 3, then ISNS_LIST_INITIATOR_PORTALS jumps to 6.
	 * ISNS_ADD_ISNS_SERVER (0) equals ISNS_CREATE_DDS (0) from the group above, so the two iSNS
	 * groups cannot share one switch.
	 */
	public static final	int	ISNS_REMOVE_ISNS_SERVER		        = 1;
	public static final	int	ISNS_REFRESH_ISNS_SERVER	        = 2;
	public static final	int	ISNS_LIST_ISNS_SERVER		        = 3;
 public static final	int	ISNS_LIST_INITIATOR_PORTALS		        = 6;

 //iSNS LUN operations

	public static final	int LUN_ASSOCIATE_TARGETS	        = 0;
	public static final	int LUN_SET_MASK			        = 1;
	public static final	int	LUN_ASSIGNLUNTOTARGET		        = 2;
	public static final	int	LUN_UNASSIGNLUNFROMTARGET	        = 3;	

 //iSNS Portal operations

	public static final	int	PORTAL_GET_IPSEC_SECURITY			= 0;
	/**
	 * The portal codes 0 to 3 overlap the portal-group codes 0 to 2 below;
	 * PORTAL_GET_IPSEC_SECURITY and PG_ADD_PORTAL are both 0.
	 */
	public static final	int	PORTAL_SET_IPSEC_SECURITY			= 1;
	public static final	int	PORTAL_SET_IPSEC_TUNNEL_ADDRESS		= 2;
	public static final	int PORTAL_SET_STATUS					= 3;

 //iSNS PortalGroup operations

	public static final	int	PG_ADD_PORTAL    			= 0;
	public static final	int	PG_REMOVE_PORTAL 			= 1;
	public static final	int	PG_DELETE		 			= 2;

 //iSNS SubSystem operations

	public static final	int	SS_CREATE_TARGET					= 0;
	public static final	int	SS_SET_IPSEC_GROUP_PRESHARED_KEY	= 1;

 //iSNS Target operations

	public static final	int	TARGET_CREATE_PORTAL_GROUP			= 0;
	/**
	 * The target codes run 0 to 5, then TARGET_REMOVEPERSISTENTLOGIN jumps to 8, so this group
	 * uses neither 6 nor 7.
	 */
	public static final	int	TARGET_DELETE						= 1;
	public static final	int	TARGET_GET_CONNECTED_INITIATORS		= 2;
	public static final	int	TARGET_REMEMBER_INITIATOR_SHARED_SECRET	= 3;
	public static final	int	TARGET_SET_FRIENDLY_NAME			= 4;
	public static final	int	TARGET_SET_SHARED_SECRET			= 5;
 public static final	int	TARGET_REMOVEPERSISTENTLOGIN		= 8;

 //iSNS TargetPortal operations

	public static final	int	TP_ADD_TARGET_PORTAL				= 5;
	/**
	 * TP_ADD_TARGET_PORTAL is 5, out of sequence with the 1 to 3 of the other target-portal codes,
	 * and nothing in this group holds 0.
	 */
	public static final	int TP_REMOVE_TARGET_PORTAL				= 1;
	public static final	int TP_REFRESH_TARGET_PORTAL			= 2;
	public static final	int TP_LIST_TARGET_PORTALS				= 3;

 //iSNS Session operations

	public static final	int	SESSION_ADD_CONNECTION			= 0;
	public static final	int	SESSION_LOGOUT					= 1;

 //iSNS Connection operations

	public static final	int	CONNECTION_REMOVE_CONNECTION	= 0;
	
 //MPIO operations
 
 //MPIO Path operations
 
 public static final int MPIO_SET_PRIMARY_PATH = 2;
 
 //MPIO Array operations
 
 public static final int MPIO_ARRAY_TIME_CHANGE = 4;
 /**
  * The MPIO path and array values are not sequential. MPIO_SET_PRIMARY_PATH is 2,
  * MPIO_ARRAY_TIME_CHANGE is 4 and MPIO_LOAD_BALANCE_POLICY is 1, declared in that order, and
  * MPIO_SET_ARRAY_SCSI_POLICY below is 8.
  */
 public static final int MPIO_LOAD_BALANCE_POLICY = 1;
 
 //MPIO Provider  operations
 
 public static final int MPIO_PROV_MTHD_CENTRIC_GETVDSM_ATTRIB = 0;
 /**
  * The provider method codes step by two: 0, 2 and 4. No odd value has a constant in this group.
  */
 public static final int MPIO_PROV_MTHD_CENTRIC_SET_VDSM_LOADBALANCE = 2;
 public static final int MPIO_PROV_MTHD_CENTRIC_SETVDSM_SUPPORTSCSI3 = 4;
 
 public static final int MPIO_SET_ARRAY_SCSI_POLICY = 8;


	// VSS constants...
 public static final int VSS_POINT_IN_TIME = 0x00000001;
 
 /**
  * VSS_POINT_IN_TIME and VSS_POINT_OF_FAILURE are the single bits 0x1 and 0x2, and VSS_NO_RECOVERY
  * and VSS_RECOVERY_LOG below are 0x10 and 0x20. These four share no bits, so VSS_POINT_IN_TIME |
  * VSS_NO_RECOVERY is 0x11, and each part can be read back with &.
  */
 public static final int VSS_POINT_OF_FAILURE = 0x00000002;

	/**
	 * The EXCHANGE_* values count 0, 1, 2 rather than each taking its own bit, so compare them
	 * with ==. A bit test for EXCHANGE_2K3 (0) is always false, and EXCHANGE_2K7 (1) occupies the
	 * same bit as VSS_POINT_IN_TIME.
	 */
	public static final int EXCHANGE_2K3    = 0x00000000;

	public static final int EXCHANGE_2K7    = 0x00000001;
	
	public static final int EXCHANGE_2K10   = 0x00000002;

	public static final int VSS_NO_RECOVERY = 0x00000010;

	public static final int VSS_RECOVERY_LOG = 0x00000020;

	/**
	 * 0xFFFFFFFF is the int -1 in Java, with every bit set. Check it with == before any bit test,
	 * because (DISKCHECK_UNKNOWN & DISKCHECK_FS) is non-zero and would appear to report every flag
	 * at once.
	 */
	public static final int DISKCHECK_UNKNOWN		= 0xFFFFFFFF;
	/**
	 * DISKCHECK_EMPTY is 0, meaning no flag is set. Test it with ==, since any value & 0 is 0.
	 */
	public static final int DISKCHECK_EMPTY			= 0x00000000;
	/**
	 * The remaining DISKCHECK flags each take one bit, from 0x1 up to 0x400, so one result can
	 * carry several. A value with the file-system and mounted flags reads 0x1 | 0x2 = 0x3. Read
	 * each flag back with (result & flag) != 0.
	 */
	public static final int DISKCHECK_FS			= 0x00000001;
	public static final int DISKCHECK_MOUNTED		= 0x00000002;
	public static final int DISKCHECK_SWAP			= 0x00000004;
	public static final int DISKCHECK_DUMP			= 0x00000008;
	public static final int DISKCHECK_IMPORTED		= 0x00000010;
	public static final int DISKCHECK_OFFLINE		= 0x00000020;
	public static final int DISKCHECK_FOREIGNOWNED 	= 0x00000040;
	public static final int DISKCHECK_DEPORTED 		= 0x00000080;
	public static final int DISKCHECK_LOCKED 		= 0x00000100;
	public static final int DISKCHECK_NOENCAP 		= 0x00000200;
	public static final int DISKCHECK_NOINIT  		= 0x00000400;

	//encap flags
	public static final int ENCAP_DISK_CONTAINS_FT = 0x00000001;
	/**
	 * The ENCAP_DISK_* flags take single bits from 0x1 to 0x400, and the ENCAP_INFO_* flags below
	 * reuse the same bits, from 0x1 up to 0x800. ENCAP_DISK_CONTAINS_FT and
	 * ENCAP_INFO_CANT_PROCEED are both 0x1, so each family must be tested only against the value
	 * it was built for.
	 */
	public static final int ENCAP_DISK_CONTAINS_RAID5 = 0x00000002;
	public static final int ENCAP_DISK_CONTAINS_REDISTRIBUTION = 0x00000004;
	public static final int ENCAP_DISK_CONTAINS_BOOTABLE_PARTITION  = 0x00000008;
	public static final int ENCAP_DISK_CONTAINS_LOCKED_PARTITION  = 0x00000010;
	public static final int ENCAP_DISK_CONTAINS_NO_FREE_SPACE = 0x00000020;
	public static final int ENCAP_DISK_CONTAINS_EXTENDED_PARTITION = 0x00000040;
	public static final int ENCAP_DISK_PARTITION_NUMBER_CHANGE = 0x00000080;
	public static final int ENCAP_DISK_CONTAINS_BOOTINDICATOR  = 0x00000100;
	public static final int ENCAP_DISK_CONTAINS_BOOTLOADER  = 0x00000200;
	public static final int ENCAP_DISK_CONTAINS_SYSTEMDIR = 0x00000400; 
	/**
	 * The ENCAP_INFO_* flags start again at 0x1 and combine with |. A value of 0x101 carries
	 * ENCAP_INFO_CANT_PROCEED and ENCAP_INFO_REBOOT_REQD, and (0x101 & ENCAP_INFO_NO_FREE_SPACE)
	 * is 0.
	 */
	public static final int ENCAP_INFO_CANT_PROCEED = 0x00000001;
	public static final int ENCAP_INFO_NO_FREE_SPACE = 0x00000002;
	public static final int ENCAP_INFO_BAD_ACTIVE = 0x00000004;
	public static final int ENCAP_INFO_UNKNOWN_PART = 0x00000008;
	public static final int ENCAP_INFO_FT_UNHEALTHY = 0x00000010;
	public static final int ENCAP_INFO_FT_QUERY_FAILED = 0x00000020;
	public static final int ENCAP_INFO_FT_HAS_RAID5 = 0x00000040;
	public static final int ENCAP_INFO_FT_ON_BOOT = 0x00000080;
	public static final int ENCAP_INFO_REBOOT_REQD = 0x00000100;
	public static final int ENCAP_INFO_CONTAINS_FT  = 0x00000200;
	public static final int ENCAP_INFO_VOLUME_BUSY  = 0x00000400;
	public static final int ENCAP_INFO_PART_NR_CHANGE = 0x00000800;
	/*
	 * Flags Used By Disk Group split and Join operations
	 */

	public static final int SPLIT_DEPORT = 0x00000001;
	/**
	 * The split and join flags occupy bits 0x1 to 0x20 and combine with |. SPLIT_DEPORT |
	 * SPLIT_FORCE is 0x5, and testing that value against SPLIT_QUERY (0x8) with & gives 0.
	 */
	public static final int SPLIT_CLUSTER = 0x00000002;
	public static final int SPLIT_FORCE = 0x00000004;
	public static final int SPLIT_QUERY = 0x00000008;
	public static final int SPLIT_ALL_SNAPS = 0x00000010;
	public static final int SPLIT_LOCK = 0x00000020;

 // Control Major & Minor function

	public static final int FS_CONTROL_MAJOR = 0;
	/**
	 * These are plain numbers, not bit flags. FS_CONTROL_MINOR is 500 and
	 * FS_CONTROL_MINOR_PROPERTY is 1000, while FS_SETLABEL, FS_CONTROL_CAPMON and
	 * FS_CONTROL_GET_CAPMON_PROPERTY hold 509, 513 and 526.
	 */
	public static final int FS_CONTROL_MINOR = 500;
	public static final int FS_CONTROL_MINOR_PROPERTY = 1000;
	public static final int FS_SETLABEL = 509;
	public static final int FS_CONTROL_CAPMON =  513;
	public static final int FS_CONTROL_GET_CAPMON_PROPERTY =  526;

	//********** Misc Operations
	
	public static final int SET_AUTOGROW = 0;
	/**
	 * SET_AUTOGROW and CHECK_DISKS_FOR_AUTOGROW are 0 and 1, the same small values used by many
	 * other group-local codes in this class.
	 */
	public static final int CHECK_DISKS_FOR_AUTOGROW = 1;
	
	//********** Stat Operations 
	
	public static final int GET_STATISTICS = 10001;
	
	//Cluster monitering Constants
	
	public static final int STATOP_CONFIG_SERVER			= 10010;
	/**
	 * GET_STATISTICS above is 10001 and the STATOP codes here run 10010 to 10015. All of them stay
	 * clear of EXTEND_BASIC_VOLUME and QUERY_EXTEND_BASIC at 10104 and 10105.
	 */
	public static final int STATOP_START_COLLECTION			= 10011;
	public static final int STATOP_STOP_COLLECTION			= 10012;
	public static final int STATOP_REQ_DATA					= 10013;
	public static final int STATOP_REQ_HIST_HEADER			= 10014;
	public static final int STATOP_REQ_HIST_DATA			= 10015;

	
	//********** Volume Layout

	public static final int VOLUME_UNKNOWN_UL = 0;
	/**
	 * The layout values count from 0 to 10, with unknown at 0 and dynamic at 10. They are
	 * enumeration values compared with ==, not bits; VOLUME_BASIC_LOGICAL_UL (3) is not PRIMARY
	 * (1) | EXTENDED (2) in meaning, even though 1 | 2 == 3.
	 */
	public static final int VOLUME_BASIC_PRIMARY_UL = 1;
	public static final int VOLUME_BASIC_EXTENDED_UL = 2;
	public static final int VOLUME_BASIC_LOGICAL_UL = 3;
	public static final int VOLUME_BASIC_CDROM_UL = 4;
	public static final int VOLUME_BASIC_SIMPLE_UL = 5;
	public static final int VOLUME_BASIC_STRIPE_UL = 6;
	public static final int VOLUME_BASIC_MIRROR_UL = 7;
	public static final int VOLUME_BASIC_RAID5_UL = 8;
	public static final int VOLUME_BASIC_SPAN_UL = 9;
	public static final int VOLUME_DYNAMIC_UL = 10;

	/**
	 * 32 - 4 is folded at compile time, so the constant is 28, and callers compiled against it
	 * have 28 built in.
	 */
	public static final int MAX_DG_NAME_LENGTH = 32 -4;

	//Event related constants

 public static final String event_vrts_vxvm_diskgroup_relation_child  = "event.vrts.dom.object.vrts_vxvm_diskgroup.relation.child";
 public static final String event_vrts_vxvm_volume_object_delete  = "event.vrts.dom.object.vrts_vxvm_volume.object.delete";
	public static final String event_vrts_vxvm_disk_object_delete  = "event.vrts.dom.object.vrts_vxvm_disk.object.delete";
	public static final String event_vrts_vxvm_disk_relation_parent  = "event.vrts.dom.object.vrts_vxvm_disk.relation.parent";
	public static final String event_vrts_vxvm_subdisk_object_delete  = "event.vrts.dom.object.vrts_vxvm_subdisk.object.delete";
 public static final String event_vrts_vxvm_subdisk_object_add  = "event.vrts.dom.object.vrts_vxvm_subdisk.object.add";
	public static final String event_vrts_vxvm_gap_object_delete  = "event.vrts.dom.object.vrts_vxvm_gap.object.delete";
	public static final String event_vrts_vxvm_partition_object_delete  = "event.vrts.dom.object.vrts_vxvm_partition.object.delete";
	public static final String event_vrts_vxvm_disk_relation_child  = "event.vrts.dom.object.vrts_vxvm_disk.relation.child";
	public static final String event_vrts_vxvm_diskgroup_object_add  = "event.vrts.dom.object.vrts_vxvm_diskgroup.object.add";
	public static final String event_vrts_vxvm_diskgroup_object_delete  = "event.vrts.dom.object.vrts_vxvm_diskgroup.object.delete";
	public static final String event_vrts_dom_cache_listen  = "event.vrts.dom.cache.listen";
 /**
  * The task topics embed the mixed-case "VRTS_Task" type name unchanged, so they differ from an
  * all-lowercase spelling of the same topic.
  */
 public static final String event_VRTS_Task_object_delete = "event.vrts.dom.object.VRTS_Task.object.delete";
 public static final String event_VRTS_Task_object_add = "event.vrts.dom.object.VRTS_Task.object.add";
 public static final String event_vrts_vxvm_plex_relation_child  = "event.vrts.dom.object.vrts_vxvm_plex.relation.child";
	public static final String event_vrts_vxvm_plex_object_delete  = "event.vrts.dom.object.vrts_vxvm_plex.object.delete";
	public static final String event_vrts_vxvm_plex_relation_parent  = "event.vrts.dom.object.vrts_vxvm_plex.relation.parent";
	public static final String event_vrts_vxvm_volume_relation_child  = "event.vrts.dom.object.vrts_vxvm_volume.relation.child";
	public static final String event_vrts_vxvm_subdisk_relation_parent  = "event.vrts.dom.object.vrts_vxvm_subdisk.relation.parent";
	/**
	 * The stripe and mirror placement codes share a shape. The hundreds digit picks stripe (1xx)
	 * or mirror (2xx), and the last digit runs from 0 for nothing to 5. STRIPE_ACROSS_PORT is 101
	 * and MIRROR_ACROSS_PORT is 201, so value - 100 and value - 200 give the same offset for a
	 * matching pair.
	 */
	public static final int STRIPE_ACROSS_NOTHING = 100;
	public static final int STRIPE_ACROSS_PORT = 101;
	public static final int STRIPE_ACROSS_TRAY = 102;
	public static final int STRIPE_ACROSS_TARGET = 103;
	public static final int STRIPE_ACROSS_ENCLOSURE = 104;
	public static final int STRIPE_ACROSS_CHANEL = 105;
	
	public static final int MIRROR_ACROSS_NOTHING = 200;
	public static final int MIRROR_ACROSS_PORT = 201;
	public static final int MIRROR_ACROSS_TRAY = 202;
	public static final int MIRROR_ACROSS_TARGET  = 203;
	public static final int MIRROR_ACROSS_ENCLOSURE = 204;
	public static final int MIRROR_ACROSS_CHANEL = 205;
	
	
	
	/**
	 * SYSTEMOP_REBOOT holds 11001, the same number as SYSTEMOP_RESTART near the top, so the two
	 * compare equal and cannot both be case labels in one switch. The license codes follow with
	 * 11002 to 11004.
	 */
	public static final int SYSTEMOP_REBOOT = 11001;
	public static final int SYSTEMOP_GET_LICENSE_FEATURE = 11002;
	public static final int SYSTEMOP_GET_LICENSE_PROPERTY = 11003;
	public static final int SYSTEMOP_UPGRADE_LICENSE = 11004;
        /**
         * SPECIFY_HOSTS is the single bit 0x1, so it is tested with & against a flag word.
         */
        public static final int SPECIFY_HOSTS = 0x00000001 ;
        
        
        
                //VVR
        public static final String VRTS_VVR_REPLICATEDVOLUMEGROUP = "vrts_vvr_replicatedvolumegroup";
		/**
		 * The VVR type names start with "vrts_vvr_". vrts_vvr_replicatedvolume is a prefix of
		 * vrts_vvr_replicatedvolumegroup, so only a full equals() separates the two.
		 */
		public static final String VRTS_VVR_REPLICATEDVOLUME = "vrts_vvr_replicatedvolume";
		public static final String VRTS_VVR_REPLICATEDDATASET = "vrts_vvr_replicateddataset";

		/**
		 * RVG_MASTER (0x1) and RVG_BUNKER (0x80000, bit 19) are separate bits, so a flag word
		 * holding both reads 0x80001. RVG_DCMACTIVE (0x800) below adds bit 11 to the same family.
		 */
		public static final int RVG_MASTER = 0x00000001;
		public static final int RVG_BUNKER = 0x00080000;
		
		public static final int RV_SRL = 0x00000004;
		
		/**
		 * RLINK_DETACHED reuses 0x4, the same bit as RV_SRL, and RLINK_BUNKER reuses 0x80000 from
		 * RVG_BUNKER. Each of these masks is meaningful only against the flag word of the object
		 * it belongs to.
		 */
		public static final int RLINK_DETACHED = 0x00000004;
		public static final int RLINK_BUNKER = 0x00080000;
		public static final int RVG_DCMACTIVE = 0x00000800;
      //VVR end
      
      	public static PropertySet svmProps = null;

	//  SVM INTERFACES 

	// VXVM INTERFACES 
	public static final String vxvm_basic_vol_operator_intf = "{4429dcac-1dd2-11b2-93b3-0003ba81b9e9}";   					 
	/**
	 * Where a vxvm_*_intf value here has an RBA_VXVM_* constant of matching name further down, the
	 * two hold the same text; vxvm_resize_intf and RBA_VXVM_RESIZE_INTF are one string, for
	 * example. Editing one without the other splits them.
	 */
	public static final String vxvm_basic_vol_admin_intf = 	"{4647fe24-1dd2-11b2-93b3-0003ba81b9e9}";                        
	public static final String vxvm_tear_down_intf = "{805f9d66-1dd2-11b2-b385-8fd5a4073e07}";            						
	public static final String vxvm_restore_config_intf = "{8d23430e-1dd2-11b2-9cab-861c194e9c0b}";       							
	public static final String vxvm_basic_disk_group_intf = "{a8bdac3a-1dd1-11b2-b7d2-f5b7514ed7c2}";      	 					
	public static final String vxvm_disk_intf = "{af227344-1dd1-11b2-9eed-c05b0534d809}";                							
	public static final String vxvm_disk_init_intf = "{b7f36596-1dd1-11b2-b2f4-3ab4e874f4b4}";           						
	public static final String vxvm_dg_split_join_move_intf = "{bdf6804a-1dd1-11b2-ac2a-ce764436cf1a}";   					
	public static final String vxvm_low_level_intf = "{c4a639f8-1dd1-11b2-b2c1-a27bad0be511}";            						
	public static final String vxvm_progress_intf = "{c9b56810-1dd1-11b2-ac14-c4ea60566854}";             						
	public static final String vxvm_snap_shot_intf = "{cee182e2-1dd1-11b2-b5ab-2e63b7552775}";           				
	public static final String vxvm_backup_intf = "{d4f49b42-1dd1-11b2-a6fd-2f32331ca5c1}"; 						
	public static final String vxvm_vset_intf = "{d9dcb612-1dd1-11b2-a37f-e87f557699f1}";                						
	public static final String vxvm_relayout_intf = "{ded01b82-1dd1-11b2-963e-df88930a5d8f}";            						
	public static final String vxvm_resize_intf = "{e3857438-1dd1-11b2-9b0a-205f4602d530}";              						
	public static final String vxvm_set_options_intf = "{e82690f8-1dd1-11b2-805a-2b7f063965ec}";          						
	public static final String vxvm_set_comment_intf = "{ecb6059a-1dd1-11b2-8edf-fe479e6320de}";         						
	public static final String vxvm_access_point_intf = "{69fd9408-1dd2-11b2-a547-d4ff4e5804cf}";        						
	public static final String vxvm_information_intf = "{f1ba8dd6-1dd1-11b2-800b-e1de5b40555f}";         						
	public static final String vxvm_livelinks_linkset_intf = "{c5ee490e-1dd1-11b2-83a6-080020d211df}";   
	public static final String vxvm_livelinks_volumelink_intf = "{08f595a8-1dd2-11b2-83a6-080020d211df}";

	/**
	 * The admin, operator and read-only package values and the package-list values below are six
	 * distinct strings. A package and its list do not share text.
	 */
	public static final String vxvm_admin_intf_pkg = "{9abddc6e-1dd1-11b2-862b-37f8537061a1}";        						
	public static final String vxvm_operator_intf_pkg = "{bfc64474-1dd1-11b2-85fa-6611df05304b}";              
	public static final String vxvm_readonly_intf_pkg = "{d51cbb3c-1dd1-11b2-807c-e3b4cc028f06}";                						

	public static final String vxvm_admin_intf_pkglist = "{8ae64460-1dd2-11b2-bc9a-667dee62d644}";        						
	public static final String vxvm_operator_intf_pkglist = "{a37e19a8-1dd1-11b2-97ba-eecc9068f79f}";              
	public static final String vxvm_readonly_intf_pkglist = "{b0964bd8-1dd1-11b2-8554-f9c8806f38ab}";  
                                                                       
 //Sem Dom Related Persistent Task
 public static final String vrts_vxvm_splitjoinmove           = "{616cba80-1dd2-11b2-9623-0800209ead9c}";  
 public static final String vrts_vxvm_statguid                = "{6b14f543-38e3-461a-aa93-723fc03652a4}";  

 //PERSISTENT_TASK
 public static final String persistent_task="{e5c517df-bad6-46a4-93e7-bb8f97b4ba20}";

//QUICK LOG Constants
 public static final String qlog_enabled_guid="{3c019202-1dd2-11b2-ae7e-080020a6b427}";
 public static final String qlog_disabled_guid="{3e9e52ac-1dd2-11b2-ae7e-080020a6b427}";
 public static final String smart_disk_guid = "{58171d30-c9cc-41f4-93b4-a29de374c987}";

 
 public static final String POLICY_MANAGER_INTF_SYSTEM_POLICIES = "{6875d7ac-49ab-467f-8a38-4f74d416559d}";
 public static final String POLICY_MANAGER_INTF_VOLUME_CACHE_POLICY = "{cfb6b57c-a4ff-497d-0dbb-b2157851c20d}";
 public static final String POLICY_MANAGER_INTF_VOLUME_CAPACITY_POLICY = "{8563097a-0530-4e22-43c9-96469d2b63bb}";
 /**
  * This has the same hex digits as SMTP_INTF in the iSCSI block, but in lowercase, so equals()
  * between them is false and equalsIgnoreCase() is true.
  */
 public static final String POLICY_MANAGER_INTF_SMTP_USER = "{96e3a3c1-9dd6-43c0-4ad0-f93625fa0d45}";

 public static final String RBA_CLUSTER_INFORMATION_INTF = "{7d320825-00d3-447e-81e5-bb62d57a77d5}";
 public static final String RBA_CLUSTER_ARBITRATE_INTF = "{5ec16a0d-46f1-489d-9e26-390dfe5ca4c4}";
 public static final String RBA_CLUSTER_RESET_INTF = "{56b02f6c-4fff-4551-b5d6-a61655e00585}";

 public static final String RBA_DDL_ENCLOSURE_SET_INTF = "{3e9284a4-a4bd-4f4c-ba1a-d9af0d76541f}";

 public static final String RBA_DISK_SMART_INFORMATION_INTF = "{8b89900c-19e4-4f11-a04a-24465513b0d7}";
 public static final String RBA_DISK_UNIX_INFORMATION_INTF = "{d35de7b3-25f0-463d-a131-ef4905e31aa4}";
 public static final String RBA_DISK_BASIC_INFORMATION_INTF = "{40d126f0-b679-4878-9cf4-d3c5befb54be}";
 public static final String RBA_DISK_CDS_INFORMATION_INTF = "{f91cc7ea-a7d6-4bbf-8a8c-842f56ee0c68}";
	public static final String RBA_DISK_EJECT_INTF 	 = "{133ea60a-5f40-48c4-a7b6-7968afed5620}";
	public static final String RBA_DISK_SMART_CHECK_INTF 	 = "{655c2030-b048-4e3a-ab11-fe0a269ebd6c}";
	public static final String RBA_DISK_LOCK_INTF 	 = "{b488fa8f-c03a-4435-9774-e7528ee22787}";
 public static final String RBA_DISK_BASIC_INIT_INTF = "{ecad139d-4e7b-4e4e-b6ac-57590dfb2a7c}"; 
	public static final String RBA_DISK_CDS_INIT_INTF 	 = "{84437fd0-f686-490b-b252-c13f0ab50202}";
	public static final String RBA_DISK_UNIX_INIT_INTF 	 = "{50df5d0d-f258-4f23-b05d-9da9b5ff9982}";
	public static final String RBA_FFR_RESYNC_INTF 	  = "{b268a404-3552-475c-8b05-2cda20475195}";

	public static final String RBA_FSYS_INFORMATION_INTF 	 = "{bf4f367d-0d08-4ca8-a22c-d463696b1b09}";
	public static final String RBA_FSYS_FILESYSTEM_INTF 	 = "{ce0bbbea-182f-406e-a105-2eea18b34595}";
	public static final String RBA_FSYS_MOUNT_INTF 	 = "{f687fc81-e099-404e-b7b5-5f7995901c06}";
	public static final String RBA_FSYS_CAPMON_INTF 	 = "{73e4fb39-5311-4a2d-9824-6a6c2d6e6e52}";
	public static final String RBA_FSYS_TASK_INTF 	 = "{868acd11-023b-4293-a46a-c8b0dcb2d74b}";

	public static final String RBA_FTDISK_INFOMATION_INTF = "{05bcb7db-b324-4d35-abf4-9505c56f0ea3}";
	public static final String RBA_FTDISK_PARTITION_INTF = "{4117363d-64ce-4cd4-8aa5-0064fc9a54cd}";
	public static final String RBA_FTDISK_LOCK_INTF = "{8d282ca6-4ab8-42ac-8ad5-365293711a39}";
	public static final String RBA_FTDISK_RESTORE_CONFIG = "{b0e7d3ca-d833-47b0-946a-c011a23f2975}";

	
	public static final String RBA_FTDISK_ENCAP_INTF = "{820f170c-4b6a-40e0-b935-a5db50c2163d}";

	public static final String RBA_MOUNT_INFORMATION_INTF = "{ef1e0dab-6982-4f74-bc06-d719b32ea83f}";
	public static final String RBA_MOUNT_ASSIGN_INTF = "{fd07c097-3f51-4f16-b190-c3efa1ebfef8}";

 /**
  * The MPIO interface strings are written in uppercase, unlike most RBA_* values. The difference
  * matters to case-sensitive comparison.
  */
 public static final String RBA_MPIO_INFORMATION_INTF = "{CB05F9E0-CCBE-4F9F-1AC4-5E29387762FA}";
 public static final String RBA_MPIO_LOAD_BALANCE_INTF = "{2027496D-1BEA-421B-1C8A-FBA8978CD961}";
 public static final String RBA_MPIO_PATH_INTF = "{70D14191-11CB-4406-A493-D60F53D37850}";
 public static final String RBA_MPIO_ARRAY_INTF = "{C70B1AFD-3B72-4209-CC16-5D1424D52CDF}";

	public static final String RBA_POLICY_SYSTEM_INFORMATION_INTF = "{51635d94-37a3-4ed5-aa64-44cf8892775a}";
	public static final String RBA_POLICY_VOLUME_CACHE_INFORMATION_INTF = "{172d4d07-4b86-4ccb-a607-bfb92648e21e}";
	public static final String RBA_POLICY_VOLUME_CAPACITY_INFORMATION_INTF = "{d1bab5a0-ca59-4b63-991f-f2957b2e0c95}";
	public static final String RBA_POLICY_CACHE_INTF = "{094fee93-b044-47ea-957d-724173bca293}";
	public static final String RBA_POLICY_VOLUME_CACHE_INTF = "{a944233d-77d1-40d2-8d66-06830311781b}";
	public static final String RBA_POLICY_SYSTEM_INTF = "{33ad542f-5575-4586-9855-422070d6c6ea}";
	public static final String RBA_POLICY_VOLUME_SMTP_INTF = "{781eeced-7fb2-4594-ba66-74e1b9588f1d}";
	public static final String RBA_POLICY_VOLUME_CAPMON_INTF = "{d5ecbfcc-898c-44c4-97ab-5ee43a6d2953}";

	public static final String RBA_SEARCH_INFORMATION_INTF = "{a4fdc4b2-48c4-4782-bc7e-c60e2e6b4268}";
	public static final String RBA_SEARCH_QUERY_INTF = "{7f24c0c2-6971-4d1a-b1fa-e3f7529975d0}";

	public static final String RBA_SYSTEM_INFORMATION_INTF = "{1dd8bfd1-bc59-4e10-b35d-3237bbbf1d01}";
	public static final String RBA_SYSTEM_REBOOT_INTF = "{13dc257b-cf59-400f-9817-82dab2c8854c}";
	public static final String RBA_SYSTEM_LICENSE_INTF = "{59a4ecd7-2ff3-4b2d-90f5-4a2f13e8a5d2}";
	public static final String RBA_SYSTEM_TRACE_INTF = "{adf0779f-76ad-48eb-8337-dfb8bf32016d}";

	public static final String RBA_STAT_INFORMATION_INTF = "{835f1ade-acc9-40f5-b575-9b6ce989365e}";
	public static final String RBA_STAT_COLLECTION_INTF = "{1465e1ef-d55e-42c0-b0f3-7d700e8420c6}";

	public static final String RBA_VSS_INFORMATION_INTF = "{6d640ac3-03c9-41fe-8d83-772cb00f56a2}";
	public static final String RBA_VSS_SNAPSHOT_INTF = "{f427391c-2e53-4fb1-a7dc-3929277cb617}";
		
 public static final String RBA_DMP_INFORMATION_INTF = "{aac162b2-b443-4027-9ea4-e1097c8233ce}";
 public static final String RBA_DMP_ARRAY_INTF = "{4962c96f-6ffa-4246-a087-957aeecacff9}"; 
 public static final String RBA_DMP_DEVICE_INTF = "{85a894e6-4892-4e0c-98c2-5963082dd580}";	 
 public static final String RBA_DMP_PATH_INTF = "{290b3aca-5f6b-491c-aee9-578ff8ccb3d6}";
 public static final String RBA_DMP_PURGE_INTF = "{569e6d41-1797-42f9-b31a-315e18fe050e}";

	/**
	 * RBA_VXVM_BASIC_VOL_INTF matches neither vxvm_basic_vol_operator_intf nor
	 * vxvm_basic_vol_admin_intf, whereas most RBA_VXVM_* entries repeat a vxvm_*_intf value
	 * exactly.
	 */
	public static final String RBA_VXVM_BASIC_VOL_INTF = "{6b9cb4f4-1dd2-11b2-a80b-b2e4f00c69fc}";
	public static final String RBA_VXVM_TEAR_DOWN_INTF = "{805f9d66-1dd2-11b2-b385-8fd5a4073e07}";
	public static final String RBA_VXVM_RESTORE_CONFIG_INTF = "{8d23430e-1dd2-11b2-9cab-861c194e9c0b}";
	public static final String RBA_VXVM_BASIC_DISK_GROUP_INTF = "{a8bdac3a-1dd1-11b2-b7d2-f5b7514ed7c2}";
	/**
	 * RBA_VXVM_DISK_GROUP_INTF, and RBA_VXVM_LOG_INTF further down, have no vxvm_*_intf twin;
	 * their texts appear nowhere else in this class.
	 */
	public static final String RBA_VXVM_DISK_GROUP_INTF = "{cefab8cc-8918-4c14-8a54-299807b7f4fc}";
	public static final String RBA_VXVM_DG_SPLIT_JOIN_MOVE_INTF = "{bdf6804a-1dd1-11b2-ac2a-ce764436cf1a}";
	public static final String RBA_VXVM_DISK_INTF = "{af227344-1dd1-11b2-9eed-c05b0534d809}";
	public static final String RBA_VXVM_DISK_INIT_INTF = "{b7f36596-1dd1-11b2-b2f4-3ab4e874f4b4}";
	public static final String RBA_VXVM_SNAP_SHOT_INTF = "{cee182e2-1dd1-11b2-b5ab-2e63b7552775}";
	public static final String RBA_VXVM_LOW_LEVEL_INTF = "{c4a639f8-1dd1-11b2-b2c1-a27bad0be511}";
	public static final String RBA_VXVM_SET_COMMENT_INTF = "{ecb6059a-1dd1-11b2-8edf-fe479e6320de}";
	public static final String RBA_VXVM_RELAYOUT_INTF = "{ded01b82-1dd1-11b2-963e-df88930a5d8f}";
	public static final String RBA_VXVM_RESIZE_INTF = "{e3857438-1dd1-11b2-9b0a-205f4602d530}";
	public static final String RBA_VXVM_SET_OPTIONS_INTF = "{e82690f8-1dd1-11b2-805a-2b7f063965ec}";
	public static final String RBA_VXVM_LOG_INTF = "{bed2bdeb-74d7-4fca-98e9-e121f7d7c479}";
	public static final String RBA_VXVM_INFORMATION_INTF = "{f1ba8dd6-1dd1-11b2-800b-e1de5b40555f}";
	/**
	 * RBA_VXVM_TP_INTF holds the same text as vrts_tp_guid in the thin provisioning entry near the
	 * top.
	 */
	public static final String RBA_VXVM_TP_INTF = "{b4c27574-8ea4-44b2-91c0-817b3f9556e8}";

	// iSCSI related
	
	public static final String VDS_PROVIDER_INTF = "{2ebd58d8-ac2b-46ed-987d-9956314151bc}";
	
 public static final String RBA_ISCSI_DD_OPERATION_INTF = "{9d3a28dd-da7a-4277-9f69-f3a31daa5cff}";
 public static final String RBA_ISCSI_DDS_OPERATION_INTF = "{6fa69d7e-b715-46b4-8313-3b1f657c68be}";		
 public static final String RBA_ISCSI_INITIATORADAPTER_OPERATION_INTF = "{72d08b22-cc39-49aa-aba6-6717b18f70c5}";		
 public static final String RBA_ISCSI_OPERATION_INTF = "{1161095c-87cf-431b-97d7-e30ba3a15e41}";			
 public static final String RBA_ISCSI_ISNS_OPERATION_INTF = "{d3e8a008-e2ea-4a3a-8f1a-96f2005493b6}";			
 public static final String RBA_ISCSI_ISNSSERVER_OPERATION_INTF = "{9d4ab67b-a5e1-4ab6-957d-37b8ed8d6771}";	
 public static final String RBA_ISCSI_ISNSSERVER_INFORMATION_INTF = "{af474e2b-7a7f-4723-bcae-7dc0d546c2a6}";	
 public static final String RBA_ISCSI_LUN_OPERATION_INTF = "{c2db4562-ca9e-4aa3-a041-80e1817cb9ae}";	
 public static final String RBA_ISCSI_PORTAL_INFORMATION_INTF = "{c283052c-14af-44d3-921a-c2064e7179fe}";	
 public static final String RBA_ISCSI_PORTAL_OPERATION_INTF = "{f549252a-cac0-4b5a-9b5f-49ef85f3ec1c}";	
 public static final String RBA_ISCSI_PORTALGROUP_OPERATION_INTF = "{e1389231-8d8c-49c8-af3b-c46da74b35e2}";
 public static final String RBA_ISCSI_SUBSYSTEM_OPERATION_INTF = "{30271e6c-8a80-48f8-8443-61a4ac5a5bd1}";
 public static final String RBA_ISCSI_TARGET_INFORMATION_INTF = "{1a14f927-d7f6-41d8-b0fa-fedaa1a654e7}";
 public static final String RBA_ISCSI_TARGET_OPERATION_INTF = "{d3046b3a-b97f-4298-92e4-c1b6842d2485}";	
 public static final String RBA_ISCSI_TARGETPORTAL_INFORMATION_INTF = "{7003baad-97c0-4daa-8781-410acaa6e4fa}";	
 public static final String RBA_ISCSI_TARGETPORTAL_OPERATION_INTF = "{aec4c45a-4cfe-4d8d-a216-e0aff4a5bff3}"; 
 public static final String RBA_ISCSI_CONNECTION_OPERATION_INTF = "{6408362C-485F-4ca6-BC14-1A1C578F7748}"; 
 public static final String RBA_ISCSI_SESSION_OPERATION_INTF = "{1353E733-DFB0-478f-96B3-27368B454801}";
	
	/**
	 * These iSCSI and iSNS interface strings are uppercase, and none of them repeats an
	 * RBA_ISCSI_* value above, so the RBA and plain forms are distinct strings, not aliases.
	 */
	public static final String ISCSI_INITIATOR_ADAPTER_INTF = "{FAB65EC4-8BA8-4FF4-7062-4B220193413B}";
	public static final String ISCSI_INTF = "{B77CF1EA-7031-4C97-8A2B-933E7F15307F}";
	public static final String ISCSI_LUN_INTF = "{BB1CD3BF-2E8A-4AA5-2471-85877E09F1EB}";
	public static final String ISCSI_PORTAL_INTF = "{784862A9-79AC-458D-6409-70AEC7BF40F2}";
	public static final String ISCSI_PORTAL_GROUP_INTF = "{D9F2BC90-3C81-4235-07C3-88D09E8F77FF}";
	public static final String ISCSI_SUBSYSTEM_INTF = "{3647A28D-370D-4058-39EF-6CC9B648D281}";
	public static final String ISCSI_TARGET_INTF = "{398C774D-639C-4377-21F3-EF1CE83E14D1}";
	public static final String ISCSI_TARGET_PORTAL_INTF = "{7E759F60-29D9-4993-7CA6-889CBB7861D3}";
	public static final String ISCSI_CONNECTION_INTF = "{37E73617-6263-4B23-18FF-1B50ABAB3036}";
	public static final String ISCSI_SESSION_INTF = "{AC583804-0CFF-47D1-9660-279D5A684D6B}";
	public static final String ISNS_INTF = "{CF79AC17-6C45-43EB-A3A9-DB2EB8830A17}";
	public static final String ISNS_SERVER_INTF = "{605F96F8-62ED-4856-F871-EC7BFEA4EE10}";
	public static final String ISNS_DD_INTF = "{81F833E7-1E26-4BFB-475E-74D551443835}";
	public static final String ISNS_DDS_INTF = "{0E14448B-FE8E-4B2A-D9C7-3473065832D1}";
	public static final String SMTP_INTF = "{96E3A3C1-9DD6-43C0-4AD0-F93625FA0D45}";
	// DDL/DMP related

	public static final String vrts_ddl_controller_guid = "{02B0F79E-010C-423A-1C09-B19EDD5A7F45}";
	public static final String vrts_ddl_enclosure_guid = "{BDD73181-3A14-43AA-859E-8836F0EBE48C}";
	public static final String vrts_ddl_path_guid = "{5145E0A2-E1C8-44D6-5DFD-8ED16A473AE5}";
	public static final String vrts_asl_admin_guid = "{93E34C89-5C8B-407B-764E-6B4C72D8097C}";
	public static final String vrts_discovery_guid = "{48224317-A9E5-45A6-86E5-54DDBD9643E5}";
	public static final String vrts_foreign_device_admin_guid = "{E83E1828-FCE9-4B3B-F0EB-03F9B4E8A6CF}";
	public static final String vrts_dmp_operations_guid = "{3D66F301-3A82-4E30-6890-7F33DA476F02}";
	/**
	 * vrts_ddl_disk_operations_guid repeats vrts_dmp_operations_guid, and
	 * vrts_dmp_path_operations_guid on the next line repeats vrts_ddl_path_guid, so each of these
	 * strings answers to two names.
	 */
	public static final String vrts_ddl_disk_operations_guid = "{3D66F301-3A82-4E30-6890-7F33DA476F02}";
	public static final String vrts_dmp_path_operations_guid = "{5145E0A2-E1C8-44D6-5DFD-8ED16A473AE5}";
	
	public static final String vrts_ddl_service_objid = "{39701fc8-1dd2-11b2-9323-00e069c02526}";

	/**
	 * For controllers, enable is 1 and disable is 0, but for paths below, enable is 2 and disable
	 * is 3. ENCLOSURE_RENAME, PATH_ENABLE, SUPPORTED_ASL, LIST_FOREIGN_DEVICES,
	 * GET_DISCOVERY_ATTRIBUTES and LIST_SUPPORTED_ARRAYS all hold 2.
	 */
	public final static int CONTROLLER_ENABLE = 1;
	public final static int CONTROLLER_DISABLE = 0;
	public final static int ENCLOSURE_RENAME = 2;

	public final static int PATH_ENABLE = 2;
	public final static int PATH_DISABLE = 3;
	
	public final static int SUPPORTED_ASL = 2;
	
	/**
	 * The foreign-device codes 0 to 2 and the discovery codes below, also 0 to 2, overlap, so
	 * ADD_FOREIGN_DEVICE and SCANDISKS are both 0.
	 */
	public static final int ADD_FOREIGN_DEVICE = 0;
	public static final int REMOVE_FOREIGN_DEVICE = 1;
	public static final int LIST_FOREIGN_DEVICES = 2;
	
	public static final int SCANDISKS = 0;
	public static final int PARTIAL_DISCOVERY = 1;
	public static final int GET_DISCOVERY_ATTRIBUTES = 2;
	
	/**
	 * SET_IOPOLICY is 4, the same number as INCLUDE_ARRAYS below, so these too are told apart only
	 * by the interface used.
	 */
	public static final int SET_IOPOLICY = 4;
	
    /**
     * DDL_ENCLOSURE_RENAME uses 16001, while ENCLOSURE_RENAME above is 2 and ENCLOSUREOP_RENAME is
     * 8003. The three rename codes are different numbers and are not interchangeable.
     */
    public static final int DDL_ENCLOSURE_RENAME = 16001;
	public static final int GET_TP_PROPERTIES = 16002;
	
	public static final int LIST_SUPPORTED_ARRAYS = 2;
	public static final int EXCLUDE_ARRAYS = 3;
	public static final int INCLUDE_ARRAYS = 4;
	public static final int LIST_EXCLUDED_ARRAYS = 5;
	
	/**
	 * GET_IO_STAT_ALL is 13 and GET_IO_STAT_PATH is 6; the smaller value is declared second.
	 */
	public static final int GET_IO_STAT_ALL = 13;
	public static final int GET_IO_STAT_PATH = 6;
 
 /**
  * The DDL names share "vrts_ddl_", while VRTS_VXVM_VDS_LUN starts with the vrts_vxvm prefix even
  * though it is listed here, so a startsWith test on that prefix accepts it.
  */
 public static final String VRTS_DDL_SERVICE = "vrts_ddl_service";
 public static final String VRTS_DDL_PATH = "vrts_ddl_path";
 public static final String VRTS_DDL_DISK = "vrts_ddl_disk";
 public static final String VRTS_DDL_CONTROLLER = "vrts_ddl_controller";
 public static final String VRTS_DDL_ENCLOSURE = "vrts_ddl_enclosure";
 public static final String VRTS_VXVM_VDS_LUN = "vrts_vxvm_vds_lun";

	public static final String veritas_cluster_service = "veritas_cluster_service";


	/**
	 * The device-type values count from 0 to 9 and are compared with ==. They overlap the volume
	 * layout values 0 to 10, so an int from one list cannot be told from the other by its value.
	 */
	public static final int LDMDEVICETYPE_UNKNOWN_UL = 0;
	public static final int LDMDEVICETYPE_VM_UL = 1;
	public static final int LDMDEVICETYPE_REMOVABLE_UL = 2;
	public static final int LDMDEVICETYPE_CDROM_UL = 3;
	public static final int LDMDEVICETYPE_FDISK_UL = 4;
	public static final int LDMDEVICETYPE_FDISK_NOSIG_UL = 5;
	public static final int LDMDEVICETYPE_OEM_UL = 6;
	public static final int LDMDEVICETYPE_DVD_UL = 7;
	public static final int LDMDEVICETYPE_CDSDISK_UL = 8;
	public static final int LDMDEVICETYPE_UNIXDISK_UL = 9;

	private Codes() {}

	/**
	Resets all static data in this class.
	**/
	public static void reset(){
		// svmProps is the only field without a constant value, so it is the only one this can
		// change. Afterwards readers see null until some caller assigns a new PropertySet. The
		// field is neither volatile nor guarded, so code that sets or clears it from several
		// threads must supply its own synchronization for others to see the change.
		svmProps = null;
	}

}
