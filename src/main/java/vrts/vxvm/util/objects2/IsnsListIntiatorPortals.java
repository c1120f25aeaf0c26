/*
 * Builds the ISNS_LIST_INITIATOR_PORTALS operation for a VmObject. The adapter is passed as a
 * VmInitiatorAdapter under Initiatoradapterobjid, a different key from the login operation's
 * Initiatoradapterid.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class IsnsListIntiatorPortals extends VmOperation {
    public IsnsListIntiatorPortals(final VmObject object){
    super(0, Codes.ISNS_LIST_INITIATOR_PORTALS);
    setLegacyInterface("{B77CF1EA-7031-4C97-8A2B-933E7F15307F}");
    setRbaInterface("{1161095c-87cf-431b-97d7-e30ba3a15e41}");
    setObject(object);
    }
    
    public final void setInitiatorAdapterId(final VmInitiatorAdapter adapter) throws XError {
	setParameter("Initiatoradapterobjid", adapter);
    }
}
