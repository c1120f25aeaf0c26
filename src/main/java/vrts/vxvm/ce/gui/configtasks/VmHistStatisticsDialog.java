/*
 * Lets the user view and change how often volume statistics are collected and how large the
 * history file may be, and shows how long the history lasts before it wraps. The constructor reads
 * the current rate and file size from the stat object, fills the fields and computes the wrap time
 * before building the layout. serverRate is the shared state: the text field, spinner buttons,
 * Check button, Reset and OK/Apply all update it and rewrite the text field through
 * updateServerRate. OK and Apply clamp both values, then send them to the server through a config
 * operation, keeping the dialog open if that fails.
 */
package vrts.vxvm.ce.gui.configtasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;

import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import vrts.common.ui.VLabel;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.Spinner;
import vrts.vxvm.ce.gui.widgets.VmConfigDialog;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmStat;
import vrts.vxvm.util.objects2.VmStatConfigServer;
import vrts.util.resource.VLocalizedResource;

/**
 * VmHistStatisticsDialog
 * ConfigTask to Set the rate of Historical Statistics.
 */
public class VmHistStatisticsDialog extends VmConfigDialog implements ActionListener, KeyListener {

  private static final long serialVersionUID = 1L;
  /**
   * Inclusive bounds for the collection rate, used by clamping, validation and the spinner
   * buttons.
   */
  private static final int MIN_SERVER_RATE = 5;
  private static final int MAX_SERVER_RATE = 99999;

  private IData     object;
  private Spinner   rateSpinner = new Spinner();
  /**
   * Current collection rate, kept in step with rateStr; it starts at the minimum when the server
   * gives no rate.
   */
  private int serverRate = MIN_SERVER_RATE;

  private VLabel              rateLabel = new VLabel(VxVmCommon.resource.getText("ConfigStatisticDialog_Data_Collection_Rate"));
  private VIntegerTextField   rateStr = new VIntegerTextField(6);
  private VLabel              fileSizeLabel = new VLabel(VxVmCommon.resource.getText("ConfigStatisticDialog_File_Size"));
  private VDecIntTextCombo    cmbFileSize = new VDecIntTextCombo("1",8);
  private VContentPanel       dataPanel = new VContentPanel();
  private VContentPanel       ratePanel = new VContentPanel();
  private VContentPanel       usagePanel = new VContentPanel();

  private VLabel              daysField = new VLabel();
  private VLabel              daysLabel  = new VLabel();
  private VLabel              hoursField = new VLabel();
  private VLabel              hoursLabel = new VLabel();
  private VButton             bntCheck = new VButton(VxVmCommon.resource.getText("ConfigStatisticDialog_check"));

  /**
   * Wrap time split into whole days and leftover hours, recomputed by updateWrap.
   */
  private int                 days, hours;

  /** Size in bytes of one statistics record in the history file */
  private static final int STAT_INFO_STRUCT_SIZE = 80;

  public VmHistStatisticsDialog(VBaseFrame frame, VmObject object) {
    super(frame, false, "ConfigStatisticDialog_TITLE", object);

    this.object = object.getIData();

    // With no stat object, the file size combo keeps its initial text of 1 and the rate stays at
    // MIN_SERVER_RATE.
    VmStat statObject = VmObjectFactory.getStatObject(this.object);
    Property prop;
    if (statObject != null) {
      // get the file size and displays
      prop = statObject.getIData().getProperty("VMSTAT HIST FILE SIZE UL");
      int temp = 0;
      if (prop!=null) {
        temp = ((Uint32)prop.getValue()).intValue();
        // The raw property value goes through convertUnit, the same path Reset uses with
        // 1024*1024, so both reach the combo in the same unit.
        cmbFileSize.setText(cmbFileSize.convertUnit(temp,2),2,2);
      }
      // get the rate
      prop = statObject.getIData().getProperty("VMSTAT COLLECTION RATE UL");
      if (prop!=null) {
        serverRate = ((Uint32)prop.getValue()).intValue();
      }
    }

    // The wrap labels depend on both the file size and serverRate, so this runs only after both
    // are read; the widgets already exist as field initializers, so it can run before jbInit.
    updateWrap();
    updateServerRate();
    try {
      jbInit();
      pack();
    } catch(Exception e) {
      Bug.log(e);
    }

    // Show General Information

    showGeneralInformation(true);
    setGeneralInformationText(VxVmCommon.resource.getText("ConfigStatisticDialog_GENINFO"));
    setVActionPanel(new VActionPanel(true,false,true,true,false,true));

  }

  /**
   * Lays out the rate field with its spinner and the file size combo above a titled panel holding
   * the Check button and the days and hours labels, and wires every control back to this dialog as
   * listener.
   */
  void jbInit() throws Exception {

    // the fields
    VContentPanel contentPanel = new VContentPanel();// content panel for the base dialog

    rateStr.addActionListener(this);
    ratePanel.setConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.EAST,GridBagConstraints.NONE,
                         VGuiGlobals.emptyInsets,0,0);
    rateStr.addKeyListener(this);
    ratePanel.add(rateStr);
    ratePanel.setConstraints(1,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,
                         VGuiGlobals.emptyInsets,0,0);
    ratePanel.add(rateSpinner);
    // The spinner buttons report to actionPerformed, which steps serverRate instead of the spinner
    // keeping its own value.
    rateSpinner.getIncrementButton().addActionListener(this);
    rateSpinner.getDecrementButton().addActionListener(this);

    int nRow = 0;

    dataPanel.placeComponentCaption(rateLabel, ratePanel, 0, nRow++,1,1,VGuiGlobals.insets_10_0_0_0);

    cmbFileSize.addActionListener(this);
    cmbFileSize.addKeyListener(this);
    dataPanel.placeComponentCaption(fileSizeLabel, cmbFileSize, 0, nRow++,1,1,VGuiGlobals.insets_10_0_0_0);

    contentPanel.setConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,
                        VGuiGlobals.insets_10_0_0_0,0,0);
    contentPanel.add(dataPanel);

    usagePanel.setBorder(new TitledBorder(VxVmCommon.resource.getText("ConfigStatisticDialog_Information")));
    daysField.setHorizontalAlignment(SwingConstants.RIGHT);
    daysLabel.setText(VxVmCommon.resource.getText("ConfigStatisticDialog_days"));
    hoursField.setHorizontalAlignment(SwingConstants.RIGHT);
    hoursLabel.setText(VxVmCommon.resource.getText("ConfigStatisticDialog_hours"));

    nRow = 0;
    usagePanel.setConstraints(0,nRow,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,
                              new Insets(0,3,10,3),0,30);
    usagePanel.add(bntCheck);
    bntCheck.addActionListener(this);

    usagePanel.placeComponentCaption(daysField, daysLabel, 1, nRow,1,1,VGuiGlobals.insets_10_10_10_10);
    usagePanel.placeComponentCaption(hoursField, hoursLabel, 3, nRow,1,1,VGuiGlobals.insets_10_10_10_10);

    contentPanel.setConstraints(0,1,1,1,1.0,1.0, GridBagConstraints.WEST,GridBagConstraints.BOTH,
                        VGuiGlobals.insets_10_0_0_0,0,0);
    contentPanel.add(usagePanel);
    rateLabel.setLabelFor(rateStr);
    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ConfigStatisticDialog_Data_Collection_Rate"), rateLabel);
    rateLabel.getAccessibleContext().
              setAccessibleDescription(VxVmCommon.resource.getText("ConfigStatisticDialog_Rate_DESCR"));
    fileSizeLabel.setLabelFor(cmbFileSize.getTextfield());
    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ConfigStatisticDialog_File_Size"), fileSizeLabel);
    fileSizeLabel.getAccessibleContext().
              setAccessibleDescription(VxVmCommon.resource.getText("ConfigStatisticDialog_File_DESCR"));
    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ConfigStatisticDialog_check"), bntCheck);
    bntCheck.getAccessibleContext().
              setAccessibleDescription(VxVmCommon.resource.getText("ConfigStatisticDialog_check_DESCR"));

    // make the usage panel five button heights tall

    Dimension d = bntCheck.getPreferredSize();
    Dimension pD = usagePanel.getPreferredSize();
    // Only the height is overridden; the preferred width computed by the layout is kept.
    pD.height = d.height * 5;
    usagePanel.setPreferredSize(pD);

    setVContentPanel(contentPanel);

  } // end of jbInit


  /** Get the different values from the text fields */
  protected void getCurrentValues() {
    serverRate = (int)rateStr.getValue();

    if (serverRate < MIN_SERVER_RATE) {
        serverRate = MIN_SERVER_RATE;
    } else if (serverRate > MAX_SERVER_RATE) {
        serverRate = MAX_SERVER_RATE;
    }

    updateServerRate();

    // keep the file size between 1 MB and 10 MB
    if (cmbFileSize.getMBValue() < 1.0) {
        cmbFileSize.setText("1",2,2);
    } else if (cmbFileSize.getMBValue() > 10.0) {
        cmbFileSize.setText("10",2,2);
    }
    updateWrap();
  }

   /**
    * Unlike getCurrentValues, an out-of-range rate is reported in a warning dialog with the two
    * bounds filled into the message, and nothing is changed; only okAction calls this.
    */
   private boolean validateFields() {
      int rate = (int)rateStr.getValue();
      if (rate < MIN_SERVER_RATE || rate > MAX_SERVER_RATE) {
         VOptionPane.showMessageDialog(this,
            MessageFormat.format(VxVmCommon.resource.getUMIMessage("Data_Collection_Rate_INVALID_ERROR", VLocalizedResource.WARNING),
            new String[] {
               Integer.toString(MIN_SERVER_RATE),
               Integer.toString(MAX_SERVER_RATE),
            })
            , VxVmCommon.resource.getText("PRODUCT_NAME"),
                 JOptionPane.WARNING_MESSAGE);
         return false;
      }
      return true;
   }

  /** Update the Logs wrap time */
  private void updateWrap() {
    try { // Get the days and hours to set the labels
      // The cast applies to the byte count; the division by the record size is integer division,
      // done before multiplying by the rate.
      int totalSeconds = (int)(cmbFileSize.getKBValue()*1024)/STAT_INFO_STRUCT_SIZE * serverRate;
      days = totalSeconds / 86400;
      hours = (totalSeconds % 86400) / 3600;
      hoursField.setText(Integer.toString(hours));
      daysField.setText(Integer.toString(days));
    } catch (Exception e) {
      Bug.log(e);
      // Any failure while computing leaves the labels at 999 days and 0 hours.
      hoursField.setText(Integer.toString(0));
      daysField.setText(Integer.toString(999));
    }
  }

  /** Ok button has been pressed */
  protected void okAction(ActionEvent event) {
    // OK first refuses an out-of-range rate with a warning, whereas Apply only clamps it silently.
    if (!validateFields()) {
       return;
    }

    getCurrentValues();
    setWaitCursor(true);
    // Rereads the field that getCurrentValues has just rewritten with the clamped rate, so
    // serverRate keeps the clamped value.
    serverRate = (int)rateStr.getValue();
    try {
      // A failure is logged and the dialog stays open.
      performOperation();
    } catch (Exception e) {
      Bug.log(e);
      setWaitCursor(false);
      return;
    }
    // Reached only when the server operation succeeded; the base dialog then finishes the OK
    // handling.
    super.okAction(event);
    setWaitCursor(false);
  } // end of okAction

  /** Apply button has been pressed */
  protected void applyAction(ActionEvent event) {

    getCurrentValues();
    setWaitCursor(true);

    serverRate = (int)rateStr.getValue();

    try {
      performOperation();
    } catch (Exception e) {
        Bug.log(e);
        setWaitCursor(false);
        return;
    }

    super.applyAction(event);
    setWaitCursor(false);
  } // end of applyAction

  /** Reset button has been pressed */
  protected void resetAction(ActionEvent event) {
    // Restores the values shown on the form to a rate of 5 and the size given by 1024*1024 through
    // convertUnit; nothing is sent until OK or Apply.
    int     intFileSize = 1024*1024;
    int     intRate = MIN_SERVER_RATE ;
    cmbFileSize.setText(cmbFileSize.convertUnit(intFileSize,2),2,2);
    rateStr.setText(Integer.toString(intRate));
    // Runs the clamp so serverRate and the wrap labels follow the new field values.
    getCurrentValues();
  } // end of resetAction

  /** Cancel button has been pressed */
  protected void cancelAction(ActionEvent event) {
    super.cancelAction(event);
  } // end of cancelAction

  /** Helps the user with some information */
  public void helpAction(ActionEvent event) {
    showHelpDocument("HistoricalStatisticsSettingsDialog");
  }

  /**
   * Writes serverRate into the text field; callers change serverRate first and then call this.
   */
  public void updateServerRate() {
    rateStr.setText(Integer.toString(serverRate));
  }

  /** Handles actions from Buttons and perform completion steps */
  public void actionPerformed(ActionEvent event) {
    Object source = event.getSource();
    if(source.equals(rateStr)) {
        serverRate = (int)rateStr.getValue();
        updateServerRate();
    } else if(source.equals(bntCheck)) {
        getCurrentValues();
    }
    else if(source.equals(rateSpinner.getIncrementButton())) {
        if (serverRate < MAX_SERVER_RATE) {
            serverRate++;
            updateServerRate();
        } else {
            serverRate = MAX_SERVER_RATE;
            updateServerRate();
        }
    } else if(source.equals(rateSpinner.getDecrementButton())) {
        if(serverRate > MIN_SERVER_RATE) {
            serverRate--;
            updateServerRate();
        } else {
            serverRate = MIN_SERVER_RATE;
            updateServerRate();
        }
    }
    else if(source.equals(cmbFileSize)) {
        // Nothing for now
    }

    // Any of these events, including a file size change, enables the action buttons.
    enableDoAction(true);
  }//end of actionPerformed

  public void itemStateChanged(ItemEvent e) {
      enableDoAction(true);
  }//end of itemStateChanged(ItemEvent e)


  /** Implemented because of KeyListener in combo boxes */
  public void  keyPressed(KeyEvent e) {
  }

  /** Makes sure that actions are taken when keys are triggered */
  public void keyTyped(KeyEvent e) {
    // the text may have changed, so re-enable the action buttons
    enableDoAction(true);
  }

  public void keyReleased(KeyEvent e) {
  }

  /**
   * Sends the rate and the file size in bytes to the server. An XError is shown to the user
   * and rethrown.
   */
  private void performOperation() throws Exception {


    try {


      // The stat object is looked up again from the stored IData rather than reused from the
      // constructor.
      VmStat statObject = VmObjectFactory.getStatObject(object);

      VmStatConfigServer op = new VmStatConfigServer(statObject);

      // set the values
      op.setCollectionRate(serverRate);
      op.setFileSize((int)cmbFileSize.getKBValue()*1024);

      op.doOperation();

    } catch (XError err) { // Cannot do the operation
      Bug.warn(err);
      // The error dialog is shown here, so the calling OK or Apply handler only logs and keeps the
      // dialog open.
      VOptionPane.showMessageDialog(this, err.getMessage(),
              VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
      throw err;
    }
  }
}// end of VmHistStatisticsDialog
