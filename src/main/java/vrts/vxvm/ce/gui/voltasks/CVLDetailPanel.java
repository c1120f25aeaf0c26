/*
 * Builds the lower panel of the change layout dialog and keeps its fields in step with a CVLInfo
 * shared with the dialog's command panel. Each edit, checkbox toggle or browse result is written
 * straight into a shared field, and the OK/Apply buttons are switched on (the temp size field
 * instead signals through setChangedNotify). The panel also observes the shared data: when its
 * volume object changes, it clears every field and re-enables the browse buttons. build must run
 * after the shared volume is set, because it caches that volume and uses it to enable the browse
 * buttons.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.dialogs.VDetailPanel;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * CVLDetailPanel
 *
 * Manages selections by the user. Logs selections
 * to the shared data. Enables/disables components
 * in response to shared data. Does not manage
 * shared data.
 *
 */
class CVLDetailPanel extends VDetailPanel
implements Observer, ActionListener,
ItemListener {

    private static final long serialVersionUID = 1L;
    /**
     * Mirrors sharedInfo.keepSize; itemStateChanged copies its state across.
     */
    private VoCheckBox keepsize;
    /**
     * Size the user enters for the temporary area, in the units picked in the combo. getTempSize
     * converts it to sectors.
     */
    private VDecIntTextCombo tmpSizeCombo;
    private VoTextField disks;
    private VoTextField tempDisks;
    private VoTextField targetPlex;

    private VButton disksBrowse;
    private VButton tempDisksBrowse;
    private VButton targetPlexBrowse;

    private VLabel tmpSize_l;
    private VLabel disks_l;
    private VLabel tempDisks_l;
    private VLabel targetPlex_l;

    /**
     * Owner dialog, used to turn on OK/Apply and to reach the disk group and volume.
     */
    private ChangeVolLayoutDialog dialog;
    private CVLInfo sharedInfo;
    private VBaseFrame frame;
    /**
     * Volume the fields were last filled or cleared for. update compares it by reference with
     * sharedInfo.volume to detect a new volume, and the target plex browse lists plexes of this
     * volume.
     */
    private VmVolume lastVolume = null;

    public CVLDetailPanel(VBaseFrame frame,
	    ChangeVolLayoutDialog dialog, CVLInfo info) {
	super();
	this.dialog = dialog;
	this.sharedInfo = info;
	this.frame = frame;
	build();
    }

    /**
     * Lays out five grid rows: the retain-size checkbox (row 0), temp size (row 1), destination
     * disks (row 2), temporary disks (row 3) and target plex (row 4). Browse buttons sit in column
     * 2. It registers as observer only after every widget exists, so an early notification cannot
     * reach a null field.
     */
    public void build() {
	// Cache
	lastVolume = sharedInfo.volume;

	// ================= Checkbox ===================
	keepsize = new VoCheckBox(VxVmCommon.resource
		.getText("ChangeVolLayoutDialog_RETAIN_SIZE"), false);
	keepsize.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource
		.getText("ChangeVolLayoutDialog_RETAIN_SIZE_DESC"));
	// Placed in column 1 with no label, so it lines up under the text fields.
	sharedInfo.place(this, keepsize, 1, 0, 0, GridBagConstraints.WEST
		, GridBagConstraints.NONE);
	keepsize.addItemListener(this);

	// =============== Temporary Area =================
	// Label
	tmpSize_l = new VLabel(VxVmCommon.resource
		.getText("ChangeVolLayoutDialog_TEMP_SIZE"));
	tmpSizeCombo = new VDecIntTextCombo(10);
	tmpSize_l.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource
		.getText("ChangeVolLayoutDialog_TEMP_SIZE_DESCR"));
	// Ties the label to the combo's inner text field so the mnemonic and accessibility focus land
	// on the editable part.
	tmpSize_l.setLabelFor(tmpSizeCombo.getTextfield());
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
		.getMnemonic("ChangeVolLayoutDialog_TEMP_SIZE"), tmpSize_l);
	placeComponentCaption(tmpSize_l, tmpSizeCombo, 0, 1, 1, 1
		, VGuiGlobals.emptyInsets);

	// Enter data
	tmpSizeCombo.getTextfield().getDocument().addDocumentListener(new DocumentListener() {
	    public void insertUpdate(DocumentEvent e) {
		// Recomputed on every insert and removal, so the shared value tracks the text as typed. An
		// empty or zero entry stores an empty string, not null.
		sharedInfo.tmpSize = getTempSize();
		// Notify shared
		setChangedNotify(); // Command panel is listening
	    }

	    public void changedUpdate(DocumentEvent e) {
	    }

	    public void removeUpdate(DocumentEvent e) {
		sharedInfo.tmpSize = getTempSize();
		// Notify shared
		setChangedNotify(); // Command panel is listening
	    }
	});

	// ============= Allocate Destination Disks ===============
	// Label
	disks_l = new VLabel(VxVmCommon.resource
		.getText("ChangeVolLayoutDialog_DISKS"));
	sharedInfo.place(this, disks_l, 0, 2, 1, GridBagConstraints.EAST
		, GridBagConstraints.NONE);

	// TextField
	disks = new VoTextField(30);
	disks_l.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource
		.getText("ChangeVolLayoutDialog_DISKS_DESCR"));
	disks_l.setLabelFor(disks);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
		.getMnemonic("ChangeVolLayoutDialog_DISKS"), disks_l);
	sharedInfo.place(this, disks, 1, 2, 1, GridBagConstraints.WEST
		, GridBagConstraints.NONE);

	// On every edit, update shared info & enable button
	disks.getDocument().addDocumentListener(new DocumentListener() {
	    public void insertUpdate(DocumentEvent e) {
		// Trimmed text is stored as typed; names are not checked here. Deleting all text stores an
		// empty string, which differs from the null that CVLInfo.reset sets.
		sharedInfo.alloc_disks = disks.getText().trim();
		// Any edit counts as a change, even one that restores the earlier text.
		dialog.enableOkApply(true);
	    }

	    public void changedUpdate(DocumentEvent e) {
	    }

	    public void removeUpdate(DocumentEvent e) {
		sharedInfo.alloc_disks = disks.getText().trim();
		dialog.enableOkApply(true);
	    }
	});

	// Browse
	// Button
	disksBrowse = new VButton(VxVmCommon.resource
		.getText("BROWSE_ID"));
	// Each browse button uses this panel as its listener; actionPerformed tells them apart by
	// event source.
	sharedInfo.place(this, disksBrowse, 2, 2, 1, GridBagConstraints.WEST
		, GridBagConstraints.NONE);
	disksBrowse.addActionListener(this);

	// ================== Temporary Destination Disk(s) ==================
	// Label
	tempDisks_l = new VLabel(VxVmCommon.resource
		.getText("ChangeVolLayoutDialog_TEMP_DISKS"));
	sharedInfo.place(this, tempDisks_l, 0, 3, 1, GridBagConstraints.EAST
		, GridBagConstraints.NONE);

	// TextField
	tempDisks = new VoTextField(30);
	tempDisks_l.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource
		.getText("ChangeVolLayoutDialog_TEMP_DISKS_DESCR"));
	tempDisks_l.setLabelFor(tempDisks);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
		.getMnemonic("ChangeVolLayoutDialog_TEMP_DISKS"), tempDisks_l);
	sharedInfo.place(this, tempDisks, 1, 3, 1, GridBagConstraints.WEST
		, GridBagConstraints.NONE);

	// On every edit, update shared info & enable button
	tempDisks.getDocument().addDocumentListener(new DocumentListener() {
	    public void insertUpdate(DocumentEvent e) {
		// Same pattern as the destination disks field, but fills tmpalloc_disks.
		sharedInfo.tmpalloc_disks = tempDisks.getText().trim();
		dialog.enableOkApply(true);
	    }

	    public void changedUpdate(DocumentEvent e) {
	    }

	    public void removeUpdate(DocumentEvent e) {
		sharedInfo.tmpalloc_disks = tempDisks.getText().trim();
		dialog.enableOkApply(true);
	    }
	});

	// Browse
	// Button
	tempDisksBrowse = new VButton(VxVmCommon.resource
		.getText("BROWSE_ID"));
	sharedInfo.place(this, tempDisksBrowse, 2, 3, 1, GridBagConstraints.WEST
		, GridBagConstraints.NONE);
	tempDisksBrowse.addActionListener(this);

	// ====================== Target Area ========================
	// Label
	targetPlex_l = new VLabel(VxVmCommon.resource
		.getText("ChangeVolLayoutDialog_TARGET_PLEX"));
	sharedInfo.place(this, targetPlex_l, 0, 4, 1, GridBagConstraints.EAST
		, GridBagConstraints.NONE);

	// TextField
	targetPlex = new VoTextField(30);
	sharedInfo.place(this, targetPlex, 1, 4, 1, GridBagConstraints.WEST
		, GridBagConstraints.NONE);
	targetPlex_l.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource
		.getText("ChangeVolLayoutDialog_TARGET_PLEX_DESCR"));
	targetPlex_l.setLabelFor(targetPlex);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
		.getMnemonic("ChangeVolLayoutDialog_TARGET_PLEX"), targetPlex_l);

	// On every edit, update shared info & enable button
	targetPlex.getDocument().addDocumentListener(new DocumentListener() {
	    public void insertUpdate(DocumentEvent e) {
		// Holds whatever the user types or browses, which can be several names separated by
		// spaces.
		sharedInfo.targetPlex = targetPlex.getText().trim();
		dialog.enableOkApply(true);
	    }

	    public void changedUpdate(DocumentEvent e) {
	    }

	    public void removeUpdate(DocumentEvent e) {
		sharedInfo.targetPlex = targetPlex.getText().trim();
		dialog.enableOkApply(true);
	    }
	});

	// Browse
	// Button
	targetPlexBrowse = new VButton(VxVmCommon.resource
		.getText("BROWSE_ID"));
	sharedInfo.place(this, targetPlexBrowse, 2, 4, 1, GridBagConstraints.WEST
		, GridBagConstraints.NONE);
	targetPlexBrowse.addActionListener(this);

	// Listen to shared
	sharedInfo.addObserver(this);
	built = true;
	// Sets the initial browse button state from the volume known at build time.
	enableAll();
    }

    /**
     * Return user-entered temp size in blocks ( value
     * user has chosen is in units set by the combobox ).
     */
    public String getTempSize() {
	String result = "";
	// Get blocksize
	final int BLOCKS = VxVmCommon.getBlockSize(dialog.getVolume().getIData());
	tmpSizeCombo.setBlockSize(BLOCKS);
	double size = tmpSizeCombo.getSectorValue();
	// Zero, including an empty field if the combo reads it as zero, yields "" so the shared temp
	// size reads as unset.
	if (size == 0) {
	    return result;
	}
	// Double.toString gives a form such as "2048.0", which is then passed through
	// VoStringUtil.removeDecimals.
	result = Double.toString(size);
	result = VoStringUtil.removeDecimals(result);
	return result;
    }

    /**
     * Clear all entries in all text fields
     */
    public void clearAll() {
	// Clearing a non-empty field fires its document listener, which writes an empty string into
	// the shared data and enables OK/Apply. Unchecking a selected box likewise fires
	// itemStateChanged.
	keepsize.setSelected(false);
	tmpSizeCombo.resetTextField("");
	disks.setText("");
	tempDisks.setText("");
	targetPlex.setText("");
    }

    /**
     * Only the browse buttons depend on the volume; text fields stay editable even with none.
     */
    public void enableAll() {
	// If volume is null, turn the browse buttons off
	if (sharedInfo.volume == null) {
	    disksBrowse.setEnabled(false);
	    tempDisksBrowse.setEnabled(false);
	    targetPlexBrowse.setEnabled(false);
	} else {
	    disksBrowse.setEnabled(true);
	    tempDisksBrowse.setEnabled(true);
	    targetPlexBrowse.setEnabled(true);
	}
    }

    public void itemStateChanged(ItemEvent e) {
	// Notify command panel if we have caused
	// a change
	dialog.enableOkApply(true);
	// OK/Apply is enabled before the source check, so any item event counts as a change.
	if (e.getSource() == keepsize) {
	    sharedInfo.keepSize = keepsize.isSelected();
	}
    }

    public void actionPerformed(ActionEvent e) {
	// Notify command panel if we have caused
	// a change
	dialog.enableOkApply(true);
	// Edit allocated disks
	if (e.getSource().equals(disksBrowse)) {
	    // DG
	    VmDiskGroup dg = dialog.dg;
	    // The browser is built and shown inside its constructor, and the selection is then read
	    // back. An empty selection leaves the field's existing text untouched.
	    Vector selected = new BrowseDisk(frame, dg.getIData(), null).getSelectedObjects();
	    if (selected.size() != 0) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < selected.size(); i++) {
		    // Joins disk media names with a space after each, so three picks give "d1 d2 d3 " in
		    // form; the document listener stores the trimmed text.
		    text.append(((VmDisk)selected.elementAt(i)).getDmname());
		    text.append(" ");
		}
		// setText triggers the document listener, which copies the text into alloc_disks; no
		// direct write to the shared data is needed here.
		disks.setText(text.toString());
	    }
	} else if (e.getSource().equals(tempDisksBrowse)) {
	    // DG
	    VmDiskGroup dg = dialog.dg;
	    // Title
	    String title = VxVmCommon.getLocalizedDialogTitle(
		    "SelectObjectDialog_BROWSE_TEMPDISKS", dg.getIData());
	    Vector selected = new BrowseDisk(frame, dg.getIData(), title).getSelectedObjects();
	    if (selected.size() != 0) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < selected.size(); i++) {
		    text.append(((VmDisk)selected.elementAt(i)).getDmname());
		    text.append(" ");
		}
		tempDisks.setText(text.toString());
	    }
	} else if (e.getSource().equals(targetPlexBrowse)) {
	    // Use the volume cached in this panel
	    Vector selected = new BrowsePlex(frame, lastVolume.getIData(), null).getSelectedObjects();
	    if (selected.size() != 0) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < selected.size(); i++) {
		    // Plexes are joined by name, where disks use their disk media name.
		    text.append(((VmPlex)selected.elementAt(i)).getName());
		    text.append(" ");
		}
		targetPlex.setText(text.toString());
	    }
	}
    }

    /**
     * Clear the retain existing shape checkbox
     * and Disk fields
     * If we have a new volume, update accordingly *
     */
    public void update(Observable o, Object arg) {
	// Other observables are ignored; only CVLInfo changes can reset the panel.
	if (o instanceof CVLInfo) {
	    VmVolume v = sharedInfo.volume;
	    // Reference comparison: notifications that leave the same volume object in place keep the
	    // user's entries.
	    if (v != lastVolume) {
		// Clear before caching the new volume; the listener side effects of clearing land in the
		// shared data of the new volume.
		clearAll();
		enableAll();
		// Update
		lastVolume = v;
	    }
	}
    }

    /**
     * Drops references so the frame and volume can be released; the panel must not be used
     * afterwards. Called from the dialog's dispose.
     */
    public void cleanup() {
	frame = null;
	lastVolume = null;
    }
}
