/*
 * Shows a non-modal notice about write caching, with a checkbox that decides whether the notice
 * should appear at startup. The constructor reads the stored choice from the shared preference map
 * VxVmCommon.vup under WriteCacheStartupShow, and shows the notice by default. It ends by making
 * the dialog visible, so constructing it is enough to display it. Each user toggle of the checkbox
 * is written straight back to that map.
 */
package vrts.vxvm.ce.gui.configtasks;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.preferences.VHashMap;
import vrts.common.preferences.VPreferences;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VInfoArea;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.vxvm.ce.VxVmCommon;

public class VmWriteCacheInfoDialog
			extends VDialog 
			implements ActionListener {
	
	private static final long	serialVersionUID	= 1L;
	
    ///
    /// private data
    ///
	 VoCheckBox		chkStartupShow	;
	 IData 			obj;
     /**
      * Set in the constructor from the user preferences, while the startup choice itself is read
      * and stored through VxVmCommon.vup.
      */
     VHashMap			vup	= null;
     /**
      * Defaults to true, so the notice counts as shown when no choice is stored or the shared map
      * is null.
      */
     boolean 			bShow = true ;
     private VInfoArea	hrInfoArea = new VInfoArea("") ;
     VoSeparator 		sep = new VoSeparator();  

    
    ///
    /// public methods
    ///

    /*-------------------------- Constructors  ---------------------------------*/
    public VmWriteCacheInfoDialog(VBaseFrame parent,
    					IData ds) {
	super(parent, 
		VxVmCommon.getLocalizedDialogTitle("WriteCacheInfoDialog_TITLE", ds), 
		false, false);	// non modal, set to not deferred
	
        // vup is always null at this point because its field initializer has already run, so the
        // lookup happens on every construction.
        if (vup == null) {
    	    vup = VPreferences.getUserPreferences(VxVmCommon.appname) ;
        }
        
	this.obj = ds;
    	VContentPanel work_panel = new VContentPanel();
    	JPanel  borderPanel = new JPanel(new BorderLayout());

        // Header
	 this.hrInfoArea.setWarningMessage(VxVmCommon.resource.getText("WriteCacheInfoDialog_INFO"));
	 this.hrInfoArea.hideSeparator();

	 if (VxVmCommon.vup != null)	{
			// The stored value is cast to Boolean; an absent key keeps the default of showing the
			// notice.
			Boolean bvalue = (Boolean) VxVmCommon.vup.get( "WriteCacheStartupShow"); 
			if (bvalue != null)
				this.bShow = bvalue.booleanValue();
			else
				this.bShow = true;
		}
    
	 // the checkbox
	 this.chkStartupShow = new VoCheckBox(VxVmCommon.resource.getText("WriteCacheInfoDialog_STARTUP_SHOW"));
        // Listening for action events means only user clicks are saved; the setSelected call below
        // does not fire an action event and writes nothing.
        this.chkStartupShow.addActionListener(this);
	 chkStartupShow.setSelected(this.bShow);
	 
	 // The notice sits at the top, the separator in the middle and the checkbox at the bottom of
	 // one BorderLayout panel.
	 borderPanel.add(this.hrInfoArea,BorderLayout.NORTH);
	 borderPanel.add(this.sep,BorderLayout.CENTER);
	 borderPanel.add(chkStartupShow, BorderLayout.SOUTH);
        work_panel.add(borderPanel);

	this.setVContentPanel(work_panel);

	VActionPanel vap = new VActionPanel(
                false,  // packActionPanel
                false,  // show apply action button
                false,  // else show OK button and Cancel button
                true,  // show Help button
                false,  // include reset button?
                true ); // conventional dialog?

	// The cancel button is relabelled with the close text, and through cancelAction it just
	// dismisses the dialog.
	vap.setCancelLabel(VxVmCommon.resource.getText("CLOSE_BTN_ID"));
	this.setVActionPanel(vap);
        MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("WriteCacheInfoDialog_STARTUP_SHOW"),
		chkStartupShow);
	// Make the dialog visible
	setVisible(true);

    } //---------- end VmWriteCacheInfoDialog constructor ----------

    /**
     * Method invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent e){
        if (e.getSource() == chkStartupShow) {
        	this.bShow = this.chkStartupShow.isSelected();
			// The choice is stored on each toggle rather than on close, so it is already saved
			// however the dialog is dismissed.
			VxVmCommon.vup.put( "WriteCacheStartupShow", new Boolean(bShow));
        }
    }

    /**
     * Overrides the superclass's cancelAction method.  Calls the
     * superclass's implementation.
     */
    protected void cancelAction(java.awt.event.ActionEvent e) {
    	super.cancelAction(e);
    } //---------- end cancelAction() ----------

    /**
     * Overrides the superclass's method.  Pops up the proper
     * help page.
     */
    public void helpAction(java.awt.event.ActionEvent e) {
	VxVmCommon.showDocument ( "WriteCacheEnableDialog" ) ;
    } //---------- end helpAction() ----------
        
}
