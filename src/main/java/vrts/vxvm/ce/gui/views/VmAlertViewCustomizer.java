package vrts.vxvm.ce.gui.views;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ITableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.vxvm.ce.VxVmCommon;

/**
 * Trims the alert table to its time and condition columns and gives them localized headers.
 */
public class VmAlertViewCustomizer implements ICustomize {

    public void update(IData obj, Object val) {

	// Cast the view specific object to a ObTableView object. Note that
	// since the ObTableView is extensible, a developer is free to
	// cast this object into their own extensible object.

	ObTableViewCustomizer data = (ObTableViewCustomizer) val;

	String customizerID = this.getClass().getName();

	data.setViewCustomizerId(customizerID);

	removeColumnInTable("State", data);
	removeColumnInTable("Severity", data);
	removeColumnInTable("Description", data);
	removeColumnInTable("Vendor", data);
	removeColumnInTable("Displayname", data);

	// Headers are set by column id, but widths by the localized header text, so this order
	// matters.
	data.setHeaderValue("Timestamp", VxVmCommon.resource.getText("ALERT_TIME_ID"));
	data.setHeaderValue("Condition", VxVmCommon.resource.getText("ALERT_CONDITION_ID"));

        data.setColumnWidth(VxVmCommon.resource.getText("ALERT_TIME_ID"), 200);
        data.setColumnWidth(VxVmCommon.resource.getText("ALERT_CONDITION_ID"), 200);
    }

    /**
     * Unknown ids, for which getColumnIndex returns -1, are ignored.
     */
    private void removeColumnInTable(String id, Object vc) {
	ObTableViewCustomizer customizer = (ObTableViewCustomizer)vc;

	int timeColumn = customizer.getColumnIndex(id);
	if (timeColumn != -1) {
	    ITableColumn tc = customizer.getTableColumn(timeColumn);
	    if (tc != null) {
		customizer.removeColumn(tc);
	    }
	}
    }
}
