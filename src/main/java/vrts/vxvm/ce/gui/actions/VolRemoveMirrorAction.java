/*
 * Removes mirrors from a volume through a VmRemoveMirrorDialog. actionPerformed opens the dialog
 * for the first volume and passes this action to it. doOperation reads the dialog's method and
 * runs either one volume-level remove-mirror operation or the dialog's plex-level operations, each
 * configured through the inherited configureOperation before it runs.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmRemoveMirrorDialog;
import vrts.vxvm.util.objects2.VmPlexRemovemirror;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRemovemirror;

/**
 * The <code>VolRemoveMirrorAction</code> deletes the specified Plex of Volumes.
 *
 *
 */
public class VolRemoveMirrorAction extends VmDefaultTaskAction
{

    private static final long serialVersionUID = 1L;

    private Vector volumes = new Vector();


    /**
     * Constructs a VolRemoveMirrorAction for the specified volume
     */
    public VolRemoveMirrorAction(VmVolume volume) {
        super (VxVmCommon.resource.getText("REMOVE_ID"));
        volumes.add(volume);
    }

    /**
     * Constructs a VolRemoveMirrorAction for the specified volumes
     */
    public VolRemoveMirrorAction(Vector volumes) {
        super (VxVmCommon.resource.getText("REMOVE_ID"));
        this.volumes = volumes;
    }

    /**
     * Shows the Remove dialog for the specified volume
     */
    public void actionPerformed(ActionEvent e) {
        // Extra volumes in the vector are ignored. The vector must not be empty, and the parent
        // frame is cast to VBaseFrame.
        VmVolume volume = (VmVolume)volumes.elementAt(0);
        java.awt.Frame parent = Environment.getParentFrame();
        dialog = new VmRemoveMirrorDialog((VBaseFrame)parent, volume, this);
        dialog.setVisible(true);
    }


    /**
     * Does the work
     */
    public OperationResponse doOperation() throws XError {

        /* Do volume or plex remove mirror operations */
        int repairType = dialog.getMethod();
        OperationResponse response = null;
        // A method of 0 removes the mirror at volume level; any other value removes the plexes one
        // by one.
        if (repairType == 0) {
            VmVolumeRemovemirror operation = dialog.getVolRemoveMirrorOp();
            configureOperation(operation);
            response = operation.doOperation();
        } else {
            Vector operations = dialog.getPlexRemoveMirrorOps();
            // The returned response is that of the last plex operation, and an empty list yields
            // null. An XError from any plex operation propagates and skips the rest.
            for (int i=0; i < operations.size(); i++) {
                VmPlexRemovemirror plexopr = (VmPlexRemovemirror)operations.elementAt(i);
                configureOperation(plexopr);
                response = plexopr.doOperation();
            }
        }

	return (response);
    }


    protected VmRemoveMirrorDialog dialog;
}
