/*
 * Builds and runs one page of the auto-grow wizard. On it the user picks the disks a volume may
 * grow onto and, where the volume allows it, a mirror-across or stripe-across layout, a thin-disk
 * filter and a track-alignment option. The constructor takes the volume node from the parent
 * wizard. buildUI creates the controls on the first call and, on later visits, only reloads them
 * from the wizard's stored choices through updatePanel. On Next, actOnNext checks a manual disk
 * list, optionally asks the wizard's capacity policy through a dispatched operation whether that
 * list is acceptable, then writes the disks and layout codes back to the wizard and calls
 * setSpecification.
 */
package vrts.fs.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.common.ui.VPanel;
import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.dialogs.capmon.objects.VxPolicyManagerVolumeCapacityPolicy;
import vrts.fs.ce.gui.widgets.AssignDiskPanel;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

public class AutoGrowSelDiskPage extends DefaultWizardPage implements ActionListener {

    private static final long serialVersionUID = 1L;

    /**
     * Returned by actOnNext when a check fails, which keeps the wizard on this page instead of
     * moving to m_nextPage.
     */
    public static final String PAGE_ID = "AutoGrowSelDiskPage";
    /**
     * Parent wizard: source of the volume node, the stored selections and the capacity policy, and
     * target of every choice written back in actOnNext.
     */
    AutoGrowWizard m_parentHandle;
    private VPanel uiPane;
    private VContentPanel alignmentPnl;
    private VoCheckBox  chkMirroredAcross;
    private VoCheckBox  chkStripedAcross;
    private VoComboBox  cmbMirroredAcross;
    private VoComboBox  cmbStripedAcross;
    /**
     * Created only when the volume's misc object enables track alignment, and left null otherwise,
     * so every use is guarded by a null check.
     */
    private VoCheckBox  chkTrackAlignment;
    /**
     * Created only when the disk group has thin or thin-reclaimable disks, and null otherwise;
     * read by actionPerformed and actOnNext.
     */
    private VoCheckBox  chkTP;
    /**
     * Volume node taken from the wizard once, in the constructor; it is also handed to
     * AssignDiskPanel so the disk tree is built for the same volume.
     */
    private IData node;
    VmVolume  volume;
    private VmDiskGroup diskgroup		   = null;
    /**
     * Filled again from scratch by checkValidations on each Next and handed to the wizard; it
     * stays empty when the disk panel is in auto-select mode.
     */
    private Vector selectedDisks;

    /**
     * Created only inside buildUI, so setAutoSelect and updateDisksPanelTP test it for null, while
     * updatePanel and checkValidations expect buildUI to have run first.
     */
    private AssignDiskPanel   panelAssignDisk;


    /**
     * Constructor.
     * Reads the volume being grown from the parent wizard.
     */
    public AutoGrowSelDiskPage(AutoGrowWizard  parent, String id,String title) {
        super(parent,id,title);

        // The mirror and stripe controls are created here even though buildUI may never show them,
        // because actionPerformed and actOnNext read them without null checks; a check box that is
        // never shown stays unticked.
        chkMirroredAcross   = new VoCheckBox(VxVmCommon.resource.getText("MIRROR_ACROSS_ID"));
        chkStripedAcross    = new VoCheckBox(VxVmCommon.resource.getText("STRIPE_ACROSS_ID"));
        cmbMirroredAcross   = new VoComboBox(10);
        cmbStripedAcross    = new VoComboBox(10);

        this.setSkipButtonFlags(1);
        this.setFinishButtonFlags(1);
        this.setWaterMark(VxVmImages.AUTOGROW_BANNER);

        m_parentHandle                  = parent;
        // The page works on this one volume node for its whole life; later changes to the wizard's
        // volume are not picked up.
        node                            = m_parentHandle.getVolumeData();
        try {
            volume              = new VmVolume(node);
        } catch (InvalidTypeException exc) {
            Bug.log(exc);
        }
        // The disk group is read once here; buildUI uses it to decide whether to offer the
        // thin-disk check box.
        diskgroup    = volume.getDiskGroup();
        selectedDisks = new Vector();
        setTitle(FSCommon.resource.getText("AutoGrowWizard_TITLESD"));
        setDescription(FSCommon.resource.getText("AutoGrowWizard_DESCRIPTIONSD"));

    }//EOF construcor

    /** This method is used to update content of the panel from parent data */
    private void updatePanel() {
        // The list is cleared before reloading, so disks chosen on an earlier pass through the
        // page reappear without duplicates; a null or empty stored list leaves the panel with
        // nothing selected.
        panelAssignDisk.cleanSelectedDisksList();
        Vector nodes = m_parentHandle.getSelectedDisks();
        if(nodes!=null&&nodes.size()>0) {
            panelAssignDisk.setSelDisks(nodes);
        }

        if (chkTrackAlignment != null) {
            chkTrackAlignment.setSelected(m_parentHandle.getIgnoreTrackAlignment());
        }

        // Uses the same condition as buildUI, so the combo is only touched when its section
        // exists. The switch is the reverse of the one in actOnNext: for example
        // MIRROR_ACROSS_TARGET maps to index 1, the MIRROR_TARGET item. An unlisted code falls
        // through to index 0.
        if (volume.getNummirrors() > 1) {
            if (m_parentHandle.getMirrorAcross() != Codes.MIRROR_ACROSS_NOTHING) {
                chkMirroredAcross.setSelected(true);
                cmbMirroredAcross.setEnabled(true);
                int nIndex = 0;
                switch (m_parentHandle.getMirrorAcross()) {
                    case Codes.MIRROR_ACROSS_PORT:
                        nIndex = 0;
                        break;
                    case Codes.MIRROR_ACROSS_TARGET:
                        nIndex = 1;
                        break;
                    case Codes.MIRROR_ACROSS_ENCLOSURE:
                        nIndex = 2;
                        break;
                    case Codes.MIRROR_ACROSS_CHANEL:
                        nIndex = 3;
                        break;
                }
                cmbMirroredAcross.setSelectedIndex(nIndex);
            }
        }
        // Stripe section mirrors the mirror logic for volumes of type 2; a stored
        // STRIPE_ACROSS_ENCLOSURE, for example, selects index 2.
        if (volume.getType() == 2) {
            if (m_parentHandle.getStripeAcross() != Codes.STRIPE_ACROSS_NOTHING) {
                chkStripedAcross.setSelected(true);
                cmbStripedAcross.setEnabled(true);
                int nIndex = 0;
                switch (m_parentHandle.getStripeAcross()) {
                    case Codes.STRIPE_ACROSS_PORT:
                        nIndex = 0;
                        break;
                    case Codes.STRIPE_ACROSS_TARGET:
                        nIndex = 1;
                        break;
                    case Codes.STRIPE_ACROSS_ENCLOSURE:
                        nIndex = 2;
                        break;
                    case Codes.STRIPE_ACROSS_CHANEL:
                        nIndex = 3;
                        break;
                }
                cmbStripedAcross.setSelectedIndex(nIndex);
            }
        }
    }//EOF updatePanel
    /**
     * The first call builds the whole panel; every later call reuses uiPane and only refreshes it
     * from the wizard through updatePanel.
     */
    public VPanel buildUI() {
        if (uiPane != null) {
            updatePanel();
            return uiPane;
        }
        uiPane = new VPanel();
        uiPane.setLayout(new BorderLayout());
        VContentPanel panelContainer = new VContentPanel();
        GridBagConstraints gbcConstraints = new GridBagConstraints();
        // Gives each optional section its own row: with both sections present, the mirror row is 0
        // and the stripe row is 1; with only the stripe section, it takes row 0.
        int iPanelCounter = 0;
        if (volume.getNummirrors() > 1) {
            VContentPanel  mirrorPanel = new VContentPanel();
            // Item order must match the index switches in updatePanel and actOnNext: 0 port, 1
            // target, 2 enclosure, 3 channel.
            cmbMirroredAcross.addItem(VxVmCommon.resource.getText("MIRROR_PORT"));
            cmbMirroredAcross.addItem(VxVmCommon.resource.getText("MIRROR_TARGET"));
            cmbMirroredAcross.addItem(VxVmCommon.resource.getText("MIRROR_ENCLOSURE"));
            cmbMirroredAcross.addItem(VxVmCommon.resource.getText("MIRROR_CHANEL"));
            // The combo's starting state follows its check box; the updatePanel call at the end of
            // buildUI may then tick the box and enable the combo.
            cmbMirroredAcross.setEnabled(chkMirroredAcross.isSelected());
            chkMirroredAcross.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("MIRROR_ACROSS_ID_DESCR"));
            chkMirroredAcross.setName(VxVmCommon.resource.getText("MIRROR_ACROSS_ID"));
            //set mnemonic
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("MIRROR_ACROSS_ID"),  chkMirroredAcross);





            chkMirroredAcross.addActionListener(this);
            gbcConstraints.gridx = 0;
            gbcConstraints.gridy = 0;
            gbcConstraints.anchor = GridBagConstraints.WEST;
            mirrorPanel.add(chkMirroredAcross);
            gbcConstraints.gridx = 1;
            gbcConstraints.gridy = 0;
            gbcConstraints.anchor = GridBagConstraints.WEST;
            gbcConstraints.insets = VGuiGlobals.insets_0_5_0_0;
            mirrorPanel.add(cmbMirroredAcross);
            panelContainer.setConstraints(0, iPanelCounter++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST
                    , GridBagConstraints.NONE, new Insets(5, 10, 0, 10), 0, 0);
            panelContainer.add(mirrorPanel);
        }
        if (volume.getType() == 2) {
            VContentPanel  stripePanel = new VContentPanel();
            cmbStripedAcross.addItem(VxVmCommon.resource.getText("MIRROR_PORT"));
            cmbStripedAcross.addItem(VxVmCommon.resource.getText("MIRROR_TARGET"));
            cmbStripedAcross.addItem(VxVmCommon.resource.getText("MIRROR_ENCLOSURE"));
            cmbStripedAcross.addItem(VxVmCommon.resource.getText("MIRROR_CHANEL"));
            cmbStripedAcross.setEnabled(false);
            chkStripedAcross.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("STRIPE_ACROSS_ID_DESCR"));
            chkStripedAcross.setName(VxVmCommon.resource.getText("STRIPE_ACROSS_ID"));
            //set mnemonic
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("STRIPE_ACROSS_ID"),  chkStripedAcross);

            chkStripedAcross.addActionListener(this);
            // Preselects the stored stripe code while building; updatePanel at the end of buildUI
            // applies the same index again.
            if (m_parentHandle.getStripeAcross() != Codes.STRIPE_ACROSS_NOTHING) {
                chkStripedAcross.setSelected(true);
                cmbStripedAcross.setEditable(true);
                int nIndex = 0;
                switch (m_parentHandle.getStripeAcross()) {
                    case Codes.STRIPE_ACROSS_PORT:
                        nIndex = 0;
                        break;
                    case Codes.STRIPE_ACROSS_TARGET:
                        nIndex = 1;
                        break;
                    case Codes.STRIPE_ACROSS_ENCLOSURE:
                        nIndex = 2;
                        break;
                    case Codes.STRIPE_ACROSS_CHANEL:
                        nIndex = 3;
                        break;
                }
                cmbStripedAcross.setSelectedIndex(nIndex);
            }

            gbcConstraints.gridx = 0;
            gbcConstraints.gridy = 0;
            gbcConstraints.anchor = GridBagConstraints.WEST;
            stripePanel.add(chkStripedAcross);
            gbcConstraints.gridx = 1;
            gbcConstraints.gridy = 0;
            gbcConstraints.anchor = GridBagConstraints.WEST;
            gbcConstraints.insets = VGuiGlobals.insets_0_5_0_0;
            stripePanel.add(cmbStripedAcross);
            panelContainer.setConstraints(0, iPanelCounter++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST
                    , GridBagConstraints.NONE, new Insets(5, 10, 0, 10), 0, 0);
            panelContainer.add(stripePanel);
        }
        VContentPanel  assignDiskPanel = new VContentPanel();
        int panelCntr = 0;
        // The thin-disk check box takes row 0 of assignDiskPanel when offered, which pushes the
        // disk panel down to row 1 through panelCntr.
        if(diskgroup.isThinDisks() || diskgroup.isThinReclaimableDisks()) {
             chkTP =new VoCheckBox(VxVmCommon.resource.getText("TP_DISKS_ONLY"));
                 chkTP.addActionListener(this);


            gbcConstraints.gridx = 0;
            gbcConstraints.gridy = panelCntr;
            gbcConstraints.gridwidth = 1;
            gbcConstraints.gridheight = 1;
            gbcConstraints.weightx = 0;
            gbcConstraints.weighty = 0;
            gbcConstraints.fill = GridBagConstraints.NONE;
            gbcConstraints.anchor = GridBagConstraints.WEST;
            gbcConstraints.insets = VGuiGlobals.emptyInsets;
            assignDiskPanel.add(chkTP,gbcConstraints);
            panelCntr++;

        }
        // The disk panel gets weights of 1.0 and BOTH fill, so it takes all the spare space in the
        // centre region.
        panelAssignDisk = new  AssignDiskPanel(node);
        gbcConstraints.gridy = panelCntr;
        gbcConstraints.weightx = 1.0;
        gbcConstraints.weighty = 1.0;
        gbcConstraints.fill = GridBagConstraints.BOTH;
        gbcConstraints.anchor = GridBagConstraints.WEST;
        gbcConstraints.insets = VGuiGlobals.insets_3_0_0_0;
        assignDiskPanel.add(panelAssignDisk,gbcConstraints);




        // Track alignment is offered only when the volume's misc object enables it; the panel goes
        // to the SOUTH region only if it was created.
        if((VmObjectFactory.getMiscObject(volume.getIData())).isEnableTrackAlignment()) {


            alignmentPnl = new VContentPanel();

            chkTrackAlignment = new VoCheckBox(VxVmCommon.resource.getText("TASKALIGNMENT_PARAM"));
            alignmentPnl.setConstraints(0,
                    0,
                    1,
                    1,
                    1.0,
                    1.0,
                    GridBagConstraints.WEST,
                    GridBagConstraints.BOTH,
                    new Insets(0,5,0,10),
                    0,
                    0);
            alignmentPnl.add(chkTrackAlignment);
            //set mnemonic
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("TASKALIGNMENT_PARAM"),  chkTrackAlignment);
            chkTrackAlignment.getAccessibleContext()
            .setAccessibleDescription(VxVmCommon.resource.getText("TASKALIGNMENT_PARAM"));
        }


        uiPane.add(panelContainer, BorderLayout.NORTH);
        uiPane.add(assignDiskPanel,BorderLayout.CENTER);
        if(alignmentPnl!=null)
            uiPane.add(alignmentPnl, BorderLayout.SOUTH);
        // Also called on the first build so that choices already stored in the wizard show up the
        // first time the page is displayed.
        updatePanel();
        return uiPane;
    }//EOF buildUI

    /**
     * Returns true at once in auto-select mode, leaving selectedDisks empty. In manual mode it
     * copies the chosen disks and runs the policy check. With zero disks chosen it shows
     * SPECIFY_DISKS_ERROR and returns false, and actOnNext then stays on PAGE_ID.
     */
    private boolean checkValidations() {
        // Cleared first so that pressing Next again after a failed check does not add the same
        // disks twice.
        selectedDisks.removeAllElements();
        boolean autoselect = panelAssignDisk.getAutoSelect();
        if(!autoselect) {
            Vector nodes = panelAssignDisk.getSelectedDisks();
            if(nodes!=null&&nodes.size()>=1) {
                for(int disk=0;disk<nodes.size();disk++) {
                    VmDisk  vmdisk =  (VmDisk)nodes.elementAt(disk);
                    selectedDisks.addElement(vmdisk);
                }
                if(checkSelectedDisksValidation()==false) {
                    return false;
                }
            } else {

                VOptionPane.showMessageDialog(this,
                                                FSCommon.resource.getText("SPECIFY_DISKS_ERROR"),
                                                FSCommon.resource.getText("ERROR_ID"),
                                                VOptionPane.WARNING_MESSAGE);
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true when the wizard has no capacity policy, or when none of the policy's interfaces
     * matches guidStr (compared ignoring case). Only the matching interface is invoked, and its
     * answer decides the result.
     */
    private boolean checkSelectedDisksValidation() {
        Object arguments = null;
        VxPolicyManagerVolumeCapacityPolicy polObj = m_parentHandle.getCapPolicy();
        if(polObj==null)
            return true;
        Vector uids =  polObj.queryInterfaces();
        String guidStr = "{8563097A-0530-4E22-43C9-96469D2B63BB}";
        try {
            for(int uid=0;uid<uids.size();uid++) {
                GUID id = (GUID)uids.elementAt(uid);
                if(id.toString().equalsIgnoreCase(guidStr)) {
                    ISISOperation invoke = new ISISOperation(0, 1);
                    invoke.setOperationValue("ObjectId",polObj.getId());
                    invoke.setOperationValue("InterfaceId",id);
                    PropertySet vpset = new PropertySet();
                    // The volume name sent to the policy comes from the first entry of the
                    // wizard's selected volumes, not from this page's volume field.
                    VmVolume volume = (VmVolume)m_parentHandle.getSelectedVolumes().elementAt(0);
                    Property property1 = new Property();
                    property1.setKey("VolumeId");
                    property1.setPropertyType(7);
                    String volumeName = volume.getIData().getProperty("volumename").getValue().toString();
                    property1.setValue(new UnicodeString(volumeName));
                    Property property2 = new Property();
                    property2.setKey("GrowthSize");
                    property2.setPropertyType(5);
                    // Growth size and upper limit are read from the wizard and sent as unsigned
                    // 64-bit values.
                    property2.setValue(new Uint64(m_parentHandle.getVolGrowSize()));
                    Property property3 = new Property();
                    property3.setKey("AutogrowUpperLimit");
                    property3.setPropertyType(5);
                    property3.setValue(new Uint64(m_parentHandle.getMaxGrowSize()));
                    Property property4 = new Property();
                    Vector lst  = new Vector();
                    // The Disks property carries the ids of the selected disks in the order the
                    // user chose them.
                    for(int disk=0;disk<selectedDisks.size();disk++) {
                        VmDisk vmDisk = (VmDisk)selectedDisks.elementAt(disk);
                        lst.addElement(vmDisk.getId());
                    }
                    property4.setKey("Disks");
                    property4.setPropertyType(11);
                    property4.setValue(lst);
                    vpset.insert(property1);
                    vpset.insert(property2);
                    vpset.insert(property3);
                    vpset.insert(property4);
                    invoke.setOperationValue("InputPropertySet",vpset);
                    // A null response, or a response with no Results property, counts as
                    // acceptance, so Next is not blocked when the policy returns nothing.
                    OperationResponse op = polObj.callDispatch(invoke);
                    if (op == null)
                        return true;
                    PropertySet  status      = new PropertySet();
                    Property  prop = op.getPropertySet().getProperty("Results");
                    if (prop == null)
                        return true;
                    // Result 0, and any code other than 1, 2 or 3, passes. Codes 1, 2 and 3 each
                    // show their own warning (AUTOGROW_NOSPACE1_ERROR, AUTOGROW_NOSPACE2_ERROR,
                    // AUTOGROW_CONFIG_ERROR) and return false.
                    switch ( ((Uint32) prop.getValue()).intValue()) {
                        case 0:
                            return true;
                        case 1:
                            VOptionPane.showMessageDialog(this,
                                                    FSCommon.resource.getText("AUTOGROW_NOSPACE1_ERROR"),
                                                    FSCommon.resource.getText("ERROR_ID"),
                                                    VOptionPane.WARNING_MESSAGE);

                            return false;
                        case 2:
                              VOptionPane.showMessageDialog(this,
                                                    FSCommon.resource.getText("AUTOGROW_NOSPACE2_ERROR"),
                                                    FSCommon.resource.getText("ERROR_ID"),
                                                    VOptionPane.WARNING_MESSAGE);
                           return false;
                        case 3:
                             VOptionPane.showMessageDialog(this,
                                                    FSCommon.resource.getText("AUTOGROW_CONFIG_ERROR"),
                                                    FSCommon.resource.getText("ERROR_ID"),
                                                    VOptionPane.WARNING_MESSAGE);
                            return false;
                        default:
                            return true;
                    }
                }
            }
        } catch (XError exp) {
            // An XError from the dispatch is logged and treated as acceptance, so the user can
            // still go on.
            Bug.log("== exp = " + exp);
            return true;
        }
        return true;
    }
    /**
     * Each layout check box enables or disables its own combo. The thin-disk box rebuilds the disk
     * tree; when chkTP is null, equals on the source is simply false.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chkMirroredAcross)) {
            boolean bState = (chkMirroredAcross.isSelected());
            cmbMirroredAcross.setEnabled(bState);
        }
        if (e.getSource().equals(chkStripedAcross)) {
            boolean bState = (chkStripedAcross.isSelected());
            cmbStripedAcross.setEnabled(bState);
        }
        if (e.getSource().equals(chkTP)) {
            updateDisksPanelTP(chkTP.isSelected());

        }


    }
    /**
     * Does nothing before buildUI has created the disk panel.
     */
    public void setAutoSelect(boolean val){
       if(panelAssignDisk!=null)
        panelAssignDisk.doAutoSelect(val);
    }
    /**
     * Passes the flag to changeTree; in both branches it then enables auto-select, turns it on and
     * calls setNextButtonFlags(0), so toggling the box always returns the disk panel to
     * auto-select.
     */
    public void updateDisksPanelTP(boolean selected) {
     if(panelAssignDisk!=null) {
                 if(selected) {
                     panelAssignDisk.changeTree(true);
                     panelAssignDisk.setEnabledAutoSelect(true);
                     setAutoSelect(true);
                     setNextButtonFlags(0);
                 } else{
                     panelAssignDisk.changeTree(false);
                     panelAssignDisk.setEnabledAutoSelect(true);
                     setAutoSelect(true);
                     setNextButtonFlags(0);
                 }
             }
    }

    /**
     * Order matters here: validate first, then store the disks, layout codes and flags, and only
     * then build the specification and move on to m_nextPage.
     */
    public String actOnNext() {
        if (!checkValidations()) {
            return PAGE_ID;
        }
        // In auto-select mode this stores the empty vector left by checkValidations.
        m_parentHandle.setSelectedDisks(selectedDisks);
        // A ticked box stores the chosen code; a shown box left unticked stores 200 or 100, so a
        // layout chosen earlier and then deselected is not applied.
        if (chkMirroredAcross.isSelected()) {
            // Maps the combo index back to a code; an index outside 0 to 3, such as -1 with
            // nothing selected, keeps MIRROR_ACROSS_NOTHING.
            int nSelection = cmbMirroredAcross.getSelectedIndex();
            int nSelectedCode = Codes.MIRROR_ACROSS_NOTHING;
            switch (nSelection) {
                case 0:
                    nSelectedCode = Codes.MIRROR_ACROSS_PORT;
                    break;
                case 1:
                    nSelectedCode = Codes.MIRROR_ACROSS_TARGET;
                    break;
                case 2:
                    nSelectedCode = Codes.MIRROR_ACROSS_ENCLOSURE;
                    break;
                case 3:
                    nSelectedCode = Codes.MIRROR_ACROSS_CHANEL;
                    break;
            }
            m_parentHandle.setMirrorAcross(nSelectedCode);
        } else if (volume.getNummirrors() > 1) {
            m_parentHandle.setMirrorAcross(Codes.MIRROR_ACROSS_NOTHING);
        }
        if (chkStripedAcross.isSelected()) {
            int nSelection = cmbStripedAcross.getSelectedIndex();
            int nSelectedCode = Codes.STRIPE_ACROSS_NOTHING;
            switch (nSelection) {
                case 0:
                    nSelectedCode = Codes.STRIPE_ACROSS_PORT;
                    break;
                case 1:
                    nSelectedCode = Codes.STRIPE_ACROSS_TARGET;
                    break;
                case 2:
                    nSelectedCode = Codes.STRIPE_ACROSS_ENCLOSURE;
                    break;
                case 3:
                    nSelectedCode = Codes.STRIPE_ACROSS_CHANEL;
                    break;
            }
            m_parentHandle.setStripeAcross(nSelectedCode);
        } else if (volume.getType() == 2) {
            m_parentHandle.setStripeAcross(Codes.STRIPE_ACROSS_NOTHING);
        }

        // Both flags are written only when their check boxes were created in buildUI; otherwise
        // the wizard keeps its earlier values.
        if(chkTrackAlignment!=null)
            m_parentHandle.setIgnoreTrackAlignment(chkTrackAlignment.isSelected());
        if (chkTP!=null)
            m_parentHandle.setTP(chkTP.isSelected());

        // setSpecification runs between showing and hiding the wait cursor, after every choice
        // above has been stored, so it sees this page's final values.
        WaitCursorUtility.showWaitCursor(this);
        m_parentHandle.setSpecification();
        WaitCursorUtility.hideWaitCursor(this);

        return m_nextPage;
    }

    /**
     * Opens the AutoGrowWizard help document with the wizard as its parent.
     */
    public void actOnHelp() {
        VxVmCommon.showDocument("AutoGrowWizard",m_parentHandle);
    }

}
