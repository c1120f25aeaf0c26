package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Rename Enclosure class implements Rename of only enclosure objects
 * @OBJECTS vrts_dmp_enclosure.class
 *
 */

public class EnclosureRename extends  VmOperation {




	/**
 	 * Constructor takes an operation on abstract VmObject argument
	 *
	 * @pre operation is authorized for the object
	 */


public EnclosureRename (VmObject vmobj) {
	super(0, Codes.DDL_ENCLOSURE_RENAME);
	this.setLegacyInterface("{BDD73181-3A14-43AA-859E-8836F0EBE48C}");
	this.setRbaInterface("{3e9284a4-a4bd-4f4c-ba1a-d9af0d76541f}");
        setObject(vmobj);

}


	/**
 	 * Set the value of enclosure names
	 * Setting the new parameter changes the name of the enclosure
	 * @param  String  newname
	 */


 public final void setName (String value) throws XError {
	// The new name is written to the "alias" property, the same one getAlias reads.
	setParameter("alias", value);
 }


} // end enclosure  Rename  class
