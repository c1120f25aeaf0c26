/*
 * Shows a modal dialog that gathers create-file-system parameters for an IData object through a
 * CreateFileSystemPanel and then runs a caller-supplied IAction. Before building the panel, the
 * constructor collects the volume's disks, unless the object is a volume access point, in which
 * case an empty list is passed. On OK the panel acts first and then the action runs. Cancel is
 * forwarded to the panel before the base class handles it.
 */
package vrts.fs.ce.gui.dialogs;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.actions.IAction;
import vrts.fs.ce.gui.widgets.CreateFileSystemPanel;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmVolume;

public class CreateFileSystemDialog extends VDialog
{
	private static final long serialVersionUID = 1L;
	/***From where this FS has been called***/
	private IData object;

	/***Panel for keeping all the parameters of CreateFS***/
	private CreateFileSystemPanel panelCreateFS;

    private IAction action;

    public CreateFileSystemDialog(VBaseFrame frame, IData object,IAction _action)
	{
		super(frame, FSCommon.getLocalizedDialogTitle("Create_File_System_ID", object), true,false);

        this.action = _action;

		this.object = object;

		Vector vDisks = new Vector();

		try
		{
			// The disk lookup is skipped for vrts_vxvm_volume_access_point objects. Any exception
			// it throws is caught, which leaves vDisks as the empty Vector it started as.
			if(this.object.getType().equals("vrts_vxvm_volume_access_point") == false)
				vDisks = new VmVolume(this.object).getDisksForVolume();
		}
		catch(Exception e)
		{
		}

		panelCreateFS = new CreateFileSystemPanel(this.object, 0, 0, vDisks);

		VContentPanel cp = new VContentPanel();
		cp.setLayout(new GridBagLayout());
	
		cp.add(panelCreateFS);

		setVActionPanel(new VActionPanel(true,false,false, true, false, true));
		setVContentPanel(cp);
		pack();
	}

	/**
	 * An XError from the panel or from the action is reported to the user, and the dialog stays
	 * open; otherwise the dialog closes.
	 */
	protected void okAction(ActionEvent event)
	{
		try
		{
			// The order matters here: if actOnOk throws XError, doOperation never runs.
			panelCreateFS.actOnOk();
            action.doOperation();
		}
        catch(XError e)
		{
			JOptionPane.showMessageDialog(this, e.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
			return;
		}

		super.okAction(event);
	}

	protected void cancelAction(ActionEvent event)
	{
		panelCreateFS.actOnCancel();
		super.cancelAction(event);
	}

	protected void helpAction(ActionEvent event)
	{
		VxVmCommon.showDocument("CreateFileSystemDialog", this);	
	}

	/**
	 * Returns the panel's operation directly; the dialog keeps no copy of its own.
	 */
	public ISISOperation getOperation()
	{
		return panelCreateFS.getOperation();
	}
}
