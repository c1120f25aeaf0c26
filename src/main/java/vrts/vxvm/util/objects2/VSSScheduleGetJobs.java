package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * An operation to get the scheduled snapshot jobs.
 * Some of the params are
 * <ul>
 * <li>JOB_STATUS                 - job status all, pass or fail
 * </ul>
 * </p>
 **/

public class VSSScheduleGetJobs extends VmOperation{
   private static final String INTERFACE_ID="{c81b16ca-aa2f-4e0e-91ab-472e56569d60}";
   /**
   * Construct a VSSScheduleGetJobs operation.
   * @param obj the snapshot object
   **/
   public VSSScheduleGetJobs(VmObject obj)
   {
      // Opcode 14010; the results can be filtered by JOB_STATUS.
      super(0,Codes.VSS_SCHEDOP_TASK_GET_JOB_INFO);
      setObject(obj);
      setInterface (INTERFACE_ID);
   }  

   /**
    * These fields are not final, so the values 0, 1 and 2 for all, success and fail can be
    * reassigned.
    */
   public static int STATUS_ALL=0,STATUS_SUCCESS=1,STATUS_FAIL=2;

   /**
    * Set the JOB_STATUS parameter.
   */
   final public void setStatus(int val) throws XError
   {
      // The value is expected to be one of STATUS_ALL, STATUS_SUCCESS or STATUS_FAIL, and it is
      // sent unsigned.
      setUint32Parameter("JOB_STATUS",val);
   }

}
