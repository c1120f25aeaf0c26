/*
 * Removes one plex by running a VmMiscDestroy on it after the user confirms. The confirmation list
 * holds only that plex, and its multi-item message is empty.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmMiscDestroy;
import vrts.vxvm.util.objects2.VmPlex;

public class PlexRemoveAction extends VmDefaultTaskAction {

    private static final long serialVersionUID=1L;

    private VmPlex plex;


    /**
     * Constructor
     */
    public PlexRemoveAction(VmPlex plex) {
        super(VxVmCommon.resource.getText("PLEX_REMOVE_ID"));
        this.plex = plex;
    }

    /**
     * Perform the action.
     */
    public void actionPerformed(ActionEvent e) {

        String title = VxVmCommon.getLocalizedDialogTitle("PLEX_REMOVE_ID",
                                                            plex.getIData());
        String message = VxVmCommon.resource.getText("PlexRemoveAction_DELETE_MSG_ID");
        // An empty multi-item message is passed because the list always holds exactly one plex.
        String multi_msg = "";
        Vector selectedPlexes = new Vector();
        selectedPlexes.add(plex);
        Vector removedPlexes = new Vector();
        QueryConfirmation qc = new QueryConfirmation(title, message, multi_msg, selectedPlexes);
        removedPlexes = qc.makeQuery();
        if(removedPlexes != null) {
            // removePlexes is called only when the query returns non-null.
            removePlexes(removedPlexes);
        }
    }

    /**
     * Acts on the plex given to the constructor; the entries of the passed vector are not read.
     */
    public void removePlexes(Vector removedPlexes) {

        try {
            VmMiscDestroy remove_plex =  new VmMiscDestroy(plex);
            configureOperation(remove_plex);
            OperationResponse response = remove_plex.doOperation();
        } catch(XError e) {
            // A failed destroy is logged only, and the user sees no message.
            vrts.util.Bug.log(e);
        }
    }

    public OperationResponse doOperation() throws XError {

        // Returns null without acting; removal runs through removePlexes.
        return null;
    }
}
