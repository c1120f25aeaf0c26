/*
 * Builds one remote operation that changes a volume's capacity-monitoring settings. The
 * constructor checks that the target object supports the interface in GUID_STRING and throws if
 * not. buildOperation then assembles an ISISOperation with major and minor code 0, the object's
 * id, the interface GUID and an input property set filled with defaults. Callers replace those
 * defaults through the setters before the operation is sent. Each property has a typed setter that
 * drops any exception and a String setter that converts the text and lets exceptions through.
 */
package vrts.fs.ce.gui.dialogs.capmon.methods;

import vrts.fs.ce.util.SfCommonUtil;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.Debug;

/*
 * This class is a wrapper for DSO method
 * Volume.Capacity.Policy.ChangeCapmonSettings.
 */
public class MethodVolumeCapacityPolicyChangeCapmonSettings extends VailMethod {
	/**
	 * Input values for the call; buildOperation registers it as the operation's InputPropertySet,
	 * and every setter updates it by property name.
	 */
	protected PropertySet m_propertySet;
	/**
	 * Same interface id as the commit-policies wrapper; the minor code set in the constructor
	 * chooses which operation of that interface is called.
	 */
	public static final String GUID_STRING = "{8563097A-0530-4E22-43C9-96469D2B63BB}";

	/**
	 * Constructs a new instance.
	 *
	 * @param object the object of interest
	 * @exception Exception
	 */
	public MethodVolumeCapacityPolicyChangeCapmonSettings(IData object)
		throws Exception {
		super(object);
		setMajorCode(0x0);
		setMinorCode(0x0);
		setInterfaceId(GUID_STRING);
		// Checked before buildOperation, so an object without the interface causes an exception
		// and no operation is built.
		if( !hasInterface(getObject(), getInterfaceId()) ) {
			if(Debug.debug) {
				Debug.write(this,"Object does not have interface " +
							getInterfaceId());
			}
			throw new Exception("Object does not have interface " +
								getInterfaceId());
		}
		buildOperation();
	}
	/**
	 * Sets up operation
	 *
	 */
	private void buildOperation()
		throws Exception {
		ISISOperation op;
		GUID id = null;

		op = new ISISOperation(getMajorCode(), getMinorCode());
		op.setOperationValue("ObjectId", getObject().getId());
		try {
			// A malformed interface id is logged when debugging is on and rethrown, so
			// construction fails.
			id = new GUID(getInterfaceId());
		} catch(Exception e) {
			if(Debug.debug) {
				Debug.write(this, "error setting GUID to " + getInterfaceId());
			}
			throw e;
		}
		op.setOperationValue("InterfaceId", id);
		m_propertySet = new PropertySet();
		try {
			// 1 = bool, 2 = int32, 3 = uint32, 5 = uint64, 7 = string
			m_propertySet.insert(createProperty(3, "GrowthThreshold", "0", false));
			m_propertySet.insert(createProperty(3, "WarningThreshold", "0", false));
			m_propertySet.insert(createProperty(3, "GrowthSize", "0", false));
			m_propertySet.insert(createProperty(2, "GrowthUnit", "0", false));
			m_propertySet.insert(createProperty(5, "MaximumSize", "0", false));
			m_propertySet.insert(createProperty(1, "UnlimitedGrowth", "false", false));
			m_propertySet.insert(createProperty(7, "UserData1", "", false));
			m_propertySet.insert(createProperty(7, "UserData2", "", false));
		} catch(Exception e) {
			if(Debug.debug) {
				Debug.write(this, "error setting default properties");
			}
			throw e;
		}
		op.setOperationValue("InputPropertySet", m_propertySet);
		setOperation(op);
	}
	public void printPropertySet() {
		SfCommonUtil.propertyPrintout( m_propertySet );
	}

	/**
	 * Typed setters build the Property directly and swallow any exception, so the caller gets no
	 * sign that an update failed.
	 */
	public void setGrowthThreshold( Uint32 threshold ) {
		try {
			m_propertySet.update( new Property( 3, 0L,
				"GrowthThreshold", threshold) );
		} catch( Exception e ) { }
	}

	/**
	 * String setters let createProperty convert the text to the property's type; conversion or
	 * update failures are thrown to the caller.
	 */
	public void setGrowthThreshold( String threshold ) throws Exception {

		// convert to the correct type
		m_propertySet.update( createProperty( 3,
			"GrowthThreshold", threshold ) );
	}

	public void setWarningThreshold( Uint32 threshold ) {
		try {
			m_propertySet.update( new Property( 3, 0L,
				"WarningThreshold", threshold) );
		} catch( Exception e ) { }
	}

	public void setWarningThreshold( String threshold ) throws Exception {

		// convert to the correct type
		m_propertySet.update( createProperty( 3,
			"WarningThreshold", threshold ) );
	}

	public void setGrowthSize( Uint32 size ) {
		try {
			m_propertySet.update( new Property( 3, 0L,
				"GrowthSize", size) );
		} catch( Exception e ) { }
	}

	public void setGrowthSize( String size ) throws Exception {

		// convert to the correct type
		m_propertySet.update( createProperty( 3,
			"GrowthSize", size ) );
	}

	/**
	 * Writes the GrowthUnit property, not one named GrowthType, as a signed 32-bit value.
	 */
	public void setGrowthType( Int32 growType ) {
		try {
			m_propertySet.update( new Property( 2, 0L,
				"GrowthUnit", growType) );
		} catch( Exception e ) { }
	}

	public void setGrowthType( String growType ) throws Exception {

		// convert to the correct type
		m_propertySet.update( createProperty( 2,
			"GrowthUnit", growType ) );
	}

	/**
	 * MaximumSize is the only 64-bit unsigned property in the set.
	 */
	public void setMaximumSize( Uint64 maxsize ) {
		try {
			m_propertySet.update( new Property( 5, 0L,
				"MaximumSize", maxsize) );
		} catch( Exception e ) { }
	}

	public void setMaximumSize( String maxsize ) throws Exception {

		// convert to the correct type
		m_propertySet.update( createProperty( 5,
			"MaximumSize", maxsize ) );
	}

	public void setUnlimitedGrowth( Bool unlimitedGrowth ) {
		try {
			m_propertySet.update( new Property( 1, 0L,
				"UnlimitedGrowth", unlimitedGrowth) );
		} catch( Exception e ) { }
	}

	public void setUnlimitedGrowth( String unlimitedGrowth )
		throws Exception {

		// convert to the correct type
		m_propertySet.update( createProperty( 1,
			"UnlimitedGrowth", unlimitedGrowth ) );
	}

	public void setUserData1( UnicodeString userData1 ) {
		try {
			m_propertySet.update( new Property( 7, 0L,
				"UserData1",userData1 ) );
		} catch( Exception e ) { }
	}

	public void setUserData1( String userData1 ) throws Exception {

		// convert to the correct type
		m_propertySet.update( createProperty( 7,
			"UserData1", userData1 ) );
	}

	public void setUserData2( UnicodeString userData2 ) {
		try {
			m_propertySet.update( new Property( 7, 0L,
				"UserData2",userData2 ) );
		} catch( Exception e ) { }
	}

	public void setUserData2( String userData2 ) throws Exception {

		// convert to the correct type
		m_propertySet.update( createProperty( 7,
			"UserData2", userData2 ) );
	}

	/**
	 * Lets a caller test an object before construction and so avoid the exception the constructor
	 * throws for an unsupported object.
	 */
	public static boolean isValidInterface(IData object) {
		return hasInterface(object, GUID_STRING);
	}

	public static String getGuidString() {
		return GUID_STRING;
	}
}
