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
import vrts.vxvm.util.objects2.VmTarget;

/**
 * Fills the target table: name, status, login type, alias and a yes/no CHAP column, with "-" for
 * empty text.
 */
public class TargetViewCustomizer implements ICustomize {

    Vector vColumns = null;

    NameCellRenderer nameCellRenderer = new NameCellRenderer();

    ObTableColumn targetNameCol =
	new ObTableColumn(VxVmCommon.resource.getText("TARGET_NAME_ID"));
    ObTableColumn targetStatusCol =
	new ObTableColumn(VxVmCommon.resource.getText("TARGET_SATUS_ID"));
    ObTableColumn targetLoginCol =
	new ObTableColumn(VxVmCommon.resource.getText("TARGET_LOGIN_ID"));
    ObTableColumn targetAliasCol =
	new ObTableColumn(VxVmCommon.resource.getText("TARGET_ALIAS_ID"));
    ObTableColumn targetChapCol =
	new ObTableColumn(VxVmCommon.resource.getText("TARGET_CHAP_ID"));

    /**
     * Returns early on an empty table or on the first row that is not a target, leaving the rest
     * of the rows unfilled.
     */
    public void update(IData objb, Object val) {

	// Cast the view specific object to a ObTableView object. Note that
	// since the ObTableView is extensible, a developer is free to
	// cast this object into their own extensible object.

	ObTableViewCustomizer data = (ObTableViewCustomizer) val;

	String customizerID = this.getClass().getName();

	data.setViewCustomizerId(customizerID);

	// Get the table rows
	Vector rows = data.getRowHeader();
	if (rows==null || rows.size()<=0) return;

	// Determine if the first row is the group.
	// If so, just take the first object in the list.
	IData obj = (IData)rows.elementAt(0);
	if (VxVmCommon.isGenericGroup(objb)) {
	    obj = obj;
	}

	// The column list is rebuilt on each call so that repeated updates never add duplicate
	// columns.
	if (vColumns == null) {
	    vColumns = new Vector();
	} else {
	    vColumns.removeAllElements();
	}
	vColumns.addElement(targetNameCol);
	vColumns.addElement(targetStatusCol);
	vColumns.addElement(targetLoginCol);
	vColumns.addElement(targetAliasCol);
	vColumns.addElement(targetChapCol);

	// Cycle through all the rows in the table and
	// populate the 'empty' columns.
	String tempStr = "-";
	for (int i = 0; i < data.getRowCount(); i++) {

	    IData temp_o = (IData)rows.elementAt(i);

	    if (temp_o != null) {

		VmTarget tgt;
		try {
		    tgt = VmObjectFactory.createTarget(temp_o);
		} catch(InvalidTypeException e) {
		    return;
		}


		tempStr = checkForEmpty(tgt.getName());
		if (targetNameCol != null) {
		    targetNameCol.setValue(temp_o, tempStr);
		}
		tempStr = checkForEmpty(tgt.getStatusString());
		if (targetStatusCol != null) {
		    targetStatusCol.setValue(temp_o, tempStr);
		}

		tempStr = checkForEmpty(tgt.getLogintypeString());
		if (targetLoginCol != null) {
		    targetLoginCol.setValue(temp_o, tempStr);
		}

		tempStr = checkForEmpty(tgt.getAlias());
		if (targetAliasCol != null) {
		    targetAliasCol.setValue(temp_o, tempStr);
		}

		// CHAP is a boolean here, so it always shows yes or no and never "-".
		if (targetChapCol != null) {
		    if (tgt.getChap() == true) {
			targetChapCol.setValue(temp_o, VxVmCommon.resource.getText("YES_ID"));
		    } else {
			targetChapCol.setValue(temp_o, VxVmCommon.resource.getText("NO_ID"));
		    }
		}

	    }
	}


	// Add the columns you want to display....
	for (int i = 0; i < vColumns.size(); i++) {
	    data.addColumn((ObTableColumn)vColumns.elementAt(i));
	}


	// set the default sort column
	if (targetNameCol != null) {
	    // The name column is looked up by its localized header text, which must match the text
	    // passed to targetNameCol.
	    data.setColumnRenderer(VxVmCommon.resource.getText("TARGET_NAME_ID"), nameCellRenderer);
	    data.setDefaultSortColumn(VxVmCommon.resource.getText("TARGET_NAME_ID"));
	}
    }

    /**
     * A null str throws here, since only empty strings become "-".
     */
    private String checkForEmpty(String str) {
	if (str.length() < 1) {
	    return "-";
	} else {
	    return str;
	}
    }
}
