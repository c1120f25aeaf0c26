/*
 * Builds a Swing property page that shows a read-only table of disk drives above a titled box
 * holding four device labels and two buttons, and presents itself to the property framework
 * through IPropertyPage. The constructor runs create(), which lays out both inner panels with one
 * shared GridBagLayout and reuses one GridBagConstraints object per panel. The label setters swap
 * the label fields for new JLabel objects, so create() calls them before it adds those fields to
 * the box.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;

import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.util.objects2.VmVolume;

public class HardwarePropertyPanel extends JPanel implements IPropertyPage,
		ActionListener {

	private static final long serialVersionUID = 1L;
	private javax.swing.JLabel lblManufacturer;
	private javax.swing.JLabel lblHardwareRevision;
	private javax.swing.JLabel lblLocation;
	private javax.swing.JLabel lblDeviceStatus;
	/**
	 * Reused for each cell of the outer group. GridBagLayout.setConstraints stores a copy, so
	 * changing gridy or insets after a call leaves earlier components where they were placed.
	 */
	private GridBagConstraints gbc;
	/**
	 * One instance lays out both hardwareGroup and the inner device panel. This works because the
	 * layout keeps its constraints per component, not per container.
	 */
	private GridBagLayout gbl = new GridBagLayout();
	private JButton cmdTrouble;
	private JButton cmdProperties;

	public HardwarePropertyPanel(VmVolume object) {
		super();
		create();
	}

	public void create() {
		setPreferredSize(new Dimension(400, 600));
		JPanel hardwareGroup = new JPanel();
		// These labels are only placeholders. The setLbl calls below replace each field with a new
		// captioned JLabel before anything is added.
		lblManufacturer = new javax.swing.JLabel();
		lblHardwareRevision = new javax.swing.JLabel();
		lblLocation = new javax.swing.JLabel();
		lblDeviceStatus = new javax.swing.JLabel();
		hardwareGroup.setLayout(gbl);
		gbc = new GridBagConstraints();

		// The model holds its own fixed rows rather than data read from a volume.
		MyTableModel model = new MyTableModel();
		JTable table = new JTable(model);
		// Limits the visible table area to 350 by 100 pixels. The scroll pane adds scroll bars if
		// the rows need more room.
		table.setPreferredScrollableViewportSize(new Dimension(350, 100));
		// Create the scroll pane and add the table to it.
		javax.swing.JLabel lblAllDisk = new javax.swing.JLabel("All disk drives:");
		// Row 0 of the outer grid, left-aligned with 15 pixels above it. This anchor and inset
		// carry over to later rows unless they are changed.
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets.top = 15;
		gbl.setConstraints(lblAllDisk, gbc);
		hardwareGroup.add(lblAllDisk);

		JScrollPane scrollPane = new JScrollPane(table);
		// Only gridy and the top inset change, so the scroll pane stays left-anchored in column 0
		// with a tighter 5-pixel gap below its caption.
		gbc.gridy = 1;
		gbc.insets.top = 5;
		gbl.setConstraints(scrollPane, gbc);
		hardwareGroup.add(scrollPane);

		// Create inner group properties panel starts
		JPanel pnlDeviceProperties = new JPanel();
		pnlDeviceProperties.setLayout(gbl);
		GridBagConstraints gbc_innerPanel = new GridBagConstraints();
		pnlDeviceProperties.setPreferredSize(new Dimension(350, 150));
		pnlDeviceProperties.setBorder(new TitledBorder("Device Properties:")); //$NON-NLS-1$
		// These calls must run before the adds below. Each setter builds a new JLabel, so a call
		// made after its label is added changes the field but not the label on screen.
		setLblManufacturer("not setted");
		setLblDeviceStatus("not setted");
		setLblLocation("not setted");
		setLblHardwareRevision("not setted");
		gbc_innerPanel.anchor = GridBagConstraints.WEST;
		gbl.setConstraints(lblManufacturer, gbc_innerPanel);
		pnlDeviceProperties.add(lblManufacturer);
		gbc_innerPanel.gridy = 1;
		gbl.setConstraints(lblHardwareRevision, gbc_innerPanel);
		pnlDeviceProperties.add(lblHardwareRevision);
		gbc_innerPanel.gridy = 2;
		gbl.setConstraints(lblLocation, gbc_innerPanel);
		pnlDeviceProperties.add(lblLocation);
		gbc_innerPanel.gridy = 3;
		gbl.setConstraints(lblDeviceStatus, gbc_innerPanel);
		pnlDeviceProperties.add(lblDeviceStatus);

		cmdTrouble = new JButton("Troubleshoot..."); //$NON-NLS-1$
		// The buttons share row 4 with a 20-pixel gap above the status line, and the EAST anchor
		// moves Troubleshoot to the right edge of its cell.
		gbc_innerPanel.gridy = 4;
		gbc_innerPanel.insets.top = 20;
		gbc_innerPanel.anchor = GridBagConstraints.EAST;
		gbl.setConstraints(cmdTrouble, gbc_innerPanel);
		pnlDeviceProperties.add(cmdTrouble);

		cmdProperties = new JButton("Properties"); //$NON-NLS-1$
		// gridx moves to column 1 while gridy 4, the insets and the anchor carry over, which puts
		// Properties beside Troubleshoot.
		gbc_innerPanel.gridx = 1;
		gbl.setConstraints(cmdProperties, gbc_innerPanel);
		pnlDeviceProperties.add(cmdProperties);

		// Row 2 of the outer grid. The top inset goes back to 15 after the scroll pane set it to
		// 5.
		gbc.gridy = 2;
		gbc.insets.top = 15;
		gbl.setConstraints(pnlDeviceProperties, gbc);
		hardwareGroup.add(pnlDeviceProperties);
		// Inner group properties panel ends

		add(hardwareGroup, BorderLayout.NORTH);
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
	}

	/**
	 * Read-only table model over two fixed rows of name and type strings. Headers come from
	 * columnNames and cells come from data.
	 */
	class MyTableModel extends AbstractTableModel {

		private static final long serialVersionUID = 1L;

		final String[] columnNames = { "Name", "Type" };
		final Object[][] data = { { new String("IBM blablabla"), new String("Disk drive") },
			{ new String("NEC CD-ROM ....") , new String("DVD/CD-ROM drive") } };

		@Override
		public int getColumnCount() {
			return columnNames.length;
		}

		@Override
		public int getRowCount() {
			return data.length;
		}

		@Override
		public String getColumnName(int col) {
			return columnNames[col];
		}

		@Override
		public Object getValueAt(int row, int col) {
			return data[row][col];
		}

		/*
		 * JTable uses this method to determine the default renderer/ editor for
		 * each cell.
		 */
		@Override
		public Class getColumnClass(int c) {
			// Takes the class of row 0's cell, so both columns report String here. An empty data
			// array would make this call throw ArrayIndexOutOfBoundsException.
			return getValueAt(0, c).getClass();
		}

		@Override
		public boolean isCellEditable(int row, int col) {
			// No cell is editable, so JTable never opens an editor, and setValueAt is reached only
			// through direct calls.
			return false;
		}

		@Override
		public void setValueAt(Object value, int row, int col) {
			// The column type is judged by row 0. If that cell holds an Integer and the new value
			// does not, its text is parsed: "42" is stored as Integer 42, while "4x" shows a
			// message and leaves the cell unchanged. Any other value is stored as given.
			if ((data[0][col] instanceof Integer) && !(value instanceof Integer)) {
				// try to parse the input into Integer
				try {
					data[row][col] = new Integer(value.toString());
					fireTableCellUpdated(row, col);
				} catch (NumberFormatException e) {
					VOptionPane
							.showMessageDialog(
									HardwarePropertyPanel.this,
									"The \"" + getColumnName(col) + "\" column accepts only integer values.");
				}
			} else {
				data[row][col] = value;
				fireTableCellUpdated(row, col);
			}
		}
	}

	// Implement IPropertyPage's methods

	@Override
	public void onConfirm() {
		// Confirming applies nothing. It only passes a fixed message to Bug.test.
		Bug.test("Performing onconfirm action ");
	}

	@Override
	public String getTitle() {
		return "Hardware"; //$NON-NLS-1$
	}

	@Override
	public JComponent getComponent() {
		return this;
	}

	/**
	 * Each setter adds its caption prefix and puts a new JLabel in the field instead of changing
	 * the text of the label already shown.
	 */
	public void setLblManufacturer(String Manufacturer) {
		this.lblManufacturer = new javax.swing.JLabel("Manufacturer: " + Manufacturer);
	}

	public void setLblHardwareRevision(String lblHardwareRevision) {
		this.lblHardwareRevision = new javax.swing.JLabel("Hardware Revision: " + lblHardwareRevision);
	}

	public void setLblLocation(String lblLocation) {
		this.lblLocation = new javax.swing.JLabel("Location: " + lblLocation);
	}

	public void setLblDeviceStatus(String lblDeviceStatus) {
		this.lblDeviceStatus = new javax.swing.JLabel("Device Station:" + lblDeviceStatus);
	}
}
