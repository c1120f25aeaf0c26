/*
 * Edits disk track alignment: a global enable checkbox, a table of per-array vendor, product and
 * model rows with an alignment value and enable flag, and a checkbox whose state is stored in user
 * preferences. The constructor loads the track alignment objects from the data, sorts them, and
 * fills the table from that list. Because of this, vTA's order is also the table's row order, and
 * performOperation depends on that when it reads values back by index. OK and Apply both run
 * performOperation, which sends the global setting first and then one set operation per row; on
 * failure the error is shown and the dialog stays open.
 */
package vrts.vxvm.ce.gui.configtasks;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareVID;
import vrts.vxvm.ce.gui.widgets.SetDiskAlignmentTable;
import vrts.vxvm.ce.gui.widgets.VmConfigDialog;
import vrts.vxvm.ce.gui.widgets.renderers.TableToolTipCellRenderer;
import vrts.vxvm.ce.gui.widgets.renderers.TextCellRenderer;
import vrts.vxvm.ce.gui.widgets.renderers.VmCheckBoxRenderer;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscSetTrackAlignment;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSetTrackAlignment;
import vrts.vxvm.util.objects2.VmTrackAlignment;

public class VmDiskAlignmentDialog extends VmConfigDialog implements
		ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Global enable state, read from the misc object at construction and replaced from the
	 * checkbox on every performOperation.
	 */
	boolean	  bGeneral	  = false;
	private IData data;
	private VmCompareVID compare;
	private VoCheckBox chkGeneral;
	private VoCheckBox chkShowBlankGaps;
	private SetDiskAlignmentTable mapTable;
	/**
	 * Key under which the blank-gap checkbox state is kept in VxVmCommon.vup.
	 */
	private String showBlankGapsID = "showBlankGapsID";
	boolean			  bShowBlankGaps	= false;
	/**
	 * Element i is the object behind table row i; performOperation matches edited values to
	 * objects by this index.
	 */
	private Vector vTA = new  Vector();

	public VmDiskAlignmentDialog(VBaseFrame fr,	VmObject obj)
	{
		super(fr, false, "VmDiskAlignment_TITLE", obj);

		data = obj.getIData();
		Vector v = VxVmCommon.getObjects(data, "vrts_vxvm_track_alignment");
		compare = new VmCompareVID();
		vTA = VmObjectFactory.createTrackAlignments(v);
		// Sorting before fillTable makes the table rows follow the sorted vTA order.
		Collections.sort(vTA, compare);		
		VmMisc misc = VmObjectFactory.getMiscObject(data);
		
		VContentPanel conPnl = new VContentPanel();
		conPnl.setLayout(new BorderLayout());
		
		bGeneral = misc.isEnableTrackAlignment();
		chkGeneral = new VoCheckBox(VxVmCommon.resource.getText("VmDiskAlignment_GENERAL"));
		chkGeneral.addActionListener(this);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDiskAlignment_GENERAL"),chkGeneral);
		chkGeneral.getAccessibleContext().setAccessibleDescription( VxVmCommon.resource.getText("VmDiskAlignment_GENERAL"));
		conPnl.add(chkGeneral, BorderLayout.NORTH);
		mapTable = new SetDiskAlignmentTable();
		
		// setSelected fires no ActionEvent, so the table is enabled explicitly below to match the
		// initial state.
		chkGeneral.setSelected(bGeneral);
		fillTable();
		mapTable.setEnableAlignment(bGeneral);
		conPnl.add(mapTable, BorderLayout.CENTER);
		
		// A null value means nothing is stored yet, leaving the default of false.
		Boolean bShowBG = (Boolean)VxVmCommon.vup.get(showBlankGapsID);
			if (bShowBG != null)
				bShowBlankGaps = bShowBG.booleanValue();

		chkShowBlankGaps = new VoCheckBox(VxVmCommon.resource.getText("VmDiskAlignment_SHOW_GAP"));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDiskAlignment_SHOW_GAP"),chkShowBlankGaps);
		// No listener is attached; the value only takes effect when OK saves it.
		chkShowBlankGaps.setSelected(bShowBlankGaps);
		conPnl.add(chkShowBlankGaps, BorderLayout.SOUTH);
				
		setVContentPanel(conPnl);
		setVActionPanel(new VActionPanel(true,false,false,true,false,true));
		showGeneralInformation(true);
		setGeneralInformationText(VxVmCommon.resource.getText("VmDiskAlignment_INFO"));
		
		
	}
	
	private void fillTable()
	{
		// The five column vectors are filled in parallel, one element per vTA entry, so every
		// column has vTA.size() rows.
		Vector vVendor    = new Vector();	
		Vector vProduct   = new Vector();
		Vector vModel	  = new Vector();
		Vector vSettings  = new Vector();
		Vector vEnable    = new Vector();
		
		for(int ii = 0; ii < vTA.size(); ii++)
		{
			VmTrackAlignment     ta  = (VmTrackAlignment)vTA.elementAt(ii);
			vVendor.addElement(ta.getVendor());
			vProduct.addElement(ta.getProduct());
			vModel.addElement(ta.getArrayModel());
			// Wrapped as Boolean and Integer because performOperation casts the table values back
			// to these types.
			vEnable.addElement(new Boolean(ta.isEnableTrackAlignment()));
			vSettings.addElement(new Integer(ta.getTrackAlignment()));
		}

		mapTable.addColumn( VxVmCommon.resource.getText("VmDiskAlignment_VENDOR"),vVendor);
		mapTable.addColumn( VxVmCommon.resource.getText("VmDiskAlignment_PRODUKT"),vProduct);
		mapTable.addColumn( VxVmCommon.resource.getText("VmDiskAlignment_MODEL"),vModel);
		mapTable.addColumn( VxVmCommon.resource.getText("VmDiskAlignment_SET"),vSettings);
		mapTable.addColumn( VxVmCommon.resource.getText("VmDiskAlignment_CHECK"),vEnable);
		
		mapTable.setTrackAlignmentVector(vTA);

//		Cell renderers
		mapTable.getTable().getColumn( VxVmCommon.resource.getText("VmDiskAlignment_VENDOR")).setCellRenderer(new TextCellRenderer());
		mapTable.getTable().getColumn( VxVmCommon.resource.getText("VmDiskAlignment_PRODUKT")).setCellRenderer(new TextCellRenderer());
		mapTable.getTable().getColumn( VxVmCommon.resource.getText("VmDiskAlignment_MODEL")).setCellRenderer(new TableToolTipCellRenderer());

		// Keeps the check column narrow, about the width of a checkbox.
		mapTable.getTable().getColumn( VxVmCommon.resource.getText("VmDiskAlignment_CHECK")).setMinWidth(3);
		mapTable.getTable().getColumn( VxVmCommon.resource.getText("VmDiskAlignment_CHECK")).setPreferredWidth(5);
					
		VmCheckBoxRenderer render = new VmCheckBoxRenderer();
		mapTable.getTable().getColumn( VxVmCommon.resource.getText("VmDiskAlignment_CHECK")).setCellRenderer(render);
		
	}
	
	public void actionPerformed ( ActionEvent ae ) 
	{
    		if( ae.getSource() == chkGeneral)
    			mapTable.setEnableAlignment(chkGeneral.isSelected());
    
	}

	private boolean checkValidation()
	{
		// With alignment disabled globally, no rows are sent, so their values are not validated.
		if(!chkGeneral.isSelected()) 
		   return true;
		   
		return mapTable.checkValidation();
	} 
	
	protected void okAction(ActionEvent evt)
	{ 
		// Returning before the wait cursor is set leaves nothing to reset when validation fails.
		if(!checkValidation())
		  return;
		  
		setWaitCursor(true);
		try
		{
			performOperation();
			// The preference is saved only after performOperation succeeds; a
			// ConcurrentModificationException from the store is ignored so it cannot keep the
			// dialog from closing.
			bShowBlankGaps = chkShowBlankGaps.isSelected();
			try {
				VxVmCommon.vup.put(showBlankGapsID, new Boolean(bShowBlankGaps));
			} catch (ConcurrentModificationException cme) { }
		} catch (Exception err) {
			showError(err);
			return;
		}
		// Runs only when the operation succeeded; on failure the error is shown and the dialog
		// stays open.
		super.okAction(evt);
		setWaitCursor(false);					
	}
	  
	/**
	 * Shows a failure of performOperation to the user, after resetting the wait cursor.
	 */
	private void showError(Exception err)
	{
		err.printStackTrace();
		setWaitCursor(false);
		VOptionPane.showMessageDialog(this, err.getMessage(),
			VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
	}
	
	protected void cancelAction(ActionEvent evt)
	{ 
  		super.cancelAction(evt);
	}

	/**
	 * Apply runs the same operation but skips checkValidation and does not save the blank-gap
	 * preference.
	 */
	protected void applyAction(ActionEvent evt)
	{ 
		setWaitCursor(true);
		try
		{
		   performOperation();
		} catch (Exception err) {
			showError(err);
			return;
		}
		super.applyAction(evt); 
		setWaitCursor(false);		  
	}
	
	public void helpAction(ActionEvent evt) 
	{
		showHelpDocument("VmDiskAlignmentDialog");
	}   
	
	private void performOperation() throws Exception
	{				
		bGeneral = chkGeneral.isSelected(); 	
		try
		{	
			VmMisc misc = VmObjectFactory.getMiscObject(data);
			VmMiscSetTrackAlignment alignment = new VmMiscSetTrackAlignment(misc);
			VmTrackAlignment talignment = null;

			// The global setting is sent before any row, so disabling it never touches the per-row
			// settings.
			alignment.setEnableTrackAlignment(bGeneral);
			alignment.doOperation();
		} catch (XError err) { 
			throw err;
		}
		
		if(!bGeneral) 
		  return;
		  	
		mapTable.getTableValue();
		Vector vVID 	=  mapTable.getvVID();
		Vector vPID 	=  mapTable.getvPID();
		Vector vModel	=  mapTable.getvModel();
		Vector vSet	=  mapTable.getvSettings();
		Vector vEnable	=  mapTable.getvEnable();
	
		// Values are taken by index ii, so row 2 edited to 64 updates vTA element 2; a value that
		// is not a Boolean or Integer makes the cast throw.
		for(int ii = 0; ii < vTA.size(); ii++)
		{
			VmTrackAlignment ta = (VmTrackAlignment)vTA.elementAt(ii);
			try
			{	
				VmSetTrackAlignment setTrackAlignment =	new VmSetTrackAlignment(ta);	
				Boolean enable    = (Boolean)vEnable.elementAt(ii);
				Integer  trackAlgn = (Integer)vSet.elementAt(ii);

				setTrackAlignment.setEnableTrackAlignment(enable.booleanValue());
				setTrackAlignment.setTrackAlignment(trackAlgn.intValue());
				
				// Each row is sent separately; the first failure stops the loop, leaving the
				// global setting and earlier rows already applied.
				setTrackAlignment.doOperation();
		   } catch (XError e) {
			   throw e;
		   } 
		}	
	} 
}
