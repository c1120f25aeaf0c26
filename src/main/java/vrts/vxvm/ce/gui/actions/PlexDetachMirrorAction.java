/*
 * Detaches the mirror of one or more plexes. One constructor wraps a single plex in a new Vector,
 * and the other keeps the caller's vector. actionPerformed asks the user to confirm the plexes
 * through QueryConfirmation, and detachMirror then runs a VmPlexDetachmirror for each confirmed
 * plex in order. Each operation is passed to the inherited configureOperation before it runs.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmPlexDetachmirror;

public class PlexDetachMirrorAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;

    /**
     * Confirmation candidates; the first element supplies the dialog title, so the vector must not
     * be empty.
     */
    private Vector plexes;

    /**
     * This is the constructor class for PlexDetachMirrorAction.
     */
    public PlexDetachMirrorAction(VmPlex plex) {
        super(VxVmCommon.resource.getText("DETACH_MIRROR_ID"));
        plexes = new Vector();
        plexes.add(plex);
    }

    /**
     * This is the constructor class for PlexDetachMirrorAction.
     */
    public PlexDetachMirrorAction(Vector plexes) {
        super(VxVmCommon.resource.getText("DETACH_MIRROR_ID"));
        this.plexes = plexes;
    }

    /**
     * This method is called to detach the mirror.
     */
    public void actionPerformed(ActionEvent e) {

        String title = VxVmCommon.getLocalizedDialogTitle("DETACH_MIRROR_ID", ((VmPlex) plexes
                                                            .elementAt(0)).getIData());
        String message = VxVmCommon.resource.getText("PLEX_DET_MIRROR_MSG_ID");
        String multi_msg = VxVmCommon.resource.getText("MULTI_PLEX_DET_MIRROR_MSG_ID");
        Vector selectedPlexes = new Vector();
        QueryConfirmation qc = new QueryConfirmation(title, message, multi_msg, plexes);
        // A null result from the query means no detach is attempted.
        Vector detachedPlexes = qc.makeQuery();
        if(detachedPlexes != null) {
            detachMirror(detachedPlexes);
        }
    }

    /**
     * This method detaches the mirrors of the given plexes.
     */
    public void detachMirror(Vector detachedPlexes) {
        // An XError is shown to the user and the loop goes on with the next plex.
        for(int i = 0; i < detachedPlexes.size(); ++i) {
            try {
                VmPlex detachedPlex = (VmPlex) detachedPlexes.elementAt(i);
                VmPlexDetachmirror detachmirror = new VmPlexDetachmirror(detachedPlex);
                // Configuration has to come before doOperation so the operation runs with the
                // settings the base action applies.
                configureOperation(detachmirror);
                OperationResponse response = detachmirror.doOperation();
            } catch(XError e) {
                // The null parent lets Swing choose a default frame. The title is the plain
                // DETACH_MIRROR_ID resource text, not the localized dialog title used for the
                // confirmation.
                JOptionPane.showMessageDialog(null, e.getMessage(),
                                              VxVmCommon.resource.getText("DETACH_MIRROR_ID"),
                                              JOptionPane.ERROR_MESSAGE);
            }
        }

    }

    public OperationResponse doOperation() throws XError {

        // Returns null without acting; the detach work is done in detachMirror, and nothing in
        // this class calls this method.
        return null;
    }
}
