/*
 * Shows the layout panel for the snapshot-prepare wizard and passes its settings to the parent
 * wizard. Page 2 calls updateSnapLayoutPanelInfo after storing the chosen disks, so the panel can
 * show their count. actOnNext copies the layout, the striping values when needed and the across
 * settings to the wizard, points page 4 back here, and then calls setSpecification.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.ui.VPanel;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.voltasks.VmLayoutPanel;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.util.resource.VLocalizedResource;

/**
 * This class is to show the layout panel for Prepare SNAP wizard.
 */
public class SnapPreparePage3 extends DefaultWizardPage {

    private static final long serialVersionUID = 1L;
    /**
     * Wizard page identifier
     */
    public static final String PAGE_ID = "SnapPreparePage3";

    private SnapPrepareWizard m_parentHandle;

    private VmLayoutPanel pnlLayout;

    private VmVolume volume;

    private JLabel label = new JLabel("A");

    public SnapPreparePage3(SnapPrepareWizard parent, String name, String tilte, VmVolume vol) {
        super(parent, name, tilte);
        m_parentHandle = parent;
        volume = vol;
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.ADD_DISK_BANNER);
        setTitle(VxVmCommon.resource.getText("SnapPrepareWizard_PAGE3_TITLE"));
        setDescription(VxVmCommon.resource.getText("SnapPrepareWizard_PAGE3_DESCRIPTION"));
        setUIPanel(layoutUIPanel());
        setPreferredSize(new Dimension(580, 202));

    }

    public JPanel layoutUIPanel() {
        VPanel p = new VPanel(new BorderLayout());
        // The panel is built once, in the constructor, so pnlLayout is set before any update
        // method runs.
        pnlLayout = new VmLayoutPanel(volume);
        p.add(pnlLayout, BorderLayout.CENTER);
        return p;
    }

    /**
     * Updates the layout panel with the mirror settings and the number of selected disks.
     */
    public void updateLayoutPanelInfo() {
        // Applies the mirror settings first and then the disk count; an empty disk list leaves the
        // count unchanged, and a null list throws.
        pnlLayout.mirrorSettings();
        Vector disks = m_parentHandle.getDisks();
        if (disks.size() > 0)
            pnlLayout.setDisksNum(disks.size());
    }

    /**
     * Updates the layout panel with the number of selected disks.
     */
    public void updateSnapLayoutPanelInfo() {
        // Same disk-count update without the mirror settings; page 2 calls this only after making
        // sure the wizard's disk list is non-empty.
        Vector disks = m_parentHandle.getDisks();
        if (disks.size() > 0)
            pnlLayout.setDisksNum(disks.size());
    }

    @Override
    public String actOnNext() {
        if (pnlLayout != null) {
            // The layout is stored before it is validated, so the wizard keeps this choice even
            // when the page stays open on an error.
            int selectedLayout = pnlLayout.getSelectedLayout();
            // "validate " pnlLayout conditions . if error , return PAGE3
            m_parentHandle.setSelectedLayout(selectedLayout);
            // Only layout 3 has its column count and stripe unit size checked and stored: columns
            // must be above 1 and the size at least 1.
            if (selectedLayout == 3) {
                int newcol = pnlLayout.getNumberColumns();
                String Msg = "";
                // check if the stripe column is mentioned correctly
                if (newcol <= 1) {
                    Msg = VxVmCommon.resource.getUMIMessage("CreateVolumeWizard_NCOLUMN_MESSAGE_ERROR", VLocalizedResource.ERROR);
                    VOptionPane.showErrorDialog(this, VxVmCommon.resource.getText("PRODUCT_NAME"), Msg);
                    return PAGE_ID;
                }
                // set the accepted num of columns
                m_parentHandle.setColumns(newcol);
                if (pnlLayout.getStripedSize() < 1) {
                    Msg = VxVmCommon.resource.getUMIMessage("CreateVolumeWizard_SUS_MESSAGE_ERROR", VLocalizedResource.ERROR);
                    VOptionPane.showErrorDialog(this, VxVmCommon.resource.getText("PRODUCT_NAME"), Msg);
                    return PAGE_ID;
                }
                // set stripe size
                m_parentHandle.setUnitsize(pnlLayout.getStripedSize());
            }
            int acrossMirr = pnlLayout.getMirroredAcross();
            int acrossStripe = pnlLayout.getStripedAcross();

            m_parentHandle.setStripeAcross(acrossStripe);
            m_parentHandle.setMirrorAcross(acrossMirr);

        }
        
        // Page 4 is told that this page came before it, so that going back from page 4 returns
        // here.
        m_parentHandle.page4.setPrevPage("SnapPreparePage3");
        m_parentHandle.setSpecification();
        return m_nextPage;
    }

    public void actOnHelp() {
        VxVmCommon.showDocument("SnapPrepareWizard", m_parentHandle);
    }
}
