/*
 * Fills the session table's five column objects, which are held as fields and reused on every
 * update. For each row object it builds a session wrapper and writes the name, state, connection
 * count and two adapter IDs into those columns. Only after every row has its values does it
 * register the columns with the table. The name column then gets a renderer and a comparator and
 * becomes the default sort. vColumns is cleared and refilled on each call, so repeated updates
 * keep exactly these five columns in the same order.
 */
package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareLunNames;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSession;

public class SessionViewCustomizer implements ICustomize {
	private Vector vColumns = null;
	private NameCellRenderer nameCellRenderer = new NameCellRenderer();
	private VmCompareLunNames nameComparator = new VmCompareLunNames();
	
    private ObTableColumn sessionNameCol = new ObTableColumn(VxVmCommon.resource.getText("SESSION_NAME_ID"));
	private ObTableColumn sessionStateCol = new ObTableColumn(VxVmCommon.resource.getText("SESSION_STATE_ID"));
	private ObTableColumn sessionConnectionCountCol = new ObTableColumn(VxVmCommon.resource.getText("SESSION_CONNECTION_COUNT_ID"));
	private ObTableColumn sessionAdapterUniqueCol = new ObTableColumn(VxVmCommon.resource.getText("SESSION_TARGET_ADAPTER_UNIQUE_ID"));
	private ObTableColumn sessionAdapterSpecificCol = new ObTableColumn(VxVmCommon.resource.getText("SESSION_TARGET_ADAPTER_SPECIFIC_ID"));
		
	public final void update(IData prototype, Object context) {
		ObTableViewCustomizer tableContext = (ObTableViewCustomizer)context;
		tableContext.setViewCustomizerId(getClass().getName());
		Vector rowVector = tableContext.getRowHeader();
        // With an empty or missing row header the method returns before any column is registered.
        if (rowVector == null || rowVector.size() <= 0) return;
        
		IData obj = (IData) rowVector.elementAt(0);
		if(VxVmCommon.isGenericGroup(prototype)) obj = obj;
		
		// Clearing instead of appending stops a second update from listing the same columns twice.
		if (vColumns == null) {
			vColumns = new Vector();
		} else {
			vColumns.removeAllElements();
		}
		
		vColumns.addElement(sessionNameCol);
		vColumns.addElement(sessionStateCol);
		vColumns.addElement(sessionConnectionCountCol);
		vColumns.addElement(sessionAdapterUniqueCol);
		vColumns.addElement(sessionAdapterSpecificCol);
		
		String noname = "-";
			
		// Rows are read by index from the row header, up to the table's row count.
		for (int idx = 0; idx < tableContext.getRowCount(); idx++) {
			Bug.rmitchell(this,"trace 4");
			obj = (IData) rowVector.elementAt(idx);
			
			if (obj != null) {
				String name = "";
				VmSession session = null;
				try
				{
					session = VmObjectFactory.createSession(obj);
				}
				catch(InvalidTypeException invalidTypeException)
				{
					// A row that is not a session ends the whole update: later rows get no values,
					// and no columns are registered for this pass.
					Bug.log(invalidTypeException);
					return;
				}
					
				// checkForEmpty turns an empty string into "-", so a blank name shows as "-" while
				// "abc" stays "abc".
				name = checkForEmpty(session.getName());	
				if (sessionNameCol != null) {
					sessionNameCol.setValue(obj, name);
				}	
				
				name = checkForEmpty(session.getState());
				if (sessionStateCol != null) {
					sessionStateCol.setValue(obj, name);
				}
				
				// The count is a number, so it is shown as its decimal text without the "-"
				// fallback; zero shows as "0".
				name = new Long(session.getConnectionCount()).toString();
				if (sessionConnectionCountCol != null) {
					sessionConnectionCountCol.setValue(obj, name);
				}
				
				name = checkForEmpty(session.getAdapterUniqueID());
				if (sessionAdapterUniqueCol != null) {
					sessionAdapterUniqueCol.setValue(obj, name);
				}
				
				name = checkForEmpty(session.getAdapterSpecificID());
				if (sessionAdapterSpecificCol != null) {
					sessionAdapterSpecificCol.setValue(obj, name);
				}
			} 
		} 
		
		// Columns are added in vColumns order only after all cell values are set.
		for (int i = 0; i < vColumns.size(); i++) {
			tableContext.addColumn((ObTableColumn)vColumns.elementAt(i));
		}
		
		if (sessionNameCol != null) {
			// Renderer, comparator and default sort are looked up by the column's display title,
			// so they must use the same resource key the column was built with.
			tableContext.setColumnRenderer(VxVmCommon.resource.getText("SESSION_NAME_ID"), nameCellRenderer);
			tableContext.setComparator(VxVmCommon.resource.getText("SESSION_NAME_ID"), nameComparator);
			tableContext.setDefaultSortColumn(VxVmCommon.resource.getText("SESSION_NAME_ID"));
		}
		
	}

	/**
	 * Returns "-" for a string of length zero and the string unchanged otherwise.
	 */
	private String checkForEmpty(String str) {
		if (str.length() < 1) return "-";
		else return str;
	}
}
