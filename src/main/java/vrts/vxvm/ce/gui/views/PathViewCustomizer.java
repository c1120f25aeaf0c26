/*
 * Fills a four-column table of paths: the name, plus yes/no text for the primary, secondary and
 * enabled flags. The table view calls update with the shape data and itself. update reads the rows
 * already in the view, turns each row into a Path, and stores one text per column against that
 * row. Only after all rows are filled does it add the columns, attach the name renderer and set
 * each column's width from resources.
 */
package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.util.VmCompareSize;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.ce.gui.widgets.renderers.VmCapacityBarRenderer;
import vrts.vxvm.util.objects2.Path;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class PathViewCustomizer implements ICustomize{

	/**
	 * The column list is rebuilt on every update. It is kept in a field so that later calls clear
	 * and refill the same Vector instead of allocating a new one.
	 */
	Vector						vColumns = null;
	NameCellRenderer			nameCellRenderer = new NameCellRenderer();
	VmCapacityBarRenderer		volumeRenderer = new VmCapacityBarRenderer();
	VmCompareNumberInString		nameComparator = new VmCompareNumberInString();
	VmCompareSize				sizeComparator = new VmCompareSize();
	/**
	 * This is refreshed from the shape data at the start of each update, so 512 holds only until
	 * the first call.
	 */
	int							blockSize = 512;
	

	/**
	 * Each column is created once per customizer and reused by every update. Its header text comes
	 * from a resource key, and the name column's key is used again later to attach its renderer.
	 */
	ObTableColumn	pathNameCol			= new ObTableColumn(VxVmCommon.resource.getText("PATH_NAME_ID"));
	ObTableColumn	pathPrimaryCol		= new ObTableColumn(VxVmCommon.resource.getText("PATH_PRIMARY_ID"));
	ObTableColumn	pathSecondaryCol	= new ObTableColumn(VxVmCommon.resource.getText("PATH_SECONDARY_ID"));
	ObTableColumn	pathEnabledCol		= new ObTableColumn(VxVmCommon.resource.getText("PATH_ENABLED_ID"));

	public void update(IData shapeData, Object tableView) {

		
		blockSize = VxVmCommon.getBlockSize(shapeData);
		
		ObTableViewCustomizer	view = (ObTableViewCustomizer)tableView;
		view.setViewCustomizerId(this.getClass().getName());
		
		Vector							rowVector = view.getRowHeader();
		// With no rows there is nothing to fill, and the method returns before any column is added
		// to the view.
		if (rowVector == null || rowVector.size()<=0) return ;	//if nothing selected
		IData							rowData = (IData)rowVector.elementAt(0);
		IData							rowShapeData = null;
		
		if (VxVmCommon.isGenericGroup(shapeData)) 	
			rowShapeData = rowData ;
		
		if (vColumns == null) {
			vColumns = new Vector();
		} else {
			vColumns.removeAllElements();
		}
		
		// The order of addition here becomes the left-to-right column order when the columns are
		// added to the view below.
		vColumns.addElement(pathNameCol);				// add in the first column
		vColumns.addElement(pathPrimaryCol);
		vColumns.addElement(pathSecondaryCol);
		vColumns.addElement(pathEnabledCol);
		
		String empty = "-";
		
		for (int j = 0; j < view.getRowCount(); j++)
		{
			rowData = (IData)rowVector.elementAt(j);
			if (rowData == null)
				continue;
			Path path = null;
			// A row that is not a path ends the whole update at once. Later rows get no values,
			// and no columns are added to the view on that call.
			try { path = VmObjectFactory.createPath(rowData);}
			catch (InvalidTypeException e)
			{	return;}
			
			String pathName = null;
				// An empty name is shown as "-" through checkForEmpty.
				pathName = path.getName();
				//check if this one is empty 
				pathName = checkForEmpty(pathName);
				if (pathNameCol!= null)
					pathNameCol.setValue(rowData,pathName );
			
		
			if(pathPrimaryCol != null ){
				// Each flag is stored as localized YES_ID or NO_ID text rather than as a boolean.
				// The same pattern repeats for the secondary and enabled flags.
				if(path.getPrimary()){
					pathPrimaryCol.setValue(rowData, VxVmCommon.resource.getText("YES_ID"));	
				}else{
					pathPrimaryCol.setValue(rowData, VxVmCommon.resource.getText("NO_ID"));
				}
			}
			if( pathSecondaryCol != null ){
				if(path.getSecondary()){
					pathSecondaryCol.setValue(rowData, VxVmCommon.resource.getText("YES_ID"));	
				}else{
					pathSecondaryCol.setValue(rowData, VxVmCommon.resource.getText("NO_ID"));
				}	
			}
			if( pathEnabledCol != null ){
				if(path.getEnabled()){
					pathEnabledCol.setValue(rowData, VxVmCommon.resource.getText("YES_ID"));	
				}else{
					pathEnabledCol.setValue(rowData, VxVmCommon.resource.getText("NO_ID"));
				}	
			}
			
		}
			
				
		// The columns are added only after every row has its values set.
		for (int i = 0; i < vColumns.size(); i++) {
			view.addColumn((ObTableColumn) vColumns.elementAt(i));
		}

		//***************************************************	PATH NAME COLUMN
		//	
		int width = 0;
		// The renderer is keyed by the header text, which is the same resource string the column
		// was built with.
		if (pathNameCol != null) { view.setColumnRenderer(VxVmCommon.resource.getText("PATH_NAME_ID"), nameCellRenderer); 
								   // The width and the preferred width both come from a per-column
								   // resource entry, so the first layout uses the configured size.
								   width = VxVmCommon.resource.getColumnWidth("PATH_NAME_ID");
			 					   pathNameCol.setPreferredWidth(width);			 					  
								   pathNameCol.setWidth(width);}
			
		
		
		//***************************************************	PRIMARY, SECONDARY AND ENABLED COLUMNS
		//
		if( pathPrimaryCol != null){
			width = VxVmCommon.resource.getColumnWidth("PATH_PRIMARY_ID");
			pathPrimaryCol.setPreferredWidth(width);
			pathPrimaryCol.setWidth(width);
		}
		if( pathSecondaryCol != null){
			width = VxVmCommon.resource.getColumnWidth("PATH_SECONDARY_ID");
			pathSecondaryCol.setPreferredWidth(width);
			pathSecondaryCol.setWidth(width);
		}
		if( pathEnabledCol != null){
			width = VxVmCommon.resource.getColumnWidth("PATH_ENABLED_ID");
			pathEnabledCol.setPreferredWidth(width);
			pathEnabledCol.setWidth(width);
		}

	}	
	
	/**
	 * Maps the empty string to "-" and returns any other text unchanged. For example, "" gives "-"
	 * and "c1" gives "c1".
	 */
	private String checkForEmpty(String emptyString){
		
		if(emptyString.length()<1) return "-";
		else
			return emptyString;
		
	}
}
