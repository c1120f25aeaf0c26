/*
 * Edits the capacity-monitoring settings for the volumes selected in the parent wizard: an enable
 * box, polling and trigger intervals, error and warning thresholds, and e-mail notification
 * choices. Each time the page is shown, buildUI fills the controls from this page's fields through
 * sendDataToCtrls. When exactly one volume is selected, sendDataToCtrls first loads that volume's
 * current values through getCapacityForVolume and the shared CapMonCommon helper. controlEnabled
 * and actionPerformed keep the dependent controls' enabled state in step with the check boxes. On
 * Next, checkValidations parses and range-checks the input into the fields, and actOnNext copies
 * those fields to the parent wizard before asking it to build its specification.
 */
package vrts.fs.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.fs.ce.CapMonCommon;
import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.dialogs.capmon.objects.VxPolicyManagerVolumeCapacityPolicy;
import vrts.fs.util.FSCodes;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmVolume;

public class CapMonitoringPage3 extends DefaultWizardPage implements ActionListener {
    
    private static final long serialVersionUID = 1L;

    public static final String PAGE_ID = "CapMonitoringPage3";

    private CapMonitoringWizard mParentHandle;
    /**
     * Shared helper from a static accessor; sendDataToCtrls uses it to fetch a volume's policy
     * object and read its notification flags and recipient address.
     */
    private CapMonCommon commonObj = CapMonCommon.getCapMonCommon();
    
    /**
     * buildUI replaces this instance with one whose label depends on the volume count, so the
     * listener and mnemonic are attached only to the replacement.
     */
    private VoCheckBox chkCapacityEnabled =
        new VoCheckBox(FSCommon.resource.getText("Capacity_ALL_ENABLE_ID"));
    /**
     * Defaults are 20, 100, 90 and 80. The multi-volume branch of sendDataToCtrls and
     * getCapacityForVolume reset to them, and checkValidations overwrites them with accepted
     * input.
     */
    private int poll = 20;
    private int trigger = 100;
    private int error = 90;
    private int warning = 80;
    /**
     * Enabled state of monitoring. It is loaded from the volume query, set from the check box by
     * checkValidations, and pushed back to the check box by sendDataToCtrls.
     */
    private boolean bEnbl = false;
    /**
     * Cached notification flags. controlEnabled reads them to decide whether the recipients field
     * is usable, and clears them when monitoring is turned off.
     */
    private boolean isCriticalEmail = false;
    private boolean isWarningEmail = false;
    private String sRecipients = "";
	
    /**
     * Built once; when it is non-null, later buildUI calls only refresh the controls.
     */
    private VPanel uiPane;

    private JLabel lblPollingInterval = 
        new JLabel(FSCommon.resource.getText("Capacity_POLLING_INTERVAL_ID"));
    private JLabel lblTriggerInterval = 
        new JLabel(FSCommon.resource.getText("Capacity_TRIGGER_INTERVAL_ID"));
    private JLabel lblErrThreshold = 
        new JLabel(FSCommon.resource.getText("Capacity_TRESHOLD_ERROR_ID"));
    private JLabel lblWarnThreshold =
        new JLabel(FSCommon.resource.getText("Capacity_TRESHOLD_WARN_ID"));

    private VIntegerTextField txtPollingInterval = new VIntegerTextField(10);
    private VIntegerTextField txtTriggerInterval = new VIntegerTextField(10);
    private VIntegerTextField txtErrThreshold = new VIntegerTextField(10);
    private VIntegerTextField txtWarnThreshold = new VIntegerTextField(10);
	
    

    private VoCheckBox chkWarningEmail =  
        new VoCheckBox(FSCommon.resource.getText("Capacity_WARNING_NOTIFICATION"));
    private VoCheckBox chkCriticalEmail = 
        new VoCheckBox(FSCommon.resource.getText("Capacity_CRITICAL_NOTIFICATION"));
    /**
     * Recipients field, 25 columns wide; checkValidations only checks it when a notification box
     * is ticked.
     */
    private VoTextField txtRecipients = new VoTextField(25);

    
    private VLabel lblRecipients = new VLabel(FSCommon.resource.getText("RECIPIENTS"));

    /**
     * Stores the parent handle, which every later method uses for the volume selection,
     * basic-volume and SMTP tests, and the setters in actOnNext. It also sets the skip and finish
     * flags to 1 and the banner, title and description. The controls are laid out later, in
     * buildUI.
     */
    public CapMonitoringPage3(CapMonitoringWizard mParentHandle,
            String name, String description) {
        super(mParentHandle, name, description);
        
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.CAPMONITORING_BANNER);
        this.mParentHandle = mParentHandle;
        setTitle(FSCommon.resource.getText("CapMonitoringWizard_TITLE3"));
        setDescription(FSCommon.resource.getText("CapMonitoringWizard_DESCRIPTION3"));
        
    }
    
    /**
     * On a repeat call the existing panel is refreshed and returned, so returning to this page
     * re-reads the volume state without rebuilding the layout.
     */
    public final VPanel buildUI() {
        if (uiPane != null) {
            sendDataToCtrls();
            showEmailPanel();
            return uiPane;
        }
        uiPane = new VPanel();
        uiPane.setLayout(new GridBagLayout());

        // This assumes at least one selected volume, because elementAt(0) throws on an empty
        // Vector. With one volume named vol1, the {0} placeholder in the resource text becomes
        // vol1.
        Vector volumesOfDG = mParentHandle.getSelectedVolumes();
        if (volumesOfDG.size() > 1) {
            chkCapacityEnabled = new VoCheckBox(FSCommon.resource.getText("Capacity_ALL_ENABLE_ID"));
        } else {
            VmVolume ovVolume = (VmVolume) volumesOfDG.elementAt(0);
            String sVolume = ovVolume.getName();
            Object args[] = { sVolume };
            String sMessage = MessageFormat.format(FSCommon.resource.getText("Capacity_ENABLE_ID"), args);
            chkCapacityEnabled = new VoCheckBox(sMessage);
        }
        chkCapacityEnabled.addActionListener(this);

        // The check box sits in row 0 and the interval pairs in rows 2 and 3. Nothing is placed in
        // row 1, so GridBagLayout gives it no height.
        JPanel pnlEnbl = new JPanel();
        pnlEnbl.setLayout(new GridBagLayout());
        pnlEnbl.add(chkCapacityEnabled, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
                                                               GridBagConstraints.WEST, 
                                                               GridBagConstraints.NONE, 
                                                               new Insets(0, 0, 0, 0), 
                                                               0, 0));

        pnlEnbl.add(lblPollingInterval, 
                new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                       GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
        pnlEnbl.add(txtPollingInterval, 
                new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                       GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        pnlEnbl.add(lblTriggerInterval, 
                new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                       GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
        pnlEnbl.add(txtTriggerInterval, 
                new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                       GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
        // The titled threshold box holds the value grid in its centre and the notification panel
        // in its south slot, so the e-mail options appear inside the same border.
        JPanel pnlThreshold = new JPanel(new BorderLayout());
        pnlThreshold.setBorder(new TitledBorder(FSCommon.resource.getText("Capacity_THRESHOLD_ID")));
        JPanel pnlThresholdValues = new JPanel(new GridBagLayout());
        
        pnlThresholdValues.add(lblErrThreshold,
                               new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                   GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));

        pnlThresholdValues.add(txtErrThreshold,
                               new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                   GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));

        pnlThresholdValues.add(lblWarnThreshold,
                               new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                   GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));

        pnlThresholdValues.add(txtWarnThreshold,
                               new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                   GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));

        pnlThreshold.add(pnlThresholdValues, BorderLayout.CENTER);
        
        
        
            Bug.log("++ IsAllBasicVolumes = "+ mParentHandle.IsAllBasicVolumes());
        
        // The notification grid stacks the warning box, the critical box and a nested recipients
        // row in rows 0 to 2.
        JPanel pnlNotification = new JPanel(new GridBagLayout());
        chkWarningEmail.setSelected(false);
        pnlNotification.add(chkWarningEmail,
                             new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                 GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
        chkCriticalEmail.setSelected(false);
        pnlNotification.add(chkCriticalEmail,
                            new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                GridBagConstraints.NONE, new Insets(3, 10, 0, 0), 0, 0));
        JPanel pnlRecipients = new JPanel(new GridBagLayout());
        pnlRecipients.add(lblRecipients,
                              new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                  GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));

        pnlRecipients.add(txtRecipients,
                              new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                  GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
        pnlNotification.add(pnlRecipients,
                            new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                GridBagConstraints.NONE, new Insets(3, 0, 0, 0), 0, 0));
        pnlThreshold.add(pnlNotification, BorderLayout.SOUTH);
        
        uiPane.add(pnlEnbl, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        uiPane.add(pnlThreshold, 
        		new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
        				GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));

        chkWarningEmail.setSelected(false);
        chkCriticalEmail.setSelected(false);

        // Both e-mail boxes report to actionPerformed, which enables or disables the recipients
        // field as they change.
        chkWarningEmail.addActionListener(this);
        chkCriticalEmail.addActionListener(this);

        // Each label is tied to its field with setLabelFor, so pressing the label's mnemonic moves
        // focus to that text field.
        MnemonicUtil.setMnemonicToControl(
                FSCommon.resource.getMnemonic("Capacity_ALL_ENABLE_ID"), chkCapacityEnabled);
        chkCapacityEnabled.getAccessibleContext().
        setAccessibleDescription(FSCommon.resource.getText("Capacity_ENABLE_DESCR"));

        lblPollingInterval.setLabelFor(txtPollingInterval);
        MnemonicUtil.setMnemonicToControl(
                FSCommon.resource.getMnemonic("Capacity_POLLING_INTERVAL_ID"), lblPollingInterval);
        lblPollingInterval.getAccessibleContext().
        setAccessibleDescription(FSCommon.resource.getText("Capacity_POLLING_INTERVAL_DESCR"));

        lblTriggerInterval.setLabelFor(txtTriggerInterval);
        MnemonicUtil.setMnemonicToControl(
                FSCommon.resource.getMnemonic("Capacity_TRIGGER_INTERVAL_ID"), lblTriggerInterval);
        lblTriggerInterval.getAccessibleContext().
        setAccessibleDescription(FSCommon.resource.getText("Capacity_TRIGGER_INTERVAL_DESCR"));

        lblErrThreshold.setLabelFor(txtErrThreshold);
        MnemonicUtil.setMnemonicToControl(
                FSCommon.resource.getMnemonic("Capacity_TRESHOLD_ERROR_ID"), lblErrThreshold);
        lblErrThreshold.getAccessibleContext().
        setAccessibleDescription(FSCommon.resource.getText("Capacity_TRESHOLD_ERROR_DESCR"));

        lblWarnThreshold.setLabelFor(txtWarnThreshold);
        MnemonicUtil.setMnemonicToControl(
                FSCommon.resource.getMnemonic("Capacity_TRESHOLD_WARN_ID"), lblWarnThreshold);
        lblWarnThreshold.getAccessibleContext().
        setAccessibleDescription(FSCommon.resource.getText("Capacity_TRESHOLD_WARN_DESCR"));

        MnemonicUtil.setMnemonicToControl(
                FSCommon.resource.getMnemonic("Capacity_WARNING_NOTIFICATION"), chkWarningEmail);
        chkWarningEmail.getAccessibleContext().
        setAccessibleDescription(FSCommon.resource.getText("Capacity_WARNING_NOTIFICATION"));

        MnemonicUtil.setMnemonicToControl(
                FSCommon.resource.getMnemonic("Capacity_CRITICAL_NOTIFICATION"), chkCriticalEmail);
        chkCriticalEmail.getAccessibleContext().
        setAccessibleDescription(FSCommon.resource.getText("Capacity_CRITICAL_NOTIFICATION"));

        
		
		
        // VLabel takes its mnemonic directly through setDisplayedMnemonic instead of going through
        // MnemonicUtil.
        lblRecipients.setDisplayedMnemonic(FSCommon.resource.getMnemonic("RECIPIENTS"));
        lblRecipients.setLabelFor(txtRecipients);
        lblRecipients.getAccessibleContext().
        setAccessibleDescription(FSCommon.resource.getText("RECIPIENTS"));

        // Values are loaded before visibility is applied, which is the same order as the refresh
        // path at the top of the method.
        sendDataToCtrls();
        showEmailPanel();

        return uiPane;
    }
    /**
     * The notification controls are shown only when the parent reports that not all volumes are
     * basic. checkValidations uses the same test, so hidden e-mail controls are never validated.
     */
    private void showEmailPanel() {
       

    	if (!mParentHandle.IsAllBasicVolumes()){
    		
            chkWarningEmail.setVisible(true);
            chkCriticalEmail.setVisible(true);
            lblRecipients.setVisible(true);
            txtRecipients.setVisible(true);

		}else{
			chkWarningEmail.setVisible(false);
            chkCriticalEmail.setVisible(false);
            lblRecipients.setVisible(false);
            txtRecipients.setVisible(false);
		}
    

    }

    /**
     * With one volume, the field values come from the volume query, and the notification flags and
     * recipients come from its policy object, which may be null. With several volumes, every field
     * except bEnbl returns to its default. The fields are then written into the controls.
     */
    private void sendDataToCtrls() {
        // populates the controls during first time of page load as well.
        Bug.log("++ SendDataToCtrls ++");
        Vector volumesOfDG = mParentHandle.getSelectedVolumes();
        if (volumesOfDG.size() == 1) {
            VmVolume ovVolume = (VmVolume) volumesOfDG.elementAt(0);

            getCapacityForVolume(ovVolume.getIData());
            String sVolume = ovVolume.getName();
            Object args[] = { sVolume };
            String sMessage = MessageFormat.format(FSCommon.resource.getText("Capacity_ENABLE_ID"), args);
            chkCapacityEnabled.setText(sMessage);
            VxPolicyManagerVolumeCapacityPolicy lCapPolicy = null;
            // A null result from getCapMonObj leaves lCapPolicy null, and it is still passed to
            // the three CapMonCommon lookups below.
            IData polIData = commonObj.getCapMonObj(ovVolume.getIData());
            if (polIData == null)
                lCapPolicy = null;
            else
                lCapPolicy = new VxPolicyManagerVolumeCapacityPolicy(polIData);
            Bug.log("++ VxPolicyManagerVolumeCapacityPolicy = "+ lCapPolicy);
            
            isCriticalEmail =  commonObj.isIserrornotificatonenabled(lCapPolicy);
            Bug.log("++ isCriticalEmail = "+ isCriticalEmail);
            isWarningEmail =  commonObj.isEmailWarningEnabled(lCapPolicy);
            sRecipients =  commonObj.getCapmonRecepientAddress(lCapPolicy);
		}
		else {
        // This branch leaves bEnbl unchanged, so the check box keeps the last enabled state held
        // by this page.
        chkCapacityEnabled.setText(FSCommon.resource.getText("Capacity_ALL_ENABLE_ID"));
        poll = 20;
        trigger = 100;
        error = 90;
        warning = 80;
		isWarningEmail = false;
		isCriticalEmail = false;
		sRecipients = "";
		}
		
        // The mnemonic and description are reapplied after the label text set in either branch
        // above.
        MnemonicUtil.setMnemonicToControl(
                FSCommon.resource.getMnemonic("Capacity_ALL_ENABLE_ID"), chkCapacityEnabled);
        chkCapacityEnabled.getAccessibleContext().
            setAccessibleDescription(FSCommon.resource.getText("Capacity_ENABLE_DESCR"));

        txtPollingInterval.setText(Integer.toString(poll));
        txtTriggerInterval.setText(Integer.toString(trigger));
        txtErrThreshold.setText(Integer.toString(error));
        txtWarnThreshold.setText(Integer.toString(warning));
        
        // controlEnabled is called explicitly at the end, so the interval, threshold and e-mail
        // controls follow bEnbl.
        chkCapacityEnabled.setSelected(bEnbl);
        
        
        chkWarningEmail.setSelected(isWarningEmail);
        chkCriticalEmail.setSelected(isCriticalEmail);
		
		
        txtRecipients.setText(sRecipients);
		

        controlEnabled(bEnbl);
        
        
        
    }
    
    /**
     * When bState is true, all four label and field pairs and both e-mail boxes are enabled. The
     * recipients field is enabled only if either cached flag is true; for example, a warning flag
     * of true and a critical flag of false enables it. When bState is false, the cached flags and
     * both selections are cleared and everything is disabled, so turning monitoring on again
     * starts with the recipients field off.
     */
    private void controlEnabled(boolean bState) {
        lblPollingInterval.setEnabled(bState);
        txtPollingInterval.setEnabled(bState);

        lblTriggerInterval.setEnabled(bState);
        txtTriggerInterval.setEnabled(bState);

        lblErrThreshold.setEnabled(bState);
        txtErrThreshold.setEnabled(bState);

        lblWarnThreshold.setEnabled(bState);
        txtWarnThreshold.setEnabled(bState);
		if(bState == true){
		    
            
            chkWarningEmail.setEnabled(true);
            
            chkCriticalEmail.setEnabled(true);
		
	
			if ((isCriticalEmail == false) && (isWarningEmail == false)){
		
            
            txtRecipients.setEnabled(false);
			}else{
			
			txtRecipients.setEnabled(true);
			}
		}else{
		
		isCriticalEmail = false;
		isWarningEmail = false;
		
        chkWarningEmail.setSelected(false);
        chkCriticalEmail.setSelected(false);
        
                
        chkWarningEmail.setEnabled(false);
        
        chkCriticalEmail.setEnabled(false);
		
        txtRecipients.setEnabled(false);	

		}
    }

    /**
     * Asks the volume for its current monitoring properties and stores them in the fields. It
     * returns without changes if the parent reports no file-system object for the volume, if
     * dispatch throws XError, or if the response is null.
     */
    private void getCapacityForVolume(IData volumeData) {
        if (!mParentHandle.isFSOjectExist(volumeData))
			return;
        String val = null;
        
        Vector v = volumeData.queryInterfaces();
        String interfaceId = "{93b228b0-2b64-11d3-b74b-00105a24bfbf}";
        for(int i = 0 ; i < v.size() ; i++) {
        }
        OperationResponse response = null;
        ISISOperation operation;
		
		try {
		    // The operation carries the volume's object id, the interface GUID and an empty input
		    // property set, and is dispatched on the volume itself.
		    operation = new ISISOperation(0, FSCodes.FS_CONTROL_GET_CAPMON_PROPERTY);

        PropertySet inputPropertySet = new PropertySet();

        operation.setOperationValue("ObjectId", volumeData.getId());
        try {
            // If the GUID cannot be built, the exception is ignored and the operation is sent
            // without an InterfaceId value.
            operation.setOperationValue("InterfaceId", new GUID(interfaceId));
        } catch (Exception e) {}
        operation.setOperationValue("InputPropertySet", inputPropertySet);

            response = volumeData.callDispatch(operation);
		
		} catch ( XError e) {
			
			return;
			
		} 

        if (response != null) {

            // Each local stays 0 (or false) when its property is absent. The casts assume Bool and
            // Uint32 values; any other type would throw ClassCastException.
            boolean enable = false;
            int poll = 0;
            int trigger = 0;
            int error = 0;
            int warning = 0;

            PropertySet resultPropertySet = new PropertySet();
            Property returnedProperty = null;

            // Enable
            resultPropertySet = response.getPropertySet();
            returnedProperty = resultPropertySet.getProperty("enable");
            if (returnedProperty != null) {
                enable = ((Bool) returnedProperty.getValue()).booleanValue();
            }

            // Poll Interval
            returnedProperty = resultPropertySet.getProperty("poll interval in secs");
            if (returnedProperty != null) {
                poll = ((Uint32) returnedProperty.getValue()).intValue();
            }

            // Trigger Interval
            returnedProperty = resultPropertySet.getProperty("trigger interval in secs");
            if (returnedProperty != null) {
                trigger = ((Uint32) returnedProperty.getValue()).intValue();
            }

            // Error Threshold
            returnedProperty = resultPropertySet.getProperty("error threshold percent");
            if (returnedProperty != null) {
                error = ((Uint32) returnedProperty.getValue()).intValue();
            }

            // Warning Threshold
            returnedProperty = resultPropertySet.getProperty("warning threshold percent");
            if (returnedProperty != null) {
                warning = ((Uint32) returnedProperty.getValue()).intValue();
            }
            Bug.log("***** GETCapMon: " +
                enable +
                ", " +
                poll +
                ", " +
                trigger +
                ", " +
                error +
                ", " +
                warning);

            // The fields are reset to defaults first, so a missing or zero property falls back to
            // the default rather than keeping a value from an earlier volume. For example, a reply
            // with poll 0 and trigger 300 gives poll 20 and trigger 300.
            this.poll = 20;
            this.trigger = 100;
            this.error = 90;
            this.warning = 80;
            bEnbl = enable;
            if (poll != 0) this.poll = poll;
            if (trigger != 0) this.trigger = trigger;
            if (error != 0) this.error = error;
            if (warning != 0) this.warning = warning;
            Bug.log("***** GETCapMon: " +
                bEnbl +
                ", " +
                this.poll +
                ", " +
                this.trigger +
                ", " +
                this.error +
                ", " +
                this.warning);
        }
    }
    /**
     * If the enable box is clear, bEnbl becomes false and the method returns true without checking
     * anything; the fields keep their earlier values, which actOnNext still sends. Otherwise each
     * field is checked in order, and the first failure shows a warning dialog and returns false.
     * Values that pass are stored as they go, so a later failure leaves earlier fields already
     * updated.
     */
    public final boolean checkValidations()
    {
        bEnbl = true;
        if(!chkCapacityEnabled.isSelected())
        {
            bEnbl = false;
            return true;
        }
        String sPoll = txtPollingInterval.getText().trim();
        if(sPoll.length() < 1)
        {
            VOptionPane.showMessageDialog(this, FSCommon.resource.getText("Capacity_NOPOLLING_ERROR"), FSCommon.resource.getText("Error_ID"), VOptionPane.WARNING_MESSAGE);
            return false;
        }
        int poll = 0;
        try
        {
            // Text that is not a number goes to the catch block. A value of 0 gets the no-polling
            // message, and any other value below 20, negatives included, gets the range message.
            // For example, 15 is rejected and 20 is accepted.
            poll = Integer.valueOf(txtPollingInterval.getText().trim()).intValue();
            if(poll == 0)
            {
                VOptionPane.showMessageDialog(this, FSCommon.resource.getText("Capacity_NOPOLLING_ERROR"), FSCommon.resource.getText("Error_ID"), VOptionPane.WARNING_MESSAGE);
                return false;
            }
            if(poll < 20)
            {
                VOptionPane.showMessageDialog(this, FSCommon.resource.getText("Capacity_POLLING_ERROR"), FSCommon.resource.getText("Error_ID"), VOptionPane.WARNING_MESSAGE);
                return false;
            }
            this.poll = poll;
        }
        catch(Exception exception)
        {
            VOptionPane.showMessageDialog(this, FSCommon.resource.getText("Capacity_INVALID_POLLING_ERROR"), FSCommon.resource.getText("Error_ID"),VOptionPane.WARNING_MESSAGE);
            return false;
        }
        String sTrig = txtTriggerInterval.getText().trim();
        int trig;
        try
        {
            // Empty or non-numeric text fails to parse and reaches the catch block. The trigger
            // interval must be at least the polling interval: poll 30 with trigger 20 is rejected,
            // and equal values pass.
            trig = Integer.valueOf(sTrig).intValue();
            if(sTrig.length() < 1)
            {
                VOptionPane.showMessageDialog(this, FSCommon.resource.getText("Capacity_INCORRECT_MT_ERROR"), FSCommon.resource.getText("Error_ID"), VOptionPane.WARNING_MESSAGE);
                return false;
            }
            if(poll > trig)
            {
                VOptionPane.showMessageDialog(this, FSCommon.resource.getText("Capacity_INCORRECT_MT_ERROR"), FSCommon.resource.getText("Error_ID"), VOptionPane.WARNING_MESSAGE);
                return false;
            }
            trigger = trig;
        }
        catch(Exception exception1)
        {
            VOptionPane.showMessageDialog(this, FSCommon.resource.getText("Capacity_INVALID_MT_ERROR"), FSCommon.resource.getText("Error_ID"), VOptionPane.WARNING_MESSAGE);
            return false;
        }
        String sErr = txtErrThreshold.getText().trim();
        if(sErr.length() < 1)
        {
            VOptionPane.showMessageDialog(this, FSCommon.resource.getText("Capacity_NOTRESHERROR_ERROR"), FSCommon.resource.getText("Error_ID"), VOptionPane.WARNING_MESSAGE);
            return false;
        }
        int err = 0;
        try
        {
            // The error threshold must be between 1 and 100, both ends included.
            err = Integer.valueOf(sErr).intValue();
            if(err < 1 || err > 100)
            {
                VOptionPane.showMessageDialog(this, FSCommon.resource.getText("Capacity_TRESHERROR_ERROR"), FSCommon.resource.getText("Error_ID"), VOptionPane.WARNING_MESSAGE);
                return false;
            }
            error = err;
        }
        catch(Exception exception2)
        {
            VOptionPane.showMessageDialog(this, FSCommon.resource.getText("Capacity_INVALID_TRESHERROR_ERROR"), FSCommon.resource.getText("Error_ID"),VOptionPane.WARNING_MESSAGE);
            return false;
        }
        String sWarn = txtWarnThreshold.getText().trim();
        if(sWarn.length() < 1)
        {
            VOptionPane.showMessageDialog(this, FSCommon.resource.getText("Capacity_NOTRESHWARN_ERROR"), FSCommon.resource.getText("Error_ID"), VOptionPane.WARNING_MESSAGE);
            return false;
        }
        int warn = 0;
        try
        {
            warn = Integer.valueOf(sWarn).intValue();
            if(warn < 1 || warn > 100)
            {
                VOptionPane.showMessageDialog(this, FSCommon.resource.getText("Capacity_TRESHWARN_ERROR"), FSCommon.resource.getText("Error_ID"), VOptionPane.WARNING_MESSAGE);
                return false;
            }
            // The warning threshold must be strictly below the error threshold, checked against
            // the error value parsed just above. For example, error 90 with warning 90 is
            // rejected, and warning 89 passes.
            if(warn >= err)
            {
                VOptionPane.showMessageDialog(this, FSCommon.resource.getText("Capacity_INCORRECT_TW_ERROR"), FSCommon.resource.getText("Error_ID"), VOptionPane.WARNING_MESSAGE);
                return false;
            }
            warning = warn;
        }
        catch(Exception exception3)
        {
            VOptionPane.showMessageDialog(this, FSCommon.resource.getText("Capacity_INVALID_TRESHWARN_ERROR"), FSCommon.resource.getText("Error_ID"),VOptionPane.WARNING_MESSAGE);
            return false;
        }
		
        // The e-mail checks run only while the notification controls are shown and at least one
        // box is ticked.
        if(!mParentHandle.IsAllBasicVolumes())
            if (chkWarningEmail.isSelected() || chkCriticalEmail.isSelected()){
				
				if (!mParentHandle.isSMTP()){
                    VOptionPane.showMessageDialog(this, 
						FSCommon.resource.getText("SMTP_ERROR"), FSCommon.resource.getText("ERROR_ID"), VOptionPane.WARNING_MESSAGE);

                
					// Without SMTP, both boxes and the recipients text are cleared before
					// returning false, so the user comes back to the page with notification turned
					// off.
					chkWarningEmail.setSelected(false);
                	chkCriticalEmail.setSelected(false);
					txtRecipients.setText("");
                    return false;
					}
				
				String recp = txtRecipients.getText();
				// The only test is that the untrimmed text is non-empty and contains an @ sign.
				// For example, admin@host passes, admin fails, and a space alone fails.
				if ((recp.length()) <= 0 || (recp.indexOf('@') == -1))  
				{
                    VOptionPane.showMessageDialog(this, 
                        FSCommon.resource.getText("SPECIFY_RECIPIENTS"), FSCommon.resource.getText("ERROR_ID"), VOptionPane.WARNING_MESSAGE);

                return false;
				}
                
            }    
        return true;
    }

    /**
     * The three source tests are independent, and each event matches at most one of them. The
     * enable box goes through controlEnabled. Ticking either e-mail box enables the recipients
     * field, and clearing one disables the field only when the other is also clear.
     */
    public final void actionPerformed(ActionEvent e) {

        if (e.getSource() == chkCapacityEnabled) {
            controlEnabled(chkCapacityEnabled.isSelected());
        }

        if (e.getSource() == chkWarningEmail) {
            if (chkWarningEmail.isSelected()) {
                txtRecipients.setEnabled(true);
            } 
			else if  (!chkCriticalEmail.isSelected()){
                txtRecipients.setEnabled(false);
				
			}
			
		}
		

		if (e.getSource() == chkCriticalEmail) {
            if (chkCriticalEmail.isSelected()) {
                txtRecipients.setEnabled(true);
            }
            else if  (!chkWarningEmail.isSelected())
			 txtRecipients.setEnabled(false);
        }
    }

    // Save the data.
    public final String actOnNext() {
		
		// If validation fails, returning this page's own id keeps the wizard on this page.
		if (!checkValidations())
		return PAGE_ID;

        mParentHandle.setPollingInterval(poll);
        mParentHandle.setTriggerInterval(trigger);
        mParentHandle.setErrThreshold(error);
        mParentHandle.setWarnThreshold(warning);
        mParentHandle.setCapacityEnabled(bEnbl);
        // The e-mail choices are read from the check boxes rather than the cached flags, so they
        // reflect the user's latest clicks.
        mParentHandle.setWarningEmail(chkWarningEmail.isSelected());
		mParentHandle.setCriticalEmail(chkCriticalEmail.isSelected());
		mParentHandle.setRecipients(txtRecipients.getText());

        // The specification is built only after all the values above have been passed to the
        // parent. The return value is the inherited next-page id.
        mParentHandle.setSpecification();

        return m_nextPage;
    }

	
    /**
     * Opens the help topic registered for this wizard, with the parent wizard as the owner.
     */
    public final void actOnHelp() {
        
        VxVmCommon.showDocument("CapMonitoringWizard", mParentHandle);
        
    }

}
