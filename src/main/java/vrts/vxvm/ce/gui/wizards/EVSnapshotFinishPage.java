/*
 * Final page of the snapshot wizard: it shows a read-only summary of the chosen settings and, on
 * Finish, schedules the snapshot job. The constructor calls buildUI, which creates the text area
 * that setSpecifications later fills, so the summary can only be set after construction. On
 * Finish, actOnFinish disables the buttons and calls performOperation. That method reads the
 * selected components, backup type and XML path from the parent wizard, configures a
 * VSSSqlSnapshot, wraps it in a VmScheduler and hands it to AsynchUtility. The wizard is then
 * closed through actOnCancel.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.util.treetable.PersonItem;
import vrts.vxvm.util.objects2.VSSSqlSnapshot;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;

public class EVSnapshotFinishPage extends DefaultSFWizardPage {
	private static final long serialVersionUID = 1L;
    public static final String PAGE_ID = "EVSnapshotFinishPage";
    String m_prevPage = null;
    private EVSnapshotWizard m_parentHandle = null;
    private VTextArea specText;
    /**
     * Writer name passed unchanged to the snapshot object in performOperation.
     */
    private String sWriterName="EnterpriseVault"; 

    public EVSnapshotFinishPage(EVSnapshotWizard parentHandle, String pageId) {
		super(parentHandle, pageId, 2);
		this.m_parentHandle = parentHandle;
		setSkipButtonFlags(1); // disable Skip btn at origin.
		setWelcomeMsg(VxVmCommon.resource.getText("EVSnapshotWizard_DESCRIPTION4"));
		setUIPanel(buildUI());
		setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);
		setWatermarkOverlayImage(VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);
		
	}

	public VPanel buildUI() 
	{
		VPanel uiPanel = new VPanel();
		uiPanel.setLayout(new BorderLayout());

		VLabel specVLabel = new VLabel(VxVmCommon.resource.getText("EVSnapshotWizard_SPECIFICATION_TITLE")); 


		// setSpecifications writes into this field, so it would throw a NullPointerException if
		// called before buildUI has run.
		specText = new VTextArea("");
				
		VScrollPane sp = new VScrollPane (VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,	
				VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		sp.getViewport().add(specText);
		sp.getViewport().setBackground(UIManager.getColor("Table.background"));
		sp.setPreferredSize(new Dimension(300,250));		        
		sp.setBorder(new VThinBevelBorder());

		VPanel panelheader = new VPanel();
		panelheader.setBackground(UIManager.getColor("Table.background"));
		
		panelheader.add(specVLabel);
		panelheader.add(sp);
		
		
		specVLabel.setLabelFor(specText);
		specVLabel.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("EVSnapshotWizard_SPECIFICATION_TITLE"));		
		uiPanel.setBackground(UIManager.getColor("Table.background"));
		uiPanel.setPreferredSize(new Dimension(300,300));
		uiPanel.add(panelheader, BorderLayout.CENTER);
		return uiPanel;
	}

	/**
	 * Joins the entries with a newline after each one, so ["A", "B"] becomes "A\nB\n". The same
	 * text also becomes the accessible name and description. Any element that is not a String
	 * throws a ClassCastException.
	 */
	public void setSpecifications(Vector vSpecifications)
	{
		StringBuffer sbTemp =new StringBuffer();
		
		for (int i = 0; i < vSpecifications.size(); i++)
		{
			sbTemp.append((String)vSpecifications.elementAt(i));
			sbTemp.append("\n");
		}
		specText.setText(sbTemp.toString());
		specText.getAccessibleContext().setAccessibleName(sbTemp.toString());
		specText.getAccessibleContext().setAccessibleDescription(sbTemp.toString());
		specText.setEditable(false);
	}

	public void actOnFinish() {

		// disable buttons
		setPreviousButtonFlags(2);
		setFinishButtonFlags(2);

		// The scheduled task runs asynchronously, so a failure during the snapshot itself cannot
		// reach this catch. Only errors thrown while collecting and preparing data do.
		try {
			performOperation();
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.toString(),
					UIManager.getString("OptionPane.messageDialogTitle"), JOptionPane.ERROR_MESSAGE);
		}
		// The wizard closes after scheduling, whether or not scheduling succeeded. A failure is
		// shown to the user first.
		actOnCancel();
	}

	
	/********** Exception safe wrapper that schedules the snapshot task ********/
	private void performOperation() throws Exception {

		Vector vselcomp = m_parentHandle.getSelectedComponents();
		Vector vselComponentIDs=new Vector();;
		Vector vselComponentTypes=new Vector();;
		int size=vselcomp.size();
		
		// Builds two parallel vectors, so index k in the IDs vector and index k in the types
		// vector describe the same selected component.
		for(int k=0;k<size;k++)
		{
			VmObject vso1 = ((PersonItem)vselcomp.elementAt(k)).getObject();
			vselComponentIDs.add(vso1.getId());
			vselComponentTypes.add(vso1.getIData().getType());
		}
		
		// Only the first selected item is handed to the snapshot object, so an empty selection
		// throws here. The exception propagates to actOnFinish, which shows it and closes the
		// wizard.
		VmObject vso = ((PersonItem)vselcomp.elementAt(0)).getObject();
		
		
		// snapshot parameters
		int iBackupType=m_parentHandle.getBackupType();
		String sFromView=m_parentHandle.getXMLDirectory();
		String sXMLfilename=m_parentHandle.getXMLfilename();
		// Plain concatenation with no separator inserted, so the directory must already end with
		// one: "D:\dir\" plus "a.xml" gives "D:\dir\a.xml".
		String sFullXMLPath= sFromView+ sXMLfilename;
		boolean bComponentbased= true;
		int iFlag=2;
		m_parentHandle.getFarm();
		
		try
		{			
			// The snapshot is built around the first selected object, while every selected
			// component's ID and type are passed through the two vectors below.
			VSSSqlSnapshot vsqlSS = new VSSSqlSnapshot(vso);
			vsqlSS.setInterface("{f427391c-2e53-4fb1-a7dc-3929277cb617}");
			vsqlSS.setWriterName(sWriterName);
			vsqlSS.setComponentid(vso);
			vsqlSS.setComponentTypez(vselComponentTypes);
			vsqlSS.setComponentIDz(vselComponentIDs);
			vsqlSS.setComponentBased(bComponentbased);
			vsqlSS.setBackupType(iBackupType);
			vsqlSS.setXMLfilename(sFullXMLPath);
			vsqlSS.setFlag(iFlag);
			vsqlSS.setShowErrors(false);

			// The scheduler wraps the configured snapshot so that AsynchUtility can run it off the
			// calling thread with the callback below.
			VmScheduler xmntSession = new VmScheduler(vsqlSS);
		
			VmTaskCallback cbStartGB = new VmTaskCallback();
			AsynchUtility.scheduleAsynchronousTask(cbStartGB, xmntSession);
		
		}
		catch(Exception e)
		{
			// Exceptions in this block are printed but not rethrown, so actOnFinish shows no
			// dialog for them and still closes the wizard.
			e.printStackTrace();			
		}
	return;
		}

	/**
	 * Handle previous
	 */
	public String actOnPrevious() 
	{
		// Always returns this fixed page id, whichever page came before.
		return "EVSnapshotPage2";

	}

	
	/**
	 * Handle help
	 */
	public void actOnHelp() 
	{
		// Opens the same help document as the first page.
		VxVmCommon.showDocument("EVSnapshotWizard", m_parentHandle);
	}
}
