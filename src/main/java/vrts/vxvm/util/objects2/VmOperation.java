/*
 * Base for every Volume Manager operation in this package. It chooses which interface ID the
 * request goes to and can route the request through a dispatch object. Subclass constructors call
 * super, then set the legacy and RBA interface IDs and the target object, and then add parameters.
 * doOperation picks the RBA or legacy interface from the authorization flag just before handing
 * off to the base VISISOperation. When a SAN VM is running, the constructor also takes the
 * interface override, the dispatch object and extra parameters from Codes.svmProps.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.PropertyTypeConstants;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;

/**
 * Abstraction of the issuance of an operation on a Volume Manager VISISObject.
 *
 * 
 * @see VmObjectFactory
 */
public class VmOperation extends vrts.util.objects.VISISOperation
    implements PropertyTypeConstants
{
  
    /**
     * When set, the request is sent to this object, and the real target goes along as the Gcssrcid
     * parameter.
     */
    protected IData dispatchObj=null;
    /**
     * Can only become true through setAuthorizationEnabled when the target's misc object reports
     * RBA support.
     */
    private boolean authorizationEnabled = false;
    private String legacyInterface = null;
    private String rbaInterface = null;
    private VmMisc misc=null;
    private IData mobj=null;
    
    public final void reset() 
    { 
	super.reset();
	// Every operation starts with this default interface ID; the svmProps handling or doOperation
	// may replace it later.
	iinterface = "{61678c9a-1dd2-11b2-9623-0800209ead9c}";
    }
    
    public VmOperation(int productCode,int opCode) 
    { 
        // Whether the SAN-VM properties are applied is decided once, at construction.
        this(productCode,opCode,VxVmLibCommon.isSANVmRunning());
    }

    public VmOperation(int productCode,int opCode,boolean sanVmRunning) 
    {
	super(productCode,opCode);
	reset();
        // Without a SAN VM, the operation keeps only the reset defaults.
        if(!sanVmRunning) return;
	if(Codes.svmProps != null) {
	    Vector props = Codes.svmProps.getProperties();
	    if(props != null) {
		for(int i=0;i<props.size();i++) {
		    Property p = (Property) props.elementAt(i);
		    // The "Interface" key overrides the interface ID, "Gcsdispatch" supplies the dispatch
		    // object, and every other property is copied as a parameter.
		    if((p.getKey()).equals("Interface"))
			iinterface= p.getValue().toString();			
		    else if((p.getKey()).equals("Gcsdispatch"))
			dispatchObj = (IData) p.getValue();
		    else {
			try {
			    setParameter(p);
			} catch(XError x) {
			    // A parameter that cannot be set is logged, and the loop moves on to the remaining
			    // properties.
			    vrts.util.Bug.log(x);
			}
		    }
		}
	    }
	}
    }
    
    
    public final OperationResponse doOperation() throws XError
    {
	if(dispatchObj != null) {		
	    // Must run before super.doOperation so the dispatched request still names the real object.
	    setParameter("Gcssrcid",iobject);
	    setOperationValue("ObjectId",dispatchObj.getId());
	}
       // The RBA interface wins only if authorization is enabled and an RBA ID was set; otherwise
       // the legacy ID is used if set, and if it is not, the current interface ID stays.
       if(isAuthorizationEnabled()){ 
          if(rbaInterface != null){            
             iinterface = rbaInterface;
          }
       }else{
          if(legacyInterface != null){
             iinterface = legacyInterface;
          }
       }
	return super.doOperation();
    }

    /**
     * This writes the legacy ID, so the value takes effect only when authorization is off at
     * dispatch time.
     */
    public void setInterface(String v){
	legacyInterface = v;
    }
    
    public final VmProgress getTask()
    {
	VmProgress task = null;
	
	try {
	    // Null is returned if the base operation has no task yet, or if its data cannot be wrapped
	    // as a VmProgress.
	    if(this.task != null) task = new VmProgress(this.task.getIData());
	} catch(InvalidTypeException e) {}
	return task;
    }

   /**
    * Call after setObject: with no object, merlinVm stays false, the flag is left as it was, and
    * the legacy interface is applied.
    */
   public final void setAuthorizationEnabled( boolean enabled ) 
   {
       boolean merlinVm = false;
       if ( getObject() != null ) {
	   mobj = getObject().getIData();
	   misc = VmObjectFactory.getMiscObject(mobj);
	   // The requested value is kept only when the target's misc object reports RBA support;
	   // otherwise authorization is forced off.
	   merlinVm = misc.isRBASupport();
	   if ( merlinVm ) {
               authorizationEnabled = enabled;
           } else {
               authorizationEnabled = false;
           }
       }
        
	if ( enabled && merlinVm ) {
            if(rbaInterface != null){
                iinterface = rbaInterface;
            }
        } else {
            if(legacyInterface != null){
                iinterface = legacyInterface;
            }
        }
    }
    public final boolean isAuthorizationEnabled() 
    { 
        return authorizationEnabled; 
    }
    
    public final void setDispatchObject(IData obj){
	dispatchObj = obj;
    }
    
    /**
     * Any response carrying an error_title property counts as an error, whatever its value.
     */
    protected final boolean isEMCErrorExist(PropertySet set){
       Property errorType = set.getProperty("error_title");
       if(errorType != null){
	 return true;
       }
       return false;
    }
    public final String getInterface() { return iinterface; }
    public final String getLegacyInterface(){
        return legacyInterface;
    }   
    public final void setLegacyInterface(String lgcy){
        legacyInterface = lgcy;
    }
    public final String getRbaInterface(){
        return rbaInterface;
    }
    public final void setRbaInterface(String  rba){
        rbaInterface = rba;
    }    
    /**
     * Reports RBA support through the target's misc object and caches mobj and misc on the way;
     * with no target it returns false.
     */
    private boolean merlin(){
       boolean merlinVm=false;
       if ( getObject() != null ) {
        mobj = getObject().getIData();
        misc = VmObjectFactory.getMiscObject(mobj);
        merlinVm = misc.isRBASupport();	   	  
       }
       return merlinVm;
    }

}
