/*
 * Builds a disk selection dialog on a disk group, in one of two forms. The first constructor
 * stacks a VmLayoutPanel above a VmAssignDiskPanel and tells the layout panel how many disks are
 * listed. The second shows only the disk panel. OK requires at least one selected disk unless
 * auto-select is on, and sets operationOK for callers to read after the dialog closes. The getters
 * pass straight through to the two panels.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.util.resource.VLocalizedResource;

/**
 * Dialog for selecting disks, optionally together with a volume layout.
 * 
 */
public class VmSelectDiskDialog extends VmTaskDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * True when the dialog was confirmed with OK
	 */
	public boolean operationOK = false;

	/**
	 * User Interface components
	 */
	private VmAssignDiskPanel assignDiskPanel;
	/**
	 * Set only by the first constructor; in the second form it stays null, so the layout getters
	 * need the first form.
	 */
	private VmLayoutPanel pnlLayout;

	/**
	 * Display the disk selection dialog together with the layout panel
	 * 
	 * @param parent
	 * @param dg
	 */
	public VmSelectDiskDialog(VBaseFrame parent, VmDiskGroup dg, VmVolume volume,
			boolean activatePoolDiskTab) {
		super(parent, true, "SelectDiskDialog_Select_Disk_ID", dg);

		pnlLayout = new VmLayoutPanel(volume);
		assignDiskPanel = new VmAssignDiskPanel(dg, volume,
				activatePoolDiskTab, true);

		final Vector displayedDisks = assignDiskPanel.getDisplayedDisks();
		// The layout panel gets the number of listed disks and a reference back to this dialog.
		pnlLayout.setDisksNum(displayedDisks.size());
		pnlLayout.setSelectDiskParent(this);

		VContentPanel mainPanel = new VContentPanel();

		assignDiskPanel.setPreferredSize(new Dimension(550, 300));

		int gridy = 0;
		mainPanel
				.setConstraints(0, gridy++, 1, 1, 1.0, 1.0,
						GridBagConstraints.WEST, GridBagConstraints.BOTH,
						VGuiGlobals.emptyInsets, 0, 0);
		mainPanel.add(pnlLayout);

		mainPanel.placeSeparator(8, 8);

		// The first placement advanced gridy to 1 for the separator, and this moves it to 2 so the
		// disk panel goes below.
		gridy++;
		mainPanel
				.setConstraints(0, gridy++, 1, 1, 1.0, 1.0,
						GridBagConstraints.WEST, GridBagConstraints.BOTH,
						VGuiGlobals.emptyInsets, 0, 0);
		mainPanel.add(assignDiskPanel);

		setVContentPanel(mainPanel);

	}

	/**
	 * Display the disk selection dialog without the layout panel.
	 * 
	 * @param parent
	 * @param dg
	 */
	public VmSelectDiskDialog(VBaseFrame parent, VmDiskGroup dg,
			boolean activatePoolDiskTab, boolean detachNewVol) {
		super(parent, false, "SelectDiskDialog_Select_Disk_ID", dg,
				detachNewVol);

		assignDiskPanel = new VmAssignDiskPanel(dg, activatePoolDiskTab);

		VContentPanel mainPanel = new VContentPanel();

		mainPanel
				.setConstraints(0, 0, 1, 1, 1.0, 1.0,
						GridBagConstraints.WEST, GridBagConstraints.BOTH,
						VGuiGlobals.emptyInsets, 0, 0);
		mainPanel.add(assignDiskPanel);

		setVContentPanel(mainPanel);

		pack();
	}

	protected void okAction(ActionEvent evt) {
		// With auto-select off, a null or empty selection shows a warning and returns, leaving the
		// dialog open and operationOK false.
		if (!assignDiskPanel.getAutoSelect()) {
			Vector selDisksVector = new Vector();
			selDisksVector = assignDiskPanel.getSelectedDisks();
			if ((selDisksVector == null) || (selDisksVector.size() == 0)) {
				VOptionPane.showMessageDialog(this, VxVmCommon.resource
						.getUMIMessage("AddMirrorDLG_ERROR", VLocalizedResource.WARNING), VxVmCommon.resource
						.getText("PRODUCT_NAME"),
						JOptionPane.WARNING_MESSAGE);
				return;
			}
		}
		// Set before the parent's OK handling so the flag is already true once the dialog closes.
		operationOK = true;

		/* Invoke the parents if disk selected */
		super.okAction(evt);
		enableDoAction(true);
		return;
	}

	protected void cancelAction(ActionEvent evt) {
		// Reset so a dialog cancelled after an earlier OK reports false.
		operationOK = false;
		super.cancelAction(evt);
	}

	public void helpAction(ActionEvent evt) {
		VxVmCommon.showDocument("SnapStartDialog", this);

	}

	public Vector getSelectedDisks() {
		return assignDiskPanel.getSelectedDisks();
	}

	public int getSelectedLayout() {
		return pnlLayout.getSelectedLayout();
	}

	public int getNumberColumns() {
		return pnlLayout.getNumberColumns();
	}

	public int getStripedSize() {
		return pnlLayout.getStripedSize();
	}

	public int getMirroredAcross() {
		return pnlLayout.getMirroredAcross();
	}

	public int getStripedAcross() {
		return pnlLayout.getStripedAcross();
	}

	public boolean getOperationOK() {
		return operationOK;
	}

	/**
	 * selectDiskVector must not be null; the layout disk count is updated only when the layout
	 * panel exists.
	 */
	public void setSelDisks(Vector selectDiskVector) {
		assignDiskPanel.setSelDisks(selectDiskVector);
		if (pnlLayout != null) {
			pnlLayout.setDisksNum(selectDiskVector.size());
		}
	}

	public boolean isAutoSelect() {
		return assignDiskPanel.isAutoSelect();
	}

	/**
	 * Shows the required-information text when isRequired is true and the desired-information text
	 * otherwise.
	 */
	public void updateAttrInfoMessage(boolean isRequired) {
		new String(VxVmCommon.resource.getText("DESIRED_INFO"));
		String str;
		if (isRequired) {
			str = VxVmCommon.resource.getText("REQUIRED_INFO");
		} else {
			str = VxVmCommon.resource.getText("DESIRED_INFO");
		}
		setInfoMessage(str);
	}

}
