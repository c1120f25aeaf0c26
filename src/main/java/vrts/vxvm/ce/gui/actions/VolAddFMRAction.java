/*
 * Asks the user to confirm adding FMR to one or more volumes, then runs an add-log operation with
 * the fmr parameter set for each confirmed volume. The dialog title comes from the first volume's
 * IData, so the list must hold at least one VmVolume when actionPerformed runs.
 * QueryConfirmation.makeQuery returns the confirmed list, and a null result skips the work.
 * doOperation returns null because each volume is handled in addFmr.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeAddlog;

public class VolAddFMRAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;
    /**
     * Volumes this action targets; element 0 supplies the IData for the dialog title.
     */
    private Vector volumes = new Vector();

    public VolAddFMRAction(VmVolume volume)
    {
	super(VxVmCommon.resource.getText("FMR_Add_ID"));
	volumes.add(volume);
    }
    
    public VolAddFMRAction(Vector volumes)
    {
	super(VxVmCommon.resource.getText("FMR_Add_ID"));
	// The caller's Vector is stored by reference, so later changes the caller makes to it are seen
	// here.
	this.volumes = volumes;
    }

    public void actionPerformed(ActionEvent e)
    {
	String title = VxVmCommon.getLocalizedDialogTitle("FMR_Add_TITLE_ID", ((VmVolume)volumes.elementAt(0)).getIData());
	String message = VxVmCommon.resource.getText("FMR_ADD_MSG_ID");
        String mmessage = VxVmCommon.resource.getText("FMR_MULTI_ADD_MSG_ID");
        Vector list = new Vector();
        QueryConfirmation confirm = new QueryConfirmation(title, message, mmessage, volumes);
        // The empty list built above is replaced by the query result.
        list = confirm.makeQuery();
        if (list!=null)
            {
		addFmr(list);
            }
    }

    /**
     * An XError from any volume is shown to the user, and the remaining volumes are still
     * processed.
     */
    public void addFmr(Vector volumes)
    {
		for(int i=0; i<volumes.size(); i++)
                    {
	try
            {
			VmVolume volume = (VmVolume)volumes.elementAt(i);
			VmVolumeAddlog volumeAddlogOp = new VmVolumeAddlog(volume);
			volumeAddlogOp.setParameter("fmr", true);
			// The operation is configured after the parameter is set and before doOperation runs.
			configureOperation(volumeAddlogOp);
			volumeAddlogOp.doOperation();
            }
	catch(XError err)
            {
		// A null parent lets Swing place the dialog on its default frame, and the title reuses the
		// action's label.
		JOptionPane.showMessageDialog(null, err.getMessage(), VxVmCommon.resource.getText("FMR_Add_ID"), JOptionPane.ERROR_MESSAGE);
            }
                    }
    }
    public OperationResponse doOperation() throws XError
    {
	return null;
    }

    public void setInterface(String iinterface)
    {
	// Stores the value in the inherited iinterface field.
	this.iinterface = iinterface;
    }
    
    public void setDispatchObject(VmObject obj)
    {
	dispatchObject = obj;
    }
}
