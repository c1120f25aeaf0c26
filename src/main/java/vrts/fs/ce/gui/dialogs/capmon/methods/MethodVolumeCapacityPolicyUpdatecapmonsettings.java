/*
 * Builds the remote call that writes a volume's capacity-monitoring settings. The constructor
 * checks that the target exposes the interface GUID and fixes major code 0 and minor code 0.
 * buildOperation then creates an ISISOperation carrying the object id, the GUID and an input
 * property set kept in the public m_propertySet. That set is first filled with a default for every
 * field the call sends, and all later writes go through update. Most fields have two setters: a
 * typed one that discards any exception and a String one that lets exceptions propagate.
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
import vrts.util.Bug;
import vrts.vxvm.util.VxVmLibCommon;

public class MethodVolumeCapacityPolicyUpdatecapmonsettings extends VailMethod {

        // =========
        // Members                      
        // =========

        public PropertySet m_propertySet;								
	/**
	 * Same interface GUID as MethodVolumeCapacityPolicyGetCapmonSettings. The two calls are told
	 * apart only by the minor code, 0 here and 2 there.
	 */
	public static final String GUID_STRING="{8563097A-0530-4E22-43C9-96469D2B63BB}";



        // ============
        // Constructors
        // ============


        public MethodVolumeCapacityPolicyUpdatecapmonsettings(IData anObject)  throws Exception      
        {
                // call the base method
                super(anObject);

                // These must be set before the interface check and buildOperation, which read them
                // back through the getters.
                setMajorCode(0);
                setMinorCode(0);
                setInterfaceId(GUID_STRING);
		// An object without the interface never yields an instance. The message is logged only
		// under Debug.debug but always thrown.
		if (!MethodVolumeCapacityPolicyUpdatecapmonsettings.hasInterface(getObject(), getInterfaceId()))		{
					if (Debug.debug)
						Debug.write(this,"Object does not have interface "+getInterfaceId());
					throw new Exception("Object does not have interface "+getInterfaceId());
			}
                // Runs after the codes are fixed. Once it returns, m_propertySet is non-null,
                // which every setter below depends on.
                buildOperation();
        }

        // =======
        // Methods
        // =======


        private void buildOperation() throws Exception   {


                ISISOperation anOperation=new ISISOperation(getMajorCode(),getMinorCode());


                // set the object
                anOperation.setOperationValue("ObjectId",getObject().getId());

                GUID guidObject=null;
                try {
                        // A parse failure is logged and rethrown, so the constructor fails before
                        // any property set or operation is registered.
                        guidObject=new GUID(getInterfaceId());
                } catch (Exception e) {
                        if (Debug.debug)
                                Debug.write(this,"error setting GUID to "+getInterfaceId());
                        throw e;        
                }


                anOperation.setOperationValue("InterfaceId",guidObject);

                // One default is inserted per input field so that each setter below finds an
                // existing entry with the same name and code.
                m_propertySet=new PropertySet();
                // create the default properties

                        try {
                        // Numeric fields default to "0", address, VolumeId and stripe/mirror
                        // fields to empty text, and flags to "false". Each default uses the code
                        // its setters use; for example, GrowthSize is code 5 here and in both
                        // setGrowthSize overloads.
                        m_propertySet.insert(createProperty(
                                                5,
                                                "GrowthSize",
                                                "0",
                                                false));
                        // ClusterState shares code 2 with GrowthUnit. Only setClusterState(Int32)
                        // changes it, so it has no text form that can throw.
                        m_propertySet.insert(createProperty(
                                                2,
                                                "ClusterState",
                                                "0",
                                                false));
                        m_propertySet.insert(createProperty(
                                                2,
                                                "GrowthUnit",
                                                "0",
                                                false));
                        m_propertySet.insert(createProperty(
                                                3,
                                                "GrowthThreshold",
                                                "0",
                                                false));
                        m_propertySet.insert(createProperty(
                                                3,
                                                "WarningThreshold",
                                                "0",
                                                false));
                        m_propertySet.insert(createProperty(
                                                3,
                                                "Pollinterval",
                                                "0",
                                                false));
                        m_propertySet.insert(createProperty(
                                                3,
                                                "Triggerinterval",
                                                "0",
                                                false));
                        m_propertySet.insert(createProperty(
                                                5,
                                                "AutogrowUpperLimit",
                                                "0",
                                                false));
                        m_propertySet.insert(createProperty(
                                                7,
                                                "RecepientAddress",
                                                "",
                                                false));
                        // Iserrornotificatonenabled and CapmonRecepientAddress are sent alongside
                        // the warning and growth fields. Each has its own pair of setters further
                        // down.
                        m_propertySet.insert(createProperty(
                                                1,
                                                "Iserrornotificatonenabled",
                                                "false",
                                                false));
                        m_propertySet.insert(createProperty(
                                                7,
                                                "CapmonRecepientAddress",
                                                "",
                                                false));
                        m_propertySet.insert(createProperty(
                                                7,
                                                "VolumeId",
                                                "",
                                                false));
                        m_propertySet.insert(createProperty(
                                                1,
                                                "Iswarningthresholdenabled",
                                                "false",
                                                false));
                        m_propertySet.insert(createProperty(
                                                1,
                                                "Iswarningnotificationenabled",
                                                "false",
                                                false));
                        m_propertySet.insert(createProperty(
                                                1,
                                                "Isgrowththresholdenabled",
                                                "false",
                                                false));
                        m_propertySet.insert(createProperty(
                                                1,
                                                "Isgrowthnotificatonenabled",
                                                "false",
                                                false));
		// Disks holds a Vector rather than text, so it uses the two-argument createProperty with
		// no code and starts as an empty Vector.
		m_propertySet.insert(createProperty(
                                                "Disks",
                                                new Vector()));

		m_propertySet.insert(createProperty(
                                                1,
                                                "Isautogrowcall",
                                                "false",
                                                false));
		// The mirror and stripe fields start as empty text and change only through the int-based
		// setters, which build their text with VxVmLibCommon.
		m_propertySet.insert(createProperty(
                                                7,
                                                "mirror_priority",
                                                "",
                                                false));
		m_propertySet.insert(createProperty(
                                                7,
                                                "stripe_priority",
                                                "",
                                                false));
			m_propertySet.insert(createProperty(
                                                7,
                                                "want_mirror",
                                                "",
                                                false));
			m_propertySet.insert(createProperty(
                                                7,
                                                "want_stripe",
                                                "",
                                                false));
			m_propertySet.insert(createProperty(
                                                1,
                                                "Disabletrackalignment",
                                                "false",
                                                false));
			m_propertySet.insert(createProperty(
                                                1,
                                                "tpDiskOnly",
                                                "false",
                                                false));



                }
                catch (Exception e) {
                        // A failure in any insert above is logged under Debug.debug and rethrown.
                        // Fields inserted before the failing one are then discarded along with the
                        // instance.
                        if (Debug.debug)        
                                Debug.write(this,"error setting default properties");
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
 * Typed form builds the Property directly with code 3 and 0L. An exception from update is
 * discarded, so a failed write leaves the previous value, which is "0" if nothing was set.
 */
public void setGrowthThreshold(Uint32 aValue)        {

                try {
                        // "GrowthThreshold", "WarningThreshold", "Pollinterval" and
                        // "Triggerinterval" get a default in buildOperation, so their setters
                        // replace an existing entry.
                        m_propertySet.update(new Property(3,0L,"GrowthThreshold",aValue));
                } catch (Exception e) {
                }
 

        }
/**
 * Text form goes through createProperty. For example, setGrowthThreshold("80") replaces the
 * default "0" entry under the same code 3, and any exception reaches the caller.
 */
public void setGrowthThreshold(String aValue) throws Exception  {
                m_propertySet.update(createProperty(
                                3,
                                "GrowthThreshold",
                                aValue));
        }

  

/**
 * Same pattern as setGrowthThreshold for the WarningThreshold key and code 3. Failures are
 * silently discarded.
 */
public void setWarningThreshold(Uint32 aValue)        {

                try {
                        m_propertySet.update(new Property(3,0L,"WarningThreshold",aValue));
                } catch (Exception e) {
                }


        }
/**
 * Text form for WarningThreshold, with exceptions propagating to the caller.
 */
public void setWarningThreshold(String aValue) throws Exception  {
                m_propertySet.update(createProperty(
                                3,
                                "WarningThreshold",
                                aValue));
        }

  

/**
 * GrowthSize uses code 5, as AutogrowUpperLimit does. The typed form discards failures.
 */
public void setGrowthSize(Uint64 aValue)        {

                try {
                        m_propertySet.update(new Property(5,0L,"GrowthSize",aValue));
                } catch (Exception e) {
                }


        }
/**
 * Text form for GrowthSize under code 5. It throws on failure.
 */
public void setGrowthSize(String aValue) throws Exception  {
                m_propertySet.update(createProperty(
                                5,
                                "GrowthSize",
                                aValue));
        }

  

  

/**
 * Only setter for ClusterState. A failed update is discarded and the default "0" stays.
 */
public void setClusterState(Int32 aValue)        {

                try {
                        m_propertySet.update(new Property(2,0L,"ClusterState",aValue));
                } catch (Exception e) {
                }


        }
/**
 * Writes the key GrowthUnit under code 2. This is the same key getGrowthType in the Get class
 * reads, so both method names refer to one setting.
 */
public void setGrowthType(Int32 aValue)        {

                try {
                        m_propertySet.update(new Property(2,0L,"GrowthUnit",aValue));
                } catch (Exception e) {
                }


        }

/**
 * Text form for GrowthUnit. Unlike the Int32 overload, exceptions reach the caller.
 */
public void setGrowthType(String aValue) throws Exception  {
                m_propertySet.update(createProperty(
                                2,
                                "GrowthUnit",
                                aValue));
        }

  

/**
 * AutogrowUpperLimit as a Uint64 under code 5. Failures are discarded.
 */
public void setAutogrowUpperLimit(Uint64 aValue)        {

                try {
                        m_propertySet.update(new Property(5,0L,"AutogrowUpperLimit",aValue));
                } catch (Exception e) {
                }


        }
/**
 * Text form for AutogrowUpperLimit. It throws on failure.
 */
public void setAutogrowUpperLimit(String aValue) throws Exception  {
                m_propertySet.update(createProperty(
                                5,
                                "AutogrowUpperLimit",
                                aValue));
        }

  

/**
 * RecepientAddress is a separate key from CapmonRecepientAddress. Both start empty and each has
 * its own setters.
 */
public void setRecepientAddress(UnicodeString aValue)        {

                try {
                        m_propertySet.update(new Property(7,0L,"RecepientAddress",aValue));
                } catch (Exception e) {
                }


        }
/**
 * Text form for RecepientAddress under code 7. It throws on failure.
 */
public void setRecepientAddress(String aValue) throws Exception  {
                m_propertySet.update(createProperty(
                                7,
                                "RecepientAddress",
                                aValue));
        }

  

/**
 * VolumeId under code 7, matching the key and code used by the Get class. The typed form discards
 * failures.
 */
public void setVolumeId(UnicodeString aValue)        {

                try {
                        m_propertySet.update(new Property(7,0L,"VolumeId",aValue));
                } catch (Exception e) {
                }


        }
/**
 * Text form for VolumeId. It throws on failure.
 */
public void setVolumeId(String aValue) throws Exception  {
                m_propertySet.update(createProperty(
                                7,
                                "VolumeId",
                                aValue));
        }

/**
 * Pollinterval under code 3. The typed form discards failures.
 */
public void setPollinterval(Uint32 aValue)        {
                try {
                        m_propertySet.update(new Property(3,0L,"Pollinterval",aValue));
                } catch (Exception e) {
                }
        }
public void setPollinterval(String aValue) throws Exception  {
                m_propertySet.update(createProperty(
                                3,
                                "Pollinterval",
                                aValue));
        }

/**
 * Triggerinterval under code 3. The typed form discards failures.
 */
public void setTriggerinterval(Uint32 aValue)        {

                try {
                        m_propertySet.update(new Property(3,0L,"Triggerinterval",aValue));
                } catch (Exception e) {
                }


        }
public void setTriggerinterval(String aValue) throws Exception  {
                m_propertySet.update(createProperty(
                                3,
                                "Triggerinterval",
                                aValue));
        }

/**
 * Flag setters use code 1, matching their "false" defaults. This typed form discards failures.
 */
public void setIswarningthresholdenabled(Bool aValue)        {

                try {
                        m_propertySet.update(new Property(1,0L,"Iswarningthresholdenabled",aValue));
                } catch (Exception e) {
                }


        }
public void setIswarningthresholdenabled(String aValue) throws Exception  {
                m_propertySet.update(createProperty(
                                1,
                                "Iswarningthresholdenabled",
                                aValue));
        }

/**
 * The value is logged before the update, so the log line appears even when the update then fails
 * and the exception is discarded.
 */
public void setIswarningnotificationenabled(Bool aValue)        {
		Bug.log("++  setIswarningnotificationenabled: "+aValue);
                try {
                        m_propertySet.update(new Property(1,0L,"Iswarningnotificationenabled",aValue));
                } catch (Exception ce) {
                }
        }
/**
 * Also logs before writing. Unlike the Bool overload, an exception from createProperty or update
 * reaches the caller.
 */
public void setIswarningnotificationenabled(String aValue) throws Exception  {
		Bug.log("++ 2 setIswarningnotificationenabled: "+aValue);
                m_propertySet.update(createProperty(
                                1,
                                "Iswarningnotificationenabled",
                                aValue));
        }

public void setIsgrowththresholdenabled(Bool aValue)        {

                try {
                        m_propertySet.update(new Property(1,0L,"Isgrowththresholdenabled",aValue));
                } catch (Exception e) {
                }


        }
public void setIsgrowththresholdenabled(String aValue) throws Exception  {
                m_propertySet.update(createProperty(
                                1,
                                "Isgrowththresholdenabled",
                                aValue));
        }

/**
 * Logs before the update, like setIswarningnotificationenabled, so a logged value does not prove
 * the write succeeded.
 */
public void setIsgrowthnotificatonenabled(Bool aValue)        {
		Bug.log("+++setIsgrowthnotificatonenabled: "+aValue);
                try {
                        m_propertySet.update(new Property(1,0L,"Isgrowthnotificatonenabled",aValue));
                } catch (Exception e) {
                }


        }
public void setIsgrowthnotificatonenabled(String aValue) throws Exception  {
                m_propertySet.update(createProperty(
                                1,
                                "Isgrowthnotificatonenabled",
                                aValue));
        }

/**
 * Isautogrowcall flag under code 1. Failures are discarded and the "false" default stays.
 */
public void setIsautogrowcall(Bool aValue)        {
                try {
                        m_propertySet.update(new Property(1,0L,"Isautogrowcall",aValue));
                } catch (Exception e) {
                }

	}


public void setIsautogrowcall(String aValue) throws Exception  {
                m_propertySet.update(createProperty(
                                1,
                                "Isautogrowcall",
                                aValue));
        }

/**
 * The log call sits after update inside the try, so a thrown update skips both the write and the
 * log line.
 */
public void setIserrornotificatonenabled(Bool aValue)        {

                try {
                        m_propertySet.update(new Property(1,0L,"Iserrornotificatonenabled",aValue));
			Bug.log("++ M.setIserrornotificatonenabled = "+aValue);	
                } catch (Exception e) {
                }

        }
public void setIserrornotificatonenabled(String aValue) throws Exception  {
                m_propertySet.update(createProperty(
                                1,
                                "Iserrornotificatonenabled",
                                aValue));

        }
/**
 * Separate from RecepientAddress. Failures are discarded and the empty default stays.
 */
public void setCapmonRecepientAddress(UnicodeString aValue)        {

                try {
                        m_propertySet.update(new Property(7,0L,"CapmonRecepientAddress",aValue));
                } catch (Exception e) {
                }


        }
public void setCapmonRecepientAddress(String aValue) throws Exception  {
                m_propertySet.update(createProperty(
                                7,
                                "CapmonRecepientAddress",
                                aValue));
        }

/**
 * getStripeCommand turns the int into text, which is stored under stripe_priority. Exceptions from
 * either step propagate. The empty initial Cmd is replaced before use.
 */
public void setStripeAcross(int aValue) throws Exception {
	String Cmd="";
		Cmd=VxVmLibCommon.getStripeCommand(aValue);

		m_propertySet.update(createProperty(7,
                      "stripe_priority",
                       Cmd));
	   }
/**
 * Same conversion as setStripeAcross but stored under want_stripe, so the two keys can hold
 * different values.
 */
public void setWantStripe(int aValue) throws Exception {
	String Cmd="";
		Cmd=VxVmLibCommon.getStripeCommand(aValue);
		m_propertySet.update(createProperty(7,
                      "want_stripe",
                       Cmd));
	   }
/**
 * getMirrorCommand turns the int into text stored under mirror_priority. Exceptions from either
 * step propagate.
 */
public void setMirrorAcross(int aValue) throws Exception {
	String Cmd="";
		Cmd=VxVmLibCommon.getMirrorCommand(aValue);
		m_propertySet.update(createProperty(7,
                      "mirror_priority",
                       Cmd));
	   }
/**
 * Same conversion as setMirrorAcross, stored under want_mirror. It is declared final, so unlike
 * its siblings a subclass cannot override it.
 */
public final void setWantMirror(int aValue) throws Exception {
	String Cmd="";
		Cmd=VxVmLibCommon.getMirrorCommand(aValue);
		m_propertySet.update(createProperty(7,
                      "want_mirror",
                       Cmd));
	   }
/**
 * Writes the Disabletrackalignment key under code 1. The typed form discards failures.
 */
public void setIgnoreTrackAlignment(Bool aValue)        {

                try {
                        m_propertySet.update(new Property(1,0L,"Disabletrackalignment",aValue));
                } catch (Exception e) {
                }


        }
/**
 * Text form for Disabletrackalignment. It throws on failure.
 */
public void setIgnoreTrackAlignment(String aValue) throws Exception  {
                m_propertySet.update(createProperty(
                                1,
                                "Disabletrackalignment",
                                aValue));
        }
/**
 * tpDiskOnly flag under code 1. Failures are discarded and the "false" default stays.
 */
public void setTPDiskOnly(Bool aValue)        {

                try {
                        m_propertySet.update(new Property(1,0L,"tpDiskOnly",aValue));
                } catch (Exception e) {
                }
        }
public void setTPDiskOnly(String aValue) throws Exception  {
                m_propertySet.update(createProperty(1,
                                "tpDiskOnly",
                                aValue));
  }




        /**
         * Static form of the constructor's interface test, usable before construction to avoid its
         * exception.
         */
        public static boolean isValidInterface(IData anObject)
                        {
                return MethodVolumeCapacityPolicyUpdatecapmonsettings.hasInterface(anObject,GUID_STRING);
        }
	/**
	 * Returns GUID_STRING itself, so it cannot drift from the constant the constructor checks.
	 */
	public static String getGuidString()	{
		return GUID_STRING;
	}
/**
 * Replaces the empty default Vector with the caller's Vector through the two-argument
 * createProperty. Exceptions propagate.
 */
public void setDisks(Vector aValue) throws Exception {
          m_propertySet.update(createProperty("Disks",aValue));
	} 

 }
