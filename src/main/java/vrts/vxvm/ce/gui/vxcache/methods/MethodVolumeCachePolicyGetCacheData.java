/*
 * Sends a request with no inputs and reads four values back from its result. These are a
 * UnicodeString, a Uint32, a Bool and an Int32, stored under VolumeId, CacheUsage, IsEnabled and
 * IoPattern. The constructor checks the interface, and buildOperation attaches the codes, object
 * id, interface GUID and an empty PropertySet to an ISISOperation handed to VailMethod. Each
 * getter looks up one named property in the inherited m_resultSet and casts its value.
 */
package vrts.vxvm.ce.gui.vxcache.methods;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.Debug;

public class MethodVolumeCachePolicyGetCacheData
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

    public MethodVolumeCachePolicyGetCacheData( IData ido ) 
	throws Exception
    {
	super(ido);
	
	setMajorCode(0x0000);
	// Major and minor code 0x0000 under this GUID select this query. The other requests in this
	// package on the same GUID use minor codes 0x0001, 0x0002 and 0x0003.
	setMinorCode(0x0000);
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
	// The set stays empty but is still attached as InputPropertySet, in the same shape as the
	// other requests.
	m_propertySet = new PropertySet();

	// This method does not have any input properties

	// Add property set to the operation as an input value
	
	operation.setOperationValue("InputPropertySet", m_propertySet);

	// Give the operation to the parent class
	
	setOperation(operation);
    }
    
    //
    // Result Accessor Methods
    //
    
    public UnicodeString getVolumeId()
    {
	UnicodeString ret=null;
	
	// Before a result set exists this returns null, the same as when the property is missing or
	// the lookup throws. Callers cannot tell these cases apart.
	if (null==m_resultSet)
	    return ret;
	
	Property p=null;

	try
	{ p = m_resultSet.getProperty("VolumeId"); }
	catch (Exception x){}

	// The cast assumes the result holds a UnicodeString. Any other type raises ClassCastException
	// rather than returning null.
	if (null!=p)
	    ret=(UnicodeString)p.getValue();
	
	return ret;
    }

	
    
    public Uint32 getCacheUsage()
    {
	Uint32 ret=null;
	
	if (null==m_resultSet)
	    return ret;
	
	Property p=null;

	try
	{ p = m_resultSet.getProperty("CacheUsage"); }
	catch (Exception x){}

	if (null!=p)
	    ret=(Uint32)p.getValue();
	
	return ret;
    }

	
    
    /**
     * A null return means no value was read, not false, so check for null before reading the Bool.
     */
    public Bool getIsEnabled()
    {
	Bool ret=null;
	
	if (null==m_resultSet)
	    return ret;
	
	Property p=null;

	try
	{ p = m_resultSet.getProperty("IsEnabled"); }
	catch (Exception x){}

	if (null!=p)
	    ret=(Bool)p.getValue();
	
	return ret;
    }

	
    
    public Int32 getIoPattern()
    {
	Int32 ret=null;
	
	if (null==m_resultSet)
	    return ret;
	
	Property p=null;

	try
	{ p = m_resultSet.getProperty("IoPattern"); }
	catch (Exception x){}

	if (null!=p)
	    ret=(Int32)p.getValue();
	
	return ret;
    }

	
    
    
    //
    // Convenience Methods
    //
    
    public static boolean isValidInterface(IData ido)
    {
	// This is a static check callers can run before construction, to avoid the exception the
	// constructor throws.
	return hasInterface(ido, GUID_STRING);
    }
    
    public static String getGuidString()
    {
	return GUID_STRING;
    }
}
