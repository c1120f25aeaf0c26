package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * An operation to validate a path for a snapshot schedule.
 **/

public class VSSScheduleValidatePath extends VmOperation{

   private static final String INTERFACE_ID="{c81b16ca-aa2f-4e0e-91ab-472e56569d60}";

   /**
   * Construct a VSSScheduleValidatePath operation.
   * @param obj the snapshot object
   **/
   public VSSScheduleValidatePath(VmObject obj)
   {
     super(0,Codes.VSS_SCHEDOP_VALIDATE_PATH);
      setObject(obj);
      setInterface (INTERFACE_ID);
   }  
   
   /**
    * Set the PATH_NAMES parameter to a list holding the single given path.
    */
   final public void setPath(String val) throws XError
   {
      // PATH_NAMES is a list, so the single path is wrapped in a vector of one element; a null val
      // becomes a one-element list holding null.
      Vector vect=new Vector();
      vect.add(val);
      setParameter("PATH_NAMES",vect);
   }

}
