/*
 * Wraps the commit-policies operation of the same interface as the settings-change wrapper, told
 * apart by minor code 2. The constructor checks the interface and builds an operation with no
 * input properties. After the call, getReport reads the "Report" entry from the inherited result
 * set.
 */
package vrts.fs.ce.gui.dialogs.capmon.methods;

import java.util.Vector;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.Debug;

/*
 * This class is a wrapper for DSO method
 * Volume.Capacity.Policy.CommitPolicies.
 */
public class MethodVolumeCapacityPolicyCommitPolicies extends VailMethod {
	protected PropertySet m_propertySet;
	public static final String GUID_STRING = "{8563097A-0530-4E22-43C9-96469D2B63BB}";

	/**
	 * Constructs a new instance.
	 *
	 * @param object the object of interest
	 * @exception Exception
	 */
	public MethodVolumeCapacityPolicyCommitPolicies(IData object)
		throws Exception {
		super(object);
		setMajorCode(0x0);
		setMinorCode(0x2);
		setInterfaceId(GUID_STRING);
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
			id = new GUID(getInterfaceId());
		} catch(Exception e) {
			if(Debug.debug) {
				Debug.write(this, "error setting GUID to " + getInterfaceId());
			}
			throw e;
		}
		op.setOperationValue("InterfaceId", id);
		// Left empty because this operation takes no input values, but the operation still carries
		// an InputPropertySet.
		m_propertySet = new PropertySet();
		op.setOperationValue("InputPropertySet", m_propertySet);
		setOperation(op);
	}

	/**
	 * Returns the report
	 *
	 */
	public Vector getReport() {
		// Returns null when there is no result set, when looking up "Report" throws, or when the
		// property is absent; otherwise the property's value is returned as a Vector.
		Vector reportVector = null;
		Property prop = null;

		if(m_resultSet == null) {
			return reportVector;
		}
		try {
			prop = m_resultSet.getProperty( "Report" );
		} catch( Exception e ) {
		}

		if( prop != null ) {
			reportVector = (Vector)(prop.getValue());
		}
		return reportVector;
	}

	public static boolean isValidInterface(IData object) {
		return hasInterface(object, GUID_STRING);
	}

	public static String getGuidString() {
		return GUID_STRING;
	}
}
