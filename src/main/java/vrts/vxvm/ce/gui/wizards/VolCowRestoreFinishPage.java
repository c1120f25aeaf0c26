/*
 * Final page of the restore wizard: it shows a read-only summary and, on Finish, submits the
 * restore. The summary comes from setSpecifications, which the caller fills with one string per
 * line; buildUI runs in the constructor, so the text area exists before that call. On Finish,
 * performOperation reads the XML directory, file name and selected volumes held by the parent
 * wizard, builds a VSSRestore request from them, stores it on the wizard and runs the wizard's
 * action; actOnCancel is then called whatever the outcome.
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
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VSSRestore;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Finish Page of Vol Cow Restore Wizard.
 */
public class VolCowRestoreFinishPage extends DefaultSFWizardPage {
    private static final long serialVersionUID = 1L;
    
    public static final String PAGE_ID = "VolCowRestoreFinishPage";
    
    /**
     * Parent wizard; it supplies the XML directory, file name and selected volumes, and it
     * receives the restore request.
     */
    private VolCowRestoreWizard mParentHandle;
    private VTextArea specText;
    
    //
    // Constructor
    //
    
    public VolCowRestoreFinishPage(VolCowRestoreWizard parentWizard,
            String nextPageID) {
        super(parentWizard, nextPageID, 2);		
        mParentHandle = parentWizard;		
        setSkipButtonFlags(1);
        setDescription( VxVmCommon.resource.getText("VolCowRestoreWizard_DESCRIPTION3") );		
        setUIPanel(buildUI());
        setWaterMark(VxVmImages.VSS_RESTORE_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.VSS_RESTORE_WATERMARK_OVERLAY);		
    }
    
    /**
     * Build the UI panel.
     */
    public final VPanel buildUI() {
        
        VPanel parent_panel = new VPanel();
        parent_panel.setLayout( new BorderLayout() );
        
        VLabel lbl_specTitle = new VLabel(VxVmCommon.resource.getText("VolCowRestoreWizard_SPECIFICATION_TITLE"));
        specText = new VTextArea("");
        VScrollPane scroll_specs = new VScrollPane(VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED ,VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
        scroll_specs.getViewport().add(specText);
        scroll_specs.getViewport().setBackground(UIManager.getColor("Table.background"));
        scroll_specs.setPreferredSize(new Dimension(300, 250));
        scroll_specs.setBorder(new VThinBevelBorder());
        
        VPanel specPanel = new VPanel();
        specPanel.setBackground(UIManager.getColor("Table.background"));        
        specPanel.add(lbl_specTitle);
        specPanel.add(scroll_specs);
        lbl_specTitle.setLabelFor(specText);
        lbl_specTitle.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VolCowRestoreWizard_SPECIFICATION_TITLE"));        
        
        parent_panel.setBackground(UIManager.getColor("Table.background"));
        parent_panel.setPreferredSize(new Dimension(300, 300));
        parent_panel.add(specPanel, BorderLayout.CENTER);
        return parent_panel;
    }
    
    /**
     * Sets the specification information in the subtask area.
     */
    public final void setSpecifications(Vector specifications) {
        // Each element is cast to String and ended with a newline, so the entries "A" and "B" give
        // "A\nB\n"; an empty vector clears the area, and a non-String element throws
        // ClassCastException.
        StringBuffer spec = new StringBuffer();
        for (int i = 0; i < specifications.size() ; i++) {
            spec.append((String) specifications.elementAt(i));
            spec.append("\n");
        }
        specText.setText(spec.toString());
        // The same text serves as accessible name and description, so assistive tools read the
        // whole summary.
        specText.getAccessibleContext().setAccessibleName(spec.toString());
        specText.getAccessibleContext().setAccessibleDescription(spec.toString());
        specText.setEditable(false);
    }
    
    /*
     * This method is called when user clicks on Finish button.
     */
    public final void actOnFinish() {	
        setPreviousButtonFlags(2);
        setFinishButtonFlags(2);	
        try
        {
            // Failures are logged and shown by performOperation; the wizard closes either way.
            performOperation();
        }
        catch( Exception exp )
        {
            exp.printStackTrace();
        }
        actOnCancel();
    }

    private void performOperation() throws Exception
    {		
        // Plain concatenation, so the directory must already end with a separator; Page2 appends
        // one to a directory the user enters.
        String fileName = mParentHandle.getXMLDirectory() + mParentHandle.getXMLfilename() ;
        Vector volumeIds = mParentHandle.getSelectedVolumes();
        try
        {			
            // The first selected volume seeds the request, and the whole vector is attached below;
            // an empty vector makes elementAt(0) throw, and the catch below reports that in a
            // dialog.
            VmVolume vol= (VmVolume)volumeIds.elementAt(0);
            VSSRestore volCowRestore = new VSSRestore(vol);
            // Same interface identifier string that Page2 passes to its file-list and volume
            // queries.
            volCowRestore.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
            volCowRestore.setXMLFileName(fileName);
            volCowRestore.setVolumeids(volumeIds);
            // The request is stored on the wizard before the wizard's action is run.
            mParentHandle.setVSSOp(volCowRestore);
            
            Bug.log("+++** volCowRestore = "+volCowRestore+"  "+volCowRestore.getInputPropertySet());
            {
                // The response is only logged here; this page checks no result.
                OperationResponse or = mParentHandle.getAction().doOperation();
                Bug.log("+++ or = "+or);
                
            }
        }
        catch(Exception exp)
        {
            exp.printStackTrace();
            Bug.log("+++ Exception = "+exp);
            // The exception text is shown in an error dialog titled with the product name and is
            // not rethrown, so actOnFinish still reaches actOnCancel.
            VOptionPane.showMessageDialog(this, exp.toString(),
                VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
        }		
    }
    
    //
    // Methods of DefaultWizardPage, which I'm overriding.
    //
    
    /*
     * This method is called when user clicks on Help button.
     */
    public final void actOnHelp() { 
        VxVmCommon.showDocument("VolCowRestoreWizard", this.mParentHandle);
    }	
}
