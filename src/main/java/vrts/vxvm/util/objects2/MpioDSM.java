package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.VxVmLibCommon;

/**
 * Represents an MPIO DSM
 */
public class MpioDSM extends VmObject {

    /**
     * @param  data the IData representing the object
     */
    public MpioDSM(IData data) throws InvalidTypeException {
    	super(data);
	    // The object is rejected unless its IData is of type vrts_mpio_prov_dsm.
	    if (!data.isA("vrts_mpio_prov_dsm")) 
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
     * @return   the state of the DSM
     */
    public final int getState() {

        Property prop = data.getProperty("State");
        if(prop != null)
        	return ((Uint32)prop.getValue()).intValue();
        
        return 0;
    }
    
    /**
     * @return   the property Statestr
     */
    public final String getStateStr() {
    	
        int state = this.getState();
        
        /* default state is unknown */
        String dsmStateStr = VxVmLibCommon.resource.getString("Mpio_UNKNOWN");
        
        // The states 0=ACTIVE and 1=ERROR are mapped, and any other value shows as Mpio_UNKNOWN.
        switch(state) {
        
        case 0:
        	/* State is ACTIVE */
        	dsmStateStr = VxVmLibCommon.resource.getString("Mpio_ACTIVE");
        	break;
        	
        case 1:
        	/* State is ERROR */
        	dsmStateStr = VxVmLibCommon.resource.getString("Mpio_ERROR");
        	break;
        	
        default:
        	/* State is UNKNOWN */
        	break;
        }
        
        return(dsmStateStr);
    }

    /**
     * @return   the Numberdevices of the DSM
     */
    public final int getNumberdevices() {

        Property prop = data.getProperty("Numberdevices");
        if(prop != null)
        	return ((Uint32)prop.getValue()).intValue();
        
        return 0;
    }

    /**
     * @return   the Numberdevices of the DSM
     */
    public final String getNumberdevicesString() {
    	
        String numDeviceList = "";
        int numDevices = this.getNumberdevices();
        
        // A missing property shows as "0" rather than as an empty string.
        numDeviceList = new Integer(numDevices).toString();
        
        return numDeviceList;
    }

    /**
     * @return   the Numberarrays of the DSM
     */
    public final int getNumberarrays() {

        Property prop = data.getProperty("Numberarrays");
        if(prop != null)
        	return ((Uint32)prop.getValue()).intValue();
        
        return 0;
    }

    /**
     * @return   the Numberarrays of the DSM
     */
    public final String getNumberarraysString() {
    	
        String numArrayList = "";
        int numArrays = this.getNumberarrays();
        
        numArrayList = new Integer(numArrays).toString();
        
        return numArrayList;
    }

    /**
     * @return   the Loadbalancepolicy number for the DSM
     */
    public final int getLoadbalancepolicy() {

        Property prop = data.getProperty("Loadbalancepolicy");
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
        
	    // This returns null when the property is absent.
	    return loadBalancePolicy;
    }

    /**
     * @return   the LBpolicystr
     */
    public final String getLoadbalancepolicyStr() {
    	
        int loadBalPolicy = this.getLoadbalancepolicy();
        
        /* default loadbalance policy is unknown */
        String lbPolicyStr = VxVmLibCommon.resource.getString("Mpio_UNKNOWN");
        
        // The code mapping here matches MpioArray.getLoadbalancepolicyStr, and both must be
        // changed together.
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
     * @return   the Testpathretrycount of the DSM
     */
    public final int getTestpathretrycount() {

        Property prop = data.getProperty("Testpathretrycount");
        if(prop != null)
        	return ((Uint32)prop.getValue()).intValue();
        
        return 0;
    }

    /**
     * @return   the Scsicmdtimeout of the DSM
     */
    public final int getScsicmdtimeout() {

        Property prop = data.getProperty("Scsicmdtimeout");
        if(prop != null)
        	return ((Uint32)prop.getValue()).intValue();
        
        return 0;
    }

    /**
     * @return   the Kernelsleeptime of the DSM
     */
    public final int getKernelsleeptime() {

        Property prop = data.getProperty("Kernelsleeptime");
        if(prop != null)
        	return ((Uint32)prop.getValue()).intValue();
        
        return 0;
    }

    /**
     * @return   the Failoverretrycount of the DSM
     */
    public final int getFailoverretrycount() {

        Property prop = data.getProperty("Failoverretrycount");
        if(prop != null)
        	return ((Uint32)prop.getValue()).intValue();
        
        return 0;
    }
    
    /**
     * @return   the Arrays for the DSM
     */
    public final Vector getArrays() {

    	Vector arrayList = new Vector();
    	MpioArray array;
    	
    	// Only children that really are arrays are kept, and any that fail to construct are
    	// dropped without an error.
    	Vector arrays = VmObjectFactory.getChildren(this.data, "vrts_mpio_prov_array");
    	if(arrays != null) {
    		for(int j=0; j < arrays.size(); j++) {
    			IData arrayData = (IData)arrays.elementAt(j);
    			if(arrayData.isA("vrts_mpio_prov_array")) {
    				try {
    					array = new MpioArray(arrayData);
    					arrayList.add(array);
    				} catch (InvalidTypeException e) {
    				}
    			}
    		}
    	}
	    
        // An empty vector, never null, is returned when the DSM has no arrays.
        return arrayList;
    }
    
    /**
     * @return   the Registrypersistenceaa of the DSM
     */
    public final int isRegistrypersistenceaa() {

        // Despite the "is" prefix, this returns the raw integer value, and 0 when the property is
        // absent.
        Property prop = data.getProperty("Registrypersistenceaa");
        if(prop != null)
        	return ((Uint32)prop.getValue()).intValue();
        
        return 0;
    }
}
