package vrts.fs.ce.gui.dialogs.capmon.methods;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.Debug;

/*
 * This class is a wrapper for the method
 * SmtpUser.Setsmtpuser.
 */
public class MethodSmtpUserSetsmtpuser extends VailMethod {

	/**
	 * Holds the input properties for the call. Each setter replaces one entry, which is then sent
	 * by callDispatch.
	 */
	public PropertySet m_propertySet;
	public static final String GUID_STRING = "{96E3A3C1-9DD6-43C0-4AD0-F93625FA0D45}";

	/**
	 * Constructs a new instance.
	 *
	 * @param object the object
	 * @exception Exception
	 */
	public MethodSmtpUserSetsmtpuser(IData object)
		throws Exception {
		// Wraps the SetSmtpUser operation, major 0 and minor 0, on the interface named by
		// GUID_STRING. It throws if the object does not expose that interface.
		super(object);
		setMajorCode(0x0);
		setMinorCode(0x0);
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
		// The operation goes to the object's own id, so the same object has to be passed back in.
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
		m_propertySet = new PropertySet();
		try {
			// 7 = string property, 3 = unsigned 32-bit property
			m_propertySet.insert(createProperty(7, "Username", "", false));
			m_propertySet.insert(createProperty(7, "Useremail", "", false));
			m_propertySet.insert(createProperty(7, "Servername", "", false));
			m_propertySet.insert(createProperty(3, "PortNumber", "0", false));
		} catch(Exception e) {
			if(Debug.debug) {
				Debug.write(this, "error setting default properties");
			}
			throw e;
		}
		op.setOperationValue("InputPropertySet", m_propertySet);
		setOperation(op);
	}
	/**
	 * Sets the username
	 *
	 */
	public void setUsername(UnicodeString userName) {
		try {
			// The typed overloads swallow errors, so a failed update leaves the earlier value in
			// place.
			m_propertySet.update( new Property( 7, 0L,
				"Username", userName) );
		} catch (Exception e) { }
	}
	/**
	 * Sets the username
	 *
	 * @param userName the new user name value
	 * @exception Exception
	 */
	public void setUsername(String userName) throws Exception {

		// convert to the correct type
		m_propertySet.update( createProperty( 7, "Username",
			userName ) );
	}
	/**
	 * Sets the useremail
	 *
	 */
	public void setUseremail(UnicodeString userEmail) {
		try {
			m_propertySet.update( new Property( 7, 0L,
				"Useremail", userEmail) );
		} catch (Exception e) { }
	}
	/**
	 * Sets the useremail
	 *
	 * @param userEmail the new user email value
	 * @exception Exception
	 */
	public void setUseremail(String userEmail) throws Exception {

		// convert to the correct type
		m_propertySet.update( createProperty( 7, "Useremail",
			userEmail ) );
	}
	/**
	 * Sets the servername
	 *
	 */
	public void setServername(UnicodeString serverName) {
		try {
			m_propertySet.update( new Property( 7, 0L,
				"Servername", serverName) );
		} catch (Exception e) { }
	}
	/**
	 * Sets the servername
	 *
	 * @param serverName the new server name value
	 * @exception Exception
	 */
	public void setServername(String serverName) throws Exception {

		// convert to the correct type
		m_propertySet.update( createProperty( 7, "Servername",
			serverName ) );
	}
	/**
	 * Sets the portnumber
	 *
	 */
	public void setPortNumber(Uint32 portNumber) {
		try {
			m_propertySet.update( new Property( 3, 0L,
				"PortNumber", portNumber) );
		} catch (Exception e) { }
	}
	/**
	 * Sets the portnumber
	 *
	 * @param portNumber the new port number value
	 * @exception Exception
	 */
	public void setPortNumber(String portNumber) throws Exception {

		// convert to the correct type
		m_propertySet.update( createProperty( 3,
			"PortNumber",portNumber ) );
	}
	/**
	 * Checks for valid interface
	 *
	 * @param object to check
	 */
	public static boolean isValidInterface(IData object) {
		// Lets callers test an object before construction, which would otherwise throw.
		return hasInterface(object, GUID_STRING);
	}
	/**
	 * Gets the Strings guid
	 *
	 */
	public static String getGuidString() {
		return GUID_STRING;
	}
}
