/*
 * Builds a VSS XML-files operation for an object; callers add the writer name and the target
 * directory as string parameters before dispatch.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmMiscXMLFilesGet extends VmOperation {

	public VmMiscXMLFilesGet(VmObject object) {
		super(0, Codes.VSS_XMLFILES);
		setLegacyInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
		setRbaInterface("{6d640ac3-03c9-41fe-8d83-772cb00f56a2}");	
		setObject(object);
	}

	public final void setWriterName(String v) throws XError {
		setParameter("WriterName", v);
	}

	public final void setDirectory(String v) throws XError {
		setParameter("XMLDirectory", v);
	}
}
