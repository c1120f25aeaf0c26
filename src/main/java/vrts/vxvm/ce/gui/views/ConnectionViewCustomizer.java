package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareLunNames;
import vrts.vxvm.ce.gui.util.VmCompareSize;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.util.objects2.VmConnection;
import vrts.vxvm.util.objects2.VmObjectFactory;

/** This class customizes the connection view.  The view customizer
 * defines the look and feel of the view grid. This includes defining
 * the columns in the grid, renderers, comparators and the default
 * sort column.
 * The columns in the grid are reloaded and the rows are repopulated
 * each time update() is called.
 */
public class ConnectionViewCustomizer implements ICustomize {
    private Vector vColumns = null;

    private NameCellRenderer nameCellRenderer = new NameCellRenderer();

    private VmCompareSize sizeComparator = new VmCompareSize();

    private VmCompareLunNames nameComparator = new VmCompareLunNames();

    private ObTableColumn connectionNameCol = new ObTableColumn(
            VxVmCommon.resource.getText("CONNECTION_NAME_ID"));

    private ObTableColumn connectionInitiatorAddressCol = new ObTableColumn(
            VxVmCommon.resource.getText("CONNECTION_INITIATOR_ADDRESS_ID"));

    private ObTableColumn connectionInitiatorSocketCol = new ObTableColumn(
            VxVmCommon.resource.getText("CONNECTION_INITIATOR_SOCKET_ID"));

    private ObTableColumn connectionStateCol = new ObTableColumn(
            VxVmCommon.resource.getText("CONNECTION_STATE_ID"));

    private ObTableColumn connectionTargetAddressCol = new ObTableColumn(
            VxVmCommon.resource.getText("CONNECTION_TARGET_ADDRESS_ID"));

    private ObTableColumn connectionTargetSocketCol = new ObTableColumn(
            VxVmCommon.resource.getText("CONNECTION_TARGET_SOCKET_ID"));

    private ObTableColumn connectionAdapterUniqueCol = new ObTableColumn(
            VxVmCommon.resource.getText("CONNECTION_TARGET_ADAPTER_UNIQUE_ID"));

    private ObTableColumn connectionAdapterSpecificCol = new ObTableColumn(
            VxVmCommon.resource
                    .getText("CONNECTION_TARGET_ADAPTER_SPECIFIC_ID"));

    public final void update(IData obj, Object customizerObject) {
        String objectName = null;
        String connectionInitiatorAddressData = null;
        String connectionInitiatorSocketData = null;
        String connectionStateData = null;
        String connectionTargetAddressData = null;
        String connectionTargetSocketData = null;
        String connectionAdapterUniqueIDData = null;
        String connectionAdapterSpecificIDData = null;

        ObTableViewCustomizer customizer = (ObTableViewCustomizer) customizerObject;

        // This is how we associate this customizer object with a view
        customizer.setViewCustomizerId(this.getClass().getName());

        Vector obVector = customizer.getRowHeader();
        // With no row objects the method returns before any columns are added.
        if (obVector == null || obVector.size() <= 0)
            return;

        IData obData = (IData) obVector.elementAt(0);

        // If we are dealing with a generic node that contains child objects
        // like connections, set data
        // to the first element.
        if (VxVmCommon.isGenericGroup(obj))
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
        vColumns.addElement(connectionNameCol);
        vColumns.addElement(connectionInitiatorAddressCol);
        vColumns.addElement(connectionInitiatorSocketCol);
        vColumns.addElement(connectionStateCol);
        vColumns.addElement(connectionTargetAddressCol);
        vColumns.addElement(connectionTargetSocketCol);
        vColumns.addElement(connectionAdapterUniqueCol);
        vColumns.addElement(connectionAdapterSpecificCol);

        IData item = null;

        /** The following replaces empty strings with "-".
         * Empty string in data column disappers the data cell and it will create
         * problem when user tries to drop data into that cell.  The following code
         * is done to resolve this.
         */
        String emptyStr = "-";
        // For each row, add the data to the columns.

        for (int i = 0; i < customizer.getRowCount(); i++) {
            VmConnection connection;

            // Get the object from the object browser
            item = (IData) obVector.elementAt(i);
            if (item == null)
                continue;
            try {
                // A row that cannot be turned into a connection ends the whole update. Earlier
                // rows keep their values, but no columns, renderer, comparator or default sort are
                // set.
                connection = VmObjectFactory.createConnection(item);
            } catch (InvalidTypeException ex) {
                return;
            }

            // Now the columns can be loaded
            // column 1 (connection name)
            objectName = connection.getName();

            objectName = checkForEmpty(objectName);

            if (connectionNameCol != null)
                connectionNameCol.setValue(item, objectName);

            connectionInitiatorAddressData = connection.getInitatorAddress();

            connectionInitiatorAddressData = checkForEmpty(connectionInitiatorAddressData);

            if (connectionInitiatorAddressCol != null) {
                connectionInitiatorAddressCol.setValue(item,
                        connectionInitiatorAddressData);
            }

            // The numeric socket always gives a non-empty string such as "0", so this
            // checkForEmpty never yields "-".
            connectionInitiatorSocketData = Long.valueOf(
                    connection.getInitiatorSocket()).toString();

            connectionInitiatorSocketData = checkForEmpty(connectionInitiatorSocketData);

            if (connectionInitiatorSocketCol != null) {
                connectionInitiatorSocketCol.setValue(item,
                        connectionInitiatorSocketData);
            }

            connectionStateData = connection.getState();

            connectionStateData = checkForEmpty(connectionStateData);

            if (connectionStateCol != null)
                connectionStateCol.setValue(item, connectionStateData);

            // Unlike the other text columns, the target address is not passed through
            // checkForEmpty, so an empty value is stored as is.
            connectionTargetAddressData = connection.getTargetAddress();

            if (connectionTargetAddressCol != null)
                connectionTargetAddressCol.setValue(item,
                        connectionTargetAddressData);

            connectionTargetSocketData = Long.valueOf(
                    connection.getTargetSocket()).toString();

            connectionTargetSocketData = checkForEmpty(connectionTargetSocketData);

            if (connectionTargetSocketCol != null) {
                connectionTargetSocketCol.setValue(item,
                        connectionTargetSocketData);
            }

            connectionAdapterUniqueIDData = connection.getAdapterUniqueID();

            connectionAdapterUniqueIDData = checkForEmpty(connectionAdapterUniqueIDData);

            if (connectionAdapterUniqueCol != null) {
                connectionAdapterUniqueCol.setValue(item,
                        connectionAdapterUniqueIDData);
            }

            connectionAdapterSpecificIDData = connection.getAdapterSpecificID();

            connectionAdapterSpecificIDData = checkForEmpty(connectionAdapterSpecificIDData);

            if (connectionAdapterSpecificCol != null) {
                connectionAdapterSpecificCol.setValue(item,
                        connectionAdapterSpecificIDData);
            }
        } // end looping through the loaded vector of row values

        // Add the columns into the grid view
        for (int i = 0; i < vColumns.size(); i++)
            customizer.addColumn((ObTableColumn) vColumns.elementAt(i));

        // Set the column renderers into the grid view
        if (connectionNameCol != null) {
            // The renderer, comparator and default sort column are looked up by the name column's
            // header text; this key must match the one used to build the column.
            customizer.setColumnRenderer(VxVmCommon.resource
                    .getText("CONNECTION_NAME_ID"), nameCellRenderer);
            customizer.setComparator(VxVmCommon.resource
                    .getText("CONNECTION_NAME_ID"), nameComparator);
            customizer.setDefaultSortColumn(VxVmCommon.resource
                    .getText("CONNECTION_NAME_ID"));
        }
    }

    /**
     * This is used to replace an empty string with "-", as an empty cell
     * value breaks data dropping and sorting.
     */
    private String checkForEmpty(String str) {
        // Precondition: str must not be null. Zero-length input becomes "-".
        if (str.length() < 1)
            return "-";
        return str;
    }
}
