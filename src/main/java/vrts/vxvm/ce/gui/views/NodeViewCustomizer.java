/*
 * Fills the node table with three columns, name, type and alias, when the framework calls update
 * with a table customizer as its view argument. Each object in the row header is wrapped as a
 * node, and its name, type text and alias go into the matching column, with an empty string shown
 * as a dash. The column objects and the renderer are fields, so one instance reuses them on every
 * call. vColumns is cleared and refilled each time, and then its columns are added to the view.
 * The name column gets the name renderer and becomes the default sort column.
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
import vrts.vxvm.util.objects2.VmNode;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Customizes NodeView columns. Called for all views and for NodeView
 * type can delete/add/rename columns and cell rendrer assignment
 */
public class NodeViewCustomizer implements ICustomize {
	NameCellRenderer nameCellRenderer = new NameCellRenderer(); 
	Vector vColumns = null;
	ObTableColumn nodeNameCol = new ObTableColumn(VxVmCommon.resource.getText("NODE_NAME_ID"));
	ObTableColumn nodeTypeCol = new ObTableColumn(VxVmCommon.resource.getText("NODE_TYPE_ID"));
	ObTableColumn nodeAliasCol = new ObTableColumn(VxVmCommon.resource.getText("NODE_ALIAS_ID"));
	

	/**
	 * viewArg must be an ObTableViewCustomizer, or this cast throws ClassCastException.
	 */
	public void update(IData obj, Object viewArg) {
		ObTableViewCustomizer viewCustomizer = (ObTableViewCustomizer) viewArg;
		viewCustomizer.setViewCustomizerId(this.getClass().getName());
		Vector vRowHeader = viewCustomizer.getRowHeader();
		// With no rows there is nothing to fill, so no columns are added either.
		if (vRowHeader == null || vRowHeader.size() <= 0)
			return;
		IData vrShownObj = (IData) vRowHeader.elementAt(0);
		if (VxVmCommon.isGenericGroup(obj)) {
			vrShownObj = obj;
		}

		if(vColumns == null)
			vColumns = new Vector();
		else
			vColumns.removeAllElements();
		vColumns.addElement(nodeNameCol);
		vColumns.addElement(nodeTypeCol);
		vColumns.addElement(nodeAliasCol);
		
		String nodeName, nodeType;
		String alias = "-";
		
		VmNode vmNode;
		for (int j = 0; j < viewCustomizer.getRowCount(); j++) {
			IData rowObj = (IData) vRowHeader.elementAt(j);
			if (rowObj == null)
				continue;
			try {
				// Any row object the factory rejects ends the whole update at once, before any
				// column is added to the view.
				vmNode = VmObjectFactory.createNode(rowObj);
			} catch (InvalidTypeException ex) {
				// we can't do anything with it anyway.
				return;
			}
			// Node Name
			nodeName = vmNode.getName();
			nodeName = checkForEmpty(nodeName);
			if(nodeNameCol != null)
				nodeNameCol.setValue(rowObj, nodeName);
			
			nodeType = vmNode.getTypeStr();
			nodeType = checkForEmpty(nodeType);
			if(nodeTypeCol != null)
				nodeTypeCol.setValue(rowObj, nodeType);
			
			alias = vmNode.getAlias();
			alias = checkForEmpty(alias);
			if(nodeAliasCol != null)
				nodeAliasCol.setValue(rowObj, alias);
			
		}

		// Columns are added only after every row's values are set, so the view gets them already
		// filled.
		for (int i = 0; i < vColumns.size(); i++) {
			viewCustomizer.addColumn((ObTableColumn) vColumns.elementAt(i));
		}
		
		if(nodeNameCol != null) {
			viewCustomizer.setColumnRenderer(VxVmCommon.resource.getText("NODE_NAME_ID"), nameCellRenderer);
			viewCustomizer.setDefaultSortColumn(VxVmCommon.resource.getText("NODE_NAME_ID"));
		}

	}


	/**
	 * Turns an empty string into a dash so a cell never looks blank; for example, an empty alias
	 * shows as "-".
	 */
	private String checkForEmpty(String name) {
		if (name.length() < 1)
			return "-";
		else
			return name;
	}

}
