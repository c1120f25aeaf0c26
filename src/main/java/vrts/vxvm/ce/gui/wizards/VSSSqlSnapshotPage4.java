/*
 * Summary page of the SQL snapshot wizard: it shows the specification lines and, on Finish, turns
 * every selection stored in the wizard into a VSSSqlSnapshot operation and runs it through the
 * wizard's action. The constructor calls buildUI, which creates the text area that
 * setSpecifications later fills. Whatever the outcome of the operation, Finish then cancels the
 * wizard. Previous returns to whichever page led here, depending on the synchronized-snapshot
 * state.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VSSSqlSnapshot;
import vrts.vxvm.util.objects2.VmComponent;
import vrts.vxvm.util.objects2.VmWriter;

public class VSSSqlSnapshotPage4 extends DefaultSFWizardPage {
	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "VSSSqlSnapshotPage4";
	String m_prevPage = null;
	
	/** Reference to parent */
	private VSSSqlSnapshotWizard m_parentHandle;
	private VTextArea specText;

	/**
	 * Constructor for the summary page
	 * 
	 * @param parent
	 * @param pageID
	 */
	public VSSSqlSnapshotPage4(VSSSqlSnapshotWizard parent, String pageID) {
		super(parent, pageID, 2);
		m_parentHandle = parent;
		setSkipButtonFlags(1);
		setWelcomeMsg(VxVmCommon.resource
        		.getText("VSSSqlSnapshotWizard_DESCRIPTION4"));
		// buildUI must run here because it creates specText, which setSpecifications writes into.
		setUIPanel(buildUI());
		setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);
		setWatermarkOverlayImage(VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);
	}
	
	public VPanel buildUI(){
		VPanel jp = new VPanel();
		jp.setLayout(new BorderLayout());

		VLabel specTextLabel = new VLabel(
				VxVmCommon.resource
						.getText("VSSSqlSnapshotWizard_SPECIFICATION_TITLE"));
		specText = new VTextArea("");
		VScrollPane specTextPanel = new VScrollPane(
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		specTextPanel.getViewport().add(specText);
		specTextPanel.getViewport().setBackground(UIManager.getColor("Table.background"));
		specTextPanel.setPreferredSize(new Dimension(300, 250));
		specTextPanel.setBorder(new VThinBevelBorder());

		VPanel panel = new VPanel();
		panel.setBackground(UIManager.getColor("Table.background"));
		
		panel.add(specTextLabel);
		panel.add(specTextPanel);
		specTextLabel.setLabelFor(specText);
		specTextLabel.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource
						.getText("VSSSqlSnapshotWizard_SPECIFICATION_TITLE"));
		jp.setBackground(UIManager.getColor("Table.background"));
		jp.setPreferredSize(new Dimension(300, 300));
		jp.add(panel, BorderLayout.CENTER);
		
		return jp;
	}
	
	/**
	 * Each element becomes one line with a trailing newline, so an empty vector gives empty text.
	 * The same text also becomes the area's accessible name and description, and the area is made
	 * read-only.
	 */
	public void setSpecifications(Vector specs) {
		StringBuffer buff = new StringBuffer();
		for (int i = 0; i < specs.size(); i++) {
			buff.append((String) specs.elementAt(i));
			buff.append("\n");
		}
		specText.setText(buff.toString());
		specText.getAccessibleContext().setAccessibleName(buff.toString());
		specText.getAccessibleContext().setAccessibleDescription(
				buff.toString());
		specText.setEditable(false);
	}

	/**
	 * Overridden method
	 */
	public void actOnFinish() {
		setPreviousButtonFlags(2);
		setFinishButtonFlags(2);
		
		try{
			// Any exception is printed and shown, and the wizard is cancelled in every case. The
			// response of the operation is logged, not shown to the user.
			performOperation();
		}catch(Exception exc){
			exc.printStackTrace();
			JOptionPane.showMessageDialog(null, exc.toString(), null, JOptionPane.ERROR_MESSAGE);
		}
		actOnCancel();
	}

	/**
	 * Collects every selection from the wizard, sets it on a new VSSSqlSnapshot, stores that on
	 * the wizard and runs the wizard's action. The XML path is the directory and the file name
	 * joined with no separator added.
	 */
	private void performOperation() throws Exception {
		Vector vVolumes = m_parentHandle.getSelectedVolumes();
		Vector driveLetters = m_parentHandle.getSelectedDriveLetters();
		Vector snapLabels = m_parentHandle.getSelectedSnapNames();
		Vector mPlexes = m_parentHandle.getSelectedPlexes();
		Bug.log("+++ getSelectedPlexes = " + mPlexes);
		IData rvgObj = m_parentHandle.getRvgObj();
		String vxIbcCommand = m_parentHandle.getVxIbcCommand();
		boolean syncSnap = m_parentHandle.getSyncSnapshot();
		VmComponent component = m_parentHandle.getSelectedComponent();
		int iBackupType = m_parentHandle.getBackupType();
		String xmlFileName = m_parentHandle.getXMLDirectory() + m_parentHandle.getXMLfilename();
		VmWriter vssWriter = m_parentHandle.getWriter();
		
		OperationResponse or = null;
		try{
			VSSSqlSnapshot vssSqlSnap = new VSSSqlSnapshot(vssWriter);
			vssSqlSnap.setWriterName(vssWriter.getName());
			vssSqlSnap.setComponentid(component);
			vssSqlSnap.setVolumeids(vVolumes);
			vssSqlSnap.setDriveLetters(driveLetters);
			vssSqlSnap.setPlexes(mPlexes);
			vssSqlSnap.setLabels(snapLabels);
			vssSqlSnap.setComponentBased(true);
			vssSqlSnap.setBackupType(iBackupType);
			vssSqlSnap.setXMLfilename(xmlFileName);
			vssSqlSnap.setFlag(2);
			Bug.log("******^^^ VSSSqlSnapshot = " +vssSqlSnap + "  "+vssSqlSnap.getInputPropertySet());
			vssSqlSnap.setSyncSnapshot(syncSnap);
			// The replication group object and the vxibc command are only set for synchronized
			// snapshots.
			if(syncSnap){
				vssSqlSnap.setRVGObject(new VISISObject(rvgObj));
				vssSqlSnap.setVxIbcCommand(vxIbcCommand);
			}
			
			m_parentHandle.setVSSOp(vssSqlSnap);
			or = m_parentHandle.getAction().doOperation();
			Bug.log("+++ or = " + or);
		} catch (Exception ie) {
			ie.printStackTrace();
			Bug.log("+++ Exception = " + ie);
			throw ie;
		}
	}

	

	/**
	 * Overridden method
	 */
	public String actOnPrevious() {
		// For a synchronized snapshot, Previous goes to the secondary plex page when a
		// host-to-volume plex map exists, and to the synchronized snapshot page when it does not.
		// Otherwise it goes back to the configuration page.
		if(m_parentHandle.syncSnapshotPage.isSyncSnapshot()){
			if(m_parentHandle.getHostToVolPlexMap() != null)
				return "VSSSqlSecondaryPlexPage";
			else
				return "VSSSqlSyncSnapshotPage";
		}else{
			return VSSSqlSnapshotPage3.PAGE_ID;
		}
	}

	public void actOnHelp() {
		VxVmCommon.showDocument("VSSSqlSnapshotWizard", m_parentHandle);
	}
}
