/*
 * Hosts a CreateFileSystemPanel in a task dialog for the given object and exposes the panel's file
 * system property set through delegating methods. OK records that it was pressed before the base
 * class handles it, so isOKAction reports the outcome afterwards; Cancel first gives the panel its
 * actOnCancel hook.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.gui.widgets.CreateFileSystemPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmObject;

/**
* This dialog creates a file system on a volume.
*
* Platform: Windows.
*/
public class VmNewVolumeFSWindowsDialog extends VmTaskDialog
{

	private static final long serialVersionUID = 1L;
	private IData               object;

	/* The panel which allows the user to
	*  create a file system on the newly created volume.
	*/
	public CreateFileSystemPanel panelCreateFS;

	/**
	 * Set only by okAction, so it stays false after Cancel or any other close.
	 */
	private boolean             isOK = false;

	public VmNewVolumeFSWindowsDialog(VBaseFrame parent, VmObject object) {
		super(parent, false, "CreateFSysPage_TITLE_ID", object);
		this.object = object.getIData();
		Vector volumes = new Vector();
		panelCreateFS = new CreateFileSystemPanel(this.object, 1, 1, volumes);
		VContentPanel  vContentPanel = new VContentPanel();
		vContentPanel.add(panelCreateFS);
		setVContentPanel(vContentPanel);
	}


	protected void okAction(ActionEvent e) {
		isOK = true;
		super.okAction(e);
	}

	protected void cancelAction(ActionEvent e) {
		// The panel's cancel handling runs before the base class cancel handling.
		panelCreateFS.actOnCancel();
		super.cancelAction(e);
	}


	public void helpAction(ActionEvent event) {
		showHelpDocument("NewVolumeCreateFileSystemScreen");
	}


	public void constructWindosFSPropset() {
		panelCreateFS.constructWindosFSPropset();
	}

	public PropertySet getFSPropertySet() {
		return panelCreateFS.getFSPropertySet();
	}

	public boolean isOKAction() {
		return isOK;
	}
}
