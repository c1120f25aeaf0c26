/*
 * Builds the remote call that fetches a volume's capacity-monitoring settings. The constructor
 * first checks that the target object exposes GUID_STRING, then buildOperation packs an
 * ISISOperation with the object id, the parsed GUID, major code 0, minor code 2 and an input set
 * holding only VolumeId. Callers fill VolumeId through either setVolumeId overload. Each getter
 * then reads one named property from the inherited m_resultSet. It returns null when that set or
 * the property is absent, so every result must be null-checked.
 */
package vrts.fs.ce.gui.dialogs.capmon.methods;

import java.util.Vector;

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

public class MethodVolumeCapacityPolicyGetCapmonSettings extends VailMethod {

	// =========
	// Members			
	// =========

	protected PropertySet m_propertySet;						
	/**
	 * Interface the target must expose. The constructor tests it, buildOperation parses it into a
	 * GUID and isValidInterface tests it ahead of construction.
	 * MethodVolumeCapacityPolicyUpdatecapmonsettings uses the same string with minor code 0
	 * instead of 2.
	 */
	public static final String GUID_STRING="{8563097A-0530-4E22-43C9-96469D2B63BB}";



	// ============
	// Constructors
	// ============


	public MethodVolumeCapacityPolicyGetCapmonSettings(IData anObject)  throws Exception    
        {
                // call the base method
                super(anObject);

                // These must be set before the interface check and buildOperation, because both
                // read them back through getMajorCode, getMinorCode and getInterfaceId.
                setMajorCode(0);
                setMinorCode(2);
                setInterfaceId(GUID_STRING);
		// Construction fails for an object without the interface, so no instance exists with an
		// operation built for it. The message is logged only when Debug.debug is on, but the
		// exception is thrown either way.
		if (!MethodVolumeCapacityPolicyGetCapmonSettings.hasInterface(getObject(), getInterfaceId()))			{
					if (Debug.debug)
						Debug.write(this,"Object does not have interface "+getInterfaceId());
					throw new Exception("Object does not have interface "+getInterfaceId());
			}
                // Runs last so that it uses the codes and interface id set above. Once it returns,
                // m_propertySet is non-null, which both setVolumeId overloads depend on.
                buildOperation();
        }

	// =======
	// Methods
	// =======


	private void buildOperation() throws Exception   {

		// get a new ISISOperation with the correct major/minor code set
		ISISOperation anOperation=new ISISOperation(getMajorCode(),getMinorCode());


		// set the object
		anOperation.setOperationValue("ObjectId",getObject().getId());

		GUID guidObject=null;
		try {
			// Parsing the interface string can throw. The exception is logged and rethrown
			// unchanged, so the constructor fails and setOperation below is never reached.
			guidObject=new GUID(getInterfaceId());
		} catch (Exception e) {
			if (Debug.debug)
				Debug.write(this,"error setting GUID to "+getInterfaceId());
			throw e;	
		}

		// set the GUID
		anOperation.setOperationValue("InterfaceId",guidObject);

		m_propertySet=new PropertySet();
		// create the default properties

			try {
			// VolumeId starts empty under code 7, the same code both setVolumeId overloads use
			// when they replace it.
			m_propertySet.insert(createProperty(
							7,
							"VolumeId",
							"",
							false));
			}
		catch (Exception e) {
			if (Debug.debug)	
				Debug.write(this,"error setting default properties");
			// Rethrowing here also skips the InputPropertySet and setOperation steps, so a
			// half-built operation is never registered.
			throw e;
		}



		// insert the input property set
		anOperation.setOperationValue(
			"InputPropertySet",
			m_propertySet);

		// set the operation
		setOperation(anOperation);

	}    

/**
 * Builds the Property directly from a ready UnicodeString. Any exception from update is swallowed,
 * so a failed write keeps the previous value (the empty default if nothing was set) and the caller
 * is not told.
 */
public void setVolumeId(UnicodeString aString)        {
                try {
                        m_propertySet.update(new Property(7,0L,"VolumeId",aString));
                } catch (Exception e) {
                }

        }
/**
 * Text form goes through createProperty with the same code 7. Unlike the UnicodeString overload,
 * any exception reaches the caller.
 */
public void setVolumeId(String aValue) throws Exception   {
                m_propertySet.update(createProperty(
                                7,
                                "VolumeId",
                                aValue));
        }

  

/**
 * Every getter below works the same way. It returns null if m_resultSet is null, and also null if
 * the lookup throws or finds nothing, because temp then stays null. Otherwise it casts the stored
 * value to the declared type, and an uncaught ClassCastException follows if the value has another
 * type. Here the value is cast to a raw Vector.
 */
public java.util.Vector getReport()        {

                Vector ret = null;
                if (m_resultSet==null)
                        return ret;

                Property temp=null;
                try {
                        temp=m_resultSet.getProperty("Report");
                } catch (Exception e) {
                }


                if (temp!=null)
                        ret=(Vector)temp.getValue();

                return ret;
        }

  

/**
 * Returns the GrowthThreshold value as a Uint32, or null when there is no result set or no such
 * property.
 */
public vrts.ob.ci.lang.dom.Uint32 getGrowthThreshold()        {

                Uint32 ret = null;
                if (m_resultSet==null)
                        return ret;

                Property temp=null;
                try {
                        temp=m_resultSet.getProperty("GrowthThreshold");
                } catch (Exception e) {
                }


                if (temp!=null)
                        ret=(Uint32)temp.getValue();

                return ret;
        }

  

public vrts.ob.ci.lang.dom.Uint32 getWarningThreshold()        {

                Uint32 ret = null;
                if (m_resultSet==null)
                        return ret;

                Property temp=null;
                try {
                        temp=m_resultSet.getProperty("WarningThreshold");
                } catch (Exception e) {
                }


                if (temp!=null)
                        ret=(Uint32)temp.getValue();

                return ret;
        }

  

/**
 * GrowthSize and AutogrowUpperLimit are the two Uint64 results. Each is null if absent.
 */
public vrts.ob.ci.lang.dom.Uint64 getGrowthSize()        {

                Uint64 ret = null;
                if (m_resultSet==null)
                        return ret;

                Property temp=null;
                try {
                        temp=m_resultSet.getProperty("GrowthSize");
                } catch (Exception e) {
                }


                if (temp!=null)
                        ret=(Uint64)temp.getValue();

                return ret;
        }

  

/**
 * Reads the key GrowthUnit, not GrowthType. The update class's setGrowthType writes the same key.
 */
public vrts.ob.ci.lang.dom.Int32 getGrowthType()        {

                Int32 ret = null;
                if (m_resultSet==null)
                        return ret;

                Property temp=null;
                try {
                        temp=m_resultSet.getProperty("GrowthUnit");
                } catch (Exception e) {
                }


                if (temp!=null)
                        ret=(Int32)temp.getValue();

                return ret;
        }

  

public vrts.ob.ci.lang.dom.Uint64 getAutogrowUpperLimit()        {

                Uint64 ret = null;
                if (m_resultSet==null)
                        return ret;

                Property temp=null;
                try {
                        temp=m_resultSet.getProperty("AutogrowUpperLimit");
                } catch (Exception e) {
                }


                if (temp!=null)
                        ret=(Uint64)temp.getValue();

                return ret;
        }

  

/**
 * Reads the key exactly as written, RecepientAddress, which must match the property name in the
 * result set.
 */
public vrts.ob.ci.lang.dom.UnicodeString getRecepientAddress()        {

                UnicodeString ret = null;
                if (m_resultSet==null)
                        return ret;

                Property temp=null;
                try {
                        temp=m_resultSet.getProperty("RecepientAddress");
                } catch (Exception e) {
                }


                if (temp!=null)
                        ret=(UnicodeString)temp.getValue();

                return ret;
        }

public vrts.ob.ci.lang.dom.Uint32 getPollinterval()        {

                Uint32 ret = null;
                if (m_resultSet==null)
                        return ret;

                Property temp=null;
                try {
                        temp=m_resultSet.getProperty("Pollinterval");
                } catch (Exception e) {
                }


                if (temp!=null)
                        ret=(Uint32)temp.getValue();

                return ret;
        }

public vrts.ob.ci.lang.dom.Uint32 getTriggerinterval()        {

                Uint32 ret = null;
                if (m_resultSet==null)
                        return ret;

                Property temp=null;
                try {
                        temp=m_resultSet.getProperty("Triggerinterval");
                } catch (Exception e) {
                }


                if (temp!=null)
                        ret=(Uint32)temp.getValue();

                return ret;
        }

/**
 * The four Is… getters return Bool objects, so a missing property gives null rather than false.
 */
public vrts.ob.ci.lang.dom.Bool getIswarningthresholdenabled()        {

                Bool ret = null;
                if (m_resultSet==null)
                        return ret;

                Property temp=null;
                try {
                        temp=m_resultSet.getProperty("Iswarningthresholdenabled");
                } catch (Exception e) {
                }


                if (temp!=null)
                        ret=(Bool)temp.getValue();

                return ret;
        }

public vrts.ob.ci.lang.dom.Bool getIswarningnotificationenabled()        {

                Bool ret = null;
                if (m_resultSet==null)
                        return ret;

                Property temp=null;
                try {
                        temp=m_resultSet.getProperty("Iswarningnotificationenabled");
                } catch (Exception e) {
                }


                if (temp!=null)
                        ret=(Bool)temp.getValue();

                return ret;
        }

public vrts.ob.ci.lang.dom.Bool getIsgrowththresholdenabled()        {

                Bool ret = null;
                if (m_resultSet==null)
                        return ret;

                Property temp=null;
                try {
                        temp=m_resultSet.getProperty("Isgrowththresholdenabled");
                } catch (Exception e) {
                }


                if (temp!=null)
                        ret=(Bool)temp.getValue();

                return ret;
        }

public vrts.ob.ci.lang.dom.Bool getIsgrowthnotificatonenabled()        {

                Bool ret = null;
                if (m_resultSet==null)
                        return ret;

                Property temp=null;
                try {
                        temp=m_resultSet.getProperty("Isgrowthnotificatonenabled");
                } catch (Exception e) {
                }


                if (temp!=null)
                        ret=(Bool)temp.getValue();

                return ret;
        }

  

	/**
	 * Static form of the test the constructor applies. It lets callers check an object first
	 * instead of catching the constructor's exception.
	 */
	public static boolean isValidInterface(IData anObject)
			{
                return MethodVolumeCapacityPolicyGetCapmonSettings.hasInterface(anObject,GUID_STRING);
        }
	
	/**
	 * Returns a literal identical to GUID_STRING rather than the field, so the two must be changed
	 * together.
	 */
	public static String getGuidString()	{
		return "{8563097A-0530-4E22-43C9-96469D2B63BB}";
	}

 }
