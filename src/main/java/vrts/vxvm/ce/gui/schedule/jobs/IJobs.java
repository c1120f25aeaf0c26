/*
 * Constant property keys for reading a scheduled job's ID, status, timestamps, return code and
 * command output.
 */
package vrts.vxvm.ce.gui.schedule.jobs;

public interface IJobs
{
  // Key for the ID of this job
  static final String ui32ID = "JOB_ID";

  static final String ui32JobStatus = "STATUS";

  static final String tmAssignedTime = "ASSIGNED_TIME";

  static final String tmStartTime = "STARTED_TIME";

  static final String tmEndTime = "ENDED_TIME";

  static final String i32RtnCode = "RETURN_CODE";

  static final String i32CLIOutput = "CLI_OUTPUT";

}
