package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.util.objects2.VmClusterNode;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * This class customizes the cluster-node view.  The view customizer
 * defines the look and feel of the view grid. This includes defining
 * the columns in the grid, renderers and widths.
 * The columns in the grid are reloaded and the rows are repopulated
 * each time update() is called.
 * */
public class ClusterNodeViewCustomizer  implements ICustomize
{
	Vector vColumns = null;
	NameCellRenderer nameCellRenderer = new NameCellRenderer();
	/**
	 * Here we customize the cluster-node's view information grid.
	 */
	public void update(IData data, Object customizerObject)
	{

		ObTableViewCustomizer customizer = (ObTableViewCustomizer)customizerObject;

		// This is how we associate this customizer object with a view
		customizer.setViewCustomizerId(this.getClass().getName());

		Vector obVector = customizer.getRowHeader();
		// With no row objects the method returns before any column is added.
		if (obVector == null || obVector.size() <= 0)
			return;

		IData obData = (IData)obVector.elementAt(0);

		// If we are dealing with a generic node that contains child objects
		// like cluster-nodes, set data
		// to the first element.
		if (VxVmCommon.isGenericGroup(data))
		    obData = obData;

		/* First we need to clear the columns vector of all the columns from
		 * any previuos selection.  If vColumns is not initiated, initiate
		 * it.
		 */
		if (vColumns == null)
		vColumns = new Vector();
		else
		vColumns.removeAllElements();

		// Add our columns to the grid
		vColumns.addElement(nameCol);
		vColumns.addElement(statusCol);
		vColumns.addElement(clusterCol);
		vColumns.addElement(masterCol);
		vColumns.addElement(activeCol);

		IData item = null;

		/** The following replaces empty strings with "-".
		Empty string in data column disappers the data cell and it will create
		problem when user tries to drop data into that cell.  The following code
		is done to resolve this.
		**/
		String emptyStr = "-";
		// For each row, add the data to the columns.

		for (int i=0; i<customizer.getRowCount(); i++) {

			VmClusterNode clusterNode;
			// Get the object from the object browser
			item = (IData)obVector.elementAt(i);
			if (item == null)
			continue;
			String str = null;
			try {
			    // A row that cannot be turned into a cluster node ends the whole update: the
			    // columns are never added and no widths are set.
			    clusterNode = VmObjectFactory.createClusterNode(item);
			} catch ( InvalidTypeException ex ) {
			    return;
			}
			str =  clusterNode.getName();
			str = checkForEmpty(str);
			if (nameCol != null)
			    nameCol.setValue(item, str);
			str = null;
			// Joining is checked before leaving; a node that is neither is shown as healthy.
			if (clusterNode.getJoining())
			    str = VxVmCommon.resource.getText("CLUSTER_NODE_STATE_JOINING");
			else if (clusterNode.getLeaving())
			    str = VxVmCommon.resource.getText("CLUSTER_NODE_STATE_LEAVING");
			else
			    str = VxVmCommon.resource.getText("CLUSTER_NODE_STATE_HEALTHY");
			str = checkForEmpty(str);
			if (statusCol != null)
			    statusCol.setValue(item, str);
			str = null;
		    
			// Now col 2  (cluster id)
			str =  clusterNode.getClusterid();
			// A null cluster id would throw in checkForEmpty, which calls length() on its
			// argument.
			str = checkForEmpty(str);
			if (clusterCol != null)
			    clusterCol.setValue(item, str);
			str = null;

			// Now col 3  (cluster-node master)
			if (masterCol != null) {
			    if (clusterNode.getIsmaster())
				masterCol.setValue(item, VxVmCommon.resource.getText("YES_ID"));
			    else
				masterCol.setValue(item, VxVmCommon.resource.getText("NO_ID"));
			}

			// Now col 4 (cluster-node active)
			if (activeCol != null) {
			    if (clusterNode.getActive())
				activeCol.setValue(item, VxVmCommon.resource.getText("YES_ID"));
			    else
				activeCol.setValue(item, VxVmCommon.resource.getText("NO_ID"));
			}
		} // end looping through the loaded vector of row values

		// Add the columns into the grid view
		for (int i = 0; i<vColumns.size(); i++)
		    customizer.addColumn((ObTableColumn)vColumns.elementAt(i));

		// Set the column renderers into the grid view
		int nWidth = 0;
		if (nameCol != null) {
		    customizer.setColumnRenderer(VxVmCommon.resource.getText("CLUSTER_NODE_NAME_ID"), nameCellRenderer);
		    // Each width is read from the resources by the same key as the header text, and is set
		    // both as the preferred and the current width.
		    nWidth = VxVmCommon.resource.getColumnWidth("CLUSTER_NODE_NAME_ID");
		    nameCol.setPreferredWidth( nWidth );
		    nameCol.setWidth(nWidth);
		}

		if (statusCol != null) {
		    nWidth = VxVmCommon.resource.getColumnWidth("CLUSTER_NODE_STATUS_ID");
		    statusCol.setPreferredWidth( nWidth );
		    statusCol.setWidth(nWidth);
		}
		
		if (clusterCol != null) {
		    nWidth = VxVmCommon.resource.getColumnWidth("CLUSTER_NODE_CLUSTER_ID");
		    clusterCol.setPreferredWidth( nWidth );
		    clusterCol.setWidth(nWidth);
		}

		if (masterCol != null) {
		    nWidth = VxVmCommon.resource.getColumnWidth("CLUSTER_NODE_MASTER_ID");
		    masterCol.setPreferredWidth( nWidth );
		    masterCol.setWidth(nWidth);
		}
		if (activeCol != null) {
		    nWidth = VxVmCommon.resource.getColumnWidth("CLUSTER_NODE_ACTIVE_ID");
		    activeCol.setPreferredWidth( nWidth );
		    activeCol.setWidth(nWidth);
		}
	}

	// Replaces an empty string with "-".
	private String checkForEmpty(String str) {
		// Precondition: str must not be null. Zero-length input becomes "-".
		if (str.length() < 1)
		    return "-";
		return str;
	}

	// ColumnHeader section

	ObTableColumn nameCol =
	    new ObTableColumn(VxVmCommon.resource.getText("CLUSTER_NODE_NAME_ID"));
	ObTableColumn statusCol =
	    new ObTableColumn(VxVmCommon.resource.getText("CLUSTER_NODE_STATUS_ID"));
	ObTableColumn clusterCol =
	    new ObTableColumn(VxVmCommon.resource.getText("CLUSTER_NODE_CLUSTER_ID"));
	ObTableColumn masterCol =
	    new ObTableColumn(VxVmCommon.resource.getText("CLUSTER_NODE_MASTER_ID"));
	ObTableColumn activeCol =
	    new ObTableColumn(VxVmCommon.resource.getText("CLUSTER_NODE_ACTIVE_ID"));
}
