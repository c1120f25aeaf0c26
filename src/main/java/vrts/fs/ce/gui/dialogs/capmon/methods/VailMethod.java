/*
 * Wraps one dispatch of an operation on a data object, run either synchronously through
 * callDispatch or as a scheduled task through callDispatchAsync, execute and the two callback
 * methods. Both paths reset the stored response, call the object's callDispatch with m_operation,
 * and keep the returned OperationResponse and its property set so getReturnDescription can read
 * them afterwards. When a remote XError carries an OperationResponse as its first parameter, that
 * response is kept as well. Static helpers build Property values of a given type from strings or
 * object lists, fill blank input with per-type defaults, and check whether an object reports a
 * given interface id.
 */
package vrts.fs.ce.gui.dialogs.capmon.methods;

import java.util.Vector;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.dom.PropertyTypeFactory;
import vrts.ob.ci.lang.dom.Binary;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.ci.lang.dom.I18NFormattedString;
import vrts.ob.ci.lang.dom.SimpleString;
import vrts.ob.ci.lang.dom.TimeTicks;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.ob.gui.utils.task.ITaskResultCallback;
import vrts.ob.gui.utils.task.SchedulableTask;
import vrts.vxvm.util.objects2.VmObject;

public class VailMethod extends SchedulableTask
		implements ITaskResultCallback
{
    protected IData		m_object;	 
    /**
     * Interface id and the two codes are only stored and returned by their accessors here; nothing
     * in this class reads them.
     */
    protected String		m_interfaceId;	 
    protected int	m_majorCode;
    protected int	m_minorCode;

    /**
     * Both m_object and m_operation must be set before either dispatch path runs, since each
     * passes m_operation straight to m_object.callDispatch.
     */
    protected ISISOperation		m_operation;
    protected OperationResponse	m_response;
	
	/**
	 * Property set of the last response kept by callDispatch or execute, and the source read by
	 * getReturnDescription.
	 */
	protected PropertySet		m_resultSet;

	/**
	 * Receiver of the forwarded status and completion notices; stays null until callDispatchAsync
	 * sets it, and then the forwarding methods do nothing.
	 */
	protected ITaskResultCallback		m_callBack;

	public VailMethod()
	{
	}

	public VailMethod(IData object)
	{
		m_object = object;
	}

    public final IData getObject()
    {
        return m_object;
    }

    public final void setObject(IData data)
    {
        m_object = data;
    }

    public final String getInterfaceId()
    {
        return m_interfaceId;
    }

    public final void setInterfaceId(String id)
    {
        m_interfaceId = id;
    }

    public final int getMajorCode()
    {
        return m_majorCode;
    }

    public final void setMajorCode(int code)
    {
        m_majorCode = code;
    }

    public final int getMinorCode()
    {
        return m_minorCode;
    }

    public final void setMinorCode(int code)
    {
        m_minorCode = code;
    }

	public final ISISOperation getOperation()
	{
		return m_operation;
	}

	public final void setOperation(ISISOperation operation)
	{
		m_operation = operation;
	}

	public final OperationResponse getResponse()
	{
		return m_response;
	}
	
	/**
	 * Returns null when no dispatch has stored a result set, when the set has no
	 * "ReturnDescription" entry, or when looking it up throws, since that exception is swallowed.
	 */
	public I18NFormattedString getReturnDescription()
	{
		I18NFormattedString stringValue = null;

		if (m_resultSet == null)
			return stringValue;

		Property property = null;
		try
		{
			property = m_resultSet.getProperty("ReturnDescription");
		}
		catch (Exception e)
		{}
		if (property != null)
		{
			stringValue = (I18NFormattedString)property.getValue();
		}

		return stringValue;
	}


    /*******************************************************
     * This function calls the dispatch method on the IData
	 * object with the operation held in the m_operation
	 * data member. That is it calls
	 * m_object.callDispatch(m_operation).
	 * The OperationResponse is returned. 
	 * If an exception occurs(remote or otherwise), the 
	 * exception is thrown. If the exception is a remote one,
	 * the error parameters include an OperationResponse,
	 * which is saved in a member together with its
	 * property set before the exception is rethrown.
     *******************************************************/
	public OperationResponse callDispatch() throws Exception
	{
		// Clearing both first means a failed call never leaves the previous call's response or
		// result set visible.
		m_resultSet = null;
		m_response = null;
		try
		{
			m_response = m_object.callDispatch(m_operation);
		}
		catch (XError xerror)
		{
			if (xerror.isRemote())
			{
				Vector parameters = xerror.getErrorParameters();
				// A remote error is expected to carry the server's OperationResponse at index 0,
				// and keeping it lets the caller read its ReturnDescription even though the call
				// failed.
				OperationResponse response = (OperationResponse) parameters.elementAt(0);
				if (m_response == null && null != response)
				{
					m_response = response;
					m_resultSet = response.getPropertySet();
				}
			}
			// The error is rethrown after the response is saved; other exception types pass
			// through uncaught with both fields still null.
			throw xerror;
		}

		if (m_response != null)
		{
		 	m_resultSet = m_response.getPropertySet();
		}
		return m_response;
	}

	public void callDispatchAsync(ITaskResultCallback callBack)
	{
		m_callBack = callBack;

		// This object is passed as both the task and the result callback, so notices the utility
		// sends arrive at statusUpdated and taskCompleted below, which forward them to callBack.
		AsynchUtility.scheduleAsynchronousTask(this, this);
	}

	/**
	 * Runs the same dispatch as callDispatch but records the outcome in the inherited task fields
	 * instead of throwing, so results reach taskCompleted rather than the caller's stack.
	 */
	public void execute()
	{
		m_taskResult = null;
		m_taskException = null;
		m_response = null;
		try
		{
			m_response = m_object.callDispatch(m_operation);
			m_taskResult = m_response;
		}
		catch (XError xerror)
		{
			if (xerror.isRemote())
			{
				Vector parameters = xerror.getErrorParameters();
				OperationResponse response = (OperationResponse) parameters.elementAt(0);
				if (m_response == null && null != response)
				{
					m_response = response;
					m_taskResult = m_response;
					m_resultSet = response.getPropertySet();
				}
			}
			m_taskException = xerror;
		}
		catch (Exception e)
		{
			// Any non-XError failure is recorded without a response, leaving m_taskResult null.
			m_taskException = e;
		}

		if (m_response != null)
		{
		 	m_resultSet = m_response.getPropertySet();
		}
	}

	public void statusUpdated(Object source, String newStatus)
	{
		if (m_callBack != null)
			m_callBack.statusUpdated(source, newStatus);
	}

	/**
	 * The arguments passed in are ignored; the callback instead gets the stored response, the
	 * exception recorded by execute, and this method object as the information object.
	 */
	public void taskCompleted(Object nothing, Exception e, Object informationObject)
	{
		if (m_callBack != null)
			m_callBack.taskCompleted(m_response, m_taskException, this);
	}


	/**
	 * With isVector set, the single value is wrapped in a one-element array so the vector overload
	 * builds a list property holding one item.
	 */
	public static Property createProperty(int type, String key, String value, boolean isVector) throws Exception
	{
		if (isVector)
		{
			return createProperty(type, key, new String [] { value });
		}
		else
		{
			return createProperty(type, key, value);
		}
	}

	public static Property createProperty(int type, String key, String value) throws Exception
	{
		Property property = null;

		// Blank or null input is first replaced by the type's default from checkString, so for
		// example type 1 with "" becomes a Bool built from "false".
		value = checkString(type, value);
		switch (type)
		{
		// Types 8, 10, 16 and 17 build fixed values and do not use value; types 1 and 65541 parse
		// it; all other types go to PropertyTypeFactory.
		case 8:
			property = new Property(type, 0, key, new Binary(new byte[1]));
			break;
		case 1:
			property = new Property(type, 0, key, new Bool(new Boolean(value).booleanValue()));
			break;
		case 16:
			{
				// checkString with type 9 and null is used only to get its fixed GUID text for the
				// new I18N id.
				GUID id = new GUID(checkString(9, null));
				property = new Property(type, 0, key, new I18N(id, new Uint32(0), new SimpleString("")));
				break;
			}
		case 17:
			{
				GUID id = new GUID(checkString(9, null));
				property = new Property(type, 0, key, new I18NFormattedString(id, new Uint32(0), new SimpleString("")));
				break;
			}
		case 10:
			property = new Property(type, 0, key, new PropertySet());
			break;
		case 65541:
			property = new Property(type, 0, key, new TimeTicks(value));
			break;
		default:
			property = PropertyTypeFactory.createProperty(type, key, value);
			break;
		}
		return property;
	}

	/**
	 * Each element goes through the single-value overload and only its value object is collected,
	 * so the list property has the same type code as its elements; an empty array gives an empty
	 * vector.
	 */
	public static Property createProperty(int type, String key, String[] values) throws Exception
	{
		Vector vector = new Vector();	
		for (int i=0; i< values.length; i++)
		{
			vector.add(createProperty(type, key, values[i]).getValue());
		} 
	
		Property property = new Property();
		property.setPropertyType(type);
		property.setKey(key);
		property.setFlags(0L);
		property.setValue(vector);

		return property;
	}

	public static Property createProperty(String key, Vector vector) throws Exception
	{
		Vector vObjIds = new Vector();	
		for (int i=0; i< vector.size(); i++)
		{
			// Every element must be a VmObject or the cast throws; only each object's id is
			// stored, in a property with type code 11.
			vObjIds.addElement(((VmObject)vector.elementAt(i)).getId());
		} 
	
		Property property = new Property();
		property.setPropertyType(11);
		property.setKey(key);
		property.setFlags(0L);
		property.setValue(vObjIds);
		return property;
	}


	/**
	 * Null becomes an empty string, and a value that is blank after trimming gets the type's
	 * default; non-blank values come back untrimmed, so type 3 with "  " gives "0" but " 7 " stays
	 * " 7 ", and types not listed keep blank text as is.
	 */
	private static String checkString(int type, String value)
	{
		if (value == null)
			value = "";
	
		switch (type)
		{
		case 1:
			if (value.trim().length() == 0)
				value="false";
			break;

		case 2:
		case 3:
		case 4:
		case 5:
		case 65541:
			if (value.trim().length() == 0)
				value="0";
			break;

		case 9:
		case 11:
			if (value.trim().length() == 0)
				value="{00000000-0000-0000-0000-000000000000}";
			break;

		default:
			break;
		}
		return value;
	}

	/**
	 * Returns true at the first reported interface whose GUID text equals interfaceId exactly,
	 * using case-sensitive String.equals; every element must be a GUID.
	 */
	public static boolean hasInterface(IData object, String interfaceId)
	{
		boolean flag = false;
		Vector v = object.queryInterfaces();
		for (int i=0; i < v.size(); i++)
		{
			GUID id = (GUID)v.elementAt(i);
			if (id.toString().equals(interfaceId))
			{
				flag = true;
				break;
			}
		}
		return flag;
	}
}
