/*
 * Dissociates the mirror of one or more plexes. One constructor wraps a single plex in a new
 * Vector, and the other keeps the caller's vector. actionPerformed asks the user to confirm the
 * plexes through QueryConfirmation, and dissocMirror then builds, configures and runs a
 * VmPlexDissocmirror for each confirmed plex in turn.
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
import vrts.vxvm.util.objects2.VmPlexDissocmirror;

public class PlexDissocMirrorAction extends VmDefaultTaskAction {

    private static final long serialVersionUID=1L;

    /**
     * Confirmation candidates; actionPerformed reads element 0 for the title, so an empty vector
     * throws.
     */
    private Vector plexes;

    /**
     * This is the constructor class for PlexDissocMirrorAction.
     */
    public PlexDissocMirrorAction(VmPlex plex) {
        super(VxVmCommon.resource.getText("DISSOCIATE_MIRROR_ID"));
        plexes = new Vector();
        plexes.add(plex);
    }

    /**
     * This is the constructor class for PlexDissocMirrorAction.
     */
    public PlexDissocMirrorAction(Vector plexes) {
        super(VxVmCommon.resource.getText("DISSOCIATE_MIRROR_ID"));
        this.plexes = plexes;
    }

    /**
     * This method is called to dissociate mirrors.
     */
    public void actionPerformed(ActionEvent e) {

        String title = VxVmCommon.getLocalizedDialogTitle("DISSOCIATE_MIRROR_ID",
                                                            ((VmPlex) plexes.elementAt(0)).getIData());
        String message = VxVmCommon.resource.getText("PLEX_DESS_MIRROR_MSG_ID");
        String multi_msg = VxVmCommon.resource.getText("MULTI_PLEX_DESS_MIRROR_MSG_ID");
        Vector selectedPlexes = new Vector();
        QueryConfirmation qc = new QueryConfirmation(title, message, multi_msg, plexes);
        Vector dissociatedPlexes = qc.makeQuery();
        // Null from the query skips the operation; otherwise only the returned plexes are
        // processed.
        if(dissociatedPlexes != null) {
            dissocMirror(dissociatedPlexes);
        }
    }

    /**
     * This method dissociates the mirrors of the given plexes.
     */
    public void dissocMirror(Vector dissocPlexes) {
        // An XError on one plex is shown to the user and the remaining plexes are still
        // dissociated.
        for(int i = 0; i < dissocPlexes.size(); ++i) {
            // The plex is fetched before the try, so the catch block can use its IData for the
            // error dialog title.
            VmPlex dissocPlex = (VmPlex) dissocPlexes.elementAt(i);
            try {
                VmPlexDissocmirror dissocmirror = new VmPlexDissocmirror(dissocPlex);
                // The operation is configured before it runs, in the same order used for the other
                // plex actions.
                configureOperation(dissocmirror);
                OperationResponse response = dissocmirror.doOperation();
            } catch(XError e) {
                // The error dialog title is localized for the failing plex, so the user can tell
                // which plex failed when several are processed.
                JOptionPane.showMessageDialog(null, e.getMessage(),
                        VxVmCommon.getLocalizedDialogTitle("DISSOCIATE_MIRROR_ID", dissocPlex.getIData()),
                        JOptionPane.ERROR_MESSAGE);
            }
        }

    }

    public OperationResponse doOperation() throws XError {

        // Returns null without acting; dissociation happens in dissocMirror, and this class does
        // not call this method.
        return null;
    }

}
