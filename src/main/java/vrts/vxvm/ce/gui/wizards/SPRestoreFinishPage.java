/*
 * Shows the restore summary in a read-only text area and, when Finish is pressed, starts the
 * restore. setSpecifications fills the text area that buildUI creates during construction. The
 * restore is set up from the choices held by the parent wizard: backup directory and file name,
 * restore type, RSG choice, force flag, selected subcomponents and the parents flag. It is handed
 * to a scheduler that runs it asynchronously, and the wizard is then dismissed without waiting for
 * the outcome.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.UIManager;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VSSRestore;
import vrts.vxvm.util.objects2.VmSPApplication;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;
import javax.swing.JOptionPane;

public class SPRestoreFinishPage
/**
 * Finish Page
 */
	extends DefaultSFWizardPage
{
    private static final long serialVersionUID = 1L;
    public static final String PAGE_ID = "SPRestoreFinishPage";
    /**
     * Holds every choice made on earlier pages; performOperation reads all of its settings only
     * when Finish is pressed.
     */
    private SPRestoreWizard mParentHandle;

    /**
     * Created by buildUI inside the constructor, so setSpecifications works on any constructed
     * page.
     */
    private VTextArea specText;


    public SPRestoreFinishPage(SPRestoreWizard pParentHandle, final String pName)
    {
        super(pParentHandle, pName,2);

        mParentHandle = pParentHandle;
        setSkipButtonFlags(1);

        setDescription(VxVmCommon.resource.getText("SPRestoreWizard_FINISH_DESCRIPTION"));
        setUIPanel(buildUI());		// a call to setUIPanel is required

        setWaterMark(VxVmImages.VSS_RESTORE_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.VSS_RESTORE_WATERMARK_OVERLAY);
    }

    /**
     * Places a label above a scroll pane wrapping specText. The pane is sized 300 by 250 inside a
     * 300 by 300 panel, and the outer panel, inner panel and viewport all take the look-and-feel
     * table background.
     */
    public final VPanel buildUI() {

        VPanel panel = new VPanel();
        panel.setLayout(new BorderLayout());
        VLabel specLabel = new VLabel(
        		VxVmCommon.resource.getText("SPRestoreWizard_SPECIFICATION_TITLE"));
        specText = new VTextArea("");
        VScrollPane scrollPane = new VScrollPane(
        		VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        		VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.getViewport().add(specText);
        scrollPane.getViewport().setBackground(UIManager.getColor("Table.background"));
		scrollPane.setPreferredSize(new Dimension(300, 250));
		scrollPane.setBorder(new VThinBevelBorder());
        VPanel specPanel = new VPanel();
        specPanel.setBackground(
				UIManager.getColor("Table.background"));
        specPanel.add(specLabel);
        specPanel.add(scrollPane);
        specLabel.setLabelFor(specText);
        specLabel.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("SPRestoreWizard_SPECIFICATION_TITLE"));
        panel.setBackground(
				UIManager.getColor("Table.background"));
		panel.setPreferredSize(new Dimension(300, 300));
		panel.add(specPanel, BorderLayout.CENTER);
        return panel;
    }

    /**
     * Casts each element to String, so any other type throws ClassCastException, and ends each one
     * with a newline: ["A","B"] becomes "A\nB\n", and an empty vector leaves the area blank. The
     * same text becomes the accessible name and description, so assistive tools read the whole
     * summary.
     */
    public final void setSpecifications(Vector vSpec) {
    	StringBuffer spec = new StringBuffer();
    	for(int index=0; index < vSpec.size(); index++) {
    		spec.append((String)vSpec.elementAt(index));
    		spec.append("\n");
    	}
    	specText.setText(spec.toString());
    	specText.getAccessibleContext().setAccessibleName(spec.toString());
	specText.getAccessibleContext().setAccessibleDescription(spec.toString());
    	specText.setEditable(false);
    }

    /**
     * Sets the Previous and Finish button flags before the restore is scheduled, so the page's
     * buttons change before the work starts.
     */
    public final void actOnFinish() {
    	setPreviousButtonFlags(2);

    	setFinishButtonFlags(2);

    	// performOperation handles errors from building and scheduling the restore itself. This
    	// catch therefore only sees failures in reading the path or application from the parent,
    	// and the wizard is dismissed either way.
    	try {
       		performOperation();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		actOnCancel();					//Simulate Cancel functionality till finish and dismiss
    }

	/**
	 * Builds the restore from the wizard state and hands it to the scheduler. The path is the
	 * directory and file name joined as they are, so the directory must already end in a
	 * separator. Exceptions are logged and shown rather than rethrown, so the restore result is not reported
	 * back to this page.
	 */
	private void performOperation()
		throws Exception {

    	String xmlPath = mParentHandle.getXMLDirectory()+mParentHandle.getXMLfilename();

		VmSPApplication app = mParentHandle.getSPApplication();

		try {
			VSSRestore fs = new VSSRestore(app);
			fs.setXMLFileName(xmlPath);
			fs.setRestoreType(mParentHandle.getRestoreType());
			fs.setE12RSGSelect(mParentHandle.isRestoreToRSG());
			fs.setForceFlag(mParentHandle.getForceFlag());
			fs.setSubcomponents(mParentHandle.getSelectedSubComponents());

			// also restore parent components
			if(mParentHandle.getParentsFlag())
				fs.setFlags(4);

			fs.setShowErrors(false);
			// Scheduling returns at once and the restore runs later, so errors from the restore
			// itself never reach the catch below.
			VmScheduler sched = new VmScheduler(fs);
			AsynchUtility.scheduleAsynchronousTask(new VmTaskCallback(), sched);

		}
		catch(Exception e) {
			e.printStackTrace();
			Bug.log("+++ Exception = " + e);
			VOptionPane.showMessageDialog(this, e.toString(),
				VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
		}
    }
    public final void actOnHelp()
    {
	VxVmCommon.showDocument("SPRestoreWizard", mParentHandle);
    }
}
