package vrts.search;

import java.util.Vector;

import javax.swing.JToolBar;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.IToolBarArea;
import vrts.ob.gui.extension.MultiSelectCustomizerAdapter;
import vrts.ob.gui.views.table.ITableColumn;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;

/**
 * Table customizer for search views. Query rows and query groups get description and active
 * columns; other rows fall back to the superclass.
 */
public class SearchViewCustomizer extends MultiSelectCustomizerAdapter {
    static Vector vColumns = null;
    public IData objdata;
    
    public void update(IData qdata, Object customizer) {
	objdata = qdata; 
	if (qdata.isA("VRTS_SystemGroup")) {
	    // system groups are not customized
	}
	else {
	    if(!(customizer instanceof ObTableViewCustomizer))
		return;
	    
	    ObTableViewCustomizer viewCust = (ObTableViewCustomizer) customizer;
	    viewCust.setMultiSelect(true);	
	    
	    // Only the first row is checked to pick the path, so a mixed table is handled as if every
	    // row were the same kind as row 0.
	    Vector rowData = viewCust.getRowHeader();
	    if(rowData != null && rowData.size() > 0) {
		IData obj = (IData) rowData.elementAt(0);
				
		if(obj.isA("VRTS_Query") || 
		   SearchCommon.isQueriesGroup(obj)) 
		    queryCustomizer(obj, customizer);
		else {
		    // Proceed for every other object based on super's
		    // logic...
		    super.update(obj, customizer);
		}
	    }
	}
    }
    
    /**
     * This method is used to remove columns in the table
     * @param ViewName Name of the Column to be removed
     * @param customizer The table's view customizer (should be an instance of ObTableViewCustomizer
     * @return <code>void</code>
     */
    void removeColumnInTable(String ViewName, Object customizer) {
	ObTableViewCustomizer tableCust = (ObTableViewCustomizer) customizer;
	int slot = tableCust.getColumnIndex(ViewName);
	
	if(slot != -1) {
	    ITableColumn col = tableCust.getTableColumn(slot);
	
	    if (col != null) 
		tableCust.removeColumn(col);                
	}
    }
        
    
    /**
     * This method removes all columns from current tableviews, after the table
     * @param fromCol Before 1st call, set to table column index after which columns should be deleted
     * @param tObj object context
     * @param customizer The table's view customizer (should be an instance of ObTableViewCustomizer
     */      
    private void removeAllAddedColumns(int fromCol, IData tObj, Object customizer) {
	ITableColumn col;
	ObTableViewCustomizer tableCust = (ObTableViewCustomizer) customizer;
	int curColCnt = tableCust.getColumnCount();
	int slot;
	// Columns are removed from the last one backwards. Going forwards would shift the later
	// indexes after each removal and skip columns. With fromCol 1, column 0 is kept.
	for (slot=curColCnt; slot > fromCol; slot--) {
	    col = tableCust.getTableColumn(slot-1);
	    if (col != null) 
		tableCust.removeColumn(col);                
	}
    }

    /**
     * Adds the description and active columns for query objects to the table customizer
     * @param tObj object context
     * @param customizer The table's view customizer (should be an instance of ObTableViewCustomizer
     * @return <code>void</code>
     */ 
    private void queryCustomizer(IData tObj, Object customizer) {	
	ObTableViewCustomizer tableCust = (ObTableViewCustomizer) customizer;
	
	ObTableColumn descripCol, activeCol;
	Vector cols = null;
	IData obj;
	
	
	Vector rowData = tableCust.getRowHeader();
	// An empty or null row header leaves the table unchanged, because the old columns are only
	// removed after this check.
	if(rowData == null || rowData.size() <= 0)
	    return;
		
	obj = (IData) rowData.elementAt(0);
	// For a generic group, use the first row's object as context
		
	if(SearchCommon.isGenericGroup(tObj))
	    tObj = obj;
	
	
	Vector queries = new Vector();
	
	// cols is always null at this point, so a new Vector is always created here.
	if(cols == null)
	    cols = new Vector();
	else
	    cols.removeAllElements();	    
	
	descripCol = new ObTableColumn(SearchCommon.resource.getText("SearchViewCustomizer_DESCRIPTION"));
	activeCol = new ObTableColumn(SearchCommon.resource.getText("SearchViewCustomizer_ACTIVE"));
	
	
	cols.addElement(descripCol);
	cols.addElement(activeCol);
	
	
	
	int startcol = 1;
	// This drops any columns added on an earlier update, so repeated updates do not stack
	// duplicate description and active columns.
	removeAllAddedColumns(startcol, tObj, customizer);
	
	
	String queryname = "";	
	String resval = "-";
	SearchQuery query;
		
	// This loops to getRowCount() but indexes into rowData. If the two counts differ, elementAt
	// throws.
	for(int i = 0; i < tableCust.getRowCount(); i++) {
	    obj = (IData) rowData.elementAt(i);
		
	    if (obj != null) {
		query = new SearchQuery(obj);
		    
		    
		// Description
		    
		if (descripCol != null) {
		    queryname = query.getDescription();
		    // An empty description is shown as "-" instead of a blank cell. A null description
		    // throws in checkForEmpty.
		    queryname = checkForEmpty(queryname);
		    descripCol.setValue(obj, queryname);
		}
			
		// Active
		if (query.getActive()) {
		    resval = SearchCommon.resource.getText("YES_ID");
		}
		else {
		    resval = SearchCommon.resource.getText("NO_ID");
		}
		if(activeCol != null)
		    activeCol.setValue(obj, resval);
	    }
	    
	}
	
	// The column values are filled in before the columns are added to the table.
	for(int i=0; i < cols.size();
	    tableCust.addColumn((ObTableColumn)cols.elementAt(i++)));
	
	// Adjust the column widths
	int len = 0;
	if (descripCol != null) {
	    len = SearchCommon.resource.getColumnWidth("SearchViewCustomizer_DESCRIPTION");
	    descripCol.setPreferredWidth(len);
	    descripCol.setWidth(len);
	}
	if (activeCol != null) {
	    len = SearchCommon.resource.getColumnWidth("SearchViewCustomizer_ACTIVE");
	    activeCol.setPreferredWidth(len);
	    activeCol.setWidth(len);
	}
	    
    }
    
    
    public void updateToolbar(Vector selectedObjects, IToolBarArea toolBarArea) {
	IData obj = null;
	    
	// Only the first selected object decides the toolbar context. A null or empty selection adds
	// nothing.
	if (selectedObjects != null && selectedObjects.size() > 0){
	    obj = (IData) selectedObjects.elementAt(0);
	}
	
	if (obj == null)
	    return;	
	
	
	if (toolBarArea == null || toolBarArea.getToolBars() == null)
	    return;
	
	// The search action goes onto the first toolbar only. It is enabled according to
	// SearchCommon.canSearch().
	IData sysObj = SearchCommon.getSystemObject(obj);
	((JToolBar)toolBarArea.getToolBars().elementAt(0)).
	    add(new SearchAction(sysObj, SearchCommon.images.SEARCH)).
	    setEnabled(SearchCommon.canSearch());
	
    }
    
    private String checkForEmpty(String instr) {
	if(instr.length() < 1) {
	    instr = "-";
	}
	return(instr);
    }
}
