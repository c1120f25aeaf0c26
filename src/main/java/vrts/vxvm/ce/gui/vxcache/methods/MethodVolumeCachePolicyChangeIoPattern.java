package vrts.vxvm.ce.gui.vxcache.methods;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.Debug;

/**
 * Minor code 3 on the volume cache policy interface. It shares the minor code with UpdatePolicies,
 * but the interface id differs, so the two never collide.
 */
public class MethodVolumeCachePolicyChangeIoPattern
    extends VailMethod
{
    //
    // Operation
    //

    protected PropertySet 	m_propertySet;

    //
    // Interface GUID
    //

    public static final String	GUID_STRING="{CFB6B57C-A4FF-497D-0DBB-B2157851C20D}";

    //
    // Constructor
    //

    public MethodVolumeCachePolicyChangeIoPattern( IData ido ) 
	throws Exception
    {
	super(ido);
	
	setMajorCode(0x0000);
	// This minor code is only unique together with the interface id set next.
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
	    // IoPattern defaults to "0" until a setter replaces it.
	    m_propertySet.insert(createProperty(2,
						"IoPattern", "0", false));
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

    public void setIoPattern(Int32 value)
    {
	// Errors are swallowed, and IoPattern keeps its last value.
	try { m_propertySet.update
		  (new Property(2,
				0L, "IoPattern", value));
        } catch (Exception x) {
	}
    }

    public void setIoPattern(String value) throws Exception
    {
	// Errors propagate here, unlike the typed overload.
	m_propertySet.update
	    (createProperty(2,
			    "IoPattern", value));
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
