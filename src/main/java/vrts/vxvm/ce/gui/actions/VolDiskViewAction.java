/*
 * Opens disk views (VoldiskView) for disk groups picked in the GUI. The vector constructor looks
 * only at the first element to decide its case. A single disk group is kept in dg. Several disk
 * groups stay in dgvector with dg left null. A volume list keeps its first volume's disk group in
 * dg. actionPerformed shows one view for dg when it is set, otherwise one view per entry of
 * dgvector, all under a frame looked up on first use and then reused.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voldisk.VoldiskView;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;

public class VolDiskViewAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	private Vector volumes = new Vector();
	private VmDiskGroup dg = null;
	private Vector dk =  null;
	private Vector dgvector = new Vector();
	private String basestr = null;
	private VBaseFrame parent = null;

    public VolDiskViewAction(Vector dgvector) {
				super(VxVmCommon.resource
						.getText("VolDiskView_ID"));
		// The vector must be non-empty, since elementAt(0) throws otherwise; its first element
		// decides how every element is treated.
		Object obj = dgvector.elementAt(0);
		
		this.dgvector = dgvector;
		
		if(obj instanceof VmDiskGroup) {
			int size = dgvector.size();
			if(size > 1) {
				for(int i = 0 ; i < size ; i++ ) {
					// Every element is cast to VmDiskGroup, so a vector mixing types fails here;
					// dg stays null, which sends actionPerformed into its per-group loop.
					VmDiskGroup temP = (VmDiskGroup)dgvector.elementAt(i);
					basestr = VxVmCommon.resource
						.getText("VmVolumeFrame_VOLUMES_TITLE");
					Vector vect = temP.getVolumes();
					for(int j = 0 ; j < vect.size(); j++) {
						volumes.addElement(vect.elementAt(j));
					}
				}
			}else {
				basestr = VxVmCommon.resource
				.getText("VmVolumeFrame_DG_TITLE");
				dg = (VmDiskGroup)obj;
			}
		}else {
			// A vector of volumes is kept as the volume list itself, and the first volume's disk
			// group is the one shown.
			volumes = dgvector;
			dg = ((VmVolume)obj).getDiskGroup();
			if(basestr == null)
				basestr = VxVmCommon.resource
				.getText("VmVolumeFrame_VOLUMES_TITLE");
		}
    }
    
    public VolDiskViewAction(VmDiskGroup dg) {
		super(VxVmCommon.resource
				.getText("VoldiskView_ID"));
		basestr = VxVmCommon.resource
		.getText("VmVolumeFrame_VOLUMES_DISKS_TITLE");
		this.dg = dg;
    }

    public void actionPerformed(ActionEvent e) {
		if (parent == null) {
			parent = (VBaseFrame) Environment.getParentFrame();
		}
		
    	if(dg != null) {    		
			new VoldiskView(dg, dk, parent).setVisible(true);
    	}else {
    		// Several disk groups reach here, one view per group.
    		int size = dgvector.size();
    		for(int i = 0 ; i < size ; i++ ) {
    			VmDiskGroup dg = (VmDiskGroup) dgvector.elementAt(i);
    			
    			new VoldiskView(dg, dk, parent).setVisible(true);
    		}
    	}
    	
    }
}
