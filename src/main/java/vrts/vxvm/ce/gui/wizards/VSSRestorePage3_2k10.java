/*
 * Shows the chosen backup set and component, lets the user pick a point-in-time or
 * point-of-failure restore, and on Next runs two provider queries before moving on. buildUI
 * creates the widgets once; on later calls it only refreshes the two value labels and reruns
 * updateView. updateView takes each radio button's enabled state from the parent wizard and may
 * overwrite the restore type stored there, while actionPerformed stores the type when a button is
 * clicked. actOnNext resets the selected subcomponents, then calls queryVolumes and checkLocked in
 * that order, staying on this page if either returns false, and otherwise calls setSpecification
 * and goes to VSSRestorePage4. Results are passed on through the parent wizard's setters, which
 * VSSRestorePage4 also reads.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VInfoArea;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VSSQueryRestore;
import vrts.vxvm.util.objects2.VmMiscQueryVolumes;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVSSProvService;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Implements ActionListener only for its own two radio buttons; actionPerformed tells them apart
 * by comparing the event source.
 */
public class VSSRestorePage3_2k10 extends DefaultWizardPage implements ActionListener {

    private static final long serialVersionUID = 1L;
    /**
     * actOnNext returns this same literal when it keeps the user on this page after a failed
     * query.
     */
    public static final String PAGE_ID = "VSSRestorePage3_2k10";
    /**
     * Holds the restore state this page reads and writes: backup file name and directory, writer
     * and component names, subcomponent lists, restore type, enabled flags for each restore type,
     * and the force and RSG flags.
     */
    private VSSRestoreWizard mParentHandle;
    private VPanel uiPane;
    private VLabel txtBackupSet;
    private VLabel txtComponent;
    private VLabel lblBackupSet = new VLabel(VxVmCommon.resource.getText("VSSRestoreWizard_BACKUP_SET"));
    private VLabel lblComponent = new VLabel(VxVmCommon.resource.getText("VSSRestoreWizard_COMPONENT"));

    /**
     * Passed to VmObjectFactory.getVSSProvServiceObject in both queries to get the provider
     * service the operations run against.
     */
    private IData mObject;

    private VoRadioButton rbtnPIT = new VoRadioButton(VxVmCommon.resource.getText("VSSRestoreWizard_PIT"));
    /**
     * Starts selected, but buildUI's doClick on rbtnPIT and the later updateView decide the
     * selection before the page is shown.
     */
    private VoRadioButton rbtnPOF = new VoRadioButton(VxVmCommon.resource.getText("VSSRestoreWizard_POF"), true);
    private ButtonGroup rbGroup = new ButtonGroup();

    private VInfoArea infoArea = new VInfoArea("");
    /**
     * Rebuilt by queryVolumes only when the response carries a Volumeids property; otherwise it
     * keeps its earlier value.
     */
    private Vector vVolumes;
    private JPanel pnlContainer;
    private JPanel pnlComponent;
    private JPanel pnlRestoreType;

    /**
	 * Page 3
	 * 
	 * @param parent
	 *            parent handle
	 * @param name
	 *            page name
	 * @param helpCtxID
	 *            help ID
	 * @param object
	 *            object to look up
	 */

    public VSSRestorePage3_2k10(VSSRestoreWizard parent, String name, String helpCtxID, IData object) {
        super(parent, name, helpCtxID);
        mParentHandle = parent;
        mObject = object;
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.VSS_RESTORE_BANNER);
        setTitle(VxVmCommon.resource.getText("VSSRestoreWizard_TITLE3"));
        setDescription(VxVmCommon.resource.getText("VSSRestoreWizard_DESCRIPTION6"));
    }

    /**
	 * Builds the page UI, or refreshes it if it was already built.
	 */
    protected final VPanel buildUI() {
        /**
         * The check of UIPane will be useful if we are reusing the SAME wizard
         * page for 2 different things Currently, this page is only used for the
         * VSS Restore Wizard so the code is rather useless at this time.
         */
        if (uiPane != null) {
            // On a later visit the wizard may hold a different backup set or component, so only
            // the label text and the radio-button state are refreshed and the existing panels are
            // reused.
            txtBackupSet.setText(mParentHandle.getXMLfilename());
            txtComponent.setText(mParentHandle.getComponentName());
            updateView();
            return uiPane;
        }

        uiPane = new VPanel();
        uiPane.setLayout(new BorderLayout());
        infoArea.setInfoMessage(VxVmCommon.resource.getText("VSSRestoreWizard_Page3_InfoBar"));

        pnlContainer = new JPanel();
        pnlContainer.setLayout(new GridBagLayout());

        // ********** BUILD BACKUP SET SECTION **********

        pnlComponent = new JPanel();
        pnlComponent.setLayout(new GridBagLayout());
        GridBagConstraints cons = new GridBagConstraints();
        cons.gridx = 0;
        cons.gridy = 0;

        cons.fill = GridBagConstraints.HORIZONTAL;
        cons.anchor = GridBagConstraints.WEST;
        cons.insets = new Insets(0, 10, 0, 0);
        // pnlContainer stacks two sections: pnlComponent at row 0 and the restore-type box at row
        // 1 (cons2 below).
        pnlContainer.add(pnlComponent, cons);

        // *********** BACKUP SET ****************
        lblBackupSet.setHorizontalAlignment(SwingConstants.LEFT);
        lblBackupSet.setHorizontalTextPosition(SwingConstants.LEFT);
        GridBagConstraints consBackUpSet = new GridBagConstraints();
        consBackUpSet.gridx = 0;
        consBackUpSet.gridy = 0;
        consBackUpSet.anchor = GridBagConstraints.WEST;
        consBackUpSet.insets = new Insets(0, 0, 7, 0);
        pnlComponent.add(lblBackupSet, consBackUpSet);

        // The value labels are kept in fields so the refresh branch at the top of buildUI can
        // reset their text.
        txtBackupSet = new VLabel(mParentHandle.getXMLfilename());
        txtBackupSet.setHorizontalAlignment(SwingConstants.LEFT);
        txtBackupSet.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VSSRestoreWizard_BACKUP_SET"));
        txtBackupSet.setHorizontalTextPosition(SwingConstants.LEFT);
        GridBagConstraints consBackUpSetValue = new GridBagConstraints();
        consBackUpSetValue.gridx = 1;
        consBackUpSetValue.gridy = 0;
        consBackUpSetValue.fill = GridBagConstraints.HORIZONTAL;
        consBackUpSetValue.anchor = GridBagConstraints.WEST;
        consBackUpSetValue.weightx = 1;
        consBackUpSetValue.insets = new Insets(0, 2, 7, 0);
        pnlComponent.add(txtBackupSet, consBackUpSetValue);

        // *********** COMPONENT ****************
        lblComponent.setHorizontalAlignment(SwingConstants.LEFT);
        lblComponent.setHorizontalTextPosition(SwingConstants.LEFT);
        GridBagConstraints consComponent = new GridBagConstraints();
        consComponent.gridx = 0;
        consComponent.gridy = 1;
        consComponent.anchor = GridBagConstraints.WEST;
        consComponent.insets = new Insets(0, 0, 7, 0);
        pnlComponent.add(lblComponent, consComponent);

        txtComponent = new VLabel(mParentHandle.getComponentName());
        txtComponent.setHorizontalAlignment(SwingConstants.LEFT);
        txtComponent.setHorizontalTextPosition(SwingConstants.LEFT);
        txtComponent.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VSSRestoreWizard_COMPONENT"));
        GridBagConstraints consComponentValue = new GridBagConstraints();
        consComponentValue.gridx = 1;
        consComponentValue.gridy = 1;
        consComponentValue.fill = GridBagConstraints.HORIZONTAL;
        consComponentValue.anchor = GridBagConstraints.WEST;
        consComponentValue.weightx = 1;
        // The -7 left inset moves the component value 7 pixels left, while the backup-set value
        // above uses a 2-pixel inset.
        consComponentValue.insets = new Insets(0, -7, 7, 0);
        pnlComponent.add(txtComponent, consComponentValue);

        // ************ BUILD RESTORE TYPE SECTION *********
        pnlRestoreType = new JPanel();
        pnlRestoreType.setBorder(BorderFactory.createTitledBorder(VxVmCommon.resource
                .getText("VSSRestoreWizard_RestorePanel_Border")));
        pnlRestoreType.setLayout(new GridBagLayout());
        GridBagConstraints cons2 = new GridBagConstraints();
        cons2.gridx = 0;
        cons2.gridy = 1;
        cons2.fill = GridBagConstraints.HORIZONTAL;
        pnlContainer.add(pnlRestoreType, cons2);

        // *********** PIT RADIO BUTTON ****************
        rbtnPIT.setHorizontalAlignment(SwingConstants.RIGHT);
        rbtnPIT.setHorizontalTextPosition(SwingConstants.RIGHT);
        // The large right margins, 218 here and 140 for POF, widen each button and so the titled
        // box that holds them.
        rbtnPIT.setMargin(new Insets(2, 2, 2, 218));
        GridBagConstraints GBC_PIT = new GridBagConstraints();
        GBC_PIT.gridx = 0;
        GBC_PIT.gridy = 0;
        GBC_PIT.fill = GridBagConstraints.HORIZONTAL;
        GBC_PIT.anchor = GridBagConstraints.WEST;
        GBC_PIT.insets = new Insets(0, 0, 7, 0);
        pnlRestoreType.add(rbtnPIT, GBC_PIT);

        // *********** POF RADIO BUTTON ****************
        rbtnPOF.setHorizontalAlignment(SwingConstants.RIGHT);
        rbtnPOF.setHorizontalTextPosition(SwingConstants.RIGHT);
        rbtnPOF.setMargin(new Insets(2, 2, 2, 140));
        GridBagConstraints GBC_POF = new GridBagConstraints();
        GBC_POF.gridx = 0;
        GBC_POF.gridy = 2;
        GBC_POF.fill = GridBagConstraints.HORIZONTAL;
        GBC_POF.anchor = GridBagConstraints.WEST;
        GBC_POF.insets = new Insets(0, 0, 7, 0);
        pnlRestoreType.add(rbtnPOF, GBC_POF);

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSSRestoreWizard_PIT"), rbtnPIT);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSSRestoreWizard_POF"), rbtnPOF);

        rbGroup.add(rbtnPIT);
        rbGroup.add(rbtnPOF);

        // Listeners are registered before the doClick below so that the click also stores the
        // point-in-time restore type in the wizard.
        rbtnPIT.addActionListener(this);
        rbtnPOF.addActionListener(this);

        // Both buttons are still enabled at this point, so the click selects point-in-time;
        // updateView then applies the wizard's enabled flags and may switch to point-of-failure.
        rbtnPIT.doClick();

        uiPane.add(pnlContainer, BorderLayout.CENTER);
        uiPane.add(infoArea, BorderLayout.SOUTH);
        updateView();
        return uiPane;
    }

    /*
	 * Initialize PIT and POF Radio Buttons
	 */
    private void updateView() {
        // Point-in-time wins when both types are enabled, because the second branch runs only when
        // it is disabled. Example: PIT disabled, POF enabled gives POF selected, type
        // VSS_POINT_OF_FAILURE, Next enabled. With both disabled, neither branch runs, so the
        // wizard's restore type is left as it was and Next is disabled.
        rbtnPOF.setEnabled(mParentHandle.getRbtnPOFEnabled());
        rbtnPIT.setEnabled(mParentHandle.getRbtnPITEnabled());
        if (mParentHandle.getRbtnPITEnabled()) {
            // setSelected fires no action event, so actionPerformed does not run and the restore
            // type is stored in the wizard explicitly below.
            rbtnPIT.setSelected(true);
            // 1 = point-in-time restore
            mParentHandle.setRestoreType(Codes.VSS_POINT_IN_TIME);
        }
        if (!mParentHandle.getRbtnPITEnabled() && mParentHandle.getRbtnPOFEnabled()) {
            rbtnPOF.setSelected(true);
            // 2 = recovery restore
            mParentHandle.setRestoreType(Codes.VSS_POINT_OF_FAILURE);
        }

        if (!mParentHandle.getRbtnPOFEnabled() && !mParentHandle.getRbtnPITEnabled()) {
            setNextButtonEnabled(false);
        } else {
            setNextButtonEnabled(true);
        }

    }

    /**
	 * action listener for the radio buttons
	 * 
	 * @param event
	 *            the action event
	 */
    public final void actionPerformed(ActionEvent event) {
        // Only the event source is checked, so clicking the button that is already selected stores
        // its restore type again.
        if (event.getSource().equals(rbtnPIT)) {
            mParentHandle.setRestoreType(Codes.VSS_POINT_IN_TIME);
        }

        if (event.getSource().equals(rbtnPOF)) {
            mParentHandle.setRestoreType(Codes.VSS_POINT_OF_FAILURE);
        }
    }

    /**
	 * Queries the volumes of the selected component and stores them in the
	 * wizard.
	 * 
	 * @return false if the query failed
	 */
    private boolean queryVolumes() {
        // Builds a VmMiscQueryVolumes request from the wizard's writer, component, backup file
        // path and subcomponents, runs it, and turns the returned volume ids into VmVolume
        // objects. It returns false on XError or a null response. A response without Volumeids
        // returns true and leaves both vVolumes and the wizard's volume list unchanged.
        Bug.log("+++ queryVolumes ");
        VmMiscQueryVolumes l_vmMiscQueryVolumes;
        OperationResponse l_or = null;

        VmVSSProvService l_vssProvService = VmObjectFactory.getVSSProvServiceObject(mObject);
        Bug.log("+++ VSSProvService = " + l_vssProvService);

        // No separator is inserted here; the directory string is joined directly to the file name.
        String xmlFilePath = mParentHandle.getXMLDirectory() + mParentHandle.getXMLfilename();
        try {
            l_vmMiscQueryVolumes = new VmMiscQueryVolumes(l_vssProvService);
            l_vmMiscQueryVolumes.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
            l_vmMiscQueryVolumes.setWriterName(mParentHandle.getWriterName());
            l_vmMiscQueryVolumes.setXMLFileName(xmlFilePath);
            l_vmMiscQueryVolumes.setComponentName(mParentHandle.getComponentName());
            Bug.log("Selected subcomponents = " + mParentHandle.getSelectedSubComponents());

            // The copy keeps the wizard's selected list unchanged when hidden subcomponents are
            // added. Example: selected {A}, hidden {H}, with point-in-time checked the query gets
            // {A, H}; with point-of-failure it gets only {A}.
            Vector vTempSubComponents = new Vector();
            vTempSubComponents.addAll(mParentHandle.getSelectedSubComponents());
            // Reads the radio button itself, not the restore type stored in the wizard; updateView
            // and actionPerformed keep the two in step.
            if (rbtnPIT.isSelected()) {
                vTempSubComponents.addAll(mParentHandle.getHideSubComponents());
            }
            l_vmMiscQueryVolumes.setSubcomponentNamez(vTempSubComponents);
            Bug.log("+++ VmMiscQueryVolumes = " + l_vmMiscQueryVolumes + "  " + l_vmMiscQueryVolumes.getInputPropertySet());

            l_or = l_vmMiscQueryVolumes.doOperation();
            Bug.log("+++ or = " + l_or);
        } catch (XError e) {
            Bug.log("exp " + e);
            return false;

        }
        if (l_or == null)
            return false;

        PropertySet l_ps = new PropertySet();
        l_ps = l_or.getPropertySet();
        Property l_property = l_ps.getProperty("Volumeids");
        if (l_property != null) {
            vVolumes = new Vector();
            Vector vVolumesId = (Vector) l_property.getValue();

            IData l_data;
            for (int i = 0; i < vVolumesId.size(); i++) {
                // Ids that resolve to no object, or to one VmVolume rejects with
                // InvalidTypeException, are skipped, so vVolumes can be shorter than the id list.
                l_data = VmObjectFactory.getIDataFromId(l_vssProvService.getIData(), (VxObjID) vVolumesId.elementAt(i));
                if (l_data != null) {
                    try {
                        VmVolume l_volume = new VmVolume(l_data);
                        vVolumes.add(l_volume);
                    } catch (InvalidTypeException e) {

                    }
                }
            } //for vVolumesID

            // The wizard's volume list is replaced only on this path, when Volumeids was present.
            mParentHandle.setVolumes(vVolumes);
            Bug.log("++++ Volumes = " + vVolumes);
        } // if l_property != null
        return true;
    }

    /**
     * Runs a VSSQueryRestore with the backup file path, the wizard's restore type and selected
     * subcomponents, and the request's force flag off. The wizard's force flag is cleared first
     * and set to true only if the whole block completes without an exception; after any exception
     * it stays false and the method returns false.
     */
    private boolean checkLocked() {
        mParentHandle.setForceFlag(false);

        OperationResponse l_or = null;
        String xmlFilePath = mParentHandle.getXMLDirectory() + mParentHandle.getXMLfilename();
        VmVSSProvService l_vssProvService = VmObjectFactory.getVSSProvServiceObject(mObject);
        Bug.log("+++** VSSProvService = " + l_vssProvService);

        try {
            VSSQueryRestore l_vssQueryRestore = new VSSQueryRestore(l_vssProvService);
            l_vssQueryRestore.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
            l_vssQueryRestore.setXMLFileName(xmlFilePath);
            l_vssQueryRestore.setRestoreType(mParentHandle.getRestoreType());
            l_vssQueryRestore.setSubcomponents(mParentHandle.getSelectedSubComponents());
            l_vssQueryRestore.setForceFlag(false);
            // The parents flag adds flag value 4 to the request; this method sets no other flags.
            if (mParentHandle.getParentsFlag()) {
                l_vssQueryRestore.setFlags(4);
            }
            Bug.log("+++** vssQueryRestore = " + l_vssQueryRestore + "  " + l_vssQueryRestore.getInputPropertySet());

            l_or = l_vssQueryRestore.doOperation();
            Bug.log("+++ or = " + l_or);

            Bug.log("+++ getResult = " + l_or.getResult());
            if (l_or != null) {
                Property property = l_or.getPropertySet().getProperty("IsE12RSGConfigured");

                if (property != null && property.getValue() != null) {
                    // IsE12RSGConfigured is stored only when the wizard is restoring to an RSG and
                    // the response carries a non-null value for it.
                    if (mParentHandle.isRestoreToRSG()) {
                        // new Boolean(String) gives true only for the text "true", ignoring case;
                        // any other text gives false.
                        Boolean B_IsE12RSGConfigured = new Boolean(property.getValue().toString());
                        mParentHandle.setE12RSGConfigured(B_IsE12RSGConfigured);
                    }
                }
            }
            mParentHandle.setForceFlag(true);
        } catch (Exception e) {
            e.printStackTrace();
            Bug.log("+++ Exception = " + e);
            return false;
        }
        return true;
    }

    @Override
    public final String actOnNext() {
        // Resets the selection to the wizard's full subcomponent list, so both queries below use
        // all subcomponents, and queryVolumes also adds the hidden ones for point-in-time.
        mParentHandle.setSelectedSubComponents(mParentHandle.getSubComponents());
        // queryVolumes runs first, and checkLocked is not attempted if it fails; either failure
        // keeps the user on this page.
        if (!queryVolumes()) {
            return "VSSRestorePage3_2k10";
        }

        if (!checkLocked()) {
            return "VSSRestorePage3_2k10";
        }
        // Reached only after both queries succeed.
        mParentHandle.setSpecification();

        return "VSSRestorePage4";
    }

    /**
     * Returns the previous page ID.
     */

    public String actOnPrevious() {

        return super.actOnPrevious();
    }

    /**
     * handle pressing the HELP button
     */

    public final void actOnHelp() {
        VxVmCommon.showDocument("VSSRestoreWizard", mParentHandle);
    }

    /**
     * Draws each item as its toString text, or empty for null. It copies colours, font, enabled
     * state and orientation from the list, and uses the focus border only on the focused cell.
     */
    public class MyListCellRenderer extends DefaultListCellRenderer {

        private static final long serialVersionUID = 1L;

        public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus) {
            setComponentOrientation(list.getComponentOrientation());
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            setText((value == null) ? "" : value.toString());
            setEnabled(list.isEnabled());
            setFont(list.getFont());
            setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
            return this;
        }
    }

}
