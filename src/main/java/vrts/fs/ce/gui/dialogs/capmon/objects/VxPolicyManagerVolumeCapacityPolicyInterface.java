/*
 * Declares the typed view of a volume capacity policy as a subtype of IData. It pairs each policy
 * setting's getPropertyKey method with a value getter, and repeats the IData operations. In
 * VxPolicyManagerVolumeCapacityPolicy, each value getter is backed by a lookup on a wrapped IData
 * that gives null when the lookup fails. Only part of that class's getters appear here.
 * getClusterState, getMaxGrowthUnit, getDisks, getCapmonRecepientAddress, the error-notification
 * getter and the stripe, mirror and alignment getters can be reached only through the class type.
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
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.I18NFormattedString;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

/**
 * Extends IData, so an implementation can be passed anywhere an IData is expected.
 */
public interface VxPolicyManagerVolumeCapacityPolicyInterface
		extends IData 
{
	/**
	 * Can return null when no StateDescription property can be read, and has no key accessor.
	 */
	public I18NFormattedString getStateDescription();

	/*DataProvider functions*/
	public String getPropertyKeyVolumeId();
	public UnicodeString getVolumeId();

	public String getPropertyKeyGrowthThreshold();
	/**
	 * Each value getter may return null when its property cannot be read. Callers check for it
	 * before unwrapping.
	 */
	public Uint32 getGrowthThreshold();

	public String getPropertyKeyWarningThreshold();
	public Uint32 getWarningThreshold();

	public String getPropertyKeyGrowthSize();
	public Uint64 getGrowthSize();

	public String getPropertyKeyGrowthUnit();
	public Int32 getGrowthUnit();

	/**
	 * The upper limit is a Uint64, like growth size and volume size.
	 */
	public String getPropertyKeyAutogrowUpperLimit();
	public Uint64 getAutogrowUpperLimit();

	public String getPropertyKeyRecepientAddress();
	public UnicodeString getRecepientAddress();

	public String getPropertyKeyUserData2();
	public UnicodeString getUserData2();

	public String getPropertyKeyIsFirstErrorAlert();
	public Bool getIsFirstErrorAlert();

	public String getPropertyKeyAutogrowStatus();
	public Int32 getAutogrowStatus();

	public String getPropertyKeyVolumeSize();
	public Uint64 getVolumeSize();

	public String getPropertyKeyPollinterval();
	public Uint32 getPollinterval();

	public String getPropertyKeyTriggerinterval();
	public Uint32 getTriggerinterval();

	public String getPropertyKeyIswarningthresholdenabled();
	public Bool getIswarningthresholdenabled();

	public String getPropertyKeyIswarningnotificationenabled();
	public Bool getIswarningnotificationenabled();

	public String getPropertyKeyIsgrowththresholdenabled();
	public Bool getIsgrowththresholdenabled();

	public String getPropertyKeyIsgrowthnotificatonenabled();
	public Bool getIsgrowthnotificatonenabled();


	public String getPropertyKeyName();
	public UnicodeString getName();

	public String getPropertyKeyState();
	/**
	 * Returns the Uint32 stored under the State key, or null.
	 */
	public Uint32 getState();

	/* IData methods */
	public IContainer getParentContainer();
	/**
	 * The IData methods declared below carry the same signatures and XError declarations as their
	 * IData counterparts.
	 */
	public vrts.ob.ci.lang.dom.VxObjID getId();
	public java.lang.String getType();
	public long getFlags();
	public Provider getCreatorProvider();
	public PropertySet getProperties();
	public Property getProperty( String param0);
	public OperationResponse callDispatch( IOperation param0) throws XError;
	public Vector getParents( String param0) throws XError;
	public java.util.Vector getChildren( java.lang.String param0) throws XError;
	public Vector queryInterfaces();
	public Provider getProviderForInterface( GUID param0);
	public boolean isA( String param0);
	public java.util.Vector getContainedTypes();
	/**
	 * Changes made here are seen by later getter calls on the same object.
	 */
	public void setProperty( Property param0) throws XError;
	public void registerInterface( GUID param0,
			VxObjID param1)
			throws XError;
	public void deregisterInterface( GUID param0) throws XError;
	public void addChild( VxObjID param0) throws XError;
	public void removeChild( VxObjID param0) throws XError;
	public void addParent( VxObjID param0) throws XError;
	public void removeParent( VxObjID param0) throws XError;
	public void setProperties( PropertySet param0) throws XError;
}
