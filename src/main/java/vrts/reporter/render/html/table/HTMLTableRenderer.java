package vrts.reporter.render.html.table;

import java.util.Hashtable;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import vrts.reporter.Resources;
import vrts.reporter.body.table.TableProperties;
import vrts.reporter.body.table.TabularModel;
import vrts.reporter.render.html.AbstractHTMLRenderer;
import vrts.reporter.render.html.DefaultHTMLDataCellRenderer;
import vrts.reporter.render.html.HTMLRenderer;
import vrts.reporter.render.html.WebInfo;
import vrts.reporter.render.html.cell.AbstractHTMLCellRenderer;
import vrts.reporter.render.html.core.HTMLObject;
import vrts.reporter.render.html.core.HTMLTable;
import vrts.reporter.render.html.core.HTMLTableCell;
import vrts.reporter.render.html.core.HTMLTableRow;
import vrts.reporter.render.html.core.HTMLText;
import vrts.reporter.render.swing.DefaultDataCellRenderer;
import vrts.reporter.type.RowHeight;

/**
 *   <p>
 * 
 *   This is a concrete implemenation of the HTMLRenderer interface
 *   to provide HTML table rendering functionality.
 *
 */
public class HTMLTableRenderer extends AbstractHTMLRenderer implements HTMLRenderer
{
	protected TabularModel m_Model;
	protected DefaultTableColumnModel m_TableColumns;
	private int m_RowCount = 0;
	private boolean m_SortingEnabled = false;
	private HTMLTableHeaderCellRenderer m_HeaderCellRenderer = new HTMLTableHeaderCellRenderer(this);
	private WebInfo m_WebInfo;
	/** Default cell renderer hash table will hold cell renderers
	 * by data type.
	 */
	private Hashtable m_CellRenderers = new Hashtable();
    
	/** Default cell renderer hash table will hold default renderers by data type.
	 */
	private Hashtable m_DefaultRenderersByColumnClass = new Hashtable();
    
	private String m_bgColor = null;

	/**
	 *  The column model of the table.
	 *
	 */
	protected TableColumnModel m_ColumnModel;


	/**
	 *   Default renderer for table cells
	 */
	protected HTMLTableCellRenderer m_DefaultRenderer;


	/**
	 *
	 *   Constructor
	 *
	 */

	public HTMLTableRenderer()
	{
		//
		// Initialize member variables
		//
		m_ColumnModel = new DefaultTableColumnModel();
		m_DefaultRenderer = new DefaultHTMLDataCellRenderer();
	}
    
    
	protected TableProperties properties = null;


	protected TableProperties defaultProperties = null;


	/**
	 *
	 * Set the model and initialize the column headers.
	 *
	 * @param tm the TabularModel 
	 */
	public void setModel(TabularModel tm)
	{
		this.m_Model = tm ;
		this.initializeColumnHeaders() ;
		
	    // The model is marked editable on every setModel call, after the column headers are set
	    // up.
	    m_Model.setIsEditiable(true);
	}
    

	//
	// Reads the row height from the properties; nothing is applied yet.
	//

	private void determineRowHeight()
	{

		// Get the properties.
		if (m_Model.getProperties().test("rowHeight"))
		{
			// The height is read but unused and the switch has no cases, so no row height is ever
			// applied.
			RowHeight rh = m_Model.getProperties().getRowHeight();
			rh.getHeight();
            
			switch (rh.getUnits())
			{
			
			}
		}
	}


	protected void initializeColumnHeaders() 
	{
		this.setInitialColumnSizes(); 
	}

	/**
	 * Creates or clears the table of default renderers by column class.
	 */
	protected void createDefaultRenderers()
	{
		if ( m_DefaultRenderersByColumnClass == null )
		{
			m_DefaultRenderersByColumnClass = new Hashtable();
		}
		else
		{
			m_DefaultRenderersByColumnClass.clear();
		}
	}



	/**
	 *  Hook for setting the initial column sizes; currently does nothing.
	 */
	private void setInitialColumnSizes()
	{
	}

	/**
	 *  Cell renderer for the table header that keeps its own
	 *  table properties, falling back to default properties.
	 *
	 */
	private static class HTMLTableHeaderCellRenderer extends DefaultDataCellRenderer
	{
		int column ;

		protected TableProperties properties;

		protected TableProperties defaultProperties;

		private final HTMLTableRenderer owner;

		/**
		 * Constructor
		 *
		 * @param dtr HTMLTableRenderer
		 */
		public HTMLTableHeaderCellRenderer( HTMLTableRenderer dtr )
		{
			owner = dtr;
			properties = null;
			defaultProperties = null;
		}


		/**
		 * Sets the properties attribute of the HTMLTableHeaderCellRenderer object
		 *
		 * @param props The new properties value
		 */
		protected void setProperties( TableProperties props )
		{
			properties = props;
		}


		/**
		 * Gets the properties attribute of the HTMLTableHeaderCellRenderer object
		 *
		 * @return The properties value
		 */
		protected TableProperties getProperties()
		{
			if ( properties == null )
			{
				if ( defaultProperties == null )
				{
					defaultProperties = new DefaultProperties();
				}
                
				return( defaultProperties );
			}
			else
			{
				return( properties );
			}
		}
	}



	/**
	 *  Table properties with sorting disabled.
	 */

	protected static class DefaultProperties extends TableProperties
	{
		/**
		 *
		 *   Constructor
		 *
		 */

		public DefaultProperties()
		{
			setProperty("allowSorting", new Boolean(false));
		}
	}



	/*
	 *
	 * Table Model methods...
	 *
	 */


	/**
	 *  Specifies the column model for the table.
	 *  If the column model is not specified then use the default
	 *
	 * @param tcm TableColumnModel
	 */
	public void setColumnModel( TableColumnModel tcm )
	{
		// A null column model is ignored and the current one is kept.
		if ( tcm != null )
		{
			m_ColumnModel = tcm;
		}
	}

	//
	// ************************************
	// *
	// *      Column methods.
	// *
	// ************************************
	//

	/**
	 * Adds the new column to end of the table
	 *
	 * @param tc The feature to be added to the Column attribute
	 */
	public void addColumn( javax.swing.table.TableColumn tc )
	{
		this.m_ColumnModel.addColumn( tc );
	}


	/**
	 *  Set the background color.
	 *
	 * @param bgc The new backgroundColor value
	 */

	public void setBackgroundColor(String bgc)
	{
		if (bgc != null)
		{
			m_bgColor = bgc;
		}
	}


	/**
	 *  Returns the background color of the table.
	 *
	 * @return The backgroundColor value
	 */
	public String getBackgroundColor()
	{
		return m_bgColor;
	}


	/**
	 *  Specify the default renderer for a given column class.
	 *
	 * @param columnClass Class
	 * @param htmlRenderer HTMLTableCellRenderer
	 */
	public void setDefaultRenderer( Class columnClass, HTMLTableCellRenderer htmlRenderer )
	{
		this.m_DefaultRenderersByColumnClass.put(columnClass, htmlRenderer );
	}


	//
	// This method is used to return the 
	// HTMLCellRendering component for the column class
	//
	public HTMLTableCellRenderer getCellRenderer(int row, int column)
	{
		// Only the column's class is used for the lookup; the row index plays no part. An
		// unregistered class gives null.
		System.out.println("/// Retrieving renderer");
		return (HTMLTableCellRenderer )this.m_DefaultRenderersByColumnClass.get( m_Model.getColumnClass( column ) );
	}

	/**
	 *   Get the value in the cell.
	 */
	public Object getValueAt(int row, int column)
	{
		return m_Model.getValueAt(row, column);
	}
    
	/**
	 *   This is a helper method that returns an int array of column order
	 *   based on the column order specified in the column properties. 
	 */

	private int[] getColumnOrder()
	{
		TableProperties props = m_Model.getProperties();

		int colOrder[];

		if (props != null)
		{
			colOrder = props.getColumnOrder();
		} else
		{
			colOrder = new int[0];
		}

		int colCount = m_Model.getColumnCount();

		int tempColOrder[] = new int[colCount];

		int finalColOrder[] = new int[colCount];

		//
		// Fill first array with unordered elements.
		//
		for (int i = 0; i < colCount; i++)
		{
			tempColOrder[i] = i;
		}

		int i = 0;

		//
		// Fill in our column order with passed in order.
		//
		for (int k = 0; k < colOrder.length; k++)
		{
			// Out-of-range and already placed entries are skipped, and i counts only the
			// columns actually placed.
			if ((colOrder[k] >= 0) && (colOrder[k] < colCount) && (tempColOrder[colOrder[k]] > -1))
			{
				finalColOrder[i++] = colOrder[k];
				// -1 marks a column already placed so the next loop does not add it twice.
				tempColOrder[colOrder[k]] = -1;
			}
		}

		//
		// Fill in remaining slots with values from the unsorted vector
		//
		for (int j = 0; j < colCount; j++)
		{
			if (tempColOrder[j] > -1)
			{
				// The remaining columns continue from the index where the configured order
				// stopped.
				finalColOrder[i++] = tempColOrder[j];
			}
		}

		return (finalColOrder);
	}


	/**
	 *   
	 *   Returns the given column order, or the natural column order
	 *   if no column order is given.
	 */

	protected int[] sortColumns(int numColumns, int[] colOrder)
	{

	    int sortedColumns[] = new int[numColumns];

	    //
	    // Get the minimum value of the Column properties array length and
	    // the number of columns.
	    //

	    int minCols = numColumns < colOrder.length ? numColumns : colOrder.length;

	    //
	    // Initialize them to be in the same order
	    //
	    for (int i = 0; i < numColumns; i++)
	    {
		sortedColumns[i] = i;
	    }

	    if (colOrder.length == 0)
	    {
		return sortedColumns;
	    } 

	    // A non-empty order is returned as given, without checking its length or contents.
	    return colOrder;
	}


	private String intArrayToString(int i[])
	{
	    // An empty array gives null rather than an empty string. For {3,1,2} the result is
	    // "3,1,2".
	    if (i.length == 0)
	    {
		return null;
	    }

	    StringBuffer buf = new StringBuffer(Integer.toString(i[0]));

	    for (int j = 1; j < i.length; j++)
	    {
		buf.append("," + Integer.toString(i[j]));
	    }

	    return buf.toString();
	}


	//
	// Builds the HTML table: a header row followed by one row per
	// model row, each cell rendered by its cell renderer.
	//

	public String toHTML()
	{

	    HTMLTable table = new HTMLTable();

	    int colCount = m_Model.getColumnCount();

	    int rowCount = m_Model.getRowCount();

	    TableColumn cols[] = new TableColumn[colCount];

	    int colOrder[] = new int[colCount];
       
	    TableProperties tableProps = m_Model.getProperties();
     
	    // The grid setting decides whether the table gets a border of 1.
	    if (m_Model.getProperties().getShowGrid())
	    {
		table.setBorder(1);
	    }
		
	    table.setWidth(100);

	    table.setHTMLClass(m_Style);

	    m_Model.getProperties().getColumnOrder();

	    int sortOrder[] = getColumnOrder();

	    HTMLObject trow = new HTMLTableRow();
    
	    //
	    // Put down the initial headers
	    //

	    for (int i = 0; i < colCount; i++)
	    {
		HTMLTableCell cell = new HTMLTableCell(6);
         
		// Header widths come from column i's properties, while the header label comes from column
		// sortOrder[i], so a reordered column keeps the width of its position.
		int prefWidth = tableProps.getColumnProperties(i).getPreferredWidth();
         
		if (prefWidth > 0)
		{
		    cell.setWidth(prefWidth);
		}

		// The header labels follow the resolved column order so they line up with the data cells
		// below.
		HTMLText text = new HTMLText(m_Model.getColumnName(sortOrder[i]));

		//
		// Write out cell label
		//
		cell.addObject(text);
		trow.addObject(cell);
	    }
    
	    table.addObject(trow);
    
	    //
	    // Scan through the model and apply the relevant
	    // cell renderers.
	    //

	    for (int i = 0; i < rowCount; i++)
	    {
		HTMLTableRow row = new HTMLTableRow();
            
		for (int j = 0; j < colCount; j++)
		{

		    // Each value is read through sortOrder, so data columns match the header order.
		    Object cellvalue = m_Model.getValueAt(i, sortOrder[j]);

		    AbstractHTMLCellRenderer renderer = null;
   
		    // A failed lookup is printed and treated like a missing renderer, so the row is still
		    // built.
		    try {
			renderer = getCellRenderer(cellvalue);
		    }
		    catch (Exception e)
		    {
			e.printStackTrace();
		    }

		    if (renderer == null)
		    {
			// A renderer looked up for null acts as the fallback when none matches the value.
			renderer = getCellRenderer(null);
		    }

		    HTMLText text = null;
		    
		    if (renderer != null)
		    {
			renderer.setCellValue(cellvalue);
			text = new HTMLText(renderer.toHTML());
		    } else {
			System.err.println("ERROR: Could NOT find a registered HTML default cell renderer.");
			// With no renderer at all, the cell shows the "null" resource text instead of failing.
			text = new HTMLText(Resources.getString("null"));
		    }

		    int prefWidth = tableProps.getColumnProperties(j).getPreferredWidth();

		    // Set column width
		    if (prefWidth > 0)
		    {
			StringBuffer buf = new StringBuffer(text.toHTML());
                
			String s = "<TD ";
                
			// The width is spliced in just after the first "<TD " in the cell HTML. If "<TD " is
			// missing, indexOf gives -1 and the insert goes at index 3.
			int index = buf.toString().indexOf(s) + s.length();
                
			buf.insert(index,
				   new StringBuffer().append(" width=").append(prefWidth).toString());
			text.setText(buf.toString());
		    }

		    row.addObject( text );
		}
		table.addObject(row);
	    }

	    String tableHtmlText =  table.toHTML();

	    // Return the renderers to the default status.
	    freeRenderers();

	    return tableHtmlText;
	}


	private AbstractHTMLCellRenderer getCellRenderer(Object value)
	{
		return (AbstractHTMLCellRenderer )createCellRenderer(value);
	}



	//
	//   Header cell renderer for HTML tables; it does not produce
	//   a component.
	//
	
	private static class TableHeaderCellRenderer extends DefaultHTMLDataCellRenderer
	{
	
		int column ;

		private final HTMLTableRenderer owner;

		public TableHeaderCellRenderer( HTMLTableRenderer dtr )
		{
			owner = dtr;
		}

		/**
		 * This always returns null, so no header cell component is produced.
		 */
		protected HTMLObject getTableCellRendererComponent(HTMLTableRenderer hTable,
			Object value, boolean isSelected, boolean hasFocus, int row, int column, boolean truesets)
		{
			return null;
		}
	}
}
