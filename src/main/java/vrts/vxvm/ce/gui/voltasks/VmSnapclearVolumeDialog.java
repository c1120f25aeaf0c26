/*
 * Builds a dialog that runs a VmVolumeSnapclear operation on the first volume of the given vector,
 * either letting the operation pick the snapshot or naming one chosen from the volume's snapshot
 * list. The two radio buttons control the list through actionPerformed: automatic mode disables
 * and empties the selection, and manual mode enables it and preselects the first entry. OK and
 * Apply both end in performOperation, which asks for confirmation, builds the snapclear object
 * (adding a name only in manual mode) and calls the action's doOperation. Only OK first runs
 * checkValidations, so Apply never shows the missing-selection warning.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeSnapclear;
import vrts.vxvm.util.objects2.VmVolumeSnapstart;
import vrts.util.resource.VLocalizedResource;

public class VmSnapclearVolumeDialog extends VmTaskDialog implements ActionListener {
  private static final long serialVersionUID = 1L;

  /**
   * Only element 0 is ever read. The vector must be non-empty, or the constructor's elementAt(0)
   * throws ArrayIndexOutOfBoundsException.
   */
  private Vector volumes;

  private VmVolume volume;

  private VmIAction action;

  VmVolumeSnapstart snapstartVolume;

  private VContentPanel listPanel = new VContentPanel();

  private VoRadioButton autoOption = new VoRadioButton(VxVmCommon.resource.getText("VOLUME_Snapclear_AUTO_SNAP_SELECTION"));

  private VoRadioButton manualOption = new VoRadioButton(VxVmCommon.resource.getText("VOLUME_Snapclear_MANUAL_SNAP_SELECTION"));

  private ButtonGroup bgOption = new ButtonGroup();

  private JList nameList;

  /**
   * Stays null until the user confirms in performOperation. It is then replaced on each confirmed
   * run, so getVolumeSnapclearOp returns the object from the latest confirmation.
   */
  VmVolumeSnapclear snapclearVolume;

  public VmSnapclearVolumeDialog(VBaseFrame parent, Vector volumes, VmIAction action) {
    super(parent, false, "VOLUME_Snapclear_ID", (VmVolume) volumes.elementAt(0));
    this.setResizable(false);
    this.volumes = volumes;
    this.action = action;

    VContentPanel contentPanel = new VContentPanel();
    volume = (VmVolume) volumes.elementAt(0);
    VPanel titlePanel = new VPanel(new GridBagLayout());
    VLabel label = new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID") + " ");
    VLabel name = new VLabel(volume.getName());
    titlePanel.add(label, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 0, 0, 0), 0, 0));
    titlePanel.add(name, new GridBagConstraints(1, 0, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(0, 0, 0, 0), 0, 0));

    int line = 0;
    contentPanel.setConstraints(0, line++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
        VGuiGlobals.insets_5_0_0_0, 0, 0);
    contentPanel.add(titlePanel);
    contentPanel.placeSeparator(8, 8);
    line++;

    Vector snapshotNames = volume.getSnapshotNames();
    nameList = new JList(snapshotNames);
    nameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    nameList.setBorder(new EmptyBorder(0, 4, 0, 0));
    nameList.setPreferredSize(new Dimension(350, 250));
    nameList.setEnabled(false);

    VPanel optionPanel = new VPanel(new GridBagLayout());
    autoOption.addActionListener(this);
    bgOption.add(autoOption);
    autoOption.setSelected(true);
    optionPanel.add(autoOption, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.SOUTHWEST,
        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    manualOption.addActionListener(this);
    bgOption.add(manualOption);
    manualOption.setSelected(false);
    optionPanel.add(manualOption, new GridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.SOUTHWEST,
        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    manualOption.addActionListener(this);
    int listLine = 0;
    listPanel.setConstraints(0, listLine++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
        VGuiGlobals.emptyInsets, 0, 0);
    listPanel.add(optionPanel);
    listPanel.setConstraints(0, listLine++, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        VGuiGlobals.emptyInsets, 0, 0);
    listPanel.add(nameList);
    contentPanel.setConstraints(0, line++, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
        new Insets(5, 2, 0, 2), 0, 0);
    contentPanel.add(listPanel);

    this.setVContentPanel(contentPanel);
    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VOLUME_Snapclear_AUTO_SNAP_SELECTION"),
        autoOption);
    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VOLUME_Snapclear_MANUAL_SNAP_SELECTION"),
        manualOption);

    autoOption.getAccessibleContext().setAccessibleDescription(
        VxVmCommon.resource.getText("VOLUME_Snapclear_AUTO_SNAP_DESCR"));
    manualOption.getAccessibleContext().setAccessibleDescription(
        VxVmCommon.resource.getText("VOLUME_Snapclear_MANUAL_SNAP_DESCR"));
  }

  public void actionPerformed(ActionEvent e) // Event listener for the selection radio buttons
  {
    // Clearing as well as disabling means no name stays selected while the list is inactive.
    // Switching back to manual then reselects the first entry.
    if (e.getSource().equals(autoOption)) {
      nameList.setEnabled(false);
      nameList.getSelectionModel().clearSelection();
    } else if (e.getSource().equals(manualOption)) {
      nameList.setEnabled(true);
      // With an empty snapshot list nothing is preselected, so OK in manual mode is stopped by
      // checkValidations with a warning.
      if (nameList.getModel().getSize() > 0) {
        nameList.setSelectedIndex(0);
      }
    }
  }

  protected void okAction(ActionEvent e) {
    // On failure the method returns before the wait cursor is set, and the dialog stays open for
    // correction.
    if (checkValidations() == false) {
      return;
    }
    setWaitCursor(true);
    try {
      // Any exception is only printed to standard error. super.okAction still runs afterwards,
      // whether the user confirmed or declined.
      performOperation();
    } catch (Exception e1) {
      e1.printStackTrace();
    }
    super.okAction(e);
    setWaitCursor(false);
  }

  private boolean checkValidations() { // Manual selection needs a chosen snapshot
    if (manualOption.isSelected() && nameList.getSelectedIndex() == -1) {
      VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("VOLUME_Snapclear_ERROR_ID", VLocalizedResource.WARNING),
          VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
      return false;
    }
    return true;
  }

  protected void cancelAction(ActionEvent e) {
    super.cancelAction(e);
  }

  public void helpAction(ActionEvent e) {
    this.showHelpDocument("SnapStartDialog");
  }

  public VmIAction getAction() {
    return action;
  }

  protected void applyAction(ActionEvent e) {
    this.setWaitCursor(true);
    try {
      performOperation();
    }
    catch (Exception ex) {
      Bug.warn(ex);
    }
    super.applyAction(e);
    this.setWaitCursor(false);
  }

  public VmVolumeSnapclear getVolumeSnapclearOp() {
    return snapclearVolume;
  }

  private void performOperation() throws Exception {
    try {
      // This local shadows the field but refers to the same first element of the vector.
      VmVolume volume = (VmVolume) volumes.elementAt(0);
      String dlgTitle = VxVmCommon.getLocalizedDialogTitle("VOLUME_Snapclear_ID", volume.getIData());
      String message = MessageFormat.format(VxVmCommon.resource.getText("CLEAN_SNAP_MSG_ID"), volume.getName());
      // The confirmation is parented on the application frame from Environment rather than on this
      // dialog. Nothing is built or run unless the answer equals YES_ANSWER.
      int ret = VOptionPane.showConfirmationDialog((VBaseFrame) Environment.getParentFrame(), dlgTitle, message, false,
          false);
      // 30000 is the confirmation dialog's "yes" answer
      if (ret == VOptionPane.YES_ANSWER) {
        snapclearVolume = new VmVolumeSnapclear(volume);
        if (manualOption.isSelected() && nameList.getSelectedIndex() != -1) {
          // List entries are expected to be UnicodeString. Any other element type would throw
          // ClassCastException here, and that exception propagates to the caller.
          String snapName = ((UnicodeString) (nameList.getSelectedValue())).toString();
          snapclearVolume.setSnapshotname(snapName);
        }
        // An XError from this point is reported to the user in a message dialog.
        action.doOperation();
      }
    }
    catch (XError e) {
      // Only XError is turned into an error message dialog. Other exceptions leave this method and
      // are handled by okAction or applyAction.
      VOptionPane.showMessageDialog(this, e.getMessage(), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
    }

  }
}
