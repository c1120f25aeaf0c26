package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmSelectVolumeDialog;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.validators.VolumeOpValidator;

/**
 * this class to facilitate changes to selected volume(s).
 */
public class ResizeVolumeAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;

	/**
	 * custom data obj
	 */
	private IData data = null;

	public ResizeVolumeAction(IData data, String name) {
		super(name);

		this.data = data;
	}

	/**
	 * checks whether the volume may be resized.
	 * 
	 * @param vol
	 * @return true if the volume type allows it and the volume can be resized.
	 */
	private boolean checkVolEligibility(VmVolume vol) {
		Property p = vol.getIData().getProperty("LDM VOLUME TYPE");

		// only volumes of LDM type 10 qualify when the property is present
		if (p != null) {
			// The cast assumes the property value is a Uint32; any other type throws
			// ClassCastException.
			Uint32 type = (Uint32) p.getValue();
			if (type.longValue() != 10) {
				return false;
			}
		}

		Vector v = new Vector();
		v.add(vol);
		if (VolumeOpValidator.canResize(v)) {
			return true;
		}

		return false;
	}

	public void actionPerformed(ActionEvent e) {
		Vector volumes = new Vector();

		// Collects the volumes under data and keeps only the eligible ones; if none qualify,
		// nothing is shown.
		Vector vmVolumes = VmObjectFactory.createVolumes(VxVmCommon.getObjects(data, "vrts_vxvm_volume"));

		if ((vmVolumes != null) && (vmVolumes.size() > 0)) {
			for (int i = 0; i < vmVolumes.size(); i++) {
				VmVolume v = (VmVolume) vmVolumes.elementAt(i);
				if (checkVolEligibility(v) == true) {
					volumes.add(v);
				}
			}
		}

		if ((volumes != null) && (volumes.size() > 0)) {
			VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
			String header = VxVmCommon.getLocalizedDialogTitle("SelectVolumeDialog_TITLE",
					((VmVolume) volumes.elementAt(0)).getIData());

			// 2 selects the resize mode of the dialog
			VmSelectVolumeDialog dlg = new VmSelectVolumeDialog(parentFrame, header, volumes, 2);
		}
	}

}
