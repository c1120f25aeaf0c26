/*
 * Shows a scrollable six-column table whose column headers come from localized resource text. The
 * constructor builds a DefaultTableModel subclass from a null data array and installs it on the
 * JTable. It then sets each column's preferred width to the wider of its header and a sample
 * "Default" cell, and adds the table inside a scroll pane. Callers fill rows through getTable() or
 * the model's addRow, and finish an open edit with stopCellEditing before reading values. cleanup
 * releases any VCleanup children and then empties the panel.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.onegui.vm.util.VCleanup;
import vrts.vxvm.ce.VxVmCommon;

public class MapLogicalDiskTable extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * The 7x6 size only builds a default model, which the constructor replaces with MyTableModel,
	 * so the shown table starts with no rows.
	 */
	private JTable table = new JTable(7, 6) {

		private static final long serialVersionUID = 1L;
	};

	private MyTableModel model;
	private static String[] columnNames = {
			VxVmCommon.resource.getText("VmMapLogicalDisks_VENDOR"),
			VxVmCommon.resource.getText("VmMapLogicalDisks_PRODUKT"),
			VxVmCommon.resource.getText("VmMapLogicalDisks_MIN"),
			VxVmCommon.resource.getText("VmMapLogicalDisks_DEF"),
			VxVmCommon.resource.getText("VmMapLogicalDisks_MAX"),
			VxVmCommon.resource.getText("VmMapLogicalDisks_USER") };
	/**
	 * This field is never assigned, so the model is built from null, which DefaultTableModel
	 * treats as an empty row list.
	 */
	private Object[][] data;

	public MapLogicalDiskTable() {
		// A GridLayout with one row lets the single scroll pane fill the whole panel.
		super(new GridLayout(1, 0));
		model = new MyTableModel(data);
		table.setModel(model);
		table.setSurrendersFocusOnKeystroke(true);
		table.setPreferredScrollableViewportSize(new Dimension(500, 200));
		JScrollPane scrollPane = new JScrollPane(table);
		// This runs after setModel, so the widths go to the columns created from columnNames and
		// not to the replaced default model.
		initColumnSizes(table);
		add(scrollPane);
	}

	private void initColumnSizes(JTable table) {
		TableColumn column = null;
		Component comp = null;
		int headerWidth = 0;
		int cellWidth = 0;
		Object[] longValues = model.longValues;
		TableCellRenderer headerRenderer = table.getTableHeader()
				.getDefaultRenderer();

		// The bound 6 matches the lengths of columnNames and longValues; adding a column means
		// raising all three together.
		for (int i = 0; i < 6; i++) {
			column = table.getColumnModel().getColumn(i);

			// The renderer is called with no table and row 0 only to measure the header label's
			// preferred size.
			comp = headerRenderer.getTableCellRendererComponent(null, column
					.getHeaderValue(), false, false, 0, 0);
			headerWidth = comp.getPreferredSize().width;

			comp = table.getDefaultRenderer(model.getColumnClass(i))
					.getTableCellRendererComponent(table, longValues[i], false,
							false, 0, i);
			cellWidth = comp.getPreferredSize().width;

			// For example, a header that renders 80 px wide and a "Default" cell that renders 50
			// px wide give a preferred width of 80.
			column.setPreferredWidth(Math.max(headerWidth, cellWidth));
		}

	}

	class MyTableModel extends DefaultTableModel {

		/**
		 * Implementation required for serializable classes
		 */
		private static final long serialVersionUID = 1L;

		public final Object[] longValues = { "Default", "Default", "Default",
				"Default", "Default", "Default" };

		public MyTableModel(Object[][] rowData) {
			super(rowData, columnNames);
		}

		/**
		 * Only column 0 is read-only; every column index from 1 upward is editable.
		 */
		public boolean isCellEditable(int row, int column) {
			/** All columns except the Vendor column are editable **/
			if (column < 1)
				return false;
			else
				return true;
		}

		/**
		 * Returns the number of column identifiers.
		 * 
		 * @return Returns the column counts.
		 */
		public int getColumnCount() {
			return this.columnIdentifiers.size();
		}

		public void addRow(Vector rowData) {
			super.addRow(rowData);
		}
	}

	public JTable getTable() {
		return table;
	}

	/**
	 * Stops editing of Cell
	 * 
	 * @return true if a cell editor was active and has been stopped
	 */
	public boolean stopCellEditing() {
		// Stopping the editor writes the pending value into the model, so values read afterwards
		// include it; the method returns false when no cell is being edited.
		if (table.getCellEditor() != null) {
			table.getCellEditor().stopCellEditing();
			return true;
		}
		return false;
	}

	/**
	 * Cleanup internal
	 */
	public void cleanup() {
		// The count is taken once and removeAll runs only after the loop, so the child indexes
		// stay valid while they are being visited.
		int count = getComponentCount();
		for (int i = 0; i < count; i++) {
			Component o = getComponent(i);
			if (o instanceof VCleanup) {
				((VCleanup) o).cleanup();
			}
		}
		removeAll();
	}
}
