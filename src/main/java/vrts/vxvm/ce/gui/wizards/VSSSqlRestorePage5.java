/*
 * Last page of the SQL restore wizard: it shows the summary text the wizard builds and runs the
 * restore on Finish. The UI is built in the constructor, so specText exists before the wizard
 * calls setSpecifications. actOnFinish calls performOperation. performOperation builds a
 * VSSSqlRestore from the writer and the choices stored on the wizard, stores it on the wizard and
 * runs the wizard's action. Errors are shown in a message dialog, and actOnCancel runs afterwards
 * in every case.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ScrollPaneConstants;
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
import vrts.vxvm.util.objects2.VSSSqlRestore;
import vrts.vxvm.util.objects2.VmWriter;
import javax.swing.JOptionPane;

/**
 * Wizard page that displays a specification list.
 */

public class VSSSqlRestorePage5
    extends DefaultSFWizardPage  
{
	private static final long serialVersionUID = 1L;
	// Page reference
    public static final String PAGE_ID = "VSSSqlRestorePage5";
    /**
     * Source of every value the restore uses and of the action that runs it.
     */
    private VSSSqlRestoreWizard mParentHandle;

    // UI elements
    private VTextArea specText;

    /**
     * Constructor
     */
    public VSSSqlRestorePage5(
        VSSSqlRestoreWizard wizard, String backPageId)
    {
        super(wizard, backPageId, 2);

        mParentHandle = wizard;

        setSkipButtonFlags(1);
        setDescription(VxVmCommon.resource.getText("VSSSqlRestoreWizard_DESCRIPTION5"));
        // Built here, not on first display, so specText is ready whenever the wizard's
        // setSpecification calls setSpecifications.
        setUIPanel(buildUI());

        setWaterMark(VxVmImages.VSS_RESTORE_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.VSS_RESTORE_WATERMARK_OVERLAY);
    }

    /**
     * Build UI components
     */
    public final VPanel buildUI()
    {
        // All three backgrounds below use the look and feel's Table.background colour, so the
        // page, the panel and the scroll viewport match.
        VPanel uiPane = new VPanel();
        uiPane.setLayout(new BorderLayout());

        VLabel specLabel = new VLabel(VxVmCommon.resource.getText(
            "VSSSqlRestoreWizard_SPECIFICATION_TITLE"));

        specText = new VTextArea("");
        VScrollPane specScrollPane = new VScrollPane(
            ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        specScrollPane.getViewport().add(specText);
        specScrollPane.getViewport().setBackground(
            UIManager.getColor("Table.background"));
        specScrollPane.setPreferredSize(new Dimension(300, 250));
        specScrollPane.setBorder(new VThinBevelBorder());

        VPanel specPanel = new VPanel();
        specPanel.setBackground(UIManager.getColor("Table.background"));

        specPanel.add(specLabel);
        specPanel.add(specScrollPane);

        // Set accessibility
        specLabel.setLabelFor(specText);
        specLabel.getAccessibleContext().setAccessibleDescription(
		    VxVmCommon.resource.getText("VSSSqlRestoreWizard_SPECIFICATION_TITLE"));

        uiPane.setBackground(UIManager.getColor("Table.background"));
        uiPane.setPreferredSize(new Dimension(300, 300));

        // Add specification panel
        uiPane.add(specPanel, BorderLayout.CENTER);

        return uiPane;
    }

    /**
     * Joins the strings one per line, each ending in a newline: ["A", "B"] gives "A\nB\n" and an
     * empty Vector gives empty text. Every element must be a String, or the cast throws
     * ClassCastException.
     */
    public final void setSpecifications(Vector specifications)
    {
        StringBuffer spec = new StringBuffer();

        for (int i = 0; i < specifications.size(); i++) {
            spec.append((String) specifications.elementAt(i));
            spec.append("\n");
        }

        specText.setText(spec.toString());
        // The whole summary also becomes the accessible name and description, so assistive tools
        // read it in full.
        specText.getAccessibleContext().setAccessibleName(spec.toString()); 
        specText.getAccessibleContext().setAccessibleDescription(spec.toString()); 
        specText.setEditable(false);
    }

    public final void actOnFinish()
    {
        // Button flags are switched before the restore starts.
        setPreviousButtonFlags(2);
        setFinishButtonFlags(2);

        try
        {
            performOperation();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
       	// Runs whether performOperation succeeded or not.
       	actOnCancel();
    }
 
    /**
     * Reads the wizard's state at the moment Finish is pressed. Failures are handled inside and
     * never reach the caller's catch.
     */
    private void performOperation() throws Exception
    {
        String xmlFilePath = mParentHandle.getXMLDirectory() + 
            mParentHandle.getXMLfilename();

        VmWriter vssWriter = mParentHandle.getWriter();

	    try {

            // The restore targets the writer the wizard created from the selected object.
            VSSSqlRestore fss = new VSSSqlRestore(vssWriter);

            // Set Properties
            fss.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
            fss.setXMLFileName(xmlFilePath);
            fss.setRestoreType(mParentHandle.getRestoreType());
            fss.setLogFileNames(mParentHandle.getLogFileNames());
            fss.setForceFlag(mParentHandle.getForceFlag());

            Bug.log("+++ VSSSqlRestore = " + fss + "  " +
                fss.getInputPropertySet()); 

            // Flag value 4 is set only when the parents flag is on; otherwise the request keeps
            // its flags as constructed.
            if (mParentHandle.getParentsFlag())
                fss.setFlags(4);

            // save the vss object in VSSwizard 
            mParentHandle.setVSSOp(fss);

            // Logged again after setFlags, so this entry shows the final input properties.
            Bug.log("+++** vssSqlRestore = " + fss + "  " +
                fss.getInputPropertySet()); 

            // The request is not run directly. It is stored on the wizard, where getVSSOp returns
            // it, and the wizard's action then runs doOperation.
            OperationResponse or = mParentHandle.getAction().doOperation();
            Bug.log("+++ or = " + or); 

        }
	    catch (Exception error) {
            error.printStackTrace();
            Bug.log("+++ Exception = " + error);
            VOptionPane.showMessageDialog(this, error.toString(),
                VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
        }
    }
 
    public final void actOnHelp()
    {
        VxVmCommon.showDocument("VSSSqlRestoreWizard", mParentHandle);
    }
}
