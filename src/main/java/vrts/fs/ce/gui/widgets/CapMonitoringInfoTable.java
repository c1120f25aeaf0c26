/*
 * Lays out a read-only, three-column Swing table in a scroll pane inside a one-cell grid panel.
 * The model is built from four column labels taken from resources. It reports one fewer column
 * than it holds, so the last label, a placeholder, is never shown. After the model is installed,
 * each visible column's preferred width is set from the wider of its header and a sample cell
 * value.
 */
package vrts.fs.ce.gui.widgets;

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

import vrts.fs.ce.FSCommon;

public class CapMonitoringInfoTable extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * The 7x3 size given here is replaced in the constructor when setModel installs MyTableModel,
	 * so the rows and columns the table shows come from that model.
	 */
	private JTable table = new JTable(7, 3) {

		private static final long serialVersionUID = 1L;

		public Component prepareEditor(TableCellEditor editor, int row, int col) {
			return super.prepareEditor(editor, row, col);
		}
	};

	private MyTableModel model;
	/**
	 * Four labels but only three visible columns: MyTableModel.getColumnCount drops the last one.
	 */
	private static String[] columnNames = {
			FSCommon.resource.getText("VOL_NAME_CLMN"),	FSCommon.resource.getText("GROWTH_THRESHOLD_CLMN"),
			FSCommon.resource.getText("WARNING_THRESHOLD_CLMN"), "placeholder" };
	
	private Object[][] data;

	public CapMonitoringInfoTable() {
		super(new GridLayout(1, 0));

		model = new MyTableModel(data);
		table.setModel(model);

		table.setSurrendersFocusOnKeystroke(true);

		table.setPreferredScrollableViewportSize(new Dimension(350, 50));
		JScrollPane scrollPane = new JScrollPane(table);
		// Must run after setModel, because it reads the model's longValues and the column model
		// created for it.
		initColumnSizes(table);
		add(scrollPane);
	}

	@SuppressWarnings("unchecked")
	private void initColumnSizes(JTable table) {
		Component comp = null;
		int headerWidth = 0;
		int cellWidth = 0;
		Object[] longValues = model.longValues;
		TableCellRenderer headerRenderer = table.getTableHeader()
				.getDefaultRenderer();

		// The bound of 3 matches the visible column count from getColumnCount; asking for column
		// index 3 would fail.
		for (int i = 0; i < 3; i++) {

			TableColumn column = table.getColumnModel().getColumn(i);

			comp = headerRenderer.getTableCellRendererComponent(null, column
					.getHeaderValue(), false, false, 0, 0);
			headerWidth = comp.getPreferredSize().width;

			comp = table.getDefaultRenderer(model.getColumnClass(i))
					.getTableCellRendererComponent(table, longValues[i], false,
							false, 0, i);
			cellWidth = comp.getPreferredSize().width;

			// Example: a header needing 120 px and a sample cell needing 40 px gives the column a
			// preferred width of 120.
			column.setPreferredWidth(Math.max(headerWidth, cellWidth));
		}
	}

	public JTable getTable() {
		return table;
	}

	class MyTableModel extends DefaultTableModel {
		private static final long serialVersionUID = 1L;
		/**
		 * Sample cell values, one per visible column, used only to size the columns.
		 */
		public final Object[] longValues = { "Test", "Default", "Default" };

		public MyTableModel(Object[][] rowData) {
			super(rowData, columnNames);
		}

		/**
		 * Every cell is read-only, whatever the row or column.
		 */
		public boolean isCellEditable(int row, int column) {
			return false;
		}

		// The last column identifier is a hidden placeholder
		public int getColumnCount() {
			return columnIdentifiers.size() - 1;
		}

		@SuppressWarnings("unchecked")
		public void addRow(Vector rowData) {
			super.addRow(rowData);
		}
	}
}
