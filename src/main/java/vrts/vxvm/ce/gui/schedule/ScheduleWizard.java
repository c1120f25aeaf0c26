/*
 * Holds the wizard that adds or modifies one scheduled task: it owns a DMScheTask wrapper over the
 * task data, a ScheTask with the plain task fields and a JPSchedule that the wizard pages edit. In
 * modify mode the constructor first copies every stored property into task and schedule through
 * restoreData, then builds the pages. commit runs in the other direction: it strips the property
 * set down to its id property and writes each task and schedule value back. Day-of-week and
 * day-of-month selections are stored as bitmasks that the small bit helpers encode and decode.
 */
package vrts.vxvm.ce.gui.schedule;

import java.util.Date;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.TimeTicks;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.schedule.tasks.ITasks;
import vrts.vxvm.ce.gui.util.DMScheTask;

public class ScheduleWizard extends VxDbWizard{

    private static final long serialVersionUID = 1L;

    /**
     * Row data handed unchanged to SchedulerPageStep1.
     */
    private String [][] taskArray = null;
    /**
     * Zero means add a new task; any other value means modify the task described by the IData.
     */
    public int addFlag ;

    public DMScheTask dm ;
    /**
     * Filled by restoreData in modify mode and read by commit when writing the plain task
     * properties.
     */
    public ScheTask task = new ScheTask();
    /**
     * Must be set before commit runs, because commit reads the command, arguments and environment
     * from it.
     */
    public ITasks currentTask;

    public SchedulerPageStep1 step1;
    public SchedulerPageLast steplast ;

    /**
     * Shared with every tab of SchedulerPageLast, which load from it and save into it; commit
     * reads the final values from here.
     */
    public JPSchedule schedule = null ;

    //addFlag=0 addTask, otherwise modifyTask
    public ScheduleWizard( int addFlag , IData data, String [][] ca ) throws Exception{
        // The title depends only on whether addFlag is zero.
        super( addFlag == 0 ? VxVmCommon.resource.getText("LABEL.tScheTask_ADDTASK") : VxVmCommon.resource.getText("LABEL.tScheTask_MODIFYTASK") , true );
        taskArray = ca;
        this.addFlag = addFlag ;

        dm = new DMScheTask( data ) ;

        schedule = new JPSchedule() ;

        // Starts from an empty weekday selection, so in add mode no week offset has any day turned
        // on.
        schedule.clearDayOfWeekList();

        /**
         * if modifyTask , first restoreData ....
        */
        if( this.addFlag != 0 )
            restoreData();
        // Must come after restoreData: building SchedulerPageLast calls loadData on its tabs, so
        // they must see the restored schedule.
        addPages( dm );
    }

    /**
     * Both pages take the same dm; step1 also gets the wizard's taskArray.
     */
    public final void addPages( DMScheTask  dm ){

        step1 =  new SchedulerPageStep1( this , dm , taskArray );
        steplast = new SchedulerPageLast( this , dm );

        // The last page is registered first, but the wizard opens on step 1 through gotoPage.
        addWizardPage( steplast, SchedulerPageLast.PAGE_ID );

        addWizardPage( step1, "Schedule_Task_Step1" );

        gotoPage( "Schedule_Task_Step1" );

    }

    public final void restoreData(){

        // Reads each stored task property into task; the keys match the ones commit writes.
        task.taskId = dm.getUint32("ID");
        task.taskName = dm.getString("TASK_NAME");
        task.hostName = dm.getSimpleString("HOST_NAME");
        task.userName = dm.getString("USERNAME");
        task.cliCommand = dm.getString("CLI_COMMAND");
        task.cliArguments = dm.getString("CLI_ARGUMENTS");
        task.cliEnvVariables = dm.getString("CLI_ENV_VARIABLES");
        task.dbId = dm.getString( "DATABASE_ID" );
        task.status = dm.getInt32("STATUS");
        task.taskClass = dm.getInt32("CLASS");

        // START_TIME and END_TIME are always read, unlike the optional dates below.
        schedule.putStartTime( new Date( dm.getTime( "START_TIME" ) ) );
        schedule.putEndTime( new Date( dm.getTime( "END_TIME" ) ) );

        int i = 0, value = 0;

        // Each DAYS_OF_WEEKn is a bitmask of days 0..6 for week offset n; for example 5 (binary
        // 101) turns on days 0 and 2 and clears days 1, 3, 4, 5 and 6.
        value = dm.getInt32( "DAYS_OF_WEEK0" );
        for(i = 0; i < 7; i++)
        {
            if(isBitSet(value, i)) schedule.addDayOfWeek((byte)i, (byte)0);
            else schedule.clearDayOfWeek((byte)i, (byte)0);
        }

        value = dm.getInt32( "DAYS_OF_WEEK1" );
        for(i = 0; i < 7; i++)
        {
            if(isBitSet(value, i)) schedule.addDayOfWeek((byte)i, (byte)1);
            else schedule.clearDayOfWeek((byte)i, (byte)1);
        }

        value = dm.getInt32( "DAYS_OF_WEEK2" );
        for(i = 0; i < 7; i++)
        {
            if(isBitSet(value, i)) schedule.addDayOfWeek((byte)i, (byte)2);
            else schedule.clearDayOfWeek((byte)i, (byte)2);
        }

        value = dm.getInt32( "DAYS_OF_WEEK3" );
        for(i = 0; i < 7; i++)
        {
            if(isBitSet(value, i)) schedule.addDayOfWeek((byte)i, (byte)3);
            else schedule.clearDayOfWeek((byte)i, (byte)3);
        }

        value = dm.getInt32( "DAYS_OF_WEEK4" );
        for(i = 0; i < 7; i++)
        {
            if(isBitSet(value, i)) schedule.addDayOfWeek((byte)i, (byte)4);
            else schedule.clearDayOfWeek((byte)i, (byte)4);
        }


        long longvalue = 0;
        // One 64-bit mask where bit i marks date offset i; for example a value of 2 turns on
        // offset 1 only.
        longvalue = dm.getInt64( "DAYS_OF_MONTH" );
        // Bits 0..32 of a 64-bit field, matching what commit() writes.
        for(i = 0; i < 33; i++)
        {
            if(islongBitSet( longvalue, i )) schedule.addDateOfMonth((short)i);
            else schedule.clearDateOfMonth((short)i);
        }

        schedule.putUseEffectiveDate(dm.getBool("USE_EFFECTIVE_DATE"));
        // The effective date is only read when its flag is on, which matches commit writing it
        // only in that case.
        if(schedule.getUseEffectiveDate())
            schedule.putEffectiveDate(new Date(dm.getTime("EFFECTIVE_DATE")));

        schedule.putUseRepeatInterval(dm.getBool("USE_REPEAT_INTERVAL"));

        // Repeat interval and anchor date are stored and restored together under the one flag.
        if(schedule.getUseRepeatInterval())
        {
            schedule.putRepeatInterval(dm.getInt64("REPEAT_INTERVAL"));
            schedule.putAnchorDate(new Date(dm.getTime("ANCHOR_DATE")));
        }

        schedule.putUseRestartInterval(dm.getBool("USE_RESTART_INTERVAL"));

        if(schedule.getUseRestartInterval())
            schedule.putRestartInterval(dm.getInt64("RESTART_INTERVAL"));

        Vector v;
        v = dm.getTimeVector( "SPECIFIC_DATE_IN" );

        // A missing vector adds no dates; each entry is cast to TimeTicks.
        if( v != null ){
            for( i=0;i < v.size(); i++ ){
                TimeTicks tt = (TimeTicks)v.get( i );
                // Type 1 is Schedule.TYPE_INCLUDE; type 2 below is TYPE_EXCLUDE.
                schedule.addSpecificDate((short)1, tt.getTime() );
            }
        }

        v = dm.getTimeVector( "SPECIFIC_DATE_EX" );
        if( v != null ){
            for( i=0;i < v.size(); i++ ){
                TimeTicks tt = (TimeTicks)v.get( i );
                schedule.addSpecificDate((short)2, tt.getTime() );
            }
        }


    }

    /**
     * Returns NO with bit pos set; the assignment only changes the local copy. Example:
     * setlongBit(0, 32) gives 4294967296.
     */
    public final long setlongBit( long NO, int pos )
    {
        return NO |= ( 1L << pos );
    }

    public final boolean islongBitSet( long NO, int pos )
    {

        // True when bit pos of NO is set; the long shift keeps positions 0..32 inside range.
        return ( NO & (  1L << pos  ) ) > 0;
    }

    public final int setBit( int NO, int pos )
    {
        return NO |= ( 1 << pos );
    }

    /**
     * int form used for the seven weekday bits; for example isBitSet(5, 2) is true and isBitSet(5,
     * 1) is false.
     */
    public final boolean isBitSet( int NO, int pos )
    {

        return ( NO & ( 1 << pos ) ) > 0;

    }


    /**
     * Always returns true when no exception is thrown; SchedulerPageLast only closes the wizard on
     * true.
     */
    public final boolean commit() throws Exception
    {
        PropertySet propSet = dm.getPropertySet();

        PropertySet ps = new PropertySet();


        Vector v = propSet.getProperties();

        int i;
        // Keeps a clone of the first property whose key equals "id" ignoring case; any other
        // properties are dropped.
        for(i=0; i<v.size(); i++)
        {
            if(  ((Property)v.get(i)).getKey().equalsIgnoreCase("id") )
            {
                ps.insert( (Property) ((Property) v.get(i)).clone() );
                break;
            }

        }

        // From here on dm writes into the reduced set, so every value below is rewritten from
        // task, currentTask and schedule.
        dm.setPropertySet( ps );



        String cli_cmd      = currentTask.getCommand();
        String cli_args     = currentTask.getArguments();
        String cli_env      = currentTask.getEnvironment();

        // Runs before the task fields below are read, so anything it stores in task is what gets
        // written.
        step1.saveData();

        dm.setString("TASK_NAME",task.taskName);
        dm.setSimpleString("HOST_NAME",task.hostName);
        dm.setString("DATABASE_ID", task.dbId);
        dm.setString("USERNAME",task.userName);
        dm.setInt32("STATUS",task.status);
        dm.setString("CLI_COMMAND",cli_cmd);
        dm.setString("CLI_ARGUMENTS",cli_args);
        dm.setString("CLI_ENV_VARIABLES",cli_env);
        dm.setInt32("CLASS",task.taskClass);


        int j;

        // Start and end times must be non-null here, because getTime is called on them directly.
        dm.setTime( "START_TIME", schedule.getStartTime().getTime() );
        dm.setTime( "END_TIME", schedule.getEndTime().getTime() );

        // Inverse of the restoreData loops; for example days 0 and 2 on at week offset 0 give 1 |
        // 4 = 5.
        int iddfw = 0;
        for(j = 0; j < 7; j++)
        {
            if( schedule.getDayOfWeek( (byte)j , (byte)0) )  //if true
                    iddfw = setBit( iddfw ,  j );
        }
        dm.setInt32( "DAYS_OF_WEEK0", iddfw );


        iddfw = 0;
        int week = 1;
        for(j = 0; j < 7; j++)
        {
            if( schedule.getDayOfWeek((byte)j , (byte)week) )  //if true
                    iddfw = setBit( iddfw ,  j );
        }
        dm.setInt32( "DAYS_OF_WEEK1", iddfw );


        iddfw = 0;

        for(j = 0; j < 7; j++)
        {
            if( schedule.getDayOfWeek((byte)j , (byte)2) )  //if true
                    iddfw = setBit( iddfw ,  j );
        }
        dm.setInt32( "DAYS_OF_WEEK2", iddfw );


        iddfw = 0;
        for(j = 0; j < 7; j++)
        {
            if( schedule.getDayOfWeek((byte)j , (byte)3) )  //if true
                    iddfw = setBit( iddfw ,  j );
        }
        dm.setInt32( "DAYS_OF_WEEK3", iddfw );


        iddfw = 0;
        for(j = 0; j < 7; j++)
        {
            if( schedule.getDayOfWeek((byte)j , (byte)4) )  //if true
                    iddfw = setBit( iddfw ,  j );
        }
        dm.setInt32( "DAYS_OF_WEEK4", iddfw );



        // Offsets 1 and 3 on would give 2 | 8 = 10.
        long iddfm = 0;
        // Offsets 0..32 are encoded as bits in a long; restoreData reads back 0..32.
        for( j = 0 ; j < 33; j ++){
            if( schedule.getDateOfMonth( (short)j ) )
                    iddfm = setlongBit( iddfm , j );
        }
        dm.setInt64( "DAYS_OF_MONTH" , iddfm );


        dm.setBool( "USE_EFFECTIVE_DATE" , schedule.getUseEffectiveDate() );

        // The effective date must be non-null whenever its flag is on.
        if( schedule.getUseEffectiveDate() )
            dm.setTime( "EFFECTIVE_DATE" , schedule.getEffectiveDate().getTime() );

        dm.setBool( "USE_REPEAT_INTERVAL" , schedule.getUseRepeatInterval() );

        // The anchor date must be non-null whenever the repeat flag is on.
        if( schedule.getUseRepeatInterval() ){
                 dm.setInt64( "REPEAT_INTERVAL", schedule.getRepeatInterval() );
                 dm.setTime( "ANCHOR_DATE", schedule.getAnchorDate().getTime() );
        }

        dm.setBool( "USE_RESTART_INTERVAL", schedule.getUseRestartInterval() );

        if( schedule.getUseRestartInterval() )
                 dm.setInt64( "RESTART_INTERVAL", schedule.getRestartInterval() );

         /**
         * include
         */
        Vector include_v = new Vector();

        long k ;
        for( k = 0; k< ( ( schedule.getSpecificDatesCount( (short) 1 ) ) ); k++){
            Date da = schedule.getSpecificDate( (short)1, k );
            // The date's milliseconds are cut to whole seconds, which are then shifted into the
            // upper 32 bits; for example 1000 ms gives 1 second and then 4294967296.
            include_v.add( new TimeTicks( new Uint64( ( da.getTime()/1000  )  << 32 ) ) );
        }

        dm.setTimeVector( "SPECIFIC_DATE_IN", include_v );

            /**
            * exclude
            */
        Vector exclude_v = new Vector();

        for( k = 0; k< ( ( schedule.getSpecificDatesCount( (short) 2 ) ) ); k++){
            Date da = schedule.getSpecificDate( (short)2, k );
                exclude_v.add( new TimeTicks( new Uint64( ( da.getTime() / 1000 ) << 32 ) ) );

        }

        dm.setTimeVector( "SPECIFIC_DATE_EX", exclude_v );

            return true;
    }

}
