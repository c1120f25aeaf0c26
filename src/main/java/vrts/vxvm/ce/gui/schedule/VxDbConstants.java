/*
 * Holds constants shared by the scheduler and database GUI code: GUID strings keying icons,
 * keyword and property-key strings, bit flags for planning options, integer method ids grouped by
 * operation family, message and error codes, file system type names and object type prefixes to
 * exclude. Every field is implicitly public, static and final, so callers read them as constants
 * without any instance.
 */
package vrts.vxvm.ce.gui.schedule;

/**
 * This VxDbConstants Interface includes constants to be used in 
 * demo database management GUI.
 * 

 */
public interface VxDbConstants{

	// GUIDs for symbolic icons.
	public static final String            mainfolderIKey                 =
		"{09A68C52-1DD2-11B2-AB37-080020B0D451}";

	/**
	 * Carries the same GUID string as mainfolderIKey, so a comparison by string cannot tell the
	 * two keys apart.
	 */
	public static final String            dbgroupIKey                    =
		"{09A68C52-1DD2-11B2-AB37-080020B0D451}";

	public static final String            oracleIKey                     =
		"{1A510152-1DD2-11B2-902C-080020CF51FC}";

	/**
	 * Same GUID as oracleIKey.
	 */
	public static final String            dbIKey                         =
		"{1A510152-1DD2-11B2-902C-080020CF51FC}";

	public static final String            checkpointcolIKey              =
		"{3F95C9AC-1DD2-11B2-AA27-080020B0D451}";

	/**
	 * Same GUID as checkpointcolIKey.
	 */
	public static final String            checkpointIKey                 =
		"{3F95C9AC-1DD2-11B2-AA27-080020B0D451}";
	
	public static final String            fileIKey                       =
		"{CA93F614-1DD1-11B2-AA28-080020B0D451}";
	/**
	 * Distinct from schedulerIKey below; the two keys carry different GUIDs.
	 */
	public static final String            scheduleIKey                      =
		"{A455F442-1DD1-11B2-AA7E-080020B0D451}";
	public static final String agentIKey =
		"{4001E16E-1DD2-11B2-AB29-080020B0D451}"; 
	public static final String            catalogIKey                    =
		"{54080B50-1DD2-11B2-AA48-080020B0D451}";

	public static final String            msgIKey                        =
		"{A5BFE8FC-1DD1-11B2-AB6F-080020B0D451}";

	public static final String            snapplanIKey                   =
		"{4252C728-1DD2-11B2-A99B-080020A9AEEC}";

	/**
	 * Same GUID as fileIKey.
	 */
	public static final String            tbsdataIKey                    =
		"{CA93F614-1DD1-11B2-AA28-080020B0D451}";
	
	public static final String            systemIKey                     =
		"{E0A4C4DA-1DD1-11B2-9C1F-080020A9AEEC}";
	
	public static final String schedulerIKey = 
		"{69CF2AB6-B498-4E40-A394-94360BD0F0CD}";

	// Key words
	public static final String            helpGuid                     = 
		"{156ADD96-AD6D-402a-9075-9DC3B683707A}";

	public static final String            kwObjectTypeForFs            = 
		"vrts_dbed_typeobjects_vxfs";
	
	public static final String            kwTxPlex                     = 
		"dbed_flashsnap";
	
	// Definitions for dbed_planning_option
	public static final int		planning_opt_db	= 1;
	/**
	 * The planning options are powers of two, so they combine as bit flags: planning_opt_db |
	 * planning_opt_af gives 5. Then (5 & planning_opt_af) != 0 tests for one flag, while (5 &
	 * planning_opt_lf) is 0.
	 */
	public static final int		planning_opt_lf	= 2;
	public static final int		planning_opt_af	= 4;
	public static final int		planning_opt_rm	= 8;	
	
	public static final int		majorCode			= 1962;
	/**
	 * miRescan is 1000, well above the small per-family method ids below, so it does not collide
	 * with any of them.
	 */
	public static final int       miRescan               = 1000;
	
	/**
	 * Scheduler task ids run 1 to 4 and job ids 11 to 13, so task and job operations never share a
	 * value within this family.
	 */
	public static final int		miScheTaskAdd 	= 1;
	public static final int		miScheTaskModify = 2;
	public static final int 	miScheTaskDelete = 3;
	public static final int 	miScheTaskExcute=4;
	public static final int		miScheJobList = 11;
	public static final int		miScheJobResult = 12;
	public static final int 	miScheJobDelete = 13; 
	
	/**
	 * Method id numbering restarts in each family, so 1 is miDbStartup, miCkptCreate,
	 * miSnapplanCreate, miDfGetStatistic, miJobCreate, miAgentEnabled and miMsgOutput alike. A
	 * value only identifies an operation together with its family.
	 */
	public static final int		miDbStartup                    = 1;

	public static final int		miDbShutdown                   = 2;

	/**
	 * Shares the value 2 with miDbShutdown.
	 */
	public static final int       miUpdateRescan               = 2;
	public static final int		miDbDuplicate                  = 3;
	public static final int		miSysScan                      = 5;
	public static final int		miSysSave                      = 6;
	public static final int		miUpdateRepository             = 7;
	public static final int		miGetMajorVersion              = 8;
	/**
	 * miGetGroupName sits at 100, apart from the other database ids 1 to 8.
	 */
	public static final int		miGetGroupName                 = 100;

	public static final int		miCkptCreate                   = 1;
	public static final int		miCkptRemove                   = 2;
	public static final int		miCkptMount                    = 3;
	public static final int		miCkptUnmount                  = 4;
	public static final int       miCkptRename                   = 5;
	public static final int       miCkptRollback                 = 6;
	public static final int       miCkptPolicy                   = 7;
	public static final int       miCkptDisplayFsQuota           = 8;
	
	/**
	 * Has the value 8, the same as miCkptDisplayFsQuota, so one switch statement cannot list both
	 * as separate case labels.
	 */
	public static final int		miCkptClonedbUmount            = 8;
	public static final int		miCkptCloneDb                  = 9;
	public static final int		miCkptClonedbRestart           = 10;

	public static final int		miSnapplanCreate               = 1;
	public static final int		miSnapplanValidate             = 2; 

	public static final int		miSnapplanSave                 = 3;
	public static final int		miSnapplanGet                  = 4;
	public static final int		miSnapplanModify               = 5;
	public static final int		miSnapplanRemove               = 6;

	public static final int		miSnapplanCopy                 = 7;
	public static final int		miSnapplanList                 = 8;
	public static final int		miSnapplanViewLog              = 9;
	/**
	 * Snapplan ids jump to separate decades: 20s for snapshot and resync, 30s for clone database
	 * mount, unmount and update, 40 for undo.
	 */
	public static final int		miSnapplanSnapshot             = 20;
	public static final int		miSnapplanResync               = 21;
	public static final int		miSnapplanVmclonedbMount       = 30;
	public static final int       miSnapplanVmclonedbUmount      = 31;
	public static final int		miSnapplanVmclonedbUpdate      = 32;
	public static final int		miSnapplanUndo                 = 40;

	public static final int		miDfGetStatistic               = 1;
	public static final int		miDfConversion                 = 2;
	public static final int		miDfDefragment                 = 3;
	public static final int		miDfShowFragment               = 4;
	public static final int		miTbsUpdate                    = 5;
	public static final int       miDfGetMap                     = 6;
	
	public static final int		miJobCreate                    = 1;
	public static final int		miJobRemove                    = 2;
	public static final int		miJobUpdate                    = 3;
	public static final int		miJobUsage                     = 4;
	
	public static final int		miAgentEnabled                 = 1;
	public static final int		miAgentDisabled                = 2;
	public static final int		miAgentStart                   = 3;
	public static final int		miAgentStop                    = 4;
	public static final int		miAgentDisplay                 = 5;
	public static final int		miAgentConfig                  = 6;
	
	public static final int		miMsgOutput                    = 1;	

	public static final int       miMsgRemoveFile                = 2;
	public static final int		miMsgFromFile                  = 3;
	
	public static final int		DBED_MSG_IDNOTFOUND            = 1000;	
	public static final int		DBED_MSG_MAX                   = 9999;	
	
	public static final int		ISIS_ERROR_OP_FAILED     = 		-1056964568;	
	public static final int       ISIS_ERROR_UNKNOWN       =           -1054867338; 
	
	public static final String            myname		             = null;
	
	public static final String            kwPropertyKeyForName		= 
		"Name";		
	public static final String 			kwPropertyKeyForOutputUnicodeString =
		"OUTPUT_WSTRING";	
	/**
	 * Same key string as kwPropertyKeyForOutputUnicodeString, so both names read the same
	 * property.
	 */
	public static final String 			kwPropertyKeyForOutputString =
		"OUTPUT_WSTRING";		
	
	public static final String            kwPropertyKeyForMidArray   = 
		"DBEDException_mid_array";	
	
	public static final String            kwPropertyKeyForMsgArray   = 
		"DBEDException_errmsg_array";			
	
	/**
	 * Same string as kwPropertyKeyForDBEDExceptionInWChar below.
	 */
	public static final String            kwPropertyKeyForErrStr   = 
		"DBEDException_wchar";	
	
	/**
	 * Same string as kwPropertyKeyForDBEDExceptionInMsgId below.
	 */
	public static final String            kwPropertyKeyForErrId   = 
		"DBEDException_msgid";	
	
	
	/**
	 * This key is the common prefix of the wchar, msgid, mid_array and errmsg_array keys.
	 */
	public static final String            kwPropertyKeyForDBEDException   = 
		"DBEDException";	
	public static final String            kwPropertyKeyForDBEDExceptionInWChar   = 
		"DBEDException_wchar";	
	
	public static final String            kwPropertyKeyForDBEDExceptionInMsgId   = 
		"DBEDException_msgid";
	
	public static final String            kwPropertyKeyForLocale   = 
		"LOCALE";	
	
	/*
	 * Definitions for file system type.
	 */
	
	public static final String            kwTypeQio   = 
		"QIO";	
	/**
	 * Unlike the other type names this one is lower case, and String.equals is case-sensitive, so
	 * "VXFS" would not match it.
	 */
	public static final String            kwTypeVxfs   = 
		"vxfs";	
	public static final String            kwTypeOdm   = 
		"ODM";	
	public static final String            kwTypeCqio   = 
		"CQIO";	
	
	/**
	 * The combined name is a value of its own; it is not built from kwTypeCqio and kwTypeQio at
	 * run time.
	 */
	public static final String            kwTypeCqioQio   = 
		"CQIO/QIO";	
	
	/**
	 * SoftLimit, HardLimit and Used are plain property key names, matched by exact case.
	 */
	public static final String            kwPropertyKeyForSoftLimit   = 
		"SoftLimit";
	
	public static final String            kwPropertyKeyForHardLimit   = 
		"HardLimit";
	
	public static final String            kwPropertyKeyForUsed   = 
		"Used";	
	
	public static final String            kwUserRoot               =
		"root"; 
	
	/**
	 * ncol and stripe_size are lower case, unlike most property keys here, so lookups must use
	 * these exact spellings.
	 */
	public static final String            kwPropertyKeyForNCol		= 
		"ncol";		
	
	public static final String            kwPropertyKeyForStripeSize		= 
		"stripe_size";	
	
	public static final String            kwPropertyKeyForFileType		= 
		"FILE_TYPE";	
	
	/*
	 * Search only live data from VxVM/VxFS tree for
	 * online filtering
	 */
	public static final String            kwObjTypeVxvmVsetAccessPoint   = 
		"vrts_vxvm_vset_access_point";
	
	/**
	 * Begins with "vrts_vxvm_", the first entry of excludetypes, so a prefix check against that
	 * list also matches this type and kwObjTypeVxvmVsetAccessPoint.
	 */
	public static final String            kwObjTypeVxvmPlex   = 
		"vrts_vxvm_plex";

	/*
	 * Know CE object type to exclude
	 */
	public static final String[]			excludetypes = {
		"vrts_vxvm_", "vrts_fs_", "vrts_ddl_", "vrts_alloc_", "vrts_vail_"};
	
	
}
