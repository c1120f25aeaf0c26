/*
 * Builds a property page for a CD-ROM disk object. It shows a header with an image and the name,
 * then disk group, type, status and capacity rows. Next comes either a comment field or device and
 * hardware-vendor rows, chosen by the OS type read from the object, and last a table of the
 * volumes on the disk. One GridBagConstraints object is reused for each component, so a value once
 * set stays in force for later components until it is reset. onConfirm is the only step that
 * changes anything: it writes a new disk comment when the text field differs from the stored
 * value.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.util.VNumUtil;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmCdrom;
import vrts.vxvm.util.objects2.VmDiskSetcomment;
import vrts.vxvm.util.objects2.VmVolume;

public class CdromPropertyPanel extends VPanel implements IPropertyPage {

	private static final long serialVersionUID = 1L;

	private VLabel lblDisk;
	private VLabel lblDiskGroup;
	private VLabel lblType;
	private VLabel lblStatus;
	private VLabel lblDeviceType;
	private VLabel lblHardwareVendor;
	private VoTextField txtCommentValue;
	/**
	 * This is the baseline for the comment text and is never updated here, so onConfirm compares
	 * the field against this initial value.
	 */
	private String comment = "";
	private VDecIntTextCombo cmbCapacity;

	private VmCdrom cdrom;

	/**
	 * The constructor replaces this with the OS type of the object's data. Value 0 selects the
	 * device-information layout, and any other value selects the comment-field layout.
	 */
	private int OSType = 1;

	// Constructor
	public CdromPropertyPanel(VmCdrom cdrom) {
		this.cdrom = cdrom;
		this.OSType = VxVmCommon.getOSType(this.cdrom.getIData());

		buildUI();
	}

	private void buildUI() {

		// main layout
		GridBagLayout gbag = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		VPanel buttonPanel = new VPanel(gbag);

		// image panel
		VLabel ImgPanel = new VLabel(VxVmImages.CDROM_LARGE);

		// The image spans three rows in the first column, and the 10-pixel right inset separates
		// it from the captions.
		gbc.gridheight = 3;
		gbc.insets.right = 10;
		gbag.setConstraints(ImgPanel, gbc);
		buttonPanel.add(ImgPanel);

		// name of CD ROM
		VLabel lblCDROM = new VLabel(VxVmCommon.resource.getText("CdromPropertyPanel_DNAME_ID"));

		// The captions for name, disk group and type go in column 1 beside the image,
		// right-aligned. The top inset of 15 on the first caption is reset to 1 for the following
		// rows.
		gbc.gridheight = 1;
		gbc.gridx = 1;
		gbc.insets.right = 1;
		gbc.insets.top = 15;
		gbc.anchor = GridBagConstraints.EAST;
		gbag.setConstraints(lblCDROM, gbc);

		buttonPanel.add(lblCDROM);

		// Disk group name
		VLabel lblDiskGroupLabel = new VLabel(VxVmCommon.resource.getText("CdromPropertyPanel_DGNAME_ID"));

		gbc.gridy = 1;
		gbc.insets.top = 1;
		gbag.setConstraints(lblDiskGroupLabel, gbc);
		buttonPanel.add(lblDiskGroupLabel);

		// Type of disk
		VLabel lblTypeLabel = new VLabel(VxVmCommon.resource.getText("CdromPropertyPanel_DTYPE_ID"));

		gbc.gridy = 2;
		gbag.setConstraints(lblTypeLabel, gbc);
		buttonPanel.add(lblTypeLabel);

		// status of disk
		VLabel lblStatusLabel = new VLabel(VxVmCommon.resource.getText("CdromPropertyPanel_DSTATUS_ID"));

		// From row 3, below the image's three rows, the status and capacity captions start in
		// column 0 and span two columns.
		gbc.gridy = 3;
		gbc.gridx = 0;
		gbc.gridwidth = 2;
		gbag.setConstraints(lblStatusLabel, gbc);
		buttonPanel.add(lblStatusLabel);

		// capacity of disk
		VLabel lblCapacityLabel = new VLabel(VxVmCommon.resource.getText("CdromPropertyPanel_DCAPACITY_ID"));

		gbc.gridy = 4;
		gbag.setConstraints(lblCapacityLabel, gbc);
		buttonPanel.add(lblCapacityLabel);

		// for OS types other than 0 add comment label
		if (OSType != 0) {
			// Comment text field
			VLabel lblComment = new VLabel(VxVmCommon.resource.getText("CdromPropertyPanel_COMMENT"));

			// Row 5 stays empty; the comment caption and its field share row 6.
			gbc.gridy = 6;
			gbag.setConstraints(lblComment, gbc);
			buttonPanel.add(lblComment);

		}

		// values for above labels
		gbc.insets.left = 5;
		// Value labels are left-aligned with a 5-pixel left inset and go in column 2. Their width
		// is reset to 1 from the two-column span used by the captions above.
		gbc.anchor = GridBagConstraints.WEST;

		lblDisk = new VLabel(cdrom.getName());

		gbc.gridx = 2;
		gbc.gridwidth = 1;
		gbc.gridy = 0;
		gbc.insets.top = 15;
		gbag.setConstraints(lblDisk, gbc);
		buttonPanel.add(lblDisk);

		lblDiskGroup = new VLabel(cdrom.getDgname());

		gbc.gridy = 1;
		gbc.insets.top = 1;
		gbag.setConstraints(lblDiskGroup, gbc);
		buttonPanel.add(lblDiskGroup);

		String diskType = cdrom.getDiskType();
		lblType = new VLabel(diskType);

		gbc.gridy = 2;
		gbag.setConstraints(lblType, gbc);
		buttonPanel.add(lblType);

		lblStatus = new VLabel(cdrom.getVxvmstateString());

		gbc.gridy = 3;
		gbag.setConstraints(lblStatus, gbc);
		buttonPanel.add(lblStatus);

		// capacity
		cmbCapacity = new VDecIntTextCombo(new Long(cdrom.getPublen()).toString(), 12, 0, 5);
		// The combo gets the getPublen value as text. Setting the block size from the object's
		// data and enabling conversion lets it show that value in other units, and editing is
		// switched off, so the capacity is display-only.
		int storageUnit = VxVmCommon.getBlockSize(cdrom.getIData());
		cmbCapacity.setBlockSize(storageUnit);
		cmbCapacity.enableEdit(false);
		cmbCapacity.enableConversion(true);

		gbc.gridy = 4;
		gbag.setConstraints(cmbCapacity, gbc);
		buttonPanel.add(cmbCapacity);

		// The text field is created for every OS type but is added to the panel only for OS types
		// other than 0. onConfirm still reads it.
		txtCommentValue = new VoTextField(20);
		if (OSType != 0) {
			gbc.gridy = 6;
			gbag.setConstraints(txtCommentValue, gbc);
			buttonPanel.add(txtCommentValue);
		}

		// For OS type 0, a separator plus device-type and hardware-vendor rows fill rows 7 to 9.
		// Their captions are right-aligned across columns 0 and 1, and their values are
		// left-aligned in column 2 with a 10-pixel inset.
		if (OSType == 0) {

			// create VPanel contains separator
			VPanel separatorPanel = new VPanel();

			separatorPanel.setPreferredSize(new Dimension(400, 1));
			separatorPanel.setBorder(new EtchedBorder());

			gbc.insets.left = 1;
			gbc.gridx = 0;
			gbc.gridy = 7;
			gbc.insets.top = 10;
			gbc.gridwidth = 3;

			gbag.setConstraints(separatorPanel, gbc);
			buttonPanel.add(separatorPanel);

			// device information
			VLabel lblDevice = new VLabel(VxVmCommon.resource.getText("CdromPropertyPanel_DDEVICE_ID"));

			gbc.anchor = GridBagConstraints.EAST;
			gbc.gridy = 8;
			gbc.insets.top = 10;
			gbc.gridwidth = 2;

			gbag.setConstraints(lblDevice, gbc);
			buttonPanel.add(lblDevice);

			VLabel lblHw = new VLabel(VxVmCommon.resource.getText("CdromPropertyPanel_DHW_ID"));

			gbc.gridy = 9;
			gbc.insets.top = 1;
			gbag.setConstraints(lblHw, gbc);
			buttonPanel.add(lblHw);

			// values for HW Vendor and HW Type

			gbc.insets.left = 10;
			gbc.anchor = GridBagConstraints.WEST;

			lblDeviceType = new VLabel(cdrom.getHardwareDeviceConfig());

			gbc.gridy = 8;
			gbc.gridx = 2;
			gbc.gridwidth = 1;
			gbc.insets.top = 10;
			gbag.setConstraints(lblDeviceType, gbc);
			buttonPanel.add(lblDeviceType);

			lblHardwareVendor = new VLabel(cdrom.getHardwareVendor());

			gbc.gridy = 9;
			gbc.insets.top = 1;
			gbag.setConstraints(lblHardwareVendor, gbc);
			buttonPanel.add(lblHardwareVendor);

		}

		// additional spacing
		VPanel separatorPanel = new VPanel();

		separatorPanel.setPreferredSize(new Dimension(400, 1));
		separatorPanel.setBorder(new EtchedBorder());

		// The closing separator and the volume caption span all three columns at rows 10 and 11,
		// whichever layout was used above.
		gbc.gridx = 0;
		gbc.insets.top = 10;
		gbc.insets.left = 1;
		gbc.gridy = 10;
		gbc.gridwidth = 3;

		gbag.setConstraints(separatorPanel, gbc);
		buttonPanel.add(separatorPanel);

		// add volume information
		VLabel volLabel = new VLabel(VxVmCommon.resource.getText("CdromPropertyPanel_DVOL"));

		gbc.gridy = 11;
		gbag.setConstraints(volLabel, gbc);
		buttonPanel.add(volLabel);

		// create vector contains volumes
		Vector vols = new Vector();
		vols = cdrom.getVolumesOnDisk();

		// When the object returns no volume vector, the table and its scroll pane are left out and
		// only the caption shows.
		if (vols != null) {
			MyTableModel m = new MyTableModel(vols.size());
			VmVolume tmpV = null;
			JTable table = new JTable(m);

			table.setPreferredScrollableViewportSize(new Dimension(400, 100));

			// Each row holds a volume's name and its size, formatted with that volume's own block
			// size, so every size is converted using the unit of the volume it belongs to.
			for (int i = 0; i < vols.size(); i++) {
				tmpV = (VmVolume) vols.elementAt(i);

				// get block size of selected volume
				int storageUnit1 = VxVmCommon.getBlockSize(tmpV.getIData());

				m.setValueAt(tmpV.getName(), i, 0);
				m.setValueAt(
						VNumUtil.sizeToGridDisplayUnits(
								tmpV.getSize(),
								(byte) 5,
								VNumUtil.SHORT_DISPLAY, 3, storageUnit1), i, 1);
			}

			// Put the table in a scroll pane.
			JScrollPane scrollPane = new JScrollPane(table);

			gbc.gridy = 12;
			gbc.insets.top = 5;
			gbag.setConstraints(scrollPane, gbc);
			buttonPanel.add(scrollPane);
		}

		add(buttonPanel);

	}

	// ///////////////////////////////////////////////////////
	// IPropertyPage interface methods implementation
	// ///////////////////////////////////////////////////////
	public void onConfirm() {
		// Only a changed comment triggers the set-comment operation, which runs on this disk
		// object with the field's text.
		if (!txtCommentValue.getText().equals(comment)) // When comment is changed
		{

			try {
				VmDiskSetcomment setComment = new VmDiskSetcomment(cdrom);

				setComment.setValue(txtCommentValue.getText());

				setComment.doOperation();
			} catch (XError xE) {
				// A failed set-comment is reported to the user, and the page still closes.
				JOptionPane.showMessageDialog(this, xE.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
				return; // setcomment operation failed
			}

		}

	}

	public String getTitle() {
		return VxVmCommon.resource.getText("CdromPropertyPanel_TITLE");
	}

	public JComponent getComponent() {
		return this;
	}

	/**
	 * Table model with a row count fixed at construction and two columns, volume name and size.
	 * Its cells are read-only and are filled through setValueAt.
	 */
	class MyTableModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;
		private final String[] columnNames = { VxVmCommon.resource.getText("VOLUME_ID"), VxVmCommon.resource.getText("SIZE_ID") };
		private Object[][] data;

		public MyTableModel(int size) {
			data = new Object[size][2];
		}

		public int getColumnCount() {
			return columnNames.length;
		}

		public int getRowCount() {
			return data.length;
		}

		public String getColumnName(int col) {
			return columnNames[col];
		}

		public Object getValueAt(int row, int col) {
			return data[row][col];
		}

		/*
		 * Column class is taken from the value in the first row.
		 */
		public Class getColumnClass(int c) {
			return getValueAt(0, c).getClass();
		}

		public boolean isCellEditable(int row, int col) {
			return false;
		}

		public void setValueAt(Object value, int row, int col) {
			data[row][col] = value;
			// Firing the cell update lets a table already attached to the model repaint the
			// changed cell.
			fireTableCellUpdated(row, col);
		}
	}

}
