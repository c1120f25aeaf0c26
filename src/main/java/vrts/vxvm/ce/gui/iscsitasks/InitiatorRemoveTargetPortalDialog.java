/*
 * Shows an initiator's iSNCSI target portals in a two-column table and removes the selected one.
 * The constructor builds the table on a TargetPotralTableModel and fills it through
 * updatePortalTable. updatePortalTable gets its portal property sets from getPortals, which runs
 * the list command, and copies each portal's address and port into rows. okAction calls
 * performOperation, which reads the selected row, packs target and initiator details into a
 * PropertySet and runs the remove command. A failure there is logged and rethrown, so
 * super.okAction is skipped.
 */
package vrts.vxvm.ce.gui.iscsitasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VTable;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.TargetPotralTableModel;
import vrts.vxvm.util.objects2.IscsiTpListTargetPortals;
import vrts.vxvm.util.objects2.IscsiTpRemoveTargetPortal;
import vrts.vxvm.util.objects2.VmInitiator;

public class InitiatorRemoveTargetPortalDialog
extends VDialog {
	
	/**
	 * @serial Unique identifier for the class.
	 */

	private static final long serialVersionUID = 1L;
	private VmInitiator object;
	VTable infoTable;
	/**
	 * Never placed in the layout; its one-character text only provides a preferred height for the
	 * table rows.
	 */
	private JLabel label = new JLabel("A");
	/**
	 * Dialog for removing a Target Portal
	 * @param parentFrame
	 * @param obj
	 */
	public InitiatorRemoveTargetPortalDialog(VBaseFrame parentFrame,
			VmInitiator obj ) {
		super(parentFrame, VxVmCommon.resource
				.getText("RemoveTargetPortalDialog_TITLE"),
				false, false);

		object=obj;	
		VContentPanel pnlMain = new VContentPanel();  
		// Add the initiator name .
		String str = VxVmCommon.resource.getText("InitiatorSharedSecretDialog_NAME")+object.getName();
		VLabel lbl = new VLabel(str);	
		pnlMain.setConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		pnlMain.add(lbl);
		
		// Create table
		infoTable = new VTable(new TargetPotralTableModel());
		// Rows get the height of a one-line JLabel, so each row fits one line of label text.
		Dimension dim = label.getPreferredSize();
		infoTable.setRowHeight((int) dim.getHeight());		
		infoTable.setRowSelectionAllowed(true);
		// performOperation reads only getSelectedRow, which is the lowest selected index, so even
		// with several rows selected only that portal is removed.
		infoTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);		
		// JTable.getColumn looks columns up by header value, so these resource texts must match
		// the model's column names. Otherwise getColumn throws IllegalArgumentException.
		infoTable.getColumn(VxVmCommon.resource
				.getText("PORTAL_IPADDDRESS_ID")).setPreferredWidth(300);
		infoTable.getColumn(VxVmCommon.resource
				.getText("PORTAL_PORT_ID")).setPreferredWidth(100);
		
		infoTable
				.setPreferredScrollableViewportSize(new Dimension(400, 300));

		infoTable.setShowGrid(true);
		updatePortalTable();

		VScrollPane vScrollPane = new VScrollPane(infoTable,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		vScrollPane.setBorder(new TitledBorder(VxVmCommon.resource
				.getText("RemoveTargetPortalDialog_LIST")));
		vScrollPane.setPreferredSize(new Dimension(400, 300));

		pnlMain.setConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.insets_10_0_0_0, 0, 0);
		pnlMain.add(vScrollPane);
		
		setVContentPanel(pnlMain);
		
		setVActionPanel(new VActionPanel(true, false,false, true, false,true));
		
		pack();
	}
	/**
	 * Update the target portal table with current target portals information 
	 * of the initiator object.
	 */
	public void updatePortalTable()   {
		String strIp = "";
		int nPort = 0;
		
		Vector vIps = new Vector();
		Vector vPorts = new Vector();
		// Each element is a PropertySet for one portal. Addresses and ports go into separate
		// vectors, and the i-th address is paired with the i-th port when rows are written.
		Vector vPortals = getPortals();
		for( int i=0;i< vPortals.size();i++){
			PropertySet ps = (PropertySet) vPortals.get(i);
			Property pro = ps.getProperty("Targetaddress");        
			if (pro != null) {
				Object obj = pro.getValue();
				strIp = obj.toString();
				vIps.add(strIp);
			}
			pro = ps.getProperty("Targetport");        
			if (pro != null) {
				Object obj = pro.getValue();
				// The port arrives as a Uint32 and is stored as an Integer, which is the type that
				// performOperation casts column 1 back to.
				nPort = ((Uint32) obj).intValue();
				Integer nObj = new Integer ( nPort );
				vPorts.add(nObj);
			}    	
		}
	    TargetPotralTableModel model = (TargetPotralTableModel) infoTable.getModel();
        // The model is sized from the address count; for example, two portals give rows 0 and 1,
        // with the address in column 0 and the port in column 1.
        model.sendDataSize(vIps.size());
        model.addRows(vIps.size());
        
		for( int i=0;i< vIps.size();i++)		{
			String strObj = (String) vIps.elementAt(i);
			Integer nObj = (Integer) vPorts.elementAt(i);
			model.setValueAt( strObj , i, 0);
			model.setValueAt( nObj, i, 1);
		}
	}
	
	/**
	 * This method will return the all the portals .
	 * @return Vector
	 */
	private Vector getPortals() {
		Vector vReturn = new Vector();
		OperationResponse response = null;
		try {
			IscsiTpListTargetPortals cmd = new IscsiTpListTargetPortals(object);
			response = cmd.doOperation();
		} catch (XError e) {
			// A failed list command is logged, and response stays null.
			Bug.log(e);
		}

		if (response != null) {
			PropertySet ps = new PropertySet();
			ps = response.getPropertySet();
			Property pro = ps.getProperty("Targetportal");			
			// A null response or a missing "Targetportal" property returns the empty vector,
			// leaving the table with zero rows.
			if (pro != null) {
				vReturn = (Vector) pro.getValue();
			}
		}
		return vReturn;
	}

	protected void okAction(ActionEvent aEvent) {
	
		 // There is no validation step; any exception from performOperation is logged, and
		 // super.okAction is skipped.
		 setWaitCursor(true);
		 
		 try {
		 		 	 performOperation();
				 	 super.okAction(aEvent);
			} catch (Exception e) {
				Bug.log( e );
			}	
		 setWaitCursor(false);
	}

	protected void helpAction(ActionEvent aEvent) {

		VxVmCommon.showDocument("InitiatorRemoveTargetPortalDialog");
	}

	protected void cancelAction( ActionEvent aEvent ){
		super.cancelAction(aEvent);
	} 
	private void performOperation() throws Exception  {
		
		// Columns 0 and 1 hold the String address and Integer port written by updatePortalTable.
		int row = infoTable.getSelectedRow();
		String strIp = (String) infoTable.getValueAt(row, 0);
		Integer nPort = (Integer) infoTable.getValueAt(row, 1);
		
		try {
			IscsiTpRemoveTargetPortal cmd		= 
    									new IscsiTpRemoveTargetPortal(object);
			
			PropertySet propset = new PropertySet();
			
			// property type 7: string, 3: uint32
			Property pro1 = new Property();
			pro1.setKey("Targetaddress");
			pro1.setPropertyType(7);
			pro1.setValue(new UnicodeString(strIp));
			// A failed insert leaves that key out of the set, and the remove command still runs
			// with the remaining keys.
			try {
			    propset.insert(pro1);
			} catch (XError e) {
			    
			}
			Property pro2 = new Property();
			pro2.setKey("Targetport");
			pro2.setPropertyType(3);
			pro2.setValue(new Uint32(nPort.intValue()));
			try {
			    propset.insert(pro2);
			} catch (XError e) {
			    
			}
			Property pro3 = new Property();
			pro3.setKey("Initiatorname");
			pro3.setPropertyType(7);
			pro3.setValue(new UnicodeString( object.getName()));
			try {
			    propset.insert(pro3);
			} catch (XError e) {
			    
			}
			Property pro4 = new Property();
			pro4.setKey("Initiatorport");
			pro4.setPropertyType(3);
			// The initiator's index is sent as its port, under the same uint32 type as the target
			// port.
			pro4.setValue(new Uint32(object.getIndex()));
			try {
			    propset.insert(pro4);
			} catch (XError e) {
			    
			}

			// The whole set is handed to the command before doOperation runs. A resulting XError
			// is logged and rethrown so that okAction does not finish the dialog.
			cmd.setTargetportal(propset);
			cmd.doOperation();
			
		} catch (XError e) {
			Bug.log(e);
			throw e;
		}	
	}
}
