package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

/**
 * An operation to delete a snapshot schedule.
 **/

public class VSSScheduleDelete extends VmOperation{

   private static final String INTERFACE_ID="{c81b16ca-aa2f-4e0e-91ab-472e56569d60}";

   /**
    * Construct a delete operation.
    * @param obj the snapshot object
    **/
   public VSSScheduleDelete(VmObject obj)
   {
      // Opcode 14003 on the schedule interface; no parameters are set besides the object.
      super(0,Codes.VSS_SCHEDOP_TASK_DELETE);
      setObject(obj);
      setInterface (INTERFACE_ID);
   }

}
