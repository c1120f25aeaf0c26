/*
 * Turns a bus type bit mask into the localized name of one bus, even when several bits are set.
 * UNKNOWN is zero, and each other constant is a single distinct bit.
 */
package vrts.vxvm.util;

/**
 *  This class provides the BusType names for display.
 */

public
class BusType {

    public static final long UNKNOWN 	= 0x00000000;
    public static final long SCSI 	= 0x00000001;
    public static final long IDE 	= 0x00000002;
    public static final long FIBRE 	= 0x00000004;
    public static final long SSA 	= 0x00000008;
    public static final long T1394	= 0x00000010;
    public static final long USB 	= 0x00000020;
    public static final long RAID 	= 0x00000040;
    public static final long ISCSI 	= 0x00000080;
    public static final long SAS 	= 0x00000100;
    public static final long SATA 	= 0x00000200;

    /**
     *  Get the corresponding BusType string.
     *  @param type a BusType value
     *  @return the string name corresponding to the BusType value.
     */

    public static String getBusType(long type) {		
	// Bits are tested from the lowest upward and the first set bit wins; for example, 0x41 (SCSI
	// plus RAID) returns the SCSI text.
	if ((type & UNKNOWN) != 0) {
	    return VxVmLibCommon.resource.getText("UNKNOWN_BUS");
	} else if ((type & SCSI) != 0) {
	    return VxVmLibCommon.resource.getText("SCSI_BUS");
	} else if ((type & IDE) != 0) {
	    return VxVmLibCommon.resource.getText("IDE_BUS");
	} else if ((type & FIBRE) != 0) {
	    return VxVmLibCommon.resource.getText("FIBRE_BUS");
        } else if ((type & SSA) != 0) {
	    return VxVmLibCommon.resource.getText("SSA_BUS");
        } else if ((type & T1394) != 0) {
	    return VxVmLibCommon.resource.getText("1394_BUS");
	} else if ((type & USB) != 0) {
	    return VxVmLibCommon.resource.getText("USB_BUS");
	} else if ((type & RAID) != 0) {
	    return VxVmLibCommon.resource.getText("RAID_BUS");
	} else if ((type & ISCSI) != 0) {
	    return VxVmLibCommon.resource.getText("ISCSI_BUS");
	} else if ((type & SAS) != 0 ) {
	    return VxVmLibCommon.resource.getText("SAS_BUS");
	} else if ((type & SATA) != 0) {
	    return VxVmLibCommon.resource.getText("SATA_BUS");	
	}
	// A mask with none of the listed bits set, such as 0 or 0x400, ends here with the unknown bus
	// text.
	return VxVmLibCommon.resource.getText("UNKNOWN_BUS");
    }
}
