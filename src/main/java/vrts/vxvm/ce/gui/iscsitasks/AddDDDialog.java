package vrts.vxvm.ce.gui.iscsitasks;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.VLabel;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.objects2.IscsiDdsAddDd;
import vrts.vxvm.util.objects2.VmDomain;
import vrts.vxvm.util.objects2.VmDomainSet;
import vrts.vxvm.util.objects2.VmiSNS;
import vrts.util.resource.VLocalizedResource;

/**
 * Dialog that adds discovery domains from the iSNS server to a discovery domain set.
 */
public class AddDDDialog extends VDialog
{
    private static final long     serialVersionUID = 1L;

    private VmiSNS                iSNS;
    private VmDomainSet           dds;
    private Vector                selectedDDs      = new Vector();
    private List2ListPanel        list2list;

    /**
     * Constructor of this dialog that takes a dds object.
     */
    public AddDDDialog(VBaseFrame frame, VmDomainSet dds)
    {
        super(frame, VxVmCommon.resource.getText("AddDDDialog_Title"), false, false);

        this.dds  = dds;
        iSNS      = this.dds.getiSNS();

        // Initialize the top-level panel.
        VContentPanel rootPanel = new VContentPanel();

        // Set the layout manager for the panel.
        rootPanel.setLayout(new BorderLayout());

        // Add the label.
        String ddName = VxVmCommon.resource.getText("AddDDDialog_DDS") + this.dds.getName();
        VLabel name = new VLabel(ddName);
        rootPanel.add(name, BorderLayout.NORTH);

        // Get the list of all DDs belonged to iSNS.
        Vector DDList = iSNS.getDD();
        // Get the list of all DDs belonged to DDS.
        Vector DDs    = this.dds.getDD();
        // Offers only the iSNS domains not already in the set, matched by id; when the set has
        // none, the iSNS list itself is offered unfiltered.
        Vector DDS    = new Vector();
        if (DDs != null && DDs.size() > 0) {
            for (int i = 0; i < DDList.size(); i++) {
                VmDomain dd = (VmDomain)DDList.elementAt(i);
                boolean isExit = isDDExist(dd);
                if (!isExit) {
                    DDS.add(dd);
                }
            }
        }
        else {
            DDS = DDList;
        }
        // Add the list to list2list panel.
        list2list = new List2ListPanel();
        list2list.addList1Objects(DDS);

        // Set text descriptions for List1 and List2
        list2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_DD_LIST"));
        list2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_DD_LIST_DESCR"));

        list2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_DD_LIST"));
        list2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_DD_LIST_DESCR"));

        list2list.setPreferredSize(new Dimension(500, 250));

        rootPanel.add(list2list, BorderLayout.CENTER);

        // Set up the panels.
        setVContentPanel(rootPanel);
        setVActionPanel(new VActionPanel(true, false, false, true, false, true));

        // Do layout preparation for contained panels.
        pack();
    }

    /**
     * True when a domain with the same id is already in the set; the set's list is fetched again
     * on every call.
     */
    private boolean isDDExist(VmDomain dd)
    {
        boolean ret    = false;
        Vector  DDList = dds.getDD();

        for (int i = 0; i < DDList.size(); i++) {
            VmDomain obj = (VmDomain)DDList.elementAt(i);
            if (obj.getId().equals(dd.getId())) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Verify whether the user pressed OK but
     * did not specify any DDs yet.
     *
     * @return whether validation was successful.
     */

    private boolean checkValidation()
    {
        // On success, the DD id of each chosen domain is appended to selectedDDs; the vector is
        // never cleared, so a second OK press adds the ids again.
        boolean valid   = true;
        Vector laVec = list2list.getAllList2Objects();

        if(laVec == null || laVec.size() < 1) {
            VOptionPane.showMessageDialog(this,
                    VxVmCommon.resource.getUMIMessage("CreateDDSDialog_ERROR", VLocalizedResource.WARNING),
                    VxVmCommon.resource.getText("PRODUCT_NAME"),
                    VOptionPane.WARNING_MESSAGE);

            valid = false;
        } else {
            for (int i = 0; i < laVec.size(); i++) {
                VmDomain dd = (VmDomain)laVec.elementAt(i);
                if (dd != null) {
                    selectedDDs.add(new Integer(dd.getDDId()));
                }
            }
        }

        return valid;
    }

    /**
     * Validation fills selectedDDs, so it must run before performOperation.
     */
    protected void okAction(ActionEvent actionevent)
    {
        // Validate data before closing the dialog.
        if (!checkValidation()) {
            return;
        }

        setWaitCursor(true);

        performOperation();

        // The dialog closes even when the operation throws XError; the error is logged and shown.
        super.okAction(actionevent);

        setWaitCursor(false);
    }

    /**
     * Respond to the Help Button.
     */
    protected void helpAction(ActionEvent e)
    {
        VxVmCommon.showDocument("AddDDDialog");
    }

    protected void cancelAction(ActionEvent actionevent)
    {
        super.cancelAction(actionevent);
    }

    public void performOperation()
    {
        try {
            IscsiDdsAddDd addDD = new IscsiDdsAddDd(dds);
            addDD.setDDId(selectedDDs);
            addDD.doOperation();
        } catch (XError e) {
            Bug.log(e);
            VOptionPane.showMessageDialog(this,
                    e.getMessage(),
                    VxVmCommon.resource.getText("PRODUCT_NAME"),
                    VOptionPane.WARNING_MESSAGE);
        }
    }
}
