/*
 * Fills and formats the controller table: for every row object it builds a controller wrapper and
 * writes its name, first enclosure, physical name and enabled flag into four columns, then adds
 * those columns to the table and sets the name renderer and the widths. Column objects are built
 * once per customizer and reused, so each update clears and refills the shared column list before
 * adding them. Empty name and physical-name strings are shown as a dash.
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
import vrts.vxvm.ce.gui.util.VmCompareSize;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.ce.gui.widgets.renderers.VmCapacityBarRenderer;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class ControllerViewCustomizer
    implements ICustomize {

    /**
     * Column order for addColumn; created on the first update and cleared on later ones.
     */
    Vector vColumns = null;

    int OSType = 1;

    NameCellRenderer nameCellRenderer = new NameCellRenderer();
    VmCapacityBarRenderer volumeRenderer = new VmCapacityBarRenderer();
    VmCompareNumberInString nameComparator = new VmCompareNumberInString();
    VmCompareSize sizeComparator = new VmCompareSize();

    /**
     * Default until update replaces it with the block size of the updated object.
     */
    int blockSize = 512;

    
    /**
     * Header texts are read from the resource once, when the customizer is built.
     */
    ObTableColumn ctrlNameCol = new ObTableColumn(
        VxVmCommon.resource.getText("CTRL_NAME_ID"));

    ObTableColumn ctrlEnclosureCol = new ObTableColumn(
        VxVmCommon.resource.getText("CTRL_ENCLOSURE_ID"));

    ObTableColumn ctrlPhysNameCol = new ObTableColumn(
        VxVmCommon.resource.getText("CTRL_PHYSNAME_ID"));

    ObTableColumn ctrlEnabledCol = new ObTableColumn(
        VxVmCommon.resource.getText("CTRL_ENABLED_ID"));



    public void update(IData object, Object data) {
        OSType = VxVmCommon.getOSType(object);

        blockSize = VxVmCommon.getBlockSize(object);

        // The data argument must be the table customizer; any other type fails this cast.
        ObTableViewCustomizer obTable = (ObTableViewCustomizer)data;
        obTable.setViewCustomizerId(getClass().getName());

        Vector rowHeader = obTable.getRowHeader();
        IData rowObj = null;
        // nothing to do without rows
        if (rowHeader != null && rowHeader.size() > 0) {
            rowObj = (IData)rowHeader.elementAt(0);
        } else {
            // With no row header the table is left untouched.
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

        vColumns.addElement(ctrlNameCol);
        vColumns.addElement(ctrlEnclosureCol);
        vColumns.addElement(ctrlPhysNameCol);
        vColumns.addElement(ctrlEnabledCol);
	
	String none = "-";

        // Rows are read by index from the row header up to the table's row count, and null entries
        // are skipped.
        for (int i=0; i< obTable.getRowCount(); i++) {
            rowObj = (IData)rowHeader.elementAt(i);

            if ( rowObj == null ) {
                continue;
            }

            Controller cntrl = null;

            try {
                cntrl = VmObjectFactory.createController(rowObj);
            } catch (InvalidTypeException e) {
                // A row that is not a controller ends the whole update, before any column is added
                // to the table.
                return;
            }


            // An empty name becomes a dash, for example "" is shown as "-".
            String name = checkForEmpty(cntrl.getName());

            if (ctrlNameCol != null) {
                ctrlNameCol.setValue(rowObj, name);
            }

            // Only the first enclosure of the controller is shown, stored as the object itself
            // rather than as text.
            Object enclosure = cntrl.getEnclosures().elementAt(0);
            if (ctrlEnclosureCol != null) {
                ctrlEnclosureCol.setValue(rowObj, enclosure);
            }

            String physname = checkForEmpty(cntrl.getPhysname());
            if (ctrlPhysNameCol != null) {
                ctrlPhysNameCol.setValue(rowObj, physname);
            }

            if (ctrlEnabledCol != null) {
                // The flag is shown as the localized yes or no text.
                boolean isEnabled = cntrl.getEnabled();
                if (isEnabled) {
                    ctrlEnabledCol.setValue(
                        rowObj, VxVmCommon.resource.getText("YES_ID"));
                }
                else {
                    ctrlEnabledCol.setValue(
                        rowObj, VxVmCommon.resource.getText("NO_ID"));
                }
            }
        }

        // add columns before setting renderers and widths
        for (int i=0; i<vColumns.size(); i++) {
            obTable.addColumn((ObTableColumn)vColumns.elementAt(i));
        }

        int iHGTSize = 0;

        String colName = null;

        if (ctrlNameCol != null) {
            colName = VxVmCommon.resource.getText("CTRL_NAME_ID");
            // The renderer is keyed by the same localized header text that was used to build the
            // name column.
            obTable.setColumnRenderer(
                               colName, nameCellRenderer);
            // Each width comes from the resource under the same key as the column's header and is
            // set as both the preferred and the current width.
            iHGTSize = VxVmCommon.resource.getColumnWidth("CTRL_NAME_ID");
            ctrlNameCol.setPreferredWidth(iHGTSize);
            ctrlNameCol.setWidth(iHGTSize);
        }

        if (ctrlPhysNameCol != null) {
            iHGTSize = VxVmCommon.resource.getColumnWidth("CTRL_ENCLOSURE_ID");
            ctrlEnclosureCol.setPreferredWidth(iHGTSize);
            ctrlEnclosureCol.setWidth(iHGTSize);
        }

        if (ctrlPhysNameCol != null) {
            iHGTSize = VxVmCommon.resource.getColumnWidth("CTRL_PHYSNAME_ID");
            ctrlPhysNameCol.setPreferredWidth(iHGTSize);
            ctrlPhysNameCol.setWidth(iHGTSize);
        }

        if (ctrlEnabledCol != null) {
            iHGTSize = VxVmCommon.resource.getColumnWidth("CTRL_ENABLED_ID");
            ctrlEnabledCol.setPreferredWidth(iHGTSize);
            ctrlEnabledCol.setWidth(iHGTSize);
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
