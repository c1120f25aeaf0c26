/*
 * Second page of the reclaim-scheduler wizard, where the user picks the region to reclaim in the
 * selected disk group: volumes, gaps or both. buildUI creates the radio buttons and their
 * listeners, and each selection change calls updateInfoMessage, which sets the info text and the
 * region code in nRegion. actOnNext writes nRegion back to the wizard, then goes to the third page
 * or jumps straight to page 4. buildUI must run before updateInfoMessage or actionPerformed, since
 * the buttons are null until then; the first page's actOnNext takes care of this.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VInfoArea;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmDiskGroup;

public class DGReclaimSchedulerPage2 extends DefaultWizardPage implements ActionListener {
	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "DGReclaimSchedulerPage2";
    private VmDiskGroup selDG;
    /**
     * Starts from the wizard's region, but the call to updateInfoMessage at the end of buildUI
     * resets it to 1, because Volumes starts selected.
     */
    int nRegion = 0;
    private VPanel uiPane;
    private VoRadioButton btnVolumes;
    private VoRadioButton btnGaps;
    private VoRadioButton btnBoth;
    private ButtonGroup bg = new ButtonGroup();
    private VInfoArea infoArea = new VInfoArea("");

    private DGReclaimSchedulerWizard mParentHandle;

    public DGReclaimSchedulerPage2(DGReclaimSchedulerWizard wiz, String previousPage, String nextPage, IData data) {
        super(wiz, previousPage, nextPage);
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.ADD_DISK_BANNER);
        mParentHandle = wiz;
        // Read once here. The buttons do not reflect this value; they always start on Volumes.
        nRegion = mParentHandle.getRegion();
        selDG = mParentHandle.getSelectedDG();

        setTitle(VxVmCommon.resource.getText("DGReclaimSchedulerWizard_TITLE_2"));
        setDescription(VxVmCommon.resource.getText("DGReclaimSchedulerWizard_DESCRIPTION_2"));
    }

    /**
     * Each call creates new buttons and places them in a new ButtonGroup held in the same field.
     */
    public final VPanel buildUI() {
        uiPane = new VPanel();
        uiPane.setLayout(new BorderLayout());
        String dgName = "";
        dgName = selDG.getName();

        JLabel dgLabel = new JLabel();
        dgLabel.setText(VxVmCommon.resource.getText("DGReclaimSchedulerWizard_DG") + dgName);
        VContentPanel dgPanel = new VContentPanel();
        VContentPanel rButtonPanel = new VContentPanel();
        int xcord = 0;
        int ycord = 0;
        GridBagConstraints gbc = new GridBagConstraints();
        VLabel typeLabel = new VLabel(VxVmCommon.resource.getText("DGReclaimSchedulerWizard_TYPE"));
        btnVolumes = new VoRadioButton(VxVmCommon.resource.getText("DGReclaimSchedulerWizard_VOLS"), true);
        btnGaps = new VoRadioButton(VxVmCommon.resource.getText("DGReclaimSchedulerWizard_GAPS"), false);
        btnBoth = new VoRadioButton(VxVmCommon.resource.getText("DGReclaimSchedulerWizard_BOTH"), false);

        // A fresh group is needed because the buttons are new; the old group keeps only the
        // discarded buttons.
        bg = new ButtonGroup();
        bg.add(btnVolumes);
        bg.add(btnGaps);
        bg.add(btnBoth);

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DGReclaimSchedulerWizard_VOLS"), btnVolumes);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DGReclaimSchedulerWizard_GAPS"), btnGaps);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DGReclaimSchedulerWizard_BOTH"), btnBoth);

        btnVolumes.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("DGReclaimSchedulerWizard_VOLS_DESCR"));
        btnGaps.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("DGReclaimSchedulerWizard_GAPS_DESCR"));
        btnBoth.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("DGReclaimSchedulerWizard_BOTH_DESCR"));

        // ycord places the three buttons in rows 0, 1 and 2 of a single column.
        rButtonPanel.setConstraints(xcord, ycord++, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        rButtonPanel.add(btnVolumes);
        rButtonPanel.setConstraints(xcord, ycord++, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        rButtonPanel.add(btnGaps);
        rButtonPanel.setConstraints(xcord, ycord++, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        rButtonPanel.add(btnBoth);

        // Reset so the disk-group panel's rows also start at 0.
        ycord = 0;

        dgPanel.setConstraints(xcord, ycord++, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        dgPanel.add(dgLabel);
        dgPanel.setConstraints(xcord, ycord++, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.insets_20_0_0_0, 0, 0);
        dgPanel.add(typeLabel);
        // Top 10 and left 8 insets indent the radio-button block under the type label.
        dgPanel.setConstraints(xcord, ycord++, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 8, 0, 0), 0, 0);
        dgPanel.add(rButtonPanel);

        // itemStateChanged fires for both the deselected and the newly selected button, so a
        // switch calls updateInfoMessage twice; the result is the same because it reads the
        // current selection.
        btnVolumes.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                updateInfoMessage();

            }
        });
        btnGaps.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                updateInfoMessage();

            }
        });
        btnBoth.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                updateInfoMessage();

            }
        });
        // Sets the initial info text and nRegion to 1 for the default Volumes selection.
        updateInfoMessage();
        uiPane.add(dgPanel, BorderLayout.CENTER);
        uiPane.add(infoArea, BorderLayout.SOUTH);

        return uiPane;
    }

    // Region codes: 1 = volumes, 2 = gaps, 3 = both
    private void updateInfoMessage() {
        // If no button is selected, the message ends up empty and nRegion keeps its previous
        // value. Selecting Gaps, for example, shows the GAPS_INFO text and sets nRegion to 2.
        infoArea.clearMessage();
        String msgstring = "";

        if (btnVolumes.isSelected()) {
            msgstring = VxVmCommon.resource.getText("DGReclaimSchedulerWizard_VOLS_INFO");
            nRegion = 1;
        }
        if (btnGaps.isSelected()) {
            msgstring = VxVmCommon.resource.getText("DGReclaimSchedulerWizard_GAPS_INFO");
            nRegion = 2;
        }
        if (btnBoth.isSelected()) {
            msgstring = VxVmCommon.resource.getText("DGReclaimSchedulerWizard_BOTH_INFO");
            nRegion = 3;
        }
        infoArea.setInfoMessage(msgstring);
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        String errMsg = "";

        Object source = evt.getSource();

        // Any other source is ignored; each matching branch just recomputes the message and region
        // from the current selection.
        if (source.equals(btnVolumes)) {
            updateInfoMessage();
        }

        if (source.equals(btnGaps)) {
            updateInfoMessage();
        }
        if (source.equals(btnBoth)) {
            updateInfoMessage();
        }
    }

    @Override
    public String actOnNext() {
        // Written back before branching, so the region is on the wizard on both paths.
        mParentHandle.setRegion(nRegion);
        // With scheduling on, page3's panel is rebuilt before it is shown. Without it, the
        // specification is prepared and page 3 is skipped by returning page 4's id directly.
        if (mParentHandle.isShedule()) {
            mParentHandle.page3.setUIPanel(mParentHandle.page3.buildUI());
            return m_nextPage;
        } else {
            mParentHandle.setSpecification();
            return "DGReclaimSchedulerPage4";
        }
    }

}
