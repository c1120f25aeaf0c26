/*
 * Builds an operation, tagged with the VSS add-diff-area code and a fixed interface ID, that adds
 * diff-area storage to a volume. Its setters store the source volume, target volume and maximum
 * size.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.Property;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmVolumeAddSStorage extends VmOperation {

	private static final String INTERFACE_ID = "{22fbdcdb-fcde-40d6-84c0-d9b2d0462570}";

	public VmVolumeAddSStorage(VmObject obj) {
		super(0, Codes.VSS_ADD_DIFFAREA);
		setObject(obj);
		setInterface(INTERFACE_ID);
	}

	public final void setDiffAreaSize(Vector dadasize) throws XError {
		Property prop = new Property();
		prop.setKey("MaxDiffAreaSize");
		// The size vector goes into an explicitly built Property with property type 4, rather than
		// through setParameter with a name and value.
		prop.setPropertyType(4);
		prop.setValue(dadasize);
		setParameter(prop);
	}

	public final void setTargetVolume(Vector targetVolume) throws XError {
		setParameter("TargetVolume", targetVolume);
	}

	public final void setSourceVolume(Vector sourceVolume) throws XError {
		setParameter("SourceVolume", sourceVolume);
	}

}
