package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.VxVmLibCommon;

/**
 * Represents an MPIO array
 */
public class MpioArray extends VmObject {

    /**
     * @param  data the IData representing the object
     */
    public MpioArray(IData data) throws InvalidTypeException {
    	super(data);
	    // The object is rejected unless its IData is of type vrts_mpio_prov_array.
	    if (!data.isA("vrts_mpio_prov_array")) 
	      throw new InvalidTypeException();
    }

    /**
     * @return   the toString value
     */
    public final String toString() {
	return getName();
    }

    /**
     * @return   the name property
     */
    public final String getName() {
        return super.getName();
    }

    /**
     * @return Arrayid
     */
    public final int getArrayid() {
        // A missing property reads as 0, so an absent array id can't be told apart from id 0.
        Property prop = data.getProperty("Arrayid");
        if( prop != null )
            return ((Uint32)prop.getValue()).intValue();

	return 0;
    }


    /**
     * @return   	the state of the array
     */
    public final int getState() {

        Property prop = data.getProperty("State");
        if(prop != null)
        	return ((Uint32)prop.getValue()).intValue();
        
        return 0;
    }
    
    /**
     * @return   	the state string of the array
     */
    public final String getStateStr() {
    	
        int state = this.getState();
        
        /* default state is unknown */
        String arrayStateStr = VxVmLibCommon.resource.getString("Mpio_UNKNOWN");
        
        // The states 0=ACTIVE and 1=ERROR are mapped, and any other value shows as Mpio_UNKNOWN.
        switch(state) {
        
        case 0:
        	/* State is ACTIVE */
        	arrayStateStr = VxVmLibCommon.resource.getString("Mpio_ACTIVE");
        	break;
        	
        case 1:
        	/* State is ERROR */
        	arrayStateStr = VxVmLibCommon.resource.getString("Mpio_ERROR");
        	break;
        	
        default:
        	/* State is UNKNOWN */
        	break;
        }
        
        return(arrayStateStr);
    }

    /**
     * @return   the numberdevices
     */
    public final int getNumberdevices(){
	    Property prop = data.getProperty("Numberdevices");
	    
        if(prop != null) 
            return ((Uint32)prop.getValue()).intValue();

	    return 0;
    }

    /**
     * @return Supportedlbpolicy
     */
    public final Vector getSupportedlbpolicy() {
        Vector loadBalancePolicy= null;
        Property prop = data.getProperty("Supportedlbpolicy");
        
        if( prop != null ) {
            loadBalancePolicy= (Vector)prop.getValue();
        }
        
	    // This returns null when the property is absent, so callers must check for null before
	    // using the vector.
	    return loadBalancePolicy;
    }


    /**
     * @return   the Loadbalancepolicy of the array
     */
    public final int getLoadbalancepolicy() {

        Property prop = data.getProperty("Loadbalancepolicy");
        if(prop != null)
        	return ((Uint32)prop.getValue()).intValue();
        
        return 0;
    }
    
    /**
     * @return   	the Loadbalancepolicy string of the array
     */
    public final String getLoadbalancepolicyStr() {
    	
        int loadBalPolicy = this.getLoadbalancepolicy();
        
        /* default loadbalance policy is unknown */
        String lbPolicyStr = VxVmLibCommon.resource.getString("Mpio_UNKNOWN");
        
        // The policy codes run from 1 to 7, and a 0 from a missing property falls through to
        // Mpio_UNKNOWN.
        switch(loadBalPolicy) {
        
        case 1:
        	/* LBPOLICY is FAILOVER */
        	lbPolicyStr = VxVmLibCommon.resource.getString("Mpio_FAILOVER");
        	break;
        	
        case 2:
        	/* LBPOLICY is ROUND ROBIN */
        	lbPolicyStr = VxVmLibCommon.resource.getString("Mpio_ROUND_ROBIN");
        	break;
        	
        case 3:
        	/* LBPOLICY is ROUND ROBIN WITH SUBSET */
        	lbPolicyStr = VxVmLibCommon.resource.getString("Mpio_ROUND_ROBIN_WITH_SUBSET");
        	break;
        	
        case 4:
        	/* LBPOLICY is DYNAMIC LEAST QUEUE DEPTH */
        	lbPolicyStr = VxVmLibCommon.resource.getString("Mpio_DYN_LEAST_QUEUE_DEPTH");
        	break;
        	
        case 5:
        	/* LBPOLICY is WEIGHTED PATH */
        	lbPolicyStr = VxVmLibCommon.resource.getString("Mpio_WEIGHTED_PATHS");
        	break;
        	
        case 6:
        	/* LBPOLICY is LEAST BLOCKS */
        	lbPolicyStr = VxVmLibCommon.resource.getString("Mpio_LEAST_BLOCKS");
        	break;
        	
        case 7:
        	/* LBPOLICY is VENDOR SPECIFIC */
        	lbPolicyStr = VxVmLibCommon.resource.getString("Mpio_VENDOR_SPECIFIC");
        	break;
        	
        default:
        	/* Unknown LB Policy */
        	break;
        }
        
        return(lbPolicyStr);
    }
    
    /**
     * @return   the array type of the MPIO array
     */
    public final int getArraytype() {
    	
        Property prop = data.getProperty("Arraytype");
        if(prop != null)
        	return ((Uint32)prop.getValue()).intValue();
        
        return 0;
    }
    
    /**
     * @return   	the array type string of the MPIO array
     */
    public final String getArraytypeStr() {
    	
        int arrayType = this.getArraytype();
        
        /* default array type is unknown */
        String arrayTypeStr = VxVmLibCommon.resource.getString("Mpio_ARRAY_UNKNOWN");
        
        // There is no default branch, so values outside 0 to 4 keep the Mpio_ARRAY_UNKNOWN label
        // that was set before the switch.
        switch(arrayType) {
        
        case 0:
        	/* array type is UNKNOWN */
        	arrayTypeStr = VxVmLibCommon.resource.getString("Mpio_ARRAY_UNKNOWN");
        	break;
        	
        case 1:
        	/* array type is AP STANDBY */
        	arrayTypeStr = VxVmLibCommon.resource.getString("Mpio_ARRAY_AP_STANDBY");
        	break;
        	
        case 2:
        	/* array type is AP CONCURRENT */
        	arrayTypeStr = VxVmLibCommon.resource.getString("Mpio_ARRAY_AP_CONCURRENT");
        	break;
        	
        case 3:
        	/* array type is AP SAN */
        	arrayTypeStr = VxVmLibCommon.resource.getString("Mpio_ARRAY_AP_SAN");
        	break;
        	
        case 4:
        	/* array type is AA */
        	arrayTypeStr = VxVmLibCommon.resource.getString("Mpio_ARRAY_AA");
        	break;
        }
        
        return(arrayTypeStr);
    }

    /**
     * @return   the Testpathretrycount of the array
     */
    public final int getTestpathretrycount() {

        Property prop = data.getProperty("Testpathretrycount");
        if(prop != null)
        	return ((Uint32)prop.getValue()).intValue();
        
        return 0;
    }

    /**
     * @return   the Scsicmdtimeout of the array
     */
    public final int getScsicmdtimeout() {

        Property prop = data.getProperty("Scsicmdtimeout");
        if(prop != null)
        	return ((Uint32)prop.getValue()).intValue();
        
        return 0;
    }

    /**
     * @return   the Kernelsleeptime of the array
     */
    public final int getKernelsleeptime() {

        Property prop = data.getProperty("Kernelsleeptime");
        if(prop != null)
        	return ((Uint32)prop.getValue()).intValue();
        
        return 0;
    }

    /**
     * @return   the Failoverretrycount of the array
     */
    public final int getFailoverretrycount() {

        Property prop = data.getProperty("Failoverretrycount");
        if(prop != null)
        	return ((Uint32)prop.getValue()).intValue();
        
        return 0;
    }

    /**
     * @return   the Disks present in the array
     */
    public final Vector getDisks() {
    	
        Vector disks= VmObjectFactory.getChildren(data,"vrts_vxvm_disk");
        Vector vmDisks = VmObjectFactory.createDisks(disks);
        return vmDisks;
    }
    
    /**
     * @return   the number of disks present in the array
     */
    public final int getDisksNumber() {
    	
	// An array with no disk children gives 0 here rather than failing.
	Vector disks= VmObjectFactory.getChildren(data,"vrts_vxvm_disk");
	if(disks != null)
	    return disks.size();

	return 0;
    }
    
    /**
     * @return   the number of disks present in the array as a string
     */
    public final String getNumberdisksString() {
    	
        String numDisks = "";
        int disks = this.getDisksNumber();
        
        numDisks = new Integer(disks).toString();
        return numDisks;
    }
    
    public final MpioDSM getDSM() {
    	try {
    		// Only the first parent DSM is used, and a type or lookup failure returns null, so
    		// callers must handle null.
    		Vector dsms = data.getParentContainer().getObjects(data.getParents("vrts_mpio_prov_dsm"));
    		IData p = (IData)dsms.elementAt(0);
    		return new MpioDSM(p);
    	} catch (InvalidTypeException e) {
    		return null;
        } catch (XError e) {
        	return null;
        }
    }
    
    /**
     * @return   the Scsi3persistencesupport of the array
     */
    public final int isScsi3persistencesupport() {

        // Despite the "is" prefix, this returns the raw integer value, and 0 when the property is
        // absent.
        Property prop = data.getProperty("Scsi3persistencesupport");
        if(prop != null)
        	return ((Uint32)prop.getValue()).intValue();
        
        return 0;
    }
    
    /**
     * @return   the paths present in the array
     */
    public final Vector getPaths() {
    	
    	MpioPath path;
    	Vector pathList = new Vector();
    	
    	Vector diskList = this.getDisks();
    	// An empty vector, never null, is returned when the array has no disks.
    	if(diskList == null || diskList.size() == 0) {
    		return pathList;
    	}
    	
    	// Paths are read only from the first disk, which assumes every disk in the array shares
    	// the same paths.
    	VmDisk disk = (VmDisk)diskList.elementAt(0);

        Vector paths= VmObjectFactory.getChildren(disk.getIData(),"vrts_mpio_prov_path");
        if(paths != null) {
            for(int j=0;j<paths.size();j++) {
                IData pathData= (IData)paths.elementAt(j);
                // Children that are not paths are skipped, and any that fail to construct are
                // dropped without an error.
                if(pathData.isA("vrts_mpio_prov_path")) {
                    try {
                        path= new MpioPath(pathData);
                        pathList.add(path);
                    } catch(InvalidTypeException e) {                            
                    }
                }
            }
        }
	    
        return pathList;
    }
    
    /**
     * @return   the Blockshift 
     */
    public final int getBlockShift() {

        int blockShift =0;
        Property prop = data.getProperty("Blockshift");
        if(prop != null)
        	blockShift = ((Uint32)prop.getValue()).intValue();
        
        return blockShift;
    }
}
