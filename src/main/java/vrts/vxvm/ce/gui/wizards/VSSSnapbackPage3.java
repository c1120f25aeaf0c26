/*
 * Final page of the snapback wizard, which shows a read-only summary and runs the snapback on
 * Finish. The wizard pushes its summary lines in through setSpecifications. performOperation reads
 * the wizard's XML location, writer, component, subcomponents, force flag, sync flag and vxibc
 * command into a VSSSnapback, stores it on the wizard and runs the wizard's action. Previous goes
 * back to page 2A only when that page found secondary hosts for a synchronized snapback, otherwise
 * to page 2.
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
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.util.objects2.VSSSnapback;
import vrts.vxvm.util.objects2.VmWriter;

public class VSSSnapbackPage3 extends DefaultSFWizardPage {
    private static final long serialVersionUID = 1L;

    public static final String PAGE_ID = "VSSSnapbackPage3";

    private VSSSnapbackWizard m_parentHandle;

    private VTextArea specText;

    public VSSSnapbackPage3(VSSSnapbackWizard parent, String previousPage) {
        super(parent, previousPage, 2);

        this.m_parentHandle = parent;

        setSkipButtonFlags(1);
        setDescription(VxVmCommon.resource
                .getText("VSSSnapbackWizard_DESCRIPTION3"));

        // The UI is built in the constructor, so specText exists before the wizard first calls
        // setSpecifications.
        setUIPanel(buildUI());
        setWaterMark(VxVmImages.VSS_SNAPBACK_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.VSS_SNAPBACK_WATERMARK_OVERLAY);
    }

    public VPanel buildUI() {
        VPanel overallPanel = new VPanel();
        overallPanel.setLayout(new BorderLayout());

        VLabel specLabel = new VLabel(
                VxVmCommon.resource
                        .getText(
                                "VSSSnapbackWizard_SPECIFICATION_TITLE"));

        specText = new VTextArea("");
        VScrollPane sp = new VScrollPane(
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        sp.getViewport().add(specText);
        sp.getViewport().setBackground(
                UIManager.getColor("Table.background"));
        sp.setPreferredSize(new Dimension(300, 250));
        sp.setBorder(new VThinBevelBorder());

        VPanel middlePanel = new VPanel();
        middlePanel.setBackground(UIManager
                .getColor("Table.background"));

        middlePanel.add(specLabel);
        middlePanel.add(sp);

        specLabel.setLabelFor(specText);

        specLabel.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource
                        .getText(
                                "VSSSnapbackWizard_SPECIFICATION_TITLE"));

        overallPanel.setBackground(UIManager
                .getColor("Table.background"));
        overallPanel.setPreferredSize(new Dimension(300, 300));

        overallPanel.add(middlePanel, BorderLayout.CENTER);

        return overallPanel;
    }

    /**
     * Gives each line a trailing newline, e.g. "a" and "b" become "a\nb\n"; every element must be
     * a String. The same text also becomes the accessible name and description.
     */
    public void setSpecifications(Vector specs) {
        StringBuffer specBuffer = new StringBuffer();

        for (int I = 0; I < specs.size(); I++) {
            specBuffer.append((String) specs.elementAt(I));
            specBuffer.append("\n");
        }
        specText.setText(specBuffer.toString());
        specText.getAccessibleContext().setAccessibleName(
                specBuffer.toString());
        specText.getAccessibleContext().setAccessibleDescription(
                specBuffer.toString());
        specText.setEditable(false);
    }

    /**
     * Previous and Finish button flags change before the operation runs. Any exception from
     * performOperation is printed and actOnCancel is still called, so the page leaves the same way
     * after success or failure.
     */
    public void actOnFinish() {
        setPreviousButtonFlags(2);
        setFinishButtonFlags(2);

        try {
            performOperation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        actOnCancel();
    }

    private void performOperation() throws Exception {
        // Directory and file name are joined with no separator added, so the directory must
        // already end with one, e.g. "dir/" plus "set.xml" gives "dir/set.xml".
        String xmlFilePath = m_parentHandle.getXMLDirectory()
            + m_parentHandle.getXMLfilename();

        VmWriter m_writer = m_parentHandle.getWriter();

        boolean sSyncSnapback = m_parentHandle.getSyncSnapback();
        String vxIbcCmd = m_parentHandle.getVxIbcCommand();

        // Failures here are printed and logged rather than rethrown, so actOnFinish's own handler
        // sees none from this block.
        try {
            VSSSnapback vssSnapBack = new VSSSnapback(m_writer);
            vssSnapBack.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
            vssSnapBack.setXMLFileName(xmlFilePath);
            vssSnapBack.setWriterName(m_parentHandle.getWriterName());
            vssSnapBack.setComponent(m_parentHandle.getComponentName());
            vssSnapBack.setSubcomponents(m_parentHandle.getSubComponents());
            vssSnapBack.setForceFlag(m_parentHandle.getForceFlag());
            Bug.log("+++ VSSSnapback = " + vssSnapBack + "  "
                    + vssSnapBack.getInputPropertySet());
            // The vxibc command is passed only for a synchronized snapback; otherwise none is set.
            vssSnapBack.setSyncSnapback(sSyncSnapback);
            if (sSyncSnapback) {
                vssSnapBack.setVxIbcCommand(vxIbcCmd);
            }

            // The operation is stored on the wizard before doOperation, so getVSSOp returns it
            // while the action runs.
            m_parentHandle.setVSSOp(vssSnapBack);

            VmIAction action = m_parentHandle.getAction();
            OperationResponse or = action.doOperation();
            Bug.log("+++ or = " + or);

        } catch (Exception e) {
            e.printStackTrace();
            Bug.log("+++ Exception = " + e);
        }
    }

    public void actOnHelp() {
        VxVmCommon.showDocument("VSSSnapbackWizard", m_parentHandle);
    }

    public String actOnPrevious() {
        // Uses page 2A's last check result, not the user's host selection, to decide which page
        // came before this one.
        if (m_parentHandle.page2a.isSyncSnapback()) {
            return VSSSnapbackPage2A.PAGE_ID;
        } else {
            return "VSSSnapbackPage2";
        }
    }
}
