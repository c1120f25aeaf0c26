/*
 * Fills a seven-column table of iSCSI path attributes: name, type, status, and the address and
 * port of the target and initiator portals. Columns are built once in the constructor. Update
 * wraps each row object as a path through the object factory and stores each attribute as a string
 * in its column for that row. It then adds the columns in a fixed order, attaches the name
 * renderer and makes the name column the default sort. Empty text attributes show as a dash.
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
import vrts.vxvm.util.objects2.VmPath;

public class iSCSIPathViewCustomizer implements ICustomize
{
	/**
	 * Cleared and refilled on each update; its order is the column order shown.
	 */
	Vector vColumns 						= null;
	NameCellRenderer nameCellRenderer = new NameCellRenderer();
	ObTableColumn pathNameCol 					= null;
	ObTableColumn pathTypeCol 					= null;
	ObTableColumn pathStatusCol 				= null;
	ObTableColumn pathTPortalAddressCol 	= null;
	ObTableColumn pathTPortalPortCol 	= null;
	ObTableColumn pathIPortalAddressCol 	= null;
	ObTableColumn pathIPortalPortCol 	= null;

	public iSCSIPathViewCustomizer()
	{
		// Headings are resource texts; update finds the name column again by the PATH_NAME_ID
		// text.
		pathNameCol = new ObTableColumn(VxVmCommon.resource.getText("PATH_NAME_ID"));
		pathTypeCol = new ObTableColumn(VxVmCommon.resource.getText("PATH_TYPE_ID"));
		pathStatusCol = new ObTableColumn(VxVmCommon.resource.getText("PATH_STATUS_ID"));
		pathTPortalAddressCol = new ObTableColumn(VxVmCommon.resource.getText("PATH_TPortalAddress_ID"));
		pathTPortalPortCol = new ObTableColumn(VxVmCommon.resource.getText("PATH_TPortalPort_ID"));
		pathIPortalAddressCol = new ObTableColumn(VxVmCommon.resource.getText("PATH_IPortalAddress_ID"));
		pathIPortalPortCol = new ObTableColumn(VxVmCommon.resource.getText("PATH_IPortalPort_ID"));
	}

	public void update(IData group, Object view)
	{
		ObTableViewCustomizer customizer = (ObTableViewCustomizer) view;
		
		customizer.setViewCustomizerId(getClass().getName());

		Vector rowHeader = customizer.getRowHeader();
		// No rows means no columns are added at all.
		if (rowHeader == null || rowHeader.size() <= 0) {
			return;
		}
		IData rowData = (IData) rowHeader.elementAt(0);
		if (VxVmCommon.isGenericGroup(group)) {
			rowData = rowData;
		}

		if (vColumns == null)
			vColumns = new Vector();
		else
			vColumns.removeAllElements();

		vColumns.addElement(pathNameCol);
		vColumns.addElement(pathTypeCol);
		vColumns.addElement(pathStatusCol);
		vColumns.addElement(pathTPortalAddressCol);
		vColumns.addElement(pathTPortalPortCol);
		vColumns.addElement(pathIPortalAddressCol);
		vColumns.addElement(pathIPortalPortCol);

		VmPath path;
		
		String pathName = "", pathType = ""; 
		String pathStatus = "", tPortalAddress = "";
		String tPortalPort = "", iPortalAddress = "";
		String iPortalPort = "", temp = "-";

		for (int i = 0; i < customizer.getRowCount(); i++) {
			rowData = (IData) rowHeader.elementAt(i);
			if (rowData == null) {
				continue;
			}
			try {
				path = VmObjectFactory.createiSNSIPath(rowData);
			} catch (InvalidTypeException e) {
				// A null row is skipped, but a row that is not a path ends update at once. Cells
				// already set stay, yet no columns are added and no renderer or sort is set.
				return;
			}
			
			pathName = path.getName();
			pathName = checkForEmpty(pathName);
			
			if (pathNameCol != null) {
				pathNameCol.setValue(rowData, pathName);
			}
			
			
			pathType = path.getTypeStr();
			pathType = checkForEmpty(pathType);
			if(pathTypeCol != null){
				pathTypeCol.setValue(rowData, pathType);
			}
			
			pathStatus = path.getStatusStr();
			pathStatus = checkForEmpty(pathStatus);
			if(pathStatusCol != null){
				pathStatusCol.setValue(rowData, pathStatus);
			}
					
			tPortalAddress = path.getTargetportaladdress();
			tPortalAddress = checkForEmpty(tPortalAddress);

			if (pathTPortalAddressCol != null) {
				pathTPortalAddressCol.setValue(rowData, tPortalAddress);
			}
			
			// Ports are numbers turned into text, e.g. 42 becomes "42" and 0 becomes "0", so the
			// empty check never yields a dash for them.
			tPortalPort = new Long(path.getTargetportalport()).toString();
			tPortalPort = checkForEmpty(tPortalPort);
			if (pathTPortalPortCol != null) {
				pathTPortalPortCol.setValue(rowData, tPortalPort);
			}
			
			iPortalAddress = path.getInitiatorportaladdress();
			iPortalAddress = checkForEmpty(iPortalAddress);

			if (pathIPortalAddressCol != null) {
				pathIPortalAddressCol.setValue(rowData, iPortalAddress);
			}
			
			iPortalPort = new Long(path.getInitiatorportalport()).toString();
			iPortalPort = checkForEmpty(iPortalPort);
			if (pathIPortalPortCol != null) {
				pathIPortalPortCol.setValue(rowData, iPortalPort);
			}
		}
		
		// add all already set columns
		for (int i = 0; i < vColumns.size(); i++) {
			customizer.addColumn((ObTableColumn) vColumns.elementAt(i));
		}

		if (pathNameCol != null) {
			customizer.setColumnRenderer(VxVmCommon.resource.getText("PATH_NAME_ID"), nameCellRenderer);
			// Rows open sorted by path name, and this column is also located by its heading text.
			customizer.setDefaultSortColumn(VxVmCommon.resource.getText("PATH_NAME_ID"));
		}
	}


		/**
	 * Returns "-" when there is no info at all about the object.
	 */
	private String checkForEmpty(String val)
	{
		String temp = "-";
		// val must not be null; the value is returned untrimmed, so " a " stays " a " and only ""
		// becomes "-".
		if (val.length() < 1)
			return temp;
		return val;
	}
}
