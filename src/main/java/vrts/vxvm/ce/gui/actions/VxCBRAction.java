/*
 * Takes a configuration backup of a disk group when the action fires. Only the first disk group in
 * the vector is used. It supplies both the handler, found from its data, and the name given to the
 * backup operation. An XError is logged and shown in an error dialog titled with the action's own
 * label.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscCBR;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Action for saving the disk group configuration backup.
 */

public class VxCBRAction extends AbstractAction {
    
    //////////////////////////////////////////////////////////////////
    //   Class variables
    //////////////////////////////////////////////////////////////////
    private static final long   serialVersionUID = 1L;
    
    //////////////////////////////////////////////////////////////////
    //   Instance variables
    //////////////////////////////////////////////////////////////////
    private Vector              diskGroups;
    
    /**
     * Constructs an instance of this object.
     */
    
    public VxCBRAction (Vector dgs){
        super(VxVmCommon.resource.getText ("VXCBR_ID"));
        diskGroups = dgs;
    }
    
    public final void actionPerformed (ActionEvent e) {
        // Only element 0 is read. An empty vector throws here, before the try block, so that
        // failure is not caught below.
        VmDiskGroup dg = (VmDiskGroup)diskGroups.elementAt (0);
        OperationResponse or = null;
        VmMisc handler = VmObjectFactory.getMiscObject (dg.getIData());
        try {
            VmMiscCBR operation = new VmMiscCBR (handler);
            operation.setDgName(dg.getName ());
            operation.setFlagTakeBackup (true);
            Bug.log ("+++ VxCBR = " + operation);
            // The response is only logged, so a successful backup shows the user no message.
            or = operation.doOperation ();
            Bug.log ("+++ or = " + or);
        }
        catch (XError ex) {
            Bug.log ("ex " + ex);
            // A null parent lets JOptionPane place the dialog on its default frame rather than on
            // the application window.
            JOptionPane.showMessageDialog (null, ex.toString (),
                    VxVmCommon.resource.getText ("VXCBR_ID"), JOptionPane.ERROR_MESSAGE);
        }
    }
}
