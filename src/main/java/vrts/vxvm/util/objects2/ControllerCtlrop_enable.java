package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * ControllerCtlrop_enable class implements enable controller within enclosure operation
 * @post controller is enabled from list and the dynamic multipath is
 * enabled on the device.
 */

public class ControllerCtlrop_enable extends VmOperation {

	/**
 	* Constructor takes an operation on abstract VmObject argument
	 *
	 * @pre operation is authorized for the object
	 */

	public ControllerCtlrop_enable (VmObject vmobj) {
		// Only the object is set here; no interface is assigned until setEnclosures is called.
		super(0, Codes.CTLROP_ENABLE);
		setObject(vmobj);
	}

	/**
	 * Set the Vector of enclosures and the operation interface
	 */

  	public void setEnclosures (Vector vector) throws XError {
		// The interface is set only when setEnclosures is called, so an enable operation built
		// without that call has no interface set.
		setParameter("enclosures" ,vector );
			      final String OB_INTERFACE = "{02B0F79E-010C-423A-1C09-B19EDD5A7F45}";

		this.setInterface( OB_INTERFACE );
 	}

} // end ControllerCtlrop_enable class
