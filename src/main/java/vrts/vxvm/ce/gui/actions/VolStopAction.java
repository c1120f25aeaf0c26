/*
 * Stops volumes after a confirmation query. The title comes from the first volume's data, the
 * single- and multi-volume messages go to QueryConfirmation, and each volume it returns is stopped
 * with its own VmVolumeStop.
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
import vrts.vxvm.util.objects2.VmVolumeStop;

public class VolStopAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	private Vector volumes = new Vector();

	public VolStopAction(VmVolume v) {
		super(VxVmCommon.resource.getText("STOP_ID"));
		volumes.add(v);

	}

	public VolStopAction(Vector v) {
		super(VxVmCommon.resource.getText("STOP_ID"));

		// Shares the caller's Vector. The query uses whatever it holds when the action fires, and
		// it needs at least one element for the title.
		volumes = v;
	}

	public void actionPerformed(ActionEvent e) {
		String title = VxVmCommon.getLocalizedDialogTitle("STOP_ID",
				((VmVolume) volumes.elementAt(0)).getIData());
		String singleMsg = VxVmCommon.resource.getText("VOL_STOP_MSG_ID");
		String multiMsg = VxVmCommon.resource.getText("MULTI_VOL_STOP_MSG_ID");

		Vector selVolForInfo = new Vector();

		QueryConfirmation makeQuery = new QueryConfirmation(title, singleMsg,
				multiMsg, volumes);
		selVolForInfo = makeQuery.makeQuery();
		// A null query result stops nothing.
		if (selVolForInfo != null) {
			stopVolumes(selVolForInfo);
		}
	}

	/**
	 * Perform the volume stop.
	 * 
	 * @param stopVols
	 *            Volume objects that are to be stopped
	 * 
	 */
	public void stopVolumes(Vector stopVols) {
		// A failing stop is reported, and the remaining volumes are still stopped.
		for (int i = 0; i < stopVols.size(); i++) {
			try {
				VmVolume vol = ((VmVolume) (stopVols.elementAt(i)));
				// Nothing is configured or tracked as a task, since this class extends
				// AbstractAction.
				VmVolumeStop stop = new VmVolumeStop(vol);
				stop.doOperation();
			} catch (XError e) {
				// The error title is the plain STOP_ID text, not the localized dialog title used
				// for the query.
				JOptionPane.showMessageDialog(null, e.getMessage(),
						VxVmCommon.resource.getText("STOP_ID"),
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
