/*
 * Turns a grid model into nested HTML tables. toHTML first builds an inner table with one row per
 * model row and one cell per model column; each cell comes from the renderer that the inherited
 * createCellRenderer returns for its value. That table is then wrapped in an outer table that may
 * add a caption row above or below it. The outer table gets the style class, width and the border
 * size from the grid properties, and freeRenderers runs after the markup string is produced.
 * setModel must be called before toHTML, since both table builders read m_Model without a null
 * check.
 */
package vrts.reporter.render.html.grid;

import java.util.Hashtable;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import vrts.reporter.Resources;
import vrts.reporter.body.grid.Caption;
import vrts.reporter.body.grid.CaptionProperties;
import vrts.reporter.body.grid.GridModel;
import vrts.reporter.body.grid.GridProperties;
import vrts.reporter.body.table.TableProperties;
import vrts.reporter.render.html.AbstractHTMLRenderer;
import vrts.reporter.render.html.DefaultHTMLDataCellRenderer;
import vrts.reporter.render.html.WebInfo;
import vrts.reporter.render.html.cell.AbstractHTMLCellRenderer;
import vrts.reporter.render.html.core.HTMLObject;
import vrts.reporter.render.html.core.HTMLTable;
import vrts.reporter.render.html.core.HTMLTableCell;
import vrts.reporter.render.html.core.HTMLTableRow;
import vrts.reporter.render.html.core.HTMLText;
import vrts.reporter.render.html.table.HTMLTableCellRenderer;
import vrts.reporter.render.swing.DefaultDataCellRenderer;
import vrts.reporter.type.VerticalAlignment;

public class HTMLGridRenderer extends AbstractHTMLRenderer {
    
    /**
     * Assigned only in setModel; getValueAt, the table builders and toHTML all dereference it
     * directly.
     */
    protected GridModel    m_Model;
    private int     m_RowCount        = 0;
    /**
     * Header renderer bound to this grid; when no table properties are set on it, its getter falls
     * back to a lazily built DefaultProperties.
     */
    private HTMLTableHeaderCellRenderer  m_HeaderCellRenderer  = new HTMLTableHeaderCellRenderer(this);
    private Hashtable m_CellRenderers =new Hashtable();
    private Hashtable m_DefaultRenderersByColumnClass = new Hashtable();

    private WebInfo      m_URLCache    = new WebInfo();
    /**
     * Stays null until setBackgroundColor receives a non-null value; a later null argument leaves
     * the previous color in place.
     */
    private String     m_bgColor     = null;
    /**
     * setColumnModel replaces this only with a non-null model; addColumn appends to whichever
     * model is current.
     */
    protected TableColumnModel  m_ColumnModel = new DefaultTableColumnModel();

    protected HTMLTableCellRenderer m_DefaultRenderer = new DefaultHTMLDataCellRenderer();
    

    public HTMLGridRenderer() {
	super();
    }

    /**
     * setDefaultProperties runs before the model is stored, and orderColumns and
     * initializeColumnHeaders run after it. The model is flagged non-editable last, so passing
     * null ends in a NullPointerException at that step.
     */
    public void setModel(GridModel m) {
        setDefaultProperties();
        m_Model = m;
        orderColumns();
        initializeColumnHeaders();
        m_Model.setIsEditable(false);
    }

    private void determineRowHeight() {

    }

    protected void initializeColumnHeaders() {

    }

  /**
   * Clears the per-class renderer table, or recreates it if it is null, so earlier
   * setDefaultRenderer registrations are dropped.
   */
  protected void createDefaultRenderers(){
	if (m_DefaultRenderersByColumnClass == null)
	    m_DefaultRenderersByColumnClass = new Hashtable();
	else
	    m_DefaultRenderersByColumnClass.clear();
    }

   private void setDefaultProperties() {

    }

    private void setInitialColumnSizes() {

    }

    private void orderColumns() {

    }

 private static class HTMLTableHeaderCellRenderer extends DefaultDataCellRenderer {
        int    column;
	protected TableProperties properties, defaultProperties;
	private final HTMLGridRenderer gridRenderer;
        public HTMLTableHeaderCellRenderer( HTMLGridRenderer renderer ) {
	    gridRenderer = renderer;
	    this.properties = null;
	    this.defaultProperties = null;
        }

	protected void setProperties(TableProperties properties) {
	    this.properties = properties;
	}

	/**
	 * Returns explicitly set properties when present; otherwise builds a single DefaultProperties
	 * on the first call and reuses it afterwards.
	 */
	protected TableProperties getProperties() {
	    if (this.properties == null) {
		if (this.defaultProperties == null) {
		    this.defaultProperties = new DefaultProperties();
		}
		return this.defaultProperties;
	    } else {
		return this.properties;
	    }
	}
    }

    /**
     * Table properties with allowSorting set to false from construction.
     */
    protected static class DefaultProperties extends TableProperties {
	public DefaultProperties() {
	    super();
	    setProperty("allowSorting", new Boolean(false));
	}
    }

    public void setColumnModel(TableColumnModel tcm) {
        if (tcm != null)
            m_ColumnModel = tcm;
    }

    public void addColumn(TableColumn tc) {
        m_ColumnModel.addColumn(tc);
    }

    public void setBackgroundColor(String bgColor) {
        if (bgColor != null)
            m_bgColor = bgColor;
    }

    public String getBackgroundColor() {
        return m_bgColor;
    }

    /**
     * Keyed by column class, so a second call with the same class replaces the first renderer;
     * Hashtable rejects a null key or value with NullPointerException.
     */
    public void setDefaultRenderer(Class columnClass, HTMLTableCellRenderer renderer) {
	m_DefaultRenderersByColumnClass.put(columnClass, renderer);
    }

    /**
     * Casts whatever createCellRenderer returns, so a result of another type throws
     * ClassCastException, which the first lookup in getMainTable catches and prints.
     */
    private AbstractHTMLCellRenderer getCellRenderer(Object value){
	return ( AbstractHTMLCellRenderer)createCellRenderer(value);
    }


    /*
      Methods Specific to the Grid Model 
     */
    public Object getValueAt(int row, int column) {
        return m_Model.getValueAt(row, column);
    }    

    /**
     * Returns sortState itself when it has entries, otherwise the identity order; for rowCount 3
     * and an empty sortState the result is {0,1,2}. A null sortState throws NullPointerException.
     */
    protected int[] sortColumns(int rowCount, int[] sortState, boolean alwaysEvaluate) {
	int[] sortStateLocal = new int[ rowCount];

	int len =  rowCount < sortState.length ? rowCount : sortState.length;

	
	for( int i = 0; i <  rowCount; i++) {
	    sortStateLocal[ i] = i;
	}
	if ( sortState.length == 0) {
	    return sortStateLocal;
	} else {
	return sortState;
	}
    }    


    /**
     * Joins the indices with commas, e.g. {2,0,1} becomes "2,0,1"; an empty array yields null
     * rather than an empty string.
     */
    private String intArrayToString( int[] sortState) {
	if (sortState.length == 0)
	    return null;

	
	StringBuffer sb = new StringBuffer( Integer.toString( sortState[ 0]) );
	for( int i = 1; i < sortState.length; i++ ) {
	    sb.append( "," + Integer.toString( sortState[ i]));
	}
	return sb.toString();
    }


    /**
     * Returns a fresh renderer on every call; subclasses can override it to supply a different
     * caption renderer.
     */
    protected HTMLCaptionRenderer getCaptionRenderer(){
	return new HTMLCaptionRenderer();
    }

    /**
     * Builds the body table row by row, asking the model for each value and wrapping each rendered
     * cell in an HTMLTableRow.
     */
    private HTMLTable getMainTable(){

        HTMLTable htmlTable = new HTMLTable();

        // First grab the columnCount and rowCount
        int columnCount = m_Model.getColumnCount();
	int modelRowCount = m_Model.getRowCount();

        // Traverse all of the rows in the table and format
        // them into a new HTML Object

	HTMLObject htmlTableRow;
	HTMLObject htmlTableCell;
	Object cellValue;
	AbstractHTMLCellRenderer cellRenderer;


	htmlTable.addCommentln("Main Grid Body");

        for (int i = 0; i < modelRowCount; i++){

            // Create a row
    	    htmlTableRow = new HTMLTableRow();

            for (int j = 0; j < columnCount; j++){
                
                cellValue =  m_Model.getValueAt(i,j);

		// Reset per cell so that a failed lookup leaves null here instead of the previous column's
		// renderer.
		cellRenderer = null;
		try {
		    cellRenderer = getCellRenderer(cellValue);
		} catch (Exception e) {
		    e.printStackTrace();
		}

		// If no renderer matched or the lookup threw, retries with the string DEFAULT as the
		// lookup value; this call sits outside the try, so an exception here propagates out of
		// toHTML.
		if (cellRenderer == null){
		    cellRenderer = getCellRenderer("DEFAULT");
		}

		if (cellRenderer != null){
		    // The cell still receives the original model value, not the DEFAULT string used for
		    // the lookup.
		    cellRenderer.setCellValue(cellValue);
		    htmlTableCell = cellRenderer.getTableCell();
		}  else {
		    System.err.println("ERROR: Could NOT find a registered HTML default cell renderer.");
		    // Without any renderer the cell becomes plain text looked up under the key null, so
		    // the row still gets one entry per column.
		    htmlTableCell = new HTMLText(Resources.getString("null"));
		}


                // Add the table cell to the row
                htmlTableRow.addObject(htmlTableCell);
            }
            // Add the row to the table
             htmlTable.addObject( htmlTableRow);
        }
       
        htmlTable.setWidth( 100);

        return htmlTable;
    }

    /**
     * Wraps the body table in an outer table. When caption text exists it holds a caption row and
     * a body row, ordered by the caption's vertical alignment; otherwise it holds only the body
     * row.
     */
    private HTMLTable getCaptionedTable( HTMLTable tabledTable){
	
        Caption m_Caption;
        CaptionProperties m_CaptionProperties;

	HTMLObject htmlCaptionRow;
	HTMLObject htmlCaptionedRow;
	HTMLObject htmlCaptionCell;
	HTMLObject htmlTabledTableCell;

    	m_CaptionProperties = 
	    m_Model.getProperties().getCaptionProperties();

    	HTMLTable captionedTable = new HTMLTable();
	captionedTable.addCommentln("Captioned Table");

        // A caption is drawn only when caption properties exist and their text is non-empty; a
        // null text here would throw NullPointerException.
        if( m_CaptionProperties != null && 
	    m_CaptionProperties.getText().length() > 0) {
	    HTMLCaptionRenderer captionRenderer = null;
	    // Get the caption
	    m_Caption = m_Model.getCaption();
	    captionRenderer = getCaptionRenderer();

    	    htmlCaptionRow = new HTMLTableRow();
            htmlTabledTableCell = new HTMLTableCell();
    	    htmlCaptionedRow = new HTMLTableRow();

	    captionRenderer.setCaption(m_Caption);
            htmlCaptionCell = captionRenderer.getTableCell();
	    // The class name is the current style plus caption, which lines up with the body<n>caption
	    // style that HTMLGridBodyRenderer writes when the grid style is body<n>.
	    htmlCaptionCell.setHTMLClass(m_Style+"caption");
            htmlCaptionRow.addObject( htmlCaptionCell);
            htmlTabledTableCell.addObject( tabledTable);
            htmlCaptionedRow.addObject( htmlTabledTableCell);

	    // Caption above the table when top-aligned, otherwise below it
	    if ( m_Caption.getVAlignment() == VerticalAlignment.TOP) {
		captionedTable.addObject( htmlCaptionRow);
		captionedTable.addObject( htmlCaptionedRow);
	    } else {
		captionedTable.addObject( htmlCaptionedRow);
		captionedTable.addObject( htmlCaptionRow);
	    }

        } else { // no caption: wrap the table alone
	    htmlCaptionedRow = new HTMLTableRow();
	    htmlTabledTableCell = new HTMLTableCell();
	    htmlTabledTableCell.addObject( tabledTable);
	    htmlCaptionedRow.addObject( htmlTabledTableCell);
            captionedTable.addObject( htmlCaptionedRow);
        }
	    // Set in both branches; toHTML sets the same width again on this table.
	    captionedTable.setWidth( 100);

	return captionedTable;
    }

    /*
      Major methods of interest 
     */
    public String toHTML() {

        GridProperties m_Properties;
        String         s = "";
	Object object = null;


        // Needed for the border size applied to the outer table below.
        m_Properties = m_Model.getProperties();

	HTMLTable mainTable = getMainTable();
	HTMLTable captionedTable = getCaptionedTable( mainTable);
	captionedTable.setHTMLClass( m_Style);
	captionedTable.setWidth(100);
	captionedTable.setBorder(m_Properties.getBorderSize());
        s = captionedTable.toHTML();
	// Runs only after the string has been produced; if building the tables throws, this call is
	// skipped.
	freeRenderers();
        return s;
    }

    /*
      Header cell renderer based on the DefaultHTMLDataCellRenderer;
      it renders no component.
     */
    private static class TableHeaderCellRenderer extends DefaultHTMLDataCellRenderer {
        int    column;
	private final HTMLGridRenderer gridRenderer;
        public TableHeaderCellRenderer( HTMLGridRenderer renderer ) {
            super();
	    gridRenderer = renderer;
        }

	protected HTMLObject getTableCellRendererComponent(HTMLGridRenderer tabularRenderer, Object value,
							   boolean isSelected,
							   boolean isDraggedOver,
							   int row, int column, 
							   boolean hasFocus) {
	    return null;
	}
    }
}
