/*
 * Reads and writes capacity-monitoring policy settings and the SMTP user settings kept as objects
 * in an agent container. One shared instance is made through getCapMonCommon, and its constructor
 * finds the container and caches the first SMTP object, a volume-less policy object and a method
 * object for each. The getters take a policy or SMTP object and fall back to fixed defaults when
 * the object or one of its properties is null. The setters wrap plain Java values in typed values
 * on a method object, and nothing reaches the agent until one of the callDispatch methods runs.
 * The static bCapMon flag and the agentContainer field are shared by every caller, and
 * getCapMonObj overwrites agentContainer on each call.
 */
package vrts.fs.ce;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;
import java.util.Vector;

import vrts.fs.ce.gui.dialogs.capmon.methods.MethodSmtpUserSetsmtpuser;
import vrts.fs.ce.gui.dialogs.capmon.methods.MethodVolumeCapacityPolicyUpdatecapmonsettings;
import vrts.fs.ce.gui.dialogs.capmon.objects.VxPolicyManagerSmtpUser;
import vrts.fs.ce.gui.dialogs.capmon.objects.VxPolicyManagerVolumeCapacityPolicy;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.XErrorHelper;

/**
 * The Observer side does nothing, because update has an empty body.
 */
public class CapMonCommon extends Observable implements Observer
{
    /**
     * Returned by getWarningThreshold when there is no policy object or it has no warning
     * threshold.
     */
    public static final int WARNING_DEF_VALUE = 80;
    /**
     * Returned by getAutoGrowThreshold when there is no policy object or it has no growth
     * threshold.
     */
    public static final int AG_DEF_VALUE = 90;
    /**
     * Object type name passed to getObjects when listing policy objects, both in the constructor
     * and in getCapMonObj.
     */
    public static final String CAPMON_OBJ_TYPE = "vrts_vx_policy_manager_volume_capacity_policy";
    public static final String CAPMON_SMTP_TYPE = "vrts_vx_policy_manager_smtp_user";

    // Growth units

    public static final int GROW_BY_PERCENR = 0;
    /**
     * Growth unit codes compared with the value from getGrowthUnit. isGrowByMB treats every code
     * except GROW_BY_PERCENR as a size unit, so both MB and GB return true there.
     */
    public static final int GROW_BY_MB = 1;
    public static final int GROW_BY_GB = 2;

     // Common CapMon stuff

    private static CapMonCommon theCapMonCommon;
    /**
     * The container passed to the first getCapMonCommon call. Its version decides whether objects
     * are read from it directly or from an agent container found in its domain.
     */
    private IContainer iContainer = null;
    /**
     * When several policy objects have an empty VolumeId, the constructor's loop keeps the last of
     * them.
     */
    private IData firstCapMonIData; // first CapMon Obj
    private IData smtpIData;
    private VxPolicyManagerVolumeCapacityPolicy firstCapObj;
    private VxPolicyManagerSmtpUser smtpObj;
    private MethodSmtpUserSetsmtpuser smtpMethod;
    /**
     * Built on firstCapObj. getCapMethod hands out this same instance when it is given no policy
     * object, so any parameters set on it stay shared between callers.
     */
    private MethodVolumeCapacityPolicyUpdatecapmonsettings firstCapMethod;

    public static final Locale locale = Locale.getDefault ();
    public static ResourceBundle bundle;
    /**
     * Static, so once it is false every later construction stores the container and returns before
     * any lookup is done.
     */
    public static boolean bCapMon = true; // false once the CapMon objects could not be read

    /**
     * Set by the constructor and overwritten by every getCapMonObj call, so its value depends on
     * the last volume looked up.
     */
    private IContainer agentContainer = null; // StorageAgent container

    /**
     * Only the first call builds the instance. A different container passed on a later call is
     * ignored and the existing instance is returned.
     */
    public static CapMonCommon getCapMonCommon(IContainer container) {
	// Only allow for one singleton to exist for now
	if (theCapMonCommon == null){
	    theCapMonCommon = new CapMonCommon(container);
	}
	return theCapMonCommon;
    }

    /**
     * Returns null until the one-argument version has run at least once.
     */
    public static CapMonCommon getCapMonCommon() {
	return theCapMonCommon;
    }

    /**
     * Finds the agent container, then caches the first SMTP object and a volume-less policy
     * object, each with a method object built on it. Any early return leaves those fields null.
     */
    public CapMonCommon(IContainer container){
	iContainer = container;

	Vector v = null;
	Vector v1 = null;	

	// Returning here leaves smtpMethod and firstCapMethod null, so getSmtpMethod returns null and
	// getCapMethod(null, ...) returns null.
	if (!bCapMon)
	    return; // already turn off CapMon


	// versions 30 and 34 keep the objects in the container itself
	if ((iContainer.getVersion() == 30) ||
	    (iContainer.getVersion() == 34)) { 
	    agentContainer = iContainer;

	} else {
	    // Scans the agents in the domain, skips null ids, and keeps the first agent whose server
	    // name equals the literal below. An exception anywhere in the scan is swallowed, which
	    // leaves agentContainer null.
	    Object[] agentServers = null;
	    try {
		agentServers = iContainer.getAgentIdsInDomain();
	    
		IContainer agtContainer;
		if(agentServers != null) {
		    for(int i=0; i<agentServers.length; i++) {
			GUID cdbid = (GUID)agentServers[i];
			if(cdbid == null) {
			    continue;
			}
			agtContainer = iContainer.getAgentContainerFromDomain(cdbid);
			
			if (agtContainer.getServerName().equals("StorageAgent")) {
			    agentContainer = agtContainer;
			    break;
			}
		    }
		}
	    } catch(Exception e){;}
	}

	// First smtp  user obj
	if (agentContainer != null) {
	    try {
		// An XError here turns CapMon off for the whole process and ends construction before any
		// policy object is read.
		v1 = agentContainer.getObjects(CAPMON_SMTP_TYPE);
	    } catch (XError e) {
		bCapMon = false; // if fail to get any obj, make it false
		return;
	    }
	}

	// Only the first SMTP object is used. If building its method object fails, smtpMethod stays
	// null and the SMTP setters and callDispatchSMTP will fail later.
	if(v1 != null && v1.size() > 0) {
	    smtpIData = (IData)v1.elementAt(0);
	    smtpObj   = new VxPolicyManagerSmtpUser(smtpIData);
	    try {
		smtpMethod = new MethodSmtpUserSetsmtpuser(smtpObj);
	    } catch (Exception e) {
                        ;
	    }
	}

	// First CapacityMonitorPolicy obj
	if (agentContainer != null) {
	    try {
		// An XError again disables CapMon globally. Any other exception is only printed and leaves
		// v null, so no policy object is chosen.
		v = agentContainer.getObjects(CAPMON_OBJ_TYPE);
	    } catch (XError e) {
		bCapMon = false; // if fail to get any obj, make it false
		return;
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
	
	// The loop does not break. With VolumeId values "", "Data1" and "", firstCapMonIData ends up
	// as the third object.
	if(v != null) {
	    for(int i=0; i<v.size(); i++) {
		IData iData = (IData)v.elementAt(i);
		// check if it is not a volume CapMon obj
		Property volid  = iData.getProperty("VolumeId");
		String volName = volid.getValue().toString();
		if (volName.length() == 0) // not a volume one
		    firstCapMonIData = iData;
	    }
	}
	if (firstCapMonIData != null)
	{
	    // Only runs when a volume-less policy was found; otherwise firstCapObj and firstCapMethod
	    // stay null.
	    firstCapObj = new VxPolicyManagerVolumeCapacityPolicy(firstCapMonIData);
	    try {
		firstCapMethod = new MethodVolumeCapacityPolicyUpdatecapmonsettings(firstCapObj);
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
    }
    
    @Override
    public void update(Observable obj, Object arg) {
    }

    // returns the StorageAgent container in the data object's domain
    public final IContainer getAgentContainer(IData dataObj) {
	IContainer agContainer = null;

	IContainer encContainer = dataObj.getDomainContainer();
	Object[] agentServers = null;
	try {
	    agentServers = encContainer.getAgentIdsInDomain();
	
	    IContainer agtContainer;
	    if(agentServers != null){
		for(int i=0; i<agentServers.length; i++){
		    GUID cdbid = (GUID)agentServers[i];
		    agtContainer = encContainer.getAgentContainerFromDomain(cdbid);
		    
		    if (agtContainer.getServerName().equals("StorageAgent"))
			return agtContainer;
		}
	    } 
	} catch(Exception e){;}
	return agContainer;
    }

    // read to get CapMonObj
    public final IData getCapMonObj(IData dataObj) {
	IData ifData = null;
	Vector v = null;

	if (dataObj == null)
	    return null;

	if ((iContainer.getVersion() == 30) ||
	    (iContainer.getVersion() == 34)) { 
	    // This writes the shared agentContainer field, not a local variable, so other methods see
	    // the container chosen for this volume.
	    agentContainer = iContainer;
	} else {
	    agentContainer = getAgentContainer(dataObj);	
	}

	if(agentContainer != null) {
	    try {
		v = agentContainer.getObjects(CAPMON_OBJ_TYPE);
	    } catch (XError e) {
		return null;
	    }

	    Property pname = null;

	    // Checked only after the objects have been listed, so a missing volumename still costs one
	    // getObjects call.
	    if ((pname = dataObj.getProperty("volumename"))==null)
		return null;

	    String volName = pname.getValue().toString();

	    for(int i=0; i<v.size(); i++) {
		IData iData = (IData)v.elementAt(i);
	
		Property volid  = iData.getProperty("VolumeId");
		String volIdName = volid.getValue().toString();

		if (volName.equals(volIdName)) {
		    ifData = iData;
		    break;
		}
	    }
	}
	return ifData;		
    }

    /**
     * Returns the first SMTP object in the container that holds dataObj, or null when there is
     * none, no container is found, or listing throws XError. dataObj is used only to locate the
     * domain.
     */
    public final IData getSMTPObj(IData dataObj) {
	IData ifData = null;
	Vector v = null;

	if (dataObj == null)
	    return null;

	// A local variable that shadows the field, so unlike getCapMonObj this lookup leaves the
	// shared agentContainer unchanged.
	IContainer agentContainer;
	if (iContainer.getVersion() == 30 ||
            iContainer.getVersion() == 34)
	{
	    agentContainer = iContainer;

	} else {
	    agentContainer = getAgentContainer(dataObj);
	}
	
	if (agentContainer == null)
	    return null;	
	
	try {
	    v = agentContainer.getObjects(CAPMON_SMTP_TYPE);
	} catch (XError e) {
	    return null;
	}
	
	if(v.size()>0)
	    ifData = (IData)v.elementAt(0);

	return ifData;		
    }
    
    /**
     * With a null obj this returns the shared firstCapMethod, which is null if construction found
     * no volume-less policy. Otherwise it builds a new method object, and returns null if building
     * fails.
     */
    public final MethodVolumeCapacityPolicyUpdatecapmonsettings getCapMethod(VxPolicyManagerVolumeCapacityPolicy obj, IData dataObj) {
	MethodVolumeCapacityPolicyUpdatecapmonsettings method = null;

	if (obj == null)
	    method = firstCapMethod;
	else try {
	    method = new MethodVolumeCapacityPolicyUpdatecapmonsettings(obj);
	} catch(Exception e) {
	         ;
	}

	return method;
    }

    /**
     * This getter and the ones after it share one pattern: a null object or null property gives a
     * fixed default. Here the default is warning off; email warning defaults to on, autogrow to
     * off and autogrow email to on.
     */
    public final boolean isWarningEnabled(VxPolicyManagerVolumeCapacityPolicy obj) {
	boolean bWarning = false;

	if (obj == null)
	    return bWarning;

	Bool value = obj.getIswarningthresholdenabled();
	if (value!= null)
	    bWarning = value.booleanValue();

	return bWarning;
    }
    
    /**
     * The default is 80 when either the object or its threshold is missing; any stored value is
     * returned unchecked.
     */
    public final int getWarningThreshold(VxPolicyManagerVolumeCapacityPolicy obj) {
	int warningThreshold = WARNING_DEF_VALUE;

	if (obj == null)
	    return warningThreshold;

	Uint32 value = obj.getWarningThreshold();
	if (value != null)
	    warningThreshold = value.intValue();

	return warningThreshold;
    }

    public final boolean isEmailWarningEnabled(VxPolicyManagerVolumeCapacityPolicy obj) {
	boolean bEmailWarning = true;

	if (obj == null)
	    return bEmailWarning;

	Bool value = obj.getIswarningnotificationenabled();
	if (value != null)
	    bEmailWarning = value.booleanValue();

	return bEmailWarning;
    }

    public final boolean isAutogrowEnabled(VxPolicyManagerVolumeCapacityPolicy obj) {
	boolean bAutoGrow = false;

	if (obj == null)
	    return bAutoGrow;

	Bool value = obj.getIsgrowththresholdenabled();
	if (value != null)
	    bAutoGrow = value.booleanValue();

	return bAutoGrow;
    }

    public final int getAutoGrowThreshold(VxPolicyManagerVolumeCapacityPolicy obj) {
	int autoGrowThreshhold = AG_DEF_VALUE;

	if (obj == null)
	    return autoGrowThreshhold;

	Uint32 value  = obj.getGrowthThreshold();
	if (value != null)
	    autoGrowThreshhold = value.intValue();

	return autoGrowThreshhold;
    }

   public final boolean isEmailAutogrowEnabled(VxPolicyManagerVolumeCapacityPolicy obj) {
	boolean bEmailAutoGrow = true;

	if (obj == null)
	    return bEmailAutoGrow;

	Bool value = obj.getIsgrowthnotificatonenabled();
	if (value != null)
	    bEmailAutoGrow = value.booleanValue();

	return bEmailAutoGrow;
    }

   /**
    * Defaults to 20 when no object or no poll interval is stored.
    */
   public final int getPollinterval(VxPolicyManagerVolumeCapacityPolicy obj) {
       int pollInterval = 20; // default value

	if (obj == null)
	    return pollInterval;

	Uint32 value = obj.getPollinterval();
	if (value != null)
	    pollInterval = value.intValue();

	return pollInterval;
    }

   /**
    * Sets the value on the method object only; it is sent when callDispatch runs.
    */
   public final void setPollinterval(MethodVolumeCapacityPolicyUpdatecapmonsettings method, int pollinterval) {
	method.setPollinterval(new Uint32(pollinterval));
    }

    /**
     * Defaults to 100 when no object or no trigger interval is stored.
     */
    public final int getTriggerinterval(VxPolicyManagerVolumeCapacityPolicy obj) {
	int triggerInterval = 100; // default value

	if (obj == null)
	    return triggerInterval;

	Uint32 value = obj.getTriggerinterval();
	if (value != null)
	    triggerInterval = value.intValue();

	return triggerInterval;
    }

    public final void setTriggerinterval(MethodVolumeCapacityPolicyUpdatecapmonsettings method, int triggerinterval) {
	method.setTriggerinterval(new Uint32(triggerinterval));
    }
 
    /**
     * Defaults to GROW_BY_GB (2) when no object or no growth unit is stored.
     */
    public final int getGrowthUnit(VxPolicyManagerVolumeCapacityPolicy obj) {
	int growthUnit = GROW_BY_GB;//default value

	if (obj == null)
	    return growthUnit;

	Int32 value = obj.getGrowthUnit();
	if (value != null)
	    growthUnit = value.intValue();

	return growthUnit;
    }

    /**
     * The raw growth size in whatever unit getGrowthUnit reports, with 0 when it is missing.
     */
    public final long getGrowSize(VxPolicyManagerVolumeCapacityPolicy obj) {
	long growSize = 0L;

	if (obj == null)
	    return growSize;

	Uint64 value = obj.getGrowthSize();
	if (value != null)
	    growSize = value.longValue();

	return growSize;
    }

    /**
     * A null object gives false, but a missing unit gives true. Unit 0 gives false, and units 1 or
     * 2 give true.
     */
    public final boolean isGrowByMB(VxPolicyManagerVolumeCapacityPolicy obj) {
	boolean isMb = true; // by MB
	if (obj == null)
	    return false;

	Int32 type = obj.getGrowthUnit();
	isMb = (type == null || type.intValue() != GROW_BY_PERCENR); // 0 if not MB

	return isMb;
    }

    /**
     * Returns the stored size unchanged for both MB and GB units, with no conversion. Unit 2 with
     * size 5 returns 5. A percent unit or a missing size gives 0.
     */
    public final long getGrowByMB(VxPolicyManagerVolumeCapacityPolicy obj) {
	long growByMB = 0L;

	if ((obj == null) || !isGrowByMB(obj))
	    return growByMB;

	Uint64 value = obj.getGrowthSize();

	if (value != null)
	    growByMB = value.longValue();

	return growByMB;
    }

    /**
     * Non-zero only when the unit is exactly GROW_BY_PERCENR. Unit 0 with size 10 returns 10, and
     * units 1 or 2 return 0.
     */
    public final int getGrowByPercent(VxPolicyManagerVolumeCapacityPolicy obj) {
	int growByPercent = 0;

	if ((obj == null) || isGrowByMB(obj))
	    return growByPercent;

	Uint64 value = obj.getGrowthSize();

	if (value != null) 
	    growByPercent = value.intValue();

	return growByPercent;
    }

    public final boolean isRestrictedGrow(VxPolicyManagerVolumeCapacityPolicy obj) {
	boolean restrictedGrow = false;

	if (obj == null)
	    return restrictedGrow;

	// an upper limit of 0 means unrestricted growth
	if (getMaxGrow(obj) != 0)
	    restrictedGrow = true;

	return restrictedGrow;
    }

    public final boolean getDisabletrackalignment(VxPolicyManagerVolumeCapacityPolicy obj) {
	boolean disabletrackalignment = false;
	if (obj == null)
	    return disabletrackalignment;

	Bool value = obj.getDisabletrackalignment();
	if (value != null)
	    disabletrackalignment = value.booleanValue();

	return disabletrackalignment;
    }

    public final String getMirrorAcross(VxPolicyManagerVolumeCapacityPolicy obj) {
	String mirrorAcross = "";
	if(obj == null)
	    return mirrorAcross;

	UnicodeString value = obj.getMirrorAcross();
	if (value != null)
	    mirrorAcross = value.toString();

	return mirrorAcross;
    }

    public final String getStripeAcross(VxPolicyManagerVolumeCapacityPolicy obj) {
	String stripeAcross = "";
	if(obj == null)
	    return stripeAcross;

	UnicodeString value = obj.getStripeAcross();
	if (value != null)
	    stripeAcross = value.toString();

	return stripeAcross;
    }

    /**
     * Defaults to 0 when no object or no cluster state is stored.
     */
    public final int getClusterState(VxPolicyManagerVolumeCapacityPolicy obj) {
	int clusterState = 0;
	if(obj == null)
	    return clusterState;

	Int32 value = obj.getClusterState();
	if (value != null)
	    clusterState = value.intValue();

	return clusterState;
    }
 
    /**
     * 0 when there is no object or no upper limit, which isRestrictedGrow reads as unlimited.
     */
    public final long getMaxGrow(VxPolicyManagerVolumeCapacityPolicy obj) {
	long maxGrow = 0;
	if (obj == null)
	    return maxGrow;

	Uint64 value = obj.getAutogrowUpperLimit();
	if (value != null)
	    maxGrow = value.longValue();

	return maxGrow;
    }

    /**
     * The default of 2 is the same code as GROW_BY_GB.
     */
    public final int getMaxGrowthUnit(VxPolicyManagerVolumeCapacityPolicy obj) {
	int maxGrowthUnit = 2; // default value
	if (obj == null)
	    return maxGrowthUnit;

	Int32 value = obj.getMaxGrowthUnit();
	if (value != null)
	    maxGrowthUnit = value.intValue();

	return maxGrowthUnit;
    }

    /**
     * Reads the recepient address property; getCapmonRecepientAddress below reads a separate
     * property, and each has its own setter.
     */
    public final String getRecipients(VxPolicyManagerVolumeCapacityPolicy obj) {
	String recipients = "";
	if (obj == null)
	    return recipients;

	UnicodeString value = obj.getRecepientAddress();
	if (value != null)
	    recipients = value.toString();

	return recipients;
    }

    public final String getCapmonRecepientAddress(VxPolicyManagerVolumeCapacityPolicy obj) {
	String recipients = "";
	if (obj == null)
	    return recipients;

	UnicodeString value = obj.getCapmonRecepientAddress();
	if (value != null)
	    recipients = value.toString();

	return recipients;
    }

    /**
     * May return null, both for a null object and for whatever getDisks returns.
     */
    public final Vector getDisks(VxPolicyManagerVolumeCapacityPolicy obj) {
	Vector disks = null;
	if (obj == null)
	    return disks;

	disks = obj.getDisks();

	return disks;
    }

    // Methods dealing with setting params

    public static final void setGrowthThreshold(MethodVolumeCapacityPolicyUpdatecapmonsettings method, int growthThreshold) {
	method.setGrowthThreshold(new Uint32(growthThreshold));
    }

    public static final void setWarningThreshold(MethodVolumeCapacityPolicyUpdatecapmonsettings method, int warningThreshold) {
	method.setWarningThreshold(new Uint32(warningThreshold));
    }

    public static final void warningEnable(MethodVolumeCapacityPolicyUpdatecapmonsettings method, boolean bWarningEnable) {
	method.setIswarningthresholdenabled(new Bool(bWarningEnable));
    }

    public static final void emailWarningEnable(MethodVolumeCapacityPolicyUpdatecapmonsettings method, boolean bEmailEnable) {
	method.setIswarningnotificationenabled(new Bool(bEmailEnable));
    }

    public static final void setGrowthSize(MethodVolumeCapacityPolicyUpdatecapmonsettings method, long growthSize) {
	method.setGrowthSize(new Uint64(growthSize));
    }

    public static final void setClusterState(MethodVolumeCapacityPolicyUpdatecapmonsettings method, int clusterState) {
	method.setClusterState(new Int32(clusterState));
    }

    public static final void setGrowthType(MethodVolumeCapacityPolicyUpdatecapmonsettings method, int growType) {
	method.setGrowthType(new Int32(growType));
    }

    public static final void autogrowEnable(MethodVolumeCapacityPolicyUpdatecapmonsettings method, boolean bAutoEnable) {
	method.setIsgrowththresholdenabled(new Bool(bAutoEnable));
    }

    public final void emailAutogrowEnable(MethodVolumeCapacityPolicyUpdatecapmonsettings method, boolean bEmailAutoEnable) {
	method.setIsgrowthnotificatonenabled(new Bool(bEmailAutoEnable));
    }

    /**
     * Marks whether the following dispatch is an autogrow call by storing the flag on the method
     * object.
     */
    public static final void Isautogrowcall(MethodVolumeCapacityPolicyUpdatecapmonsettings method, boolean bIsautogrowcall) {
	method.setIsautogrowcall(new Bool(bIsautogrowcall));
    }

    public final void setMaximumSize(MethodVolumeCapacityPolicyUpdatecapmonsettings method, long maxSize) {
	method.setAutogrowUpperLimit(new Uint64(maxSize));
    }

    /**
     * Callers may use it freely; it changes no parameter on the method object.
     */
    public final void setUnlimitedGrowth(MethodVolumeCapacityPolicyUpdatecapmonsettings method, boolean bUnlimitedGrowth) {
	// no-op: the method has no parameter for this
    }

    /**
     * Exceptions are swallowed, so a rejected value is dropped without notice and the method keeps
     * any earlier value.
     */
    public final void setRecipients(MethodVolumeCapacityPolicyUpdatecapmonsettings method, String recipients) {
	try {
	    method.setRecepientAddress(recipients);
	} catch(Exception e) { ; }
    }

    /**
     * Writes the VolumeId parameter from the id's string form. A null id throws inside the try and
     * is swallowed, which leaves VolumeId unset.
     */
    public final void setVolumeId(MethodVolumeCapacityPolicyUpdatecapmonsettings method, VxObjID id) {
	try {
	    method.setVolumeId(id.toString());
	} catch(Exception e) { ; }
    }

    /**
     * Also writes VolumeId, but from a plain name. getCapMonObj matches VolumeId against a
     * volume's volumename, so policies stored this way can be found by that lookup.
     */
    public final void setVolumeName(MethodVolumeCapacityPolicyUpdatecapmonsettings method, String volName) {
	try {
	    method.setVolumeId(volName);
	} catch(Exception e) { ; }
    }

    /**
     * This and the wrappers below it swallow any exception, the same as setRecipients.
     */
    public final void setMirrorAcross(MethodVolumeCapacityPolicyUpdatecapmonsettings method, int mirrorAcross) {
	try {
	    method.setMirrorAcross(mirrorAcross); 
	} catch(Exception e) { ; }
    }

    public final void setWantMirror(MethodVolumeCapacityPolicyUpdatecapmonsettings method, int wantMirror) {
	try {
	    method.setWantMirror(wantMirror); 
	} catch(Exception e) { ; }
    }

    public final void setStripeAcross(MethodVolumeCapacityPolicyUpdatecapmonsettings method, int stripeAcross) {
	try {
	    method.setStripeAcross(stripeAcross); 
	} catch(Exception e) { ; }
    }

    public final void setWantStripe(MethodVolumeCapacityPolicyUpdatecapmonsettings method, int wantStripe) {
	try {
	    method.setWantStripe(wantStripe); 
	} catch(Exception e) { ; }
    }

    public final void setIgnoreTrackAlignment(MethodVolumeCapacityPolicyUpdatecapmonsettings method, boolean bNoAlignment) {
	try {
	    method.setIgnoreTrackAlignment(new Bool(bNoAlignment)); 
	} catch(Exception e) { ; }
    }

    public final void setTPDiskOnly(MethodVolumeCapacityPolicyUpdatecapmonsettings method, boolean bUseTPDisk) {
	try {
	    method.setTPDiskOnly(new Bool(bUseTPDisk)); 
	} catch(Exception e) { ; }
    }

    public final void setDisks(MethodVolumeCapacityPolicyUpdatecapmonsettings method, Vector disks) {
	try {
	    method.setDisks(disks); 
	} catch(Exception e) { ; } 
    }

    /**
     * Unlike the wrappers above, this one lets exceptions from the method object reach the caller.
     */
    public final void emailErrorEnable(MethodVolumeCapacityPolicyUpdatecapmonsettings method, boolean bEmailErrorEnable) {
	method.setIserrornotificatonenabled(new Bool(bEmailErrorEnable));
    }

    /**
     * Defaults to enabled when no object or no flag is stored.
     */
    public final boolean isIserrornotificatonenabled(VxPolicyManagerVolumeCapacityPolicy obj) {
	boolean bEnable = true;
	if (obj == null)
	    return bEnable;

	Bool value = obj.getIserrornotificatonenabled();
	if (value != null)
	    bEnable = value.booleanValue();

	return bEnable;
    }

    public final void setCapmonRecipients(MethodVolumeCapacityPolicyUpdatecapmonsettings method, String recipients) {
	try {
	    method.setCapmonRecepientAddress(recipients);
	} catch(Exception e) { ; }
    }

    /**
     * Sends all parameters collected on the method object in one call. Failures are handed to
     * XErrorHelper with an empty title instead of reaching the caller.
     */
    public final void callDispatch(MethodVolumeCapacityPolicyUpdatecapmonsettings method) {
	try {
	    method.callDispatch();
	} catch(Exception e) {
	    XErrorHelper.processXError("",(XError)e);
	}
    }

    /**
     * Dispatches exactly as callDispatch does; callers can mark the request first with
     * Isautogrowcall.
     */
    public final void callDispatchAutoGrow(MethodVolumeCapacityPolicyUpdatecapmonsettings method) {
	try {
	    method.callDispatch();
	} catch(Exception e) {
	    XErrorHelper.processXError("",(XError)e);
	}
    }

    /**
     * XErrors go to XErrorHelper and any other exception is printed. If construction left
     * smtpMethod null, the resulting NullPointerException is printed here.
     */
    public final void callDispatchSMTP() {
	try {
	    smtpMethod.callDispatch();
	} 
	catch(Exception e) {
	    if (e instanceof XError)
		XErrorHelper.processXError("",(XError)e);
	    else
		e.printStackTrace();
	}
    }

    /**
     * Returns null if construction returned early or found no SMTP object.
     */
    public final MethodSmtpUserSetsmtpuser getSmtpMethod(){
	return smtpMethod;
    }

    public final String getSmtpServer(VxPolicyManagerSmtpUser obj) {
	String serverName = "";
	if (obj == null)
	    return serverName;

	UnicodeString name = obj.getServerName();
	if ( name != null)
	    serverName = name.toString();

	return  serverName;
    }

    /**
     * Defaults to "25", the standard SMTP port, and otherwise returns the stored port as text.
     */
    public final String getServerPort(VxPolicyManagerSmtpUser obj){
	String serverPort = "25"; // default port
	if (obj == null)
	    return serverPort;

	Uint32 port = obj.getPortNumber();
	if (port != null)
	    serverPort = port.toString();

	return serverPort;
    }
 
    public final String getSender(VxPolicyManagerSmtpUser obj){
	String sender = "";
	if (obj == null)
	    return sender;

	UnicodeString name = obj.getUserName();
	if (name != null)
	    sender = name.toString();
   
	return sender;
    }

    public final String getSenderAddress(VxPolicyManagerSmtpUser obj){
	String senderAddress = "";
	if (obj == null)
	    return senderAddress;
	
	UnicodeString name = obj.getUserEmail();
	if (name != null)
	    senderAddress =  name.toString();

	return senderAddress;
    }

    /**
     * Writes the SMTP parameters on the shared smtpMethod, which callDispatchSMTP later sends.
     * These setters throw if smtpMethod is null.
     */
    public final void setSmtpServer(String name) throws Exception {
	smtpMethod.setServername(name);
    }

    public final void setServerPort(String portNumber) throws Exception {	
	// The text must parse as a decimal int: "587" becomes Uint32(587), and "abc" throws
	// NumberFormatException to the caller.
	smtpMethod.setPortNumber(new Uint32(Integer.parseInt(portNumber)));
    }
 
    public final void setSender(String name) throws Exception {
	smtpMethod.setUsername(name);
    }

    public final void setSenderAddress(String email) throws Exception {
	smtpMethod.setUseremail(email);
    }

    // getString
    public static final String getString(String key)
    {
	// Looks up text in FSCommon's shared resource, not in this class's bundle field.
	return FSCommon.resource.getText(key);
    }

    // getChar
    public static final char getChar(String key)
    {
	// Returns the mnemonic character for the key from the same shared resource.
	return FSCommon.resource.getMnemonic(key);
    }
}
