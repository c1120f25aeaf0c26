package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.sitetasks.VmVolumeSitePropertyDialog;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Shows site-based properties; with several volumes only the first one is used.
 */
public class VolSiteBasedPropertiesAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	private Vector volumes = new Vector();

	/**
	 * Tells the Action to show the properties of the given volume.
	 * 
	 * @param v
	 *            the volume object whose properties are to be studied
	 */
	public VolSiteBasedPropertiesAction(VmVolume v) {
		super(VxVmCommon.resource.getText("VOL_SITE_PROPERTIES_ID"));
		volumes.add(v);
	}

	/**
	 * Tells the Action to show the properties of the given volume. Only the
	 * first volume is shown.
	 * 
	 * @param v
	 *            the volume objects whose properties are to be studied
	 */
	public VolSiteBasedPropertiesAction(Vector v) {
		super(VxVmCommon.resource.getText("VOL_SITE_PROPERTIES_ID"));
		volumes = v;
	}

	public void actionPerformed(ActionEvent e) {
		// An empty vector throws here, since there is no guard for it.
		VmVolume v = (VmVolume) volumes.elementAt(0);
		// The site type is read before the dialog is built, because the dialog takes it as a
		// separate argument.
		int type = v.getVolumeSiteType();
		VBaseFrame parent = (VBaseFrame) Environment.getParentFrame();
		VmVolumeSitePropertyDialog d = new VmVolumeSitePropertyDialog(parent,
				type, v);
		d.setVisible(true);
	}
}
