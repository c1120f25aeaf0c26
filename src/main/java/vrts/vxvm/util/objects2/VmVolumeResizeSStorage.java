/*
 * Builds the shadow-storage diff-area change for a volume under VSS_CHANGE_DIFFAREA, registering
 * only a legacy interface and no RBA one. The size is wrapped in an explicitly typed Property,
 * while the source and target volumes are passed as plain vector parameters.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.Property;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmVolumeResizeSStorage extends VmOperation {

    public VmVolumeResizeSStorage(VmObject vmobject) {
	super(0, Codes.VSS_CHANGE_DIFFAREA);
	setObject(vmobject);
	setLegacyInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
    }

    /**
     * The key is set on a hand-built Property instead of going through the key/value setter,
     * because the property type must be given explicitly.
     */
    final public void setDiffAreaSize(Vector DiffAreaSize) throws XError {
	 Property diffAreaSizeProperty=new Property();
            diffAreaSizeProperty.setKey("MaxDiffAreaSize");
            // 4 marks a vector-valued property
            diffAreaSizeProperty.setPropertyType(4);
            diffAreaSizeProperty.setValue(DiffAreaSize);
	setParameter(diffAreaSizeProperty);
    }

    final public void setTargetVolume(Vector TargetVolume) throws XError {
        setParameter("TargetVolume", TargetVolume);
    }

    final public void setSourceVolume(Vector SourceVolume) throws XError {
        setParameter("SourceVolume", SourceVolume);
    }

}
