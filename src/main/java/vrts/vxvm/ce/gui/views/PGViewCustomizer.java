/*
 * Fills the portal group table with a name column and a tag column when the framework calls update
 * with a table customizer. Each row object is wrapped as a portal group. Its name and its numeric
 * tag, written as decimal text, go into the columns, and an empty name is shown as a dash. Columns
 * and renderer are fields reused on every call, and the name column gets the name renderer and
 * becomes the default sort column.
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
import vrts.vxvm.util.objects2.VmPortalGroup;

/**
 * Customizes PGView columns. Called for all views and for PGView
 * type can delete/add/rename columns and cell rendrer assignment
 */
public class PGViewCustomizer implements ICustomize {
	NameCellRenderer nameCellRenderer = new NameCellRenderer(); 
	Vector vColumns = null;
	ObTableColumn pgNameCol = new ObTableColumn(VxVmCommon.resource.getText("PG_NAME_ID"));
	ObTableColumn pgTagCol = new ObTableColumn(VxVmCommon.resource.getText("PG_TAG_ID"));
	

	public void update(IData obj, Object viewArg) {
		ObTableViewCustomizer viewCustomizer = (ObTableViewCustomizer) viewArg;
		viewCustomizer.setViewCustomizerId(this.getClass().getName());
		Vector vRowHeader = viewCustomizer.getRowHeader();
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
		vColumns.addElement(pgNameCol);
		vColumns.addElement(pgTagCol);
		
		String pgName, pgTag;
		String alias = "-";
		
		VmPortalGroup vmPG;
		for (int j = 0; j < viewCustomizer.getRowCount(); j++) {
			IData rowObj = (IData) vRowHeader.elementAt(j);
			if (rowObj == null)
				continue;
			try {
				// A row object the factory rejects ends update before any column is added to the
				// view.
				vmPG = VmObjectFactory.createPortalGroup(rowObj);
			} catch (InvalidTypeException ex) {
				// we can't do anything with it anyway.
				return;
			}
			// PG Name
			pgName = vmPG.getName();
			pgName = checkForEmpty(pgName);
			if(pgNameCol != null)
				pgNameCol.setValue(rowObj, pgName);
			
			// The tag is a long written in decimal, for example 1 becomes "1", so this text is
			// never empty and the dash check never changes it.
			pgTag = new Long(vmPG.getTag()).toString();
			pgTag = checkForEmpty(pgTag);
			if(pgTagCol != null)
				pgTagCol.setValue(rowObj, pgTag);
					
		}

		for (int i = 0; i < vColumns.size(); i++) {
			viewCustomizer.addColumn((ObTableColumn) vColumns.elementAt(i));
		}
		
		if(pgNameCol != null) {
			viewCustomizer.setColumnRenderer(VxVmCommon.resource.getText("PG_NAME_ID"), nameCellRenderer);
			viewCustomizer.setDefaultSortColumn(VxVmCommon.resource.getText("PG_NAME_ID"));
		}

	}


	private String checkForEmpty(String name) {
		if (name.length() < 1)
			return "-";
		else
			return name;
	}

}
