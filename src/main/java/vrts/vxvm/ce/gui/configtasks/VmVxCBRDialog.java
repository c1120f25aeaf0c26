/*
 * Edits the configuration backup settings of a VM object: an automatic-backup switch, the number
 * of copies to keep, the interval, and the automatic and manual backup paths. The constructor
 * builds the layout through buildContentPanel, then sends two VmMiscCBR queries with the set flag
 * off, one for the automatic settings and one for the manual path. It copies the returned
 * properties both into the widgets and into private fields, and those fields are the baseline that
 * resetAction restores. OK and Apply first run validateFields, and only if it passes they run
 * performOperation, which sends two VmMiscCBR writes built from the current widget values.
 */
package vrts.vxvm.ce.gui.configtasks;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmConfigDialog;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObject;
import vrts.util.resource.VLocalizedResource;

/**
 * Configuration dialog for VM Config objects
 */
public class VmVxCBRDialog
			extends VmConfigDialog {
	private static final long	serialVersionUID	= 1L;
	
    // Private member variables
	private VmObject object;
    /**
     * Two sub-panels are stacked in the work panel: topPanel holds the checkbox and the copies and
     * interval row, and directoryPanel holds the two path labels and fields.
     */
    private VContentPanel topPanel = new VContentPanel();
    private VContentPanel directoryPanel = new VContentPanel();

    private VoCheckBox chkAutomatic = new VoCheckBox(VxVmCommon.resource.getText("VmVxCBR_Automatic"));
    private VLabel lblNumberCopies = new VLabel(VxVmCommon.resource.getText("VmVxCBR_NUMBER_COPIES"));
    private VLabel lblInterval = new VLabel(VxVmCommon.resource.getText("VmVxCBR_INTERVAL"));
    private VLabel lblAutomatic = new VLabel(VxVmCommon.resource.getText("VmVxCBR_AUTOMATIC_LOCATION"));
    private VLabel lblManual= new VLabel(VxVmCommon.resource.getText("VmVxCBR_MANUAL_LOCATION"));
    /**
     * The copies field, the interval field and the automatic path field are enabled only while
     * chkAutomatic is selected; txtManual is never disabled by this class.
     */
    private VIntegerTextField txtCopies = new VIntegerTextField(null, 4) ;
    private javax.swing.JTextField txtAutomatic = new javax.swing.JTextField(70);
    private javax.swing.JTextField txtManual = new javax.swing.JTextField(70);
    
    /**
     * These hold the values from the constructor's query responses. If a property is missing, its
     * field keeps the default shown here, and resetAction writes that default back. For example, a
     * missing maxbackups resets the copies field to "0", which validateFields would then reject.
     */
    private boolean flagauto = false;
    private int maxbackups = 0;
    private int interval = 0;
    private String manualPath = "";
    private String autoPath = "";
    private VIntegerTextField txtInterval = new VIntegerTextField(null, 5);
    
    /**
     * validateFields accepts from 5 to 1024 copies inclusive, so 4 is rejected and 1024 passes.
     */
    private final static int MINCOPIES 	= 5; 	// number of backup copies to keep
    private final static int MAXCOPIES 	= 1024; // number of backup copies to keep
    
    /**
     * Both interval bounds are inclusive: 60 and 10080 pass, while 59 or 10081 fail.
     */
    private final static int MININTERVAL 	= 60; // 60 minutes
    private final static int MAXINTERVAL 	= 10080; // 1 week
    
    /**
     * The constructor for the dialog
     *
     * @param parent the parent frame
     * @param object the object upon which this dialog
     * editing is based
     *
     */
    public VmVxCBRDialog(VBaseFrame parent, VmObject object) {
        super(parent,
              true,
              "VmVxCBR_TITLE",
              object);
        VContentPanel work_panel = new VContentPanel();
        this.object = object;

        // The layout is built before the settings are loaded, so the checkbox item listener is
        // already registered when the checkbox state is set below.
        buildContentPanel(work_panel);
        
        VmMisc vmMiscObject = vrts.vxvm.util.objects2.VmObjectFactory.getMiscObject(this.object.getIData());
        OperationResponse opr = null;
        // The first query has the auto/manual flag on and the set flag off. An XError is only
        // logged and leaves opr null, so no widget is filled and the dialog opens with empty
        // fields and its defaults.
        try {
        	vrts.vxvm.util.objects2.VmMiscCBR vmCBRSetting = new vrts.vxvm.util.objects2.VmMiscCBR(vmMiscObject);
        	vmCBRSetting.setFlagAutoManual(true);
        	vmCBRSetting.setFlagSet(false);
        	opr = vmCBRSetting.doOperation();
        }  catch (XError e) {
        	Bug.log(e);
        }
        if (opr != null) {
	        PropertySet ps = new PropertySet();
	        ps = opr.getPropertySet(); 
	        Bug.rmitchell(this,ps.toString());
	        
	        // If flagauto is missing, the field stays false, so the checkbox stays clear and the
	        // dependent fields are disabled.
	        Property prop = ps.getProperty("flagauto");
	        if(prop != null){
	        	flagauto = ((Bool)prop.getValue()).booleanValue();
	        }
	        // The enabled state is set here directly as well as in the item listener, because the
	        // listener only fires when the selected state actually changes.
	        if(flagauto){
	        	chkAutomatic.setSelected(true);
	        	txtCopies.setEnabled(true);
	        	txtInterval.setEnabled(true);
	        	txtAutomatic.setEnabled(true);
	        } else{
	        	chkAutomatic.setSelected(false);
	        	txtCopies.setEnabled(false);
	        	txtInterval.setEnabled(false);
	        	txtAutomatic.setEnabled(false);
	        }	
	        
	        // Each property is optional; only a property that is present updates both its baseline
	        // field and its widget, and Uint32 values are narrowed with intValue.
	        prop = ps.getProperty("maxbackups");
	        if(prop != null){
	        	maxbackups = ((Uint32)prop.getValue()).intValue();
	        	txtCopies.setText(Integer.toString(maxbackups));
	        }
	        
	        prop = ps.getProperty("autopath");
	        if(prop != null){
	        	autoPath = prop.getValue().toString();
	        	txtAutomatic.setText(autoPath);
	        }
	        
	        prop = ps.getProperty("AutoInterval");
	        if(prop != null){
	        	interval = ((Uint32)prop.getValue()).intValue();
	        	txtInterval.setText(Integer.toString(interval));
	        }
        }
        
        // The second query uses the path-backup flag instead, and only its manualpath property is
        // read.
        try{
	    	vrts.vxvm.util.objects2.VmMiscCBR vmCBRSetting = new vrts.vxvm.util.objects2.VmMiscCBR(vmMiscObject);
	    	vmCBRSetting.setFlagPathBackup(true);
	    	vmCBRSetting.setFlagSet(false);
	        PropertySet ps = new PropertySet();
	        ps = vmCBRSetting.getInputPropertySet();
	        Bug.rmitchell(this,""+ps.toString());
	    	opr = vmCBRSetting.doOperation();
	    }  catch (XError e) {
	    	Bug.log(e);
	    }
	    if (opr != null) {
	        PropertySet ps = new PropertySet();
	        ps = opr.getPropertySet(); 
	        Bug.rmitchell(this,ps.toString());
	        
	        Property prop = ps.getProperty("manualpath");
	        if(prop != null){
	        	manualPath = prop.getValue().toString();
	        	txtManual.setText(manualPath);
	        }
	    }

	// Set the general info
	showGeneralInformation(true);
	setGeneralInformationText(VxVmCommon.resource.getText("VmVxCBR_GENINFO"));
	// The info message follows the checkbox: Info1 while automatic backup is on and Info2 while it
	// is off. The item listener keeps it in step after this.
	if(chkAutomatic.isSelected())
        setInfoMessage(VxVmCommon.resource.getText("VmVxCBRDialog_General_Info1"));
    else
        setInfoMessage(VxVmCommon.resource.getText("VmVxCBRDialog_General_Info2"));
        //
        // Initialize all the actions
        //
	    this.setVActionPanel(
	     new VActionPanel( true,     // pack action panel
			       false,    // Apply
	     		       true,    // OK/Cancel?
	     		       true,    // Help
	     		       false,    // Reset
	     		       true ));  // Conventional properties dialog?
    }

    /**
     * Helper method.  Maintains smaller constructor methods.
     * Builds construct of the dialog.
     *
     * @param work_panel the content panel
     */
    public final void buildContentPanel(VContentPanel work_panel) {
    	    	
        // The selection for Automatic transfer location
        chkAutomatic.addItemListener(new ItemListener() {
            // This runs on every change of the checkbox, including the setSelected calls in the
            // constructor and in resetAction, so resetting the checkbox also restores which fields
            // are enabled.
            public void itemStateChanged(ItemEvent evt) {
                if(chkAutomatic.isSelected()){
                    setInfoMessage(VxVmCommon.resource.getText("VmVxCBRDialog_General_Info1"));
                	txtCopies.setEnabled(true);
                	txtInterval.setEnabled(true);
                	txtAutomatic.setEnabled(true);
                }
                else{
                    setInfoMessage(VxVmCommon.resource.getText("VmVxCBRDialog_General_Info2"));
                	txtCopies.setEnabled(false);
                	txtInterval.setEnabled(false);
                	txtAutomatic.setEnabled(false);
                }
            }
        });
        // Row 0 holds the checkbox alone; row 1 places the copies label, copies field, interval
        // label and interval field in columns 0 to 3.
        int x = 0; int y = 0;

        topPanel.setConstraints(x, y, 1, 1, 0.0, 0.0,
			     GridBagConstraints.WEST,
			     GridBagConstraints.NONE,
			     VGuiGlobals.insets_5_5_5_5,0,0);
	    topPanel.add(chkAutomatic);
        y = y +1;

	    topPanel.setConstraints(x, y, 1, 1, 0.0, 0.0,
			     GridBagConstraints.WEST,
			     GridBagConstraints.NONE,
			     VGuiGlobals.insets_5_5_5_5,0,0);
	    topPanel.add(lblNumberCopies);

	    x = x+1;
	    topPanel.setConstraints(x, y, 1, 1, 0.0, 0.0,
			     GridBagConstraints.WEST,
			     GridBagConstraints.NONE,
			     VGuiGlobals.insets_5_5_5_5,0,0);
	    topPanel.add(txtCopies);

	    x = x+1;
	    topPanel.setConstraints(x, y, 1, 1, 0.0, 0.0,
			     GridBagConstraints.WEST,
			     GridBagConstraints.NONE,
			     VGuiGlobals.insets_5_5_5_5,0,0);
	    topPanel.add(lblInterval);

	    x = x+1;
	    topPanel.setConstraints(x, y, 1, 1, 0.0, 0.0,
			     GridBagConstraints.WEST,
			     GridBagConstraints.NONE,
			     VGuiGlobals.insets_5_5_5_5,0,0);
	    topPanel.add(txtInterval);

	    // A grid width of 0 equals GridBagConstraints.REMAINDER, so the top panel takes the rest
	    // of row 0 and the directory panel sits below it in row 1.
	    work_panel.setConstraints(0, 0, 0, 1, 0.0, 0.0,
	    GridBagConstraints.WEST,
			     GridBagConstraints.NONE,
			     VGuiGlobals.insets_5_5_5_5,0,0);
	    work_panel.add(topPanel);
	    
        // Construct the directory panel
        //
	    x = 0; y = 0;
	    // Directory rows 0 to 3 alternate label and field; the two path fields use HORIZONTAL fill
	    // so they stretch to the panel width.
	    directoryPanel.setConstraints(x, y, 1, 1, 0.0, 0.0,
			     GridBagConstraints.WEST,
			     GridBagConstraints.NONE,
			     new Insets(5,10,0,5),0,0);
	    directoryPanel.add(lblAutomatic);
	    
	    y = y +1;
	    directoryPanel.setConstraints(x, y, 1, 1, 0.0, 0.0,
			     GridBagConstraints.WEST,
			     GridBagConstraints.HORIZONTAL ,
			     new Insets(5,10,5,5),0,0);
	    directoryPanel.add(txtAutomatic);

	    y = y +1;
	    directoryPanel.setConstraints(x, y, 1, 1, 0.0, 0.0,
			     GridBagConstraints.WEST,
			     GridBagConstraints.NONE,
			     new Insets(5,10,0,5),0,0);
	    directoryPanel.add(lblManual);

	    y = y +1;
	    directoryPanel.setConstraints(x, y, 1, 1, 0.0, 0.0,
			     GridBagConstraints.WEST,
			     GridBagConstraints.HORIZONTAL,
			     new Insets(5,10,5,5),0,0);
	    directoryPanel.add(txtManual);
	    
	    work_panel.setConstraints(0, 1, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST,
			     GridBagConstraints.NONE,
			     VGuiGlobals.insets_5_5_5_5,0,0);
	    work_panel.add(directoryPanel);
        //Set up accessibility
	    
	    this.setVContentPanel(work_panel);

	    // Mnemonics and accessible texts use the same resource keys as the visible labels, and
	    // setLabelFor makes each label's mnemonic move focus to its field.
	    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmVxCBR_Automatic"), chkAutomatic);
        chkAutomatic.getAccessibleContext()
            .setAccessibleDescription(VxVmCommon.resource.getText("VmVxCBR_AUTOMATIC_DESCR"));
        
        lblNumberCopies.setLabelFor(txtCopies);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmVxCBR_NUMBER_COPIES"), lblNumberCopies);
        txtCopies.getAccessibleContext()
            .setAccessibleName(VxVmCommon.resource.getText("VmVxCBR_NUMBER_COPIES"));
        txtCopies.getAccessibleContext()
            .setAccessibleDescription(VxVmCommon.resource.getText("VmVxCBR_NUMBER_DESCR"));
        
        lblAutomatic.setLabelFor(txtAutomatic);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmVxCBR_AUTOMATIC_LOCATION"), lblAutomatic);
        lblAutomatic.getAccessibleContext()
            .setAccessibleDescription(VxVmCommon.resource.getText("VmVxCBR_AUTOMATIC_LOCATION_DESCR"));
        
        lblManual.setLabelFor(txtManual);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmVxCBR_MANUAL_LOCATION"), lblManual);
        lblManual.getAccessibleContext()
          .setAccessibleDescription(VxVmCommon.resource.getText("VmVxCBR_MANUAL_LOCATION_DESCR"));
    }
    
    /**
     * Stops at the first failed check without writing anything; otherwise both writes run before
     * the superclass step.
     */
    protected final void okAction(java.awt.event.ActionEvent e) {
	// 
	// Check user-entered data for validation
	// 
	boolean input_ok = validateFields();
	if (!input_ok)
	    return;
	
	// If performOperation fails, the error is shown and the dialog stays open.
	setWaitCursor(true);
	try {
	    performOperation();
	} catch (Exception e2) {
	    showError(e2);
	    return;
	}

	//
	// Let the superclass handle the rest
	//
	super.okAction(e);
	
	// Return the cursor to it's proper place	
	setWaitCursor(false);
    }

    
    protected final void cancelAction(java.awt.event.ActionEvent e) {
	super.cancelAction(e);
    }
    
    /**
     * Runs the same validation and write sequence as okAction, but ends with super.applyAction
     * instead of super.okAction.
     */
    protected final void applyAction(java.awt.event.ActionEvent e) {
	boolean input_ok = validateFields();
	if (!input_ok)
	    return;

	setWaitCursor(true);
	try {
	    performOperation();
	} catch (Exception e2) {
	    showError(e2);
	    return;
	}

	//
	// Let the superclass handle the rest
	//
	super.applyAction(e);
	
	// Return the cursor to it's proper place	
	setWaitCursor(false);
    }
    
    /**
     * Restores the widgets from the values loaded in the constructor, not from the last write, so
     * after an apply the baseline is still the settings the dialog opened with.
     */
    protected final void resetAction(java.awt.event.ActionEvent e) {
        chkAutomatic.setSelected(flagauto);
        txtAutomatic.setText(autoPath);
        txtManual.setText(manualPath);
        txtCopies.setText(Integer.toString(maxbackups));
        txtInterval.setText(Integer.toString(interval));
    }
    
    public final void helpAction(java.awt.event.ActionEvent e) {
            showHelpDocument("VxCBRDialog");
    }
    
    

    // Misc methods
    //
    
    /**
     * Validate user input
     */
    private boolean validateFields() {
    	// The checks run in a fixed order: copies, automatic path, manual path, interval. Each
    	// failure shows one warning and returns false at once, so the user sees at most one
    	// problem per click.
    	int 	numOfCopies = 0;
    	String 	txtAutoPath = null;
    	String 	txtManualPath = null;
    	int 	interval    = 0 ;
    	
    	// copies 	
        numOfCopies = (int) txtCopies.getValue();
        if(numOfCopies<MINCOPIES || numOfCopies>MAXCOPIES) {
            VOptionPane.showMessageDialog(this,
            		VxVmCommon.resource.getUMIMessage("VmVxCBR_COPY_ERROR",VLocalizedResource.WARNING),
            		VxVmCommon.resource.getText("PRODUCT_NAME"),
            		JOptionPane.WARNING_MESSAGE );
        	return false;
        }
        
    	//  Automatic location
    	txtAutoPath = txtAutomatic.getText() ;
        // Both paths must be 1 to 255 characters long. The automatic path is required even when
        // automatic backup is off and its field is disabled.
        if(txtAutoPath.length()<1  || txtAutoPath.length()>255    ) {
            VOptionPane.showMessageDialog(this,
            		VxVmCommon.resource.getUMIMessage("VmVxCBR_AUTOMATIC_ERROR",VLocalizedResource.WARNING),
            		VxVmCommon.resource.getText("PRODUCT_NAME"),
            		JOptionPane.WARNING_MESSAGE );
        	return false;
        }
        
    	//  Manual
    	txtManualPath = txtManual.getText() ;
        if(txtManualPath.length()<1  || txtManualPath.length()>255    ) {
            VOptionPane.showMessageDialog(this,
            		VxVmCommon.resource.getUMIMessage("VmVxCBR_MANUAL_ERROR",VLocalizedResource.WARNING),
            		VxVmCommon.resource.getText("PRODUCT_NAME"),
            		JOptionPane.WARNING_MESSAGE );
        	return false;
        }
             
    	// interval
        interval = (int) txtInterval.getValue();
        if(interval<MININTERVAL || interval>MAXINTERVAL) {
            VOptionPane.showMessageDialog(this,
            		VxVmCommon.resource.getUMIMessage("VmVxCBR_INTERVAL_ERROR",VLocalizedResource.WARNING),
            		VxVmCommon.resource.getText("PRODUCT_NAME"),
            		JOptionPane.WARNING_MESSAGE );
        	return false;
        }
        return true;
    }
    
    
    /**
     * Shows a failure of performOperation to the user, after resetting the wait cursor.
     */
    private void showError(Exception e2) {
	// The wait cursor is cleared here because both callers return right after showError and skip
	// their own cursor reset.
	e2.printStackTrace();
	setWaitCursor(false);
	VOptionPane.showMessageDialog(this,
			e2.toString(),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.ERROR_MESSAGE );
    }
    
    /**
     * Two separate writes, one for the automatic settings and one for the manual path. A failure
     * in the first is logged and the second still runs; any failure is then thrown to the caller.
     */
    private void performOperation() throws Exception {
        // failure keeps the last XError caught, so if both writes fail only the second error is
        // thrown.
        OperationResponse opr = null;
        XError failure = null;
        try {
        	VmMisc vmMiscObject = vrts.vxvm.util.objects2.VmObjectFactory.getMiscObject(this.object.getIData());
        	vrts.vxvm.util.objects2.VmMiscCBR vmCBRSetting = new vrts.vxvm.util.objects2.VmMiscCBR(vmMiscObject);
        	// The first write turns on the auto/manual flag and the set flag. It carries the
        	// checkbox state, copies, interval and automatic path, all taken from the widgets that
        	// validateFields has already checked.
        	vmCBRSetting.setFlagAutoManual(true);
        	vmCBRSetting.setFlagSet(true);
        	vmCBRSetting.setFlagAuto(chkAutomatic.isSelected());
        	vmCBRSetting.setMaxBackups((int) txtCopies.getValue());
        	vmCBRSetting.setAutoInterval((int) txtInterval.getValue());
        	vmCBRSetting.setAutoPath(txtAutomatic.getText());
        	vmCBRSetting.setModifyFlags(15);
        	PropertySet ps = new PropertySet();
        	ps = vmCBRSetting.getInputPropertySet();
        	Bug.rmitchell(this,""+ps.toString());
        	opr = vmCBRSetting.doOperation();
            if (opr != null) {
    	        PropertySet ps1 = new PropertySet();
    	        ps1 = opr.getPropertySet(); 
    	        Bug.rmitchell(this, ""+ps1.toString());
            }
        } catch (XError e1) {
	    	Bug.log(e1);
	    	failure = e1;
	    }
        
        
        // The second write turns the auto/manual flag off and the path-backup flag on, and carries
        // only the manual path.
        try{
	    	VmMisc vmMiscObject = vrts.vxvm.util.objects2.VmObjectFactory.getMiscObject(this.object.getIData());
	    	vrts.vxvm.util.objects2.VmMiscCBR vmCBRSetting = new vrts.vxvm.util.objects2.VmMiscCBR(vmMiscObject);
	    	vmCBRSetting.setFlagSet(true);  // always set true
	    	vmCBRSetting.setFlagAutoManual(false);
	    	vmCBRSetting.setFlagPathBackup(true);
	    	vmCBRSetting.setManual(txtManual.getText());
	        PropertySet ps = new PropertySet();
	        ps = vmCBRSetting.getInputPropertySet();
	        Bug.rmitchell(this,""+ps.toString());
	    	opr = vmCBRSetting.doOperation();
            if (opr != null) {
    	        PropertySet ps1 = new PropertySet();
    	        ps1 = opr.getPropertySet(); 
    	        Bug.rmitchell(this, ""+ps1.toString());
            }
	    }  catch (XError e1) {
	    	Bug.log(e1);
	    	failure = e1;
	    }
        // The error is thrown only after both writes have been tried; okAction and applyAction
        // then show it and skip the superclass step.
        if (failure != null)
            throw failure;
    }
    

} // end VmVxCBRDialog
