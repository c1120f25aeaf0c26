package vrts.vxvm.ce.gui.configtasks;

import java.awt.GridBagConstraints;
import java.text.MessageFormat;

import javax.swing.JTabbedPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.TaskSettingsPanel;
import vrts.vxvm.ce.gui.widgets.VmConfigDialog;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Class that displays the Task Settings dialog.  It is
 * responsible for laying out all required items.  It is also responsible
 * for interacting with the TaskSettingsPanel.
 */
public class VmTaskThrottlingDialog
			extends VmConfigDialog {
	private static final long	serialVersionUID	= 1L;
	
	///
    /// private data
    ///
    private VmObject object ;
    TaskSettingsPanel taskPanel;
    /**
     * Placeholder only; the constructor replaces it with the value reported by the misc object
     * before any message is formatted.
     */
    int nMaxTtaskThrottling = 3000;
    /**
     * Help topic shown by helpAction; the tab listener switches it so Help follows the selected
     * tab.
     */
    private String helpText = "TaskThrottlingDialog" ;
    
    ///
    /// public methods
    ///

    /**
     * The constructor for the dialog
     *
     * @param parent the parent frame
     * @param object the object upon which this dialog
     * editing is based
     *
     */
    public VmTaskThrottlingDialog( VBaseFrame parent, VmObject object ) {
	super( parent,
               false,
	       "VmTaskSettings_TITLE",
	       object );
	
	this.object = object;
	this.taskPanel = new TaskSettingsPanel(this.object);
	VmMisc vmMiscObject = VmObjectFactory.getMiscObject(
			this.object.getIData());
	this.nMaxTtaskThrottling = vmMiscObject.getMaxTtaskThrottling();
	// The listener casts its event source to JTabbedPane, so it assumes the panel forwards tab
	// changes with the tabbed pane as source.
	taskPanel.addChangeListener(new javax.swing.event.ChangeListener(){
		public void stateChanged(javax.swing.event.ChangeEvent e) {
			
		    JTabbedPane pane = (JTabbedPane) e.getSource();
		    String str = VxVmCommon.resource.getText("VmTaskSettings_GENINFO");
		    // The maximum is passed as a string, so MessageFormat inserts it without locale digit
		    // grouping (3000 stays "3000", not "3,000").
		    Object[] arg = {Integer.toString(nMaxTtaskThrottling)} ;
		    str = MessageFormat.format(str, arg);// message formating
		    // Tab 1 uses a message with no placeholder and is not formatted; any other index
		    // beyond 0 and 1 keeps the formatted tab-0 text but leaves helpText unchanged.
		    if(pane.getSelectedIndex() == 1)  {//tab index is 0 based
		    	str = VxVmCommon.resource.getText("VmTaskSettings_THREAD_GENINFO");
		    	helpText = "StorageMigrationPerformTunIO" ;
		    } else if (pane.getSelectedIndex() == 0)	{
		    	str = VxVmCommon.resource.getText("VmTaskSettings_GENINFO");
		    	str = MessageFormat.format(str, arg);// message formating
		    	helpText = "TaskThrottlingDialog" ;
		    }
		    
			// update the info text when the tab pane changes
			showGeneralInformation(true);
			setGeneralInformationText(str);
		}});

	//
	// Set up the main window
	//
	VContentPanel work_panel = new VContentPanel();
	
	work_panel.setConstraints(0, 0, 1, 1, 0.0, 0.0,
				  GridBagConstraints.WEST,
				  GridBagConstraints.NONE,
				  VGuiGlobals.insets_5_0_0_0,0,0);

	work_panel.add(taskPanel);

	this.setVContentPanel( work_panel );

	//
	// Set up the buttons
	//
	this.setVActionPanel(
	     new VActionPanel( true,     // pack action panel
			       false,    // Apply
	     		       true,    // OK/Cancel?
	     		       true,    // Help
	     		       false,    // Reset
	     		       true ));  // Conventional properties dialog?

	// Set the general info
	String str = VxVmCommon.resource.getText("VmTaskSettings_GENINFO");
    // Same formatting as the tab listener, so the first text matches what tab 0 shows after
    // switching back.
    Object[] arg = {Integer.toString(this.nMaxTtaskThrottling)} ;
    str = MessageFormat.format(str, arg);// message formating
	showGeneralInformation(true);
	setGeneralInformationText(str);
	
    } //---------- end VmTaskThrottlingDialog() ----------

    /**
     * Overrides the superclass's okAction method.  Calls
     * taskPanel.actOnOk(), then calls the superclass implementation.
     */
    protected void okAction(java.awt.event.ActionEvent e) {
	// 
	// Check user-entered data for validation
	// 
    if (!this.taskPanel.checkValidation())
        return;

	// Validation has already passed here; actOnOk must run before super.okAction, which may close
	// the dialog.
	setWaitCursor(true);
	taskPanel.actOnOk();
	super.okAction(e);
	setWaitCursor(false);
    } //---------- end okAction() ----------

    /**
     * Overrides the superclass's cancelAction method.  Calls the
     * superclass's implementation.
     */
    protected void cancelAction(java.awt.event.ActionEvent e) {
	super.cancelAction(e);
    } //---------- end cancelAction() ----------

    /**
     * Overrides the superclass's applyAction method.  Calls
     * taskPanel.actOnOk(), then the superclass's okAction.
     */
    protected void applyAction(java.awt.event.ActionEvent e) {
    	
    	// 
		// Check user-entered data for validation
		// 
        if (!this.taskPanel.checkValidation())
            return;
	    // Apply routes to the superclass okAction, so it behaves like OK; the action panel is
	    // built with no Apply button.
	    setWaitCursor(true);
	    taskPanel.actOnOk();
	    super.okAction(e);
	    setWaitCursor(false);

    } //---------- end applyAction() ----------

    /**
     * Overrides the superclass's resetAction method.  Simply
     * calls taskPanel.actOnReset().
     */
    protected void resetAction(java.awt.event.ActionEvent e) {
        taskPanel.actOnReset();
    } //---------- end resetAction() ----------

    /**
     * Overrides the superclass's method.  Pops up the proper
     * help page.
     */
    public void helpAction(java.awt.event.ActionEvent e) {
	// helpText tracks the last tab selected, so this can open a different page than at
	// construction.
	showHelpDocument(helpText);
    } //---------- end helpAction() ----------

 } // end class VmTaskThrottlingDialog
