/*
 * Fills the initiator table. For each row object it creates a VmInitiator and stores its name and
 * alias in two column objects, which are kept between calls. It then adds the columns, sets a name
 * renderer and makes name the default sort. Empty text shows as "-".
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
import vrts.vxvm.util.objects2.VmInitiator;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * InitiatorViewCustomizer
 * 
 * This class customizes the tabular view (table in this case) for the initiator view.
 */

public class InitiatorViewCustomizer implements ICustomize {

	/**
	 * Reused across update calls; it is cleared rather than recreated.
	 */
	Vector vColumns = null;

	/**
	 * Overwritten on every update from the data's OS type.
	 */
	int OSType = 1;
	NameCellRenderer nameCellRenderer = new NameCellRenderer();

	/**
	 * Each column is created once per customizer, and setValue stores cell values keyed by the row
	 * object.
	 */
	ObTableColumn initNameCol = new ObTableColumn(VxVmCommon.resource.getText("INITIATOR_NAME_ID"));
	ObTableColumn initAliasCol = new ObTableColumn(VxVmCommon.resource.getText("INITIATOR_ALIAS_ID"));

	public void update(IData data, Object rows) {
		IData rep = null;
		OSType = VxVmCommon.getOSType(data);
		ObTableViewCustomizer customizer = (ObTableViewCustomizer) rows;
		customizer.setViewCustomizerId(this.getClass().getName());
		Vector rowHeader = customizer.getRowHeader();
		// With no rows, update returns before any column is added.
		if (rowHeader != null && rowHeader.size() > 0) {
			rep = (IData) rowHeader.elementAt(0);
			if (VxVmCommon.isGenericGroup(data)) {
			}
		} else {
			return;
		}

		if (vColumns == null) {
			vColumns = new Vector();
		} else {
			vColumns.removeAllElements();
		}

		vColumns.addElement(initNameCol);
		vColumns.addElement(initAliasCol);

		VmInitiator initiator;
		String blank = "-";
		// The loop is bounded by getRowCount but indexes rowHeader, so both must agree on the row
		// count.
		for (int ir = 0; ir < customizer.getRowCount(); ir++) {
			IData row = (IData) rowHeader.elementAt(ir);
			if (row != null) {
				try {
					initiator = VmObjectFactory.createInitiator(row);
				} catch (InvalidTypeException e) {
					// A row that fails conversion ends the whole update: earlier rows keep their
					// values and no columns are added.
					return;
				}

				String initiatorName = checkForEmpty(initiator.getName());
				if (initNameCol != null) {
					initNameCol.setValue(row, initiatorName);
				}

				String initiatorAlias = checkForEmpty(initiator.getAlias());
				if (initAliasCol != null) {
					initAliasCol.setValue(row, initiatorAlias);
				}
			}
		}

		for (int i = 0; i < vColumns.size(); i++) {
			customizer.addColumn((ObTableColumn) vColumns.elementAt(i));
		}

		// for initiator name col
		if (initNameCol != null) {
			// The renderer and the sort are looked up by column title, so this must be the same
			// resource text the column was built with.
			customizer.setColumnRenderer(VxVmCommon.resource.getText("INITIATOR_NAME_ID"), nameCellRenderer);
			customizer.setDefaultSortColumn(VxVmCommon.resource.getText("INITIATOR_NAME_ID"));
		}
	}

	/**
	 * An empty string shows as "-", for example "" becomes "-" while "iqn" stays "iqn"; str must
	 * be non-null.
	 */
	private String checkForEmpty(String str) {
		if (str.length() < 1) {
			return ("-");
		} else {
			return str;
		}
	}
}
