/*
 * Restarts one volume after the user accepts a warning, by running a VmVolumeStart operation
 * directly; a failure ends the action silently.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeStart;

public class VolReactivateAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	private VmVolume volume;

	public VolReactivateAction(VmVolume volume) {
		super(VxVmCommon.resource.getText("REACTIVATE_ID"));
		this.volume = volume;
	}

	public void actionPerformed(ActionEvent e) {
			
		String title = VxVmCommon.getLocalizedDialogTitle("REACTIVATE_ID",volume.getIData());
		JFrame parent=(JFrame)Environment.getParentFrame();
		int warning =VOptionPane.showConfirmationDialog(parent, 
		    title,
			VxVmCommon.resource.getText("REACTIVATE_WARNING_ID"), false, false); 
		// Any other answer leaves confirm false, so the method returns before any operation is
		// built.
		boolean confirm = false;
		// 30000 is the confirmation dialog's OK answer
		if(warning == VOptionPane.YES_ANSWER) {
			confirm = true;
		}
		if (!confirm)
			return;
		
		try {
			// No configureOperation step applies here, since this class extends AbstractAction
			// directly.
			VmVolumeStart req = new VmVolumeStart(volume);
			req.doOperation();
        } catch (XError err) {
	        return;
        }
		
	}


}
