/*
 * Fills the domain set table: each row object is wrapped as a domain set and its name, status text
 * and numeric ID are written into three reused columns, which are then added to the table, with
 * the name column given its renderer and made the default sort. Empty text values show as a dash.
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
import vrts.vxvm.util.objects2.VmDomainSet;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class DDSViewCustomizer
    implements ICustomize {

    /**
     * Reused column list: created on the first update and cleared on later ones, then refilled in
     * the order name, status, ID.
     */
    Vector vColumns = null;

    int OSType = 1;

    NameCellRenderer nameCellRenderer = new NameCellRenderer();
    
    ObTableColumn ddsNameCol = new ObTableColumn(
        VxVmCommon.resource.getText("DDS_NAME_ID"));

    ObTableColumn ddsStatusCol = new ObTableColumn(
        VxVmCommon.resource.getText("DDS_SATUS_ID"));

    ObTableColumn ddsIdCol = new ObTableColumn(
        VxVmCommon.resource.getText("DDS_ID_ID"));

    public void update(IData object, Object data) {
        OSType = VxVmCommon.getOSType(object);

        // The data argument must be the table customizer; any other type fails this cast.
        ObTableViewCustomizer obTable = (ObTableViewCustomizer)data;
        obTable.setViewCustomizerId(getClass().getName());

        Vector rowHeader = obTable.getRowHeader();
        IData rowObj = null;
        // nothing to do without rows
        if (rowHeader != null && rowHeader.size() > 0) {
            rowObj = (IData)rowHeader.elementAt(0);
        } else {
            return;
        }

        if (VxVmCommon.isGenericGroup(object))   {
            rowObj = rowObj;
        }

        if (vColumns == null) {  // create columns if needed
            vColumns = new Vector ();
        } else {
            vColumns.removeAllElements();
        }

        vColumns.addElement(ddsNameCol);

        vColumns.addElement(ddsStatusCol);
        
        vColumns.addElement(ddsIdCol);

	String none = "-";

        // Rows are read by index from the row header up to the table's row count, skipping null
        // entries.
        for (int i=0; i< obTable.getRowCount(); i++) {
            rowObj = (IData)rowHeader.elementAt(i);

            if ( rowObj == null ) {
                continue;
            }

            VmDomainSet ddset = null;

            try {
                ddset = VmObjectFactory.createDDS(rowObj);
            } catch (InvalidTypeException e) {
                // A row that is not a domain set ends the update before any column is added.
                return;
            }

            String name = checkForEmpty(ddset.getName());
            if (ddsNameCol != null) {
                ddsNameCol.setValue(rowObj, name);
            }

            String status = checkForEmpty(ddset.getStatusStr());
            if (ddsStatusCol != null) {
                ddsStatusCol.setValue(rowObj, status);
            }

            // The numeric ID is boxed and turned into decimal text, so an ID of 42 is shown as
            // "42".
            String id = checkForEmpty((new Long(ddset.getDDSId())).toString());
            if (ddsIdCol != null) {
                ddsIdCol.setValue(rowObj, id);
            }
        }

        // add columns before setting the renderer
        for (int i=0; i<vColumns.size(); i++) {
            obTable.addColumn((ObTableColumn)vColumns.elementAt(i));
        }


        if (ddsNameCol != null) {
            String ddsColName = VxVmCommon.resource.getText("DDS_NAME_ID");
            obTable.setColumnRenderer(
                               ddsColName, nameCellRenderer);
            // Sorting defaults to the name column, found by its localized header text.
            obTable.setDefaultSortColumn(ddsColName);
        }
    }

    /**
     * Maps an empty string to a dash and returns any other string unchanged.
     */
    private String checkForEmpty(String str) {
        if (str.length() < 1) {
            return "-";
        }
        return str;
    }
}
