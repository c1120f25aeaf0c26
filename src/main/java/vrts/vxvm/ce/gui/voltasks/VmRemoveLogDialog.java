/*
 * Lets the user remove logs from a volume in one of two ways: by picking log plexes from a
 * two-list panel (REMOVE_BY_LOG), or by entering a quantity and choosing storage (REMOVE_BY_DISK).
 * buildUI decides which controls exist from whether the volume is layered and from its OS type.
 * updateMethod swaps the log panel and the storage panel into one shared grid slot, and the combo
 * box drives it through actionPerformed. okAction runs validateData, which warns or asks for
 * confirmation, and only then calls the action's doOperation. Callers can read the choice through
 * getMethod, getVolRemoveLogOp and getPlexRemoveLogOps.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.ce.gui.widgets.VxVmStorageTreeTable2ListsPanel;
import vrts.vxvm.ce.gui.widgets.renderers.PlexCellRenderer;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmPlexRemovelog;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRemovelog;
import vrts.util.resource.VLocalizedResource;

public class VmRemoveLogDialog
	extends VmTaskDialog
	implements ActionListener {
	private static final long serialVersionUID = 1L;
	private VmVolume volume;
	private VmIAction action;

	private VContentPanel cp;
	/**
	 * These values double as combo box indexes: items are inserted at positions 0 and 1, so
	 * getSelectedIndex yields the method directly.
	 */
	public static final int REMOVE_BY_LOG = 1;
	public static final int REMOVE_BY_DISK = 0;

	private VLabel lblMethod;
	private VoComboBox cmbMethod;
	private VLabel lblQuantity;
	private VIntegerTextField txtQuantity;
	private List2ListPanel pnlLog;
	private VxVmStorageTreeTable2ListsPanel pnlStorage;

	/**
	 * Current removal method, set by buildUI and updateMethod and compared in actionPerformed to
	 * skip redundant swaps.
	 */
	private int method;
	/**
	 * Grid slot shared by pnlLog and pnlStorage; updateMethod keeps only one of them in cp at a
	 * time.
	 */
	private GridBagConstraints panelConstraints;

	public VmRemoveLogDialog(VBaseFrame parent, VmVolume volume, VmIAction action) {
		super(parent, true, "RemoveLogDialog_TITLE", volume);
		this.parent = parent;
		this.volume = volume;
		this.action = action;

		method = REMOVE_BY_LOG; // default

		buildUI();
	}

	private void buildUI() {
		VLabel lblName = new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID"));
		VLabel txtName = new VLabel(volume.getName());
		lblName.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VOLUME_NAME_DESCR"));
		lblName.setLabelFor(txtName);

		// Only a volume that is not layered gets the log plex list, filled with its log plexes;
		// for a layered volume pnlLog stays null.
		if (!volume.isLayered()) {
			pnlLog = new List2ListPanel();
			pnlLog.setDefaultListCellRenderer(new PlexCellRenderer());
			pnlLog.setPreferredSize(new Dimension(500, 200));

			pnlLog.setList1Title(VxVmCommon.resource.getText("RemoveLogDialog_AVAILABLE_LOGS"));
			pnlLog.setList2Title(VxVmCommon.resource.getText("RemoveLogDialog_SELECTED_LOGS"));
			pnlLog.setLeftPaneName(VxVmCommon.resource.getText("RemoveLogDialog_AVAILABLE_LOGS_LIST"));
			pnlLog.setLeftPaneDescription(VxVmCommon.resource.getText("RemoveLogDialog_AVAILABLE_LOGS_LIST_DESCR"));
			pnlLog.setRightPaneName(VxVmCommon.resource.getText("RemoveLogDialog_SELECTED_LOGS_LIST"));
			pnlLog.setRightPaneDescription(VxVmCommon.resource.getText("RemoveLogDialog_SELECTED_LOGS_LIST_DESCR"));

			pnlLog.removeList1Objects();
			pnlLog.removeList2Objects();
			pnlLog.addList1Objects(volume.getLogPlexes());
			method = REMOVE_BY_LOG;
		}

		// For OS type 0 the quantity field and storage panel are created only for a layered volume,
		// so a volume that is not layered depends on pnlLog and on the by-log method.
		if (VxVmCommon.getOSType(volume) != 0 || pnlLog == null) {
			// The method combo appears only when both panels will exist, that is, for a volume
			// that is not layered and an OS type other than 0.
			if (pnlLog != null) {
				lblMethod = new VLabel(VxVmCommon.resource.getText("RemoveLogDialog_REMOVE_LOGS"));
				cmbMethod = new VoComboBox(10);
				cmbMethod.insertItemAt(VxVmCommon.resource.getText("RemoveLogDialog_REMOVE_QUANTITY_DISK"), REMOVE_BY_DISK);
				cmbMethod.insertItemAt(VxVmCommon.resource.getText("RemoveLogDialog_REMOVE_LOG"), REMOVE_BY_LOG);
				cmbMethod.addActionListener(this);
				lblMethod.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("RemoveLogDialog_REMOVE_LOGS_DESCR"));
				lblMethod.setLabelFor(cmbMethod);
				MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("RemoveLogDialog_REMOVE_LOGS"), lblMethod);
			}

			lblQuantity = new VLabel(VxVmCommon.resource.getText("RemoveLogDialog_LOG_QUANTITY"));
			txtQuantity = new VIntegerTextField(5);
			lblQuantity.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("RemoveLogDialog_LOG_QUANTITY_DESCR"));
			lblQuantity.setLabelFor(txtQuantity);
			MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("RemoveLogDialog_LOG_QUANTITY"), lblQuantity);

			pnlStorage = new VxVmStorageTreeTable2ListsPanel(volume.getDiskGroup(), true, volume, true);
			pnlStorage.setPreferredSize(new Dimension(500, 200));
			pnlStorage.setList1Title(VxVmCommon.resource.getText("RemoveLogDialog_PRESERVED_STORAGE"));
			pnlStorage.setList2Title(VxVmCommon.resource.getText("RemoveLogDialog_REMOVAL_STORAGE"));

			// A layered volume has no log list, so it must start in the by-disk view.
			if (volume.isLayered()) {
				method = REMOVE_BY_DISK;
			}
			else {
				method = REMOVE_BY_LOG;
			}
		}

		cp = new VContentPanel();

		// y counts grid rows; skipped optional rows leave no gaps, and the swapped panel takes the
		// row after the separator.
		int y = 0;
		cp.add(lblName, new GridBagConstraints(0, y, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 1, 5), 0, 0));
		cp.add(txtName, new GridBagConstraints(1, y++, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));

		if (cmbMethod != null) {
			cp.add(lblMethod, new GridBagConstraints(0, y, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 5), 0, 0));
			cp.add(cmbMethod, new GridBagConstraints(1, y++, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));
		}

		if (txtQuantity != null) {
			cp.add(lblQuantity, new GridBagConstraints(0, y, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 5), 0, 0));
			cp.add(txtQuantity, new GridBagConstraints(1, y++, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 15, 0), 0, 0));
		}

		cp.add(new VoSeparator(), new GridBagConstraints(0, y++, 4, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 0), 0, 0));

		panelConstraints = new GridBagConstraints(0, y, 4, 3, 1, 1, GridBagConstraints.SOUTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);

		// updateMethod runs first and stores method, so any action event that setSelectedIndex
		// raises finds no change in actionPerformed and triggers no second swap.
		updateMethod(method);
		if (cmbMethod != null) {
			cmbMethod.setSelectedIndex(method);
		}

		setVActionPanel(new VActionPanel(true, false, false, true, false, true));
		setVContentPanel(cp);
	}

	/**
	 * The wait cursor covers validation, which may show dialogs. A failed validation keeps the
	 * dialog open, while an XError from doOperation is only logged and the dialog still closes.
	 */
	protected void okAction(ActionEvent e) {
		setWaitCursor(true);
		if (validateData()) {
			try {
				action.doOperation();
			}
			catch (XError err) {
				Bug.log(err);
			}
			super.okAction(e);
		}
		setWaitCursor(false);
	}

	protected void helpAction(ActionEvent e) {
		showHelpDocument("RemoveLogDialog");
	}

	/**
	 * Builds the by-disk operation with the quantity negated, so a quantity of 2 sets ncopies to
	 * -2. It needs txtQuantity, which exists only when the quantity controls were created, and it
	 * returns null if building the operation throws XError.
	 */
	public VmVolumeRemovelog getVolRemoveLogOp() {
		try {
			VmVolumeRemovelog vrl = new VmVolumeRemovelog(volume);
			vrl.setNcopies(((int) txtQuantity.getValue()) * (-1));
			return vrl;
		}
		catch (XError e) {
			Bug.log(e);
			return null;
		}
	}

	/**
	 * Creates one VmPlexRemovelog for each plex in the selected list, in list order; an empty
	 * selection gives an empty vector. It needs pnlLog, so it applies only to volumes that are not
	 * layered.
	 */
	public Vector getPlexRemoveLogOps() {
		Vector log2list = pnlLog.getAllList2Objects();
		Vector vprl = new Vector();
		for (int i = 0; i < log2list.size(); i++) {
			VmPlex p = (VmPlex) log2list.elementAt(i);
			vprl.addElement(new VmPlexRemovelog(p));
		}
		return vprl;
	}

	/**
	 * Fixed identifier, the same for every instance.
	 */
	public String getID() {
		return new String("RemoveLogDialog1");
	}

	public void updateMethod(int m) {
		if (m == REMOVE_BY_DISK) {
			// This branch assumes pnlStorage and the quantity controls exist, which holds only
			// when the OS type is not 0 or the volume is layered.
			if (pnlLog != null) cp.remove(pnlLog);
			cp.add(pnlStorage, panelConstraints);
			cp.updateUI();

			lblQuantity.setEnabled(true);
			txtQuantity.setEnabled(true);
			setInfoMessage(VxVmCommon.resource.getText("RemoveLogDialog_BY_DISK"));
		}
		else {
			if (pnlStorage != null) cp.remove(pnlStorage);
			cp.add(pnlLog, panelConstraints);
			cp.updateUI();

			if (txtQuantity != null) {
				lblQuantity.setEnabled(false);
				txtQuantity.setEnabled(false);
			}

			setInfoMessage(VxVmCommon.resource.getText("RemoveLogDialog_BY_LOG"));
		}

		this.method = m;
	}

	/**
	 * Only the method combo is handled; reselecting the current method does nothing.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(cmbMethod)) {
			int m = cmbMethod.getSelectedIndex();
			if (method != m) {
				updateMethod(m);
				return;
			}
		}
	}

	public int getMethod() {
		return method;
	}

	/**
	 * Returns true only after the user answers Yes to a confirmation. The volume must have a log;
	 * then the by-disk quantity must be nonzero and no larger than the available count, or the
	 * by-log selection must not be empty. Each failure shows a warning and returns false; for
	 * example, a layered volume with 2 disks for logs rejects a quantity of 3.
	 */
	public boolean validateData() {
		boolean ok = false;
		int numLogs = -1;

		// The available count comes from the disks for logs on a layered volume and from the log
		// plexes otherwise; it only bounds the by-disk quantity.
		if (volume.isLayered()) {
			Vector logVolumes = volume.getDisksForLogs();
			numLogs = logVolumes.size();
		}
		else {
			Vector logPlexes = volume.getLogPlexes();
			numLogs = logPlexes.size();
		}

		if (volume.getHaslog() == false) {
			String message = MessageFormat.format(VxVmCommon.resource.getText("RemoveLogDialog_HAS_NO_LOG"), volume.getName());

			VOptionPane.showMessageDialog(
				this,
				VxVmCommon.resource.getUMIMessage("RemoveLogDialog_HAS_NO_LOG", message, VLocalizedResource.WARNING),
				VxVmCommon.resource.getText("PRODUCT_NAME"),
				JOptionPane.WARNING_MESSAGE);
			return false;
		}

		if (method == REMOVE_BY_DISK) {
			int logCount = (int) txtQuantity.getValue();
			if (logCount == 0) {
				VOptionPane.showMessageDialog(
					this,
					VxVmCommon.resource.getUMIMessage("RemoveLogDialog_ZERO_LOG", VLocalizedResource.WARNING),
					VxVmCommon.resource.getText("PRODUCT_NAME"),
					JOptionPane.WARNING_MESSAGE);
				return false;
			}
			else if (logCount > numLogs) {
				String message = MessageFormat.format(VxVmCommon.resource.getText("RemoveLogDialog_TOOMANY_LOGS"), volume.getName(), new Integer(numLogs));

				VOptionPane.showMessageDialog(
					this,
					VxVmCommon.resource.getUMIMessage("RemoveLogDialog_TOOMANY_LOGS", message, VLocalizedResource.WARNING),
					VxVmCommon.resource.getText("PRODUCT_NAME"),
					JOptionPane.WARNING_MESSAGE);
				return false;
			}
			else {
				int choice = -1;
				// Volume type 1 gets the first confirmation text and every other type gets the
				// second; both logCount branches show the same prompt.
				if (volume.getType() == 1) {
					if (logCount == 0) {
						choice = JOptionPane.showConfirmDialog(this, VxVmCommon.resource.getText("RemoveLogDialog_CONFIRM1"), VxVmCommon.resource.getText("RemoveLogDialog_TITLE"), JOptionPane.YES_NO_OPTION);
						if (choice == JOptionPane.YES_OPTION) {
							ok = true;
						}
					}
					else {
						choice = JOptionPane.showConfirmDialog(this, VxVmCommon.resource.getText("RemoveLogDialog_CONFIRM1"), VxVmCommon.resource.getText("RemoveLogDialog_TITLE"), JOptionPane.YES_NO_OPTION);
						if (choice == JOptionPane.YES_OPTION) {
							ok = true;
						}
					}
				}
				else {
					choice = JOptionPane.showConfirmDialog(this, VxVmCommon.resource.getText("RemoveLogDialog_CONFIRM2"), VxVmCommon.resource.getText("RemoveLogDialog_TITLE"), JOptionPane.YES_NO_OPTION);
					if (choice == JOptionPane.YES_OPTION) {
						ok = true;
					}
				}
			}
		}
		else {
			// method == REMOVE_BY_LOG
			Vector selected = pnlLog.getAllList2Objects();
			if (selected.size() == 0) {
				VOptionPane.showMessageDialog(
					this,
					VxVmCommon.resource.getUMIMessage("RemoveLogDialog_NO_LOG", VLocalizedResource.WARNING),
					VxVmCommon.resource.getText("PRODUCT_NAME"),
					JOptionPane.WARNING_MESSAGE);
				return false;
			}
			else {
				int choice = -1;
				// Same type-based choice of confirmation text as the by-disk path.
				if (volume.getType() == 1) {
					choice = JOptionPane.showConfirmDialog(this, VxVmCommon.resource.getText("RemoveLogDialog_CONFIRM1"), VxVmCommon.resource.getText("RemoveLogDialog_TITLE"), JOptionPane.YES_NO_OPTION);
					if (choice == JOptionPane.YES_OPTION) {
						ok = true;
					}
				}
				else {
					choice = JOptionPane.showConfirmDialog(this, VxVmCommon.resource.getText("RemoveLogDialog_CONFIRM2"), VxVmCommon.resource.getText("RemoveLogDialog_TITLE"), JOptionPane.YES_NO_OPTION);
					if (choice == JOptionPane.YES_OPTION) {
						ok = true;
					}
				}
			}
		}

		// A No answer or a closed confirmation leaves ok false.
		if (ok == false) {
			return false;
		}

		return true;
	}

}
