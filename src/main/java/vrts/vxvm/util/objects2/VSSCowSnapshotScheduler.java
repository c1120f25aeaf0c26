package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.lang.dom.TimeTicks;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * An operation to schedule a copy-on-write snapshot.
 * Some of the params are
 * <ul>
 * <li>VOLUME_IDZ                     - volume ids on which the snapshot operation is applied
 * <li>PLEX_IDZ                       - plexes corresponding to the volumes in VOLUME_IDZ
 * <li>DRIVE_LETTERZ                  - drive letters or mount paths per volume
 * <li>NEW_VOLUME_NAMEZ               - array of volume names
 * <li>STATUS                         - status of the operation
 * </ul>
 * </p>
 **/

public class VSSCowSnapshotScheduler extends VmOperation
{
   /**
    * Every schedule operation class here shares this interface id; the server picks the handler by
    * it together with the opcode.
    */
   private static final String INTERFACE_ID="{c81b16ca-aa2f-4e0e-91ab-472e56569d60}";
   /**
   * Construct a snapshot schedule operation.
   * @param obj the object the operation applies to
   **/
   public VSSCowSnapshotScheduler( VmObject obj )
   {
      // Opcode 14001 is the same one VSSSnapshotScheduler uses, so both classes reach the same
      // server operation and differ only in which parameters they set.
      super(0,Codes.VSS_SCHEDOP_TASK_ADD);
      setObject(obj);
      // Only a single interface is set here, unlike the snapshot operations, which set both a
      // legacy and an rba interface.
      setInterface (INTERFACE_ID);
   }  

   /**
    * Set the TASK_ID parameter.
    **/
   final public void setTaskID(String val) throws XError
   {
      setParameter("TASK_ID",val);
   }

   /**
    * Set the OP_CODE parameter.
    **/
   final public void setOpCode(int val)   throws XError
   {
      // OP_CODE is sent as an unsigned 32-bit value, so a negative int arrives with its bits
      // unchanged as a large unsigned number.
      setUint32Parameter("OP_CODE",val);     
   }
   /**
    * Set TASK_NAME parameter.
    */
   final public void setTaskName(String val)   throws XError
   {
      setParameter("TASK_NAME",val);     
   }

   /**
    * Set the TASK_DESC parameter.
    */
   final public void setTaskDesc(String val)    throws XError
   {
      setParameter("TASK_DESC",val);
   }

   /**
    * set the APP_NAME parameter
    */
   final public void setApplicationName(String val)     throws XError
   {
      setParameter("APP_NAME",val);
   }

   /**
    * set the OBJECT_ID parameter
    */
   final public void setObjectId(String val)      throws XError
   {
      setParameter("OBJECT_ID",val);
   }

    /**
    * Set the WRAPPER_NAME parameter.
    **/
   final public void setWrapperName(String val)   throws XError
   {
      setParameter("WRAPPER_NAME",val);
   }

   /**
    *Set the CONFIG_FILE parameter
    */
   final public void setConfigFile(String val)      throws XError
   {
      setParameter("CONFIG_FILE",val);
   }

   /**
    * Set the PRE_SCRIPT parameter
    */
   final public void setPreScript(String val)  throws XError
   {
      setParameter("PRE_SCRIPT",val);
   }

    /**
    * Set the POST_SCRIPT parameter
    */
    final public void setPostScript(String val)  throws XError
    {  
       setParameter("POST_SCRIPT",val);
    } 

    /**
    * set parameter STATUS
    */
    final public void setStatus(int val)    throws XError
    {
      setUint32Parameter("STATUS",val);
    }

   /**
    * set parameter HOST_NAME
    */
   final public void setHostName(String val) throws XError
   {
      setParameter("HOST_NAME",val);
   }

   /**
    * set parameter CLI_FLAGS
    */
   final public void setCliFlags(int val)  throws XError
   {
      setUint32Parameter("CLI_FLAGS",val);
   }
    
   /**
    * set parameter CLI_PARAMS
    */
   final public void setCliParams(String val)  throws XError
   {
      setParameter("CLI_PARAMS",val);
   }
    
   /**
    * set parameter COMPONENT_INVOLVED
    */
   final public void setComponentBased(boolean val)  throws XError
   {
      // The method name says component based, but the key actually sent is COMPONENT_INVOLVED.
      setParameter("COMPONENT_INVOLVED",val);
   }
     
   /**
    * set parameter COMPONENT_NAME
    */
   final public void  setComponentName(String val) throws XError
   {
      setParameter("COMPONENT_NAME",val);
   }

   /**
    * set parameter WRITER_NAME
    */
   final public void setWriterName(String val) throws XError
   {
      setParameter("WRITER_NAME",val);
   }
    
   /**
    * set the volumes param
    */
   final public void setVolumeids(Vector val) throws XError
   {
      setParameter("VOLUME_IDZ",val);
   }

   /**
    * set the plexes param
    */
    final public void setPlexes(Vector val) throws XError
    {
       setParameter("PLEX_IDZ",val);
    }
     
    /**
    * set parameter DRIVE_LETTERZ
    */
    final public void setDriveLetters(Vector val) throws XError
    {
      // Drive letters and mount paths share this one key, so a later call to either setter
      // replaces the value set by the other.
      setParameter("DRIVE_LETTERZ",val);
    }

    /**
    * set parameter DRIVE_LETTERZ
    */
    final public void setMountPaths(Vector val) throws XError
    {
       // This writes the same DRIVE_LETTERZ key as setDriveLetters, so only the last call of the
       // two takes effect.
       setParameter("DRIVE_LETTERZ",val);
    }
     
    /**
    * set parameter NEW_VOLUME_NAMEZ
    */
    final public void  setNewVolumeNames(Vector val)  throws XError
    {
       setParameter("NEW_VOLUME_NAMEZ",val);
    }
     
    /**
    * set parameter START_TIME
    */
    final public void setStartTime(TimeTicks val) throws XError
    {
       setParameter("START_TIME",val);
    }
     
    /**
    * set parameter END_TIME
    */
    final public void setEndTime(TimeTicks val) throws XError
    {
       setParameter("END_TIME",val);
    }
     
    /**
    * set parameter TIME_DURATION
    */
    final public void setTimeDuration(int val)  throws XError
    {
       // TIME_DURATION goes out as unsigned 32-bit, while the restart and repeat intervals below
       // go out through the long overload.
       setUint32Parameter("TIME_DURATION",val);
    }

    /**
    * set parameter USE_EFFECTIVE_DATE
    */
    final public void setUseEffectiveDate(boolean val) throws XError
    {
       setParameter("USE_EFFECTIVE_DATE",val);
    }

    /**
    * set parameter  EFFECTIVE_DATE
    */
    final public void setEffectiveDate(TimeTicks val) throws XError
    {
       setParameter("EFFECTIVE_DATE",val);
    }
     
    /**
    * set parameter USE_RESTART_INTERVAL
    */
    final public void setUseRestartInterval(boolean val) throws XError
    {
       setParameter("USE_RESTART_INTERVAL",val);
    }
     
    /**
    * set parameter RESTART_INTERVAL
    */
    final public void  setRestartInterval(long val) throws XError
    {
       setParameter("RESTART_INTERVAL",val);
    }

    /**
    * set parameter USE_REPEAT_INTERVAL
    */
    final public void setUseRepeatInterval(boolean val) throws XError
    {
       setParameter("USE_REPEAT_INTERVAL",val);
    }

    /**
    * set parameter REPEAT_INTERVAL
    */
    final public void  setRepeatInterval(long val) throws XError
    {
        setParameter("REPEAT_INTERVAL",val);
    }

    /**
    * set parameter ANCHOR_DATE
    */
    final public void  setAnchorDate(TimeTicks val) throws XError
    {
       setParameter("ANCHOR_DATE",val);
    }

    /**
    * set parameter DAYS_OF_MONTH
    */
    final public void  setDaysOfMonth(long val) throws XError
    {
       setParameter("DAYS_OF_MONTH",val);
    }
     
    /**
    * set parameter DAYS_OF_WEEK0
    */
    final public void setDaysOfWeek0(int val) throws XError
    {
       // The five DAYS_OF_WEEK values are separate unsigned 32-bit parameters, each one set on its
       // own.
       setUint32Parameter("DAYS_OF_WEEK0",val);
    }     

    /**
    * set parameter DAYS_OF_WEEK1
    */
    final public void setDaysOfWeek1(int val) throws XError
    {
       setUint32Parameter("DAYS_OF_WEEK1",val);
    }

    /**
    * set parameter DAYS_OF_WEEK2
    */
    final public void setDaysOfWeek2(int val) throws XError
    {
       setUint32Parameter("DAYS_OF_WEEK2",val);
    }
     
    /**
    * set parameter DAYS_OF_WEEK3
    */
    final public void setDaysOfWeek3(int val) throws XError
    {
       setUint32Parameter("DAYS_OF_WEEK3",val);
    }

    /**
    * set parameter DAYS_OF_WEEK4
    */
    final public void setDaysOfWeek4(int val) throws XError
    {
       setUint32Parameter("DAYS_OF_WEEK4",val);
    }
     
    /**
    * set parameter SPECIFIC_DATE_INCLUDE
    */
    final public void setSpecificDateInclude(Vector val) throws XError
    {
       setParameter("SPECIFIC_DATE_INCLUDE",val);
    }

    /**
    * set parameter SPECIFIC_DATE_EXCLUDE
    */
    final public void setSpecificDateExclude(Vector val) throws XError
    {
       setParameter("SPECIFIC_DATE_EXCLUDE",val);
    }
     
    /**
    * set parameter BACKUP_TYPE
    */
    final public void  setBackupType(int val) throws XError
    {
       // BACKUP_TYPE uses the generic int overload here, not setUint32Parameter.
       setParameter("BACKUP_TYPE",val);
    }
     
    /**
    * set parameter CheckConsistency
    */
    final public void  setESEUtil(boolean val) throws XError
    {
       // The key sent is CheckConsistency even though the method is named setESEUtil; VSSSnapshot
       // sends the same key.
       setParameter("CheckConsistency",val);
    }

    /**
    * set parameter SECHOSTS
    */
    final public void setSecHosts(String val)   throws XError
    {
       setParameter("SECHOSTS",val);
    }
}
