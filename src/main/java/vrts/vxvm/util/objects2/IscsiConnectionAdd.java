package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * This class contains the set and get methods for the IscsiConnectionAdd operation
 * @pre connect to a iscsi ddd node through iddr adaptor
 */
public class IscsiConnectionAdd extends VmOperation {



      public IscsiConnectionAdd(VmObject obj) {

          // Both numbers passed to the base constructor are zero here.
          super(0, Codes.SESSION_ADD_CONNECTION);

          // set the interface ID
          final String OB_INTERFACE = "{AC583804-0CFF-47D1-9660-279D5A684D6B}";
          this.setLegacyInterface(OB_INTERFACE);

          // set the interface ID
          final String RBA_INTERFACE = "{1353E733-DFB0-478f-96B3-27368B454801}";
          this.setRbaInterface(RBA_INTERFACE);

         // set the object id
          setObject(obj);
    }


    /**
     * @param value java.lang.String the name of the initiator added
     */
    public final void setInitiatorAdapterName(java.lang.String value)
                                            throws XError{
        // The key strings keep their odd capitalisation, such as "Initiatoradaptername" and
        // "Targetportal", and must match exactly.
        setParameter("Initiatoradaptername", value);
    }


    /**
     * @param value java.lang.String the target portal
     */
    public final void setTargetPortal(java.lang.String value)
        throws XError{
        setParameter("Targetportal", value);
    }

     /**
     * @param value: long the adapter port
     */
    public final void setInitiatorAdapterPort(long value)
        throws XError{
        // The port is sent as a long.
        setParameter("InitiatorAdapterPort", value);
    }

} // ISCSIConnectionAdd
