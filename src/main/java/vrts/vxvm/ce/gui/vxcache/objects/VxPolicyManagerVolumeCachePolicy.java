/*
 * Wraps an IData object as a typed view of a per-volume cache policy: volume id, enable flag, I/O
 * pattern, cache hit, miss, write and read counters, memory usage, name and state. Each typed
 * getter looks up a fixed key through getProperty, which forwards to the wrapped m_data. The
 * getter discards any exception from that lookup, casts the stored value to its wrapper type, and
 * returns null when nothing is found. The four cache counter getters also write the raw Property
 * to Bug.log before converting it. The other IData methods forward directly to m_data, and the
 * class keeps no state apart from that reference.
 */
package vrts.vxvm.ce.gui.vxcache.objects;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.IOperation;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.dom.Provider;
import vrts.ob.ci.dom.ProviderInterface;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.I18NFormattedString;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;

public class VxPolicyManagerVolumeCachePolicy implements VxPolicyManagerVolumeCachePolicyInterface
	{

	 /**
	  * Wrapped object that every accessor reads through. A null reference makes the forwarding
	  * methods throw NullPointerException, while the typed getters catch it inside their try and
	  * return null.
	  */
	 IData m_data;
	 
	 /**
	  * Key strings returned by the getPropertyKey methods. Each typed getter repeats the same text
	  * as a literal, so a renamed key must be changed in both places.
	  */
	 private static final String PROPERTY_KEY_VOLUMEID = "VolumeId";private static final String PROPERTY_KEY_ISENABLED = "IsEnabled";private static final String PROPERTY_KEY_IOPATTERNINPUT = "IoPatternInput";private static final String PROPERTY_KEY_CACHEHITSDATA = "CacheHitsData";private static final String PROPERTY_KEY_CACHEMISSDATA = "CacheMissData";private static final String PROPERTY_KEY_CACHEWRITESDATA = "CacheWritesData";private static final String PROPERTY_KEY_CACHEREADSDATA = "CacheReadsData";private static final String PROPERTY_KEY_MEMORYUSAGEDATA = "MemoryUsageData";private static final String PROPERTY_KEY_NAME = "Name";private static final String PROPERTY_KEY_STATE = "State";
	 
	/**
	 * Constructor
	 * @param newData IData
	 */
	public VxPolicyManagerVolumeCachePolicy(IData newData)
		{
		 m_data = newData;
		}

/**
 * StateDescription has no key constant or key getter; this returns null when the property is
 * missing or the lookup throws.
 */
public I18NFormattedString getStateDescription()
		{
		I18NFormattedString sp = null;
		Property prop = null;
		try
			{
			prop = getProperty("StateDescription");
			}
		 catch(Exception e)
			{}

		if (prop != null)
			{
			sp = (I18NFormattedString) prop.getValue();
			}
	
	
		return sp;
	}

public String getPropertyKeyVolumeId()
		{
		return PROPERTY_KEY_VOLUMEID;
		}
 
/**
 * The volume identifier is stored as a UnicodeString property; null when absent.
 */
public UnicodeString getVolumeId()
		{
		UnicodeString val = null;
		Property prop = null;
		try
			{
			prop = getProperty("VolumeId");
			}
		 catch(Exception e)
			{}

		if (prop != null)
			{
			val = (UnicodeString) prop.getValue();
			}
	
	
		return val;
	}

public String getPropertyKeyIsEnabled()
		{
		return PROPERTY_KEY_ISENABLED;
		}
 
/**
 * Starts from null, unlike the system policies getter, which starts from Bool(false). Callers must
 * check for null before reading the flag.
 */
public Bool getIsEnabled()
		{
		Bool val = null;
		Property prop = null;
		try
			{
			prop = getProperty("IsEnabled");
			}
		 catch(Exception e)
			{}

		if (prop != null)
			{
			val = (Bool) prop.getValue();
			}
	
	
		return val;
	}

public String getPropertyKeyIoPatternInput()
		{
		return PROPERTY_KEY_IOPATTERNINPUT;
		}
 
/**
 * The I/O pattern is read as a signed Int32, the only signed number among these properties; null
 * when absent.
 */
public Int32 getIoPatternInput()
		{
		Int32 val = null;
		Property prop = null;
		try
			{
			prop = getProperty("IoPatternInput");
			}
		 catch(Exception e)
			{}

		if (prop != null)
			{
			val = (Int32) prop.getValue();
			}
	
	
		return val;
	}

public String getPropertyKeyCacheHitsData()
		{
		return PROPERTY_KEY_CACHEHITSDATA;
		}
 
public Uint32 getCacheHitsData()
		{
		Uint32 val = null;
		Property prop = null;
		try
			{
			prop = getProperty("CacheHitsData");
			}
		 catch(Exception e)
			{}

		// Logs the Property before the null check, so the log shows null when the key is missing
		// or the lookup failed. getCacheMissData, getCacheWritesData and getCacheReadsData log the
		// same way.
		Bug.log(" +++ CacheHitsData = " + prop);
		if (prop != null)
			{
			// The cast is outside the try, so a stored value of another type throws
			// ClassCastException to the caller rather than yielding null.
			val = (Uint32) prop.getValue();
			}
	
	
		return val;
	}

public String getPropertyKeyCacheMissData()
		{
		return PROPERTY_KEY_CACHEMISSDATA;
		}
 
public Uint32 getCacheMissData()
		{
		Uint32 val = null;
		Property prop = null;
		try
			{
			prop = getProperty("CacheMissData");
			}
		 catch(Exception e)
			{}

		Bug.log(" +++ CacheMissData = " + prop);
		if (prop != null)
			{
			val = (Uint32) prop.getValue();
			}
	
	
		return val;
	}

public String getPropertyKeyCacheWritesData()
		{
		return PROPERTY_KEY_CACHEWRITESDATA;
		}
 
public Uint32 getCacheWritesData()
		{
		Uint32 val = null;
		Property prop = null;
		try
			{
			prop = getProperty("CacheWritesData");
			}
		 catch(Exception e)
			{}

		Bug.log(" +++ CacheWritesData = " + prop);
		if (prop != null)
			{
			val = (Uint32) prop.getValue();
			}
	
	
		return val;
	}

public String getPropertyKeyCacheReadsData()
		{
		return PROPERTY_KEY_CACHEREADSDATA;
		}
 
public Uint32 getCacheReadsData()
		{
		Uint32 val = null;
		Property prop = null;
		try
			{
			prop = getProperty("CacheReadsData");
			}
		 catch(Exception e)
			{}

		Bug.log(" +++ CacheReadsData = " + prop);
		if (prop != null)
			{
			val = (Uint32) prop.getValue();
			}
	
	
		return val;
	}

public String getPropertyKeyMemoryUsageData()
		{
		return PROPERTY_KEY_MEMORYUSAGEDATA;
		}
 
/**
 * Memory usage is a Uint64 and, unlike the four cache counters, is not logged.
 */
public Uint64 getMemoryUsageData()
		{
		Uint64 val = null;
		Property prop = null;
		try
			{
			prop = getProperty("MemoryUsageData");
			}
		 catch(Exception e)
			{}

		if (prop != null)
			{
			val = (Uint64) prop.getValue();
			}
	
	
		return val;
	}

public String getPropertyKeyName()
		{
		return PROPERTY_KEY_NAME;
		}
 
public UnicodeString getName()
		{
		UnicodeString val = null;
		Property prop = null;
		try
			{
			prop = getProperty("Name");
			}
		 catch(Exception e)
			{}

		if (prop != null)
			{
			val = (UnicodeString) prop.getValue();
			}
	
	
		return val;
	}

public String getPropertyKeyState()
		{
		return PROPERTY_KEY_STATE;
		}
 
public Uint32 getState()
		{
		Uint32 val = null;
		Property prop = null;
		try
			{
			prop = getProperty("State");
			}
		 catch(Exception e)
			{}

		if (prop != null)
			{
			val = (Uint32) prop.getValue();
			}
	
	
		return val;
	}


 
	/**
	 * getParentContainer()
	 * @return IContainer
	 */
	public IContainer getParentContainer()
		{
		return m_data.getParentContainer();
		}

 
	/**
	 * getId
	 * @return VxObjID
	 */
	public VxObjID getId()
		{
		return m_data.getId();
		}

 
	/**
	 * getType
	 * @return java.lang.String
	 */
	public String getType()
		{
		return m_data.getType();
		}

 
	/**
	 * getFlags
	 * @return long
	 */
	public long getFlags()
		{
		return m_data.getFlags();
		}

 
	/**
	 * getCreatorProvider
	 * @return Provider
	 */
	public Provider getCreatorProvider()
		{
		return m_data.getCreatorProvider();
		}

 
	/**
	 * getProperties
	 * @return PropertySet
	 */
	public PropertySet getProperties()
		{
		return m_data.getProperties();
		}

 
	/**
	 * getProperty
	 * @param propName java.lang.String
	 * @return Property
	 */
	public Property getProperty(String propName)
		{
		// Shared lookup for every typed getter. It does not catch, so any exception from m_data
		// reaches the getter's try and becomes a null result.
		return m_data.getProperty(propName);
		}

 
	/**
	 * callDispatch
	 * @param oSISOp vrts.ob.ci.dom.IOperation
	 * @return OperationResponse
	 */
	public OperationResponse callDispatch(
	IOperation oSISOp) throws XError
		{
		// Passes the operation through unchanged; XError from the wrapped object reaches the
		// caller untouched.
		return m_data.callDispatch(oSISOp);
		}

 
	/**
	 * getParents
	 * @param type java.lang.String
	 * @return Vector
	 */
	public Vector getParents(String type) throws XError
		{
		return m_data.getParents(type);
		}

 
	/**
	 * getChildren
	 * @param type java.lang.String
	 * @return Vector
	 */
	public Vector getChildren(String type) throws XError
		{
		return m_data.getChildren(type);
		}

 
	/**
	 * queryInterfaces
	 * @return Vector - a Vector of GUIDs
	 */
	public Vector queryInterfaces()
		{
		return m_data.queryInterfaces();
		}

 
	/**
	 * getProviderForInterface
	 * @param guid vrts.ob.ci.lang.dom.GUID
	 * @return Provider
	 */
	public Provider getProviderForInterface(GUID guid)
		{
		return m_data.getProviderForInterface(guid);
		}

 
	/**
	 * isA
	 * @param type java.lang.String
	 * @return boolean
	 */
	public boolean isA(String type)
		{
		return m_data.isA(type);
		}

 
	/**
	 * getContainedTypes
	 * @return Vector
	 */
	public Vector getContainedTypes()
		{
		return m_data.getContainedTypes();
		}

 
	/**
	 * setProperty
	 * @param prop Property
	 */
	public void setProperty(Property prop) throws XError
		{
		m_data.setProperty(prop);
		}

 
	/**
	 * registerInterface
	 * @param guid GUID
	 * @param providerId VxObjID
	 */
	public void registerInterface(GUID guid, VxObjID providerId) throws XError
		{
		m_data.registerInterface(guid, providerId);
		}

 
	/**
	 * deregisterInterface
	 * @param guid GUID
	 */
	public void deregisterInterface(GUID guid) throws XError
		{
		m_data.deregisterInterface(guid);
		}

 
	/**
	 * addChild
	 * @param newChild VxObjID
	 */
	public void addChild(VxObjID newChild) throws XError
		{
		m_data.addChild(newChild);
		}

 
	/**
	 * removeChild
	 * @param child VxObjID
	 */
	public void removeChild(VxObjID child) throws XError
		{
		m_data.removeChild(child);
		}

 
	/**
	 * addParent
	 * @param newParent VxObjID
	 */
	public void addParent(VxObjID newParent) throws XError
		{
		m_data.addParent(newParent);
		}

 
	/**
	 * removeParent
	 * @param parent VxObjID
	 */
	public void removeParent(VxObjID parent) throws XError
		{
		m_data.removeParent(parent);
		}

 
	/**
	 * setProperties
	 * @param props PropertySet
	 */
	public void setProperties(PropertySet props) throws XError
		{
		// Replaces properties on the wrapped object. Later typed getters read whatever m_data then
		// returns, since nothing is cached in this class.
		m_data.setProperties(props);
		}

 
	/**
	 * getDomainContainer
	 * @return IContainer
	 */
	public IContainer getDomainContainer()
		{
		return m_data.getDomainContainer();
		}

 
	public ProviderInterface getInterface(GUID guid) { return null;	}
	}
