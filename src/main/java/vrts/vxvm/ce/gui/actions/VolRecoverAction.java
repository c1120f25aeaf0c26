/*
 * Recovers volumes by starting them. After QueryConfirmation returns the volumes the user kept,
 * startVolumes runs a VmVolumeStart on each one in turn, synchronously.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeStart;

public class VolRecoverAction extends VmDefaultTaskAction
{

	private static final long serialVersionUID = 1L;
	private Vector volumes = new Vector();

	
	public VolRecoverAction(VmVolume vol) {
		super(VxVmCommon.resource.getText("VOLUME_RECOVER_ID"));
		volumes.add(vol);
	}

	public VolRecoverAction(Vector volumes) {
		super(VxVmCommon.resource.getText("VOLUME_RECOVER_ID"));
		this.volumes = volumes;
	}
	
	/**
	 * The title is built from the first volume, so an empty vector throws before any dialog
	 * appears.
	 */
	public void actionPerformed(ActionEvent e) {
		/*
		 * Put a dialog in to confirm the operation
		 */
		String title = VxVmCommon.getLocalizedDialogTitle("VOLUME_RECOVER_ID",
				((VmVolume)volumes.elementAt(0)).getIData()) ;
		String msg = VxVmCommon.resource.getText("VOL_RECOVER_MSG_ID");
		String msg1 = VxVmCommon.resource.getText("MULTI_VOL_RECOVER_MSG_ID");
		Vector reqVol = new Vector();
		QueryConfirmation qc = new QueryConfirmation(title,msg,msg1,volumes);
		reqVol = qc.makeQuery();
		// A null answer ends the action without starting anything.
		if (reqVol != null)
			startVolumes(reqVol);
		
	}
	
	/* start Volumes */
	public void startVolumes(Vector reqVol) {
			
			// An XError on one volume is shown to the user, and the remaining volumes are still
			// started.
			for (int i =0; i < reqVol.size() ; i++) {
				VmVolume vol = (VmVolume) reqVol.elementAt(i);
				try {
					// Each start is a separate request, so volumes started before a failing one
					// stay started.
					VmVolumeStart req = new VmVolumeStart(vol);
					req.doOperation();
				} catch (XError err) {
					// With a null parent the error box is placed on a default frame rather than
					// the application window; its title uses the failing volume's data.
					JOptionPane.showMessageDialog(null, err.getMessage(),
							VxVmCommon.getLocalizedDialogTitle("VOLUME_RECOVER_ID", vol.getIData()),
							JOptionPane.ERROR_MESSAGE);
				}
			}
			
		}
	
}
