/*
 * Static checks decide whether a task held as VmProgress may be paused, aborted, resumed,
 * throttled or cleared. Every check except canClear rejects OS type 0 and more than one selection,
 * then tests getVxvmstate() and getState(). canClear scans all selections instead.
 */
package vrts.vxvm.util.validators;

import java.util.Vector;

import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * Strictly check the validity of task operations.
 * Support single progress or multiple progress, but only for case of Clear.
 *
 */

public class TaskOpValidator {

    /**
     * Pause needs a VxVM state other than 2 or 3 and a state other than 2 or 4. For example, VxVM
     * state 2 fails at once, and state 4 fails even when the VxVM state is 1.
     */
    public static boolean canPause(Vector vProgress){
		VmProgress currentprogress=(VmProgress)vProgress.elementAt(0);
		if(VxVmLibCommon.getOSType(currentprogress.getIData()) == 0)
			return false;
		if(vProgress.size()>1){
			return false;
		}
		int progressState=currentprogress.getVxvmstate();
		if((progressState != 2)&&(progressState != 3)){
	   	   	int progressstate=currentprogress.getState();
		   	
		   	if((progressstate != 2) && (progressstate !=4)){
		    
		 		return true;
		   	}
		   	else
		    
		       	return false;
		}else
		    return false;
	}

    public static boolean canAbort(Vector vProgress){
		VmProgress currentprogress=(VmProgress)vProgress.elementAt(0);
		if(VxVmLibCommon.getOSType(currentprogress.getIData()) == 0)
			return false;
		if(vProgress.size()>1){
		    return false;
		}
		// Only state 2 blocks abort. canThrottle applies the same single test.
		int progressstate=currentprogress.getState();
		if((progressstate != 2)){

			return true;
		}
		else
	
	  	    return false;
    }


    /**
     * Resume needs VxVM state 2, one of the values canPause rejects, together with a state other
     * than 2.
     */
    public static boolean canResume(Vector vProgress){
		VmProgress currentprogress=(VmProgress)vProgress.elementAt(0);
		if(VxVmLibCommon.getOSType(currentprogress.getIData()) == 0)
			return false;
		if(vProgress.size()>1){
			return false;
		}
		int progressstate=currentprogress.getVxvmstate();
		if(progressstate!=2)
			return false;
		progressstate=currentprogress.getState();
		if((progressstate == 2)){
			return false;
		}	
		
		return true;
    }

	public static boolean canThrottle(Vector vProgress){
		VmProgress currentprogress=(VmProgress)vProgress.elementAt(0);
		if(VxVmLibCommon.getOSType(currentprogress.getIData()) == 0)
			return false;
		if(vProgress.size()>1){
			return false;
        	    }
		int progressstate=currentprogress.getState();
		if((progressstate == 2)){
            return false;
        }
        
        return true;
    }

	/**
	 * Returns true as soon as any selection's IData has the given interface, so one matching task
	 * is enough. An empty vector returns false and, unlike the other checks, does not throw.
	 */
	public static boolean canClear(Vector vProgress){
		for (int i=0; i<vProgress.size(); i++) { 
		    VmProgress currentprogress=(VmProgress)vProgress.elementAt(i);
		    if (VxVmLibCommon.hasInterface(currentprogress.getIData(), "{e5c517df-bad6-46a4-93e7-bb8f97b4ba20}")) {
			    return true;
		    }
		}
		return false;
    }
}
