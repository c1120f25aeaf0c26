package vrts.vxvm.ce.gui.vxcache.methods;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.utils.Debug;

/**
 * Wraps one call on the system policies interface that sends a single NewSize input, with minor
 * code 0. The constructor throws if the object lacks that interface.
 */
public class MethodSystemPoliciesChangeCacheMemory
    extends VailMethod
{
    //
    // Operation
    //

    protected PropertySet 	m_propertySet;

    //
    // Interface GUID
    //

    public static final String	GUID_STRING="{6875D7AC-49AB-467F-8A38-4F74D416559D}";

    //
    // Constructor
    //

    public MethodSystemPoliciesChangeCacheMemory( IData ido ) 
	throws Exception
    {
	super(ido);
	
	// Major and minor codes must be set before buildOperation, which copies them into the
	// operation.
	setMajorCode(0x0000);
	setMinorCode(0x0000);
	setInterfaceId(GUID_STRING);
	
	//
	// Make sure the method is supported on the provided ido
	//
	
	if (!hasInterface(getObject(), getInterfaceId())) 	{
		
	    if (Debug.debug)
		Debug.write(this, "Object does not have interface " +
			    getInterfaceId());
	    
	    // Failing here stops construction, so an instance always has an operation built for an
	    // object that has the interface.
	    throw new Exception("Object does not have interface " +
				getInterfaceId());
	}
	
	//
	// The method is supported -- give it a tool to execute
	//
	
	buildOperation();
    }
    
    //
    // Initialize the method
    //
    
    private void buildOperation() throws Exception
    {
	ISISOperation	operation=
	    new ISISOperation(getMajorCode(), getMinorCode());
	operation.setOperationValue("ObjectId", getObject().getId());
	GUID		guid=null;

	try
	{
	    // A malformed interface id is logged and rethrown, so no half-built operation is ever
	    // handed to the parent.
	    guid = new GUID(getInterfaceId());
	}
	catch (Exception initx)	{
	    
	    if (Debug.debug)
		Debug.write(this, "error setting GUID to " + getInterfaceId());
	    throw initx;
	}

	// Add GUID as operation value "InterfaceId"
	
	operation.setOperationValue("InterfaceId", guid);
	m_propertySet = new PropertySet();
	
	// Set up default input properties
	
	try
	{
	    // NewSize defaults to "0" until a setter replaces it, so the call always carries the key.
	    m_propertySet.insert(createProperty(5,
						"NewSize", "0", false));
	} catch (Exception x)
	{
	    if (Debug.debug)
		Debug.write(this, "error setting default properties");
	    throw x;
	}

	// Add property set to the operation as an input value
	
	operation.setOperationValue("InputPropertySet", m_propertySet);

	// Give the operation to the parent class
	
	setOperation(operation);
    }
    
    //
    // Property Accessor Methods
    //

    public void setNewSize(Uint64 value)
    {
	// Any failure in the update is swallowed, so a bad value leaves the previous NewSize in place.
	try { m_propertySet.update
		  (new Property(5,
				0L, "NewSize", value));
        } catch (Exception x) {
	}
    }

    public void setNewSize(String value) throws Exception
    {
	// Unlike the typed overload, a failure to parse or update is passed on to the caller.
	m_propertySet.update
	    (createProperty(5,
			    "NewSize", value));
    }
    

    
    //
    // Convenience Methods
    //
    
    public static boolean isValidInterface(IData ido)
    {
	return hasInterface(ido, GUID_STRING);
    }
    
    public static String getGuidString()
    {
	return GUID_STRING;
    }
}
