/*
 * Final wizard page. It shows a read-only summary of the snapshot request and, on Finish, builds a
 * multi-volume copy-on-write snapshot operation and runs it through the parent wizard's action.
 * The wizard fills the summary through setSpecifications after Next on page 2. actOnFinish then
 * reads the selected volumes, directory and file name that page 2 stored on the wizard.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.UIManager;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VSSCowMultiVolumeSnapShot;
import vrts.vxvm.util.objects2.VmVolume;

public class VolCowSnapShotPage3 extends DefaultSFWizardPage {
    private static final long serialVersionUID = 1L;
    // Unique PAGE_ID for this Wizard Page. Useful if the caller wants to
    // call setFirestPage() for internal navigation.
    public static final String PAGE_ID = "VolCowSnapShotPage3";
    String m_prevPage = null;
    private VolCowSnapShotWizard m_parentHandle;
    /**
     * Created by buildUI, which the constructor calls, so setSpecifications can use it whenever
     * the wizard calls it.
     */
    private VTextArea specText;
    
    /**
     * Constructor.
     * 
     * @parent: Handle to the parent wizard.
     */
    public VolCowSnapShotPage3(VolCowSnapShotWizard parent, String prevPage) {
        super(parent, prevPage, 2);
        m_parentHandle = parent;
        setSkipButtonFlags(1);
        setWelcomeMsg(VxVmCommon.resource.getText("VolCowSnapShotWizard_DESCRIPTION3"));
        
        // To build any default UI
        setUIPanel(buildUI());
        // Watermark Settings
        setWaterMark(VxVmImages.ADD_DISK_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.ADD_DISK_WATERMARK_OVERLAY);
    }
    
    /**
     * Build and show the default Page UI.
     * Do all UI settings inside this method only.
     * Called from the Constructor.
     */
    public VPanel buildUI() {
        // Create New Panel For Wizard Page
        VPanel pagePane = new VPanel();
        // Frame it with top level border layout
        pagePane.setLayout(new BorderLayout());
        VLabel label = new VLabel(VxVmCommon.resource.
        getText("VolCowSnapshotWizard_SPECIFICATION_TITLE"));
        specText = new VTextArea("");
        VScrollPane textScroll = new VScrollPane(VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        textScroll.getViewport().add(specText);
        textScroll.getViewport().setBackground(UIManager.getColor("Table.background"));
        textScroll.setPreferredSize(new Dimension(300,250));
        textScroll.setBorder(new VThinBevelBorder());
        VPanel bpane = new VPanel();
        bpane.setBackground(UIManager.getColor("Table.background"));
        bpane.add(label);
        bpane.add(textScroll);
        
        
        //A11Y-- Associate label to description editor
        label.setLabelFor(specText);
        label.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.
        getText("VolCowSnapshotWizard_SPECIFICATION_TITLE"));
        pagePane.setBackground(UIManager.getColor("Table.background"));
        pagePane.setPreferredSize(new Dimension(300,300));
        pagePane.add(bpane, BorderLayout.CENTER);
        return pagePane;
    }
    
    /**
     * Puts each entry on its own line, with a newline after every entry including the last. The
     * same text becomes the accessible name and description, so assistive tools get the whole
     * summary. Every element must be a String, or the cast throws.
     */
    public void setSpecifications(Vector text) {
        StringBuffer sbText = new StringBuffer();
        for(int i = 0; i < text.size(); i++) {
            String val = (String)text.elementAt(i);
            sbText.append(val);
            sbText.append("\n");
        }
        specText.setText(sbText.toString());
        specText.getAccessibleContext().setAccessibleName(sbText.toString());
        specText.getAccessibleContext().setAccessibleDescription(sbText.toString());
        // The summary is shown for reading only, and edits to it feed nothing back into the
        // operation.
        specText.setEditable(false);
    }
    
    /**
     * The button flags are changed before the operation runs. Any exception is printed rather than
     * shown to the user, and actOnCancel closes the wizard whether or not the operation succeeded.
     */
    public void actOnFinish() {
        setPreviousButtonFlags(2);
        setFinishButtonFlags(2);
        try {
            performOperation();
        } catch(Exception e) {e.printStackTrace();}
        actOnCancel();
    }

    private void performOperation() throws Exception {

        Vector  vols = m_parentHandle.getSelectedVolumes();
        // The first selected volume is used to construct the operation, and the full selection is
        // passed separately through setVolumes.
        VmVolume vol = (VmVolume)m_parentHandle.getSelectedVolumes().elementAt(0);
        // Page 2 ends the directory with a backslash, so plain concatenation yields a full path
        // such as "C:\snaps\set1.xml".
        String valXMLFile = m_parentHandle.getXMLDirectory() + m_parentHandle.getXMLfilename();
        
        try {
            VSSCowMultiVolumeSnapShot cowMultiSnapShot = new VSSCowMultiVolumeSnapShot(vol);
            cowMultiSnapShot.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
            cowMultiSnapShot.setVolumes(vols);
            cowMultiSnapShot.setXMLfilename( valXMLFile );

            cowMultiSnapShot.setSnapshotOpType( 1 );
            cowMultiSnapShot.setFlag( 0 );
            Bug.log("++++VSS: " + cowMultiSnapShot.getInputPropertySet());
            // The operation is stored on the wizard before the action runs, because the action's
            // doOperation takes no arguments.
            m_parentHandle.setVSSOp(cowMultiSnapShot);
            m_parentHandle.getAction().doOperation();
        } catch (Exception ex) { ex.printStackTrace(); }
    }

    /**
     * Shows the help document for the COW snapshot wizard.
     */
    public void actOnHelp() {
        VxVmCommon.showDocument("CowSnapshotWizard", m_parentHandle);
    }
    
    
}
