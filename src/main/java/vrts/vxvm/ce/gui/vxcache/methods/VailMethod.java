package vrts.vxvm.ce.gui.vxcache.methods;

import java.util.Vector;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.dom.PropertyTypeFactory;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.I18NFormattedString;
import vrts.ob.ci.utils.XError;

/**
 * Base wrapper for one dispatched operation on an IData object. Call setOperation before
 * callDispatch; the response and result set are valid only after that call.
 */
public class VailMethod
{
	protected IData m_object;
	protected String m_interfaceId;
	protected int m_majorCode;
	protected int m_minorCode;

	protected OperationResponse m_response;
	protected ISISOperation m_operation;
	protected PropertySet m_resultSet;

	public VailMethod(){
	}

	public VailMethod(IData data){
		m_object = data;
	}

	/**
	  *
	  *  getObject
	  *
	  * Gets the underlying IData object for this method.
	  *
	  *
	  * (void)
	  *
	  */
	public final IData getObject(){
		return m_object;
	}

	/**
	  *
	  *  setObject
	  *
	  * Sets the underlying IData object for this method.
	  *
	  *
	  * (IData data)
	  *
	  */
	public final void setObject(IData data){
		m_object = data;
	}

	/**
	  *
	  *  getInterfaceId
	  *
	  * Gets the interface Id for this method.
	  *
	  *
	  * (void)
	  *
	  */
	public final String getInterfaceId(){
		return m_interfaceId;
	}

	/**
	  *
	  *  setInterfaceId
	  *
	  * Sets the interface Id for this method.
	  *
	  *
	  * (String interfaceId)
	  *
	  */
	public final void setInterfaceId(String interfaceId){
		m_interfaceId = interfaceId;
	}

	/**
	  *
	  *  getMajorCode
	  *
	  * Gets the major code for this method.
	  *
	  *
	  * (void)
	  *
	  */
	public final int getMajorCode(){
		return m_majorCode;
	}

	/**
	  *
	  *  setMajorCode
	  *
	  * Sets the major code for this method.
	  *
	  *
	  * (int code)
	  *
	  */
	public final void setMajorCode(int code){
		m_majorCode = code;
	}

	/**
	  *
	  *  getMinorCode
	  *
	  * Gets the minor code for this method.
	  *
	  *
	  * (void)
	  *
	  */
	public final int getMinorCode(){
		return m_minorCode;
	}

	/**
	  *
	  *  setMinorCode
	  *
	  * Sets the minor code for this method.
	  *
	  *
	  * (int code)
	  *
	  */
	public final void setMinorCode(int code){
		m_minorCode = code;
	}

	/**
	  *
	  *  getOperation
	  *
	  * Gets the ISIS operation object for this method.
	  *
	  *
	  * (void)
	  *
	  */
	public final ISISOperation getOperation(){
		return m_operation;
	}

	/**
	  *
	  *  setOperation
	  *
	  * Sets the ISIS operation object for this method.
	  *
	  *
	  * (ISISOperation op)
	  *
	  */
	public final void setOperation(ISISOperation op){
		m_operation = op;
	}

	/**
	  *
	  *  getResponse
	  *
	  * Gets the response from the callDispatch.
	  *
	  * (void)
	  *
	  */
	public final OperationResponse getResponse(){
		return m_response;
	}


	/**
	  *
	  *  getReturnDescription
	  *
	  * Gets the detailed return description for a method.
	  * Will be accurate after callDispatch() is made (unless the call missed--i.e., bad return code and no return description).
	  *
	  * (void)
	  *
	  */
	public I18NFormattedString getReturnDescription(){
		I18NFormattedString retDesc = null;
		Property prop = null;

		// With no result set, either callDispatch was never made or it failed without a
		// recoverable response, so null is returned.
		if (m_resultSet == null)
		{
			return retDesc;
		}

		try
		{
		// A lookup failure is treated the same as an absent property, and null is returned.
		prop = m_resultSet.getProperty("ReturnDescription");
		}
		catch (Exception ex)
		{}

		if(prop != null)
		{
			retDesc = (I18NFormattedString)prop.getValue();
		}


		return retDesc;
	}

	/**
	  *
	  *  callDispatch
	  *
	  * Calls the callDispatch for the m_object.
	  *
	  * (void)
	  *
	  */
	public OperationResponse callDispatch()
	throws Exception
	{

		// Clear results from any earlier dispatch so a failed call never leaves stale data behind
		// for getResponse or getReturnDescription.
		m_resultSet = null;
		m_response = null;

		//the IData callDispatch calls don't return a good OperationResponse on remote errors
		try
		{
		// m_object must be set beforehand. Both constructors and setObject accept null, and a null
		// m_object fails here.
		m_response = m_object.callDispatch(m_operation);
		}
	 	catch (XError we)
		{
			// A remote error carries the server's OperationResponse as its first error parameter.
			// Capture it so the caller can still read the return description after catching the
			// rethrown error.
			if (we.isRemote())		//get the Operation Response out of the remote error
			{
				Vector vec = we.getErrorParameters();
				// This assumes the parameter vector is non-empty and that its first element is an
				// OperationResponse. Anything else throws here, and that exception replaces the
				// XError.
				OperationResponse or = (OperationResponse)(vec.elementAt(0));

				// m_response is always null at this point because the dispatch threw before
				// assigning it. In practice only a null response from the error is skipped.
				if (m_response == null && or != null)
				{
					m_response = or;
					m_resultSet = or.getPropertySet();
				}
			}

			// The error is always rethrown, even when a response was recovered, so callers must
			// catch it and then inspect getResponse.
			throw we;
		}

		if (m_response != null)
		{
			m_resultSet = m_response.getPropertySet();
		}

		return m_response;
	}

	/**
	  *
	  *  createProperty
	  *
	  * Creates and returns a Property (given a String value)
	  *
	  * createProperty(int type, java.lang.String name, java.lang.String value)
	  *
	  */

    public static Property createProperty(int typeInt, String name, String valueStr, boolean isList)
	throws Exception {
    	if (isList)
    	{
	    	// In list mode a single value is wrapped as a one-element array, so the property value
	    	// becomes a Vector holding one entry.
	    	String strArr[] = new String[1];		//only one String in the array
			strArr[0] = valueStr;
			return createProperty(typeInt, name, strArr);
    	}
    	else
    	{
			return createProperty(typeInt, name, valueStr);
    	}
	}


    public static Property createProperty(int typeInt, String name, String valueStr)
	throws Exception {

		// Blank input is replaced by a type default before parsing, so an empty or null value
		// never reaches the constructors below as an empty string.
		valueStr = checkString(typeInt, valueStr);

		if (typeInt == 1)		// boolean
        {
			// Boolean(String) is true only for "true" in any case. Any other text, including the
			// defaulted "false", gives false.
			Boolean temp = new Boolean(valueStr);
			Bool boolValue = new Bool(temp.booleanValue());
			return new Property(typeInt, 0, name, boolValue);
		}
		else if (typeInt == 8)		// binary
		{
			// Binary properties ignore valueStr and always hold a one-byte array.
			vrts.ob.ci.lang.dom.Binary bin = new vrts.ob.ci.lang.dom.Binary(new byte[1]);
			return new Property(typeInt, 0, name, bin);
		}
		else if (typeInt == 65541)		// time ticks
		{
		    vrts.ob.ci.lang.dom.TimeTicks tt = new vrts.ob.ci.lang.dom.TimeTicks(valueStr);
		    return new Property(typeInt, 0, name, tt);
		}
		else if (typeInt == 10)		// property set
		{
			// Property-set properties always start as an empty set, and valueStr is ignored.
			PropertySet ps = new PropertySet();
			return new Property(typeInt, 0, name, ps);
		}
		else if (typeInt == 16)		// I18N
		{
			// The GUID comes from checkString's type-9 default, not from valueStr. The I18N value
			// is built with code 0 and empty text.
			String guidStr = checkString(9, null);
			vrts.ob.ci.lang.dom.GUID guid = new vrts.ob.ci.lang.dom.GUID(guidStr);
			vrts.ob.ci.lang.dom.I18N i18n = new vrts.ob.ci.lang.dom.I18N(guid, new vrts.ob.ci.lang.dom.Uint32(0), new vrts.ob.ci.lang.dom.SimpleString(""));
			return new Property(typeInt, 0, name, i18n);
		}
		else if (typeInt == 17)		// I18N formatted string
		{
			// The GUID is built the same way as for type 16, and valueStr is ignored here as well.
			String guidStr = checkString(9, null);
			vrts.ob.ci.lang.dom.GUID guid = new vrts.ob.ci.lang.dom.GUID(guidStr);
			vrts.ob.ci.lang.dom.I18NFormattedString i18n = new vrts.ob.ci.lang.dom.I18NFormattedString(guid, new vrts.ob.ci.lang.dom.Uint32(0), new vrts.ob.ci.lang.dom.SimpleString(""));
			return new Property(typeInt, 0, name, i18n);
		}

		// All other type codes are parsed by the factory from the defaulted string.
		return PropertyTypeFactory.createProperty(typeInt, name, valueStr);
	}


	/**
	  *
	  *  createProperty
	  *
	  * Creates and returns a Property (given a String[] value)
	  *
	  * createProperty(int type, java.lang.String name, java.lang.String[] value)
	  *
	  */
    public static Property createProperty(int typeInt, String name, String[] valueStr)
	throws Exception {

		//build the vector and then return the property with the vector as its value
		Vector propArray = new Vector();
		Property tempProp = null;
		// valueStr must be non-null. An empty array gives a property holding an empty Vector.
		for (int i = 0; i < valueStr.length; i++)
		{
			// Each element is converted through the single-value path so it receives the same
			// defaults. Only the value is kept, and the temporary Property is discarded.
			tempProp = VailMethod.createProperty(typeInt, name, valueStr[i]);
			propArray.add(tempProp.getValue());
		}

		Property prop = new Property();
		prop.setPropertyType(typeInt);
		prop.setKey(name);
		prop.setFlags(0);
		prop.setValue(propArray);

		return prop;
	}

	/**
	  *
	  *  checkString
	  *
	  * Checks the value of a String to see if is valid for the given type. If it is not,
	  * the string is changed to a valid default.
	  *
	  */
	private static String checkString(int type, String value){

		if(value == null){
			value = "";
		}

		switch(type){
			case 1:		// boolean
				if(value.trim().length() == 0){
					value = "false";
				}
				break;
			case 2:
			case 3:
			case 4:
			case 5:
			case 65541:
				if(value.trim().length() == 0){
					value = "0";
				}
				break;
			case 9:		// GUID
			case 11:
				if(value.trim().length() == 0){
					value = "{00000000-0000-0000-0000-000000000000}";
				}
				break;
		}

		return value;
	}

	/**
	  *
	  *  hasInterface
	  *
	  * Checks to see if an IData support a particular interface.
	  *
	  * (IData data, String interfaceId)
	  *
	  */
	public static boolean hasInterface(IData data, String interfaceId)
	{
		// The GUIDs are compared by their string form, so interfaceId must match GUID.toString
		// exactly, including case and braces.
		Vector interfaces = data.queryInterfaces();
		for (int x=0; x < interfaces.size(); x++)
		{
			GUID guid = (GUID)(interfaces.elementAt(x));
		    if (guid.toString().equals(interfaceId))
		    {
				return true;
		    }
		}

		return false;
	}

}
