/*
 * Collects iSCSI target login options in a two-tab Swing panel: a general tab for initiator
 * adapter, source portal, target portal, CHAP credentials and digest flags, and an IPSec tab. The
 * constructor fills the combos from the target's initiator adapters and portal groups, and picking
 * an adapter re-queries its source portals through IsnsListIntiatorPortals. Adapter and source
 * combos start with a default item, so their item i matches element i-1 of vAdapters or
 * vSourcePortals, while target combo items match vPortals directly. Getters turn widget state into
 * login values, and checkValidation runs only the CHAP secret length check.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.ui.VLabel;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.IsnsListIntiatorPortals;
import vrts.vxvm.util.objects2.VmInitiator;
import vrts.vxvm.util.objects2.VmInitiatorAdapter;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPortal;
import vrts.vxvm.util.objects2.VmPortalGroup;
import vrts.vxvm.util.objects2.VmTarget;
import vrts.util.resource.VLocalizedResource;

/**
 * Advanced UI panel for wizard LoginToTargetWizard
 */
public class AdvencedTargerlPanel extends JTabbedPane implements ActionListener {
	private static final long serialVersionUID = 1L;
	private VmInitiator initiator;
    private VmTarget target;
    /**
     * Holds the VmPortal objects behind cmbSourcePortal's items after the default item;
     * getInitiatorPortalsList empties and refills it on each call so the offset-by-one alignment
     * holds.
     */
    Vector vSourcePortals = new Vector();
    /**
     * Target portals from every portal group, in the same order as cmbTargetPortal's items with no
     * default item in front.
     */
    Vector vPortals = new Vector();
    /**
     * Replaced by the initiator's adapter list in the constructor when the target has an
     * initiator; otherwise stays empty, so only the default adapter item is offered.
     */
    Vector vAdapters = new Vector();
	
    /* General Panel */
    VLabel lblAdapters = new VLabel(VxVmCommon.resource.getText("LoginToTargetWizard_ADAPTER"));
    VLabel lblSourcePortal = new VLabel(VxVmCommon.resource.getText("LoginToTargetWizard_SOURCE_PORTALS"));
    VLabel lblTargetPortal = new VLabel(VxVmCommon.resource.getText("LoginToTargetWizard_PORTALS"));
    /**
     * First item is the default text, then adapter names in vAdapters order.
     */
    private VoComboBox cmbAdapters;

    /**
     * Items are strings: the default text followed by source portal IP addresses.
     */
    private VoComboBox cmbSourcePortal;
    /**
     * Built straight from the vPortals objects, so a selected index is also a vPortals index.
     */
    private VoComboBox cmbTargetPortal;

    private VoCheckBox chkCHAP = new VoCheckBox(VxVmCommon.resource.getText("LoginToTargetWizard_CHAP"));
    /**
     * Only meaningful with CHAP checked; setCHAPEnabled unchecks and disables it whenever CHAP is
     * turned off.
     */
    private VoCheckBox chkMutual = new VoCheckBox(VxVmCommon.resource.getText("LoginToTargetWizard_MUTUAL"));
    private VLabel lblUserName = new VLabel(VxVmCommon.resource.getText("LoginToTargetWizard_USER_NAME"));
    /**
     * Prefilled with the initiator name in the constructor when an initiator exists.
     */
    VoTextField txtUserName = new VoTextField(40);
    private VLabel lblTargetSecret = new VLabel(VxVmCommon.resource.getText("LoginToTargetWizard_SECRET"));
    private JPasswordField txtTargetSecret = new JPasswordField(30);


    /* Data Digest */
    private VoCheckBox chkDD = new VoCheckBox(VxVmCommon.resource.getText("LoginToTargetWizard_DATA"));
    private VoCheckBox chkHD = new VoCheckBox(VxVmCommon.resource.getText("LoginToTargetWizard_HEADER"));

    /* IPSec Panel */
    private VoCheckBox chkIPSec = new VoCheckBox(VxVmCommon.resource.getText("AddTargetPortalWizard_IPSEC"));
    private VLabel lblKey = new VLabel(VxVmCommon.resource.getText("AddTargetPortalWizard_KEY"));
    private VLabel lblConfirmKey = new VLabel(VxVmCommon.resource.getText("AddTargetPortalWizard_KEY_CONFIRM"));
    private JPasswordField txtKey = new JPasswordField(30);

    private VoCheckBox chkPFS = new VoCheckBox(VxVmCommon.resource.getText("AddTargetPortalWizard_PFS"));

    /**
     * Main mode starts selected; bgIKE keeps exactly one of the two IKE buttons on.
     */
    VoRadioButton rbtnIKEMain = new VoRadioButton(VxVmCommon.resource.getText("AddTargetPortalWizard_IKE_MAIN"), true);
    VoRadioButton rbtnIKEAggressive = new VoRadioButton(VxVmCommon.resource
            .getText("AddTargetPortalWizard_IKE_AGGRESSIVE"), false);
    // Need to use ButtonGroup to group IKE or ESP radio button.
    ButtonGroup bgIKE = new ButtonGroup();

    /**
     * Tunnel mode starts selected; bgESP keeps exactly one of the two ESP buttons on.
     */
    VoRadioButton rbtnESPTunnel = new VoRadioButton(VxVmCommon.resource.getText("AddTargetPortalWizard_ESP_TUNNEL"),
            true);
    VoRadioButton rbtnESPTransport = new VoRadioButton(VxVmCommon.resource.getText("AddTargetPortalWizard_ESP_TRANSPORT"),
            false);
    // Need to use ButtonGroup to group IKE or ESP radio button.
    ButtonGroup bgESP = new ButtonGroup();

    /**
     * Expects a non-null target, since its initiator and portal groups are read at once; a null
     * initiator only leaves the adapter list and user name empty.
     */
    public AdvencedTargerlPanel(VmTarget trg) {
        target = trg;
        initiator = target.getInitiator();

        /* Setup general panel */
        VPanel genPanel = new VPanel(new BorderLayout());
        JPanel top = new JPanel();
        top.setLayout(new BorderLayout());
        JPanel p = new JPanel();
        Vector vtmp = new Vector();
        if(initiator != null) {
            vAdapters = initiator.getAdapters();
        }
        // The default item goes first so that combo index 0 always means "no specific adapter".
        vtmp.add(VxVmCommon.resource.getText("AddTargetPortalWizard_DEF"));
        if(vAdapters != null && vAdapters.size() > 0) {
            for (int i = 0; i < vAdapters.size(); i++) {
                vtmp.add(((VmInitiatorAdapter) vAdapters.elementAt(i)).getName());
            }
        }
        // With two adapters named A and B the combo shows [default, A, B], and index 2 later
        // resolves to vAdapters element 1.
        cmbAdapters = new VoComboBox(vtmp, 10);


        /* Target portal panel */
        p.setLayout(new GridBagLayout());
        p.add(lblAdapters, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(10, 0, 10, 0), 0, 0));
        p.add(cmbAdapters, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(10, 0, 10, 0), 0, 0));
        // Registered so that picking another adapter reloads the source portal combo in
        // actionPerformed.
        cmbAdapters.addActionListener(this);

        // Initiator panel
        Vector v = getInitiatorPortalsList(getInitiatorAdapter(0));
        cmbSourcePortal = new VoComboBox(v, 10);
        p.add(lblSourcePortal, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(10, 0, 10, 0), 0, 0));
        p.add(cmbSourcePortal, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(10, 0, 10, 0), 0, 0));


        // Get the array of target portals
        Vector v_pgs = target.getPGs();
        // Flattens all groups in order: groups holding 2 and 1 portals give three entries at
        // indexes 0 to 2; groups whose portal list is null add nothing.
        for (int i = 0; i < v_pgs.size(); i++) {
            Vector v_portals = ((VmPortalGroup) v_pgs.elementAt(i)).getPortals();
            if (v_portals != null) {
                for (int j = 0; j < v_portals.size(); j++) {
                    VmPortal por = (VmPortal) v_portals.elementAt(j);
                    vPortals.add(por);
                }
            }
        }
        cmbTargetPortal = new VoComboBox(vPortals, 10);
        p.add(lblTargetPortal, new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(10, 0, 10, 0), 0, 0));
        p.add(cmbTargetPortal, new GridBagConstraints(1, 2, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(10, 0, 10, 0), 0, 0));


        top.add("Center", p);
        genPanel.add(top, BorderLayout.NORTH);
        // CHAP panel
        JPanel authp = new JPanel();
        authp.setBorder(new EtchedBorder());
        authp.setLayout(new BorderLayout());
        authp.add(chkCHAP, BorderLayout.NORTH);
        JPanel chpPanel = new JPanel();
        chpPanel.setLayout(new BorderLayout());
        VPanel top1 = new VPanel();
        // The initiator name is offered as the default CHAP user name.
        if (initiator != null) {
            txtUserName.setText(initiator.getName());
        }
        top1.add(lblUserName);
        top1.add(txtUserName);
        VPanel withCHAPFields = new VPanel(new GridBagLayout());
        withCHAPFields.add(lblTargetSecret, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        withCHAPFields.add(txtTargetSecret, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        JPanel p1 = new JPanel(new GridLayout(2, 1));
        p1.add(withCHAPFields);
        p1.add(chkMutual);
        chpPanel.add(top1, "North");
        chpPanel.add(p1, "Center");
        authp.add(chpPanel, "Center");

        // Setup digest panel
        genPanel.add(authp, "Center");
        VPanel bottom = new VPanel();
        bottom.setBorder(new TitledBorder(VxVmCommon.resource.getText("AddTargetPortalWizard_CRC")));
        bottom.setLayout(new GridBagLayout());
        bottom.add(chkDD, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0), 0, 0));
        bottom.add(chkHD, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 50, 0, 0), 0, 0));
        genPanel.add(bottom, "South");
        add(genPanel, VxVmCommon.resource.getText("AddTargetPortalWizard_GEN_PANEL"));
        // The listener is added before disabling so later clicks on the unchecked CHAP box toggle
        // the credential fields.
        chkCHAP.addActionListener(this);
        // CHAP starts unchecked, so its fields start disabled to match.
        setCHAPEnabled(false);

        // Set up IPSec panel
        JPanel jpIPSec = new JPanel(new BorderLayout());
        jpIPSec.add(chkIPSec, BorderLayout.NORTH);
        // Lets the IPSec check box enable or disable the key, mode and PFS controls.
        chkIPSec.addActionListener(this);
        JPanel n = new JPanel(new GridLayout(4, 0));
        VPanel pre_sh_key = new VPanel(new GridBagLayout());
        pre_sh_key.add(lblKey, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        pre_sh_key.add(txtKey, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        n.add(pre_sh_key);

        // Security Assoc panel
        VPanel ike = new VPanel();
        ike.setBorder(new TitledBorder(VxVmCommon.resource.getText("AddTargetPortalWizard_IKE")));
        ike.setLayout(new GridBagLayout());
        ike.add(rbtnIKEMain, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0), 0, 0));
        ike.add(rbtnIKEAggressive, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 50, 0, 0), 0, 0));
        n.add(ike);
        bgIKE.add(rbtnIKEMain);
        bgIKE.add(rbtnIKEAggressive);
        VPanel esp = new VPanel();
        esp.setBorder(new TitledBorder(VxVmCommon.resource.getText("AddTargetPortalWizard_ESP")));
        esp.setLayout(new GridBagLayout());
        esp.add(rbtnESPTunnel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
        esp.add(rbtnESPTransport, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 50, 0, 0), 0, 0));
        n.add(esp);
        bgESP.add(rbtnESPTunnel);
        bgESP.add(rbtnESPTransport);

        // IPSec - Perfect Forward Secrecy
        VPanel ipfs = new VPanel(new GridBagLayout());
        ipfs.add(chkPFS, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(10, 0, 0, 0), 0, 0));
        n.add(ipfs);
        jpIPSec.add(n, "Center");
        // IPSec starts unchecked, so its controls start disabled to match.
        setIPSecEnabled(false);
        add(jpIPSec, VxVmCommon.resource.getText("AddTargetPortalWizard_IPSEC_PANEL"));

        // Links labels to their fields and assigns localized mnemonics so the fields can be
        // reached from the keyboard.
        lblAdapters.setLabelFor(cmbAdapters);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("LoginToTargetWizard_ADAPTER"), lblAdapters);

        lblTargetPortal.setLabelFor(cmbTargetPortal);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("LoginToTargetWizard_PORTALS"),
                lblTargetPortal);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("LoginToTargetWizard_CHAP"), chkCHAP);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("LoginToTargetWizard_MUTUAL"), chkMutual);
        lblUserName.setLabelFor(txtUserName);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("LoginToTargetWizard_USER_NAME"), lblUserName);
        lblTargetSecret.setLabelFor(txtTargetSecret);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("LoginToTargetWizard_SECRET"),
                lblTargetSecret);

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("LoginToTargetWizard_DATA"), chkDD);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("LoginToTargetWizard_HEADER"), chkHD);

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddTargetPortalWizard_IPSEC"), chkIPSec);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddTargetPortalWizard_PFS"), chkPFS);
        lblKey.setLabelFor(txtKey);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddTargetPortalWizard_KEY"), lblKey);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddTargetPortalWizard_IKE_MAIN"),
                rbtnIKEMain);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddTargetPortalWizard_IKE_AGGRESSIVE"),
                rbtnIKEAggressive);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddTargetPortalWizard_ESP_TUNNEL"),
                rbtnESPTunnel);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddTargetPortalWizard_ESP_TRANSPORT"),
                rbtnESPTransport);

    }

    /**
     * Returns the display strings for the source combo and, as a side effect, rebuilds
     * vSourcePortals in step with them. A null adapter or an XError yields just the default item.
     * Otherwise each id in the response's "Sourceportalobject" property is resolved, ids that are
     * not iSCSI portals are skipped, and each portal's IP is appended. Example: three ids where
     * the second is not a portal give [default, ip1, ip3] and vSourcePortals [p1, p3].
     */
    private Vector getInitiatorPortalsList(VmInitiatorAdapter vmAdt) {
        Vector vtmp = new Vector();
        IsnsListIntiatorPortals isns;
        Vector vTmp1 = new Vector();
        // Cleared first so stale portals from a previous adapter can't shift indexes against the
        // new list.
        if(vSourcePortals != null && vSourcePortals.size() > 0) {
            vSourcePortals.removeAllElements();
        }
        vtmp.add(VxVmCommon.resource.getText("AddTargetPortalWizard_DEF"));
        Property property = null;
        PropertySet p = null;
        if (vmAdt != null) {
            OperationResponse resp = null;
            try {
                isns = new IsnsListIntiatorPortals(initiator);
                isns.setInitiatorAdapterId(vmAdt);
                resp = isns.doOperation();
            } catch (XError e) {
                // vSourcePortals is already empty here, so the default-only result stays aligned.
                return vtmp;
            }
            if (resp != null) {
                p = new PropertySet();
                p = resp.getPropertySet();
                property = p.getProperty("Sourceportalobject");
                if (property != null) {
                    Vector vlist = (Vector) property.getValue();
                    if(vlist != null && vlist.size() > 0) {
                        for (int i = 0; i < vlist.size(); i++) {
                            VxObjID id = (VxObjID) vlist.elementAt(i);
                            IData data = VmObjectFactory.getIDataFromId(initiator.getIData(), id);
                            // Ids that resolve to nothing or to a non-portal object are dropped
                            // from both lists together.
                            if (data == null || !data.isA("vrts_iscsi_portal")){
                               continue;
                            }
                            VmPortal portal;
                            try {
                                portal = VmObjectFactory.createPortal(data);
                                // Portal and IP are added together so item i+1 of the result
                                // always matches element i of vSourcePortals.
                                vSourcePortals.add(portal);
                                vtmp.add(portal.getIPAddress());
                            } catch (InvalidTypeException e) {
                                // Returns the portals gathered so far; both lists hold the same
                                // entries, so alignment is kept.
                                return vtmp;
                            }                            
                        }
                    }
                }
            }
        }
        return vtmp;
    }

    // Set fields of CHAP enabled or disabled
    private void setCHAPEnabled(boolean enabled) {
        lblUserName.setEnabled(enabled);
        txtUserName.setEnabled(enabled);
        lblTargetSecret.setEnabled(enabled);
        txtTargetSecret.setEnabled(enabled);
        if (!enabled) {
            chkMutual.setSelected(false);
        }
        chkMutual.setEnabled(enabled);
    }

    // Set fields of IPSec enabled or disabled

    private void setIPSecEnabled(boolean enabled) {
        lblKey.setEnabled(enabled);
        txtKey.setEnabled(enabled);
        if (!enabled) {
            chkPFS.setSelected(false);
        }
        chkPFS.setEnabled(enabled);
        rbtnIKEMain.setEnabled(enabled);
        rbtnIKEAggressive.setEnabled(enabled);
        rbtnESPTunnel.setEnabled(enabled);
        rbtnESPTransport.setEnabled(enabled);
    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chkCHAP)) {
            setCHAPEnabled(chkCHAP.isSelected());
        }
        if (e.getSource().equals(chkIPSec)) {
            setIPSecEnabled(chkIPSec.isSelected());
        }
        if (e.getSource().equals(cmbAdapters)) {
           int index = cmbAdapters.getSelectedIndex();
           cmbAdapters.setEnabled(true);
           // The selected adapter index is mapped to an adapter (null for the default item), its
           // portals are fetched, and the source combo is refilled with the returned strings.
           Vector v = getInitiatorPortalsList(getInitiatorAdapter(index));
           cmbSourcePortal.removeAllItems();
           for (int i = 0; i < v.size(); i++) {
               String item = (String) v.elementAt(i);
               cmbSourcePortal.addItem(item);
           }           
          
        }        
    }

    /**
     * Maps the adapter combo selection to an adapter: index 0 gives null, index 2 gives vAdapters
     * element 1; an index beyond the list also gives null.
     */
    public VmInitiatorAdapter getSelectedInitiatorAdapter() {
        VmInitiatorAdapter vmAdt = null;
        int index = cmbAdapters.getSelectedIndex();
        if(index == 0) {
            return vmAdt;
        }
        index--;
        if(index < vAdapters.size()) {
            vmAdt = (VmInitiatorAdapter) vAdapters.elementAt(index);
        }
        return vmAdt;
    }
    
    /**
     * Same mapping as getSelectedInitiatorAdapter but for an index the caller supplies; the
     * constructor and actionPerformed use it.
     */
    public VmInitiatorAdapter getInitiatorAdapter(int indx) {
        VmInitiatorAdapter vmAdt = null;
        int index = indx;
        if(index == 0) {
            return vmAdt;
        }
        index--;
        if(index < vAdapters.size()) {
            vmAdt = (VmInitiatorAdapter) vAdapters.elementAt(index);
        }
        return vmAdt;
    }

    /**
     * Index 0 (the default item) gives null; index k gives vSourcePortals element k-1, which
     * matches because both lists are rebuilt together.
     */
    public VmPortal getSourcePortal() {
        VmPortal por = null;
        int index = cmbSourcePortal.getSelectedIndex();
        if(index == 0) {
            return por;
        }
        index--;
        if(index < vSourcePortals.size()) {
            por = (VmPortal) vSourcePortals.elementAt(index);
        }
        return por;
    }
    
    /**
     * No default item in this combo, so the selected index is used directly on vPortals.
     */
    public VmPortal getTargetPortal() {
 
        int index = cmbTargetPortal.getSelectedIndex();
        return (VmPortal)vPortals.elementAt(index);
    }

    /**
     * Returns an empty string while CHAP is unchecked, whatever text the field holds.
     */
    public String getUserName() {
        String userName = "";
        if (chkCHAP.isSelected()) {
            userName = txtUserName.getText();
        }
        return userName;
    }

    /**
     * Builds the secret from the password field's characters; an empty string while CHAP is
     * unchecked.
     */
    public String getPassword() {
        if (chkCHAP.isSelected()) {
            char[] secrect = txtTargetSecret.getPassword();
            return (new String(secrect));
        } else {
            return "";
        }
    }

    /**
     * 1 when header digest is checked, otherwise 0.
     */
    public int getHeaderdigest() {
        if (chkHD.isSelected()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 1 when data digest is checked, otherwise 0.
     */
    public int getDatadigest() {
        if (chkDD.isSelected()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 0 without CHAP, 1 with CHAP alone, 2 with CHAP and Mutual; Mutual alone can't occur because
     * it is cleared and disabled whenever CHAP is off.
     */
    public int getAuthtype() {
        boolean chapEnabled = chkCHAP.isSelected();
        boolean mutualEnabled = chkMutual.isSelected();
        if (!chapEnabled) {
            return 0;
        } else if (!mutualEnabled) {
            return 1;
        } else {
            return 2;
        }
    }

    public boolean getIPsec() {
        return chkIPSec.isSelected();
    }

    /**
     * Returns 4 for main mode, otherwise 8; the value is returned even when IPSec is off.
     */
    public long getIKE() {
        if (rbtnIKEMain.isSelected()) {
            return 4;
        } else {
            // Aggressive
            return 8;
        }
    }

    /**
     * Returns 64 for tunnel mode, otherwise 32; the value is returned even when IPSec is off.
     */
    public long getESP() {
        if (rbtnESPTunnel.isSelected()) {
            return 64;
        } else {
            // transport
            return 32;
        }
    }

    public boolean getPFS() {
        return chkPFS.isSelected();
    }

    /**
     * Always returns false; the panel has no multipath control.
     */
    public boolean getMultipath() {
        return false;
    }

    /**
     * Returns the pre-shared key text only while IPSec is checked, otherwise an empty string.
     */
    public String getKey() {
        if (chkIPSec.isSelected()) {
            char[] strs = txtKey.getPassword();
            return (new String(strs));
        }
        return "";
    }

    /**
     * Fails only when CHAP is checked and the secret length check fails, in which case a warning
     * has already been shown; IPSec settings are not checked here.
     */
    public boolean checkValidation() {
        boolean bret = true;
        if (chkCHAP.isSelected() && !checkTargetSecret()) {
           bret = false;
        }
        return bret;
    }

    /**
     * Shows a warning and returns false when the pre-shared key field is empty.
     */
    private boolean checkPresharedKey() {
        char[] secrect = txtKey.getPassword();
        if (secrect.length == 0) {
            String msg = VxVmCommon.resource.getText("AddTargetPortalWizard_KEY_ERROR");
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("AddTargetPortalWizard_KEY_ERROR", msg,
                    VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;

    }

    /**
     * Accepts a CHAP secret of 12 to 16 characters inclusive: 11 or 17 characters show a warning
     * and return false, 12 or 16 return true.
     */
    private boolean checkTargetSecret() {
        char[] secrect = txtTargetSecret.getPassword();
        if (secrect.length == 0 || secrect.length > 16 || secrect.length < 12) {
            String msg = VxVmCommon.resource.getText("AddTargetPortalWizard_TS_ERROR");
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("AddTargetPortalWizard_TS_ERROR", msg,
                    VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;

    }

}
