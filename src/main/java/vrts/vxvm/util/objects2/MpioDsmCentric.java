package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;

/**
 * Wraps an IData of type vrts_mpio_prov_dsm_centric.
 */
public class MpioDsmCentric extends VmObject {

    /** Constructs a MpioDsmCentric object.
     *  @param dsmcentric IData object representing a MpioDsmCentric
     */
    public MpioDsmCentric(IData dsmcentric) throws InvalidTypeException {
        super(dsmcentric);
        // Refuses any other object type so the wrapper never holds mismatched data.
        if (!(dsmcentric.isA("vrts_mpio_prov_dsm_centric")))
            throw new InvalidTypeException();
    }

    /** Returns an string representation of this MpioDsmCentric object
     *  @return string representation of component's name
     */
    public final String toString() {
        return getName();
    }

    /** Returns the name of this MpioDsmCentric component
     *  @return component's name
     */
    public final String getName() {
        return super.getName();
    }

}  /* class MpioDsmCentric */
