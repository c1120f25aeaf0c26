package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.Property;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.FFRVolumeDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Menu action for FFR on a volume; it is enabled only for a local, mounted, non-snapshot volume
 * that has snapshots.
 */
public class VolFFRAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	private VmVolume volume;

	public VolFFRAction(VmVolume vol) {
		super(VxVmCommon.resource.getText("FFRAction_ID"));
		volume = vol;

		// Each check below disables the action and returns, so the first failing check decides.
		if (!VxVmLibCommon.IsLocalHost(volume.getIData())) {
			setEnabled(false);
			return;
		}

		Property prop = volume.getIData().getProperty("DRIVE LETTER");
		if (prop == null) {
			setEnabled(false);
			return;
		}

		// An empty drive letter still passes if the volume has at least one mount point.
		if (prop.getValue().toString().length() == 0) {
			Vector mountPoint = VxVmLibCommon.getMountPoint(volume.getIData());

			// volume has neither a drive letter nor a mount point
			if ((mountPoint == null) || (mountPoint.size() == 0)) {
				setEnabled(false);
				return;
			}
		}

		// only non-snapshot volume can perform this FFR
		if (!volume.isSnap()) {
			Vector snapShots = volume.getSnapShots();	// get all snapshot on the volume

			if ((snapShots == null) || (snapShots.size() == 0)) {
				setEnabled(false);
				return;
			} else {
				setEnabled(true);
				return;
			}
		} else {
			// this is a snapshot volume
			setEnabled(false);
		}
	}

	public char getShortCut() {
		return VxVmCommon.resource.getMnemonic("FFRAction_ID");
	}

	/**
	 * Invoked when an action occurs.
	 */
	public void actionPerformed(ActionEvent e) {
		VBaseFrame parent=(VBaseFrame)Environment.getParentFrame();
		new FFRVolumeDialog(parent, volume);
	}

}
