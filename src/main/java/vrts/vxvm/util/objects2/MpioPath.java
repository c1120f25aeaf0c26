package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.VxVmLibCommon;

/**
 * Read-only view of a vrts_mpio_prov_path object. Every numeric or boolean getter returns 0 or
 * false when its property is missing, so callers cannot tell "absent" from a real zero.
 */
public class MpioPath extends VmObject {

    /** Constructs a MpioPath object.
     *  @param mpiopath IData object representing a MpioPath
     */
    public MpioPath(IData mpiopath) throws InvalidTypeException {
        super(mpiopath);
        if (!(mpiopath.isA("vrts_mpio_prov_path")))
            throw new InvalidTypeException();
    }

    /** Returns an string representation of this MpioPath object
     *  @return string representation of component's name
     */
    public String toString() {
        return getName();
    }
	
	/** Returns the name of this MpioPath component
     *  @return component name
     */
    public String getName() {
        return super.getName();
    }	
		
	/** Returns the MpioPathId of this MpioPath component
     *  @return mpio path id
     */
	public long getPathid() {
        long objid = 0l;
        Property  prop1 = data.getProperty("Mpiopathid");
        if (prop1 != null) {
            // Mpiopathid is read as Uint64, unlike the Uint32 fields below; the cast throws
            // ClassCastException if the stored type differs.
            objid = ((Uint64)prop1.getValue()).longValue();
        }
        return objid;
    }

	/** Returns the Port of this MpioPath component
     *  @return Port
     */
	public int getPort() {
        int port = 0;
        Property  prop = data.getProperty("Port");
        if (prop != null) {
            port = ((Uint32)prop.getValue()).intValue();
        }
        return port;
    }
	
		/** Returns the ScsiPathId of this MpioPath component
     *  @return scsi path id
     */
	public int getScsipathid() {
        int pathid = 0;
        // The property here is "Pathid", not "Mpiopathid"; it is the SCSI path id, distinct from
        // getPathid().
        Property  prop2 = data.getProperty("Pathid");
        if (prop2 != null) {
            pathid = ((Uint32)prop2.getValue()).intValue();
        }
        return pathid;
    }
	
		/** Returns the TargetId of this MpioPath component
     *  @return target id
     */
	public int getTargetid() {
        int target = 0;
        Property  prop3 = data.getProperty("Targetid");
        if (prop3 != null) {
            target = ((Uint32)prop3.getValue()).intValue();
        }
        return target;
    }
	
		/** Returns the Lun of this MpioPath component
     *  @return lun
     */
	public int getLun() {
        int lun = 0;
        Property  prop4 = data.getProperty("Lun");
        if (prop4 != null) {
            lun = ((Uint32)prop4.getValue()).intValue();
        }
        return lun;
    }
	
		/** Returns the DeviceStatus of this MpioPath component
     *  @return device status
     */
	public int getDevicestatus() {
        int status = 0;
        Property  prop5 = data.getProperty("Devicestatus");
        if (prop5 != null) {
            status = ((Uint32)prop5.getValue()).intValue();
        }
        return status;
    }
	
		/** Returns the DeviceStatus of this MpioPath component as a string
     *  @return device status
     */
	public String getDevicestatusStr() {
        // Codes outside 1 to 3, including 0 for a missing property, show as Mpio_UNKNOWN.
        int status = getDevicestatus();
		String s = VxVmLibCommon.resource.getString("Mpio_UNKNOWN");
        switch (status) {
            case 1:s = VxVmLibCommon.resource.getString("Mpio_ACTIVE");
				   break;
			case 2:s = VxVmLibCommon.resource.getString("Mpio_STANBY");
				   break;
			case 3:s = VxVmLibCommon.resource.getString("Mpio_ERROR");
				   break;
		}
        return s;
    }
	
		/** Returns the no of NumberDevices of this MpioPath component
     *  @return number of devices
     */
	public int getNumberdevices() {
        int noofdev = 0;
        Property  prop6 = data.getProperty("Numberdevices");
        if (prop6 != null) {
            noofdev = ((Uint32)prop6.getValue()).intValue();
        }
        return noofdev;
    }
	
		/** Returns the Load Balance Policy used by this MpioPath component
     *  @return Load Balance Policy
     */
	public int getLoadbalancepolicy() {
        int policy = 0;
        Property  prop7 = data.getProperty("Loadbalancepolicy");
        if (prop7 != null) {
            policy = ((Uint32)prop7.getValue()).intValue();
        }
        return policy;
    }
	
		/** Returns the Load Balance Policy supported by this MpioPath component
     *  @return Load Balance Policy
     */
	public Vector getSupportedlbpolicy() {
        // Returns null, not an empty vector, when the property is absent.
        Vector policy = null;
        Property  prop8 = data.getProperty("Supportedlbpolicy");
        if (prop8 != null) {
            policy = (Vector)prop8.getValue();
        }
        return policy;
    }
		
		/** Returns the String representation of the Load Balance Policy used by this MpioPath component
     *  @return Load Balance Policy
     */
	public String getLoadbalancepolicyStr() {
        // Maps codes 1 to 7 to resource labels; 0 and anything else give Mpio_UNKNOWN.
        int policy = getLoadbalancepolicy();
		String s = VxVmLibCommon.resource.getString("Mpio_UNKNOWN");
        switch (policy) {
            case 1:s = VxVmLibCommon.resource.getString("Mpio_FAILOVER");
				   break;
			case 2:s = VxVmLibCommon.resource.getString("Mpio_ROUND_ROBIN");
				   break;
			case 3:s = VxVmLibCommon.resource.getString("Mpio_ROUND_ROBIN_WITH_SUBSET");
				   break;
			case 4:s = VxVmLibCommon.resource.getString("Mpio_DYN_LEAST_QUEUE_DEPTH");
				   break;
			case 5:s = VxVmLibCommon.resource.getString("Mpio_WEIGHTED_PATHS");
				   break;
			case 6:s = VxVmLibCommon.resource.getString("Mpio_LEAST_BLOCKS");
				   break;
			case 7:s = VxVmLibCommon.resource.getString("Mpio_VENDOR_SPECIFIC");
				   break;
		}
        return s;
    }
	
		/** Returns whether the MpioPath component is set to primary path of the disk
     *  @return primary path status
     */
	public boolean getPrimarypath() {
        boolean retval = false;
        Property  prop = data.getProperty("Primarypath");
        if (prop != null) {
            retval = ((Bool)prop.getValue()).booleanValue();
        }
        return retval;
    }
	
		/** Returns whether the MpioPath component preferred path is disabled for this disk
     *  @return primary preferred path status
     */
	public boolean getDisallowpreferpathset() {
        boolean retval = false;
        Property  prop = data.getProperty("Disallowpreferpathset");
        if (prop != null) {
            retval = ((Bool)prop.getValue()).booleanValue();
        }
        return retval;
    }
	
		/** Returns the name of this MpioPath component's array
     *  @return array name
     */
    public String getArrayname() {
        // Returns an empty string, not null, when the property is absent.
        String retval = "";
        Property  prop = data.getProperty("Arrayname");
        if (prop != null) {
            retval = prop.getValue().toString();
        }
        return retval;
    }
	
		/** Returns the arraytype of this MpioPath component
     *  @return array type
     */
	public int getArraytype() {
        int type = 0;
        Property  prop7 = data.getProperty("Arraytype");
        if (prop7 != null) {
            type = ((Uint32)prop7.getValue()).intValue();
        }
        return type;
    }
	
		/** Returns the string representation of the array type of this
 *  MpioPath component
     *  @return array type
     */
	public String getArraytypeStr() {
        int type = getArraytype();
		String t = VxVmLibCommon.resource.getString("Mpio_ARRAY_UNKNOWN");
        // Case 0 repeats the default, so any code outside 1 to 4 shows as Mpio_ARRAY_UNKNOWN.
        switch (type) {
            case 0:t = VxVmLibCommon.resource.getString("Mpio_ARRAY_UNKNOWN");
				   break;
			case 1:t = VxVmLibCommon.resource.getString("Mpio_ARRAY_AP_STANDBY");
				   break;
			case 2:t = VxVmLibCommon.resource.getString("Mpio_ARRAY_AP_CONCURRENT");
				   break;
			case 3:t = VxVmLibCommon.resource.getString("Mpio_ARRAY_AP_SAN");
				   break;
			case 4:t = VxVmLibCommon.resource.getString("Mpio_ARRAY_AA");
				   break;
        }
        return t;
    }
	
	/**
	 * Returns the first vrts_vxvm_disk parent, or null if its type or the lookup fails.
	 */
	public VmDisk getDisk()
	{
        VmDisk disk = null;
		try {
            // elementAt(0) throws ArrayIndexOutOfBoundsException, which is not caught here, when
            // there are no parents.
            Vector omdgs = data.getParentContainer().getObjects(data.getParents("vrts_vxvm_disk"));
			disk =
                      VmObjectFactory.createDisk((IData)omdgs.elementAt(0));
		}
		catch (InvalidTypeException ite)
		{
			// no disk; return null
		}
		catch (XError xerr)
		{
			// no disk; return null
		}
		return disk;
	}
	
	/**
	 * Returns the first array parent of this path's disk, or null when there is none.
	 */
	public MpioArray getArray()
	{
        // getDisk() may return null, in which case there is no array.
        VmDisk disk = this.getDisk();
        if (disk == null)
            return null;
        Vector result = VmObjectFactory.getParents(disk.getIData(),
                               "vrts_mpio_prov_array");
		MpioArray marr = null;
        if(result != null){
			try
			{
                marr = new MpioArray(
                                (IData)result.elementAt(0));
			}
			catch (InvalidTypeException ite)
			{
				// no array; return null
			}
		}
		return marr;
	}
	
	public boolean isPersistencereserved()
	{
		boolean val = false;
		
		Property prop = data.getProperty("Persistencereserved");
		if (prop != null)
            val = ((Bool)prop.getValue()).booleanValue();
		
		return val;
	}
	
	public int getPathweight()
	{
		int pw = 0; // Path weight may be missing; return 0 in that case.
		
		Property prop = data.getProperty("Pathweight");
		if (prop != null)
            pw = ((Uint32)prop.getValue()).intValue();
		
		return pw;
	}
	
	public int getActiveState()
	{
		int as = 0;
		
		Property prop = data.getProperty("Activestate");
		if (prop != null)
            as = ((Uint32)prop.getValue()).intValue();
		
		return as;
	}
	
	public int getBlockShift()
	{
		int bs = 0;
		
		Property prop = data.getProperty("Blockshift");
		if (prop != null)
            bs = ((Uint32)prop.getValue()).intValue();
		
		return bs;
	}

} /* class MpioPath */
