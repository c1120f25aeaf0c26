/*
 * Menu action that opens the volume backup dialog for a VmVolume, owned by the application's
 * parent frame. Both constructors set the same label from the BACKUP_ID resource text. Only the
 * VmVolume constructor stores a volume, and actionPerformed passes that stored value to a new
 * dialog each time it fires.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.BackupVolumeDialog;
import vrts.vxvm.util.objects2.VmVolume;

public class BackupAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	private VmVolume volume;

	/**
	 * This constructor should not be used; it sets no volume.
	 * 
	 * @param data
	 * @param icon
	 */
	public BackupAction(IData data, ImageIcon icon) {
		super(VxVmCommon.resource.getText("BACKUP_ID"));
	}

	/**
	 * 
	 * @param volume
	 */
	public BackupAction(VmVolume volume) {
		super(VxVmCommon.resource.getText("BACKUP_ID"));
		this.volume = volume;
	}

	/**
	 * 
	 * @param ae
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {
		VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
		BackupVolumeDialog dialog = new BackupVolumeDialog(parent, this.volume);

		dialog.setVisible(true);
	}
}
