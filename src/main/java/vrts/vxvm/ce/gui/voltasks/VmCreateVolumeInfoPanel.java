/*
 * Builds the first create-volume wizard panel, which collects the volume name, a comment (only
 * when the OS type is non-zero) and a size, and tells the parent wizard when they change. The
 * constructor resolves the disk group, either the current object itself or the first disk group
 * found under it. For an LDM group it disables the name field and the Maximize button. Maximize
 * runs a disk-group volcreate operation in max-size mode, built from the parent's layout settings,
 * and writes the returned sector count into the size combo. The size getters keep that exact
 * maximum unless the user edits the size. The volume site type is static, so one value is shared
 * by every instance and read by the max-size query.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.onegui.vm.widgets.VButton;
import vrts.common.ui.VLabel;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.VolumeDataImplementer;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupVolcreate;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.util.resource.VLocalizedResource;

public class VmCreateVolumeInfoPanel extends VContentPanel implements
		ActionListener, DocumentListener {

	private static final long serialVersionUID = 1L;

	IData currentObject;

	int blockSize = 512;

	/**
	 * Static: a value set through setVolumeSiteType applies to every instance and is sent with
	 * each max-size query.
	 */
	static int volumeSiteType;

	private int OSType = 1;

	/**
	 * Holds the raw text of the last max-size result.
	 */
	String sMaxSize = "";

	/**
	 * Holds the combo text just after Maximize, so resetSizeTextCombo can tell whether the user
	 * has edited it since.
	 */
	String saveMaxSize = "";

	VLabel vnLabel = new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID"));

	VLabel comLabel = new VLabel(VxVmCommon.resource.getText("COMMENT_ID"));

	VLabel sizeLabel = new VLabel(VxVmCommon.resource.getText("SIZE_ID"));

	VoTextField vnTextField = new VoTextField(20);

	VoTextField comTextField = new VoTextField(20);

	VDecIntTextCombo sizeTextCombo = new VDecIntTextCombo(13);

	VButton maximizeButton;

	private VolumeDataImplementer parent;

	private long volumeByteSize;

	private VmIAction action;

	/**
	 * Stays 0 until Maximize is pressed; after a failed query it holds -1.
	 */
	private long maxSize = 0;

	VmDiskGroup diskGroup = null;

	public VmCreateVolumeInfoPanel(IData currentObject,
			VolumeDataImplementer parent, Vector selDisks, int OSType,
			int blockSize, VmIAction action) {

		this.currentObject = currentObject;
		this.parent = parent;
		this.blockSize = blockSize;
		this.action = action;

		// The OSType argument is replaced by the value derived from the current object.
		this.OSType = VxVmCommon.getOSType(this.currentObject);

		if (this.currentObject.isA("vrts_vxvm_diskgroup")) {
            try {
                diskGroup = new VmDiskGroup(this.currentObject);
            } catch (InvalidTypeException e) { 
            // this will never happen as isA is checked above.
                // so ignore.
            }
        } else {
			Vector diskgroups = new Vector();
			diskgroups = VxVmCommon.getObjects(this.currentObject,
					"vrts_vxvm_diskgroup");
			// When the object is not a disk group, the first disk group found is used; if none is
			// found diskGroup stays null, and the isLDMGroup check below is skipped.
			if (diskgroups != null && diskgroups.size() > 0) {
				Vector dgs = VmObjectFactory.createDiskGroups(diskgroups);
				if (dgs != null && dgs.size() > 0) {
					this.diskGroup = (VmDiskGroup) dgs.elementAt(0);
				}
			}
		}

		// Gives the combo the block size it uses to convert between units and sectors.
		sizeTextCombo.setBlockSize(blockSize);

		setBorder(new EmptyBorder(VGuiGlobals.insets_0_5_0_0));

		// Each captioned row increments yLocation, so when the comment row is skipped for OS type
		// 0 the size row moves up one.
		int yLocation = 0;
		// add the volume name textfield
		placeCaption(vnLabel, vnTextField, 0, yLocation++);
		vnLabel.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("VOLUME_NAME_DESCR"));
		vnLabel.setLabelFor(vnTextField);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("VOLUME_NAME_ID"), vnLabel);
		vnTextField.getDocument().addDocumentListener(this);

		// add the comment textfield

		if (this.OSType != 0) {
			placeCaption(comLabel, comTextField, 0, yLocation++);
			comTextField.getDocument().addDocumentListener(this);
			comLabel.getAccessibleContext().setAccessibleDescription(
					VxVmCommon.resource.getText("COMMENT_DESCR"));
			comLabel.setLabelFor(comTextField);
			MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
					.getMnemonic("COMMENT_ID"), comLabel);
		}

		// add the size
		placeComponentCaption(sizeLabel, sizeTextCombo, 0, yLocation, 1, 1,
				VGuiGlobals.emptyInsets);
		sizeLabel.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("SIZE_DESCR"));
		sizeLabel.setLabelFor(sizeTextCombo.getTextfield());
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("SIZE_ID"), sizeLabel);
		this.sizeTextCombo.getTextfield().getDocument().addDocumentListener(
				this);
		this.sizeTextCombo.getCombobox().addActionListener(this);

		maximizeButton = new VButton(VxVmCommon.resource.getText("MAXSIZE_ID"));

		maximizeButton.setDefaultCapable(false);

		maximizeButton.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("MAXSIZE_DESCR"));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("MAXSIZE_ID"), maximizeButton);
		// The Maximize button goes in column 3 of the size row, and yLocation is incremented only
		// after that.
		setConstraints(3, yLocation++, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				VGuiGlobals.insets_0_2_0_0, 0, 0);
		add(maximizeButton);
		maximizeButton.addActionListener(this);

		if (diskGroup != null && diskGroup.isLDMGroup()) {
			maximizeButton.setEnabled(false);
			vnTextField.setEditable(false);
			vnLabel.setEnabled(false);
		}

	}

	/**
	 * Only insertions notify the parent; removals and attribute changes don't.
	 */
	public void insertUpdate(DocumentEvent event) {

		this.parent.setChangedNotify();
	}

	public void changedUpdate(DocumentEvent event) {
	}

	public void removeUpdate(DocumentEvent event) {
	}

	/**
	 * Clears only the size; the name and comment are cleared by resetNameFields.
	 */
	public void reset() {
		sizeTextCombo.reset();
	}

	public void resetNameFields() {
		vnTextField.setText("");
		comTextField.setText("");
	}

	public void setDiskGroup(VmDiskGroup dg) {
		diskGroup = dg;
	}

	public String getVolumeName() {
		return vnTextField.getText();
	}

	public void setVolumeName(String volName) {
		vnTextField.setText(volName);
	}

	public String getVolumeComment() {
		return comTextField.getText();
	}

	public void setVolumeComment(String volName) {
		comTextField.setText(volName);
	}

	public String getVolumeSize() {
		// Normally the combo's sector string; when a maximum exists and neither the text nor the
		// unit was changed but the combo's sector value no longer equals it, the exact value is
		// returned with an 's' suffix, for example "2097152s".
		String asize = sizeTextCombo.getSectorString();
		if ((maxSize != 0) && (sizeTextCombo.getSectorValue() != maxSize)
				&& (sizeTextCombo.isTextChanged() == false)
				&& (sizeTextCombo.isUnitChanged() == false)) {
            // untouched maximum size: pass the exact value in sectors
			asize = Long.toString(maxSize) + 's';
		}
		return asize;
	}

	/**
	 * Same rule as getVolumeSize, returned as a number of sectors.
	 */
	public long getVolumeSizeSectors() {
		if ((maxSize != 0) && (sizeTextCombo.getSectorValue() != maxSize)
				&& (sizeTextCombo.isTextChanged() == false)
				&& (sizeTextCombo.isUnitChanged() == false)) {
            // untouched maximum size: return the exact value
			return maxSize;
		}
		return sizeTextCombo.getSectorValue();
	}

	// in case of volumesize is passed 'Space & units' separately
	public String getVolumeSizeForSpecifications() {

		String volumeSize = "";
		if (this.OSType != 0) {
			if (sizeTextCombo.getSelectedUnit() == 0) { 
				volumeSize = sizeTextCombo.getRoundedSectorValue() + " "
						+ sizeTextCombo.getSelectedItem();
			} else {
				volumeSize = sizeTextCombo.getText() + " "
						+ sizeTextCombo.getSelectedItem();
			}

		} else {
			volumeSize = sizeTextCombo.getText() + " "
					+ sizeTextCombo.getSelectedItem();
		}

		return volumeSize;
	}

	public long getVolumeSizeInByte() {
		return volumeByteSize;
	}

	public void setVolumeSize(String size, int block, int unit) {
		sizeTextCombo.setText(size, block, unit);
	}

	/**
	 * getMaxSize runs before maxSize is updated, so the size it sends uses the previous maximum.
	 * On -1 the combo is left alone, but maxSize still becomes -1.
	 */
	public void setMaxSize() {
		int unitIndex = sizeTextCombo.getSelectedUnit();
		maxSize = getMaxSize();
		if (maxSize != -1) {
			sMaxSize = Long.toString(maxSize);
			parent.maxSizeChange();
			// The parent is notified before the text changes; the result is written with block 0
			// in the unit that was selected.
			sizeTextCombo.setText(sMaxSize, 0, unitIndex);
			saveMaxSize = sizeTextCombo.getText();
		}
	}

	/**
	 * Sets up the volcreate operation from the parent's logging, layout, mirror, column, name and
	 * site-type settings, then lets the action configure and run it. It returns the first output
	 * as a number, 0 if that output can't be parsed (after a warning dialog), and -1 for a null
	 * response or an XError.
	 */
	public long getMaxSize() {
		Object result = null;
		try {
			VmDiskGroupVolcreate dgvolcreate = new VmDiskGroupVolcreate(
					diskGroup);
			dgvolcreate.setEnable_logging(parent.getLoggingEnabled());
			dgvolcreate.setInitzero(parent.getInitializeZero());
			dgvolcreate.setNotlayered(parent.getNoLayeredVolumes());
			dgvolcreate.setMirrored(parent.getMirrored());
			dgvolcreate.setNcolumns(parent.getNumberColumns());
			dgvolcreate.setNmirrors(parent.getNumberMirrors());
			dgvolcreate.setSize(getVolumeSize());
			dgvolcreate.setOverride(false);
			dgvolcreate.setVerify(false);
			dgvolcreate.setLayout(parent.getVolumeLayout());
			dgvolcreate.setVolname(parent.getVolumeName());
			dgvolcreate.setVolname(parent.getVolumeName());
			dgvolcreate.setVolumeType(VmCreateVolumeInfoPanel
					.getVolumeSiteType());
			if (parent.getIgnoreTrackAlignment() == true)
				dgvolcreate.setIgnoreTrackAlignment(true);
			// Disks are passed only when the parent has some selected; otherwise the operation
			// gets no disk list.
			Vector disksVector = parent.getSelectedDisk();
			if ((disksVector != null) && (disksVector.size() > 0)) {
				dgvolcreate.setDisks(disksVector);
			}
			dgvolcreate.setMaxsize(true);
			action.configureOperation(dgvolcreate);
			OperationResponse response = dgvolcreate.doOperation();
			if (response != null) {
				PropertySet ps = new PropertySet();
				ps = response.getPropertySet();

				// the first output holds the maximum size
				Vector stringVector = (Vector) ps.getProperty("outputs")
						.getValue();
				sMaxSize = stringVector.elementAt(0).toString();

				// Starts at 0, so an unparsable result returns 0, not -1.
				Long times = new Long(0);
				// Checking for an invalid maximum size
				try {
					times = new Long(sMaxSize.trim());
				} catch (NumberFormatException ex) {
					String errorMsg1 = VxVmCommon.resource
							.getText("CreateVolumeWizard_INVALID_MAXSIZE");
					MessageFormat form = new MessageFormat(errorMsg1);
					Object args[] = { sMaxSize };
					String newErrorMsg = form.format(args);
					VOptionPane.showMessageDialog(
							this,
							VxVmCommon.resource
									.getUMIMessage(
											"CreateVolumeWizard_INVALID_LAYOUT_SPECIFIED_ERROR",
											newErrorMsg, VLocalizedResource.WARNING),
							VxVmCommon.resource.getText("PRODUCT_NAME"),
							JOptionPane.WARNING_MESSAGE);
				}
				return times;
			} else {
				return -1;
			}
		} catch (XError ie) {
			Bug.log(ie);

			return -1;
		}
	}

	/**
	 * Clears the size only while it still shows the text saved by the last Maximize, so a size the
	 * user typed is kept.
	 */
	public void resetSizeTextCombo() {

		if (sizeTextCombo.getText().equals(saveMaxSize)) { // max size still
            // active

			sizeTextCombo.resetTextField("");
		}

		return;
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source.equals(maximizeButton)) {
			setMaxSize();
		}
		// Any action, including a unit change in the combo, notifies the parent.
		this.parent.setChangedNotify();
	}

	public static void setVolumeSiteType(int siteType) {
		volumeSiteType = siteType;
	}

	public static int getVolumeSiteType() {
		return volumeSiteType;
	}
}
