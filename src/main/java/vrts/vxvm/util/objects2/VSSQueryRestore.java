package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Operation to query restore.
 */
public class VSSQueryRestore extends VmOperation
{
    /**
     * This public status code can be compared against a result; the cast only widens the hex
     * literal to long.
     */
    public static final long VSSPROV_VOLUME_IN_USE_NORESTORE =  (long)0x65210064;
    /**
     * The two flag bits, 0x04 and 0x08, do not overlap, so they can be ORed into the value passed
     * to setFlags.
     */
    public static final int  OVERRIDE_MISSING_ORIGINAL_VOLUME=  0x04;
    public static final int  VSSPROV_SNAPBACK_COMPONENT_REQUEST= 0x08;

    /**
     * Construct a VSSQueryRestore operation.
     * @param obj the VSSQueryRestore operation object
     */
    public VSSQueryRestore(VmObject obj)
    {
	super(0,Codes.VSS_QUERY_RESTORE_SUBCOMPONENTS);
	setLegacyInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
	// The rba interface id differs from the one used by restore and snapshot.
	setRbaInterface("{6d640ac3-03c9-41fe-8d83-772cb00f56a2}");
	setObject(obj);
    }

    /**
     * Set the Writer Name
     */
    final public void setWriterName(String value) throws XError
    {
         setParameter("WriterName",value);
    }

    /**
     * Set the XML File Name
     */
    final public void setXMLFileName(String val)  throws XError
    {
	setParameter("XMLFileName",val);
    }

    /**
     * Set the RestoreType
     */
    final public void setRestoreType(int val) throws XError
    {
	setParameter("RestoreType",val);
    }

    /**
     * Set the subcomponents  that will belong to this group
     */
    final public void setSubcomponents(Vector val)  throws XError
    {
	setParameter("SubComponentNamez",val);
    }

    /**
     * Set the flag
     */
    final public void setFlags(int val)  throws XError
    {
	// The flag is set through the generic int overload under the lowercase key flag.
	setParameter("flag",val);
    }

    /**
     * Set the argument for force snapback
     */
    public void setForceFlag(boolean val)   throws XError
    {
	setParameter("ForceSnapBack",val);
    }

    /**
     * Set the argument for E12 RSG
     */
    public void setE12RSGSelected(boolean val)   throws XError
    {
         // The key IsE12RSGSelect is the same one VSSRestore.setE12RSGSelect sends.
         setParameter("IsE12RSGSelect",val);
    }
}
