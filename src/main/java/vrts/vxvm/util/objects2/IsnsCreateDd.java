/*
 * Builds the ISNS_CREATE_DD operation for a VmObject, taking a name and the list of iSCSI names to
 * include.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class IsnsCreateDd extends VmOperation {
    public IsnsCreateDd(final VmObject object){
    super(0, Codes.ISNS_CREATE_DD);
    setLegacyInterface("{CF79AC17-6C45-43EB-A3A9-DB2EB8830A17}");
    setRbaInterface("{d3e8a008-e2ea-4a3a-8f1a-96f2005493b6}");
    setObject(object);
    }
    
    public final void setDdName(final String ddName) throws XError {
	setParameter("Ddname", ddName);
    }

    /**
     * The whole Vector of names is passed as a single Iscsiname parameter rather than one call per
     * name.
     */
    public final void setIscsiname(final Vector< String> iscsiNames) throws XError {
	setParameter("Iscsiname", iscsiNames);
    }

}
