/*
 * Shows a volume's current name read-only beside an editable field for the new name, and renames
 * the volume when OK is accepted. okAction runs three steps in order: validateNames trims and
 * stores the new name, warnUser asks for confirmation, and doTask sends a forced rename and
 * reports success. The dialog closes only if all three succeed. keyPressed records an Enter press
 * in the new-name field so that okAction can ignore the OK that follows it once.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRename;

/**
 * Opens a rename Volume dialog panel.
 */
public class VmRenameVolumeDialog extends VmTaskDialog implements KeyListener {

    private static final long serialVersionUID = 1L;
    
    /**
     * Set by Enter in the new-name field and cleared by the next okAction, which then does
     * nothing.
     */
    private boolean keyENTER = false;

    //  Constructor
    public VmRenameVolumeDialog(VBaseFrame parent, String data, VmVolume vol) {
        super(parent, false, "VmRenameVolumeDialog_TITLE", vol);

        this.vol = vol;
        Bug.enableRmitchell( true );

        VContentPanel cp = new VContentPanel();
        // placeCaption returns the created text field; the old-name field is filled from data and
        // made read-only right after.
        moldName = cp.placeCaption(lblOldName, 0, 0, 1, 0,
                                    25, data, VGuiGlobals.insets_5_0_0_0);
        moldName.setEditable(false);
        mnewName = cp.placeCaption(lblNewName, 0, 1, 1, 0,
                                    25, null, VGuiGlobals.insets_5_0_0_0);

        // ACCESSIBILITY FOR OLD NAME.
        lblOldName.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VOLUME_NAME_DESCR") );
        lblOldName.setLabelFor(moldName);
        
        // ACCESSIBILITY FOR NEW NAME.
        lblNewName.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmRenameVolumeDialog_NEWNAME_DESC") );
        lblNewName.setLabelFor(mnewName);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmRenameVolumeDialog_NEWNAME"),lblNewName);
                                    
        setVContentPanel(cp);
        
        // Only the new-name field is watched, so Enter elsewhere does not set the flag.
        mnewName.addKeyListener(this);
        pack();
    }



    // Implementation of KeyListener Interface... Not used
    public void keyReleased(KeyEvent e){}
    public void keyTyped(KeyEvent e){}

    // Implmentation of KeyListener Interface..Looking for [ENTER] key of the textbox is hit.
    public final void keyPressed(KeyEvent e){
		
		// if the key hit is ENTER
		if( e.getSource().equals(mnewName) && (e.getKeyCode () == KeyEvent.VK_ENTER) ){
			keyENTER = true;									
		}
	}


    public final void helpAction(ActionEvent evt) {
        showHelpDocument( "RenameVolumeDialog");
    }



    // Actions
    protected final void okAction(ActionEvent evt) {
		// An OK that follows Enter in the new-name field is swallowed once and the flag is reset,
		// so the next OK goes through the full steps.
		if( keyENTER ){
				keyENTER = false;
				return;
		}

    	// Validate Names
        if( !(validateNames()) ) {
            return;
        }
        
        // Proceed forward if ok was selected
        if( !warnUser()) {
            return;
        }

        setWaitCursor( true);
        if( doTask()) {
            super.okAction(evt);
        }
        setWaitCursor( false);
    }



    private boolean validateNames()
    {
        
        // The trimmed name is kept in a field because doTask reads it later, so validation must
        // run first.
        newName = mnewName.getText().trim();

        if(!(VxVmCommon.validateObjectName(
                                VxVmCommon.resource.getText("VxGuiUtil_VOLUME"),
                                newName, vol.getIData(), true ) ) ) {
            return false;
        }
        return true;

    }

    private boolean warnUser()
    {
        int choice = VOptionPane.showConfirmationDialog(
                        parent, VxVmCommon.resource.getText("VmRenameVolumeDialog_TITLE"),
                        VxVmCommon.resource.getText("VmRenameVolumeDialog_WARNING"),
                        false, false);

        // 30000 is the confirmation dialog's "yes" answer
        if( choice != VOptionPane.YES_ANSWER) {
            return false;
        }
        return true;
    }


    private boolean doTask()
    {
        try {
            VmVolumeRename vcmd = new VmVolumeRename( vol);
            vcmd.setNewname( newName);
            // The force flag is always sent with the rename.
            vcmd.setFlags(VXVM_RENAME_VOLUME_FORCE);

            Bug.rmitchell (this, "Rename parameters = " + vcmd + "  " + vcmd.getInputPropertySet() );
            // Any nonzero result is treated as failure and keeps the dialog open.
            if(vcmd.doOperation().getResult() != 0L)
            {
                return false;
            }           
	} catch(XError error)
		{
                    Bug.rmitchell (this, "Exception caught = " + error);
	            Bug.log(error);
	            return false;
		}
        return true;
    }

    private String newName;
    
    /**
     * Bit value passed to setFlags for every rename this dialog issues.
     */
    private static final int VXVM_RENAME_VOLUME_FORCE         = 0x01;
    
    private VmVolume vol;
    
    private VLabel lblOldName   = new VLabel( VxVmCommon.resource.getText("VmRenameVolumeDialog_OLDNAME") );
    private VLabel lblNewName   = new VLabel( VxVmCommon.resource.getText("VmRenameVolumeDialog_NEWNAME") );

    private VoTextField mnewName;
    private VoTextField moldName;

}  // end  of class VmRenameVolumeDialog
