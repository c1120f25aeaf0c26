/*
 * Loads the job history of a vrts_vxvm_schedule object once, at construction, and keeps it as
 * separate lists. The constructor wraps the data as a VmSchedule, then getJobs runs a
 * VSSScheduleGetJobs operation for jobs of all statuses. It copies each returned property into its
 * own Vector: command lines, return codes and outputs become strings, and start and end times
 * become Date objects. The getters only hand out these lists and the count, which nothing
 * refreshes after construction.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;

public class VmJobs {

    /**
     * Each list starts empty and is replaced by a newly built Vector only when its matching
     * property is in the response, so a missing property leaves that list empty.
     */
    private  Vector	vStartTimes    = new Vector();
    private  Vector	vEndTimes      = new Vector();
    private  Vector	vCliCommands   = new Vector();
    private  Vector	vCliResponses  = new Vector();
    private  Vector	vCliOutputs    = new Vector();
    /**
     * Set only from the number of start times, so it stays 0 when JOB_START_TIME is absent, even
     * if the command or output lists were filled.
     */
    private  int	jobCount       = 0;
    private  VmSchedule vmSchedule = null;

    public VmJobs(IData iData) throws InvalidTypeException 
    {
	if (!iData.isA("vrts_vxvm_schedule"))
	    throw new InvalidTypeException();
	
        vmSchedule = VmObjectFactory.createSchedule(iData);
        // Must follow the assignment of vmSchedule, because the jobs operation is built from it.
        getJobs();
    }   

    public final String getScheduleName(){
        return vmSchedule.getName();
    }

    public final int getJobCount(){
        return jobCount;
    }

    /**
     * Hands back the internal Vector itself, so a caller's changes show up in this object; the
     * same holds for the other list getters.
     */
    public final Vector getStartTimes(){
        return vStartTimes;
    }

    public final Vector getEndTimes(){
        return vEndTimes;
    }

    public final Vector getCliCommands(){
        return vCliCommands;
    }

    public final Vector getCliResponses(){
        return vCliResponses;
    }

    public final Vector getCliOutputs(){
        return vCliOutputs;
    }

    private void getJobs()
    {
        OperationResponse getJobsResp = null;
        
        try {
            VSSScheduleGetJobs jobs = 
                new VSSScheduleGetJobs(vmSchedule);
            jobs.setStatus(VSSScheduleGetJobs.STATUS_ALL);
            // An XError here is only logged and leaves the response null, so every list stays
            // empty and the count stays 0.
            getJobsResp = jobs.doOperation();
            
        } catch (XError pre) {
            Bug.log(("exp " + pre));
        }
        
        // Each property is copied only if present, and the lists are filled independently, so
        // their lengths are never checked against one another.
        if(getJobsResp != null) {
            PropertySet psResp = new PropertySet();
            psResp = getJobsResp.getPropertySet();

            /* fill cli commands */
            Property propT = psResp.getProperty("JOB_CLI_COMMAND");
            if(propT != null) {
                vCliCommands = new Vector();
                Vector temp  = (Vector)propT.getValue(); 
                for(int i = 0; i < temp.size(); i++)
                    vCliCommands.add(temp.elementAt(i).toString());
            }
            
            /* fill cli responses */
            propT  = psResp.getProperty("JOB_CLI_RETCODE");
            if(propT != null) {	
                vCliResponses = new Vector();
                Vector temp   = (Vector)propT.getValue(); 
                for(int i = 0; i < temp.size(); i++) 
                    vCliResponses.add(temp.elementAt(i).toString());
            }
            
            /* fill cli outputs */
            propT = psResp.getProperty("JOB_CLI_OUTPUT");
            if(propT != null) {	
                vCliOutputs = new Vector();
                Vector temp = (Vector)propT.getValue(); 
                for(int i = 0; i < temp.size(); i++) 
                    vCliOutputs.add(temp.elementAt(i).toString());
            }

            /* fill start times */
            propT = psResp.getProperty("JOB_START_TIME");
            if(propT != null) {
                Vector temp  = (Vector)propT.getValue(); 
                vStartTimes = new Vector();
                jobCount    = temp.size();
                for(int i = 0; i < temp.size(); i++)
                    vStartTimes.add(new java.util.Date(((Uint64)temp.elementAt(i)).longValue() * 1000));
        }; 
            
            /* fill end times */
            propT = psResp.getProperty("JOB_END_TIME"); 
            if(propT != null) {
                Vector temp   = (Vector)propT.getValue(); 
                vEndTimes = new Vector();
                for(int i = 0; i < temp.size(); i++) 
                    vEndTimes.add(new java.util.Date(((Uint64)temp.elementAt(i)).longValue() * 1000));
            }
        }
    }
};
