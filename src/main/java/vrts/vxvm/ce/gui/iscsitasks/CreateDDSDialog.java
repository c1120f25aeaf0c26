/*
 * Collects a discovery domain set name and an optional group of existing discovery domains, then
 * asks the iSNS object to create the set. The constructor fills a two-list picker with domains
 * built from the iSNS object's "vrts_iscsi_dd" objects, and the picker stays disabled until the
 * checkbox is ticked. okAction validates the trimmed name, turns the picked VmDomain objects into
 * Integer ids and calls performOperation, which runs an IsnsCreateDds. The name and id list pass
 * through the sDDSName and selectedDDs fields, which okAction sets before calling
 * performOperation.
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
import vrts.vxvm.util.objects2.IsnsCreateDds;
import vrts.vxvm.util.objects2.VmDomain;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmiSNS;
import vrts.util.resource.VLocalizedResource;

public class CreateDDSDialog  extends VDialog implements ActionListener {

    private static final long serialVersionUID = 1L;
 
    /**
     * Source of the domain objects offered in the picker and target of the create operation.
     */
    private VmiSNS iSNS;
    private String sDDSName ;
    /**
     * Holds Integer domain ids, not VmDomain objects, and stays empty when the checkbox is off.
     */
    private Vector selectedDDs;

    // One row        
    private VLabel lblDDSName =
         new VLabel(VxVmCommon.resource.getText("CreateDDSDialog_DDSNAME"));
    private VoTextField txtDDSName = new VoTextField(20);

    // Add Discovery Domains
    private VoCheckBox cbAddDDs = new VoCheckBox(VxVmCommon.resource.getText("CreateDDSDialog_ADD"));
    /**
     * Captured from the checkbox only when OK is pressed.
     */
    private boolean bAddDDs;

    // Center-top: Add Discovery Domains
    private List2ListPanel list2list;


    public CreateDDSDialog(VBaseFrame frame,VmiSNS iSNS) {
	// Create the dialog
	super(frame, VxVmCommon.resource.getText("CreateDDSDialog_TITLE"), false, false);
	

	this.iSNS = iSNS;

	VContentPanel inputs = new VContentPanel();
	inputs.setLayout(new BorderLayout());

	JPanel topPanel = new JPanel(new GridBagLayout());
	GridBagConstraints gbc = new GridBagConstraints();
    
	int iRow = 0;

	gbc.gridx      = 0;
	gbc.gridy      = iRow;
	gbc.weightx    = 1.0;
	gbc.anchor     = GridBagConstraints.EAST;
	gbc.insets     = new Insets(0,0,0,0);
	topPanel.add(lblDDSName, gbc);
	gbc.gridx      = 1;
	gbc.anchor     = GridBagConstraints.WEST;
	topPanel.add(txtDDSName, gbc);

	iRow++;
	
	gbc.gridy    = iRow;
	gbc.anchor   = GridBagConstraints.WEST;
	// gridx is still 1 from the text field, so the checkbox lines up under it, 20 pixels below.
	gbc.insets     = new Insets(20,0,0,0);
	topPanel.add(cbAddDDs, gbc);
	cbAddDDs.addActionListener(this);

	inputs.add(topPanel, BorderLayout.NORTH);

	// Create the list-to-list
	list2list = new List2ListPanel();
	// Fetches the iSNS object's data of type "vrts_iscsi_dd" and wraps it as domain objects that
	// fill the left-hand list.
	Vector allDDs = VmObjectFactory.createDDs(VxVmCommon.getObjects(this.iSNS.getIData(), "vrts_iscsi_dd"));
	list2list.addList1Objects(allDDs);

	list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_NODE_LIST_BORDER_TITLE"));
	list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_NODE_LIST_BORDER_TITLE"));
	list2list.setPreferredSize(new Dimension(500, 250));
	inputs.add(list2list,BorderLayout.CENTER);

	lblDDSName.setLabelFor(txtDDSName);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CreateDDSDialog_DDSNAME"),lblDDSName);
	lblDDSName.getAccessibleContext().setAccessibleDescription(
	                          VxVmCommon.resource.getText("CreateDDSDialog_DDSNAME"));
	cbAddDDs.getAccessibleContext().setAccessibleDescription(
	                          VxVmCommon.resource.getText("CreateDDSDialog_ADD"));
	list2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_DD_LIST"));
	list2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_DD_LIST_DESCR"));
	list2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_DD_LIST"));
	list2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_DD_LIST_DESCR"));	
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CreateDDSDialog_ADD"),cbAddDDs);


	// Disabled until actionPerformed sees the checkbox ticked.
	list2list.setEnabled(false);

	this.setVContentPanel(inputs);
	this.setVActionPanel(new VActionPanel(true,false, false,true,false,true));	
	
	showGeneralInformation(true);
	setGeneralInformationText(VxVmCommon.resource.getText("CreateDDSDialog_GENINFO"));

	pack();


    }

    public void actionPerformed(ActionEvent e) {
	// Enabling follows isSelected, so unticking disables the picker again, but items already moved
	// right remain in it.
	if (e.getSource().equals(cbAddDDs) ) {
	    list2list.setEnabled(cbAddDDs.isSelected());
	}
    }

    /**
     * Only an empty name is rejected, with a warning; after trimming, "  " counts as empty.
     */
    private boolean validateDDSName(String ddsName) {
	if (ddsName.length() == 0) {
	    VOptionPane.showMessageDialog(CreateDDSDialog.this,
					  VxVmCommon.resource.getUMIMessage("CreateDDSDialog_NONAME_ERROR_UMI",VLocalizedResource.WARNING),
					  VxVmCommon.resource.getText("PRODUCT_NAME"),
					  JOptionPane.WARNING_MESSAGE);
	    return false;
	}
	return true;
    }


    protected void okAction(java.awt.event.ActionEvent ae) {

	sDDSName = txtDDSName.getText().trim();
	if (!validateDDSName(sDDSName)) {
	    return;
	}
	// Rebuilt on every press so a retry does not keep ids from an earlier attempt.
	selectedDDs = new Vector();
	bAddDDs = cbAddDDs.isSelected();
	if (bAddDDs) {
	    Vector selList = list2list.getAllList2Objects();
	    // Ticking the checkbox without choosing any domain is refused, and the dialog stays open.
	    if (selList.size() < 1) {
		VOptionPane.showMessageDialog(CreateDDSDialog.this,
					      VxVmCommon.resource.getUMIMessage("CreateDDSDialog_ERROR",VLocalizedResource.WARNING),
					      VxVmCommon.resource.getText("PRODUCT_NAME"),
					      JOptionPane.WARNING_MESSAGE);
		return;
	    }
	    for (int i = 0; i < selList.size(); i++) {
		VmDomain tmp = (VmDomain) selList.elementAt(i);
		if (tmp != null) {
		    // Each selected domain is reduced to its id, boxed as Integer; null entries are
		    // skipped.
		    selectedDDs.add(new Integer(tmp.getDDId()));
		}

	    }
	}

	setWaitCursor(true);
	// The dialog closes only if performOperation returns. An exception here is only logged; an
	// XError has already been shown by performOperation.
	try {
	    performOperation();
	    super.okAction(ae);
	}catch (Exception e) {
	    Bug.log(e);
	}
	// Runs after both success and a caught exception, so the cursor is restored in either case.
	setWaitCursor(false);
    
    }

    protected void helpAction(ActionEvent ae) {
	VxVmCommon.showDocument("CreateDDSDialog");     
    }

    protected void cancelAction(ActionEvent ae) {
	super.cancelAction(ae);
    }


    /**
     * An XError from doOperation is shown to the user and thrown again, so okAction keeps the
     * dialog open.
     */
    private void performOperation() throws Exception {
	try {
	    // The set name and the id list must be set on the operation before doOperation runs.
	    IsnsCreateDds op = new IsnsCreateDds(iSNS);
	    op.setDdsName(sDDSName);
	    op.setDdid(selectedDDs);
	    op.doOperation();
	} catch (XError ex) {
	    // errors from the operation are shown, then passed on to the caller
	    VOptionPane.showMessageDialog(CreateDDSDialog.this,
					  ex.getMessage(),
					  VxVmCommon.resource.getText("PRODUCT_NAME"),
					  JOptionPane.WARNING_MESSAGE);
	    // Rethrowing stops okAction before super.okAction, which keeps the dialog open for
	    // correction.
	    throw ex;
	}
    }
}
