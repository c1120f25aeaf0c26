package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.plextasks.VmAttachPlexDialog;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmPlexAttachmirror;

/**
 * Attaches mirrors to plexes after the user confirms them.
 */
public class PlexAttachMirrorAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;

	private Vector plexes;

	private VmAttachPlexDialog dialog;

	/**
	 * This is the constructor class for PlexAttachMirrorAction.
	 */
	public PlexAttachMirrorAction(VmPlex plex) {
		super(VxVmCommon.resource.getText("ATTACH_MIRROR_ID"));
		plexes = new Vector();
		plexes.add(plex);
	}

	/**
	 * This is the constructor class for PlexAttachMirrorAction.
	 */
	public PlexAttachMirrorAction(Vector plexes) {
		super(VxVmCommon.resource.getText("ATTACH_MIRROR_ID"));
		this.plexes = plexes;
	}

	/**
	 * This method is called to attach the mirror.
	 */
	public void actionPerformed(ActionEvent e) {

		// Only the first plex is checked; without a volume the action quietly does nothing.
		if (((VmPlex) plexes.elementAt(0)).getVolume() == null) {
			return;
		}
		String title = VxVmCommon.getLocalizedDialogTitle("ATTACH_MIRROR_ID",
				((VmPlex) plexes.elementAt(0))
						.getIData());
		String message = VxVmCommon.resource.getText("PLEX_ATT_MIRROR_MSG_ID");
		String multi_msg = VxVmCommon.resource
				.getText("MULTI_PLEX_ATT_MIRROR_MSG_ID");
		Vector selectedPlexes = new Vector();
		QueryConfirmation qc = new QueryConfirmation(title, message,
				multi_msg, plexes);
		Vector attachedPlexes = qc.makeQuery();
		if (attachedPlexes != null) {
			attachMirror(attachedPlexes);
		}
	}

	/**
	 * This method attaches the mirrors of the given plexes.
	 */
	public void attachMirror(Vector attachedPlexes) {
		// Each plex has its own try, so an XError is logged and the remaining plexes are still
		// attached.
		for (int i = 0; i < attachedPlexes.size(); ++i) {
			try {
				VmPlex attachedPlex = (VmPlex) attachedPlexes.elementAt(i);
				VmPlexAttachmirror attachmirror = new VmPlexAttachmirror(
						attachedPlex);
				configureOperation(attachmirror);

				// Any OS type other than 0 runs the operation asynchronously.
				if (VxVmCommon.getOSType(attachedPlex) != 0) {
					attachmirror.setAsynchronous(true);
				}
				OperationResponse response = attachmirror.doOperation();

			} catch (XError e) {
				vrts.util.Bug.log(e);
			}
		}
	}

	public OperationResponse doOperation() throws XError {

		// This depends on dialog, which nothing in this class assigns.
		VmPlexAttachmirror plexAttachmirrorOp = dialog
				.getPlexAttachmirrorOp();
		configureOperation(plexAttachmirrorOp);
		return plexAttachmirrorOp.doOperation();
	}
}
