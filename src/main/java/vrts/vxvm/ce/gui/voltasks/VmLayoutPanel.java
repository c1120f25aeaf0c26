/*
 * Builds a Swing panel for choosing a volume's layout, concatenated or striped, with a column
 * count, a stripe unit size and optional mirror-across and stripe-across choices. The constructor
 * records the volume, its disk group and that group's disk count, then build() reads the volume's
 * plexes to prefill the fields and lays out the widgets. The panel is its own ActionListener: the
 * radio buttons call setButtons to enable or disable the striping controls, the spinner buttons
 * move numCol between columnMin and columnMax, and the across checkboxes enable their combo boxes.
 * Callers then adjust state through setDisksNum and mirrorSettings and read the choices back
 * through getters that turn the widgets into integer codes, sizes or strings.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.border.EmptyBorder;

import vrts.common.ui.VLabel;
import vrts.ob.ci.dom.IData;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.util.NumUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButtonGroup;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.Spinner;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

public class VmLayoutPanel extends VContentPanel implements ActionListener
{
  private static final long serialVersionUID = 1L;

  private VIntegerTextField txtColumnNum;

  private VLabel lblColumnNum;

  private VLabel lblUnitSize;

  private VIntegerTextField txtUnitSize;

  private VButtonGroup layoutGroup;

  private VoRadioButton btnStriped;

  private VoRadioButton btnConcatenated;

  private VContentPanel chkboxPanel;

  private VContentPanel colStripePanel;

  private VContentPanel layoutPanel;

  /**
   * Created at field initialisation, so it exists before build() runs; its combo box's enabled
   * state follows this checkbox's selection.
   */
  private VoCheckBox chkMirroredAcross =
      new VoCheckBox(VxVmCommon.resource
          .getText("MIRROR_ACROSS_ID"));

  private VoCheckBox chkStripedAcross =
      new VoCheckBox(VxVmCommon.resource
          .getText("STRIPE_ACROSS_ID"));

  private VoComboBox cmbMirroredAcross = new VoComboBox(10);

  private VoComboBox cmbStripedAcross = new VoComboBox(10);

  /**
   * Only its increment and decrement buttons are listened to; the count they change is held in
   * numCol, not in the spinner.
   */
  Spinner nocSpinner;

  private String strColumns;

  private String strStripeSize;

  IData currentObject;

  VmDiskGroup diskGroup;

  VmVolume volume;

  int numdisks;

  /**
   * Column count driven by the spinner, starting from strColumns or from the first type-3 plex;
   * updateNumCol copies it into txtColumnNum, but text typed into that field is never read back
   * into it.
   */
  private int numCol;

  /**
   * Passed to NumUtil.sizeToLong in getStripedSize.
   */
  private int bytePerBlock; // byte/sector unit

  /**
   * Upper bound for the spinner's increment in actionPerformed; columnMin is the lower bound and
   * setButtons resets it to 2 on every call.
   */
  int columnMax;

  int columnMin;

  /**
   * Set by build() when any plex has type 3 and read by mirrorSettings to decide which radio
   * button to lock.
   */
  boolean bStripe;

  VmSnapstartVolumeDialog mSnapParent;

  VmSelectDiskDialog mDiskParent;

  public VmLayoutPanel(VmVolume vol)
  {
    // These defaults must be set before build(), which parses strColumns into numCol and fills the
    // fields from these strings when no plex has type 3.
    strColumns = "2";
    strStripeSize = "128";
    numdisks = 0;
    bytePerBlock = 512; // byte/sector unit
    columnMax = 999; // Max column number
    columnMin = 2; // Min column number
    bStripe = false;
    mSnapParent = null;
    mDiskParent = null;
    currentObject = vol.getIData();
    diskGroup = vol.getDiskGroup();
    // With no disk group numdisks stays 0 and mirrorSettings later changes nothing.
    if (diskGroup != null)
      numdisks = diskGroup.getNumdisks();
    // volume must be assigned before build(), which reads its plexes.
    volume = vol;
    build();
  }
   
  public void mirrorSettings()
  {
    // Only LDM disk groups are adjusted. A striped volume forces the striped layout; otherwise
    // striped is disabled and concatenated is selected, since both buttons are in one group and
    // selecting the second deselects the first. diskGroup may be null from the constructor, in
    // which case nothing is adjusted.
    if (diskGroup != null && diskGroup.isLDMDiskGroup())
    {
      if (bStripe)
      {
        btnConcatenated.setSelected(false);
        btnConcatenated.setEnabled(false);
        btnStriped.setSelected(true);
        setButtons(3);
      }
      else
      {
        btnStriped.setSelected(true);
        btnStriped.setEnabled(false);
        btnConcatenated.setSelected(true);
        setButtons(2);
      }
    }
  }

  public void setSnapParent(VmSnapstartVolumeDialog obj)
  {
    mSnapParent = obj;
  }

  public void setSelectDiskParent(VmSelectDiskDialog obj)
  {
    mDiskParent = obj;
  }

  public void build()
  {
    Vector ps = volume.getPlexes();
    // Example: if the first type-3 plex has 4 columns and stripe size 64, numCol becomes 4 and the
    // fields show "4" and "64"; with no such plex they show "2" and "128".
    numCol = Integer.parseInt(strColumns);
    // take column count and stripe size from the first striped plex
    for (int itemp = 0; itemp < ps.size(); itemp++)
    {
      VmPlex p = (VmPlex) ps.elementAt(itemp);
      if (p.getType() != 3)
        continue;
      bStripe = true;
      int ss = p.getStripe_size();
      numCol = p.getNcol();
      strColumns = (new Integer(numCol)).toString();
      strStripeSize = (new Integer(ss)).toString();
      break;
    }

    setBorder(new EmptyBorder(VGuiGlobals.insets_8_0_0_0));

    layoutGroup = new VButtonGroup();
    layoutPanel = new VContentPanel();
    nocSpinner = new Spinner();
    chkboxPanel = new VContentPanel();
    colStripePanel = new VContentPanel();
    int currentRow = 0;
    int currentColumn = 0;
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = currentRow;
    c.gridy = currentColumn;
    c.anchor = GridBagConstraints.WEST;
    c.gridwidth = 1;
    c.insets = VGuiGlobals.emptyInsets;
    // Created selected, so concatenated is the initial layout whatever the plexes hold.
    btnConcatenated =
        new VoRadioButton(VxVmCommon.resource
            .getText("VmAddMirrorDialog_VOLUME_CONCAT"), true);
    layoutGroup.add(btnConcatenated);
    chkboxPanel.placeComponent(btnConcatenated, c);
    btnStriped =
        new VoRadioButton(VxVmCommon.resource
            .getText("VmAddMirrorDialog_VOLUME_STRIPE"), false);
    layoutGroup.add(btnStriped);
    c.gridy = ++currentColumn;
    chkboxPanel.placeComponent(btnStriped, c);
    lblColumnNum =
        new VLabel(VxVmCommon.resource
            .getText("VmAddMirrorDialog_COL_NUM"));
    // placeIntegerCaption places the label and returns the integer field on row 0; the stripe-unit
    // pair goes on row 1 below it.
    txtColumnNum =
        colStripePanel.placeIntegerCaption(lblColumnNum, 0, 0, 1,
            1, 4, null, VGuiGlobals.emptyInsets);
    colStripePanel.setConstraints(-1, 0, 1, 1, 0.0D, 0.0D,
        GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
    colStripePanel.add(nocSpinner);
   
    // OS type 0 picks the alternate stripe-unit label; the same test near the end of build() picks
    // the matching mnemonic, so both must change together.
    if(VxVmCommon.getOSType(currentObject) == 0)
   {
      lblUnitSize =
      new VLabel(VxVmCommon.resource
       .getText("VmAddMirrorDialog_STRIPE_WIN_UNIT"));
   }
    else
   {
      lblUnitSize =
      new VLabel(VxVmCommon.resource
       .getText("VmAddMirrorDialog_STRIPE_UNIT"));
   }
      txtUnitSize =
          colStripePanel.placeIntegerCaption(lblUnitSize, 0, 1, 1,
              1, 4, null, VGuiGlobals.emptyInsets);
    VLabel version =
        new VLabel(VxVmCommon.resource
            .getText("VmAddMirrorDialog_CHOOSE_LAYOUT"));
            
    c.gridx = 0;
    c.gridy = 0;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.NONE;
    layoutPanel.placeComponent(version, c);
    c.gridx = 0;
    c.gridy = 1;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.NONE;
    c.insets = VGuiGlobals.emptyInsets;
    layoutPanel.placeComponent(chkboxPanel, c);
    c.gridx = 0;
    c.gridy = 2;
    c.anchor = GridBagConstraints.CENTER;
    c.insets = new Insets(0, 30, 0, 0);
    layoutPanel.placeComponent(colStripePanel, c);
    layoutPanel.placeSeparator(8, 8);
    VContentPanel mirrorPanel = new VContentPanel();
    cmbMirroredAcross.addItem(VxVmCommon.resource
        .getText("MIRROR_PORT"));
    cmbMirroredAcross.addItem(VxVmCommon.resource
        .getText("MIRROR_TARGET"));
    cmbMirroredAcross.addItem(VxVmCommon.resource
        .getText("MIRROR_ENCLOSURE"));
    cmbMirroredAcross.addItem(VxVmCommon.resource
        .getText("MIRROR_CHANEL"));
    // The combo starts in step with the checkbox's current selection; later toggles are handled in
    // actionPerformed.
    cmbMirroredAcross.setEnabled(chkMirroredAcross.isSelected());
    chkMirroredAcross.getAccessibleContext()
        .setAccessibleDescription(
            VxVmCommon.resource
                .getText("MIRROR_ACROSS_ID_DESCR"));
    chkMirroredAcross.setName(VxVmCommon.resource
        .getText("MIRROR_ACROSS_ID"));
    MnemonicUtil
        .setMnemonicToControl(VxVmCommon.resource
            .getMnemonic("MIRROR_ACROSS_ID"), chkMirroredAcross);
    c.gridx = 0;
    c.gridy = 0;
    c.anchor = GridBagConstraints.WEST;
    c.insets = new Insets(10, 0, 0, 0);
    mirrorPanel.add(chkMirroredAcross);
     c.gridx = 1;
    c.gridy = 0;
    c.anchor = GridBagConstraints.WEST;
    c.insets = new Insets(10, 5, 0, 0);
    mirrorPanel.add(cmbMirroredAcross);
    c.gridx = 0;
    c.gridy = 3;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(20, 0, 0, 0);
    layoutPanel.placeComponent(mirrorPanel, c);
    
    VContentPanel stripePanel = new VContentPanel();
    cmbStripedAcross.addItem(VxVmCommon.resource
        .getText("MIRROR_PORT"));
    cmbStripedAcross.addItem(VxVmCommon.resource
        .getText("MIRROR_TARGET"));
    cmbStripedAcross.addItem(VxVmCommon.resource
        .getText("MIRROR_ENCLOSURE"));
    cmbStripedAcross.addItem(VxVmCommon.resource
        .getText("MIRROR_CHANEL"));
    // Starts disabled unconditionally; only the checkbox branch in actionPerformed can enable it.
    cmbStripedAcross.setEnabled(false);
    chkStripedAcross.getAccessibleContext()
        .setAccessibleDescription(
            VxVmCommon.resource
                .getText("STRIPE_ACROSS_ID_DESCR"));
    chkStripedAcross.setName(VxVmCommon.resource
        .getText("STRIPE_ACROSS_ID"));
    MnemonicUtil
        .setMnemonicToControl(VxVmCommon.resource
            .getMnemonic("STRIPE_ACROSS_ID"), chkStripedAcross);
    c.gridx = 0;
    c.gridy = 0;
    c.anchor = GridBagConstraints.WEST;
    c.insets = new Insets(10, 0, 0, 0);
    stripePanel.add(chkStripedAcross);
    c.gridx = 1;
    c.gridy = 0;
    c.anchor = GridBagConstraints.WEST;
    c.insets = new Insets(10, 5, 0, 0);
    stripePanel.add(cmbStripedAcross);
    c.gridx = 1;
    c.gridy = 3;
    c.anchor = GridBagConstraints.EAST;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(20, 20, 0, 0);
    layoutPanel.placeComponent(stripePanel, c);
    
    // All six sources share one handler, actionPerformed, which tells them apart by the event
    // source.
    btnConcatenated.addActionListener(this);
    btnStriped.addActionListener(this);
    nocSpinner.getIncrementButton().addActionListener(this);
    nocSpinner.getDecrementButton().addActionListener(this);
    chkStripedAcross.addActionListener(this);
    chkMirroredAcross.addActionListener(this);
    txtColumnNum.setText(strColumns);
    txtUnitSize.setText(strStripeSize);
    // Striping controls start disabled to match the concatenated default even for a striped
    // volume; mirrorSettings or setDisksNum may enable them afterwards.
    setButtons(2);
    btnConcatenated
        .getAccessibleContext()
        .setAccessibleDescription(
            VxVmCommon.resource
                .getText("VmAddMirrorDialog_VOLUME_CONCAT_DESCR"));
    MnemonicUtil
        .setMnemonicToControl(VxVmCommon.resource
            .getMnemonic("VmAddMirrorDialog_VOLUME_CONCAT"),
            btnConcatenated);
    btnStriped.getAccessibleContext()
        .setAccessibleDescription(
            VxVmCommon.resource
                .getText("VmAddMirrorDialog_VOLUME_STRIPE_DESCR"));
    MnemonicUtil
        .setMnemonicToControl(VxVmCommon.resource
            .getMnemonic("VmAddMirrorDialog_VOLUME_STRIPE"),
            btnStriped);
    lblColumnNum.getAccessibleContext().setAccessibleDescription(
        VxVmCommon.resource.getText("VmAddMirrorDialog_COL_NUM_DESCR"));
    lblColumnNum.setLabelFor(txtColumnNum);
    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
        .getMnemonic("VmAddMirrorDialog_COL_NUM"), lblColumnNum);
    lblUnitSize.getAccessibleContext().setAccessibleDescription(
        VxVmCommon.resource.getText("VmAddMirrorDialog_STRIPE_UNIT_DESCR"));
    lblUnitSize.setLabelFor(txtUnitSize);
    if(VxVmCommon.getOSType(currentObject) == 0) 
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
		.getMnemonic("VmAddMirrorDialog_STRIPE_WIN_UNIT"), lblUnitSize);
    else
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
		.getMnemonic("VmAddMirrorDialog_STRIPE_UNIT"), lblUnitSize);
    setLayout(new BorderLayout());
    add(layoutPanel, "West");
  }

  /**
   * Status 3 enables the column, stripe-unit and stripe-across controls; status 2 disables them;
   * any other value changes only columnMin.
   */
  public void setButtons(int status)
  {
    columnMin = 2;
    if (status == 3)
    {
      txtUnitSize.setEnabled(true);
      lblUnitSize.setEnabled(true);
      txtColumnNum.setEnabled(true);
      nocSpinner.setEnabled(true);
      lblColumnNum.setEnabled(true);
      chkStripedAcross.setEnabled(true);
      // combo box stays disabled until the checkbox is selected
      cmbStripedAcross.setEnabled(false);
    }
    else if (status == 2)
    {
      txtUnitSize.setEnabled(false);
      txtColumnNum.setEnabled(false);
      nocSpinner.setEnabled(false);
      lblUnitSize.setEnabled(false);
      lblColumnNum.setEnabled(false);
      // Clearing the checkbox makes getStripedAcross return its unchecked code once the layout is
      // concatenated.
      chkStripedAcross.setSelected(false);
      chkStripedAcross.setEnabled(false);
      // combo box stays disabled until the checkbox is selected
      cmbStripedAcross.setEnabled(false);
    }
  }

  public boolean isStriped()
  {
    return btnStriped.isSelected();
  }

  public boolean isConcatenated()
  {
    return btnConcatenated.isSelected();
  }

  /**
   * <P>
   * Sets the stripe unit size field.
   */
  public void setStripedSize(int size)
  {
    txtUnitSize.setText(Integer.toString(size));
  }

  /**
   * An empty field falls back to the initial stripe size with an "s" suffix, e.g. "128s"; text of
   * six or more characters, such as "1048576", returns -1 without parsing; otherwise the result of
   * NumUtil.sizeToLong with 512 bytes per block is narrowed to int.
   */
  public int getStripedSize()
  {
    String strSize = txtUnitSize.getText();
    if (strSize == null || strSize.equals(""))
    {
      strSize = strStripeSize;
      strSize += "s";
    }
    if (strSize.length() < 6)
      // parse the input size
      return (int) NumUtil.sizeToLong(strSize, bytePerBlock);
    else
      return -1;
  }

  public void setNumberColumns(int val)
  {
    txtColumnNum.setText(Integer.toString(val));
    return;
  }

  public int getNumberColumns()
  {
    // Reads the text field, not numCol; empty text gives -1, and non-numeric text makes
    // Integer.parseInt throw NumberFormatException.
    if (txtColumnNum.getText().length() > 0)
      return Integer.parseInt(txtColumnNum.getText());
    else
      return -1;
  }

  public int getSelectedLayout()
  {

    // Returns 2 whenever concatenated is selected and 3 otherwise, the same codes setButtons
    // takes.
    if (isConcatenated())
    {
      return 2;
    }
    else
    {
      return 3;
    }
  }

  /**
   * Unchecked gives 200; checked maps combo indexes 0 to 3, in the order the items were added in
   * build(), to 201, 203, 204 and 205, and any other index, such as -1 for no selection, keeps
   * 200.
   */
  public int getMirroredAcross()
  {
    if (!chkMirroredAcross.isSelected())
    {
      return 200;
    }
    else
    {
      int mirrorAcross = 200;
      switch (cmbMirroredAcross.getSelectedIndex())
      {
        case 0:
        {
          mirrorAcross = 201;
          break;
        }
        case 1:
        {
          mirrorAcross = 203;
          break;
        }
        case 2:
        {
          mirrorAcross = 204;
          break;
        }
        case 3:
        {
          mirrorAcross = 205;
          break;
        }
      }
      return mirrorAcross;
    }
  }

  /**
   * Same scheme as getMirroredAcross with base 100: unchecked or unmatched index gives 100,
   * indexes 0 to 3 give 101, 103, 104 and 105.
   */
  public int getStripedAcross()
  {
    if (!chkStripedAcross.isSelected())
    {
      return 100;
    }
    else
    {
      int stripeAcross = 100;
      switch (cmbStripedAcross.getSelectedIndex())
      {
        case 0:
        {
          stripeAcross = 101;
          break;
        }
        case 1:
        {
          stripeAcross = 103;
          break;
        }
        case 2:
        {
          stripeAcross = 104;
          break;
        }
        case 3:
        {
          stripeAcross = 105;
          break;
        }
      }
      return stripeAcross;
    }
  }

  /**
   * Compares against strStripeSize as set in build(), e.g. with a plex stripe size of 64, typing
   * "128" returns "128" while leaving "64" returns null; concatenated always returns null.
   */
  public String newStripeSize()
  {
    if (isConcatenated())
    {
      return null;
    }
    else if (isStriped())
    {
      String ss = txtUnitSize.getText();
      if (!strStripeSize.equals(ss))
      {
        return ss;
      }
    }
    return null;
  }

  /**
   * Overwrites whatever the user typed in the column field with numCol.
   */
  public void updateNumCol()
  {
    txtColumnNum.setText(Integer.toString(numCol));
  }

  public void setNumCol(int n)
  {
    numCol = n;
    updateNumCol();
  }

  public int getNumCol()
  {
    return numCol;
  }

  /**
   * The checks are independent ifs, but each source object is distinct, so one event runs at most
   * one branch.
   */
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource().equals(btnConcatenated))
    {
      setButtons(2);
    }
    if (e.getSource().equals(btnStriped))
    {
      setButtons(3);
    }
    if (e.getSource().equals(nocSpinner.getIncrementButton()))
    {
      // At the bounds the count is only clamped and the field is not rewritten, e.g. at 999 an
      // increment leaves 999, and at 2 a decrement leaves 2.
      if (numCol < columnMax)
      {
        numCol++;
        updateNumCol();
      }
      else
      {
        numCol = columnMax;
      }
    }
    if (e.getSource().equals(nocSpinner.getDecrementButton()))
    {
      if (numCol > columnMin)
      {
        numCol--;
        updateNumCol();
      }
      else
      {
        numCol = columnMin;
      }
    }

    /**
     * Enabling the comboboxes if the checkboxes are selected
     * for both mirrorAcross and stripeAcross.
     */

    if (e.getSource().equals(chkMirroredAcross))
    {
      boolean isChecked = chkMirroredAcross.isSelected();
      cmbMirroredAcross.setEnabled(isChecked);
    }

    if (e.getSource().equals(chkStripedAcross))
    {
      boolean isChecked = chkStripedAcross.isSelected();
      cmbStripedAcross.setEnabled(isChecked);
    }

  }

  /**
   * Fewer than two disks forces concatenated and disables every striping control; otherwise
   * striped becomes available and the current radio state decides which controls are enabled.
   */
  public void setDisksNum(int num)
  {
    numdisks = num;
    if (numdisks < 2)
    {
      btnConcatenated.setSelected(true);
      btnStriped.setEnabled(false);
      chkStripedAcross.setSelected(false);
      chkStripedAcross.setEnabled(false);
      cmbStripedAcross.setEnabled(false);
      txtUnitSize.setEnabled(false);
      txtColumnNum.setEnabled(false);
      nocSpinner.setEnabled(false);
      lblUnitSize.setEnabled(false);
      lblColumnNum.setEnabled(false);
    }
    else
    {
      btnStriped.setEnabled(true);
      // btnConcatenated is disabled only by mirrorSettings for a striped volume in an LDM disk
      // group; in that case striped is kept selected and its controls are enabled.
      if (btnConcatenated.isEnabled())
      {
        btnConcatenated.setSelected(true);
        chkStripedAcross.setSelected(false);
        chkStripedAcross.setEnabled(false);
        cmbStripedAcross.setEnabled(false);
        txtUnitSize.setEnabled(false);
        txtColumnNum.setEnabled(false);
        nocSpinner.setEnabled(false);
        lblUnitSize.setEnabled(false);
        lblColumnNum.setEnabled(false);
      }
      else
      {
        btnStriped.setSelected(true);
        // The stripe-across combo box is left as it was; it is enabled only when the checkbox is
        // toggled on.
        chkStripedAcross.setEnabled(true);
        txtUnitSize.setEnabled(true);
        txtColumnNum.setEnabled(true);
        nocSpinner.setEnabled(true);
        lblUnitSize.setEnabled(true);
        lblColumnNum.setEnabled(true);
      }
    }
  }
}
