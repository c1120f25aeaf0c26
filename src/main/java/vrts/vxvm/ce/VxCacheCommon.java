/*
 * Wraps a container's cache policy objects behind a lazily created shared instance. The
 * constructor looks up the first system policy object, and it clears the static bVxCache flag when
 * the lookup throws XError or finds nothing, so later constructions skip the query. Getters read
 * total memory and the enabled state from that object, or from a fresh container lookup in the
 * IData overloads, and keep the last value read in fields that serve as fallbacks. Setters build
 * dispatch method objects, call them, record the new values and notify observers, while update
 * relays notifications from observed objects.
 */
package vrts.vxvm.ce;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.XErrorHelper;
import vrts.vxvm.ce.gui.vxcache.methods.MethodSystemPoliciesChangeCacheSettings;
import vrts.vxvm.ce.gui.vxcache.methods.MethodSystemPoliciesSetCachingForVolume;
import vrts.vxvm.ce.gui.vxcache.methods.MethodVolumeCachePolicyChangeIoPattern;
import vrts.vxvm.ce.gui.vxcache.methods.MethodVolumeCachePolicyDisableCaching;
import vrts.vxvm.ce.gui.vxcache.methods.MethodVolumeCachePolicyEnableCaching;
import vrts.vxvm.ce.gui.vxcache.objects.VxPolicyManagerSystemPolicies;
import vrts.vxvm.ce.gui.vxcache.objects.VxPolicyManagerVolumeCachePolicy;

public class VxCacheCommon extends Observable implements Observer {
	public static final String SYSTEM_POLICY_OBJTYPE =
	    "vrts_vx_policy_manager_system_policies";
    public static final String VOLUME_POLICY_OBJTYPE =
        "vrts_vx_policy_manager_volume_cache_policy";

    // constant values for change io pattern method
    public static final int VXCACHE_SEQUENTIAL = 1;
    public static final int VXCACHE_RANDOM = 0;

    // default cache setting for both system and volume
    private String totalMemory = "512" /*MB*/;
    private boolean isCacheEnabled = false;

    /**
     * Set by the first getVxCacheCommon(IContainer) call; later calls ignore their argument and
     * return it, and the no-argument overload returns null until then.
     */
    private static VxCacheCommon _theVxCacheCommon = null;

	public static VxCacheCommon getVxCacheCommon(IContainer it) {
		if (_theVxCacheCommon == null) {
			_theVxCacheCommon = new VxCacheCommon(it);
		}
		return _theVxCacheCommon;
	}

	public static VxCacheCommon getVxCacheCommon() {
		return _theVxCacheCommon;
	}

    // variables for access policy objects
    public IContainer iContainer = null;

	// variables for calling dispacth methods
	IData systemPolicyIData  = null;

    private VxPolicyManagerSystemPolicies systemPolicyObj;

    /**
     * Static, so once one lookup fails every later VxCacheCommon built in the process skips the
     * system policy query; nothing in this class sets it back to true.
     */
    public static boolean bVxCache = true;

    // constructor
    public VxCacheCommon(IContainer it) {
		iContainer = it;
		IData data_cache = null;
        
		// When caching is already known to be unavailable, only the container is stored and
		// systemPolicyObj stays null, so the getters fall back to their defaults.
		if( !bVxCache )  
			return;

        Vector v = null;
        try {
		    v = iContainer.getObjects(SYSTEM_POLICY_OBJTYPE);
        }
        catch( XError xe ) {
            bVxCache = false;
            return;
        }
        
        // Only the first returned system policy object is used, and an empty or null result marks
        // caching unavailable.
        if( v != null && v.size() > 0 ){
            systemPolicyIData = (IData)v.elementAt(0);
            if( systemPolicyIData != null ){
           	    systemPolicyObj = new VxPolicyManagerSystemPolicies(systemPolicyIData);
            }else
                bVxCache = false;
        }else
            bVxCache = false;
	}


    public VxPolicyManagerSystemPolicies getVxCacheSystemObj() {
		return systemPolicyObj;
	}
	
    /**
     * Queries the container again on every call instead of using the systemPolicyObj field; the
     * argument is only used for getParentContainer, whose result is discarded, so the lookup
     * always goes through the iContainer field, and it returns null on XError or an empty result.
     */
    public VxPolicyManagerSystemPolicies getVxCacheSystemObj(IData it) {
        VxPolicyManagerSystemPolicies systemPolicyObj = null;

        it.getParentContainer();
        Vector v = null;
        try {
		    v = iContainer.getObjects(SYSTEM_POLICY_OBJTYPE);
        }
        catch( XError xe ) {
          return null;
        }
        
        if( v != null && v.size() > 0 ){
            IData data = (IData)v.elementAt(0);
            if( data != null ){
           	    systemPolicyObj = new VxPolicyManagerSystemPolicies(data);
            }
        }

		return systemPolicyObj;
	}

    /**
     * get setting of cache for whole system
     */
	public String getTotalCache() {
		// Returns the last known value if the constructor found no system policy.
		if (systemPolicyObj == null) {
			return totalMemory;
		}
		// Refreshing the field makes the fallback of both overloads return the last value read
		// from a policy object.
		totalMemory =
		    systemPolicyObj.getCacheTotalMemory().toString();

		return totalMemory;
	}
	
	public String getTotalCache(IData it) {
		// Returns the last known value if no system policy object is found.
		VxPolicyManagerSystemPolicies o = getVxCacheSystemObj(it);
		if (o == null) {
			return totalMemory;
		}
		totalMemory = o.getCacheTotalMemory().toString();

		return totalMemory;
	}

    /**
     * get system cache policy (Enabled 1 / Disabled 0)
     */
	public boolean isSystemCacheEnabled() {
		// Unlike getTotalCache, the fallback here is false rather than the last stored
		// isCacheEnabled value.
		if (systemPolicyObj == null) {
			return false;
		}
		isCacheEnabled = systemPolicyObj.getIsEnabled().booleanValue();

		return isCacheEnabled;
	}

	public boolean isSystemCacheEnabled(IData it) {
		VxPolicyManagerSystemPolicies o = getVxCacheSystemObj(it);
		if (o == null) {
			return false;
		}
		isCacheEnabled = o.getIsEnabled().booleanValue();
 	
		return isCacheEnabled;
	}

 /*
  * system level policy control
  *
  * 1. Enable   : totalMemory = user definable or default value (must in MB)
  *             : enable flag = true
  *
  * 2. Disable  : enable flag = false (disable VM and phys memory)
  *
  * 3. Reset    : check totalMemory and/or enable flag
  */
    public void setSystemPolicy(boolean bEnable, String sSize)
      throws Exception {
        MethodSystemPoliciesChangeCacheSettings mSPCCS = null;

		try {
			// Dispatches through the IData the constructor found, not through systemPolicyObj.
			mSPCCS = new MethodSystemPoliciesChangeCacheSettings( systemPolicyIData );
            mSPCCS.setNewCacheSize(sSize);
            mSPCCS.setEnableCaching(new Bool(bEnable));
            mSPCCS.callDispatch();
         } catch (XError e) {
            // An XError is reported through XErrorHelper and the method returns without updating
            // the fields or notifying observers, while other exceptions reach the caller.
            XErrorHelper.processXError(e.getHexErrorCodeString(), e);
            return;
		} 

		// Fields change only after a successful dispatch, so setSystemPolicy(true, "1024") makes
		// getTotalCache return "1024" whenever no policy object is available.
		isCacheEnabled = bEnable;
        totalMemory = sSize;

        // setChanged is required first because notifyObservers does nothing unless the changed
        // flag is set.
        setChanged();
        notifyObservers("System level policy  is  changed");
	}

    public void setSystemPolicy(boolean bEnable, String sSize, IData systemIData)
      throws Exception {
         MethodSystemPoliciesChangeCacheSettings mSPCCS = null;
		 VxPolicyManagerSystemPolicies systemPolicyObj = 
		     getVxCacheSystemObj(systemIData);

		// Returns with no dispatch and no notification when the fresh lookup finds no system
		// policy.
		if( systemPolicyObj == null )
			return;

		 try {
    		mSPCCS = new MethodSystemPoliciesChangeCacheSettings(systemPolicyObj);
            mSPCCS.setNewCacheSize(sSize);
            mSPCCS.setEnableCaching(new Bool(bEnable));
            mSPCCS.callDispatch();
         } catch (XError e) {
            XErrorHelper.processXError(e.getHexErrorCodeString(), e);
            return;
		 }

		 isCacheEnabled = bEnable;
         totalMemory = sSize;

         setChanged();
         notifyObservers("System level policy  is  changed");
	}

 /*  get volume object */
    public VxPolicyManagerVolumeCachePolicy getVolumePolicyObj(IData iData) {
		VxPolicyManagerVolumeCachePolicy systemPolicyObj = null;

        // Accepts either a volume cache policy object itself or a vrts_vxvm_volume, which is
        // mapped to its policy; any other type yields null.
        if( iData.isA(VOLUME_POLICY_OBJTYPE) ){
            systemPolicyObj = new VxPolicyManagerVolumeCachePolicy(iData);
		}else if( iData.isA("vrts_vxvm_volume") ){
            IData volCacheIData = getVolPolicyIDataByVolIData(iData);
			if( volCacheIData == null )
				return null;
			else
		        systemPolicyObj = new VxPolicyManagerVolumeCachePolicy(
				  volCacheIData);
		}

  	    return systemPolicyObj;
	}
	
   /*  get volume policy object */
    private IData getVolPolicyIDataByVolIData(IData iData) {
		IData policyIData = null;
		
		if( iData == null )
			return null;

		Vector v = null;		
		try {
            v = iContainer.getObjects(VOLUME_POLICY_OBJTYPE);
        }
        catch( XError xe ) {
            return null;
        }

		String sVolId = "";
		
		// A volume without a volumename property cannot be matched, so it yields null.
		if( iData.getProperty("volumename") != null ){
            sVolId = iData.getProperty("volumename").getValue().toString();			
        } else {

			return null;
		}

		String sVolIdx = "";
		// Linear scan where the first policy whose VolumeId equals the volume name, ignoring case,
		// is returned, so volume name "Vol1" matches VolumeId "vol1".
		for( int i=0; i<v.size(); i++ ){
			policyIData = (IData)v.elementAt(i);
			if( policyIData.getProperty("VolumeId") != null ){
				sVolIdx = policyIData.getProperty("VolumeId").getValue().toString();
				if( sVolId.equalsIgnoreCase(sVolIdx) )	
     		        return policyIData;
			}
		}

		return null;
	}


   /*
    * volume level policy control
    *
    * 1. Enable cache: according to io pattern
    * 
    * 2. Disable cache
    */	
	public void setVolumePolicy( IData systemIData, IData volIData, 
	   boolean isEnable, int ioPattern ) throws Exception {

		MethodSystemPoliciesSetCachingForVolume mSPSCFV = null;
	    MethodVolumeCachePolicyEnableCaching mVCPEC = null;
	    MethodVolumeCachePolicyChangeIoPattern mVCPCIP = null;
        MethodVolumeCachePolicyDisableCaching mVCPDC = null;

        // A null policy IData means the volume has no cache policy yet, so one is created through
        // the system policy with the given io pattern, and isEnable is not consulted on this path.
        if( systemIData == null ){ // create volume cache policy
          mSPSCFV = new MethodSystemPoliciesSetCachingForVolume(
	         systemPolicyObj);
		    // apply to volume cache
         mSPSCFV.setVolumeId(
		      volIData.getProperty("volumename").getValue().toString());
         mSPSCFV.setIoPattern(new Int32(ioPattern));
         mSPSCFV.callDispatch();
		} else {   // modify volume cache policy  
			// Enabling dispatches two calls in order, enable caching and then set the io pattern
			// (VXCACHE_SEQUENTIAL 1 or VXCACHE_RANDOM 0); dispatch failures are not caught here
			// and reach the caller.
			if( isEnable ){      
       	        mVCPEC = new MethodVolumeCachePolicyEnableCaching(systemIData);
                mVCPEC.callDispatch();
                mVCPCIP = new MethodVolumeCachePolicyChangeIoPattern(systemIData);
                mVCPCIP.setIoPattern(new Int32(ioPattern));
                mVCPCIP.callDispatch();
            } else {
     	        mVCPDC = new MethodVolumeCachePolicyDisableCaching(systemIData);
                mVCPDC.callDispatch();
            }
		} 

        // Only marks the object changed without calling notifyObservers, so observers hear of it
        // at the next notification.
        setChanged();
	}
	
	// passes changes of observed objects on to this object's observers
	@Override
	public void update(Observable ob, Object obj) {
		// Setting the flag first is what lets notifyObservers forward the change.
		setChanged();
		notifyObservers("VxCacheCommon is  changed");
	}

	
}
