/*
 * Removes the FMR log from one or more volumes once the user confirms them. actionPerformed
 * collects the confirmed volumes through a QueryConfirmation dialog and hands them to removeFmr.
 * removeFmr builds one VmVolumeRemovelog per volume, configures it through the inherited
 * configureOperation and runs it at once. A volume with snapshots needs a second confirmation of
 * its own and also gets the force parameter. doOperation returns null.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRemovelog;

/**
 * The <code>VolRemoveFMRAction</code> deletes the FMR Log for Volumes.
 *
 *
 */
public class VolRemoveFMRAction extends VmDefaultTaskAction
{

    private static final long serialVersionUID = 1L;

    /**
     * Volumes the action works on. The single-volume constructor fills this default vector; the
     * vector constructor replaces it with the caller's own vector, not a copy.
     */
    private Vector volumes = new Vector();


    /**
     * Constructs a VolRemoveFMRAction for the specified volume
     */
    public VolRemoveFMRAction(VmVolume volume) {
        super (VxVmCommon.resource.getText("FMR_Remove_ID"));
        volumes.add(volume);
    }

    /**
     * Constructs a VolRemoveFMRAction for the specified volumes
     */
    public VolRemoveFMRAction(Vector volumes) {
        super (VxVmCommon.resource.getText("FMR_Remove_ID"));
        this.volumes = volumes;
    }

    /**
     * Asks for confirmation and removes the FMR log of the confirmed volumes
     */
    public void actionPerformed(ActionEvent e) {
        Vector confirmations = new Vector();
        // The dialog title is built from the first volume's data, so the vector must hold at least
        // one volume or elementAt(0) throws.
        String title = VxVmCommon.getLocalizedDialogTitle(
	    "FMR_Remove_TITLE_ID",
	    ((VmVolume)volumes.elementAt(0)).getIData());
        String message = VxVmCommon.resource.getText("FMR_Remove_MSG_ID");
        String multiMessage = VxVmCommon.resource.getText("FMR_MULTI_REMOVE_MSG_ID");
            
        QueryConfirmation qc = new QueryConfirmation(title, message, multiMessage, volumes);
        confirmations = qc.makeQuery();
        // A null answer from the query means nothing is removed.
        if (confirmations != null) {
	    removeFmr(confirmations);
        }
    }

    public void removeFmr(Vector confirmed)
    {
	// The try wraps the whole loop, so an XError on one volume ends it: the remaining volumes are
	// not processed and a single error dialog is shown.
	try {
	    for (int i=0;i<confirmed.size();i++) {
	        VmVolume volume = (VmVolume)confirmed.elementAt(i);
	        // For example, with confirmed volumes A (no snapshots) and B (two snapshots), A's log
	        // is removed straight away. B is removed with force only if the user answers yes to
	        // the extra prompt; any other answer skips B.
	        if ((volume).getSnapshotsNumber() > 0) {
		    Object vname[] = new Object[1];
		    vname[0] = volume.getName();
		    java.awt.Frame parent = Environment.getParentFrame();
		    String message = MessageFormat.format(VxVmCommon.resource.getText("FMR_Remove_FORCE_ID"), vname);
		    if (VOptionPane.showConfirmationDialog((JFrame)parent, VxVmCommon.getLocalizedDialogTitle( 
			"FMR_Remove_TITLE_ID", ((VmVolume)volumes.elementAt(0)).getIData()), message, false, false) == VOptionPane.YES_ANSWER) {
	    		    /* removing the FMR association from snapshots */
	    	            VmVolumeRemovelog operation = new VmVolumeRemovelog(volume);
	    	            operation.setParameter("fmr", true);
	    	            operation.setParameter("force", true);
	    	            configureOperation(operation);
	    	            operation.doOperation();
		    }
	        } else {
	            VmVolumeRemovelog operation = new VmVolumeRemovelog(volume);
	    	    operation.setParameter("fmr", true);
	            configureOperation(operation);
	            operation.doOperation();
		}
	    }
	} catch (XError e) {
	   JOptionPane.showMessageDialog(Environment.getParentFrame(), e.getMessage(),
		VxVmCommon.getLocalizedDialogTitle("FMR_Remove_TITLE_ID",
		    ((VmVolume)volumes.elementAt(0)).getIData()),
		JOptionPane.ERROR_MESSAGE);
	   return;
	}
    }

    /**
     * Does nothing.
     */
    public OperationResponse doOperation() throws XError {
        return null;
    }

    /**
     * Sets the interface
     */
    public void setInterface(String iinterface) {
        this.iinterface = iinterface;
    }

    /**
     * Sets the dispatch object
     */
    public void setDispatchObject(VmObject dispatch) {
        this.dispatchObject = dispatch;
    }
}
