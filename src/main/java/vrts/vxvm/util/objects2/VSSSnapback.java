package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * An operation for doing a snapback.
 */
public class VSSSnapback extends VmOperation
{

    /**
     * Construct a VSSSnapback operation.
     * @param obj the VSSSnapback operation object
     */
    public VSSSnapback(VmObject obj)
    {
	// Opcode 12008 is snapback, on the same interfaces as snapshot and restore.
	super(0,Codes.VSS_COMPONENT_SNAPBACK);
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
     * Set the Component Name
     */
    final public void setComponent(String val) throws XError
    {
	setParameter("ComponentName",val);  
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
     * Set the SyncSnapback  option
     */
    final public void setSyncSnapback(boolean value) throws XError
    {
         // The key is lowercase syncSnapback, unlike the ForceSnapBack key above.
         setParameter("syncSnapback",value);
    }

    /**
     * Set the VxIbcCommand option
     */
    final public void setVxIbcCommand(String value) throws XError
    {
         // The key vxibc_command is the same one VSSSnapshot sends.
         setParameter("vxibc_command",value);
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

}
