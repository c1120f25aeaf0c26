package vrts.vxvm.ce.gui.vxcache.methods;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.utils.Debug;

/**
 * Minor code 3 on the system policies interface, sending EnableCache and NewCacheSize. The input
 * names differ from those of the cache settings call.
 */
public class MethodSystemPoliciesUpdatePolicies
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

    public MethodSystemPoliciesUpdatePolicies( IData ido ) 
	throws Exception
    {
	super(ido);
	
	setMajorCode(0x0000);
	setMinorCode(0x0003);
	setInterfaceId(GUID_STRING);
	
	//
	// Make sure the method is supported on the provided ido
	//
	
	if (!hasInterface(getObject(), getInterfaceId())) 	{
		
	    if (Debug.debug)
		Debug.write(this, "Object does not have interface " +
			    getInterfaceId());
	    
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
	    // The defaults of false and zero are sent unless the setters replace them.
	    m_propertySet.insert(createProperty(1,
						"EnableCache", "false", false));
	    m_propertySet.insert(createProperty(5,
						"NewCacheSize", "0", false));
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

    public void setEnableCache(Bool value)
    {
	// Errors are swallowed, and EnableCache keeps its last value.
	try { m_propertySet.update
		  (new Property(1,
				0L, "EnableCache", value));
        } catch (Exception x) {
	}
    }

    public void setEnableCache(String value) throws Exception
    {
	// Errors propagate here, unlike the typed overload.
	m_propertySet.update
	    (createProperty(1,
			    "EnableCache", value));
    }
    

    public void setNewCacheSize(Uint64 value)
    {
	// Errors are swallowed, and NewCacheSize keeps its last value.
	try { m_propertySet.update
		  (new Property(5,
				0L, "NewCacheSize", value));
        } catch (Exception x) {
	}
    }

    public void setNewCacheSize(String value) throws Exception
    {
	m_propertySet.update
	    (createProperty(5,
			    "NewCacheSize", value));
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
