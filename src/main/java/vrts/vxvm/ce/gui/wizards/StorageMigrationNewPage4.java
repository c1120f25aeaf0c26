/*
 * Lets the user pick destination disks and an optional new target layout for each volume chosen
 * for migration, then has the storage provider check that mapping before the wizard moves on. The
 * page reads and writes two maps held by the wizard: VolumesAndItsDestinationDisks, from volume to
 * a Vector of VmDisk, and volumeAndLayout, from volume to a four-entry Integer Vector of relayout
 * flag, target layout, column count and stripe unit size. It mirrors them in a seven-column volume
 * table and a five-column disk table. Selection events, layout controls and the spinner update
 * those maps and reset row status to pending. On Next, actOnNext checks the entries locally,
 * flattens them into parallel vectors, runs MigrateStorageConfigChecker and writes each volume's
 * result into the status column.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VNumUtil;
import vrts.onegui.vm.widgets.VButtonGroup;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.Spinner;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.MigrateStorageConfigChecker;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

/**
 * StorageMigrationNewPage4 page provide a table to enter destination disks for the selected
 * dynamic volumes. The page also allows changing the layout of the target volumes
 */

public class StorageMigrationNewPage4 extends DefaultWizardPage implements

ListSelectionListener, ActionListener,

MouseMotionListener, MouseListener {

	/**
	 * Wizard that owns the shared volume-to-disks and volume-to-layout maps and the list of
	 * volumes chosen for migration; the page rereads that list on every buildUI call.
	 */
	StorageMigrationWizard m_parentHandle;

	/**
	 * When selected, every volume row is selected together, the volume table is disabled and one
	 * disk selection is applied to all volumes; when cleared, volumes are edited one at a time.
	 */
	private JCheckBox chkVolSelectAll;
	/**
	 * Gates the layout options for the single selected volume; select-all mode forces it off and
	 * disables it, so a changed layout can only be set per volume.
	 */
	private JCheckBox chkChangeLayout;

	private VoRadioButton radioConcatenated;
	private VoRadioButton radioStriped;
	/**
	 * In the same button group as the two visible choices but never placed on a panel, so
	 * selecting it clears both visible radio buttons; unchecking chkChangeLayout uses this to
	 * reset the choice.
	 */
	private VoRadioButton radioDefault;

	/**
	 * Null until the first buildUI call, which is how buildUI tells a first build from a return to
	 * this page.
	 */
	private VPanel cp;
	private JPanel topPanel;

	/**
	 * Column 0 holds the VmVolume itself, column 3 the target layout label, column 5 the
	 * space-joined target disk names and column 6 the validation status.
	 */
	private JTable VolListTable;
	private JScrollPane scrollPane;
	private JScrollPane targetDiskscrollPane;
	/**
	 * Column 0 holds the VmDisk itself; because this table has a row sorter, selected view rows
	 * are converted to model rows before disks are read from the model.
	 */
	private JTable DiskListTable;
	private VContentPanel borderedPanel;

	private VmDiskGroup diskgroup;

	private DefaultTableModel diskTableModel;
	private DefaultTableModel voltabmodel;
	/**
	 * Scratch rows rebuilt by both updateVolumeList and FetchDestinationDisksAttributes; each call
	 * replaces them before filling its table.
	 */
	private Vector rowData;
	private Vector columnNames;
	private Vector columndata;
	private JButton MapDestinationDisks;

	// Selection model of the disk table
	private ListSelectionModel diskSelectionModel;

	/**
	 * Parallel lists built by setVolumesAndItsDestinationDisks: entry i pairs a volume with one of
	 * its destination disks, so a volume with three disks appears three times.
	 */
	Vector sourceVolumes;
	Vector targetdisks;

	private Vector uniqueVolumes;

	/**
	 * While true, disk table selection changes are not written back to the mapping; it is set
	 * around programmatic refills of the disk table, which remove all rows and so clear the
	 * selection that would otherwise be stored.
	 */
	boolean flag = false;
	/**
	 * Volumes named in the checker's "volumeids" property, in response order; index i lines up
	 * with entry i of vpHResultz and errorStringsFromProvider.
	 */
	public Vector vVolumes;
	/**
	 * Hex text of each raw result code from the checker, without a prefix; code 0 gives "0".
	 */
	public Vector vpHResultz;
	public Vector errorStringsFromProvider; // contains
											// SUCCESS/Message
											// string

	private IData mObject = null;

	private HashMap errorCode_Strings_Map;
	private String error_string = "";

	private VContentPanel optionPanel;
	private VContentPanel colStripePanel;
	/**
	 * Shows colNum; the spinner buttons and focus loss store its value at index 2 of the selected
	 * volume's layout.
	 */
	private VIntegerTextField txtColumnNum;
	private VIntegerTextField txtUnitSize;
	private VLabel lblColumnNum;
	private VLabel lblUnitSize;
	/**
	 * Only its increment and decrement buttons are used; both send ActionEvents to
	 * actionPerformed, which keeps colNum between colMin and colMax.
	 */
	private Spinner nocSpinner;

	// number of column variables
	private int colNum = 2;
	/**
	 * Recomputed on each increment as the selected volume's destination disk count, floored at 2,
	 * so the spinner never offers more columns than disks.
	 */
	private int colMax = 2;
	/**
	 * Lowest column count the decrement button allows.
	 */
	private int colMin = 2;

	/**
	 * Parallel to sourceVolumes and targetdisks: each volume-disk pair repeats that volume's four
	 * stored layout values.
	 */
	private Vector<Integer> relayoutFlag;
	private Vector<Integer> targetLayout;
	private Vector<Integer> numColumns;
	private Vector<Integer> unitSize;
	/**
	 * Set only while setPreviousLayoutSelected restores the check box and radio buttons.
	 */
	private boolean setLayout = false; // This flag prevents tracking target
										// layout changes to set validation
										// status as pending when user selects
										// previously set configuration
	private static final int MAX_LENGTH = 5;
	/**
	 * Selection list seen on the last build; buildUI compares it both ways against the wizard's
	 * current list to detect added or removed volumes.
	 */
	private Vector previousSelctedVolumes;
	/**
	 * Used when fetching the next page from the pageflow
	 */
	public static final String PAGE_ID = "StorageMigrationPage4";

	/**
	 * Initial text of the unit size field.
	 */
	private String strStripeSize = "128"; // default stripe unit size

	/**
	 * Constructs a new StorageMigrationNewPage4 with the DefaultWizardPanel and id
	 * and title as its parameter
	 */
	public StorageMigrationNewPage4(StorageMigrationWizard parentHandle, String id, String title, VmDiskGroup dg) {

		super(parentHandle, id, title);
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(VxVmImages.ADD_DISK_BANNER);
		setTitle(VxVmCommon.resource.getText("StorageMigrationPage4_TITLE"));
		setDescription(VxVmCommon.resource.getText("StorageMigrationPage4_DESCRIPTION"));

		m_parentHandle = parentHandle;
		// validate_configuration builds the checker's VmObject from this IData and resolves the
		// returned volume ids against it.
		mObject = dg.getIData();
	}

	/**
	 * Builds the user interface of the StorageMigrationNewPage4
	 */
	public final VPanel buildUI() {

		// A non-null root panel means the page was built before and the user has returned; only
		// table contents and selections are refreshed, because the volume list may have changed on
		// an earlier page.
		if (cp != null) {

			// Two containment passes catch change in either direction: a dropped volume fails the
			// first, a new one fails the second; previous [A,B] and current [B,C] trip both.
			boolean volumeListChanged = false;
			Vector cur = m_parentHandle.getSelectedObjectsForMigration();
			for (int k = 0; k < previousSelctedVolumes.size(); k++) {
				if (!cur.contains(previousSelctedVolumes.get(k)))
					volumeListChanged = true;

			}
			for (int k = 0; k < cur.size(); k++) {
				if (!previousSelctedVolumes.contains(cur.get(k)))
					volumeListChanged = true;

			}
			// Store the current list so the next return compares against it.
			previousSelctedVolumes = m_parentHandle.getSelectedObjectsForMigration();

			// Volumes new to the selection get an empty disk list and an all-zero layout so later
			// lookups in both maps return a vector instead of null; a missing disk list also
			// counts as a change.
			for (int c = 0; c < cur.size(); c++) {
				if (m_parentHandle.VolumesAndItsDestinationDisks.get(cur.get(c)) == null) {
					m_parentHandle.VolumesAndItsDestinationDisks.put(cur.get(c), new Vector());
					volumeListChanged = true;
				}
				if (m_parentHandle.volumeAndLayout.get(cur.get(c)) == null) {
					Vector<Integer> layout = new Vector<Integer>();
					layout.add(0, 0);
					layout.add(1, 0);
					layout.add(2, 0);
					layout.add(3, 0);
					m_parentHandle.volumeAndLayout.put(cur.get(c), layout);
				}
			}
			updateVolumeList(); // Fills volume table according to the
								// previous selected volume list and its
								// mapping on move previous.
			flag = true;
			// The disk table is refilled with flag set so the now empty disk selection is not
			// stored over the mapping kept from the earlier visit.
			updateDiskListTable();
			flag = false;

			// In select-all mode a changed volume list reselects every available disk for every
			// volume; an unchanged list only restores the disabled full-row selection and keeps
			// the stored mapping.
			if (chkVolSelectAll.isSelected()) {
				if (volumeListChanged == true)
					callSelectAllAction();
				else {
					chkChangeLayout.setSelected(false);
					chkChangeLayout.setEnabled(false);

					int rowCnt = 0;
					int rowCount = VolListTable.getRowCount();
					VolListTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

					// Selecting rows 0 through n-1 covers every volume; JTable rejects the
					// interval if the table has no rows.
					VolListTable.setRowSelectionInterval(rowCnt, rowCount - 1);

					VolListTable.setEnabled(false);
				}
			}

			else {
				// In single-volume mode row 0 is selected so the disk table and layout controls
				// reflect a concrete volume.
				VolListTable.setRowSelectionInterval(0, 0);
			}

			// Disk selection is restored before the layout controls, since
			// setPreviousLayoutSelected reads the stored disk count to enable striping.
			set_previous_target_selected();
			setPreviousLayoutSelected();

			return cp;
		} else {
			// First build: create the controls, fill both tables, wire listeners, then start in
			// select-all mode.
			cp = new VPanel();

			GridBagConstraints gbc = new GridBagConstraints();

			JLabel nameLabel1 = new JLabel(VxVmCommon.resource.getText("StorageMigrationPage4_DESCRIPTION_ONE"));

			chkVolSelectAll = new JCheckBox(VxVmCommon.resource.getText("StorageMigrationPage3_checkBoxVol"));
			MnemonicUtil.setMnemonicToControl(
					VxVmCommon.resource.getMnemonic("StorageMigrationPage3_checkBoxVol"), chkVolSelectAll);

			VPanel topPanel = new VPanel();
			topPanel.setLayout(new GridBagLayout());

			VPanel topPanel1 = new VPanel();
			topPanel1.setLayout(new GridBagLayout());

			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1.0;
			gbc.weighty = 0.0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.EAST;
			gbc.gridwidth = GridBagConstraints.RELATIVE;
			gbc.insets = new Insets(0, 0, 0, 97);

			topPanel.add(nameLabel1, gbc);

			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.weightx = 1.0;
			gbc.weighty = 0.0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.insets = new Insets(0, 0, 0, 461);

			topPanel1.add(chkVolSelectAll, gbc);
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.fill = GridBagConstraints.NONE;
			gbc.anchor = GridBagConstraints.CENTER;
			gbc.gridwidth = GridBagConstraints.RELATIVE;
			gbc.insets = new Insets(0, 0, 0, 482);

			voltabmodel = new DefaultTableModel();

			// Cells are read-only; prepareRenderer colors text per row: white on selected rows,
			// black where status column 6 reads "Success" or the pending text, red otherwise, so
			// rows with validation errors stand out.
			VolListTable = new JTable(voltabmodel) {

				public boolean isCellEditable(int row, int col) {
					return false;

				}

				@Override
				public Component prepareRenderer(TableCellRenderer tableCellRenderer, int row, int col) {

					Component component = super.prepareRenderer(tableCellRenderer, row, col);

					ArrayList<Integer> rowToIgnoreForeground = new ArrayList<Integer>();
					// Selected rows are collected first because their white text must take
					// precedence over the status-based color.
					int[] selectedRows = VolListTable.getSelectedRows();
					for (int i : selectedRows) {
						rowToIgnoreForeground.add(i);
					}
					if (rowToIgnoreForeground.contains(row)) {
						component.setForeground(Color.WHITE);

					} else if (VolListTable.getValueAt(row, 6).toString().equalsIgnoreCase("Success")
							|| VolListTable.getValueAt(row, 6).toString().equalsIgnoreCase(
									VxVmCommon.resource.getText("StorageMigrationPage4_ValidationPending"))) {
						component.setForeground(Color.BLACK);

					} else {
						component.setForeground(Color.RED);
					}

					return component;
				}
			};

			VolListTable.setEnabled(true);
			VolListTable.setRowSelectionAllowed(true);
			VolListTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			VolListTable.addMouseMotionListener(this);
			VolListTable.addMouseListener(this);
			VolListTable.setAutoCreateRowSorter(true);
			VolListTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
			VolListTable.setPreferredScrollableViewportSize(new Dimension(560, 100));

			// Columns must exist before updateVolumeList adds seven-value rows.
			fill_volume_table_column_info();

			updateVolumeList();

			scrollPane = new JScrollPane(VolListTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

			VPanel volListPanel = new VPanel();
			volListPanel.setLayout(new GridBagLayout());

			volListPanel.add(new JLabel(VxVmCommon.resource.getText("StorageMigrationPage4_SourceVolumes")), gbc);
			gbc.insets = new Insets(2, 20, 3, 20);
			gbc.gridy = 1;
			volListPanel.add(scrollPane, gbc);

			diskTableModel = new DefaultTableModel();

			DiskListTable = new JTable(diskTableModel) {

				public boolean isCellEditable(int row, int col) {
					return false;
				}

			};

			// With this sorter, view rows differ from model rows after a sort;
			// DiskListTableValueChanged converts them.
			DiskListTable.setRowSorter(new TableRowSorter(diskTableModel));

			diskSelectionModel = DiskListTable.getSelectionModel();

			// Selection changes reach valueChanged, which ignores them while flag is set.
			diskSelectionModel.addListSelectionListener(this);

			// Columns first, then rows, for the same reason as the volume table.
			fill_column_info();

			updateDiskListTable();

			targetDiskscrollPane = new JScrollPane(DiskListTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			DiskListTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
			DiskListTable.setPreferredScrollableViewportSize(new Dimension(270, 120));

			DiskListTable.addMouseListener(this);

			DiskListTable.addMouseMotionListener(this);

			VButtonGroup layoutButtonGrp = new VButtonGroup();

			VContentPanel intfPanel1 = new VContentPanel();
			nocSpinner = new Spinner();
			// Both spinner buttons feed actionPerformed, which tells them apart by event source.
			nocSpinner.getIncrementButton().addActionListener(this);
			nocSpinner.getDecrementButton().addActionListener(this);

			optionPanel = new VContentPanel();

			// Column Stripe Panel
			colStripePanel = new VContentPanel();

			int row = 0;
			int col = 0;

			GridBagConstraints gbc1 = new GridBagConstraints();
			gbc1.gridx = col;
			gbc1.gridy = row;
			gbc1.anchor = GridBagConstraints.WEST;
			gbc1.gridwidth = 1;
			gbc1.insets = VGuiGlobals.emptyInsets;

			radioDefault = new VoRadioButton(VxVmCommon.resource.getText("VmAddMirrorDialog_VOLUME_CONCAT"), true);
			layoutButtonGrp.add(radioDefault);

			radioConcatenated = new VoRadioButton(VxVmCommon.resource.getText("VmAddMirrorDialog_VOLUME_CONCAT"), true);
			MnemonicUtil.setMnemonicToControl(
					VxVmCommon.resource.getMnemonic("VmAddMirrorDialog_VOLUME_CONCAT"), radioConcatenated);
			layoutButtonGrp.add(radioConcatenated);

			optionPanel.placeComponent(radioConcatenated, gbc1);

			radioStriped = new VoRadioButton(VxVmCommon.resource.getText("VmAddMirrorDialog_VOLUME_STRIPE"), false);
			MnemonicUtil.setMnemonicToControl(
					VxVmCommon.resource.getMnemonic("VmAddMirrorDialog_VOLUME_STRIPE"), radioStriped);
			layoutButtonGrp.add(radioStriped);
			row++;
			gbc1.gridy = row;

			optionPanel.placeComponent(radioStriped, gbc1);

			// Only the two visible radio buttons report to actionPerformed, which records the
			// chosen layout for the selected volume.
			radioStriped.addActionListener(this);
			radioConcatenated.addActionListener(this);

			lblColumnNum = new VLabel(VxVmCommon.resource.getText("VmAddMirrorDialog_COL_NUM"));

			txtColumnNum = colStripePanel.placeIntegerCaption(lblColumnNum, 0, 0, 1, 1, 4, null,
					VGuiGlobals.emptyInsets);

			colStripePanel.setConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
			colStripePanel.add(nocSpinner);
			// Doc admits only digits, at most MAX_LENGTH of them; it is installed before
			// updateColumnNum writes the first value.
			txtColumnNum.setDocument(new Doc());
			updateColumnNum();

			lblUnitSize = new VLabel(VxVmCommon.resource.getText("VmAddMirrorDialog_STRIPE_WIN_UNIT"));

			// The selected volume is captured on focus gain so the typed value is stored for the
			// volume selected when editing began, even if focus leaves by clicking another row.
			txtColumnNum.addFocusListener(new FocusListener() {

				private VmVolume svol;

				public void focusGained(FocusEvent e) {

					svol = null;

					if (VolListTable.getSelectedRow() >= 0)
						svol = (VmVolume) VolListTable.getValueAt(VolListTable.getSelectedRow(), 0);

				}

				public void focusLost(FocusEvent e) {

					try {
						// Empty text throws NumberFormatException, which is caught, leaving colNum
						// and the stored layout unchanged.
						colNum = Integer.valueOf(txtColumnNum.getText());
						// In select-all mode nothing is stored per volume; the change-layout box
						// is disabled there anyway.
						if (!chkVolSelectAll.isSelected()) {
							if (svol != null && m_parentHandle.volumeAndLayout.containsKey(svol)) {

								// A new four-entry vector replaces the old one, keeping flag,
								// layout and unit size and putting the typed count at index 2;
								// [1,3,2,128] with 4 typed becomes [1,3,4,128].
								Vector prevLayout = (Vector) m_parentHandle.volumeAndLayout.get(svol);
								int relayout = (int) prevLayout.get(0);
								int targetlayout = (int) prevLayout.get(1);
								int numColumns = colNum;
								int unitsize = (int) prevLayout.get(3);
								Vector newLayout = new Vector();
								newLayout.add(relayout);
								newLayout.add(targetlayout);
								newLayout.add(numColumns);
								newLayout.add(unitsize);
								m_parentHandle.volumeAndLayout.put(svol, newLayout);
								// Any layout edit invalidates earlier checker results, so every
								// row returns to pending until the next run.
								for (int r = 0; r < VolListTable.getRowCount(); r++) {
									VolListTable.setValueAt(VxVmCommon.resource
											.getText("StorageMigrationPage4_ValidationPending"), r, 6);
								}
								voltabmodel.fireTableRowsUpdated(0, voltabmodel.getRowCount() - 1);

							}

						}

					} catch (NumberFormatException nfe) {

					}

				}

			});
			txtUnitSize = colStripePanel.placeIntegerCaption(lblUnitSize, 0, 1, 1, 1, 4, null,
					VGuiGlobals.emptyInsets);

			txtUnitSize.setDocument(new Doc());
			txtUnitSize.setText(strStripeSize);

			// Same pattern as the column field listener, but the typed unit size goes to index 3
			// of the captured volume's layout.
			txtUnitSize.addFocusListener(new FocusListener() {

				private VmVolume svol;

				public void focusLost(FocusEvent e) {

					try {

						if (!chkVolSelectAll.isSelected()) {
							if (svol != null && m_parentHandle.volumeAndLayout.containsKey(svol)) {

								Vector prevLayout = (Vector) m_parentHandle.volumeAndLayout.get(svol);
								int relayout = (int) prevLayout.get(0);
								int targetlayout = (int) prevLayout.get(1);
								int numColumns = (int) prevLayout.get(2);
								// Parsing inside the try means an empty field leaves the stored
								// layout alone.
								int unitsize = Integer.valueOf(txtUnitSize.getText());
								Vector newLayout = new Vector();
								newLayout.add(relayout);
								newLayout.add(targetlayout);
								newLayout.add(numColumns);
								newLayout.add(unitsize);
								m_parentHandle.volumeAndLayout.put(svol, newLayout);
								for (int r = 0; r < VolListTable.getRowCount(); r++) {
									VolListTable.setValueAt(VxVmCommon.resource
											.getText("StorageMigrationPage4_ValidationPending"), r, 6);
								}
								voltabmodel.fireTableRowsUpdated(0, voltabmodel.getRowCount() - 1);

							}

						}

					} catch (NumberFormatException nfe) {
					}

				}

				public void focusGained(FocusEvent e) {

					svol = null;

					if (VolListTable.getSelectedRow() >= 0)
						svol = (VmVolume) VolListTable.getValueAt(VolListTable.getSelectedRow(), 0);
				}

			});

			chkChangeLayout = new JCheckBox(VxVmCommon.resource
					.getText("StorageMigrationWizard_Checkbox_ChangeLayout"));
			MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
					.getMnemonic("StorageMigrationWizard_Checkbox_ChangeLayout"), chkChangeLayout);

			gbc1.gridx = 0;
			gbc1.gridy = 0;
			gbc1.anchor = GridBagConstraints.WEST;
			gbc1.fill = GridBagConstraints.NONE;
			intfPanel1.placeComponent(chkChangeLayout, gbc1);

			borderedPanel = new VContentPanel();

			borderedPanel.setLayout(new GridBagLayout());

			Border border = BorderFactory.createLineBorder(Color.GRAY);

			borderedPanel.setBorder(border);

			optionPanel.setEnabled(false);
			borderedPanel.placeComponent(optionPanel, gbc1);

			gbc1.gridy = 1;
			gbc1.ipadx = 10;
			gbc1.ipady = 10;
			gbc1.anchor = GridBagConstraints.EAST;
			gbc1.insets = new Insets(0, 15, 0, 0);
			borderedPanel.placeComponent(colStripePanel, gbc1);
			gbc1.insets = VGuiGlobals.emptyInsets;

			gbc1.gridx = 0;
			gbc1.gridy = 4;
			gbc1.anchor = GridBagConstraints.WEST;
			gbc1.fill = GridBagConstraints.NONE;
			borderedPanel.setEnabled(false);
			intfPanel1.placeComponent(borderedPanel, gbc1);

			GridBagConstraints gbc3 = new GridBagConstraints();

			gbc3.gridx = 0;
			gbc3.gridy = 0;
			gbc3.gridwidth = GridBagConstraints.RELATIVE;
			gbc3.gridheight = GridBagConstraints.RELATIVE;

			gbc3.weightx = 1;
			gbc3.weighty = 0.3;
			gbc3.insets = new Insets(0, 0, 20, 0);
			gbc3.ipadx = -30;
			cp.add(topPanel, gbc3);

			gbc3.gridx = 0;
			gbc3.gridy = 1;
			gbc3.gridwidth = GridBagConstraints.RELATIVE;
			gbc3.gridheight = GridBagConstraints.RELATIVE;

			gbc3.weightx = 1;
			gbc3.weighty = 0.3;
			gbc3.insets = new Insets(0, 0, 10, 0);
			gbc3.ipadx = -30;
			cp.add(topPanel1, gbc3);

			gbc3.gridx = 0;
			gbc3.gridy = 2;
			gbc3.gridwidth = GridBagConstraints.REMAINDER; // end
															// row
			gbc3.gridheight = GridBagConstraints.RELATIVE;
			gbc3.weightx = 1;
			gbc3.weighty = 0.5;
			gbc3.insets = new Insets(0, 0, 10, 0);
			gbc3.ipady = 0;
			gbc3.ipadx = 0;
			cp.add(volListPanel, gbc3);

			VPanel diskListPanel = new VPanel();
			diskListPanel.setLayout(new GridBagLayout());

			gbc3.gridy = 0;
			gbc3.insets = new Insets(0, 0, 0, 500);

			JLabel targetDisk = new JLabel(VxVmCommon.resource.getText("StorageMigrationPage4_TargetDisks"));
			targetDisk.setHorizontalAlignment(JLabel.LEFT);
			diskListPanel.add(targetDisk, gbc3);

			gbc3.gridy = 1;
			gbc3.anchor = GridBagConstraints.WEST;
			gbc3.insets = new Insets(1, 0, 0, 200);
			diskListPanel.add(targetDiskscrollPane, gbc3);

			gbc3.anchor = GridBagConstraints.EAST;
			gbc3.insets = new Insets(1, 280, 0, 0);
			diskListPanel.add(intfPanel1, gbc3);

			gbc3.gridy = 2;
			cp.add(diskListPanel, gbc3);

			// Every toggle discards all disk mappings and resets all layouts to unchanged, because
			// a disk set chosen for all volumes and one chosen per volume do not carry over to
			// each other.
			chkVolSelectAll.addChangeListener(new ChangeListener() {

				public void stateChanged(ChangeEvent e) {

					clear_target_disks_mapping();
					clear_target_layout_mapping();
					if (chkVolSelectAll.isSelected()) {
						callSelectAllAction();

					} else {
						// Leaving select-all mode: the volume table becomes single-selection and
						// enabled, the disk table allows multiple disks, and row 0 becomes the
						// edited volume.
						chkChangeLayout.setEnabled(true);
						VolListTable.clearSelection();
						VolListTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
						VolListTable.setEnabled(true);
						DiskListTable.clearSelection();
						DiskListTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
						DiskListTable.setEnabled(true);

						if (flag != true) {
							DiskListTableValueChanged(); // fill destination
															// disk mapped to
															// earlier selected
															// volume in page3

						}
						VolListTable.setRowSelectionInterval(0, 0);

						// The disk table is refilled for row 0 with flag set, then that volume's
						// stored disks and layout, both just cleared, are shown.
						flag = true;
						updateDiskListTable();
						set_previous_target_selected();
						setPreviousLayoutSelected();
						flag = false;
					}

				}

			});

			// Both maps need entries for every selected volume before the next line fires the
			// select-all listener, which reads them.
			initializeRelaoutParams();
			// This runs the listener just added, so the page opens in select-all mode with every
			// available disk selected for every volume.
			chkVolSelectAll.setSelected(true);

			// A change first marks all rows pending unless setLayout shows a restore is under way,
			// then enables or disables the layout controls and stores the matching layout for the
			// selected volume.
			chkChangeLayout.addChangeListener(new ChangeListener() {

				public void stateChanged(ChangeEvent e) {

					VmVolume selectedVol = null;
					int selectedVRow = VolListTable.getSelectedRow();
					if (selectedVRow >= 0) {
						selectedVol = (VmVolume) VolListTable.getValueAt(selectedVRow, 0);
						if (!setLayout) {
							for (int r = 0; r < VolListTable.getRowCount(); r++) {
								VolListTable.setValueAt(VxVmCommon.resource
										.getText("StorageMigrationPage4_ValidationPending"), r, 6);
							}
							voltabmodel.fireTableRowsUpdated(0, voltabmodel.getRowCount() - 1);
						}
					}
					if (chkChangeLayout.isSelected()) {
						chkChangeLayout.setEnabled(true);

						borderedPanel.setEnabled(true);
						colStripePanel.setEnabled(true);
						optionPanel.setEnabled(true);

						radioStriped.setEnabled(true);
						radioConcatenated.setEnabled(true);

						Vector destinationDisks = new Vector();
						if (selectedVol != null
								&& m_parentHandle.VolumesAndItsDestinationDisks.get(selectedVol) != null)
							destinationDisks = (Vector) m_parentHandle.VolumesAndItsDestinationDisks.get(selectedVol);
						// Fewer than two destination disks leave nothing to stripe across, so the
						// striped option and its fields stay disabled.
						if (destinationDisks.size() < 2) {
							radioStriped.setEnabled(false);
							txtColumnNum.setEnabled(false);
							txtUnitSize.setEnabled(false);
							lblColumnNum.setEnabled(false);
							lblUnitSize.setEnabled(false);
							nocSpinner.setEnabled(false);

						}

						if (radioConcatenated.isSelected() == true) {

							if (selectedVol != null && m_parentHandle.volumeAndLayout.containsKey(selectedVol)) {

								// [1,2,1,0] marks a concatenated target: relayout on, layout 2,
								// one column, no unit size; updateVolumeList maps flag 1 with
								// layout 2 to "Concatenated".
								Vector newLayout = new Vector();
								newLayout.add(0, 1);
								newLayout.add(1, 2);
								newLayout.add(2, 1);
								newLayout.add(3, 0);
								m_parentHandle.volumeAndLayout.put(selectedVol, newLayout);

							}
							if (selectedVRow >= 0) {
								VolListTable.setValueAt("Concatenated", selectedVRow, 3);
							}

						}

						else if (radioStriped.isSelected() == true) {
							txtColumnNum.setEnabled(true);
							txtUnitSize.setEnabled(true);
							lblColumnNum.setEnabled(true);
							lblUnitSize.setEnabled(true);
							nocSpinner.setEnabled(true);

							if (selectedVol != null && m_parentHandle.volumeAndLayout.containsKey(selectedVol)) {

								// [1,3,columns,unit size] marks a striped target; Integer.valueOf
								// needs both fields to hold digits.
								Vector newLayout = new Vector();
								newLayout.add(0, 1);
								newLayout.add(1, 3);
								newLayout.add(2, Integer.valueOf(txtColumnNum.getText()));
								newLayout.add(3, Integer.valueOf(txtUnitSize.getText()));
								m_parentHandle.volumeAndLayout.put(selectedVol, newLayout);

							}
							if (selectedVRow >= 0) {
								VolListTable.setValueAt("Striped", selectedVRow, 3);
							}
						}

					} else {

						borderedPanel.setEnabled(false);
						colStripePanel.setEnabled(false);
						optionPanel.setEnabled(false);

						radioStriped.setEnabled(false);
						radioConcatenated.setEnabled(false);

						txtColumnNum.setEnabled(false);
						txtUnitSize.setEnabled(false);
						lblColumnNum.setEnabled(false);
						lblUnitSize.setEnabled(false);
						nocSpinner.setEnabled(false);
						// Selecting the hidden radioDefault clears both visible choices.
						radioDefault.setSelected(true);

						if (selectedVol != null && m_parentHandle.volumeAndLayout.containsKey(selectedVol)) {

							// All zeros mean the layout stays as it is, shown with the
							// TargetLayoutUnchanged text.
							Vector newLayout = new Vector();
							newLayout.add(0, 0);
							newLayout.add(1, 0);
							newLayout.add(2, 0);
							newLayout.add(3, 0);
							m_parentHandle.volumeAndLayout.put(selectedVol, newLayout);

						}
						if (selectedVRow >= 0 && selectedVol != null)
							VolListTable.setValueAt(VxVmCommon.resource
									.getText("StorageMigrationPage4_TargetLayoutUnchanged"), selectedVRow, 3);

					}

				}
			});

			// Toggling on and off runs the listener twice, leaving the layout controls disabled
			// and the default selected through the same path used later; the box is then disabled
			// because the page starts in select-all mode.
			chkChangeLayout.setSelected(true);
			chkChangeLayout.setSelected(false);
			chkChangeLayout.setEnabled(false);

			return cp;
		}
	}

	/**
	 * Select All Action
	 */
	private void callSelectAllAction() {

		// Applies select-all mode: layout editing off, every volume row selected and locked, the
		// disk table refilled with disks available to all selected volumes, and every disk row
		// selected.
		chkChangeLayout.setSelected(false);
		chkChangeLayout.setEnabled(false);

		int rowCnt = 0;
		int rowCount = VolListTable.getRowCount();
		VolListTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		// Needs at least one volume row, since JTable rejects an interval on an empty table.
		VolListTable.setRowSelectionInterval(rowCnt, rowCount - 1);

		VolListTable.setEnabled(false);

		updateDiskListTable();
		int diskRowCnt = DiskListTable.getRowCount() - 1;
		DiskListTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// An empty disk table is skipped because a selection interval needs at least one row.
		if (diskRowCnt >= 0)
			DiskListTable.setRowSelectionInterval(rowCnt, diskRowCnt);

		DiskListTable.setEnabled(true);
		// Unless a refill is under way, the full disk selection is written to every volume's
		// mapping.
		if (flag != true) {
			DiskListTableValueChanged(); // fill destination disk mapped to
											// earlier selected volume in page3
		}

	}

	/**
	 * Returns the PageID of the wizard page to be displayed. Defines the actions to be taken when Next button is clicked.
	 */
	public final String actOnNext() {
		try {
			// The row is remembered because fireTableDataChanged drops the selection, which is
			// restored afterwards.
			int row = VolListTable.getSelectedRow();
			// The steps run in order and any failure keeps the user on this page: every volume
			// needs disks, striped layouts need valid parameters, then the flattened mapping goes
			// to the provider.
			if (!check_all_volumes_destination_disks()) {
				return (PAGE_ID);
			} else if (!checkRelayoutParams()) {
				// Redraws so the error texts written into column 6 by checkRelayoutParams appear.
				voltabmodel.fireTableDataChanged();
				if (chkVolSelectAll.isSelected())
					VolListTable.setRowSelectionInterval(0, VolListTable.getRowCount() - 1);
				else if (row >= 0)
					VolListTable.setRowSelectionInterval(row, row);
				return (PAGE_ID);
			} else
				setVolumesAndItsDestinationDisks();

			VmObject vmObject = VmObjectFactory.createVmObject(mObject);
			m_parentHandle.setObject(vmObject);

			if (!validate_configuration()) {
				return PAGE_ID;
			}

			else {
				// Provider messages go into column 6; validate_response_code then reads that
				// column.
				fill_response_code_in_table();// update response code in table

				// validate_response_code returns true when some row failed, so the negation means
				// every row passed.
				if (!validate_response_code()) {
					// The wizard is told whether one disk set was applied to all volumes.
					m_parentHandle.setSpecification(chkVolSelectAll.isSelected());
					if (chkVolSelectAll.isSelected())
						VolListTable.setRowSelectionInterval(0, VolListTable.getRowCount() - 1);
					else if (row >= 0)
						VolListTable.setRowSelectionInterval(row, row);
					// proceed further
					return m_nextPage;

				}

				else {

					voltabmodel.fireTableDataChanged();

					if (chkVolSelectAll.isSelected())
						VolListTable.setRowSelectionInterval(0, VolListTable.getRowCount() - 1);
					else {
						if (row >= 0)
							VolListTable.setRowSelectionInterval(row, row);
					}

					return PAGE_ID;
				}
			}

		} catch (Exception e) {
			// Any exception is printed and the page stays in place through the final return.
			e.printStackTrace();
		}
		return (PAGE_ID);
	}

	/**
	 * Defines the actions to be performed when Help button is clicked
	 */
	public final void actOnHelp() {

		// The help topic depends on the migration type; other types open nothing.
		if (m_parentHandle.getMigrationType() == StorageMigrationWizard.DISK_GROUP_MIGRATION)
			VxVmCommon.showDocument("StorageMigrationDynDiskGrp", m_parentHandle);
		else if (m_parentHandle.getMigrationType() == StorageMigrationWizard.HYPER_V_MIGRATION)
			VxVmCommon.showDocument("StorageMigrationHypV", m_parentHandle);
	}

	/**
	 * Defines the actions to be performed when any of the buttons that trigger an action are clicked
	 */
	public void actionPerformed(ActionEvent e) {
		// When a volume row is selected, every row is first marked pending, because a spinner or
		// layout change makes earlier checker results stale.
		int row = VolListTable.getSelectedRow();
		VmVolume selectedVol = null;
		if (row >= 0) {
			selectedVol = (VmVolume) VolListTable.getValueAt(row, 0);
			for (int r = 0; r < VolListTable.getRowCount(); r++) {
				VolListTable.setValueAt(
						VxVmCommon.resource.getText("StorageMigrationPage4_ValidationPending"), r, 6);
			}
			voltabmodel.fireTableRowsUpdated(0, voltabmodel.getRowCount() - 1);
		}

		if (e.getSource().equals(nocSpinner.getIncrementButton())) {

			if (selectedVol != null && m_parentHandle.VolumesAndItsDestinationDisks.get(selectedVol) != null)
				colMax = ((Vector) m_parentHandle.VolumesAndItsDestinationDisks.get(selectedVol)).size();
			colMax = (colMax >= 2) ? colMax : 2;
			if (colNum < colMax) {
				colNum++;
			} else
				colNum = colMax;
			updateColumnNum();
			// As with the text field listeners, the column count is stored per volume only outside
			// select-all mode, keeping the other three layout values.
			if (!chkVolSelectAll.isSelected()) {
				if (selectedVol != null && m_parentHandle.volumeAndLayout.containsKey(selectedVol)) {

					Vector layout = (Vector) m_parentHandle.volumeAndLayout.get(selectedVol);
					int relayout = (int) layout.get(0);
					int targetlayout = (int) layout.get(1);
					int numColumns = colNum;
					int unitsize = (int) layout.get(3);
					Vector newLayout = new Vector();
					newLayout.add(relayout);
					newLayout.add(targetlayout);
					newLayout.add(numColumns);
					newLayout.add(unitsize);
					m_parentHandle.volumeAndLayout.put(selectedVol, newLayout);

				}

			}
		}

		else if (e.getSource().equals(nocSpinner.getDecrementButton())) {
			// Clamped at colMin, so repeated clicks at 2 leave it at 2.
			if (colNum > colMin) {
				colNum--;
			} else
				colNum = colMin;
			updateColumnNum();
			if (!chkVolSelectAll.isSelected()) {
				if (selectedVol != null && m_parentHandle.volumeAndLayout.containsKey(selectedVol)) {

					Vector layout = (Vector) m_parentHandle.volumeAndLayout.get(selectedVol);
					int relayout = (int) layout.get(0);
					int targetlayout = (int) layout.get(1);
					int numColumns = colNum;
					int unitsize = (int) layout.get(3);
					Vector newLayout = new Vector();
					newLayout.add(relayout);
					newLayout.add(targetlayout);
					newLayout.add(numColumns);
					newLayout.add(unitsize);
					m_parentHandle.volumeAndLayout.put(selectedVol, newLayout);

				}

			}
		}

		else if (e.getSource().equals(radioConcatenated)) {

			// Concatenation uses no column count or unit size, so those fields are disabled before
			// [1,2,1,0] is stored.
			if (radioConcatenated.isSelected() == true) {

				txtColumnNum.setEnabled(false);
				txtUnitSize.setEnabled(false);
				lblColumnNum.setEnabled(false);
				lblUnitSize.setEnabled(false);
				nocSpinner.setEnabled(false);
				if (selectedVol != null) {
					Vector newLayout = new Vector();
					newLayout.add(0, 1);
					newLayout.add(1, 2);
					newLayout.add(2, 1);
					newLayout.add(3, 0);
					m_parentHandle.volumeAndLayout.put(selectedVol, newLayout);

				}
				if (row >= 0) {
					VolListTable.setValueAt("Concatenated", row, 3);
				}

			}
		}

		else if (e.getSource().equals(radioStriped)) {

			if (radioStriped.isSelected() == true) {
				txtColumnNum.setEnabled(true);
				txtUnitSize.setEnabled(true);
				lblColumnNum.setEnabled(true);
				lblUnitSize.setEnabled(true);
				nocSpinner.setEnabled(true);
				if (selectedVol != null) {
					Vector newLayout = new Vector();
					newLayout.add(0, 1);
					newLayout.add(1, 3);
					newLayout.add(2, Integer.valueOf(txtColumnNum.getText()));
					newLayout.add(3, Integer.valueOf(txtUnitSize.getText()));
					m_parentHandle.volumeAndLayout.put(selectedVol, newLayout);

				}
				if (row >= 0) {
					VolListTable.setValueAt("Striped", row, 3);
				}

			}
		}
	}

	/**
	 * Method to update the list of disks for selected volumes which will be displayed on UI as selected volume changes.
	 */
	public void DiskListTableValueChanged() {

		// Turns the current disk table selection into a disk list and stores it for the selected
		// volume, or in select-all mode for every volume. Names are joined with a space before
		// each, so disks d1 and d2 give " d1 d2"; the text stays "" only when no disk is selected,
		// which check_all_volumes_destination_disks relies on.
		Vector selectedDiskObjects = new Vector();
		boolean found = false;
		int r;
		String labelColText = "";
		int[] selectedRows;
		VmVolume volm = null;
		VmDisk disk = null;

		if (DiskListTable != null) {

			if (!chkVolSelectAll.isSelected()) {

				selectedRows = DiskListTable.getSelectedRows();
				for (int i = 0; i < selectedRows.length; i++) {
					// View rows are converted because the row sorter may reorder them; the model
					// row holds the VmDisk in column 0.
					selectedRows[i] = DiskListTable.convertRowIndexToModel(selectedRows[i]);
				}

				for (int c = 0; c < selectedRows.length; c++) {

					disk = (VmDisk) diskTableModel.getValueAt(selectedRows[c], 0);
					selectedDiskObjects.addElement(disk);
					labelColText = labelColText + " " + disk.getName();
				}

				if (VolListTable.getSelectedRow() >= 0) {
					int selectedRow = VolListTable.getSelectedRow();
					VmVolume m_vol = (VmVolume) VolListTable.getValueAt(selectedRow, 0);
					if (m_vol != null) {
						m_parentHandle.VolumesAndItsDestinationDisks.put(m_vol, selectedDiskObjects);

						// Two or more disks make striping possible; the controls come back only if
						// layout changing is on and striping was disabled, and a striped choice is
						// stored again from the current field values.
						if (selectedDiskObjects.size() >= 2) {
							if (chkChangeLayout.isSelected() && radioStriped.isEnabled() != true) {
								radioStriped.setEnabled(true);
								txtColumnNum.setEnabled(true);
								txtUnitSize.setEnabled(true);
								lblColumnNum.setEnabled(true);
								lblUnitSize.setEnabled(true);
								nocSpinner.setEnabled(true);
								if (radioStriped.isSelected() == true) {

									Vector newLayout = new Vector();
									newLayout.add(0, 1);
									newLayout.add(1, 3);
									newLayout.add(2, Integer.valueOf(txtColumnNum.getText()));
									newLayout.add(3, Integer.valueOf(txtUnitSize.getText()));
									m_parentHandle.volumeAndLayout.put(m_vol, newLayout);
									VolListTable.setValueAt("Striped", selectedRow, 3);
								}

							}
						} else {
							// With fewer than two disks a striped choice cannot stand, so the
							// volume is reset to the unchanged layout before striping is disabled.
							if (radioStriped.isSelected()) {

								Vector newLayout = new Vector();
								newLayout.add(0, 0);
								newLayout.add(1, 0);
								newLayout.add(2, 0);
								newLayout.add(3, 0);
								m_parentHandle.volumeAndLayout.put(m_vol, newLayout);
								VolListTable.setValueAt(VxVmCommon.resource
										.getText("StorageMigrationPage4_TargetLayoutUnchanged"), selectedRow, 3);
							}
							radioStriped.setEnabled(false);
							txtColumnNum.setEnabled(false);
							txtUnitSize.setEnabled(false);
							lblColumnNum.setEnabled(false);
							lblUnitSize.setEnabled(false);
							nocSpinner.setEnabled(false);
						}
					}

					// The row is found by identity in the model, where column 5 holds the disk
					// text; found stays false when no model row holds the volume, and then nothing
					// is written.
					for (r = 0; r < voltabmodel.getRowCount(); r++) {
						volm = (VmVolume) voltabmodel.getValueAt(r, 0);
						if (volm == m_vol) {
							found = true;
							break;
						}
					}
					if (found == true) {
						voltabmodel.setValueAt(labelColText, r, 5);
						for (int u = 0; u < VolListTable.getRowCount(); u++) {
							VolListTable.setValueAt(VxVmCommon.resource
									.getText("StorageMigrationPage4_ValidationPending"), u, 6);
						}

						voltabmodel.fireTableRowsUpdated(0, voltabmodel.getRowCount() - 1);
					}
				}

			} else {

				selectedRows = DiskListTable.getSelectedRows();
				for (int i = 0; i < selectedRows.length; i++) {
					selectedRows[i] = DiskListTable.convertRowIndexToModel(selectedRows[i]);
				}

				for (int c = 0; c < selectedRows.length; c++) {

					disk = (VmDisk) diskTableModel.getValueAt(selectedRows[c], 0);
					selectedDiskObjects.addElement(disk);
					labelColText = labelColText + " " + disk.getName();
				}
				// In select-all mode every volume maps to the same Vector instance holding the
				// selected disks.
				for (int t = 0; t < voltabmodel.getRowCount(); t++) {
					VmVolume vol = (VmVolume) voltabmodel.getValueAt(t, 0);
					if (vol != null)
						m_parentHandle.VolumesAndItsDestinationDisks.put(vol, selectedDiskObjects);
				}

				for (int q = 0; q < voltabmodel.getRowCount(); q++) {
					voltabmodel.setValueAt(labelColText, q, 5);
					for (int u = 0; u < VolListTable.getRowCount(); u++) {
						VolListTable.setValueAt(VxVmCommon.resource
								.getText("StorageMigrationPage4_ValidationPending"), u, 6);
					}
					voltabmodel.fireTableRowsUpdated(0, voltabmodel.getRowCount() - 1);
				}
			}

		}

	}

	/**
	 * ValueChanged event on volume list selection for filling the disk list selected disks from destination disks
	 */
	public void valueChanged(ListSelectionEvent e) {

		// Only disk table selection changes matter; they are ignored while flag marks a
		// programmatic refill.
		if ((e.getSource() == diskSelectionModel) && (!flag))
			DiskListTableValueChanged();

	}

	/**
	 * Selects the first row of the volume table
	 */
	public void Fill_Volume_List() {

		Vector allvolumes = null;

		allvolumes = m_parentHandle.getSelectedObjectsForMigration();

		if (allvolumes != null) {
			if (allvolumes.size() != 0) {
				for (int c = 0; c < allvolumes.size(); c++) {
				}
			}
		}

		// Needs at least one volume row, since JTable rejects an interval on an empty table.
		VolListTable.setRowSelectionInterval(0, 0);

	}

	/**
	 * Function to fill selected Volume List
	 */
	void updateVolumeList() {
		// Rebuilds every row of the volume table from the wizard's current selection and both
		// maps, so a return to the page shows previously chosen disks and layouts; every status
		// starts as pending.
		String value2 = "";
		String layout = "";
		rowData = new Vector();
		columndata = new Vector();

		VmVolume volm = null;
		Vector allvolumes = null;

		allvolumes = m_parentHandle.getSelectedObjectsForMigration();
		for (int p = 0; p < allvolumes.size(); p++) {
			value2 = "";
			columndata = new Vector();
			columndata.addElement((VmVolume) allvolumes.elementAt(p));
			String dg = "";
			if (((VmVolume) allvolumes.elementAt(p)).getDiskGroup() != null) {
				dg = ((VmVolume) allvolumes.elementAt(p)).getDiskGroup().getName();

			} else {
				dg = new String("-");
			}
			columndata.addElement(dg);

			String curlayout = ((VmVolume) allvolumes.elementAt(p)).getVolumeType();

			columndata.addElement(curlayout);

			layout = VxVmCommon.resource.getText("StorageMigrationPage4_TargetLayoutUnchanged");
			// A stored [1,2,...] gives "Concatenated" and [1,3,...] gives "Striped"; any other
			// layout, or none, keeps the unchanged text.
			Vector tlayout = (Vector) m_parentHandle.volumeAndLayout.get((VmVolume) allvolumes.elementAt(p));

			if (tlayout != null) {
				if (tlayout.get(0).equals(1) && tlayout.get(1).equals(2))
					layout = "Concatenated";
				else if (tlayout.get(0).equals(1) && tlayout.get(1).equals(3))
					layout = "Striped";
			}
			columndata.addElement(layout);

			String vst = "";
			// Site types 0, 1 and 2 map to their resource labels; any other value leaves the
			// column empty.
			if (((VmVolume) allvolumes.elementAt(p)).getVolumeSiteType() == 0)
				vst = VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteLess");
			else if (((VmVolume) allvolumes.elementAt(p)).getVolumeSiteType() == 1)
				vst = VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteSeparated");
			else if (((VmVolume) allvolumes.elementAt(p)).getVolumeSiteType() == 2)
				vst = VxVmCommon.resource.getText("ChangeSiteVolumeType_SiteConfined");

			columndata.addElement(vst);
			volm = (VmVolume) allvolumes.elementAt(p);
			if (m_parentHandle.VolumesAndItsDestinationDisks.containsKey(volm)) {

				Vector dest = (Vector) m_parentHandle.VolumesAndItsDestinationDisks.get(volm);

				// Joined as in DiskListTableValueChanged, so a volume with no disks shows "".
				value2 = "";
				for (int q = 0; q < dest.size(); q++) {
					value2 = value2 + " " + ((VmDisk) dest.elementAt(q)).getName();
				}

			}
			columndata.addElement(value2);
			String vs = VxVmCommon.resource.getText("StorageMigrationPage4_ValidationPending");
			columndata.addElement(vs);

			rowData.addElement(columndata);

		}
		try {
			if (voltabmodel != null) {

				// Rows are removed from the end so the remaining indices stay valid while
				// deleting.
				for (int i = voltabmodel.getRowCount() - 1; i >= 0; i--) {
					voltabmodel.removeRow(i);
				}
				for (int i = 0; i < rowData.size(); i++) {
					Vector v = (Vector) rowData.elementAt(i);
					voltabmodel.addRow(v);
				}

			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Provides the disks that can be chosen as destination disks. For a single selected volume these are the disks of its
	 * disk group (limited to the sites of the volume's disks for site-bound volumes); otherwise the disks of the source disk
	 * group. Disks used by the volumes, their DCOs and snapshots are left out.
	 * 
	 * @param forward
	 *            whether the selected table row holds one of the volumes selected for migration
	 * 
	 * @return Vector of available disks
	 */
	public Vector updateDiskList(boolean forward) {

		// The single-volume path needs select-all off and the selected row's volume to be in the
		// migration list.
		if (!chkVolSelectAll.isSelected() && forward) {
			// A selection at row 0 and no selection (-1) both resolve to row 0.
			Object selectedVol = VolListTable.getValueAt(VolListTable.getSelectedRow() > 0 ? VolListTable.getSelectedRow()
					: 0, 0);
			Vector siteDisks = new Vector();
			Vector availDisks = new Vector();
			if (selectedVol != null) {
				Vector dgDisks = ((VmVolume) selectedVol).getDiskGroup().getDisks();
				Vector volDisks = ((VmVolume) selectedVol).getDisksForVolume();
				// For a site-bound volume a disk group disk qualifies when its site name equals
				// that of any of the volume's disks; volume disks on site S1 keep only S1 disks,
				// and the contains check keeps each disk once.
				if (((VmVolume) selectedVol).getVolumeSiteType() != 0) {
					// keep only the disks on the sites of the volume's disks
					for (int i = 0; i < volDisks.size(); i++) {
						for (int j = 0; j < dgDisks.size(); j++) {
							if (!siteDisks.contains((VmDisk) dgDisks.elementAt(j)) && ((VmDisk) volDisks.elementAt(i))
									.getSiteName().equals(((VmDisk) dgDisks.elementAt(j)).getSiteName())) {
								siteDisks.add((VmDisk) dgDisks.elementAt(j));
							}
						}
					}
				} else {
					// Site-less volumes may use any disk of their group.
					siteDisks = dgDisks;
				}
				Vector vols = new Vector();
				vols.add(selectedVol);
				availDisks = removeDCOAndSnapDisksOfVolume(vols, siteDisks);
				// A volume cannot move onto disks it already uses.
				availDisks.removeAll(volDisks);
			}
			return availDisks;
		}

		VmDiskGroup dg;
		// Otherwise candidates come from the wizard's disk group for a disk group migration, else
		// from the first selected volume's group, minus the union of all selected volumes' disks.
		if (m_parentHandle.getMigrationType() == StorageMigrationWizard.DISK_GROUP_MIGRATION)
			dg = m_parentHandle.getDiskGroup();
		else
			dg = ((VmVolume) m_parentHandle.getSelectedObjectsForMigration().elementAt(0)).getDiskGroup();

		Vector selectedVols = m_parentHandle.getSelectedObjectsForMigration();
		Vector dgDisks = dg.getAllDisks();
		Vector disksOfSelectedVols = new Vector();
		VmVolume vol;
		VmDisk disk;
		Vector volDisks;

		// Collect the disks on which the selected volumes reside
		for (int i = 0; i < selectedVols.size(); i++) {
			vol = (VmVolume) selectedVols.elementAt(i);
			volDisks = vol.getDisksForVolume();
			for (int j = 0; j < volDisks.size(); j++) {
				disk = (VmDisk) volDisks.elementAt(j);
				if (!disksOfSelectedVols.contains(disk)) {
					disksOfSelectedVols.add(disk);
				}
			}
		}

		Vector availDisks = removeDCOAndSnapDisksOfVolume(selectedVols, dgDisks);
		availDisks.removeAll(disksOfSelectedVols);
		return availDisks;
	}

	/**
	 * Removes from the disk list the disks used by the snapshot parents, DCOs and snapshots of the volumes
	 */
	private Vector removeDCOAndSnapDisksOfVolume(Vector vols, Vector disks) {
		// Works on the disks vector passed in and returns that same vector. For each volume it
		// removes the disks of its snapshot parent and the parent's DCO when the volume is a
		// snapshot, the disks of its own DCO, and, when it has no snap and snapback is on, the
		// disks of each snapshot and that snapshot's DCO.
		for (int i = 0; i < vols.size(); i++) {
			VmVolume vol = (VmVolume) vols.elementAt(i);

			// Intelligent snapshot
			if (VmVolume.getIssnap(vol.getIData())) {
				VxObjID pId = vol.getSnapParentId();

				IData d = VmObjectFactory.getIDataFromId(vol.getIData(), pId);
				if (d != null) {
					// Only a parent id that resolves to a volume object is followed; a failed
					// lookup or another object type is skipped.
					if (d.isA("vrts_vxvm_volume")) {
						VmVolume bVol;
						try {
							bVol = VmObjectFactory.createVolume(d);
							disks.removeAll(bVol.getDisksForVolume());
							disks.removeAll(getDisksOfDCOs(bVol.getdcoChild(), bVol));
						} catch (InvalidTypeException e) {
							// A type mismatch is logged and that parent skipped; the other
							// exclusions still apply.
							Bug.log(this, e);
						}
					}
				}

			}

			if (vol.getHasdco()) {
				disks.removeAll(getDisksOfDCOs(vol.getdcoChild(), vol));
			}

			if (!vol.getHassnap() && vol.getEnablesnapback()) {
				Vector snapshots = vol.getSnapShots();
				for (int j = 0; j < snapshots.size(); j++) {
					try {
						IData iD = (IData) snapshots.elementAt(j);

						VmVolume vbV = new VmVolume(iD);
						disks.removeAll(vbV.getDisksForVolume());

						Vector vecDco = vbV.getdcoChild();
						disks.removeAll(getDisksOfDCOs(vecDco, vol));

					} catch (InvalidTypeException e) {
						Bug.log(this, e);
					}
				}

			}

		}
		return disks;

	}

	/**
	 * Returns the disks of the last base volume found among the given DCO object ids
	 * 
	 * @param vec
	 *            ids of the DCO objects
	 * @param vol
	 *            volume used to look up the objects
	 * @return Vector of disks
	 */
	private Vector getDisksOfDCOs(Vector vec, VmVolume vol) {
		IData d;
		Vector disks = new Vector();
		// Each matching base volume's disks are assigned rather than appended, so only the last
		// match survives; with no match the new empty vector is returned.
		for (int j = 0; j < vec.size(); j++) {
			VxObjID id = (VxObjID) vec.elementAt(j);
			d = VmObjectFactory.getIDataFromId(vol.getIData(), id);
			if (d != null) {
				if (d.isA("vrts_vxvm_base_volume")) {
					try {
						VmVolume lVol = VmObjectFactory.createVolume(d);
						disks = lVol.getDisksForVolume();
					} catch (InvalidTypeException e) {
						Bug.log(this, e);
					}
				}

			}

		}

		return disks;

	}

	/**
	 * Fill the disks attributes to table from the available disks
	 * 
	 * @param avail_disks
	 *            disks to be shown in the destination disk table
	 */
	public void FetchDestinationDisksAttributes(Vector avail_disks) {

		// Builds one five-value row per disk, then replaces all rows of the disk model; rows are
		// built only once DiskListTable exists.
		rowData = new Vector();
		columndata = new Vector();
		String vis = "";
		String encl = "";
		for (int i = 0; i < avail_disks.size(); i++) {

			columndata = new Vector();
			if (DiskListTable != null) {
				columndata.addElement((VmDisk) avail_disks.elementAt(i));

				encl = ((VmDisk) avail_disks.elementAt(i)).getEnclosureVDID();
				// Empty enclosure and site names show as "-" so no cell is blank.
				if (!encl.equals("")) {
					columndata.addElement(encl);
				} else {
					columndata.addElement("-");
				}
				String siteName = ((VmDisk) avail_disks.elementAt(i)).getSiteName();
				if (!(siteName.equals("")))
					columndata.addElement(siteName);
				else
					columndata.addElement("-");

				long avspace = ((VmDisk) avail_disks.elementAt(i)).getUnallocated();
				int blocksize = VxVmCommon.getBlockSize(((VmDisk) avail_disks.elementAt(i)).getIData());

				// Unallocated space is formatted with the disk's own block size.
				String disksize = VNumUtil.sizeToGridDisplayUnits(avspace, (byte) 5,
						VNumUtil.SHORT_DISPLAY, 3, blocksize);
				columndata.addElement(disksize);

				int tp = 0;
				String tpDisk = "";

				tp = ((VmDisk) avail_disks.elementAt(i)).getTPType();
				tpDisk = "-";
				// Provisioning types 1 and 2 get the thin labels; any other value shows "-".
				if (tp == 1) {
					tpDisk = VxVmCommon.resource.getText("THIN_DISK");
				}
				if (tp == 2) {
					tpDisk = VxVmCommon.resource.getText("THIN_RECLAIM_DISK");
				}
				columndata.addElement(tpDisk);

				rowData.addElement(columndata);

			}
		}

		try {
			if (diskTableModel != null) {

				for (int i = diskTableModel.getRowCount() - 1; i >= 0; i--) {
					diskTableModel.removeRow(i);
				}
				for (int i = 0; i < rowData.size(); i++) {
					Vector v = (Vector) rowData.elementAt(i);
					diskTableModel.addRow(v);
				}

			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Sends the six parallel vectors to MigrateStorageConfigChecker and unpacks its response. It
	 * returns false only when no response came back; any exception during setup or doOperation is
	 * caught and leaves the response null. True means a response was read, not that volumes
	 * passed.
	 */
	public boolean validate_configuration() throws Exception {

		VmObject vmObject = VmObjectFactory.createVmObject(mObject);
		m_parentHandle.setObject(vmObject);

		MigrateStorageConfigChecker configChecker = new MigrateStorageConfigChecker(vmObject);
		OperationResponse response = null;
		try {
			// These must have been filled by setVolumesAndItsDestinationDisks first.
			configChecker.setSourceVolumes(sourceVolumes);
			configChecker.setTargetDisks(targetdisks);
			configChecker.setRelayoutFlag(relayoutFlag);
			configChecker.setTargetLayout(targetLayout);
			configChecker.setColumnNum(numColumns);
			configChecker.setUnitSize(unitSize);

			response = configChecker.doOperation();

		} catch (Exception e) {
			System.out.println("Error");
		}

		if (response == null) {
			return false;
		}

		PropertySet opset = new PropertySet();
		opset = response.getPropertySet();

		Property ttProp = opset.getProperty("volumeids");
		// TO check for correct status of moved volume
		if (ttProp != null) {
			vVolumes = new Vector();

			Vector obj = (java.util.Vector) ttProp.getValue();
			for (int k = 0; k < obj.size(); k++) {
				VxObjID id = (VxObjID) obj.elementAt(k);
				// An id that does not resolve, or whose object VmVolume rejects, is skipped, which
				// leaves vVolumes shorter than the id list.
				IData d = VmObjectFactory.getIDataFromId(mObject, id);
				if (d != null) {
					try {

						VmVolume volm = new VmVolume(d);
						vVolumes.add(volm);

					} catch (InvalidTypeException e) {

					}

				}
			}
		}

		String tem = "";
		int diskTypeCount = 0;

		Property ropertyHResultz = opset.getProperty("HResultz");

		if (ropertyHResultz != null) {
			vpHResultz = new Vector();
			// Both result vectors are rebuilt only when HResultz is present; otherwise the values
			// from the previous run stay.
			errorStringsFromProvider = new Vector();
			Vector obj = (java.util.Vector) ropertyHResultz.getValue();

			for (int i = 0; i < obj.size(); i++) {
				String HRes = "";

				Uint32 uint32 = (Uint32) obj.elementAt(i);
				int hresult = uint32.intValue();

				// A nonzero code becomes prefixed hex, 5 giving "0x5", and is turned into a
				// message in the context of the volume at the same index; zero becomes "Success",
				// the text the renderer and validate_response_code treat as passed.
				if (hresult != 0) {
					HRes = "0x" + Integer.toHexString(hresult);
					HRes = VxVmLibCommon.getMessageForResult(
							((VmVolume) vVolumes.elementAt(i)).getIData(), HRes);

				} else {
					HRes = "Success";

				}
				errorStringsFromProvider.add(HRes);

				vpHResultz.add(Integer.toHexString(hresult));
			}

		}

		return true;

	}

	/**
	 * Update disk list table based on the selected volumes from volume list table
	 */
	public void updateDiskListTable() {

		// Picks candidate disks for the current selection and refills the disk table. Refilling
		// removes all rows and so clears the disk selection; without flag set, that empty
		// selection is stored right after, which is why callers keeping a mapping set flag first.
		Vector dgDisks = null;
		boolean forward = false; // true when the selected table row holds
									// one of the volumes selected for
									// migration
		Vector volumes = new Vector();
		volumes = m_parentHandle.getSelectedObjectsForMigration();
		VmVolume selectedvol;
		// A selection at row 0 and no selection both read row 0.
		selectedvol = (VmVolume) VolListTable.getValueAt(VolListTable.getSelectedRow() > 0 ? VolListTable.getSelectedRow() : 0,
				0);
		if (volumes.contains(selectedvol))
			forward = true;
		dgDisks = updateDiskList(forward);
		FetchDestinationDisksAttributes(dgDisks);
		if (flag != true) {
			DiskListTableValueChanged(); // fill destination disk
											// mapped to earlier
											// selected volume in page3
		}
	}

	/**
	 * Adding the columns information to the JTable.
	 * 
	 */

	public void fill_column_info() {

		// Five columns matching the five values per row from FetchDestinationDisksAttributes.
		columnNames = new Vector();
		columnNames.addElement(VxVmCommon.resource.getText("DISK_NAME_ID"));
		columnNames.addElement(VxVmCommon.resource.getText("ColumnSettings_ENCLOSER"));
		columnNames.addElement(VxVmCommon.resource.getText("DiskPropertyPanel_SiteName"));
		columnNames.addElement(VxVmCommon.resource.getText("DISK_AVAILABLE_SPACE"));
		columnNames.addElement(VxVmCommon.resource.getText("DISK_PROVISION_TYPE"));

		for (int i = 0; i < columnNames.size(); i++) {

			diskTableModel.addColumn(columnNames.elementAt(i));
		}

	}

	/**
	 * Adding the columns information to the JTable.
	 * 
	 */

	public void fill_volume_table_column_info() {

		// Seven columns in the order updateVolumeList fills rows; other methods read columns 0, 3,
		// 5 and 6 by number.
		columnNames = new Vector();
		columnNames.addElement(VxVmCommon.resource.getText("VOL_NAME_ID"));
		columnNames.addElement(VxVmCommon.resource.getText("VOL_GROUP_NAME_ID"));
		columnNames.addElement(VxVmCommon.resource.getText("VOL_CURRENT_LAYOUT_ID"));
		columnNames.addElement(VxVmCommon.resource.getText("VOL_TARGET_LAYOUT_ID"));
		columnNames.addElement(VxVmCommon.resource.getText("VOL_SITE_ID"));
		columnNames.addElement(VxVmCommon.resource.getText("VOL_TARGET_DISKS"));
		columnNames.addElement(VxVmCommon.resource.getText("VOL_VALIDATION_STATUS"));

		for (int i = 0; i < columnNames.size(); i++) {

			voltabmodel.addColumn(columnNames.elementAt(i));
		}

	}

	/**
	 * Reselects the selected volume's stored disks in the disk table, matching by disk name rather
	 * than object identity, and adds each match to the current selection.
	 */
	public void set_previous_target_selected() {
		VmVolume m_vol;
		VmDisk rowdisk;
		VmDisk disk;

		if (VolListTable.getSelectedRow() >= 0) {
			m_vol = (VmVolume) VolListTable.getValueAt(VolListTable.getSelectedRow(), 0);
			if (m_vol != null && m_parentHandle.VolumesAndItsDestinationDisks.get(m_vol) != null) {

				Vector disks = (Vector) m_parentHandle.VolumesAndItsDestinationDisks.get(m_vol);
				if (disks != null) {
					if (DiskListTable != null) {

						for (int i = 0; i < disks.size(); i++) {

							for (int r = 0; r < DiskListTable.getRowCount(); r++) {

								rowdisk = (VmDisk) DiskListTable.getValueAt(r, 0);
								disk = (VmDisk) disks.elementAt(i);
								if (rowdisk.getName().equals(disk.getName())) {
									DiskListTable.addRowSelectionInterval(r, r);
								}
							}
						}
					}
				}

			}
		}

	}

	/**
	 * A row whose column 5 text is "" has no disks; the first such row shows an error dialog and
	 * stops the check.
	 */
	public boolean check_all_volumes_destination_disks() {
		boolean ret = true;

		/*
		 * Check1: All volumes should have atleast one target disk destination disks.
		 */
		String disks = "";
		for (int v = 0; v < voltabmodel.getRowCount(); v++) {
			disks = voltabmodel.getValueAt(v, 5).toString();
			if (disks.equalsIgnoreCase("")) {
				ret = false;

				VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("StorageMigrationPage4_diskSelection", VLocalizedResource.ERROR),
						VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);

				break;
			}

		}

		return (ret);
	}

	/**
	 * Flattens the maps into six parallel vectors, one entry per volume-disk pair: A→[d1,d2] and
	 * B→[d3] give sourceVolumes [A,A,B], targetdisks [d1,d2,d3], and A's layout values twice then
	 * B's once. Order follows HashSet iteration, not table order.
	 */
	public void setVolumesAndItsDestinationDisks() {

		Vector destinationDisks = new Vector();
		Vector prevlayout = new Vector();
		relayoutFlag = new Vector();
		targetLayout = new Vector();
		numColumns = new Vector();
		unitSize = new Vector();
		sourceVolumes = new Vector();
		targetdisks = new Vector();
		int idx = 0;
		VmVolume m_vol;

		// Retrieving list of unique volume names from Volume Table
		Set volumesSet = new HashSet();

		for (int i = 0; i < VolListTable.getRowCount(); i++) {
			m_vol = (VmVolume) VolListTable.getValueAt(i, 0);
			volumesSet.add(m_vol);

		}
		m_parentHandle.setSelectedVolumesSet(volumesSet);
		Iterator volIter = volumesSet.iterator();

		while (volIter.hasNext()) {
			m_vol = (VmVolume) volIter.next();
			if (m_parentHandle.VolumesAndItsDestinationDisks.get(m_vol) != null) {
				destinationDisks = (Vector) m_parentHandle.VolumesAndItsDestinationDisks.get(m_vol);
				prevlayout = (Vector) m_parentHandle.volumeAndLayout.get(m_vol);

				if (destinationDisks != null) {
					for (int i = 0; i < destinationDisks.size(); i++) {
						// Zeros are added first so set(idx) has a slot; idx counts pairs across
						// all volumes, and a volume without a stored layout keeps zeros.
						relayoutFlag.add(0);
						targetLayout.add(0);
						numColumns.add(0);
						unitSize.add(0);
						if (prevlayout != null) {
							relayoutFlag.set(idx, (Integer) prevlayout.get(0));
							targetLayout.set(idx, (Integer) prevlayout.get(1));
							numColumns.set(idx, (Integer) prevlayout.get(2));
							unitSize.set(idx, (Integer) prevlayout.get(3));
						}
						idx++;
						sourceVolumes.addElement(m_vol);
						targetdisks.addElement((VmDisk) destinationDisks.elementAt(i));
					}
				}
			}

		}

	}

	/**
	 * Builds the relayout parameters of the unique volumes from their stored target layouts
	 */

	public void setRelayoutParams() {

		// Builds one entry per unique volume, unlike setVolumesAndItsDestinationDisks, which
		// repeats values per disk; volumes without a stored layout keep zeros.
		relayoutFlag = new Vector();
		targetLayout = new Vector();
		numColumns = new Vector();
		unitSize = new Vector();

		for (int v = 0; v < uniqueVolumes.size(); v++) {
			relayoutFlag.add(v, 0);
			targetLayout.add(v, 0);
			numColumns.add(v, 0);
			unitSize.add(v, 0);

			VmVolume m_vol = (VmVolume) uniqueVolumes.get(v);
			Vector prevlayout = (Vector) m_parentHandle.volumeAndLayout.get(m_vol);
			if (prevlayout != null) {

				relayoutFlag.set(v, (Integer) prevlayout.get(0));
				targetLayout.set(v, (Integer) prevlayout.get(1));
				numColumns.set(v, (Integer) prevlayout.get(2));
				unitSize.set(v, (Integer) prevlayout.get(3));

			}
		}

	}

	public void mouseDragged(MouseEvent e) {

	}

	public void mouseMoved(MouseEvent e) {

		// Sets the tooltip to the cell under the pointer; in the volume column the tip is HTML
		// that adds the volume size.
		int row, col;
		Point pt = e.getPoint();
		if (e.getSource() == VolListTable) {
			row = VolListTable.rowAtPoint(pt);
			col = VolListTable.columnAtPoint(pt);
			String tip = String.valueOf(VolListTable.getValueAt(row, col));
			if (col == 0) {
				VmVolume selectedVolume = (VmVolume) VolListTable.getValueAt(row, col);
				// The size is formatted with the volume's block size, as disk space is in the disk
				// table.
				Long size = new Long(selectedVolume.getSize());
				int bsize = VxVmCommon.getBlockSize(selectedVolume.getIData());
				String voldisksize = VNumUtil.sizeToGridDisplayUnits(size.longValue(), (byte) 5,
						VNumUtil.SHORT_DISPLAY, 3, bsize);
				tip = String.valueOf(VolListTable.getValueAt(row, col));
				tip = "<html>" + tip + "<br>Size: " + voldisksize + "</html>";
			}

			// The tooltip is set only when the pointer lies within a real cell.
			if ((row >= 0 && row < VolListTable.getRowCount()) && (col >= 0 && col < VolListTable.getColumnCount())) {
				VolListTable.setToolTipText(tip);
			}
		} else if (e.getSource() == DiskListTable) {
			row = DiskListTable.rowAtPoint(pt);
			col = DiskListTable.columnAtPoint(pt);

			String tip = null;

			if ((row >= 0 && row < DiskListTable.getRowCount()) && (col >= 0 && col < DiskListTable.getColumnCount())) {
				tip = String.valueOf(DiskListTable.getValueAt(row, col));
				DiskListTable.setToolTipText(tip);
			}
		}
	}

	public void mouseClicked(MouseEvent arg0) {

	}

	public void mouseEntered(MouseEvent arg0) {

	}

	public void mouseExited(MouseEvent arg0) {

	}

	public void mousePressed(MouseEvent arg0) {

	}

	public void mouseReleased(MouseEvent e) {

		// Disk clicks store the selection; volume clicks switch the edited volume by refilling the
		// disk table for it with flag set, so its stored mapping survives, then restoring its
		// disks and layout.
		if (e.getSource() == DiskListTable) {
			if (flag != true) {
				DiskListTableValueChanged(); // fill destination disk
												// mapped to earlier
												// selected volume in page3

			}
		} else if (e.getSource() == VolListTable) {
			flag = true;
			updateDiskListTable();
			set_previous_target_selected();
			setPreviousLayoutSelected();
			flag = false;
		}

	}

	public void clear_target_disks_mapping() {

		VmVolume m_vol;
		// Entries are removed through the iterator, which is what allows removal during the walk;
		// every entry with a value goes, so lookups then return null, which callers treat as no
		// disks.
		Iterator e = m_parentHandle.VolumesAndItsDestinationDisks.keySet().iterator();
		while (e.hasNext()) {
			m_vol = (VmVolume) e.next();
			// Cleans volume to destination disks mapping
			if (m_parentHandle.VolumesAndItsDestinationDisks.get(m_vol) != null) {
				e.remove();

			}
		}

		DiskListTable.clearSelection();
		// The table is brought in line: target disk text blanked and every status set to pending.
		for (int r = 0; r < VolListTable.getRowCount(); r++) {
			VolListTable.setValueAt("", r, 5);
			VolListTable.setValueAt(VxVmCommon.resource
					.getText("StorageMigrationPage4_ValidationPending"), r, 6);
		}

		voltabmodel.fireTableRowsUpdated(0, voltabmodel.getRowCount() - 1);

	}

	public void clear_target_layout_mapping() {
		VmVolume m_vol;
		// Keys are kept but every entry with a value is pointed at one shared all-zero vector;
		// replacing values of existing keys does not disturb the key iteration.
		Iterator e = m_parentHandle.volumeAndLayout.keySet().iterator();
		Vector layout = new Vector();
		layout.add(0, 0);
		layout.add(1, 0);
		layout.add(2, 0);
		layout.add(3, 0);
		while (e.hasNext()) {
			m_vol = (VmVolume) e.next();
			// clears volume to target layout mapping
			if (m_parentHandle.volumeAndLayout.get(m_vol) != null) {
				m_parentHandle.volumeAndLayout.put(m_vol, layout);

			}

		}
		// Column 3 of every model row returns to the unchanged text to match the reset layouts.
		for (int r = 0; r < voltabmodel.getRowCount(); r++) {
			m_vol = (VmVolume) voltabmodel.getValueAt(r, 0);
			voltabmodel.setValueAt(
					VxVmCommon.resource.getText("StorageMigrationPage4_TargetLayoutUnchanged"), r, 3);

		}

	}

	public void fill_response_code_in_table() {
		String tip = "";
		String value3 = "";

		VmVolume vol;

		int r, k;

		// For each result k, every row whose column 0 volume equals vVolumes entry k gets the
		// message in column 6; this pairs entries by index, so both vectors must follow the
		// response order.
		for (k = 0; k < errorStringsFromProvider.size(); k++) {
			value3 = (String) errorStringsFromProvider.elementAt(k);
			vol = (VmVolume) vVolumes.elementAt(k);
			for (r = 0; r < voltabmodel.getRowCount(); r++) {
				if (voltabmodel.getValueAt(r, 0).equals(vol)) {
					voltabmodel.setValueAt(value3, r, 6);
				}
			}

		}

	}

	public boolean validate_response_code() {

		String tip = "";
		String value3 = "";

		int r;
		// Returns true on failure: the first row whose status is neither "Success" nor pending
		// stops the scan; false means every row passed or is still pending.
		boolean failure = false;

		for (r = 0; r < VolListTable.getRowCount(); r++) {
			value3 = VolListTable.getValueAt(r, 6).toString();
			if (!value3.equalsIgnoreCase("Success") && !value3.equalsIgnoreCase(VxVmCommon.resource
					.getText("StorageMigrationPage4_ValidationPending"))) {
				failure = true;
				break;
			}

		}

		return failure;

	}

	// Document class to accept only numeric values
	private class Doc extends PlainDocument {

		public void insertString(int offset, String astr, AttributeSet attrset) throws BadLocationException {
			// A null insert is ignored.
			if (astr == null) {
				return;
			}

			StringBuffer mStringBuffer = new StringBuffer(astr);

			// Non-digits are removed from back to front so deletions do not shift characters not
			// yet checked; inserting "1a2" stores "12".
			for (int i = mStringBuffer.length() - 1; i >= 0; i--) {
				if (!Character.isDigit(mStringBuffer.charAt(i))) {
					mStringBuffer.deleteCharAt(i);
				}
			}

			String astr2 = mStringBuffer.toString().trim();

			// The whole insert is rejected if it would exceed MAX_LENGTH: a field holding "1234"
			// accepts "5" but not "56".
			if ((getLength() + astr2.length()) <= MAX_LENGTH) {
				super.insertString(offset, astr2, attrset);
			}
		}
	}

	public void updateColumnNum() {
		// Pushes colNum into the field through Doc, which passes its digits.
		txtColumnNum.setText(Integer.toString(colNum));
	}

	private void initializeRelaoutParams() {
		// Seeds both maps for every selected volume with an all-zero layout and an empty disk
		// list, replacing anything stored, and records the selection as the baseline for buildUI's
		// change check.
		Vector vols = m_parentHandle.getSelectedObjectsForMigration();
		previousSelctedVolumes = new Vector();
		previousSelctedVolumes = m_parentHandle.getSelectedObjectsForMigration();

		for (int i = 0; i < vols.size(); i++) {
			VmVolume vol = (VmVolume) vols.get(i);
			if (vol != null) {
				Vector trackLayout = new Vector();
				trackLayout.add(0, 0);
				trackLayout.add(1, 0);
				trackLayout.add(2, 0);
				trackLayout.add(3, 0);
				m_parentHandle.volumeAndLayout.put(vol, trackLayout);
				m_parentHandle.VolumesAndItsDestinationDisks.put(vol, new Vector());
			}
		}

	}

	private void setPreviousLayoutSelected() {

		// Shows the selected volume's stored layout: flag 0 clears the box, flag 1 enables and
		// checks it and picks concatenated or striped with the stored column count and unit size,
		// updating column 3. setLayout is true meanwhile so the box's listener does not mark rows
		// pending.
		int row = VolListTable.getSelectedRow();
		VmVolume vol = (VmVolume) VolListTable.getValueAt(row, 0);
		if (vol != null) {
			setLayout = true;
			Vector tlayout = (Vector) m_parentHandle.volumeAndLayout.get(vol);

			if (tlayout != null) {
				if (tlayout.get(0).equals(0)) {
					chkChangeLayout.setSelected(false);

				} else if (tlayout.get(0).equals(1)) {
					chkChangeLayout.setEnabled(true);
					chkChangeLayout.setSelected(true);
					if (tlayout.get(1).equals(2)) {
						radioConcatenated.setSelected(true);
						txtColumnNum.setEnabled(false);
						txtUnitSize.setEnabled(false);
						lblColumnNum.setEnabled(false);
						lblUnitSize.setEnabled(false);
						nocSpinner.setEnabled(false);

						VolListTable.setValueAt("Concatenated", row, 3);
					} else if (tlayout.get(1).equals(3)) {
						radioStriped.setSelected(true);
						txtColumnNum.setEnabled(true);
						txtUnitSize.setEnabled(true);
						lblColumnNum.setEnabled(true);
						lblUnitSize.setEnabled(true);
						nocSpinner.setEnabled(true);
						txtColumnNum.setText(Integer.toString((int) tlayout.get(2)));
						txtUnitSize.setText(Integer.toString((int) tlayout.get(3)));

						VolListTable.setValueAt("Striped", row, 3);
					}

				}
			} else {
				chkChangeLayout.setSelected(false);

				VolListTable.setValueAt(VxVmCommon.resource
						.getText("StorageMigrationPage4_TargetLayoutUnchanged"), row, 3);

			}
			setLayout = false;
			Vector destinationDisks = new Vector();
			if (m_parentHandle.VolumesAndItsDestinationDisks.get(vol) != null)
				destinationDisks = (Vector) m_parentHandle.VolumesAndItsDestinationDisks.get(vol);
			// Striping availability comes from the stored disk count: under two disks it stays off
			// whatever the layout, otherwise it is on only while layout changing is checked.
			if (destinationDisks.size() < 2) {
				radioStriped.setEnabled(false);
				txtColumnNum.setEnabled(false);
				txtUnitSize.setEnabled(false);
				lblColumnNum.setEnabled(false);
				lblUnitSize.setEnabled(false);
				nocSpinner.setEnabled(false);
			} else if (chkChangeLayout.isSelected()) {
				radioStriped.setEnabled(true);
				txtColumnNum.setEnabled(true);
				txtUnitSize.setEnabled(true);
				lblColumnNum.setEnabled(true);
				lblUnitSize.setEnabled(true);
				nocSpinner.setEnabled(true);

			}

		}
	}

	private boolean checkRelayoutParams() {
		// Checks only volumes with a stored disk list and a striped layout [1,3,...]: 3 columns on
		// 2 disks fails the column check, and a unit size of 100000, six digits, fails the size
		// check. Failing rows get the error text in column 6, one dialog covers all, and false is
		// returned.
		boolean validValues = true, invalidColNum = false, invalidUnitSize = false;
		for (int r = 0; r < voltabmodel.getRowCount(); r++) {
			invalidColNum = false;
			invalidUnitSize = false;
			VmVolume vol = (VmVolume) voltabmodel.getValueAt(r, 0);
			if (vol != null && m_parentHandle.VolumesAndItsDestinationDisks.get(vol) != null) {
				Vector layout = (Vector) m_parentHandle.volumeAndLayout.get(vol);
				if (layout != null && layout.get(0).equals(1) && layout.get(1).equals(3)) {
					int numColumns = (int) layout.get(2);
					String unitsize = Integer.toString((int) layout.get(3));
					Vector destinationDisks = (Vector) m_parentHandle.VolumesAndItsDestinationDisks.get(vol);
					StringBuffer errorString = new StringBuffer();
					if (numColumns > destinationDisks.size()) {
						invalidColNum = true;
						errorString.append(VxVmCommon.resource
								.getText("StorageMigrationPage4_invalidColumnNum"));
						validValues = false;
					}
					if (unitsize.length() >= 6) {
						invalidUnitSize = true;
						errorString.append(VxVmCommon.resource
								.getText("StorageMigrationPage4_invalidStripeUnitSize"));
						validValues = false;
					}
					// When both checks fail, both messages are concatenated into the same status
					// cell.
					if (invalidUnitSize || invalidColNum)
						voltabmodel.setValueAt(errorString.toString(), r, 6);

				}
			}
		}
		if (!validValues) {
			VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("StorageMigrationPage4_errorRelayoutParams", VLocalizedResource.ERROR),
					VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);

		}
		return validValues;

	}

}
