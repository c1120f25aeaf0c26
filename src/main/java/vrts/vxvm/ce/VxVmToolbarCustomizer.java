/*
 * Fills the first toolbar of the given area with "new volume" and "new disk group" buttons, chosen
 * by the selected object, and may show a write-cache information dialog once. It first finds the
 * first imported, enabled disk group, which backs the fallback create-volume action. For a
 * selected disk, validators decide whether each action is built from that one disk or from the
 * fallback: the disk group, or the pool of uninitialized plus free disks. Other objects always get
 * the fallbacks, and no buttons are added when isDMPSA is reported. The bLoaded field carries
 * state between calls so the dialog check runs at most once per instance.
 */
package vrts.vxvm.ce;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JToolBar;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.frame.FrameManager;
import vrts.ob.gui.core.frame.subsidary.SecondaryFrame;
import vrts.ob.gui.extension.IToolBarArea;
import vrts.ob.gui.extension.ToolBarCustomizerAdapter;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.gui.actions.CreateDiskGroupAction;
import vrts.vxvm.ce.gui.actions.DGCreateVolAction;
import vrts.vxvm.ce.gui.configtasks.VmWriteCacheInfoDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.validators.DiskOpValidator;

public class VxVmToolbarCustomizer
		extends ToolBarCustomizerAdapter {

	// load writeCache info dialog only once at startup
	private boolean bLoaded = false;

	public VxVmToolbarCustomizer() {

	}

	/**
	 * Returns without changes when the object, the toolbar area or its toolbar vector is null.
	 */
	public void update(IData obj, IToolBarArea toolBarArea) {
		if (obj == null)
			return;

		if (toolBarArea == null
				|| toolBarArea.getToolBars() == null)
			return;
		// Every button created below goes onto the first toolbar in the area.
		JToolBar mToolBar1 = (JToolBar) toolBarArea.getToolBars().elementAt(0);

		Vector vDiskGroupList = new Vector();

		Vector vdgs = VxVmCommon.getObjects(obj,
				"vrts_vxvm_diskgroup");
		// The loop leaves dg as the first imported, non-disabled group, or null if none qualifies;
		// for groups [not imported, imported but disabled, imported], dg ends as the third.
		vdgs = VmObjectFactory.createDiskGroups(vdgs);
		VmDiskGroup dg = null;
		if (vdgs.size() > 0) {
			for (int i = 0; i < vdgs.size(); i++) {
				dg = (VmDiskGroup) vdgs.elementAt(i);
				if (dg.getImported() && !dg.getDisabled())
					break;
				else
					dg = null;
			}
		}
		boolean isDMPSA = false;
		if (VmObjectFactory.getMiscObject(obj).isDMPSA())
			isDMPSA = true;
		if (obj.isA("vrts_vxvm_disk")) {
			VmDisk vmdisk;
			try {
				// createDisk can throw InvalidTypeException; the catch below logs it, and no disk
				// buttons are added for this update.
				vmdisk = VmObjectFactory.createDisk(obj);

				Vector disks = new Vector();
				disks.add(vmdisk);
				if (!isDMPSA) {
					// The validators are given a one-element vector holding only the selected
					// disk.
					if (DiskOpValidator.canCreateVolume(disks)) {
						DGCreateVolAction aVm = new DGCreateVolAction(
								disks);
						aVm.setObject(obj);
						JButton jb = new JButton(aVm);
						jb.setText(VxVmCommon.resource
								.getText("TOOLBAR_NEW_VOLUME_ID"));
						jb.setIcon(VxVmImages.CREATE_VOLUME);
						mToolBar1.add(jb);
					} else {
						// Fallback create-volume action built on the disk group found above, which
						// may be null; unlike the disk-based button it gets no icon on the button.
						DGCreateVolAction aVm = new DGCreateVolAction(
								dg, VxVmImages.CREATE_VOLUME);

						aVm.setObject(obj);
						JButton jb = new JButton(aVm);
						jb.setText(VxVmCommon.resource
								.getText("TOOLBAR_NEW_VOLUME_ID"));

						mToolBar1.add(jb);
					}
					if (DiskOpValidator.canCreateDiskGroup(disks)) {

						CreateDiskGroupAction vCreateDGAction = new CreateDiskGroupAction(
								disks);

						JButton jb = new JButton(vCreateDGAction);
						jb.setText(VxVmCommon.resource
								.getText("TOOLBAR_NEW_DISKGROUP_ID"));
						jb.setIcon(VxVmImages.CREATE_DISKGROUP);
						mToolBar1.add(jb);
					} else {

						Vector vDisks = VxVmCommon.getObjects(obj,
								"vrts_vxvm_disk");
						Vector vUndisks = VmObjectFactory
								.getUninitializedDisks(obj);
						Vector vFreeDisks = VmObjectFactory
								.getFreeDisks(obj);
						// Free disks are appended to the uninitialized ones, so the
						// create-disk-group action is offered both kinds.
						vUndisks.addAll(vFreeDisks);
						CreateDiskGroupAction actionsVm = new CreateDiskGroupAction(
								vUndisks, VxVmImages.CREATE_DISKGROUP, false);

						JButton jb = new JButton(actionsVm);
						jb.setText(VxVmCommon.resource
								.getText("TOOLBAR_NEW_DISKGROUP_ID"));

						// With neither uninitialized nor free disks, the button is still added but
						// disabled.
						if (vUndisks.size() == 0)
							jb.setEnabled(false);
						mToolBar1.add(jb);
					}
				}
			} catch (InvalidTypeException e) {
				Bug.log(e);
			}
		} else {
			// Any non-disk selection always uses the disk-group and disk-pool forms of both
			// actions.
			if (!isDMPSA) {
				DGCreateVolAction actionVm = new DGCreateVolAction(dg,
						VxVmImages.CREATE_VOLUME);
				actionVm.setObject(obj);
				JButton jb = new JButton(actionVm);
				jb.setText(VxVmCommon.resource
						.getText("TOOLBAR_NEW_VOLUME_ID"));
				mToolBar1.add(jb);

				Vector vDisks = VxVmCommon.getObjects(obj,
						"vrts_vxvm_disk");
				Vector vUndisks = VmObjectFactory
						.getUninitializedDisks(obj);

				Vector vFreeDisks = VmObjectFactory.getFreeDisks(obj);
				vUndisks.addAll(vFreeDisks);
				CreateDiskGroupAction actionsVm = new CreateDiskGroupAction(
						vUndisks, VxVmImages.CREATE_DISKGROUP, false);

				JButton jbActionsVm = new JButton(actionsVm);
				jbActionsVm.setText(VxVmCommon.resource
						.getText("TOOLBAR_NEW_DISKGROUP_ID"));

				if (vUndisks.size() == 0)
					jbActionsVm.setEnabled(false);
				mToolBar1.add(jbActionsVm);
			}

		}
		// The write-cache check applies only when getOSType returns 0.
		if (VxVmCommon
				.getOSType(obj) == 0) {

			//load writeCache info dialog
			//this check has to be made unflexibly, since there is no way
			//to know if it is a vop callback or a ObjectBrowser callback 
			//if vop callback, we do not show writeCache dialog again
			if (FrameManager.getInstance().getActiveFrame() instanceof SecondaryFrame)
				bLoaded = true;
			if (!bLoaded) {
				boolean bShow = true;
				// A missing WriteCacheStartupShow preference counts as true, so the dialog check
				// runs by default.
				Boolean bTemp = (Boolean) VxVmCommon.vup
						.get("WriteCacheStartupShow");
				if (bTemp != null)
					bShow = bTemp.booleanValue();
				if (bShow) {
					Vector vWritevgs = new Vector();
					Vector vdisks = VxVmCommon.getObjects(obj,
							"vrts_vxvm_disk");
					vdisks = VmObjectFactory.createDisks(vdisks);

					if (vdisks != null && vdisks.size() > 0) {
						VmDisk disk;
						for (int i = 0; i < vdisks.size(); i++) {
							disk = (VmDisk) vdisks.elementAt(i);
							// Collects the disks that report write caching; the dialog opens only
							// if at least one is found.
							if (disk.isWriteCache())
								vWritevgs.add(disk);
						}
					}

					if (vWritevgs.size() > 0) {
						VBaseFrame vbf = (VBaseFrame) Environment
								.getParentFrame();
						new VmWriteCacheInfoDialog(vbf, obj);
					}
				}
				// Set whether or not the dialog appeared, so later updates on this instance skip
				// the check.
				bLoaded = true;
			}
		}

		return;
	}

}
