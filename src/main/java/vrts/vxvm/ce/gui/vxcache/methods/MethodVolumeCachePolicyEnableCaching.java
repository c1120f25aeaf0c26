package vrts.vxvm.ce.gui.vxcache.methods;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.Debug;

/**
 * Minor code 1 on the volume cache policy interface, with no inputs besides the object and
 * interface ids.
 */
public class MethodVolumeCachePolicyEnableCaching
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

    public MethodVolumeCachePolicyEnableCaching( IData ido ) 
	throws Exception
    {
	super(ido);
	
	setMajorCode(0x0000);
	setMinorCode(0x0001);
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
	// An empty input set is still attached, so the operation always carries the same three values.
	m_propertySet = new PropertySet();

	// No input properties are set
	
	// Add property set to the operation as an input value
	
	operation.setOperationValue("InputPropertySet", m_propertySet);

	// Give the operation to the parent class
	
	setOperation(operation);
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
