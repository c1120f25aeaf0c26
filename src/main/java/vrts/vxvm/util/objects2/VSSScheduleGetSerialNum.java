package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * An operation to get a serial number for a snapshot schedule.
 **/

public class VSSScheduleGetSerialNum extends VmOperation{

   private static final String INTERFACE_ID="{c81b16ca-aa2f-4e0e-91ab-472e56569d60}";

   /**
    * Construct a VSSScheduleGetSerialNum operation.
    * @param obj the snapshot object
    **/
   public VSSScheduleGetSerialNum(VmObject obj)
   {
      // Opcode 14012; the only parameter it takes is APP_NAME.
      super(0,Codes.VSS_SCHEDOP_GET_SERIAL_NUM);
      setObject(obj);
      setInterface (INTERFACE_ID);
   }  
  
   
   /*
    * Set the APP_NAME  parameter.
   */
   final public void setApplication(String val) throws XError
   {
      setParameter("APP_NAME",val);
   }
   

}
