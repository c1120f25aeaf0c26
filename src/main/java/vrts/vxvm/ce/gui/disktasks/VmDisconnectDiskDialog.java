/*
 * Shows a dialog that names one disk in a read-only field and, on OK or Apply, runs a disconnect
 * operation on that disk. The disk passed to the constructor is both the dialog's target object
 * and the object handed to the operation; the name string is only displayed.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskDisconnect;

public class VmDisconnectDiskDialog extends VmTaskDialog
{
    private static final long serialVersionUID = 1L;
    private VoTextField diskName;
    private VmDisk          disk;
    private VLabel lblName = new VLabel( VxVmCommon.resource.getText(
                    "DisconnectDiskDialog_DISKNAME" ) );

    public VmDisconnectDiskDialog( VBaseFrame parent, String name,
                                   VmDisk disk )
    {
        super( parent, false, "DisconnectDiskDialog_TITLE", disk );
        this.disk = disk;

        VContentPanel cp = new VContentPanel();

        // The name goes into a read-only text field, so the user can see but not change which disk
        // will be disconnected.
        diskName = cp.placeCaption( lblName, 0, 4, 1, 0, 25, name, VGuiGlobals.insets_5_0_0_0 );
        diskName.setEditable( false );

        lblName.setLabelFor( diskName );

         // Set the mnemonics on the label
         MnemonicUtil.setMnemonicToControl( VxVmCommon.resource.getMnemonic(
                              "DisconnectDiskDialog_DISKNAME" ), lblName);

         lblName.getAccessibleContext().setAccessibleDescription(
               VxVmCommon.resource.getText( "DisconnectDiskDialog_DISKNAME_DESCR" ));

        setVContentPanel( cp );
        pack();
    }

    // Shows the help document for this dialog
    public void helpAction( ActionEvent event )
    {
        showHelpDocument( "DisconnectDiskDialog" );
    }

    protected void okAction( ActionEvent e )
    {
        setWaitCursor( true );

        // The dialog closes only when doTask reports success; on failure it stays open, and no
        // message is shown here.
        if ( doTask() )
            super.okAction( e );

        setWaitCursor( false );
    }

    protected void applyAction( ActionEvent e )
    {
        setWaitCursor( true );

        // Unlike OK, the result of doTask is ignored here and the base apply handling runs either
        // way.
        doTask();
        super.applyAction( e );

        setWaitCursor( false );
    }

    /**
     * Returns false both when the operation reports a nonzero result and when it throws XError,
     * which is only logged as a warning; returning true needs a zero result.
     */
    public boolean doTask()
    {

        try
        {
            VmDiskDisconnect diskOP = new VmDiskDisconnect( disk );

            OperationResponse ret = diskOP.doOperation();
            if ( ret.getResult() != 0 )
            {
                return false;
            }
        }
        catch ( XError e )
        {
            Bug.warn( e );
            return false;
        }
        return true;
    }
}
