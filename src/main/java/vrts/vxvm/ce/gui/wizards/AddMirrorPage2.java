/*
 * Second page of an add-mirror wizard: it collects how many mirrors to add to a volume and which
 * disks they may use, then hands those choices to the parent wizard and picks the next page. The
 * constructor builds the UI. The count lives in mirrorNum, which the text field's document
 * listener and the spinner buttons in actionPerformed keep in step, clamped between mirrorMin and
 * mirrorMax. For site-separated volumes a site list filters the disk tree of the embedded
 * VmAssignDiskPanel; for site-confined volumes the tree is limited to disks at the volume's site.
 * actOnNext validates, may ask for a SmartMove confirmation, stores count, disks and flags on the
 * wizard and routes to AddMirrorPage3 or AddMirrorPage4.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.event.Tree2ListEvent;
import vrts.onegui.vm.event.Tree2ListListener;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.voltasks.VmAssignDiskPanel;
import vrts.onegui.vm.widgets.CheckableItem;
import vrts.vxvm.ce.gui.widgets.Spinner;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscSmartMoveGet;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

/**
 * Add Mirror page 2
 */
public class AddMirrorPage2 extends DefaultWizardPage
    implements Tree2ListListener, ActionListener, ListSelectionListener {
    private static final long serialVersionUID = 1L;
    /**
     * actOnNext returns this id to keep the wizard on this page after a failed check, and uses it
     * as page 4's previous page when the layout page is skipped.
     */
    public static final String PAGE_ID = "AddMirrorPage2";

    /**
     * Owning wizard; actOnNext writes the mirror count, disk list and option flags to it and
     * reaches page3 and page4 through it.
     */
    private AddMirrorWizard m_parentHandle;
    /**
     * IData of the volume, used to get the misc object that decides whether the track-alignment
     * checkbox is built.
     */
    private IData object;
    private VmVolume volume;
    /**
     * The volume's disk group; all site filtering reads its disks, and updateDisksPanel replaces
     * it when another group is chosen.
     */
    private VmDiskGroup diskgroup = null;

    private Spinner mirrorSpinner;
    /**
     * Current mirror count, starting at 1; every edit of the text field reparses it and spinner
     * clicks step it.
     */
    private int mirrorNum = 1;
    /**
     * Upper bound used by the spinner and by validateData; buildUI lowers it to 1 for a DCO volume
     * in a basic disk group.
     */
    private int mirrorMax = 32;
    private int mirrorMin = 1;
    private VLabel mirrorLabel;
    private VIntegerTextField mirrorText;

    public VmAssignDiskPanel panelAssignDisk;
    private VoCheckBox chkTrackAlignment;
    /**
     * Built only when the disk group has thin or thin-reclaimable disks, so it is null otherwise
     * and each use checks for null.
     */
    private VoCheckBox chkTP;
    /**
     * Site name list; filled by updateSiteList and enabled only for site-separated volumes.
     */
    private JList list;
    private DefaultListModel model;
    VPanel uiPane;
    /**
     * Set by buildUI to true only for a site-separated volume; decides whether the site list is
     * enabled and preselected.
     */
    private boolean do_show_list = false;

    VLabel dgnLabel = new VLabel(VxVmCommon.resource.getText("DISK_GROUP_ID"));
    /**
     * getDiskGroupObject and actionPerformed read the CheckableItem selected here.
     */
    VoComboBox diskGroupCombo = new VoComboBox();

    /**
     * The disk group is taken from the volume before buildUI runs, because buildUI reads diskgroup
     * for the thin-disk test, the site lists and the assign-disk panel.
     */
    public AddMirrorPage2(AddMirrorWizard wizard, String pageTitle, String pageDescription, VmVolume vol) {
        super(wizard, pageTitle, pageDescription);
        m_parentHandle = wizard;
        volume = vol;
        object = volume.getIData();

        diskgroup = volume.getDiskGroup();

        VPanel pnl = buildUI();
        setUIPanel(pnl);

        setTitle(VxVmCommon.resource.getText("AddMirrorWizard_PAGE2_TITLE"));
        setDescription(VxVmCommon.resource.getText("AddMirrorWizard_PAGE2_DESCRIPTION"));
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.CREATE_VOLUME_BANNER);
    }

    /**
     * Lays out uiPane top to bottom with y as the row counter: a caption panel holding volume
     * name, site type and mirror count, a separator, the optional thin-provisioning checkbox, the
     * assign-disk panel and the optional track-alignment checkbox. It also fills the site list,
     * sets the mirror limit and disables controls for LDM volumes.
     */
    public VPanel buildUI() {
        GridBagLayout g = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        int y = 0;

        uiPane = new VPanel();
        uiPane.setLayout(g);

        VContentPanel pp = new VContentPanel();
        int x = 0;
        int row = 0;
        int xc = 1;
        int yc = 1;
        VLabel volLabel = new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID"));
        VLabel volValue = new VLabel(volume.getName());
        VLabel siteLabel = new VLabel(VxVmCommon.resource.getText("VolumePropertyPanel_VolumeSiteType"));

        String site_type = "";
        // Site type codes 0, 1 and 2 get the three labels; any other value leaves the label empty.
        if (volume.getVolumeSiteType() == 0) {
            site_type = "Siteless";
        } else if (volume.getVolumeSiteType() == 1) {
            site_type = "Site Separated";
        } else if (volume.getVolumeSiteType() == 2) {
            site_type = "Site Confined";
        }
        VLabel siteValue = new VLabel(site_type);

        // row++ gives each caption pair its own row inside pp.
        pp.placeComponentCaption(volLabel, volValue, x, row++, xc, yc);
        pp.placeComponentCaption(siteLabel, siteValue, x, row++, xc, yc, VGuiGlobals.insets_5_0_0_0);

        mirrorLabel = new VLabel(VxVmCommon.resource.getText("AddMirrorWizard_NUM_MIRRORS"));
        // c is shared: first it places the text field and spinner inside pp1, then it is reset for
        // each component added to uiPane.
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.EAST;
        c.fill = GridBagConstraints.NONE;
        c.insets = VGuiGlobals.emptyInsets;

        VContentPanel pp1 = new VContentPanel();
        mirrorText = new VIntegerTextField(5);
        mirrorText.setText(new Integer(mirrorNum).toString());

        pp1.add(mirrorText, c);
        c.gridx = 1;
        c.gridy = 0;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.WEST;

        mirrorSpinner = new Spinner();
        mirrorSpinner.getIncrementButton().addActionListener(this);
        mirrorSpinner.getDecrementButton().addActionListener(this);

        // Each insert or removal reparses the field, so typing 3 sets mirrorNum to 3 and clearing
        // the field sets it to 0; changedUpdate reports attribute changes only and is ignored.
        mirrorText.getDocument().addDocumentListener(new DocumentListener() {

            public void insertUpdate(DocumentEvent e) {
                setMirrorNumber();
            }

            public void changedUpdate(DocumentEvent e) {
            }

            public void removeUpdate(DocumentEvent e) {
                setMirrorNumber();
            }
        });
        pp1.add(mirrorSpinner, c);
        pp.placeComponentCaption(mirrorLabel, pp1, x, row++, xc, yc, VGuiGlobals.insets_5_0_0_0);

        if (diskgroup.isThinDisks() || diskgroup.isThinReclaimableDisks()) {
            chkTP = new VoCheckBox(VxVmCommon.resource.getText("TP_DISKS_ONLY"));
            chkTP.addActionListener(this);
        }

        // The flag is static, so setting it before construction affects this and every other
        // VmAssignDiskPanel instance.
        VmAssignDiskPanel.mirror_flag_for_ui = 1;
        panelAssignDisk = new VmAssignDiskPanel(diskgroup, volume, true, true);

        model = new DefaultListModel();
        list = new JList(model);
        JScrollPane pane = new JScrollPane(list, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        list.setVisibleRowCount(3);

        pane.setBorder(new TitledBorder(LineBorder.createBlackLineBorder(), "Select Site From : "));
        // listChanged receives the panel's list events and sets the Next button state from them.
        panelAssignDisk.addTree2ListListener(this);

        // y is still 0 here, so the caption panel takes the first row.
        c.gridx = 0;
        c.gridy = y;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0;
        c.weighty = 0.0;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.WEST;
        c.insets = VGuiGlobals.emptyInsets;
        // Add the volume name, site type and number of mirrors
        uiPane.add(pp, c);
        y++;

        c.gridx = 0;
        c.gridy = y;
        c.insets = new Insets(5, 0, 0, 0);
        c.anchor = GridBagConstraints.NORTHEAST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        VoSeparator sep = new VoSeparator();
        uiPane.add(sep, c);
        y++;

        if (chkTP != null) {
            c.gridx = 0;
            c.gridy = y;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.weightx = 0.0;
            c.weighty = 0.0;
            c.fill = GridBagConstraints.NONE;
            c.anchor = GridBagConstraints.WEST;
            c.insets = VGuiGlobals.emptyInsets;
            uiPane.add(chkTP, c);
            y++;
        }

        // Add Site list panel
        GridBagConstraints cst1 = new GridBagConstraints();

        // The scroll pane shares grid row 0 with the caption panel; the 375-pixel left inset with
        // the EAST anchor places it beside the captions, and ipady of -20 shrinks its height.
        cst1.gridx = 0;
        cst1.gridy = 0;
        cst1.weightx = 0.5;
        cst1.weighty = 0.3;
        cst1.insets = new Insets(12, 375, 2, 0);
        cst1.fill = GridBagConstraints.BOTH;
        cst1.anchor = GridBagConstraints.EAST;
        cst1.gridwidth = GridBagConstraints.REMAINDER;
        cst1.ipady = -20;

        uiPane.add(pane, cst1);

        // If volume is site separated, then show the site list of the
        // disk group
        do_show_list = false;
        // Site separated: the list shows the group's distinct site names. Site confined: the tree
        // is cut down to disks at the site of the volume's first disk, minus the volume's own
        // disks.
        if (volume.getVolumeSiteType() == 1) {
            updateSiteList(EnumerateSiteListUnderSelectedDG(diskgroup));
            do_show_list = true;
        }
        // If volume is site confined, then show the disks of the
        // volume's site
        else if (volume.getVolumeSiteType() == 2) {
            updateDisksPanelBySiteSelection(EnumerateSiteListByVolume(volume));
        }
        // Index 0 always exists, since updateSiteList adds a blank entry when there are no sites.
        // The selection listener is only attached at the end of buildUI, so fetchDisksAsPerSiteSel
        // is called directly to filter the tree for this first selection.
        if (do_show_list) {
            list.setEnabled(true);
            list.setSelectedIndex(0);
            fetchDisksAsPerSiteSel();
        } else {
            list.setEnabled(false);
        }

        c.gridx = 0;
        c.gridy = y;
        c.weightx = 0.5;
        c.weighty = 0.7;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(0, 0, 0, 0);
        c.ipady = -10;
        uiPane.add(panelAssignDisk, c);
        y++;

        // Negative top and bottom insets pull the checkbox closer to the disk panel above.
        if (VmObjectFactory.getMiscObject(object).isEnableTrackAlignment()) {
            chkTrackAlignment = new VoCheckBox(VxVmCommon.resource.getText("TASKALIGNMENT_PARAM"));
            c.gridx = 0;
            c.gridy = y;
            c.anchor = GridBagConstraints.CENTER;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = new Insets(-20, 0, -20, 0);
            c.weightx = 1;
            c.weighty = 0.3;
            uiPane.add(chkTrackAlignment, c);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("TASKALIGNMENT_PARAM"), chkTrackAlignment);
            chkTrackAlignment.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("TASKALIGNMENT_PARAM"));
            y++;
        }

        // Set after the spinner exists but before any click can happen, so both spinner clamping
        // and validateData use the limit of 1.
        if (diskgroup.isBasicDiskGroup() && volume.isdco()) {
            mirrorMax = 1;
        }

        mirrorLabel.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("AddMirrorWizard_NUM_MIRRORS_DESCR"));

        mirrorLabel.setLabelFor(mirrorText);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddMirrorWizard_NUM_MIRRORS"), mirrorLabel);

        // Checking for LDM disk group

        if ((volume).isBelongToLDMDG()) {
            // For LDM volumes the count is forced to 1 and its controls are disabled.
            setLDMCtrlDisable();
        }

        // Attached last so the programmatic selection made above does not fire valueChanged.
        list.addListSelectionListener(this);

        return uiPane;
    }

    /**
     * Setting the text to "1" fires the document listener, so mirrorNum also becomes 1. The null
     * checks matter because the track-alignment checkbox exists only when enabled.
     */
    private void setLDMCtrlDisable() {

        if (chkTrackAlignment != null) {
            chkTrackAlignment.setEnabled(false);
        }

        if (mirrorSpinner != null) {
            mirrorSpinner.setEnabled(false);
        }

        if (mirrorText != null) {
            mirrorText.setText("1");
            mirrorText.setEnabled(false);
        }

        if (mirrorLabel != null) {
            mirrorLabel.setEnabled(false);
        }
    }

    public void updateMirror() {
        // Writing the field fires the document listener, which parses the same value back into
        // mirrorNum.
        mirrorText.setText(Integer.toString(mirrorNum));
    }

    public void setMirrorNumber() {
        // Empty or blank text gives 0, which validateData later rejects; otherwise the field text
        // is parsed as typed.
        if ((mirrorText.getText().trim()).length() > 0)
            mirrorNum = Integer.parseInt(mirrorText.getText());
        else
            mirrorNum = 0;
    }

    /**
     * Swaps in the new disk group, points the panel's selection at it, rebuilds the tree and turns
     * auto select on; before the panel exists only the field changes.
     */
    public void updateDisksPanel(VmDiskGroup dg) {

        diskgroup = dg;

        if (panelAssignDisk != null) {
            panelAssignDisk.resetSelectionObject(diskgroup.getIData());
            panelAssignDisk.changeTree();
            setAutoSelect(true);
        }
    }

    public CheckableItem getSelectedDiskGroupItem() {
        // Returns null when the combo has no selection.
        return (CheckableItem) diskGroupCombo.getSelectedItem();
    }

    public IData getDiskGroupObject() {
        CheckableItem checkableItem = (CheckableItem) diskGroupCombo.getSelectedItem();
        if (checkableItem != null) {
            return checkableItem.getDataObject();
        }
        return null;
    }

    public void resetSelectionObject(IData obj) {
        panelAssignDisk.resetSelectionObject(obj);
    }

    /**
     * Wraps the selected data object as a VmDiskGroup; gives null when nothing is selected or the
     * object is not a disk group, and actionPerformed then leaves the disks unchanged.
     */
    private VmDiskGroup getDiskGroup() {
        IData obj = getDiskGroupObject();
        VmDiskGroup diskGroup = null;
        if (obj != null) {
            try {
                diskGroup = VmObjectFactory.createDiskGroup(obj);
            } catch (InvalidTypeException ite) {
            }
        }
        return diskGroup;
    }

    /**
     * In auto-select mode Next gets flag 0 whatever the event. In manual mode an empty-list event
     * gives flag 2, the same value updateDisksPanelBySiteSelection uses for an empty disk list,
     * and any other event gives 0.
     */
    public void listChanged(Tree2ListEvent evt) {
        int t = evt.getType();
        if (panelAssignDisk.getAutoSelect()) {
            setNextButtonFlags(0);
        } else {
            if (t == Tree2ListEvent.LIST_EMPTY) {
                setNextButtonFlags(2);
            } else {
                setNextButtonFlags(0);
            }
        }
    }

    public void setAutoSelect(boolean flag) {
        // Before the panel exists the call does nothing.
        if (panelAssignDisk != null) {
            panelAssignDisk.doAutoSelect(flag);
        }
    }

    /**
     * Each event source is checked on its own. chkTP may be null, and equals(null) is false, so
     * that test then never matches.
     */
    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource().equals(diskGroupCombo)) {
            VmDiskGroup newDG = getDiskGroup();
            if (newDG != null)
                updateDisksPanel(newDG);
        }

        if (evt.getSource().equals(mirrorSpinner.getIncrementButton())) {
            // Clamps the count: with mirrorMax 32, a typed 40 becomes 32 on the next increment,
            // and 32 stays 32.
            if (mirrorNum < mirrorMax) {
                mirrorNum++;
            } else {
                mirrorNum = mirrorMax;
            }
            updateMirror();
        } else if (evt.getSource().equals(mirrorSpinner.getDecrementButton())) {
            // A typed 0 becomes mirrorMin, 1, on decrement rather than going lower.
            if (mirrorNum > mirrorMin) {
                mirrorNum--;
            } else {
                mirrorNum = mirrorMin;
            }
            updateMirror();
        }

        if (evt.getSource().equals(chkTP)) {
            updateDisksPanelTP(chkTP.isSelected());
        }
    }

    /**
     * Checked shows only thin disks through displayTP; unchecked rebuilds the full tree with
     * changeTree. Both branches re-enable and turn on auto select and set Next flag 0.
     */
    public void updateDisksPanelTP(boolean tpChecked) {

        if (panelAssignDisk != null) {
            if (tpChecked) {
                panelAssignDisk.displayTP();
                panelAssignDisk.setEnabledAutoSelect(true);
                setAutoSelect(true);
                setNextButtonFlags(0);
            } else {
                panelAssignDisk.changeTree();
                panelAssignDisk.setEnabledAutoSelect(true);
                setAutoSelect(true);
                setNextButtonFlags(0);
            }
        }
    }

    /**
     * Checks in order: count present and not "0", count not above mirrorMax, then, in manual mode
     * only, at least one selected disk and, for an LDM volume, no more than one. Each failure
     * shows a warning and returns false.
     */
    public boolean validateData() {
        String nMirrors = mirrorText.getText().trim();
        if (nMirrors == null || nMirrors.equals("") || nMirrors.equals("0")) {
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("VmAddMirrorDialog_NUM_MIRRORS", VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
            return false;
        } else if (Integer.parseInt(mirrorText.getText().trim()) > mirrorMax) {
            String mirr_maxStr = VxVmCommon.resource.getText("VmAddMirrorDialog_MAXNUM_MIRRORS");
            // The limit is formatted into the localized template, so with mirrorMax 1 and text 2
            // the message shows 1.
            String maxMirr_str = (new Integer(mirrorMax).toString());
            String message = MessageFormat.format(mirr_maxStr, maxMirr_str);
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("VmAddMirrorDialog_MAXNUM_MIRRORS", message, VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);

            return false;
        }

        // In auto-select mode the panel chooses the disks, so nothing is checked here.
        if (panelAssignDisk.getAutoSelect() == false) {
            Vector data = new Vector();
            data = panelAssignDisk.getSelectedDisks();

            if (data == null || data.size() == 0) {
                VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("AddMirrorDLG_ERROR", VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
                return false;
            }

            // Display error if user selects more than 1 disk for
            // LDM Volume
            if (volume.isBelongToLDMDG() && data.size() > 1) {

                VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("AddMirror_LDM_ERROR", VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }

        return true;
    }

    /*
     * Method checks if tp disks are selected
     */
    public boolean isTPDisksSelected() {
        // In auto-select mode no disks are chosen by hand, so the result is false without asking
        // the panel.
        if (panelAssignDisk.getAutoSelect() == true)
            return false;

        Vector diskV = panelAssignDisk.getSelectedDisks();

        // Returns on the first disk whose getTPType() is 2; an empty selection gives false.
        for (int index = 0; index < diskV.size(); index++) {
            int tpType = ((VmDisk) diskV.elementAt(index)).getTPType();
            if (tpType == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies only when the thin checkbox exists and is checked or manual selection holds such a
     * disk. It reads EnableSmartMove and returns true only when the value read is 0.
     */
    private boolean checkNeetSmartMoveCfrm() {
        boolean retval = false;

        if (chkTP != null && (chkTP.isSelected() || isTPDisksSelected())) {
            // Default 1 means no confirmation when the call fails, returns null or lacks the
            // property.
            int isTPCfrmEnabled = 1;

            VmMisc miscObject = VmObjectFactory.getMiscObject(volume.getIData());
            OperationResponse result = null;
            try {
                // get the value of EnableSmartMove parameter
                result = (new VmMiscSmartMoveGet(miscObject)).doOperation();
            } catch (XError xError) {
                // The error is logged and result stays null, so the default applies.
                Bug.log(xError);
            }

            if (result != null) {
                PropertySet pset = new PropertySet();
                // The fresh PropertySet is replaced at once by the response's set.
                pset = result.getPropertySet();
                Property smartMoveTP = pset.getProperty("EnableSmartMove");

                if (smartMoveTP != null) {
                    // The property value is cast straight to Int32.
                    Int32 sMTPCfrm = (Int32) smartMoveTP.getValue();
                    isTPCfrmEnabled = sMTPCfrm.intValue();
                }
            }

            if (isTPCfrmEnabled == 0) {
                retval = true;
            }
        }

        return retval;
    }

    /**
     * Order matters: validateData runs before the count is parsed, because empty text would not
     * parse. Returning PAGE_ID at any step keeps the wizard on this page.
     */
    public String actOnNext() {
        Object[] obj = list.getSelectedValues();
        Vector sites = new Vector();

        boolean vol_isenabled = false;
        if (!validateData()) {
            return AddMirrorPage2.PAGE_ID;
        }

        if (checkNeetSmartMoveCfrm()) {
            String cnfrmStr = VxVmCommon.resource.getText("SMARTMOVE_TP_WARNING");
            // Only a YES answer goes on; any other choice stays on this page.
            int choice = VOptionPane.showConfirmationDialog(this, VxVmCommon.resource.getText("CONFIRM_ID"), cnfrmStr, false, vol_isenabled);
            if (choice == VOptionPane.YES_ANSWER) {
            } else {
                return AddMirrorPage2.PAGE_ID;
            }
        }

        // The count is reread from the field after validation rather than taken from mirrorNum.
        mirrorNum = Integer.parseInt(mirrorText.getText().trim());
        m_parentHandle.setNmirrors(mirrorNum);

        // Determine the disks to be used for add mirrors
        if (panelAssignDisk.rbAutoDisk.isSelected()) { // auto disk selection
            // Use disks of the selected sites for site separated volume
            if (volume.getVolumeSiteType() == 1) {
                // fetchSiteListFromDisks gives disks at the sites selected in the list, minus the
                // volume's own disks.
                m_parentHandle.setDisks(fetchSiteListFromDisks());
            }
            // Use disks of the volume's site for site confined volume
            else if (volume.getVolumeSiteType() == 2) {
                m_parentHandle.setDisks(EnumerateSiteListByVolume(volume));
            }
            // else use the entire displayed disk list
            else {
                m_parentHandle.setDisks(panelAssignDisk.getDisplayedDisks());
            }
        } else if (panelAssignDisk.rbManualDisk.isSelected()) { // manually
                                                                // selected
            m_parentHandle.setDisks(panelAssignDisk.getSelectedDisks());
        }

        // An empty set can also come from auto mode, for example a site-separated volume with no
        // site selected, which validateData does not check.
        if (m_parentHandle.getDisks() == null || m_parentHandle.getDisks().size() == 0) {
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("AddMirrorDLG_ERROR", VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
            return AddMirrorPage2.PAGE_ID;
        }

        // Manual selection is stored as the inverse of the panel's auto-select state.
        m_parentHandle.setManualDiskSelection(!panelAssignDisk.getAutoSelect());

        // The layout page is skipped for a basic disk group, a DCO volume or an LDM group: the
        // specification is set here and page 4's back button returns to this page. Otherwise page
        // 3 refreshes its layout info and page 4 goes back to it.
        boolean disableLayout = (diskgroup.isBasicDiskGroup() || volume.isdco()) || diskgroup.isLDMGroup();
        if (!disableLayout) {
            m_parentHandle.setLayoutParams(true);
            m_parentHandle.page4.setPrevPage("AddMirrorPage3");
            m_parentHandle.page3.updateLayoutPanelInfo();
            m_nextPage = "AddMirrorPage3";
        } else {
            m_parentHandle.setSpecification();
            m_parentHandle.page4.setPrevPage(AddMirrorPage2.PAGE_ID);
            m_parentHandle.setLayoutParams(false);
            m_nextPage = "AddMirrorPage4";
        }

        // The setters are called only when the checkbox was built.
        if (chkTrackAlignment != null) {
            m_parentHandle.setIgnoreTrackAlignment(chkTrackAlignment.isSelected());
        }

        if (chkTP != null) {
            m_parentHandle.setTP(chkTP.isSelected());
        }

        return m_nextPage;

    }

    public void actOnHelp() {
        VxVmCommon.showDocument("AddMirrorWizard", m_parentHandle);
    }

    /**
     * Returns the disks of the disk group that are in the same site as the
     * volume's first disk, excluding the disks already used by the volume.
     * 
     * @param inp_vol
     *            the volume
     */
    public Vector EnumerateSiteListByVolume(VmVolume inp_vol) {
        // Matching uses this page's diskgroup field and the site of the volume's first disk only.
        // Example: volume on d1 and d2 at site A, group disks d1 to d3 at A and d4 at B, gives
        // [d3]. No volume disks or an empty site name gives an empty vector.
        Vector vol_disk_site = inp_vol.getDisksForVolume();
        Vector site_list = new Vector();
        // Determine site name attached to the volume
        if (vol_disk_site != null && vol_disk_site.size() > 0) {
            String vol_site = ((VmDisk) vol_disk_site.elementAt(0)).getSiteName();
            // If site is defined, collect the disks of that site only
            if (!vol_site.equals("")) {
                // Show diskgroup disks matching with above site
                Vector dgDisks = diskgroup.getAllDisks();
                for (int index = 0; index < dgDisks.size(); index++) {
                    VmDisk dg_disk = (VmDisk) dgDisks.elementAt(index);
                    if (dg_disk.getSiteName().equals(vol_site) && !site_list.contains(dg_disk)) {
                        site_list.add(dg_disk);
                    }
                }
            }
        }
        // Remove volume disks
        if (vol_disk_site != null) site_list.removeAll(vol_disk_site);

        return site_list;
    }

    /**
     * Shows the given site names in the site list, replacing previous entries.
     */
    public void updateSiteList(Vector vec) {
        // The model is emptied first so entries from an earlier call do not remain.
        model.clear();
        list.removeAll();
        if (vec != null && vec.size() != 0) {
            for (int index = 0; index < vec.size(); index++) {
                model.addElement((vec.elementAt(index)).toString());
            }
        } else {
            // A blank entry keeps the list non-empty, so buildUI can still select index 0.
            model.addElement("            ");
        }
    }

    public Vector EnumerateSiteListUnderSelectedDG(VmDiskGroup dg) {
        // Collects distinct non-empty site names in disk order; disks at A, B, A and an empty site
        // give [A, B]. A null or empty disk list gives an empty vector, which updateSiteList shows
        // as the blank entry.
        Vector dgDisks = dg.getAllDisks();
        Vector site_list = new Vector();

        if (dgDisks != null && dgDisks.size() > 0) {
            // Visit each disk of diskgroup & find diffrent site name
            for (int index = 0; index < dgDisks.size(); index++) {
                VmDisk dg_disk = (VmDisk) dgDisks.elementAt(index);
                // If site name for a disk is not empty & does nt already exist,
                // then add in site list
                if (!((dg_disk.getSiteName()).equals(""))) {
                    try {
                        if (!site_list.contains(dg_disk.getSiteName()))
                            site_list.add(dg_disk.getSiteName());
                    } catch (Exception e) {
                    }
                }
            }
        }
        return site_list;
    }

    public void updateDisksPanelBySiteSelection(Vector site_list) {
        // Passes the disks to the panel's tree and sets Next flag 0 when there are any, 2 when the
        // list is null or empty.
        if (panelAssignDisk != null) {
            Vector inp_site = site_list;
            panelAssignDisk.changeDisksTree(site_list);
            if (site_list != null && site_list.size() > 0)
                setNextButtonFlags(0);
            else
                setNextButtonFlags(2);
        }
    }

    public void valueChanged(ListSelectionEvent lse) {

        // Gathers every group disk whose site name equals any selected site, each once, drops the
        // volume's own disks and refreshes the tree. In manual mode it then enables all items in
        // the tree2list.
        Object[] obj = list.getSelectedValues();
        Vector dgDisks = diskgroup.getAllDisks();
        Vector disk_list = new Vector();

        for (int index = 0; index < obj.length; index++) {
            // now add new disks to list
            for (int jndex = 0; jndex < dgDisks.size(); jndex++) {
                VmDisk dg_disk = (VmDisk) dgDisks.elementAt(jndex);
                if (dg_disk.getSiteName().equals(obj[index])) {
                    try {
                        if (!disk_list.contains(dg_disk))
                            disk_list.add(dg_disk);
                    } catch (Exception e) {
                    }
                }
            }
        }

        // remove volume disks
        disk_list.removeAll(volume.getDisksForVolume());

        updateDisksPanelBySiteSelection(disk_list);

         if (!panelAssignDisk.rbAutoDisk.isSelected())
             panelAssignDisk.tree2list.enableAll(true);

    }

    public void fetchDisksAsPerSiteSel() {

        // Same filtering as valueChanged without re-enabling items; buildUI calls it for the
        // initial selection, before the listener exists.
        Object[] obj = list.getSelectedValues();
        Vector dgDisks = diskgroup.getAllDisks();
        Vector disk_list = new Vector();

        for (int index = 0; index < obj.length; index++) {
            // now add new disks to list
            for (int jndex = 0; jndex < dgDisks.size(); jndex++) {
                VmDisk dg_disk = (VmDisk) dgDisks.elementAt(jndex);
                if (dg_disk.getSiteName().equals(obj[index])) {
                    try {
                        if (!disk_list.contains(dg_disk))
                            disk_list.add(dg_disk);
                    } catch (Exception e) {
                    }
                }
            }
        }

        // remove volume disks
        disk_list.removeAll(volume.getDisksForVolume());

        updateDisksPanelBySiteSelection(disk_list);

    }

    public Vector fetchSiteListFromDisks() {
        // Same filtering, but the result is returned for actOnNext instead of shown. With A and B
        // selected, d1 and d3 at A, d2 at B, and d1 in the volume, the outer loop over sites gives
        // d1, d3, d2, and removal leaves [d3, d2].
        Vector dgDisks = diskgroup.getAllDisks();
        Object[] obj = list.getSelectedValues();
        Vector siteList = new Vector();

        for (int index = 0; index < obj.length; index++) {
            // now add new disks to list
            for (int jndex = 0; jndex < dgDisks.size(); jndex++) {
                VmDisk dg_disk = (VmDisk) dgDisks.elementAt(jndex);
                if (dg_disk.getSiteName().equals(obj[index])) {
                    try {
                        if (!siteList.contains(dg_disk))
                            siteList.add(dg_disk);
                    } catch (Exception e) {
                    }
                }
            }
        }
        // remove volume disks
        siteList.removeAll(volume.getDisksForVolume());
        return siteList;
    }
}
