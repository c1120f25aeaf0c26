/*
 * Shows a session's name above two tables, one of initiator adapters and one of target portals,
 * and on OK asks for a new iSCSI connection between the selected adapter and the selected portal.
 * Both tables are filled from the session's parent container while the constructor runs, and each
 * preselects its first row when it has any rows. okAction runs performOperation, which reads the
 * selected row of each table and builds an IscsiConnectionAdd. Two result codes produce an error
 * message box, other failure codes throw, and success returns quietly.
 */
package vrts.vxvm.ce.gui.iscsitasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VTable;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.InitiatorAdapterTableModel;
import vrts.vxvm.ce.gui.widgets.PortalTableModel;
import vrts.vxvm.ce.gui.widgets.renderers.TableNameCellRenderer;
import vrts.vxvm.util.objects2.IscsiConnectionAdd;
import vrts.vxvm.util.objects2.VmInitiatorAdapter;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPortal;
import vrts.vxvm.util.objects2.VmSession;
import vrts.util.resource.VLocalizedResource;

public class AddConnectionDialog extends VDialog
{
    private static final long     serialVersionUID = 1L;

    /**
     * Session the dialog acts on; its parent container supplies the rows of both tables, and it is
     * passed to IscsiConnectionAdd.
     */
    private VmSession             object;
    private VTable                adapterTable;
    private VTable                portalTable;
    /**
     * Never added to the layout; its preferred height sets the row height of both tables so rows
     * fit one line of label text.
     */
    private JLabel                label            = new JLabel("A");

    /**
     * Result codes compared with OperationResponse.getResult(); only this one and
     * CONNECTION_FAILED get a message box instead of an exception.
     */
    private static final long     TOO_MANY_CONNECTIONS  = 0x68600041L;
    private static final long     CONNECTION_FAILED     = 0x68600042L;

    /**
     * Constructor of this dialog that takes session object.
     */
    public AddConnectionDialog(VBaseFrame frame, VmSession object)
    {
        super(frame, VxVmCommon.resource.getText("AddConnectionDialog_TITLE"), false, false);

        this.object = object;

        Dimension labelDimension = label.getPreferredSize();

        VContentPanel p = new VContentPanel();

        // Session name.
        String name = VxVmCommon.resource.getText("AddConnectionDialog_NAME") + " " + this.object.getName();
        VLabel nameLabel = new VLabel(name);
        p.setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        p.add(nameLabel);

        // Adapter table.
        adapterTable = new VTable(new InitiatorAdapterTableModel());
        adapterTable.setRowHeight((int) labelDimension.getHeight());
        adapterTable.setRowSelectionAllowed(true);
        // Several contiguous rows can be selected, but performOperation reads only
        // getSelectedRow(), which is the first selected row.
        adapterTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        // The column is looked up by its header text, so this resource string must match the
        // column name that InitiatorAdapterTableModel reports, or JTable.getColumn throws
        // IllegalArgumentException.
        TableColumn col = adapterTable.getColumn(
            VxVmCommon.resource.getText("INITIATOR_ADAPTER_NAME_ID"));
        col.setPreferredWidth(500);

        adapterTable.setPreferredScrollableViewportSize(new Dimension(500, 150));

        // Set up the renderers.
        adapterTable.getColumnModel().getColumn(0).setCellRenderer(new TableNameCellRenderer());

        adapterTable.setShowGrid(true);

        // Get the objects for this table.
        updateAdapterTable();

        // Select first row by default.
        if (adapterTable.getRowCount() > 0) {
            // Preselection happens after updateAdapterTable so the row count reflects the loaded
            // data; if there are no rows, nothing is selected.
            adapterTable.setRowSelectionInterval(0, 0);
        }

        VScrollPane tscrollPane = new VScrollPane(adapterTable,
            ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        tscrollPane.setBorder(new TitledBorder(VxVmCommon.resource.getText("AddConnectionDialog_ADAPTER_LIST")));
        tscrollPane.setPreferredSize(new Dimension(500, 150));

        p.setConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, VGuiGlobals.insets_10_0_0_0, 0, 0);

        p.add(tscrollPane);

        // Portal table.
        portalTable = new VTable(new PortalTableModel());
        portalTable.setRowHeight((int) labelDimension.getHeight());
        portalTable.setRowSelectionAllowed(true);
        portalTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        // As with the adapter table, this header text must match the name PortalTableModel gives
        // its column.
        TableColumn col1 = portalTable.getColumn(
            VxVmCommon.resource.getText("PORTAL_NAME_ID"));
        col1.setPreferredWidth(500);

        portalTable.setPreferredScrollableViewportSize(new Dimension(500, 150));

        // Set up the renderers.
        portalTable.getColumnModel().getColumn(0).setCellRenderer(new TableNameCellRenderer());

        portalTable.setShowGrid(true);

        // Get the objects for this table.
        updatePortalTable();

        // Select first row by default.
        if (portalTable.getRowCount() > 0) {
            // Same default as the adapter table, so OK works without the user picking a portal.
            portalTable.setRowSelectionInterval(0, 0);
        }

        VScrollPane tscrollPane1 = new VScrollPane(portalTable,
            ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        tscrollPane1.setBorder(new TitledBorder(VxVmCommon.resource.getText("AddConnectionDialog_PORTAL_LIST")));
        tscrollPane1.setPreferredSize(new Dimension(500, 150));

        p.setConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, VGuiGlobals.insets_10_0_0_0, 0, 0);

        p.add(tscrollPane1);

        // Set up the panels.
        setVContentPanel(p);
        // The OK, Cancel and Help buttons of this panel call okAction, cancelAction and helpAction
        // below.
        setVActionPanel(new VActionPanel(true, false, false, true, false, true));

        // Do layout preparation for contained panels.
        pack();
    }

    /**
     * Converts each raw IData from getAdapters into a VmInitiatorAdapter. An entry the factory
     * rejects with InvalidTypeException is logged and left out, so the table can have fewer rows
     * than there were raw objects.
     */
    public final void updateAdapterTable()
    {
        Vector initiatoradapters = new Vector();

        Vector vObjs = getAdapters();
        for (int i = 0; i < vObjs.size(); i++) {
            try {
                initiatoradapters.add(VmObjectFactory.createInitiatoradapter(
                    (IData) vObjs.elementAt(i)));
            } catch (InvalidTypeException e) {
                Bug.log(e);
            }
        }

        InitiatorAdapterTableModel model = (InitiatorAdapterTableModel) adapterTable.getModel();
        // The model is sized and its rows are added before any setValueAt, because setValueAt
        // writes into rows 0..n-1. For example, with three raw objects of which one is rejected,
        // two rows are created and filled at indexes 0 and 1.
        model.sendDataSize(initiatoradapters.size());
        model.addRows(initiatoradapters.size());

        for (int i = 0; i < initiatoradapters.size(); i++) {
            model.setValueAt(initiatoradapters.elementAt(i), i, 0);
        }
    }

    /**
     * Same steps as updateAdapterTable but for VmPortal objects from getPortals; rejected entries
     * are dropped without a log entry.
     */
    public final void updatePortalTable()
    {
        Vector portals = new Vector();

        Vector vObjs = getPortals();
        for (int i = 0; i < vObjs.size(); i++) {
            try {
                portals.add(VmObjectFactory.createPortal(
                    (IData) vObjs.elementAt(i)));
            } catch (InvalidTypeException e) {
            }
        }

        PortalTableModel model = (PortalTableModel) portalTable.getModel();
        model.sendDataSize(portals.size());
        model.addRows(portals.size());

        for (int i = 0; i < portals.size(); i++) {
            model.setValueAt(portals.elementAt(i), i, 0);
        }
    }


    /**
     * Returns every initiator adapter object in the session's parent container; on XError it logs
     * the error and returns an empty Vector, which leaves the table empty.
     */
    private Vector getAdapters()
    {
        Vector adapters = new Vector();
        try {
            IContainer cont = object.getIData().getParentContainer();
            adapters = cont.getObjects("vrts_iscsi_initiatoradapter");
        } catch (XError e) {
            Bug.log(e);
        }
        return adapters;
    }

    /**
     * Walks session to its first target parent, then to that target's first portal group child,
     * and returns all portal children of that group. Only the first target and the first portal
     * group are used; on XError the error is logged and the result is empty.
     */
    private Vector getPortals()
    {
        Vector portals = new Vector();
        String portal = "vrts_iscsi_target";
        try {
            IContainer cont = object.getIData().getParentContainer();
            IData heba = (IData)cont.getObjects(
                object.getIData().getParents(portal)).firstElement();
            IData geba = (IData)cont.getObjects(
                heba.getChildren("vrts_iscsi_portalgroup")).firstElement();
            portals = cont.getObjects(geba.getChildren("vrts_iscsi_portal"));
        } catch (XError e) {
            Bug.log(e);
        }
        return portals;
    }


    protected final void okAction(ActionEvent e)
    {
        setWaitCursor(true);

        // super.okAction is reached only when performOperation returns normally, so any exception
        // keeps the dialog open. Because the catch covers every Exception, the wait cursor is
        // reset on both paths.
        try {
            performOperation();
            super.okAction(e);
        } catch(Exception err) {
            Bug.log(err);
        }

        setWaitCursor(false);
    }

    protected final void helpAction(ActionEvent e)
    {
        VxVmCommon.showDocument("AddConnectionDialog");
    }

    protected final void cancelAction(ActionEvent e)
    {
        super.cancelAction(e);
    }

    private void performOperation() throws Exception
    {
        // Both lookups use the current selection, which the constructor defaults to row 0 of each
        // table.
        int row = adapterTable.getSelectedRow();
        VmInitiatorAdapter adapter = (VmInitiatorAdapter)adapterTable.getValueAt(row, 0);
        String name = adapter.getName();

        int row1 = portalTable.getSelectedRow();
        VmPortal portal = (VmPortal)portalTable.getValueAt(row1, 0);
        String p = portal.getName();

        try {
            IscsiConnectionAdd addConnection = new IscsiConnectionAdd(object);
            addConnection.setInitiatorAdapterName(name);
            // The port is always set to -1; only the adapter name and the portal name vary with
            // the user's choice.
            addConnection.setInitiatorAdapterPort(-1);
            addConnection.setTargetPortal(p);
            Bug.log("addConnection = "+ addConnection + (addConnection.getInputPropertySet()));
            OperationResponse ret = addConnection.doOperation();

            // Failure codes other than the two handled below throw, so okAction keeps the dialog
            // open.
            if(ret.isOperationSuccess())
                return;

            // Both handled codes show an error box and then return normally, so okAction goes on
            // to super.okAction just as it does on success.
            if (ret.getResult() == TOO_MANY_CONNECTIONS) {
                String errMessage = VxVmCommon.resource.getText(
                    "AddConnectionDialog_TOO_MANY_CONNECTIONS_ERROR");
                VOptionPane.showMessageDialog(this,
                     VxVmCommon.resource.getUMIMessage(
                         "AddConnectionDialog_TOO_MANY_CONNECTIONS_ERROR", errMessage, VLocalizedResource.ERROR),
                     VxVmCommon.resource.getText("PRODUCT_NAME"),
                     JOptionPane.OK_OPTION);
            } else if (ret.getResult() == CONNECTION_FAILED) {
                // The resource pattern is filled with the session name through MessageFormat.
                String errMessage = MessageFormat.format(
                    VxVmCommon.resource.getText("AddConnectionDialog_CONNECTION_FAILED_ERROR"),
                    object.getName());
                VOptionPane.showMessageDialog(this,
                     VxVmCommon.resource.getUMIMessage(
                         "AddConnectionDialog_CONNECTION_FAILED_ERROR", errMessage, VLocalizedResource.ERROR),
                     VxVmCommon.resource.getText("PRODUCT_NAME"),
                     JOptionPane.OK_OPTION);
            } else {
                throw new Exception("Add connection failed with result " + ret.getResult());
            }

        } catch (XError e) {
          // Rethrown after logging so that okAction's catch sees it and skips super.okAction.
          Bug.log(e);
          throw e;
        }
    }
}
