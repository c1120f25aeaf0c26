/*
 * Builds a request that carries a VolumeId string and an IoPattern integer for an object with the
 * GUID_STRING interface. After the interface check, the constructor calls buildOperation, which
 * packs the codes, object id, interface GUID and a two-entry default PropertySet into an
 * ISISOperation given to VailMethod. The setters change those two entries, and getReport reads a
 * Vector named Report from the inherited result set.
 */
package vrts.vxvm.ce.gui.vxcache.methods;

import java.util.Vector;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.Debug;

public class MethodSystemPoliciesSetCachingForVolume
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

    public MethodSystemPoliciesSetCachingForVolume( IData ido ) 
	throws Exception
    {
	super(ido);
	
	setMajorCode(0x0000);
	// Minor code 0x0007 under the shared GUID picks this request. It must be set before
	// buildOperation reads it back through getMinorCode.
	setMinorCode(0x0007);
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
	    // The defaults are an empty VolumeId and an IoPattern of "0". If either insert throws, the
	    // exception is logged when debugging is on and then rethrown, so construction fails.
	    m_propertySet.insert(createProperty(7,
						"VolumeId", "", false));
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

    public void setVolumeId(UnicodeString value)
    {
	try { m_propertySet.update
		  (new Property(7,
				0L, "VolumeId", value));
        } catch (Exception x) {
	}
    }

    public void setVolumeId(String value) throws Exception
    {
	m_propertySet.update
	    (createProperty(7,
			    "VolumeId", value));
    }
    

    public void setIoPattern(Int32 value)
    {
	try { m_propertySet.update
		  (new Property(2,
				0L, "IoPattern", value));
        } catch (Exception x) {
	}
    }

    public void setIoPattern(String value) throws Exception
    {
	m_propertySet.update
	    (createProperty(2,
			    "IoPattern", value));
    }
    
    
    //
    // Result Accessor Methods
    //
    
    public Vector getReport()
    {
	// Returns null in three cases: there is no result set yet, there is no Report property, or
	// getProperty throws, which is swallowed. A Report value that is not a Vector makes the cast
	// throw ClassCastException.
	Vector ret=null;
	
	if (null==m_resultSet)
	    return ret;
	
	Property p=null;

	try
	{ p = m_resultSet.getProperty("Report"); }
	catch (Exception x){}

	if (null!=p)
	    ret=(Vector)p.getValue();
	
	return ret;
    }

	
    
    
    //
    // Convenience Methods
    //
    
    public static boolean isValidInterface(IData ido)
    {
	// This is static so callers can test an object before constructing this class, whose
	// constructor throws on the same failed check.
	return hasInterface(ido, GUID_STRING);
    }
    
    public static String getGuidString()
    {
	return GUID_STRING;
    }
}
