package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.VxVmLibCommon;

/**
 * This class provide functionality to access Drive in ease.
 */
public class VmDrive extends VmObject {
    public VmDrive(IData data) throws InvalidTypeException {
        super(data);
        // Rejects any data not typed vrts_iscsi_drive.
        if (!data.isA("vrts_iscsi_drive")) {
            throw new InvalidTypeException();
        }
    }

    public String toString() {
        return getName();
    }

    public String getName() {
        return (super.getName());
    }

    /**
     * Get the iSCSI ip address where this drive is attached
     */
    public String getIPAddress() {
        Property ipProp = data.getProperty("Ipaddress");

        if (ipProp != null) {
            return (ipProp.getValue().toString());
        }

        return ("");
    }

    /**
     * Get the state of this drive
     */
    public String getState() {
        // An absent State reads as not healthy; only 0 reads as healthy.
        String state = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
        Property prop = data.getProperty("State");

        if (prop != null) {
            if ((((Uint32) prop.getValue()).intValue()) == 0) {
                state = VxVmCommon.resource.getText("STATE_HEALTHY");
            } else {
                state = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
            }
        }

        return (state);
    }

    /**
     * Get the iSCSI bus in which this drive is attached on
     */
    public long getBus() {
        long bus = 0;
        Property prop = data.getProperty("Bus");

        if (prop != null) {
            // Widening to long keeps the unsigned 32-bit bus number non-negative.
            bus = ((Uint32) prop.getValue()).longValue();
        }

        return (bus);
    }

    /**
     * Get the iSCSI slot(target) in which this drive is attached on
     */
    public long getSlot() {
        long slot = 0;
        Property prop = data.getProperty("Slot");

        if (prop != null) {
            slot = ((Uint32) prop.getValue()).longValue();
        }

        return (slot);
    }

    /**
     * Get the size of this drive
     */
    public long getSize() {
        long size = 0;
        Property prop = data.getProperty("Size");

        if (prop != null) {
            // Size is unsigned 64-bit, so values above Long.MAX_VALUE come back negative.
            size = ((Uint64) prop.getValue()).longValue();
        }

        return (size);
    }

    /**
     * Get the health of this drive
     */
    public long getHealth() {
        long health = 0;
        Property prop = data.getProperty("Health");

        if (prop != null) {
            health = ((Uint32) prop.getValue()).longValue();
        }

        return (health);
    }

    /**
     * Get the flags of this drive
     */
    public long getFlags() {
        long flags = 0;
        Property prop = data.getProperty("Flags");

        if (prop != null) {
            flags = ((Uint32) prop.getValue()).longValue();
        }

        return (flags);
    }

    /**
     * Get the name by which the drive can be identified
     */
    public String getIdentification() {
        // Unlike the other string getters, a missing Identification gives "-", not an empty
        // string.
        String identification = "-";
        Property prop = data.getProperty("Identification");

        if (prop != null) {
            identification = prop.getValue().toString();
        }

        return (identification);
    }

    public long getStatus() {
        long status = 0;
        Property prop = data.getProperty("Status");

        if (prop != null) {
            // A missing Status yields 0, which getStatusStr shows as unknown.
            status = ((Uint32) prop.getValue()).longValue();
        }

        return (status);
    }

    /**
     * Retrieve the string with the status of the object
     */
    public String getStatusStr() {
        final VmDrive dr = this;

        // Codes 3 and 6 have no label and show "-", as does every other unlisted code.
        switch ((int) dr.getStatus()) {
            case 0 :
                return (VxVmLibCommon.resource.getText("STATUS_UNKNOWN"));
            case 1 :
                return (VxVmLibCommon.resource.getText("STATUS_ONLINE"));
            case 2 :
                return (VxVmLibCommon.resource.getText("STATUS_NOT_READY"));
            case 4 :
                return (VxVmLibCommon.resource.getText("STATUS_OFFLINE"));
            case 5 :
                return (VxVmLibCommon.resource.getText("STATUS_FAILED"));
            case 7 :
                return (VxVmLibCommon.resource.getText("STATUS_STANBY"));
            default :
                return ("-");
        }
    }
}
