/*
 * Builds the ISNS_CREATE_DDS operation for a VmObject, sharing its interface identifiers with
 * IsnsCreateDd.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class IsnsCreateDds extends VmOperation {
    public IsnsCreateDds(final VmObject object){
    super(0, Codes.ISNS_CREATE_DDS);
    setLegacyInterface("{CF79AC17-6C45-43EB-A3A9-DB2EB8830A17}");
    setRbaInterface("{d3e8a008-e2ea-4a3a-8f1a-96f2005493b6}");
    setObject(object);
    }

    public final void setDdsName(final String ddsName) throws XError {
	setParameter("Ddsname", ddsName);
    }

    /**
     * Unlike setIscsiname in IsnsCreateDd, this takes a raw Vector of ids, passed whole under
     * Ddid.
     */
    public final void setDdid(final Vector ddIds) throws XError {
	setParameter("Ddid", ddIds);
    }
}
