package vrts.vxvm.ce.gui.util;

/**
 * Property names for the DMScheTask accessors. The prefix gives the stored type: ui32, ui64, i32,
 * ss, bool, time or tmarray.
 */
public interface IScheTask
{
    // The ID of the schedule object
    public static final String ui32ID = "ID";

    // The status of the schedule object
    public static final String ui32STATUS = "STATUS";

    // hostname for this object:
    public static final String ssHOST_NAME = "HOST_NAME";

    // name of the object
    public static final String ssNAME = "TASK_NAME";

    // the real table ID for this object in the DB
    public static final String ssDBID = "DATABASE_ID";

    // username in the DB:
    public static final String ssUSERNAME = "USERNAME";

    // command line passed in:
    public static final String ssCLI_COMMAND = "CLI_COMMAND";

    // command line arguments:
    public static final String ssCLI_ARGUMENTS = "CLI_ARGUMENTS";

    // command line environment variables:
    public static final String ssCLI_ENV_VARIABLES =
        "CLI_ENV_VARIABLES";

   // the real table ID for the instance
    public static final String ucsDBID = "DATABASE_ID";
    // class of the object which this database is based on
    public static final String ui32CLASS = "CLASS";

    // bit map of the days of week:
    // each day represent the nth(1-7) bit from the right
    public static final String ui32DAYS_OF_WEEK0 = "DAYS_OF_WEEK0";

    /**
     * Further day-of-week bitmaps, each a ui32 property.
     */
    public static final String ui32DAYS_OF_WEEK1 = "DAYS_OF_WEEK1";

    public static final String ui32DAYS_OF_WEEK2 = "DAYS_OF_WEEK2";

    public static final String ui32DAYS_OF_WEEK3 = "DAYS_OF_WEEK3";

    public static final String ui32DAYS_OF_WEEK4 = "DAYS_OF_WEEK4";

    // bit map of the days of month:
    // each day represent the nth(1-31) bit from the right( from most
    // significant bit)
    // i.e. 1st bit(from the right) represent the first day of the month,
    // 31st bit represents last day of the month(if exist)
    // 32nd bit represents the second last day of the month
    public static final String ui64DAYS_OF_MONTH = "DAYS_OF_MONTH";

    // in seconds:
    public static final String ui64REPEAT_INTERVAL = "REPEAT_INTERVAL";

    // in seconds:
    public static final String ui64RESTART_INTERVAL =
        "RESTART_INTERVAL";

    /**
     * Flags that say whether the effective date, the repeat interval and the restart interval
     * apply.
     */
    public static final String boolUSE_EFFECTIVE_DATE =
        "USE_EFFECTIVE_DATE";
    public static final String boolUSE_REPEAT_INTERVAL =
        "USE_REPEAT_INTERVAL";
    public static final String boolUSE_RESTART_INTERVAL =
        "USE_RESTART_INTERVAL";

    // milliseconds since January 1, 1970, 00:00:00 GMT
    public static final String timeEFFECTIVE_DATE = "EFFECTIVE_DATE";

    // milliseconds since January 1, 1970, 00:00:00 GMT
    public static final String timeSTART_TIME = "START_TIME";

    // milliseconds since January 1, 1970, 00:00:00 GMT
    public static final String timeEND_TIME = "END_TIME";

    // milliseconds since January 1, 1970, 00:00:00 GMT
    // used in scheduler daemon to calculate the time for intervals
    // the events would be mark at the day/time counting from this day
    public static final String timeANCHOR_DATE = "ANCHOR_DATE";

    // array of time
    // for specific occurred dates(include time) in a day
    public static final String tmarraySPECIFIC_DATE_IN =
        "SPECIFIC_DATE_IN";

    // array of time
    // for specific excluded dates(include time)
    public static final String tmarraySPECIFIC_DATE_EX =
        "SPECIFIC_DATE_EX";

    // time
    // time does not matter
    public static final String timeFROM_TIME = "FROM_DATE";

    // time
    // time does not matter:
    public static final String timeTO_TIME = "TO_DATE";

    // counts
    public static final String i32COUNT = "COUNT";

    /**
     * Job status, the job list property set, and the job IDs of the task.
     */
    public static final String i32JOBSTATUS = "JOB_STATUS";
    public static final String propsetJOB_LIST = "JOB_LIST";
    public static final String ui32JOB_IDS = "JOB_IDS";

    // The object type
    public static final String OBJECT_TYPE = "vrts_dbed_scheduler_task";
}
