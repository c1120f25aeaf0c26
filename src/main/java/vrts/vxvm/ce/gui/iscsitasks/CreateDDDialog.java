/*
 * Collects a discovery domain name and an optional set of nodes, then asks the iSNS object to
 * create that domain. The constructor places a name row and a checkbox above a two-list picker
 * that starts disabled, and actionPerformed enables the picker only while the checkbox is ticked.
 * okAction validates the trimmed name, turns the picked VmNode objects into their names and calls
 * performOperation, which runs an IsnsCreateDd. Values pass between these steps through the
 * sDDName and selectedNodes fields, so performOperation depends on okAction setting them first.
 */
package vrts.vxvm.ce.gui.iscsitasks;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.ui.VLabel;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.objects2.IsnsCreateDd;
import vrts.vxvm.util.objects2.VmNode;
import vrts.vxvm.util.objects2.VmiSNS;
import vrts.util.resource.VLocalizedResource;

public class CreateDDDialog  extends VDialog implements ActionListener {

    private static final long serialVersionUID = 1L;
 
    /**
     * Supplies the nodes offered in the picker and is the target of the create operation.
     */
    private VmiSNS iSNS;
    private String sDDName ;
    /**
     * Filled by okAction with node name strings, not VmNode objects; it is empty rather than null
     * when the checkbox is off.
     */
    private Vector selectedNodes;

    // One row        
    private VLabel lblDDName =
         new VLabel(VxVmCommon.resource.getText("CreateDDDialog_DDNAME"));
    private VoTextField txtDDName = new VoTextField(20);

    // Add Discovery Nodes
    private VoCheckBox cbAddNodes = new VoCheckBox(VxVmCommon.resource.getText("CreateDDDialog_ADD"));
    /**
     * Checkbox state captured when OK is pressed, not tracked live.
     */
    private boolean bAddNodes;

    // Center-top: Add Nodes
    private List2ListPanel list2list;


    public CreateDDDialog(VBaseFrame frame,VmiSNS iSNS) {
	// Create the dialog
	super(frame, VxVmCommon.resource.getText("CreateDDDialog_TITLE"), false, false);
	

	this.iSNS = iSNS;

	// The name row and checkbox sit in NORTH and the picker in CENTER, so the picker takes any
	// extra space when the dialog grows.
	VContentPanel inputs = new VContentPanel();
	inputs.setLayout(new BorderLayout());

	JPanel topPanel = new JPanel(new GridBagLayout());
	GridBagConstraints gbc = new GridBagConstraints();
    
	int iRow = 0;

	gbc.gridx      = 0;
	gbc.gridy      = iRow;
	gbc.weightx    = 1.0;
	// The label is anchored EAST in column 0 so it sits right-aligned against the text field in
	// column 1.
	gbc.anchor     = GridBagConstraints.EAST;
	gbc.insets     = new Insets(0,0,0,0);
	topPanel.add(lblDDName, gbc);
	gbc.gridx      = 1;
	gbc.anchor     = GridBagConstraints.WEST;
	topPanel.add(txtDDName, gbc);

	iRow++;
	
	gbc.gridy    = iRow;
	gbc.anchor   = GridBagConstraints.WEST;
	// gridx is still 1 from the text field, so the checkbox lines up under the field; the 20-pixel
	// top inset separates it from the name row.
	gbc.insets     = new Insets(20,0,0,0);
	topPanel.add(cbAddNodes, gbc);
	cbAddNodes.addActionListener(this);

	inputs.add(topPanel, BorderLayout.NORTH);

	// Create the list-to-list
	list2list = new List2ListPanel();
	Vector allNodes = this.iSNS.getNodes();
	Vector avNodes = new Vector();
	if (allNodes != null && allNodes.size() > 0) {
	    for (int i = 0; i < allNodes.size(); i++) {
		VmNode tmp = (VmNode) allNodes.elementAt(i);
		if (tmp.getType() == 1L || tmp.getType() == 2L) {
		    avNodes.add(tmp);
		}
	    }
	}

	list2list.addList1Objects(allNodes);

	list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_NODE_LIST_BORDER_TITLE"));
	list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_NODE_LIST_BORDER_TITLE"));
	list2list.setPreferredSize(new Dimension(500, 250));
	inputs.add(list2list,BorderLayout.CENTER);

	lblDDName.setLabelFor(txtDDName);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CreateDDDialog_DDNAME"),lblDDName);
	lblDDName.getAccessibleContext().setAccessibleDescription(
	                          VxVmCommon.resource.getText("CreateDDDialog_DDNAME"));
	cbAddNodes.getAccessibleContext().setAccessibleDescription(
	                          VxVmCommon.resource.getText("CreateDDDialog_ADD"));
	list2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_NODE_LIST"));
	list2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_NODE_LIST_DESCR"));
	list2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_NODE_LIST"));
	list2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_NODE_LIST_DESCR"));	
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CreateDDDialog_ADD"),cbAddNodes);


	// The picker starts disabled, and only actionPerformed re-enables it, following the checkbox.
	list2list.setEnabled(false);

	this.setVContentPanel(inputs);
	this.setVActionPanel(new VActionPanel(true,false, false,true,false,true));	
	
	showGeneralInformation(true);
	setGeneralInformationText(VxVmCommon.resource.getText("CreateDDDialog_GENINFO"));

	// Sizes the dialog from preferred sizes, including the 500 by 250 picker.
	pack();


    }

    public void actionPerformed(ActionEvent e) {
	// The source check ignores events from any other component this listener might be attached to.
	if (e.getSource().equals(cbAddNodes) ) {
	    list2list.setEnabled(cbAddNodes.isSelected());
	}
    }

    /**
     * Only emptiness is checked; a name of three spaces arrives here as "" after trimming, so the
     * user sees a warning and false is returned.
     */
    private boolean validateDDName(String ddName) {
	if (ddName.length() == 0) {
	    VOptionPane.showMessageDialog(CreateDDDialog.this,
					  VxVmCommon.resource.getUMIMessage("CreateDDDialog_NONAME_ERROR",VLocalizedResource.WARNING),
					  VxVmCommon.resource.getText("PRODUCT_NAME"),
					  JOptionPane.WARNING_MESSAGE);
	    return false;
	}
	return true;
    }


    protected void okAction(java.awt.event.ActionEvent ae) {

	// Trimming first makes a whitespace-only entry fail validation.
	sDDName = txtDDName.getText().trim();
	if (!validateDDName(sDDName)) {
	    return;
	}
	// A fresh vector on each press keeps a retry after a failed attempt from carrying names over
	// from the earlier try.
	selectedNodes = new Vector();
	bAddNodes = cbAddNodes.isSelected();
	if (bAddNodes) {
	    Vector selList = list2list.getAllList2Objects();
	    // A ticked checkbox with nothing moved to the right-hand list is rejected, and the dialog
	    // stays open.
	    if (selList.size() < 1) {
		VOptionPane.showMessageDialog(CreateDDDialog.this,
					      VxVmCommon.resource.getUMIMessage("CreateDDDialog_ERROR",VLocalizedResource.WARNING),
					      VxVmCommon.resource.getText("PRODUCT_NAME"),
					      JOptionPane.WARNING_MESSAGE);
		return;
	    }
	    for (int i = 0; i < selList.size(); i++) {
		VmNode tmp = (VmNode) selList.elementAt(i);
		// Null entries are skipped, so selectedNodes can be shorter than selList.
		if (tmp != null) {
		    selectedNodes.add(tmp.getName());
		}

	    }
	}

	// The wait cursor is cleared after both success and a caught exception.
	setWaitCursor(true);
	// The dialog closes only if performOperation returns. Any exception that escapes it is logged
	// and shown, and the dialog stays open.
	try {
	    performOperation();
	    // Reached only when performOperation returns normally, so the dialog closes only after the
	    // domain was created.
	    super.okAction(ae);
	}catch (Exception e) {
	    Bug.log(e);
	    VOptionPane.showMessageDialog(CreateDDDialog.this,
					  e.getMessage(),
					  VxVmCommon.resource.getText("PRODUCT_NAME"),
					  JOptionPane.WARNING_MESSAGE);
	}
	setWaitCursor(false);
    
    }

    protected void helpAction(ActionEvent ae) {
	VxVmCommon.showDocument("CreateDDDialog");     
    }

    protected void cancelAction(ActionEvent ae) {
	super.cancelAction(ae);
    }


    /**
     * An XError from the server call is logged and rethrown, so okAction keeps the dialog open in
     * that case.
     */
    private void performOperation() throws Exception {
	try {
	    // The name and node names must be set on the operation before doOperation runs.
	    IsnsCreateDd op = new IsnsCreateDd(iSNS);
	    op.setDdName(sDDName);
	    op.setIscsiname(selectedNodes);
	    op.doOperation();
	} catch (XError ex) {
	    Bug.log(ex);
	    throw ex;
	}
    }
}
