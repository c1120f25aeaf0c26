/*
 * Declares the typed view of an SMTP user data object that its implementing class provides. It
 * adds getters for each named property and for the key string under which each is stored, and
 * extends IData. Alongside these it redeclares object operations, including identity, property
 * access, parent and child links, interface registration and dispatch, which the implementing
 * class forwards to the data object it wraps.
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
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.I18NFormattedString;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

public interface VxPolicyManagerSmtpUserInterface extends IData
{
	/**
	 * Returns null when the object has no state description, rather than throwing.
	 */
	public I18NFormattedString getStateDescription();

	/**
	 * Each getPropertyKey method returns the key read by the typed getter declared after it, so
	 * user code can build or find that property by key.
	 */
	public String getPropertyKeyUserName();

	public UnicodeString getUserName();
	public String getPropertyKeyUserEmail();

	public UnicodeString getUserEmail();
	public String getPropertyKeyServerName();

	public UnicodeString getServerName();
	public String getPropertyKeyPortNumber();

	public Uint32 getPortNumber();
	public String getPropertyKeyName();

	public UnicodeString getName();
	public String getPropertyKeyState();

	public Uint32 getState();
	/**
	 * From here on the methods restate object operations; implementers forward them and may throw
	 * XError where declared.
	 */
	public IContainer getParentContainer();

	public VxObjID getId();
	public String getType();
	public long getFlags();
	public Provider getCreatorProvider();
	public PropertySet getProperties();
	public Property getProperty(String key);
	public OperationResponse callDispatch(IOperation operation) throws XError;
	public Vector getParents(String relationship) throws XError;
	public Vector getChildren(String relationship) throws XError;
	public Vector queryInterfaces();
	public Provider getProviderForInterface(GUID interfaceId);
	public boolean isA(String value);
	public Vector getContainedTypes();
	public void setProperty(Property property) throws XError;
	public void registerInterface(GUID interfaceId, VxObjID implemIntadProviderId) throws XError;
	public void deregisterInterface(GUID interfaceId) throws XError;
	public void addChild(VxObjID childId) throws XError;
	public void removeChild(VxObjID childId) throws XError;
	public void addParent(VxObjID parentId) throws XError;
	public void removeParent(VxObjID parentId) throws XError;
	public void setProperties(PropertySet properties) throws XError;
}
