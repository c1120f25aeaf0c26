/*
 * Lets the user choose automatic or manual disk assignment for a volume task. Manual mode enables
 * a two-list tree table of included and excluded disks, plus optional "mirror across", "stripe
 * across" and "ordered" controls. The constructor stores its flags, then buildUI lays out only the
 * rows that the flags, licences and DMP state allow. actionPerformed reacts to the radio buttons
 * and checkboxes, and setManualEnabled gates the controls. The storage getters return empty
 * Vectors while auto is selected. Across choices are exchanged as integer codes: 200 or 100 when
 * off, otherwise 201 or 101 plus the combo index.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;

import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VxVmStorageTreeTable2ListsPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

public class VmAssignStoragePanel extends VContentPanel implements ActionListener {
	private static final long serialVersionUID = 1L;

	private VoRadioButton rbAutoStorage;
	private VoRadioButton rbManualStorage;
	private ButtonGroup bgStorageSelection;
	/**
	 * True while the auto radio button is chosen; while true, every storage getter returns a new
	 * empty Vector and setIncludedStorage/setExcludedStorage do nothing.
	 */
	private boolean bAutoSelect;
	private VoCheckBox chkOrdered;
	public VoCheckBox chkMirrorAcross;
	private VoCheckBox chkStripeAcross;
	private VoComboBox cmbMirrorAcross;
	private VoComboBox cmbStripeAcross;
	private VxVmStorageTreeTable2ListsPanel tree2list;

	/**
	 * Read only by updateMirror/updateStripe, to enable the matching across checkbox.
	 */
	private boolean bMirror, bStripe;
	private boolean showAcross, showOrdered, showExcluded;
	private boolean showStripeAcross, showMirrorAcross;

	private VmDiskGroup diskGroup;
	private VmVolume volume;
	/**
	 * Disks to preload into the included list when manual mode is chosen; getSelectedDisks
	 * overwrites it with the current included list.
	 */
	Vector selDisks;

	public VmAssignStoragePanel(VmDiskGroup dg) {
		// No volume, mirror and concat true, across and ordered rows shown, excluded list hidden.
		this(dg, null, true, true, true, true, false);
	}

	public VmAssignStoragePanel(VmDiskGroup dg, boolean mirror, boolean concat) {
		this(dg, null, mirror, concat, true, true, false);
	}

	/**
	 * Every field must be assigned before buildUI, which reads diskGroup, volume and the show
	 * flags; note that concat is stored as bStripe.
	 */
	public VmAssignStoragePanel(VmDiskGroup dg, VmVolume vol, boolean mirror, boolean concat,
			boolean showAcross, boolean showOrdered, boolean showExcluded) {
		rbAutoStorage = new VoRadioButton(VxVmCommon.resource.getText ("AssignStoragePanel_Auto"));
		rbManualStorage = new VoRadioButton(VxVmCommon.resource.getText("AssignStoragePanel_Manual"));
		bgStorageSelection = new ButtonGroup();
		bAutoSelect = true;
		chkOrdered = new VoCheckBox(VxVmCommon.resource.getText("AssignStoragePanel_Ordered"));
		chkMirrorAcross = new VoCheckBox(VxVmCommon.resource.getText("AssignStoragePanel_Mirror_Across"));
		chkStripeAcross = new VoCheckBox(VxVmCommon.resource.getText("AssignStoragePanel_Stripe_Across"));
		cmbMirrorAcross = new VoComboBox();
		cmbStripeAcross = new VoComboBox();
		bMirror = false;
		bStripe = false;
		showStripeAcross = false;
		showMirrorAcross = false;
		selDisks = new Vector();

		bMirror = mirror;
		bStripe = concat;
		this.showAcross = showAcross;
		this.showOrdered = showOrdered;
		this.showExcluded = showExcluded;
		diskGroup = dg;
		volume = vol;
		buildUI();
	}

	/**
	 * Needs buildUI to have created tree2list; after the refresh it re-applies the enable state
	 * that bAutoSelect implies.
	 */
	public void setDiskGroup(VmDiskGroup dg) {
		diskGroup = dg;
		tree2list.setDiskGroup(dg);
		tree2list.update();
		setManualEnabled(!bAutoSelect);
	}

	private void buildUI() {
		tree2list = new VxVmStorageTreeTable2ListsPanel(diskGroup, showExcluded, volume);
		tree2list.setIncludePaneName(VxVmCommon.resource.getText("INCLUDED_DISK_LIST"));
		tree2list.setIncludePaneDescription(VxVmCommon.resource.getText("INCLUDED_DISK_LIST_DESCR"));
		tree2list.setExcludePaneName(VxVmCommon.resource.getText("EXCLUDED_DISK_LIST"));
		tree2list.setExcludePaneDescription(VxVmCommon.resource.getText("EXCLUDED_DISK_LIST_DESCR"));

		VContentPanel opPanel = new VContentPanel();
		// Item order is the code order used by getMirrorAcross/setMirrorAcross: Controller index 0
		// gives 201, Tray 202, Target 203 and, when DMP adds it, Enclosure 204.
		cmbMirrorAcross.addItem(VxVmCommon.resource.getText("AssignStoragePanel_Controller"));
		cmbMirrorAcross.addItem(VxVmCommon.resource.getText("AssignStoragePanel_Tray"));
		cmbMirrorAcross.addItem(VxVmCommon.resource.getText("AssignStoragePanel_Target"));

		// The disk group's misc object decides which options exist: DMP adds a fourth Enclosure
		// item to each combo, the mirror licence shows the mirror row, and the stripe licence or
		// OS type 3 shows the stripe row.
		VmMisc misc = VmObjectFactory.getMiscObject(diskGroup.getIData());
		if (misc.getDmp_enabled()) {
			cmbMirrorAcross.addItem(VxVmCommon.resource.getText("AssignStoragePanel_Enclosure"));
		}

		if (misc.getLic_mirror()) {
			showMirrorAcross = true;
		}

		if (misc.getLic_stripe() || (VxVmCommon.getOSType(diskGroup.getIData()) == 3)) {
			showStripeAcross = true;
		}

		// Same order as the mirror combo, so getStripeAcross maps Controller to 101 through
		// Enclosure to 104.
		cmbStripeAcross.addItem(VxVmCommon.resource.getText("AssignStoragePanel_Controller"));
		cmbStripeAcross.addItem(VxVmCommon.resource.getText("AssignStoragePanel_Tray"));
		cmbStripeAcross.addItem(VxVmCommon.resource.getText("AssignStoragePanel_Target"));
		
		if(misc.getDmp_enabled()) {
			cmbStripeAcross.addItem(VxVmCommon.resource.getText("AssignStoragePanel_Enclosure"));
		}

		VContentPanel acrossBox = new VContentPanel();
		// Row counter inside acrossBox: the stripe row lands on row 1 when the mirror row exists,
		// otherwise on row 0.
		int acrossPos = 0;
		if (showMirrorAcross) {
			chkMirrorAcross.addActionListener(this);
			acrossBox.setConstraints(0, acrossPos, 1, 1, 0, 0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
					VGuiGlobals.emptyInsets, 0, 0);
			chkMirrorAcross.getAccessibleContext().setAccessibleDescription(
					VxVmCommon.resource.getText("AssignStoragePanel_Mirror_Across_DESCR"));
			acrossBox.add(chkMirrorAcross);
			acrossBox.setConstraints(1, acrossPos, 1, 1, 0, 0, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
					VGuiGlobals.emptyInsets, 0, 0);
			acrossBox.add(cmbMirrorAcross);
			acrossPos++;
		}

		if (showStripeAcross) {
			chkStripeAcross.addActionListener(this);
			acrossBox.setConstraints(0, acrossPos, 1, 1, 0, 0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
					VGuiGlobals.emptyInsets, 0, 0);
			chkStripeAcross.getAccessibleContext().setAccessibleDescription(
					VxVmCommon.resource.getText("AssignStoragePanel_Stripe_Across_DESCR"));
			acrossBox.add(chkStripeAcross);
			acrossBox.setConstraints(1, acrossPos, 1, 1, 0, 0, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
					VGuiGlobals.emptyInsets, 0, 0);
			acrossBox.add(cmbStripeAcross);
		}

		int opPos = 0;
		// acrossBox is placed only if showAcross is set and at least one across row was built, so
		// an empty box never takes a row.
		if (showAcross) {
			if (showMirrorAcross || showStripeAcross) {
				opPanel.setConstraints(0, opPos, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
						VGuiGlobals.emptyInsets, 0, 0);
				opPanel.add(acrossBox);
				opPos++;
			}
		}

		// The listener is attached even when the checkbox is not shown, so setOrdered and
		// resetAuto still work on it.
		chkOrdered.addActionListener(this);
		if (showOrdered) {
			opPanel.setConstraints(0, opPos, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
					VGuiGlobals.emptyInsets, 0, 0);
			chkOrdered.getAccessibleContext().setAccessibleDescription(
					VxVmCommon.resource.getText("AssignStoragePanel_Ordered_DESCR"));
			opPanel.add(chkOrdered);
		}

		// storage radio buttons
		VContentPanel rbPanel = new VContentPanel();
		bgStorageSelection.add(rbAutoStorage);
		// Starts selected to match bAutoSelect's initial value of true.
		rbAutoStorage.setSelected(true);
		rbAutoStorage.addActionListener(this);
		rbPanel
				.setConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						VGuiGlobals.emptyInsets, 0, 0);
		rbAutoStorage.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("AssignStoragePanel_Auto_DESCR"));
		rbPanel.add(rbAutoStorage);

		bgStorageSelection.add(rbManualStorage);
		rbManualStorage.addActionListener(this);
		rbPanel
				.setConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						VGuiGlobals.emptyInsets, 0, 0);
		rbManualStorage.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("AssignStoragePanel_Manual_DESCR"));
		rbPanel.add(rbManualStorage);

		int vPos = 0;
		setConstraints(0, vPos++, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				VGuiGlobals.emptyInsets, 0, 0);
		add(rbPanel);

		// The disk lists take all spare space (weights 1, fill BOTH) and are indented 15 pixels
		// under the radio buttons.
		setConstraints(0, vPos++, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0,
				0), 0, 0);
		add(tree2list);

		// Same condition that put a component into opPanel, so opPanel is added only when it is
		// not empty.
		if ((showAcross && (showMirrorAcross || showStripeAcross)) || showOrdered) {
			setConstraints(0, vPos++, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(10, 15, 0, 0), 0, 0);
			add(opPanel);
		}

		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AssignStoragePanel_Auto"), rbAutoStorage);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AssignStoragePanel_Manual"), rbManualStorage);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AssignStoragePanel_Ordered"), chkOrdered);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AssignStoragePanel_Mirror_Across"),
				chkMirrorAcross);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AssignStoragePanel_Stripe_Across"),
				chkStripeAcross);

		// Manual controls start disabled because auto is the initial choice.
		setManualEnabled(false);
	}

	/**
	 * 
	 * @param e
	 *          ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {
		Object ae = e.getSource();
		// Every event from any of the panel's controls marks the panel as changed before it is
		// dispatched.
		super.setChangedNotify();

		if (ae.equals(rbAutoStorage)) {
			setManualEnabled(false);
			bAutoSelect = true;
		} else if (ae.equals(rbManualStorage)) {
			setManualEnabled(true);
			bAutoSelect = false;
			// Switching to manual preloads the included list: each stored VmDisk's dm name is
			// resolved to tree2list's own objects. A null or empty selDisks leaves the lists as
			// they are.
			if (selDisks != null) {
				if (selDisks.size() > 0) {
					Vector nameList = new Vector();
					for (int i = 0; i < selDisks.size(); i++) {
						nameList.addElement(((VmDisk) selDisks.elementAt(i)).getDmname());
					}
					Vector diskList = tree2list.getSelDisksObjects(nameList);
					tree2list.setList1Objects(diskList);
				}
			}
		} else if (ae.equals(chkMirrorAcross)) {
			cmbMirrorAcross.setEnabled(chkMirrorAcross.isSelected());
		} else if (ae.equals(chkStripeAcross)) {
			cmbStripeAcross.setEnabled(chkStripeAcross.isSelected());
		} else if (ae.equals(chkOrdered)) {
			// While "ordered" is checked, the second (excluded) list is disabled.
			tree2list.enableList2(!chkOrdered.isSelected());
		}
	}

	/**
	 * The combos follow their own checkbox's selection rather than bSet, so a combo whose box is
	 * checked stays enabled when bSet is false.
	 */
	public void setManualEnabled(boolean bSet) {
		tree2list.enableAll(bSet);
		cmbMirrorAcross.setEnabled(chkMirrorAcross.isSelected());
		cmbStripeAcross.setEnabled(chkStripeAcross.isSelected());
		chkOrdered.setEnabled(bSet);
		chkMirrorAcross.setEnabled(bSet);
		chkStripeAcross.setEnabled(bSet);
	}

	/**
	 * Returns 200 when unchecked; when checked it returns 201 plus the combo index, e.g. Target
	 * (index 2) gives 203.
	 */
	public int getMirrorAcross() {
		int mx = 201; // default
		if (chkMirrorAcross.isSelected()) {
			mx += cmbMirrorAcross.getSelectedIndex(); // add selection offset
			return mx;
		} else {
			return 200;
		}
	}

	/**
	 * Inverse of getMirrorAcross: 200 returns without unchecking anything, while 203 checks the
	 * box and selects index 2.
	 */
	public void setMirrorAcross(int st) {
		if (st == 200) {
			return;
		}

		int mx = 201; // default
		chkMirrorAcross.setSelected(true);
		cmbMirrorAcross.setSelectedIndex(st - mx);
	}

	/**
	 * Returns 100 when unchecked, otherwise 101 plus the index, e.g. Tray (index 1) gives 102.
	 */
	public int getStripeAcross() {
		int st = 101; // default
		if (chkStripeAcross.isSelected()) {
			st += cmbStripeAcross.getSelectedIndex(); // add selection offset
			return st;
		} else {
			return 100;
		}
	}

	/**
	 * 100 leaves the controls unchanged; any other code checks the box and selects index st - 101.
	 */
	public void setStripeAcross(int st) {
		if (st == 100) {
			return;
		}

		int mx = 101; // default
		chkStripeAcross.setSelected(true);
		cmbStripeAcross.setSelectedIndex(st - mx);
	}

	public boolean getOrdered() {
		if (chkOrdered.isSelected()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Changes only whether the checkbox is enabled, not whether it is selected.
	 */
	public void setOrdered(boolean bSet) {
		chkOrdered.setEnabled(bSet);
	}

	// -- BEGIN SETTABLE PROPERTIES

	public void setMirrored(boolean bMirror) {
		// Stored so updateMirror can enable or disable the mirror-across checkbox from it.
		this.bMirror = bMirror;
		updateMirror();
	}

	public void updateMirror() {
		chkMirrorAcross.setEnabled(bMirror);
	}

	public void updateStripe() {
		chkStripeAcross.setEnabled(bStripe);
	}

	public void setStriped(boolean bStripe) {
		this.bStripe = bStripe;
		updateStripe();
	}

	/**
	 * In manual mode this returns tree2list's first list, which is the included disks.
	 */
	public Vector getIncludedStorage() {
		if (!bAutoSelect) {
			return tree2list.getAllList1Objects();
		} else {
			return new Vector();
		}
	}

	public void setIncludedStorage(Vector newList) {
		if (!bAutoSelect) {
			tree2list.setList1Objects(newList);
		}
	}

	public Vector getExcludedStorage() {
		if (!bAutoSelect) {
			return tree2list.getAllList2Objects();
		} else {
			return new Vector();
		}
	}

	public void setExcludedStorage(Vector newList) {
		if (!bAutoSelect) {
			tree2list.setList2Objects(newList);
		}
	}

	/**
	 * doClick fires actionPerformed as a user click would, so the manual branch loads these disks
	 * into the included list.
	 */
	public void setSelDisks(Vector selectedDisks) {
		selDisks = selectedDisks;
		rbManualStorage.doClick();
	}

	public Vector getSelectedDisks() {
		if (!bAutoSelect) {
			// Storing the result here means a later switch back to manual restores the same disks.
			selDisks = tree2list.getAllList1Objects();
			return selDisks;
		} else {
			return new Vector();
		}
	}

	public boolean isAutoSelect() {
		return bAutoSelect;
	}

	/**
	 * Goes through doClick so the listeners update bAutoSelect and the enable state together.
	 */
	public void doAutoSelect(boolean auto) {
		if (auto) {
			rbAutoStorage.doClick();
		} else {
			rbManualStorage.doClick();
		}
	}

	/**
	 * Clears the disks, both lists and the three checkboxes, but leaves the radio choice and
	 * bAutoSelect as they are.
	 */
	public void resetAuto() {
		selDisks.removeAllElements();
		tree2list.setList1Objects(new Vector());
		tree2list.setList2Objects(new Vector());
		chkMirrorAcross.setSelected(false);
		chkStripeAcross.setSelected(false);
		chkOrdered.setSelected(false);
	}
}
