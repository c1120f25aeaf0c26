package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;

/**
 * This class represents an enclosure (a DMP or DDL enclosure object).
 * It extends abstract class, EnclosureAbs
 * @see vrts.vxvm.util.objects2.EnclosureAbs
 */
public class Enclosure extends EnclosureAbs {

    /**
     * Constructor
     */
    public Enclosure(IData data) throws InvalidTypeException {
	super(data);
	// Either enclosure type is accepted. Any other type throws, after the base constructor has
	// already run.
	if (!data.isA("vrts_dmp_enclosure") && !data.isA("vrts_ddl_enclosure"))
	    throw new InvalidTypeException();
    }

    /**
     * Get the string representation for this class
     */
    public String toString() {
	return getName();
    }
}
