/*
 * Converts a Windows bus type bit mask to a localized bus name. Each constant other than UNKNOWN
 * is a single bit.
 */
package vrts.vxvm.util.win;

import vrts.vxvm.util.VxVmLibCommon;

/** Container class for Windows BusType values.
 */

public class BusType {

    public static final long UNKNOWN = 0;
    public static final long SCSI    = 1;
    public static final long IDE	 = 2;
    public static final long FIBRE   = 4;
    public static final long SSA	 = 8;
    public static final long T1394   = 16;
    public static final long USB     = 32;

    /**
     * Bits are tested from SCSI upward, so the lowest listed bit wins: 5 (SCSI and FIBRE) gives
     * SCSI_BUS. A value with none of these bits, such as 0 or 64, falls through to UNKNOWN_BUS.
     */
    public static String getBusType(long bustype) {

    	 if ((bustype & UNKNOWN) != 0) 
	     return VxVmLibCommon.resource.getText("UNKNOWN_BUS");
     	 else if ((bustype & SCSI) != 0) 
	     return VxVmLibCommon.resource.getText("SCSI_BUS");
     	 else if ((bustype & IDE) != 0) 
	     return VxVmLibCommon.resource.getText("IDE_BUS");
     	 else if ((bustype & FIBRE) != 0) 
	     return VxVmLibCommon.resource.getText("FIBRE_BUS");
     	 else if ((bustype & SSA) != 0) 
	     return VxVmLibCommon.resource.getText("SSA_BUS");
     	 else if ((bustype & T1394) != 0) 
	     return VxVmLibCommon.resource.getText("1394_BUS");
     	 else if ((bustype & USB) != 0) 
	     return VxVmLibCommon.resource.getText("USB_BUS");
	 else return VxVmLibCommon.resource.getText("UNKNOWN_BUS");
    }
}
