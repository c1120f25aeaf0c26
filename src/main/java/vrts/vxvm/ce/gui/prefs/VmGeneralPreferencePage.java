/*
 * Preferences page with seven check boxes, each backed by a Boolean entry in the shared
 * VxVmCommon.vup map under the key in its ID field. buildUI reads each entry into a boolean field
 * and selects the matching box. onOk copies every box into its field and writes it to the map.
 * onReset restores the boxes from those fields, undoing edits made since the last build or OK.
 * getComponent re-reads the cache entry and sets the visibility of the wizard-mode and
 * readable-disk boxes from system properties on every call.
 */
package vrts.vxvm.ce.gui.prefs;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ConcurrentModificationException;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;

import vrts.common.ui.VPanel;
import vrts.ob.gui.core.preferences.DefaultPreferencePage;
import vrts.ob.gui.core.preferences.PreferenceManager;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmEntryPoint;

public class VmGeneralPreferencePage extends DefaultPreferencePage {

    private static final long serialVersionUID = 1L;

    /**
     * Each boolean holds the value last read from or written to vup for its setting, and onReset
     * restores the box from it. The string beside it is that setting's map key.
     */
    private boolean wizardMode;
    private String wizardModeID = "wizardMode";

    private boolean showDiskViewInTab;
    private String showDiskViewInTabID = "showDiskViewInTab";

    private boolean showDialogInfoPanel;
    private String showDialogInfoPanelID = "showDialogInfoPanel";

    private boolean taskDialogsModal;
    private String taskDialogsModalID = "taskDialogsModal";

    private boolean showDiskMode;
    /**
     * Key for the setting shown by chkReadableDiskMode.
     */
    private String showDiskOptinID = "readableDiskOption";

    private boolean subdiskMoveDnd;
    private String enableSubdiskMoveDndID = "enableSubdiskMoveDnd";

    private boolean showCacheInfo;
    /**
     * buildUI and getComponent read this setting with the same text as a literal, so this key and
     * those literals must change together or reads and writes would split.
     */
    private String showCacheInfoID = "WriteCacheStartupShow";

    private VPanel prefPage;
    private VoCheckBox chkWizardMode;
    private VoCheckBox chkDiskViewTab;
    private VoCheckBox chkShowDialogInfoPanel;
    private VoCheckBox chkTaskDialogsModal;
    private VoCheckBox chkReadableDiskMode;
    private VoCheckBox chkSubdiskMoveDnd;
    private VoCheckBox chkShowCacheInfo;

    /**
     * Used only to get the preference dialog for help.
     */
    private PreferenceManager pref = PreferenceManager.getPreferenceManager();

    /**
     * Creates new VmGeneralPreferencePage object.
     */
    public VmGeneralPreferencePage() {

        /* Build the UI. */
        buildUI();
    }

    /**
     * Supply the UI for displaying Vm Preferences to the user.
     */
    private void buildUI() {
        // Empty border of 20 pixels at the top and 10 at the left, bottom and right.
        setBorder(BorderFactory.createEmptyBorder(20, 10, 10, 10));

        prefPage = new VPanel();

        /* Create a panel using gridbag layout. */
        prefPage.setLayout(new GridBagLayout());

        /* Initialise the constraint. */
        GridBagConstraints constraints = new GridBagConstraints();
        // Every box goes in column 0, and gridy goes up after each add. The boxes therefore stack
        // in rows 0 to 6 in creation order: wizard, disk view tab, info panel, modal dialogs,
        // subdisk drag and drop, readable disk, cache.
        int column = 0;
        int row = 0;
        constraints.gridx = column;
        constraints.gridy = row++;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;

        /* Create a check box for Wizard mode. */
        chkWizardMode = new VoCheckBox(VxVmCommon.resource.getText("VmGeneralPreferencePage_WIZARD_MODE"));
        // The cast and unboxing assume the key is present and maps to a Boolean; a missing entry
        // throws NullPointerException. The same holds for the next five settings.
        wizardMode = ((Boolean) VxVmCommon.vup.get(wizardModeID)).booleanValue();
        chkWizardMode.setSelected(wizardMode);
        prefPage.add(chkWizardMode, constraints);
        constraints.gridy = row++;

        /* Create a check box for displaying disk view tab. */
        chkDiskViewTab = new VoCheckBox(VxVmCommon.resource.getText("VmGeneralPreferencePage_DISK_VIEW_TAB"));
        showDiskViewInTab = ((Boolean) VxVmCommon.vup.get(showDiskViewInTabID)).booleanValue();
        chkDiskViewTab.setSelected(showDiskViewInTab);
        prefPage.add(chkDiskViewTab, constraints);
        constraints.gridy = row++;

        /* Create a check box for displaying InfoPanel in a dialog. */
        chkShowDialogInfoPanel = new VoCheckBox(VxVmCommon.resource.getText("VmGeneralPreferencePage_DLG_INFOPANEL"));
        showDialogInfoPanel = ((Boolean) VxVmCommon.vup.get(showDialogInfoPanelID)).booleanValue();
        chkShowDialogInfoPanel.setSelected(showDialogInfoPanel);
        prefPage.add(chkShowDialogInfoPanel, constraints);
        constraints.gridy = row++;

        /* Create a check box for Task Dialogs modal mode. */
        taskDialogsModal = ((Boolean) VxVmCommon.vup.get(taskDialogsModalID)).booleanValue();
        chkTaskDialogsModal = new VoCheckBox(VxVmCommon.resource.getText("VmGeneralPreferencePage_TASK_DIALOGS_MODAL"));
        chkTaskDialogsModal.setSelected(taskDialogsModal);
        prefPage.add(chkTaskDialogsModal, constraints);
        constraints.gridy = row++;

        /* Create a check box for subdiskmove drag n drop. */
        subdiskMoveDnd = ((Boolean) VxVmCommon.vup.get(enableSubdiskMoveDndID)).booleanValue();
        chkSubdiskMoveDnd = new VoCheckBox(VxVmCommon.resource.getText("VmGeneralPreferencePage_SUBDISK_MOVE_DND"));
        chkSubdiskMoveDnd.setSelected(subdiskMoveDnd);
        prefPage.add(chkSubdiskMoveDnd, constraints);
        constraints.gridy = row++;

        /* Create a check box for Readable mode. */
        chkReadableDiskMode = new VoCheckBox(VxVmCommon.resource.getText("VmGeneralPreferencePage_READABLE_DISK_OPTION"));
        showDiskMode = ((Boolean) VxVmCommon.vup.get(showDiskOptinID)).booleanValue();
        chkReadableDiskMode.setSelected(showDiskMode);
        prefPage.add(chkReadableDiskMode, constraints);
        constraints.gridy = row++;

        /* Create a check box for Cache Object display mode. */
        chkShowCacheInfo = new VoCheckBox(VxVmCommon.resource.getText("VmGeneralPreferencePage_SHOW_CACHE"));
        // Only this setting tolerates a missing entry. showCacheInfo then keeps its default of
        // false.
        Boolean cacheStartup = ((Boolean) VxVmCommon.vup.get("WriteCacheStartupShow"));
        // cacheStartup may be null
        if (cacheStartup != null) {
            showCacheInfo = cacheStartup.booleanValue();
        }
        chkShowCacheInfo.setSelected(showCacheInfo);
        prefPage.add(chkShowCacheInfo, constraints);
        constraints.gridy = row++;

        /* Specify the accessible information. */
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmGeneralPreferencePage_WIZARD_MODE"),
                chkWizardMode);
        // Each box gets a mnemonic and an accessible description, read from its text key and that
        // key with _DESCR appended.
        chkWizardMode.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("VmGeneralPreferencePage_WIZARD_MODE_DESCR"));

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmGeneralPreferencePage_DISK_VIEW_TAB"),
                chkDiskViewTab);
        chkDiskViewTab.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("VmGeneralPreferencePage_DISK_VIEW_TAB_DESCR"));

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmGeneralPreferencePage_DLG_INFOPANEL"),
                chkShowDialogInfoPanel);
        chkShowDialogInfoPanel.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("VmGeneralPreferencePage_DLG_INFOPANEL_DESCR"));

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmGeneralPreferencePage_TASK_DIALOGS_MODAL"),
                chkTaskDialogsModal);
        chkTaskDialogsModal.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("VmGeneralPreferencePage_TASK_DIALOGS_MODAL_DESCR"));

        MnemonicUtil.setMnemonicToControl(
                VxVmCommon.resource.getMnemonic("VmGeneralPreferencePage_READABLE_DISK_OPTION"), chkReadableDiskMode);
        chkReadableDiskMode.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("VmGeneralPreferencePage_READABLE_DISK_OPTION_DESCR"));

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmGeneralPreferencePage_SUBDISK_MOVE_DND"),
                chkSubdiskMoveDnd);
        chkSubdiskMoveDnd.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("VmGeneralPreferencePage_SUBDISK_MOVE_DND_DESCR"));

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmGeneralPreferencePage_SHOW_CACHE"),
                chkShowCacheInfo);
        chkShowCacheInfo.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("VmGeneralPreferencePage_SHOW_CACHE_DESCR"));
        chkShowCacheInfo.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("VmGeneralPreferencePage_SHOW_DCO_DESCR"));

        // Adds the grid panel to this page, which getComponent returns.
        add(prefPage);
    }

    /**
     * Defines help actions.
     */
    public void onHelp() {
        // Passes the preference dialog from the shared manager along with the help topic name.
        VxVmCommon.showDocument("PreferencesDialog", pref.getPreferenceDialog());
    }

    /**
     * Defines ok actions.
     */
    public void onOk() {
        // Each put has its own catch for ConcurrentModificationException, so one failed write does
        // not skip the rest. The outer catch discards any other exception, and the settings not
        // yet written stay unsaved.
        try {

            /* Obtain the current state for all the choices for the configurations options. */
            wizardMode = chkWizardMode.isSelected();
            showDiskViewInTab = chkDiskViewTab.isSelected();
            showDialogInfoPanel = chkShowDialogInfoPanel.isSelected();
            showDiskMode = chkReadableDiskMode.isSelected();
            taskDialogsModal = chkTaskDialogsModal.isSelected();
            subdiskMoveDnd = chkSubdiskMoveDnd.isSelected();
            showCacheInfo = chkShowCacheInfo.isSelected();

            /* Write it back to map. */
            try {
                // Stored as Boolean objects, which the readers in this class cast back to Boolean.
                VxVmCommon.vup.put(wizardModeID, new Boolean(wizardMode));
            } catch (java.util.ConcurrentModificationException e) {}

            try {
                VxVmCommon.vup.put(showDiskViewInTabID, new Boolean(showDiskViewInTab));
            } catch (java.util.ConcurrentModificationException e) {}

            try {
                VxVmCommon.vup.put(showDialogInfoPanelID, new Boolean(showDialogInfoPanel));
            } catch (java.util.ConcurrentModificationException e) {}

            try {
                VxVmCommon.vup.put(taskDialogsModalID, new Boolean(taskDialogsModal));
            } catch (java.util.ConcurrentModificationException e) {}

            try {
                VxVmCommon.vup.put(enableSubdiskMoveDndID, new Boolean(subdiskMoveDnd));
            } catch (java.util.ConcurrentModificationException e) {}

            try {
                VxVmCommon.vup.put(showDiskOptinID, new Boolean(showDiskMode));
            } catch (java.util.ConcurrentModificationException e) {}

            try {
                VxVmCommon.vup.put(showCacheInfoID, new Boolean(showCacheInfo));
            } catch (java.util.ConcurrentModificationException e) {}
        } catch (Exception e) {}
    }

    /**
     * Defines cancel actions.
     */
    public void onReset() {

        /* Reset to original configuration options. */
        chkWizardMode.setSelected(wizardMode);
        chkDiskViewTab.setSelected(showDiskViewInTab);
        chkShowDialogInfoPanel.setSelected(showDialogInfoPanel);
        chkTaskDialogsModal.setSelected(taskDialogsModal);

        chkSubdiskMoveDnd.setSelected(subdiskMoveDnd);

        chkReadableDiskMode.setSelected(showDiskMode);
        // Reverts to the value last read or saved. getComponent may have refreshed that value from
        // the map since buildUI.
        chkShowCacheInfo.setSelected(showCacheInfo);
    }

    /**
     * Gets the title.
     * 
     * @return String representing the title.
     */
    public String getTitle() {
        // The same resource text serves as both title and tooltip.
        return VxVmCommon.resource.getText("VmGeneralPreferencePage_GENERAL");
    }

    /**
     * Gets the tip for this preferences.
     * 
     * @return toolTip
     */
    public String getTooltip() {
        return VxVmCommon.resource.getText("VmGeneralPreferencePage_GENERAL");
    }

    /**
     * Gets the image for this preferences.
     * 
     * @return image
     */
    public Icon getIcon() {
        // No icon is supplied for this page.
        return null;
    }

    /**
     * Gets the component for this preferences.
     * 
     * @return Presentation component
     */
    public JComponent getComponent() {
        // update value of showCacheInfo
        updateWizardMode();
        // Re-read on every call, so the box follows the map's current entry. When the entry is
        // null, the previous showCacheInfo stays.
        Boolean cacheStartup = ((Boolean) VxVmCommon.vup.get("WriteCacheStartupShow"));
        // cacheStartup may be null
        if (cacheStartup != null) {
            showCacheInfo = cacheStartup.booleanValue();
        }
        chkShowCacheInfo.setSelected(showCacheInfo);

        // Returns the page itself, not the inner prefPage panel.
        return this;
    }

    /**
     * Shows each box only when its system property is set to any value, and hides it otherwise.
     * The null checks skip a box that has not been created.
     */
    public void updateWizardMode() {

        if (chkWizardMode != null) {
            String showWizardMode = System.getProperty(VxVmEntryPoint.showWizardModeOptionKey);
            if (showWizardMode != null) {
                chkWizardMode.setVisible(true);
            } else {
                chkWizardMode.setVisible(false);
            }
        }

        if (chkReadableDiskMode != null) {
            String showReadableDiskMode = System.getProperty(VxVmEntryPoint.showDiskReadOptionKey);
            if (showReadableDiskMode != null) {
                chkReadableDiskMode.setVisible(true);
            } else {
                chkReadableDiskMode.setVisible(false);
            }
        }

    }
}
