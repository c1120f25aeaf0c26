/*
 * Exposes one IData object's properties as typed getters, for use as a volume capacity policy.
 * Each value getter calls getProperty with a fixed key, which passes the lookup to the wrapped
 * m_data. Any exception from that lookup is swallowed, and the getter returns the property's value
 * cast to the expected type, or null if no property came back. Paired getPropertyKey methods
 * return the exact key string a getter reads. Every other method forwards straight to m_data,
 * except getInterface. No property values are held here, so each getter call does a fresh lookup.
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

public class VxPolicyManagerVolumeCapacityPolicy
		implements VxPolicyManagerVolumeCapacityPolicyInterface
{
	/**
	 * The wrapped object that receives every read and forwarded call. It is set only by the
	 * constructor and never null-checked. If it is null, each value getter returns null, because
	 * the resulting exception is caught, while the forwarding methods throw.
	 */
	IData m_data;

	/* Property keys being used to lookup the descriptor*/
	private final static String PROPERTY_KEY_VOLUMEID = "VolumeId";
	private final static String PROPERTY_KEY_GROWTHTHRESHOLD = "GrowthThreshold";
	private final static String PROPERTY_KEY_WARNINGTHRESHOLD = "WarningThreshold";
	private final static String PROPERTY_KEY_GROWTHSIZE = "GrowthSize";
	private final static String PROPERTY_KEY_GROWTHUNIT = "GrowthUnit";
	private final static String PROPERTY_KEY_MAXGROWTHUNIT = "MaxGrowthUnit";
	private final static String PROPERTY_KEY_AUTOGROWUPPERLIMIT = "AutogrowUpperLimit";
	private final static String PROPERTY_KEY_CLUSTERSTATE = "ClusterState";
	private final static String PROPERTY_KEY_RECEPIENTADDRESS = "RecepientAddress";
	private final static String PROPERTY_KEY_USERDATA2 = "UserData2";
	private final static String PROPERTY_KEY_ISFIRSTERRORALERT = "IsFirstErrorAlert";
	private final static String PROPERTY_KEY_AUTOGROWSTATUS = "AutogrowStatus";
	private final static String PROPERTY_KEY_VOLUMESIZE = "VolumeSize";
	private final static String PROPERTY_KEY_POLLINTERVAL = "Pollinterval";
	private final static String PROPERTY_KEY_TRIGGERINTERVAL = "Triggerinterval";
	private final static String PROPERTY_KEY_ISWARNINGTHRESHOLDENABLED = "Iswarningthresholdenabled";
	private final static String PROPERTY_KEY_ISWARNINGNOTIFICATIONENABLED = "Iswarningnotificationenabled";
	private final static String PROPERTY_KEY_ISGROWTHTHRESHOLDENABLED = "Isgrowththresholdenabled";
	private final static String PROPERTY_KEY_ISGROWTHNOTIFICATONENABLED = "Isgrowthnotificatonenabled";
	private final static String PROPERTY_KEY_CAPMONRECEPIENTADDRESS = "CapmonRecepientAddress";

	//private constant
	private final static String PROPERTY_KEY_NAME = "Name";
	private final static String PROPERTY_KEY_STATE = "State";
	private final static String PROPERTY_KEY_DISKS = "Disks";
	private final static String PROPERTY_KEY_ISERRORNOTIFICATONENABLED = "Iserrornotificatonenabled";

	//constructor
	public VxPolicyManagerVolumeCapacityPolicy( IData data )
	{
		// Keeps the reference itself, so later changes made through m_data or through setProperty
		// are seen by the getters.
		m_data = data;
	}

	public I18NFormattedString getStateDescription()
	{
		// Starts as null, so a failed or empty lookup falls through to a null return.
		I18NFormattedString retValue = null;
		Property stateProperty = null;

		// Every value getter uses this try/catch. The lookup goes through getProperty, which calls
		// m_data.getProperty. Any exception is discarded and property stays null, so callers
		// cannot tell a failed lookup from an absent one.
		try
		{
			stateProperty = getProperty( "StateDescription" );
		}catch (Exception ex)
		{}

		if( null != stateProperty )
		{
			// The cast sits outside the try. A property whose value has a different type raises
			// ClassCastException to the caller instead of returning null.
			retValue = (I18NFormattedString)stateProperty.getValue();
		}

		return retValue;
	}

	/*DataProvider functions*/
	public String getPropertyKeyVolumeId()
	{
		// Each getPropertyKey method returns the same constant its matching getter passes to
		// getProperty. Callers that look up or build a Property themselves therefore use the same
		// key.
		return PROPERTY_KEY_VOLUMEID;
	}

	public UnicodeString getVolumeId()
	{
		UnicodeString retValue = null;
		Property property = null;

		try
		{
			property = getProperty( PROPERTY_KEY_VOLUMEID );
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (UnicodeString)property.getValue();
		}

		return retValue;
	}

	public String getPropertyKeyGrowthThreshold()
	{
		return PROPERTY_KEY_GROWTHTHRESHOLD;
	}

	/**
	 * Returns null when the lookup throws or finds nothing, so callers must null-check before
	 * unwrapping the Uint32.
	 */
	public Uint32 getGrowthThreshold()
	{
		Uint32 retValue = null;
		Property property = null;

		try
		{
			property = getProperty( PROPERTY_KEY_GROWTHTHRESHOLD );
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (Uint32)property.getValue();
		}

		return retValue;
	}

	public String getPropertyKeyWarningThreshold()
	{
		return PROPERTY_KEY_WARNINGTHRESHOLD;
	}

	public Uint32 getWarningThreshold()
	{
		Uint32 retValue = null;
		Property property = null;

		try
		{
			property = getProperty( PROPERTY_KEY_WARNINGTHRESHOLD );
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (Uint32)property.getValue();
		}

		return retValue;
	}

	public String getPropertyKeyGrowthSize()
	{
		return PROPERTY_KEY_GROWTHSIZE;
	}

	/**
	 * Same pattern, with the value cast to Uint64.
	 */
	public Uint64 getGrowthSize()
	{
		Uint64 retValue = null;
		Property property = null;

		try
		{
			property = getProperty( PROPERTY_KEY_GROWTHSIZE );
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (Uint64)property.getValue();
		}

		return retValue;
	}

	public String getPropertyKeyGrowthUnit()
	{
		return PROPERTY_KEY_GROWTHUNIT;
	}

	public Int32 getGrowthUnit()
	{
		Int32 retValue = null;
		Property property = null;

		try
		{
			property = getProperty( PROPERTY_KEY_GROWTHUNIT );
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (Int32)property.getValue();
		}

		return retValue;
	}

	/**
	 * Reads the MaxGrowthUnit key. No key accessor exists for this property, and the interface
	 * does not declare this getter.
	 */
	public Int32 getMaxGrowthUnit()
	{
		Int32 retValue = null;
		Property property = null;

		try
		{
			property = getProperty( PROPERTY_KEY_MAXGROWTHUNIT );
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (Int32)property.getValue();
		}

		return retValue;
	}

	public String getPropertyKeyAutogrowUpperLimit()
	{
		return PROPERTY_KEY_AUTOGROWUPPERLIMIT;
	}

	public Uint64 getAutogrowUpperLimit()
	{
		Uint64 retValue = null;
		Property property = null;

		try
		{
			property = getProperty( PROPERTY_KEY_AUTOGROWUPPERLIMIT);
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (Uint64)property.getValue();
		}

		return retValue;
	}


	/**
	 * Returns the ClusterState key even though the method name ends in "Stat".
	 */
	public String getPropertyKeyClusterStat()
	{
		return PROPERTY_KEY_CLUSTERSTATE;
	}

	/**
	 * This is the one getter that supplies a default. If the lookup throws or finds nothing, it
	 * returns a new Int32 of 1 instead of null. For example, a lookup exception leaves property
	 * null, so the else branch builds Int32(1). If the property exists but holds a null value,
	 * null is still returned.
	 */
	public Int32 getClusterState()
	{
		Int32 retValue = null;
		Property property = null;
		// The fallback value used when the ClusterState property is unavailable.
		int i = 1;

		try
		{
			property = getProperty( PROPERTY_KEY_CLUSTERSTATE);
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (Int32)property.getValue();
		}
		else 
		{
		    retValue = new Int32( i );
		}

		return retValue;
	}

	public String getPropertyKeyRecepientAddress()
	{
		return PROPERTY_KEY_RECEPIENTADDRESS;
	}
	
	public UnicodeString getRecepientAddress()
	{
		UnicodeString retValue = null;
		Property property = null;

		try
		{
			property = getProperty(PROPERTY_KEY_RECEPIENTADDRESS);
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (UnicodeString)property.getValue();
		}

		return retValue;
	}


	public String getPropertyKeyUserData2()
	{
		return PROPERTY_KEY_USERDATA2;
	}

	public UnicodeString getUserData2()
	{
		UnicodeString retValue = null;
		Property property = null;

		try
		{
			property = getProperty(PROPERTY_KEY_USERDATA2);
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (UnicodeString)property.getValue();
		}

		return retValue;
	}

	public String getPropertyKeyIsFirstErrorAlert()
	{
		return PROPERTY_KEY_ISFIRSTERRORALERT;
	}

	/**
	 * A null result here is distinct from a Bool holding false, so callers must handle three
	 * outcomes.
	 */
	public Bool getIsFirstErrorAlert()
	{
		Bool retValue = null;
		Property property = null;

		try
		{
			property = getProperty(PROPERTY_KEY_ISFIRSTERRORALERT);
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (Bool)property.getValue();
		}

		return retValue;
	}

	public String getPropertyKeyAutogrowStatus()
	{
		return PROPERTY_KEY_AUTOGROWSTATUS;
	}

	public Int32 getAutogrowStatus()
	{
		Int32 retValue = null;
		Property property = null;

		try
		{
			property = getProperty(PROPERTY_KEY_AUTOGROWSTATUS);
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (Int32)property.getValue();
		}

		return retValue;
	}

	public String getPropertyKeyVolumeSize()
	{
		return PROPERTY_KEY_VOLUMESIZE;
	}

	public Uint64 getVolumeSize()
	{
		Uint64 retValue = null;
		Property property = null;

		try
		{
			property = getProperty(PROPERTY_KEY_VOLUMESIZE);
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (Uint64)property.getValue();
		}

		return retValue;
	}

	public String getPropertyKeyPollinterval()
	{
		return  PROPERTY_KEY_POLLINTERVAL;
	}

	/**
	 * The key used is the constant spelled "Pollinterval". Keys are passed to m_data exactly as
	 * written.
	 */
	public Uint32 getPollinterval()
	{
		Uint32 retValue = null;
		Property property = null;

		try
		{
			property = getProperty( PROPERTY_KEY_POLLINTERVAL);
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (Uint32)property.getValue();
		}

		return retValue;
	}

	public String getPropertyKeyTriggerinterval()
	{
		return PROPERTY_KEY_TRIGGERINTERVAL;
	}

	public Uint32 getTriggerinterval()
	{
		Uint32 retValue = null;
		Property property = null;

		try
		{
			property = getProperty( PROPERTY_KEY_TRIGGERINTERVAL);
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (Uint32)property.getValue();
		}
		return retValue;
	}

	public String getPropertyKeyIswarningthresholdenabled()
	{
		return PROPERTY_KEY_ISWARNINGTHRESHOLDENABLED;
	}

	public Bool getIswarningthresholdenabled()
	{
		Bool retValue = null;
		Property property = null;

		try
		{
			property = getProperty(PROPERTY_KEY_ISWARNINGTHRESHOLDENABLED);
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (Bool)property.getValue();
		}

		return retValue;
	}

	public String getPropertyKeyIswarningnotificationenabled()
	{
		return PROPERTY_KEY_ISWARNINGNOTIFICATIONENABLED;
	}

	public Bool getIswarningnotificationenabled()
	{
		Bool retValue = null;
		Property property = null;

		try
		{
			property = getProperty(PROPERTY_KEY_ISWARNINGNOTIFICATIONENABLED);
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (Bool)property.getValue();
		}

		return retValue;
	}

	public String getPropertyKeyIsgrowththresholdenabled()
	{
		return PROPERTY_KEY_ISGROWTHTHRESHOLDENABLED;
	}

	public Bool getIsgrowththresholdenabled()
	{
		Bool retValue = null;
		Property property = null;

		try
		{
			property = getProperty(PROPERTY_KEY_ISGROWTHTHRESHOLDENABLED);
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (Bool)property.getValue();
		}

		return retValue;
	}

	public String getPropertyKeyIsgrowthnotificatonenabled()
	{
		return PROPERTY_KEY_ISGROWTHNOTIFICATONENABLED;
	}

	public Bool getIsgrowthnotificatonenabled()
	{
		Bool retValue = null;
		Property property = null;

		try
		{
			property = getProperty( PROPERTY_KEY_ISGROWTHNOTIFICATONENABLED );
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (Bool)property.getValue();
		}

		return retValue;
	}

	/**
	 * Returns the key for CapmonRecepientAddress, the same property that
	 * getCapmonRecepientAddress reads.
	 */
	public String getPropertyKeyCapmonRecepientAddress()
	{
		return PROPERTY_KEY_CAPMONRECEPIENTADDRESS;
	}

	public UnicodeString getCapmonRecepientAddress()
	{
		UnicodeString retValue = null;
		Property property = null;

		try
		{
			property = getProperty( PROPERTY_KEY_CAPMONRECEPIENTADDRESS );
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (UnicodeString)property.getValue();
		}

		return retValue;
	}


	public String getPropertyKeyName()
	{
		return PROPERTY_KEY_NAME;
	}

	public UnicodeString getName()
	{
		UnicodeString retValue = null;
		Property property = null;

		try
		{
			property = getProperty( PROPERTY_KEY_NAME);
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (UnicodeString)property.getValue();
		}

		return retValue;
	}

	public String getPropertyKeyState()
	{
		return PROPERTY_KEY_STATE;
	}

	public Uint32 getState()
	{
		Uint32 retValue = null;
		Property property = null;

		try
		{
			property = getProperty( PROPERTY_KEY_STATE);
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (Uint32)property.getValue();
		}

		return retValue;
	}

	/**
	 * Returns the property's Vector as is. Its element types are not checked here.
	 */
	public Vector getDisks()
	{
		Vector retValue = null;
		Property property = null;

		try
		{
			property = getProperty( PROPERTY_KEY_DISKS);

			// Runs only when getProperty did not throw. It logs whatever came back, including
			// null.
			Bug.log( "+++** getDisks: " + property );
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (Vector)property.getValue();
		}

		return retValue;
	}

	public String getPropertyKeyIserrornotificatonenabled()
	{
		return PROPERTY_KEY_ISERRORNOTIFICATONENABLED;
	}

	public Bool getIserrornotificatonenabled()
	{
		Bool retValue = null;
		Property property = null;

		try
		{
			property = getProperty( PROPERTY_KEY_ISERRORNOTIFICATONENABLED);
		}catch (Exception ex)
		{}
		// Unlike the log in getDisks, this one sits after the try. It runs even when the lookup
		// threw, and then logs null.
		Bug.log( "++ M.getIserrornotificatonenabled = " + property );

		if( null != property )
		{
			retValue = (Bool)property.getValue();
		}

		return retValue;
	}

	// Capacity Monitoring related functions

	public UnicodeString getStripeAcross()
	{
		UnicodeString retValue = null;
		Property property = null;

		try
		{
			property = getProperty( "stripe_priority" );
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (UnicodeString)property.getValue();
		}

		return retValue;
	}

	/**
	 * Reads the literal key "mirror_priority", with the same null and cast behavior as the other
	 * getters.
	 */
	public UnicodeString getMirrorAcross()
	{
		UnicodeString retValue = null;
		Property property = null;

		try
		{
			property = getProperty( "mirror_priority" );
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (UnicodeString)property.getValue();
		}

		return retValue;
	}

	/**
	 * Reads the literal key "Disabletrackalignment".
	 */
	public Bool getDisabletrackalignment()
	{
		Bool retValue = null;
		Property property = null;

		try
		{
			property = getProperty( "Disabletrackalignment" );
		}catch (Exception ex)
		{}

		if( null != property )
		{
			retValue = (Bool)property.getValue();
		}

		return retValue;
	}

	/**
	 * From here down, the IData methods forward each call and its arguments to m_data unchanged,
	 * and return its result or propagate its XError.
	 */
	public IContainer getParentContainer()
	{
		return m_data.getParentContainer();
	}

	public vrts.ob.ci.lang.dom.VxObjID getId()
	{
		return m_data.getId();
	}

	public java.lang.String getType()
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
	 * This is the lookup every value getter goes through. It adds no handling of its own, so any
	 * exception from m_data reaches the getters' catch blocks.
	 */
	public Property getProperty( String param0)
	{
		return m_data.getProperty( param0);
	}

	public ProviderInterface getInterface( GUID param0)
	{
		// Always returns null, whatever GUID is passed, and never consults m_data. This differs
		// from getProviderForInterface, which forwards.
		return null;
	}

	public OperationResponse callDispatch( IOperation param0) throws XError
	{
		return m_data.callDispatch( param0);
	}

	public Vector getParents( String param0) throws XError
	{
		return m_data.getParents( param0);
	}

	public java.util.Vector getChildren( java.lang.String param0) throws XError
	{
		return m_data.getChildren( param0);
	}

	public Vector queryInterfaces()
	{
		return m_data.queryInterfaces();
	}

	public Provider getProviderForInterface( GUID param0)
	{
		return m_data.getProviderForInterface( param0);
	}

	public boolean isA( String param0)
	{
		return m_data.isA( param0);
	}

	public java.util.Vector getContainedTypes()
	{
		return m_data.getContainedTypes();
	}

	/**
	 * Writes through to m_data. Later getter calls read whatever m_data returns for that key,
	 * since nothing is held locally.
	 */
	public void setProperty( Property param0) throws XError
	{
		 m_data.setProperty( param0);
	}

	public void registerInterface( GUID param0,
			VxObjID param1)
			throws XError
	{
		 // Both arguments go to m_data in the same order.
		 m_data.registerInterface( param0,
			 param1);
	}

	public void deregisterInterface( GUID param0) throws XError
	{
		 m_data.deregisterInterface( param0);
	}

	public void addChild( VxObjID param0) throws XError
	{
		 m_data.addChild( param0);
	}

	public void removeChild( VxObjID param0) throws XError
	{
		 m_data.removeChild( param0);
	}

	public void addParent( VxObjID param0) throws XError
	{
		 m_data.addParent( param0);
	}

	public void removeParent( VxObjID param0) throws XError
	{
		 m_data.removeParent( param0);
	}

	public void setProperties( PropertySet param0) throws XError
	{
		 m_data.setProperties( param0);
	}

	public IContainer getDomainContainer()
	{
		return m_data.getDomainContainer();
	}
}
