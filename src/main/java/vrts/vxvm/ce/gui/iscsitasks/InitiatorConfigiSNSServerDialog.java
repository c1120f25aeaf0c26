/*
 * Lets the user add an iSNS server address to an initiator, or remove one from the initiator's
 * current list. The constructor fetches the current servers through updateServerList and builds
 * the layout. It then chooses Add or Remove from the list size. The two radio buttons share one
 * ButtonGroup, and through actionPerformed they switch the new-server entry field on and off.
 * okAction first runs checkValidation, then runs the add or remove command against the shared
 * VmInitiator, and calls super.okAction only if that command did not throw.
 */
package vrts.vxvm.ce.gui.iscsitasks;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.ui.VLabel;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextField;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.util.objects2.IsnsAddIsnsServer;
import vrts.vxvm.util.objects2.IsnsListIsnsServer;
import vrts.vxvm.util.objects2.IsnsRemoveIsnsServer;
import vrts.vxvm.util.objects2.VmInitiator;
import vrts.util.resource.VLocalizedResource;

/**
 * Listens to its own Add and Remove radio buttons, so that the entry field follows whichever
 * operation is chosen.
 */
public class InitiatorConfigiSNSServerDialog extends VDialog implements ActionListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Initiator whose name is shown in the header; it is passed to the list, add and remove
	 * commands.
	 */
	private VmInitiator object;
	/**
	 * Entry field 30 columns wide; its trimmed text is checked in checkValidation and sent by
	 * performAddOperation.
	 */
	private VTextField txtNew = new VTextField(null, 30);
	private ImageList serversList;
	private VoRadioButton addRBttn = new VoRadioButton(VxVmCommon.resource
			.getText("InitiatorConfigiSNSServerDialog_ADD"),
			false);
	private VoRadioButton removeRBttn = new VoRadioButton(VxVmCommon.resource
			.getText("InitiatorConfigiSNSServerDialog_REMOVE"),false);
	/**
	 * Makes Add and Remove mutually exclusive, so okAction can test addRBttn alone to pick the
	 * operation.
	 */
	private ButtonGroup bgDL = new ButtonGroup();
	VLabel lblNew = new VLabel(VxVmCommon.resource
			.getText("InitiatorConfigiSNSServerDialog_NEW_SERVER"));	
	VContentPanel newServerPnl = new VContentPanel();
	
	/**
	 * iSNS server configuration dialog
	 * @param parentFrame
	 * @param obj
	 */
	public InitiatorConfigiSNSServerDialog(VBaseFrame parentFrame,
			VmInitiator obj) {
		super(parentFrame, VxVmCommon.resource
				.getText("InitiatorConfigiSNSServerDialog_TITLE"), false, false);
		this.object = obj;
		VContentPanel topPanel = new VContentPanel();
		topPanel.setLayout(new BorderLayout());
		VContentPanel pnlMain = new VContentPanel();
		VContentPanel crPnl = new VContentPanel();
		VLabel lblInit = new VLabel(VxVmCommon.resource
				.getText("InitiatorSharedSecretDialog_NAME"));
		VLabel lblInitName = new VLabel(this.object.getName());
		crPnl.setConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				VGuiGlobals.insets_4_0_0_0, 0, 0);
		crPnl.add(lblInit);

		crPnl.setConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				VGuiGlobals.insets_4_4_0_0, 0, 0);
		crPnl.add(lblInitName);

		crPnl.placeSeparator(8, 8);
		topPanel.add(crPnl, BorderLayout.NORTH);

		// list panel
		VPanel pnlListMain = new VPanel(new BorderLayout());

		serversList = new ImageList(VxVmImages.ISNS_SMALL);
		serversList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		serversList.setBorder(new EmptyBorder(0, 4, 0, 0));
		VScrollPane pnlServers = new VScrollPane(serversList);
		pnlServers.setBorder(new TitledBorder(VxVmCommon.resource
				.getText("InitiatorConfigiSNSServerDialog_SERVERS")));
		pnlServers.setPreferredSize(new Dimension(280, 140));
		pnlListMain.add(pnlServers, BorderLayout.CENTER);
		// The list has to be filled before the radio state is chosen, because both choices below
		// depend on its size.
		updateServerList();

		bgDL.add(addRBttn); // add radiobuttons to the button group
		bgDL.add(removeRBttn);
		
		addRBttn.addActionListener(this);     // add ActionListeners to each to enable/disable the new server panel
		removeRBttn.addActionListener (this);
		
		// Select ADD if ISNS list is empty.		
		if (serversList.getModel().getSize() > 0){
			removeRBttn.setSelected(true);
		}
		else {
			removeRBttn.setSelected(false);
			removeRBttn.setEnabled(false);
			addRBttn.setSelected(true);
		}
		
		// Eight equal rows hold only two buttons, so the buttons sit in the top two rows and each
		// takes one eighth of the panel height.
		JPanel pnlRBs = new JPanel(new GridLayout(8, 1));
		pnlRBs.add(addRBttn);
		pnlRBs.add(removeRBttn);
		
		JPanel pnlASR = new JPanel(new GridBagLayout());
		
		// Define panel for Add / Remove radio buttons.
		pnlASR.add(pnlRBs, new GridBagConstraints(0, 0, 1, 1, 1, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(10, 10, 10, 0), 0, 0));
		
		pnlASR.add(pnlServers, new GridBagConstraints(1, 0, 1, 1, 1, 1,
				GridBagConstraints.SOUTHEAST, GridBagConstraints.BOTH,
				new Insets(10, 10, 10, 0), 0, 0));		

		// Mnemonics of Accessibility.
		MnemonicUtil.setMnemonicToControl(
				VxVmCommon.resource.getMnemonic("InitiatorConfigiSNSServerDialog_ADD"),addRBttn);
		MnemonicUtil.setMnemonicToControl(
				VxVmCommon.resource.getMnemonic("InitiatorConfigiSNSServerDialog_REMOVE"),removeRBttn);

		// set accessible Descriptions for all interacting components
		// on Config iSNS server panel
		addRBttn.getAccessibleContext().setAccessibleDescription((VxVmCommon.resource.getText("InitiatorConfigiSNSServerDialog_ADD")));       
		removeRBttn.getAccessibleContext().setAccessibleDescription((VxVmCommon.resource.getText("InitiatorConfigiSNSServerDialog_REMOVE")));

		lblNew.setLabelFor(txtNew);
		MnemonicUtil.setMnemonicToControl(
				VxVmCommon.resource.getMnemonic("InitiatorConfigiSNSServerDialog_NEW_SERVER"),lblNew);
		
		lblNew.getAccessibleContext().setAccessibleDescription((VxVmCommon.resource.getText("InitiatorSetAllIpsecTunnelAddressesDialog_DESTINATION")));
				
		// Define panel for name and EditBox.
		VContentPanel pnlEdit = new VContentPanel();
		pnlEdit.setConstraints(0, 0, 1 , 1 , 0.0d , 0.0d, 
				GridBagConstraints.WEST ,
				GridBagConstraints.NONE ,
				VGuiGlobals.insets_5_0_0_0, 0, 0);				
		pnlEdit.add(lblNew);
		pnlEdit.setConstraints(1, 0, 1 , 1 , 0.0d , 0.0d, 
				GridBagConstraints.WEST ,
				GridBagConstraints.NONE ,
				VGuiGlobals.insets_5_0_0_0, 0, 0);				
		pnlEdit.add(txtNew);
		
		JPanel pnlNewEdit = new JPanel();
		pnlNewEdit.setBorder(new EtchedBorder());   // border around new server panel
		pnlNewEdit.add(pnlEdit);
		
		pnlMain.add(pnlASR, new GridBagConstraints(0, 0, 1, 1, 1, 1,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));

		pnlMain.add(pnlNewEdit, new GridBagConstraints(0, 1, 1, 1, 1, 1,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
						
		topPanel.add(pnlMain, BorderLayout.CENTER);
		setVContentPanel(topPanel);

		VActionPanel vp = new VActionPanel(true, false, false, true, false,	true);
		setVActionPanel(vp);
		vp.setCancelLabel(VxVmCommon.resource.getText("CLOSE_BTN_ID"));
				
		// Initialise default state of the dialog
		if (serversList.getModel().getSize() == 0){
			removeRBttn.setSelected(false);
			removeRBttn.setEnabled(false);									
		}
		else {
			serversList.setSelectedIndex(0);
			removeRBttn.setSelected(true);	
			setServerPnlEmable(false);			
		}
					
		pack();
	}
	
	/**
	 * Turns the label and the text field on or off together, setting both enabled and editable, so
	 * a disabled field cannot take typing.
	 */
	private void setServerPnlEmable(boolean enable){
		lblNew.setEnabled(enable);
		txtNew.setEnabled(enable);
		txtNew.setEditable(enable);		
	}
	
	protected void okAction(ActionEvent aEvent) {

		// Returning before setWaitCursor means a rejected Add never shows the wait cursor.
		if ( ! checkValidation() ){
			return;
		}
		
		setWaitCursor(true);

		// Failures of the add or remove command are XErrors, which are logged and reported inside
		// perform*Operation and then rethrown, so such a failure does not reach super.okAction.
		try {
			
			if (addRBttn.isSelected()) {
				performAddOperation();
			} else {
				performRemoveOperation();
			}
			// Runs only after the add or remove command returns without throwing.
			setServerPnlEmable(false);			
			super.okAction(aEvent);
		} catch (Exception e) {
			Bug.log(e);
		}
		setWaitCursor(false);
	}
	
	
	/**
	 * Enables the new server panel only when Add is selected.
	 */
	public void actionPerformed(ActionEvent e) {
		// The source decides the state: Add enables the entry field and Remove disables it. Other
		// sources are ignored.
		if( e.getSource().equals(addRBttn) ){
			setServerPnlEmable(true);
		}
		else if( e.getSource().equals(removeRBttn)){
			setServerPnlEmable(false);			
		}
	}
	
	protected void helpAction(ActionEvent aEvent){
	    VxVmCommon.showDocument("InitiatorConfigiSNSServerDialog");
	}
	
	protected void cancelAction(ActionEvent aEvent) {
		super.cancelAction(aEvent);
	}
	/**
	 * @return boolean
	 */
	private boolean checkValidation() {
		// Only an Add with blank text fails; for example, "   " trims to length 0 and raises the
		// warning. A Remove always passes.
		boolean flagReturn = true;
		if( addRBttn.isSelected() && txtNew.getText().trim().length() == 0 ){
			String strUmiMessage = VxVmCommon.resource
					.getText("InitiatorConfigiSNSServerDialog_ADD_ERROR");
			// The plain text is passed, with its key and the WARNING level, to getUMIMessage, and
			// that result is what the dialog shows.
			strUmiMessage = VxVmCommon.resource.getUMIMessage(
					"InitiatorConfigiSNSServerDialog_ADD_ERROR", strUmiMessage,
					VLocalizedResource.WARNING);
			VOptionPane.showMessageDialog(this, strUmiMessage, VxVmCommon.resource
					.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			flagReturn = false;
		}
		return flagReturn;		
	}
	/**
	 * Gives all possible iSNS servers for this Initiator in vector
	 * @return Vector
	 */
	private Vector getiSNSServers() {

		// An XError from the list command is swallowed, which leaves response null and returns an
		// empty vector.
		Vector vReturn = new Vector();
		OperationResponse response = null;
		try {
			IsnsListIsnsServer cmd = new IsnsListIsnsServer(object);
			response = cmd.doOperation();
		} catch (XError e) {
		}

		if (response != null) {
			PropertySet ps = new PropertySet();
			ps = response.getPropertySet();
			Property pro = ps.getProperty("Isnsserveraddress");
			if (pro != null) {
				Vector vRequest = (Vector) pro.getValue();
				for (int i = 0; i < vRequest.size(); i++) {
					String strIP = vRequest.elementAt(i).toString();					
					if (strIP.length() > 0) {
						vReturn.add(strIP);
					}
				}
			}
		}

		return vReturn;
	}
			
	/**
	 * 
	 * update iSNS servers list
	 */
	public void updateServerList() {
		// Replaces the list contents with a fresh query and selects the first entry, so Remove has
		// a target by default.
		Vector vServerList = getiSNSServers();
		serversList.updateList(vServerList);
		if(serversList.getModel().getSize() > 0) {
			serversList.setSelectedIndex(0);
		}
	}
	/**
	 * Add the new iSNS server to the list.
	 *
	 */
	private void performAddOperation() throws Exception	{
		// The address is sent trimmed, matching the check in checkValidation. On XError the
		// failure is logged and shown, then rethrown so that okAction skips super.okAction.
		String strNew = txtNew.getText().trim();
		try {
			IsnsAddIsnsServer aServ = new IsnsAddIsnsServer(object);
			aServ.setIsnsServer(strNew);
			aServ.doOperation();
		} catch (XError e) {
			Bug.log(e);
			VOptionPane.showMessageDialog(this, e.getMessage(), VxVmCommon.resource
					.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
			throw e;
		}
	}
	/**
	 * Remove the selected iSNS server from the list.
	 *
	 */
	private void performRemoveOperation() throws Exception	{
		String strIP = "";
	 	// The list allows a single selection, so only element 0 of the selected objects is used.
	 	// An empty string returns without running any command, and okAction then still calls
	 	// super.okAction.
	 	Vector vSelTar = serversList.getSelectedObjects();
		strIP = vSelTar.elementAt(0).toString();    
		if (strIP.length() == 0) {
			return;
		}

		try {
			IsnsRemoveIsnsServer aServ = new IsnsRemoveIsnsServer(object);
			aServ.setIsnsServer(strIP);
			aServ.doOperation();
		} catch (XError e) {
			// Logs and shows the error, then rethrows it, mirroring performAddOperation.
			Bug.log(e);
			VOptionPane.showMessageDialog(this, e.getMessage(), VxVmCommon.resource
					.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
			throw e;
		}
	}

}
