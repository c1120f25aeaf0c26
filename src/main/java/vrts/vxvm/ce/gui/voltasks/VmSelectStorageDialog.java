package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;

/**
 * Dialog for selecting the storage to include or exclude.
 * 
 */
public class VmSelectStorageDialog extends VmTaskDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * User Interface components
	 */
	private VmAssignStoragePanel assignStoragePanel;

	/**
	 * True when the dialog was confirmed with OK
	 */
	public boolean operationOK = false;

	/**
	 * These fields are never read; the getters and setters below use the storage panel's own
	 * values.
	 */
	boolean ordered = false;
	int mirrorAcross = 200;
	int stripeAcross = 100;

	/**
	 * Create the storage selection dialog.
	 * 
	 * @param parent
	 * @param dg
	 *            Disk group to be used.
	 */
	public VmSelectStorageDialog(VBaseFrame parent, VmDiskGroup dg,
			boolean incompatible, boolean createLayOutPanel,
			boolean activatePoolDiskTab) {
		// The last constructor argument passes activatePoolDiskTab to the parent, and the
		// incompatible and createLayOutPanel arguments are not used.
		super(parent, false, "SelectDiskDialog_Select_Disk_ID", dg,
				activatePoolDiskTab);
		operationOK = false;

		assignStoragePanel = new VmAssignStoragePanel(dg, true, true);

		assignStoragePanel.setPreferredSize(new Dimension(550, 400));

		setVContentPanel(assignStoragePanel);
	}

	/**
	 * Handle pressing of the OK button.
	 * 
	 * @param evt
	 *            The action event.
	 */
	protected void okAction(ActionEvent evt) {
		// Callers read operationOK after the dialog closes, to tell OK from Cancel.
		operationOK = true;

		super.okAction(evt);
	}

	/**
	 * Handle pressing of the Cancel button.
	 * 
	 * @param evt
	 *            The action event.
	 */
	protected void cancelAction(ActionEvent evt) {
		operationOK = false;
		super.cancelAction(evt);
	}

	public void helpAction(ActionEvent evt) {
		showHelpDocument("NewPartitionSelectDisksScreen");
	}

	public Vector getIncludedStorage() {
		return assignStoragePanel.getIncludedStorage();
	}

	public void setIncludedStorage(Vector includedStorage) {
		assignStoragePanel.setIncludedStorage(includedStorage);
	}

	public Vector getExcludedStorage() {
		return assignStoragePanel.getExcludedStorage();
	}

	public void setExcludedStorage(Vector excludedStorage) {
		assignStoragePanel.setExcludedStorage(excludedStorage);
	}

	public int getMirrorAcross() {
		return assignStoragePanel.getMirrorAcross();
	}

	public void setMirrorAcross(int mirrorAcross) {
		assignStoragePanel.setMirrorAcross(mirrorAcross);
	}

	public int getStripeAcross() {
		return assignStoragePanel.getStripeAcross();
	}

	public void setStripeAcross(int stripeAcross) {
		assignStoragePanel.setStripeAcross(stripeAcross);
	}

	public boolean getOrdered() {
		return assignStoragePanel.getOrdered();
	}

	public void setOrdered(boolean ordered) {
		assignStoragePanel.setOrdered(ordered);
	}

	public boolean getOperationOK() {
		return operationOK;
	}

	public void setSelDisks(Vector selectDiskVector) {
		assignStoragePanel.setSelDisks(selectDiskVector);
	}

	public Vector getSelectedDisks() {
		return assignStoragePanel.getSelectedDisks();
	}

	public boolean isAutoSelect() {
		return assignStoragePanel.isAutoSelect();
	}

}
