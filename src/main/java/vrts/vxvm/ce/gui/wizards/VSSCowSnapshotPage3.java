/*
 * Serves as the final page of a VSS copy-on-write snapshot wizard. It shows a read-only summary of
 * the chosen settings and, on Finish, runs the snapshot request. The constructor calls buildUI,
 * which creates the text area that setSpecifications later fills. On Finish, performOperation
 * reads the selections from the parent wizard, copies them into a VSSCowSnapshot and stores that
 * on the parent before asking the wizard's action to run. Any failure is shown in a dialog, and
 * the wizard is then closed either way.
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
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VSSCowSnapshot;
import vrts.vxvm.util.objects2.VmComponent;
import vrts.vxvm.util.objects2.VmWriter;

public class VSSCowSnapshotPage3 extends DefaultSFWizardPage
{
	private static final long serialVersionUID = 1L;
    public static final String PAGE_ID = "VSSCowSnapshotPage3";
    String m_prevPage;
    /**
     * Parent wizard that supplies every value read in performOperation and receives the built
     * snapshot request through setVSSOp.
     */
    private VSSCowSnapshotWizard m_parentHandle;
    /**
     * Created only in buildUI, so setSpecifications relies on the constructor having already built
     * the panel.
     */
    private VTextArea specText;


    public VSSCowSnapshotPage3(VSSCowSnapshotWizard handle, String pageID)
    {
        super(handle, pageID, 2);
        m_parentHandle = handle;
        m_prevPage  = null;
        setSkipButtonFlags(1);
        setWelcomeMsg(VxVmCommon.resource.
                    getText("VSSCowSnapshotWizard_DESCRIPTION3"));
        // Building the panel here ensures specText exists before any call to setSpecifications.
        VPanel page = buildUI();
        setUIPanel(page);
        setWaterMark(VxVmImages.VSS_COW_SNAPSHOT_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.VSS_COW_SNAPSHOT_WATERMARK_OVERLAY);

    }

	public VPanel buildUI()
    {
		VPanel snapshotPanel = new VPanel();
		snapshotPanel.setLayout( new BorderLayout());
		VLabel label = new VLabel(VxVmCommon.resource.getText(
                    		"VSSCowSnapshotWizard_SPECIFICATION_TITLE"));
		specText = new VTextArea("");
		// vertical and horizontal scroll bars as needed
		VScrollPane tablePane = new VScrollPane(20, 30);
		tablePane.getViewport().add(specText);
		// The viewport and both panels use the same Table.background colour, so the summary area
		// and its surroundings match.
		tablePane.getViewport().setBackground(UIManager.getColor("Table.background"));
		tablePane.setPreferredSize(new Dimension(300,250));
		tablePane.setBorder(new VThinBevelBorder());

		VPanel mPanel = new VPanel();
        mPanel.setBackground(UIManager.getColor("Table.background"));
        mPanel.add(label);
        mPanel.add(tablePane);
        // Links the title label to the text area for accessibility tools.
        label.setLabelFor(specText);
        label.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.
                                   getText("VSSCowSnapshotWizard_SPECIFICATION_TITLE"));
        snapshotPanel.setBackground(UIManager.getColor("Table.background"));
	    snapshotPanel.setPreferredSize(new Dimension(300,300));
		snapshotPanel.add(mPanel, BorderLayout.CENTER);
		return snapshotPanel;
	}
    
    /**
     * Puts each string on its own line, so ["A", "B"] becomes "A\nB\n" and an empty vector gives
     * empty text. Any element that is not a String fails the cast.
     */
    public void setSpecifications(Vector specs ) {
    	StringBuffer tempBuf = new StringBuffer();
    	for(int ii=0; ii<specs.size();ii++){
			String spec = (String)specs.elementAt(ii);
			tempBuf.append(spec);
			tempBuf.append("\n");
		}	    	
    	specText.setText(tempBuf.toString());
    	// The whole summary also becomes the accessible name and description, so a screen reader
    	// reads all of it.
    	specText.getAccessibleContext().setAccessibleName(tempBuf.toString());
        specText.getAccessibleContext().setAccessibleDescription(tempBuf.toString());    	
    	specText.setEditable(false);
    }
    
    /**
    * Called when the user presses 'Finish' button in the GUI.
    */
    public void actOnFinish()
    {
    	setPreviousButtonFlags(2);   	
       	setFinishButtonFlags(2);
       	try {
       	performOperation();
       	} catch(Exception ee){ee.printStackTrace();
       	// The dialog has no parent component and shows the exception's toString text.
       	JOptionPane.showMessageDialog(null, ee.toString(), null, JOptionPane.ERROR_MESSAGE);}
       	 
       	// Cancel is always reached, even if the operation failed, because every exception is
       	// caught above. The wizard therefore closes whether or not the snapshot succeeded; a
       	// failure is shown first.
       	actOnCancel();
    }
    
	/**
	 * Builds the snapshot request from the parent wizard's current selections and hands it to the
	 * wizard's action.
	 */
	private void performOperation() throws Exception{
		Vector volumeNames = m_parentHandle.getSelectedVolumes();
		VmComponent componentName = m_parentHandle.getSelectedComponent();
		// Plain concatenation with no separator added, so "dir/" + "f.xml" gives "dir/f.xml". The
		// directory string must carry its own trailing separator.
		String xmlPath = m_parentHandle.getXMLDirectory() + m_parentHandle.getXMLfilename();
		int backupType = m_parentHandle.getBackupType();
		VmWriter writer = m_parentHandle.getWriter();
		try{
			VSSCowSnapshot vssOp = new VSSCowSnapshot(writer);
			vssOp.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
			vssOp.setWriterName(writer.getName());
			vssOp.setComponentid(componentName);
			vssOp.setVolumeids(volumeNames);
			vssOp.setComponentBased(true);
			vssOp.setXMLfilename(xmlPath);
			vssOp.setSnapshotOpType(1);
			vssOp.setFlag(2);
			vssOp.setBackupType(backupType);
			// The ESE utility value is passed only when the backup type is 2. Any other type
			// leaves it unset.
			if(backupType == 2) {
				vssOp.setESEUtil(m_parentHandle.getESEUtil());
			}
			Bug.log("******^^^ VSSCowSnapshot = "+vssOp +"  "+vssOp.getInputPropertySet());
			// The request is stored on the parent wizard before doOperation is called.
			m_parentHandle.setVSSOp(vssOp);
			OperationResponse or = m_parentHandle.getAction().doOperation();
			// The response is only logged, so here a failure shows up only as a thrown exception.
			Bug.log("+++ or = "+or);
		}catch(Exception ee){ee.printStackTrace();Bug.log("+++ Exception = "+ee);throw ee;}
	}
    
    /**
     * Always returns page 2's fixed id and does not read m_prevPage.
     */
    public String actOnPrevious()
    {
		return "VSSCowSnapshotPage2";
    }

    public void actOnHelp() {
    	VxVmCommon.showDocument( "VSSCowSnapshotWizard",m_parentHandle);
    }
}
