/*
 * Aborts space reclamation on chosen volumes. actionPerformed builds a title from the first
 * volume's data and lets QueryConfirmation pick which volumes to act on. It passes that list to
 * doOperation, which builds a single reclaim-abort command for all of them through the misc object
 * of the first confirmed volume.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscReclaimAbort;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

public class VolReclaimAboreAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	private Vector volumes = new Vector();

	public VolReclaimAboreAction(Vector volumes) {
		super(VxVmCommon.resource.getText("VOL_RECLAIM_ABORT_ID"));
		this.volumes = volumes;
	}

	public VolReclaimAboreAction(VmVolume vol) {
		super(VxVmCommon.resource.getText("VOL_RECLAIM_ABORT_ID"));
		volumes.add(vol);
	}

	public void actionPerformed(ActionEvent e) {
		
		Vector ret = null;
		
		// Confirmation dialog on multiple volume selection
		String title = VxVmCommon.getLocalizedDialogTitle("VOL_RECLAIM_ABORT_ID", 
				((VmVolume)volumes.elementAt(0)).getIData());

		String msg = VxVmCommon.resource.getText("ABORT_RECLAIM_VOL_MSG");
		String msg1 = VxVmCommon.resource.getText("MULTI_ABORT_RECLAIM_VOL_MSG");
		Vector reqVol = new Vector();
		QueryConfirmation qc = new QueryConfirmation(title,msg,msg1,volumes);
		// A null result skips the operation entirely.
		ret = qc.makeQuery();
		if (ret != null) {
			try {
				doOperation(ret);
			} catch (XError xe) {
				return;
			}			
		}

	}
	
	/**
	 * Ids are collected from ret, so the abort covers only the volumes the user confirmed.
	 */
	public void doOperation(Vector ret) throws XError {
		// ret must be non-empty; elementAt(0) throws otherwise.
		VmMisc miscObject = VmObjectFactory.getMiscObject(
				((VmVolume)ret.elementAt(0)).getIData());
		int reclaimAbortRegion = 1;
		Vector reclaimAbortObject = new Vector();
		// For example, two confirmed volumes give a two-element id list sent in one command, not
		// two commands.
		for (int i = 0; i < ret.size(); i++) {
			reclaimAbortObject.add(((VmVolume)ret.elementAt(i)).getId());
		}
		
		try {
			VmMiscReclaimAbort cmd = new VmMiscReclaimAbort(miscObject);
			cmd.ReclaimAbortType(VxVmLibCommon.RECLAIM_VOLUME);
			cmd.setReclaimAbortRegion(reclaimAbortRegion);
			cmd.setReclaimAbortObject(reclaimAbortObject);
			cmd.doOperation();
		} catch(XError e) {
			return;
		}
	}
}
