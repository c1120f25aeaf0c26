/*
 * Holds the image paths for the database views of this GUI as compile-time String constants, one
 * constant per picture. Every value is an absolute path that begins with "/images/", and the
 * wizard pictures sit one level deeper in "/images/wizard/". The constants hold no loading logic:
 * code that needs a picture takes the string and resolves it itself, so each string must match its
 * stored file name character for character, case included. Most names end in 16 or 32, matching
 * the number at the end of their file names, while the wizard and topology groups follow their own
 * naming.
 */
package vrts.vxvm.ce.gui.util;

/**
 * Because this interface declares only fields, each one is implicitly public static final, and a
 * class that implements it can use the names unqualified; being compile-time constants, the values
 * are copied into the classes that use them, so changing a path here takes effect there only after
 * those classes are recompiled.
 */
public interface VxDbImages
{
	/**
	 * database16 and databaseGrp16 point to separate files, one for a single database and one
	 * named for a group; the same single/group pairing recurs below for checkpoints, tablespaces,
	 * instances and snapshot plans.
	 */
	public static final String database16 = "/images/database16.gif";
	public static final String databaseGrp16 = "/images/databasegroup16.gif";
	/**
	 * These two reuse files with a tc16_ prefix instead of database-specific pictures, so changing
	 * those files also changes any other user of the same path.
	 */
	public static final String dbStartup16 = "/images/tc16_startswitch.gif";
	public static final String dbShutdown16 = "/images/tc16_stopswitch.gif";
	public static final String dup16 =
		"/images/databaseduplicator16.gif";
	public static final String capPlane16 =
		"/images/capacityplanning16.gif";
	public static final String saveConf16 =
		"/images/saveconfiguration16.gif";
	public static final String scanConf16 =
		"/images/scanconfiguration16.gif";
	public static final String rescan16 =
		"/images/rescan16.gif";
	public static final String monAgentConf16 =
		"/images/agentconfiguration16.gif";
	public static final String spaceUsage16 =
		"/images/spaceusage16.gif";
	public static final String monAgent16 =
		"/images/monitoringagent16.gif";
	/**
	 * Start/stop and enabled/disabled form two pairs: the enabled/disabled files add "bootime" to
	 * the start/stop file names, and the spelling of every file name here has to stay exactly as
	 * written, since the string is the only record of it.
	 */
	public static final String mAgtStart16 =
		"/images/enablemonitoragent16.gif";
	public static final String mAgtStop16 =
		"/images/diablemonitoragent16.gif";
	public static final String mAgtEnabled16 =
		"/images/enablemonitoragentbootime16.gif";
	public static final String mAgtDisabled16 =
		"/images/diablemonitoragentbootime16.gif";
	/**
	 * Plain and group pictures for storage checkpoints, followed by the same pair for the verckpt
	 * objects.
	 */
	public static final String storageCkpt16 =
		"/images/storagecheckpoint16.gif";
	public static final String storageCkptGrp16 =
		"/images/storagecheckpointgroup16.gif";
	public static final String verckpt16 =
		"/images/verckpt16.gif";
	public static final String verckptGrp16 =
		"/images/verckptgroup16.gif";
	/**
	 * The create, remove and rollback constants say "Ckpt" while their files say "scp"; the mount
	 * and unmount ones point at the generic mount16 and unmount16 files rather than
	 * checkpoint-specific ones.
	 */
	public static final String creatCkpt16 =
		"/images/createscp16.gif";
	public static final String rmCkpt16 =
		"/images/deletescp16.gif";
	public static final String mountCkpt16 =
		"/images/mount16.gif";
	public static final String umountCkpt16 =
		"/images/unmount16.gif";
	public static final String rolCkpt16 =
		"/images/rollbackscp16.gif";
	/**
	 * fsquota16 and fs16 hold the same path, so both show the same picture and replacing that file
	 * changes both.
	 */
	public static final String fsquota16 =
		"/images/filesys16.gif"; 
	public static final String fs16 =
		"/images/filesys16.gif";
	public static final String vol16 =
		"/images/volume16.gif";
	/**
	 * This file name uses underscores, unlike the volume picture just above.
	 */
	public static final String volsetind16 =
		"/images/volset_ind_16.gif";
	public static final String tbsgroup16 =
		"/images/tablespacegroup16.gif";
	public static final String tbspace16 =
		"/images/tablespace16.gif";
	/**
	 * Both refresh constants point at generic refresh files, one of them with an ani_ prefix, even
	 * though their names carry the tbs prefix.
	 */
	public static final String tbsRefresh16 =
		"/images/refresh16.gif";
	public static final String tbsRefreshAni16 =
		"/images/ani_refresh16.gif";
	/**
	 * Unlike tbsgroup16, this group constant points at a file whose name has no "group" in it.
	 */
	public static final String dfsgroup16 =
		"/images/datafile16.gif";
	public static final String dfsConvert16 =
		"/images/datafileconversion16.gif";
	public static final String dfsStat16 =
		"/images/datafilestatistics16.gif";
	public static final String dfsTopo16 =
		"/images/datafiletopology16.gif";
	/**
	 * Four Oracle-instance pictures: plain, down, group and up; none of them has a 32 counterpart
	 * in this interface.
	 */
	public static final String orainst16 =
		"/images/orainst16.gif";
	public static final String orainstdown16 =
		"/images/orainstdown16.gif";
	public static final String orainstgroup16 =
		"/images/orainstgroup16.gif";
	public static final String orainstup16 =
		"/images/orainstup16.gif";
	/**
	 * Scheduler task pictures; scheTaskRun16 points at a file named "rerun", not "run", and
	 * scheTaskDel16 has an extra space after String that has no effect.
	 */
	public static final String scheTaskAdd16 = 
	    "/images/schetaskadd16.gif";
	public static final String scheTaskViewJobs16 =
	    "/images/schetaskviewjobs16.gif";
	public static final String scheTaskModify16 =
	    "/images/schetaskmodify16.gif";
	public static final String  scheTaskDel16 =
	    "/images/schetaskdel16.gif";
	public static final String scheTaskRun16 =
	    "/images/schetaskrerun16.gif";
	public static final String scheJobDelete16 =
	    "/images/schejobdelete16.gif";
	public static final String scheJobRerun16 =
	    "/images/schejobrerun16.gif";
	public static final String scheTasks16 =
	    "/images/schetasks16.gif";
	public static final String scheTasksCol16 =
	    "/images/schetaskscol16.gif";
	public static final String tbsDown16 =
	    "/images/tablespacedown16.gif";
	/**
	 * The file name is spelled "scedulefail" and has to stay that way to match the stored file.
	 */
	public static final String schFail16 =
	    "/images/scedulefail16.gif";
	/**
	 * Up, down and active are three state variants alongside the plain database16 picture; only up
	 * and down have 32 counterparts.
	 */
	public static final String databaseUp16 =
	    "/images/databaseup16.gif";
	public static final String databaseDown16 =
	    "/images/databasedown16.gif";
	public static final String databaseActive16 =
	    "/images/databaseactive16.gif";
	/**
	 * Completed and partially completed variants for storage checkpoints and then for verckpt; the
	 * partial storage-checkpoint file is named "storageckpt", shorter than its completed sibling.
	 */
	public static final String ckptCompleted16 =
	    "/images/storagecheckpointcompleted16.gif";
	public static final String ckptPartial16 =
	    "/images/storageckptpartiallycompleted16.gif";
	public static final String verckptCompleted16 =
	    "/images/verckptcompleted16.gif";
	public static final String verckptPartial16 =
	    "/images/verckptpartiallycompleted16.gif";
	public static final String contentHelp16 =
	    "/images/help_16.gif";
	/**
	 * The file name is in mixed case, and it must keep that case wherever paths are compared
	 * case-sensitively, as they are inside JAR files.
	 */
	public static final String dbedproduct16 =
        "/images/DatabasePI16.gif";
	/**
	 * Schedule pictures: create, remove and edit a schedule, then single and plural job pictures.
	 */
	public static final String createSch16 =
	    "/images/createschedule16.gif";
	public static final String rmSchedule16 =
	    "/images/deleteschedule16.gif";
	public static final String editSch16 =
	    "/images/editschedule16.gif";
	public static final String schJob16 =
	    "/images/schedulejob16.gif";
	public static final String schJobs16 =
	    "/images/schedulejobs16.gif";
	public static final String policy16 =
	    "/images/policy16.gif";
    /**
     * The snapshot plan pictures use snapshot_ file names, with the group picture named
     * "container" rather than "group".
     */
    public static final String snapshotPlan16 =
		"/images/snapshot_16.gif";
    public static final String snapshotPlanGrp16 =
		"/images/snapshot_container_16.gif";
	/**
	 * Snapshot and snapshot-plan actions; these constants keep the underscore style of their file
	 * names.
	 */
	public static final String snapshot_create_16 =
		"/images/snapshot_create_16.gif";
	public static final String snapshot_log_view_16 =
		"/images/snapshot_log_view_16.gif";
	public static final String snapshot_resynch_16 =
		"/images/snapshot_resynch_16.gif";
	public static final String snapshot_reverse_resynch_16 =
		"/images/snapshot_reverse_resynch_16.gif";
	public static final String snapshot_undo_16 =
		"/images/snapshot_undo_16.gif";
	public static final String snapshotplan_create_16 =
		"/images/snapshotplan_create_16.gif";
	public static final String snapshotplan_edit_16 =
		"/images/snapshotplan_edit_16.gif";
	public static final String snapshotplan_remove_16 =
		"/images/snapshotplan_remove_16.gif";	
	/**
	 * DB2 instances have up, down and container pictures here, but only one combined db2inst32
	 * picture in the 32 set.
	 */
	public static final String db2instup16 =
	    "/images/instance_up_16.gif";
	public static final String db2instdown16 =
	    "/images/instance_down_16.gif";
	public static final String db2instgroup16 =
	    "/images/instance_container_16.gif";
	public static final String db2_db_active_16=
	    "/images/db2_db_active_16.gif";
	public static final String db2_db_inactive_16 =
	    "/images/db2_db_inactive_16.gif";
	public static final String rescan_update_16 =
		"/images/rescan_update_16.gif";
	public static final String configuration_edit_16 =
		"/images/configuration_edit_16.gif";
	/**
	 * The constant name ends in "resync" while the file name ends in "resynch"; only the string
	 * decides which file is used.
	 */
	public static final String repository_resync_16 =
		"/images/repository_resynch_16.gif";
	/**
	 * Written remclone16 in lower case, while its 32 counterpart is remClone32; the files
	 * themselves are both remClone_.
	 */
	public static final String remclone16 =
		"/images/remClone_16.gif";
	/**
	 * Volume-manager object pictures for plex, subdisk and disk, all with the _basic_ file suffix,
	 * followed by rdmp16, which points at dmp16.gif.
	 */
	public static final String vmplex16 =
		"/images/plex_basic_16.gif";
	public static final String vmsubdisk16 = 
		"/images/sub_disk_basic_16.gif";
	public static final String vmdisk16 = 
		"/images/disk_basic_16.gif";
	public static final String rdmp16 = 
		"/images/dmp16.gif";
	
	/** 32x32 images */
	public static final String database32 = "/images/database32.gif";
	/**
	 * The 32 set does not mirror the 16 set: several 16 constants, such as vol16, fs16 and the
	 * orainst group, have no 32 counterpart, and some pictures, such as the message ones and
	 * startupDB32, exist only here.
	 */
	public static final String dup32 =
		"/images/databaseduplicator32.gif";
	public static final String monAgent32 =
		"/images/monitoringagent32.gif";
	public static final String monAgentConf32 =
		"/images/agentconfiguration32.gif";
	public static final String mAgtStart32 =
		"/images/enablemonitoragent32.gif";
	public static final String mAgtStop32 =
		"/images/diablemonitoragent32.gif";
	public static final String mAgtEnabled32 =
		"/images/enablemonitoragentbootime32.gif";
	public static final String mAgtDisabled32 =
		"/images/diablemonitoragentbootime32.gif";
	public static final String spaceUsage32 =
		"/images/spaceusage32.gif";
	public static final String capPlane32 =
		"/images/capacityplanning32.gif";
	public static final String saveConf32 =
		"/images/saveconfiguration32.gif";
	public static final String scanConf32 =
		"/images/scanconfiguration32.gif";
	public static final String storageCkpt32 =
		"/images/storagecheckpoint32.gif";
	public static final String storageCkptGrp32 =
		"/images/storagecheckpointgroup32.gif";
	public static final String verckpt32 =
		"/images/verckpt32.gif";
	public static final String verckptGrp32 =
		"/images/verckptgroup32.gif";
	public static final String creatCkpt32 =
		"/images/createscp32.gif";
	public static final String rmCkpt32 =
		"/images/deletescp32.gif";
	public static final String mountCkpt32 =
		"/images/mount32.gif";
	public static final String umountCkpt32 =
		"/images/unmount32.gif";
	public static final String tbsgroup32 =
		"/images/tablespacegroup32.gif";
	public static final String tbspace32 =
		"/images/tablespace32.gif";
	public static final String tbsRefresh32 =
		"/images/refresh32.gif";
	public static final String dfsgroup32 =
		"/images/datafile32.gif";
	public static final String dfsConvert32 =
		"/images/datafileconversion32.gif";
	public static final String dfsStat32 =
		"/images/datafilestatistics32.gif";
	public static final String dfsTopo32 =
		"/images/datafiletopology32.gif";
	public static final String createSch32 =
		"/images/createschedule32.gif";
	public static final String rmSchedule32 =
		"/images/deleteschedule32.gif";
	public static final String editSch32 =
		"/images/editschedule32.gif";
	public static final String schJob32 =
		"/images/schedulejob32.gif";
	public static final String schJobs32 =
		"/images/schedulejobs32.gif";
	public static final String policy32 =
		"/images/policy32.gif";
	/**
	 * rolCkpt32 sits after the schedule pictures but pairs with rolCkpt16 and uses the same
	 * "rollbackscp" file stem.
	 */
	public static final String rolCkpt32 =
		"/images/rollbackscp32.gif";
	public static final String tbsDown32 =
		"/images/tablespacedown32.gif";
	public static final String schFail32 =
		"/images/scedulefail32.gif";
	public static final String databaseUp32 =
		"/images/databaseup32.gif";
	public static final String databaseDown32 =
		"/images/databasedown32.gif";
	public static final String ckptCompleted32 =
		"/images/storagecheckpointcompleted32.gif";
	public static final String ckptPartial32 =
		"/images/storageckptpartiallycompleted32.gif";
	public static final String verckptCompleted32 =
		"/images/verckptcompleted32.gif";
	public static final String verckptPartial32 =
		"/images/verckptpartiallycompleted32.gif";
	public static final String contentHelp32 =
		"/images/help_32.gif";
	public static final String dbedproduct32 =
		"/images/DatabasePI32.gif";
	public static final String tbsRefreshAni32 =
		"/images/ani_refresh32.gif";
	/**
	 * Message pictures for information, success, question, error and warning; the warning file
	 * name is spelled "exclaimation" and must stay so.
	 */
	public static final String msgInfo32 =
		"/images/message_information_32.gif";
	public static final String msgSuccess32 =
		"/images/message_success32.gif";
	public static final String msgConfirm32 =
		"/images/message_question_32.gif";
	public static final String msgError32 =
		"/images/message_error_32.gif";
	public static final String msgWarning32 =
		"/images/message_exclaimation_32.gif";	
	/**
	 * The "a" variants point at -dlg files; mgsInfo32a keeps the letters "mgs" in its name, so
	 * callers have to use it exactly as written.
	 */
	public static final String mgsInfo32a =
		"/images/information-dlg_32.gif";
	public static final String msgConfirm32a =
		"/images/question-dlg_32.gif";	
	/**
	 * Error, info, warning and confirm variants whose files carry the ani_ prefix; their constant
	 * names begin with "a".
	 */
	public static final String amsgError32 =
		"/images/ani_error32.gif";
	public static final String amsgInfo32 =
		"/images/ani_blueInfo32.gif";
	public static final String amsgWarning32 =
		"/images/ani_yellowWarning32.gif";
	public static final String amsgConfirm32 =
		"/images/ani_blueConfirm32.gif";
	/**
	 * startupDB32 uses the generic start32 file, while the 16 startup picture is dbStartup16,
	 * which points at a different file.
	 */
	public static final String startupDB32 =
		"/images/start32.gif";

    public static final String snapshotPlan32 =
		"/images/snapshot_32.gif";
    public static final String snapshotPlanGrp32 =
		"/images/snapshot_container_32.gif";
	public static final String snapshot_create_32 =
		"/images/snapshot_create_32.gif";
	public static final String snapshot_log_view_32 =
		"/images/snapshot_log_view_32.gif";
	public static final String snapshot_resynch_32 =
		"/images/snapshot_resynch_32.gif";
	public static final String snapshot_reverse_resynch_32 =
		"/images/snapshot_reverse_resynch_32.gif";
	public static final String snapshot_undo_32 =
		"/images/snapshot_undo_32.gif";
	public static final String snapshotplan_create_32 =
		"/images/snapshotplan_create_32.gif";
	public static final String snapshotplan_edit_32 =
		"/images/snapshotplan_edit_32.gif";
	public static final String snapshotplan_remove_32 =
		"/images/snapshotplan_remove_32.gif";
	/**
	 * A single DB2 instance picture at this size, unlike the three separate 16 pictures.
	 */
	public static final String db2inst32 =
		"/images/instance_32.gif";
	public static final String db2_db_active_32 =
		"/images/db2_db_active_32.gif";
	public static final String db2_db_inactive_32 =
		"/images/db2_db_inactive_32.gif";
	public static final String rescan_update_32 =
		"/images/rescan_update_32.gif";
	public static final String configuration_edit_32 =
		"/images/configuration_edit_32.gif";
	/**
	 * astatus carries no size in its name or its file name, and its file sits directly in
	 * /images/.
	 */
	public static final String astatus =
		"/images/VIP_asynch_status.gif";
	public static final String remClone32 =
		"/images/remClone_32.gif";
	
/** Wizard images */
	public static final String wzImage = "/images/112x429vrtswatermark.gif";
	/**
	 * Every wizard action has a Wzb_ and a Wzw_ picture in /images/wizard/, while wzImage above
	 * sits directly in /images/; wzwCheckConfig's file starts with a lower-case "check", unlike
	 * its Wzb_ partner.
	 */
	public static final String wzbCheckConfig =
		"/images/wizard/Wzb_CheckConfig.gif";
	public static final String wzwCheckConfig =
		"/images/wizard/Wzw_checkConfig.gif";
	public static final String wzbClone =
		"/images/wizard/Wzb_CloneDatabase.gif";
	public static final String wzwClone =
		"/images/wizard/Wzw_CloneDatabase.gif";
	public static final String wzbCreateCkpt =
		"/images/wizard/Wzb_CreateCkpt.gif";
	public static final String wzwCreateCkpt =
		"/images/wizard/Wzw_CreateCkpt.gif";
	public static final String wzbCreateSnapplan =
		"/images/wizard/Wzb_CreateSnapplan.gif";
	public static final String wzwCreateSnapplan =
		"/images/wizard/Wzw_CreateSnapplan.gif";
	public static final String wzbCreateSnapshot =
		"/images/wizard/Wzb_CreateSnapshot.gif";
	public static final String wzwCreateSnapshot =
		"/images/wizard/Wzw_CreateSnapshot.gif";
	public static final String wzbModifySnapplan =
		"/images/wizard/Wzb_ModifySnapplan.gif";
	public static final String wzwModifySnapplan =
		"/images/wizard/Wzw_ModifySnapplan.gif";
	public static final String wzbMountCkpt =
		"/images/wizard/Wzb_MountCkpt.gif";
	public static final String wzwMountCkpt =
		"/images/wizard/Wzw_MountCkpt.gif";
	/**
	 * The policy pair points at "Policies" files, and the rollback pair further down points at
	 * "RollbackCkpt" files, so constant names and file names do not line up word for word.
	 */
	public static final String wzbPolicy =
		"/images/wizard/Wzb_Policies.gif";
	public static final String wzwPolicy =
		"/images/wizard/Wzw_Policies.gif";
	public static final String wzbRemoveCkpt =
		"/images/wizard/Wzb_RemoveCkpt.gif";
	public static final String wzwRemoveCkpt =
		"/images/wizard/Wzw_RemoveCkpt.gif";
	public static final String wzbRemoveSnapplan =
		"/images/wizard/Wzb_RemoveSnapplan.gif";
	public static final String wzwRemoveSnapplan =
		"/images/wizard/Wzw_RemoveSnapplan.gif";
	public static final String wzbResyncSnapshot =
		"/images/wizard/Wzb_ResyncSnapshot.gif";
	public static final String wzwResyncSnapshot =
		"/images/wizard/Wzw_ResyncSnapshot.gif";
	public static final String wzbReverseResyncSnapshot =
		"/images/wizard/Wzb_ReverseResyncSnapshot.gif";
	public static final String wzwReverseResyncSnapshot =
		"/images/wizard/Wzw_ReverseResyncSnapshot.gif";
	public static final String wzbRollCkpt =
		"/images/wizard/Wzb_RollbackCkpt.gif";
	public static final String wzwRollCkpt =
		"/images/wizard/Wzw_RollbackCkpt.gif";
	public static final String wzbSaveConfig =
		"/images/wizard/Wzb_SaveConfig.gif";
	public static final String wzwSaveConfig =
		"/images/wizard/Wzw_SaveConfig.gif";
	public static final String wzbScheduler =
		"/images/wizard/Wzb_Scheduler.gif";
	public static final String wzwScheduler =
		"/images/wizard/Wzw_Scheduler.gif";
	public static final String wzbShutdownDB =
		"/images/wizard/Wzb_ShutdownDatabase.gif";
	public static final String wzwShutdownDB =
		"/images/wizard/Wzw_ShutdownDatabase.gif";
	public static final String wzbStartupDB =
		"/images/wizard/Wzb_StartupDatabase.gif";
	public static final String wzwStartupDB =
		"/images/wizard/Wzw_StartupDatabase.gif";
	/**
	 * The statistic pair points at "Statistics" files.
	 */
	public static final String wzbStatistic =
		"/images/wizard/Wzb_Statistics.gif";
	public static final String wzwStatistic =
		"/images/wizard/Wzw_Statistics.gif";
	public static final String wzbStorageCap =
		"/images/wizard/Wzb_StorageCap.gif";
	public static final String wzwStorageCap =
		"/images/wizard/Wzw_StorageCap.gif";
	public static final String wzbUmountCkpt =
		"/images/wizard/Wzb_UnmountCkpt.gif";
	public static final String wzwUmountCkpt =
		"/images/wizard/Wzw_UnmountCkpt.gif";
	public static final String wzbUndoSnapshot =
		"/images/wizard/Wzb_UndoSnapshot.gif";
	public static final String wzwUndoSnapshot =
		"/images/wizard/Wzw_UndoSnapshot.gif";
	public static final String wzbUpdateRescanInterval =
		"/images/wizard/Wzb_UpdateRescanInterval.gif";
	public static final String wzwUpdateRescanInterval =
		"/images/wizard/Wzw_UpdateRescanInterval.gif";
	public static final String wzbViewSnapshotLog =
		"/images/wizard/Wzb_ViewSnapshotLog.gif";
	public static final String wzwViewSnapshotLog =
		"/images/wizard/Wzw_ViewSnapshotLog.gif";
	/**
	 * The remove-clone pair uses the same RemClone stem as remClone32 and remclone16.
	 */
	public static final String wzbRemClone =
		"/images/wizard/Wzb_RemClone.gif";
	public static final String wzwRemClone =
		"/images/wizard/Wzw_RemClone.gif";

/** Virtual Topology images */
	 public static final String imgVtree_DefaultTreeObject = "/images/vtree_0.gif";
	 /**
	  * Topology object pictures use files with the vtree_ prefix, and the default object uses
	  * vtree_0.gif.
	  */
	 public static final String imgVtree_DiskObject = "/images/vtree_disk.gif";
	 public static final String imgVtree_FileObject = "/images/vtree_file.gif";
	 public static final String imgVtree_PlexObject = "/images/vtree_plex.gif";
	 public static final String imgVtree_RdmpObject = "/images/vtree_rdmp.gif";
	 public static final String imgVtree_SubdiskObject = "/images/vtree_subdisk.gif";
	 public static final String imgVtree_DirObject = "/images/vtree_dir.gif";
	 public static final String imgVtree_VolumeObject = "/images/vtree_volume.gif";
	 public static final String imgVtree_VolumeSetObject = "/images/vtree_volumeset.gif";	
	 /**
	  * The imgTopology_ constants and imgStatistic_Topology use files with the vtreeb_ prefix
	  * instead.
	  */
	 public static final String imgTopology_zoomin = "/images/vtreeb_zoomin.gif";
	 public static final String imgTopology_zoomout = "/images/vtreeb_zoomout.gif";
	 public static final String imgTopology_fit = "/images/vtreeb_fit.gif";
	 public static final String imgTopology_ShowProperty = "/images/vtreeb_property.gif";
	 public static final String imgTopology_Statistic = "/images/vtreeb_statistic.gif";
	 public static final String imgStatistic_Topology = "/images/vtreeb_topology.gif";
	 public static final String imgTopology_Print = "/images/vtreeb_print.gif";
	 public static final String imgTopology_Search = "/images/vtreeb_search.gif";		
	 /**
	  * Collapse and expand form a pair with matching file names.
	  */
	 public static final String imgTopology_Switch_Collapse = "/images/vtreeb_switch_collapse.gif";
	 public static final String imgTopology_Switch_Expand = "/images/vtreeb_switch_expand.gif";
}
