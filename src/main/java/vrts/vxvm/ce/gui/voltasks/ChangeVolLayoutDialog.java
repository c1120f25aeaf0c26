/*
 * Runs the change layout task for one volume. The constructor shares one CVLInfo between a command
 * panel (ChangeVolLayCP) and a CVLDetailPanel, then shows the dialog. OK and Apply delegate to the
 * command panel's startRelayout, and only on success do they go on to the base dialog's handling.
 * doTask starts the layout operation asynchronously and hands its progress task to a new
 * LayoutTaskListener. dispose releases the shared data, the detail panel and the command panel
 * before the window itself.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeChangelayout;

/**
 * Dialog that changes the layout of a volume.
 */
public class ChangeVolLayoutDialog extends VmTaskDialog {

	private static final long serialVersionUID = 1L;
	private ChangeVolLayCP cp;
	private VBaseFrame frame;
	protected VmVolume volume;
	protected VmVolume newVolume;
	protected VmDiskGroup dg;
	protected CVLDetailPanel detailPanel = null;
	protected CVLInfo sharedInfo = new CVLInfo();
	private VmProgress progressTask;
	private LayoutTaskListener progressListener;

	/** Constructor with no frame configuration.
	 */
	public ChangeVolLayoutDialog(VmVolume volume) {
		this(new VBaseFrame(), volume);

	}

	/** Constructor.
	 */
	public ChangeVolLayoutDialog(VBaseFrame frame, VmVolume volume) {
		super(frame, true, "VolChangeLayoutAction_ID", volume);
		this.frame = frame;
		this.volume = volume;
		// newVolume starts as the original volume; setVolume changes only newVolume, and getVolume
		// returns it.
		this.newVolume = volume;
		// Share
		this.sharedInfo.volume = this.volume;
		dg = this.volume.getDiskGroup();
		cp = new ChangeVolLayCP(frame, this, this.volume, this.dg, sharedInfo);
		setVContentPanel(cp);
		detailPanel = new CVLDetailPanel(frame, this, sharedInfo);
		setDetailPanel(detailPanel);
		setVisible(true);
		upperLeft();

	}

	protected void okAction(ActionEvent e) {
		setWaitCursor(true);
		// If startRelayout returns false, the base OK handling is skipped, so the dialog stays
		// open for corrections.
		if (cp.startRelayout()) {
			super.okAction(e);
		}
		setWaitCursor(false);
	}

	protected void applyAction(ActionEvent e) {
		setWaitCursor(true);
		if (cp.startRelayout()) {
			super.applyAction(e);
		}
		setWaitCursor(false);
	}

	protected void resetAction(ActionEvent e) {
		// Reset restores the name and layout to the current getVolume volume, which may differ
		// from the one the dialog opened with.
		cp.resetVolumeNameField(getVolume().getName());
		cp.updateForNewVolume(this.getVolume());
		detailPanel.clearAll();

		super.resetAction(e);
	}

	protected void cancelAction(ActionEvent e) {
		// Closes a monitor window the command panel may have opened, so it does not outlive the
		// dialog.
		if (cp.getMonitorDialog() != null) {
			cp.getMonitorDialog().dispose();
		}
		super.cancelAction(e);
	}

	protected void helpAction(ActionEvent e) {
		setWaitCursor(true);
		showHelpDocument("ChangeLayoutDialog");
		setWaitCursor(false);
	}

	/**
	 * Enables or disables the OK and Apply buttons.
	 */
	protected void enableOkApply(boolean state) {
		actionPanel.okEnabled(state);
		actionPanel.applyEnabled(state);
	}

	/**
	 * Starts the change layout operation asynchronously
	 * and hands its task to the progress listener.
	 *
	 * @return  boolean false if error occurs, else success.
	 */
	protected boolean doTask() {
		VmVolumeChangelayout op = getChangeLayoutOp();
		// A new listener is made on each call, replacing any earlier one returned by getListener.
		progressListener = new LayoutTaskListener(frame);
		try {
			op.setShowErrors(true);
			op.setAsynchronous(true);
			OperationResponse resp = op.doOperation();
			// The task is stored and passed to the listener before the result is checked, so
			// getProgressTask is set even when the operation reports failure.
			progressTask = op.getTask();
			progressListener.setProgressTask(progressTask);
			// Any non-zero result code counts as failure; with setShowErrors(true) the error is
			// presumably shown by the operation itself.
			if (resp.getResult() != 0L) {
				return false;
			}
		} catch (XError e) {
			Bug.log(e);
			return false;
		}
		return true;
	}

	public void setVolume(VmVolume volume) {
		this.newVolume = volume;
	}

	public VmVolume getVolume() {
		return this.newVolume;
	}

	public VmDiskGroup getDiskGroup() {
		return this.dg;
	}

	public VmVolumeChangelayout getChangeLayoutOp() {
		return cp.getChangeLayoutOp();
	}

	public VmProgress getProgressTask() {
		return progressTask;
	}

	public LayoutTaskListener getListener() {
		return progressListener;
	}

	public String getID() {
		return "ChangeVolLayoutDialog";
	}

	public void cleanup() {
		cp = null;
		volume = null;
		newVolume = null;
		dg = null;
		detailPanel = null;
		sharedInfo = null;
		progressTask = null;
	}

	/**
	 * Panels release their references first; cleanup then nulls this dialog's fields. The null
	 * checks skip the panel cleanups on a second dispose.
	 */
	public void dispose() {
		if (Bug.DEBUGFINALIZE) {
			Bug.finalize("Dispose: " + getID());
		}
		if (sharedInfo != null) {
			sharedInfo.cleanup();
		}
		if (detailPanel != null) {
			detailPanel.cleanup();
		}
		if (cp != null) {
			cp.cleanup();
		}
		cleanup();
		super.dispose();
	}
}
