/*
 * A two-tab Swing editor for a volume manager's per-task IO delay (throttling) values and its task
 * thread counts, read from and written back to a daemon through misc-object get and set
 * operations. The constructor builds both tabs and then calls setDataToControls, which reads the
 * throttling limit and fills every field from the IO delay and threads get responses. If a
 * response is missing, the fields get defaults instead. The bGlobal flag, which follows the global
 * check box, decides whether one global delay or nine separate delays are validated and sent.
 * performOperation parses the fields without checking them, so checkValidation is the step that
 * screens input before actOnOk or actOnApply sends it.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.ui.VLabel;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscIODelayGet;
import vrts.vxvm.util.objects2.VmMiscIODelaySet;
import vrts.vxvm.util.objects2.VmMiscThreadsGet;
import vrts.vxvm.util.objects2.VmMiscThreadsSet;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.util.resource.VLocalizedResource;

/**
 * Tab index 0 holds the task throttling controls and index 1 the thread and storage migration
 * controls, in the order the constructor adds them; actOnReset depends on these indexes.
 */
public class TaskSettingsPanel extends JTabbedPane {

    private static final long serialVersionUID = 1L;
    
    /**
     * Shown in the region-size field when the daemon gives no value, when loading fails, and on
     * reset; 4096 lies inside the 128 to 16384 range that checkThreadValidation accepts.
     */
    private static final String defaultIOSize = "4096";

    /**
     * Supplies the IData from which a misc object is obtained, both when loading in
     * setDataToControls and again when saving in performOperation.
     */
    private VmObject object = null;
    /**
     * Set by setDataToControls; performOperation does not reuse it and fetches a fresh misc object
     * for each save.
     */
    VmMisc misc = null;

    /**
     * Upper limit read from the daemon; every delay must be strictly below it, and it is also
     * inserted into the throttle error text. It stays 0 until setDataToControls runs.
     */
    private int nMaxTtaskThrottling;
    /**
     * Mirrors the global check box; checkIOValidation and performOperation read it to pick the
     * global or per-task fields. It is set by the item listener and also assigned directly by
     * setIODelayInfo and actOnReset.
     */
    private boolean bGlobal = false;
    private VContentPanel prefPnl;
    /**
     * Holds the global check box and its value field side by side in one row above the per-task
     * panel.
     */
    private VContentPanel topPnl = new VContentPanel();

    // Create label of ControlTask Param control.

    private VoCheckBox chkGlobal = new VoCheckBox(VxVmCommon.resource.getText("VmTaskSettings_GLOBAL_ID"));
    private VLabel lblMirrorCreate = new VLabel(VxVmCommon.resource.getText("VmTaskSettings_MIRROR_CREATE_ID"));
    private VLabel lblMirrorAttach = new VLabel(VxVmCommon.resource.getText("VmTaskSettings_MIRROR_ATTACH_ID"));
    private VLabel lblVolumeZero = new VLabel(VxVmCommon.resource.getText("VmTaskSettings_VOLUME_ZERO_ID"));
    private VLabel lblResync = new VLabel(VxVmCommon.resource.getText("VmTaskSettings_RESYNC_ID"));
    private VLabel lblRAID5Recovery = new VLabel(VxVmCommon.resource.getText("VmTaskSettings_RAID5_RECOVER_ID"));
    private VLabel lblParityVerify = new VLabel(VxVmCommon.resource.getText("VmTaskSettings_PARITY_VERIFY_ID"));
    private VLabel lblSDMove = new VLabel(VxVmCommon.resource.getText("VmTaskSettings_SDMOVE_ID"));
    private VLabel lblDRLResync = new VLabel(VxVmCommon.resource.getText("VmTaskSettings_DRL_RESYNC_ID"));
    private VLabel lblSnapshotAttach = new VLabel(VxVmCommon.resource.getText("VmTaskSettings_Snapshot_ATTACH_ID"));

    /**
     * Created here, unlike the per-task fields, which stay null until buildTaskPanel assigns the
     * fields returned by placeIntegerCaption.
     */
    private VIntegerTextField txtGlobal = new VIntegerTextField(null, 10);
    /**
     * Per-task delay fields, one per label above, assigned in buildTaskPanel in the same order as
     * their rows.
     */
    private VIntegerTextField txtMirrorCreate;
    private VIntegerTextField txtMirrorAttach;
    private VIntegerTextField txtVolumeZero;
    private VIntegerTextField txtResync;
    private VIntegerTextField txtRAID5Recovery;
    private VIntegerTextField txtParityVerify;
    private VIntegerTextField txtSDMove;
    private VIntegerTextField txtDRLResync;
    private VIntegerTextField txtSnapshotAttach;

    /**
     * Only the thread-count panel is stored here; buildStorageMigrationTuningPanel declares a
     * local variable of the same name for its own panel.
     */
    private VContentPanel prefPnlThread;

    /**
     * The thread tab reuses the delay labels' resource keys but needs its own label instances,
     * because a Swing component can sit in only one parent.
     */
    private VLabel lblMirrorCreateThread = new VLabel(VxVmCommon.resource.getText("VmTaskSettings_MIRROR_CREATE_ID"));
    private VLabel lblMirrorAttachThread = new VLabel(VxVmCommon.resource.getText("VmTaskSettings_MIRROR_ATTACH_ID"));
    private VLabel lblResyncThread = new VLabel(VxVmCommon.resource.getText("VmTaskSettings_RESYNC_ID"));
    private VLabel lblSDMoveThread = new VLabel(VxVmCommon.resource.getText("VmTaskSettings_SDMOVE_ID"));
    private VLabel lblDRLResyncThread = new VLabel(VxVmCommon.resource.getText("VmTaskSettings_DRL_RESYNC_ID"));
    private VLabel lblSnapshotAttachThread = new VLabel(
	    VxVmCommon.resource.getText("VmTaskSettings_Snapshot_ATTACH_ID"));
    /**
     * Shred appears only on the thread tab; there is no matching delay field or delay label.
     */
    private VLabel lblShredThread = new VLabel(VxVmCommon.resource.getText("VmTaskSettings_SHRED_ID"));

    /**
     * Thread-count fields; buildThreadPanel gives each one a component name equal to its label
     * text, which checkThreadValidation uses to list empty fields.
     */
    private VIntegerTextField txtMirrorCreateThread;
    private VIntegerTextField txtMirrorAttachThread;
    private VIntegerTextField txtResyncThread;
    /**
     * These two fields sit in the storage migration panel but are read, validated and saved
     * together with the thread counts.
     */
    private VIntegerTextField txtSubdiskMoveRegionSize;
    private VIntegerTextField txtVoldThreads;
    private VIntegerTextField txtSDMoveThread;
    private VIntegerTextField txtDRLResyncThread;
    private VIntegerTextField txtSnapshotAttachThread;
    private VIntegerTextField txtShredThread;

    // Constructor
    public TaskSettingsPanel(VmObject object) {
	// Stored first because setDataToControls, called at the end of the constructor, reads its
	// IData.
	this.object = object;
	JPanel parentPanel = null;
	VContentPanel contentPanel = null;

	// First tab: the task throttling content centred in its own BorderLayout panel.
	parentPanel = new JPanel(new BorderLayout());
	contentPanel = new VContentPanel();
	buildTaskPanel(contentPanel);
	parentPanel.add(contentPanel, BorderLayout.CENTER);
	add(parentPanel, VxVmCommon.resource.getText("VmTaskSettings_TASK_THROTTLING_TITLE"));

	// Second tab: the thread panel goes WEST and the storage migration panel EAST of the same
	// parent, so both show side by side in one tab.
	parentPanel = new JPanel(new BorderLayout());
	contentPanel = new VContentPanel();
	buildThreadPanel(contentPanel);
	parentPanel.add(contentPanel, BorderLayout.WEST);

	contentPanel = new VContentPanel();
	buildStorageMigrationTuningPanel(contentPanel);
	parentPanel.add(contentPanel, BorderLayout.EAST);

	add(parentPanel, VxVmCommon.resource.getText("VmTaskSettings_THREADS_TITLE"));

	// Runs last because it writes into fields that exist only after the build methods above have
	// created them.
	setDataToControls();
    }

    /**
     * Lays out the global row and the nine per-task delay rows, stores the created fields, and
     * wires the global check box and accessibility data. Each call adds one more item listener to
     * the shared check box and replaces the per-task fields.
     */
    public void buildTaskPanel(VContentPanel contentPanel) {

	// Add ItemEvent to chkGLOBAL.
	chkGlobal.addItemListener(new ItemListener() {
	    @Override
	    public void itemStateChanged(ItemEvent e) {
		// bGlobal is updated before GlobalEnabled, which reads it to decide which fields to
		// enable.
		if (chkGlobal.isSelected()) {
		    bGlobal = true;
		} else {
		    bGlobal = false;
		}
		GlobalEnabled();
	    }

	});

	// Add the global controls to the top panel.
	topPnl.setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
		VGuiGlobals.emptyInsets, 0, 0);
	// Check box in column 0 and global value field in column 1 of row 0 of the top panel.
	topPnl.add(chkGlobal);
	topPnl.setConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
		VGuiGlobals.emptyInsets, 0, 0);
	topPnl.add(txtGlobal);

	// Define the title string for the task throttle panel.

	prefPnl = new VContentPanel();
	// The titled border frames the per-task fields, and the inner empty border adds padding of 10
	// on the left, 10 at the bottom and 15 on the right.
	prefPnl.setBorder(new CompoundBorder(new TitledBorder(VxVmCommon.resource
		.getText("VmTaskSettings_PARAM_TITLE")), new EmptyBorder(new Insets(0, 10, 10, 15))));

	// Row counter: each placeIntegerCaption call puts one label and its field on row i, so the
	// fields appear in the order of these statements.
	int i = 0;
	// placeIntegerCaption returns the integer field it creates beside the label; keeping that
	// return value is the only way later methods reach the field.
	txtMirrorCreate = prefPnl.placeIntegerCaption(lblMirrorCreate, 0, i++, 1, 1, 10, null,
		VGuiGlobals.insets_5_0_0_0);
	txtMirrorAttach = prefPnl.placeIntegerCaption(lblMirrorAttach, 0, i++, 1, 1, 10, null,
		VGuiGlobals.insets_5_0_0_0);
	txtVolumeZero = prefPnl
		.placeIntegerCaption(lblVolumeZero, 0, i++, 1, 1, 10, null, VGuiGlobals.insets_5_0_0_0);
	txtResync = prefPnl.placeIntegerCaption(lblResync, 0, i++, 1, 1, 10, null, VGuiGlobals.insets_5_0_0_0);
	txtRAID5Recovery = prefPnl.placeIntegerCaption(lblRAID5Recovery, 0, i++, 1, 1, 10, null,
		VGuiGlobals.insets_5_0_0_0);
	txtParityVerify = prefPnl.placeIntegerCaption(lblParityVerify, 0, i++, 1, 1, 10, null,
		VGuiGlobals.insets_5_0_0_0);
	txtSDMove = prefPnl.placeIntegerCaption(lblSDMove, 0, i++, 1, 1, 10, null, VGuiGlobals.insets_5_0_0_0);
	txtDRLResync = prefPnl.placeIntegerCaption(lblDRLResync, 0, i++, 1, 1, 10, null,
		VGuiGlobals.insets_5_0_0_0);
	txtSnapshotAttach = prefPnl.placeIntegerCaption(lblSnapshotAttach, 0, i++, 1, 1, 10, null,
		VGuiGlobals.insets_5_0_0_0);

	// The top row goes to grid row 0, centred and unstretched.
	contentPanel.setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
		VGuiGlobals.emptyInsets, 0, 0);
	contentPanel.add(topPnl);

	// The per-task panel goes to row 1, with 125-pixel side insets that keep it narrower than the
	// tab.
	contentPanel.setGridy(1);
	contentPanel.setInsetConstraints(new Insets(5, 125, 0, 125));
	contentPanel.add(prefPnl);

	// Set mnemonic and AccessibleName to all buttons in this window
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmTaskSettings_GLOBAL_ID"), chkGlobal);
	// The global value field has no label of its own, so it gets its accessible name directly from
	// the check box text.
	chkGlobal.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VmTaskSettings_GLOBAL_DESCR"));
	txtGlobal.getAccessibleContext().setAccessibleName(VxVmCommon.resource.getText("VmTaskSettings_GLOBAL_ID"));
	txtGlobal.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VmTaskSettings_GLOBAL_DESCR"));

	// Each per-task label follows the same three steps: setLabelFor sends focus to its field when
	// the mnemonic is used, then the mnemonic and the accessible description are set.
	lblMirrorCreate.setLabelFor(txtMirrorCreate);
	MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("VmTaskSettings_MIRROR_CREATE_ID"), lblMirrorCreate);
	lblMirrorCreate.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VmTaskSettings_MIRROR_CREATE_DESCR"));

	lblMirrorAttach.setLabelFor(txtMirrorAttach);
	MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("VmTaskSettings_MIRROR_ATTACH_ID"), lblMirrorAttach);
	lblMirrorAttach.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VmTaskSettings_MIRROR_ATTACH_DESCR"));

	lblVolumeZero.setLabelFor(txtVolumeZero);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmTaskSettings_VOLUME_ZERO_ID"),
		lblVolumeZero);
	lblVolumeZero.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VmTaskSettings_VOLUME_ZERO_DESCR"));

	lblResync.setLabelFor(txtResync);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmTaskSettings_RESYNC_ID"), lblResync);
	lblResync.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VmTaskSettings_RESYNC_DESCR"));

	lblRAID5Recovery.setLabelFor(txtRAID5Recovery);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmTaskSettings_RAID5_RECOVER_ID"),
		lblRAID5Recovery);
	lblRAID5Recovery.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VmTaskSettings_RAID5_RECOVER_DESCR"));

	lblParityVerify.setLabelFor(txtParityVerify);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmTaskSettings_PARITY_VERIFY_ID"),
		lblParityVerify);
	lblParityVerify.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VmTaskSettings_PARITY_VERIFY_DESCR"));

	lblSDMove.setLabelFor(txtSDMove);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmTaskSettings_SDMOVE_ID"), lblSDMove);
	lblSDMove.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VmTaskSettings_SDMOVE_DESCR"));

	lblDRLResync.setLabelFor(txtDRLResync);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmTaskSettings_DRL_RESYNC_ID"),
		lblDRLResync);
	lblDRLResync.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VmTaskSettings_DRL_RESYNC_DESCR"));

	lblSnapshotAttach.setLabelFor(txtSnapshotAttach);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmTaskSettings_Snapshot_ATTACH_ID"),
		lblSnapshotAttach);
	lblSnapshotAttach.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VmTaskSettings_Snapshot_ATTACH_DESCR"));
    }

    /**
     * Builds the seven thread-count rows the same way as the delay rows. In addition, each field
     * gets a component name equal to its label text, which checkThreadValidation parses for its
     * missing-value message.
     */
    public void buildThreadPanel(VContentPanel contentPaneThread) {

	prefPnlThread = new VContentPanel();
	prefPnlThread.setBorder(new CompoundBorder(new TitledBorder(VxVmCommon.resource
		.getText("VmTaskSettings_THREADS_PARAM_TITLE")), new EmptyBorder(new Insets(0, 10, 10, 15))));

	int i = 0;
	txtMirrorCreateThread = prefPnlThread.placeIntegerCaption(lblMirrorCreateThread, 0, i++, 1, 1, 10, null,
		VGuiGlobals.insets_5_0_0_0);
	txtMirrorAttachThread = prefPnlThread.placeIntegerCaption(lblMirrorAttachThread, 0, i++, 1, 1, 10, null,
		VGuiGlobals.insets_5_0_0_0);
	txtResyncThread = prefPnlThread.placeIntegerCaption(lblResyncThread, 0, i++, 1, 1, 10, null,
		VGuiGlobals.insets_5_0_0_0);
	txtSDMoveThread = prefPnlThread.placeIntegerCaption(lblSDMoveThread, 0, i++, 1, 1, 10, null,
		VGuiGlobals.insets_5_0_0_0);
	txtDRLResyncThread = prefPnlThread.placeIntegerCaption(lblDRLResyncThread, 0, i++, 1, 1, 10, null,
		VGuiGlobals.insets_5_0_0_0);
	txtSnapshotAttachThread = prefPnlThread.placeIntegerCaption(lblSnapshotAttachThread, 0, i++, 1, 1, 10,
		null, VGuiGlobals.insets_5_0_0_0);
	txtShredThread = prefPnlThread.placeIntegerCaption(lblShredThread, 0, i++, 1, 1, 10, null,
		VGuiGlobals.insets_5_0_0_0);

	// Added without explicit constraints, so its placement inside the WEST half comes from
	// VContentPanel's current settings.
	contentPaneThread.add(prefPnlThread);

	// Set mnemonic and AccessibleName to all buttons in this window
	lblMirrorCreateThread.setLabelFor(txtMirrorCreateThread);
	MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("VmTaskSettings_MIRROR_CREATE_ID"), lblMirrorCreateThread);
	lblMirrorCreateThread.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VmTaskSettings_MIRROR_CREATE_DESCR"));

	// The name is the localized label text. checkThreadValidation keeps only the part before the
	// first ':', so a name such as "Resync:" would be reported as "Resync".
	txtMirrorCreateThread.setName(VxVmCommon.resource.getText("VmTaskSettings_MIRROR_CREATE_ID"));

	lblMirrorAttachThread.setLabelFor(txtMirrorAttachThread);
	MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("VmTaskSettings_MIRROR_ATTACH_ID"), lblMirrorAttachThread);
	lblMirrorAttachThread.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VmTaskSettings_MIRROR_ATTACH_DESCR"));

	txtMirrorAttachThread.setName(VxVmCommon.resource.getText("VmTaskSettings_MIRROR_ATTACH_ID"));

	lblResyncThread.setLabelFor(txtResyncThread);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmTaskSettings_RESYNC_ID"),
		lblResyncThread);
	lblResyncThread.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VmTaskSettings_RESYNC_DESCR"));

	txtResyncThread.setName(VxVmCommon.resource.getText("VmTaskSettings_RESYNC_ID"));

	lblSDMoveThread.setLabelFor(txtSDMoveThread);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmTaskSettings_SDMOVE_ID"),
		lblSDMoveThread);
	lblSDMoveThread.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VmTaskSettings_SDMOVE_DESCR"));

	txtSDMoveThread.setName(VxVmCommon.resource.getText("VmTaskSettings_SDMOVE_ID"));

	lblDRLResyncThread.setLabelFor(txtDRLResyncThread);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmTaskSettings_DRL_RESYNC_ID"),
		lblDRLResyncThread);
	lblDRLResyncThread.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VmTaskSettings_DRL_RESYNC_DESCR"));

	txtDRLResyncThread.setName(VxVmCommon.resource.getText("VmTaskSettings_DRL_RESYNC_ID"));

	lblSnapshotAttachThread.setLabelFor(txtSnapshotAttachThread);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmTaskSettings_Snapshot_ATTACH_ID"),
		lblSnapshotAttachThread);
	lblSnapshotAttachThread.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VmTaskSettings_Snapshot_ATTACH_DESCR"));

	txtSnapshotAttachThread.setName(VxVmCommon.resource.getText("VmTaskSettings_Snapshot_ATTACH_ID"));

	lblShredThread.setLabelFor(txtShredThread);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmTaskSettings_SHRED_ID"),
		lblShredThread);
	lblShredThread.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VmTaskSettings_SHRED_DESCR"));

	txtShredThread.setName(VxVmCommon.resource.getText("VmTaskSettings_SHRED_ID"));

    }

    /*
     * buildStorageMigrationTuningPanel - create panel to allow changing the storage migration settings.
     */
    public void buildStorageMigrationTuningPanel(VContentPanel contentPaneThread) {

	// The labels are local because later code needs only the fields, which are stored in instance
	// fields.
	VLabel lblSubdiskMoveRegionSize = new VLabel(
		VxVmCommon.resource.getText("VmTaskSettings_STORAGE_SUBDISK_MOVE_SIZE"));
	VLabel lblVoldThreads = new VLabel(VxVmCommon.resource.getText("VmTaskSettings_STORAGE_VOLD_THREADS"));

	// A local panel; it shadows the field of the same name, which keeps pointing at the thread
	// panel.
	VContentPanel prefPnlThread = new VContentPanel();
	prefPnlThread.setBorder(new CompoundBorder(new TitledBorder(VxVmCommon.resource
		.getText("VmTaskSettings_STORAGE_TUNING_TITLE")), new EmptyBorder(new Insets(0, 10, 10, 15))));

	int i = 0;
	// Row 0 holds the region size and row 1 the storage migration thread count.
	txtSubdiskMoveRegionSize = prefPnlThread.placeIntegerCaption(lblSubdiskMoveRegionSize, 0, i++, 1, 1, 10,
		null, VGuiGlobals.insets_5_0_0_0);
	txtVoldThreads = prefPnlThread.placeIntegerCaption(lblVoldThreads, 0, i++, 1, 1, 10, null,
		VGuiGlobals.insets_5_0_0_0);

	// Set mnemonic and AccessibleName to all buttons in this window
	lblSubdiskMoveRegionSize.setLabelFor(txtSubdiskMoveRegionSize);
	MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("VmTaskSettings_STORAGE_SUBDISK_MOVE_SIZE"),
		lblSubdiskMoveRegionSize);
	// No separate description key is used; the accessible description is the same text as the
	// label.
	lblSubdiskMoveRegionSize.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VmTaskSettings_STORAGE_SUBDISK_MOVE_SIZE"));

	// The name feeds checkThreadValidation's list of empty fields, the same as for the
	// thread-count fields.
	txtSubdiskMoveRegionSize.setName(VxVmCommon.resource.getText("VmTaskSettings_STORAGE_SUBDISK_MOVE_SIZE"));

	lblVoldThreads.setLabelFor(txtVoldThreads);
	MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("VmTaskSettings_STORAGE_VOLD_THREADS"),
		lblVoldThreads);
	lblVoldThreads.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VmTaskSettings_STORAGE_VOLD_THREADS"));

	txtVoldThreads.setName(VxVmCommon.resource.getText("VmTaskSettings_STORAGE_VOLD_THREADS"));

	// The constructor places this content panel in the EAST half of the second tab.
	contentPaneThread.add(prefPnlThread);
    }

    /**
     * Set the data to controls.
     */
    public void setDataToControls() {

	// Get data from daemon and set to ctrls.

	misc = VmObjectFactory.getMiscObject(object.getIData());

	// Read before either tab is filled and kept for checkIOValidation. With a limit of 500, a
	// delay of 499 passes and 500 is rejected; a limit of 0 rejects every value of 0 or more.
	nMaxTtaskThrottling = misc.getMaxTtaskThrottling();

	// IO delay settings
	setIODelayInfo(misc);

	// Threads settings
	setThreadsInfo(misc);
    }

    /**
     * Set IO Delay data to controls.
     */
    public void setIODelayInfo(VmMisc misc) {
	// Stays null if the get operation throws XError. That error is only logged, and the outer else
	// branch then shows zeros in global mode.
	OperationResponse iodelayResp = null;
	try {
	    VmMiscIODelayGet mIODelayGet = new VmMiscIODelayGet(misc);
	    iodelayResp = mIODelayGet.doOperation();
	} catch (XError xe) {
	    Bug.log(xe);
	}

	if (iodelayResp != null) {
	    int globalVal = 0;
	    // The empty set created here is replaced at once by the response's own property set.
	    PropertySet iodelayPs = new PropertySet();
	    iodelayPs = iodelayResp.getPropertySet();
	    // A missing global property leaves globalVal at 0, which sends control to the per-task
	    // branch.
	    Property prop = iodelayPs.getProperty("task_io_delay_global");

	    if (prop != null) {
		globalVal = ((Int32) prop.getValue()).intValue();
	    }

	    // The daemon reports -1 for the global delay when per-task values are in effect, and 0 is
	    // what is sent when per-task values are saved. Any other value is treated as global mode
	    // and copied into every per-task field.
	    if (prop != null && globalVal != -1 && globalVal != 0) {
		// Example: a global value of 50 shows "50" in the global field and in all nine per-task
		// fields, which are then disabled.
		txtGlobal.setText(Integer.toString(globalVal));
		// If the selection changes, the listener also sets bGlobal and enables txtGlobal. The
		// direct assignment below keeps bGlobal correct even when no event fires because the box
		// was already selected.
		chkGlobal.setSelected(true);
		// Set enable
		bGlobal = true;

		txtMirrorCreate.setText(Integer.toString(globalVal));
		txtMirrorAttach.setText(Integer.toString(globalVal));
		txtVolumeZero.setText(Integer.toString(globalVal));
		txtResync.setText(Integer.toString(globalVal));
		txtRAID5Recovery.setText(Integer.toString(globalVal));
		txtParityVerify.setText(Integer.toString(globalVal));
		txtSDMove.setText(Integer.toString(globalVal));
		txtDRLResync.setText(Integer.toString(globalVal));
		txtSnapshotAttach.setText(Integer.toString(globalVal));

		// Set disable.
		setEnabledToCtrls(false);
	    } else {
		// On this path globalVal is either 0, because the property was missing or per-task values
		// were saved, or -1. In both cases it is shown disabled in the global field. globalVal is
		// then reused as scratch for
		// each per-task value.
		txtGlobal.setText(Integer.toString(globalVal));
		// Disabled explicitly because the check box may already be clear, in which case
		// setSelected(false) below raises no event and GlobalEnabled does not run.
		txtGlobal.setEnabled(false);
		// Each per-task key is looked up on its own; a missing key shows "0" in that field and
		// leaves the others unaffected.
		prop = iodelayPs.getProperty("task_io_delay_mirror_create");
		if (null != prop) {
		    globalVal = ((Int32) prop.getValue()).intValue();
		    txtMirrorCreate.setText(Integer.toString(globalVal));
		} else {
		    txtMirrorCreate.setText("0");
		}

		prop = iodelayPs.getProperty("task_io_delay_mirror_attached");
		if (null != prop) {
		    globalVal = ((Int32) prop.getValue()).intValue();
		    txtMirrorAttach.setText(Integer.toString(globalVal));
		} else {
		    txtMirrorAttach.setText("0");
		}

		prop = iodelayPs.getProperty("task_io_delay_volume_zero");
		if (null != prop) {
		    globalVal = ((Int32) prop.getValue()).intValue();
		    txtVolumeZero.setText(Integer.toString(globalVal));
		} else {
		    txtVolumeZero.setText("0");
		}

		prop = iodelayPs.getProperty("task_io_delay_resync");
		if (null != prop) {
		    globalVal = ((Int32) prop.getValue()).intValue();
		    txtResync.setText(Integer.toString(globalVal));
		} else {
		    txtResync.setText("0");
		}

		prop = iodelayPs.getProperty("task_io_delay_recover");
		if (null != prop) {
		    globalVal = ((Int32) prop.getValue()).intValue();
		    txtRAID5Recovery.setText(Integer.toString(globalVal));
		} else {
		    txtRAID5Recovery.setText("0");
		}

		prop = iodelayPs.getProperty("task_io_delay_parity_verify");
		if (null != prop) {
		    globalVal = ((Int32) prop.getValue()).intValue();
		    txtParityVerify.setText(Integer.toString(globalVal));
		} else {
		    txtParityVerify.setText("0");
		}

		prop = iodelayPs.getProperty("task_io_delay_subdisk_move");
		if (null != prop) {
		    globalVal = ((Int32) prop.getValue()).intValue();
		    txtSDMove.setText(Integer.toString(globalVal));
		} else {
		    txtSDMove.setText("0");
		}

		prop = iodelayPs.getProperty("task_io_delay_drlsync");
		if (null != prop) {
		    globalVal = ((Int32) prop.getValue()).intValue();
		    txtDRLResync.setText(Integer.toString(globalVal));
		} else {
		    txtDRLResync.setText("0");
		}

		prop = iodelayPs.getProperty("task_io_delay_snapshot_attach");
		if (null != prop) {
		    globalVal = ((Int32) prop.getValue()).intValue();
		    txtSnapshotAttach.setText(Integer.toString(globalVal));
		} else {
		    txtSnapshotAttach.setText("0");
		}

		// Clearing the box after the fields are filled puts the panel in per-task mode, so
		// validation and saving use the nine separate fields.
		chkGlobal.setSelected(false);
		bGlobal = false;
	    }
	} else {
	    // When the daemon gave no response, every delay shows 0 in global mode, which is the same
	    // state actOnReset sets for tab 0.
	    txtGlobal.setText("0");
	    txtMirrorCreate.setText("0");
	    txtMirrorAttach.setText("0");
	    txtVolumeZero.setText("0");
	    txtResync.setText("0");
	    txtRAID5Recovery.setText("0");
	    txtParityVerify.setText("0");
	    txtSDMove.setText("0");
	    txtDRLResync.setText("0");
	    txtSnapshotAttach.setText("0");

	    // Set disable
	    setEnabledToCtrls(false);

	    // Selecting the box after disabling the per-task fields lets the listener enable txtGlobal
	    // for editing.
	    chkGlobal.setSelected(true);
	    // Set enable
	    bGlobal = true;
	}
    }

    /**
     * Set Threads data to controls.
     */
    public void setThreadsInfo(VmMisc misc) {
	// The inner try only logs an XError from the get operation. The outer try catches anything
	// thrown while reading the response, for example a value that is not Int32, and falls back to
	// the defaults.
	try {
	    OperationResponse threadResp = null;
	    int value = 0;
	    try {
		VmMiscThreadsGet mThreadsGet = new VmMiscThreadsGet(misc);
		threadResp = mThreadsGet.doOperation();
	    } catch (XError xe) {
		Bug.log(xe);
	    }

	    // A null response means the get operation failed; the else branch below then fills every
	    // field with its default.
	    if (threadResp != null) {

		PropertySet ps = new PropertySet();
		ps = threadResp.getPropertySet();

		// Each missing thread count shows "1", the lowest value checkThreadValidation accepts.
		Property prop = ps.getProperty("task_threads_mirror_create");
		if (null != prop) {
		    value = ((Int32) prop.getValue()).intValue();
		    txtMirrorCreateThread.setText(Integer.toString(value));
		} else {
		    txtMirrorCreateThread.setText("1");
		}

		prop = ps.getProperty("task_threads_mirror_attached");
		if (null != prop) {
		    value = ((Int32) prop.getValue()).intValue();
		    txtMirrorAttachThread.setText(Integer.toString(value));
		} else {
		    txtMirrorAttachThread.setText("1");
		}

		prop = ps.getProperty("task_threads_resync");
		if (null != prop) {
		    value = ((Int32) prop.getValue()).intValue();
		    txtResyncThread.setText(Integer.toString(value));
		} else {
		    txtResyncThread.setText("1");
		}

		prop = ps.getProperty("task_threads_subdisk_move");
		if (null != prop) {
		    value = ((Int32) prop.getValue()).intValue();
		    txtSDMoveThread.setText(Integer.toString(value));
		} else {
		    txtSDMoveThread.setText("1");
		}

		prop = ps.getProperty("task_threads_drlsync");
		if (null != prop) {
		    value = ((Int32) prop.getValue()).intValue();
		    txtDRLResyncThread.setText(Integer.toString(value));
		} else {
		    txtDRLResyncThread.setText("1");
		}

		prop = ps.getProperty("task_threads_snapshot_attach");
		if (null != prop) {
		    value = ((Int32) prop.getValue()).intValue();
		    txtSnapshotAttachThread.setText(Integer.toString(value));
		} else {
		    txtSnapshotAttachThread.setText("1");
		}

		prop = ps.getProperty("task_threads_shred_volume");
		if (null != prop) {
		    value = ((Int32) prop.getValue()).intValue();
		    txtShredThread.setText(Integer.toString(value));
		} else {
		    txtShredThread.setText("1");
		}

		// The storage migration thread count goes into the storage tuning panel's thread field.
		prop = ps.getProperty("task_threads_storage_migration");
		if (null != prop) {
		    value = ((Int32) prop.getValue()).intValue();
		    txtVoldThreads.setText(Integer.toString(value));
		} else {
		    txtVoldThreads.setText("1");
		}

		// The storage migration IO size fills the region-size field; if it is missing,
		// defaultIOSize is shown instead.
		prop = ps.getProperty("iosize_storage_migration");
		if (null != prop) {
		    value = ((Int32) prop.getValue()).intValue();
		    txtSubdiskMoveRegionSize.setText(Integer.toString(value));
		} else {
		    txtSubdiskMoveRegionSize.setText(defaultIOSize);
		}
	    } else {
		// Same defaults as the catch block below and as actOnReset on tab 1.
		txtMirrorCreateThread.setText("1");
		txtMirrorAttachThread.setText("1");
		txtResyncThread.setText("1");
		txtSDMoveThread.setText("1");
		txtDRLResyncThread.setText("1");
		txtSnapshotAttachThread.setText("1");
		txtShredThread.setText("1");
		txtVoldThreads.setText("1");
		txtSubdiskMoveRegionSize.setText(defaultIOSize);
	    }
	} catch (Exception e) {
	    // Fall back to default values
	    txtMirrorCreateThread.setText("1");
	    txtMirrorAttachThread.setText("1");
	    txtResyncThread.setText("1");
	    txtSDMoveThread.setText("1");
	    txtDRLResyncThread.setText("1");
	    txtSnapshotAttachThread.setText("1");
	    txtShredThread.setText("1");
	    txtVoldThreads.setText("1");
	    txtSubdiskMoveRegionSize.setText(defaultIOSize);

	    // The error is logged only after the defaults are written, so the panel always shows
	    // values it can validate.
	    Bug.log(e);
	}
    }

    /**
     * Enable or disable the per-task IO delay controls.
     */
    private void setEnabledToCtrls(boolean bEnabled) {
	// Affects only the nine per-task delay fields; callers handle txtGlobal and the check box
	// themselves.
	txtMirrorCreate.setEnabled(bEnabled);
	txtMirrorAttach.setEnabled(bEnabled);
	txtVolumeZero.setEnabled(bEnabled);
	txtResync.setEnabled(bEnabled);
	txtRAID5Recovery.setEnabled(bEnabled);
	txtParityVerify.setEnabled(bEnabled);
	txtSDMove.setEnabled(bEnabled);
	txtDRLResync.setEnabled(bEnabled);
	txtSnapshotAttach.setEnabled(bEnabled);
    }

    /**
     * Check the status of global control and enable or disable to relative controls.
     */
    private void GlobalEnabled() {

	// Global on makes only txtGlobal editable. Global off resets it to "0" for display and unlocks
	// the per-task fields; performOperation then sends 0 as the global value whatever txtGlobal
	// contains.
	if (bGlobal) {
	    txtGlobal.setEnabled(true);
	    setEnabledToCtrls(false);
	} else {
	    txtGlobal.setText("0");
	    txtGlobal.setEnabled(false);
	    setEnabledToCtrls(true);
	}
    }

    /**
     * Check the validation of all items.
     * 
     * @return true if all ok, otherwise false.
     */
    public boolean checkValidation() {
	// Delay values are checked first. The first failure shows one warning and returns, so thread
	// values are not checked while a delay error remains.
	if (!checkIOValidation()) {
	    return false;
	}
	if (!checkThreadValidation()) {
	    return false;
	}
	return true;
    }

    /**
     * Check the IO Delay validation.
     * 
     * @return true if all ok, otherwise false.
     */
    private boolean checkIOValidation() {
	// In global mode only txtGlobal is checked; the per-task fields are ignored because
	// performOperation copies the global value into all of them.
	if (bGlobal) {
	    int intValue = 0;
	    String strValue = txtGlobal.getText().trim();
	    // Only the global branch has a separate empty-field message; in the per-task branch an
	    // empty field fails parsing and gets the throttle message instead.
	    if (strValue.length() < 1) {
		VOptionPane.showMessageDialog(
			this,
			VxVmCommon.resource.getUMIMessage("VmTaskSettings_ERROR", VLocalizedResource.WARNING),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
		return false;
	    }
	    try {
		// Non-numeric text, or a number beyond the int range, fails here and shows the throttle
		// message with the limit filled in.
		intValue = Integer.parseInt(strValue);
	    } catch (NumberFormatException ne) {
		String strMsg = MessageFormat.format(VxVmCommon.resource.getText("VmTaskSettings_THROTTLE_ERROR"),
			Integer.toString(nMaxTtaskThrottling));
		VOptionPane.showMessageDialog(
			this,
			VxVmCommon.resource.getUMIMessage("VmTaskSettings_THROTTLE_ERROR", strMsg, VLocalizedResource.WARNING),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
		return false;
	    }

	    // Only the upper bound is tested, and it is exclusive, so any value below
	    // nMaxTtaskThrottling, including a negative one, passes.
	    if (intValue >= nMaxTtaskThrottling) {
		String strMsg = MessageFormat.format(VxVmCommon.resource.getText("VmTaskSettings_THROTTLE_ERROR"),
			Integer.toString(nMaxTtaskThrottling));
		VOptionPane.showMessageDialog(
			this,
			VxVmCommon.resource.getUMIMessage("VmTaskSettings_THROTTLE_ERROR", strMsg, VLocalizedResource.WARNING),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
		return false;
	    }
	} else {
	    int intValue = 0;
	    // The message is formatted once and reused for every per-task failure below, since all of
	    // them report the same limit.
	    String strMsg = MessageFormat.format(VxVmCommon.resource.getText("VmTaskSettings_THROTTLE_ERROR"),
		    Integer.toString(nMaxTtaskThrottling));
	    // The nine fields are checked in layout order, and the first one that fails ends the
	    // check. Each field first gets a parse test and then the limit test.
	    String strValue_mirror_create = txtMirrorCreate.getText().trim();
	    try {
		intValue = Integer.parseInt(strValue_mirror_create);
	    } catch (NumberFormatException ne) {
		VOptionPane.showMessageDialog(
			this,
			VxVmCommon.resource.getUMIMessage("VmTaskSettings_THROTTLE_ERROR", strMsg, VLocalizedResource.WARNING),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
		return false;
	    }
	    // Example: with a limit of 500, "499" passes and "500" shows the warning and returns
	    // false.
	    if (intValue >= nMaxTtaskThrottling) {
		VOptionPane.showMessageDialog(
			this,
			VxVmCommon.resource.getUMIMessage("VmTaskSettings_THROTTLE_ERROR", strMsg, VLocalizedResource.WARNING),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
		return false;
	    }
	    String strValue_mirror_attach = txtMirrorAttach.getText().trim();
	    try {
		intValue = Integer.parseInt(strValue_mirror_attach);
	    } catch (NumberFormatException ne) {
		VOptionPane.showMessageDialog(
			this,
			VxVmCommon.resource.getUMIMessage("VmTaskSettings_THROTTLE_ERROR", strMsg, VLocalizedResource.WARNING),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
		return false;
	    }
	    if (intValue >= nMaxTtaskThrottling) {
		VOptionPane.showMessageDialog(
			this,
			VxVmCommon.resource.getUMIMessage("VmTaskSettings_THROTTLE_ERROR", strMsg, VLocalizedResource.WARNING),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
		return false;
	    }
	    String strValue_volume_zero = txtVolumeZero.getText().trim();
	    try {
		intValue = Integer.parseInt(strValue_volume_zero);
	    } catch (NumberFormatException ne) {
		VOptionPane.showMessageDialog(
			this,
			VxVmCommon.resource.getUMIMessage("VmTaskSettings_THROTTLE_ERROR", strMsg, VLocalizedResource.WARNING),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
		return false;
	    }
	    if (intValue >= nMaxTtaskThrottling) {
		VOptionPane.showMessageDialog(
			this,
			VxVmCommon.resource.getUMIMessage("VmTaskSettings_THROTTLE_ERROR", strMsg, VLocalizedResource.WARNING),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
		return false;
	    }
	    String strValue_resync = txtResync.getText().trim();
	    try {
		intValue = Integer.parseInt(strValue_resync);
	    } catch (NumberFormatException ne) {
		VOptionPane.showMessageDialog(
			this,
			VxVmCommon.resource.getUMIMessage("VmTaskSettings_THROTTLE_ERROR", strMsg, VLocalizedResource.WARNING),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
		return false;
	    }
	    if (intValue >= nMaxTtaskThrottling) {
		VOptionPane.showMessageDialog(
			this,
			VxVmCommon.resource.getUMIMessage("VmTaskSettings_THROTTLE_ERROR", strMsg, VLocalizedResource.WARNING),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
		return false;
	    }
	    String strValue_recover = txtRAID5Recovery.getText().trim();
	    try {
		intValue = Integer.parseInt(strValue_recover);
	    } catch (NumberFormatException ne) {
		VOptionPane.showMessageDialog(
			this,
			VxVmCommon.resource.getUMIMessage("VmTaskSettings_THROTTLE_ERROR", strMsg, VLocalizedResource.WARNING),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
		return false;
	    }
	    if (intValue >= nMaxTtaskThrottling) {
		VOptionPane.showMessageDialog(
			this,
			VxVmCommon.resource.getUMIMessage("VmTaskSettings_THROTTLE_ERROR", strMsg, VLocalizedResource.WARNING),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
		return false;
	    }
	    String strValue_parity_verify = txtParityVerify.getText().trim();
	    try {
		intValue = Integer.parseInt(strValue_parity_verify);
	    } catch (NumberFormatException ne) {
		VOptionPane.showMessageDialog(
			this,
			VxVmCommon.resource.getUMIMessage("VmTaskSettings_THROTTLE_ERROR", strMsg, VLocalizedResource.WARNING),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
		return false;
	    }
	    if (intValue >= nMaxTtaskThrottling) {
		VOptionPane.showMessageDialog(
			this,
			VxVmCommon.resource.getUMIMessage("VmTaskSettings_THROTTLE_ERROR", strMsg, VLocalizedResource.WARNING),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
		return false;
	    }
	    String strValue_sdmove = txtSDMove.getText().trim();
	    try {
		intValue = Integer.parseInt(strValue_sdmove);
	    } catch (NumberFormatException ne) {
		VOptionPane.showMessageDialog(
			this,
			VxVmCommon.resource.getUMIMessage("VmTaskSettings_THROTTLE_ERROR", strMsg, VLocalizedResource.WARNING),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
		return false;
	    }
	    if (intValue >= nMaxTtaskThrottling) {
		VOptionPane.showMessageDialog(
			this,
			VxVmCommon.resource.getUMIMessage("VmTaskSettings_THROTTLE_ERROR", strMsg, VLocalizedResource.WARNING),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
		return false;
	    }
	    String strValue_drl_resync = txtDRLResync.getText().trim();
	    try {
		intValue = Integer.parseInt(strValue_drl_resync);
	    } catch (NumberFormatException ne) {
		VOptionPane.showMessageDialog(
			this,
			VxVmCommon.resource.getUMIMessage("VmTaskSettings_THROTTLE_ERROR", strMsg, VLocalizedResource.WARNING),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
		return false;
	    }
	    if (intValue >= nMaxTtaskThrottling) {
		VOptionPane.showMessageDialog(
			this,
			VxVmCommon.resource.getUMIMessage("VmTaskSettings_THROTTLE_ERROR", strMsg, VLocalizedResource.WARNING),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
		return false;
	    }
	    String strValue_snapshot_attach = txtSnapshotAttach.getText().trim();
	    try {
		intValue = Integer.parseInt(strValue_snapshot_attach);
	    } catch (NumberFormatException ne) {
		VOptionPane.showMessageDialog(
			this,
			VxVmCommon.resource.getUMIMessage("VmTaskSettings_THROTTLE_ERROR", strMsg, VLocalizedResource.WARNING),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
		return false;
	    }
	    if (intValue >= nMaxTtaskThrottling) {
		VOptionPane.showMessageDialog(
			this,
			VxVmCommon.resource.getUMIMessage("VmTaskSettings_THROTTLE_ERROR", strMsg, VLocalizedResource.WARNING),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
		return false;
	    }
	}
	// Reached only when every field the current mode uses parsed and lay below the limit.
	return true;
    }

    /**
     * Check the Threads validation.
     * 
     * @return true if all ok, otherwise false.
     */
    private boolean checkThreadValidation() {
	// Range failures return immediately with their own message, while empty fields are collected
	// and reported together at the end. Parse errors and any other exception are caught at the
	// bottom.
	try {
	    // Collects the name of each empty field followed by ", ".
	    StringBuffer buf = new StringBuffer();

	    // Only exact emptiness counts as missing; whitespace-only text goes to parsing, where
	    // trimming leaves "" and a NumberFormatException leads to the THREAD_ERROR4 message.
	    String strValue_mirror_create = txtMirrorCreateThread.getText();
	    if ((strValue_mirror_create == null) || ("".equals(strValue_mirror_create))) {
		// The field name is cut at its first ':'. A name without a colon makes indexOf return -1,
		// substring throws, and the generic catch shows THREAD_ERROR4.
		buf.append(txtMirrorCreateThread.getName().substring(0,
			txtMirrorCreateThread.getName().indexOf(":"))).append(", ");
	    } else {
		// new Integer(String) parses like Integer.parseInt; non-numeric text throws
		// NumberFormatException to the catch at the end.
		int intValue = new Integer(strValue_mirror_create.trim()).intValue();
		// Thread counts must be 1 to 20 inclusive, so 0 and 21 are rejected and 1 and 20 are
		// accepted.
		if ((intValue < 1) || (intValue > 20)) {
		    VOptionPane.showMessageDialog(
			    this,
			    VxVmCommon.resource.getUMIMessage("VmTaskSettings_THREAD_ERROR1", VLocalizedResource.WARNING),
			    VxVmCommon.resource.getText("PRODUCT_NAME"),
			    JOptionPane.WARNING_MESSAGE);
		    return false;
		}
	    }

	    String strValue_mirror_attach = txtMirrorAttachThread.getText();
	    if ((strValue_mirror_attach == null) || ("".equals(strValue_mirror_attach))) {
		buf.append(txtMirrorAttachThread.getName().substring(0,
			txtMirrorAttachThread.getName().indexOf(":"))).append(", ");
	    } else {
		int intValue = new Integer(strValue_mirror_attach.trim()).intValue();
		if ((intValue < 1) || (intValue > 20)) {
		    VOptionPane.showMessageDialog(
			    this,
			    VxVmCommon.resource.getUMIMessage("VmTaskSettings_THREAD_ERROR1", VLocalizedResource.WARNING),
			    VxVmCommon.resource.getText("PRODUCT_NAME"),
			    JOptionPane.WARNING_MESSAGE);
		    return false;
		}
	    }

	    String strValue_resync = txtResyncThread.getText();
	    if ((strValue_resync == null) || ("".equals(strValue_resync))) {
		buf.append(txtResyncThread.getName().substring(0, txtResyncThread.getName().indexOf(":"))).append(
			", ");
	    } else {
		int intValue = new Integer(strValue_resync.trim()).intValue();
		if ((intValue < 1) || (intValue > 20)) {
		    VOptionPane.showMessageDialog(
			    this,
			    VxVmCommon.resource.getUMIMessage("VmTaskSettings_THREAD_ERROR1", VLocalizedResource.WARNING),
			    VxVmCommon.resource.getText("PRODUCT_NAME"),
			    JOptionPane.WARNING_MESSAGE);
		    return false;
		}
	    }

	    String strValue_sdmove = txtSDMoveThread.getText();
	    if ((strValue_sdmove == null) || ("".equals(strValue_sdmove))) {
		buf.append(txtSDMoveThread.getName().substring(0, txtSDMoveThread.getName().indexOf(":")))
			.append(", ");
	    } else {
		int intValue = new Integer(strValue_sdmove.trim()).intValue();
		if ((intValue < 1) || (intValue > 20)) {
		    VOptionPane.showMessageDialog(
			    this,
			    VxVmCommon.resource.getUMIMessage("VmTaskSettings_THREAD_ERROR1", VLocalizedResource.WARNING),
			    VxVmCommon.resource.getText("PRODUCT_NAME"),
			    JOptionPane.WARNING_MESSAGE);
		    return false;
		}
	    }

	    String strValue_drl_resync = txtDRLResyncThread.getText();
	    if ((strValue_drl_resync == null) || ("".equals(strValue_drl_resync))) {
		buf.append(txtDRLResyncThread.getName().substring(0, txtDRLResyncThread.getName().indexOf(":")))
			.append(", ");
	    } else {
		int intValue = new Integer(strValue_drl_resync.trim()).intValue();
		if ((intValue < 1) || (intValue > 20)) {
		    VOptionPane.showMessageDialog(
			    this,
			    VxVmCommon.resource.getUMIMessage("VmTaskSettings_THREAD_ERROR1", VLocalizedResource.WARNING),
			    VxVmCommon.resource.getText("PRODUCT_NAME"),
			    JOptionPane.WARNING_MESSAGE);
		    return false;
		}
	    }

	    String strValue_snapshot_attach = txtSnapshotAttachThread.getText();
	    if ((strValue_snapshot_attach == null) || ("".equals(strValue_snapshot_attach))) {
		buf.append(
			txtSnapshotAttachThread.getName().substring(0,
				txtSnapshotAttachThread.getName().indexOf(":"))).append(", ");
	    } else {
		int intValue = new Integer(strValue_snapshot_attach.trim()).intValue();
		if ((intValue < 1) || (intValue > 20)) {
		    VOptionPane.showMessageDialog(
			    this,
			    VxVmCommon.resource.getUMIMessage("VmTaskSettings_THREAD_ERROR1", VLocalizedResource.WARNING),
			    VxVmCommon.resource.getText("PRODUCT_NAME"),
			    JOptionPane.WARNING_MESSAGE);
		    return false;
		}
	    }

	    String strValue_shred = txtShredThread.getText();
	    if ((strValue_shred == null) || ("".equals(strValue_shred))) {
		buf.append(txtShredThread.getName().substring(0, txtShredThread.getName().indexOf(":"))).append(
			", ");
	    } else {
		int intValue = new Integer(strValue_shred.trim()).intValue();
		if ((intValue < 1) || (intValue > 20)) {
		    VOptionPane.showMessageDialog(
			    this,
			    VxVmCommon.resource.getUMIMessage("VmTaskSettings_THREAD_ERROR1", VLocalizedResource.WARNING),
			    VxVmCommon.resource.getText("PRODUCT_NAME"),
			    JOptionPane.WARNING_MESSAGE);
		    return false;
		}
	    }

	    String strValue_vold = txtVoldThreads.getText();
	    if ((strValue_vold == null) || ("".equals(strValue_vold))) {
		buf.append(txtVoldThreads.getName().substring(0, txtVoldThreads.getName().indexOf(":"))).append(
			", ");
	    } else {
		int intValue = new Integer(strValue_vold.trim()).intValue();
		// The storage migration thread count has the same 1 to 20 range as the per-task thread
		// counts.
		if ((intValue < 1) || (intValue > 20)) {
		    VOptionPane.showMessageDialog(
			    this,
			    VxVmCommon.resource.getUMIMessage("VmTaskSettings_THREAD_ERROR1", VLocalizedResource.WARNING),
			    VxVmCommon.resource.getText("PRODUCT_NAME"),
			    JOptionPane.WARNING_MESSAGE);
		    return false;
		}
	    }

	    String strValue_stmigsize = txtSubdiskMoveRegionSize.getText();
	    if ((strValue_stmigsize == null) || ("".equals(strValue_stmigsize))) {
		buf.append(txtSubdiskMoveRegionSize.getName().substring(0,
			txtSubdiskMoveRegionSize.getName().indexOf(":"))).append(", ");
	    } else {
		int intValue = new Integer(strValue_stmigsize.trim()).intValue();
		// The region size has its own range, 128 to 16384 inclusive, and its own message,
		// THREAD_ERROR2.
		if ((intValue < 128) || (intValue > 16384)) {
		    VOptionPane.showMessageDialog(
			    this,
			    VxVmCommon.resource.getUMIMessage("VmTaskSettings_THREAD_ERROR2", VLocalizedResource.WARNING),
			    VxVmCommon.resource.getText("PRODUCT_NAME"),
			    JOptionPane.WARNING_MESSAGE);
		    return false;
		}
	    }

	    // Empty fields are reported only after every filled field passed its range test. Cutting
	    // at the last comma drops the trailing ", ", so "A, B, " becomes "A, B".
	    if (buf.length() > 0) {
		StringBuffer buf2 = new StringBuffer(buf.substring(0, buf.lastIndexOf(",")));
		String strErrMsg = MessageFormat.format(VxVmCommon.resource.getText("VmTaskSettings_THREAD_ERROR3"),
			buf2);
		VOptionPane.showMessageDialog(
			this,
			VxVmCommon.resource.getUMIMessage("VmTaskSettings_THREAD_ERROR3", strErrMsg, VLocalizedResource.WARNING),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
		return false;
	    }
	} catch (NumberFormatException nfe) {
	    VOptionPane.showMessageDialog(
		    this,
		    VxVmCommon.resource.getUMIMessage("VmTaskSettings_THREAD_ERROR4", VLocalizedResource.WARNING),
		    VxVmCommon.resource.getText("PRODUCT_NAME"),
		    JOptionPane.WARNING_MESSAGE);
	    return false;
	} catch (Exception ex) {
	    VOptionPane.showMessageDialog(
		    this,
		    VxVmCommon.resource.getUMIMessage("VmTaskSettings_THREAD_ERROR4", VLocalizedResource.WARNING),
		    VxVmCommon.resource.getText("PRODUCT_NAME"),
		    JOptionPane.WARNING_MESSAGE);
	    return false;
	}

	return true;
    }

    /**
     * Save the IO delay and threads settings.
     */
    private void performOperation() {

	// A fresh misc object is fetched for each save rather than reusing the one loaded in
	// setDataToControls.
	VmMisc miscObject = VmObjectFactory.getMiscObject(object.getIData());

	// IO delay settings
	try {
	    // Global mode sends txtGlobal's value as the global delay and as all nine task delays.
	    // Per-task mode sends 0 as the global value and each field's own value.
	    VmMiscIODelaySet mIODelaySet = new VmMiscIODelaySet(miscObject);
	    Integer iTemp;
	    if (bGlobal) {
		// Parsing is not guarded here; a NumberFormatException is not an XError, so it leaves
		// performOperation and neither the delay settings nor the thread settings are sent.
		iTemp = new Integer(txtGlobal.getText().trim());
		mIODelaySet.setGlobal(iTemp);
		mIODelaySet.setMirrorCreate(iTemp);
		mIODelaySet.setMirrorAttach(iTemp);
		mIODelaySet.setVolumeZero(iTemp);
		mIODelaySet.setResync(iTemp);
		mIODelaySet.setRecover(iTemp);
		mIODelaySet.setParityVerity(iTemp);
		mIODelaySet.setSubdiskMove(iTemp);
		mIODelaySet.setDrlsync(iTemp);
		mIODelaySet.setSnapshotAttach(iTemp);
	    } else {
		// A global value of 0 is what setIODelayInfo treats as per-task mode on the next load.
		mIODelaySet.setGlobal(0);
		iTemp = new Integer(txtMirrorCreate.getText().trim());
		mIODelaySet.setMirrorCreate(iTemp);

		iTemp = new Integer(txtMirrorAttach.getText().trim());
		mIODelaySet.setMirrorAttach(iTemp);

		iTemp = new Integer(txtVolumeZero.getText().trim());
		mIODelaySet.setVolumeZero(iTemp);

		iTemp = new Integer(txtResync.getText().trim());
		mIODelaySet.setResync(iTemp);

		iTemp = new Integer(txtRAID5Recovery.getText().trim());
		mIODelaySet.setRecover(iTemp);

		iTemp = new Integer(txtParityVerify.getText().trim());
		mIODelaySet.setParityVerity(iTemp);

		iTemp = new Integer(txtSDMove.getText().trim());
		mIODelaySet.setSubdiskMove(iTemp);

		iTemp = new Integer(txtDRLResync.getText().trim());
		mIODelaySet.setDrlsync(iTemp);

		iTemp = new Integer(txtSnapshotAttach.getText().trim());
		mIODelaySet.setSnapshotAttach(iTemp);
	    }
	    // An XError from this send is caught and ignored, so the thread settings below are still
	    // attempted.
	    mIODelaySet.doOperation();
	} catch (XError xe) {
	}

	// Threads settings
	try {
	    // All nine thread-tab values, including the storage migration thread count and IO size, go
	    // out in one set operation.
	    VmMiscThreadsSet mThreadsSet = new VmMiscThreadsSet(miscObject);

	    Integer iTemp = new Integer(txtMirrorCreateThread.getText().trim());
	    mThreadsSet.setMirrorCreateThreads(iTemp);

	    iTemp = new Integer(txtMirrorAttachThread.getText().trim());
	    mThreadsSet.setMirrorAttachThreads(iTemp);

	    iTemp = new Integer(txtResyncThread.getText().trim());
	    mThreadsSet.setResyncThreads(iTemp);

	    iTemp = new Integer(txtSDMoveThread.getText().trim());
	    mThreadsSet.setSubdiskMoveThreads(iTemp);

	    iTemp = new Integer(txtDRLResyncThread.getText().trim());
	    mThreadsSet.setDrlsyncThreads(iTemp);

	    iTemp = new Integer(txtSnapshotAttachThread.getText().trim());
	    mThreadsSet.setSnapshotAttachThreads(iTemp);

	    iTemp = new Integer(txtShredThread.getText().trim());
	    mThreadsSet.setShredThreads(iTemp);

	    iTemp = new Integer(txtVoldThreads.getText().trim());
	    mThreadsSet.setStorageMigrationThreads(iTemp);

	    iTemp = new Integer(txtSubdiskMoveRegionSize.getText().trim());
	    mThreadsSet.setStorageMigrationIOSize(iTemp);

	    // Sends the thread settings; an XError here is caught and ignored like the delay send
	    // above.
	    mThreadsSet.doOperation();
	} catch (XError xe) {
	}
    }

    /**
     * OK button click processing
     */
    public void actOnOk() {
	// actOnOk and actOnApply both only save; validation is done separately through
	// checkValidation.
	performOperation();
    }

    /**
     * Apply button click processing
     */
    public void actOnApply() {
	performOperation();
    }

    /**
     * Cancel button processing
     */
    public void actOnCancel() {
    }

    /**
     * Reset for different tab panel
     */
    public void actOnReset() {

	// Only the tab currently shown is reset, and only in the controls; nothing reaches the daemon
	// until a later save.
	int selectedIdx = this.getSelectedIndex();
	if (selectedIdx == 0) {
	    // IO Delay tab
	    txtGlobal.setText("0");
	    // The per-task delay fields are reset to "0"; the global field gets the same value just
	    // above.
	    txtMirrorCreate.setText("0");
	    txtMirrorAttach.setText("0");
	    txtVolumeZero.setText("0");
	    txtResync.setText("0");
	    txtRAID5Recovery.setText("0");
	    txtParityVerify.setText("0");
	    txtSDMove.setText("0");
	    txtDRLResync.setText("0");
	    txtSnapshotAttach.setText("0");

	    // Set disable
	    setEnabledToCtrls(false);

	    // Selecting the box lets the listener enable txtGlobal. Saving this state sends a global
	    // value of 0, which the next load reads as per-task mode with nine zero fields.
	    chkGlobal.setSelected(true);
	    // Set enable
	    bGlobal = true;
	}

	// The thread tab returns to the same defaults that setThreadsInfo uses when the daemon gives
	// no values.
	if (selectedIdx == 1) {
	    // thread tab
	    txtMirrorCreateThread.setText("1");
	    txtMirrorAttachThread.setText("1");
	    txtResyncThread.setText("1");
	    txtSDMoveThread.setText("1");
	    txtDRLResyncThread.setText("1");
	    txtSnapshotAttachThread.setText("1");
	    txtShredThread.setText("1");
	    txtVoldThreads.setText("1");
	    txtSubdiskMoveRegionSize.setText(defaultIOSize);
	}
    }
}
