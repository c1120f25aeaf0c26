package vrts.reporter.render.swing.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import vrts.reporter.Resources;
import vrts.reporter.body.DataCoordinates;
import vrts.reporter.body.DataPick;
import vrts.reporter.body.table.ColumnProperties;
import vrts.reporter.body.table.TableProperties;
import vrts.reporter.body.table.TabularModel;
import vrts.reporter.event.ReportHyperlinkListener;
import vrts.reporter.render.swing.CellRendererFactory;
import vrts.reporter.render.swing.DefaultDataCellRenderer;
import vrts.reporter.render.swing.DefaultHyperlinkActivator;
import vrts.reporter.type.RowHeight;

/**
 * A JTable that lays out and renders a TabularModel, applying table and column properties, header
 * sort icons and hyperlink picks.
 */
public class DefaultTableRenderer extends JTable {

	protected TabularModel tModel;

	private int frameWidth = 0;

	private int rowCount = 0;

	private final int baseRowHeight = getRowHeight();

	private final Icon ASCEND_ICON = Resources.getIcon("table.button.ascending.icon");

	private final Icon DECEND_ICON = Resources.getIcon("table.button.decending.icon");

	private SortListener sortListener;

	private boolean sortingEnabled = false;

	private DefaultHyperlinkActivator hyperlinkManager;

	private TableCellRenderer headerCellRenderer = new TableHeaderCellRenderer(this);

	private boolean mouseDown = false;

	private TableUIChangeMonitor myUIMonitor = null;

	/**
	 * Need to set the rowSelectionAllowed boolean to false by default
	 */
	public DefaultTableRenderer() {
		// Starts with no model; the cast selects the TableModel constructor, and setModel is
		// expected to supply the real model later.
		super((TableModel) null);
		setRowSelectionAllowed(false);
		hyperlinkManager = new DefaultHyperlinkActivator(this);
	}

	/**
	 * Any model may be set, but only a TabularModel gets properties, sorting and column layout;
	 * other models clear tModel and keep the default colours.
	 */
	public void setModel(TableModel model) {
		super.setModel(model);

		//default table background color
		setDefaultProperties();

		//the following properties must be attached to the TabularModel
		if (!(model instanceof TabularModel)) {
			tModel = null;
			sortingEnabled = false;
			if (sortListener != null) {
				getTableHeader().removeMouseListener(sortListener);
				sortListener = null;
			}
			return;
		}
		tModel = (TabularModel) model;

		//now set/override any properties defined in the TabularModel
		setProperties(tModel.getProperties());

		// Properties are applied before sizing because getProperties falls back to
		// DefaultProperties, whose sorting is off, when none are set.
		setAutoResizeMode(getProperties().getAutoResizeMode());

		// generic report table properties:
		if (getProperties().getAllowSorting()) {
			sortingEnabled = true;

			// The listener is added once and reused across model changes, so repeated setModel
			// calls never stack mouse listeners on the header.
			if (sortListener == null) {
				sortListener = new SortListener(this);
				getTableHeader().addMouseListener(sortListener);
			}
		} else {
			sortingEnabled = false;
			if (sortListener != null) {
				getTableHeader().removeMouseListener(sortListener);
				sortListener = null;
			}
		}

		// test properties, and define as needed
		determineRowHeight();
		// Row height and grid must be set before orderColumns and the header pass, which measure
		// cells with the current row height.
		setShowGrid(getProperties().getShowGrid());

		// column formatting
		orderColumns();

		// set column headers
		initializeColumnHeaders();

		// Replaces any earlier monitor so only one watches the current properties object.
		registerUIMonitor();

		tModel.setIsEditiable(true);

	}

	/**
	 * With units 1 the height is a multiple of the table's initial row height, e.g. 16 and
	 * height 2 gives 32; any other unit sets an absolute pixel height.
	 */
	private void determineRowHeight() {
		if (getProperties().test("rowHeight")) {
			RowHeight rowheight = getProperties().getRowHeight();
			int height = rowheight.getHeight();

			// units 1 means the height is a multiple of the initial row height
			switch (rowheight.getUnits()) {
			case 1:
				super.setRowHeight((baseRowHeight * height));
				break;
			default:
				super.setRowHeight(height);
				break;
			}
		}
	}

	private void registerUIMonitor() {
		if (myUIMonitor != null) {
			myUIMonitor.stopMonitoring();
		}
		
		// Watches the properties field, not getProperties(), so it may receive null when the model
		// carried no properties.
		myUIMonitor = new TableUIChangeMonitor(this, properties);
		myUIMonitor.startMonitoring();
	}

	/**
	 * Drops the model, monitor and properties; afterwards getProperties would build fresh defaults
	 * if the table were used again.
	 */
	public void dispose() {
		if (myUIMonitor != null) {
			myUIMonitor.stopMonitoring();
			myUIMonitor = null;
		}
		
		if (tModel != null) {
			tModel = null;
		}

		if (sortListener != null) {
			getTableHeader().removeMouseListener(sortListener);
		}

		setProperties(null);
		defaultProperties = null;
	}

	/**
	 * Set the column headers.
	 */
	protected void initializeColumnHeaders() {
		// Every column shares one header renderer instance, so its state reflects whichever column
		// it last rendered.
		TableCellRenderer headerRenderer;
		TableColumnModel cols = getColumnModel();
		for (int i = 0; i < cols.getColumnCount(); i++) {
			TableColumn col = cols.getColumn(i);

			headerRenderer = headerCellRenderer;
			col.setHeaderRenderer(headerRenderer);

			// This is a trick - we don't really want to see this renderer, but we are interested in the
			// side-effects of calling this method.  There doesn't seem to be a better way to force the
			// renderer to be configured properly without calling this method.
			headerRenderer.getTableCellRendererComponent(this, col.getHeaderValue(), false, false, -1, i);
		}

		// Should allocate some space between columns.
		cols.setColumnMargin(20);

		// Column margin of 20 pixels widens every column; set before measuring so
		// setInitialColumnSizes sees it through the intercell spacing.
		getTableHeader().setReorderingAllowed(getProperties().getAllowReordering());

		// sortListener is only non-null when sortingEnabled, so the flag guards the dereference.
		if (sortingEnabled) {
			sortListener.reset();
		}

		setInitialColumnSizes();
	}

	/**
	 * tells if a column allows sorting.
	 */
	private boolean columnAllowsSorting(int col) {
		// col is a model index; getColumnProperties is assumed to return non-null for it.
		ColumnProperties colProps = getProperties().getColumnProperties(col);

		return colProps.getAllowSorting();
	}

	/**
	 * Create the renderer bindings for the Table
	 * <b>Note:</b>  Applications are free to override this method for
	 * their own purposes.
	 * <p>
	 */
	protected void createDefaultRenderers() {
		// Clears rather than replaces an existing map so the factory reinstalls into the same
		// table instance.
		if (defaultRenderersByColumnClass == null) {
			defaultRenderersByColumnClass = new Hashtable();
		} else {
			defaultRenderersByColumnClass.clear();
		}

		CellRendererFactory.installDefaultCellRenderers(this);
	}

	public void addReportHyperlinkListener(ReportHyperlinkListener x) {
		hyperlinkManager.addReportHyperlinkListener(x);
	}

	public void removeReportHyperlinkListener(ReportHyperlinkListener x) {
		hyperlinkManager.removeReportHyperlinkListener(x);
	}

	/**
	 * 
	 * Set the default background and foreground colors for the table.
	 * These _look_ un-table like, but prepareRenderer is too slow when
	 * called on every cell
	 */
	private void setDefaultProperties() {
		setBackground(Resources.getColor("default.background.color"));
		setSelectionBackground(Resources.getColor("default.background.color"));
		setForeground(Resources.getColor("default.foreground.color"));
	}

	public DataPick[] getDataPicks(MouseEvent e) {
		if (tModel == null) {
			return null;
		}

		Point p = e.getPoint();
		int x = columnAtPoint(p);
		int y = rowAtPoint(p);
		if ((x != -1) && (y != -1)) {
			// The model maps view row and column to dataset coordinates, so a pick stays correct
			// after sorting or reordering.
			int row = tModel.getSourceRow(y, x);
			int col = tModel.getSourceColumn(y, x);
			DataCoordinates cds = new DataCoordinates(tModel.getDataSet(), row, col);
			// One pick per click; the second argument is always 0 here.
			DataPick[] dps = { new DataPick(cds, 0) };
			return dps;
		}
		return null;
	}

	/**
	 *
	 * Defers tips and the cursor to each cell's renderer.
	 *
	 */
	public String getToolTipText(MouseEvent event) {
		String tipText = null;
		Point p = event.getPoint();

		// Locate the renderer under the event location
		int hitColumnIndex = columnAtPoint(p);
		int hitRowIndex = rowAtPoint(p);

		if ((hitColumnIndex != -1) && (hitRowIndex != -1)) {

			TableCellRenderer renderer = getCellRenderer(hitRowIndex, hitColumnIndex);
			Component component = prepareRenderer(renderer, hitRowIndex, hitColumnIndex);

			// If the component is a JComponent then delegate the tooltip to it
			if (component instanceof JComponent) {
				Rectangle cellRect = getCellRect(hitRowIndex, hitColumnIndex, false);
				// Shifts the point into cell-local coordinates, e.g. a click at (130, 45) in a
				// cell at (100, 32) becomes (30, 13), matching where the renderer was painted.
				p.translate(0, -cellRect.y);
				p.translate(-cellRect.x, 0);
				MouseEvent newEvent = new MouseEvent(component, event.getID(), event.getWhen(), event.getModifiers(), p.x,
						p.y, event.getClickCount(), event.isPopupTrigger());

				tipText = ((JComponent) component).getToolTipText(newEvent);
			}

			// Cursor setting -- can be added here too
			setCursor(component.getCursor());
		}

		// If not over a cell then just use default tip
		if (tipText == null) {
			// Also used when the renderer gives no tip, not just outside cells.
			tipText = getToolTipText();
		}

		return tipText;
	}

	/**
	 * Sets the default column headers and column width
	 */
	private void setInitialColumnSizes() {
		TableModel tableModel = getModel();
		// An empty table keeps Swing's default widths; nothing is measured.
		if (tableModel.getRowCount() <= 0)
			return;

		TableColumn column = null;
		int columnWidth = 0;

		Component headerRenderer = null;
		int col = 0;
		int totalWidth = 0;

		int numCols = tableModel.getColumnCount();
		for (col = 0; col < numCols; col++) {
			column = getColumnModel().getColumn(col);

			// check for null columns during loading of a report
			if ((column != null) && (column.getHeaderValue() != null)) {
				int modelIndex = column.getModelIndex();
				ColumnProperties colProps = getProperties().getColumnProperties(modelIndex);
				// A stored preferred width wins; -1 means measure, and the measured width is then
				// stored so later passes reuse it.
				if (colProps.getPreferredWidth() != -1) {
					column.setPreferredWidth(colProps.getPreferredWidth());
				} else {
					TableCellRenderer headerRendererTC = column.getHeaderRenderer();

					if (headerRendererTC != null) {
						int headerWidth = headerRendererTC
								.getTableCellRendererComponent(this, column.getHeaderValue(), false, false, 0, col).getPreferredSize().width;
						// Content width is capped at 400 pixels but never narrower than the
						// header, e.g. header 120 and content 600 gives 400.
						columnWidth = Math.max(headerWidth, Math.min(400, calculatePreferredColumnWidth(col)));
						column.setPreferredWidth(columnWidth);
						colProps.setProperty("preferredWidth", new Integer(columnWidth));
					}
				}

				// set the min/max width if supplied
				if (colProps.getMinWidth() != -1) {
					column.setMinWidth(colProps.getMinWidth());
				}
				if (colProps.getMaxWidth() != -1) {
					column.setMaxWidth(colProps.getMaxWidth());
				}
			}
		}
	}

	/**
	 * Manipulates TableColumnModel to set re-order columns according
	 * to zero-based int array
	 */
	private void orderColumns() {
		// This local shadows the properties field and may be the defaults object.
		TableProperties properties = getProperties();
		if ((properties == null) || !properties.test("columnOrder")) {
			return;
		}

		int[] columnOrder = properties.getColumnOrder();

		// initialize var for new order
		TableColumnModel cm = getColumnModel();
		int numCols = cm.getColumnCount();
		Vector newCols = new Vector(numCols);
		// Removes index 0 each time because the model shifts remaining columns left; newCols ends
		// in the original view order.
		for (int i = 0; i < numCols; i++) {
			TableColumn temp = cm.getColumn(0);
			newCols.addElement(temp);
			cm.removeColumn(temp);
		}

		// reposition column
		for (int j = 0; j < columnOrder.length; j++) {
			// Out-of-range entries are skipped; a duplicate index re-adds nothing because the slot
			// was nulled, though it would still hit elementAt on null and add null cast, so keep
			// indices unique.
			if ((columnOrder[j] >= 0) && (columnOrder[j] < numCols)) {
				cm.addColumn((TableColumn) newCols.elementAt(columnOrder[j]));
				newCols.setElementAt(null, columnOrder[j]);
			}
		}

		// add those remaining and not re-positioned
		for (int k = 0; k < numCols; k++) {
			if (newCols.elementAt(k) != null) {
				cm.addColumn((TableColumn) newCols.elementAt(k));
			}
		}
	}

	/**
	 * Calculates the column's preferred width from the widest sampled
	 * cell renderer plus the intercell spacing
	 */
	private int calculatePreferredColumnWidth(int col) {
		TableModel tableModel = getModel();
		int width = 0; // Just to be safe
		int step = 1; // for loop increment
		int row = 0; // for loop step counter
		int totalRows = tableModel.getRowCount();

		// Check for empty table
		if (totalRows <= 0) {
			// 75 is the fallback width for a table with no rows.
			return 75;
		}

		// Speed up for large table
		if (totalRows < 50)
			step = 1; // check every cell
		else if (totalRows > 50 && totalRows < 100)
			step = 2; // check every other cell
		else if (totalRows > 100 && totalRows < 500)
			step = 5; // check every fifth cell
		else
			step = 10; // check every tenth cell

		for (row = 0; row < totalRows; row += step) {
			TableCellRenderer renderer = getCellRenderer(row, col);
			Component rendererComp = prepareRenderer(renderer, row, col);
			int preferredWidth = rendererComp.getPreferredSize().width;
			width = preferredWidth > width ? preferredWidth : width;
		}

		// Adds the intercell spacing, which includes the 20 pixel margin set on the column model.
		return width + getIntercellSpacing().width;
	}

	protected static class SortListener extends MouseAdapter {
		int previousColumn;

		boolean ascending;

		private final DefaultTableRenderer tableRenderer;

		protected SortListener(DefaultTableRenderer tableRenderer) {
			super();
			this.tableRenderer = tableRenderer;
			previousColumn = -1;
		}

		public void reset() {
			previousColumn = -1;
			// Restores previousColumn from the model so the header shows the existing sort icon
			// after a model change.
			if (tableRenderer.tModel.isSorted()) {
				TableColumnModel colModel = tableRenderer.getColumnModel();
				// assuming data was sorted at add status time:
				// set previousColumn for proper icon rendering...
				previousColumn = tableRenderer.tModel.getSortColumn();
			}
		}

		public void mouseClicked(MouseEvent e) {

			// get the column / determine if it's sortable
			int col = e.getX();

			TableColumnModel colModel = tableRenderer.getColumnModel();
			int index = colModel.getColumnIndexAtX(col);
			int modelIndex = tableRenderer.convertColumnIndexToModel(index);

			if (modelIndex < 0) {
				return;
			}

			int sortColumn = (tableRenderer.columnAllowsSorting(modelIndex)) ? modelIndex : -1;
			if ((e.getClickCount() == 1) && (sortColumn != -1)) {
				// Clicking the same column toggles direction; a new column always starts
				// ascending.
				if (sortColumn == previousColumn) {
					ascending = !ascending;
				} else {
					ascending = true;
				}

				tableRenderer.tModel.sortByColumn(sortColumn, ascending);

				// The header is repainted so the shared renderer picks up the new icon and
				// direction.
				tableRenderer.getTableHeader().invalidate();
				tableRenderer.getTableHeader().repaint();
				previousColumn = sortColumn;
			}
		}

		public int getColumn() {
			return previousColumn;
		}

		public boolean getAscending() {
			return ascending;
		}

	}

	/**
	 * Header renderer that centres text, uses the look-and-feel border and shows the sort
	 * direction icon on the sorted column.
	 */
	private static class TableHeaderCellRenderer extends DefaultDataCellRenderer {
		final String clickToSort;

		int column;

		private TableHeaderCellRenderer forPrinting;

		private boolean iAmPrinter;

		private final DefaultTableRenderer tableRenderer;

		public TableHeaderCellRenderer(DefaultTableRenderer tableRenderer) {
			super();
			this.tableRenderer = tableRenderer;
			clickToSort = Resources.getString("ClickToSort");
			forPrinting = null;
			iAmPrinter = false;
			// Border around TableHeader items comes from the look and feel
			setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		}

		protected DefaultDataCellRenderer createPrintingVariant() {
			DefaultDataCellRenderer variant = new TableHeaderCellRenderer(tableRenderer);

			variant.setDefaultBackground(Color.white);
			variant.setDefaultForeground(Color.black);

			return variant;
		}

		protected Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
				int column, boolean isRowHeader, boolean isColumnHeader) {

			Component result = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column, isRowHeader,
					isColumnHeader);

			DefaultDataCellRenderer comp;
			if (result instanceof DefaultDataCellRenderer) {
				comp = (DefaultDataCellRenderer) result;
			} else {
				// The shared renderer must hand back a DefaultDataCellRenderer so setIcon is
				// available; anything else is a programming error.
				throw new Error("expected instanceof DefaultDataCellRenderer");
			}

			// Stores the model index so getToolTipText looks up the right column's properties.
			this.column = table.convertColumnIndexToModel(column);
			if (tableRenderer.sortingEnabled && (this.column == tableRenderer.sortListener.getColumn())) {
				if (tableRenderer.sortListener.getAscending()) {
					comp.setIcon(tableRenderer.ASCEND_ICON);
				} else {
					comp.setIcon(tableRenderer.DECEND_ICON);
				}
			} else {
				comp.setIcon(null);
			}

			return comp;
		}

		/**
		 * align table headers to the center
		 */
		public int getHorizontalAlignment() {
			return SwingConstants.CENTER;
		}

		public String getToolTipText(MouseEvent event) {
			// Uses the column last rendered; an explicit Hovertip wins over the click-to-sort
			// hint.
			String result = (String) tableRenderer.getProperties().getColumnProperties(column).getProperty("Hovertip");

			if (result == null) {
				if (tableRenderer.getProperties().getAllowSorting() && tableRenderer.getProperties().getColumnProperties(column).getAllowSorting()) {
					result = clickToSort;
				}
			}
			return result;
		}
	}

	protected TableProperties properties = null;

	protected TableProperties defaultProperties = null; //cache the defaults

	protected void setProperties(TableProperties properties) {
		this.properties = properties;
	}

	/**
	 * Never returns null: without set properties a cached DefaultProperties with sorting off is
	 * used.
	 */
	protected TableProperties getProperties() {
		if (properties == null) {
			if (defaultProperties == null) {
				defaultProperties = new DefaultProperties();
			}
			return defaultProperties;
		} else {
			return properties;
		}
	}

	protected static class DefaultProperties extends TableProperties {
		public DefaultProperties() {
			setProperty("allowSorting", new Boolean(false));
		}
	}

}
