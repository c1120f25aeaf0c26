/*
 * Final page of the VSS restore wizard: it shows a read-only summary of the chosen restore
 * settings and, on Finish, runs the restore. The wizard builds the summary lines in
 * setSpecification and passes them to setSpecifications here. actOnFinish calls performOperation,
 * which copies the wizard's stored choices into a new VSSRestore, hands it to the wizard with
 * setVSSOp and runs the wizard's action, then calls actOnCancel whatever the outcome.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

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
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VSSRestore;
import vrts.vxvm.util.objects2.VmWriter;
import javax.swing.JOptionPane;

public class VSSRestorePage5 extends DefaultSFWizardPage {
	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "VSSRestorePage5"; //$NON-NLS-1$

	private VSSRestoreWizard mParentHandle;
	private VTextArea specText;

	public VSSRestorePage5(VSSRestoreWizard parent, String id) {
		super(parent, id, 2);
		mParentHandle = parent;
		setSkipButtonFlags(1);
		setDescription(VxVmCommon.resource.getText(
				"VSSRestoreWizard_DESCRIPTION5"));
		setUIPanel(buildUI());
		setWaterMark(VxVmImages.VSS_RESTORE_WATERMARK);
		setWatermarkOverlayImage(VxVmImages.VSS_RESTORE_WATERMARK_OVERLAY);
	}
	
	//Method to create the UI components
	public final VPanel buildUI() {
		
		// The text area is kept in the specText field so that setSpecifications can fill it after
		// the page is built.
		VPanel basePanel = new VPanel();
		basePanel.setLayout(new BorderLayout());
		
    	VLabel specLabel = new VLabel(
    			VxVmCommon.resource.getText
    					("VSSRestoreWizard_SPECIFICATION_TITLE"));
    	specText = new VTextArea(""); //$NON-NLS-1$

    	VScrollPane specTextScroll = new VScrollPane(
    			VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
    			VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    	specTextScroll.getViewport().add(specText);
    	specTextScroll.getViewport().setBackground(
    			UIManager.getColor("Table.background")); //$NON-NLS-1$
        
    	final Dimension scrollPaneDim = new Dimension(300, 250);
        specTextScroll.setPreferredSize(scrollPaneDim);
        
        specTextScroll.setBorder(new VThinBevelBorder());

    	VPanel specPanel = new VPanel();
    	
    	specPanel.setBackground(UIManager.getColor("Table.background")); //$NON-NLS-1$
    	specPanel.add(specLabel);
    	specPanel.add(specTextScroll);
    	specLabel.setLabelFor(specText);
    	specLabel.getAccessibleContext().setAccessibleDescription(
    			VxVmCommon.resource.getText
    			("VSSRestoreWizard_SPECIFICATION_TITLE"));
    	
    	
    	basePanel.setBackground(UIManager.getColor("Table.background")); //$NON-NLS-1$
		basePanel.setPreferredSize(new Dimension(300, 300));
		
		basePanel.add(specPanel, "Center"); //$NON-NLS-1$
			
		return basePanel;
	}
	
	
    /**
     * Each element is cast to String and followed by a newline, so ["A", "B"] becomes "A\nB\n" and
     * an empty Vector leaves the area blank; a non-String element raises ClassCastException. The
     * same text is also used as the accessible name and description.
     */
    public final void setSpecifications(Vector v) {
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < v.size(); i++) {
            buffer.append((String) v.elementAt(i));
            buffer.append("\n"); //$NON-NLS-1$
        }

        specText.setText(buffer.toString());
        specText.getAccessibleContext().setAccessibleName(buffer.toString());
        specText.getAccessibleContext().setAccessibleDescription(
                        buffer.toString());
        // Set read-only on every call, so the summary cannot be edited before Finish.
        specText.setEditable(false);
    }
    

	@Override
	public final void actOnFinish() {
		
        setPreviousButtonFlags(2);
        setFinishButtonFlags(2);
		
        //Perform the operation
		try {
		    // performOperation shows a failure. The wizard still closes through actOnCancel.
		    performOperation();
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		
		actOnCancel();
	}

	private void performOperation() throws Exception{
		
        // No separator is inserted, so the directory value must already end with one; for example
        // C:\Backups\ plus set1.xml gives C:\Backups\set1.xml.
        String FILENAME = mParentHandle.getXMLDirectory() +
                               				mParentHandle.getXMLfilename();
		
		VmWriter w = mParentHandle.getWriter();
		
		try {
            VSSRestore vssRestore = new VSSRestore(w);
			vssRestore.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}"); //$NON-NLS-1$
			vssRestore.setXMLFileName(FILENAME);
			// A restore to the recovery storage group always uses the point-of-failure code,
			// whatever type was chosen in the wizard.
			if(mParentHandle.isRestoreToRSG()){
				vssRestore.setRestoreType(Codes.VSS_POINT_OF_FAILURE);
			} else {
				vssRestore.setRestoreType(mParentHandle.getRestoreType());
			}
			
			
			//force restore flag and exchange 2010
			if(mParentHandle.getExchangeVersion() < Codes.EXCHANGE_2K10)
				vssRestore.setE12RSGSelect(mParentHandle.isRestoreToRSG());
			else
				vssRestore.setE12RSGSelect(false);
			// The RSG selection above is passed through only for versions below EXCHANGE_2K10;
			// from that version on it is false, and the RSG target is given only through
			// setE12RSGPath further down.
			vssRestore.setForceFlag(mParentHandle.getForceFlag());

			
			// Add the subComponent strings to the operation
			vssRestore.setSubcomponents(mParentHandle.getSelectedSubComponents());
			
			Bug.log("+++ VSSRestore = " + vssRestore + "  " + //$NON-NLS-1$ //$NON-NLS-2$
				vssRestore.getInputPropertySet());
			
			// When the parents flag is off, setFlags is not called at all.
			if (mParentHandle.getParentsFlag()) {
				vssRestore.setFlags(4);				
			}
			
			// The path is set on the operation after it is stored here, but on the same object, so
			// it is in place before doOperation is called.
			mParentHandle.setVSSOp(vssRestore);
			Bug.log("+++** vssRestore = " + vssRestore + "  " + //$NON-NLS-1$ //$NON-NLS-2$
					vssRestore.getInputPropertySet());
			
			if(mParentHandle.isRestoreToRSG()){
				vssRestore.setE12RSGPath(mParentHandle.getE12RSGPath());
			}
			OperationResponse or = mParentHandle.getAction().doOperation();
            Bug.log("+++ or = " + or); //$NON-NLS-1$
		} catch (Exception e) {
			// Errors from building or running the operation end here in an error dialog and are
			// not rethrown, so actOnFinish still goes on to actOnCancel.
			e.printStackTrace();
			
			Bug.log("+++ Exception = " + e); //$NON-NLS-1$
			VOptionPane.showMessageDialog(this, e.toString(),
				VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Returns the ID of page 3, or of its Exchange 2010 variant when the version is at or above
	 * EXCHANGE_2K10.
	 */
	public String actOnPrevious() {
		//exchange2010 Backup
		if(mParentHandle.getExchangeVersion() < Codes.EXCHANGE_2K10)
    		return "VSSRestorePage3"; //$NON-NLS-1$
    	else
    		return "VSSRestorePage3_2k10"; //$NON-NLS-1$
	}

	public final void actOnHelp() {
  		VxVmCommon.showDocument("VSSRestoreWizard", mParentHandle); //$NON-NLS-1$
	}
}
