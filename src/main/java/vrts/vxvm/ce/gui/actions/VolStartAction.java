/*
 * Starts volumes after a confirmation query. The title comes from the first volume's data, the
 * single- and multi-volume messages go to QueryConfirmation, and each volume it returns is started
 * with its own VmVolumeStart.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeStart;

public class VolStartAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	private Vector volumes = new Vector();

	public VolStartAction(VmVolume v) {
		super(VxVmCommon.resource.getText("START_ID"));
		volumes.add(v);

	}

	public VolStartAction(Vector v) {
		super(VxVmCommon.resource.getText("START_ID"));
		// Shares the caller's Vector. The query uses whatever it holds when the action fires, and
		// it needs at least one element for the title.
		volumes = v;
	}

	public void actionPerformed(ActionEvent e) {
		String title = VxVmCommon.getLocalizedDialogTitle("START_ID",
				((VmVolume) volumes.elementAt(0)).getIData());
		String singleMsg = VxVmCommon.resource.getText("VOL_START_MSG_ID");
		String multiMsg = VxVmCommon.resource.getText("MULTI_VOL_START_MSG_ID");
		Vector selVolForInfo = new Vector();

		QueryConfirmation makeQuery = new QueryConfirmation(title, singleMsg,
				multiMsg, volumes);
		selVolForInfo = makeQuery.makeQuery();
		// A null query result starts nothing.
		if (selVolForInfo != null) {
			startVolumes(selVolForInfo);
		}
	}

	/**
	 * Perform the volume start.
	 * 
	 * @param startVols
	 *            Volume objects that are to be started
	 * 
	 */
	public void startVolumes(Vector startVols) {
		// An XError on one volume is shown to the user, and the remaining volumes are still
		// started.
		for (int i = 0; i < startVols.size(); i++) {
			VmVolume vol = ((VmVolume) (startVols.elementAt(i)));
			try {
				// Nothing is configured or tracked as a task, since this class extends
				// AbstractAction.
				VmVolumeStart start = new VmVolumeStart(vol);
				start.doOperation();
			} catch (XError e) {
				// The error title uses the failing volume's own data rather than the first
				// volume's data used for the query title.
				JOptionPane.showMessageDialog(null, e.getMessage(),
						VxVmCommon.getLocalizedDialogTitle("START_ID", vol.getIData()),
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
