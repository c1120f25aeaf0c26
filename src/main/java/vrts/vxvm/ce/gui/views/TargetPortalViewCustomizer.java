/*
 * Fills a table of iSCSI target-portal rows. Each update call turns every row object into a
 * VmTargetPortal and writes one display string per row into eight column objects kept as fields.
 * It then registers those columns with the table customizer and gives the name column a renderer,
 * a comparator and the default sort. The column objects live for the life of this customizer, and
 * vColumns is rebuilt on every call.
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
import vrts.vxvm.util.objects2.VmTargetPortal;

public class TargetPortalViewCustomizer implements ICustomize {

    /**
     * Created on the first update, then emptied and refilled on later calls, so the same eight
     * columns never pile up as duplicates.
     */
    private Vector vColumns = null;

    private NameCellRenderer nameCellRenderer = new NameCellRenderer();
    private VmCompareNumberInString nameComparator = new VmCompareNumberInString();

    /**
     * The header text also serves as the column key: the renderer, comparator and default sort at
     * the end look the name column up by this same resource text.
     */
    private ObTableColumn targetPortalNameCol
	= new ObTableColumn(VxVmCommon.resource.getText("TARGET_PORTAL_NAME_ID"));
    private ObTableColumn targetPortalAddressCol
	= new ObTableColumn(VxVmCommon.resource.getText("TARGET_PORTAL_ADDRESS_ID"));
    private ObTableColumn targetPortalChapCol
	= new ObTableColumn(VxVmCommon.resource.getText("TARGET_PORTAL_CHAP_ID"));
    private ObTableColumn targetPortalInitiatorNameCol
	= new ObTableColumn(VxVmCommon.resource.getText("TARGET_PORTAL_INITIATOR_NAME_ID"));
    private ObTableColumn targetPortalInitiatorPortCol
	= new ObTableColumn(VxVmCommon.resource.getText("TARGET_PORTAL_INITIATOR_PORT_ID"));
    private ObTableColumn targetPortalIpsecCol
	= new ObTableColumn(VxVmCommon.resource.getText("TARGET_PORTAL_IPSEC_ID"));
    private ObTableColumn targetPortalSocketCol
	= new ObTableColumn(VxVmCommon.resource.getText("TARGET_PORTAL_SOCKET_ID"));
    private ObTableColumn targetPortalStateCol
	= new ObTableColumn(VxVmCommon.resource.getText("TARGET_PORTAL_STATE_ID"));

    public final void update(IData objb, Object val) {

	// Cast the view specific object to a ObTableView object. Note that
	// since the ObTableView is extensible, a developer is free to
	// cast this object into their own extensible object.

	ObTableViewCustomizer data = (ObTableViewCustomizer) val;

	String customizerID = this.getClass().getName();

	data.setViewCustomizerId(customizerID);

	// Get the table rows
	Vector rows = data.getRowHeader();
	// With no rows, the method returns before any column is added or any sort is set.
	if (rows==null || rows.size()<=0) return;

	// Determine if the first row is the group.
	// If so, just take the first object in the list.
	IData obj = (IData)rows.elementAt(0);
	if (VxVmCommon.isGenericGroup(objb)) {
	    obj = obj;
	}

	if (vColumns == null) {
	    vColumns = new Vector();
	} else {
	    vColumns.removeAllElements();
	}
	// The order added here is the display order: name, state, address, CHAP, initiator name,
	// initiator port, IPsec, socket. This differs from the order in which the loop below fills the
	// values.
	vColumns.addElement(targetPortalNameCol);
	vColumns.addElement(targetPortalStateCol);
	vColumns.addElement(targetPortalAddressCol);
	vColumns.addElement(targetPortalChapCol);
	vColumns.addElement(targetPortalInitiatorNameCol);
	vColumns.addElement(targetPortalInitiatorPortCol);
	vColumns.addElement(targetPortalIpsecCol);
	vColumns.addElement(targetPortalSocketCol);


	// Cycle through all the rows in the table and
	// populate the 'empty' columns.
	String tempStr = "-";
	// The loop runs to data.getRowCount() but reads from rows, so rows must hold at least that
	// many entries.
	for (int i = 0; i < data.getRowCount(); i++) {

	    IData temp_o = (IData)rows.elementAt(i);

	    if (temp_o != null) {

		VmTargetPortal tgt;
		try {
		    tgt = VmObjectFactory.createTargetPortal(temp_o);
		} catch(InvalidTypeException e) {
		    // A single row that cannot be converted ends the whole update. Rows already filled
		    // keep their values, but no columns are added and no sort is set.
		    return;
		}

		/**Target/Portal Name **/
		tempStr = checkForEmpty(tgt.getName());
		if (targetPortalNameCol != null) {
		    targetPortalNameCol.setValue(temp_o, tempStr);
		}

		tempStr = checkForEmpty(tgt.getState());
		if (targetPortalStateCol != null) {
		    targetPortalStateCol.setValue(temp_o, tempStr);
		}

		tempStr = checkForEmpty(tgt.getAddress());
		if (targetPortalAddressCol != null) {
		    targetPortalAddressCol.setValue(temp_o, tempStr);
		}

		tempStr = checkForEmpty(tgt.getInitiatorName());
		if (targetPortalInitiatorNameCol != null) {
		    targetPortalInitiatorNameCol.setValue(temp_o, tempStr);
		}

		// The numeric port is turned into text directly and skips the empty check, so a value of 0
		// shows as "0".
		tempStr = (new Long(tgt.getInitiatorPortNumber())).toString();
		if (targetPortalInitiatorPortCol != null) {
		    targetPortalInitiatorPortCol.setValue(temp_o, tempStr);
		}

		if (tgt.getIpsec()) {
		    tempStr = VxVmCommon.resource.getText("TRUE");
		} else {
		    tempStr = VxVmCommon.resource.getText("FALSE");
		}
		tempStr = checkForEmpty(tempStr);
		if (targetPortalIpsecCol != null) {
		    targetPortalIpsecCol.setValue(temp_o, tempStr);
		}

		// A CHAP code of 0 shows as no, 1 as yes, and 2 as mutual.
		long ch = tgt.getChap();
		if (ch == 0) {
		    tempStr = VxVmCommon.resource.getText("NO_ID");
		} else if (ch == 1) {
		    tempStr = VxVmCommon.resource.getText("YES_ID");
		} else if (ch == 2) {
		    tempStr = VxVmCommon.resource.getText("TARGET_PORTAL_MUTUAL");
		}
		tempStr = checkForEmpty(tempStr);
		if (targetPortalChapCol != null) {
		    targetPortalChapCol.setValue(temp_o, tempStr);
		}

		tempStr = (new Long(tgt.getSocket())).toString();
		if (targetPortalSocketCol != null) {
		    targetPortalSocketCol.setValue(temp_o, tempStr);
		}
	    }
	}

	// Add the columns you want to display....
	for (int i = 0; i < vColumns.size(); i++) {
	    // Columns are handed to the table only after every row value has been set.
	    data.addColumn((ObTableColumn)vColumns.elementAt(i));
	}


	// set the default sort column
	if (targetPortalNameCol != null) {
	    data.setColumnRenderer(VxVmCommon.resource.getText("TARGET_PORTAL_NAME_ID"), nameCellRenderer);
	    data.setComparator(VxVmCommon.resource.getText("TARGET_PORTAL_NAME_ID"), nameComparator);
	    data.setDefaultSortColumn(VxVmCommon.resource.getText("TARGET_PORTAL_NAME_ID"));
	}
    }

    /**
     * Returns "-" for an empty string, so blank cells show a dash. A null argument throws
     * NullPointerException at length().
     */
    private String checkForEmpty(String str) {
	if (str.length() < 1) {
	    return "-";
	} else {
	    return str;
	}
    }
}
