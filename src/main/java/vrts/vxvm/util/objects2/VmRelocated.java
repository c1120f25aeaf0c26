/*
 * Wraps relocated-subdisk data and exposes its original disk name and offset; construction fails
 * with InvalidTypeException for any other type.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;

public class VmRelocated extends VmObject
{
    public VmRelocated (IData idata)
	throws InvalidTypeException
    {
	super (idata);
	if (!idata.isA ("vrts_vxvm_subdisk_relocated"))
	    throw new InvalidTypeException ();
    }

    public String toString ()
    {
	return getName ();
    }

    public String getOrig_dmname ()
    {
	// Falls back to an empty string when the property is missing.
	String disk = "";
	Property property = data.getProperty ("orig_dmname");
	if (property != null)
	    disk = property.getValue ().toString ();
	return disk;
    }

    public long getOrig_dmoffset ()
    {
	// Returns 0 when the offset property is missing; the value must be a Uint64 or the cast
	// throws.
	long relLength = 0;
	Property property = data.getProperty ("orig_dmoffset");
	if (property != null)
	    relLength = ((Uint64) property.getValue ()).longValue ();
	return relLength;
    }
}
