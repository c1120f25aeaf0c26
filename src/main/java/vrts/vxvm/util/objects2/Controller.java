package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.util.exceptions.InvalidTypeException;

/**
 * This class represents the disk controller.
 * It extends abstract class, ControllerAbs
 * @see vrts.vxvm.util.objects2.ControllerAbs.
 */
public class Controller extends ControllerAbs {

    /**
     * Constructor
     */
    public Controller(IData data)
	throws InvalidTypeException {

	// The base class is built before the type check runs, so a wrong type still reaches the
	// VmObject constructor before the exception is thrown.
	super(data);
	// Only data of type "vrts_dmp_controller" is accepted; anything else throws
	// InvalidTypeException.
	if (!data.isA("vrts_dmp_controller"))
	    throw new InvalidTypeException();
    }

    /**
     * Get the string representation for this class
     */
    public String toString() {
	return getName();
    } // end toString



    /**
     * Get name property
     * @return java.lang.String name
     */

    public String getName() {

	return (super.getName());

    } // End getName

    /**
     * Getenabled
     * @return boolean enabled
     */


    public boolean getEnabled() {
	Property prop;

	// A missing "enabled" property reads as false. A property whose value is not a Bool throws
	// ClassCastException.
	prop = data.getProperty("enabled");
	if (prop != null) {
	    return ((Bool)prop.getValue()).booleanValue();
	} else {
	    return false;
	}
    } // end getEnabled


    /**
     * Getphysname

     * @return java.lang.String physicalname
     */
    public String getPhysname() {
  	Property prop;

  	// A missing "physname" property gives "" rather than null.
  	prop = data.getProperty("physname");
	if (prop != null) {
	    return prop.getValue().toString();
	} else {
	    return "";
	}
  } // End getPhysname

    /**
     * Disable controller
     * @return ControllerCtlrop_disable the operation
     */


    public ControllerCtlrop_disable ctlrop_disableOp(){
	return new ControllerCtlrop_disable(this);
    }

    /**
     * Enable controller
     * @return ControllerCtlrop_enable  the operation
     */

    public ControllerCtlrop_enable ctlrop_enableOp(){
  	return new ControllerCtlrop_enable(this);
    }

} // End class Controller
