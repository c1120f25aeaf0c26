package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * ControllerCtlrop_disable class implements disable controller within enclosure operation
 * @post controller is disabled from list and the dynamic multipath is
 * disabled on the device.
 */

public class ControllerCtlrop_disable extends VmOperation {

	/**
	 * Constructor takes an operation on abstract VmObject argument
	 *
	 * @pre operation is authorized for the object
	 */
  	public ControllerCtlrop_disable (VmObject vmobj) {
    		// The object is set before the interface here, while the enable operation sets its
    		// interface later, inside setEnclosures.
    		super(0, Codes.CTLROP_DISABLE);
    		setObject(vmobj);

		final String OB_INTERFACE = "{02B0F79E-010C-423A-1C09-B19EDD5A7F45}";

		this.setInterface( OB_INTERFACE );
	}

	/**
	 * Set force parameter
	 * @param boolean  force or not force  flag
	 */
  	public void setForce (boolean value) throws XError {
		setParameter("force", value);
	}

	/**
	 * Set param the vector of objectId of vrts_dmp_enclosure objects
	 * @param Vector vector 
	 */
 	public void setEnclosures (Vector vector) throws XError {
		setParameter("enclosures" , vector);
 	}

	/**
 	 * set option as ctlr option
	 * @param String as enclosure,controller,path
	 */
 	public void setOption (String option) throws XError {
		// The parameter key is "Option", capitalised, unlike "force" and "enclosures".
		setParameter("Option", option);
	}

} // end ControllerCtlrop_disable class
