/*
 * Lets the user turn hot relocation on or off with a single check box. The constructor reads the
 * current policy from the misc object; any nonzero value checks the box, and a failed read sets
 * policyUnknown and leaves it unchecked. Saving writes 2 when the box is checked and 0 otherwise,
 * but nothing while policyUnknown is still set; toggling the box or Reset clears that flag. Apply
 * asks for confirmation before turning relocation off, OK does not, and a failed write is shown as
 * the info message while the dialog stays open.
 */
package vrts.vxvm.ce.gui.configtasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmConfigDialog;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscHotRelocationGet;
import vrts.vxvm.util.objects2.VmMiscHotRelocationSet;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Dialog to switch hot relocation on or off.
 */
public class VmHotRelocationSettingDialog extends VmConfigDialog implements ActionListener {

  private static final long serialVersionUID = 1L;

  private VmObject       object;

  /**
   * Policy value read from the server, 0 when it could not be read or had no value; Reset sets it
   * to 2.
   */
  private long   lHotRelocation;

  private VoCheckBox     chkHotRelocation;

  /**
   * True only after the initial read failed and before the user toggles the box or presses Reset;
   * while true, saving sends nothing.
   */
  private boolean policyUnknown;

  public VmHotRelocationSettingDialog(VBaseFrame frame, VmObject object) {
    super(frame, true, "VmHotRelocation_TITLE", object);
    VContentPanel panel = new VContentPanel();
    
    chkHotRelocation = new VoCheckBox(VxVmCommon.resource.getText("VmHotRelocation_MODE"));

    OperationResponse orsp=null;

    this.object = object;
    VmMisc miscObject = VmObjectFactory.getMiscObject(this.object.getIData());
    // Defaults to off, so a missing property or failed read shows an unchecked box.
    lHotRelocation = 0;

    // Read the current hot relocation policy
    try {
       orsp=(new VmMiscHotRelocationGet(miscObject)).doOperation();
       } catch (XError err) {
           Bug.log(err);
           policyUnknown = true;
           }
       if (orsp != null) {
        PropertySet prs=new PropertySet();
        prs=orsp.getPropertySet();
        Property pro=prs.getProperty("hot_relocation_policy");
        if (pro != null) {
           // The policy arrives as an Int32; only zero versus nonzero matters for the check box.
           lHotRelocation=(long)((Int32)pro.getValue()).intValue();
           }
     } // Orsp is not null
     if (lHotRelocation==0) {
      chkHotRelocation.setSelected(false);
      }
      else {
       chkHotRelocation.setSelected(true);
       }

    chkHotRelocation.addActionListener(this);
    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmHotRelocation_MODE"), chkHotRelocation);
    chkHotRelocation.getAccessibleContext().
                setAccessibleDescription(VxVmCommon.resource.getText("VmHotRelocation_MODE_DESCR"));

    panel.setConstraints(0, 0, 1, 1, 0.0,0.0,
                GridBagConstraints.WEST,GridBagConstraints.NONE,
                VGuiGlobals.insets_5_0_0_0, 0, 0);
    panel.add(chkHotRelocation);

    setVContentPanel(panel);

    // this is used for setting up the standard buttons
    setVActionPanel(new VActionPanel(true, false, true, true, false, true));

    showGeneralInformation(true);
    setGeneralInformationText(VxVmCommon.resource.getText("VmHotRelocation_GENINFO"));
    updateInfoMessage();

 }// constructor


  /**
   * Unlike Apply, OK does not ask for confirmation when the box is unchecked.
   */
  protected void okAction(ActionEvent event) {
    setWaitCursor(true);
    try{
      performOperation();
    } catch (Exception e) {
      e.printStackTrace();
      setInfoMessage(e.getMessage());
      setWaitCursor(false);
      return;
    }
    super.okAction(event);
    setWaitCursor(false);
  }

  protected void cancelAction(ActionEvent event) {
    super.cancelAction(event);
  }

  protected void applyAction(ActionEvent event) {
    // Declining the confirmation leaves the dialog and the server policy unchanged.
    if (!chkHotRelocation.isSelected())
       if (VOptionPane.showConfirmationDialog(this,
         VxVmCommon.resource.getText("CONFIRM_ID"),
         VxVmCommon.resource.getText("VmHotRelocation_CONFIRM"),
         false,
         false) != VOptionPane.YES_ANSWER) return;
    setWaitCursor(true);
    try{
        performOperation();
    } catch (Exception e) {
        e.printStackTrace();
        setInfoMessage(e.getMessage());
        setWaitCursor(false);
        return;
    }
    super.applyAction(event);
    setWaitCursor(false);
  }

  /**
   * Checks the box and clears policyUnknown so the next OK or Apply sends 2; the info text is set
   * directly here rather than through updateInfoMessage.
   */
  protected void resetAction(ActionEvent event) {
    // Set the reset to all
    lHotRelocation=2;
    policyUnknown = false;
    chkHotRelocation.setSelected(true);
    setInfoMessage(VxVmCommon.resource.getText("VmHotRelocation_ON_INFO"));
  }

  public void helpAction(ActionEvent event) {
    showHelpDocument("HotRelocationSettingDialog");
  }

  public void actionPerformed(ActionEvent event) {
    Object source = event.getSource();
    if (source.equals(chkHotRelocation)) {
      // Any click on the box counts as a deliberate choice, so the current state is sent on save
      // even if the original read failed.
      policyUnknown = false;
      updateInfoMessage();
    }
  }

  /**
   * Clears the old message before showing the on or off text that matches the box.
   */
  private void updateInfoMessage(){
    clearMessage();
    if (chkHotRelocation.isSelected()) {
       setInfoMessage(VxVmCommon.resource.getText("VmHotRelocation_ON_INFO"));
    } else {
       setInfoMessage(VxVmCommon.resource.getText("VmHotRelocation_OFF_INFO"));
    }
  }

  /**
   * Sends 2 when the box is checked and 0 otherwise, unless the policy could not be read and the
   * box was left untouched. An XError is passed on to the caller.
   */
  private void performOperation() throws Exception{
    try {
       // Skipped when the read failed and the user never touched the box, so an unknown server
       // value is not overwritten by the default unchecked state.
       if (policyUnknown) return;
       VmMisc miscObject = VmObjectFactory.getMiscObject(this.object.getIData());
       VmMiscHotRelocationSet vmm = new VmMiscHotRelocationSet(miscObject);
       int rc=0;
       if (chkHotRelocation.isSelected()) rc=2;
       else rc=0;
       vmm.setHotRelocationPolicy(rc);
       vmm.doOperation();
    } catch (XError err) {
      // report the failure to the caller
      throw err;
    }
  }


}
