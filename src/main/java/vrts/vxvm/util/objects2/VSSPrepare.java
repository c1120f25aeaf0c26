package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * An operation to prepare a snapshot.
 * Some of the params are
 * <ul>
 * <li>WriterName                     - Name of writer
 * </ul>
 * </p>
 */

public class VSSPrepare extends VmOperation
{
    /**
     * Construct a prepare operation.
     * @param obj the prepare object
     */
    public VSSPrepare(VmObject obj)
    {
	super(0,Codes.VSS_PREPARE_VOLUMES);
	setLegacyInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
	setRbaInterface("{f427391c-2e53-4fb1-a7dc-3929277cb617}");
	setObject(obj);
    }

    /**
     * Set the Componentid param
     */
    final public void setComponentid(VmComponent val) throws XError 
    {
       // Both overloads below write the same Componentid key, and whichever is called last wins.
       setParameter("Componentid",val);
    }

    /**
     * Set the Componentid param
     */
    final public void setComponentid(VmObject val) throws XError 
    {
       // This takes any VmObject, so it also covers component ids that are not typed as
       // VmComponent.
       setParameter("Componentid",val);
    }

    /**
     * Set the WriterName param
     */
    final public void setWriterName(String val) throws XError
    {
	setParameter("WriterName",val);
    }

    /**
     * Set the ComponentNamez param
     */
    final public void setComponentNamez(Vector val)  throws XError
    {
       // The name, type and id lists are separate parameters, and each is sent as given.
       setParameter("ComponentNamez",val);  
    }

    /**
     * Set the ComponentTypez param
     */
    final public void setComponentTypez(Vector val)  throws XError
    {
       setParameter("ComponentTypez",val);  
    }

    /**
     * Set the Componentidz param
     */
    final public void setComponentIDz(  Vector val)  throws XError
    {
       setParameter("Componentidz",val);  
    }
}
