/*
 * Builds a two-tab form. The first tab holds an adapter choice for the given initiator, CHAP
 * credentials and header/data CRC digest flags; the second holds IPsec settings for IKE mode, ESP
 * mode and PFS. The constructor lays out every control and starts the CHAP and IPsec sub-controls
 * disabled. actionPerformed, registered on those two checkboxes, switches each group on and off as
 * its box is ticked. Public getters translate widget state into strings, flags and numeric codes,
 * giving empty or zero values when a feature is off. checkValidation is the only place the secret
 * length is checked.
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
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmInitiator;
import vrts.vxvm.util.objects2.VmInitiatorAdapter;
import vrts.util.resource.VLocalizedResource;

public class AdvencedTargerPortalPanel extends JTabbedPane implements ActionListener{
   private static final long serialVersionUID = 1L;
   /**
    * Initiator whose adapters fill the combo and whose name pre-fills the CHAP user name; it is
    * read only in the constructor.
    */
   private VmInitiator object = null;

   VLabel lblAdapters = new VLabel(VxVmCommon.resource.getText("AddTargetPortalWizard_ADAPTER"));
   private VoComboBox cmbAdapters;
   private VoCheckBox chkCHAP = new VoCheckBox(VxVmCommon.resource.getText("AddTargetPortalWizard_CHAP"));
   private VoCheckBox chkMutual = new VoCheckBox(VxVmCommon.resource.getText("AddTargetPortalWizard_MUTUAL"));

   private VLabel lblUserName = new VLabel(VxVmCommon.resource.getText("AddTargetPortalWizard_USER_NAME"));
   /**
    * Package-private, like the IKE and ESP radio buttons and their groups below, so other classes
    * in this package can reach the field directly.
    */
   VoTextField txtUserName = new VoTextField(40);
   private VLabel lblTargetSecret = new VLabel(VxVmCommon.resource.getText("AddTargetPortalWizard_SECRET"));
   /**
    * The secret is read as a char array through getPassword, both for validation and for the
    * getPassword method below.
    */
   private JPasswordField txtTargetSecret = new JPasswordField(30);
   
   //CRC
   private VoCheckBox chkDD = new VoCheckBox(VxVmCommon.resource.getText("AddTargetPortalWizard_DATA"));
   private VoCheckBox chkHD = new VoCheckBox(VxVmCommon.resource.getText("AddTargetPortalWizard_HEADER"));
   
   //IP Sec
   private VoCheckBox chkIPSec = new VoCheckBox(VxVmCommon.resource.getText("AddTargetPortalWizard_IPSEC"));
   private VoCheckBox chkPFS = new VoCheckBox(VxVmCommon.resource.getText("AddTargetPortalWizard_PFS"));
   private VoCheckBox chkMultipath = new VoCheckBox(VxVmCommon.resource.getText("AddTargetPortalWizard_MULTIPATH"));
   
   //IKE
   VoRadioButton rbtnIKEMain = new VoRadioButton(VxVmCommon.resource.getText("AddTargetPortalWizard_IKE_MAIN"), true);
   VoRadioButton rbtnIKEAggressive = new VoRadioButton(VxVmCommon.resource.getText("AddTargetPortalWizard_IKE_AGGRESSIVE"), false);
   /**
    * Keeps the two IKE buttons mutually exclusive; main starts selected, so one of the pair is
    * always selected.
    */
   ButtonGroup bgIKE = new ButtonGroup();

   //ESP
   VoRadioButton rbtnESPTunnel = new VoRadioButton(VxVmCommon.resource.getText("AddTargetPortalWizard_ESP_TUNNEL"), true);
   VoRadioButton rbtnESPTransport = new VoRadioButton(VxVmCommon.resource.getText("AddTargetPortalWizard_ESP_TRANSPORT"), false);
   ButtonGroup bgESP = new ButtonGroup();

   
   /**
    * Reads the initiator's adapter list once, so the combo does not change afterwards. The
    * constructor ends by wiring labels to their controls and assigning mnemonics.
    */
   public AdvencedTargerPortalPanel(VmInitiator obj) {
      object = obj;
      VPanel pnlGeneral = new VPanel(new BorderLayout());
      JPanel pnlChoiceAdapters = new JPanel();
      pnlChoiceAdapters.setLayout(new BorderLayout());
      JPanel pnlOfCombo = new JPanel();
      Vector adapters = object.getAdapters();
      
      Vector adapterNames = new Vector();
      // The localized default entry goes first, so it is the initial selection; getInitiatorname
      // turns it back into an empty name. A null or empty adapter list leaves only this entry.
      adapterNames.add(VxVmCommon.resource.getText("AddTargetPortalWizard_DEF"));
      if (adapters != null && adapters.size()>0 ){
         for(int i = 0; i<adapters.size(); i++) {
            // Each element is cast to VmInitiatorAdapter; any other element type throws
            // ClassCastException here.
            adapterNames.add(((VmInitiatorAdapter)(adapters.elementAt(i))).getName());
         }  
      }
      cmbAdapters = new VoComboBox(adapterNames, 10);  
      pnlOfCombo.setLayout(new GridBagLayout());
      pnlOfCombo.add(lblAdapters, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 10, 0), 0, 0));
      pnlOfCombo.add(cmbAdapters, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 10, 0), 0, 0));
      pnlChoiceAdapters.add(pnlOfCombo, BorderLayout.CENTER);
      pnlGeneral.add(pnlChoiceAdapters, BorderLayout.NORTH);

      //CHAP
      
      JPanel pnlCHAP = new JPanel();
      pnlCHAP.setBorder(new EtchedBorder());
      pnlCHAP.setLayout(new BorderLayout());
      pnlCHAP.add(chkCHAP, BorderLayout.NORTH);
  
      VPanel pnlInfo = new VPanel(new GridBagLayout());
      // The user name starts as the initiator's own name and can be edited once CHAP is ticked.
      txtUserName.setText(object.getName());

      pnlInfo.add(lblUserName, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
      pnlInfo.add(txtUserName, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
      pnlInfo.add(lblTargetSecret, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
      pnlInfo.add(txtTargetSecret, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));

      // Two rows: the name/secret grid on top, the mutual checkbox beneath.
      JPanel pnlCenterCHAP = new JPanel(new GridLayout(2,1));
      pnlCenterCHAP.add(pnlInfo);
      pnlCenterCHAP.add(chkMutual);
      pnlCHAP.add(pnlCenterCHAP, BorderLayout.CENTER);
      // The general tab places the adapter chooser north, the CHAP block in the center and the CRC
      // digests south.
      pnlGeneral.add(pnlCHAP, BorderLayout.CENTER);
      
      VPanel pnlCRC = new VPanel();
      pnlCRC.setBorder(new TitledBorder(VxVmCommon.resource.getText("AddTargetPortalWizard_CRC")));
      pnlCRC.setLayout(new GridBagLayout());
      
      pnlCRC.add(chkDD, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
      pnlCRC.add(chkHD, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 50, 0, 0), 0, 0));
      
      pnlGeneral.add(pnlCRC, BorderLayout.SOUTH);
      
      //GeneralPanel
      add(pnlGeneral, VxVmCommon.resource.getText("AddTargetPortalWizard_GEN_PANEL"));
      // The listener goes in before the CHAP fields are greyed out, because the CHAP checkbox
      // starts unticked and its fields must match.
      chkCHAP.addActionListener(this);
      setCHAPEnabled(false);
      
      JPanel pnlIPSec = new JPanel(new BorderLayout());
      pnlIPSec.add(chkIPSec, BorderLayout.NORTH);

      chkIPSec.addActionListener(this);
      
      // Three rows with the column count derived, so the IKE, ESP and PFS panels each take one
      // row.
      JPanel pnlInfoIPSec = new JPanel(new GridLayout(3,0));

      
      //IKE

      VPanel pnlIKE = new VPanel();
      pnlIKE.setBorder(new TitledBorder(VxVmCommon.resource.getText("AddTargetPortalWizard_IKE")));
      pnlIKE.setLayout(new GridBagLayout());

      pnlIKE.add(rbtnIKEMain, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
      pnlIKE.add(rbtnIKEAggressive, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 50, 0, 0), 0, 0));

      pnlInfoIPSec.add(pnlIKE);
      
      bgIKE.add(rbtnIKEMain);
      bgIKE.add(rbtnIKEAggressive);
      
      //ESP
      VPanel pnlESP = new VPanel();
      pnlESP.setBorder(new TitledBorder(VxVmCommon.resource.getText("AddTargetPortalWizard_ESP")));
      pnlESP.setLayout(new GridBagLayout());

      pnlESP.add(rbtnESPTunnel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
      pnlESP.add(rbtnESPTransport, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 50, 0, 0), 0, 0));

      pnlInfoIPSec.add(pnlESP);
      
      bgESP.add(rbtnESPTunnel);
      bgESP.add(rbtnESPTransport);
      
      VPanel pnlPFS = new VPanel(new GridBagLayout());
      pnlPFS.add(chkPFS, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
      pnlInfoIPSec.add(pnlPFS);
      
      pnlIPSec.add(pnlInfoIPSec, BorderLayout.CENTER);
      
      // IPsec starts unticked, so its controls start disabled to match.
      setIPSecEnabled(false);
      add(pnlIPSec, VxVmCommon.resource.getText("AddTargetPortalWizard_IPSEC_PANEL"));
      
      lblAdapters.setLabelFor(cmbAdapters);
      // Each mnemonic key is the same resource key used for that control's text, keeping mnemonic
      // and text in one resource entry.
      MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddTargetPortalWizard_ADAPTER"), lblAdapters);
      MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddTargetPortalWizard_CHAP"), chkCHAP);
      MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddTargetPortalWizard_MUTUAL"), chkMutual);
      
      lblUserName.setLabelFor(txtUserName);
      MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddTargetPortalWizard_USER_NAME"), lblUserName);
      
      lblTargetSecret.setLabelFor(txtTargetSecret);
      MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddTargetPortalWizard_SECRET"), lblTargetSecret);
      
      MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddTargetPortalWizard_DATA"), chkDD);
      MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddTargetPortalWizard_HEADER"), chkHD);
      
      MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddTargetPortalWizard_IPSEC"), chkIPSec);
      MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddTargetPortalWizard_PFS"), chkPFS);
      MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddTargetPortalWizard_IKE_MAIN"), rbtnIKEMain);
      MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddTargetPortalWizard_IKE_AGGRESSIVE"), rbtnIKEAggressive);
      MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddTargetPortalWizard_ESP_TUNNEL"), rbtnESPTunnel);
      MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddTargetPortalWizard_ESP_TRANSPORT"), rbtnESPTransport);
   }
   
   /**
    * Greys out or restores the CHAP fields. Turning CHAP off also unticks mutual, so re-enabling
    * starts from one-way CHAP; the typed name and secret are kept.
    */
   private void setCHAPEnabled(boolean enable) {
      lblUserName.setEnabled(enable);
      txtUserName.setEnabled(enable);
      lblTargetSecret.setEnabled(enable);
      txtTargetSecret.setEnabled(enable);
      if(!enable) {
         chkMutual.setSelected(false);
      }
      chkMutual.setEnabled(enable);
   }
   private void setIPSecEnabled(boolean enable) {
      // Disabling clears PFS but leaves the IKE and ESP radio choices as they were, so they
      // reappear unchanged when IPsec is ticked again.
      if(!enable) {
         chkPFS.setSelected(false);
      }
      chkPFS.setEnabled(enable);
      
      rbtnIKEMain.setEnabled(enable);
      rbtnIKEAggressive.setEnabled(enable);
      
      rbtnESPTunnel.setEnabled(enable);
      rbtnESPTransport.setEnabled(enable);
   }
   
   /**
    * Two independent checks, one per checkbox. The enable state follows the box after the click:
    * ticking CHAP passes true, unticking passes false.
    */
   public void actionPerformed(ActionEvent event) {      
      if(event.getSource().equals(chkCHAP)) {
         setCHAPEnabled(chkCHAP.isSelected());
      }
      if(event.getSource().equals(chkIPSec)) {
         setIPSecEnabled(chkIPSec.isSelected());
      }
   }
   
   public String getInitiatorname() {
      // The cast holds because every combo item is a String. With the default entry selected the
      // result is "", and with an adapter "A1" selected it is "A1". An adapter whose name equals
      // the default text would also give "".
      String name = (String)cmbAdapters.getSelectedItem();
      if(name.compareTo(VxVmCommon.resource.getText("AddTargetPortalWizard_DEF"))==0) {
         name = "";
      }
      return name;
   }

   public String getUserName() {
      // Empty unless CHAP is ticked, even if a name was typed while it was enabled.
      String s = "";
      if(chkCHAP.isSelected()) {
         s = txtUserName.getText();
      }
      return s;
   }
   public String getPassword() {
      // Builds a String from the secret characters only while CHAP is ticked; otherwise returns
      // "".
      if(chkCHAP.isSelected()) {
         char [] c = txtTargetSecret.getPassword();
         return new String(c);
      }   
      return "";
   }
   
   /**
    * Returns 1 when the header digest box is ticked, else 0; this does not depend on CHAP or
    * IPsec.
    */
   public int getHeaderdigest() {
      if(chkHD.isSelected()) {
         return 1;
      }
      return 0;
   }
   
   /**
    * Same 1/0 mapping as the header digest, for the data digest box.
    */
   public int getDatadigest() {
      if(chkDD.isSelected()) {
         return 1;
      }
      return 0;
   }
   
   // 0 = no authentication, 1 = one-way CHAP, 2 = mutual CHAP
   public int getAuthtype() {
      // Mutual is consulted only when CHAP is on, and setCHAPEnabled also clears it whenever CHAP
      // is turned off.
      boolean chap = chkCHAP.isSelected();
      boolean mch = chkMutual.isSelected();
      if(!chap) {
         return 0;
      } else {
         if(!mch) {
            return 1;
         }
         return 2;
      }
   }   

   
   /**
    * Reports only the checkbox. getIKE and getESP still return values when it is off, so this flag
    * tells whether they apply.
    */
   public boolean getIPsec(){
      return chkIPSec.isSelected();
   }
   /**
    * Returns 4 for the main-mode button and 8 otherwise; because the group always has one button
    * selected, 8 means aggressive.
    */
   public long getIKE(){
      if(rbtnIKEMain.isSelected()){
         return 4L;
      }
      return 8L;
   }
   /**
    * Returns 64 when tunnel is selected, else 32 for transport; tunnel is the default, so 64 is
    * the value when untouched.
    */
   public long getESP(){
      if(rbtnESPTunnel.isSelected()){
         return 64L;
      }
      return 32L;
   }
   
   /**
    * PFS is unticked whenever IPsec is turned off and is disabled from the start, so this is false
    * unless IPsec is on.
    */
   public boolean getPFS(){
      return chkPFS.isSelected();
   }
   
   public boolean getMultipath(){
     return false;
   }
   /**
    * Only the CHAP secret is validated; with CHAP off this returns true without any dialog.
    */
   public boolean checkValidation() {
      if(chkCHAP.isSelected()) {
         if(!checkTargetSecret()) {
            return false;
         }
      }
      return true;
   }
   private boolean checkTargetSecret(){
      String msg;
      char [] c = txtTargetSecret.getPassword();
      // Accepts 12 to 16 characters inclusive: 11 fails, 12 and 16 pass, 17 fails; an empty secret
      // fails the same way.
      if(c.length == 0|| c.length > 16 ||c.length < 12){
         msg = VxVmCommon.resource.getText("AddTargetPortalWizard_TS_ERROR");
         // Shows a warning titled with the product name before returning false, so the caller only
         // has to stay on the current step.
         VOptionPane.showMessageDialog(
               this,
               VxVmCommon.resource.getUMIMessage(
                     "AddTargetPortalWizard_TS_ERROR",
                     msg,
                     VLocalizedResource.WARNING),
               VxVmCommon.resource.getText("PRODUCT_NAME"), 
               JOptionPane.WARNING_MESSAGE);
         return false;
      }
      return true;
   }
}
