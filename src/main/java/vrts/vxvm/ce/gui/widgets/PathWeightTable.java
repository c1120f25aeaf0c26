/*
 * Shows a scrollable two-column "Path" / "Weight" table in which only the Weight column can be
 * edited. The constructor installs a DefaultTableModel subclass built from a null data array,
 * which gives an empty table. It then sets each column's preferred width to the wider of its
 * header and a "Default" sample, and wraps the table in a scroll pane. Rows are added through
 * getTable() or the model. stopCellEditing commits an open edit, and cleanup releases VCleanup
 * children and empties the panel.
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
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.onegui.vm.util.VCleanup;

public class PathWeightTable extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * The 3x2 default model is replaced in the constructor, so these dimensions do not set the
	 * shown row count.
	 */
	private JTable table = new JTable(3, 2) {

		private static final long serialVersionUID = 1L;

		// The override passes straight to JTable's own editor preparation and changes nothing.
		public Component prepareEditor(TableCellEditor editor, int row,
				int column) {
			return super.prepareEditor(editor, row, column);
		}
	};

	private MyTableModel model;
	private static String[] columnNames = { "Path", "Weight" };
	/**
	 * This field is never assigned, so the model starts with zero rows.
	 */
	private Object[][] data;

	public PathWeightTable() {
		super(new GridLayout(1, 0));
		model = new MyTableModel(data);
		table.setModel(model);
		table.setSurrendersFocusOnKeystroke(true);
		table.setPreferredScrollableViewportSize(new Dimension(500, 200));
		JScrollPane scrollPane = new JScrollPane(table);
		// This must follow setModel so the widths apply to the Path and Weight columns.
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

		// The bound 2 matches the lengths of both columnNames and longValues.
		for (int i = 0; i < 2; i++) {
			column = table.getColumnModel().getColumn(i);

			comp = headerRenderer.getTableCellRendererComponent(null, column
					.getHeaderValue(), false, false, 0, 0);
			headerWidth = comp.getPreferredSize().width;

			comp = table.getDefaultRenderer(model.getColumnClass(i))
					.getTableCellRendererComponent(table, longValues[i], false,
							false, 0, i);
			cellWidth = comp.getPreferredSize().width;

			// For example, if "Weight" renders 45 px wide and "Default" renders 50 px wide, the
			// column is given 50.
			column.setPreferredWidth(Math.max(headerWidth, cellWidth));
		}

	}

	class MyTableModel extends DefaultTableModel {

		/**
		 * Implementation required for serializable classes
		 */
		private static final long serialVersionUID = 1L;

		public final Object[] longValues = { "Default", "Default" };

		public MyTableModel(Object[][] rowData) {
			super(rowData, columnNames);
		}

		/**
		 * Column 0 (Path) is read-only, and every other column can be edited.
		 */
		public boolean isCellEditable(int row, int column) {
			if (column == 0)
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
		// Ending the edit pushes the typed weight into the model; the method returns false when
		// nothing is being edited.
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
		// The child count is read before removeAll, so each child is visited while it is still
		// attached.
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
