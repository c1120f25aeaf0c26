/*
 * Fills a four-column portal table: name, status, port and IP address. The table view calls
 * update, which reads the rows already in the view and turns each into a VmPortal. It stores one
 * text per column for that row. It then adds the columns, gives the name column its renderer and
 * makes the name column the default sort column.
 */
package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPortal;

public class PortalViewCustomizer implements ICustomize{

	Vector						vColumns = null;
	NameCellRenderer			nameCellRenderer = new NameCellRenderer();
	

	/**
	 * Header texts come from resource keys. The name key is used again at the end to attach the
	 * renderer and the default sort, so both uses must name the same key.
	 */
	ObTableColumn	portalNameCol				= new ObTableColumn(VxVmCommon.resource.getText("PORTAL_NAME_ID"));
	ObTableColumn	portalStatusCol				= new ObTableColumn(VxVmCommon.resource.getText("PORTAL_SATUS_ID"));
	ObTableColumn	portalPortCol				= new ObTableColumn(VxVmCommon.resource.getText("PORTAL_PORT_ID"));
	ObTableColumn	portalIPAddressCol			= new ObTableColumn(VxVmCommon.resource.getText("PORTAL_IPADDDRESS_ID"));

	public void update(IData shapeData, Object tableView) {

		
		ObTableViewCustomizer	view = (ObTableViewCustomizer)tableView;
		view.setViewCustomizerId(this.getClass().getName());
		
		Vector							rowVector = view.getRowHeader();
		// With no rows the method returns before any column is added to the view.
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
		
		vColumns.addElement(portalNameCol);				// add in the first column
		vColumns.addElement(portalStatusCol);			// add in the second column
		vColumns.addElement(portalPortCol);				// add in the third column
		vColumns.addElement(portalIPAddressCol);	//add in the fourth column
		
		String empty = "-";
		
		for (int j = 0; j < view.getRowCount(); j++)
		{
			rowData = (IData)rowVector.elementAt(j);
			if (rowData == null)
				continue;
			VmPortal portal = null;
			// A row that is not a portal ends update at once. Later rows are left unfilled, and no
			// columns are added on that call.
			try { portal = VmObjectFactory.createPortal(rowData);}
			catch (InvalidTypeException e)
			{	return;}
			
			String portalName = null;
				portalName = portal.getName();
				//check if this one is empty 
				portalName = checkForEmpty(portalName);
				if (portalNameCol!= null)
					portalNameCol.setValue(rowData,portalName );
			
			String portalStatus = null;
				portalStatus = portal.getStatusStr();
				//check if this one is empty 
				portalStatus = checkForEmpty(portalStatus);
				if (portalStatusCol!= null)
					portalStatusCol.setValue(rowData,portalStatus );
				
			String portalPort = null;
				// The port is boxed as a Long and turned into its decimal text; for example, 3260
				// becomes "3260". That text is never empty.
				portalPort = new Long(portal.getPort()).toString();
				//check if this one is empty 
				portalPort = checkForEmpty(portalPort);	
				if (portalPortCol!= null)
					portalPortCol.setValue(rowData,portalPort );
				
			String portalIPAddress = null;
				portalIPAddress = portal.getIPAddress();
				//check if this one is empty 
				portalIPAddress = checkForEmpty(portalIPAddress);	
				if (portalIPAddressCol!= null)
					portalIPAddressCol.setValue(rowData,portalIPAddress );
			
		}
			
				
		// Columns go into the view in the order they were placed in vColumns.
		for (int i = 0; i < vColumns.size(); i++) {
			view.addColumn((ObTableColumn) vColumns.elementAt(i));
		}

		//***************************************************	PORTAL NAME COLUMN
		//	
		if (portalNameCol != null) { 
			view.setColumnRenderer(VxVmCommon.resource.getText("PORTAL_NAME_ID"), nameCellRenderer); 
			// The table starts out sorted by portal name.
			view.setDefaultSortColumn(VxVmCommon.resource.getText("PORTAL_NAME_ID"));}
	}	
	
	private String checkForEmpty(String emptyString){
		
		if(emptyString.length()<1) return "-";
		else
			return emptyString;
		
	}
}
