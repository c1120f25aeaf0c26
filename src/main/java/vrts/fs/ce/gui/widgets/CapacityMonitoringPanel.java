/*
 * Swing panel that shows and edits the capacity-monitoring settings (enable flag, polling and
 * trigger intervals, error and warning thresholds, e-mail notification and, for cluster disk
 * groups, a cluster-state flag) for one volume or for every base volume in the container that
 * holds it. The constructor builds the controls and then calls SendDataToCtrls, which fills the
 * staging fields (poll, trigger, error, warning, bEnbl, isEmailEnabled, sRecipients,
 * nClusterState) through getCapacityForVolume and copies them into the controls. actOnNext runs
 * ValidateInput, which records its outcome in bCapMonValidate for getValidated. actOnOk and
 * actOnFinish run performOperation, which reads the controls and dispatches a write operation per
 * volume through SetCapacityMonitoringPerVolume. nCreationMode picks the scope: 0 means the single
 * object, 2 means all volumes.
 */
package vrts.fs.ce.gui.widgets;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.ui.VLabel;
import vrts.fs.ce.CapMonCommon;
import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.dialogs.capmon.objects.VxPolicyManagerSmtpUser;
import vrts.fs.ce.gui.dialogs.capmon.objects.VxPolicyManagerVolumeCapacityPolicy;
import vrts.fs.util.FSCodes;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;

public class CapacityMonitoringPanel extends JPanel implements ActionListener {
	
    private static final long serialVersionUID = 1L;
    /**
     * The volume being edited; in mode 2 its parent container supplies the list of volumes. It is
     * also the object used for the SMTP, AutoGrow and error-dialog lookups.
     */
    private IData object = null;
    /**
     * Built from object in the constructor and used only to reach the disk group; it stays null if
     * the object is not a volume type.
     */
    private VmVolume volume = null;
    /**
     * Its cluster flag decides whether the cluster-state checkbox and its panel exist and whether
     * ClusterState is read back from the server.
     */
    VmDiskGroup dg = null;
    /**
     * 0 edits one volume, 2 edits every base volume of the parent container; other values only
     * change the radio-button texts and load nothing.
     */
    private int nCreationMode = 0;
    /**
     * Outcome of the last ValidateInput; starts true, so getValidated reports success until a
     * validation fails.
     */
    private boolean bCapMonValidate = true;
    private CapMonCommon common_obj = CapMonCommon.getCapMonCommon();

    /**
     * Exactly one of the pair is selected because both belong to bg; the panel treats "enabled
     * selected" as the whole on/off state.
     */
    VoRadioButton rbtnCapacityEnabled;
    VoRadioButton rbtnCapacityDisabled;
    ButtonGroup bg = new ButtonGroup();

    private JLabel lblPollingInterval= new JLabel(FSCommon.resource.getText("Capacity_POLLING_INTERVAL_ID"));
    private JLabel lblTriggerInterval= new JLabel(FSCommon.resource.getText("Capacity_TRIGGER_INTERVAL_ID"));
    private JLabel lblErrThreshold   = new JLabel(FSCommon.resource.getText("Capacity_TRESHOLD_ERROR_ID"));
    private JLabel lblWarnThreshold  = new JLabel(FSCommon.resource.getText("Capacity_TRESHOLD_WARN_ID"));
    private VoCheckBox chkEmail      = new VoCheckBox(FSCommon.resource.getText("Capacity_MAIL_NOTIFICATION"));
    /**
     * Created only for cluster disk groups; every later use checks it for null.
     */
    private VoCheckBox chkClusterState;
    private VoTextField txtRecipients= new VoTextField(25);
    private VIntegerTextField txtPollingInterval = new VIntegerTextField(10);
    private VIntegerTextField txtTriggerInterval = new VIntegerTextField(10);
    private VIntegerTextField txtErrThreshold    = new VIntegerTextField(10);
    private VIntegerTextField txtWarnThreshold   = new VIntegerTextField(10);

    /**
     * Staging values filled by getCapacityForVolume and pushed into the controls by
     * SendDataToCtrls; in mode 2 they accumulate across volumes, so they must start at 0 or false.
     */
    boolean bEnbl       = false;
    /**
     * Set after the first failed write so that, in mode 2, later failing volumes in the same apply
     * do not show another error dialog.
     */
    boolean bShowError  = false;
    boolean isEmailEnabled = false;
    String sRecipients = "";

    int poll            = 0;
    int trigger         = 0;
    int error           = 0;
    int warning         = 0;
    /**
     * Positive means the cluster checkbox is shown checked; defaults to 1 when the server returns
     * no ClusterState.
     */
    int nClusterState   = 1;

    /**
     * Builds the whole layout before loading data, because SendDataToCtrls at the end writes into
     * every control and calls controlEnabled.
     */
    public CapacityMonitoringPanel(IData obj, int nMode) {
        object = obj;
        nCreationMode = nMode;
        
        try {
            volume = new VmVolume(object);
        } catch (InvalidTypeException ex) {
            Bug.log(ex);
        }

        this.setLayout(new GridBagLayout());

        // The single-volume texts take the volume name as MessageFormat argument 0; the name is
        // left empty when the object has no Name property.
        if ( nCreationMode != 2 ) {
            String volume_name = "";

            Property nameProp = object.getProperty("Name");

            if (nameProp != null) {
                volume_name = nameProp.getValue().toString();
            }

            Object parms[] = { volume_name };

            String sbtnTextOn = FSCommon.resource.getText("Capacity_ENABLE_ID");
            String sbtnTextOff = FSCommon.resource.getText("Capacity_DISABLE_ID");
            sbtnTextOn = MessageFormat.format(sbtnTextOn, parms);
            sbtnTextOff = MessageFormat.format(sbtnTextOff, parms);

            rbtnCapacityEnabled = new VoRadioButton(sbtnTextOn, true);
            rbtnCapacityDisabled = new VoRadioButton(sbtnTextOff, false);

            bg.add(rbtnCapacityEnabled);
            bg.add(rbtnCapacityDisabled);

        } else {
            // Mode 2 uses fixed texts, since the choice applies to all volumes rather than one
            // named volume.
            rbtnCapacityEnabled = new VoRadioButton(FSCommon.resource.getText("Capacity_ALL_ENABLE_ID"), true);
            rbtnCapacityDisabled = new VoRadioButton(FSCommon.resource.getText("Capacity_ALL_DISABLE_ID"), false);            
            bg.add(rbtnCapacityEnabled);
            bg.add(rbtnCapacityDisabled);
        }

        // The cluster checkbox must exist before the layout code below adds it, and before
        // SendDataToCtrls sets it.
        dg = volume.getDiskGroup();
        if(dg.isClusterDiskGroup()){
            chkClusterState   = new VoCheckBox(FSCommon.resource.getText("Capacity_CLUSTER_STATE"));
            MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Capacity_CLUSTER_STATE"),chkClusterState);
            chkClusterState.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("Capacity_CLUSTER_STATE_DESCR"));
        }

        // Each label is bound to its text field so the label's mnemonic moves focus to the field.
        lblPollingInterval.setLabelFor(txtPollingInterval);
        MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Capacity_POLLING_INTERVAL_ID"),lblPollingInterval );
		lblPollingInterval.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("Capacity_POLLING_INTERVAL_DESCR"));
        lblTriggerInterval.setLabelFor( txtTriggerInterval);
        MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Capacity_TRIGGER_INTERVAL_ID"),lblTriggerInterval);
		lblTriggerInterval.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("Capacity_TRIGGER_INTERVAL_DESCR"));
        lblErrThreshold.setLabelFor(txtErrThreshold);
        MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Capacity_TRESHOLD_ERROR_ID"),lblErrThreshold);
        lblErrThreshold.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("Capacity_TRESHOLD_ERROR_DESCR"));
        lblWarnThreshold.setLabelFor(txtWarnThreshold);
        MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("Capacity_TRESHOLD_WARN_ID"),lblWarnThreshold);
        lblWarnThreshold.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("Capacity_TRESHOLD_WARN_DESCR"));

        GridBagConstraints gbc;
		JPanel pnlGeneral = new JPanel();
		pnlGeneral.setLayout(new GridBagLayout());
		
		// Fires on both selection and deselection, so the field group follows this button: checked
		// enables the fields, unchecked disables them.
		rbtnCapacityEnabled.addItemListener(new ItemListener() {
		    public void itemStateChanged(ItemEvent evt) {
                boolean bEnable =  false;                   
                if(rbtnCapacityEnabled.isSelected()){
                    bEnable = true;
                }
                controlEnabled(bEnable); 
			}
		});		
		MnemonicUtil.setMnemonicToControl((FSCommon.resource.getMnemonic("Capacity_ENABLE_ID")), rbtnCapacityEnabled);
        rbtnCapacityEnabled.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("Capacity_ENABLE_DESCR"));
		
		// Both branches leave bEnable false, so any state change of this button disables the field
		// group.
		rbtnCapacityDisabled.addItemListener(new ItemListener() {
		    public void itemStateChanged(ItemEvent evt) {
                boolean bEnable =  false;     
                if(rbtnCapacityDisabled.isSelected()){
                    bEnable = false;
                }
                controlEnabled(bEnable);
			}
		});		
		MnemonicUtil.setMnemonicToControl((FSCommon.resource.getMnemonic("Capacity_ALL_DISABLE_ID")), rbtnCapacityDisabled);
        rbtnCapacityDisabled.getAccessibleContext().setAccessibleDescription(FSCommon.resource.getText("Capacity_ENABLE_DESCR"));
		     					
		// Rows 0 and 1 hold the two radio buttons; the interval label and field pairs follow in
		// rows 2 and 3, with a 10-pixel gap above the polling row.
		gbc = new GridBagConstraints( 0, 0, 1, 1, 0, 0, 
			    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
		pnlGeneral.add( rbtnCapacityEnabled, gbc );
			    
		gbc = new GridBagConstraints( 0, 1, 1, 1, 0, 0, 
			    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
		pnlGeneral.add( rbtnCapacityDisabled, gbc );
				    				    
		gbc = new GridBagConstraints( 0, 2, 1, 1, 0, 0, 
			    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0);
		pnlGeneral.add( lblPollingInterval, gbc );
			    
		gbc = new GridBagConstraints( 1, 2, 1, 1, 0, 0, 
			    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0);
		pnlGeneral.add( txtPollingInterval, gbc );
			    
		gbc = new GridBagConstraints( 0, 3, 1, 1, 0, 0, 
			    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
		pnlGeneral.add( lblTriggerInterval, gbc );
			    
		gbc = new GridBagConstraints( 1, 3, 1, 1, 0, 0, 
			    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
		pnlGeneral.add( txtTriggerInterval, gbc );
			    
		// The threshold labels and fields sit in their own grid inside a titled panel fixed at a
		// preferred 500 by 150 pixels.
		JPanel pnlThresholds = new JPanel(new BorderLayout());
		pnlThresholds.setBorder(new TitledBorder(FSCommon.resource.getText("Capacity_THRESHOLD_ID")));
		pnlThresholds.setPreferredSize(new Dimension (500, 150));			    
		JPanel pnlDetails = new JPanel(new GridBagLayout());		    				
        gbc = new GridBagConstraints( 0, 0, 1, 1, 0, 0, 
			    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
        pnlDetails.add( lblErrThreshold, gbc );
                    
        gbc = new GridBagConstraints( 1, 0, 1, 1, 0, 0, 
			    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
        pnlDetails.add( txtErrThreshold, gbc );
                    
        gbc = new GridBagConstraints( 0, 1, 1, 1, 0, 0, 
			    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
        pnlDetails.add( lblWarnThreshold, gbc );
                    
        gbc = new GridBagConstraints( 1, 1, 1, 1, 0, 0, 
			    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
        pnlDetails.add( txtWarnThreshold, gbc );
        pnlThresholds.add(pnlDetails, BorderLayout.CENTER); 
        
		// Notification panel stacks the e-mail checkbox in row 0, the recipients row in row 1 and,
		// for cluster disk groups, the cluster checkbox in row 2.
		JPanel pnlNotification = new JPanel(new GridBagLayout());
		chkEmail.addActionListener(this);
		chkEmail.setSelected(false);						    
		gbc = new GridBagConstraints( 0, 0, 1, 1, 0, 0, 
			    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
		pnlNotification.add( chkEmail, gbc );

		JPanel pnlRecipient = new JPanel(new GridBagLayout());
		VLabel lblRecipients = new VLabel(FSCommon.resource.getText("RECIPIENTS"));
		// sRecipients is still empty here; the loaded addresses are set later in SendDataToCtrls.
		txtRecipients.setText(sRecipients);
				
        gbc = new GridBagConstraints( 0, 0, 1, 1, 0, 0, 
			    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
        pnlRecipient.add( lblRecipients, gbc );
                    
        gbc = new GridBagConstraints( 1, 0, 1, 1, 0, 0, 
			    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
        pnlRecipient.add( txtRecipients, gbc );
                    
        gbc = new GridBagConstraints( 0, 1, 1, 1, 0, 0, 
			    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
        pnlNotification.add( pnlRecipient, gbc );

        if(dg.isClusterDiskGroup()){
            
            JPanel pnlCluster = new JPanel(new GridBagLayout());
		    
            gbc = new GridBagConstraints( 0, 0, 1, 1, 0, 0, 
			        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
            pnlCluster.add( chkClusterState, gbc );
        
            gbc = new GridBagConstraints( 0, 2, 1, 1, 0, 0, 
                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 0, 0, 0), 0, 0);
            pnlNotification.add( pnlCluster, gbc );          
        }
                    		    				
        // The outer grid stacks the general, threshold and notification panels in rows 0 to 2, all
        // anchored west.
        gbc = new GridBagConstraints(0, 0, 1, 1, 0, 0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0);
		this.add(pnlGeneral, gbc);
		
		gbc = new GridBagConstraints( 0, 1, GridBagConstraints.REMAINDER, GridBagConstraints.RELATIVE, 0, 0, 
			    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0);
		this.add(pnlThresholds, gbc);
	
		gbc = new GridBagConstraints( 0, 2, GridBagConstraints.REMAINDER, GridBagConstraints.RELATIVE, 0, 0, 
			    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0);
		this.add(pnlNotification, gbc);

        // Loads the current policy and sets the controls; this must run last, after every control
        // has been built and laid out.
        SendDataToCtrls();
    }

    /**
     * Only changes the stored mode; it does not reload the controls, so it affects later reads in
     * performOperation and SendDataToCtrls.
     */
    public void setMode(int mode) {
        nCreationMode = mode;
    }

    /**
     * Enables or disables every setting control together with the on/off choice. Disabling also
     * unchecks e-mail and restores the cluster checkbox to nClusterState, so a disabled policy
     * never shows e-mail as on.
     */
    private void controlEnabled(boolean bEnable) {
        lblPollingInterval.setEnabled(bEnable);
        txtPollingInterval.setEnabled(bEnable);
        lblTriggerInterval.setEnabled(bEnable);
        txtTriggerInterval.setEnabled(bEnable);
        lblErrThreshold.setEnabled(bEnable);
        txtErrThreshold.setEnabled(bEnable);
        lblWarnThreshold.setEnabled(bEnable);
        txtWarnThreshold.setEnabled(bEnable);
        if(chkClusterState != null) {
            if(!bEnable){
                if(nClusterState > 0){
                    chkClusterState.setSelected(true);
                }else{
                    chkClusterState.setSelected(false);                    
                }
            }
            chkClusterState.setEnabled(bEnable);
        }    
        if(!bEnable){
            chkEmail.setSelected(false);
        }
        chkEmail.setEnabled(bEnable);
        // The recipients field is enabled only while e-mail is checked, and that checkbox is
        // always unchecked when disabling, so the field is disabled too.
        txtRecipients.setEnabled(chkEmail.isSelected());
    }

    /**
     * Reads one volume's policy into the staging fields. In mode 0 it replaces them, using 20,
     * 100, 90 and 80 for any value the server returns as 0 or omits; in mode 2 it merges them with
     * the values from earlier volumes.
     */
    private void getCapacityForVolume(IData IVolume) {

        // Volumes without a file system child are skipped and leave the staging fields unchanged.
        if (!isFSOjectExist(IVolume)) {
            return;
        }

        ISISOperation op = null;
        PropertySet     ipset       = null;
        OperationResponse outop     = null;
        PropertySet     opSet       = null;
        Property        prop        = null;
        String interfaceId          = "{93b228b0-2b64-11d3-b74b-00105a24bfbf}";

        IVolume.queryInterfaces();
        try {
            // dynamic operation 526: read the capacity monitoring policy
            op = new ISISOperation(0, FSCodes.FS_CONTROL_GET_CAPMON_PROPERTY);
            ipset = new PropertySet();
            op.setOperationValue("ObjectId",
                                IVolume.getId());

            try {
                op.setOperationValue("InterfaceId",
                                     new GUID(interfaceId));
            } catch (Exception e) {}
            op.setOperationValue("InputPropertySet", ipset);

            // A failed read returns silently, so the controls keep whatever the staging fields
            // already hold.
            outop = IVolume.callDispatch(op);
        } catch (XError xerror) {
            return;
        }

        if (outop != null) {
            boolean capMonEnable = false;
            int nPoll = 0;
            int nTrigger = 0;
            int nError = 0;
            int nWarning = 0;
            boolean email_enable = false;
            String recipients = "";

            // Each property is optional; a missing one leaves the local value at 0 or false, which
            // the mode branches below treat as "not set".
            opSet = new PropertySet();
            prop = null;
            opSet = outop.getPropertySet();

            prop = opSet.getProperty("enable");
            if (prop != null) {
                capMonEnable = ((Bool) prop.getValue()).booleanValue();
            }

            prop = opSet.getProperty("poll interval in secs");
            if (prop != null) {
                nPoll = ((Uint32) prop.getValue()).intValue();
            }

            prop = opSet.getProperty("trigger interval in secs");
            if (prop != null) {
                nTrigger = ((Uint32) prop.getValue()).intValue();
            }

            prop = opSet.getProperty("error threshold percent");
            if (prop != null) {
                nError = ((Uint32) prop.getValue()).intValue();
            }

            prop = opSet.getProperty("warning threshold percent");
            if (prop != null) {
                nWarning = ((Uint32) prop.getValue()).intValue();
            }

            prop = opSet.getProperty("email enable");
            if (prop != null) {
                email_enable = ((Bool) prop.getValue()).booleanValue();
            }
            // Addresses are read only when e-mail is on, so a volume with e-mail off yields an
            // empty recipient string.
            if (email_enable) {
                prop = opSet.getProperty("email address");
                if (prop != null) {
                    recipients = prop.getValue().toString();
                }
            }

            // Example: the server returns poll 0 and trigger 300, so poll becomes the default 20
            // and trigger becomes 300.
            if (nCreationMode == 0) {
                poll = 20;
                trigger = 100;
                error = 90;
                warning = 80;
                bEnbl = capMonEnable;

                if (nPoll != 0) {
                    poll = nPoll;
                }

                if (nTrigger != 0) {
                    trigger = nTrigger;
                }

                if (nError != 0) {
                    error = nError;
                }

                if (nWarning != 0) {
                    warning = nWarning;
                }
                isEmailEnabled = email_enable;
                sRecipients = recipients;
            } else if (nCreationMode == 2) {
                // Merged as a logical OR: bEnbl becomes true once any volume has monitoring on and
                // never returns to false here.
                if (capMonEnable) {
                    bEnbl = capMonEnable;
                }

                // Each value keeps the smallest non-zero value seen so far; the first non-zero
                // value replaces the initial 0. Example: volumes with poll 60, 0 and 30 give 60,
                // then 60, then min(60, 30) = 30.
                if (nPoll != 0) {
                    if (poll == 0) {
                        poll = nPoll;
                    } else {
                        poll = Math.min(poll, nPoll);
                    }
                }

                if (nTrigger != 0) {
                    if (trigger == 0) {
                        trigger = nTrigger;
                    } else {
                        trigger = Math.min(trigger, nTrigger);
                    }
                }

                if (nError != 0) {
                    if (error == 0) {
                        error = nError;
                    } else {
                        error = Math.min(error, nError);
                    }
                }

                if (nWarning != 0) {
                    if (warning == 0) {
                        warning = nWarning;
                    } else {
                        warning = Math.min(warning, nWarning);
                    }
                }
                // Unlike the numbers, the e-mail settings are not merged: the last volume read
                // overwrites them.
                isEmailEnabled = email_enable;
                sRecipients = recipients;
            }
            // Read in both modes; with several volumes the last volume read decides the cluster
            // state.
            if(dg.isClusterDiskGroup()){
                prop = null;
                prop = opSet.getProperty("ClusterState");
                if(prop != null){
                    nClusterState = ((Int32)prop.getValue()).intValue();
                }else{
                    nClusterState = 1;
                }            
            }
        }
    }

    /**
     * Fills the staging fields for the current mode and copies them into the controls; other modes
     * skip loading and show the staging fields as they stand, which start at 0.
     */
    private void SendDataToCtrls() {
        if (nCreationMode == 0) {
            getCapacityForVolume(object);
        } else if (nCreationMode == 2) {
            try {
				// Every base volume in the parent container is read in turn, so the intervals and
				// thresholds end up as the smallest non-zero values found. A failed container
				// lookup is ignored and leaves the fields as they are.
				IContainer objFS = object.getParentContainer();
				Vector vVolumes = objFS.getObjects("vrts_vxvm_base_volume");

				if (vVolumes != null && vVolumes.size() > 0) {
					for (int i=0; i < vVolumes.size(); i++) {
						IData cnt = (IData)vVolumes.elementAt(i);
						getCapacityForVolume(cnt);						
					}
				}
			} catch (XError ex) {
			}
			
            // Any value still 0 after all volumes were read (none had it set) falls back to the
            // default 20, 100, 90 or 80.
            if (poll == 0) {
                poll = 20;
            }
            if (trigger == 0) {
                trigger = 100;
            }
            if (error == 0) {
                error = 90;
            }
            if (warning == 0) {
                warning = 80;
            }

        }
        txtPollingInterval.setText(Integer.toString(poll));
        txtTriggerInterval.setText(Integer.toString(trigger));
        txtErrThreshold.setText(Integer.toString(error));
        txtWarnThreshold.setText(Integer.toString(warning));
        // Recipients are written only when e-mail is on, so the field otherwise keeps its earlier
        // text.
        chkEmail.setSelected(isEmailEnabled);
        if (isEmailEnabled == true) {
            txtRecipients.setText(sRecipients);
        }
        // This only checks the box; it is never unchecked here, so a zero state is applied by
        // controlEnabled below only when monitoring is off.
        if(chkClusterState != null){
            if(nClusterState > 0){
                chkClusterState.setSelected(true);
            }
        }    
        // Selecting a radio button fires the item listeners, and the final controlEnabled call
        // then sets the field group to match bEnbl; e-mail is forced off when monitoring is off.
        if(bEnbl){
            rbtnCapacityEnabled.setSelected(true);
            chkEmail.setSelected(isEmailEnabled);
        }else{
            rbtnCapacityDisabled.setSelected(true);
            chkEmail.setSelected(false);
        }
        controlEnabled(bEnbl);
    }

    /**
     * Writes the current control values to one volume in mode 0 or to every base volume of the
     * parent container in mode 2. It does not validate first.
     */
    private void performOperation(){
        // Reset per apply so that the first failure of this run shows its dialog.
        bShowError = false;
        if (nCreationMode == 0) {
                SetCapacityMonitoringPerVolume(object);
        } else if (nCreationMode == 2) {
			try {
				IContainer objFS = object.getParentContainer();
				Vector vVolumes = objFS.getObjects("vrts_vxvm_base_volume");

				if (vVolumes != null && vVolumes.size() > 0) {
					for (int i=0; i < vVolumes.size(); i++) {
						IData cnt = (IData)vVolumes.elementAt(i);
						SetCapacityMonitoringPerVolume(cnt);						
					}
				}
			} catch (XError ex) {
			}
        }
    }
    
    /**
     * True only when the object has at least one child of type vrts_fs_nt; both read and write
     * skip volumes for which this is false. A lookup error also gives false.
     */
    public boolean isFSOjectExist(IData obj){

        try {
            Vector vChl = obj.getChildren("vrts_fs_nt");
            //volume has a FS
            if (vChl != null && vChl.size() != 0) {
                return true;
            }                                    
	
		} catch (XError ex) {
			return false;
		}
		    	        	
		return false;	
    }

    /**
     * Builds one write operation from the controls, not from the staging fields, so in mode 2
     * every volume receives the same settings.
     */
    private void SetCapacityMonitoringPerVolume(IData obj) {

        // Volumes without a file system are skipped silently, so no error is shown for them.
        if (!isFSOjectExist(obj)) {
            return;
        }

        ISISOperation op = null;
        PropertySet     ipset = null;
        String interfaceId      = "{93b228b0-2b64-11d3-b74b-00105a24bfbf}";

        try {
			// dynamic operation 513: apply the capacity monitoring policy
			op = new ISISOperation(0, FSCodes.FS_CONTROL_CAPMON);
			ipset = new PropertySet();
			op.setOperationValue("ObjectId", obj.getId());
			    
			try {
				op.setOperationValue("InterfaceId", new GUID(interfaceId));
			} catch(Exception e) {}
			    
			op.setOperationValue("InputPropertySet", ipset);
			    
            Property propEnable = new Property();
            propEnable.setKey("enable");
            propEnable.setPropertyType(1);

            // The enable flag comes only from the radio pair; disabling still sends the interval,
            // threshold and e-mail values.
            if ( rbtnCapacityEnabled.isSelected() ) {
                propEnable.setValue(new Bool(true) );
            } else {
                propEnable.setValue(new Bool(false) );
            }
			    	
            String intervalStr = "";
            // === POLLING INTERVAL ===
            Property propPoll = new Property();
            propPoll.setKey("poll interval in secs");
            propPoll.setPropertyType(3);
            // An empty field is sent as 0; the text is otherwise parsed directly, so this relies
            // on ValidateInput having accepted it.
            intervalStr = txtPollingInterval.getText().trim();
            if (intervalStr.length() < 1) {
                intervalStr = "0";
            }
            int provalue = new Integer(intervalStr).intValue();
            propPoll.setValue(new Uint32(provalue) );

            // === TRIGGER INTERVAL ===
            Property propTrigger = new Property();
            propTrigger.setKey("trigger interval in secs");
            propTrigger.setPropertyType(3);
            intervalStr = txtTriggerInterval.getText().trim();
            int nTrigVal = 0;
            if (intervalStr.length() < 1) {
                intervalStr = "0";
            }

            nTrigVal = new Integer(intervalStr).intValue();
            propTrigger.setValue(new Uint32(nTrigVal) );

            // === ERROR THRESHOLD ===
            Property propError = new Property();
            propError.setKey("error threshold percent");
            propError.setPropertyType(3);
            intervalStr = txtErrThreshold.getText().trim();
            int nErrVal = 0;
            if (intervalStr.length() < 1) {
                intervalStr = "0";
            }

            nErrVal = new Integer(intervalStr).intValue();
            propError.setValue(new Uint32(nErrVal) );

            // === WARNING THRESHOLD ===
            Property propWarning = new Property();
            propWarning.setKey("warning threshold percent");
            propWarning.setPropertyType(3);
            intervalStr = txtWarnThreshold.getText().trim();
            int nWarVal = 0;
            if (intervalStr.length() < 1) {
                intervalStr = "0";
            }

            nWarVal = new Integer(intervalStr).intValue();
            propWarning.setValue(new Uint32(nWarVal) );
		
			Property propEmailEnable = new Property();
			propEmailEnable.setKey("email enable");
			propEmailEnable.setPropertyType(1);
			boolean isSelected = chkEmail.isSelected();
			propEmailEnable.setValue(new Bool(isSelected) );	
		    
			Property propEmailAddress = new Property();
			propEmailAddress.setKey("email address");
			propEmailAddress.setPropertyType(7);
			// The address text is sent even when e-mail is unchecked.
			String sRecipients = txtRecipients.getText();
			propEmailAddress.setValue(new UnicodeString(sRecipients));	
			// ClusterState is sent only when the checkbox exists: 1 when checked, 0 otherwise.
			if(chkClusterState != null){
                Property propCluster = new Property();
                int nVal = 0;
			 
                propCluster.setKey("ClusterState");
                propCluster.setPropertyType(2);
                if(chkClusterState.isSelected()){
                    nVal = 1;
                }    
                propCluster.setValue(new Int32(nVal) );
                ipset.insert(propCluster);
            }    
            // All properties go into the input set that was attached to the operation above, so
            // they must be inserted before the dispatch call.
            ipset.insert(propEnable);
            ipset.insert(propPoll);
            ipset.insert(propTrigger);
            ipset.insert(propError);
            ipset.insert(propWarning);
            ipset.insert(propEmailEnable);
            ipset.insert(propEmailAddress);
            obj.callDispatch(op);			        
        } catch (XError xerror) {
            // After one failure has been reported, later failures in the same apply return here
            // without showing a dialog.
            if(bShowError){
                return;
            }
            // The first error parameter is taken as the operation response, and its property set
            // is passed on to show the task error for the panel's object.
            Vector inosp = xerror.getErrorParameters();
            if (inosp != null && inosp.size() > 0) {
                OperationResponse opres = (OperationResponse)inosp.elementAt(0);
                PropertySet pset = opres.getPropertySet();
                if (pset != null) {
                    VxVmLibCommon.handleTaskError(object, xerror, pset);
                }
            }
            // Marks the error as reported; performOperation clears this flag at the start of the
            // next apply.
            bShowError = true;   
        }
    }

    /**
     * Keeps the recipients field enabled only while the e-mail checkbox is checked.
     */
    public void actionPerformed(ActionEvent evt) {
        if(evt.getSource() == chkEmail){
            if(chkEmail.isSelected()){
                txtRecipients.setEnabled(true);
            }else{
                txtRecipients.setEnabled(false);
            }
        }
    }

    /**
     * Writes the settings; validation is done separately in actOnNext.
     */
    public void actOnOk() {
        performOperation();
    }
    /**
     * Nothing is written on cancel; the controls and staging fields are left as they are.
     */
    public void actOnCancel() {
    }

    public void actOnFinish() {
        performOperation();
    }

    /**
     * Restores the default values and the disabled state in the controls; it does not write
     * anything. Selecting the disabled button disables the field group through the item listeners
     * when the selection changes.
     */
    public void actOnReset() {
        bEnbl     = false;
        bShowError = false;
        poll    = 20;
        trigger = 100;
        error   = 90;
        warning = 80;
        txtRecipients.setText("");
        txtPollingInterval.setText(Integer.toString(poll));
        txtTriggerInterval.setText(Integer.toString(trigger));
        txtErrThreshold.setText(Integer.toString(error));
        txtWarnThreshold.setText(Integer.toString(warning));
        // The cluster checkbox returns to the last loaded cluster state rather than to a fixed
        // default.
        if(chkClusterState != null){
            if(nClusterState > 0){
                chkClusterState.setSelected(true);
            }else{
                chkClusterState.setSelected(false);
            }  
        }    
        rbtnCapacityDisabled.setSelected(true);
        chkEmail.setSelected(false);
    }

    /**
     * Replaces the volume used by later writes and lookups without reloading the controls.
     */
    public void setParentVolume( IData obj ) {
        object = obj;
    }

    public void actOnNext() {
        ValidateInput();
    }

	
    /**
     * Checks the controls in a fixed order and stops at the first problem, showing a warning and
     * setting bCapMonValidate to false; the caller reads the result through getValidated.
     */
    public void ValidateInput() {
        // Starts as success so that a run that passes every check leaves true.
        bCapMonValidate = true;
        String strError = "";
        JFrame parent = (JFrame)Environment.getParentFrame();
        // When monitoring is being turned off, only the AutoGrow rule is checked; the field values
        // are not validated.
        if ( !rbtnCapacityEnabled.isSelected() ) {
            
            CapMonCommon common_obj = CapMonCommon.getCapMonCommon();
            IData capmonobj         = common_obj.getCapMonObj(object);
            //if no capacity policy on volume, no check required; disabling is refused while AutoGrow is enabled
            if (capmonobj == null ) {
                bCapMonValidate = true;
                return;
            } else {
                VxPolicyManagerVolumeCapacityPolicy volMgr = new VxPolicyManagerVolumeCapacityPolicy(capmonobj);
                boolean AGEnabled = common_obj.isAutogrowEnabled(volMgr);
					
                // Disabling is refused while AutoGrow is on: the enabled button is selected again,
                // which also re-enables the fields through its listener.
                if(AGEnabled) {					                    
                    VOptionPane.showMessageDialog(this, FSCommon.resource.getText("AG_ERROR"),
                                                 FSCommon.resource.getText("ERROR_ID"),
                                                 VOptionPane.WARNING_MESSAGE);
                    rbtnCapacityEnabled.setSelected(true);
                    bCapMonValidate = false;
                    return;
                }
            }      
            bCapMonValidate = true;
            return;
        }            
        // Polling must be present, numeric and at least 20. Example: 15 is rejected with the
        // polling range message; 0 gets the "no polling" message.
        String str = txtPollingInterval.getText().trim();
        if ( str.length() < 1 ){
            strError = FSCommon.resource.getText("Capacity_NOPOLLING_ERROR");
            VOptionPane.showMessageDialog(parent, strError,
                                         FSCommon.resource.getText("WARNING_ID"),
		                                 VOptionPane.WARNING_MESSAGE);
            bCapMonValidate = false;
            return;
        }
        
        int nPollingVal = 0;
        int nMaxTrigVal = 0;
        int nCountErrVal= 0;
        int nCountWarVal= 0;

        try {
            nPollingVal = new Integer(str).intValue();
            if ( nPollingVal == 0 ) {
                strError = FSCommon.resource.getText("Capacity_NOPOLLING_ERROR");
                VOptionPane.showMessageDialog(parent, strError,
                                             FSCommon.resource.getText("WARNING_ID"),
		                                     VOptionPane.WARNING_MESSAGE);
                bCapMonValidate = false;
                return;
            } else if (nPollingVal < 20) {
                strError = FSCommon.resource.getText("Capacity_POLLING_ERROR");
                VOptionPane.showMessageDialog(parent, strError,
                                             FSCommon.resource.getText("WARNING_ID"),
		                                     VOptionPane.WARNING_MESSAGE);
                bCapMonValidate = false;
                return;
            }    
        } catch (Exception e) {
            strError = FSCommon.resource.getText("Capacity_INVALID_POLLING_ERROR");
            VOptionPane.showMessageDialog(parent, strError,
                                         FSCommon.resource.getText("WARNING_ID"),
		                                 VOptionPane.WARNING_MESSAGE);
            bCapMonValidate = false;
            return;
        }	
    
        // The trigger interval must be numeric and not smaller than the polling interval. Example:
        // polling 60 with trigger 30 is rejected because 60 > 30; polling 60 with trigger 60
        // passes.
        str = txtTriggerInterval.getText().trim();
        try {
            nMaxTrigVal = new Integer(str).intValue();
            if ( str.length() < 1 ){
                strError = FSCommon.resource.getText("Capacity_INCORRECT_MT_ERROR");
                VOptionPane.showMessageDialog(parent, strError,
                                             FSCommon.resource.getText("WARNING_ID"),
		                                     VOptionPane.WARNING_MESSAGE);
                bCapMonValidate = false;
                return;
            } else {
                
                if ( nPollingVal > nMaxTrigVal ) {
                    strError = FSCommon.resource.getText("Capacity_INCORRECT_MT_ERROR");
                    VOptionPane.showMessageDialog(parent, strError,
                                                 FSCommon.resource.getText("WARNING_ID"),
		                                         VOptionPane.WARNING_MESSAGE);
                    bCapMonValidate = false;
                    return;
                }
            }
        } catch ( Exception e ) {
            strError = FSCommon.resource.getText("Capacity_INVALID_MT_ERROR");
            VOptionPane.showMessageDialog(parent, strError,
                                         FSCommon.resource.getText("WARNING_ID"),
		                                 VOptionPane.WARNING_MESSAGE);
            bCapMonValidate = false;
            return;
        }        		

        str = txtErrThreshold.getText().trim();
        if ( str.length() < 1 ) {
            strError = FSCommon.resource.getText("Capacity_NOTRESHERROR_ERROR");
            VOptionPane.showMessageDialog(parent, strError,
                                         FSCommon.resource.getText("WARNING_ID"),
		                                 VOptionPane.WARNING_MESSAGE);
            bCapMonValidate = false;
            return;
        }
    
        try {
            nCountErrVal = new Integer(str).intValue();
            // The error threshold must lie between 1 and 100 inclusive.
            if ( nCountErrVal < 1 || nCountErrVal > 100 ) {
                strError = FSCommon.resource.getText("Capacity_TRESHERROR_ERROR");
                VOptionPane.showMessageDialog(parent, strError,
                                             FSCommon.resource.getText("WARNING_ID"),
		                                     VOptionPane.WARNING_MESSAGE);
                bCapMonValidate = false;
                return;
            }
        } catch ( Exception exc ) {
            strError = FSCommon.resource.getText("Capacity_INVALID_TRESHERROR_ERROR");
            VOptionPane.showMessageDialog(parent, strError,
                                         FSCommon.resource.getText("WARNING_ID"),
		                                 VOptionPane.WARNING_MESSAGE);
            bCapMonValidate = false;
            return;
        }

        str = txtWarnThreshold.getText().trim();
        if ( str.length() < 1 ) {
            strError = FSCommon.resource.getText("Capacity_NOTRESHWARN_ERROR");
            VOptionPane.showMessageDialog(parent, strError,
                                         FSCommon.resource.getText("WARNING_ID"),
		                                 VOptionPane.WARNING_MESSAGE);
            bCapMonValidate = false;
            return;
        }    

        try {
            nCountWarVal = new Integer(str).intValue();
            // The warning threshold must lie between 1 and 100 and be strictly below the error
            // threshold. Example: error 90 with warning 90 is rejected; warning 80 passes.
            if ( nCountWarVal < 1 || nCountWarVal > 100 ) {
                strError = FSCommon.resource.getText("Capacity_TRESHWARN_ERROR");
                VOptionPane.showMessageDialog(parent, strError,
                                             FSCommon.resource.getText("WARNING_ID"),
		                                     VOptionPane.WARNING_MESSAGE);
                bCapMonValidate = false;
                return;
            } else if ( nCountWarVal >= nCountErrVal ) {
                strError = FSCommon.resource.getText("Capacity_INCORRECT_TW_ERROR");
                VOptionPane.showMessageDialog(parent, strError,
                                             FSCommon.resource.getText("WARNING_ID"),
		                                     VOptionPane.WARNING_MESSAGE);
                bCapMonValidate = false;
                return;
            }
        } catch ( Exception exc ) {
            strError = FSCommon.resource.getText("Capacity_INVALID_TRESHWARN_ERROR");
            VOptionPane.showMessageDialog(parent, strError,
                                         FSCommon.resource.getText("WARNING_ID"),
		                                 VOptionPane.WARNING_MESSAGE);
            bCapMonValidate = false;
            return;
        }
        
        // E-mail needs a complete SMTP setup and a recipient text that contains an '@'. A missing
        // SMTP setup also unchecks e-mail and clears the recipients.
        if(chkEmail.isSelected()){
                    
            boolean isSMTP = isSMTP();            
            if(!isSMTP){
                VOptionPane.showMessageDialog(this, FSCommon.resource.getText("SMTP_ERROR"),
                                FSCommon.resource.getText("ERROR_ID"),VOptionPane.WARNING_MESSAGE);
                chkEmail.setSelected(false);
                txtRecipients.setText("");
                bCapMonValidate = false;
                return;
            }
            String sRecipients = txtRecipients.getText();
            // Only the presence of an '@' is checked; the text is not otherwise parsed.
            if(sRecipients.length() > 0 && sRecipients.indexOf('@') != -1){
                //nothing to be done
            } else {
                VOptionPane.showMessageDialog(this,  FSCommon.resource.getText("SPECIFY_RECIPIENTS"),
					        FSCommon.resource.getText("ERROR_ID"),VOptionPane.WARNING_MESSAGE);
                bCapMonValidate = false;
                return;                
            }
        }
    }

    /**
     * True only when the SMTP object yields a non-empty server, port, sender name and sender
     * address; the first empty value returns false.
     */
    public boolean isSMTP(){
        // With no SMTP object, null is passed on to the getters below.
        IData smptObj = common_obj.getSMTPObj(object);
        
        VxPolicyManagerSmtpUser smtpUser = null;
        if(smptObj == null){
            smtpUser = null;
        } else {
            smtpUser = new VxPolicyManagerSmtpUser(smptObj);
        }
        String server = common_obj.getSmtpServer(smtpUser);
        if (server.length() ==0){
            return false;
        }
        
        String port = common_obj.getServerPort(smtpUser);
        if (port.length() ==0){
            return false;
        }

        String sender = common_obj.getSender(smtpUser);
        if (sender.length() ==0){
            return false;
        }

        String addr = common_obj.getSenderAddress(smtpUser);
        if (addr.length() ==0){
            return false;
        }

        return true;
    }

    /**
     * Reads the radio selection directly, so it reflects unsaved changes.
     */
    public boolean getCapacityMonEnable() {
        return rbtnCapacityEnabled.isSelected();
    }

    /**
     * The text getters return the trimmed field text as typed, whether or not it has been
     * validated.
     */
    public String getPollingInterval() {
        return txtPollingInterval.getText().trim();
    }

    public String getTriggerInterval() {
        return txtTriggerInterval.getText().trim();
    }

    public String getErrThreshold() {
        return txtErrThreshold.getText().trim();
    }

    public String getWarnThreshold() {
        return txtWarnThreshold.getText().trim();
    }

    /**
     * Reports the last ValidateInput outcome; it stays true if validation has never run.
     */
    public boolean getValidated() {
        return bCapMonValidate;
    }

}
