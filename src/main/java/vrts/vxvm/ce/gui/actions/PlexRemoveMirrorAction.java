package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmPlexRemovemirror;

/**
 * Removes the mirror of each plex in the vector after confirmation. A single
 * plex may also be passed in.
 */

public class PlexRemoveMirrorAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;

	private Vector plexes;

	public PlexRemoveMirrorAction(VmPlex plex) {
		super(VxVmCommon.resource.getText("REMOVE_MIRROR_ID"));
		plexes = new Vector();
		plexes.add(plex);
	}

	public PlexRemoveMirrorAction(Vector p) {
		super(VxVmCommon.resource.getText("REMOVE_MIRROR_ID"));
		plexes = p;
	}

	/**
	 * Expects at least one plex; an empty vector fails in elementAt(0) when building the dialog
	 * title.
	 */
	public void actionPerformed(ActionEvent ae) {
		String header = VxVmCommon.getLocalizedDialogTitle("REMOVE_MIRROR_ID",
				((VmPlex) plexes.elementAt(0)).getIData());
		String singleMsg = VxVmCommon.resource.getText("PLEX_REMOVE_MIRROR_MSG_ID");
		String multiMsg = VxVmCommon.resource.getText("MULTI_PLEX_REMOVE_MIRROR_MSG_ID");

		Vector immediate = new Vector();
		QueryConfirmation qc;
		Vector qcResult;

		// The confirmation may return a subset of the plexes; only those returned are processed,
		// and null means the user cancelled.
		qc = new QueryConfirmation(header, singleMsg, multiMsg, plexes);
		qcResult = qc.makeQuery();
		if (qcResult != null) {
			removeMirror(qcResult);
		}
	}

	/**
	 * removes the mirror of each plex in the vector; a failure is shown and
	 * the remaining plexes are still processed
	 */

	public void removeMirror(Vector plexes) {
		// Each plex has its own try, so an XError from one plex is shown and
		// processing continues with the rest.
		for (int i = 0; i < plexes.size(); i++) {
			try {
				VmPlex plex = (VmPlex) plexes.elementAt(i);
				VmPlexRemovemirror mop = new VmPlexRemovemirror(plex);
				configureOperation(mop);
				OperationResponse opResult = mop.doOperation();
			} catch (XError ex) {
				JOptionPane.showMessageDialog(null, String.valueOf(ex.getMessage()),
						VxVmCommon.resource.getText("REMOVE_MIRROR_ID"), JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Returns null; the work is done per plex in removeMirror.
	 */
	public OperationResponse doOperation() throws XError {
		return null;
	}

}
