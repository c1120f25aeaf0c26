/*
 * Asks for a new name for a given disk, shows the current name read-only, and renames the disk
 * with a VmDiskRename operation. Pressing Enter in the new-name field sets a flag that makes the
 * next OK or Apply return without doing anything. Otherwise validateNames must run first: it
 * stores the trimmed new name in diskName, which doTask then passes as the new name, and a
 * rejected name stops the action. OK goes on to the base OK handling only after a result code of
 * 0, while Apply goes on to the base Apply handling whatever the outcome.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskRename;

/**
 * Rename a disk
 *
 */

public class VmRenameDiskDialog
    extends VmTaskDialog implements KeyListener
{
	private static final long serialVersionUID = 1L;
    /**
     * Starts as the current name for display, then validateNames overwrites it with the trimmed
     * new name.
     */
    private String diskName;
    private VoTextField moldName, mnewName;
    private VmDisk object;
    /**
     * Set by keyPressed and cleared by the next OK or Apply, which it cancels.
     */
    private boolean keyENTER=false;

    public VmRenameDiskDialog(VBaseFrame parent, String diskname, VmDisk disk_)
    {
        super (parent,false,"VmRenameDiskDialog_TITLE",disk_);
        diskName = diskname;

        object = disk_;
        VContentPanel contentPanel=new VContentPanel();
        moldName = contentPanel.placeCaption (new VLabel (
            VxVmCommon.resource.getText ("VmRenameDiskDialog_OLDNAME")), 0, 0,1,0, 25, diskName, VGuiGlobals.insets_5_0_0_0);
        moldName.setEditable(false);

        VLabel newName=new VLabel(VxVmCommon.resource.getText("VmRenameDiskDialog_NEWNAME"));
        mnewName = contentPanel.placeCaption (newName, 0, 1,1,0, 25, null, VGuiGlobals.insets_5_0_0_0);
        setVContentPanel(contentPanel);
        newName.setLabelFor(mnewName);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmRenameDiskDialog_NEWNAME"), newName);
        newName.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmRenameDiskDialog_NEWNAME_DESCR"));
        mnewName.addKeyListener(this);
        pack();
    }

    public void keyReleased(KeyEvent ev)
    {
    }
    public void keyTyped(KeyEvent ev)
    {
    }
    public void keyPressed(KeyEvent ev)
    {
        // Only Enter pressed in the new-name field sets the flag; other keys and sources are
        // ignored.
        if(ev.getSource().equals(mnewName))
         if(ev.getKeyCode() == KeyEvent.VK_ENTER)
             keyENTER = true;
    }

    protected void okAction (ActionEvent e)
    {
        // The one action that follows Enter is dropped and the flag is reset, so a later OK
        // proceeds normally.
        if(keyENTER){
            keyENTER=false;
            return ;
        }

        if(!validateNames())
            return ;

        setWaitCursor(true);
        if(doTask())
            super.okAction (e);
        setWaitCursor(false);
    }

    protected void applyAction(ActionEvent e)
    {
        if(keyENTER){
            keyENTER=false;
            return ;
        }
        if(!validateNames())
            return ;

        setWaitCursor(true);

        doTask();
        super.applyAction(e);
        setWaitCursor(false);
    }

        /**
         * Add help button handling
         */

        protected void helpAction (ActionEvent event)
        {
                showHelpDocument ("RenameDiskDialog");
        }

    ///////////////////////
    // internal methods
    ///////////////////////


    private boolean validateNames(){

        // Whitespace is trimmed before validation, so "  disk01 " is checked and later applied as
        // "disk01".
        diskName = mnewName.getText().trim();
        if(!( vrts.vxvm.ce.VxVmCommon.validateObjectName(
             vrts.vxvm.ce.VxVmCommon.resource.getText("VxGuiUtil_DISK"),
                                diskName,
                                object.getIData (), true)
             ))
            return false;
        return true;
    }



    public boolean doTask()
    {
        try
        {
                VmDiskRename o = new VmDiskRename(object);
                o.setNewname(diskName);
                if( (o.doOperation().getResult() == 0) )
                        return ( true  );
           return ( false);
         }
           catch( XError e ){
                // The error is only logged and not shown in a dialog, and the method returns
                // false.
                Bug.log( e);
        }
        return (false);
    }
}
