package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Operation to restore.
 */
public class VSSRestore extends VmOperation
{
    /**
     * This bit has the same value, 0x04, as in VSSQueryRestore, and can be passed to setFlags.
     */
    public static   final   int    OVERRIDE_MISSING_ORIGINAL_VOLUME=  0x04;

    /**
     * Construct a VSSRestore operation.
     * @param obj the VSSRestore operation object
     */
    public VSSRestore(VmObject obj)
    {
	// Opcode 12005 is restore; the query form of it is 12007.
	super(0,Codes.VSS_RESTORE_SUBCOMPONENTS);
	setLegacyInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
	setRbaInterface("{f427391c-2e53-4fb1-a7dc-3929277cb617}");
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
     * Set the ForceSnapback  option
     */
    final public void setForceFlag(boolean value) throws XError
    {
         setParameter("ForceSnapBack",value);
    }

     /**
      * Set the flag
      */  
     final public void setFlags(int value) throws XError
    {
        // This uses the generic int overload, while VSSSnapshot.setFlag sends the same key as
        // unsigned 32-bit.
        setParameter("flag",value);
    }
     
    /**
     * Set the E12 RSG path
     */
     final public void setE12RSGPath(String value)  throws XError
    {
         // The E12 RSG path is a separate parameter from the IsE12RSGSelect boolean.
         setParameter("E12RSGPath",value);
    }

    /**
     * Set the argument for E12 RSG
     */
    final public void setE12RSGSelect(boolean value)   throws XError
    {
         setParameter("IsE12RSGSelect",value);
    }

   /**
    * Set the Componentidz param
    */
    final public void setComponentIDz(  Vector val)  throws XError
    {
       setParameter("Componentidz",val);  
    }

   /**
    * Set the ComponentTypez param
    */
    final public void setComponentTypez(  Vector val)  throws XError
    {
       setParameter("ComponentTypez",val);  
    }

    /**
     * Set the Volumeids param
    */
    final public void setVolumeids(Vector val) throws XError
    {
        // Volumeids uses the mixed-case key, as in VSSSnapshot, not VOLUME_IDZ.
        setParameter("Volumeids",val);
    }
}
