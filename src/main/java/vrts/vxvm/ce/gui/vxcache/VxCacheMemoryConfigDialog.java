/*
 * Provides a dialog that sets how much memory the cache gets system-wide and whether caching is on
 * at all. setValue loads the current total and the enabled flag from the VxCacheCommon singleton,
 * and the checkbox controls whether the memory field can be edited. On OK, okAction runs
 * opValidation first and then doOperation, which pushes the flag and the trimmed memory text to
 * setSystemPolicy. The dialog closes only when that call did not throw; Cancel and Help go through
 * the base dialog's action handlers.
 */
package vrts.vxvm.ce.gui.vxcache;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import vrts.HelpFinder;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.help.VRTSHelp;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.vxvm.ce.VxCacheCommon;
import vrts.vxvm.ce.VxVmCommon;

public class VxCacheMemoryConfigDialog extends VDialog implements ActionListener {
    private static final long serialVersionUID = 1L;
    VxCacheCommon common_obj = VxCacheCommon.getVxCacheCommon();
    private String enableOrNot_str = VxVmCommon.resource.getText("ENABLE_VXCACHE_IO");
    String memory_str = VxVmCommon.resource.getText("AMOUNT_OF_MEMORY_TO_VXCACHE");
    private JLabel lblMemory;
    private VIntegerTextField txtMemory;
    private VoCheckBox chkEnable;
    private IData iData;
    /**
     * Set by doOperation and read by okAction immediately afterwards to decide whether the dialog
     * may close.
     */
    private boolean operationFailed;

    public VxCacheMemoryConfigDialog(VBaseFrame frame, IData data) {
        super(frame, VxVmCommon.resource.getText("VXCACHE_TITLE_MEMORY_CONFIG"), false, false);
        lblMemory = new JLabel(memory_str);
        txtMemory = new VIntegerTextField(10);
        chkEnable = new VoCheckBox(enableOrNot_str, false);
        VContentPanel contentPanel = new VContentPanel();
        contentPanel.setLayout(new GridBagLayout());
        iData = data;
        chkEnable.addActionListener(this);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ENABLE_VXCACHE_IO"), chkEnable);
        lblMemory.setLabelFor(txtMemory);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AMOUNT_OF_MEMORY_TO_VXCACHE"), lblMemory);
        lblMemory.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("AMOUNT_OF_MEMORY_TO_VXCACHE_DESCR"));
        contentPanel.add(chkEnable, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        VContentPanel memoryPanel = new VContentPanel();
        memoryPanel.add(lblMemory);
        memoryPanel.add(txtMemory);
        contentPanel.add(memoryPanel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 0, 0, 0), 0, 0));
        showGeneralInformation(true);
        setGeneralInformationText(VxVmCommon.resource.getText("VXCACHE_GENINFO"));
        setVActionPanel(new VActionPanel(true, false, false, true, false, true));
        setVContentPanel(contentPanel);
        // Loads the current values once the controls exist, so the field's enabled state matches
        // the loaded checkbox from the start.
        setValue();
        pack();
    }

    public void setValue() {
        String totalCache = common_obj.getTotalCache(iData);
        txtMemory.setText(totalCache);
        boolean cacheEnabled = common_obj.isSystemCacheEnabled(iData);
        chkEnable.setSelected(cacheEnabled);
        // The memory field is editable only while caching is enabled; actionPerformed applies the
        // same rule whenever the box is clicked.
        if(chkEnable.isSelected())
            txtMemory.setEnabled(true);
        else
            txtMemory.setEnabled(false);
    }

    public boolean opValidation() {
        boolean enabled = chkEnable.isSelected();
        String memory = txtMemory.getText().trim();
        // Memory is checked only when caching is enabled; with the box cleared, any text, even
        // empty, passes and is sent to setSystemPolicy unchanged.
        if(enabled)
            if(memory.length() > 0) {
                // Only the exact text 0 is rejected here; for example, 00 does not compare equal
                // to it and passes on to setSystemPolicy.
                if(memory.compareToIgnoreCase("0") == 0) {
                    VOptionPane.showMessageDialog(this, VxVmCommon.resource.getText("SPECIFY_AMOUNT_OF_MEMORY"), VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            } else {
                VOptionPane.showMessageDialog(this, VxVmCommon.resource.getText("SPECIFY_AMOUNT_OF_MEMORY"), VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
                return false;
            }
        return true;
    }

    /**
     * Sends the enabled state and memory text as typed (trimmed); an exception is reported
     * to the user, and okAction then leaves the dialog open.
     */
    public void doOperation() {
        boolean enabled = chkEnable.isSelected();
        String memory = txtMemory.getText().trim();
        // Cleared on every attempt so that a failure from an earlier OK does not keep the dialog
        // open after a later success.
        operationFailed = false;
        try {
            common_obj.setSystemPolicy(enabled, memory);
        } catch(Exception e) {
            operationFailed = true;
            // Falls back to the exception's toString when it carries no message, so a message-less
            // exception still shows its class name.
            VOptionPane.showMessageDialog(this, e.getMessage() != null ? e.getMessage() : e.toString(), VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
            return;
        }
    }

    protected void okAction(ActionEvent event) {
        if(opValidation()) {
            doOperation();
            // A validation failure or a setSystemPolicy exception leaves the dialog open for
            // correction; only a successful call reaches the base OK handling.
            if(!operationFailed)
                super.okAction(event);
        }
    }

    protected void cancelAction(ActionEvent event) {
        super.cancelAction(event);
    }

    protected void helpAction(ActionEvent event) {
        VRTSHelp.showDocument(HelpFinder.getHelpID() + "VxCacheMemConfigDialog");
    }

    public void actionPerformed(ActionEvent event) {
        // Keeps the memory field's enabled state in step with the checkbox, matching the rule
        // applied in setValue.
        if(event.getSource() == chkEnable)
            if(chkEnable.isSelected())
                txtMemory.setEnabled(true);
            else
                txtMemory.setEnabled(false);
    }
}
