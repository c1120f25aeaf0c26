/*
 * Builds a tabbed settings panel for system-wide volume manager options: hot relocation, snapshot
 * type, volume GUID recycling, SCSI-2 or SCSI-3 support, Smart Move and, on W2K8 hosts, Snap In.
 * The constructor reads each current value through a Get operation on one shared VmMisc object,
 * stores it in a field and sets the matching controls. Control events only refresh the info text
 * under each tab, and nothing is written until actOnOk or actOnApply calls performOperation. That
 * method compares each control with its stored value and sends a Set operation only for those that
 * differ. actOnReset restores the controls of the visible tab alone.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VInfoArea;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscHotRelocationGet;
import vrts.vxvm.util.objects2.VmMiscHotRelocationSet;
import vrts.vxvm.util.objects2.VmMiscRecyclingPolicyGet;
import vrts.vxvm.util.objects2.VmMiscRecyclingPolicySet;
import vrts.vxvm.util.objects2.VmMiscSCSISupportGet;
import vrts.vxvm.util.objects2.VmMiscSCSISupportSet;
import vrts.vxvm.util.objects2.VmMiscSmartMoveGet;
import vrts.vxvm.util.objects2.VmMiscSmartMoveSet;
import vrts.vxvm.util.objects2.VmMiscSnapInGet;
import vrts.vxvm.util.objects2.VmMiscSnapInSet;
import vrts.vxvm.util.objects2.VmMiscSnapTypeSet;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Acts as its own listener for every check box and radio button, so actionPerformed tells controls
 * apart by event source.
 */
public class SystemSettingsPanel extends JTabbedPane implements ActionListener {

	private static final long serialVersionUID = 1L;
	/**
	 * The object whose data handle selects the platform type and the VmMisc used for every Get and
	 * Set.
	 */
	private VmObject object;
	/**
	 * Holds 0 for off or the nonzero value read back; performOperation writes 2 for on, so after a
	 * successful apply the field is 0 or 2.
	 */
	private long lHotRelocation;
	/**
	 * 1 means VSS and 0 means VM snapshots, matching rbtnVssSnap's default selection when no
	 * policy is read.
	 */
	private long lSnapType = 1;
	/**
	 * Set only in the constructor; it decides whether the snap type tab exists, whether
	 * performOperation writes the snap type, and how actOnReset maps tab indices.
	 */
	boolean bSnapSelect = false;
	/**
	 * Bit mask in the form built by getRecyclingData: 0x01 recycle, 0x02 statistics, 0x04 check
	 * duplicates, 0x08 autofix duplicates.
	 */
	private int nReciclePolicy = 0;
	private VoCheckBox chkHotRelocation = new VoCheckBox(VxVmCommon.resource.getText("VmHotRelocation_MODE"));
	private VInfoArea hrInfoArea = new VInfoArea("");
	VoRadioButton rbtnVssSnap = new VoRadioButton(
			VxVmCommon.resource.getText("VSS_SNAP_ID"), true);
	VoRadioButton rbtnVmSnap = new VoRadioButton(
			VxVmCommon.resource.getText("VM_SNAP_ID"), false);
	ButtonGroup bg = new ButtonGroup();
    private VInfoArea snapInfoArea = new VInfoArea("");

    //controls for guid policy
    VoRadioButton rbtnNoRecycle = new VoRadioButton( VxVmCommon.resource.getText( "VOLGUID_NO_RECYCLE" ), true);
    VoRadioButton rbtnRecycle = new VoRadioButton( VxVmCommon.resource.getText( "VOLGUID_RECYCLE" ), true);
    ButtonGroup bgRG = new ButtonGroup();
    VoCheckBox chkStats = new VoCheckBox( VxVmCommon.resource.getText( "VOLGUID_STATS" ) );
    VoCheckBox chkCheckDup = new VoCheckBox( VxVmCommon.resource.getText( "VOLGUID_CHECK_DUP" ) );
    VoCheckBox chkAutofixDup = new VoCheckBox( VxVmCommon.resource.getText( "VOLGUID_AUTOFIX_DUP_GUIDS" ) );

    private VInfoArea recycleInfoArea = new VInfoArea( "" );
    
    //radio buttons for SCSI support
    VoRadioButton rbtnSCSI2 = new VoRadioButton( VxVmCommon.resource.getText( "SCSI2_SUPPORT" ), true);
    VoRadioButton rbtnSCSI3 = new VoRadioButton( VxVmCommon.resource.getText( "SCSI3_SUPPORT" ), false);
    ButtonGroup bgSCSI = new ButtonGroup();
    /**
     * 0 for SCSI-2, 1 for SCSI-3; stays 1 when the Get yields nothing, which selects SCSI-3.
     */
    int nSCSI = 1;
    private VInfoArea scsiInfoArea = new VInfoArea( VxVmCommon.resource.getText( "SCSI_INFO" ) );
    
    //checkbox for Smart Move support on/off
    private int nSmartMove;
	private VoCheckBox chkSmartMove = new VoCheckBox(VxVmCommon.resource.getText("SmartMove_MODE"));
	private VInfoArea smInfoArea = new VInfoArea("");
	    
	/**
	 * True when the DMDisabled property read back is true; it is only read or written when
	 * misc.isW2K8() holds.
	 */
	private boolean bSnapIn;
	private VoCheckBox chkSnapIn = new VoCheckBox(VxVmCommon.resource.getText("SnapIn_MODE"));
	private VInfoArea snapinInfoArea = new VInfoArea("");
    
    /**
     * Shared by every Get and Set operation, so it is assigned in the constructor before any tab
     * is built.
     */
    VmMisc misc;
    
    /**
     * Reads each setting and builds its tab in a fixed order, which actOnReset relies on; a Get
     * that fails or lacks its property leaves that setting's default in place.
     */
    public SystemSettingsPanel(VmObject object) {
		
		OperationResponse response = null;
		this.object = object;
        // Any platform type above PLATFORM_WIN32 gets the snap type tab.
        if (VxVmCommon.getPlatformType( this.object.getIData() ) > VxVmCommon.PLATFORM_WIN32)
            bSnapSelect = true;
        misc = VmObjectFactory.getMiscObject(this.object.getIData());

        // Hot Relocation Tab
        JPanel hrPanel = new JPanel(new BorderLayout());
        // Check if Hot Relocation mode is ON (Flag = 2) or OFF (Flag = 0)
        lHotRelocation = 0;
		try {
			// A failed Get is logged and leaves response null, so lHotRelocation stays 0 and the
			// box starts unchecked.
			response = new VmMiscHotRelocationGet(misc).doOperation();
		} catch (XError e1) {
			Bug.log(e1);
		}
		if (response != null) {
			PropertySet ps = new PropertySet();
			ps = response.getPropertySet();
			// The property value is cast to Int32, and any nonzero value checks the box.
			Property prop = ps.getProperty("hot_relocation_policy");
			if (prop != null)
				lHotRelocation = ((Int32) prop.getValue()).intValue();
		}
        if (lHotRelocation == 0) {
			chkHotRelocation.setSelected(false);
		} else {
			chkHotRelocation.setSelected(true);
		}
		chkHotRelocation.addActionListener(this);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("VmHotRelocation_MODE"), chkHotRelocation);
		chkHotRelocation.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("VmHotRelocation_MODE_DESCR"));

		hrPanel.add(chkHotRelocation, BorderLayout.CENTER);
        hrPanel.add(hrInfoArea, BorderLayout.SOUTH);
        add(hrPanel, VxVmCommon.resource.getText("HotRelocationPanel_TITLE"));

        //Snap Type Tab for VM
        if (bSnapSelect) {
            JPanel snapTypePanel = new JPanel(new BorderLayout());
            bg.add(rbtnVssSnap);
            bg.add(rbtnVmSnap);
            // A policy of 0 selects VM and 1 selects VSS; any other value keeps the VSS button's
            // constructed selection.
            lSnapType = misc.getSnapPolicy();
            if ( lSnapType == 0 ) {
            	rbtnVmSnap.setSelected(true);
            } else if (lSnapType == 1) {
            	rbtnVssSnap.setSelected(true);
            }
            rbtnVssSnap.addActionListener(this);
    		rbtnVmSnap.addActionListener(this);
    		
    		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
    				.getMnemonic("VSS_SNAP_ID"), rbtnVssSnap);
    		rbtnVssSnap.getAccessibleContext().setAccessibleDescription(
    				VxVmCommon.resource.getText("VSS_SNAP_ID"));
    		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
    				.getMnemonic("VM_SNAP_ID"), rbtnVmSnap);
    		rbtnVmSnap.getAccessibleContext().setAccessibleDescription(
    				VxVmCommon.resource.getText("VM_SNAP_ID"));
    		
            JPanel snapRadioPanel = new JPanel( new GridBagLayout() );
    		snapRadioPanel.setLayout( new GridBagLayout() );
    		snapRadioPanel.add( rbtnVssSnap,
    				new GridBagConstraints( 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 20, 0, 0, 0 ), 0, 0 ) );
    		snapRadioPanel.add( rbtnVmSnap,
    				new GridBagConstraints( 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 0, 20 ), 0, 0 ) );    
    		
            snapTypePanel.add(snapRadioPanel, BorderLayout.CENTER);
            snapTypePanel.add(snapInfoArea, BorderLayout.SOUTH);
            // Added second, between hot relocation and recycling; actOnReset depends on this
            // position.
            add(snapTypePanel, VxVmCommon.resource
                    .getText("SnapTypePanel_TITLE"));
        }

        //Guid recycling panel
        bgRG.add( rbtnNoRecycle );
        bgRG.add( rbtnRecycle );
        JPanel recyclePanel = new JPanel(new BorderLayout()); // to contain sub Panels
        
    	try {
    		response = new VmMiscRecyclingPolicyGet(misc).doOperation();
    	} catch (XError e) {
    		Bug.log(e);
    	}
    	if (response != null) {
    		PropertySet ps = new PropertySet();
    		ps = response.getPropertySet();
    		// Read as Uint32 and decoded by setRecyclingData; if the property is missing,
    		// nReciclePolicy stays 0 and no recycling is shown.
    		Property prop = ps.getProperty("guid recycling policy");
    		if (prop != null)
    			nReciclePolicy = ((Uint32) prop.getValue()).intValue();
    	}
    	setRecyclingData( nReciclePolicy );
    	rbtnNoRecycle.addActionListener( this );
    	rbtnRecycle.addActionListener( this );
    	chkStats.addActionListener( this );
    	chkCheckDup.addActionListener( this );
    	chkAutofixDup.addActionListener( this );
        
        JPanel recycleOptionsPanel = new JPanel( new GridBagLayout() );  
        recycleOptionsPanel.setLayout( new GridBagLayout() );
        recycleOptionsPanel.add( rbtnNoRecycle,
        		new GridBagConstraints( 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 10, 0, 0, 0 ), 0, 0 ) );
        recycleOptionsPanel.add( rbtnRecycle,
        		new GridBagConstraints( 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 10, 0, 0, 0 ), 0, 0 ) );
        recycleOptionsPanel.add( chkStats,
        		new GridBagConstraints( 0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 5, 15, 0, 0 ), 0, 0 ) );
        recycleOptionsPanel.add( chkCheckDup,
        		new GridBagConstraints( 0, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 5, 15, 0, 0 ), 0, 0 ) );
        // Autofix has no left indent, unlike statistics and check duplicates, and
        // setRecyclingEnable never disables it.
        recycleOptionsPanel.add( chkAutofixDup,
        		new GridBagConstraints( 0, 4, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 20, 0, 0, 0 ), 0, 0 ) );
        
        recyclePanel.add( recycleOptionsPanel, BorderLayout.CENTER );
        recyclePanel.add( recycleInfoArea, BorderLayout.SOUTH );
        add(recyclePanel, VxVmCommon.resource.getText("GUIDReciclePanel_TITLE"));
        
        //SCSI Support Tab
        JPanel scsiPanel = new JPanel(new BorderLayout());
        JPanel scsiRadioPanel = new JPanel( new GridBagLayout() );
        bgSCSI.add(rbtnSCSI2);
        bgSCSI.add(rbtnSCSI3);
        OperationResponse settingResponse = null;
        try {
    		// Errors from this Get are dropped without logging; with no response nSCSI keeps 1 and
    		// SCSI-3 is selected.
    		settingResponse = new VmMiscSCSISupportGet(misc).doOperation();
    	} catch (XError e) {}
        if (settingResponse != null) {
    		PropertySet ps = new PropertySet();
    		ps = settingResponse.getPropertySet();
    		Property prop = ps.getProperty("SupportSCSI3");
    		if (prop != null)
    			nSCSI = ((Int32) prop.getValue()).intValue();
    	}
        
        // A value other than 0 or 1 selects neither button here, leaving rbtnSCSI2's constructed
        // selection.
        if (nSCSI == 0) {
        	rbtnSCSI2.setSelected(true);
        } else if (nSCSI == 1) {
        	rbtnSCSI3.setSelected(true);
        }
             
        //setting mnemonics,description for scsi tab
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("SCSI2_SUPPORT"), rbtnSCSI2);
		rbtnSCSI2.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("SCSI2_SUPPORT_DESCR"));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("SCSI3_SUPPORT"), rbtnSCSI3);
		rbtnSCSI3.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("SCSI3_SUPPORT_DESCR"));
        
        scsiRadioPanel.setLayout( new GridBagLayout() );
        scsiRadioPanel.add( rbtnSCSI2,
        		new GridBagConstraints( 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 20, 0, 0, 0 ), 0, 0 ) );
        scsiRadioPanel.add( rbtnSCSI3,
        		new GridBagConstraints( 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 0, 20 ), 0, 0 ) );    
        
        scsiPanel.add(scsiRadioPanel, BorderLayout.CENTER);
        scsiPanel.add(scsiInfoArea, BorderLayout.SOUTH);
        add(scsiPanel, VxVmCommon.resource.getText("SCSI_TITLE"));
                
        // Smart Move TAB
        JPanel smartMovePanel = new JPanel(new BorderLayout());
        // Smart Move starts checked unless an EnableSmartMove property of 0 is found.
        nSmartMove = 1;  //enabled by default
        try {
    		settingResponse = new VmMiscSmartMoveGet(misc).doOperation();
    	} catch (XError e1) {
    		Bug.log(e1);
    	}
        if (settingResponse != null) {
    		PropertySet ps = new PropertySet();
    		ps = settingResponse.getPropertySet();
    		Property prop = ps.getProperty("EnableSmartMove");
    		if (prop != null)
    			nSmartMove = ((Int32) prop.getValue()).intValue();
    	}   
        
        if (nSmartMove == 0) {
        	chkSmartMove.setSelected(false);
		} else {
			chkSmartMove.setSelected(true);
		}
        chkSmartMove.addActionListener(this);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("SmartMove_MODE"), chkSmartMove);
		chkSmartMove.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("SmartMove_MODE_DESCR"));

		smartMovePanel.add(chkSmartMove, BorderLayout.CENTER);
        smartMovePanel.add(smInfoArea, BorderLayout.SOUTH);
        add(smartMovePanel, VxVmCommon.resource.getText("SmartMovePanel_TITLE"));
        
        // Snap In section
        // W2K8 specific, Add Snap In support to disable DM creation
        if (misc.isW2K8()) {
	        JPanel snapInPanel = new JPanel(new BorderLayout());
	        bSnapIn = false;  //disabled by default
	        try {
	    		settingResponse = new VmMiscSnapInGet(misc).doOperation();
	    	} catch (XError e) {}
	        if (settingResponse != null) {
	    		PropertySet ps = new PropertySet();
	    		ps = settingResponse.getPropertySet();
	    		Property prop = ps.getProperty("DMDisabled");
	    		if (prop != null)
	    			bSnapIn = ((Bool) prop.getValue()).booleanValue();
	    	}   
	        chkSnapIn.setSelected(bSnapIn);
	        
	        chkSnapIn.addActionListener(this);
	        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
					.getMnemonic("SnapIn_MODE"), chkSnapIn);
			chkSnapIn.getAccessibleContext().setAccessibleDescription(
					VxVmCommon.resource.getText("SnapIn_MODE_DESCR"));
	
			snapInPanel.add(chkSnapIn, BorderLayout.CENTER);
	        snapInPanel.add(snapinInfoArea, BorderLayout.SOUTH);
	        add(snapInPanel, VxVmCommon.resource.getText("SnapIn_TITLE"));
	        // Called here, not with the other info updates below, because snapinInfoArea is only
	        // added on W2K8.
	        updateSnapInInfoMessage();
        }  
                
        // Write setting info messages
        updateHRInfoMessage();
        updateSMInfoMessage();
        // Runs even without the snap type tab; the message then goes to an info area that is never
        // added to the panel.
        updateSnapInfoMessage();
        // The recycle tab's first message follows the radio button chosen by setRecyclingData.
        String helpString = VxVmCommon.resource.getText( "VOLGUID_NO_RECYCLE_INFO" );
        if (rbtnRecycle.isSelected())
        	helpString = VxVmCommon.resource.getText( "VOLGUID_RECYCLE_INFO" );
        updateRecycleInfoMessage(helpString);
        
        // Set Mnemonics
        MnemonicUtil.setMnemonicToControl( 
        		VxVmCommon.resource.getMnemonic( "VOLGUID_NO_RECYCLE" ), rbtnNoRecycle );
        rbtnNoRecycle.getAccessibleContext().setAccessibleDescription( VxVmCommon.resource.getText( "VOLGUID_NO_RECYCLE" ) );
        MnemonicUtil.setMnemonicToControl( 
        		VxVmCommon.resource.getMnemonic( "VOLGUID_RECYCLE" ), rbtnRecycle );
        rbtnRecycle.getAccessibleContext().setAccessibleDescription( VxVmCommon.resource.getText( "VOLGUID_RECYCLE" ) );
        MnemonicUtil.setMnemonicToControl( 
        		VxVmCommon.resource.getMnemonic( "VOLGUID_STATS" ), chkStats );
        chkStats.getAccessibleContext().setAccessibleDescription( VxVmCommon.resource.getText( "VOLGUID_STATS" ) );
        MnemonicUtil.setMnemonicToControl( 
        		VxVmCommon.resource.getMnemonic( "VOLGUID_CHECK_DUP" ), chkCheckDup );
        chkCheckDup.getAccessibleContext().setAccessibleDescription( VxVmCommon.resource.getText( "VOLGUID_CHECK_DUP" ) );
        MnemonicUtil.setMnemonicToControl( 
        		VxVmCommon.resource.getMnemonic( "VOLGUID_AUTOFIX_DUP_GUIDS" ), chkAutofixDup );
        chkAutofixDup.getAccessibleContext().setAccessibleDescription( VxVmCommon.resource.getText( "VOLGUID_AUTOFIX_DUP_GUIDS" ) );
		}

	/**
	 * Each branch checks the source independently; the recycling branches also require the control
	 * to be selected, so unchecking statistics, check duplicates or autofix leaves the previous
	 * message in place.
	 */
	public void actionPerformed(ActionEvent evt) {
		if (evt.getSource().equals(chkHotRelocation)) {
			if (chkHotRelocation.isSelected()) {
				// Shown only when hot relocation is switched on, as a modal message with no parent
				// window.
				JOptionPane.showMessageDialog(null, VxVmCommon.resource
						.getText("VmHotRelocation_Site_Aware_Info"));
			}
			updateHRInfoMessage();
		}

		if (evt.getSource().equals(rbtnVssSnap)) {
			updateSnapInfoMessage();
		}
		
		if (evt.getSource().equals(rbtnVmSnap)) {
			updateSnapInfoMessage();
		}
		
		// Choosing no recycling clears and disables statistics and check duplicates through
		// setRecyclingEnable, while autofix keeps its state.
		if ( evt.getSource().equals( rbtnNoRecycle ) && rbtnNoRecycle.isSelected() ) {
			setRecyclingEnable( false );
			updateRecycleInfoMessage( VxVmCommon.resource.getText( "VOLGUID_NO_RECYCLE_INFO" ) );
		}
		
		if ( evt.getSource().equals( rbtnRecycle ) && rbtnRecycle.isSelected() ) {
			setRecyclingEnable( true );
			updateRecycleInfoMessage( VxVmCommon.resource.getText( "VOLGUID_RECYCLE_INFO" ) );
		}
		
		if ( evt.getSource().equals( chkStats ) && chkStats.isSelected() ) {
			updateRecycleInfoMessage( VxVmCommon.resource.getText( "VOLGUID_STATS_INFO" ) );
		}
		
		if ( evt.getSource().equals( chkCheckDup ) && chkCheckDup.isSelected() ) {
			updateRecycleInfoMessage( VxVmCommon.resource.getText( "VOLGUID_CHECK_DUP_INFO" ) );
		}
		
		if ( evt.getSource().equals( chkAutofixDup ) && chkAutofixDup.isSelected() ) {
			updateRecycleInfoMessage( VxVmCommon.resource.getText( "VOLGUID_AUTOFIX_DUP_GUIDS_INFO" ) );
		}
		
		if ( evt.getSource().equals( chkSmartMove ) ) {
			updateSMInfoMessage();
		}
		
		if ( evt.getSource().equals( chkSnapIn ) ) {
			updateSnapInInfoMessage();
		}

	}

	/**
	 * The text follows the check box state, so the same call serves construction and each toggle.
	 */
	private void updateHRInfoMessage() {
		hrInfoArea.clearMessage();
		if (chkHotRelocation.isSelected()) {
			hrInfoArea.setInfoMessage(VxVmCommon.resource
					.getText("VmHotRelocation_ON_INFO"));
		} else {
			hrInfoArea.setInfoMessage(VxVmCommon.resource
					.getText("VmHotRelocation_OFF_INFO"));
		}
	}
	
	/**
	 * Clears first so only the newest message shows.
	 */
	private void updateRecycleInfoMessage( String sMsg ) {
		recycleInfoArea.clearMessage();
		recycleInfoArea.setInfoMessage( sMsg );
	}

	/**
	 * The two checks are independent; since the buttons share one group, at most one is selected.
	 */
	private void updateSnapInfoMessage() {
		snapInfoArea.clearMessage();
		if (rbtnVssSnap.isSelected()) {
				snapInfoArea.setInfoMessage(VxVmCommon.resource.getText("VSS_SNAP_INFO"));
		}
		if (rbtnVmSnap.isSelected()) {
				snapInfoArea.setInfoMessage(VxVmCommon.resource.getText("VM_SNAP_INFO"));
		}
	}
	
	private void updateSMInfoMessage() {
		smInfoArea.clearMessage();
		if (chkSmartMove.isSelected()) {
			smInfoArea.setInfoMessage(VxVmCommon.resource.getText("SmartMove_ON_INFO"));
		} else {
			smInfoArea.setInfoMessage(VxVmCommon.resource.getText("SmartMove_OFF_INFO"));
		}
	}
	
	private void updateSnapInInfoMessage() {
		snapinInfoArea.clearMessage();
		if (chkSnapIn.isSelected()) {
			snapinInfoArea.setInfoMessage(VxVmCommon.resource.getText("SnapIn_ON_INFO"));
		} else {
			snapinInfoArea.setInfoMessage(VxVmCommon.resource.getText("SnapIn_OFF_INFO"));
		}
	}
	
	/**
	 * Adds one bit per selected control. Example: recycle, check duplicates and autofix give 0x01
	 * + 0x04 + 0x08 = 0x0D (13). No recycle contributes nothing, so no recycle with autofix gives
	 * 0x08.
	 */
	private int getRecyclingData() {
		int policy = 0;
		if ( rbtnNoRecycle.isSelected() ) {
			policy = 0;
		}
		if ( rbtnRecycle.isSelected() ) {
			policy += 0x01;
		}
		if ( chkStats.isSelected() ) {
			policy += 0x02;
		}
		if ( chkCheckDup.isSelected() ) {
			policy += 0x04;
		}
		if ( chkAutofixDup.isSelected() ) {
			policy += 0x08;
		}
		return policy;
	}
	
	/**
	 * Disabling also unchecks statistics and check duplicates, so with no recycle selected
	 * getRecyclingData cannot report those two bits.
	 */
	private void setRecyclingEnable( boolean bEnable ) {
		if ( !bEnable ) { // if No Recycle option is set then uncheck Statistics and check dup
			chkCheckDup.setSelected( false );
			chkStats.setSelected( false );
		}
		chkCheckDup.setEnabled( bEnable );
		chkStats.setEnabled( bEnable );
	}
	
	/**
	 * Starts from no recycling with every option cleared, then decodes. Masks the switch does not
	 * list, such as 0x02 or 0x06, keep that starting state apart from the autofix box.
	 */
	private void setRecyclingData( int policy ) {
		rbtnNoRecycle.setSelected( true );
		setRecyclingEnable( false );
		chkAutofixDup.setSelected( false );
		
		if ( policy == 0x08 ) {
			rbtnNoRecycle.setSelected( true );
			chkAutofixDup.setSelected( true );
			setRecyclingEnable( false );
		} else {
			// Autofix is bit 0x08, the highest bit in use. Example: 0x0D is at least 0x08, so
			// autofix is checked and 0x0D - 0x08 = 0x05 reaches the case that selects recycle with
			// check duplicates.
			if ( policy < 0x08 ) {
				chkAutofixDup.setSelected( false );
			} else {
				chkAutofixDup.setSelected( true );
				policy -= 0x08;
			}
			
			// Each recycle case enables the options before setting their check marks, so they end
			// up enabled and in the decoded state.
			switch ( policy ) {
			case 0x00: //No Recycle
				rbtnNoRecycle.setSelected( true );
				setRecyclingEnable( false );
				break;
			case 0x01: //Recycle
				rbtnRecycle.setSelected( true );
				setRecyclingEnable( true );
				chkCheckDup.setSelected( false );
				chkStats.setSelected( false );
				break;
			case 0x03: //Recycle, Statistics
				rbtnRecycle.setSelected( true );
				setRecyclingEnable( true );
				chkCheckDup.setSelected( false );
				chkStats.setSelected( true );
				break;
			case 0x05: //Recycle, Check Duplicate
				rbtnRecycle.setSelected( true );
				setRecyclingEnable( true );
				chkStats.setSelected( false );
				chkCheckDup.setSelected( true );
				break;
			case 0x07: //Recycle, Statistics, Check duplicate
				rbtnRecycle.setSelected( true );
				setRecyclingEnable( true );
				chkCheckDup.setSelected( true );
				chkStats.setSelected( true );
				break;
			default:
				break;
			}
			
		}
	}

	/**
	 * Each setting is sent only when the control differs from the value read in the constructor.
	 * Each stored value is updated once its setting has been sent.
	 */
	private void performOperation() {
		// Checked maps to 2 and unchecked to 0 before comparing with lHotRelocation.
		int nNewstate = 0;
		if (chkHotRelocation.isSelected()) {
			nNewstate = 2;
		}
		if (lHotRelocation != nNewstate) {
			// Switching on is sent at once; switching off needs confirmation first.
			if (!(nNewstate == 0)) {
				try {
					VmMiscHotRelocationSet hr = new VmMiscHotRelocationSet(
							misc);
					hr.setHotRelocationPolicy(nNewstate);
					hr.doOperation();
					// The field changes only after doOperation returns, so a Set that throws
					// XError keeps the old value and the next apply tries again.
					lHotRelocation = nNewstate;
				} catch (XError err) {
				}
			} else {
				// Declining returns from performOperation at once, so snap type, recycling, SCSI,
				// Smart Move and Snap In changes are not sent either.
				int val = VOptionPane
						.showConfirmationDialog(this, VxVmCommon.resource
								.getText("CONFIRM_ID"), VxVmCommon.resource
								.getText("VmHotRelocation_CONFIRM"), false,
								false);
				// 30000 is the confirmation dialog's OK result
				if (val == VOptionPane.YES_ANSWER) {
					try {
						VmMiscHotRelocationSet hr = new VmMiscHotRelocationSet(
								misc);
						hr.setHotRelocationPolicy(nNewstate);
						hr.doOperation();
						lHotRelocation = nNewstate;
					} catch (XError err) {
					}
				} else
					return;
			}
		}

		// for snap type policy
		if (bSnapSelect) {
			// VSS maps to 1 and VM to 0, the same encoding read from getSnapPolicy.
			int nNewSnapstate = 1;
			if (rbtnVssSnap.isSelected()) {
				nNewSnapstate = 1;
			} else {
				nNewSnapstate = 0;
			}
			if (lSnapType != nNewSnapstate) {
				// Any snap type change needs confirmation, and declining likewise skips every
				// later setting.
				int val = VOptionPane
						.showConfirmationDialog(this, VxVmCommon.resource
								.getText("CONFIRM_ID"), VxVmCommon.resource
								.getText("SnapType_CONFIRM"), false, false);
				if (val == VOptionPane.YES_ANSWER) {
					try {
						VmMiscSnapTypeSet st = new VmMiscSnapTypeSet(
								misc);
						st.setSnapType(nNewSnapstate);
						st.doOperation();
						lSnapType = nNewSnapstate;
					} catch (XError err) {
					}
				} else
					return;
			}
		}

		//for GUID recycling policy
		int nNewReciclestate = getRecyclingData();
		// The whole mask is sent as one value when any bit differs from the value read or last
		// sent.
		if ( nReciclePolicy != nNewReciclestate ) {
			try {
				VmMiscRecyclingPolicySet rp = new VmMiscRecyclingPolicySet( misc );
				rp.setRecyclingPolicy( nNewReciclestate );
				rp.doOperation();
				nReciclePolicy = nNewReciclestate;
			} catch ( XError err ) {}
		}
		
		//for SCSI Support policy
		int nNewSCSIstate = 0;
		if (rbtnSCSI2.isSelected()) {
			nNewSCSIstate = 0;
		}
		else {
			nNewSCSIstate = 1;			
		}
		
		// SCSI-2 sends 0 and SCSI-3 sends 1, with no confirmation asked.
		if ( nSCSI != nNewSCSIstate ) {
			try {
				VmMiscSCSISupportSet rp = new VmMiscSCSISupportSet( misc );
				rp.setSupportSCSI3( nNewSCSIstate );
				rp.doOperation();
				nSCSI = nNewSCSIstate;
			} catch ( XError err ) {}
		}
		
		//for Smart Move setting
		int nNewSMstate = 1;
		if (chkSmartMove.isSelected()) {
			nNewSMstate = 1;
		}
		else {
			nNewSMstate = 0;			
		}
		
		// As with the other settings, the stored field changes only after doOperation succeeds.
		if ( nSmartMove != nNewSMstate ) {
			try {
				VmMiscSmartMoveSet rp = new VmMiscSmartMoveSet( misc );
				rp.setSmartMove( nNewSMstate );
				rp.doOperation();
				nSmartMove = nNewSMstate;
			} catch ( XError err ) {}
		}
		
		//for Snap In setting (OS specific)
		if (misc.isW2K8()) {
			boolean nNewSnapInstate = false;
			if (chkSnapIn.isSelected()) {
				nNewSnapInstate = true;
			}
			else {
				nNewSnapInstate = false;			
			}
			
			// The boolean from the box is sent directly, not as an integer flag.
			if ( bSnapIn != nNewSnapInstate ) {
				try {
					VmMiscSnapInSet rp = new VmMiscSnapInSet( misc );
					rp.setSnapIn( nNewSnapInstate );
					rp.doOperation();
					bSnapIn = nNewSnapInstate;
				} catch ( XError err ) {}
			}
		}
	}

	/**
	 * OK - apply the changed settings
	 */
	public void actOnOk() {
		// OK and Apply run the same writes; a setting whose Set failed is tried again on the next
		// call because its stored value is unchanged.
		performOperation();
	}

	/**
	 * Apply Changes - apply the changed settings
	 */
	public void actOnApply() {
		performOperation();
	}

	/**
	 * Cancel - nothing to do
	 */
	public void actOnCancel() {

	}

	/**
	 * Reset - reset the settings of the selected tab
	 */
	public void actOnReset() {
		// Tab indices follow the order in which tabs are added in the constructor: hot relocation,
		// snap type, recycling, SCSI, Smart Move, then Snap In. Without the snap type tab, the
		// later tabs are moved up by one to match these numbers.
		int selectedIndex = getSelectedIndex();
		// Example: without the snap type tab, Smart Move is tab 3, which becomes 4 here; tab 0 is
		// not shifted.
		if ( !bSnapSelect && selectedIndex >= 1 )
			selectedIndex++;

		if ( selectedIndex == 0 ) {
			// Hot relocation resets to off, not to the stored value, and the info area is set
			// directly.
			chkHotRelocation.setSelected( false );
			hrInfoArea.setInfoMessage(VxVmCommon.resource.getText("VmHotRelocation_OFF_INFO"));
		}
		
		if ( selectedIndex == 1 ) {
			// Index 1 after mapping comes only from the snap type tab itself, which resets to VSS.
			rbtnVssSnap.setSelected( true );
			 snapInfoArea.setInfoMessage( VxVmCommon.resource.getText( "VSS_SNAP_INFO" ) );
		}
		
		if ( selectedIndex == 2 ) {
			// Resets to no recycling with autofix checked, the state that getRecyclingData reports
			// as 0x08.
			rbtnNoRecycle.setSelected( true );
			setRecyclingEnable( false );
			chkAutofixDup.setSelected( true );
			updateRecycleInfoMessage( VxVmCommon.resource.getText( "VOLGUID_NO_RECYCLE_INFO" ) );
		}
		
		if ( selectedIndex == 3 ) {
			// On W2K8, SCSI-3 is reselected only when the stored value is 1, and otherwise the
			// selection is kept; elsewhere SCSI-2 is selected. The SCSI info text is fixed, so
			// nothing is refreshed.
			if (misc.isW2K8()) {
				if ( nSCSI == 1 ) {
					rbtnSCSI3.setSelected( true );
				}
			} else {
				rbtnSCSI2.setSelected( true );
			}			
		}
		
		if ( selectedIndex == 4 ) {
			// Smart Move resets to the value read or last applied, not to a fixed default.
			if ( nSmartMove == 0 ) {
				chkSmartMove.setSelected( false );
			}
			else {
				chkSmartMove.setSelected( true );
			}
			updateSMInfoMessage();			
		}
		
		if ( selectedIndex == 5 ) {
			// Index 5 is reachable only when the W2K8 Snap In tab exists.
			chkSnapIn.setSelected( bSnapIn );
			updateSnapInInfoMessage();			
		}
		
	}

}
