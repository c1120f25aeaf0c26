/*
 * Removes logs from a volume through a VmRemoveLogDialog. actionPerformed opens the dialog for the
 * first volume and passes this action to it. doOperation later reads the method the dialog chose
 * and runs either one volume-level remove-log operation or the plex-level ones, each configured
 * first through the inherited configureOperation.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmRemoveLogDialog;
import vrts.vxvm.util.objects2.VmPlexRemovelog;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRemovelog;

/**
 * The <code>VolRemoveLogAction</code> deletes the specified log from Volumes.
 *
 *
 */
public class VolRemoveLogAction extends VmDefaultTaskAction
{

    private static final long serialVersionUID = 1L;

    private Vector volumes = new Vector();


    /**
     * Constructs a VolRemoveLogAction for the specified volume
     */
    public VolRemoveLogAction(VmVolume volume) {
        super (VxVmCommon.resource.getText("REMOVE_ID"));
        volumes.add(volume);
    }

    /**
     * Constructs a VolRemoveLogAction for the specified volumes
     */
    public VolRemoveLogAction(Vector volumes) {
        super (VxVmCommon.resource.getText("REMOVE_ID"));
        this.volumes = volumes;
    }

    /**
     * Shows the Remove dialog for the specified volume
     */
    public void actionPerformed(ActionEvent e) {
        // Only the first volume is used, even when several were given. An empty vector makes
        // elementAt(0) throw, and the parent frame must be a VBaseFrame or the cast fails.
        VmVolume volume = (VmVolume)volumes.elementAt(0);
        java.awt.Frame parent = Environment.getParentFrame();
        dialog = new VmRemoveLogDialog((VBaseFrame)parent, volume, this);
        dialog.setVisible(true);
    }


    /**
     * Does the work
     */
    public OperationResponse doOperation() throws XError {

        /* Do volume or plex remove log operations */
        int repairType = dialog.getMethod();
        OperationResponse response = null;
        // Method 0 selects the single volume operation; any other value runs every plex operation
        // the dialog supplies.
        if (repairType == 0) {
            VmVolumeRemovelog operation = dialog.getVolRemoveLogOp();
            configureOperation(operation);
            response = operation.doOperation();
        } else {
            Vector operations = dialog.getPlexRemoveLogOps();
            // Plex operations run in order and only the last response is returned. An XError stops
            // the loop, so later plex operations are not run, and an empty list returns null.
            for (int i=0; i < operations.size(); i++) {
                VmPlexRemovelog plexopr = (VmPlexRemovelog)operations.elementAt(i);
                configureOperation(plexopr);
                response = plexopr.doOperation();
            }
        }

	return (response);
    }



    protected VmRemoveLogDialog dialog;
}
