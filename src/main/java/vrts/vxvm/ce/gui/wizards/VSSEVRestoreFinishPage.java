package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.UIManager;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VSSRestore;
import vrts.vxvm.util.objects2.VmObject;
import javax.swing.JOptionPane;

/*
 * Finish page of the Enterprise Vault VSS restore wizard
 */
public class VSSEVRestoreFinishPage extends DefaultSFWizardPage 
{
	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "VSSEVRestoreFinishPage"; //NO I18N

	private IData m_object;
	private VSSEVRestoreWizard m_parentHandle;
	private VPanel uiPane;
	private VTextArea specText;


/**
 * Finish page constructor
 * 
 * @param wizard
 *            Reference to the wizard which this page is a part of.
 * @param id
 *            An id of this wizard page.
 * @param obj
 *            Object the restore is performed on.
 */

	public VSSEVRestoreFinishPage(VSSEVRestoreWizard wizard, String id, IData obj)
	{
		
		super(wizard, id, 2);
		m_parentHandle = wizard;
		m_object = obj;
		setSkipButtonFlags(1);
		setTitle(VxVmCommon.resource.getText("VSSEVRestoreWizard_TITLE5"));//NO I18N
		setDescription(VxVmCommon.resource
				.getText("VSSEVRestoreWizard_DESCRIPTION5"));//NO I18N
		setUIPanel(buildUI());
		setWaterMark(VxVmImages.VSS_RESTORE_WATERMARK);
		setWatermarkOverlayImage(VxVmImages.VSS_RESTORE_WATERMARK_OVERLAY);      
	}
	/**
	 * Built only once: later calls return the same panel, so the specification text area persists
	 * between visits.
	 */
	public VPanel buildUI()
	{
		if (uiPane != null)
		return uiPane;
		
		uiPane = new VPanel();
		uiPane.setLayout(new BorderLayout());
		
		VLabel specLabel = new VLabel(VxVmCommon.resource
				.getText("VSSEVRestoreWizard_SPECIFICATION_TITLE"));//NO I18N
		specText = new VTextArea("");//NO I18N 
		
		VScrollPane specScrollPane = new VScrollPane(20, 30);
		specScrollPane.getViewport().add(specText);
		specScrollPane.getViewport().setBackground(
				UIManager.getColor("Table.background"));//NO I18N 
		specScrollPane.setPreferredSize(new Dimension(300, 250));
		specScrollPane.setBorder(new VThinBevelBorder());

		VPanel leftPanel = new VPanel();
		leftPanel.setBackground(UIManager.getColor("Table.background"));//NO I18N 
		leftPanel.add(specLabel);
		leftPanel.add(specScrollPane);
		
		specLabel.setLabelFor(specText);
		specLabel.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("VSSEVRestoreWizard_SPECIFICATION_TITLE"));//NO I18N 
		uiPane.setBackground(UIManager.getColor("Table.background"));//NO I18N 
		uiPane.setPreferredSize(new Dimension(300, 300));
		uiPane.add(leftPanel, BorderLayout.CENTER);
		return uiPane;
	}

	
	/**
	 * Each element's toString becomes one line of the summary, so an empty vector leaves the text
	 * area blank. If the page is shown before buildUI, specText is null, and the exception is
	 * logged rather than thrown.
	 */
	public void setSpecifications(Vector vec)
	{
		StringBuffer strBuff = new StringBuffer();
		
		try {
			for (int i = 0; i < vec.size(); i++) {
				
				strBuff.append(vec.elementAt(i).toString());
				strBuff.append("\n");
			}
			specText.setText(strBuff.toString());
			// The same summary serves as accessible name and description, so screen readers read
			// out the full specification.
			specText.getAccessibleContext().setAccessibleName(strBuff.toString()); 
			specText.getAccessibleContext().setAccessibleDescription(strBuff.toString()); 
			specText.setEditable(false);
		}
		catch(Exception e) {
			e.printStackTrace();
			Bug.log("+++ Exception in VSSEVRestoreFinishPage:setSpecification = " + e);
		}
	    
	}
	/**
	 * Callback method to be called when user clicks on finish button. This
	 * method performs the restore operation and then closes the dialog.
	 */


	public void actOnFinish() 
	{
		// Previous and Finish are disabled before the operation starts, so the restore cannot be
		// submitted twice while it runs.
		setPreviousButtonFlags(2);
		setFinishButtonFlags(2);
		try {
			performOperation();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

			// The dialog is closed whether or not the restore succeeded; a failure is logged and shown.
			actOnCancel();
}

/**
 * Every setting is taken from the wizard. The operation itself is run by the wizard's action once
 * the restore object has been handed over with setVSSOp.
 */
private void performOperation() throws Exception
{
	// The directory is concatenated without a separator, so it has to end in a backslash; Page2
	// appends one when the user edits it.
	String xmlpath = m_parentHandle.getXMLDirectory() + m_parentHandle.getXMLfilename();
		
	VmObject vObject = new VmObject(m_object);
	try {
		VSSRestore vssRestore = new VSSRestore(vObject);
		vssRestore.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
		vssRestore.setXMLFileName(xmlpath);
		vssRestore.setRestoreType(m_parentHandle.getRestoreType());
		vssRestore.setWriterName(m_parentHandle.getWriterName());
		vssRestore.setComponentIDz(m_parentHandle.getComponentIDz());
		vssRestore.setComponentTypez(m_parentHandle.getComponentTypez());
		vssRestore.setForceFlag(m_parentHandle.getForceFlag());
		
		// Flag value 0x4 is set only when the parents option is chosen; otherwise setFlags is left
		// untouched.
		if(m_parentHandle.getParentsFlag())
			vssRestore.setFlags(0x4);
		
		Bug.log("+++ VSSRestore = " + vssRestore + "  " + vssRestore.getInputPropertySet());
		m_parentHandle.setVSSOp(vssRestore);
		// Exceptions from doOperation are caught and logged here, so the caller's catch in
		// actOnFinish only sees errors raised before this try.
		OperationResponse or = m_parentHandle.getAction().doOperation();
		Bug.log("+++ or = " + or);
	}
	catch (Exception e) {
		e.printStackTrace();
		Bug.log("+++ Exception in VSSEVRestoreFinishPage:performOperation= " + e);
		VOptionPane.showMessageDialog(this, e.toString(),
			VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
	}
   	
		

}
   
/**
 * Callback method to be called when the user clicks on help button
 */

public void actOnHelp()
{
	VxVmCommon.showDocument("VSSEVRestoreWizard", m_parentHandle);
}


/**
 * This method has to be overriden to supply the unique pageid of 
 * the previous WizardPage which this page points to via the
 * previous button.
 */
public String actOnPrevious()
{
	return "VSSEVRestorePage4";
}


}
