/*
 * Gives typed read access to the properties of one wrapped data object that holds an SMTP user
 * entry: user name, e-mail, server name, port, name, state and state description. Each typed
 * getter looks its key up through getProperty, which forwards to the wrapped object, swallows any
 * exception, and casts the value to the expected type. The getPropertyKey methods hand out the
 * same key strings so callers can address those properties by key. Most of the remaining methods
 * forward unchanged to the wrapped object.
 */
package vrts.fs.ce.gui.dialogs.capmon.objects;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.IOperation;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.dom.Provider;
import vrts.ob.ci.dom.ProviderInterface;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.I18NFormattedString;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

public class VxPolicyManagerSmtpUser implements VxPolicyManagerSmtpUserInterface
{
	/**
	 * Every forwarded call goes to this object, so it must be non-null before any method other
	 * than the key-name getters is used.
	 */
	IData m_data;

	private static final String PROPERTY_KEY_USERNAME ="UserName";
	private static final String PROPERTY_KEY_USEREMAIL ="UserEmail";
	private static final String PROPERTY_KEY_SERVERNAME ="ServerName";
	private static final String PROPERTY_KEY_PORTNUMBER ="PortNumber";
	private static final String PROPERTY_KEY_NAME ="Name";
	private static final String PROPERTY_KEY_STATE ="State";

	public VxPolicyManagerSmtpUser(IData data)
	{
		m_data = data;
	}
	
	/**
	 * There is no key constant or key getter for "StateDescription"; the literal here is the only
	 * place it is named.
	 */
	public I18NFormattedString getStateDescription()
	{
		I18NFormattedString stringValue = null;

		Property property = null;
		try
		{
			property = getProperty("StateDescription");
		}
		catch (Exception e)
		{}
		if (property != null)
		{
			stringValue = (I18NFormattedString)property.getValue();
		}

		return stringValue;
	}

	public String getPropertyKeyUserName()
	{
		return PROPERTY_KEY_USERNAME;
	}

	/**
	 * The key literal matches PROPERTY_KEY_USERNAME; changing one without the other would make
	 * this getter and getPropertyKeyUserName disagree.
	 */
	public UnicodeString getUserName()
	{
		UnicodeString stringValue = null;

		Property property = null;
		try
		{
			// Exceptions from the lookup are dropped, so a missing property and a failed lookup
			// both yield null; a value of another type would still throw ClassCastException at the
			// cast.
			property = getProperty("UserName");
		}
		catch (Exception e)
		{}
		if (property != null)
		{
			stringValue = (UnicodeString)property.getValue();
		}

		return stringValue;
	}
	public String getPropertyKeyUserEmail()
	{
		return PROPERTY_KEY_USEREMAIL;
	}

	public UnicodeString getUserEmail()
	{
		UnicodeString stringValue = null;

		Property property = null;
		try
		{
			property = getProperty("UserEmail");
		}
		catch (Exception e)
		{}
		if (property != null)
		{
			stringValue = (UnicodeString)property.getValue();
		}

		return stringValue;
	}
	public String getPropertyKeyServerName()
	{
		return PROPERTY_KEY_SERVERNAME;
	}

	public UnicodeString getServerName()
	{
		UnicodeString stringValue = null;

		Property property = null;
		try
		{
			property = getProperty("ServerName");
		}
		catch (Exception e)
		{}
		if (property != null)
		{
			stringValue = (UnicodeString)property.getValue();
		}

		return stringValue;
	}
	public String getPropertyKeyPortNumber()
	{
		return PROPERTY_KEY_PORTNUMBER;
	}

	/**
	 * Port and state are read as Uint32 while the text properties are read as UnicodeString, so
	 * the stored value types must match these casts.
	 */
	public Uint32 getPortNumber()
	{
		Uint32 uint32Value = null;

		Property property = null;
		try
		{
			property = getProperty("PortNumber");
		}
		catch (Exception e)
		{}
		if (property != null)
		{
			uint32Value = (Uint32)property.getValue();
		}

		return uint32Value;
	}
	public String getPropertyKeyName()
	{
		return PROPERTY_KEY_NAME;
	}

	public UnicodeString getName()
	{
		UnicodeString stringValue = null;

		Property property = null;
		try
		{
			property = getProperty("Name");
		}
		catch (Exception e)
		{}
		if (property != null)
		{
			stringValue = (UnicodeString)property.getValue();
		}

		return stringValue;
	}
	public String getPropertyKeyState()
	{
		return PROPERTY_KEY_STATE;
	}

	public Uint32 getState()
	{
		Uint32 uint32Value = null;

		Property property = null;
		try
		{
			property = getProperty("State");
		}
		catch (Exception e)
		{}
		if (property != null)
		{
			uint32Value = (Uint32)property.getValue();
		}

		return uint32Value;
	}
	public IContainer getParentContainer()
	{
		return m_data.getParentContainer();
	}

	public VxObjID getId()
	{
		return m_data.getId();
	}

	public String getType()
	{
		return m_data.getType();
	}

	public long getFlags()
	{
		return m_data.getFlags();
	}

	public Provider getCreatorProvider()
	{
		return m_data.getCreatorProvider();
	}

	public PropertySet getProperties()
	{
		return m_data.getProperties();
	}

	/**
	 * All typed getters in this class go through this method, so changing it changes how every
	 * property is read.
	 */
	public Property getProperty(String key)
	{
		return m_data.getProperty(key);
	}

	/**
	 * Dispatch is forwarded as is; XError from the wrapped object reaches the caller unchanged.
	 */
	public OperationResponse callDispatch(IOperation operation) throws XError
	{
		return m_data.callDispatch(operation);
	}

	public Vector getParents(String relationship) throws XError
	{
		return m_data.getParents(relationship);
	}

	public Vector getChildren(String relationship) throws XError
	{
		return m_data.getChildren(relationship);
	}

	public ProviderInterface getInterface(GUID interfaceId)
	{
		return null;
	}

	public Vector queryInterfaces()
	{
		return m_data.queryInterfaces();
	}

	public Provider getProviderForInterface(GUID interfaceId)
	{
		return m_data.getProviderForInterface(interfaceId);
	}

	public boolean isA(String value)
	{
		return m_data.isA(value);
	}

	public Vector getContainedTypes()
	{
		return m_data.getContainedTypes();
	}

	/**
	 * Writes go directly to the wrapped object; nothing cached here needs refreshing because every
	 * getter reads through again.
	 */
	public void setProperty(Property property) throws XError
	{
		m_data.setProperty(property);
	}

	public void registerInterface(GUID interfaceId, VxObjID implemIntadProviderId) throws XError
	{
		m_data.registerInterface(interfaceId, implemIntadProviderId);
	}

	public void deregisterInterface(GUID interfaceId) throws XError
	{
		m_data.deregisterInterface(interfaceId);
	}

	public void addChild(VxObjID childId) throws XError
	{
		m_data.addChild(childId);
	}

	public void removeChild(VxObjID childId) throws XError
	{
		m_data.removeChild(childId);
	}

	public void addParent(VxObjID parentId) throws XError
	{
		m_data.addParent(parentId);
	}

	public void removeParent(VxObjID parentId) throws XError
	{
		m_data.removeParent(parentId);
	}

	public void setProperties(PropertySet properties) throws XError
	{
		m_data.setProperties(properties);
	}

    public IContainer getDomainContainer()
    {
	return m_data.getDomainContainer();
    }

}
