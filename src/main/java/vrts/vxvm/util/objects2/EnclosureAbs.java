package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.util.exceptions.InvalidTypeException;

/**
 * This class represents enclosure object
 */
abstract class EnclosureAbs extends VmObject {

    /** Constructor the EnclosureAbs class.
     * @param data The data which this object represents.
     * @throws InvalidTypeException thrown if data is of an invalid type
     */
    EnclosureAbs(IData data) throws InvalidTypeException {
	super(data);
    }

    /*
     * public methods
     */

    /** Return a list of the disks under this enclosure.
    */
    public Vector getDisks(){

	Vector parents;

	// Despite the variable name, these are the disk children of the enclosure, not its parents.
	parents = VmObjectFactory.getChildren(data, "vrts_vxvm_disk");
	return VmObjectFactory.createDisks(parents);

    } //End getDisks

    /**return the value of alias property**/
    public String getAlias(){
        Property prop;

        // Every string getter here returns "" when the property is missing, never null.
        prop = data.getProperty("alias");
        if (prop != null) {
            return prop.getValue().toString();
        } else {
            return "";
        }
    }

    /** return the value of the Vendor ID property
     */
    public String getVendor(){
        Property prop;

        prop = data.getProperty("Vendor ID");
        if (prop != null) {
            return prop.getValue().toString();
        } else {
            return "";
        }
    }

    /** return the value of the Product ID property
     */
    public String getProduct(){
        Property prop;

        prop = data.getProperty("Product ID");
        if (prop != null) {
            return prop.getValue().toString();
        } else {
            return "";
        }
    }

    /** return the value of the cabinet serial number property
     */
    public String getCabinet(){
        Property prop;

        // The property key is "CAB_SERIAL_NO", unlike the readable names of the other keys.
        prop = data.getProperty("CAB_SERIAL_NO");
        if (prop != null) {
            return prop.getValue().toString();
        } else {
            return "";
        }
    }

} // end abstract class EnclosureAbs
