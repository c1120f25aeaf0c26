/*
 * Final page of the SQL copy-on-write snapshot wizard: it shows a read-only summary of the chosen
 * settings and, on Finish, builds and runs the snapshot request. The constructor calls buildUI,
 * which creates the text area that setSpecifications later fills, so the summary can only be set
 * after construction. performOperation reads the selected volumes, component, backup type, XML
 * path and writer from the parent wizard and sets them on a VSSSqlCowSnapshot. It hands that
 * object to the wizard through setVSSOp before asking the wizard's action to run. Any exception is
 * logged and rethrown to actOnFinish, which shows it in a dialog and then closes the wizard.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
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
import vrts.vxvm.util.objects2.VSSSqlCowSnapshot;
import vrts.vxvm.util.objects2.VmComponent;
import vrts.vxvm.util.objects2.VmWriter;

public class VSSSqlCowSnapshotPage3 extends DefaultSFWizardPage {
	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "VSSSqlCowSnapshotPage3";
    String m_prevPage = null;
   
    private VSSSqlCowSnapshotWizard m_parentHandle;
    /**
     * Created in buildUI and filled by setSpecifications; it stays null until buildUI has run.
     */
    private VTextArea specText;
   
    public VSSSqlCowSnapshotPage3(VSSSqlCowSnapshotWizard handle, String title) {
        super(handle, title, 2);
        m_parentHandle = handle;
        setSkipButtonFlags(1);
        setWelcomeMsg(VxVmCommon.resource.getText("VSSSqlCowSnapshotWizard_DESCRIPTION3"));  
        // buildUI runs here, so specText already exists by the time any caller passes in the
        // summary lines.
        this.setUIPanel(buildUI());
        
        this.setWaterMark(VxVmImages.VSS_SQL_COW_SNAPSHOT_WATERMARK);
        this.setWatermarkOverlayImage(VxVmImages.VSS_SQL_COW_SNAPSHOT_WATERMARK_OVERLAY);
         
    }
   
    public VPanel buildUI() {
    	VPanel specPanel = new VPanel();
    	specPanel.setLayout(new BorderLayout());

    	VLabel specLabel = new VLabel(VxVmCommon.resource.getText("VSSSqlCowSnapshotWizard_SPECIFICATION_TITLE"));
    	specText = new VTextArea("");
    	VScrollPane vspScrollPane = new VScrollPane(
    			JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
    			JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    	// The text area sits inside a scroll pane so that a long summary or long lines can scroll
    	// in either direction.
    	vspScrollPane.getViewport().add(specText);
    	vspScrollPane.getViewport().setBackground(UIManager.getColor("Table.background"));
    	vspScrollPane.setPreferredSize(new Dimension(300, 250));
    	vspScrollPane.setBorder(new VThinBevelBorder());
    	
    	VPanel s1Panel = new VPanel();
    	s1Panel.setBackground(UIManager.getColor("Table.background"));
    	s1Panel.add(specLabel);
    	s1Panel.add(vspScrollPane);

    	// sets the label for text, sets the component for which this label is used.
    	specLabel.setLabelFor(specText);
    	specLabel.getAccessibleContext().setAccessibleDescription(
    			VxVmCommon.resource.getText("VSSSqlCowSnapshotWizard_SPECIFICATION_TITLE"));
        
    	specPanel.setBackground(UIManager.getColor("Table.background"));
    	specPanel.setPreferredSize(new Dimension(300, 300));
    	specPanel.add(s1Panel, BorderLayout.CENTER);

    	return specPanel;
       
    }
    
    /**
     * Each element is cast to String and followed by a newline, so ["A", "B"] becomes "A\nB\n". An
     * empty vector gives empty text, and a non-String element throws ClassCastException.
     */
    public void setSpecifications(Vector specs) {
    	String msg1;
    	StringBuffer buf = new StringBuffer();
    	for(int i=0; i < specs.size(); i++) {
    		buf.append((String)specs.elementAt(i));
    		buf.append("\n");
    	}
    	msg1 = buf.toString();
    	specText.setText(msg1);
    	// The whole summary is also set as the accessible name and description, so assistive tools
    	// read out the full text.
    	specText.getAccessibleContext().setAccessibleName(msg1);
    	specText.getAccessibleContext().setAccessibleDescription(msg1);
    	specText.setEditable(false);
    }
    
    /**
     * Previous and Finish are set to 2 before the operation runs, and the dialog is closed
     * afterwards even if the operation throws; the exception is shown first.
     */
    public void actOnFinish() {
    	this.setPreviousButtonFlags(2);
    	this.setFinishButtonFlags(2);
    	
    	try {
    		performOperation();
    	}catch(Exception e) {
    		e.printStackTrace();	
    		JOptionPane.showMessageDialog(null, e.toString(), null, JOptionPane.ERROR_MESSAGE);
    	}
    	
    	// for closing the dialog
    	actOnCancel();
    	
    }
    
    private void performOperation() throws Exception {
        
        Vector volumes = m_parentHandle.getSelectedVolumes();
        VmComponent component = m_parentHandle.getSelectedComponent();
        int backuptype = m_parentHandle.getBackupType();
        // The directory and file name are joined with no separator added between them, so the
        // directory value must already end with one for the path to be valid.
        String xmlfname = m_parentHandle.getXMLDirectory() + m_parentHandle.getXMLfilename();
        VmWriter writer = m_parentHandle.getWriter();
        
        try {
        	
        	VSSSqlCowSnapshot vssSqlcowOp = new VSSSqlCowSnapshot(writer);
        	vssSqlcowOp.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
        	
        	vssSqlcowOp.setWriterName(writer.getName());
        	vssSqlcowOp.setComponentid(component);
        	vssSqlcowOp.setVolumeids(volumes);
        	vssSqlcowOp.setComponentBased(true);
        	vssSqlcowOp.setXMLfilename(xmlfname);
        	vssSqlcowOp.setSnapshotOpType(1);
        	vssSqlcowOp.setFlag(2);
        	vssSqlcowOp.setBackupType(backuptype);
	    	
        	Bug.log("******^^^ VSSSqlCowSnapshot = " + vssSqlcowOp + "  " + vssSqlcowOp.getInputPropertySet());
        	
        
        	// The request is registered with the wizard before doOperation is called.
        	m_parentHandle.setVSSOp(vssSqlcowOp);
	    
	    	// do the operation...
        	OperationResponse or = m_parentHandle.getAction().doOperation();
	    
        	// The response is only written to the log; a failure reaches the caller only as a
        	// thrown exception.
        	Bug.log("+++ or = " + or);
        
        }catch(Exception e) {
        	e.printStackTrace();
        	Bug.log("+++ Exception = " + e);
        	// The exception is rethrown so that actOnFinish can show it in an error dialog before
        	// closing.
        	throw e;
        }
    }
    
    public String actOnPrevious() {
        // Going back always leads to the page with this id.
        return "VSSSqlCowSnapshotPage2";
    }
   
    public void actOnHelp() {
        VxVmCommon.showDocument("VSSSqlCowSnapshotWizard", m_parentHandle);
    }
}
