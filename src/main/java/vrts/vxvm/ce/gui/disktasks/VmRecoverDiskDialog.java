/*
 * Shows the name of a given disk in a read-only field and, on OK or Apply, runs a VmDiskRecover
 * operation on that disk while a wait cursor is shown. doTask reports success only for a result
 * code of 0. okAction goes on to the base OK handling only after success, while applyAction goes
 * on to the base Apply handling whatever the outcome.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskRecover;

/**
 * Dialog that recovers a disk.
 */

public class VmRecoverDiskDialog extends VmTaskDialog
{
	private static final long serialVersionUID = 1L;
	private VoTextField diskName;
        /**
         * The disk that doTask hands to VmDiskRecover; the diskname string passed to the
         * constructor only fills the display field.
         */
        private  VmDisk disk;
        private VLabel lblDisk =
                new VLabel (VxVmCommon.resource.getText ("VmRecoverDisk_NAME"));
		
	public VmRecoverDiskDialog(VBaseFrame parent,
                                  String  diskname,VmDisk disk )
	{
		super(parent , false,"VmRecoverDisk_TITLE",disk );

                //set up the content panel.

                this.disk=disk;
                VContentPanel contentPanel = new VContentPanel ();

                diskName=  contentPanel.placeCaption (lblDisk,
                                                     0, 0, 1, 0, 25, diskname,
                                                     VGuiGlobals.insets_5_0_0_0);

                // Read-only because recovery acts on the disk passed in, so edited text would have
                // no effect.
                diskName.setEditable (false);

                // Ties the label to the field so the mnemonic and the accessible name refer to the
                // disk name.
                lblDisk.setLabelFor (diskName);
                MnemonicUtil.setMnemonicToControl (VxVmCommon.resource.getMnemonic ("VmRecoverDisk_NAME"),
                                                   lblDisk);

                lblDisk.getAccessibleContext ().
                        setAccessibleDescription (VxVmCommon.resource.getText(
                                                          "VmRecoverDisk_NAME_DESCR"
                        ));


                        setVContentPanel (contentPanel);
                        pack ();
        }

        // help

    public void helpAction ( ActionEvent event )
        {
                showHelpDocument("RecoverDiskGroupDialog");
        }

        protected void okAction (ActionEvent e)
        {
            setWaitCursor(true);
            // A failed recovery skips the base OK handling, but the wait cursor is reset on both
            // paths.
            if(doTask())
                super.okAction (e);
            setWaitCursor(false);
        }

        protected void applyAction(ActionEvent e)
        {
            setWaitCursor(true);
            // The result is ignored here; an XError has already been shown to the user by doTask.
            doTask();
            super.applyAction(e);
            setWaitCursor(false);
        }

    /**
     * Returns true only for a result code of 0; any other code or an XError gives false, and the
     * XError is shown to the user.
     */
    public boolean doTask()
    {
        try
        {
                VmDiskRecover o = new VmDiskRecover(disk);
                if( (o.doOperation().getResult() == 0) )
                        return ( true  );
           return ( false);
         }
           catch( XError e ){
                e.printStackTrace();
                // A null parent places the message independently of this dialog; the method then
                // falls through to return false.
                JOptionPane.showMessageDialog(null, e.getMessage(),
                        VxVmCommon.resource.getText("VmRecoverDisk_TITLE"),
                        JOptionPane.ERROR_MESSAGE);
        }
        return (false);
    }
    
 }
