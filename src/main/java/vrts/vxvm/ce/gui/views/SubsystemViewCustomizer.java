/*
 * Each call to update builds a VmSubsystem for every row and writes its five values into shared
 * column objects, then adds those columns to the view. It then sets the name renderer, comparator
 * and default sort by header text. A row that is null or can't be built as a subsystem is skipped
 * without logging and keeps no values from this call. A view with no rows gets no columns at all.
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
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSubsystem;

/**
 * Fills the storage subsystem table: name, type, state, status and health, with "-" standing in
 * for empty text and the name column as the default sort.
 */
public class SubsystemViewCustomizer implements ICustomize {

	private Vector vColumns = null;
	private NameCellRenderer nameCellRenderer = new NameCellRenderer();
	private VmCompareNumberInString nameComparator = new VmCompareNumberInString();

	private ObTableColumn ssNameCol = new ObTableColumn(VxVmCommon.resource.getText("SUBSYSTEM_NAME_ID"));
	private ObTableColumn ssTypeCol = new ObTableColumn(VxVmCommon.resource.getText("SUBSYSTEM_TYPE_ID"));
	private ObTableColumn ssStateCol = new ObTableColumn(VxVmCommon.resource.getText("SUBSYSTEM_STATE_ID"));
	private ObTableColumn ssStatusCol = new ObTableColumn(VxVmCommon.resource.getText("SUBSYSTEM_STATUS_ID"));
	private ObTableColumn ssHealthCol = new ObTableColumn(VxVmCommon.resource.getText("SUBSYSTEM_HEALTH_ID"));

	public void update(IData object, Object customizer) {
		ObTableViewCustomizer view = (ObTableViewCustomizer) customizer;
		view.setViewCustomizerId(getClass().getName());

		Vector rows = view.getRowHeader();
		if (rows == null || rows.size() <= 0)
			return;

		// Cleared on each call so repeated updates don't list the columns twice.
		if (vColumns == null)
			vColumns = new Vector();
		else
			vColumns.removeAllElements();
		vColumns.addElement(ssNameCol);
		vColumns.addElement(ssTypeCol);
		vColumns.addElement(ssStateCol);
		vColumns.addElement(ssStatusCol);
		vColumns.addElement(ssHealthCol);

		for (int i = 0; i < view.getRowCount(); i++) {
			IData row = (IData) rows.elementAt(i);
			if (row == null)
				continue;
			VmSubsystem subsystem;
			try {
				subsystem = VmObjectFactory.createSubsystem(row);
			} catch (InvalidTypeException e) {
				// Unlike the subdisk table, a row of the wrong type is skipped here without being
				// logged.
				continue;
			}
			ssNameCol.setValue(row, checkForEmpty(subsystem.getName()));
			ssTypeCol.setValue(row, checkForEmpty(subsystem.getTypeStr()));
			ssStateCol.setValue(row, checkForEmpty(subsystem.getState()));
			ssStatusCol.setValue(row, checkForEmpty(subsystem.getStatusStr()));
			ssHealthCol.setValue(row, checkForEmpty(subsystem.getHealth()));
		}

		for (int i = 0; i < vColumns.size(); i++)
			view.addColumn((ObTableColumn) vColumns.elementAt(i));

		// These keys must match the header text the columns were made with, or the settings find
		// no column.
		view.setColumnRenderer(VxVmCommon.resource.getText("SUBSYSTEM_NAME_ID"), nameCellRenderer);
		view.setComparator(VxVmCommon.resource.getText("SUBSYSTEM_NAME_ID"), nameComparator);
		view.setDefaultSortColumn(VxVmCommon.resource.getText("SUBSYSTEM_NAME_ID"));
	}

	private String checkForEmpty(String value) {
		// Example: null or "" gives "-", while "Healthy" stays as it is.
		return (value == null || value.length() < 1) ? "-" : value;
	}
}
