package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.util.VISISCommon;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.encltasks.VmRenameEnclosureDialog;
import vrts.vxvm.util.objects2.Enclosure;
import vrts.vxvm.util.objects2.EnclosureRename;

/**
 * Action to set the alias name for a VxVM Enclosure
 * object. The ACTION_ID is "EnclosureRenameAction_TITLE_ID".
 *
 * @see EnclosureRename
 */
public class EnclosureRenameAction extends VmDefaultTaskAction {

    /**
     * Creates a EnclosureRenameAction with given list of 
     * selected Enclosure objects.
     * @param enclosures	a selected list of Enclosure objects. 
     */
    public EnclosureRenameAction(Vector enclosures) {
	super(VxVmCommon.resource.getText(
	    "EnclosureRenameAction_TITLE_ID"));
	this.enclosures = enclosures;
    } 

    /**
     * Creates a EnclosureRenameAction with given Enclosure object 
     * @param enclosure a Enclosure object. 
     */
    public EnclosureRenameAction(Enclosure enclosure) {
	super(VxVmCommon.resource.getText(
	    "EnclosureRenameAction_TITLE_ID"));
	enclosures.add(enclosure);
    } 

    /**
     * Executes the action by creating/sending the task to the server 
     * to set alias name for a given enclosure.
     * <p>
     * The VmRenameEnclosureDialog is opened up for getting the alias name
     * from user.
     */
    public void actionPerformed(ActionEvent e) {
	// Only the first enclosure is renamed, and an empty list throws.
	Enclosure enclosure = (Enclosure)enclosures.elementAt(0);
	String aliasName = enclosure.getAlias();
	VBaseFrame parent = VISISCommon.getActiveFrame();
	// The current alias pre-fills the dialog, and the dialog calls back into this action's
	// doOperation.
	dialog = new VmRenameEnclosureDialog(parent, aliasName, enclosure,
	    this);
	dialog.setVisible(true);
    }
	
    /**
     * Sends the enclosure rename task to the server to set the alias name.
     * @throws XError  if operation cannot be completed. 
     * @see EnclosureRename
     */
    public OperationResponse doOperation() throws XError {
	// This needs the dialog to exist, so actionPerformed must have run first.
	EnclosureRename op = dialog.getRenameEnclOp(); 

	// Configure and perform the operation.
	configureOperation(op);
	// The operation runs with whatever mode configureOperation set, and its response is returned.
	return op.doOperation(); 
    }

    /*-------------- Members -----------------*/
    private static final long serialVersionUID = 1L;
    
    private Vector enclosures = new Vector();
    private VmRenameEnclosureDialog dialog;

}
