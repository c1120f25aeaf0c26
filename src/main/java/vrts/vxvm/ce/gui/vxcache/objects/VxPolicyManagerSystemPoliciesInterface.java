/*
 * Declares the typed view of a system policies object. For each of IsEnabled, CacheTotalMemory,
 * CacheThreadCount, CacheWaitCount, Name and State it has a key-name getter and a typed value
 * getter, and it adds getStateDescription. It also lists the object-model methods for properties,
 * parents, children and interfaces. It extends IData, so an implementation can be passed wherever
 * an IData is expected; VxPolicyManagerSystemPolicies fills it by forwarding to a wrapped IData.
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
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.I18NFormattedString;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

public interface VxPolicyManagerSystemPoliciesInterface extends IData
	{

	/**
	 * Has no matching key getter, unlike the six typed properties that follow.
	 */
	public I18NFormattedString getStateDescription();

	public String getPropertyKeyIsEnabled();

	public Bool getIsEnabled();

	public String getPropertyKeyCacheTotalMemory();

	public Uint64 getCacheTotalMemory();

	public String getPropertyKeyCacheThreadCount();

	public Uint32 getCacheThreadCount();

	public String getPropertyKeyCacheWaitCount();

	public Uint32 getCacheWaitCount();

	public String getPropertyKeyName();

	public UnicodeString getName();

	public String getPropertyKeyState();

	public Uint32 getState();

 	public IContainer getParentContainer();
 	public VxObjID getId();
 	public String getType();
 	public long getFlags();
 	public Provider getCreatorProvider();
 	public PropertySet getProperties();
 	public Property getProperty(String propName);

	/**
	 * Declared to throw XError, like the navigation and mutating calls below; the read-only
	 * accessors above declare no checked exception.
	 */
	public OperationResponse callDispatch(IOperation oSISOp) throws XError;
	public Vector getParents(String type) throws XError;
	public Vector getChildren(String type) throws XError;
	public Vector queryInterfaces();

	public Provider getProviderForInterface(GUID guid);
	public boolean isA(String type);
	public Vector getContainedTypes();

	public void setProperty(Property prop) throws XError;
	public void registerInterface(GUID guid, VxObjID providerId) throws XError;
	public void deregisterInterface(GUID guid) throws XError;
	public void addChild(VxObjID newChild) throws XError;
	public void removeChild(VxObjID child) throws XError;
	public void addParent(VxObjID newParent) throws XError;
	public void removeParent(VxObjID parent) throws XError;

	public void setProperties(PropertySet props) throws XError;

	}
